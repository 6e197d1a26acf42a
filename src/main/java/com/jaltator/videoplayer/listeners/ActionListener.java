/*
 * Callback interface with a single onAction method that takes no arguments.
 */
package com.jaltator.videoplayer.listeners;

public interface ActionListener {

    void onAction();
}
