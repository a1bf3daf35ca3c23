/*
 * Declares a manager that owns one camera's player, its surfaces and its play state.
 * RealPlayerHelper uses getMediaPlayer to start and stop the stream and getHandler as the target
 * of most result messages. It checks getStopStatus to drop late results, and reads the device and
 * camera info for passwords and device commands.
 */
package com.videogo.realplay;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.BaseException;
import com.videogo.fecplay.IFecMediaPlayer;
import com.videogo.player.PlayState;
import com.videogo.report.realplay.RealPlayReportInfo;

import java.util.Calendar;

/**
 * Manager of one live play: owns the player of a camera, its surfaces, capture and record.
 */
public interface IRealPlayerManager {
    boolean capturePicture(String rootPath) throws BaseException;
    /**
     * RealPlayerHelper passes null, 0 and null for the last three arguments and sends the returned
     * path as the success message's obj.
     */
    String capturePicture(String rootPath, Resources res, int soundId, String shotTimePosition) throws BaseException;
    /**
     * On success RealPlayerHelper reports only the first returned path.
     */
    String[] startRecord(String rootPath, Resources res, int soundId) throws BaseException;
    void stopRecord();
    boolean closeSound();
    Object getAssistantDisplayEx(int displayId);
    CameraInfoEx getCameraInfoEx();
    DeviceInfoEx getDeviceInfoEx();
    IFecMediaPlayer getFECMediaPlayer();
    Handler getHandler();
    IMediaPlayer getMediaPlayer();
    Calendar getOSDTime();
    Bitmap getPicture() throws BaseException;
    String getPlayInfo();
    int getPlayMode();
    Object getPlaySurface();
    String getPlayType();
    RealPlayReportInfo getRealPlayReportInfo();
    PlayState getRealPlayState();
    int getRealPlayType();
    /**
     * RealPlayerHelper checks this before and after a start; once it is true, no start result is
     * sent and further stop requests do nothing.
     */
    boolean getStopStatus();
    long getStreamFlow();
    boolean isSoundOpen();
    boolean isSurfaceValid();
    boolean openSound();
    /**
     * stopRealPlayTask calls this before queuing the release of the player.
     */
    void setAbort();
    void setAssistantDisplayEx(SurfaceTexture texture, int displayId);
    void setAssistantSurfaceSize(int displayId, int w, int h);
    void setBizType(int bizType);
    void setCameraInfo(CameraInfoEx cameraInfo, DeviceInfoEx deviceInfo);
    /**
     * RealPlayerHelper reports a false return as a failure with the code 400002.
     */
    boolean setDisplayRegion(boolean isPanorama, RectF world, RectF displayRegion) throws BaseException;
    boolean setDisplayRegion(int displayId, boolean isPanorama, RectF world, RectF displayRegion) throws BaseException;
    void setDoorVideoType(boolean isDoorOpened);
    void setEnableSuperEyeEffect(boolean enabled, int enableHistogram, boolean enableColorImprove);
    void setForceStreamType(int streamType);
    void setHandler(Handler workResultsHandler);
    void setHumanDetectStatus(boolean status);
    void setPlayModeAndWindow(int playMode, int windowType);
    void setPlaySurface(SurfaceHolder holder);
    void setPlaySurfaceEx(SurfaceTexture playSurface);
    void setPlayerScene(boolean on, int type);
    /**
     * RealPlayerHelper sets PLAY_STAGE before queuing a start, PLAYING_STAGE after a successful
     * one, and STOP_STAGE on a failure or a stop.
     */
    void setRealPlayState(PlayState realPlayState);
    void setReportErrorCode(int errorCode, int netErrorCode);
    void setSoundOpen(boolean openSound);
    void setStreamFlow();
    void setSurfaceSize(int width, int height);
    void setTemperatureMonitorStatus(boolean isOpenPip, boolean isEnable);
    void startSquarePlay(String deviceSerialNo) throws BaseException;
}
