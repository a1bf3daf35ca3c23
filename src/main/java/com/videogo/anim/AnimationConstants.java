/*
 * Defines the string keys for activity transition options: open and close colours and drawables,
 * source view, scale and pivot, translation, cover mode and corner radius. It also holds a global
 * animation switch. ENABLE_ANIMATION starts from isAnimationSupported and, being a mutable static,
 * can be changed at runtime for every caller.
 */
package com.videogo.anim;

import android.os.Build;

/**
 * 常量
 */
public class AnimationConstants {

    /**
     * 打开Activity是否有动画
     */
    public static final String ACTIVITY_ANIMATION_OPEN_ENABLE="activity_animation_open_enable";
    /**
     * 关闭Activity是否有动画
     */
    public static final String ACTIVITY_ANIMATION_CLOSE_ENABLE="activity_animation_close_enable";
    /**
     * 关闭Activity时背景颜色
     */
    public static final String ACTIVITY_ANIMATION_CLOSE_COLOR="activity_animation_close_color";
    /**
     * 打开Activity时背景颜色
     */
    public static final String ACTIVITY_ANIMATION_OPEN_COLOR="activity_animation_open_color";
    /**
     * 打开Activity时背景Drawable
     */
    public static final String ACTIVITY_ANIMATION_OPEN_DRAWABLE="activity_animation_open_drawable";

    /**
     * 关闭Activity时背景Drawable
     */
    public static final String ACTIVITY_ANIMATION_CLOSE_DRAWABLE="activity_animation_close_drawable";
    /**
     * 打开Activity时源View
     */
    public static final String ACTIVITY_ANIMATION_VIEW="activity_animation_view";


    /**
     * 打开Activity时 contentView水平缩放率
     */
    public static final String ACTIVITY_ANIMATION_SCALE_X="activity_animation_scale_x";
    /**
     * 打开Activity时 contentView垂直缩放率
     */
    public static final String ACTIVITY_ANIMATION_SCALE_Y="activity_animation_scale_y";
    /**
     * 打开Activity时 contentView水平方向缩放Pivot
     */
    public static final String ACTIVITY_ANIMATION_PIVOTX="activity_animation_pivotx";
    /**
     * 打开Activity时 contentView垂直方向缩放Pivot
     */
    public static final String ACTIVITY_ANIMATION_PIVOTY="activity_animation_pivoty";
    /**
     * 打开Activity时 contentView缩放率
     */
    public static final String ACTIVITY_ANIMATION_SCALE="activity_animation_scale";

    /**
     * 是否在打开时合理缩放contentView
     */
    public static final String ACTIVITY_ANIMATION_TRANSLATE="activity_animation_translate";
    /**
     * 是否允许覆盖Activity,即view的动画全部由外部手动完成
     */
    public static final String ACTIVITY_ANIMATION_COVER="activity_animation_cover";
    /**
     * contentview适配圆角
     */
    public static final String ACTIVITY_ANIMATION_RADIUS="activity_animation_radius";
    /**
     * 是否启用动画
     */
    public static boolean ENABLE_ANIMATION =isAnimationSupported();

    /**
     * 是否支持动画
     */
    public static boolean isAnimationSupported(){
        // True on KitKat (API 19) and later. It runs once at class load to seed ENABLE_ANIMATION
        // and can be called again at any time.
        return Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT;
    }

}
