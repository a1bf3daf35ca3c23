package com.videogo.widget;

import android.content.Context;

/**
 * The standard load-more footer of the pull-to-refresh views: the footer of
 * {@link ChildrenPullToRefreshFooter}, with its Style.
 */
public class PullToRefreshFooter extends ChildrenPullToRefreshFooter {

    public PullToRefreshFooter(Context context) {
        super(context);
    }

    public PullToRefreshFooter(Context context, Style style) {
        super(context, style);
    }
}
