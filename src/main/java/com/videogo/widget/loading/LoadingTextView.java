/*
 * A TextView subclass that adds no behaviour of its own; its constructors pass straight to
 * TextView. RealPlayLoadingTextView extends it.
 */
package com.videogo.widget.loading;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text that tells the loading progress, e.g. a percentage.
 */
@SuppressLint("AppCompatCustomView")
public class LoadingTextView extends TextView {

    public LoadingTextView(Context context) {
        super(context);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
