/*
 * Overlays a loading or retry panel on top of an Activity's content area. Each of loading,
 * loadingAnim and retry first sets which of the progress bar, image and text are visible. Each
 * then calls showInActivity, which adds this view full-screen to the Activity and sets attached.
 * dismiss removes the view and clears the flag, so show and dismiss can be called repeatedly
 * without adding the view twice. The context passed in must be an Activity, because the
 * constructor casts it.
 */
package com.videogo.widget.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblatix.library.view.R;
import com.videogo.widget.Utils;

/**
 * des:加载的统一View
 */
public class CommonLoadingView extends FrameLayout implements View.OnClickListener {
    /**
     * Called from onClick while the panel is in retry mode; each retry call replaces it.
     */
    public View.OnClickListener mRetryListener;
    public ProgressBar mProgress;
    public ImageView mRetry;
    public TextView mText;

    public Activity mActivity;
    public View mContent;
    /**
     * True while this view is added to the Activity's content view; it guards both adding and
     * removing.
     */
    public boolean attached;

    public CommonLoadingView(Context context) {
        // Uses a default top margin of 44dp and no bottom margin.
        this(context, Utils.dp2px(context, 44), 0);
    }

    public CommonLoadingView(Context context, int top, int bottom) {
        super(context);
        mActivity = (Activity) context;

        // Inflating with this as parent but without attaching gives the child FrameLayout layout
        // params. That makes the MarginLayoutParams cast below work, and the margins take effect
        // once the child is added.
        View view =
                LayoutInflater.from(context)
                        .inflate(R.layout.common_loading_layout, this, false);

        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view
                .getLayoutParams();
        marginLayoutParams.topMargin = top;
        marginLayoutParams.bottomMargin = bottom;

        super.addView(view);
        bindViews(view);
    }

    public final void bindViews(View view) {
        this.mContent = view;
        mProgress = (ProgressBar) view.findViewById(R.id.progress);
        mRetry = (ImageView) view.findViewById(R.id.retry);
        mText = (TextView) view.findViewById(R.id.text);
    }

    public void dismiss() {
        Activity activity = (Activity) getContext();
        if (attached && !mActivity.isFinishing()) {
            ViewGroup view = activity.findViewById(android.R.id.content);
            view.removeView(this);
            attached = false;
        }
    }

    public ImageView getImageView() {
        return mRetry;
    }

    public void loading() {
        // Clearing the listener stops taps during loading from firing an earlier retry callback.
        mContent.setOnClickListener(null);
        mProgress.setVisibility(View.VISIBLE);
        mRetry.setVisibility(View.GONE);
        mText.setVisibility(View.VISIBLE);
        mText.setText(R.string.common_loading_tip);
        showInActivity();
    }

    public void loadingAnim() {
        mContent.setOnClickListener(null);
        mProgress.setVisibility(View.GONE);
        ViewGroup.LayoutParams lp = mRetry.getLayoutParams();
        // Sizes the image to 50 by 87 dp for the animation state.
        lp.width = Utils.dp2px(mActivity, 50);
        lp.height = Utils.dp2px(mActivity, 87);
        mRetry.setVisibility(View.VISIBLE);
        mText.setVisibility(View.GONE);
        showInActivity();
    }

    @Override
    public void onClick(View v) {
        if (mRetryListener != null) {
            mRetryListener.onClick(v);
        }
    }

    public void retry(OnClickListener callback) {
        mRetryListener = callback;
        // Taps anywhere on the panel content reach onClick, which forwards them to callback.
        mContent.setOnClickListener(this);
        mProgress.setVisibility(View.GONE);
        mRetry.setVisibility(View.VISIBLE);
        mText.setVisibility(View.VISIBLE);
        mText.setText(R.string.common_retry_tip);
        showInActivity();
    }

    public void setViewTop(int top, int bottom) {
        MarginLayoutParams params = (MarginLayoutParams) mContent.getLayoutParams();
        params.topMargin = top;
        params.bottomMargin = bottom;
        mContent.requestLayout();
    }

    public final void showInActivity() {
        // Skipped when the panel is already shown or the Activity is finishing, so nothing is
        // added to a closing window.
        if (!attached && !mActivity.isFinishing()) {
            attached = true;
            mActivity.addContentView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
