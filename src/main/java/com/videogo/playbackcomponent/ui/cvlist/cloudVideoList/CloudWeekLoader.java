/*
 * Binds a weekly cloud-storage report to a CloudWeeklyLayout. The constructor registers itself as
 * the layout's click listener and binds at once, showing the title and a picture only if the
 * report is visible. Unread reports whose picture URL contains ".gif" load as a GIF that plays
 * once and starts the report's audio when ready; all other pictures load as static images. A click
 * opens a React Native page from the report's click parameters and switches to the read picture.
 * onDestory should be called when the activity is destroyed, to stop the audio and clear the
 * main-thread handler.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.videogo.back.R;
import com.videogo.model.v3.cloudspace.CloudWeeklyReports;
import com.videogo.playbackcomponent.widget.CloudWeeklyLayout;
import com.videogo.player.PlaySoundImpl;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.stat.HikStat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云存储动态图片类
 */
public class CloudWeekLoader implements View.OnClickListener {

    public Handler handler = new Handler(Looper.getMainLooper());
    public Activity activity;

    public CloudWeeklyLayout layout;

    public CloudWeeklyReports reports;

    public PlaySoundImpl soundPlayer;

    /**
     * JSON text for the React Native page, assigned only when the report is visible.
     */
    public String clickRnParams;

    public CloudWeekLoader(Activity activity, CloudWeeklyLayout layout, CloudWeeklyReports reports) {
        this.activity = activity;
        this.reports = reports;
        this.layout = layout;
        layout.setOnClickListener(this);
        soundPlayer = new PlaySoundImpl();
        // Binding runs inside the constructor, so layout and reports must already be non-null; an
        // invisible report leaves the layout's visibility unchanged.
        bindWeekData();
    }

    public final void bindWeekData() {
        if (reports.isVisible()) {
            layout.setVisibility(View.VISIBLE);
            layout.setTitle(reports.getTitle());
            clickRnParams = reports.getClickRN();
            if (reports.isReadStatus()) {
                displayPicture(reports.getReadedPicResource());
            } else {
                String imageResource = reports.getUnreadPicResource();
                // A substring check, so any URL containing ".gif" anywhere takes the animated
                // path.
                if (!TextUtils.isEmpty(imageResource) && imageResource.contains(".gif")) {
                    loadGifPicture(reports.getUnreadPicResource());
                } else {
                    displayPicture(reports.getUnreadPicResource());
                }
            }
        }
    }

    public final void playVoice(String url) {
        soundPlayer.playVoiceUrl(url);
    }

    public final void displayPicture(String url) {
        Glide.with(activity).load(url)
                .apply(new RequestOptions().placeholder(R.drawable.read_ico))
                .into(layout.getTitleImage());
    }

    public final void loadGifPicture(String url) {
        Glide.with(activity).asGif()
                .apply(new RequestOptions())
                .load(url)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            // The loop count of 1 makes the animation play once, with the audio
                            // started alongside it; exceptions here are caught so they do not
                            // break the display.
                            resource.setLoopCount(1);
                            playVoice(reports.getAudioResource());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning false lets Glide still place the GIF into the title image.
                        return false;
                    }
                })
                .into(layout.getTitleImage());
    }

    /**
     * 隐藏动画
     */
    public void hideAnimation() {
        layout.hideAnimation();
    }

    public void showAnimation() {
        layout.showAnimation();
    }

    @Override
    public void onClick(View v) {
        if (v == layout) {
            try {
                JSONObject object = new JSONObject(clickRnParams);
                RNActivityUtils.startReactNaive(activity, object);
                // Only unread reports swap to the read picture; the report's own status is not
                // changed here.
                if (!reports.isReadStatus()) {
                    displayPicture(reports.getReadedPicResource());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The statistic event is recorded on every click, even when the JSON fails to parse.
            HikStat.onEvent(13144);
        }
    }

    /**
     * activity onDestory 时调用
     */
    public void onDestory() {
        soundPlayer.stopPlayVoice();
        // After this the player is null, so playVoice must not be called again.
        soundPlayer = null;
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }
}
