package com.videogo.realplay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.videogo.camera.CameraInfoEx;
import com.videogo.constant.Constant;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.BaseException;
import com.videogo.exception.InnerException;
import com.videogo.fecplay.IFecMediaPlayer;
import com.videogo.local.DatabaseUtil;
import com.videogo.main.AppManager;
import com.videogo.player.PlayState;
import com.videogo.report.realplay.RealPlayReportInfo;
import com.videogo.util.GenerateFilePath;
import com.videogo.util.IPAddressUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class SquarePlayerManager implements IRealPlayerManager {
	private static final String TAG = "SquarePlayerManager";

	public IMediaPlayer mediaPlayer;

	/**
	 * Changed only through setRealPlayState; nothing in this class moves it off STOP_STAGE by
	 * itself.
	 */
	public PlayState playState = PlayState.STOP_STAGE;

	public Handler handler = null;

	public Context context;
	/**
	 * Stays null until a parse method has run, which only happens inside startSquarePlay.
	 */
	public String streamUrl = null;

	public String deviceSerial = "";
	public int channelNo = -1;
	public int streamType = -1;
    public String squareId = "";
    public String host = "";
    public int port = 0;
    /**
     * Set by setAbort and read back by getStopStatus; this class never clears it.
     */
    public boolean stopped = false;
    public AppManager appManager;

    /**
     * Keeps the application context rather than the caller's, so the manager does not hold on to a
     * short-lived context; the result of LocalInfo.getInstance() is ignored.
     */
    public SquarePlayerManager(Context context) {
        super();
        this.context = context.getApplicationContext();
        this.appManager = AppManager.getInstance();
		LocalInfo.getInstance();
		this.mediaPlayer = new MediaPlayer(1);
    }

    /**
	 * ysproto解析
	 */
	public final void parseYsprotoUrl(String rtspUrl) {
        int isp = appManager.getPlayISPType(0);
        Uri uri = Uri.parse(rtspUrl.replaceFirst("&", "?"));

        deviceSerial = uri.getQueryParameter("dev");
        squareId = deviceSerial;
		try {
			// Integer.parseInt also throws NumberFormatException for a missing (null) parameter,
			// so an absent chn leaves channelNo unchanged instead of failing the parse.
			channelNo = Integer.parseInt(uri.getQueryParameter("chn"));

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		try {
		    streamType = Integer.parseInt(uri.getQueryParameter("stream"));
		} catch (NumberFormatException e) {
		    e.printStackTrace();
		}
		String address = Utils.getUrlValue(rtspUrl, "ysproto://", "/");
		// Host and port are only taken when the address has at least "host:port"; otherwise both
		// keep their earlier values (initially "" and 0).
		if(!TextUtils.isEmpty(address)) {
		    String paramArray[] = address.split(":");
			if(paramArray.length >= 2){
			    host = paramArray[0];
                try {
                    port = Integer.parseInt(paramArray[1]);
			    } catch (NumberFormatException e) {
                    e.printStackTrace();
			    }
			}
		}
		// The rebuilt URL always carries the client type, the ISP type from
		// appManager.getPlayISPType(0) and a fixed biz=3, e.g.
		// ".../live?dev=S1&chn=2&stream=1&cln=...&isp=...&biz=3".
		streamUrl = new StringBuffer().append("ysproto://").append(IPAddressUtil.getUrlAddress(host, port))
        .append("/live?dev=" ).append(deviceSerial)
        .append("&chn=")
        .append(channelNo).append("&stream=")
        .append(streamType).append("&cln=") .append(Constant.ANDROID_TYPE)
        .append("&isp=").append(isp)
        .append("&biz=").append(3).toString();
		LogUtil.debugLog(TAG, "Stream:" + streamUrl);
	}

	/**
	 * rtsp解析
	 */
    public final void parseRtspUrl(String rtspUrl) {
        int isp = appManager.getPlayISPType(0);
        Uri uri = Uri.parse(rtspUrl.replaceFirst("&", "?"));
        squareId = uri.getQueryParameter("squareid");
        deviceSerial = uri.getQueryParameter("subserial");
        try {
            channelNo = Integer.parseInt(uri.getQueryParameter("channelno"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String address = Utils.getUrlValue(rtspUrl, "rtsp://", "/");
        if (!TextUtils.isEmpty(address)) {
            String paramArray[] = address.split(":");
            if (paramArray.length >= 2) {
                host = paramArray[0];
                try {
                    port = Integer.parseInt(paramArray[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        address = Utils.getUrlValue(rtspUrl, "demo://", "&");
        if(!TextUtils.isEmpty(address)) {
            String paramArray[] = address.split(":");
            if(paramArray.length >= 1){
                if (TextUtils.isEmpty(deviceSerial)) {
                    deviceSerial = paramArray[0];
                }
            }
            if(paramArray.length >= 2 && channelNo == -1){
                try {
                    channelNo = Integer.parseInt(paramArray[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Unlike serial and channel, the stream type is taken here whenever a third part
            // exists; the rtsp query is never read for it.
            if (paramArray.length >= 3) {
                try {
                    streamType = Integer.parseInt(paramArray[2]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        streamUrl = new StringBuffer().append("ysproto://").append(IPAddressUtil.getUrlAddress(host, port))
        .append("/live?dev=" ).append(deviceSerial)
        .append("&chn=")
        .append(channelNo).append("&stream=")
        .append(streamType).append("&cln=") .append(Constant.ANDROID_TYPE)
        .append("&isp=").append(isp)
        .append("&biz=").append(3).toString();
        LogUtil.debugLog(TAG, "Rtsp:" + streamUrl);
    }

    @Override
	public void startSquarePlay(String rtspUrl) throws BaseException {
        if (TextUtils.isEmpty(rtspUrl)) {
            throw new InnerException("rtspUrl is null", 400001);
        }

        if (rtspUrl.startsWith("rtsp://")) {
            parseRtspUrl(rtspUrl);
        } else if (rtspUrl.startsWith("ysproto://")) {
        	parseYsprotoUrl(rtspUrl);
        } else {
            throw new InnerException("rtspUrl is error", 400002);
        }
        // Square info is passed to the player before startPlay, using the values the parser just
        // set.
        mediaPlayer.setSquareInfo(deviceSerial, channelNo, streamType);
        mediaPlayer.startPlay(streamUrl);
	}

	@Override
	public Object getAssistantDisplayEx(int index) {
		return mediaPlayer.getAssistantPlaySurface(index);
	}

	@Override
	public boolean closeSound() {
		boolean result = mediaPlayer.closeSound();
		return result;
	}

	@Override
	public PlayState getRealPlayState() {
		return playState;
	}

	@Override
	public boolean isSoundOpen() {
		return false;
	}

	@Override
	public boolean openSound() {
		boolean result = mediaPlayer.openSound();
		return result;
	}

	@Override
	public void setAbort() {
		// The local flag is set before the player is told, so getStopStatus reports true even if
		// the player call fails.
		stopped = true;
		mediaPlayer.setAbort();
	}

	@Override
	public void setAssistantDisplayEx(SurfaceTexture surface, int index) {
		mediaPlayer.setAssistantDisplayEx(surface, index);
	}

	@Override
	public void setAssistantSurfaceSize(int width, int height, int index) {
		mediaPlayer.setAssistantSurfaceSize(width, height, index);
	}

	@Override
	public void setBizType(int type) {
		mediaPlayer.setPlayBizType(type);
	}

	@Override
	public void setCameraInfo(CameraInfoEx cameraInfo, DeviceInfoEx deviceInfo) {

	}

	@Override
	public boolean setDisplayRegion(boolean hasVideoStream, RectF is, RectF es) throws BaseException {
		return mediaPlayer.setDisplayRegion(hasVideoStream, is, es);
	}
	
	@Override
	public boolean setDisplayRegion(int channelIndex, boolean hasVideoStream, RectF is, RectF es) throws BaseException {
		return mediaPlayer.setDisplayRegion(channelIndex, hasVideoStream, is, es);
	}

	@Override
	public void setEnableSuperEyeEffect(boolean status, int index, boolean isAlloff) {
		mediaPlayer.setEnableSuperEyeEffect(status, index, isAlloff);
	}

	@Override
	public void setForceStreamType(int streamType) {
		mediaPlayer.setStreamType(streamType);
	}

	@Override
	public void setHandler(Handler handler) {
		this.handler = handler;
		mediaPlayer.setHandler(handler);
	}

	@Override
	public void setHumanDetectStatus(boolean status) {

	}

	@Override
	public void setPlayModeAndWindow(int windowMode, int windowNum) {
	}

	@Override
	public void setPlaySurface(SurfaceHolder holder) {
		mediaPlayer.setPlaySurface(holder);
	}

	@Override
    public void setPlaySurfaceEx(SurfaceTexture surface) {
        mediaPlayer.setPlaySurfaceEx(surface);
	}

	@Override
	public void setPlayerScene(boolean hasVideoStream, int streamType) {
	}

	@Override
	public void setRealPlayState(PlayState playState) {
		this.playState = playState;
	}

	@Override
	public void setReportErrorCode(int stageOfStartPlay, int errorCode) {
		// Only the stage is forwarded; errorCode is ignored.
		mediaPlayer.setReportErrorCode(stageOfStartPlay);
	}

	@Override
	public void setSoundOpen(boolean isOpen) {
		mediaPlayer.setSoundOpen(isOpen);
	}

	@Override
	public void setStreamFlow() {

	}

	@Override
	public void setSurfaceSize(int width, int height) {
		mediaPlayer.setSurfaceSize(width, height);
	}

	@Override
	public Handler getHandler() {
		return handler;
	}

	@Override
	public void setTemperatureMonitorStatus(boolean monitor, boolean isRealPlay) {

	}

	@Override
	public Bitmap getPicture() throws BaseException {
		return mediaPlayer.getPicture();
	}

	@Override
	public int getRealPlayType() {
		return mediaPlayer.getRealPlayType();
	}

	@Override
	public String getPlayType() {
		return mediaPlayer.getPlayType();
	}

	@Override
	public RealPlayReportInfo getRealPlayReportInfo() {
		return mediaPlayer.getRealPlayReportInfo();
	}

	@Override
	public String getPlayInfo() {
        // Returns "" until a serial is known; otherwise for example "S1/2 取流方式：" followed by the
        // player's play type.
        if (TextUtils.isEmpty(deviceSerial)) {
            return "";
        }
        return deviceSerial + "/" + channelNo + " 取流方式：" + mediaPlayer.getPlayType();
	}

	@Override
	public Object getPlaySurface() {
		return mediaPlayer.getPlaySurface();
	}

	@Override
	public boolean getStopStatus() {
		return stopped;
	}

	@Override
	public long getStreamFlow() {
		return mediaPlayer.getStreamFlow();
	}

	@Override
	public boolean isSurfaceValid() {
		return mediaPlayer.isSurfaceValid();
	}

	@Override
	public CameraInfoEx getCameraInfoEx() {
		return null;
	}

	@Override
	public DeviceInfoEx getDeviceInfoEx() {
		return null;
	}

	@Override
	public IFecMediaPlayer getFECMediaPlayer() {
		return null;
	}

	@Override
	public void setDoorVideoType(boolean isDoorVideo) {
		mediaPlayer.setDoorVideoType(isDoorVideo);
	}

	@Override
	public int getPlayMode() {
		// Always 1 for this manager.
		return 1;
	}

	@Override
	public String capturePicture(String imagePath, Resources resources,
			int cameraType, String fileName) throws BaseException {
		if (imagePath == null) {
			throw new InnerException("obj == null", 400001);
		}
		if (imagePath.equalsIgnoreCase("")) {
			throw new InnerException("root path error", 400002);
		}
		// 生成文件路径
		String picturePath = GenerateFilePath.generateFilePath(imagePath, squareId, deviceSerial, fileName);
		if (picturePath == null) {
			throw new InnerException("generate file path == null", 400001);
		}
		String thumbnailPath = GenerateFilePath.generateThumbnailPath(picturePath);
		if (thumbnailPath == null) {
			throw new InnerException("generate thumbnail file path == null", 400001);
		}

		picturePath += ".jpg";
		thumbnailPath += ".jpg";
		boolean isSuccess = true;
		File picture = new File(picturePath);
		if (!picture.exists()) {
			try {
				picture.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
				isSuccess = false;
			}
		}

		File thumbnail = new File(thumbnailPath);
		if (!thumbnail.exists()) {
			try {
				thumbnail.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
				isSuccess = false;
			}
		}

		// Deleting both files on failure avoids leaving an empty picture or thumbnail behind.
		if (!isSuccess) {
			if (!picture.delete()) {
				LogUtil.errorLog(TAG, "pictureFile.delete fail");
			}
			if (!thumbnail.delete()) {
				LogUtil.errorLog(TAG, "thumbnailFile.delete fail");
			}
			throw new InnerException("IOException creat file fail");
		}
		
		try {
			mediaPlayer.capturePicture(picturePath, thumbnailPath, resources, cameraType);
		} catch (BaseException e) {
			// Failed deletions are only logged, so the original capture exception is what reaches
			// the caller.
			if (!picture.delete()) {
				LogUtil.errorLog(TAG, "pictureFile.delete fail");
			}
			if (!thumbnail.delete()) {
				LogUtil.errorLog(TAG, "thumbnailFile.delete fail");
			}
			throw e;
		}
		
		// 添加到图库数据库
		boolean insert = DatabaseUtil.insertImageDatabase(context, squareId, deviceSerial, mediaPlayer.getOsdTime(), picturePath, thumbnailPath, 0) != null;
		LogUtil.debugLog(TAG, "capturePictrue insertImageDatabase:" + insert);

		return picturePath;
	}

	@Override
	public boolean capturePicture(String pictureName) throws BaseException {
		return mediaPlayer.capturePicture(pictureName, null, null, 0);
	}

	@Override
	public Calendar getOSDTime() {
		return null;
	}

	@Override
	public String[] startRecord(String filePath, Resources resources, int videoType) throws BaseException {
		return new String[0];
	}

	@Override
	public void stopRecord() {

	}

	@Override
	public IMediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}
}
