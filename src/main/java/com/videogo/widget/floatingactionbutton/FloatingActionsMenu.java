/*
 * Lays its children out in a vertical column, each centred horizontally; the one-argument
 * constructor chains to the two-argument one, so both give this layout.
 */
package com.videogo.widget.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * Column of {@link FloatingActionButton}s shown together as one menu.
 */
public class FloatingActionsMenu extends LinearLayout {

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }
}
