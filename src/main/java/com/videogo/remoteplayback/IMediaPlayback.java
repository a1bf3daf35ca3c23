/*
 * Contract for a recorded-video player. Playback starts through startPlay overloads, which take a
 * file or stream path with a channel, optionally with a start time, VSM type or stream-info list,
 * or take just an error code. It then supports pause and resume, speed changes, cloud seeking by
 * stream list or time, display surfaces and regions, sound, recording, frame capture and report
 * data. Setup methods pass in device, camera, file and FEC-player context.
 */
package com.videogo.remoteplayback;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.ez.stream.VideoStreamInfo;
import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.BaseException;
import com.videogo.fecplay.IFecMediaPlayer;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.report.playback.PlayBackReportInfo;

import java.util.Calendar;
import java.util.List;

public interface IMediaPlayback {

	/**
	 * Argument order here is error code first, then stage.
	 */
	void setReportErrorCode(int reportErrorCode, int stageOfStartPlay);

	void setTraceId(String traceId);

	void startPlay(String filePath, int channelNumber) throws BaseException;

	void startPlay(String filePath, int channelNumber, int startTime) throws BaseException;

	/**
	 * Unlike the other startPlay forms, this one carries an error code and the stream descriptions
	 * along with the URL.
	 */
	void startPlay(String streamUrl, int channelNumber, int reportErrorCode,
			List<VideoStreamInfo> streamInfosArray) throws BaseException;

	void startPlay(int errorCode) throws BaseException;

	void startPlay(String filePath, int channelNumber, int vsmType, int startTime) throws BaseException;

	/**
	 * continuePlayback and seekCloudPlayback take the same stream-info list type that the fourth
	 * startPlay form receives.
	 */
	void continuePlayback(List<VideoStreamInfo> streamInfosArray) throws BaseException;

	void seekCloudPlayback(List<VideoStreamInfo> streamInfosArray) throws BaseException;

	/**
	 * Returns an int result rather than throwing, unlike the startPlay and seek methods.
	 */
	int searchCloudFileInfo(CloudFile cloudFile, String password, int psk);

	void seekCloudPlayback(Calendar beginTime) throws BaseException;

	/**
	 * 暂停
	 */
	void pausePlay() throws BaseException;

	/**
	 * 恢复
	 */
	void resumePlay() throws BaseException;

	/**
	 * Returns whether the new speed was applied; setPlaybackSpeed below takes the same enum but
	 * returns nothing.
	 */
	boolean adjustPlaySpeed(PlaybackSpeedEnum newspeed);

	void stopPlay();

	int getStatus();

	void setAbort();

	boolean isSurfaceValid();

	void refreshPlay();

	/**
	 * 显示容器
	 */
	void setPlaySurface(SurfaceHolder surface);
	
	/**
	 * 显示容器
	 */
    void setPlaySurfaceEx(SurfaceTexture surface);

	void setSurfaceSize(int width, int height);

	void setHandler(Handler progressHandler);

	/**
	 * 音频相关
	 */
	void setSoundOpen(boolean open);

	boolean isSoundOpen();

	boolean closeSound();

	boolean openSound();

	int getPlayBackType();
	
	/**
	 * 高温报警
	 */
	void setHighTemperatureAlarm(Boolean enable);
	
	/**
	 * 画中画
	 */
	void setTemperaturePip(Boolean isChecked);
	
	void setStartTime();

	/**
	 * 开始录像
	 */
	void startRecord(String filePath, String fileName, Resources resources, int videoType) throws BaseException;

	/**
	 * 停止录像
	 */
	void stopRecord();

	/**
	 * 一键强制转码硬解码
	 */
	boolean switchToHard(boolean isHardwareDecode);

	/**
	 * 调整播放速度
	 */
	void setPlaybackSpeed(PlaybackSpeedEnum newSpeed);
	
	void setFECMediaPlayer(IFecMediaPlayer fecMediaPlayer);

	void setCameraInfo(DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx, int cloudType, DeviceInfoEx subDeviceInfoEx);

	void setFileInfo(RemotePlayBackFile remotePlayBackFile,
			List<RemoteFileInfo> itemRemoteFileInfoList, List<CloudFile> cloudFileList);

	Calendar getOSDTime();

	long getStreamFlow();

	String getPlayInfo();

	Object getPlaySurface();

	boolean setDisplayRegion(boolean cropFillParent, RectF imageRectF, RectF displayRegionRectF) throws BaseException;

	/**
	 * Two capture forms: one takes only a path, the other also takes a local path, resources and a
	 * video type; both return a boolean.
	 */
	boolean capturePicture(String path) throws BaseException;

	/**
	 * 截图本地
	 */
	boolean capturePicture(String path,String localPath, Resources resources, int videoType)
			throws BaseException;

	Bitmap getPicture() throws BaseException;

	/**
	 * 获取PlayBackReportInfo
	 */
	PlayBackReportInfo getPlayBackReportInfo();

	/**
	 * Start and stop offsets are plain ints paired with getOSDTime for position reporting.
	 */
	int getStartTimeOffset();

	int getStopTimeOffset();
}
