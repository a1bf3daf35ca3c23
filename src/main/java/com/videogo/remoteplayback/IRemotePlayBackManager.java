/*
 * Manager-level contract for remote playback. It owns an IMediaPlayback, exposed by
 * getMediaPlayback, and holds the device, sub-device and camera info, the file search, the current
 * PlayState, the handler and play data. Its capture and record methods return file paths (a String
 * and a String[]) where the player's return booleans or nothing. setFileInfo takes the same three
 * arguments as the player's method.
 */
package com.videogo.remoteplayback;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.BaseException;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.player.PlayState;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.report.playback.PlayBackReportInfo;

import java.util.Calendar;
import java.util.List;

public interface IRemotePlayBackManager {
	/**
	 * Same argument order as the player's method: error code, then stage.
	 */
	void setReportErrorCode(int reportErrorCode, int stageOfStartPlay);

	void setStreamFlow();

	long getStreamFlow();

	boolean isSoundOpen();

	boolean closeSound();

	boolean openSound();

	void setPlaybackSpeed(PlaybackSpeedEnum speed);

	void setAbort();

	void setPlaySurface(SurfaceHolder surface);

	void setPlaySurfaceEx(SurfaceTexture surface);

	void setSurfaceSize(int frameWidth, int frameHeight);

	void setHandler(Handler handler);

	/**
	 * Named setOpenSound here, while the player side uses setSoundOpen.
	 */
	void setOpenSound(boolean isOpen);

	void setCameraInfo(CameraInfoEx cameraInfoEx, DeviceInfoEx deviceInfoEx);

	boolean isAbort();

	boolean setDisplayRegion(boolean isSupport,
			RectF imageRectF, RectF displayRegionRectF) throws BaseException;

	IMediaPlayback getMediaPlayback();

	RemotePlayBackFile getRemotePlayBackFile();

	void setRemoteFileSearch(RemoteFileSearch remoteFileSearch);

	void setCurrentState(PlayState currentState);

	PlayState getCurrentState();

	DeviceInfoEx getDeviceInfoEx();

	DeviceInfoEx getSubordinateDeviceInfoEx();

	CameraInfoEx getCameraInfoEx();

	Calendar getOSDTime();

	/**
	 * Returns the saved path, unlike the boolean from IMediaPlayback.capturePicture.
	 */
	String capturePicture(String path, Resources resources, int videoType) throws BaseException;

	String[] startRecord(String path, Resources resources, int videoType) throws BaseException;

	void stopRecord();

	boolean isSurfaceValid();

	IPlayDataInfo getRealPlayDataInfo();

	IPlayDataInfo getPlayDataInfo();

	String getPlayInfo();

	int getPlayBackType();

	Object getPlaySurface();

	int getPlayBackMode();

	int getChannelNo();

	/**
	 * Spelled getPictrue here, while the player method is getPicture.
	 */
	Bitmap getPictrue() throws BaseException;

	void setTemperatureMonitorStatus(boolean isMonitor, boolean isRealPlay);

	Handler getHandler();

	PlayBackReportInfo getPlayBackReportInfo();

	void setFileInfo(RemotePlayBackFile remotePlayBackFile,
			List<RemoteFileInfo> itemRemoteFileInfoList,
			List<CloudFile> cloudFileList);

	RemoteFileSearch getRemoteFileSearch();
}
