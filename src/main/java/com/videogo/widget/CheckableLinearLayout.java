/*
 * Makes a LinearLayout usable as a checkable row, keeping a checked flag and showing it through
 * the background.
 */
package com.videogo.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout implements Checkable {
    public boolean checked;

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // A checked layout gets a solid opaque blue ColorDrawable; unchecking removes the
        // background entirely, so any background set elsewhere is lost.
        setBackgroundDrawable((this.checked ? new ColorDrawable(0xff0000a0) : null));
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
