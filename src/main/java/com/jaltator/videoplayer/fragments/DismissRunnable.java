/*
 * When posted, closes the owning fragment's progress dialog, reaching it through the task that
 * scheduled the close.
 */
package com.jaltator.videoplayer.fragments;

class DismissRunnable implements Runnable {
    final AdapterLoadTask task;

    DismissRunnable(AdapterLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.owner.progressDialog.dismiss();
    }
}
