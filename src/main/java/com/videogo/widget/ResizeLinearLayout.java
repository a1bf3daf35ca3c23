/*
 * Reports the soft keyboard popping up or hiding to a listener by watching this LinearLayout's
 * height. A shrink larger than keyboardThreshold counts as a pop-up, and any growth counts as a
 * hide.
 */
package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 *
 * @className: ResizeLinearLayout
 * @description: 可以判断键盘是否弹出的布局
 */
public class ResizeLinearLayout extends LinearLayout {
    public KeyboardPopupListener listener;
    /**
     * This flag changes only through setShowing; onSizeChanged never updates it.
     */
    public boolean showing = false;
    public int keyboardThreshold = Utils.dp2px(getContext(), 60);

    public ResizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        // A drop no larger than the threshold fires nothing. With a threshold of 180 px, going
        // from 1920 to 1800 (a 120 px drop) is ignored. Growth has no threshold, so any taller
        // height reports a hide.
        if (h < oldH && Math.abs(h - oldH) > keyboardThreshold) {

            if (null != listener)
                listener.onKeyboardPopUp();
        } else if (h > oldH) {
            if (null != listener)
                listener.onKeyboardeHide();
        }
    }

    public void setListener(KeyboardPopupListener listener) {
        this.listener = listener;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public interface KeyboardPopupListener {
        void onKeyboardPopUp();

        void onKeyboardeHide();
    }
}
