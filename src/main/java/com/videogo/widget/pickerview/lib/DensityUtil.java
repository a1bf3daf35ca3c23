package com.videogo.widget.pickerview.lib;

import android.content.Context;

/**
 * Density conversions for the picker views.
 */
public class DensityUtil {

    /**
     * Converts dp to pixels, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(Context context, int dpValue) {
        return dip2px(context, (float) dpValue);
    }
}
