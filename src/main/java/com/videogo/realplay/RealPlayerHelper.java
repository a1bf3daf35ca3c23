/*
 * A single shared instance queues each live-play operation on a worker pool and reports the result
 * as a Message to a Handler, usually the manager's own. Stream starts and stops go to the play
 * pool. Device commands, PTZ and robot moves, talks, and capture with record each use their own
 * single-thread pool, so operations of one kind run in the order they were asked. Two collections
 * are shared across threads: the pre-connections in progress, keyed by device id, and the talks
 * that started successfully. A result whose Handler is null is dropped, and a stopped manager's
 * late start result is never sent.
 */
package com.videogo.realplay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.videogo.babycontrol.IRobotControlManager;
import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CaptureImageCache;
import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.BaseException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.player.PlayState;
import com.videogo.player.PlayerConstants;
import com.videogo.player.PlayerDeviceController;
import com.videogo.ptz.IPtzControlManager;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.voicetalk.IVoiceTalkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs the blocking work of live play off the main thread (start and stop of a stream, capture,
 * record, talk, PTZ, device switches) and reports each result to the manager's Handler with the
 * RealPlayMessage codes.
 */
public class RealPlayerHelper {
    private static final String TAG = "RealPlayerHelper";
    /**
     * Switch type of the device's remote quiet (silence the device from the phone).
     */
    private static final int SWITCH_REMOTE_QUIET = 650;

    /**
     * volatile, so the double-checked lazy creation in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile RealPlayerHelper instance;

    /**
     * Stream starts and stops run here; the state and abort flags set before queuing are what keep
     * a late start result from being reported after a stop.
     */
    private final ThreadManager.ThreadPoolProxy playPool = ThreadManager.getPlayPool();
    // Commands to one device run in order on single-thread pools.
    private final ThreadManager.ThreadPoolProxy cmdPool = ThreadManager.getSinglePool("SEND_DEVICE_CMD_POOL");
    private final ThreadManager.ThreadPoolProxy ptzPool = ThreadManager.getSinglePool("PTZ_CONTROL_POOL");
    private final ThreadManager.ThreadPoolProxy talkPool = ThreadManager.getSinglePool("VOICE_TALK_POOL");
    private final ThreadManager.ThreadPoolProxy recordPool = ThreadManager.getSinglePool("RECORD_POOL");
    /**
     * Pre-connections in progress, by device id; an entry lives from the moment
     * startPreRealPlayTask queues its start until that start returns or a stop removes the entry.
     */
    private final Map<String, IRealPlayerManager> preRealPlayMap = new ConcurrentHashMap<>();
    /**
     * Talks whose start succeeded; isVoiceTalking and updateSpeakerType read this set from any
     * thread.
     */
    private final Set<IVoiceTalkManager> talkManagers = ConcurrentHashMap.newKeySet();

    public static RealPlayerHelper getInstance() {
        // The unlocked first check avoids taking the lock once the instance exists.
        if (instance == null) {
            synchronized (RealPlayerHelper.class) {
                if (instance == null) {
                    instance = new RealPlayerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Checks the verification code before a play. A code typed by the user is taken for the
     * device; an encrypted device with no known code cannot play.
     */
    public boolean checkRealPlay(IRealPlayerManager manager, String password, boolean onlyNeedPlay, boolean ignoreEncrypt) {
        if (manager == null || manager.getDeviceInfoEx() == null) {
            return false;
        }
        DeviceInfoEx deviceInfo = manager.getDeviceInfoEx();
        // A typed password is stored on the device before any other check, and it always passes.
        if (!TextUtils.isEmpty(password)) {
            deviceInfo.setPassword(password);
            return true;
        }
        // Example: a device with isEncrypt 1, no typed code and neither flag set returns false
        // when it has no stored password, and true when it has one.
        if (onlyNeedPlay || ignoreEncrypt || deviceInfo.getIsEncrypt() != 1) {
            return true;
        }
        return !TextUtils.isEmpty(deviceInfo.getPassword());
    }

    public void startRealPlayTask(final IRealPlayerManager manager, final String password, String traceId) {
        if (manager == null) {
            return;
        }
        // Set on the caller's thread so the state shows a play at once, before the pool runs the
        // task.
        manager.setRealPlayState(PlayState.PLAY_STAGE);
        final IMediaPlayer mediaPlayer = manager.getMediaPlayer();
        mediaPlayer.setTraceId(traceId);
        // An empty password leaves the stored one in place.
        if (!TextUtils.isEmpty(password) && manager.getDeviceInfoEx() != null) {
            manager.getDeviceInfoEx().setPassword(password);
        }
        playPool.execute(new Runnable() {
            @Override
            public void run() {
                // A stop may arrive while the task waits in the pool; in that case the stream is
                // never started.
                if (manager.getStopStatus()) {
                    return;
                }
                try {
                    mediaPlayer.startPlay();
                    // startPlay blocks, so a stop that arrives during it is checked again. Success
                    // sends no message, only the state change.
                    if (manager.getStopStatus()) {
                        return;
                    }
                    manager.setRealPlayState(PlayState.PLAYING_STAGE);
                } catch (BaseException e) {
                    LogUtil.errorLog(TAG, "startRealPlay fail " + e.getErrorCode());
                    // A failure after a stop is only logged. Otherwise the state returns to stop
                    // and the Handler receives the error code in arg1.
                    if (!manager.getStopStatus()) {
                        manager.setRealPlayState(PlayState.STOP_STAGE);
                        sendMessage(manager.getHandler(), RealPlayMessage.MSG_REAL_PLAY_FAIL, e.getErrorCode(), 0, null);
                    }
                }
            }
        });
    }

    /**
     * Aborts the manager at once, so no late result of it reaches the Handler, and releases its
     * player in the background. A stopped manager is not played again.
     */
    public void stopRealPlayTask(final IRealPlayerManager manager) {
        // A second stop of the same manager does nothing.
        if (manager == null || manager.getStopStatus()) {
            return;
        }
        // The state and abort flag are set before the release is queued, so the start task's
        // checks see them at once.
        manager.setRealPlayState(PlayState.STOP_STAGE);
        manager.setAbort();
        final IMediaPlayer mediaPlayer = manager.getMediaPlayer();
        playPool.execute(new Runnable() {
            @Override
            public void run() {
                mediaPlayer.stopPlay();
            }
        });
    }

    public void capturePictureTask(final IRealPlayerManager manager) {
        if (manager == null) {
            return;
        }
        // Runs on the record pool, so captures and recordings happen one after another in the
        // order they were asked for.
        recordPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Null resources, a zero sound id and a null position are passed; the saved
                    // path travels as the success message's obj.
                    String path = manager.capturePicture(LocalInfo.getFilePath(), null, 0, null);
                    sendMessage(manager.getHandler(), RealPlayMessage.MSG_CAPTURE_PICTURE_SUCCESS, 0, 0, path);
                } catch (BaseException e) {
                    sendMessage(manager.getHandler(), RealPlayMessage.MSG_CAPTURE_PICTURE_FAIL, e.getErrorCode(), 0, null);
                }
            }
        });
    }

    /**
     * Keeps the current picture as the camera's cover, in memory and in the capture file.
     */
    public void captureCoverPictureTask(final IRealPlayerManager manager) {
        if (manager == null || manager.getCameraInfoEx() == null) {
            return;
        }
        recordPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = manager.getPicture();
                    CameraInfoEx cameraInfo = manager.getCameraInfoEx();
                    if (bitmap == null || cameraInfo == null) {
                        return;
                    }
                    // The cover is keyed by device id and channel number; the same path names both
                    // the memory cache entry and the file.
                    String path = CaptureManagerV3.getCapturePath(cameraInfo.getDeviceID(), cameraInfo.getChannelNo());
                    // Cached before the write, so the new cover is held in memory even if writing
                    // the file then fails.
                    CaptureImageCache.INSTANCE.cacheCoverBitmap(path, bitmap);
                    File file = new File(path);
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    // Written as a JPEG at quality 90; the stream is closed even when compress
                    // throws. Any failure in this task is only logged, and no message is sent.
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    } finally {
                        out.close();
                    }
                } catch (Exception e) {
                    LogUtil.errorLog(TAG, "captureCover fail " + e.getMessage());
                }
            }
        });
    }

    public void startRecordTask(final IRealPlayerManager manager, final Resources resources, final int resId) {
        if (manager == null) {
            return;
        }
        recordPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String[] files = manager.startRecord(LocalInfo.getFilePath(), resources, resId);
                    // Only the first returned path is sent, in obj.
                    sendMessage(manager.getHandler(), RealPlayMessage.MSG_START_RECORD_SUCCESS, 0, 0, files[0]);
                } catch (BaseException e) {
                    sendMessage(manager.getHandler(), RealPlayMessage.MSG_START_RECORD_FAIL, e.getErrorCode(), 0, null);
                }
            }
        });
    }

    public void stopRecordTask(final IRealPlayerManager manager) {
        if (manager == null) {
            return;
        }
        recordPool.execute(new Runnable() {
            @Override
            public void run() {
                // No message is sent when the recording stops.
                manager.stopRecord();
            }
        });
    }

    public void setDisplayRegionTask(IRealPlayerManager manager, boolean enable, RectF original, RectF current) {
        // Index -1 selects the main view.
        setDisplayRegionTask(-1, manager, enable, original, current);
    }

    /**
     * Zooms into current of original on the main view (index -1) or on assistant window index.
     */
    public void setDisplayRegionTask(final int index, final IRealPlayerManager manager, final boolean enable,
                                     final RectF original, final RectF current) {
        if (manager == null) {
            return;
        }
        cmdPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A negative index means the main view; 0 or more means an assistant window.
                    boolean done = index < 0 ? manager.setDisplayRegion(enable, original, current)
                            : manager.setDisplayRegion(index, enable, original, current);
                    if (done) {
                        sendMessage(manager.getHandler(), RealPlayMessage.MSG_DISPLAY_REGION_SET_SUCCESS, 0, 0, null);
                    } else {
                        // A false return without an exception is reported as a failure with the
                        // fixed code 400002.
                        sendMessage(manager.getHandler(), RealPlayMessage.MSG_DISPLAY_REGION_SET_FAIL, 400002, 0, null);
                    }
                } catch (BaseException e) {
                    sendMessage(manager.getHandler(), RealPlayMessage.MSG_DISPLAY_REGION_SET_FAIL, e.getErrorCode(), 0, null);
                }
            }
        });
    }

    /**
     * Saves the camera's video level on the server; the result goes to handler unless it is null.
     */
    public void setVideoModeTask(final IRealPlayerManager manager, final Handler handler, final int videoLevel) {
        if (manager == null || manager.getCameraInfoEx() == null) {
            return;
        }
        cmdPool.execute(new Runnable() {
            @Override
            public void run() {
                CameraInfoEx cameraInfo = manager.getCameraInfoEx();
                try {
                    VideoGoNetSDK.getInstance().modifyVedioResolution(cameraInfo.getCameraID(), cameraInfo.getDeviceID(),
                            cameraInfo.getChannelNo(), videoLevel);
                    // The local level changes only after the server accepts the new one, so a
                    // failed request leaves it as it was.
                    cameraInfo.setVideoLevel(videoLevel);
                    // Results go to the handler passed in, not to the manager's Handler.
                    sendMessage(handler, RealPlayMessage.MSG_SET_VIDEO_MODE_SUCCESS, 0, 0, null);
                } catch (VideoGoNetSDKException e) {
                    sendMessage(handler, RealPlayMessage.MSG_SET_VIDEO_MODE_FAIL, e.getErrorCode(), 0, null);
                }
            }
        });
    }

    /**
     * Turns a device switch on (1) or off (0). Both results carry the switch type in arg2 and the
     * asked state in obj; a failure carries its code in arg1.
     */
    public void switchOperateTask(final CameraInfoEx cameraInfo, final Handler handler, final int enable, final int switchType) {
        cmdPool.execute(new Runnable() {
            @Override
            public void run() {
                // 0 means the device accepted the switch; any other value is the error code.
                int result = PlayerDeviceController.getInstance().setSwitchEnable(cameraInfo, switchType, enable);
                if (result == 0) {
                    // enable is boxed to an Integer in obj, so the receiver can tell which state
                    // was asked for.
                    sendMessage(handler, RealPlayMessage.MSG_SWITCH_SET_SUCCESS, 0, switchType, enable);
                } else {
                    sendMessage(handler, RealPlayMessage.MSG_SWITCH_SET_FAIL, result, switchType, enable);
                }
            }
        });
    }

    /**
     * Sets the microscope lens: focus mode and the point to focus on.
     */
    public void microscopeConfigTask(final CameraInfoEx cameraInfo, final Handler handler, final int operationType,
                                     final int centerX, final int centerY, int videoLevel) {
        if (cameraInfo == null) {
            // A missing camera is reported at once on the caller's thread with the fixed code
            // 400001, and nothing is queued.
            sendMessage(handler, RealPlayMessage.MSG_MICROSCOPE_CONFIG_FAIL, 400001, 0, null);
            return;
        }
        cmdPool.execute(new Runnable() {
            @Override
            public void run() {
                // The channel comes from the camera info; a result of 0 means success, and
                // anything else is the error code.
                int result = PlayerDeviceController.getInstance().setMicroscopeConfig(cameraInfo, cameraInfo.getChannelNo(),
                        centerX, centerY, operationType);
                if (result == 0) {
                    sendMessage(handler, RealPlayMessage.MSG_MICROSCOPE_CONFIG_SUCCESS, 0, 0, null);
                } else {
                    sendMessage(handler, RealPlayMessage.MSG_MICROSCOPE_CONFIG_FAIL, result, 0, null);
                }
            }
        });
    }

    public void startRemoteQuietTask(final IRealPlayerManager manager, final Handler handler) {
        if (manager == null || manager.getCameraInfoEx() == null) {
            // With no camera this fails at once on the caller's thread with the fixed code 400001.
            sendMessage(handler, RealPlayMessage.MSG_REMOTE_QUIET_FAIL, 400001, 0, null);
            return;
        }
        cmdPool.execute(new Runnable() {
            @Override
            public void run() {
                // This only ever turns the quiet switch on; nothing here turns it off.
                int result = PlayerDeviceController.getInstance().setSwitchEnable(manager.getCameraInfoEx(),
                        SWITCH_REMOTE_QUIET, 1);
                if (result == 0) {
                    sendMessage(handler, RealPlayMessage.MSG_REMOTE_QUIET_SUCCESS, 0, 0, null);
                } else {
                    sendMessage(handler, RealPlayMessage.MSG_REMOTE_QUIET_FAIL, result, 0, null);
                }
            }
        });
    }

    public void startPtzControl(final IPtzControlManager manager) {
        if (manager == null) {
            return;
        }
        // The start, commands and stop of a PTZ session share one single-thread pool, so a stop
        // queued after a command runs after it.
        ptzPool.execute(new Runnable() {
            @Override
            public void run() {
                manager.startPtzControl();
            }
        });
    }

    public void stopPtzControl(final IPtzControlManager manager) {
        if (manager == null) {
            return;
        }
        ptzPool.execute(new Runnable() {
            @Override
            public void run() {
                manager.stopPtzControl();
            }
        });
    }

    /**
     * Starts (start true) or stops a PTZ move. The result carries the command in arg1 and, on
     * failure, the error code in arg2.
     */
    public void setPtzCommand(final IPtzControlManager manager, final int command, final int speed, final boolean start,
                              final String ptzControlCode) {
        if (manager == null) {
            return;
        }
        ptzPool.execute(new Runnable() {
            @Override
            public void run() {
                int action = start ? PlayerConstants.ACTION_START : PlayerConstants.ACTION_STOP;
                int result = manager.setPtzCommand(command, speed, action, ptzControlCode);
                if (result == 0) {
                    // Success and failure both carry the command in arg1; only a failure sets
                    // arg2, to the error code.
                    sendMessage(manager.getHandler(), RealPlayMessage.MSG_PTZ_SET_SUCCESS, command, 0, null);
                } else {
                    sendMessage(manager.getHandler(), RealPlayMessage.MSG_PTZ_SET_FAIL, command, result, null);
                }
            }
        });
    }

    public void startBabyControl(final IRobotControlManager manager) {
        if (manager == null) {
            return;
        }
        // Robot control runs on the PTZ pool, so its calls are ordered together with the PTZ ones.
        ptzPool.execute(new Runnable() {
            @Override
            public void run() {
                manager.startRobotControl();
            }
        });
    }

    public void stopBabyControl(final IRobotControlManager manager, final String deviceId) {
        if (manager == null) {
            return;
        }
        ptzPool.execute(new Runnable() {
            @Override
            public void run() {
                manager.stopRobotControl(deviceId);
            }
        });
    }

    public void setRobotControlCommand(final IRobotControlManager manager, final String deviceId, final int command,
                                       final int speed, final boolean start, final String ptzControlCode) {
        if (manager == null) {
            return;
        }
        ptzPool.execute(new Runnable() {
            @Override
            public void run() {
                int action = start ? PlayerConstants.ACTION_START : PlayerConstants.ACTION_STOP;
                int result = manager.setRobotControlCommand(deviceId, command, speed, action, ptzControlCode);
                // Results reuse the PTZ message codes, with the same arg1 and arg2 layout as
                // setPtzCommand.
                if (result == 0) {
                    sendMessage(manager.getHandler(), RealPlayMessage.MSG_PTZ_SET_SUCCESS, command, 0, null);
                } else {
                    sendMessage(manager.getHandler(), RealPlayMessage.MSG_PTZ_SET_FAIL, command, result, null);
                }
            }
        });
    }

    public void startVoiceTalkTask(final IVoiceTalkManager manager, final String traceId) {
        if (manager == null) {
            return;
        }
        talkPool.execute(new Runnable() {
            @Override
            public void run() {
                // The start notice goes out before the blocking start, so the receiver learns the
                // talk is starting before the outcome is known.
                sendMessage(manager.getHandler(), RealPlayMessage.MSG_REAL_PLAY_VOICE_TALK_START, 0, 0, null);
                try {
                    manager.startVoiceTalk(traceId);
                    // A manager is registered only after a successful start, so a failed talk
                    // never counts as talking.
                    talkManagers.add(manager);
                    sendMessage(manager.getHandler(), RealPlayMessage.MSG_REAL_PLAY_VOICE_TALK_SUCCESS, 0, 0, null);
                } catch (BaseException e) {
                    sendMessage(manager.getHandler(), RealPlayMessage.MSG_REAL_PLAY_VOICE_TALK_FAIL, e.getErrorCode(), 0, null);
                }
            }
        });
    }

    public void stopVoiceTalkTask(final IVoiceTalkManager manager) {
        if (manager == null) {
            return;
        }
        // Removed at once, so isVoiceTalking and updateSpeakerType stop seeing this talk before
        // the stop task runs.
        talkManagers.remove(manager);
        talkPool.execute(new Runnable() {
            @Override
            public void run() {
                manager.stopVoiceTalk();
                // Removed again because a start queued earlier on the talk pool may have run, and
                // added the manager back, between the first removal and this task.
                talkManagers.remove(manager);
            }
        });
    }

    /**
     * Switches a talk between full and half duplex; the result goes to the manager's Handler.
     */
    public void setVoiceTalkMode(final IVoiceTalkManager manager, final boolean duplex) {
        if (manager == null) {
            return;
        }
        talkPool.execute(new Runnable() {
            @Override
            public void run() {
                manager.setVoiceTalkMode(duplex);
                // Success is always sent, since setVoiceTalkMode returns nothing to check.
                sendMessage(manager.getHandler(), RealPlayMessage.MSG_SET_TALK_MODE_SUCCESS, 0, 0, null);
            }
        });
    }

    public boolean isVoiceTalking() {
        for (IVoiceTalkManager manager : talkManagers) {
            // True when any registered talk still reports that it is talking; an empty set gives
            // false.
            if (manager.isVoiceTalking()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Plays the talk on the earpiece while a headset is plugged in, otherwise on the loudspeaker.
     */
    public void updateSpeakerType() {
        AudioManager audioManager = (AudioManager) LocalInfo.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
        // With no AudioManager available the loudspeaker is chosen; the choice is applied to every
        // registered talk.
        boolean speaker = audioManager == null || !audioManager.isWiredHeadsetOn();
        for (IVoiceTalkManager manager : talkManagers) {
            manager.setSpeakerType(speaker);
        }
    }

    public boolean isPreRealPlaying(String deviceId) {
        return preRealPlayMap.containsKey(deviceId);
    }

    /**
     * Opens the pre-connection of a camera before the user plays it, so that the later play starts
     * faster.
     */
    public void startPreRealPlayTask(final CameraInfoEx cameraInfo, final DeviceInfoEx deviceInfo) {
        // One pre-connection per device id: a second call while one is in the map does nothing.
        if (cameraInfo == null || deviceInfo == null || preRealPlayMap.containsKey(deviceInfo.getDeviceID())) {
            return;
        }
        final RealPlayerManager manager = new RealPlayerManager(LocalInfo.getInstance().getContext());
        // Marked as a pre-connection before it is given its camera and started.
        manager.getMediaPlayer().setIsPreRealPlay(true);
        manager.setCameraInfo(cameraInfo, deviceInfo);
        // Put in the map before the task is queued, so a repeat call right after this one is
        // already refused.
        preRealPlayMap.put(deviceInfo.getDeviceID(), manager);
        ThreadManager.getPrePlayPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    manager.getMediaPlayer().startPlay();
                    // Only a successful start marks the device as pre-played.
                    deviceInfo.setPreRealPlayed(true);
                } catch (BaseException e) {
                    LogUtil.errorLog(TAG, "preRealPlay fail " + deviceInfo.getDeviceID() + " " + e.getErrorCode());
                }
                // Removed whether the start worked or not; if a stop already removed the entry,
                // this does nothing.
                preRealPlayMap.remove(deviceInfo.getDeviceID());
            }
        });
    }

    public void stopPreRealPlayTask(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // Taking the entry out first means two callers for the same device cannot both get it.
        IRealPlayerManager manager = preRealPlayMap.remove(deviceId);
        if (manager != null) {
            stopRealPlayTask(manager);
        }
    }

    public void stopAllPreRealPlayTask() {
        // Removing from a ConcurrentHashMap while iterating its key set is allowed; keys added
        // during the loop may or may not be visited.
        for (String deviceId : preRealPlayMap.keySet()) {
            stopPreRealPlayTask(deviceId);
        }
    }

    private static void sendMessage(Handler handler, int what, int arg1, int arg2, Object obj) {
        // A null handler means nobody receives the result, so it is dropped.
        if (handler == null) {
            return;
        }
        // Message.obtain reuses a pooled Message and sets its target to handler.
        Message message = Message.obtain(handler, what, arg1, arg2, obj);
        handler.sendMessage(message);
    }
}
