/*
 * Shows a search header row: inflates its layout as the only child, then pads all four sides by
 * the pixel value Utils.dp2px gives for 10 and fills the background with colour c8. initViews
 * looks up no views, so the header keeps no references to its children.
 */
package com.videogo.widget.oblatix.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.oblatix.library.view.R;
import com.videogo.widget.Utils;

public class EZListSearchHeader extends FrameLayout {

    public EZListSearchHeader(Context context) {
        this(context, null);
    }

    public EZListSearchHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EZListSearchHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final View view = LayoutInflater.from(context).inflate(R.layout.oblatix_list_search_header, this, false);
        super.addView(view);
        initViews(view);

        int pixels = Utils.dp2px(context, 10);
        setPadding(pixels, pixels, pixels, pixels);
        setBackgroundColor(context.getResources().getColor(R.color.c8));
    }

    public final void initViews(View view) {
    }
}
