/*
 * Inflates the share panel layout, binds its views with ButterKnife and sizes the time bar and cut
 * bar to the full screen width. Both bars sit just under the share button, the time bar at 68 dp
 * tall and the cut bar at its content height, with thumbs on top and at most 60 s selectable.
 * Clicks on the share button are forwarded to the plugin, which does the sharing.
 */
package com.videogo.playbackcomponent.ui.share;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.back.R;
import com.videogo.back.R2;
import com.videogo.playbackcomponent.ui.timebar.PlaybackTimeBar;
import com.videogo.playbackcomponent.ui.timebar.PlaybackTimeCutBar;
import com.videogo.playbackcomponent.ui.timebar.PlaybackTimePointer;
import com.videogo.util.CommonUtils;

public class SharePortraitViewHolder implements View.OnClickListener {

    @BindView(R2.id.indicator)
    public PlaybackTimePointer indicator;
    public ViewGroup rootView;
    @BindView(R2.id.history_time_bar)
    public PlaybackTimeBar mHistoryTimeBar;
    @BindView(R2.id.time_slice_cut_bar)
    public PlaybackTimeCutBar mHistoryTimeCutBar;
    @BindView(R2.id.history_timebar_layout)
    public ViewGroup mHistoryTimebarLayout;
    @BindView(R2.id.share_button)
    public ViewGroup mShareButton;

    @BindView(R2.id.cloudfile_share_time_tip)
    public TextView mCloudFileShareTimeTip;
    @BindView(R2.id.cloudfile_share_cut_tip)
    public TextView mCloudFileShareCutTip;

    public ShareBusinessPlugin plugin;

    /**
     * Views are bound before the layout parameters are set, since the bars are only assigned once
     * binding has run.
     */
    public SharePortraitViewHolder(ShareBusinessPlugin shareBusinessPlugin, LayoutInflater inflater, ViewGroup container) {
        plugin = shareBusinessPlugin;
        rootView = (ViewGroup) inflater.inflate(R.layout.playbackcomponent_share_layout, container, false);
        ButterKnife.bind(this, rootView);
        int screenWidth = inflater.getContext().getResources().getDisplayMetrics().widthPixels;
        ConstraintLayout.LayoutParams layoutParams1 = new ConstraintLayout.LayoutParams(screenWidth, CommonUtils.dip2px(inflater.getContext(), 68));
        // A constraint target of 0 means the parent, so each bar spans the parent width and sits
        // below the share button.
        layoutParams1.leftToLeft = 0;
        layoutParams1.rightToRight = 0;
        layoutParams1.topToBottom = R.id.share_button;
        mHistoryTimeBar.setLayoutParams(layoutParams1);

        ConstraintLayout.LayoutParams layoutParams2 = new ConstraintLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.leftToLeft = 0;
        layoutParams2.rightToRight = 0;
        layoutParams2.topToBottom = R.id.share_button;
        mHistoryTimeCutBar.setLayoutParams(layoutParams2);
        mHistoryTimeCutBar.setThumbGravity(Gravity.TOP);
        // Caps the span the cut bar can select at 60 s, the same limit the plugin's max-length
        // toast uses.
        mHistoryTimeCutBar.setMaxTime(60 * 1000);
    }

    @OnClick(R2.id.share_button)
    @Override
    public void onClick(View v) {
        // Forwards the bound view so the plugin's id check on share_button passes.
        plugin.onClick(v);
    }
}
