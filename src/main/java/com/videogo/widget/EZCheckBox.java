/*
 * A checkbox whose toggling can be turned off with setToggleable; it keeps the AppCompat styling
 * and reports its own class name to accessibility services.
 */
package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * 类说明：可禁止切换选中状态的CheckBox
 */
public class EZCheckBox extends AppCompatCheckBox {

    public boolean toggleable = true;

    public EZCheckBox(Context context) {
        this(context, null);
    }

    public EZCheckBox(Context context, AttributeSet attrs) {
        // Falls back to the AppCompat checkboxStyle attribute as the default style.
        this(context, attrs, R.attr.checkboxStyle);
    }

    public EZCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return EZCheckBox.class.getName();
    }

    public void setToggleable(boolean toggleable) {
        this.toggleable = toggleable;
    }

    @Override
    public void toggle() {
        // Only toggle is blocked, so taps do nothing while toggling is off, but setChecked still
        // changes the state directly.
        if (toggleable) {
            super.toggle();
        }
    }
}
