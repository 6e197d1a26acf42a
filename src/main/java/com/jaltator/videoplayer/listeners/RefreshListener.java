/*
 * Callback interface with a single onRefresh method that takes no arguments.
 */
package com.jaltator.videoplayer.listeners;

public interface RefreshListener {

    void onRefresh();
}
