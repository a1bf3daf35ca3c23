/*
 * Wraps one MediaPlayer, plus an optional FecMediaPlayer, for playback of a single camera, and
 * adds snapshot and recording file handling on top. Most calls pass straight through to the media
 * player; surface and size calls are also handed to the FEC player when it exists. setCameraInfo
 * has to run before capturePicture, startRecord, getPlayInfo or getPlayType, since they read the
 * stored camera and device info and throw, return empty or fail without it. Snapshot and record
 * paths pre-create their files, delete them again when creation or the player call fails, and then
 * log a row in the local database.
 */
package com.videogo.realplay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.BaseException;
import com.videogo.exception.InnerException;
import com.videogo.fecplay.FecMediaPlayer;
import com.videogo.fecplay.IFecMediaPlayer;
import com.videogo.local.DatabaseUtil;
import com.videogo.main.AppManager;
import com.videogo.player.PlayState;
import com.videogo.report.realplay.RealPlayReportInfo;
import com.videogo.util.GenerateFilePath;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class RealPlayerManager implements IRealPlayerManager {
    /**
     * Set together with deviceInfo by setCameraInfo; while either is null, capturePicture and
     * startRecord throw error 400001.
     */
    public CameraInfoEx cameraInfo = null;
    public IMediaPlayer mediaPlayer = null;
    /**
     * Created only when fecEnabled is true at construction, so every call that forwards to it
     * checks for null first.
     */
    public IFecMediaPlayer fecMediaPlayer = null;
    public AppManager appManager = null;
    public DeviceInfoEx deviceInfo = null;
    public Context context = null;
    /**
     * Volatile so that a stop set by setAbort on one thread is seen by another thread reading
     * getStopStatus.
     */
    public volatile boolean stopped = false;
    public Handler handler = null;
    /**
     * Only stored and returned by this class; nothing here changes it on its own.
     */
    public volatile PlayState playState = PlayState.INIT_STAGE;
    public boolean fecEnabled = false;
    /**
     * Given to the MediaPlayer at construction and returned by getPlayMode; setPlayModeAndWindow
     * changes the player's mode but does not update this field.
     */
    public int playMode = 0;

    /**
     * 构造方法.
     */
    public RealPlayerManager(Context context) {
        // Chains to play mode 0, FEC off and hard decode not forced.
        this(context, 0);
    }

    /**
     * 构造方法.
     */
    public RealPlayerManager(Context context, boolean fecEnabled) {
        this(context, 0, fecEnabled, false);
    }

    public RealPlayerManager(Context context, int playMode) {
        this(context, playMode, false, false);
    }

    public RealPlayerManager(Context context, int playMode, boolean fecEnabled) {
        this(context, playMode, fecEnabled, false);
    }

    /**
     * 构造方法.
     *
     * @param hardDecode 强制硬解标记.是否强制硬解.
     */
    public RealPlayerManager(Context context, int playMode, boolean fecEnabled, boolean hardDecode) {
        // The application context is kept instead of the caller's, so the manager does not hold a
        // shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
        appManager = AppManager.getInstance();
        this.fecEnabled = fecEnabled;
        this.playMode = playMode;
        mediaPlayer = new MediaPlayer(playMode, hardDecode);
        // With FEC on, the FEC player is attached to the media player and the infrared setting is
        // switched off before any camera is set.
        if (this.fecEnabled) {
            fecMediaPlayer = new FecMediaPlayer();
            mediaPlayer.setFecMediaPlayer(fecMediaPlayer);
            mediaPlayer.configInfraredSetting(false);
        }
        LocalInfo.getInstance();
    }

    /**
     * 捕获图片.
     */
    @Override
    public boolean capturePicture(String rootPath) throws BaseException {
        // Passes no thumbnail path, resources or sound, and skips the checks, file creation and
        // database insert done by the other overload.
        return mediaPlayer.capturePicture(rootPath, null, null, 0);
    }

    /**
     * 捕获图片.
     */
    @Override
    public String capturePicture(String rootPath, Resources res, int soundId, String shotTimePosition) throws BaseException {
        // Checks run in this order: a missing argument or camera info gives 400001, hard decoding
        // while hard decode is not enabled gives 400037, and an empty root path gives 400002.
        if (rootPath == null || cameraInfo == null || deviceInfo == null) {
            throw new InnerException("obj == null", 400001);
        }
        if (!mediaPlayer.isHardDecodeEnable() && mediaPlayer.isHard()) {
            throw new InnerException("player hard limit", 400037);
        }
        if (rootPath.equalsIgnoreCase("")) {
            throw new InnerException("root path error", 400002);
        }
        // The device's record file key is passed only in FEC mode; otherwise null goes in its
        // place.
        String picturePath = GenerateFilePath.generateFilePath(rootPath, cameraInfo.getCameraID(), deviceInfo.getDeviceID(),
                fecEnabled ? deviceInfo.getRecordFileKey() : null, deviceInfo.getSupportResolution());
        if (picturePath == null) {
            throw new InnerException("generate file path == null", 400001);
        }
        String thumbnailPath = GenerateFilePath.generateThumbnailPath(picturePath);
        if (thumbnailPath == null) {
            throw new InnerException("generate thumbnail file path == null", 400001);
        }
        boolean isSuccess = true;
        // Both names get the .jpg suffix only after the null checks, so the generated paths
        // themselves carry no extension.
        picturePath += ".jpg";
        thumbnailPath += ".jpg";
        File pictureFile = new File(picturePath);
        // Files are created up front and an existing file is reused. A creation failure is only
        // noted in isSuccess, so both creations are attempted before any cleanup.
        if (!pictureFile.exists()) {
            try {
                pictureFile.createNewFile();
            } catch (IOException e) {
                isSuccess = false;
                e.printStackTrace();
            }
        }
        File thumbnailFile = new File(thumbnailPath);
        if (!thumbnailFile.exists()) {
            try {
                thumbnailFile.createNewFile();
            } catch (IOException e) {
                isSuccess = false;
                e.printStackTrace();
            }
        }
        // On failure both files are deleted, including one that already existed before this call;
        // a failed delete is only logged.
        if (!isSuccess) {
            if (!pictureFile.delete()) {
                LogUtil.errorLog("RealPlayerManager", "pictureFile.delete fail");
            }
            if (!thumbnailFile.delete()) {
                LogUtil.errorLog("RealPlayerManager", "thumbnailFile.delete fail");
            }
            throw new InnerException("IOException create file fail");
        }
        try {
            mediaPlayer.capturePicture(picturePath, thumbnailPath, res, soundId);
        } catch (BaseException e) {
            // A player failure removes both placeholder files and rethrows the original exception
            // unchanged.
            if (!pictureFile.delete()) {
                LogUtil.errorLog("RealPlayerManager", "pictureFile.delete fail");
            }
            if (!thumbnailFile.delete()) {
                LogUtil.errorLog("RealPlayerManager", "thumbnailFile.delete fail");
            }
            throw e;
        }
        // Type 0 marks a picture. The insert result is only logged, so the path is returned even
        // when the insert fails.
        boolean isSuccessInsertDB = DatabaseUtil.insertImageDatabase(context,
                cameraInfo.getCameraID(), deviceInfo.getDeviceID(), getOSDTime(),
                picturePath, thumbnailPath, 0) != null;
        LogUtil.debugLog("RealPlayerManager", "capturePicture insertImageDatabase:" + isSuccessInsertDB);
        return picturePath;
    }

    /**
     * 开始录像.
     */
    @Override
    public String[] startRecord(String rootPath, Resources res, int soundId) throws BaseException {
        LogUtil.debugLog("RealPlayerManager", "startRecord");
        // Same checks as capturePicture without the hard-decode check: missing data gives 400001
        // and an empty root path gives 400002.
        if (rootPath == null || cameraInfo == null || deviceInfo == null) {
            throw new InnerException("obj == null", 400001);
        }
        if (rootPath.equalsIgnoreCase("")) {
            throw new InnerException("root path error", 400002);
        }
        String filePath = GenerateFilePath.generateFilePath(rootPath, cameraInfo.getCameraID(), deviceInfo.getDeviceID(),
                fecEnabled ? deviceInfo.getRecordFileKey() : null, deviceInfo.getSupportResolution());
        if (filePath == null) {
            throw new InnerException("file path == null", 400001);
        }
        String thumbnailPath = GenerateFilePath.generateThumbnailPath(filePath);
        if (thumbnailPath == null) {
            throw new InnerException("thumbnail path == null", 400001);
        }
        boolean isSuccess = true;
        // Only the thumbnail gets a suffix, .jpeg; the recording file keeps the generated path
        // without one.
        thumbnailPath += ".jpeg";
        File pictureFile = new File(filePath);
        if (!pictureFile.exists()) {
            try {
                pictureFile.createNewFile();
            } catch (IOException e) {
                isSuccess = false;
                e.printStackTrace();
            }
        }
        File thumbnailFile = new File(thumbnailPath);
        if (!thumbnailFile.exists()) {
            try {
                thumbnailFile.createNewFile();
            } catch (IOException e) {
                isSuccess = false;
                e.printStackTrace();
            }
        }
        if (!isSuccess) {
            if (!pictureFile.delete()) {
                LogUtil.errorLog("RealPlayerManager", "pictureFile.delete fail");
            }
            if (!thumbnailFile.delete()) {
                LogUtil.errorLog("RealPlayerManager", "thumbnailFile.delete fail");
            }
            throw new InnerException("IO Exception");
        }
        try {
            // On failure both files are removed and the exception is rethrown, as in
            // capturePicture.
            mediaPlayer.startRecord(filePath, thumbnailPath, res, soundId);
        } catch (BaseException e) {
            if (!pictureFile.delete()) {
                LogUtil.errorLog("RealPlayerManager", "pictureFile.delete fail");
            }
            if (!thumbnailFile.delete()) {
                LogUtil.errorLog("RealPlayerManager", "thumbnailFile.delete fail");
            }
            throw e;
        }
        // Type 1 marks a recording; as with pictures, a failed insert is only logged.
        boolean isSuccessInsertDB = DatabaseUtil.insertImageDatabase(context,
                cameraInfo.getCameraID(), deviceInfo.getDeviceID(), getOSDTime(),
                filePath, thumbnailPath, 1) != null;
        LogUtil.debugLog("RealPlayerManager", "startRecord insertImageDatabase:" + isSuccessInsertDB);
        // Index 0 holds the recording path and index 1 the thumbnail path.
        return new String[]{filePath, thumbnailPath};
    }

    /**
     * 结束录像.
     */
    @Override
    public void stopRecord() {
        LogUtil.debugLog("RealPlayerManager", "stopRecord");
        mediaPlayer.stopRecord();
    }

    /**
     * 关闭音频.
     */
    @Override
    public boolean closeSound() {
        return mediaPlayer.closeSound();
    }

    @Override
    public Object getAssistantDisplayEx(int displayId) {
        return mediaPlayer.getAssistantPlaySurface(displayId);
    }

    /**
     * 获取摄像机信息.
     */
    @Override
    public CameraInfoEx getCameraInfoEx() {
        return cameraInfo;
    }

    /**
     * 获取设备信息.
     */
    @Override
    public DeviceInfoEx getDeviceInfoEx() {
        return deviceInfo;
    }

    /**
     * 获取FEC播放器.
     */
    @Override
    public IFecMediaPlayer getFECMediaPlayer() {
        return fecMediaPlayer;
    }

    /**
     * 获取handler.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    /**
     * 获取播放器.
     */
    @Override
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * osd时间.
     */
    @Override
    public Calendar getOSDTime() {
        return mediaPlayer.getOsdTime();
    }

    /**
     * 获取最后一张图片.
     */
    @Override
    public Bitmap getPicture() throws BaseException {
        return mediaPlayer.getPicture();
    }

    /**
     * 获取取流信息.
     */
    @Override
    public String getPlayInfo() {
        // Returns an empty string until both objects are set. Otherwise it builds three lines:
        // deviceId/channelNo, the client and device network types joined by "|", and the play
        // type.
        if (deviceInfo != null && cameraInfo != null) {
            return deviceInfo.getDeviceID() + "/" + cameraInfo.getChannelNo()
                    + "\n客户端和设备网络类型：" + appManager.getNetType() + "|" + deviceInfo.getNetType()
                    + "\n取流方式：" + getPlayType();
        }
        return "";
    }


    @Override
    public int getPlayMode() {
        return playMode;
    }

    @Override
    public Object getPlaySurface() {
        return mediaPlayer.getPlaySurface();
    }

    @Override
    public String getPlayType() {
        // In pre-real-play the type comes from the device's realPlayType, with 0 replaced by 5:
        // realPlayType 0 calls getPlayType(0, 5) and realPlayType 3 calls getPlayType(0, 3).
        // Otherwise the player reports its own type. This reads deviceInfo, so setCameraInfo must
        // have run first.
        return getMediaPlayer().isPreRealPlay() ? MediaPlayer.getPlayType(0, deviceInfo.getRealPlayType() == 0 ? 5 : deviceInfo.getRealPlayType()) : mediaPlayer.getPlayType();
    }

    /**
     * 获得上报参数.
     */
    @Override
    public RealPlayReportInfo getRealPlayReportInfo() {
        return mediaPlayer.getRealPlayReportInfo();
    }

    /**
     * 播放状态.
     */
    @Override
    public PlayState getRealPlayState() {
        return playState;
    }

    /**
     * 获取当前的播放类型.
     */
    @Override
    public int getRealPlayType() {
        return mediaPlayer.getRealPlayType();
    }

    /**
     * 取流状态标记.false：不需要停止；true：停止取流.
     */
    @Override
    public boolean getStopStatus() {
        return stopped;
    }

    /**
     * 获取流量.
     */
    @Override
    public long getStreamFlow() {
        return mediaPlayer.getStreamFlow();
    }

    /**
     * 判断是否开启声音.
     */
    @Override
    public boolean isSoundOpen() {
        return mediaPlayer.isSoundOpen();
    }

    @Override
    public boolean isSurfaceValid() {
        return mediaPlayer.isSurfaceValid();
    }

    /**
     * 开启声音.
     */
    @Override
    public boolean openSound() {
        return mediaPlayer.openSound();
    }

    @Override
    public void setAbort() {
        // The flag is set first and the player is then told to abort; nothing in this class clears
        // the flag again.
        stopped = true;
        mediaPlayer.setAbort();
    }

    @Override
    public void setAssistantDisplayEx(SurfaceTexture texture, int displayId) {
        mediaPlayer.setAssistantDisplayEx(texture, displayId);
    }

    @Override
    public void setAssistantSurfaceSize(int displayId, int w, int h) {
        mediaPlayer.setAssistantSurfaceSize(displayId, w, h);
    }

    @Override
    public void setBizType(int bizType) {
        mediaPlayer.setPlayBizType(bizType);
    }

    /**
     * 设置摄像机实例.
     */
    @Override
    public void setCameraInfo(CameraInfoEx cameraInfo, DeviceInfoEx deviceInfo) {
        this.cameraInfo = cameraInfo;
        this.deviceInfo = deviceInfo;
        // The player takes device then camera, the reverse of this method's parameter order.
        mediaPlayer.setCameraInfo(this.deviceInfo, this.cameraInfo);
        if (fecMediaPlayer != null) {
            // Arc is switched on when bit 0x020 is set in either the wall or the ceiling correct
            // type; for example wall 0x23 & 0x020 = 0x020 turns it on. This method never switches
            // it off, so a later camera without the bit keeps the earlier setting.
            if (deviceInfo != null && ((deviceInfo.getSupportFecWallCorrectType() & 0x020) == 0x020
                    || ((deviceInfo.getSupportFecCeilingCorrectType() & 0x020) == 0x020))) {
                fecMediaPlayer.setArcEnable(true);
            }
        }
    }

    @Override
    public boolean setDisplayRegion(boolean isPanorama, RectF world, RectF displayRegion) throws BaseException {
        return mediaPlayer.setDisplayRegion(isPanorama, world, displayRegion);
    }

    @Override
    public boolean setDisplayRegion(int displayId, boolean isPanorama, RectF world, RectF displayRegion) throws BaseException {
        return mediaPlayer.setDisplayRegion(displayId, isPanorama, world, displayRegion);
    }

    @Override
    public void setDoorVideoType(boolean isDoorOpened) {
        mediaPlayer.setDoorVideoType(isDoorOpened);
    }

    @Override
    public void setEnableSuperEyeEffect(boolean enabled, int enableHistogram, boolean enableColorImprove) {
        mediaPlayer.setEnableSuperEyeEffect(enabled, enableHistogram, enableColorImprove);
    }

    /**
     * 设置视频类型(流).
     *
     * @param streamType int 取流类型
     */
    @Override
    public void setForceStreamType(int streamType) {
        mediaPlayer.setStreamType(streamType);
    }

    @Override
    public void setHandler(Handler workResultsHandler) {
        handler = workResultsHandler;
        mediaPlayer.setHandler(workResultsHandler);
    }

    @Override
    public void setHumanDetectStatus(boolean status) {
        mediaPlayer.setHumanDetectStatus(status);
    }

    /**
     * 设置播放模式.
     *
     * @param playMode   int 播放模式
     * @param windowType int 窗口类型
     */
    @Override
    public void setPlayModeAndWindow(int playMode, int windowType) {
        mediaPlayer.setPlayModeAndWindow(playMode, windowType);
    }

    /**
     * 设置surface.
     */
    @Override
    public void setPlaySurface(SurfaceHolder holder) {
        mediaPlayer.setPlaySurface(holder);
        // The same holder is given to the FEC player when one exists, so both players use one
        // surface.
        if (fecMediaPlayer != null) {
            fecMediaPlayer.setPlaySurface(holder);
        }
    }

    @Override
    public void setPlaySurfaceEx(SurfaceTexture playSurface) {
        mediaPlayer.setPlaySurfaceEx(playSurface);
        if (fecMediaPlayer != null) {
            fecMediaPlayer.setPlaySurface(playSurface);
        }
    }

    /**
     * 设置播放场景.
     *
     * @param on 进入/退出
     * @param type 播放场景
     */
    @Override
    public void setPlayerScene(boolean on, int type) {
        if (on) {
            // Entering stores the scene type in the report's in field and leaving stores it in
            // out; each call overwrites the previous value.
            mediaPlayer.getRealPlayReportInfo().in = type;
        } else {
            mediaPlayer.getRealPlayReportInfo().out = type;
        }
    }

    /**
     * 播放状态.
     */
    @Override
    public void setRealPlayState(PlayState realPlayState) {
        playState = realPlayState;
    }

    @Override
    public void setReportErrorCode(int errorCode, int netErrorCode) {
        // Only errorCode is passed on to the player.
        mediaPlayer.setReportErrorCode(errorCode);
    }

    /**
     * 设置声音开启标志.
     *
     * @param openSound 声音开启标志
     */
    @Override
    public void setSoundOpen(boolean openSound) {
        mediaPlayer.setSoundOpen(openSound);
    }

    @Override
    public void setStreamFlow() {

    }

    /**
     * 设置surface大小.
     */
    @Override
    public void setSurfaceSize(int width, int height) {
        mediaPlayer.setSurfaceSize(width, height);
        // The size is copied to the FEC player when present, matching the surface setters above.
        if (fecMediaPlayer != null) {
            fecMediaPlayer.setSurfaceSize(width, height);
        }
    }

    @Override
    public void setTemperatureMonitorStatus(boolean isOpenPip, boolean isEnable) {
        mediaPlayer.setTemperaturePip(isOpenPip);
        mediaPlayer.setHighTemperatureAlarm(isEnable);
    }

    @Override
    public void startSquarePlay(String deviceSerialNo) throws BaseException {
        // The serial goes straight to startPlay; the stored camera and device info are not read
        // here.
        mediaPlayer.startPlay(deviceSerialNo);
    }
}
