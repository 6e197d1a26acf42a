package com.jaltator.videoplayer.screens;

class HomeSyncTask implements Runnable {

    final HomeActivity homeActivity;

    HomeSyncTask(HomeActivity activity) {
        this.homeActivity = activity;
    }

    /**
     * Refreshes the folder listener first, then the list listener.
     */
    public void run() {
        this.homeActivity.folderListener.onRefresh();
        this.homeActivity.listListener.onAction();
    }
}
