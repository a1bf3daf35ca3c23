/*
 * A full-screen retry overlay placed on top of an Activity's content. show attaches it to the
 * content area with addContentView. Tapping the centered prompt calls the stored listener with
 * this view and then removes the overlay. The context must be an Activity, because both show and
 * dismiss cast getContext to one.
 */
package com.videogo.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.library.view.R;

public class TouchToRetryView extends LinearLayout{
    public View.OnClickListener clickListener;

    public TouchToRetryView(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context){

        LinearLayout layout = new  LinearLayout(context);
        layout.setBackgroundResource(R.color.common_bg);
        layout.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The inner layout starts 44dp down. That top strip of the overlay has no background and
        // no click handler.
        params.topMargin = Utils.dp2px(context,44);

        addView(layout,params);

        TextView textView = new TextView(context);
        textView.setText(R.string.touch_to_load);

        Drawable drawable = context.getResources().getDrawable(R.drawable.palyback_retry);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable,null,null);
        textView.setTextColor(context.getResources().getColor(R.color.common_sub_text));
        textView.setCompoundDrawablePadding(Utils.dp2px(context,5));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

        layout.addView(textView);
        // Only the inner layout handles taps. The listener runs before dismiss, so the overlay is
        // still attached while the listener runs.
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.onClick(TouchToRetryView.this);

                }
                dismiss();
            }
        });
    }

    public void show(View.OnClickListener clickListener){
        this.clickListener = clickListener;
        final Activity activity = (Activity) getContext();
        // Skips attaching when the Activity is finishing. In that case the overlay never appears.
        if (!activity.isFinishing()) {
            activity.addContentView(this, new ViewGroup.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss(){
        final Activity activity = (Activity) getContext();
        if (!activity.isFinishing()) {
            // Removes the view from android.R.id.content, the same parent that addContentView
            // attached it to.
            ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
            parent.removeView(this);
        }
    }
}
