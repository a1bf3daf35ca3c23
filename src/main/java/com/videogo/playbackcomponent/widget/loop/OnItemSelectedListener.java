package com.videogo.playbackcomponent.widget.loop;

/**
 * Told when a wheel settles on an item.
 */
public interface OnItemSelectedListener {
    void onItemSelected(LoopView loopView, int index);
}
