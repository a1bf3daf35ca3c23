package com.videogo.home.base.baserecyclerview;

import android.view.View;

/**
 * The adapter calls onInitializeView once per created item view, and onItemFocused on every focus
 * change before any listener the view already had.
 */
public interface FocusHighlightHandler {

    /**
     * Called  when the view is created.
     *
     * @param view The view to perform initialization actions for.
     */
    void onInitializeView(View view);

    /**
     * Called when the item's focus state has changed.
     *
     * @param view       The view to perform focus changes on.
     * @param hasFocus   True if the view has gained focus, false otherwise.
     */
    void onItemFocused(View view, boolean hasFocus);
}
