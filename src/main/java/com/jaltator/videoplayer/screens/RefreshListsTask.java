/*
 * Runnable that refreshes both home lists through the activity's two listener fields, which must
 * be set before it runs.
 */
package com.jaltator.videoplayer.screens;

class RefreshListsTask implements Runnable {

    final HomeActivity homeActivity;

    RefreshListsTask(HomeActivity activity) {
        this.homeActivity = activity;
    }

    /**
     * Refreshes the shown list page first, then the folder tab.
     */
    public void run() {
        this.homeActivity.pageRefreshListener.onRefresh();
        this.homeActivity.folderRefreshListener.onAction();
    }
}
