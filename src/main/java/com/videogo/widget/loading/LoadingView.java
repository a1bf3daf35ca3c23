/*
 * A ProgressBar that every constructor switches to indeterminate mode, so it animates without a
 * progress value.
 */
package com.videogo.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinning loading indicator shown over content that is being refreshed.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
        // This is set after super, so it overrides any indeterminate setting from attributes or
        // style.
        setIndeterminate(true);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
