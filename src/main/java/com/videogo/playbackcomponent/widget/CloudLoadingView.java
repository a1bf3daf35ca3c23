/*
 * Implements a full-area overlay that switches between a loading state (spinner plus loading text)
 * and a failure state (retry icon, retry button and service-exception text). retry stores a caller
 * listener and sends taps on the whole panel or the button to it. loading removes those click
 * handlers again. Both states make the view visible, and dismiss hides it with GONE.
 */
package com.videogo.playbackcomponent.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.back.R;

/**
 * 云视频加载view.
 *
 */
public class CloudLoadingView extends FrameLayout implements View.OnClickListener{

    public View rootView;
    public ProgressBar progressBar;
    public ImageView retryIcon;
    public TextView messageText;
    public Button retryButton;

    public View.OnClickListener retryListener;

    public CloudLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public CloudLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as parent but without attaching keeps the layout's own LayoutParams
        // on the child, which setViewTop later casts to MarginLayoutParams.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.playback_cloud_loading_layout, this, false);
        super.addView(view);

        bindViews(view);
    }

    public final void bindViews(View view) {
        this.rootView = view;

        progressBar = view.findViewById(R.id.progress);
        retryIcon = view.findViewById(R.id.retry);
        messageText = view.findViewById(R.id.text);
        retryButton = view.findViewById(R.id.fail_retry_btn);
    }

    public final void show() {
        setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        setVisibility(View.GONE);
    }

    /**
     * 展现加载中ui.
     *
     */
    public void loading() {
        // Clears both click handlers so taps while loading cannot retry.
        rootView.setOnClickListener(null);
        retryButton.setOnClickListener(null);

        progressBar.setVisibility(VISIBLE);
        retryIcon.setVisibility(GONE);
        retryButton.setVisibility(GONE);
        messageText.setText(R.string.common_loading_tip);

        show();
    }

    /**
     * 加载失败ui，展现重试操作.
     *
     */
    public void retry(View.OnClickListener listener) {
        retryListener = listener;

        // The whole panel and the button both route to onClick, so a tap anywhere on the failure
        // panel retries.
        rootView.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        progressBar.setVisibility(GONE);
        retryIcon.setVisibility(VISIBLE);
        retryButton.setVisibility(VISIBLE);
        messageText.setText(R.string.cloud_list_service_exception);

        show();
    }

    /**
     * Forwards the tapped view to the listener saved by the latest retry call; with no listener
     * the tap is ignored.
     */
    @Override
    public void onClick(View v) {
        if (retryListener != null) {
            retryListener.onClick(v);
        }
    }

    /**
     * Changes the inner root's vertical margins, not this view's, and requests a new layout so
     * they apply.
     */
    public void setViewTop(int topMargin, int bottomMargin){
        ((ViewGroup.MarginLayoutParams)rootView.getLayoutParams()).topMargin = topMargin;
        ((ViewGroup.MarginLayoutParams)rootView.getLayoutParams()).bottomMargin = bottomMargin;
        rootView.requestLayout();
    }
}
