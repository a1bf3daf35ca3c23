package com.videogo.reactnative.view.selector.wheel;

/**
 * The items a {@link WheelView} shows.
 */
public interface WheelAdapter {

    int getItemsCount();

    /** The text of an item; null when the index is out of range. */
    String getItem(int index);
}
