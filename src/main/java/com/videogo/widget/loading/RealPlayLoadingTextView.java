/*
 * A LoadingTextView with nothing added; each constructor forwards to the matching parent
 * constructor, so it behaves like a plain TextView.
 */
package com.videogo.widget.loading;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Loading text shown over a video while it starts playing.
 */
public class RealPlayLoadingTextView extends LoadingTextView {

    public RealPlayLoadingTextView(Context context) {
        super(context);
    }

    public RealPlayLoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RealPlayLoadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
