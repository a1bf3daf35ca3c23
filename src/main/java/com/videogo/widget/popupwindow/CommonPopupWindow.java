/*
 * Collects popup settings in public fields, mostly filled in through the nested
 * PopupWindowBuilder, and turns them into one Android PopupWindow. The builder's setters write
 * straight into its CommonPopupWindow, and its build() calls CommonPopupWindow.build(). That
 * method inflates or reuses the content view, sizes it, creates the PopupWindow the first time and
 * reapplies the settings through apply(). The show methods and dismiss() act only once build() has
 * created the window; before that they do nothing. The window is kept in popupWindow, so later
 * build() calls reconfigure the same instance instead of making a new one.
 */
package com.videogo.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public class CommonPopupWindow {
    public PopupWindow popupWindow;
    public Context context;
    /**
     * Layout inflated by build() when contentView is null; setView(View) sets it to -1 so it is
     * not used alongside a supplied view.
     */
    public int layoutResId;
    public View contentView;
    /**
     * Popup size in pixels; if either this or mHeight is 0 when the window is first built, both
     * are replaced by the content view's measured size.
     */
    public int width;
    public int mHeight;
    public boolean focusable;
    public boolean outsideTouchable;
    /**
     * -1 means not set, and apply() then leaves the PopupWindow's own value alone; the same holds
     * for softInputMode and animationStyle.
     */
    public int inputMethodMode = -1;
    public int softInputMode = -1;
    public int animationStyle = -1;
    public boolean touchable;
    public boolean ignoreCheekPress;
    public boolean clippingEnabled;
    public PopupWindow.OnDismissListener dismissListener;
    public View.OnTouchListener touchInterceptor;


    public CommonPopupWindow(Context context) {
        this.context = context;
    }

    /**
     * Optional values guarded by -1 or null are applied only when set, so a later build() never
     * clears a listener or mode set earlier. The boolean flags are written every time, so their
     * false defaults take effect even if the builder never set them. A fully transparent
     * ColorDrawable is set as the background on each call.
     */
    private void apply(@NonNull PopupWindow popupWindow) {
        popupWindow.setClippingEnabled(clippingEnabled);
        if (ignoreCheekPress) {
            popupWindow.setIgnoreCheekPress();
        }
        if (inputMethodMode != -1) {
            popupWindow.setInputMethodMode(inputMethodMode);
        }
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }
        if (dismissListener != null) {
            popupWindow.setOnDismissListener(dismissListener);
        }
        if (touchInterceptor != null) {
            popupWindow.setTouchInterceptor(touchInterceptor);
        }
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }

        popupWindow.setTouchable(touchable);
        popupWindow.setFocusable(focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(outsideTouchable);
    }

    /**
     * Returns the single PopupWindow, creating it on the first call. For example, setSize(300, 0)
     * makes the zero check true, so both values are replaced by the content view's size measured
     * under UNSPECIFIED specs. A size set after the window exists never reaches it, because the
     * construction branch runs only once. update() then pushes the reapplied settings to a window
     * that may already be showing.
     */
    public PopupWindow build() {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(layoutResId, null, false);
        }
        try {
            if (contentView == null) {
                throw new Exception("contentView is can\'t null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (popupWindow == null) {
            synchronized (CommonPopupWindow.class) {
                if (popupWindow == null) {
                    if (width == 0 || mHeight == 0) {
                        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                        width = contentView.getMeasuredWidth();
                        mHeight = contentView.getMeasuredHeight();
                    }
                    popupWindow = new PopupWindow(contentView, width, mHeight);
                }
            }
        }
        apply(popupWindow);
        popupWindow.update();
        return popupWindow;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }


    /**
     * Measures contentView with no constraints and overwrites mHeight, replacing any size set
     * earlier; contentView must be non-null, so call after setView(View) or build().
     */
    public int getHeight() {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mHeight = contentView.getMeasuredHeight();
        return mHeight;
    }

    /**
     * Same as getHeight, but overwrites width with the measured width.
     */
    public int getWidth() {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        width = contentView.getMeasuredWidth();
        return width;
    }

    /**
     * Only stores the value; it affects the window only if set before build() first creates it.
     */
    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Shows only when build() has created the window and it is not already showing, so a repeat
     * call never moves an open popup; returning this allows chaining.
     */
    public CommonPopupWindow showAsDropDown(View anchor) {
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                popupWindow.showAsDropDown(anchor);
            }
        }
        return this;
    }

    public CommonPopupWindow showAsDropDown(View anchor, int xoff, int yoff) {
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                popupWindow.showAsDropDown(anchor, xoff, yoff);
            }
        }
        return this;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public CommonPopupWindow showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
            }
        }
        return this;
    }

    /**
     * Same guards as showAsDropDown: nothing happens before build() or while the popup is showing.
     */
    public CommonPopupWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(parent, gravity, x, y);
            }
        }
        return this;
    }

    /**
     * Fluent front end: each setter writes to the wrapped CommonPopupWindow and returns the
     * builder, and nothing reaches a PopupWindow until build().
     */
    public static class PopupWindowBuilder {
        public CommonPopupWindow commonPopupWindow;

        public PopupWindowBuilder(Context context) {
            if (commonPopupWindow == null) {
                synchronized (PopupWindowBuilder.class) {
                    if (commonPopupWindow == null) {
                        commonPopupWindow = new CommonPopupWindow(context);
                    }
                }
            }
        }

        /**
         * Clearing contentView makes build() inflate this layout instead of reusing a view set
         * earlier.
         */
        public PopupWindowBuilder setView(int layoutResId) {
            commonPopupWindow.layoutResId = layoutResId;
            commonPopupWindow.contentView = null;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            commonPopupWindow.layoutResId = -1;
            commonPopupWindow.contentView = view;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            commonPopupWindow.animationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setClippingEnabled(boolean enabled) {
            commonPopupWindow.clippingEnabled = enabled;
            return this;
        }

        public PopupWindowBuilder setDismissListener(PopupWindow.OnDismissListener onDismissListener) {
            commonPopupWindow.dismissListener = onDismissListener;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            commonPopupWindow.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setIgnoreCheekPress(boolean ignoreCheekPress) {
            commonPopupWindow.ignoreCheekPress = ignoreCheekPress;
            return this;
        }

        public PopupWindowBuilder setInputMethodMode(int mode) {
            commonPopupWindow.inputMethodMode = mode;
            return this;
        }

        public PopupWindowBuilder setOnTouchInterceptor(View.OnTouchListener onTouchInterceptor) {
            commonPopupWindow.touchInterceptor = onTouchInterceptor;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            commonPopupWindow.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setSize(int width, int height) {
            commonPopupWindow.width = width;
            commonPopupWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setSoftInputMode(int softInputMode) {
            commonPopupWindow.softInputMode = softInputMode;
            return this;
        }

        public PopupWindowBuilder setTouchable(boolean touchable) {
            commonPopupWindow.touchable = touchable;
            return this;
        }

        /**
         * 创建 PopWindow
         *
         * @return PopWindow
         */
        public CommonPopupWindow build() {
            // Returns the wrapper rather than the PopupWindow, so callers keep its show and
            // dismiss helpers.
            commonPopupWindow.build();
            return commonPopupWindow;
        }
    }
}
