/*
 * Hosts the screen where the user picks a time range of one cloud recording and plays it back.
 * onCreate reads the device, channel, share option, cloud file and cover picture from the intent.
 * A playback controller drives the player view, and a presenter wrapping that controller starts,
 * pauses, resumes and stops playback. A share plugin builds the time bars and supplies the
 * selected range. Controller events come back through an inner callback that toggles the play
 * button and the cover, and taps on the button or on the video go through one switch on the
 * playback status. Playback that was running in onStop is started again in onRestart from the
 * plugin's current time.
 */
package com.videogo.playbackcomponent.ui.share;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.back.R;
import com.videogo.baseplay.message.PlaybackCallback;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playbackcomponent.data.PlaybackQualityEnum;
import com.videogo.playbackcomponent.data.enumdef.PlaybackShareEnum;
import com.videogo.playbackcomponent.ui.PlaybackViewController.YsPlaybackViewPresenter;
import com.videogo.playbackcomponent.ui.core.YsPlaybackController;
import com.videogo.playbackcomponent.ui.core.YsPlaybackStatus;
import com.videogo.playbackcomponent.ui.recordData.PlaybackType;
import com.videogo.playbackcomponent.widget.YsPlaybackView;
import com.videogo.playerdata.base.DataPolicy;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.playerdata.device.PlayDeviceManger;
import com.videogo.remoteplayback.PlaybackVideoInfo;
import com.videogo.remoteplayback.RemoteFileSearch;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.CustomTouchListener;
import com.videogo.widget.TitleBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.parceler.Parcels;

/**
 * des: 云时移裁剪页面。
 */
public class ShareTimeSliceCutActivity extends BaseActivity implements ShareBussinessInterface, View.OnClickListener {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.playback_view_layout)
    RelativeLayout mPlaybackLayout;
    // 控制栏根布局
    @BindView(R.id.control_layout)
    ViewGroup mControlLayout;

    /**
     * 播放器
     */
    @BindView(R.id.ys_playback_view)
    YsPlaybackView playbackHolder;
    @BindView(R.id.play_button)
    ImageButton mPlayButton;

    /**
     * Created in onCreate only after initData succeeds; the presenter, the playback callback and
     * the touch listener all act on this one controller.
     */
    private YsPlaybackController playbackController;
    private SparseArray<PlaybackCallback> mPlaybackCallbacks;

    /**
     * 倍数
     */
    @BindView(R.id.playview_scale_tv)
    TextView scaleTv;
    private IPlayDataInfo playDataInfo;

    private PlaybackShareEnum shareOption;

    /**
     * Built in initPlayer. Every playback request takes its start and stop times from here, and it
     * also reports whether a drag is in progress and whether the selection overlaps.
     */
    private ShareBusinessPlugin sharePlugin;
    private YsPlaybackViewPresenter presenter;
    /**
     * Player height divided by screen width; initData replaces this 16:9 default with the ratio
     * the device reports.
     */
    private float ratio = 16f / 9f;
    // 因为播放器在重启之前在播放。那么需要继续播放。
    boolean resumeOnRestart = false;

    enum TimeSliceIndex {
        DOWNLOAD,
        SHARE
    }

    @NotNull
    @Override
    public IPlayDataInfo getPlayDataInfo() {
        return playDataInfo;
    }

    @Override
    public long getOSDTime() {
        // Falls back to 0 when the controller has no OSD calendar.
        Calendar calendar = playbackController.getOSDTime();
        return calendar != null ? calendar.getTimeInMillis() : 0;
    }

    @NotNull
    @Override
    public YsPlaybackStatus getPlaybackStatus() {
        return playbackController.getPlaybackStatus();
    }

    /**
     * Returns false when no play data is held in memory for the serial and channel, and onCreate
     * then leaves the page before any controller exists.
     */
    private boolean initData() {
        String deviceSerial = getIntent().getStringExtra("com.telnetix.EXTRA_DEVICE_ID");
        int channelNo = getIntent().getIntExtra("com.telnetix.EXTRA_CHANNEL_NO", 0);
        playDataInfo = PlayDeviceManger.Companion.getINSTANCE().getPlayDataInfo(deviceSerial, channelNo, DataPolicy.MEMORY);
        // An extra of 0 selects SHARE_OBLATIX. Any other value selects SHARE_OTHER, including a
        // missing extra, which reads as 1. This is set before the null check below, so it is
        // filled in even when setup fails.
        shareOption = getIntent().getIntExtra("com.telnetix.EXTRA_SHARE_OPTION", 1) == 0 ? PlaybackShareEnum.SHARE_OBLATIX : PlaybackShareEnum.SHARE_OTHER;
        if (playDataInfo == null) {
            return false;
        }

        // Anything but exactly two entries falls back to {9, 16}, which gives 16 / 9 ≈ 1.78, so a
        // 1080-pixel-wide screen gets a 1920-pixel player height in initPlayer.
        int[] ratios = playDataInfo.getRealRadio();
        if (ratios.length != 2) {
            ratios = new int[]{9, 16};
        }
        ratio = (float) ratios[1] / ratios[0];

        mPlaybackCallbacks = new SparseArray<>();

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request 35 closes this page; any other result leaves it open.
        if (requestCode == 35 && resultCode == RESULT_OK) {
            onBackPressed();
            return;
        }
    }

    /**
     * Reached through the generated binding, which wraps this in a debouncing listener, and also
     * called directly by handlePlayButton's callers.
     */
    @OnClick({R.id.play_button})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.play_button) {
            handlePlayButton();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.playback_timeslice_activity);
        ButterKnife.bind(this);

        if (!initData()) {
            onBackPressed();
            return;
        }
        // The controller must exist before initPlayer, which configures it and gives the touch
        // listener closures that read it. The presenter wraps the same controller, so it is
        // created last.
        playbackController = new YsPlaybackController(getApplication(), new SharePlaybackCallbackImpl());
        playbackController.initPlayback(playbackHolder, playDataInfo, null);
        initPlayer();


        presenter = new YsPlaybackViewPresenter(null, playDataInfo, null, playbackController);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // 重启的话就重新播放。
        if (resumeOnRestart) {
            // Starts from the plugin's current time rather than the selection start, and still
            // ends at the selection end.
            startCloudPlayback();
            resumeOnRestart = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 停止的时候如果是播放的，记下来以便重启后继续播放。
        if (playbackController.getPlaybackStatus() == YsPlaybackStatus.PLAYING) {
            resumeOnRestart = true;
        }

        // Playback is stopped whatever its status, so a page left while paused also comes back
        // stopped.
        presenter.stopPlayback();
    }

    @Override
    public void setRemoteFileSearch(@NotNull RemoteFileSearch remoteFileSearch) {
        playbackController.setRemoteFileSearch(remoteFileSearch);
    }

    /**
     * Keeps the play button in step with controller events: shown on stop, pause and finish, and
     * hidden while loading, playing, resuming or after a password error.
     */
    private class SharePlaybackCallbackImpl extends PlaybackCallback {
        @Override
        public void onPlaybackSuccess(float progress) {
            super.onPlaybackSuccess(progress);
            mPlayButton.setVisibility(View.GONE);
            playbackHolder.displayPlaySuccess();
        }

        @Override
        public void onPlaybackFailed(int errorCode) {
            super.onPlaybackFailed(errorCode);
            playbackHolder.displayPlayFailed(errorCode, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HikStat.onEvent(13332);
                    // The retry button on the failure view restarts through the controller
                    // directly, not through the presenter.
                    playbackController.restartPlayback();
                }
            });
        }

        @Override
        public void onBackPasswordError() {
            super.onBackPasswordError();

            mPlayButton.setVisibility(View.GONE);
        }

        @Override
        public void onPlaybackFinish(Calendar calendar) {
            super.onPlaybackFinish(calendar);

            mPlayButton.setVisibility(View.VISIBLE);
            // On finish the zoom label is hidden and stopPlayback shows the last captured frame as
            // the cover.
            updateScale(1);
            stopPlayback();
        }

        @Override
        public void onPlaybackStart(int outTime) {
            super.onPlaybackStart(outTime);
            mPlayButton.setVisibility(View.GONE);

            playbackHolder.updateLoadingProgress(outTime);
        }

        @Override
        public void onPlaybackStop() {
            super.onPlaybackStop();
            mPlayButton.setVisibility(View.VISIBLE);

            playbackHolder.displayPlaybackStop();
            updateScale(1);
        }

        @Override
        public void onPauseSuccess() {
            super.onPauseSuccess();
            mPlayButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResumeSuccess() {
            super.onResumeSuccess();
            mPlayButton.setVisibility(View.GONE);

        }
    }


    /**
     * 根据状态，停止，或者暂停。
     */
    private void pausePlayOrStop() {
        // PLAYING pauses through the presenter and PLAY is stopped outright; any other status does
        // nothing.
        if (playbackController.getPlaybackStatus() == YsPlaybackStatus.PLAYING) {
            presenter.pausePlayback();
            return;
        }
        if (playbackController.getPlaybackStatus() == YsPlaybackStatus.PLAY) {
            stopPlayback();
            return;
        }
    }

    /**
     * 停止播放，并展示停止图片
     */
    @Override
    public void stopPlayback() {
        // When the controller has no snapshot the existing cover stays. Both caches are skipped so
        // that a new picture written to the same path is not replaced by an older cached image.
        String picPath = playbackController.getPicture();
        if (picPath != null) {
            playbackHolder.setCoverImg(picPath);
            Glide.with(this)
                    .load(picPath)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(playbackHolder.getCoverImageView());
        }
        presenter.stopPlayback();
    }

    /**
     * Shared by the play button and a single tap on the video; what it does depends only on the
     * controller status.
     */
    private void handlePlayButton() {
        HikStat.onEvent(13059);

        switch (playbackController.getPlaybackStatus()) {
            case PLAY:
                mPlayButton.setVisibility(View.VISIBLE);
                stopPlayback();
                break;
            case PLAYING:
                mPlayButton.setVisibility(View.VISIBLE);
                pausePlayOrStop();
                break;
            case STOP:
                // A tap in STOP is ignored while the user is dragging the time bars.
                if (sharePlugin.isDragging()) {
                    return;
                }

                // Playback of the selected start to stop range begins only when the plugin reports
                // an overlap; otherwise the plugin shows its invalid-range dialog and the button
                // stays visible.
                if (sharePlugin.hasOverlap()) {
                    mPlayButton.setVisibility(View.GONE);
                    PlaybackVideoInfo playbackVideoInfo = new PlaybackVideoInfo();
                    playbackVideoInfo.setBeginTime(sharePlugin.getSelectStartTime());
                    playbackVideoInfo.setEndTime(sharePlugin.getSelectStopTime());
                    List<PlaybackVideoInfo> videos = new ArrayList<>();
                    videos.add(playbackVideoInfo);
                    // 从选择的起始时间开始播放
                    presenter.startPlayback(videos, PlaybackType.CLOUD_PLAYBACK, PlaybackQualityEnum.QUALITY_HD);
                } else {
                    sharePlugin.showInvalidScopeDialog();
                }

                break;
            case PAUSE:
                mPlayButton.setVisibility(View.GONE);
                resumeOrReplay();
                break;
            default:
                break;
        }
    }

    /**
     * Used by onRestart and resumeOrReplay; it plays from the plugin's current time to the end of
     * the selection.
     */
    private void startCloudPlayback() {
        List<PlaybackVideoInfo> videos = new ArrayList<>();
        PlaybackVideoInfo playbackVideoInfo = new PlaybackVideoInfo();
        playbackVideoInfo.setBeginTime(sharePlugin.getCurrentTime());
        playbackVideoInfo.setEndTime(sharePlugin.getSelectStopTime());
        videos.add(playbackVideoInfo);
        // 从当前时间开始播放
        presenter.startPlayback(videos, PlaybackType.CLOUD_PLAYBACK, PlaybackQualityEnum.QUALITY_HD);
    }

    /**
     * Only PAUSE resumes in place. PLAY instead starts a new cloud playback from the current time,
     * and other statuses do nothing.
     */
    private void resumeOrReplay() {
        // 恢复播放
        if (playbackController.getPlaybackStatus() == YsPlaybackStatus.PAUSE) {
            presenter.resumePlayback();
        } else if (playbackController.getPlaybackStatus() == YsPlaybackStatus.PLAY) {
            startCloudPlayback();
        }
    }

    @Override
    public void updateWindowSize(int useableWindowSizePx) {
        // Do nothing.
    }

    /**
     * The label is hidden at 1 or below; otherwise it shows one decimal, for example 2 becomes
     * "2.0X" and 1.5 becomes "1.5X".
     */
    protected void updateScale(float scale) {

        if (scale <= 1.0) {
            scaleTv.setVisibility(View.GONE);
        } else {
            scaleTv.setText(new DecimalFormat("##0.0").format(scale) + "X");
            scaleTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs once from onCreate, after the controller is set up and before the presenter exists.
     */
    private void initPlayer() {

        playbackController.setHandFec(false);

        // 设置播放器容器高度。
        ViewGroup.LayoutParams layoutParams = playbackHolder.getLayoutParams();
        // Height comes from the screen width times ratio, not from the layout.
        layoutParams.height = (int) (getResources().getDisplayMetrics().widthPixels * ratio);

        playbackHolder.hideCoverBg();
        // 加载播放器的默认图。
        String picPath = getIntent().getStringExtra("com.telnetix.EXTRA_PICTURE_PATH");
        Glide.with(this)
                .load("file://" + picPath)
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(playbackHolder.getCoverImageView());

        // The button starts disabled, and the plugin receives this same button.
        mPlayButton.setEnabled(false);

        CloudFile cloudFile = Parcels.unwrap(getIntent().getParcelableExtra("com.telnetix.EXTRA_CLOUD_VIDEO"));
        // Defaults to 0 when the extra is absent.
        long cloudFileInfoId = getIntent().getLongExtra("com.telnetix.EXTRA_CLOUDFILE_INFO", 0);

        sharePlugin = new ShareBusinessPlugin(this, cloudFile, cloudFileInfoId, mPlayButton, shareOption, ratio);
        sharePlugin.setListener(this);
        mTitleBar.setTitle(R.string.playback_selected_scpoe);

        sharePlugin.setTitle(picPath);
        // The control view is built and added to the layout before initTimeBars is called.
        View parentView = sharePlugin.createControlView(getLayoutInflater(), mControlLayout);
        mControlLayout.addView(parentView);

        sharePlugin.initTimeBars();

        // 返回点击
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Drags are disabled, a single tap behaves like the play button, and pinch zoom works only
        // while playing.
        playbackHolder.setCustomTouchListener(new CustomTouchListener() {
            @Override
            public void onDrag(int direction, float xVelocity, float yVelocity) {

            }

            @Override
            public boolean canDrag(int direction) {
                return false;
            }

            @Override
            public void onMove(View view, MotionEvent event) {

            }

            @Override
            public void onZoom(float scale) {
            }

            @Override
            public void onZoom(View view, float startPoint, float endPoint) {
            }

            @Override
            public void onDoubleClick(MotionEvent event) {

            }

            @Override
            public boolean canZoom(float touchScale) {
                // 只有在播放中才能进行缩放
                return playbackController.getPlaybackStatus() == YsPlaybackStatus.PLAYING;
            }

            @Override
            public void onZoomChange(float scale, RectF borderRect, RectF focusRect) {
                // 支持鱼眼矫正且处于矫正模式时不缩放
                if (playDataInfo.supportFecCeilingCorrectType() > 0 || playDataInfo.supportFecWallCorrectType() > 0) {
                    if (playbackController.getFecCorrectMode() != -1) {
                        return;
                    }
                }
                // A zoom between 1 and 1.1 is applied as 1.1. For example 1.05 becomes 1.1, and
                // this happens before the status check.
                if (scale > 1 && scale < 1.1f) {
                    scale = 1.1f;
                }
                if (playbackController.getPlaybackStatus() != YsPlaybackStatus.PLAYING) {
                    return;
                }
                // At an unchanged scale above 1, only the rects are sent again, which pans at the
                // current zoom. A changed scale is stored on the view only if the controller
                // accepts it, but the label is updated either way.
                if (playbackHolder.getPlayScale() == scale && scale > 1) {
                    playbackController.setPlayScale(scale, borderRect, focusRect);
                } else if (playbackHolder.getPlayScale() != scale) {
                    if (playbackController.setPlayScale(scale, borderRect, focusRect)) {
                        playbackHolder.setPlayScale(scale);
                    }
                }
                updateScale(scale);
            }

            @Override
            public void onDown(View v, MotionEvent event) {

            }

            @Override
            public void onEnd(int dragDirection) {

            }

            @Override
            public void onSingleClick() {
                handlePlayButton();
            }
        });

    }


}
