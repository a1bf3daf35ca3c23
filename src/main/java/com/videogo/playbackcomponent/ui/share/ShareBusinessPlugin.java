/*
 * Drives the cloud-video share panel: it shows one CloudFile on a time bar, lets the user pick a
 * span with a cut bar, and on the share button clamps that span to the file and opens a download
 * dialog for a trimmed copy. createControlView must run before initTimeBars and the other methods
 * that touch views, since they read viewHolder. The drag and cut listeners keep selectStartTime,
 * selectStopTime and the dragging flag current, while ShareHandler repeatedly calls updatePlayTime
 * to move the indicator to the playback OSD time. Playback control, status and window sizing go
 * through the ShareBussinessInterface passed to setListener.
 */
package com.videogo.playbackcomponent.ui.share;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.videogo.back.R;
import com.videogo.baseplay.message.PlaybackCallback;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playbackcomponent.data.enumdef.PlaybackShareEnum;
import com.videogo.playbackcomponent.ui.core.YsPlaybackStatus;
import com.videogo.playbackcomponent.ui.share.downloadshare.ShareDownloadDialog;
import com.videogo.playbackcomponent.ui.timebar.PlaybackTimeBar;
import com.videogo.playbackcomponent.ui.timebar.PlaybackTimeCutBar;
import com.videogo.remoteplayback.RemoteFileSearch;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.EZDateFormat;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ToastUtils;
import com.videogo.widget.oblatix.dialog.EZDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShareBusinessPlugin implements View.OnClickListener {

    public static final String TAG = ShareBusinessPlugin.class.getName();
    /**
     * Last OSD time read while playback was PLAYING; getCurrentTime prefers it when it lies
     * strictly inside the selection.
     */
    public long osdTime = 0;
    /**
     * True from onStartDragScroll until onStopDragScroll; while set, hasOverlap reports false.
     */
    public boolean dragging = false;
    /**
     * Time the panel opens on, in the same millisecond scale as the CloudFile times; the
     * constructor falls back to the file start when the given start time is not positive.
     */
    public long playbackStartTime;
    public CloudFile cloudFile;
    public Context context;
    public ImageButton shareButton;
    /**
     * Selected share span in milliseconds, copied from the cut bar after a cut, a drag or the
     * first layout; it may extend past the file and is only clamped when sharing.
     */
    public long selectStartTime;
    public long selectStopTime;
    /**
     * Null until setListener runs; every use is null-checked except the dialog path, which needs
     * it to open the share dialog.
     */
    public ShareBussinessInterface shareInterface;
    public PlaybackShareEnum shareEnum;
    public float shareRatio;
    public SharePortraitViewHolder viewHolder;

    /**
     * Posts message 1 to drive the periodic updatePlayTime loop.
     */
    public ShareHandler handler;

    /**
     * Reacts to the user moving the cut-bar thumbs: it warns about span length, hides both tips
     * and stores the new selection.
     */
    public PlaybackTimeCutBar.OnHistoryCutListener historyBarListener = new PlaybackTimeCutBar.OnHistoryCutListener() {

        @Override
        public void onHistoryCutListener(long cutStartTime, long cutStopTime) {

            // 选中的时间不超过10s时，弹出toast
            if (cutStopTime - cutStartTime <= 10 * 1000) {
                // Spans up to 10 s inclusive count as too short and spans of 60 s or more get the
                // max tip; these toasts only warn, and the selection is still stored below.
                ToastUtils.show(context, R.string.playback_share_min_tip, 0);
            }
            // 选中的时间不少于60s时，弹出toast
            else if (cutStopTime - cutStartTime >= 60 * 1000) {
                ToastUtils.show(context, R.string.playback_share_max_tip, 0);
            }

            HikStat.onEvent(13134);

            // Both tips are hidden once the user has made a selection.
            viewHolder.mCloudFileShareTimeTip.setVisibility(View.INVISIBLE);
            viewHolder.mCloudFileShareCutTip.setVisibility(View.INVISIBLE);
            selectStartTime = cutStartTime;
            selectStopTime = cutStopTime;

        }

        @Override
        public void onStartHistoryCutListener() {
            //开始拖动砝码后，时间条停止播放
            if (shareInterface != null) {
                // Touching a thumb stops playback so the indicator does not move while the span is
                // being chosen.
                shareInterface.stopPlayback();
            }
        }
    };
    /**
     * Only drag start and stop matter here; scroll and zoom callbacks do nothing.
     */
    public PlaybackTimeBar.OnScrollListener scrollListener = new PlaybackTimeBar.OnScrollListener() {

        @Override
        public void onScrollChanged(PlaybackTimeBar timeBar, long newTime, long oldTime) {

        }

        @Override
        public void onStartZoom(PlaybackTimeBar timeBar) {

        }

        @Override
        public void onStopZoom(PlaybackTimeBar timeBar) {

        }

        @Override
        public void onStartDragScroll(PlaybackTimeBar timeBar) {
            Log.d(TAG, "onStartDragScroll");
            // Marks the drag so hasOverlap ignores the selection until the drag ends.
            dragging = true;
            HikStat.onEvent(13085);
            //开始拖动时间条之后，停止播放
            if (shareInterface != null) {
                shareInterface.stopPlayback();
            }
        }

        @Override
        public void onStopDragScroll(PlaybackTimeBar timeBar) {

            viewHolder.mCloudFileShareTimeTip.setVisibility(View.INVISIBLE);
            viewHolder.mCloudFileShareCutTip.setVisibility(View.INVISIBLE);
            //拖动时间条时，时间砝码显示为选择要分享的起始和结束时间
            Log.d(TAG, "onStopDragScroll : " + viewHolder.mHistoryTimeCutBar.getCutStartTime() + "   "
                    + viewHolder.mHistoryTimeCutBar.getCutEndTime());

            // The cut bar follows the time bar during a drag, so its edges are read back as the
            // new selection only once the drag stops.
            selectStartTime = viewHolder.mHistoryTimeCutBar.getCutStartTime();
            selectStopTime = viewHolder.mHistoryTimeCutBar.getCutEndTime();

            dragging = false;
        }
    };


    /**
     * cloudFile must be non-null when startTime is not positive, since the fallback reads its
     * start time.
     */
    public ShareBusinessPlugin(@NonNull Context context, CloudFile cloudFile, long startTime, ImageButton shareButton,
                               PlaybackShareEnum shareEnum, float shareRatio) {
        this.context = context;
        this.cloudFile = cloudFile;
        this.shareButton = shareButton;
        this.playbackStartTime = startTime > 0 ? startTime : cloudFile.getStartTime();
        this.shareEnum = shareEnum;
        this.shareRatio = shareRatio;
        // The handler keeps only a weak reference to this plugin, so queued messages do not keep
        // it alive.
        handler = new ShareHandler(this);
    }

    /**
     * Builds the view holder; must be called before any method that reads viewHolder.
     */
    public View createControlView(LayoutInflater inflater, ViewGroup container) {
        viewHolder = new SharePortraitViewHolder(this, inflater, container);
        return viewHolder.rootView;
    }

    /**
     * Clamps the selection to the file bounds before measuring it; for a file from 100 s to 200 s
     * and a selection from 95 s to 108 s, the clamped span is 100 s to 108 s, 8 s, which is under
     * 10 s and so too short.
     */
    public final boolean isSelectionTooShort() {
        long cutStarTime = selectStartTime > cloudFile.getStartTime() ? selectStartTime : cloudFile.getStartTime();
        long cutStopTime = selectStopTime > cloudFile.getStopTime() ? cloudFile.getStopTime() : selectStopTime;
        return cutStopTime - cutStarTime < 10 * 1000;
    }

    public boolean isDragging() {
        return dragging;
    }

    public void showInvalidScopeDialog() {
        new EZDialog.Builder(context)
                .setMessage(R.string.playback_selected_scpoe_null)
                .setPositiveButton(R.string.certain, null)
                .show();
    }

    /**
     * Each pass moves the indicator to the OSD time and then schedules the next pass in 500 ms
     * through message 1.
     */
    public final void updatePlayTime() {
        if (shareInterface != null) {
            //当回放取流状态为回放取流成功时，开始刷新时间砝码的时间
            if (shareInterface.getPlaybackStatus() == YsPlaybackStatus.PLAYING) {
                Long startTime = shareInterface.getOSDTime();
                // The indicator is moved when no start time is known or the OSD time differs from
                // playbackStartTime; it is clamped to the cut bar, so with a cut of 100 s to 130 s
                // an OSD time of 95 s draws at 100 s and one of 140 s at 130 s.
                if (playbackStartTime == 0 || startTime != playbackStartTime) {
                    //开始播放之前要跟时间砝码的起始时间比较，如果比砝码的开始时间小，砝码上的时间就按照砝码的开始时间走
                    long playTime = Math.max(viewHolder.mHistoryTimeCutBar.getCutStartTime(), startTime);
                    //保证最大值不超过砝码的结束时间
                    playTime = Math.min(viewHolder.mHistoryTimeCutBar.getCutEndTime(), playTime);

                    float currentX = viewHolder.mHistoryTimeBar.getOffxPosition(playTime);

                    LogUtil.d("updatePlayTime", EZDateFormat.format("yyyy-MM-dd HH:mm:ss", startTime) + "   " + currentX);
                    viewHolder.indicator.setOffX(currentX);
                    // Stores the unclamped OSD time, not the clamped draw position.
                    osdTime = startTime;
                }
            }
        }
        // Rescheduled on every call, playing or not, so the loop continues until message 1 is
        // removed from the handler.
        handler.sendEmptyMessageDelayed(1, 500);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.share_button) {
            // Only the share button is handled; nothing happens until a file is set.
            if (cloudFile == null) {
                return;
            }
            //当前选择要分享的时间区间在视频的时间区间里面
            if (selectStartTime <= cloudFile.getStopTime()
                    && selectStopTime >= cloudFile.getStartTime()) {
                // The selection overlaps the file (touching ends count), so its clamped length
                // decides whether sharing may go on.
                if (isSelectionTooShort()) {
                    new EZDialog.Builder(context)
                            .setMessage(R.string.playback_share_min_tip)
                            .setPositiveButton(R.string.certain, null)
                            .show();
                    return;
                }

                // Clamps the selection to the file so the shared copy never reaches outside the
                // recording.
                selectStartTime = (selectStartTime < cloudFile.getStartTime() ? cloudFile.getStartTime()
                        : selectStartTime);
                selectStopTime = (selectStopTime > cloudFile.getStopTime() ? cloudFile.getStopTime()
                        : selectStopTime);

                //残片视频分享
                long shareTime = selectStopTime - selectStartTime;
                long totalTime = cloudFile.getStopTime() - cloudFile.getStartTime();
                CloudFile shareFile = new CloudFile();
                shareFile.copy(cloudFile);
                // File size is scaled by the share of duration, e.g. a 120 s file of 60 MB shared
                // for 30 s gives 60 × 30 / 120 = 15 MB.
                long shareSize = cloudFile.getFileSize() * shareTime / totalTime;

                shareFile.setFileSize(shareSize);
                shareFile.setStartTime(selectStartTime);
                shareFile.setStartTimeStr(EZDateFormat.format("yyyy-MM-dd HH:mm:ss", selectStartTime));
                shareFile.setStopTime(selectStopTime);
                shareFile.setStopTimeStr(EZDateFormat.format("yyyy-MM-dd HH:mm:ss", selectStopTime));

                if (shareInterface != null) {
                    // The context is cast to Activity, so the plugin must be built with an
                    // Activity for sharing to open the dialog.
                    ShareDownloadDialog alertDialog = new ShareDownloadDialog((Activity) context, shareInterface.getPlayDataInfo(), shareEnum, shareRatio);
                    alertDialog.show();
                    alertDialog.startDownloadVideo(shareFile);
                }
            } else {
                // A selection wholly outside the file gets the same dialog as
                // showInvalidScopeDialog.
                new EZDialog.Builder(context)
                        .setMessage(R.string.playback_selected_scpoe_null)
                        .setPositiveButton(R.string.certain, null)
                        .show();
            }
        }
    }


    public void setListener(ShareBussinessInterface shareInterface) {
        this.shareInterface = shareInterface;
    }

    public void updateWindowSize() {
        // The panel height is 264 dp in pixels plus the navigation bar height, passed to the
        // listener when one is set.
        int heightSize = CommonUtils.dip2px(context, 264);
        heightSize += LocalInfo.getInstance().getNavigationBarHeight();
        if (shareInterface != null) {
            shareInterface.updateWindowSize(heightSize);
        }

    }

    /**
     * Returns the OSD time only when it lies strictly between the selection ends; otherwise it
     * returns the selection start.
     */
    public long getCurrentTime() {
        if (osdTime > selectStartTime && osdTime < selectStopTime) {
            return osdTime;
        }
        return selectStartTime;
    }

    public long getSelectStartTime() {
        return selectStartTime;
    }

    public long getSelectStopTime() {
        return selectStopTime;
    }

    /**
     * Reports false during a drag; otherwise reports whether the selection and the file interval
     * intersect, with touching ends counted as overlap.
     */
    public boolean hasOverlap() {
        if (dragging) {
            return false;
        }

        if (selectStartTime <= cloudFile.getStopTime() && selectStopTime >= cloudFile.getStartTime()) {
            return true;
        }
        return false;

    }


    public void setTitle(String title) {

    }

    /**
     * Enables sharing and hands a one-file list, built from a copy of the CloudFile, both to the
     * time bar and to a RemoteFileSearch passed to the listener.
     */
    public final void displayCloudVideo() {
        shareButton.setEnabled(true);
        List<CloudFile> fileList = new ArrayList<>();
        CloudFile cloudFile = new CloudFile();
        cloudFile.copy(this.cloudFile);
        fileList.add(cloudFile);
        viewHolder.mHistoryTimeBar.setCloudFile(fileList);
        // Posted so it runs after the cut bar is laid out, when scrolling and position lookups can
        // take effect.
        viewHolder.mHistoryTimeCutBar.post(new Runnable() {
            public void run() {

                LogUtil.e("displayCloudVideo", EZDateFormat
                        .format("yyyy-MM-dd HH:mm:ss", playbackStartTime));
                //默认时间砝码开始时间从30s开始
                scrollTimeBar(playbackStartTime + 30 * 1000, false);
                viewHolder.indicator.setOffX(viewHolder.mHistoryTimeBar.getOffxPosition(viewHolder.mHistoryTimeCutBar.getCutStartTime()));
                selectStartTime = viewHolder.mHistoryTimeCutBar.getCutStartTime();
                selectStopTime = viewHolder.mHistoryTimeCutBar.getCutEndTime();
            }
        });

        // The search is built already marked done, on the day of playbackStartTime, so it holds
        // just this file.
        RemoteFileSearch mSearch = new RemoteFileSearch();
        mSearch.setCloudFiles(fileList);
        mSearch.setSearchDone(true);
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(new Date(playbackStartTime));
        mSearch.setCurrentDate(currentCalendar);
        if (null != this.shareInterface) {
            shareInterface.setRemoteFileSearch(mSearch);
        }
    }

    /**
     * Needs viewHolder from createControlView; it links the cut bar to the time bar before
     * displayCloudVideo reads the cut edges.
     */
    public void initTimeBars() {
        viewHolder.mHistoryTimeBar.setSupportDoublePointer(false);
        viewHolder.mHistoryTimeBar.setOnScrollListener(scrollListener);
        // The 30 s value passed here is a setting of the cut bar, separate from the 60 s maximum
        // the view holder sets.
        viewHolder.mHistoryTimeCutBar.setHistoryTimeBar(viewHolder.mHistoryTimeBar, 30 * 1000);
        viewHolder.mHistoryTimeCutBar.setOnHistoryCutListener(historyBarListener);
        viewHolder.mHistoryTimeBar.setCurrentDate(EZDateFormat.format("yyyy/MM/dd",
                playbackStartTime));

        updateWindowSize();

        PlaybackCallback callback = new PlaybackCallback() {

            @Override
            public void onPlaybackSuccess(float currentRatio) {
                super.onPlaybackSuccess(currentRatio);
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 1000);
                viewHolder.indicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlaybackStart(int cost) {
                super.onPlaybackStart(cost);
                updateWindowSize();
                viewHolder.indicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlaybackFailed(int errorCode) {
                super.onPlaybackFailed(errorCode);
                handler.removeMessages(1);
                viewHolder.indicator.setVisibility(View.GONE);
            }

            @Override
            public void onPauseSuccess() {
                super.onPauseSuccess();
                handler.removeMessages(1);
                viewHolder.indicator.setVisibility(View.GONE);
            }

            @Override
            public void onResumeSuccess() {
                super.onResumeSuccess();
                handler.sendEmptyMessageDelayed(1, 500);
                viewHolder.indicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBackPasswordError() {
                super.onBackPasswordError();
                viewHolder.indicator.setVisibility(View.GONE);
            }

            @Override
            public void onPlaybackStop() {
                super.onPlaybackStop();
                handler.removeMessages(1);
                viewHolder.indicator.setVisibility(View.GONE);
            }

            @Override
            public void onPlaybackFinish(Calendar calendar) {
                super.onPlaybackFinish(calendar);
                updateWindowSize();
                viewHolder.indicator.setVisibility(View.GONE);
            }
        };
        displayCloudVideo();
    }

    /**
     * Smooth scrolling animates the time bar; otherwise it jumps to the time at once.
     */
    public final void scrollTimeBar(long time, boolean smooth) {
        LogUtil.d(TAG, "scrollTimeBar  " + time);
        if (smooth) {
            viewHolder.mHistoryTimeBar.smoothScrollTimeTo(time);
        } else {
            viewHolder.mHistoryTimeBar.scrollTimeTo(time);
        }
    }

    /**
     * Static, holding the plugin weakly, so a pending message neither leaks the plugin nor runs
     * once it is collected.
     */
    public static class ShareHandler extends Handler {
        public WeakReference<ShareBusinessPlugin> mPlugin;

        private ShareHandler(ShareBusinessPlugin page) {
            this.mPlugin = new WeakReference<>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            ShareBusinessPlugin plugin = mPlugin.get();
            if (plugin == null) {
                return;
            }
            // Message 1 is the only message handled; it runs one updatePlayTime pass, which
            // schedules the next.
            switch (msg.what) {
                case 1:
                    plugin.updatePlayTime();
                    break;
                default:
                    break;
            }
        }
    }
}
