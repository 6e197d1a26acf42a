package com.jaltator.videoplayer.fragments;

class DismissRunnable implements Runnable {
    final AdapterLoadTask owner;

    DismissRunnable(AdapterLoadTask param) {
        this.owner = param;
    }

    @Override
    public void run() {
        this.owner.owner.progressDialog.dismiss();
    }
}
