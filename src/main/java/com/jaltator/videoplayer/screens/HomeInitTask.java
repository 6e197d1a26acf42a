package com.jaltator.videoplayer.screens;

class HomeInitTask implements Runnable {

    final HomeActivity homeActivity;

    HomeInitTask(HomeActivity activity) {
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
