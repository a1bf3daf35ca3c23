package com.videogo.widget.sort;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of a sortable list screen; the pull-to-refresh container wraps it.
 */
public class DragSortListView extends ListView {

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
