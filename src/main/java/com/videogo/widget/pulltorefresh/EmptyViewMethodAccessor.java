package com.videogo.widget.pulltorefresh;

import android.view.View;

/**
 * Implemented by refreshable list views whose setEmptyView is routed to the pull-to-refresh
 * container; setEmptyViewInternal reaches the list's own implementation.
 */
public interface EmptyViewMethodAccessor {

    void setEmptyView(View emptyView);

    void setEmptyViewInternal(View emptyView);
}
