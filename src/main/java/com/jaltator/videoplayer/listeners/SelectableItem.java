/*
 * Empty marker interface; implementing it adds no methods.
 */
package com.jaltator.videoplayer.listeners;

public interface SelectableItem {
}
