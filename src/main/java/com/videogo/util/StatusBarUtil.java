/*
 * Switches an Activity's window between drawing content under a transparent status bar and the
 * normal layout, and sets the colour of the status bar icons. setTranslucentForImageView lays the
 * content out full-screen and pushes one chosen view down by the status bar height through
 * setOffsetView. setOffsetView records the applied state in a view tag, so the margin is added or
 * removed only once. The three-argument setStatusBarMode clears the full-screen layout flags but
 * leaves in place any offset that setOffsetView has already added.
 */
package com.videogo.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明、图标颜色和内容下移
 */
public class StatusBarUtil {

    /**
     * 透明状态栏，内容延伸到状态栏下；needOffsetView 下移一个状态栏高度
     */
    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS must be cleared, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be
        // set, or setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // OR-ing keeps flags that are already set, such as the light status bar flag set by
        // setStatusBarMode.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null) {
            setOffsetView(activity, needOffsetView, true);
        }
    }

    /**
     * 让 view 让出（或收回）状态栏高度的上边距；重复调用不会叠加
     */
    public static void setOffsetView(Activity activity, View view, boolean offset) {
        // Only margin-based layout params can be shifted; views with other params are left alone.
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        // The tag under android.R.id.custom holds the last applied state. Only Boolean.TRUE means
        // the offset is applied; no tag or any other value counts as not applied.
        Object tag = view.getTag(android.R.id.custom);
        boolean offsetDone = Boolean.TRUE.equals(tag);
        // For example, two calls with offset=true: the second call sees the tag true and returns,
        // so the margin grows only once.
        if (offsetDone == offset) {
            return;
        }
        int statusBarHeight = Utils.getNotifiHeight(activity);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // For example, with a 72 px status bar, a topMargin of 0 becomes 72, and undoing it brings
        // it back to 0.
        lp.topMargin += offset ? statusBarHeight : -statusBarHeight;
        // Setting the params again triggers a new layout pass with the changed margin.
        view.setLayoutParams(lp);
        view.setTag(android.R.id.custom, offset);
    }

    /**
     * @param dark true 深色图标（浅色背景）
     */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark icons. Only this bit is set or cleared; every
        // other flag is kept.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 同上，并隐藏占位的状态栏 View（不透明状态栏时不需要）
     */
    public static void setStatusBarMode(Activity activity, boolean dark, View statusBarView) {
        setStatusBarMode(activity, dark);
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // Clearing the full-screen layout flags moves the content back below the status bar, so
        // the placeholder view is no longer needed.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        if (statusBarView != null) {
            statusBarView.setVisibility(View.GONE);
        }
    }
}
