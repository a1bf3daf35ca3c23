/*
 * Wraps one native EZMediaPlayer for a single camera channel's live view and relays its callbacks
 * to a Handler as RealPlayMessage messages. startPlay builds either stream parameters or LAN/HC
 * device-login parameters, then creates the player, binds the shared listeners, attaches the
 * display surface and starts it. Error and info callbacks go through handlePlayFail and
 * notifyPlayFailure, which either queue a one-time retry (token refetch, VTM refresh, relogin,
 * other LAN channel, LAN-to-public fallback) that runs restartPlay on playPool, or abort and send
 * MSG_REAL_PLAY_FAIL. The volatile mStopStatus, set only by setAbort, makes every later start,
 * restart and queued task return early. setCameraInfo must come before startPlay, which throws
 * without it, and setHandler must come before any message can be delivered.
 */
package com.videogo.realplay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.bumptech.glide.Glide;
import com.ez.player.EZFECMediaPlayer;
import com.ez.player.EZMediaPlayer;
import com.ez.stream.EZGetPercentInfo;
import com.ez.stream.EZStreamClientManager;
import com.ez.stream.InitParam;
import com.ez.stream.SystemTransformSim;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.utils.HistogramUtil;
import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CaptureImageCache;
import com.videogo.constant.Config;
import com.videogo.data.datasource.PlayerDeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.BaseException;
import com.videogo.exception.EZStreamClientException;
import com.videogo.exception.HCNetSDKException;
import com.videogo.exception.InnerException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.fecplay.IFecMediaPlayer;
import com.videogo.local.DatabaseUtil;
import com.videogo.model.v3.device.VTMInfo;
import com.videogo.player.PlayerTokenHelper;
import com.videogo.player.StreamClientManager;
import com.videogo.report.realplay.RealPlayReportInfo;
import com.videogo.util.BitmapUtil;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.FileUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MediaScanner;
import com.videogo.util.NetworkUtil;
import com.videogo.util.PlayUtils;
import com.videogo.util.ThreadManager;
import com.videogo.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;

/**
 * 包含EZMediaPlayer的实例，关联打开一个摄像机的视频、声音和相关消息
 */
public class MediaPlayer implements IMediaPlayer {
    private static final String TAG = "MediaPlayer-JAVA";

    // 是否保存码流数据到文件（仅日志模式下）
    public static boolean saveStreamData;

    // true: 硬解, false:软解
    public boolean hardDecodeEnabled = false;

    /**
     * Held around every setDisplay/setAssistantDisplay call on mPlayer, so surface swaps from the
     * UI thread and from playPool tasks (see setSurfaceSize) cannot interleave on the native
     * player.
     */
    public final Object surfaceLock = new Object();

    /**
     * Restarts, async stops, token and VTM work, and feature toggles are queued here, so the
     * callback threads that trigger them return at once.
     */
    public final ThreadManager.ThreadPoolProxy playPool; // 播放时的线程池
    /**
     * Stream-dump file writes are queued on their own pool, so disk I/O never sits behind playback
     * work on playPool.
     */
    public final ThreadManager.ThreadPoolProxy saveStreamPool; // 保存流时候的线程池
    /**
     * playSound/stopSound calls are queued here, apart from playPool, and each task rechecks that
     * the player is still playing before it acts.
     */
    public final ThreadManager.ThreadPoolProxy soundPool; // 设置声音时候的线程池

    /**
     * Set together with mDeviceInfo by setCameraInfo; both must be non-null before startPlay.
     */
    public CameraInfoEx mCameraInfo = null;
    public DeviceInfoEx mDeviceInfo = null;
    // 是否播预览
    public boolean mIsPreRealPlay = false;

    /**
     * Abort flag. Only setAbort sets it, and nothing in this class clears it, so once an instance
     * is aborted it cannot be started again. It is volatile because pool threads poll it.
     */
    public volatile boolean mStopStatus = false;
    /**
     * Target of every sendMessage; if it is null, messages are logged and dropped.
     */
    public Handler mHandler = null;

    /**
     * Null until createMediaPlayer or startPlay(String) creates it. restartPlay sets it to null
     * before building a new one. stopPlay releases the native player but leaves this reference in
     * place.
     */
    public EZMediaPlayer mPlayer = null;
    public Context mContext;

    /**
     * Stream-path parameters. createMediaPlayer fills exactly one of this and mLoginParam; the
     * other stays null.
     */
    public InitParam mStartParam = null;
    /**
     * Device-login parameters. When non-null, computeRealPlayType reports LAN types 8/9 and
     * sendKeyFrameRequest asks the device for a key frame.
     */
    public InitParam mLoginParam = null;
    /**
     * Play-type code, set from computeRealPlayType on success or from handleSwitchType when the
     * transport changes.
     */
    public int mRealPlayType;
    /**
     * Per-session report record, created in the constructor, so it is never null inside this
     * class.
     */
    public RealPlayReportInfo mReportInfo;

    /**
     * Open only when bindListeners sets up the stream dump; it is written from saveStreamPool.
     */
    public FileOutputStream mSaveStreamFile = null;
    // 上次视频大小
    public int mVideoSizeWidth;
    /**
     * Last non-zero video height; handleVideoSize keeps the old value when the player reports 0.
     */
    public int mVideoSizeHeight;
    // 播放显示对象
    public volatile Object mPlaySurface = null;
    /**
     * Surface made from the current play surface and passed to setDisplayRegion. It is a new
     * wrapper for a SurfaceTexture and the holder's own Surface for a SurfaceHolder.
     */
    public volatile Surface mSurface = null;
    /**
     * 辅助显示窗口，按编号保存
     */
    public SparseArray<Object> mAssistantSurfaces = new SparseArray<>();

    /**
     * 0–3 as named in getPlayType: normal, live, HC and LAN preview. Modes 2 and 3 take the
     * device-login path in createMediaPlayer.
     */
    public int mRealPlayMode;
    // 是否打开音频
    public boolean mIsOpenSound = true;
    // 是否已经播放声音
    public boolean mIsPlaySound = false;
    // 当前播放时间
    public Calendar mOSDTime = null;

    /**
     * Once true, any later token error with a non-zero code fails at once instead of refetching.
     * It is never reset here.
     */
    public volatile boolean mIsRequestToken = false;// 是否已请求过token
    /**
     * Limits the relogin restart for codes 330102/330154 to one per instance.
     */
    public boolean mIsRequestRelogin = false;
    // fec回放控件
    public IFecMediaPlayer mFecMediaPlayer = null;
    /**
     * Shared by the 380355 retry and the HC 330005 retry. handlePlaySuccess clears it, so each
     * successful session earns a new retry.
     */
    public boolean mIsRequestRetry = false;
    /**
     * True from handlePlaySuccess until stopPlay. The human-detect, temperature PIP and alarm
     * setters act only while it is true.
     */
    public boolean mIsDisplay = false;
    /**
     * Set by notifyPlayFailure on the first LAN-mode failure; from then on createMediaPlayer
     * builds public stream parameters.
     */
    public boolean mIsLanRetried = false; // 是否使用内网重试过
    /**
     * Set on the first 330004 failure and passed to getLanChannelNo, so the restart can ask for
     * another LAN channel number.
     */
    public boolean mIsLanChannelRetried = false; // 是否使用内网重试通道过
    /**
     * Set after a successful loginPlayDevice; stopPlay then logs the device out.
     */
    public boolean mIsDevicePlayLogin = false; // 设备是否login过

    // 录像截图和录像文件的路径
    public String mRecordPicturePath = null;
    /**
     * Source file for stopRecord's conversion; set by startRecord and cleared by stopRecord.
     */
    public String mRecordPath = null;
    /**
     * 重新Get VTMInfo的次数
     */
    public int mVTMRetryCount = 0;
    /**
     * 是否开启红外开关
     */
    public boolean needInfraredSwitch = true;
    /**
     * 是否正在通过图片检测红外开环
     */
    public boolean mInfraredChecking = false;
    /**
     * 视频流类型
     */
    public int mStreamType = 0;

    /**
     * Zero means no size recorded yet; setSurfaceSize rebinds the surface only when changing from
     * a known, non-zero size.
     */
    public int mSurfaceWidth = 0;// 显示区域宽
    public int mSurfaceHeight = 0;

    /**
     * Assistant Surface size
     */
    public int mAssistantWidth = 0;
    /**
     * A single width/height pair is shared by all assistant windows, whatever their index.
     */
    public int mAssistantHeight = 0;
    /**
     * 上次人体识别配置
     */
    public boolean mLastHumanDetectEnabled = false;
    /**
     * 人体识别配置
     */
    public boolean mHumanDetectEnabled = false;

    /**
     * Remembered so handlePlaySuccess can re-apply it once the picture is up.
     */
    public boolean mTemperaturePipEnabled = false;

    /**
     * Remembered so handlePlaySuccess can re-apply it once the picture is up.
     */
    public boolean mHighTemperatureAlarmEnabled = false;

    /**
     * Marks the player as a pre-connect player; startPlay then only builds parameters and starts a
     * preconnect, and stopPlay skips stopping and releasing.
     */
    @Override
    public void setIsPreRealPlay(boolean isPreRealPlay) {
        mIsPreRealPlay = isPreRealPlay;
    }

    @Override
    public boolean isPreRealPlay() {
        return mIsPreRealPlay;
    }

    /**
     * Both infos are required; if either is null the call is ignored and any previous values stay.
     * It also stamps the ready time and copies serial, channel, NAT type and video level into the
     * report.
     */
    @Override
    public void setCameraInfo(DeviceInfoEx deviceInfo, CameraInfoEx cameraInfo) {
        if (deviceInfo == null || cameraInfo == null) {
            return;
        }
        mReportInfo.readyPreviewTime = System.currentTimeMillis();
        mCameraInfo = cameraInfo;
        mDeviceInfo = deviceInfo;
        mReportInfo.deviceNatType = mDeviceInfo.getNetType();
        mReportInfo.deviceSN = mCameraInfo.getDeviceID();
        mReportInfo.deviceChannel = mCameraInfo.getChannelNo();
        mReportInfo.setVideoLevel(cameraInfo.getVideoLevel());
    }

    @Override
    public void setPlaySurface(SurfaceHolder surface) {
        // The holder is stored even when no player exists yet; startPlay attaches it later through
        // getPlaySurface.
        mPlaySurface = surface;

        mSurface = mPlaySurface == null ? null : surface.getSurface();
        if (mPlayer == null) {
            return;
        }

        // After an abort a live player is detached (null) instead of given the new surface.
        setDisplaySurface(mStopStatus ? null : surface);
        LogUtil.infoLog(TAG, this + ":" + getDeviceID() + "/" + getChannelNo() + " setPlaySurface done");
    }

    @Override
    public void setPlaySurfaceEx(SurfaceTexture surfaceTexture) {
        // Only a Surface this class built from a SurfaceTexture is released here; a
        // SurfaceHolder's Surface belongs to the holder.
        if (mSurface != null && mPlaySurface instanceof SurfaceTexture) {
            mSurface.release();
        }
        mPlaySurface = surfaceTexture;

        // A new Surface wrapper is built for each texture; the next call, or nothing, releases it.
        mSurface = surfaceTexture == null ? null : new Surface(surfaceTexture);
        if (mPlayer == null) {
            return;
        }
        setDisplaySurface(mStopStatus ? null : surfaceTexture);
        LogUtil.infoLog(TAG, this + ":" + getDeviceID() + "/" + getChannelNo() + " setPlaySurface done");
    }

    //添加辅显示Surface
    @Override
    public void setAssistantDisplayEx(SurfaceTexture surfaceTexture, int pip) {
        // Stored by pip index even before a player exists, so getAssistantPlaySurface and
        // setAssistantSurfaceSize can find it later.
        mAssistantSurfaces.put(pip, surfaceTexture);

        if (mPlayer == null) {
            return;
        }
        // After an abort the window is detached (null) instead of bound.
        SurfaceTexture surface = mStopStatus ? null : (SurfaceTexture) mAssistantSurfaces.get(pip);

        setAssistantDisplay(surface, pip);
    }

    /**
     * 加载java层的播放器对象
     */
    private void createMediaPlayer() throws BaseException {
        // Chooses between stream parameters and device-login parameters by mode and LAN-retry
        // state, then builds the native player from the chosen set. Login failures propagate only
        // in HC mode (2), and a null parameter set throws an unchecked IllegalArgumentException.
        LogUtil.debugLog(TAG, this + ":" + getDeviceID() + "/" + getChannelNo() + " createMediaPlayer mRealPlayMode:"
                + mRealPlayMode + ", mIsPreRealPlay:" + mIsPreRealPlay + ", mLanRetried:" + mIsLanRetried
                + ", LastLoginStatus:" + mDeviceInfo.getLastLoginStatus());

        // mLoginParam和mStartParam互斥的
        mLoginParam = null;//登陆后返回的对象
        // Both are cleared so a restart never reuses the previous attempt's parameters.
        mStartParam = null;

        int loginId = -1;

        // Modes 0 and 1 always take the stream path; mode 3 takes it only after mIsLanRetried is
        // set, and mode 2 never does. For example, mode 3 first logs in over LAN, and after
        // notifyPlayFailure marks the LAN retry, the restart comes here.
        if (mRealPlayMode != 2
                && (mRealPlayMode != 3 || mIsLanRetried)) {
            // Door-video players pass 1 and all others -1 as the last argument; the stream-type
            // override below is applied afterwards.
            mStartParam = PlayUtils.getStreamInitParam(mDeviceInfo, mCameraInfo, 0,
                    15, mIsPreRealPlay, mIsDoorVideo ? 1 : -1);

            if (mStreamType != 0 && mStartParam != null) {
                mStartParam.iStreamType = mStreamType; //设置码流
            }

            if (mStartParam != null) {
                LogUtil.debugLog(TAG, this + ":setDataSource:" + mStartParam.toString());
            }
        } else {// HC预览和局域网预览登陆走这里
            // HC mode always logs in; LAN mode logs in only if the device's last login succeeded.
            // Otherwise an async login check is queued and loginId stays -1.
            if (mRealPlayMode == 2 || mDeviceInfo.getLastLoginStatus()) {
                try {
                    // The second argument is true only for LAN mode.
                    loginId = mDeviceInfo.loginPlayDevice(this, mRealPlayMode == 3);
                    mIsDevicePlayLogin = true;
                } catch (HCNetSDKException e) {
                    e.printStackTrace();
                    // HC mode has no other route and rethrows the failure to startPlay's caller;
                    // LAN mode swallows it, keeps loginId at -1 and falls back to public stream
                    // parameters below.
                    if (mRealPlayMode == 2) {
                        throw e;
                    }
                }
            } else {
                if (mRealPlayMode == 3) {
                    checkLoginDevice2();
                }
            }
            // In LAN mode without a login id, public stream parameters (4-argument overload) are
            // used. Otherwise login parameters are built around the returned id.
            if (mRealPlayMode == 3 && loginId == -1) {//局域网登陆失败后走公网方式
                mStartParam = PlayUtils.getStreamInitParam(mDeviceInfo, mCameraInfo, 0, 15);
            } else {
                mLoginParam = new InitParam();
                mLoginParam.iNetSDKUserId = loginId;
                // 构建type
                int streamType = 0;
                // Video level 2 or higher gives stream type 1 and lower levels give 2.
                // sendKeyFrameRequest maps 1 to NET_DVR_MakeKeyFrame and 2 to
                // NET_DVR_MakeKeyFrameSub.
                if (mCameraInfo.getVideoLevel() >= 2) {
                    streamType = 1;
                } else {
                    streamType = 2;
                }
                mLoginParam.iStreamType = streamType;
                // Timeout value passed to the native stream.
                mLoginParam.iStreamTimeOut = 5000;
                // May return another channel number once mIsLanChannelRetried is set by a 330004
                // failure.
                mLoginParam.iNetSDKChannelNumber = getLanChannel();
                mLoginParam.iStreamSource = 0;
            }
        }

        mReportInfo.initParamTime = System.currentTimeMillis();
        // Checked after the possibly slow login, so an abort during login never creates a native
        // player.
        if (mStopStatus) {
            return;
        }

        InitParam startParam = null;

        // Login parameters win when both paths could apply; at most one is non-null here anyway.
        if (mLoginParam != null) {
            startParam = mLoginParam;
        } else {
            startParam = mStartParam;
        }

        // This unchecked exception is not a BaseException, so restartPlay reports it as error code
        // 0.
        if (startParam == null) {
            throw new IllegalArgumentException("InitParam cannot be null!");
        }
        // The stream type actually used is recorded for statistics.
        mReportInfo.setStreamType(startParam.iStreamType);
        // When a FEC player is attached, it is given the EZFECMediaPlayer it drives (with index
        // 1), and mPlayer points at the same object.
        if (mFecMediaPlayer != null) {
            EZFECMediaPlayer ezfecMediaPlayer = new EZFECMediaPlayer(StreamClientManager.getInstance()
                    .getEZStreamClientManager(), startParam);
            mPlayer = ezfecMediaPlayer;
            mFecMediaPlayer.setFecMediaPlayer(ezfecMediaPlayer, 1);
        } else {
            mPlayer = new EZMediaPlayer(StreamClientManager.getInstance().getEZStreamClientManager(), startParam);
        }
        // Listeners are bound before start() is called anywhere, so the first info and error
        // callbacks are not missed.
        bindListeners();
        // A stored device password, if any, is handed to the player as its secret key; an empty
        // password sets nothing.
        if (!TextUtils.isEmpty(mDeviceInfo.getPassword())) {
            mPlayer.setSecretKey(mDeviceInfo.getPassword());
        }
    }

    public EZMediaPlayer.OnErrorListener onErrorListener;

    /**
     * Checks validity without side effects. A SurfaceTexture gets a temporary Surface, released
     * after the check. A SurfaceHolder's own Surface is only queried. Any other object, or null,
     * counts as invalid.
     */
    @Override
    public boolean isSurfaceValid() {
        Surface surface = null;
        Object playSurface = getPlaySurface();
        if (playSurface == null) {
            return false;
        }

        if (playSurface instanceof SurfaceTexture) {
            surface = new Surface((SurfaceTexture) playSurface);
        } else if (playSurface instanceof SurfaceHolder) {
            surface = ((SurfaceHolder) playSurface).getSurface();
        }

        boolean valid = surface != null && surface.isValid();
        if (surface != null && playSurface instanceof SurfaceTexture) {
            surface.release();
        }
        if (!valid) {
            LogUtil.debugLog(TAG, this + ":" + getDeviceID() + "/" + getChannelNo() + " is not valid");
            return false;
        }
        return true;
    }

    // 根据播放模式加载播放器
    public MediaPlayer(int realPlayMode) {
        // Defaults to software decoding.
        this(realPlayMode, false);
    }

    // 根据播放模式和硬解开关加载播放器
    public MediaPlayer(int realPlayMode, boolean hardDecode) {
        // Pools, report info and listener instances are created once here; each player that
        // createMediaPlayer or startPlay(String) builds reuses the same listeners through
        // bindListeners.
        mRealPlayMode = realPlayMode;
        hardDecodeEnabled = hardDecode;

        mContext = LocalInfo.getInstance().getApplication();

        playPool = ThreadManager.getPlayPool();
        saveStreamPool = ThreadManager.getSinglePool("SINGLE_POOL_NAME_SAVE_STREAM_DATA");
        soundPool = ThreadManager.getSinglePool("SINGLE_POOL_NAME_SET_SOUND");

        mReportInfo = new RealPlayReportInfo();
        initListeners();
    }

    /**
     * Trace id lives in the report record, so it survives restarts of the native player.
     */
    @Override
    public String getTraceId() {
        return mReportInfo.traceId;
    }

    @Override
    public void setTraceId(String traceId) {
        mReportInfo.traceId = traceId;
    }

    /**
     * Listener instances are built in initListeners and attached to each new native player in
     * bindListeners.
     */
    public EZMediaPlayer.OnDelayListener delayListener;
    public EZMediaPlayer.OnInfoListener onInfoListener;
    public EZMediaPlayer.OnStreamDataListener onStreamDataListener;
    public EZMediaPlayer.OnEZAdditionalInfoListener onEZAdditionalInfoListener;

    /**
     * 初始化播放器相关监听器
     */
    public final void initListeners() {
        // Builds the listeners once. Delay, error, info and stream-data callbacks are dropped
        // after an abort; the additional-info listener forwards without checking. Errors and info
        // drive the retry and success flow through handlePlayFail, handleToken and
        // handlePlaySuccess.
        delayListener = new EZMediaPlayer.OnDelayListener() {
            @Override
            public void onDelay(EZMediaPlayer mediaPlayer, float delay) {
                if (mStopStatus) {
                    return;
                }
                if (mCameraInfo != null) {
                    sendMessage(RealPlayMessage.MSG_REAL_PLAY_DELAY_TIME, delay);
                }
            }
        };

        onErrorListener = new EZMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(EZMediaPlayer EZMediaPlayer, EZMediaPlayer.MediaError error, int errorCode) {
                if (mStopStatus) {
                    return false;
                }

                LogUtil.debugLog(TAG, this + ":" + getDeviceID() + "/" + getChannelNo() + " onError error:" + error
                        + ", detailErrorCode:" + errorCode);
                switch (error) {
                    // A missing surface does not fail at once: a playPool task polls for up to
                    // about 10 seconds, then restarts or reports the converted code.
                    case MEDIA_ERROR_NO_SURFACE:
                        // 等待surface可用后重试
                        retryWhenSurfaceReady(EZStreamClientException.convertErrorCode(errorCode));
                        break;
                    // Out-of-memory goes straight to notifyPlayFailure with 269999 and skips
                    // handlePlayFail's per-code retries.
                    case MEDIA_ERROR_OUTOF_MEMORY:
                        LogUtil.debugLog(TAG, this + ":" + getDeviceID() + "/" + getChannelNo()
                                + " handlePlayFail:" + 269999);
                        notifyPlayFailure(269999);
                        break;
                    // In HC mode a timeout clears the stored device password before 260015 is
                    // reported.
                    case MEDIA_ERROR_TIMEOUT:
                        // 超时时清除安全密码
                        if (mRealPlayMode == 2 && mDeviceInfo != null
                                && !TextUtils.isEmpty(mDeviceInfo.getPassword())) {
                            mDeviceInfo.setPassword(null);
                        }
                        LogUtil.debugLog(TAG, this + ":" + getDeviceID() + "/" + getChannelNo() + " handlePlayFail:"
                                + 260015);
                        notifyPlayFailure(260015);
                        break;
                    // Refetches tokens with restart, so a fresh token leads to a new attempt.
                    case MEDIA_ERROR_INVALID_TOKEN:
                        LogUtil.debugLog("PlayerTokenHelper", "realPlay invalid tokens by info");
                        handleToken(true, true, EZStreamClientException.convertErrorCode(errorCode));
                        break;
                    // A password error sends its own message and stops the player, without abort
                    // or MSG_REAL_PLAY_FAIL, so a later restart with a new password is still
                    // possible.
                    case MEDIA_ERROR_SECRET_KEY:
                        LogUtil.debugLog(TAG, this + ":" + getDeviceID() + "/" + getChannelNo() + " handlePlayFail:"
                                + EZStreamClientException.convertErrorCode(errorCode));
                        sendMessage(RealPlayMessage.MSG_REAL_PLAY_ENCRYPT_PASSWORD_ERROR,
                                EZStreamClientException.convertErrorCode(errorCode));
                        stopPlayerAsync();
                        break;
                    // All other native errors are converted to app codes and routed through
                    // handlePlayFail's retry table.
                    default:
                        handlePlayFail(EZStreamClientException.convertErrorCode(errorCode));
                        break;
                }
                return true;
            }
        };

        onInfoListener = new EZMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(EZMediaPlayer EZMediaPlayer, EZMediaPlayer.MediaInfo info, int extra) {
                if (mStopStatus) {
                    return false;
                }

                LogUtil.debugLog(TAG, this + ":" + getDeviceID() + "/" + getChannelNo() + " onInfo info:" + info);
                // START_PLAYING completes the start. The SWITCH_* infos map to play-type codes:
                // inner direct 1, outer direct 4, P2P 6, private stream 5, reverse direct 7.
                switch (info) {
                    case MEDIA_INFO_START_PLAYING:
                        handlePlaySuccess();
                        break;
                    case MEDIA_INFO_VIDEO_SIZE_CHANGED:
                        // Only extra == 0 updates the aspect ratio; other extra values are
                        // ignored.
                        if (extra == 0) {
                            handleVideoSize(EZMediaPlayer);
                        }
                        break;
                    // restart false and code 0: tokens are only fetched, and no failure is ever
                    // reported for this path.
                    case MEDIA_INFO_NEED_TOKENS:
                        LogUtil.debugLog("PlayerTokenHelper", "realplay need tokens");
                        handleToken(false, false, 0);
                        break;
                    // Sound starts only if the user preference (mIsOpenSound) is on.
                    case MEDIA_INFO_PLAY_PREPARED:
                        if (mIsOpenSound) {
                            openSound();
                        }
                        break;
                    case MEDIA_INFO_SWITCH_TO_DIRECT_INNER:
                        handleSwitchType(info, 1);
                        break;
                    case MEDIA_INFO_SWITCH_TO_DIRECT_OUTER:
                        handleSwitchType(info, 4);
                        break;
                    case MEDIA_INFO_SWITCH_TO_P2P:
                        handleSwitchType(info, 6);
                        break;
                    case MEDIA_INFO_SWITCH_TO_PRIVATE_STREAM:
                        handleSwitchType(info, 5);
                        break;
                    case MEDIA_INFO_SWITCH_TO_DIRECT_REVERSE:
                        handleSwitchType(info, 7);
                        break;
                    default:
                        break;
                }
                return true;
            }
        };

        onStreamDataListener = new EZMediaPlayer.OnStreamDataListener() {
            @Override
            public void onDataCallBack(final int dataType, final byte[] data, final int len) {
                if (mStopStatus) {
                    return;
                }
                // Only data types 1 and 2 are written to the dump file.
                if (dataType != 1 && dataType != 2) {
                    return;
                }
                // The write runs on saveStreamPool, and the task rechecks the file and the abort
                // flag, because closeStreamDataFile or setAbort may run in between.
                saveStreamPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (mSaveStreamFile == null || mStopStatus) {
                            return;
                        }
                        try {
                            mSaveStreamFile.write(data, 0, len);
                            mSaveStreamFile.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        onEZAdditionalInfoListener = new EZMediaPlayer.OnEZAdditionalInfoListener() {
            @Override
            public void onAdditionalInfo(final int dataType, int paramInt, int paramInt2, final byte[] infoData) {
                // Parsing and the message send run on playPool, so the native callback thread
                // returns at once.
                playPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        handleAdditionalInfo(dataType, infoData);
                    }
                });
            }
        };
        // 红外直方图检测回调（未设置到播放器）
        new EZMediaPlayer.OnDisplayListener() {
            @Override
            public void onDisplay(final byte[] bytes, int dataLen, final int width, final int height) {
                if (mInfraredChecking || mDeviceInfo == null || mDeviceInfo.getIcrStatus() != 1 || !needInfraredSwitch
                        || mDeviceInfo.isShared() || mStartParam == null || mStartParam.iStreamType != 1) {
                    return;
                }
                mInfraredChecking = true;
                playPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        Boolean isNeedShowHint = GlobalVariable.INFRARED_SHOW_SWITCH.get().get(mCameraInfo.getDeviceID() +
                                String.valueOf(mCameraInfo.getChannelNo()));
                        if (isNeedShowHint == null || isNeedShowHint) {
                            int result = HistogramUtil.checkHistogram(bytes, width, height, 1, 1);
                            sendMessage(RealPlayMessage.MSG_REAL_PLAY_COVER_INFO, result);
                        } else {// 关闭之后
                            return;
                        }
                    }
                });
            }
        };
    }

    /**
     * 停止播放器
     */
    public final void stopPlayerAsync() {
        // The state is checked before queuing and again inside the task under this object's
        // monitor, which startPlay, stopPlay and restartPlay also hold, so stop() never runs in
        // the middle of a start or release. This only stops; it neither releases nor aborts.
        if (mPlayer == null || mStopStatus) {
            return;
        }
        playPool.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (MediaPlayer.this) {
                    if (mPlayer == null || mStopStatus) {
                        return;
                    }
                    mPlayer.stop();
                }
            }
        });
    }

    /**
     * A SurfaceTexture goes to setDisplayEx, a SurfaceHolder to setDisplay and null detaches; any
     * other object type is silently ignored.
     */
    public final void setDisplaySurface(Object surface) {
        synchronized (surfaceLock) {
            if (mPlayer == null) {
                return;
            }

            if (surface != null) {
                if (surface instanceof SurfaceTexture) {
                    mPlayer.setDisplayEx((SurfaceTexture) surface);
                } else if (surface instanceof SurfaceHolder) {
                    mPlayer.setDisplay((SurfaceHolder) surface);
                }
            } else {
                mPlayer.setDisplay(null);
            }
        }

        // After a real surface is attached, threads in startPlay waiting on surfaceReadyLock for
        // hard decoding are woken. The wake happens outside surfaceLock.
        if (surface != null) {
            synchronized (surfaceReadyLock) {
                try {
                    surfaceReadyLock.notifyAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same dispatch as setDisplaySurface for the pip-indexed window, but it does not wake surface
     * waiters.
     */
    public final void setAssistantDisplay(Object surface, int pip) {
        synchronized (surfaceLock) {
            if (mPlayer == null) {
                return;
            }

            if (surface != null) {
                if (surface instanceof SurfaceTexture) {
                    mPlayer.setAssistantDisplayEx((SurfaceTexture) surface, pip);
                } else if (surface instanceof SurfaceHolder) {
                    mPlayer.setAssistantDisplay((SurfaceHolder) surface, pip);
                }
            } else {
                mPlayer.setAssistantDisplay(null, pip);
            }
        }
    }

    @Override
    public Object getPlaySurface() {
        return mPlaySurface;
    }

    @Override
    public Object getAssistantPlaySurface(int pip) {
        return mAssistantSurfaces.get(pip);
    }

    /**
     * Monitor that hard-decoding startPlay waits on; setDisplaySurface with a non-null surface and
     * setAbort notify it.
     */
    public final Object surfaceReadyLock = new Object();

    /**
     * Polls isSurfaceValid every 100 ms for at most 100 rounds (about 10 s), and stops early on
     * abort. It returns nothing, so callers must check validity again.
     */
    public final void waitForSurface() {
        int waitCount = 0;
        while (!isSurfaceValid() && !mStopStatus && waitCount < 100) {
            LogUtil.debugLog(TAG, this + ":" + getDeviceID() + "/" + getChannelNo()
                    + " wait for surfaceView not create, waitCount:" + waitCount + "mStopStatus:" + mStopStatus);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            waitCount++;
        }
    }

    /**
     * 等待surface可用后重新播放，仍不可用则通知失败
     *
     * @param errorCode
     */
    public final void retryWhenSurfaceReady(final int errorCode) {
        // Runs on playPool so the native error thread is not blocked by the wait; a surface that
        // is still invalid reports the converted code, otherwise the whole player is rebuilt.
        playPool.execute(new Runnable() {
            @Override
            public void run() {
                waitForSurface();
                if (mStopStatus) {
                    return;
                }
                if (!isSurfaceValid()) {
                    notifyPlayFailure(errorCode);
                    return;
                }
                restartPlay();
            }
        });
    }

    @Override
    public boolean isHardDecodeEnable() {
        return hardDecodeEnabled;
    }

    /**
     * Works only on an instance built with hard decoding enabled and a live player; otherwise it
     * returns false.
     */
    @Override
    public boolean switchToHard(boolean enabled) {
        if (hardDecodeEnabled && !mStopStatus && mPlayer != null) {
            return mPlayer.switchToHard(enabled);
        }
        return false;
    }

    @Override
    public boolean isHard() {
        if (mPlayer == null) {
            return false;
        }
        return mPlayer.isHard();
    }

    /**
     * Only bizType 1 sets v5Real; any other value leaves it as it was.
     */
    @Override
    public void setPlayBizType(int bizType) {
        if (bizType == 1) {
            mReportInfo.v5Real = 1;
        }
    }

    @Override
    public void setPlayModeAndWindow(int mode, int index) {
        mReportInfo.setPlayMode(mode);
        mReportInfo.setPlayWindow(index);
    }

    @Override
    public void setReportErrorCode(int errorCode) {
    }

    @Override
    public void setStartTime() {
        mReportInfo.setStartTime(System.currentTimeMillis());
    }

    // 开始播放
    @Override
    public synchronized void startPlay() throws BaseException {
        // Needs setCameraInfo first (InnerException 400001). After abort it returns silently.
        // Preview players only create parameters and a preconnect. Normal players create, attach
        // the surface, set the decode mode and start. Synchronized, so it never overlaps stopPlay
        // or restartPlay.
        if (mDeviceInfo == null || mCameraInfo == null) {
            throw new InnerException("player is null", 400001);
        }
        if (mStopStatus) {
            return;
        }

        mReportInfo.setStartTime(System.currentTimeMillis());
        if (mIsPreRealPlay) {
            EZStreamClientManager ezManager = StreamClientManager.getInstance().getEZStreamClientManager();
            // For a device not yet pre-played, stale preconnect info is cleared unless the stream
            // manager is already playing through a preconnect for it.
            if (!mDeviceInfo.isPreRealPlayed()) {
                if (!ezManager.isPlayingWithPreconnect(getDeviceID())) {
                    LogUtil.debugLog(TAG, "clearPreConnectInfo:" + getDeviceID());
                    ezManager.clearPreconnectInfo(getDeviceID());
                } else {
                    LogUtil.debugLog(TAG, "isPlayingWithPreConnect:" + getDeviceID());
                }

            }

            createMediaPlayer();

            // The login path (null mStartParam) or iPreOpWhileStream == 1 skips the preconnect,
            // leaving only the created player.
            if (mStartParam == null || mStartParam.iPreOpWhileStream == 1) {
                LogUtil.debugLog(TAG, this + ":mIsPreRealPlay == true && iPreOpWhileStream == 1 stop preRealPlay");
                return;
            }

            ezManager.startPreconnect(mStartParam);
        } else {
            LogUtil.infoLog(TAG, this + ":" + getDeviceID() + "/" + getChannelNo() + " startPlay start time:"
                    + DateTimeUtil.getNowTime("HH:mm:ss:SSS"));
            // The connection-start message goes out before parameters are built, so the UI can
            // show progress during a slow device login.
            sendMessage(RealPlayMessage.MSG_REAL_PLAY_CONNECTION_START, 0);
            createMediaPlayer();
            if (mStopStatus) {
                return;
            }

            // Attaches whatever surface exists now; null detaches, and a later setPlaySurface call
            // attaches.
            setDisplaySurface(getPlaySurface());

            LogUtil.debugLog(TAG, "HardDecodeEnable = " + hardDecodeEnabled);

            // Decode mode is set before start(); each abort check between steps stops the
            // sequence.
            mPlayer.setHard(hardDecodeEnabled);
            if (mStopStatus) {
                return;
            }
            mReportInfo.inSdkTime = System.currentTimeMillis();

            if (hardDecodeEnabled) {
                // 硬解需等待surface设置后再开始
                if (mPlaySurface == null) {
                    // Hard decoding waits here without a timeout until a play surface is set or
                    // setAbort is called. Neither setDisplaySurface nor setAbort locks this
                    // object's monitor, so either can still run and wake this wait while
                    // startPlay holds the monitor.
                    synchronized (surfaceReadyLock) {
                        // The loop rechecks its condition after every wake-up, so spurious
                        // wake-ups and unrelated notifies keep waiting. An interrupt leaves the
                        // loop and the abort check below decides whether to continue.
                        try {
                            while (mPlaySurface == null && !mStopStatus) {
                                surfaceReadyLock.wait();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (mStopStatus) {
                        return;
                    }
                }

                mPlayer.start();
            } else {
                mPlayer.start();
            }
            // Queued for every start, but it acts only on the login path, where mLoginParam holds
            // the device login id and channel.
            sendKeyFrameRequest();
            LogUtil.infoLog(TAG, this + ":" + getDeviceID() + "/" + getChannelNo() + " startPlay done");
        }
    }

    /**
     * Sets the device's stored login id to -1 and rebuilds the player on playPool; handlePlayFail
     * uses this once for codes 330102/330154.
     */
    public final void resetLoginId() {
        if (mDeviceInfo == null || mStopStatus) {
            return;
        }
        //设置登陆返回ID
        mDeviceInfo.setLoginID(-1);
        playPool.execute(new Runnable() {
            @Override
            public void run() {
                restartPlay();
            }
        });
    }

    /**
     * Tears down the current player through stopPlay, sets the reference to null and runs
     * startPlay again under the same monitor. BaseException codes go back through handlePlayFail,
     * which may queue yet another restart; any other exception is reported as code 0.
     */
    public final synchronized void restartPlay() {
        if (mStopStatus) {
            return;
        }
        stopPlay();

        try {
            mPlayer = null;
            startPlay();
        } catch (BaseException e) {
            handlePlayFail(e.getErrorCode());
        } catch (Exception e) {
            handlePlayFail(0);
        }
    }

    /**
     * 发送关键帧请求接口(仅对设备流有效)，让设备端尽快发送关键帧
     */
    public final void sendKeyFrameRequest() {
        // Runs on playPool and returns at once for stream-path players (mLoginParam null) or after
        // abort. Stream type 1 calls NET_DVR_MakeKeyFrame and type 2 NET_DVR_MakeKeyFrameSub, with
        // the login id and LAN channel.
        playPool.execute(new Runnable() {
            @Override
            public void run() {
                if (mLoginParam == null || mStopStatus) {
                    return;
                }
                if (mLoginParam.iStreamType == 1) {
                    StreamClientManager.getInstance().getHcNetSDK().NET_DVR_MakeKeyFrame(mLoginParam.iNetSDKUserId,
                            mLoginParam.iNetSDKChannelNumber);
                } else if (mLoginParam.iStreamType == 2) {
                    StreamClientManager.getInstance().getHcNetSDK().NET_DVR_MakeKeyFrameSub(mLoginParam.iNetSDKUserId,
                            mLoginParam.iNetSDKChannelNumber);
                }
            }
        });
    }

    /**
     * 为已有播放器设置监听器
     */
    public final void bindListeners() {
        // Attaches the shared listeners to the current mPlayer, so it must run after mPlayer is
        // assigned. The stream-data listener is attached only when a dump is active.
        mPlayer.setOnErrorListener(onErrorListener);
        mPlayer.setOnInfoListener(onInfoListener);
        mPlayer.setDelayListener(delayListener);
        mPlayer.setOnEZInfoListener(onEZAdditionalInfoListener);

        // The dump happens only in logging builds, for non-preview players with the static
        // saveStreamData on. The millisecond timestamp in the name gives every restart its own
        // file.
        if (Config.LOGGING && !mIsPreRealPlay && saveStreamData) {
            String filePath = LocalInfo.getFilePath() + "/Temp/RealPlayStreamData_" + getDeviceID() + "_"
                    + getChannelNo() + "_" + System.currentTimeMillis();
            File file = new File(filePath);
            // Creates the Temp directory on the first dump.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            try {
                mSaveStreamFile = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            mPlayer.setOnStreamDataListener(onStreamDataListener);
        }
    }

    public boolean mIsDoorVideo = false;

    @Override
    public void setDoorVideoType(boolean mIsDoorVideo) {
        this.mIsDoorVideo = mIsDoorVideo;
    }

    // 处理播放失败
    public final void handlePlayFail(int errorCode) {

        // Maps an app error code to a recovery step. Codes whose step takes over return early and
        // report later themselves. Codes whose one-time retry is used up, and all unlisted codes,
        // fall through to notifyPlayFailure.
        LogUtil.debugLog(TAG, this + ":" + getDeviceID() + "/" + getChannelNo() + " handlePlayFail:" + errorCode);

        switch (errorCode) {
            case 241006:
            case 241007:
            case 241008:
            case 241009:
            case 245530:
                // VTM refresh reports the failure itself if it cannot or need not restart.
                refreshVtmInfo(errorCode);
                return;
            case 245411:
            case 260007:
                LogUtil.debugLog("PlayerTokenHelper", "realplay invalid tokens");
                // Invalid tokens: refetch with restart, reporting this code if the refetch fails
                // or a token was already requested.
                handleToken(true, true, errorCode);
                return;
            case 245600:
            case 245601:
            case 245602:
                // These codes stop the player on playPool and then report through notifyPlayFailure.
                final int failCode = errorCode;
                // Both the stop and the report run on playPool, so the caller's thread does not
                // block on the native stop.
                playPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Stopping under this object's monitor keeps the stop from interleaving
                        // with a concurrent start or restart.
                        synchronized (MediaPlayer.this) {
                            if (mPlayer != null && !mStopStatus) {
                                mPlayer.stop();
                            }
                        }
                        notifyPlayFailure(failCode);
                    }
                });
                return;
            case 260008:
                LogUtil.debugLog("PlayerTokenHelper", "realplay no tokens");
                // No tokens: fetch fresh ones (isInvalid false) and restart on success.
                handleToken(true, false, errorCode);
                return;
            case 260021:
                // Same handling as the native secret-key error: password message and async stop,
                // without abort.
                sendMessage(RealPlayMessage.MSG_REAL_PLAY_ENCRYPT_PASSWORD_ERROR, errorCode);
                stopPlayerAsync();
                return;
            case 330004:
                // 换用另一个内网通道号重试一次
                if (!mIsLanChannelRetried && !mStopStatus) {
                    // The flag is set before the restart so getLanChannel picks another channel
                    // number; a second 330004 falls through to failure.
                    mIsLanChannelRetried = true;
                    playPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            restartPlay();
                        }
                    });
                    return;
                }
                break;
            case 330102:
            case 330154:
                // The first occurrence triggers a relogin restart; later ones fall through to
                // failure.
                if (!mIsRequestRelogin) {
                    resetLoginId();
                    mIsRequestRelogin = true;
                    return;
                }
                break;

            case 380355:// 网络可用时重试一次
                // One restart, only when the network is available; the flag is cleared on success,
                // so a later session can retry again.
                if (!mIsRequestRetry && !mStopStatus && NetworkUtil.isNetworkAvailable(mContext)) {
                    playPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            restartPlay();
                        }
                    });
                    mIsRequestRetry = true;
                    return;
                }
                break;

            default:
                break;
        }

        notifyPlayFailure(errorCode);
    }

    /**
     * 凭据无效(过期，重复) 或无凭据时，获取凭据
     *
     * @param restart   获取凭据成功后是否重试播放
     * @param isInvalid 凭据是否无效
     * @param errorCode 重试失败后的返回码
     */
    public final void handleToken(final boolean restart, final boolean isInvalid, final int errorCode) {
        // Preview players ignore token events completely: no fetch and no failure report.
        if (mIsPreRealPlay) {
            return;
        }

        // 已请求过凭据时不再请求，直接通知失败
        if (mIsRequestToken && errorCode != 0) {
            // A NEED_TOKENS info (code 0) skips this shortcut, so it always refetches even after
            // an earlier request.
            notifyPlayFailure(errorCode);
            return;
        }
        playPool.execute(new Runnable() {
            @Override
            public void run() {
                // A restart happens only if setToken succeeds and a restart was asked for.
                // Otherwise a non-zero code is reported; code 0, for example handleToken(false,
                // false, 0), only refreshes tokens.
                if (PlayerTokenHelper.getInstance().setToken(isInvalid) && restart) {
                    restartPlay();
                } else if (errorCode != 0) {
                    notifyPlayFailure(errorCode);
                }
            }
        });
        // Set after queuing, so the first token error in a session gets a refetch and any later
        // one with a non-zero code fails directly.
        mIsRequestToken = true;
    }

    // 处理视频分辨率变化，用于修正surfaceView分辨率尺寸
    public final void handleVideoSize(EZMediaPlayer player) {
        // A zero dimension keeps the previous one. For example, after 1920x1080 a report of 0x720
        // sends 1920x720.
        int width = player.getVideoWidth();
        int height = player.getVideoHeight();
        if (width != 0) {
            mVideoSizeWidth = width;
        }
        if (height != 0) {
            mVideoSizeHeight = height;
        }
        sendMessage(RealPlayMessage.MSG_REAL_PLAY_RATIO_CHANGED, mVideoSizeWidth, mVideoSizeHeight);
    }

    /**
     * Finishes a start reported by MEDIA_INFO_START_PLAYING: records the play type, saves the HC
     * password, notifies the UI and re-applies the remembered feature settings.
     */
    public final void handlePlaySuccess() {

        if (mFecMediaPlayer != null) {
            mFecMediaPlayer.setActive();
        }

        // Earns back the one-time 380355 and HC 330005 retries for later failures.
        mIsRequestRetry = false;
        mRealPlayType = computeRealPlayType();

        LogUtil.infoLog(TAG, this + ":" + getDeviceID() + "/" + getChannelNo() + " handlePlaySuccess client type:"
                + getPlayType() + ", mIsDisplay:" + mIsDisplay);
        if (mDeviceInfo != null) {
            LogUtil.debugLog(TAG, this + ":" + getDeviceID() + "/" + getChannelNo()
                    + " handlePlaySuccess realPlayType:" + PlayUtils.getRealPlayType(mRealPlayType));
            mDeviceInfo.setRealPlayType(mRealPlayType);
        }

        // A successful HC-mode play stores the password that worked.
        if (mRealPlayMode == 2 && mDeviceInfo != null
                && !TextUtils.isEmpty(mDeviceInfo.getPassword())) {
            DevPwdUtil.savePwd(LocalInfo.getInstance().getContext(), mDeviceInfo.getDeviceID(),
                    mDeviceInfo.getPassword(), mDeviceInfo.getSupportChangeSafePasswd());
        }

        sendMessage(RealPlayMessage.MSG_REAL_PLAY_SUCCESS, 0);

        // Must be set before the three setters below, because each returns early while mIsDisplay
        // is false.
        mIsDisplay = true;

        mReportInfo.isUserExit = 0;
        setHumanDetectStatus(mHumanDetectEnabled);
        setTemperaturePip(mTemperaturePipEnabled);
        setHighTemperatureAlarm(mHighTemperatureAlarmEnabled);

        // Noise limiting is switched on only for play type 1, which the mapping in onInfo assigns
        // to inner direct connection.
        if (mRealPlayType == 1) {
            // 内网直连
            setNoiseLimit(true);
        }

        if (Config.LOGGING) {//关键信息
            Calendar startTime = getOsdTime();
            LogUtil.infoLog(TAG, this + ":" + getDeviceID() + "/" + getChannelNo() + " stopPlay:"
                    + (startTime != null ? startTime.toString() : "start"));
        }
    }

    /**
     * Records the new play type on this player and on the device. The device's P2P-preconnected
     * flag is true only when the switch is to type 6.
     */
    public final void handleSwitchType(EZMediaPlayer.MediaInfo info, int playType) {
        mRealPlayType = playType;
        Utils.showLog(mContext, getDeviceID() + "/" + getChannelNo() + " 取流切换：" + getPlayType());
        LogUtil.infoLog(TAG, this + ":" + getDeviceID() + "/" + getChannelNo() + " handlePlayTypeSwitch " + info + " :"
                + getPlayType());
        if (mDeviceInfo != null) {
            // Any switch away from P2P clears the flag.
            mDeviceInfo.setP2pPreConnected(playType == 6);
            mDeviceInfo.setRealPlayType(playType);
        }
    }

    /**
     * Decodes fixed-layout blocks of 4-byte ints for three data types and posts the result as
     * MSG_REAL_PLAY_ADDITIONAL_INFO. Unknown types, null data and short buffers post nothing.
     */
    public final void handleAdditionalInfo(int dataType, byte[] infoData) {
        RealPlayerAdditionalInfo additionalInfo = null;
        // Masking to the low 16 bits leaves these constants unchanged (4097 & 0xFFFF = 4097), so
        // each test is a plain equality check.
        int ptzCfgMask = 0x0000FFFF;
        if (dataType == (ptzCfgMask & 4097)) {
            int channelCount = 1;

            if (infoData == null) {
                return;
            }

            // The eight 4-byte fields need at least 32 bytes.
            if (infoData.length < (4 * 8) * channelCount) {
                return;
            }
            additionalInfo = new RealPlayerAdditionalInfo(dataType);
            additionalInfo.horStartAng = Utils.byteArrayToInt(infoData, 0, 4);
            additionalInfo.horEndAng = Utils.byteArrayToInt(infoData, 4, 4);
            additionalInfo.horCurAng = Utils.byteArrayToInt(infoData, 8, 4);
            additionalInfo.verStartAng = Utils.byteArrayToInt(infoData, 12, 4);
            additionalInfo.verEndAng = Utils.byteArrayToInt(infoData, 16, 4);
            additionalInfo.verCurAng = Utils.byteArrayToInt(infoData, 20, 4);
            additionalInfo.orientation = Utils.byteArrayToInt(infoData, 24, 4);
            additionalInfo.ptzCfgVersion = Utils.byteArrayToInt(infoData, 28, 4);
        } else if (dataType == (ptzCfgMask & 4099)) {
            int channelCount = 1;

            if (infoData == null) {
                return;
            }

            // 80 bytes are needed: eight ints (0–31), a 32-byte id (32–63) and four ints (64–79).
            if (infoData.length < (4 * 8 + 32 + 4 * 4) * channelCount) {
                return;
            }
            additionalInfo = new RealPlayerAdditionalInfo(dataType);
            additionalInfo.horStartAng = Utils.byteArrayToInt(infoData, 0, 4);
            additionalInfo.horEndAng = Utils.byteArrayToInt(infoData, 4, 4);
            additionalInfo.horCurAng = Utils.byteArrayToInt(infoData, 8, 4);
            additionalInfo.verStartAng = Utils.byteArrayToInt(infoData, 12, 4);
            additionalInfo.verEndAng = Utils.byteArrayToInt(infoData, 16, 4);
            additionalInfo.verCurAng = Utils.byteArrayToInt(infoData, 20, 4);
            additionalInfo.orientation = Utils.byteArrayToInt(infoData, 24, 4);
            additionalInfo.ptzCfgVersion = Utils.byteArrayToInt(infoData, 28, 4);
            byte[] byUuid = new byte[32];
            System.arraycopy(infoData, 32, byUuid, 0, 32);
            try {
                // The 32 bytes are decoded in full, so any padding bytes remain in the string.
                additionalInfo.uuid = new String(byUuid, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            additionalInfo.t1 = Utils.byteArrayToInt(infoData, 64, 4);
            additionalInfo.t2 = Utils.byteArrayToInt(infoData, 68, 4);
            additionalInfo.ptzLogVersion = Utils.byteArrayToInt(infoData, 72, 4);
            additionalInfo.ptzType = Utils.byteArrayToInt(infoData, 76, 4);
        } else if (dataType == (ptzCfgMask & 4161)) {
            // This type carries only the trace-enable int in its first 4 bytes.
            additionalInfo = new RealPlayerAdditionalInfo(dataType);
            int isTraceEnable = Utils.byteArrayToInt(infoData, 0, 4);
            additionalInfo.isTraceEnable = isTraceEnable;
        }
        if (additionalInfo != null) {
            sendMessage(RealPlayMessage.MSG_REAL_PLAY_ADDITIONAL_INFO, additionalInfo);
        }
    }

    @Override
    public synchronized void stopPlay() {
        // Safe to call repeatedly in the sense that it returns at once without a player. Preview
        // players only close the dump file and are neither stopped nor released.
        if (mPlayer == null) {
            return;
        }

        LogUtil.infoLog(TAG, this + ":" + getDeviceID() + "/" + getChannelNo() + " stopPlay:" + mIsPreRealPlay);
        // The dump file is closed before the preview check, so preview players close it too.
        closeStreamDataFile();

        if (mIsPreRealPlay) {
            return;
        }

        // In logging builds the last OSD time is logged before the player stops.
        if (Config.LOGGING) {//关键信息
            Calendar startTime = getOsdTime();
            LogUtil.infoLog(TAG, this + ":" + getDeviceID() + "/" + getChannelNo() + " stopPlay:"
                    + (startTime != null ? startTime.toString() : "end"));
        }

        //停止录像
        stopRecord();
        //停止播放
        mPlayer.stop();

        // Runs only for instances that logged the device in through createMediaPlayer.
        if (mIsDevicePlayLogin && mDeviceInfo != null) {
            mDeviceInfo.logoutPlayDevice(this);
        }

        // Statistics are read from the player, so they must be gathered before release.
        reportStatistics();
        //释放播放器
        mPlayer.release();
        // mPlayer itself stays non-null after release; restartPlay clears it.
        mIsDisplay = false;
        mIsPlaySound = false;

        LogUtil.infoLog(TAG, this + ":" + getDeviceID() + "/" + getChannelNo() + " stopPlay release");
    }

    /**
     * Uses the same three conditions as bindListeners, so it closes exactly the dumps that were
     * opened.
     */
    public final void closeStreamDataFile() {
        if (Config.LOGGING && !mIsPreRealPlay && saveStreamData) {
            if (mSaveStreamFile != null) {
                try {
                    mSaveStreamFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Skips reporting when the player has no root statistics or the user has logged out; otherwise
     * it fills the report with root and sub statistics and network state and logs it as one group.
     */
    public final void reportStatistics() {
        if (mPlayer.getRootStatistics() == null || LocalInfo.getInstance().isLogout()) {
            return;
        }
        mReportInfo.setStopTime();
        mReportInfo.updateCurrentNetType();
        String rootStatic = mPlayer.getRootStatistics();
        LogUtil.debugLog(TAG, "rootStaticJson:" + rootStatic);
        mReportInfo.setRootStaticJson(rootStatic);
        String[] allSubStatisticJson = mPlayer.getSubStatistics();
        LogUtil.debugLog(TAG, "allSubStatisticJson:" + allSubStatisticJson);
        mReportInfo.addRealPlayInfo(allSubStatisticJson);

        mReportInfo.netStatus = NetworkUtil.isNetworkAvailable(LocalInfo.getInstance().getContext()) ? 1 : 0;
        OblatixLog.group(mReportInfo.getAllJSONString());
    }

    /**
     * The login path gives 8 when the device logged in over a local IP and 9 otherwise; the stream
     * path converts the player's client type, using 0 when there is no player.
     */
    public final int computeRealPlayType() {
        int realPlayType;
        if (mLoginParam != null) {
            // 局域网
            realPlayType = mDeviceInfo != null && mDeviceInfo.isLoginLocalIp() ? 8 : 9;
        } else {
            realPlayType = PlayUtils.covertRealPlayType(mPlayer != null ? mPlayer.getClientType() : 0);
        }
        return realPlayType;
    }

    /**
     * 0 when no camera info is set.
     */
    public final int getChannelNo() {
        int channelNo = 0;
        if (mCameraInfo != null) {
            channelNo = mCameraInfo.getChannelNo();
        }
        return channelNo;
    }

    /**
     * Falls back to the camera channel when there is no device info; otherwise the retry flag lets
     * the device info choose another number.
     */
    public final int getLanChannel() {
        int lanChannelNo = 0;
        if (mDeviceInfo != null) {
            lanChannelNo = mDeviceInfo.getLanChannelNo(getChannelNo(), mIsLanChannelRetried);
        } else {
            lanChannelNo = getChannelNo();
        }
        return lanChannelNo;
    }

    @Override
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    @Override
    public long getStreamFlow() {
        return mPlayer != null ? mPlayer.getStreamFlow() : 0;
    }

    @Override
    public boolean isDisplay() {
        return mIsDisplay;
    }

    /**
     * Captures the frame to path, then decodes it with Glide (a blocking get, so it is for
     * background threads) to cache a cover and optionally write a thumbnail. It returns false only
     * when the native capture fails; exceptions during decoding are logged and still return true.
     */
    @Override
    public boolean capturePicture(String path, String smallPicPath, Resources resources, int displayWidth) throws BaseException {
        if (mPlayer == null) {
            throw new InnerException("player is null", 400001);
        }

        try {
            File capturePic = new File(path);

            // The native capture returns 0 on success.
            if (mPlayer.capture(path) == 0) {

                Bitmap bitmap = Glide.with(mContext)
                        .asBitmap()
                        .load(capturePic)
                        .submit()
                        .get();
                CaptureImageCache.INSTANCE.cacheCoverBitmap(path, bitmap);

                if (smallPicPath != null) {
                    BitmapUtil.decodeThumbnail(bitmap, bitmap.getWidth(), bitmap.getHeight(), smallPicPath, resources, displayWidth);
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Captures to a timestamped temp file, decodes it and deletes the file. It returns null when
     * the capture fails or decoding throws.
     */
    @Override
    public Bitmap getPicture() throws BaseException {
        if (mPlayer == null) {
            throw new InnerException("player is null", 400001);
        }
        // 获取当前播放画面截图
        String path = LocalInfo.getFilePath() + "/CaptureTemp" + System.currentTimeMillis();
        // The timestamp keeps concurrent captures from sharing a file name.
        File captureFile = new File(path);
        if (mPlayer.capture(path) == 0) {
            Bitmap bmp = null;
            try {
                bmp = Glide.with(mContext)
                        .asBitmap()
                        .load(captureFile)
                        .submit()
                        .get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (captureFile.exists()) {
                captureFile.delete();
            }
            return bmp;
        }
        return null;
    }

    /**
     * Throws 400002 both when there is no player and when a recording is running. It captures a
     * cover to smallPicPath first (without a thumbnail), then records to path and keeps both paths
     * for stopRecord.
     */
    @Override
    public synchronized void startRecord(String path, String smallPicPath, Resources resources, int displayWidth) throws BaseException {
        if (mPlayer == null || mPlayer.isRecording()) {
            throw new InnerException("is recording", 400002);
        }
        if (mStopStatus) {
            return;
        }

        // The cover's result is ignored; recording starts whether or not the cover was written.
        capturePicture(smallPicPath, null, resources, displayWidth);
        mPlayer.startRecordingEx(path);

        mRecordPicturePath = smallPicPath;
        mRecordPath = path;
    }

    /**
     * Stops recording, then converts the raw file to MP4 synchronously, waiting up to 10 minutes
     * on the calling thread while holding this object's monitor. This also runs inside stopPlay.
     */
    @Override
    public synchronized void stopRecord() {
        if (mPlayer == null || !mPlayer.isRecording()) {
            return;
        }
        mPlayer.stopRecordingEx();

        String path = "";
        boolean fail = false;
        SystemTransformSim transformSim = null;
        try {
            // 将录像转换为mp4文件
            String substring = mRecordPath.substring(mRecordPath.lastIndexOf('/') + 1);
            path = Environment.getExternalStorageDirectory().getPath() + "/YS/" + substring + ".mp4";
            File file = new File(path);
            if (!file.exists()) {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
            }
            transformSim = SystemTransformSim.create(5, mRecordPath, path);
            int result = transformSim.start(null);
            if (result == 0) {
                long starttime = 0;
                // Polls every 20 ms; total sleep time is counted up to 600000 ms (10 minutes)
                // before the conversion is declared a failure.
                long waittime = 20;
                long waitout = 600000;

                EZGetPercentInfo percentInfo;
                while (true) {
                    percentInfo = transformSim.getPercent();
                    LogUtil.d(TAG, "Systransform ret:"
                            + percentInfo.ret
                            + " percent:" + percentInfo.percent);
                    // A return value of 4096 ends the loop like completion, without marking
                    // failure.
                    if (percentInfo.ret == 4096) {
                        transformSim.stop();
                        transformSim.release();
                        break;
                    } else if (percentInfo.percent >= 100) {
                        transformSim.stop();
                        transformSim.release();
                        break;
                    } else if (percentInfo.percent < 0) {
                        // 转换失败
                        transformSim.stop();
                        // A negative percent marks the conversion failed.
                        transformSim.release();
                        fail = true;
                        break;
                    }
                    Thread.sleep(waittime);
                    starttime += waittime;
                    if (starttime >= waitout) {
                        // 转换超时
                        transformSim.stop();
                        transformSim.release();
                        fail = true;
                        break;
                    }
                }

            } else {
                // A non-zero start result means no polling; the converter is released and the
                // conversion fails.
                transformSim.release();
                fail = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.errorLog(TAG, "transform video failed");
            if (transformSim != null) {
                try {
                    transformSim.stop();
                    transformSim.release();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            fail = true;
        }
        // Whatever the conversion result, an empty raw recording is removed along with its cover
        // and database entry.
        if (FileUtil.isFileEmpty(mRecordPath)) {
            DatabaseUtil.deleteImage(mContext, mRecordPath);
            FileUtil.deleteFile(mRecordPath);
            FileUtil.deleteFile(mRecordPicturePath);
        }
        mRecordPicturePath = null;
        mRecordPath = null;

        // Failure sends MSG_RECORD_CONVERT_FAIL; success scans the MP4 so the system media index
        // can list it.
        if (fail) {
            sendMessage(RealPlayMessage.MSG_RECORD_CONVERT_FAIL, 0);
        } else {
            MediaScanner scanner = new MediaScanner(LocalInfo.getInstance().getContext());
            scanner.scanFile(path, "video/mp4");
        }
    }

    @Override
    public boolean openSound() {
        // Needs a playing, non-aborted player; before playback starts, MEDIA_INFO_PLAY_PREPARED
        // calls this again if the preference is on.
        if (mPlayer == null || !mPlayer.isPlaying() || mStopStatus) {
            return false;
        }

        boolean isPlaySound = true;

        // While a voice talk is running, playback sound is kept off; if it was playing, it is
        // stopped below.
        if (RealPlayerHelper.getInstance().isVoiceTalking()) {
            LogUtil.debugLog(TAG, "isVoiceTalking, openSound fail");
            isPlaySound = false;
        }
        if (mPlayer != null && mPlayer.isPlaying() && !mStopStatus) {//设置音频可以播放或停播放

            // Native calls are queued only when the requested state changes. mIsPlaySound changes
            // at once, although the call runs later on soundPool, which checks the player again.
            if (isPlaySound && !mIsPlaySound) {
                soundPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (mPlayer != null && mPlayer.isPlaying() && !mStopStatus) {
                            mPlayer.playSound();
                        }
                    }
                });
                mIsPlaySound = true;
            } else if (!isPlaySound && mIsPlaySound) {
                soundPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (mPlayer != null && mPlayer.isPlaying() && !mStopStatus) {
                            mPlayer.stopSound();
                        }
                    }
                });
                mIsPlaySound = false;
            }
            LogUtil.debugLog(TAG, "openSound playSound:" + isPlaySound);
            // The preference is recorded as on even when voice talk suppressed the sound; the
            // return value says whether sound was actually requested.
            mIsOpenSound = true;
            return isPlaySound;
        }
        return false;
    }

    @Override
    public boolean closeSound() {
        // Without a playing player it returns false and leaves the preference unchanged.
        if (mPlayer == null || !mPlayer.isPlaying()) {
            return false;
        }
        LogUtil.debugLog(TAG, "stopSound");//关闭音频
        if (mIsPlaySound) {
            soundPool.execute(new Runnable() {
                @Override
                public void run() {
                    if (mPlayer != null && mPlayer.isPlaying() && !mStopStatus) {
                        mPlayer.stopSound();
                    }
                }
            });
            mIsPlaySound = false;
        }
        // Turning the preference off stops the auto-open on MEDIA_INFO_PLAY_PREPARED.
        mIsOpenSound = false;
        return true;
    }

    @Override
    public boolean isSoundOpen() {
        return mIsOpenSound;
    }

    @Override
    public void setSoundOpen(boolean open) {
        mIsOpenSound = open;
    }

    /**
     * Returns a copy of the last known OSD time, refreshed from the player when it reports one. It
     * is null only before the player has ever reported a time.
     */
    @Override
    public Calendar getOsdTime() {
        if (mPlayer == null) {
            return null;
        }
        EZMediaPlayer.EZOSDTime time = mPlayer.getOSDTime();
        if (time == null && mOSDTime == null) {
            return null;
        }

        if (mOSDTime == null) {
            mOSDTime = Calendar.getInstance();
        }
        if (time != null) {
            // The native month counts from 1 and Calendar months from 0, hence the minus one; a
            // null native time keeps the cached value.
            mOSDTime.set(time.year, time.month - 1, time.day, time.hour, time.min, time.sec);
        }
        Calendar currentOSDTime = Calendar.getInstance();
        // Callers get a copy, so changing it does not touch the cache.
        currentOSDTime.setTimeInMillis(mOSDTime.getTimeInMillis());
        return currentOSDTime;
    }

    /**
     * The player is checked before queuing and again in the task, because it may be stopped or
     * aborted in between.
     */
    @Override
    public void refreshPlayer() {
        if (mPlayer == null || mStopStatus) {
            return;
        }
        playPool.execute(new Runnable() {
            @Override
            public void run() {
                if (mPlayer == null || mStopStatus) {
                    return;
                }
                mPlayer.refreshPlay();
            }
        });
    }

    @Override
    public boolean setDisplayRegion(boolean isOpen, RectF srcRect,
                                    RectF dstRect) throws BaseException {
        return setDisplayRegion(0, isOpen, srcRect, dstRect);
    }

    /**
     * Maps a zoom from view rectangles to a video-pixel region. Closing resets with -1 bounds.
     * Opening needs both rectangles (400001) and throws 400037 while hardware decoding is active
     * on a player built without hard-decode support.
     */
    @Override
    public boolean setDisplayRegion(int subWindow, boolean isOpen, RectF srcRect,
                                    RectF dstRect) throws BaseException {
        if (mPlayer == null || !mPlayer.isPlaying()) {
            return false;
        }

        if (!isOpen) {
            return mPlayer.setDisplayRegion(0, mSurface, subWindow, -1, -1, -1, -1);
        }

        if (srcRect == null || dstRect == null) {
            throw new InnerException("original/current is null", 400001);
        }

        if (!isHardDecodeEnable() && isHard()) {
            throw new InnerException("player hard limit", 400037);
        }

        int width = mPlayer.getVideoWidth();
        int height = mPlayer.getVideoHeight();

        // Both axes use the width ratio. Example: src width 500 over dst 1000 gives 0.5, so a
        // 1920x1080 video shows a 960x540 region; a left offset of 200 in a 1000-wide dst gives x1
        // = 384, a top offset of 100 in a 500-high dst gives y1 = 216, so the region is
        // (384,216)-(1344,756).
        float scaleRatio = (float) ((1.0 * srcRect.width()) / dstRect.width());
        float x = scaleRatio * width;
        float y = scaleRatio * height;
        float x1 = (float) ((1.0 * (width * Math.abs(dstRect.left - srcRect.left))) / dstRect.width());
        float y1 = (float) ((1.0 * (height * Math.abs(dstRect.top - srcRect.top))) / dstRect.height());
        Rect rect = new Rect();
        rect.left = 0;
        rect.top = 0;
        rect.right = width;
        rect.bottom = height;
        Rect mRect = new Rect();
        mRect.left = ((int) x1);
        mRect.top = ((int) y1);
        mRect.right = ((int) (x1 + x));
        mRect.bottom = ((int) (y1 + y));
        // judgeRect gets the full-frame rectangle and the computed region before the region is
        // sent to the player.
        PlayUtils.judgeRect(rect, mRect);
        return mPlayer.setDisplayRegion(0, mSurface, subWindow, mRect.left, mRect.top, mRect.right, mRect.bottom);
    }

    /**
     * Empty string when no device info is set.
     */
    @Override
    public String getDeviceID() {
        if (mDeviceInfo != null) {
            return mDeviceInfo.getDeviceID();
        }
        return "";
    }


    //fec播放器
    @Override
    public void setFecMediaPlayer(IFecMediaPlayer fecMediaPlayer) {
        // Must be set before startPlay; createMediaPlayer checks it to choose the FEC player.
        mFecMediaPlayer = fecMediaPlayer;
    }

    @Override
    public void setHumanDetectStatus(Boolean enablePush) {
        // The requested value is always stored, so handlePlaySuccess can re-apply it after the
        // next successful start.
        mHumanDetectEnabled = enablePush;

        if (mPlayer == null || mStopStatus) {
            return;
        }
        // mLastHumanDetectEnabled changes only while a player is displaying, so a change made
        // before display is compared again after success.
        if (enablePush == mLastHumanDetectEnabled) {
            return;
        }
        if (!mIsDisplay) {
            return;
        }

        mLastHumanDetectEnabled = enablePush;
        playPool.execute(new Runnable() {
            @Override
            public void run() {
                if (mPlayer == null || mStopStatus) {
                    return;
                }
            }
        });
    }

    /**
     * Only enabling acts: while displaying it sets sub-window 1 on playPool. Disabling only
     * records the value.
     */
    @Override
    public void setTemperaturePip(Boolean enableTemperature) {
        mTemperaturePipEnabled = enableTemperature;

        if (mPlayer == null || mStopStatus || !enableTemperature || !mIsDisplay) {
            return;
        }
        playPool.execute(new Runnable() {
            @Override
            public void run() {
                if (mPlayer == null || mStopStatus) {
                    return;
                }
                mPlayer.setSubWindow(1);
            }
        });
    }

    /**
     * Only enabling acts: while displaying it sets intel data 1 on playPool. Disabling only
     * records the value.
     */
    @Override
    public void setHighTemperatureAlarm(Boolean enableTemperature) {
        mHighTemperatureAlarmEnabled = enableTemperature;

        if (mPlayer == null || mStopStatus || !enableTemperature || !mIsDisplay) {
            return;
        }
        playPool.execute(new Runnable() {
            @Override
            public void run() {
                if (mPlayer == null || mStopStatus) {
                    return;
                }
                mPlayer.setIntelData(1);
            }
        });
    }

    /**
     * The result always comes back as MSG_ENABLE_SUPER_EYE_FINISH with the requested enable flag
     * as obj. Without a player arg1 is 2; otherwise it is the native return value.
     */
    @Override
    public void setEnableSuperEyeEffect(final boolean enable, final int type, final boolean option) {
        if (mPlayer == null) {
            sendMessage(RealPlayMessage.MSG_ENABLE_SUPER_EYE_FINISH, 2, 0, enable);
            return;
        }
        playPool.execute(new Runnable() {
            @Override
            public void run() {
                if (mPlayer == null) {
                    sendMessage(RealPlayMessage.MSG_ENABLE_SUPER_EYE_FINISH, 2, 0, enable);
                    return;
                }
                int result = mPlayer.setEnableSuperEyeEffect(enable, type, option);
                sendMessage(RealPlayMessage.MSG_ENABLE_SUPER_EYE_FINISH, result, 0, enable);
            }
        });
    }

    /**
     * 刷新VTM信息
     */
    public final void refreshVtmInfo(final int errorCode) {
        // At most three refreshes per instance, and none for experience devices; otherwise the
        // original code is reported at once.
        if (mDeviceInfo != null && !mDeviceInfo.isExperience() && mCameraInfo != null &&
                mVTMRetryCount < 3) {
            mVTMRetryCount++;
            LogUtil.debugLog(TAG, this + ":" + getDeviceID() + "/" + getChannelNo()
                    + " refreshVTMInfoPlay:" + mVTMRetryCount);
            PlayerDeviceRepository.getVTMInfo(mCameraInfo.getDeviceID(), mCameraInfo.getChannelNo())
                    .asyncRemote(new AsyncListener<VTMInfo, VideoGoNetSDKException>() {
                        @Override
                        public void onError(VideoGoNetSDKException e) {
                            // A failed fetch reports the fetch's own error code instead of the
                            // playback code.
                            notifyPlayFailure(e.getErrorCode());
                        }

                        @Override
                        public void onResult(VTMInfo vtmInfo, From from) {
                            if (vtmInfo != null) {
                                mCameraInfo.setVTMInfo(vtmInfo);
                                // A restart happens only when the new VTM address or port differs
                                // from those in the parameters of the failed attempt; the same
                                // server reports the original code.
                                if (!TextUtils.equals(mCameraInfo.getVtmIp(), mStartParam.szVtmIP)
                                        || mCameraInfo.getVtmPort() != mStartParam.iVtmPort) {
                                    playPool.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            restartPlay();
                                        }
                                    });
                                    return;
                                }
                            }
                            notifyPlayFailure(errorCode);
                        }
                    });
        } else {
            notifyPlayFailure(errorCode);
        }
    }

    // 通知播放失败，部分情况下先重试一次
    public final void notifyPlayFailure(int errorCode) {
        // Last stop before the UI is told. LAN mode gets one fallback to the public stream, and HC
        // mode gets one delayed retry for 330005. Everything else aborts the instance and sends
        // MSG_REAL_PLAY_FAIL.
        LogUtil.debugLog(TAG, this + ":" + getDeviceID() + "/" + getChannelNo()
                + " mRealPlayMode:" + mRealPlayMode + ", mLanRetried:" + mIsLanRetried);
        if (mRealPlayMode == 3 && !mIsLanRetried) {
            // 内网失败，尝试一次跳到公网
            mIsLanRetried = true;
            // mIsLanRetried is already set, so the restart's createMediaPlayer takes the
            // stream-parameter path.
            playPool.execute(new Runnable() {
                @Override
                public void run() {
                    restartPlay();
                }
            });
            return;
        } else if (mRealPlayMode == 2
                && errorCode == 330005
                && !mIsRequestRetry) {
            // Retried once after a 1 s pause on playPool; handlePlaySuccess clears the flag again.
            mIsRequestRetry = true;
            playPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    restartPlay();
                }
            });
            return;
        }

        // The abort is permanent for this instance: queued restarts and waiting starts return, and
        // the UI must build a new player to try again.
        setAbort();
        mReportInfo.setStopTime();
        mReportInfo.isUserExit = 0;
        sendMessage(RealPlayMessage.MSG_REAL_PLAY_FAIL, errorCode);
        LogUtil.debugLog(TAG, this + ":" + getDeviceID() + "/" + getChannelNo() + " sendPlayFailMsg:" + errorCode);
    }

    /**
     * A non-zero value overrides the stream type chosen by PlayUtils in createMediaPlayer.
     */
    @Override
    public void setStreamType(int streamType) {
        mStreamType = streamType;
    }

    /**
     * URL playback: throws 400001 for an empty URL or an existing player, and returns silently
     * after abort or for preview players. It has no login, FEC or key-frame step, but waits for a
     * surface under hard decoding the same way as startPlay.
     */
    @Override
    public synchronized void startPlay(String playUrl) throws BaseException {
        if (TextUtils.isEmpty(playUrl) || mPlayer != null) {
            throw new InnerException("surfaceholder is null", 400001);
        }
        if (mStopStatus || mIsPreRealPlay) {
            return;
        }

        mReportInfo.setStartTime(System.currentTimeMillis());


        LogUtil.infoLog(TAG, this + " startPlay start time:" + DateTimeUtil.getNowTime("HH:mm:ss:SSS"));
        sendMessage(RealPlayMessage.MSG_REAL_PLAY_CONNECTION_START, 0);
        mPlayer = new EZMediaPlayer(StreamClientManager.getInstance().getEZStreamClientManager(), playUrl, true);
        LogUtil.infoLog(TAG, this + " setDataSource streamUrl:" + playUrl);

        bindListeners();
        setDisplaySurface(getPlaySurface());

        LogUtil.debugLog(TAG, "HardDecodeEnable = " + hardDecodeEnabled);

        mPlayer.setHard(hardDecodeEnabled);
        if (mStopStatus) {
            return;
        }

        if (hardDecodeEnabled) {
            if (mPlaySurface == null) {
                synchronized (surfaceReadyLock) {
                    try {
                        while (mPlaySurface == null && !mStopStatus) {
                            surfaceReadyLock.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (mStopStatus) {
                    return;
                }
            }

            mPlayer.start();
        } else {
            mPlayer.start();
        }
        LogUtil.debugLog(TAG, this + " startPlay done:" + playUrl);
    }

    /**
     * Fills the report for playback without device info; camera type 1 records video level 0 and
     * any other type records 2.
     */
    @Override
    public void setSquareInfo(String deviceId, int channelNo, int cameraType) {
        mReportInfo.deviceSN = deviceId;
        mReportInfo.deviceChannel = channelNo;
        if (cameraType == 1) {
            mReportInfo.videoLevel = 0;
        } else {
            mReportInfo.videoLevel = 2;
        }
    }

    /**
     * The flag is written before the notify, so threads woken from surfaceReadyLock see it and
     * return. It does not stop the native player; stopPlay does that.
     */
    @Override
    public void setAbort() {
        mStopStatus = true;
        synchronized (surfaceReadyLock) {
            surfaceReadyLock.notifyAll();
        }
        if (mFecMediaPlayer != null) {
            mFecMediaPlayer.setAbort();
        }
    }

    /**
     * The first non-zero size only records. On Android 8.0 and later a change from a known size
     * detaches and reattaches the current surface on playPool.
     */
    @Override
    public void setSurfaceSize(int width, int height) {
        if (mSurfaceWidth != 0 && mSurfaceHeight != 0) {
            if ((mSurfaceWidth != width || mSurfaceHeight != height)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && mPlaySurface != null && !mStopStatus) {
                playPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Android 8.0 以上尺寸变化时重新绑定 surface
                        setDisplaySurface(null);
                        // mPlaySurface is read when the task runs, so a surface swapped in the
                        // meantime is the one bound.
                        setDisplaySurface(mPlaySurface);
                    }
                });
            }
        }

        mSurfaceWidth = width;
        mSurfaceHeight = height;
    }

    /**
     * Same rebind rule for the assistant window at index; the size fields are shared by all
     * indexes.
     */
    @Override
    public void setAssistantSurfaceSize(int index, final int width, final int height) {
        final Object surface = mAssistantSurfaces.get(index);
        if (mAssistantWidth != 0 && mAssistantHeight != 0) {
            if ((mAssistantWidth != width || mAssistantHeight != height)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && surface != null && !mStopStatus) {
                playPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Android 8.0 以上尺寸变化时重新绑定辅助 surface
                        setAssistantDisplay(null, index);
                        // The surface captured when this call was made is rebound, not one looked
                        // up again at run time.
                        setAssistantDisplay(surface, index);
                    }
                });

            }
        }
        mAssistantWidth = width;
        mAssistantHeight = height;
    }

    /**
     * Applied on playPool with fixed factor and delay values; it is silently skipped when there is
     * no player or the instance is aborted.
     */
    @Override
    public void setNoiseLimit(final Boolean limit) {
        playPool.execute(new Runnable() {
            @Override
            public void run() {
                if (mPlayer == null || mStopStatus) {
                    return;
                }
                final int HK_AUDIO_HS_FATOR = 4;
                final int HK_AUDIO_HS_DELAY = 500;
                mPlayer.setHSParam(limit, HK_AUDIO_HS_FATOR, HK_AUDIO_HS_DELAY);
            }
        });
    }

    /**
     * Read only by the infrared histogram check.
     */
    @Override
    public void configInfraredSetting(boolean show) {
        needInfraredSwitch = show;
    }

    @Override
    public int getRealPlayType() {
        return mRealPlayType;
    }

    /**
     * Also logs the current type; the result pairs the mode name with the type name.
     */
    @Override
    public String getPlayType() {
        LogUtil.infoLog(TAG, this + ":" + getDeviceID() + "/" + getChannelNo() + " getPlayType:" + mRealPlayType);
        return getPlayType(mRealPlayMode, mRealPlayType);
    }

    @Override
    public RealPlayReportInfo getRealPlayReportInfo() {
        return mReportInfo;
    }

    /**
     * 获取真实取流模式
     *
     * @param realPlayMode 取流模式
     * @param realPlayType 取流类型
     */
    public static String getPlayType(int realPlayMode, int realPlayType) {
        // Produces "mode->type"; mode values outside 0–3 show as unknown.
        String playType = "";
        switch (realPlayMode) {
            case 0:
                playType = "普通预览";
                break;
            case 1:
                playType = "直播预览";
                break;
            case 2:
                playType = "HC预览";
                break;
            case 3:
                playType = "局域网预览";
                break;
            default:
                playType = "未知";
                break;
        }

        return playType + "->" + PlayUtils.getRealPlayType(realPlayType);
    }

    /**
     * Queued on playPool; createMediaPlayer does not wait for it, and LAN mode goes on with public
     * parameters in the meantime.
     */
    public final void checkLoginDevice2() {
        playPool.execute(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo != null && !mStopStatus) {
                    mDeviceInfo.checkLoginDevice();
                }
            }
        });
    }

    public final void sendMessage(int message, int arg1) {
        sendMessage(message, arg1, 0);
    }

    public final void sendMessage(int message, int arg1, int arg2) {
        sendMessage(message, arg1, arg2, null);
    }

    public final void sendMessage(int message, Object obj) {
        sendMessage(message, 0, 0, obj);
    }

    public final void sendMessage(int message, int arg1, int arg2, Object obj) {
        // Messages sent before setHandler, or after it is set to null, are logged and lost.
        if (mHandler == null) {
            LogUtil.errorLog(TAG, "sendMessage mHandler is null:" + message);
            return;
        }
        // obtainMessage takes the Message from the handler's pool and binds it to that handler.
        Message msg = mHandler.obtainMessage();
        msg.what = message;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }
}
