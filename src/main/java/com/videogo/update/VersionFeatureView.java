/*
 * Lists a version's features as a vertical LinearLayout: it inflates widget_version_feature_view
 * into itself, and setUpData appends one numbered black text row per feature after that content.
 */
package com.videogo.update;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class VersionFeatureView extends LinearLayout {

    public VersionFeatureView(Context context) {
        this(context,null);
    }

    public VersionFeatureView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VersionFeatureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.widget_version_feature_view, this, true);
        setOrientation(VERTICAL);
    }


    /**
     * Appends rows without removing earlier ones, so a second call duplicates the list. Numbering
     * starts at 1: ["Faster", "Fixes"] gives "1.Faster" and "2.Fixes". A null array throws
     * NullPointerException.
     */
    public void setUpData(String[] features) {
        int x = 0;
        while (x < features.length) {
            TextView tv = new TextView(this.getContext());
            //设置宽高
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            //距离上方的空间，单位为px
            layoutParams.topMargin = dpToPx(10);
            layoutParams.leftMargin = dpToPx(30);
            //设置字体颜色
            tv.setTextColor(Color.BLACK);
            //设置字体大小,单位为sp
            tv.setTextSize(16);
            tv.setText((x + 1) + "." + features[x]);
            this.addView(tv, layoutParams);
            x = x + 1;
        }
    }


    /**
     * Converts dp to px for this view's display: 10 dp at density 0.75 is 7.5 + 0.5 = 8.0, so 8
     * px; at density 2.625, 26.25 + 0.5 truncates to 26.
     */
    public final int dpToPx(int dp) {
        //DisplayMetrics类属于util包
        DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();
        //px = density * dp，加0.5f是为了四舍五入
        int px = (int) (dp * displayMetrics.density + 0.5f);
        return px;
    }

}
