/*
 * A full-screen waiting overlay that inflates wait_dialog inside a centering layout and attaches
 * it to an Activity's content area. show first removes the overlay if it already has a parent, so
 * repeated calls keep a single attachment. dismiss removes it from android.R.id.content. The
 * context must be an Activity, because both methods cast getContext.
 */
package com.videogo.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.library.view.R;

public class WaitingView extends LinearLayout {

    public TextView textView;
    public WaitingView(Context context) {
        super(context);
        initView(context, null);
    }

    public WaitingView(Context context, CharSequence text){
        super(context);
        initView(context, text);
    }
    public final void initView(Context context, CharSequence text){
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        addView(layout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Inflating with layout as the root attaches the content and returns layout. findViewById
        // therefore searches the inflated views.
        View contentView = LayoutInflater.from(context).inflate(R.layout.wait_dialog, layout);
        textView = (TextView)contentView.findViewById(R.id.wait_tv);
        setText(text);
    }

    public void dismiss() {
        final Activity activity = (Activity) getContext();
        if (!activity.isFinishing()) {
            ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
            parent.removeView(this);
        }
    }

    public void setText(CharSequence text){
        textView.setText(text);
        // A null or empty text hides the label, leaving only the rest of the wait layout.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void show() {
        if(getParent() != null){
            // dismiss skips removal when the Activity is finishing. In that case the add below is
            // skipped too.
            dismiss();
        }

        final Activity activity = (Activity) getContext();
        if (!activity.isFinishing()) {
            activity.addContentView(this, new ViewGroup.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }


}
