package com.videogo.home.widget;

import android.widget.BaseAdapter;

/**
 * Adapter of a {@link DragSortGridView}: the grid tells it when the dragged item changes place, so
 * that it moves the item in its data.
 */
public abstract class DragAdapter extends BaseAdapter {

    /**
     * The item at position from now stands at position to.
     */
    public abstract void onDataModelMove(int from, int to);
}
