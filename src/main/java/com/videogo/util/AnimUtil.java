/*
 * The repeat count is set before playAnimation so even the first run loops; a null view is
 * skipped.
 */
package com.videogo.util;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

/**
 * 动画工具
 */
public class AnimUtil {

    /**
     * 循环播放加载动画（动画由布局指定）
     */
    public static void showLoadingAnimation(LottieAnimationView view) {
        if (view == null) {
            return;
        }
        view.setRepeatCount(LottieDrawable.INFINITE);
        view.playAnimation();
    }
}
