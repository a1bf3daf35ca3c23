/*
 * Plays recorded video (device-stored files, cloud files and cloud-space files) through one
 * EZMediaPlayer at a time and reports progress to the UI through Handler messages. startPlay
 * builds an InitParam in createEZMediaPlayer, adds cloud server data and the decryption key, waits
 * for a surface, then constructs the player, attaches the listeners from initListeners and starts
 * it. Player errors go to handlePlayFail, which picks one bounded retry (next file, token, ticket,
 * VTM refresh, relogin, LAN channel) or ends in sendPlayFailMsg; completion moves through
 * mFileList and mCloudFileList via playNextFile and checkPlayNextFile. Fields are shared between
 * the caller and pool threads, and setAbort's mStopStatus makes queued work return early. Callers
 * set camera info, files, handler and surface first, and stopPlay must run and mMediaPlayer be
 * cleared before another start.
 */
package com.videogo.remoteplayback;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.bumptech.glide.Glide;
import com.ez.player.EZFECMediaPlayer;
import com.ez.player.EZMediaPlayer;
import com.ez.stream.InitParam;
import com.ez.stream.VideoStreamInfo;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.camera.CameraInfo;
import com.videogo.camera.CameraInfoEx;
import com.videogo.constant.Config;
import com.videogo.constant.Constant;
import com.videogo.data.cloud.CloudRepository;
import com.videogo.data.datasource.PlayerDeviceRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.BaseException;
import com.videogo.exception.EZStreamClientException;
import com.videogo.exception.HCNetSDKException;
import com.videogo.exception.InnerException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.fecplay.IFecMediaPlayer;
import com.videogo.local.DatabaseUtil;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.TicketInfo;
import com.videogo.model.v3.device.VTMInfo;
import com.videogo.player.PlayerTokenHelper;
import com.videogo.player.StreamClientManager;
import com.videogo.report.playback.PlayBackReportInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.BitmapUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.EZDateFormat;
import com.videogo.util.FileUtil;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.PlayUtils;
import com.videogo.util.ThreadManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * IMediaPlayback implementation for recorded playback; each instance keeps its retry flags and
 * stop flag for its whole life, so a new playback session normally needs a new instance.
 */
public class MediaPlayback implements IMediaPlayback {
    private static final String TAG = "MediaPlayback";
    /**
     * When true and Config.LOGGING is on, setPlayerListeners opens a dump file and stream data of
     * types 1 and 2 is appended to it on a single-thread pool.
     */
    public static boolean sSaveStreamData;
    /**
     * Client play type computed in handlePlaySuccess by getClientPlayType; not the same field as
     * mPlaybackType, which selects how the stream is opened.
     */
    public int mPlayBackType;
    /**
     * Width and height only change through setVideoSize, which ignores zero, so the last non-zero
     * size survives a player that reports 0.
     */
    public int mVideoWidth;
    public int mVideoHeight;
    /**
     * Stream type, together with mPlaybackType and mVideoType, is kept from the last startPlay so
     * restartPlay and playNextFile can repeat the same call.
     */
    public int mStreamType;
    public int mVideoType;
    /**
     * The four listeners are created once in the constructor and attached again to every new
     * player by setPlayerListeners.
     */
    public EZMediaPlayer.OnErrorListener mOnErrorListener;
    public EZMediaPlayer.OnInfoListener mOnInfoListener;
    public EZMediaPlayer.OnCompletionListener mOnCompletionListener;
    public EZMediaPlayer.OnStreamDataListener mOnStreamDataListener;
    /**
     * Mode chosen by the caller: 3 and 4 take the device-login branch in createEZMediaPlayer, 2
     * gets a 10 second timeout instead of 30, 1 enables file ids in getFileId, and 4 also earns
     * one restart in sendPlayFailMsg.
     */
    public int mPlayBackMode = 0;
    public Context mContext = null;
    /**
     * Lists walked to find the next file; the index stored in each RemotePlayBackFile is a
     * position in one of these lists.
     */
    public List<RemoteFileInfo> mFileList = null;
    public List<CloudFile> mCloudFileList = null;
    public DeviceInfoEx mDeviceInfoEx = null;
    public CameraInfoEx mCameraInfoEx = null;
    /**
     * Segment being played; its start and stop times bound the request, and checkNextPlayFileTime
     * replaces it when moving on.
     */
    public RemotePlayBackFile mPlayBackFile = null;
    /**
     * Second device used by getSelectedDeviceInfo when mPlaybackType is neither -1 nor 0, falling
     * back to mDeviceInfoEx when null.
     */
    public DeviceInfoEx mRelatedDeviceInfoEx = null;
    /**
     * Returned by getChannelNo when the current CloudFile reports isCloud() false.
     */
    public int mRealChannelNo = -1;
    public LocalInfo mLocalInfo = null;
    public Handler mHandler = null;
    public PlayBackReportInfo mReportInfo = null;
    /**
     * Current player; startPlay refuses to run while it is non-null, and stopPlay releases it
     * without clearing it, so restartPlay and playNextFile set it to null themselves.
     */
    public EZMediaPlayer mMediaPlayer = null;
    public FileOutputStream mStreamDataOutputStream = null;
    /**
     * Holds either a SurfaceHolder or a SurfaceTexture; mSurface wraps the texture case and is
     * what setDisplayRegion passes to the player.
     */
    public Object mPlaySurface = null;
    public Surface mSurface = null;
    /**
     * One-way stop flag set by setAbort and never cleared in this class; queued tasks and
     * callbacks check it and return.
     */
    public boolean mStopStatus = false;
    /**
     * mSoundOpen is the wanted sound state that survives restarts; mSoundPlaying tracks whether
     * playSound was queued on the current player and is reset in createEZMediaPlayer.
     */
    public boolean mSoundOpen = true;
    public boolean mSoundPlaying = false;
    /**
     * Last known playback time; getOSDTime and setOsdTime update it in place and callers receive
     * copies.
     */
    public Calendar mOsdTime = null;
    /**
     * Plain key chosen by checkDeviceSecretKey or checkSecretKey; startPlay prefers it over its
     * own secretKey argument.
     */
    public String mSecretKey = null;
    /**
     * After createEZMediaPlayer at most one of these is set: mLanInitParam for a device-login
     * stream, mInitParam otherwise; the player is built from mLanInitParam when it is non-null.
     */
    public InitParam mInitParam = null;
    public InitParam mLanInitParam = null;
    /**
     * Retry guards: each of these flags lets its retry path run once per instance, and only
     * mPlayNextRetried is reset, in handlePlaySuccess.
     */
    public boolean mTokenRefreshed = false;
    public boolean mTicketRefreshed = false;
    public boolean mIsDisplay = false;
    public boolean mDeviceReloginRetried = false;
    public IFecMediaPlayer mFecMediaPlayer = null;
    public boolean mCompleted = false;
    public boolean mPlayNextRetried = false;
    public boolean mLanRetryed = false;
    public boolean mLanChannelRetried = false;
    public boolean mLoginPlayDevice = false;
    /**
     * Copied into InitParam.iPlaybackSpeed when a player is created; adjustPlaySpeed resets it to
     * PLAY_RATE_0 when the player rejects a rate.
     */
    public PlaybackSpeedEnum mPlaybackSpeed = PlaybackSpeedEnum.PLAY_RATE_0;
    public String mRecordThumbnailPath = null;
    public String mRecordFilePath = null;
    /**
     * Counts VTM refreshes; refreshVTMInfoAndPlay stops trying after 3 for the life of the
     * instance.
     */
    public int mVtmRefreshCount = 0;
    public boolean mTemperaturePip = false;
    public boolean mHighTemperatureAlarm = false;
    /**
     * -1 selects the createEZMediaPlayer() path and mDeviceInfoEx; 0 selects source 3 and
     * mDeviceInfoEx; any other value selects source 2 and the related device.
     */
    public int mPlaybackType = -1;
    /**
     * Single-thread pool so playSound and stopSound requests run in the order they were queued.
     */
    public final ThreadManager.ThreadPoolProxy mSoundThreadPool;
    /**
     * When true, completion plays the next file; otherwise completion ends playback with
     * sendPlayFinishMsg(0).
     */
    public boolean mAutoPlayNext;

    /**
     * Defaults to moving on to the next file when a file completes.
     */
    public MediaPlayback(Context context, int playBackMode) {
        this(context, playBackMode, true);
    }

    /**
     * Grabs the shared SDK and LocalInfo singletons, the sound pool and the stream-data pool that
     * onDataCallBack later looks up by the same name, then builds the listeners once.
     */
    public MediaPlayback(Context context, int playBackMode, boolean autoPlayNext) {
        this.mContext = context;
        this.mPlayBackMode = playBackMode;
        VideoGoNetSDK.getInstance();
        this.mLocalInfo = LocalInfo.getInstance();
        ThreadManager.getSinglePool("SINGLE_POOL_NAME_SAVE_STREAM_DATA");
        this.mSoundThreadPool = ThreadManager.getSinglePool("SINGLE_POOL_NAME_SET_SOUND");
        this.mReportInfo = new PlayBackReportInfo();
        this.mAutoPlayNext = autoPlayNext;
        initListeners();
    }

    private void createEZMediaPlayer() throws BaseException {
        // Resolved through mPlaybackType, which is -1 or 0 on this path when set by startPlay, so
        // this is normally mDeviceInfoEx.
        DeviceInfoEx deviceInfoEx = getSelectedDeviceInfo();
        LogUtil.debugLog(TAG,
                new StringBuilder().append(this).append(":").append(getDeviceSerial()).append("/").append(getChannelNo())
                .append(" createEZMediaPlayer mPlayBackMode:").append(this.mPlayBackMode).append(", mLanRetryed:")
                .append(this.mLanRetryed)
                .append(deviceInfoEx != null ? ", LastLoginStatus:" + deviceInfoEx.getLastLoginStatus() : "").toString());
        // Clears both params and the sound state so nothing from the previous player leaks into
        // the new one.
        this.mSoundPlaying = false;
        this.mLanInitParam = null;
        this.mInitParam = null;
        RemoteFileInfo remoteFileInfo = this.mPlayBackFile.getRemoteFileInfo();
        // The device-login branch is taken only for device files, in mode 3 or in mode 4 before
        // its LAN retry; sendPlayFailMsg sets mLanRetryed so the retry falls to the stream branch
        // below. With missing device or camera info no param is built here.
        if (remoteFileInfo != null && (this.mPlayBackMode == 3 || this.mPlayBackMode == 4 && !this.mLanRetryed)) {
            // local network playback through the device login
            if (deviceInfoEx != null && this.mCameraInfoEx != null) {
                int userId;
                // Mode 3 always logs in; mode 4 logs in only when the device's last login
                // succeeded, otherwise it starts a background checkLoginDevice and continues with
                // userId -1.
                if (this.mPlayBackMode != 3 && (this.mPlayBackMode != 4 || !deviceInfoEx.getLastLoginStatus())) {
                    if (this.mPlayBackMode == 4) {
                        checkLoginDevice();
                    }
                    userId = -1;
                } else {
                    userId = -1;
                    try {
                        // A login failure is rethrown in mode 3; in mode 4 it is logged and userId
                        // stays -1, which selects the stream param below.
                        userId = deviceInfoEx.loginPlayDevice(this, this.mPlayBackMode == 4);
                        this.mLoginPlayDevice = true;
                    } catch (HCNetSDKException e) {
                        e.printStackTrace();
                        if (this.mPlayBackMode == 3) {
                            throw e;
                        }
                    }
                }
                // Example: mode 4 with a failed or skipped login gives userId -1, so an InitParam
                // with source 2 (a device file exists) and timeout argument 30 is built instead of
                // a LAN param.
                if (this.mPlayBackMode == 4 && userId == -1) {
                    this.mInitParam = PlayUtils.getStreamInitParam(deviceInfoEx, this.mCameraInfoEx,
                            this.mPlayBackFile.getRemoteFileInfo() != null ? 2 : 3, this.mPlayBackMode != 2 ? 30 : 10);
                    this.mInitParam.iChannelNumber = getChannelNo();
                } else {
                    // LAN param built from the login id; stream type 1 when the camera's video
                    // level is 2 and 2 otherwise, which also chooses the key-frame call in
                    // makeKeyFrame.
                    this.mLanInitParam = new InitParam();
                    this.mLanInitParam.iNetSDKUserId = userId;
                    this.mLanInitParam.iStreamType = this.mCameraInfoEx.getVideoLevel() != 2 ? 2 : 1;
                    this.mLanInitParam.iStreamTimeOut = 5000;
                    this.mLanInitParam.iNetSDKChannelNumber = getLanChannelNo();
                    this.mLanInitParam.iStreamSource = 2;
                }
            }
        } else if (deviceInfoEx != null && this.mCameraInfoEx != null) {
            // Cloud files, and device files outside the login modes, use the normal stream param;
            // source 2 when a device file is present and 3 otherwise, which isCloudStream checks.
            this.mInitParam = PlayUtils.getStreamInitParam(deviceInfoEx, this.mCameraInfoEx,
                    this.mPlayBackFile.getRemoteFileInfo() != null ? 2 : 3, this.mPlayBackMode != 2 ? 30 : 10);
            this.mInitParam.iChannelNumber = getChannelNo();
        } else {
            // Without device or camera info the param is assembled locally; createInitParam turns
            // the timeout argument into milliseconds, so 30 becomes 30000.
            this.mInitParam = createInitParam(this.mPlayBackFile.getRemoteFileInfo() != null ? 2 : 3,
                    this.mPlayBackMode != 2 ? 30 : 10);
        }
        // Speed is applied only to the stream param; a LAN param gets none.
        if (this.mInitParam != null) {
            this.mInitParam.iPlaybackSpeed = this.mPlaybackSpeed.getEzPlayRate();
            LogUtil.d(TAG, "iPlaybackSpeed" + this.mPlaybackSpeed.getEzPlayRate());
        }
    }

    /**
     * Variant used when startPlay receives a playbackType other than -1: no device-login branch,
     * and playbackType 0 gives source 3 while any other value gives source 2.
     */
    private void createEZMediaPlayer(int playbackType) throws BaseException {
        LogUtil.debugLog(TAG,
                new StringBuilder().append(this).append(":").append(getDeviceSerial()).append("/").append(getChannelNo())
                .append(" createEZMediaPlayer mPlayBackMode:").append(this.mPlayBackMode).append(", mLanRetryed:")
                .append(this.mLanRetryed)
                .append(getPlayDeviceInfo() != null ? ", LastLoginStatus:" + getPlayDeviceInfo().getLastLoginStatus() : "")
                .toString());
        this.mSoundPlaying = false;
        this.mLanInitParam = null;
        this.mInitParam = null;
        // startPlay stores mPlaybackType before calling here, so this picks mDeviceInfoEx for 0
        // and the related device otherwise.
        DeviceInfoEx deviceInfoEx = getSelectedDeviceInfo();
        if (deviceInfoEx != null && this.mCameraInfoEx != null) {
            this.mInitParam = PlayUtils.getStreamInitParam(getSelectedDeviceInfo(), this.mCameraInfoEx,
                    playbackType != 0 ? 2 : 3, this.mPlayBackMode != 2 ? 30 : 10);
            this.mInitParam.iChannelNumber = getChannelNo();
        } else {
            this.mInitParam = createInitParam(playbackType != 0 ? 2 : 3, this.mPlayBackMode != 2 ? 30 : 10);
        }
        if (this.mInitParam != null) {
            this.mInitParam.iPlaybackSpeed = this.mPlaybackSpeed.getEzPlayRate();
            LogUtil.d(TAG, "iPlaybackSpeed" + this.mPlaybackSpeed.getEzPlayRate());
        }
    }

    @Override
    public boolean adjustPlaySpeed(PlaybackSpeedEnum playbackSpeed) {
        // Does nothing and returns false without a player or after abort.
        if (this.mMediaPlayer != null && !this.mStopStatus) {
            LogUtil.debugLog(TAG, "adjustPlaySpeed start:" + playbackSpeed.getPlayRateStr());
            int rate = playbackSpeed.getEzPlayRate();
            // On success the new speed is stored and message 217 carries it; on failure the speed
            // falls back to PLAY_RATE_0, 217 carries that and 218 carries false.
            if (this.mMediaPlayer.setPlaybackRate(rate)) {
                this.mPlaybackSpeed = playbackSpeed;
                LogUtil.debugLog(TAG, "adjustPlaySpeed success:" + playbackSpeed.getPlayRateStr());
                sendMessage(217, playbackSpeed);
                return true;
            }
            this.mPlaybackSpeed = PlaybackSpeedEnum.PLAY_RATE_0;
            LogUtil.debugLog(TAG, "adjustPlaySpeed fail:" + playbackSpeed.getPlayRateStr());
            sendMessage(217, PlaybackSpeedEnum.PLAY_RATE_0);
            sendMessage(218, false);
        }
        return false;
    }

    @Override
    public boolean capturePicture(String picturePath, String thumbnailPath, Resources resources, int displayWidth)
            throws BaseException {
        // Captures to picturePath and then decodes the file with Glide; submit().get() blocks the
        // calling thread until decoding ends.
        if (this.mMediaPlayer == null) {
            throw new InnerException("player is null", 400001);
        }
        try {
            File pictureFile = new File(picturePath);
            if (this.mMediaPlayer.capture(picturePath) != 0) {
                throw new InnerException("capture fail", 400001);
            }
            Bitmap bitmap = Glide.with(this.mContext).asBitmap().load(pictureFile).submit().get();
            // A thumbnail is produced only when thumbnailPath is given; startRecord passes null so
            // only the picture is written.
            if (thumbnailPath != null) {
                BitmapUtil.decodeThumbnail(bitmap, bitmap.getWidth(), bitmap.getHeight(), thumbnailPath,
                        resources, displayWidth);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            throw new InnerException("capture fail", 400001);
        }
    }

    @Override
    public boolean capturePicture(String picturePath) throws BaseException {
        // Local copy so a concurrent stopPlay swap does not change the player mid-call.
        EZMediaPlayer player = this.mMediaPlayer;
        if (player == null) {
            throw new InnerException("player is null", 400001);
        }
        try {
            // Returns false for a non-zero capture code; an exception from capture is only logged,
            // and the method then returns true.
            int ret = player.capture(picturePath);
            LogUtil.d("MediaPlaybackcapturePicture", picturePath + "   " + ret);
            if (ret != 0) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean closeSound() {
        EZMediaPlayer player = this.mMediaPlayer;
        // Acts only while playing; returns false otherwise and leaves mSoundOpen unchanged.
        if (player != null && player.isPlaying()) {
            LogUtil.debugLog(TAG, "stopSound");
            // stopSound is queued only if playSound was queued for this player; the task rechecks
            // player state because it runs later on the sound pool.
            if (this.mSoundPlaying) {
                this.mSoundThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (MediaPlayback.this.mMediaPlayer != null && MediaPlayback.this.mMediaPlayer.isPlaying()
                                && !MediaPlayback.this.mStopStatus) {
                            MediaPlayback.this.mMediaPlayer.stopSound();
                        }
                    }
                });
                this.mSoundPlaying = false;
            }
            // Clearing mSoundOpen keeps MEDIA_INFO_PLAY_PREPARED from reopening sound on the next
            // player.
            this.mSoundOpen = false;
            return true;
        }
        return false;
    }

    /**
     * Channel used for device login; mLanChannelRetried, set by handlePlayFail on 330004 before a
     * restart, is passed through so the second attempt asks with the flag set.
     */
    public int getLanChannelNo() {
        return getPlayDeviceInfo() != null
                ? getPlayDeviceInfo().getLanChannelNo(getChannelNo(), this.mLanChannelRetried) : getChannelNo();
    }

    @Override
    public Calendar getOSDTime() {
        EZMediaPlayer player = this.mMediaPlayer;
        if (player == null) {
            return null;
        }
        // When the player has no OSD time the cached mOsdTime is reused; null only if neither
        // exists.
        EZMediaPlayer.EZOSDTime ezOsdTime = player.getOSDTime();
        if (ezOsdTime == null && this.mOsdTime == null) {
            return null;
        }
        if (this.mOsdTime == null) {
            this.mOsdTime = Calendar.getInstance();
        }
        if (ezOsdTime != null) {
            // Player months start at 1 and Calendar months at 0, so an OSD month of 3 becomes
            // Calendar month 2.
            this.mOsdTime.set(ezOsdTime.year, ezOsdTime.month - 1, ezOsdTime.day, ezOsdTime.hour,
                    ezOsdTime.min, ezOsdTime.sec);
        }
        // Returns a copy so callers such as getCurrentPlayTime can add offsets without touching
        // the cache.
        Calendar osdTime = Calendar.getInstance();
        osdTime.setTimeInMillis(this.mOsdTime.getTimeInMillis());
        return osdTime;
    }

    @Override
    public Bitmap getPicture() throws BaseException {
        if (this.mMediaPlayer == null) {
            throw new InnerException("player is null", 400001);
        }
        // Captures into one fixed temp file that each call overwrites; null on a non-zero capture
        // code or a decode failure.
        String picturePath = LocalInfo.getFilePath() + "/Capture/Temp";
        File pictureFile = new File(picturePath);
        if (this.mMediaPlayer.capture(picturePath) != 0) {
            return null;
        }
        Bitmap bitmap;
        try {
            bitmap = Glide.with(this.mContext).asBitmap().load(pictureFile).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    @Override
    public PlayBackReportInfo getPlayBackReportInfo() {
        return this.mReportInfo;
    }

    @Override
    public int getPlayBackType() {
        return this.mPlayBackType;
    }

    @Override
    public String getPlayInfo() {
        if (getSelectedDeviceInfo() != null && this.mCameraInfoEx != null) {
            // Diagnostic text of serial/channel, net type, a fixed label and the play type string;
            // empty when device or camera info is missing.
            return this.mCameraInfoEx.getDeviceID() + "/" + getChannelNo() + "|" + getSelectedDeviceInfo().getNetType()
                    + " \u53d6\u6d41\u65b9\u5f0f\uff1a" + getPlayTypeString();
        }
        return "";
    }

    @Override
    public Object getPlaySurface() {
        return this.mPlaySurface;
    }

    @Override
    public int getStatus() {
        EZMediaPlayer player = this.mMediaPlayer;
        // 0 without a player or when neither paused nor playing, 2 when paused, 1 when playing;
        // pause is checked first.
        int status = 0;
        if (player == null) {
            return 0;
        }
        if (player.isPlaybackPaused()) {
            status = 2;
        } else if (this.mMediaPlayer.isPlaying()) {
            status = 1;
        }
        return status;
    }

    /**
     * Zero offset, so getCurrentPlayTime and isOSDTimeFinish use the stop time without adjustment.
     */
    @Override
    public int getStopTimeOffset() {
        return 0;
    }

    @Override
    public long getStreamFlow() {
        EZMediaPlayer player = this.mMediaPlayer;
        // 0 when no player exists.
        return player != null ? player.getStreamFlow() : 0L;
    }

    @Override
    public boolean isSoundOpen() {
        return this.mSoundOpen;
    }

    @Override
    public boolean isSurfaceValid() {
        // Only SurfaceTexture and SurfaceHolder can be valid; any other object, or null, is not.
        Object playSurface = getPlaySurface();
        if (playSurface == null) {
            return false;
        }
        Surface surface = null;
        if (playSurface instanceof SurfaceTexture) {
            // A temporary Surface is built only to test the texture and released at once so it
            // does not hold the texture.
            Surface textureSurface = new Surface((SurfaceTexture) playSurface);
            boolean valid = textureSurface.isValid();
            textureSurface.release();
            if (valid) {
                return true;
            }
        } else if (playSurface instanceof SurfaceHolder) {
            surface = ((SurfaceHolder) playSurface).getSurface();
        }
        if (surface != null && surface.isValid()) {
            return true;
        }
        LogUtil.debugLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo() + " is not valid");
        return false;
    }

    @Override
    public boolean openSound() {
        EZMediaPlayer player = this.mMediaPlayer;
        // Queues playSound on the sound pool; both flags are set at once, before the task runs,
        // and the task rechecks player state.
        if (player != null && player.isPlaying() && !this.mStopStatus) {
            this.mSoundThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    if (MediaPlayback.this.mMediaPlayer != null && MediaPlayback.this.mMediaPlayer.isPlaying()
                            && !MediaPlayback.this.mStopStatus) {
                        MediaPlayback.this.mMediaPlayer.playSound();
                        LogUtil.d(TAG, "openSound");
                    }
                }
            });
            this.mSoundPlaying = true;
            LogUtil.debugLog(TAG, "openSound playSound:");
            this.mSoundOpen = true;
            return true;
        }
        // Returns false without a running player, which is why onInfo calls this again at
        // MEDIA_INFO_PLAY_PREPARED.
        return false;
    }

    @Override
    public synchronized void pausePlay() throws BaseException {
        if (this.mMediaPlayer == null) {
            throw new InnerException("player is null", 400001);
        }
        if (this.mStopStatus) {
            return;
        }
        // The OSD time is read only for the log line.
        Calendar osdTime = getOSDTime();
        // Cloud streams (source 3) use the cloud call and throw on a non-zero code; device streams
        // use pausePlayback, whose result is not checked.
        if (isCloudStream()) {
            LogUtil.infoLog(TAG,
                    new StringBuilder().append(this).append(":").append(getDeviceSerial()).append("/")
                    .append(getChannelNo()).append(" pauseCloudPlayback:")
                    .append(osdTime != null ? osdTime.toString() : "end").toString());
            int ret = this.mMediaPlayer.pauseCloudPlayback();
            if (ret != 0) {
                throw new EZStreamClientException("pauseCloudPlayback fail", EZStreamClientException.convertErrorCode(ret));
            }
        } else {
            LogUtil.infoLog(TAG,
                    new StringBuilder().append(this).append(":").append(getDeviceSerial()).append("/")
                    .append(getChannelNo()).append(" pausePlay:")
                    .append(osdTime != null ? osdTime.toString() : "end").toString());
            this.mMediaPlayer.pausePlayback();
        }
    }

    @Override
    public void refreshPlay() {
        EZMediaPlayer player = this.mMediaPlayer;
        if (player != null) {
            player.refreshPlay();
        }
    }

    @Override
    public synchronized void resumePlay() throws BaseException {
        if (this.mMediaPlayer == null) {
            throw new InnerException("player is null", 400001);
        }
        if (this.mStopStatus) {
            return;
        }
        // Same split as pausePlay: cloud streams resume with the checked cloud call, others with
        // resumePlayback.
        if (isCloudStream()) {
            LogUtil.infoLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo() + " resumeCloudPlayback");
            int ret = this.mMediaPlayer.resumeCloudPlayback();
            if (ret != 0) {
                throw new EZStreamClientException("resumeCloudPlayback fail", EZStreamClientException.convertErrorCode(ret));
            }
        } else {
            LogUtil.infoLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo() + " resumePlay");
            this.mMediaPlayer.resumePlayback();
        }
    }

    @Override
    public int searchCloudFileInfo(CloudFile cloudFile, String deviceSerial, int channelNo) {
        LogUtil.d("MediaPlayback  searchCloudFileInfo", deviceSerial + "/" + channelNo);
        // Up to two attempts; each VideoGoNetSDKException counts one, and abort ends the loop
        // early with no result.
        int retry = 0;
        List<CloudFile> resultList;
        while (true) {
            if (retry >= 2 || this.mStopStatus) {
                resultList = null;
                break;
            }
            try {
                List<CloudFile> requestList = new ArrayList<>();
                requestList.add(cloudFile);
                // Blocking request for details of this one file; a successful call leaves the loop
                // through the break below.
                resultList = CloudRepository.getCloudVideoDetail(deviceSerial, channelNo, requestList).get();
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                LogUtil.d("MediaPlayback  searchCloudFileInfo", e.getResultDes() + "  " + e.getErrorCode());
                retry++;
                continue;
            }
            break;
        }
        // The first result is copied into the caller's cloudFile, so the caller sees the filled
        // stream URL; 0 on success, -1 when nothing came back.
        if (resultList != null && resultList.size() > 0) {
            cloudFile.copy(resultList.get(0));
            return 0;
        }
        return -1;
    }

    @Override
    public void seekCloudPlayback(Calendar seekTime) throws BaseException {
        EZMediaPlayer player = this.mMediaPlayer;
        if (player == null) {
            throw new InnerException("player is null", 400001);
        }
        if (this.mStopStatus) {
            return;
        }
        // Throws when the player rejects the seek; on success the seek time becomes the cached OSD
        // time so getCurrentPlayTime reflects it before the player reports frames.
        int ret = player.seekCloudPlayback(RemoteListUtil.converTime(seekTime));
        LogUtil.infoLog(TAG,
                this + ":" + getDeviceSerial() + "/" + getChannelNo() + " seekCloudPlayback:" + seekTime + ",ret:" + ret);
        if (ret != 0) {
            throw new EZStreamClientException("seekCloudPlayback fail", EZStreamClientException.convertErrorCode(ret));
        }
        setOsdTime(seekTime);
    }

    @Override
    public void setAbort() {
        // Sets the one-way stop flag and passes the abort to the FEC player; the player itself
        // keeps running until stopPlay.
        this.mStopStatus = true;
        IFecMediaPlayer fecMediaPlayer = this.mFecMediaPlayer;
        if (fecMediaPlayer != null) {
            fecMediaPlayer.setAbort();
        }
    }

    @Override
    public void setCameraInfo(DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx, int realChannelNo,
            DeviceInfoEx relatedDeviceInfoEx) {
        // Ignored unless both are non-null, leaving earlier values in place.
        if (deviceInfoEx != null && cameraInfoEx != null) {
            this.mDeviceInfoEx = deviceInfoEx;
            this.mCameraInfoEx = cameraInfoEx;
            this.mRealChannelNo = realChannelNo;
            this.mRelatedDeviceInfoEx = relatedDeviceInfoEx;
            // Report fields use getSelectedDeviceInfo, which depends on mPlaybackType at this
            // moment, normally still -1 before startPlay, giving mDeviceInfoEx.
            this.mReportInfo.deviceNatType = getSelectedDeviceInfo().getNetType();
            this.mReportInfo.deviceSN = this.mCameraInfoEx.getDeviceID();
            this.mReportInfo.deviceChannel = getChannelNo();
        }
    }

    @Override
    public boolean setDisplayRegion(boolean enable, RectF originalRect, RectF currentRect) throws BaseException {
        EZMediaPlayer player = this.mMediaPlayer;
        // Works only while playing; disabling passes -1 for all four edges to clear the region.
        if (player != null && player.isPlaying()) {
            if (!enable) {
                return this.mMediaPlayer.setDisplayRegion(0, this.mSurface, -1L, -1L, -1L, -1L);
            }
            if (originalRect == null || currentRect == null) {
                throw new InnerException("original/current is null", 400001);
            }
            // Maps the zoomed view back to video pixels. Example: 1920x1080 video, original
            // 1000x500 at (0,0), current 2000x1000 at (-500,-250): width 960, left 480, top 270,
            // giving region (480,270,1440,810).
            int videoWidth = this.mMediaPlayer.getVideoWidth();
            int videoHeight = this.mMediaPlayer.getVideoHeight();
            double originalWidth = originalRect.width();
            double currentWidth = currentRect.width();
            double originalHeight = originalRect.height();
            double currentHeight = currentRect.height();
            float regionWidth = (float) (originalWidth * 1.0 / currentWidth) * videoWidth;
            double offsetX = videoWidth * Math.abs(currentRect.left - originalRect.left);
            float regionLeft = (float) (offsetX * 1.0 / currentRect.width());
            double offsetY = videoHeight * Math.abs(currentRect.top - originalRect.top);
            float regionTop = (float) (offsetY * 1.0 / currentRect.height());
            Rect videoRect = new Rect();
            videoRect.left = 0;
            videoRect.top = 0;
            videoRect.right = videoWidth;
            videoRect.bottom = videoHeight;
            Rect regionRect = new Rect();
            regionRect.left = (int) regionLeft;
            regionRect.top = (int) regionTop;
            regionRect.right = (int) (regionWidth + regionLeft);
            regionRect.bottom = (int) ((float) (originalHeight * 1.0 / currentHeight) * videoHeight + regionTop);
            // The region is adjusted by PlayUtils.judgeRect against the full video rect before
            // being sent; mSurface is set only by setPlaySurfaceEx.
            PlayUtils.judgeRect(videoRect, regionRect);
            return this.mMediaPlayer.setDisplayRegion(0, this.mSurface, regionRect.left, regionRect.top,
                    regionRect.right, regionRect.bottom);
        }
        return false;
    }

    @Override
    public void setFECMediaPlayer(IFecMediaPlayer fecMediaPlayer) {
        this.mFecMediaPlayer = fecMediaPlayer;
    }

    @Override
    public void setFileInfo(RemotePlayBackFile playBackFile, List<RemoteFileInfo> fileList,
            List<CloudFile> cloudFileList) {
        // References are stored as given, so the lists must stay alive and ordered while playback
        // walks them.
        this.mPlayBackFile = playBackFile;
        this.mFileList = fileList;
        this.mCloudFileList = cloudFileList;
    }

    @Override
    public void setHandler(Handler handler) {
        // With no handler every sendMessage call logs and drops the message.
        this.mHandler = handler;
    }

    @Override
    public void setHighTemperatureAlarm(Boolean enable) {
        // A null argument throws NullPointerException on unboxing. Only enabling, with a displayed
        // player, queues setIntelData(1); handlePlaySuccess reapplies the stored value after each
        // start.
        this.mHighTemperatureAlarm = enable;
        if (this.mMediaPlayer != null && !this.mStopStatus && enable && this.mIsDisplay) {
            ThreadManager.getPlayPool().execute(new Runnable() {
                @Override
                public void run() {
                    if (MediaPlayback.this.mMediaPlayer != null && !MediaPlayback.this.mStopStatus) {
                        MediaPlayback.this.mMediaPlayer.setIntelData(1);
                    }
                }
            });
        }
    }

    @Override
    public void setPlaySurface(SurfaceHolder surfaceHolder) {
        // The FEC player gets the surface first; with no player only the field is stored, and
        // startPlay attaches it later.
        IFecMediaPlayer fecMediaPlayer = this.mFecMediaPlayer;
        if (fecMediaPlayer != null) {
            fecMediaPlayer.setPlaySurface(surfaceHolder);
        }
        this.mPlaySurface = surfaceHolder;
        if (this.mMediaPlayer == null) {
            return;
        }
        // After abort the player is detached from the surface instead of attached.
        setDisplay(this.mStopStatus ? null : surfaceHolder);
        LogUtil.infoLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo() + " setPlaySurface done");
    }

    @Override
    public void setPlaySurfaceEx(SurfaceTexture surfaceTexture) {
        IFecMediaPlayer fecMediaPlayer = this.mFecMediaPlayer;
        if (fecMediaPlayer != null) {
            fecMediaPlayer.setPlaySurface(surfaceTexture);
        }
        this.mPlaySurface = surfaceTexture;
        // The old wrapper is released before replacing it; mSurface stays null when the texture is
        // null.
        if (this.mSurface != null) {
            this.mSurface.release();
        }
        if (this.mPlaySurface == null) {
            this.mSurface = null;
        } else {
            this.mSurface = new Surface(surfaceTexture);
        }
        if (this.mMediaPlayer == null) {
            return;
        }
        setDisplay(this.mStopStatus ? null : surfaceTexture);
        LogUtil.infoLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo() + " setPlaySurface done");
    }

    @Override
    public void setPlaybackSpeed(PlaybackSpeedEnum playbackSpeed) {
        // Takes effect only when the next player is created; adjustPlaySpeed changes a running
        // player.
        this.mPlaybackSpeed = playbackSpeed;
    }

    @Override
    public void setSoundOpen(boolean soundOpen) {
        this.mSoundOpen = soundOpen;
    }

    @Override
    public void setStartTime() {
        this.mReportInfo.setStartTime(System.currentTimeMillis());
    }

    @Override
    public void setSurfaceSize(int width, int height) {
        IFecMediaPlayer fecMediaPlayer = this.mFecMediaPlayer;
        if (fecMediaPlayer != null) {
            fecMediaPlayer.setSurfaceSize(width, height);
        }
    }

    @Override
    public void setTemperaturePip(Boolean enable) {
        // A null argument throws on unboxing. Only enabling with a displayed player queues the
        // call, and the task reads mTemperaturePip when it runs.
        this.mTemperaturePip = enable;
        if (this.mMediaPlayer != null && !this.mStopStatus && enable && this.mIsDisplay) {
            ThreadManager.getPlayPool().execute(new Runnable() {
                @Override
                public void run() {
                    if (MediaPlayback.this.mMediaPlayer != null && !MediaPlayback.this.mStopStatus) {
                        MediaPlayback.this.mMediaPlayer.setSubWindow(MediaPlayback.this.mTemperaturePip ? 1 : 0);
                    }
                }
            });
        }
    }

    @Override
    public void setTraceId(String traceId) {
        // Null becomes an empty trace id.
        this.mReportInfo.traceId = traceId == null ? "" : traceId;
    }

    @Override
    public synchronized void startPlay(int streamType) throws BaseException {
        // Goes through the four-argument form with playbackType -1, the createEZMediaPlayer()
        // path.
        startPlay(null, streamType);
    }

    @Override
    public synchronized void startPlay(String secretKey, int streamType) throws BaseException {
        startPlay(secretKey, streamType, -1, -1);
    }

    @Override
    public synchronized void startPlay(String secretKey, int channelNumber, int startTime) throws BaseException {
    }

    @Override
    public synchronized void startPlay(String secretKey, int streamType, int playbackType,
            int videoType) throws BaseException {
        LogUtil.debugLog(TAG, "startPlay. streamType " + streamType + ", playbackType " + playbackType
                + ", videoType " + videoType);
        // Stored first so restartPlay and playNextFile can repeat this call even when it fails
        // below.
        this.mStreamType = streamType;
        this.mPlaybackType = playbackType;
        this.mVideoType = videoType;
        // Thrown when no file is set and also when a player already exists, so stopPlay and
        // clearing mMediaPlayer must come before a second start.
        if (this.mPlayBackFile == null || this.mMediaPlayer != null) {
            throw new InnerException("player is null", 400001);
        }
        if (this.mStopStatus) {
            LogUtil.debugLog(TAG, "startPlay. mStopStatus is true");
            return;
        }
        this.mReportInfo.playbackType = playbackType;
        this.mReportInfo.setStartTime(System.currentTimeMillis());
        LogUtil.infoLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo() + " startPlay start time:"
                + DateTimeUtil.getNowTime("HH:mm:ss:SSS"));
        // Message 215 is posted before any param work.
        sendMessage(215, 0);
        if (playbackType == -1) {
            LogUtil.debugLog(TAG, "startPlay. createEZMediaPlayer");
            createEZMediaPlayer();
        } else {
            LogUtil.debugLog(TAG, "startPlay. createEZMediaPlayer playbackType " + playbackType);
            createEZMediaPlayer(playbackType);
        }
        // initCloudServerParam may call a blocking search and sets iVideoType from the cloud file,
        // but the caller's videoType written next overrides it.
        initCloudServerParam();
        if (this.mInitParam != null) {
            this.mInitParam.iVideoType = videoType;
        }
        if (playbackType == -1) {
            // The key check runs only for stream params; a failed check has already posted 207, so
            // this returns quietly. The secretKey argument is used only when no device info
            // exists.
            if (this.mInitParam != null && (getRelatedOrDefaultDeviceInfo() != null
                    ? !checkDeviceSecretKey(getRelatedOrDefaultDeviceInfo()) : !checkSecretKey(secretKey))) {
                LogUtil.debugLog(TAG, "startPlay. param error");
                return;
            }
        } else if (this.mInitParam != null && (getPlayDeviceInfo() != null
                ? !checkDeviceSecretKey(getPlayDeviceInfo()) : !checkSecretKey(secretKey))) {
            LogUtil.debugLog(TAG, "startPlay. param error");
            return;
        }
        // Waits up to about 10 seconds for the surface, then fails with 400041.
        if (!isSurfaceValid()) {
            waitForSurface();
            if (!isSurfaceValid()) {
                throw new InnerException("surface is null", 400041);
            }
        }
        // Abort is checked again because the surface wait can end on setAbort.
        if (this.mStopStatus) {
            LogUtil.debugLog(TAG, "startPlay. mStopStatus is true");
            return;
        }
        String startTime = RemoteListUtil.converTime(this.mPlayBackFile.getStartTime());
        String stopTime;
        // LAN playback stops at the device file's own end; other paths use the requested stop
        // time, which can span several files.
        if (this.mLanInitParam != null && this.mPlayBackFile.getRemoteFileInfo() != null) {
            stopTime = RemoteListUtil.converTime(this.mPlayBackFile.getRemoteFileInfo().getStopTime());
        } else {
            stopTime = RemoteListUtil.converTime(this.mPlayBackFile.getStopTime());
        }
        if (this.mLanInitParam != null) {
            this.mLanInitParam.szStartTime = startTime;
            this.mLanInitParam.szStopTime = stopTime;
            LogUtil.debugLog(TAG, this + ":setDataSource:" + JsonUtils.toJson(this.mLanInitParam));
        } else if (this.mInitParam != null) {
            this.mInitParam.szStartTime = startTime;
            this.mInitParam.szStopTime = stopTime;
            this.mInitParam.szFileID = getFileId();
            this.mInitParam.iStreamType = streamType;
            LogUtil.d(TAG, "iStreamType:" + streamType);
            LogUtil.debugLog(TAG, this + ":setDataSource:" + JsonUtils.toJson(this.mInitParam));
        }
        LogUtil.debugLog(TAG, this + ":startTime:" + startTime + ", stopTime:" + stopTime);
        // Seeds the cached OSD time so getCurrentPlayTime has a value before the first frame.
        setOsdTime(this.mPlayBackFile.getStartTime());
        if (this.mStopStatus) {
            return;
        }
        // With a FEC wrapper the player is built as an EZFECMediaPlayer and handed to the wrapper
        // with mode 2.
        if (this.mFecMediaPlayer != null) {
            EZFECMediaPlayer fecPlayer = new EZFECMediaPlayer(
                    StreamClientManager.getInstance().getEZStreamClientManager(),
                    this.mLanInitParam == null ? this.mInitParam : this.mLanInitParam);
            this.mMediaPlayer = fecPlayer;
            this.mFecMediaPlayer.setFecMediaPlayer(fecPlayer, 2);
        } else {
            this.mMediaPlayer = new EZMediaPlayer(StreamClientManager.getInstance().getEZStreamClientManager(),
                    this.mLanInitParam == null ? this.mInitParam : this.mLanInitParam);
        }
        // A key chosen by the check methods wins over the argument; with neither, no key is set.
        if (!TextUtils.isEmpty(this.mSecretKey)) {
            this.mMediaPlayer.setSecretKey(this.mSecretKey);
        } else if (!TextUtils.isEmpty(secretKey)) {
            this.mMediaPlayer.setSecretKey(secretKey);
        }
        // Surface and listeners are attached before start so the first frames and callbacks are
        // not missed.
        setDisplay(getPlaySurface());
        setPlayerListeners();
        LogUtil.debugLog(TAG, "startPlay. start begin");
        this.mMediaPlayer.start();
        LogUtil.debugLog(TAG, "startPlay. start end");
        // Asks the device for a key frame on LAN streams; it does nothing for stream params.
        makeKeyFrame();
        LogUtil.infoLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo() + " startPlay done");
    }

    @Override
    public synchronized void startRecord(String recordFilePath, String thumbnailPath, Resources resources,
            int displayWidth) throws BaseException {
        // Throws when there is no player or a recording is already running; ignored after abort.
        if (this.mMediaPlayer == null || this.mMediaPlayer.isRecording()) {
            throw new InnerException("is recording", 400001);
        }
        if (this.mStopStatus) {
            return;
        }
        // The snapshot is written to thumbnailPath; a capture failure throws here and recording
        // never starts.
        capturePicture(thumbnailPath, null, resources, displayWidth);
        this.mMediaPlayer.startRecordingEx(recordFilePath);
        // Paths are kept for stopRecord, which deletes empty recordings and reports others.
        this.mRecordThumbnailPath = thumbnailPath;
        this.mRecordFilePath = recordFilePath;
    }

    @Override
    public synchronized void stopPlay() {
        if (this.mMediaPlayer == null) {
            return;
        }
        Calendar osdTime = getOSDTime();
        LogUtil.infoLog(TAG,
                new StringBuilder().append(this).append(":").append(getDeviceSerial()).append("/").append(getChannelNo())
                .append(" stopPlay:").append(osdTime != null ? osdTime.toString() : "end").toString());
        // Order matters: files and recording are closed while the player is alive, statistics are
        // read before release, and device logout happens only if this instance logged in.
        if (this.mStreamDataOutputStream != null) {
            try {
                this.mStreamDataOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        closeStreamDataFile();
        stopRecord();
        this.mMediaPlayer.stop();
        if (this.mLoginPlayDevice && getPlayDeviceInfo() != null && this.mCameraInfoEx != null) {
            getPlayDeviceInfo().logoutPlayDevice(this);
        }
        reportStatistics();
        // mMediaPlayer keeps pointing at the released player; callers that start again set it to
        // null.
        this.mMediaPlayer.release();
        this.mIsDisplay = false;
        LogUtil.infoLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo() + " stopPlay release");
    }

    @Override
    public synchronized void stopRecord() {
        // An empty recording is removed from the database and disk along with its thumbnail;
        // otherwise message 232 carries the file path.
        if (this.mMediaPlayer != null && this.mMediaPlayer.isRecording()) {
            this.mMediaPlayer.stopRecordingEx();
            if (FileUtil.isFileEmpty(this.mRecordFilePath)) {
                DatabaseUtil.deleteImage(this.mContext, this.mRecordFilePath);
                FileUtil.deleteFile(this.mRecordFilePath);
                FileUtil.deleteFile(this.mRecordThumbnailPath);
            } else {
                sendMessage(232, 0, this.mRecordFilePath);
            }
            this.mRecordThumbnailPath = null;
            this.mRecordFilePath = null;
        }
    }

    public final void stopPlayerAsync() {
        // Stops the player on the play pool under the instance lock so it cannot interleave with
        // startPlay or stopPlay; release is left to stopPlay.
        if (this.mMediaPlayer != null && !this.mStopStatus) {
            ThreadManager.getPlayPool().execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (MediaPlayback.this) {
                        if (MediaPlayback.this.mMediaPlayer != null && !MediaPlayback.this.mStopStatus) {
                            MediaPlayback.this.mMediaPlayer.stop();
                        }
                    }
                }
            });
        }
    }

    public final void waitForSurface() {
        // Polls every 100 ms, at most 100 times (about 10 seconds), stopping early when the
        // surface is valid or playback is aborted; an interrupt is logged and polling continues.
        for (int waitCount = 0; !isSurfaceValid() && !this.mStopStatus && waitCount < 100; waitCount++) {
            LogUtil.debugLog(TAG,
                    new StringBuilder().append(this).append(":").append(getDeviceSerial()).append("/")
                    .append(getChannelNo()).append(" waitting for surfaceview ")
                    .append(getPlaySurface() == null ? "not create," : "is playing,").append("waitCount:")
                    .append(waitCount).append(",mStopStatus:").append(this.mStopStatus).toString());
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public final void sendPlayFinishMsg(int errorCode) {
        int what;
        // Error 0 always sends 201. With an error, 205 is sent when the play time is unknown or
        // earlier than the file's stop time; example: stop at T and play time T-5s gives 205.
        if (errorCode != 0) {
            Calendar playTime = getCurrentPlayTime();
            if (playTime == null
                    || playTime.getTimeInMillis() < this.mPlayBackFile.getStopTime().getTimeInMillis()) {
                what = 205;
            } else {
                what = 201;
            }
        } else {
            what = 201;
        }
        // Aborts first so queued retries stop before the UI hears the result.
        setAbort();
        this.mReportInfo.setStopTime();
        sendMessage(what, errorCode);
        LogUtil.infoLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo() + " sendPlayFinishMsg:" + what);
    }

    public final void restartAfterSurfaceReady(final int errorCode) {
        // Runs on the play pool: abort leaves quietly, a surface that never becomes valid reports
        // the original error, and otherwise playback restarts.
        ThreadManager.getPlayPool().execute(new Runnable() {
            @Override
            public void run() {
                MediaPlayback.this.waitForSurface();
                if (MediaPlayback.this.mStopStatus) {
                    return;
                }
                if (!MediaPlayback.this.isSurfaceValid()) {
                    MediaPlayback.this.sendPlayFailMsg(errorCode);
                } else {
                    MediaPlayback.this.restartPlay();
                }
            }
        });
    }

    public final void refreshTicketAndPlay(final int failErrorCode) {
        ThreadManager.getPlayPool().execute(new Runnable() {
            @Override
            public void run() {
                int errorCode = failErrorCode;
                TicketInfo ticketInfo;
                try {
                    // Blocking fetch of a new ticket; a BaseException replaces the reported error
                    // code with its own.
                    ticketInfo = CameraRepository.getTicketInfo(
                            MediaPlayback.this.mCameraInfoEx.getDeviceID(),
                            MediaPlayback.this.mCameraInfoEx.getChannelNo()).get();
                } catch (BaseException e) {
                    e.printStackTrace();
                    errorCode = e.getErrorCode();
                    ticketInfo = null;
                }
                // A non-empty ticket is stored on the camera and playback restarts; otherwise the
                // failure is reported.
                if (ticketInfo != null && !TextUtils.isEmpty(ticketInfo.getTicket())) {
                    MediaPlayback.this.mCameraInfoEx.setTicket(ticketInfo.getTicket());
                    MediaPlayback.this.restartPlay();
                } else {
                    MediaPlayback.this.sendPlayFailMsg(errorCode);
                }
            }
        });
    }

    public final DeviceInfoEx getRelatedOrDefaultDeviceInfo() {
        DeviceInfoEx deviceInfoEx = this.mRelatedDeviceInfoEx;
        return deviceInfoEx == null ? this.mDeviceInfoEx : deviceInfoEx;
    }

    /**
     * -1 and 0 use mDeviceInfoEx; every other playback type uses the related device, falling back
     * to mDeviceInfoEx.
     */
    public final DeviceInfoEx getSelectedDeviceInfo() {
        int playbackType = this.mPlaybackType;
        if (playbackType == 0) {
            return this.mDeviceInfoEx;
        }
        if (playbackType == -1) {
            return this.mDeviceInfoEx;
        }
        DeviceInfoEx deviceInfoEx = this.mRelatedDeviceInfoEx;
        return deviceInfoEx == null ? this.mDeviceInfoEx : deviceInfoEx;
    }

    public final void initListeners() {
        this.mOnErrorListener = new EZMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(EZMediaPlayer player, EZMediaPlayer.MediaError error, int detailErrorCode) {
                // Every callback ignores events after abort; onError returns false then and true
                // for any handled error.
                if (MediaPlayback.this.mStopStatus) {
                    return false;
                }
                LogUtil.debugLog(TAG,
                        this + ":" + MediaPlayback.this.getDeviceSerial() + "/" + MediaPlayback.this.getChannelNo()
                        + " onError error:" + error + ", detailErrorCode:" + detailErrorCode);
                switch (error) {
                    case MEDIA_ERROR_NO_SURFACE:
                        // No surface: wait for one on the pool, then restart or fail with the
                        // converted code.
                        MediaPlayback.this.restartAfterSurfaceReady(
                                EZStreamClientException.convertErrorCode(detailErrorCode));
                        break;
                    // Memory and timeout errors report fixed codes straight to sendPlayFailMsg,
                    // skipping the retries in handlePlayFail.
                    case MEDIA_ERROR_OUTOF_MEMORY:
                        MediaPlayback.this.sendPlayFailMsg(269999);
                        break;
                    case MEDIA_ERROR_TIMEOUT:
                        MediaPlayback.this.sendPlayFailMsg(260015);
                        break;
                    case MEDIA_ERROR_INVALID_TOKEN:
                        // Invalid token forces a token refresh with restart, reporting 260007 if
                        // it cannot proceed.
                        MediaPlayback.this.refreshToken(true, true, 260007);
                        break;
                    case MEDIA_ERROR_SECRET_KEY:
                        // A key error posts 207 and stops the player in the background instead of
                        // reporting a play failure.
                        MediaPlayback.this.sendMessage(207, EZStreamClientException.convertErrorCode(detailErrorCode));
                        MediaPlayback.this.stopPlayerAsync();
                        break;
                    default:
                        // All other errors go through handlePlayFail with the converted detail
                        // code.
                        MediaPlayback.this.handlePlayFail(EZStreamClientException.convertErrorCode(detailErrorCode));
                        break;
                }
                return true;
            }
        };
        this.mOnInfoListener = new EZMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(EZMediaPlayer player, EZMediaPlayer.MediaInfo info, int extra) {
                if (MediaPlayback.this.mStopStatus) {
                    return false;
                }
                LogUtil.debugLog(TAG,
                        this + ":" + MediaPlayback.this.getDeviceSerial() + "/" + MediaPlayback.this.getChannelNo()
                        + " onInfo info:" + info);
                switch (info) {
                    case MEDIA_INFO_START_PLAYING:
                        LogUtil.d("MediaPlayback video_size_changed",
                                player.getVideoWidth() + "*" + player.getVideoHeight());
                        // START_PLAYING is the only event that marks success and sets the video
                        // size.
                        MediaPlayback.this.handlePlaySuccess(player, info);
                        break;
                    case MEDIA_INFO_CLOUD_IFRAME_CHANGE:
                        MediaPlayback.this.sendMessage(231);
                        break;
                    case MEDIA_INFO_NEED_TOKENS:
                        // Token request from the player: refresh without restart and with code 0,
                        // so a failed refresh sends nothing.
                        MediaPlayback.this.refreshToken(false, false, 0);
                        break;
                    case MEDIA_INFO_PLAY_PREPARED:
                        // Sound is opened here because openSound needs a running player;
                        // mSoundOpen carries the wish across restarts.
                        if (MediaPlayback.this.mSoundOpen) {
                            MediaPlayback.this.openSound();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        };
        this.mOnCompletionListener = new EZMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(EZMediaPlayer player) {
                if (MediaPlayback.this.mStopStatus) {
                    return;
                }
                LogUtil.debugLog(TAG,
                        this + ":" + MediaPlayback.this.getDeviceSerial() + "/" + MediaPlayback.this.getChannelNo()
                        + " onCompletion : "
                        + EZDateFormat.format("yyyy-MM-dd HH:mm:ss", MediaPlayback.this.getOSDTime()));
                // Completion either moves to the next file or ends playback with code 0.
                if (MediaPlayback.this.mAutoPlayNext) {
                    MediaPlayback.this.playNextFile(0);
                } else {
                    MediaPlayback.this.sendPlayFinishMsg(0);
                }
            }
        };
        this.mOnStreamDataListener = new EZMediaPlayer.OnStreamDataListener() {
            @Override
            public void onDataCallBack(int dataType, final byte[] data, final int length) {
                if (MediaPlayback.this.mStopStatus) {
                    return;
                }
                // Only data types 1 and 2 are saved; writes run on the single stream-data pool so
                // they keep arrival order, and are skipped when the dump file failed to open.
                if (dataType != 1 && dataType != 2) {
                    return;
                }
                ThreadManager.getSinglePool("SINGLE_POOL_NAME_SAVE_STREAM_DATA").execute(new Runnable() {
                    @Override
                    public void run() {
                        if (MediaPlayback.this.mStreamDataOutputStream != null && !MediaPlayback.this.mStopStatus) {
                            try {
                                MediaPlayback.this.mStreamDataOutputStream.write(data, 0, length);
                                MediaPlayback.this.mStreamDataOutputStream.flush();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        };
    }

    public final boolean isCloudStream() {
        InitParam initParam = this.mInitParam;
        // True only for a stream param with source 3; a LAN param never counts as cloud.
        return initParam != null && initParam.iStreamSource == 3;
    }

    public final void reloginDevice() {
        DeviceInfoEx deviceInfoEx = this.mDeviceInfoEx;
        if (deviceInfoEx != null && !this.mStopStatus) {
            // Clears the login id on mDeviceInfoEx to -1 and restarts on the play pool; nothing
            // happens after abort or without device info.
            deviceInfoEx.setLoginID(-1);
            ThreadManager.getPlayPool().execute(new Runnable() {
                @Override
                public void run() {
                    MediaPlayback.this.restartPlay();
                }
            });
        }
    }

    /**
     * Repeats the last start with the stored types but no secret key, so key checks rely on device
     * info when it exists; start errors go back to handlePlayFail, whose flags bound the loop.
     */
    public final synchronized void restartPlay() {
        if (this.mStopStatus) {
            return;
        }
        stopPlay();
        try {
            this.mMediaPlayer = null;
            // The player is cleared after stopPlay because startPlay refuses to run while one
            // exists.
            if (this.mPlaybackType == -1) {
                startPlay(this.mStreamType);
            } else {
                startPlay(null, this.mStreamType, this.mPlaybackType, this.mVideoType);
            }
        } catch (BaseException e) {
            handlePlayFail(e.getErrorCode());
        }
    }

    public final void initCloudServerParam() {
        RemotePlayBackFile playBackFile = this.mPlayBackFile;
        // Does nothing until createEZMediaPlayer has built mInitParam; LAN params never get cloud
        // server data.
        if (playBackFile != null && this.mInitParam != null) {
            CloudFile cloudFile = playBackFile.getCloudFile();
            CloudSpaceFile cloudSpaceFile = this.mPlayBackFile.getCloudSpaceFile();
            if (cloudFile != null && cloudFile.isCloud()) {
                String streamUrl = cloudFile.getStreamUrl();
                // A missing stream URL is fetched with a blocking searchCloudFileInfo, which fills
                // cloudFile in place.
                if (TextUtils.isEmpty(streamUrl) && searchCloudFileInfo(cloudFile, getDeviceSerial(), getChannelNo()) == 0) {
                    streamUrl = cloudFile.getStreamUrl();
                }
                if (!TextUtils.isEmpty(streamUrl)) {
                    // Only host:port is used, e.g. host:8000 gives the resolved host and port
                    // 8000; any other shape keeps the param's defaults, and a non-numeric port
                    // keeps the default port.
                    String[] parts = streamUrl.split(":");
                    if (parts.length == 2) {
                        if (!CommonUtils.isIp(parts[0])) {
                            this.mInitParam.szCloudServerIP = ConnectionDetector.getInetAddress(parts[0]);
                        } else {
                            this.mInitParam.szCloudServerIP = parts[0];
                        }
                        if (CommonUtils.isNumeric(parts[1])) {
                            this.mInitParam.iCloudServerPort = Integer.parseInt(parts[1]);
                        }
                    }
                }
                // Cloud branch needs mCloudFileList to be non-empty. One file gives its storage
                // version; several give the first file's version when first and last match, else
                // 0; versions 2,1,2 give 2.
                if (this.mCloudFileList.size() == 1) {
                    this.mInitParam.iStorageVersion = this.mCloudFileList.get(0).getStorageVersion();
                } else {
                    int storageVersion = this.mCloudFileList.get(0).getStorageVersion();
                    if (storageVersion == this.mCloudFileList.get(this.mCloudFileList.size() - 1).getStorageVersion()) {
                        this.mInitParam.iStorageVersion = this.mCloudFileList.get(0).getStorageVersion();
                    } else {
                        this.mInitParam.iStorageVersion = 0;
                    }
                }
                this.mInitParam.iVideoType = cloudFile.getVideoType();
            } else if (cloudSpaceFile != null) {
                // Cloud-space files only supply the server address, parsed the same way.
                String fileUrl = cloudSpaceFile.getFileUrl();
                if (!TextUtils.isEmpty(fileUrl)) {
                    String[] parts = fileUrl.split(":");
                    if (parts.length == 2) {
                        if (!CommonUtils.isIp(parts[0])) {
                            this.mInitParam.szCloudServerIP = ConnectionDetector.getInetAddress(parts[0]);
                        } else {
                            this.mInitParam.szCloudServerIP = parts[0];
                        }
                        if (CommonUtils.isNumeric(parts[1])) {
                            this.mInitParam.iCloudServerPort = Integer.parseInt(parts[1]);
                        }
                    }
                }
            }
        }
    }

    public final void makeKeyFrame() {
        // Runs on the play pool; only a LAN param triggers a request, type 1 for the main
        // key-frame call and 2 for the sub call.
        ThreadManager.getPlayPool().execute(new Runnable() {
            @Override
            public void run() {
                InitParam lanInitParam = MediaPlayback.this.mLanInitParam;
                if (lanInitParam != null && !MediaPlayback.this.mStopStatus) {
                    if (MediaPlayback.this.mLanInitParam.iStreamType == 1) {
                        StreamClientManager.getInstance().getHcNetSDK().NET_DVR_MakeKeyFrame(
                                MediaPlayback.this.mLanInitParam.iNetSDKUserId,
                                MediaPlayback.this.mLanInitParam.iNetSDKChannelNumber);
                    } else if (MediaPlayback.this.mLanInitParam.iStreamType == 2) {
                        StreamClientManager.getInstance().getHcNetSDK().NET_DVR_MakeKeyFrameSub(
                                MediaPlayback.this.mLanInitParam.iNetSDKUserId,
                                MediaPlayback.this.mLanInitParam.iNetSDKChannelNumber);
                    }
                }
            }
        });
    }

    public final void setPlayerListeners() {
        // Must run after the player is built and before start.
        this.mMediaPlayer.setOnErrorListener(this.mOnErrorListener);
        this.mMediaPlayer.setOnInfoListener(this.mOnInfoListener);
        this.mMediaPlayer.setCompletionListener(this.mOnCompletionListener);
        if (Config.LOGGING && sSaveStreamData) {
            // Dump file name holds serial, channel and current millis under Temp; the parent
            // directory is created when missing.
            File streamDataFile = new File(LocalInfo.getFilePath() + "/Temp/PlayBackStreamData_" + getDeviceSerial() + "_"
                    + getChannelNo() + "_" + System.currentTimeMillis());
            if (!streamDataFile.getParentFile().exists()) {
                streamDataFile.getParentFile().mkdirs();
            }
            try {
                this.mStreamDataOutputStream = new FileOutputStream(streamDataFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The listener is attached even if the file failed to open; writes are then skipped
            // because the stream is null.
            this.mMediaPlayer.setOnStreamDataListener(this.mOnStreamDataListener);
        }
    }

    // finds the file in the lists that contains the given time
    public final RemotePlayBackFile findFileContaining(boolean preferCloud, Calendar time) {
        // Match is half-open, start <= time < stop. Each match starts at the given time, keeps the
        // current overall stop time and records its list index. Without cloud preference the first
        // device match returns at once; otherwise the preferred kind wins and the other is the
        // fallback.
        Calendar stopTime = this.mPlayBackFile.getStopTime();
        RemotePlayBackFile cloudPlayBackFile = null;
        RemotePlayBackFile remotePlayBackFile = null;
        if (this.mFileList != null && this.mFileList.size() > 0) {
            for (int n = 0; n < this.mFileList.size(); n++) {
                RemoteFileInfo remoteFileInfo = this.mFileList.get(n);
                if (remoteFileInfo.getStartTime().getTimeInMillis() <= time.getTimeInMillis()
                        && time.getTimeInMillis() < remoteFileInfo.getStopTime().getTimeInMillis()) {
                    remotePlayBackFile = new RemotePlayBackFile();
                    remotePlayBackFile.setStartTime(time);
                    remotePlayBackFile.setRemoteFileInfo(remoteFileInfo);
                    remotePlayBackFile.setStopTime(stopTime);
                    remotePlayBackFile.setIndex(n);
                    if (!preferCloud) {
                        return remotePlayBackFile;
                    }
                    break;
                }
            }
        }
        if (this.mCloudFileList != null && this.mCloudFileList.size() > 0) {
            for (int m = 0; m < this.mCloudFileList.size(); m++) {
                CloudFile cloudFile = this.mCloudFileList.get(m);
                // Cloud times are numeric timestamps, converted to Calendar for comparison.
                if (DateTimeUtil.timestampCalendar(cloudFile.getStartTime()).getTimeInMillis()
                        <= time.getTimeInMillis()
                        && time.getTimeInMillis()
                        < DateTimeUtil.timestampCalendar(cloudFile.getStopTime()).getTimeInMillis()) {
                    cloudPlayBackFile = new RemotePlayBackFile();
                    cloudPlayBackFile.setStartTime(time);
                    cloudPlayBackFile.setStopTime(stopTime);
                    cloudPlayBackFile.setCloudFile(cloudFile);
                    cloudPlayBackFile.setIndex(m);
                    if (preferCloud) {
                        return cloudPlayBackFile;
                    }
                    break;
                }
            }
        }
        return remotePlayBackFile != null ? remotePlayBackFile : cloudPlayBackFile;
    }

    public final void setVideoSize(int width, int height) {
        // Zero leaves the previous value, so a player reporting 0x0 does not erase a known size.
        if (width != 0) {
            this.mVideoWidth = width;
        }
        if (height != 0) {
            this.mVideoHeight = height;
        }
    }

    public final int getChannelNo() {
        RemotePlayBackFile playBackFile = this.mPlayBackFile;
        // Order: mRealChannelNo for a CloudFile whose isCloud() is false, then the camera, then
        // the cloud file, then the cloud-space file, else 0.
        if (playBackFile != null && playBackFile.getCloudFile() != null
                && !this.mPlayBackFile.getCloudFile().isCloud()) {
            return this.mRealChannelNo;
        }
        CameraInfo cameraInfo = this.mCameraInfoEx;
        if (cameraInfo != null) {
            return cameraInfo.getChannelNo();
        }
        if (this.mPlayBackFile != null && this.mPlayBackFile.getCloudFile() != null) {
            return this.mPlayBackFile.getCloudFile().getChannelNo();
        }
        if (this.mPlayBackFile != null && this.mPlayBackFile.getCloudSpaceFile() != null) {
            return this.mPlayBackFile.getCloudSpaceFile().getChannelNo();
        }
        return 0;
    }

    public final void refreshVTMInfoAndPlay(final int errorCode) {
        // Skipped for experience devices or missing info, and allowed 3 times per instance; beyond
        // that the original error is reported at once.
        if (getSelectedDeviceInfo() != null && !getSelectedDeviceInfo().isExperience() && this.mCameraInfoEx != null) {
            int count = this.mVtmRefreshCount;
            if (count < 3) {
                count++;
                this.mVtmRefreshCount = count;
                LogUtil.debugLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo() + " refreshVTMInfoPlay:"
                        + this.mVtmRefreshCount);
                // Async fetch; a network error reports that error's own code instead of the
                // original one.
                PlayerDeviceRepository.getVTMInfo(this.mCameraInfoEx.getDeviceID(), this.mCameraInfoEx.getChannelNo())
                        .asyncRemote(new AsyncListener<VTMInfo, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        MediaPlayback.this.sendPlayFailMsg(e.getErrorCode());
                    }

                    @Override
                    public void onResult(VTMInfo vtmInfo, From from) {
                        if (vtmInfo != null) {
                            MediaPlayback.this.mCameraInfoEx.setVTMInfo(vtmInfo);
                            // Restarts only when the new VTM address or port differs from what
                            // mInitParam used; the same values mean a retry would change nothing,
                            // so the original error is reported.
                            if (!TextUtils.equals(MediaPlayback.this.mCameraInfoEx.getVtmIp(),
                                    MediaPlayback.this.mInitParam.szVtmIP)
                                    || MediaPlayback.this.mCameraInfoEx.getVtmPort()
                                    != MediaPlayback.this.mInitParam.iVtmPort) {
                                MediaPlayback.this.restartPlay();
                                return;
                            }
                        }
                        MediaPlayback.this.sendPlayFailMsg(errorCode);
                    }
                });
                return;
            }
        }
        sendPlayFailMsg(errorCode);
    }

    public final String getDeviceSerial() {
        // Falls back from selected device to cloud file to cloud-space file, ending with an empty
        // serial.
        if (getSelectedDeviceInfo() != null) {
            return getSelectedDeviceInfo().getDeviceID();
        }
        if (this.mPlayBackFile != null && this.mPlayBackFile.getCloudFile() != null) {
            return this.mPlayBackFile.getCloudFile().getDeviceSerial();
        }
        if (this.mPlayBackFile != null && this.mPlayBackFile.getCloudSpaceFile() != null) {
            return this.mPlayBackFile.getCloudSpaceFile().getDevId();
        }
        return "";
    }

    public final DeviceInfoEx getPlayDeviceInfo() {
        RemotePlayBackFile playBackFile = this.mPlayBackFile;
        // Device files and CloudFile entries are always tied to mDeviceInfoEx; other files follow
        // getSelectedDeviceInfo.
        if (playBackFile != null
                && (playBackFile.getRemoteFileInfo() != null || this.mPlayBackFile.getCloudFile() != null)) {
            return this.mDeviceInfoEx;
        }
        return getSelectedDeviceInfo();
    }

    public final void reportStatistics() {
        // Called from stopPlay before release, since the statistics are read from the player;
        // nothing is reported when the player has no root statistics.
        if (this.mMediaPlayer.getRootStatistics() == null) {
            return;
        }
        PlayBackReportInfo reportInfo = this.mReportInfo;
        // The report records the mode, stop time, root and sub statistics, then every JSON string
        // is logged and handed to OblatixLog.group together.
        reportInfo.playBackPath = this.mPlayBackMode;
        reportInfo.setStopTime();
        String rootStatistics = this.mMediaPlayer.getRootStatistics();
        LogUtil.e(TAG, "rootStaticJson:" + rootStatistics);
        this.mReportInfo.setRootStaticJson(rootStatistics);
        String[] subStatistics = this.mMediaPlayer.getSubStatistics();
        int length = subStatistics.length;
        int m = 0;
        for (int n = 0; n < length; n++) {
            LogUtil.e(TAG, "allSubStatisticeJson:" + subStatistics[n]);
        }
        this.mReportInfo.addPlayBackInfo(subStatistics);
        String[] allJSONString = this.mReportInfo.getAllJSONString();
        for (; m < allJSONString.length; m++) {
            LogUtil.e("MediaPlayback PlayBackReportInfo:" + m, allJSONString[m]);
        }
        OblatixLog.group(this.mReportInfo.getAllJSONString());
    }

    public final String getPlayTypeString() {
        // Uses mPlayBackType, the client type from the last successful start.
        return getPlayType(this.mPlayBackType);
    }

    public final void handlePlayFail(int errorCode) {
        LogUtil.debugLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo() + " handlePlayFail:" + errorCode);
        // Central retry decision; each case either starts a bounded retry and returns, or breaks
        // to report the failure.
        switch (errorCode) {
            case 240029:
            case 245402:
            case 245454:
            case 380355:
            case 380356:
            case 380357:
                // Next-file codes try the next file once per successful start, because
                // handlePlaySuccess clears mPlayNextRetried.
                if (!this.mPlayNextRetried) {
                    playNextFile(errorCode);
                    this.mPlayNextRetried = true;
                    return;
                }
                break;
            case 241006:
            case 241007:
            case 241008:
            case 241009:
            case 245530:
                // VTM codes refresh VTM data, up to 3 times per instance inside
                // refreshVTMInfoAndPlay.
                refreshVTMInfoAndPlay(errorCode);
                return;
            case 245411:
            case 260007:
                // 245411 and 260007 force a token refresh; 260008 refreshes without force; both
                // restart on success and only the first token refresh per instance runs.
                refreshToken(true, true, errorCode);
                return;
            case 260008:
                refreshToken(true, false, errorCode);
                return;
            case 260021:
                // 260021 is handled like a key error: message 207 and an async stop, with no fail
                // message.
                sendMessage(207, errorCode);
                stopPlayerAsync();
                return;
            case 330004:
                // 330004 restarts once with mLanChannelRetried set, which getLanChannelNo passes
                // to the device.
                if (!this.mLanChannelRetried && !this.mStopStatus) {
                    this.mLanChannelRetried = true;
                    ThreadManager.getPlayPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            MediaPlayback.this.restartPlay();
                        }
                    });
                    return;
                }
                break;
            case 330102:
            case 330154:
                // 330102 and 330154 clear the login and restart once per instance.
                if (!this.mDeviceReloginRetried) {
                    reloginDevice();
                    this.mDeviceReloginRetried = true;
                    return;
                }
                break;
            case 380422:
                // 380422 fetches a new ticket once per instance before giving up.
                if (!this.mTicketRefreshed) {
                    refreshTicketAndPlay(errorCode);
                    this.mTicketRefreshed = true;
                    return;
                }
                break;
            default:
                break;
        }
        sendPlayFailMsg(errorCode);
    }

    public final void sendPlayFailMsg(int errorCode) {
        LogUtil.debugLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo() + " mPlayBackMode:"
                + this.mPlayBackMode + ", mLanRetryed:" + this.mLanRetryed);
        // Mode 4 gets one synchronous restart with mLanRetryed set, so createEZMediaPlayer skips
        // the login branch on that attempt.
        if (this.mPlayBackMode == 4 && !this.mLanRetryed) {
            this.mLanRetryed = true;
            restartPlay();
            return;
        }
        // Otherwise playback is aborted, the stop time recorded and 205 posted with the code.
        setAbort();
        this.mReportInfo.setStopTime();
        sendMessage(205, errorCode);
        LogUtil.debugLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo() + " sendPlayFailMsg:" + errorCode);
    }

    public final String getFileId() {
        // File ids exist only in mode 1: the cloud file's sequence id as text or the cloud-space
        // file id, else null.
        if (this.mPlayBackMode == 1 && this.mPlayBackFile.getCloudFile() != null) {
            return String.valueOf(this.mPlayBackFile.getCloudFile().getSeqId());
        }
        if (this.mPlayBackMode == 1 && this.mPlayBackFile.getCloudSpaceFile() != null) {
            return this.mPlayBackFile.getCloudSpaceFile().getFileId();
        }
        return null;
    }

    public final void setDisplay(Object playSurface) {
        if (this.mMediaPlayer == null) {
            return;
        }
        LogUtil.debugLog(TAG, "setDisplay. this " + this + ", EZMediaPlayer " + this.mMediaPlayer + " synchronized");
        // Texture and holder use different player calls; null detaches the display, and other
        // surface types are ignored.
        if (playSurface != null) {
            LogUtil.debugLog(TAG, "setDisplay. this " + this + ", EZMediaPlayer " + this.mMediaPlayer + " playSurface "
                    + playSurface);
            if (playSurface instanceof SurfaceTexture) {
                this.mMediaPlayer.setDisplayEx((SurfaceTexture) playSurface);
            } else if (playSurface instanceof SurfaceHolder) {
                this.mMediaPlayer.setDisplay((SurfaceHolder) playSurface);
            }
        } else {
            LogUtil.debugLog(TAG, "setDisplay. this " + this + ", EZMediaPlayer " + this.mMediaPlayer
                    + " playSurface null");
            this.mMediaPlayer.setDisplay(null);
        }
    }

    /**
     * Sends arg1 0 and arg2 0.
     */
    public final void sendMessage(int what) {
        sendMessage(what, 0);
    }

    public final Calendar getCurrentPlayTime() {
        Calendar playTime;
        // Prefers a copy of the cached OSD time, falling back to the player; the stop offset is
        // then added (0 here).
        if (this.mOsdTime != null) {
            playTime = Calendar.getInstance();
            playTime.setTimeInMillis(this.mOsdTime.getTimeInMillis());
        } else {
            playTime = getOSDTime();
        }
        if (playTime != null) {
            playTime.add(Calendar.MILLISECOND, getStopTimeOffset());
        }
        return playTime;
    }

    public final void playNextFile(final int errorCode) {
        LogUtil.debugLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo() + " playNextFile:" + errorCode);
        // mCompleted is set at once; the work runs on the play pool under the instance lock, so it
        // waits for any running start or stop.
        this.mCompleted = true;
        ThreadManager.getPlayPool().execute(new Runnable() {
            @Override
            public void run() {
                if (MediaPlayback.this.mStopStatus) {
                    return;
                }
                synchronized (MediaPlayback.this) {
                    // checkPlayNextFile installs the next file or posts the finish message itself;
                    // only when it returns true is the old player stopped and a new one started.
                    if (MediaPlayback.this.checkPlayNextFile(errorCode)) {
                        try {
                            MediaPlayback.this.stopPlay();
                            MediaPlayback.this.mMediaPlayer = null;
                            if (MediaPlayback.this.mPlaybackType == -1) {
                                MediaPlayback.this.startPlay(MediaPlayback.this.mStreamType);
                            } else {
                                MediaPlayback.this.startPlay(null, MediaPlayback.this.mStreamType,
                                        MediaPlayback.this.mPlaybackType, MediaPlayback.this.mVideoType);
                            }
                        } catch (BaseException e) {
                            MediaPlayback.this.handlePlayFail(e.getErrorCode());
                        }
                    }
                }
            }
        });
    }

    public final void handlePlaySuccess(EZMediaPlayer mediaPlayer, EZMediaPlayer.MediaInfo mediaInfo) {
        IFecMediaPlayer fecMediaPlayer = this.mFecMediaPlayer;
        // Marks the FEC wrapper active before the background device-info read.
        if (fecMediaPlayer != null) {
            fecMediaPlayer.setActive();
        }
        ThreadManager.getPlayPool().execute(new Runnable() {
            @Override
            public void run() {
                DeviceInfo deviceInfo = null;
                try {
                    if (MediaPlayback.this.mDeviceInfoEx != null) {
                        deviceInfo = MediaPlayback.this.mDeviceInfoEx.getDeviceInfo();
                    }
                    if (deviceInfo != null && deviceInfo.getSupports().getSupportFaceFrameMark() == 1
                            && deviceInfo.getStatusInfo() != null) {
                        deviceInfo.getStatusInfo().isFaceMarkerEnable();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        // A successful start clears the next-file guard so a later file can use it again.
        this.mPlayNextRetried = false;
        this.mPlayBackType = getClientPlayType();
        LogUtil.infoLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo() + " handlePlaySuccess client type:"
                + getPlayType(this.mPlayBackType) + ", mCompleted:" + this.mCompleted + ", mIsDisplay:" + this.mIsDisplay);
        // The selected device records the client type of this start.
        if (getSelectedDeviceInfo() != null) {
            getSelectedDeviceInfo().setRealPlayType(this.mPlayBackType);
        }
        setVideoSize(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        // Message 204 for START_PLAYING (the only caller's case), 206 otherwise, with width and
        // height.
        sendMessage(mediaInfo == EZMediaPlayer.MediaInfo.MEDIA_INFO_START_PLAYING ? 204 : 206, this.mVideoWidth,
                this.mVideoHeight);
        // mIsDisplay must be set before the two setters below, which act only on a displayed
        // player.
        this.mIsDisplay = true;
        Calendar osdTime = getOSDTime();
        LogUtil.infoLog(TAG,
                new StringBuilder().append(this).append(":").append(getDeviceSerial()).append("/").append(getChannelNo())
                .append(" handlePlaySuccess:").append(osdTime != null ? osdTime.toString() : "start")
                .toString());
        setTemperaturePip(this.mTemperaturePip);
        setHighTemperatureAlarm(this.mHighTemperatureAlarm);
    }

    public final int getClientPlayType() {
        if (this.mLanInitParam != null) {
            // LAN streams report 6 when the play device logged in on a local IP and 7 otherwise;
            // other streams convert the player's client type (0 without a player).
            return getPlayDeviceInfo() != null && getPlayDeviceInfo().isLoginLocalIp() ? 6 : 7;
        }
        EZMediaPlayer player = this.mMediaPlayer;
        return RemotePlayBackConstant.covertPlayBackType(player != null ? player.getClientType() : 0);
    }

    public final void closeStreamDataFile() {
        // Closes the dump stream only when dumping is enabled; the stream field itself is left as
        // is.
        if (Config.LOGGING && sSaveStreamData) {
            FileOutputStream outputStream = this.mStreamDataOutputStream;
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // picks the secret key of the playing file from the device passwords
    public final boolean checkDeviceSecretKey(DeviceInfoEx deviceInfoEx) {
        // Returns false without device, file or stream param. Each kind compares the double MD5 of
        // the device password, then of the safe-mode password, with the file's checksum (or the
        // device encrypt password for non-cloud CloudFile); a match stores checksum and plain key,
        // no match posts 207 with the file.
        if (deviceInfoEx != null) {
            RemotePlayBackFile playBackFile = this.mPlayBackFile;
            if (playBackFile != null) {
                InitParam initParam = this.mInitParam;
                if (initParam != null) {
                    // The previous key is cleared first, so an unencrypted file ends with no key.
                    this.mSecretKey = null;
                    initParam.szPermanetkey = null;
                    CloudFile cloudFile = playBackFile.getCloudFile();
                    RemoteFileInfo remoteFileInfo = this.mPlayBackFile.getRemoteFileInfo();
                    CloudSpaceFile cloudSpaceFile = this.mPlayBackFile.getCloudSpaceFile();
                    if (cloudFile != null && cloudFile.isCloud()) {
                        if (!TextUtils.isEmpty(cloudFile.getChecksum())) {
                            String password = deviceInfoEx.getPassword();
                            String passwordMd5 = MD5Util.getMD5String(MD5Util.getMD5String(password));
                            String safeModePasswd = deviceInfoEx.getCloudSafeModePasswd(cloudFile.getChecksum());
                            String safeModePasswdMd5 = MD5Util.getMD5String(MD5Util.getMD5String(safeModePasswd));
                            // The plain password wins when it is non-empty and matches; the
                            // safe-mode password is tried only after that.
                            if (!TextUtils.isEmpty(password) && passwordMd5.equalsIgnoreCase(cloudFile.getChecksum())) {
                                this.mInitParam.szPermanetkey = cloudFile.getChecksum();
                                this.mSecretKey = password;
                            } else {
                                if (TextUtils.isEmpty(safeModePasswd)
                                        || !safeModePasswdMd5.equalsIgnoreCase(cloudFile.getChecksum())) {
                                    sendMessage(207, cloudFile);
                                    return false;
                                }
                                this.mInitParam.szPermanetkey = cloudFile.getChecksum();
                                this.mSecretKey = safeModePasswd;
                            }
                        }
                    } else if (cloudFile != null && !cloudFile.isCloud() && deviceInfoEx.getIsEncrypt() == 1) {
                        String password = deviceInfoEx.getPassword();
                        String passwordMd5 = MD5Util.getMD5String(MD5Util.getMD5String(password));
                        String safeModePasswd = deviceInfoEx.getLocalSafeModePasswd();
                        String safeModePasswdMd5 = MD5Util.getMD5String(MD5Util.getMD5String(safeModePasswd));
                        if (!TextUtils.isEmpty(password)
                                && passwordMd5.equalsIgnoreCase(deviceInfoEx.getEncryptPwd())) {
                            this.mInitParam.szPermanetkey = deviceInfoEx.getEncryptPwd();
                            this.mSecretKey = password;
                        } else {
                            if (TextUtils.isEmpty(safeModePasswd)
                                    || !safeModePasswdMd5.equalsIgnoreCase(deviceInfoEx.getEncryptPwd())) {
                                sendMessage(207, cloudFile);
                                return false;
                            }
                            this.mInitParam.szPermanetkey = deviceInfoEx.getEncryptPwd();
                            this.mSecretKey = safeModePasswd;
                        }
                    } else if (remoteFileInfo != null) {
                        if (remoteFileInfo.getIsCrypt() != 0 && !TextUtils.isEmpty(remoteFileInfo.getCheckSum())) {
                            String password = deviceInfoEx.getPassword();
                            String passwordMd5 = MD5Util.getMD5String(MD5Util.getMD5String(password));
                            String safeModePasswd = deviceInfoEx.getLocalSafeModePasswd();
                            String safeModePasswdMd5 = MD5Util.getMD5String(MD5Util.getMD5String(safeModePasswd));
                            if (!TextUtils.isEmpty(password)
                                    && passwordMd5.equalsIgnoreCase(remoteFileInfo.getCheckSum())) {
                                this.mInitParam.szPermanetkey = remoteFileInfo.getCheckSum();
                                this.mSecretKey = password;
                            } else {
                                if (TextUtils.isEmpty(safeModePasswd)
                                        || !safeModePasswdMd5.equalsIgnoreCase(remoteFileInfo.getCheckSum())) {
                                    sendMessage(207, remoteFileInfo);
                                    return false;
                                }
                                this.mInitParam.szPermanetkey = remoteFileInfo.getCheckSum();
                                this.mSecretKey = safeModePasswd;
                            }
                        } else if (remoteFileInfo.getIsCrypt() == 0 && needSecretKey(deviceInfoEx)) {
                            this.mSecretKey = deviceInfoEx.getPassword();
                            this.mInitParam.szPermanetkey = TextUtils.isEmpty(deviceInfoEx.getEncryptPwd())
                                    ? MD5Util.getTwiceMD5String(this.mSecretKey) : deviceInfoEx.getEncryptPwd();
                        }
                    } else if (cloudSpaceFile != null && cloudSpaceFile.getCrypt() != 0
                            && !TextUtils.isEmpty(cloudSpaceFile.getCheckSum())) {
                        String password = deviceInfoEx.getPassword();
                        String passwordMd5 = MD5Util.getMD5String(MD5Util.getMD5String(password));
                        String safeModePasswd = deviceInfoEx.getCloudSafeModePasswd(cloudSpaceFile.getCheckSum());
                        String safeModePasswdMd5 = MD5Util.getMD5String(MD5Util.getMD5String(safeModePasswd));
                        if (!TextUtils.isEmpty(password) && passwordMd5.equalsIgnoreCase(cloudSpaceFile.getCheckSum())) {
                            this.mInitParam.szPermanetkey = cloudSpaceFile.getCheckSum();
                            this.mSecretKey = password;
                        } else {
                            if (TextUtils.isEmpty(safeModePasswd)
                                    || !safeModePasswdMd5.equalsIgnoreCase(cloudSpaceFile.getCheckSum())) {
                                sendMessage(207, cloudSpaceFile);
                                return false;
                            }
                            this.mInitParam.szPermanetkey = cloudSpaceFile.getCheckSum();
                            this.mSecretKey = safeModePasswd;
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isOSDTimeFinish(EZMediaPlayer.EZOSDTime osdTime) {
        boolean finished = false;
        // Null means not finished. True when the OSD time lies before the file start plus the
        // start offset, or after the file stop plus the stop offset; example: start T and OSD T-2s
        // gives true.
        if (osdTime == null) {
            return false;
        }
        Calendar osdCalendar = Calendar.getInstance();
        // Same month shift as getOSDTime: player months start at 1.
        osdCalendar.set(osdTime.year, osdTime.month - 1, osdTime.day, osdTime.hour,
                osdTime.min, osdTime.sec);
        LogUtil.debugLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo() + " isOSDTimeFinish osdTime:"
                + EZDateFormat.format("yyyy-MM-dd HH:mm:ss", osdCalendar.getTime()));
        if (this.mPlayBackFile != null && this.mPlayBackFile.getStartTime() != null) {
            LogUtil.debugLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo()
                    + " isOSDTimeFinish getStartTime:"
                    + EZDateFormat.format("yyyy-MM-dd HH:mm:ss", this.mPlayBackFile.getStartTime()));
            if (this.mPlayBackFile.getStartTime().getTimeInMillis()
                    > osdCalendar.getTimeInMillis() + getStartTimeOffset()) {
                return true;
            }
        }
        if (this.mPlayBackFile != null && this.mPlayBackFile.getStopTime() != null) {
            LogUtil.debugLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo()
                    + " isOSDTimeFinish getStopTime:"
                    + EZDateFormat.format("yyyy-MM-dd HH:mm:ss", this.mPlayBackFile.getStopTime()));
            if (this.mPlayBackFile.getStopTime().getTimeInMillis() + getStopTimeOffset()
                    < osdCalendar.getTimeInMillis()) {
                finished = true;
            }
        }
        return finished;
    }

    public final boolean checkPlayNextFile(int errorCode) {
        // Returns true only when a next file was installed in mPlayBackFile; every false path has
        // already posted a finish message.
        CloudFile cloudFile = this.mPlayBackFile.getCloudFile();
        RemoteFileInfo remoteFileInfo = this.mPlayBackFile.getRemoteFileInfo();
        if (cloudFile != null) {
            // Cloud playback asks getNextPlayBackFile with cloud preference; a result of the other
            // kind ends playback.
            RemotePlayBackFile nextFile = getNextPlayBackFile(true);
            if (nextFile == null) {
                int index = this.mPlayBackFile.getIndex();
                // With no time-based candidate the next list entry is used, starting at its own
                // start time; the last index, or an empty list, ends playback.
                if (this.mCloudFileList == null || this.mCloudFileList.size() == 0
                        || index >= this.mCloudFileList.size() - 1) {
                    LogUtil.debugLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo()
                            + " checkPlayNextFile CloudFileList null");
                    sendPlayFinishMsg(errorCode);
                    return false;
                }
                int nextIndex = index + 1;
                LogUtil.debugLog(TAG, String.valueOf(this) + ":" + getDeviceSerial() + "/" + getChannelNo()
                        + " checkPlayNextFile cloud index:" + nextIndex);
                nextFile = new RemotePlayBackFile();
                CloudFile nextCloudFile = this.mCloudFileList.get(nextIndex);
                nextFile.setCloudFile(nextCloudFile);
                nextFile.setIndex(nextIndex);
                nextFile.setStartTime(DateTimeUtil.timestampCalendar(nextCloudFile.getStartTime()));
                nextFile.setStopTime(this.mPlayBackFile.getStopTime());
            } else if (nextFile.getCloudFile() == null) {
                LogUtil.debugLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo()
                        + " checkPlayNextFile CloudFile null");
                sendPlayFinishMsg(errorCode);
                return false;
            }
            return checkNextPlayFileTime(nextFile);
        }
        if (remoteFileInfo != null) {
            // Device playback mirrors the cloud branch using mFileList and device preference.
            RemotePlayBackFile nextFile = getNextPlayBackFile(false);
            if (nextFile == null) {
                int index = this.mPlayBackFile.getIndex();
                if (this.mFileList == null || this.mFileList.size() == 0 || index >= this.mFileList.size() - 1) {
                    LogUtil.debugLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo()
                            + " checkPlayNextFile FileList null");
                    sendPlayFinishMsg(errorCode);
                    return false;
                }
                int nextIndex = index + 1;
                LogUtil.debugLog(TAG, String.valueOf(this) + ":" + getDeviceSerial() + "/" + getChannelNo()
                        + " checkPlayNextFile file index:" + nextIndex);
                nextFile = new RemotePlayBackFile();
                RemoteFileInfo nextRemoteFileInfo = this.mFileList.get(nextIndex);
                nextFile.setRemoteFileInfo(nextRemoteFileInfo);
                nextFile.setStartTime(nextRemoteFileInfo.getStartTime());
                nextFile.setIndex(nextIndex);
                nextFile.setStopTime(this.mPlayBackFile.getStopTime());
            } else if (nextFile.getRemoteFileInfo() == null) {
                LogUtil.debugLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo()
                        + " checkPlayNextFile RemoteFileInfo null");
                sendPlayFinishMsg(errorCode);
                return false;
            }
            return checkNextPlayFileTime(nextFile);
        }
        // A file that is neither cloud nor device has no successor.
        LogUtil.debugLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo() + " checkPlayNextFile File null");
        sendPlayFinishMsg(errorCode);
        return false;
    }

    public final boolean checkNextPlayFileTime(RemotePlayBackFile playBackFile) {
        // Accepts only a cloud or device file.
        if (playBackFile != null
                && (playBackFile.getCloudFile() != null || playBackFile.getRemoteFileInfo() != null)) {
            LogUtil.debugLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo()
                    + " checkNextPlayFileTime old start time:" + this.mPlayBackFile.getStartTime().toString());
            LogUtil.debugLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo()
                    + " checkNextPlayFileTime start time:" + playBackFile.getStartTime().toString());
            LogUtil.debugLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo()
                    + " checkNextPlayFileTime stop time:" + playBackFile.getStopTime().toString());
            // The candidate must start strictly after the current start and not after its stop;
            // example: current start T and candidate start T is rejected and 201 is posted.
            if (this.mPlayBackFile.getStartTime().getTimeInMillis()
                    < playBackFile.getStartTime().getTimeInMillis()
                    && playBackFile.getStartTime().getTimeInMillis()
                    <= playBackFile.getStopTime().getTimeInMillis()) {
                this.mPlayBackFile = playBackFile;
                return true;
            }
            LogUtil.debugLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo()
                    + " checkNextPlayFileTime time error");
            // Even a rejected candidate replaces mPlayBackFile before 201 is posted.
            this.mPlayBackFile = playBackFile;
            sendMessage(201, 0);
            return false;
        }
        LogUtil.debugLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo()
                + " checkNextPlayFileTime File null");
        sendMessage(201, 0);
        return false;
    }

    public final String getPlayType(int playbackType) {
        LogUtil.infoLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo() + " getPlayType:" + playbackType);
        String modeLabel;
        // Prefix picked by mode, with an unknown-mode label for other values, followed by the
        // RemotePlayBackConstant label for the type.
        switch (this.mPlayBackMode) {
            case 0:
                modeLabel = "\u65f6\u95f4\u8f74\u56de\u653e->";
                break;
            case 1:
                modeLabel = "\u5217\u8868\u56de\u653e->";
                break;
            case 2:
                modeLabel = "\u6d88\u606f\u56de\u653e->";
                break;
            case 3:
                modeLabel = "\u5c40\u57df\u7f51\u5217\u8868\u56de\u653e->";
                break;
            case 4:
                modeLabel = "HC\u56de\u653e->";
                break;
            default:
                modeLabel = "\u672a\u77e5->";
                break;
        }
        return modeLabel + RemotePlayBackConstant.getPlayBackType(playbackType);
    }

    public final RemotePlayBackFile getNextPlayBackFile(boolean preferCloud) {
        // Null when no play time is known, which leads checkPlayNextFile to the next list entry.
        Calendar playTime = getCurrentPlayTime();
        if (playTime == null) {
            return null;
        }
        CloudFile cloudFile = this.mPlayBackFile.getCloudFile();
        RemoteFileInfo remoteFileInfo = this.mPlayBackFile.getRemoteFileInfo();
        Calendar stopTime = this.mPlayBackFile.getStopTime();
        LogUtil.debugLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo()
                + " getNextPlayBackFile startTime:" + playTime.toString());
        // A device file that ends after the play time continues from the play time; example: file
        // ends at T+60s and play time is T+30s gives the same file from T+30s.
        if (remoteFileInfo != null && remoteFileInfo.getStopTime().getTimeInMillis() > playTime.getTimeInMillis()) {
            RemotePlayBackFile nextFile = new RemotePlayBackFile();
            nextFile.setStartTime(playTime);
            nextFile.setRemoteFileInfo(remoteFileInfo);
            nextFile.setStopTime(stopTime);
            nextFile.setIndex(this.mPlayBackFile.getIndex());
            return nextFile;
        }
        // A cloud file whose range holds the play time also continues from the play time, keeping
        // its index.
        if (cloudFile != null && cloudFile.getStopTime() > playTime.getTimeInMillis()
                && cloudFile.getStartTime() <= playTime.getTimeInMillis()) {
            RemotePlayBackFile nextFile = new RemotePlayBackFile();
            nextFile.setStartTime(playTime);
            nextFile.setStopTime(stopTime);
            nextFile.setCloudFile(cloudFile);
            nextFile.setIndex(this.mPlayBackFile.getIndex());
            return nextFile;
        }
        // Otherwise the lists are searched for a file holding the play time, then for the first
        // file starting after it.
        RemotePlayBackFile nextFile = findFileContaining(preferCloud, playTime);
        return nextFile == null ? findFileAfter(preferCloud, playTime) : nextFile;
    }

    /**
     * Sends arg2 0.
     */
    public final void sendMessage(int what, int arg1) {
        sendMessage(what, arg1, 0);
    }

    // finds the first file that starts at or after the given time
    public final RemotePlayBackFile findFileAfter(boolean preferCloud, Calendar time) {
        // A list is searched only when the time lies within its overall span, from its first start
        // to the stop time given by RemoteFileSearch. In list order, the first entry starting at
        // or after the time is taken and starts at its own start time.
        Calendar stopTime = this.mPlayBackFile.getStopTime();
        boolean inCloudRange;
        if (this.mCloudFileList != null && this.mCloudFileList.size() > 0) {
            Calendar cloudStartTime = DateTimeUtil.timestampCalendar(this.mCloudFileList.get(0).getStartTime());
            Calendar cloudStopTime = RemoteFileSearch.getCloudStopTime(this.mCloudFileList);
            inCloudRange = cloudStartTime.getTimeInMillis() <= time.getTimeInMillis()
                    && cloudStopTime.getTimeInMillis() > time.getTimeInMillis();
        } else {
            inCloudRange = false;
        }
        boolean inRemoteRange = true;
        if (this.mFileList != null && this.mFileList.size() > 0) {
            Calendar remoteStartTime = this.mFileList.get(0).getStartTime();
            Calendar remoteStopTime = RemoteFileSearch.getRemoteStopTime(this.mFileList);
            if (remoteStartTime.getTimeInMillis() > time.getTimeInMillis()
                    || remoteStopTime.getTimeInMillis() <= time.getTimeInMillis()) {
                inRemoteRange = false;
            }
        } else {
            inRemoteRange = false;
        }
        RemotePlayBackFile cloudPlayBackFile = null;
        RemotePlayBackFile remotePlayBackFile = null;
        if (inRemoteRange) {
            for (int n = 0; n < this.mFileList.size(); n++) {
                RemoteFileInfo remoteFileInfo = this.mFileList.get(n);
                if (time.getTimeInMillis() <= remoteFileInfo.getStartTime().getTimeInMillis()) {
                    remotePlayBackFile = new RemotePlayBackFile();
                    remotePlayBackFile.setStartTime(remoteFileInfo.getStartTime());
                    remotePlayBackFile.setRemoteFileInfo(remoteFileInfo);
                    remotePlayBackFile.setStopTime(stopTime);
                    remotePlayBackFile.setIndex(n);
                    break;
                }
            }
        }
        if (inCloudRange) {
            for (int m = 0; m < this.mCloudFileList.size(); m++) {
                CloudFile cloudFile = this.mCloudFileList.get(m);
                Calendar cloudStartTime = DateTimeUtil.timestampCalendar(cloudFile.getStartTime());
                if (time.getTimeInMillis() <= cloudStartTime.getTimeInMillis()) {
                    cloudPlayBackFile = new RemotePlayBackFile();
                    cloudPlayBackFile.setStartTime(cloudStartTime);
                    cloudPlayBackFile.setCloudFile(cloudFile);
                    cloudPlayBackFile.setStopTime(stopTime);
                    cloudPlayBackFile.setIndex(m);
                    break;
                }
            }
        }
        // With both found the earlier start wins and ties follow preferCloud; example: device at
        // T+10s and cloud at T+5s gives cloud either way.
        if (remotePlayBackFile != null && cloudPlayBackFile != null) {
            if (remotePlayBackFile.getStartTime().getTimeInMillis()
                    == cloudPlayBackFile.getStartTime().getTimeInMillis()) {
                return !preferCloud ? remotePlayBackFile : cloudPlayBackFile;
            }
            return remotePlayBackFile.getStartTime().getTimeInMillis()
                    <= cloudPlayBackFile.getStartTime().getTimeInMillis() ? remotePlayBackFile : cloudPlayBackFile;
        }
        return cloudPlayBackFile == null ? remotePlayBackFile : cloudPlayBackFile;
    }

    public final void refreshToken(final boolean restart, final boolean force, final int errorCode) {
        // Only the first refresh per instance runs; later calls report a non-zero code at once or
        // do nothing for code 0.
        if (this.mTokenRefreshed) {
            if (errorCode != 0) {
                sendPlayFailMsg(errorCode);
            }
            return;
        }
        ThreadManager.getPlayPool().execute(new Runnable() {
            @Override
            public void run() {
                if (MediaPlayback.this.mStopStatus) {
                    return;
                }
                // Restarts only when setToken succeeds and a restart was asked for; otherwise a
                // non-zero code is reported.
                if (PlayerTokenHelper.getInstance().setToken(force) && restart) {
                    MediaPlayback.this.restartPlay();
                } else if (errorCode != 0) {
                    MediaPlayback.this.sendPlayFailMsg(errorCode);
                }
            }
        });
        // Set right after queueing, so a second error arriving before the task runs is reported
        // instead of refreshing again.
        this.mTokenRefreshed = true;
    }

    public final void checkLoginDevice() {
        // Runs the device login check on the play pool; skipped after abort or without device
        // info.
        ThreadManager.getPlayPool().execute(new Runnable() {
            @Override
            public void run() {
                if (MediaPlayback.this.getPlayDeviceInfo() != null && !MediaPlayback.this.mStopStatus) {
                    MediaPlayback.this.getPlayDeviceInfo().checkLoginDevice();
                }
            }
        });
    }

    public final InitParam createInitParam(int streamSource, int timeoutSeconds) {
        String sessionID = VideoGoNetSDK.getInstance().getSessionID();
        // An empty session id is sent as the text NULL.
        String clientSession = TextUtils.isEmpty(sessionID) ? "NULL" : sessionID;
        InitParam initParam = new InitParam();
        initParam.iStreamInhibit = 0;
        // Timeout arrives in seconds; 10 becomes 10000 ms.
        initParam.iStreamTimeOut = timeoutSeconds * 1000;
        initParam.szHardwareCode = this.mLocalInfo.getHardwareCode();
        initParam.iStreamSource = streamSource;
        initParam.iStreamType = 1;
        initParam.iChannelNumber = getChannelNo();
        initParam.szDevSerial = getDeviceSerial();
        initParam.szClientSession = clientSession;
        initParam.iClnType = Constant.ANDROID_TYPE;
        // Channel count is set only when a device is known; the report gets the serial and channel
        // used here.
        if (getSelectedDeviceInfo() != null) {
            initParam.iChannelCount = getSelectedDeviceInfo().getSupportChannelNum();
        }
        PlayBackReportInfo reportInfo = this.mReportInfo;
        reportInfo.deviceSN = initParam.szDevSerial;
        reportInfo.deviceChannel = initParam.iChannelNumber;
        return initParam;
    }

    public final boolean needSecretKey(DeviceInfoEx deviceInfoEx) {
        // Example table: isEncrypt 0 with no encrypt password needs a key only if a password
        // exists; isEncrypt 0 with an encrypt password needs none; any non-zero isEncrypt needs
        // one.
        int isEncrypt = deviceInfoEx.getIsEncrypt();
        if (isEncrypt == 0 && TextUtils.isEmpty(deviceInfoEx.getEncryptPwd())) {
            return !TextUtils.isEmpty(deviceInfoEx.getPassword());
        }
        return deviceInfoEx.getIsEncrypt() != 0;
    }

    // checks the given key against the checksum of the playing file
    public final boolean checkSecretKey(String secretKey) {
        // Used when no device info exists. The caller's key is checked by double MD5 against the
        // file checksum; an empty or wrong key posts 207 with the file and returns false, and an
        // unencrypted file returns true with no key.
        RemotePlayBackFile playBackFile = this.mPlayBackFile;
        if (playBackFile != null) {
            InitParam initParam = this.mInitParam;
            if (initParam != null) {
                this.mSecretKey = null;
                initParam.szPermanetkey = null;
                CloudFile cloudFile = playBackFile.getCloudFile();
                RemoteFileInfo remoteFileInfo = this.mPlayBackFile.getRemoteFileInfo();
                CloudSpaceFile cloudSpaceFile = this.mPlayBackFile.getCloudSpaceFile();
                // A cloud file takes priority over device file info, which takes priority over a
                // cloud-space file.
                if (cloudFile != null) {
                    if (cloudFile.getCrypt() != 0 && !TextUtils.isEmpty(cloudFile.getChecksum())) {
                        String keyMd5 = MD5Util.getMD5String(MD5Util.getMD5String(secretKey));
                        if (TextUtils.isEmpty(secretKey) || !keyMd5.equalsIgnoreCase(cloudFile.getChecksum())) {
                            sendMessage(207, cloudFile);
                            return false;
                        }
                        this.mInitParam.szPermanetkey = cloudFile.getChecksum();
                        this.mSecretKey = secretKey;
                    }
                } else if (remoteFileInfo != null) {
                    if (remoteFileInfo.getIsCrypt() != 0 && !TextUtils.isEmpty(remoteFileInfo.getCheckSum())) {
                        String keyMd5 = MD5Util.getMD5String(MD5Util.getMD5String(secretKey));
                        if (TextUtils.isEmpty(secretKey) || !keyMd5.equalsIgnoreCase(remoteFileInfo.getCheckSum())) {
                            sendMessage(207, remoteFileInfo);
                            return false;
                        }
                        this.mInitParam.szPermanetkey = remoteFileInfo.getCheckSum();
                        this.mSecretKey = secretKey;
                    }
                } else if (cloudSpaceFile != null && cloudSpaceFile.getCrypt() != 0
                        && !TextUtils.isEmpty(cloudSpaceFile.getCheckSum())) {
                    String keyMd5 = MD5Util.getMD5String(MD5Util.getMD5String(secretKey));
                    if (TextUtils.isEmpty(secretKey) || !keyMd5.equalsIgnoreCase(cloudSpaceFile.getCheckSum())) {
                        sendMessage(207, cloudSpaceFile);
                        return false;
                    }
                    this.mInitParam.szPermanetkey = cloudSpaceFile.getCheckSum();
                    this.mSecretKey = secretKey;
                }
                return true;
            }
        }
        return false;
    }

    public final void setOsdTime(Calendar osdTime) {
        // Null is ignored; the time is copied so later changes to the caller's Calendar do not
        // move the cache.
        if (osdTime == null) {
            return;
        }
        if (this.mOsdTime == null) {
            this.mOsdTime = Calendar.getInstance();
        }
        LogUtil.infoLog(TAG, this + ":" + getDeviceSerial() + "/" + getChannelNo() + " setOSDTime:"
                + osdTime.toString());
        this.mOsdTime.setTimeInMillis(osdTime.getTimeInMillis());
    }

    /**
     * Every sendMessage form logs and drops the message when no handler is set; otherwise it is
     * posted to the handler's thread.
     */
    public final void sendMessage(int what, int arg1, int arg2) {
        Handler handler = this.mHandler;
        if (handler == null) {
            LogUtil.errorLog(TAG, "sendMessage mHandler is null:" + what);
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        handler.sendMessage(msg);
    }

    /**
     * Same as the four-argument form with arg2 0.
     */
    public final void sendMessage(int what, int arg1, Object obj) {
        sendMessage(what, arg1, 0, obj);
    }

    public final void sendMessage(int what, int arg1, int arg2, Object obj) {
        Handler handler = this.mHandler;
        if (handler == null) {
            LogUtil.errorLog(TAG, "sendMessage mHandler is null:" + what);
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    /**
     * Leaves arg1 and arg2 at the obtained message's defaults and sets only what and obj.
     */
    public final void sendMessage(int what, Object obj) {
        Handler handler = this.mHandler;
        if (handler == null) {
            LogUtil.errorLog(TAG, "sendMessage mHandler is null:" + what);
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    @Override
    public void continuePlayback(List<VideoStreamInfo> streamInfos) throws BaseException {
    }

    @Override
    public int getStartTimeOffset() {
        // Zero offset, so isOSDTimeFinish compares with the file start directly.
        return 0;
    }

    @Override
    public void seekCloudPlayback(List<VideoStreamInfo> streamInfos) throws BaseException {
    }

    @Override
    public void setReportErrorCode(int reportErrorCode, int stageOfStartPlay) {
    }

    @Override
    public void startPlay(String streamUrl, int channelNumber, int reportErrorCode, List<VideoStreamInfo> streamInfos)
            throws BaseException {
    }

    @Override
    public boolean switchToHard(boolean isHardwareDecode) {
        return false;
    }
}
