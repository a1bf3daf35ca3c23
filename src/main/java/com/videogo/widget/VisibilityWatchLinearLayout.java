/*
 * A LinearLayout that forwards visibility changes of its window to one optional listener. VISIBLE
 * calls onVisible, and GONE or INVISIBLE calls onInvisible.
 */
package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class VisibilityWatchLinearLayout extends LinearLayout {
    public OnVisibilityChangedListener listener;
    public VisibilityWatchLinearLayout(Context context) {
        super(context);
    }

    public VisibilityWatchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisibilityWatchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onWindowVisibilityChanged(final int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // This tracks the window's visibility, not setVisibility on this view, so hiding the
        // layout alone does not fire the listener.
        if (listener != null && VISIBLE == visibility) {
            listener.onVisible();
        } else if (listener != null && (GONE == visibility || INVISIBLE == visibility)) {
            listener.onInvisible();
        }
    }

    public void setOnVisibilityChangedListener(final OnVisibilityChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The methods are empty rather than abstract, so a subclass overrides only the callback it
     * needs.
     */
    public abstract static class OnVisibilityChangedListener {
        public void onVisible() {
        }

        public void onInvisible() {
        }
    }
}
