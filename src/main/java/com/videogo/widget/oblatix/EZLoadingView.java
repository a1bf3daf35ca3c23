/*
 * Shows a loading panel that can switch to a tap-to-retry state, inflated from one layout into
 * this FrameLayout. The nested Builder supplies the activity, optional parent and top and bottom
 * margins. loading and retry set the progress bar, retry icon and tip text and then attach the
 * view, while dismiss detaches it. Attaching follows the shown flag and targets the builder's
 * parent or the activity's content area, so a view without a builder is never attached by these
 * methods. In retry mode, taps on the content pass through onClick to the stored listener.
 */
package com.videogo.widget.oblatix;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblatix.library.view.R;

public class EZLoadingView extends FrameLayout implements View.OnClickListener {

    public ProgressBar progressBar;
    public ImageView retryIcon;
    public TextView textView;

    public boolean shown;

    public Builder builder;
    public View contentView;
    /**
     * Listener given to retry; onClick forwards to it.
     */
    public OnClickListener retryListener;

    public EZLoadingView(Context context) {
        this(context, null);
    }

    public EZLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EZLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.common_loading_layout, this, false);
        super.addView(contentView);
        bindViews(contentView);
    }

    /**
     * Margins are written before the view is attached, so the first layout picks them up without a
     * requestLayout.
     */
    public EZLoadingView(Builder builder) {
        this(Builder.getActivity(builder));
        this.builder = builder;
        // top and bottom padding
        ((MarginLayoutParams) contentView.getLayoutParams()).topMargin = Builder.getPaddingTop(this.builder);
        ((MarginLayoutParams) contentView.getLayoutParams()).bottomMargin = Builder.getPaddingBottom(this.builder);
    }

    public final void bindViews(View contentView) {
        progressBar = (ProgressBar) contentView.findViewById(R.id.progress);
        retryIcon = (ImageView) contentView.findViewById(R.id.retry);
        textView = (TextView) contentView.findViewById(R.id.text);
    }

    /**
     * Attaches without changing the displayed state, so Builder.show shows the layout as inflated.
     */
    public static void attach(EZLoadingView loadingView) {
        loadingView.addToParent();
    }

    /**
     * Clears the content click listener so taps do nothing while loading. On a view that is
     * already attached, addToParent does nothing and only the content changes.
     */
    public void loading() {
        contentView.setOnClickListener(null);
        progressBar.setVisibility(VISIBLE);
        retryIcon.setVisibility(GONE);
        textView.setText(R.string.common_loading_tip);
        addToParent();
    }

    /**
     * Registers this view as the content click handler; the listener is only called from onClick.
     * Passing null still leaves the content clickable, but taps do nothing.
     */
    public void retry(OnClickListener listener) {
        this.retryListener = listener;
        contentView.setOnClickListener(this);
        progressBar.setVisibility(GONE);
        retryIcon.setVisibility(VISIBLE);
        textView.setText(R.string.common_retry_tip);
        addToParent();
    }

    public void setViewPadding(int paddingTop, int paddingBottom) {
        ((MarginLayoutParams) contentView.getLayoutParams()).topMargin = paddingTop;
        ((MarginLayoutParams) contentView.getLayoutParams()).bottomMargin = paddingBottom;
        // Editing the existing layout params in place does not start a new layout, so one is
        // requested.
        contentView.requestLayout();
    }

    /**
     * If the activity is finishing, nothing is added and shown stays false, so a later loading or
     * retry can try again.
     */
    public final void addToParent() {
        if (!shown) {
            if (builder != null) {
                if (!Builder.getActivity(builder).isFinishing()) {
                    shown = true;
                    if (Builder.getParent(builder) == null) {
                        Builder.getActivity(builder).addContentView(this, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                    } else {
                        Builder.getParent(builder).addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                }
            }
        }
    }

    /**
     * Removes from android.R.id.content when no parent was set, because addContentView put the
     * view there.
     */
    public void dismiss() {
        if (shown) {
            if (builder != null) {
                if (!Builder.getActivity(builder).isFinishing()) {
                    if (Builder.getParent(builder) == null) {
                        ((ViewGroup) Builder.getActivity(builder).findViewById(android.R.id.content)).removeView(this);
                    } else {
                        Builder.getParent(builder).removeView(this);
                    }
                    shown = false;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (retryListener != null) {
            retryListener.onClick(v);
        }
    }

    public static class Builder {
        public Activity activity;

        public ViewGroup parent;
        public int paddingTop;
        public int paddingBottom;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public EZLoadingView create() {
            return new EZLoadingView(this);
        }

        /**
         * Builds a new view and attaches it in its inflated state; call loading or retry to set
         * what it shows.
         */
        public EZLoadingView show() {
            EZLoadingView loadingView = create();
            attach(loadingView);
            return loadingView;
        }

        public Builder setPadding(int paddingTop, int paddingBottom) {
            this.paddingTop = paddingTop;
            this.paddingBottom = paddingBottom;
            return this;
        }

        public Builder setParent(ViewGroup parent) {
            this.parent = parent;
            return this;
        }

        public static Activity getActivity(Builder builder) {
            return builder.activity;
        }

        public static ViewGroup getParent(Builder builder) {
            return builder.parent;
        }

        public static int getPaddingTop(Builder builder) {
            return builder.paddingTop;
        }

        public static int getPaddingBottom(Builder builder) {
            return builder.paddingBottom;
        }
    }
}
