/*
 * Plays one home video passed in by intent extras, under a cover image that slides up on entry and
 * slides down on exit. initData reads the video and image URLs and shows the image with Glide.
 * When the shared GlobalVariable.HOME_VIDEO_FILE_PATH map holds no local copy for the URL, it
 * starts a background download that records one. Each time a path is set on the video view, the
 * cached file is preferred over the remote URL. MediaPlayer callbacks drive the loading and error
 * layouts, the play/pause buttons and a one-second timer that moves the seek bar. Orientation
 * changes resize the container to the full screen in landscape or to a 16:9 box in portrait,
 * keeping the video's own width-to-height ratio.
 */
package com.videogo.user.freelogin;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.videogo.main.RootActivity;
import com.videogo.stat.HikStat;
import com.videogo.user.R;
import com.videogo.util.CommonUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.Utils;
import com.videogo.util.WebUtil;
import com.videogo.widget.AdaptiveVideoView;
import com.videogo.widget.loading.RealPlayLoadingTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.Callable;


/**
 * One instance serves as the completion, error, prepared, info, size-change and touch listener, so
 * every player event lands in the methods below and shares this activity's fields.
 */
@Route(path = "/user/HomeVideoActivity", extras = 5)
public class HomeVideoActivity extends RootActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnTouchListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnInfoListener {


    /**
     * Video width divided by height, set by adjustVideoSize only when both sizes are positive; it
     * stays 0 until then, and onConfigurationChanged skips the resize while it is 0. Example:
     * 1920x1080 gives about 1.7778, so a 1080-pixel-wide screen gets a surface (int)(1080 /
     * 1.7778) = 607 pixels high.
     */
    public float videoRatio;

    /**
     * True between enterFullScreen and exitFullScreen; it decides whether back leaves full screen
     * and closes with a fade or runs the exit animation, and what the full-screen button does
     * next.
     */
    public boolean fullScreen;

    @BindView(R.id.video_view_layout)
    public RelativeLayout mVideoViewLayout;

    @BindView(R.id.video_view)
    public AdaptiveVideoView mVideoView;

    @BindView(R.id.video_port_close)
    public ImageView mVerticalClose;

    @BindView(R.id.bottom_menu)
    public RelativeLayout mBottomMenu;
    @BindView(R.id.mall_button)
    public Button mMallBtn;

    @BindView(R.id.center_play_btn)
    public Button mCenterPlayBtn;
    @BindView(R.id.play_pause_btn)
    public Button mPlayOrPauseBtn;
    @BindView(R.id.play_time_tv)
    public TextView mPlayTimeTv;
    @BindView(R.id.seekbar)
    public SeekBar mSeekBar;
    @BindView(R.id.time_tv)
    public TextView mTimeTv;
    @BindView(R.id.fullScreen_btn)
    public Button mFullScreenBtn;

    // 播放器异常UI
    @BindView(R.id.play_net_error_layout)
    public LinearLayout mPlayNetErrotLayout;
    @BindView(R.id.play_net_errot_desc_tv)
    public TextView mErrorDescTv;

    @BindView(R.id.parent_layout)
    public RelativeLayout mParentLayout;

    @BindView(R.id.loading_text)
    public RealPlayLoadingTextView mLoadingText;

    @BindView(R.id.share_emu_img)
    public ImageView mShareEmuImg;

    /**
     * Set true in onPrepared and not cleared when a new path is set; pausing in onPause and the
     * play/pause button do nothing until it is true.
     */
    public boolean prepared = false;

    // 进度定时器
    public Timer progressTimer;
    /**
     * The timer and its task are created together and cancelled together; cancelProgressTimer acts
     * only when both are non-null.
     */
    public TimerTask progressTimerTask;

    // 动画持续时间
    public long animDuration = 300L;

    /**
     * Kept as fields so cancelAnimators can stop any running animation from onDestroy.
     */
    public ObjectAnimator enterAnimator;
    public ObjectAnimator alphaAnimator;
    public ObjectAnimator exitAnimator;

    /**
     * Vertical translation target for the cover image; the enter and exit animations each
     * recompute it with a different formula.
     */
    public int imageTranslationOffset;

    /**
     * Flipped by each touch-down on the video; onPrepared shows the bottom menu only while this is
     * true, so a menu hidden before preparation stays hidden.
     */
    public boolean bottomMenuVisible = true;


    /**
     * Key into the cache map and the fallback play path; onError and onPrepared treat the video as
     * remote when this starts with "http".
     */
    public String videoUrl;
    public String imageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_test);
        // Views must be bound before initData loads the cover image into mShareEmuImg.
        ButterKnife.bind(this);
        // finish() inside initData only schedules closing, so initVideoView and
        // startEnterAnimation still run afterwards.
        initData();
        initVideoView();
        startEnterAnimation();

    }

    public final void initData() {
        // These extra keys must match the ones written by gotoHomeVideoActivity.
        videoUrl = getIntent().getStringExtra("com.telnetix.EXTRA_HOME_VIDEO_URL");
        imageUrl = getIntent().getStringExtra("com.telnetix.EXTRA_HOME_VIDEO_IMAGE_URL");


        // The cover image loads asynchronously; both slide animations move this view.
        Glide.with(this).asDrawable().load(imageUrl).into(mShareEmuImg);

        if (TextUtils.isEmpty(videoUrl)) {
            finish();
        } else {
            // The download runs in the background, so the recorded file is used only by a later
            // setVideoPath (onResume or the refresh button), not by the path set in initVideoView.
            if (TextUtils.isEmpty(GlobalVariable.HOME_VIDEO_FILE_PATH.get().get(videoUrl))) {
                saveVideoPath(videoUrl);
            }
        }
    }

    public final void initVideoView() {
        // Nothing here enables the bar again, so it only reports progress and cannot be dragged.
        mSeekBar.setEnabled(false);
        int screenWidth = Utils.getScreenWidth(this);
        int screenHeight = Utils.getScreenHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoViewLayout.getLayoutParams();
        // The portrait layout is applied at start whatever the current orientation is.
        layoutPortrait(screenWidth, screenHeight, layoutParams);
        // With the surface not on top, the loading text, buttons and error layout are drawn above
        // the video.
        mVideoView.setZOrderOnTop(false);
        // The video stays invisible until onPrepared sets alpha to 1.
        mVideoView.setAlpha(0f);

        // The info and size-change listeners are attached to the MediaPlayer in onPrepared
        // instead, because they need the player instance.
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnTouchListener(this);

        // Plays the cached local file when one is recorded, otherwise streams the URL; nothing is
        // set for an empty URL.
        if (TextUtils.isEmpty(GlobalVariable.HOME_VIDEO_FILE_PATH.get().get(videoUrl))) {
            if (!TextUtils.isEmpty(videoUrl)) {
                mVideoView.setVideoPath(videoUrl);
            }
        } else {
            mVideoView.setVideoPath(GlobalVariable.HOME_VIDEO_FILE_PATH.get().get(videoUrl));
        }
        mLoadingText.setVisibility(View.VISIBLE);

    }

    @Override
    public void onBackPressed() {
        // From full screen, back restores portrait and closes with a fade; the slide-out animation
        // runs only from portrait.
        if (fullScreen) {
            exitFullScreen();
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            startExitAnimation();
        }
    }

    @Override
    public void onDestroy() {
        if (mVideoView != null) {
            // Playback is stopped and the timer and animators cancelled, so no timer tick or
            // animation listener reaches views after destruction.
            mVideoView.stopPlayback();
            mVideoView.setAlpha(0f);
        }
        cancelProgressTimer();
        cancelAnimators();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing is skipped before preparation because the player has nothing to pause yet.
        if (mVideoView != null && prepared) {
            mVideoView.pause();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null) {
            // onResume also runs right after onCreate, so the path set here, with the cached file
            // again preferred, is reloaded and the loading text is shown until onPrepared hides
            // it.
            if (TextUtils.isEmpty(GlobalVariable.HOME_VIDEO_FILE_PATH.get().get(videoUrl))) {
                mVideoView.setVideoPath(videoUrl);
            } else {
                mVideoView.setVideoPath(GlobalVariable.HOME_VIDEO_FILE_PATH.get().get(videoUrl));
            }

            mLoadingText.setVisibility(View.VISIBLE);
            mPlayNetErrotLayout.setVisibility(View.GONE);
            mCenterPlayBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int screenWidth = Utils.getScreenWidth(this);
        int screenHeight = Utils.getScreenHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoViewLayout.getLayoutParams();
        // Landscape fills the screen and portrait uses the 16:9 box; any other orientation value
        // leaves the parameters unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                layoutLandscape(screenWidth, screenHeight, layoutParams);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                layoutPortrait(screenWidth, screenHeight, layoutParams);
                break;
        }

        mVideoViewLayout.setLayoutParams(layoutParams);
        // The seek bar maximum is refreshed from the player's duration in milliseconds.
        mSeekBar.setMax(mVideoView.getDuration());
        if (videoRatio != 0) {
            // Keeps the video ratio at the current screen width; for example, a 2340-pixel width
            // with ratio 1.7778 gives a height of 1316.
            int videoHeight = (int) (screenWidth / videoRatio);
            mVideoView.getHolder().setFixedSize(screenWidth, videoHeight);
            mVideoView.setMeasure(screenWidth, videoHeight);
            mVideoView.requestLayout();
        }
    }

    @OnClick({R.id.video_port_close, R.id.mall_button, R.id.play_pause_btn, R.id.fullScreen_btn, R.id.play_net_error_refresh_btn, R.id.center_play_btn})
    public void onClick(View view) {
        int viewId = view.getId();
        // The close icon behaves exactly like the back key.
        if (viewId == R.id.video_port_close) {
            onBackPressed();
        } else if (viewId == R.id.mall_button) {
            // Logs a statistics event before opening the mall tab; this activity is not finished,
            // so it stays underneath.
            HikStat.onEvent(16154);
            WebUtil.gotoMallTabActivity(this);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (viewId == R.id.play_pause_btn) {
            // Clicks before preparation are ignored; the button toggles on isPlaying and swaps its
            // icon, which also starts or stops the progress timer.
            if (mVideoView != null && prepared) {
                if (this.mVideoView.isPlaying()) {
                    mVideoView.pause();
                    showPlayButton();
                } else {
                    mVideoView.start();
                    showPauseButton();
                }
            }
        } else if (viewId == R.id.fullScreen_btn) {
            if (fullScreen) {
                exitFullScreen();
            } else {
                enterFullScreen();
            }
        } else if (viewId == R.id.play_net_error_refresh_btn) {
            // The retry again prefers the cached file, but onError may just have cleared the
            // cache, in which case it streams the URL.
            mPlayNetErrotLayout.setVisibility(View.GONE);
            mLoadingText.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(GlobalVariable.HOME_VIDEO_FILE_PATH.get().get(videoUrl))) {
                mVideoView.setVideoPath(videoUrl);
            } else {
                mVideoView.setVideoPath(GlobalVariable.HOME_VIDEO_FILE_PATH.get().get(videoUrl));
            }
        } else if (viewId == R.id.center_play_btn) {
            // Unlike the play/pause button, this starts playback without checking prepared.
            if (mVideoView != null) {
                mVideoView.start();
                showPauseButton();
            }
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
            // Once the first frame is drawn, the view's background is cleared so the video shows
            // through; returning true marks the info as handled.
            mVideoView.setBackgroundColor(Color.TRANSPARENT);
        }
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The timer is stopped and the bar and elapsed time are pinned to the maximum, so the bar
        // shows completion even if the last tick came earlier.
        showPlayButton();
        int duration = mSeekBar.getMax();
        mPlayTimeTv.setText(String.valueOf(Utils.converLongTimeToStr(duration)));
        mSeekBar.setProgress(duration);

    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Offline with a remote URL, the error text is shown. In any other case the cached file is
        // treated as broken: it is deleted and the cache map cleared, so the next try streams the
        // URL. The map holds at most one entry written here, because saveVideoPath clears it
        // before each put.
        if (!Utils.isNetworkConnected(this)&&videoUrl.startsWith("http")) {
            mErrorDescTv.setVisibility(View.VISIBLE);
        } else {
            mErrorDescTv.setVisibility(View.GONE);
            // 删除本地缓存的视频文件
            if (!TextUtils.isEmpty(GlobalVariable.HOME_VIDEO_FILE_PATH.get().get(videoUrl))) {
                File file = new File(GlobalVariable.HOME_VIDEO_FILE_PATH.get().get(videoUrl));
                if (file.exists()) {
                    file.delete();
                    GlobalVariable.HOME_VIDEO_FILE_PATH.get().clear();
                }
            }
        }
        // The error layout is shown in both branches, and the loading text and center button are
        // hidden so only the refresh option remains.
        mPlayNetErrotLayout.setVisibility(View.VISIBLE);
        mLoadingText.setVisibility(View.GONE);
        mCenterPlayBtn.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        adjustVideoSize(mediaPlayer);
        mPlayNetErrotLayout.setVisibility(View.GONE);
        // Warns about mobile data only when streaming a remote URL, not when playing the cached
        // file.
        if(Utils.isMobileConnected(this)&& videoUrl.startsWith("http")){
            showToast(R.string.playerMobileNet);
        }
        // The info listener is attached per prepared player so onInfo sees the rendering-start
        // event.
        mediaPlayer.setOnInfoListener(this);
        prepared = true;
        mLoadingText.setVisibility(View.GONE);
        mPlayNetErrotLayout.setVisibility(View.GONE);
        // The view becomes visible only now, matching the alpha of 0 set in initVideoView.
        mVideoView.setAlpha(1f);
        if (mVideoView != null) {
            // Durations and positions are in milliseconds; for example, a duration of 60000 and a
            // position of 15000 show 15000 elapsed and 45000 remaining.
            mSeekBar.setMax(mediaPlayer.getDuration());
            mTimeTv.setText(String.valueOf(Utils.converLongTimeToStr(mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition())));
            mPlayTimeTv.setText(String.valueOf(Utils.converLongTimeToStr(mediaPlayer.getCurrentPosition())));
            // Starts playback automatically; showPauseButton starts the progress timer.
            mVideoView.start();
            showPauseButton();

        }
        if (bottomMenuVisible) {
            mBottomMenu.setVisibility(View.VISIBLE);
        }
        // Registered after the first sizing so later size changes resize the surface again.
        mediaPlayer.setOnVideoSizeChangedListener(this);

    }

    /**
     * 横屏布局
     */
    public final void layoutLandscape(int screenWidth, int screenHeight, RelativeLayout.LayoutParams layoutParams) {
        // The full-screen window flag hides the status bar, and the container fills the screen
        // with no margins; onConfigurationChanged applies these parameters afterwards.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        layoutParams.setMargins(0, 0, 0, 0);
    }

    public final void layoutPortrait(int screenWidth, int screenHeight, RelativeLayout.LayoutParams layoutParams) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        layoutParams.width = screenWidth;
        // 16:9 box at full width: a 1080-pixel width gives (1080*9)/16 = 607 with integer
        // division. A 2340-pixel height then gives a top margin of (2340-607)/3 = 577. The bottom
        // margin subtracts half the mall button's measured height, which is 0 before the first
        // layout pass, so in onCreate both margins are 577.
        layoutParams.height = screenWidth * 9 / 16;
        int topMargin = (screenHeight - layoutParams.height) / 3;
        layoutParams.setMargins(0, topMargin, 0, topMargin - mMallBtn.getMeasuredHeight() / 2);
        mVideoViewLayout.setLayoutParams(layoutParams);
    }

    public final void enterFullScreen() {
        fullScreen = true;
        // Only the orientation is requested here; the container is resized in
        // onConfigurationChanged.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mFullScreenBtn.setBackgroundResource(R.drawable.icn_vertical_screen_selector);
        mParentLayout.setBackgroundColor(getResources().getColor(R.color.c14));
    }

    public final void exitFullScreen() {
        fullScreen = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mFullScreenBtn.setBackgroundResource(R.drawable.icn_land_screen_selector);
        mParentLayout.setBackgroundColor(getResources().getColor(R.color.c9));

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        adjustVideoSize(mediaPlayer);
    }

    /**
     * 改变视频分辨率
     */
    public final void adjustVideoSize(MediaPlayer mediaPlayer) {
        // The player reports 0 for sizes it does not know yet, so the view is resized only when
        // both are positive.
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        int screenWidth = Utils.getScreenWidth(this);
        if (videoHeight > 0 && videoWidth > 0) {
            videoRatio = (float) videoWidth / videoHeight;
            int surfaceHeight = (int) (screenWidth / videoRatio);
            mVideoView.getHolder().setFixedSize(screenWidth, surfaceHeight);
            mVideoView.setMeasure(screenWidth, surfaceHeight);
            mVideoView.requestLayout();
        }
    }

    public final void showPlayButton() {
        // Shown when playback is paused or finished; it also stops the progress timer.
        mPlayOrPauseBtn.setBackgroundResource(R.drawable.video_play_selector);
        mCenterPlayBtn.setVisibility(View.VISIBLE);
        cancelProgressTimer();
    }

    public final void showPauseButton() {
        // Shown while playing; it also restarts the progress timer.
        mPlayOrPauseBtn.setBackgroundResource(R.drawable.video_pause_selector);
        mCenterPlayBtn.setVisibility(View.GONE);
        startProgressTimer();
    }

    public final void startProgressTimer() {
        // Cancelling first ensures only one timer runs at a time.
        cancelProgressTimer();
        mSeekBar.setProgress(mVideoView.getCurrentPosition());
        progressTimer = new Timer();
        progressTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The Timer runs on its own thread, so view updates are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mVideoView == null) {
                            return;
                        }

                        int duration = mSeekBar.getMax();
                        int progress = mSeekBar.getProgress();
                        // Once progress reaches the maximum, ticks stop updating, although the
                        // timer keeps running until it is cancelled.
                        if (progress >= duration) {
                            return;
                        }

                        mPlayTimeTv.setText(String.valueOf(Utils.converLongTimeToStr(mVideoView.getCurrentPosition())));
                        int currentPos = mVideoView.getCurrentPosition();
                        mSeekBar.setProgress(currentPos);
                    }
                });
            }
        };
        // The first tick runs immediately, then one every 1000 ms.
        progressTimer.schedule(progressTimerTask, 0, 1000);
    }

    public final void cancelProgressTimer() {
        // Both fields are nulled so a later start creates fresh objects; a cancelled Timer cannot
        // be reused.
        if (progressTimer != null && progressTimerTask != null) {
            progressTimer.cancel();
            progressTimerTask.cancel();
            progressTimer = null;
            progressTimerTask = null;
        }
    }

    // 开场动画
    public final void startEnterAnimation() {
        // The layout starts fully transparent and fades in only after the image slide ends. The
        // image is sized to a 730:332 ratio at screen width minus 10 dp; for example, with a
        // 1080-pixel screen and dip2px(10) = 30, that is 1050x477. With a 2340-pixel height and
        // dip2px(59) = 177, the offset is 2*(2340-477)/3 - 177 = 1065, so the image moves up 1065
        // pixels.
        mParentLayout.setAlpha(0f);
        int screenWidth = Utils.getScreenWidth(this);
        int screenHeight = Utils.getScreenHeight(this);
        int imageWidth = screenWidth - CommonUtils.dip2px(this, 10);
        int imageHeight = (int) (imageWidth * 1.0 / 730 * 332);
        mShareEmuImg.getLayoutParams().height = imageHeight;
        mShareEmuImg.getLayoutParams().width = imageWidth;
        final int margin = CommonUtils.dip2px(this, 59);
        imageTranslationOffset = 2 * (screenHeight - imageHeight) / 3 - margin;
        enterAnimator = ObjectAnimator.ofFloat(mShareEmuImg, "translationY", mShareEmuImg.getTranslationY(), -imageTranslationOffset);
        enterAnimator.setDuration(animDuration);

        alphaAnimator = ObjectAnimator.ofFloat(mParentLayout, "alpha", 0f, 0.2f, 0.4f, 0.6f, 0.8f, 1f);
        alphaAnimator.setDuration(animDuration);
        enterAnimator.start();

        enterAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When the slide ends, the whole layout fades in over 300 ms and the cover image
                // is removed from view.
                animator.cancel();
                alphaAnimator.start();
                mShareEmuImg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    // 关闭动画
    public final void startExitAnimation() {

        // The image is shown again at its current upward translation. Its measured height feeds
        // the offset 2*(H-h)/3 - 2*margin - h; with the numbers above, that is 1242 - 354 - 477 =
        // 411, so it slides from -1065 down to +411.
        mShareEmuImg.setVisibility(View.VISIBLE);
        int screenHeight = Utils.getScreenHeight(this);
        int imageHeight = mShareEmuImg.getMeasuredHeight();
        final int margin = CommonUtils.dip2px(this, 59);
        imageTranslationOffset = 2 * (screenHeight - imageHeight) / 3 - margin * 2 - imageHeight;
        exitAnimator = ObjectAnimator.ofFloat(mShareEmuImg, "translationY", mShareEmuImg.getTranslationY(), imageTranslationOffset);
        exitAnimator.setDuration(animDuration);
        exitAnimator.start();

        // The video is collapsed to 0x0, its container hidden and playback stopped before the
        // slide, so only the image is seen while it moves.
        RelativeLayout.LayoutParams mFrameLayout = new RelativeLayout.LayoutParams(0, 0);
        mVideoView.setLayoutParams(mFrameLayout);
        mVideoView.getHolder().setFixedSize(0, 0);
        mVideoView.setMeasure(0, 0);
        mVideoView.requestLayout();
        mVideoViewLayout.setVisibility(View.INVISIBLE);
        mVideoView.stopPlayback();

        exitAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.cancel();
                // Closing waits for the slide to end, and no window transition is played.
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }


    public final void cancelAnimators() {
        // Each animator is cancelled and dropped; null checks cover animations that never started.
        if (enterAnimator != null) {
            enterAnimator.cancel();
            enterAnimator = null;
        }
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            alphaAnimator = null;
        }
        if (exitAnimator != null) {
            exitAnimator.cancel();
            exitAnimator = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.video_view) {
            // Only the touch-down toggles the bottom menu; returning false leaves the event to the
            // view's own handling.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (bottomMenuVisible) {
                    bottomMenuVisible = false;
                    mBottomMenu.setVisibility(View.GONE);
                } else {
                    bottomMenuVisible = true;
                    mBottomMenu.setVisibility(View.VISIBLE);
                }
            }
        }
        return false;
    }

    /**
     * Picks a fixed file named home_video: under LocalInfo.getFilePath() when external storage is
     * mounted, otherwise under the app's internal files directory. Each download therefore
     * overwrites the same file.
     */
    public String getHomeVoiceFile(Context context) throws IOException {
        String filePath;

        UUID.randomUUID().toString();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filePath = LocalInfo.getFilePath() + "/home_video";
        } else {
            //如果sd卡不存在或无法使用，则无法使用sd卡
            File sysDir = context.getFilesDir();
            filePath = sysDir.getAbsolutePath() + "/home_video";
        }

        return filePath;
    }

    /**
     * Downloads the URL to the local file on an io thread and observes the result on the main
     * thread. On success the map is cleared and one entry is stored, keyed by the videoUrl field,
     * which initData passes in as url. On failure the partial file is deleted and the error
     * reaches the observer, which clears the map; the finally block closes both streams either
     * way.
     */
    public void saveVideoPath(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Observer observable = new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable e) {
                GlobalVariable.HOME_VIDEO_FILE_PATH.get().clear();
            }

            @Override
            public void onComplete() {

            }
        };
        Observable.defer(new Callable<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                InputStream is = null;
                OutputStream os = null;
                String filePath = null;
                try {
                    filePath = getHomeVoiceFile(LocalInfo.getInstance().getContext());
                    URL u = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) u.openConnection();
                    is = connection.getInputStream();
                    os = new FileOutputStream(filePath);
                    // Copies the stream in 8 KB chunks until read returns -1.
                    byte[] buffer = new byte[1024 * 8];
                    int len = -1;
                    while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                        os.write(buffer, 0, len);
                    }
                    GlobalVariable.HOME_VIDEO_FILE_PATH.get().clear();
                    GlobalVariable.HOME_VIDEO_FILE_PATH.get().put(videoUrl, filePath);
                    return Observable.empty();
                } catch (Exception e) {
                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    return Observable.error(e);
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (os != null) {
                            os.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observable);
    }

    /**
     * Does nothing for an empty video URL, matching the finish in initData; the image URL is
     * passed on even if empty.
     */
    public static void gotoHomeVideoActivity(Activity activity, String videoUrl, String imageUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        Intent intent = new Intent(activity, HomeVideoActivity.class);
        intent.putExtra("com.telnetix.EXTRA_HOME_VIDEO_URL", videoUrl);
        intent.putExtra("com.telnetix.EXTRA_HOME_VIDEO_IMAGE_URL", imageUrl);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
