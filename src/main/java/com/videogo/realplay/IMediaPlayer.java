/*
 * Declares the operations of one stream player: its target surfaces, starting and stopping the
 * stream, capture, record, sound, display regions and stream options. RealPlayerHelper calls
 * startPlay and stopPlay from its worker pools. Before a normal start it sets the trace id, and it
 * marks a player opened only as a pre-connection with setIsPreRealPlay before starting it.
 * startPlay and the capture calls report failure by throwing BaseException.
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
import com.videogo.report.realplay.RealPlayReportInfo;

import java.util.Calendar;

/**
 * One live stream player: opens a camera's video and sound and reports its events to a Handler.
 */
public interface IMediaPlayer {
    /**
     * RealPlayerHelper sets this to true before it starts a player it opens only as a
     * pre-connection.
     */
    void setIsPreRealPlay(boolean isPreRealPlay);
    boolean isPreRealPlay();
    void setCameraInfo(DeviceInfoEx deviceInfo, CameraInfoEx cameraInfo);
    void setPlaySurface(SurfaceHolder surface);
    void setPlaySurfaceEx(SurfaceTexture surfaceTexture);
    void setAssistantDisplayEx(SurfaceTexture surfaceTexture, int pip);
    boolean isSurfaceValid();
    String getTraceId();
    /**
     * RealPlayerHelper sets this on the caller's thread, before startRealPlayTask queues the
     * start.
     */
    void setTraceId(String traceId);
    Object getPlaySurface();
    Object getAssistantPlaySurface(int pip);
    boolean isHardDecodeEnable();
    boolean switchToHard(boolean enabled);
    boolean isHard();
    void setPlayBizType(int bizType);
    void setPlayModeAndWindow(int mode, int index);
    void setReportErrorCode(int errorCode);
    void setStartTime();
    /**
     * Blocking; RealPlayerHelper runs it on a worker pool and turns a BaseException into a failure
     * message carrying the error code.
     */
    void startPlay() throws BaseException;
    void setDoorVideoType(boolean isDoorVideo);
    /**
     * RealPlayerHelper calls this on its play pool, after the owning manager has been marked
     * stopped and aborted.
     */
    void stopPlay();
    void setHandler(Handler handler);
    long getStreamFlow();
    boolean isDisplay();
    boolean capturePicture(String path, String smallPicPath, Resources resources, int displayWidth) throws BaseException;
    Bitmap getPicture() throws BaseException;
    void startRecord(String path, String smallPicPath, Resources resources, int displayWidth) throws BaseException;
    void stopRecord();
    boolean openSound();
    boolean closeSound();
    boolean isSoundOpen();
    void setSoundOpen(boolean open);
    Calendar getOsdTime();
    void refreshPlayer();
    boolean setDisplayRegion(boolean isOpen, RectF srcRect, RectF dstRect) throws BaseException;
    boolean setDisplayRegion(int subWindow, boolean isOpen, RectF srcRect, RectF dstRect) throws BaseException;
    String getDeviceID();
    void setFecMediaPlayer(IFecMediaPlayer fecMediaPlayer);
    void setHumanDetectStatus(Boolean enablePush);
    void setTemperaturePip(Boolean enableTemperature);
    void setHighTemperatureAlarm(Boolean enableTemperature);
    void setEnableSuperEyeEffect(boolean enable, int type, boolean option);
    void setStreamType(int streamType);
    void startPlay(String playUrl) throws BaseException;
    void setSquareInfo(String deviceId, int channelNo, int cameraType);
    void setAbort();
    void setSurfaceSize(int width, int height);
    void setAssistantSurfaceSize(int index, int width, int height);
    void setNoiseLimit(Boolean limit);
    void configInfraredSetting(boolean show);
    int getRealPlayType();
    String getPlayType();
    RealPlayReportInfo getRealPlayReportInfo();
}
