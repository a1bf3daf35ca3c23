/*
 * Makes pt track screen width by rescaling xdpi, then converts pt with it.
 */
package com.videogo.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 按设计稿宽度适配屏幕：布局中的 pt 单位按“设计稿宽度 = 屏幕宽度”换算
 */
public class AdaptScreenUtils {

    /**
     * 调整 resources 的 xdpi，使 designWidth 个 pt 正好占满屏幕宽度
     */
    public static Resources adaptWidth(Context context, Resources resources, int designWidth) {
        DisplayMetrics dm = resources.getDisplayMetrics();
        // A pt is 1/72 inch: 1080 px wide with designWidth 375 gives xdpi 207.36, so 375 pt map to
        // 1080 px.
        float xdpi = dm.widthPixels * 72f / designWidth;
        dm.xdpi = xdpi;
        DisplayMetrics appDm = context.getResources().getDisplayMetrics();
        if (appDm != dm) {
            // The app context's metrics get the same xdpi, so pt2Px, which reads them, agrees.
            appDm.xdpi = xdpi;
        }
        return resources;
    }

    /**
     * pt 转像素（按当前 xdpi）
     */
    public static int pt2Px(Context context, float ptValue) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (ptValue * dm.xdpi / 72f + 0.5f);
    }
}
