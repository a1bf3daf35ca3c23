/*
 * Fetches device and channel abilities over an SDK login through DeviceAbilityRequest and parses
 * them with DeviceAbilityXMLAnalysis. It also manages each channel's StreamConfig.
 * getDeviceAbility is the main path: software ability, playback resolutions, PTZ ability, choosing
 * stream parameters with applyDeviceCompress, then creating the channel's StreamConfig. A
 * StreamConfig is reference-counted through addConfigCount and subConfigCount, so each create must
 * be paired with a destroy. Ability refreshes after a video-ability fetch run on ThreadManager's
 * long pool.
 */
package com.videogo.deviceability;

import android.text.TextUtils;

import com.mobile.streamconfig.IGetCompressInfo;
import com.mobile.streamconfig.IGetVideoAbility;
import com.mobile.streamconfig.ISetCompressInfo;
import com.mobile.streamconfig.StreamConfig;
import com.mobile.streamconfig.StreamPara;
import com.neutral.netsdk.NET_DVR_COMPRESSIONCFG_V30;
import com.videogo.camera.CameraAbility;
import com.videogo.camera.CameraInfoEx;
import com.videogo.camera.ChannelAbility;
import com.videogo.device.DeviceAbility;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.PTZAbility;
import com.videogo.exception.HCNetSDKException;
import com.videogo.exception.StreamConfigException;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;

import java.util.List;

/**
 * 根据设备返回的能力集设置相关的功能属性
 * 
 */
public class DeviceAbilityHelper {

	public static void refreshStreamAbility(CameraAbility cameraAbility) {
		updateStreamAbility(cameraAbility);
	}

	public static void updateStreamAbility(CameraAbility cameraAbility) {
		if (cameraAbility == null) {
			return;
		}
		StreamConfig streamConfig = cameraAbility.getStreamConfig();
		ChannelAbility channelAbility = cameraAbility.getChannelAbility();
		if (streamConfig == null) {
			return;
		}
		// Both calls go to the StreamConfig before the ability check below. The isSupportSubStream
		// result here is not used; the value is read again at the end.
		streamConfig.setNeedtoUpdateAbility();
		streamConfig.isSupportSubStream();

		// The flag is set by the GetVideoAbilityImpl callback installed in
		// createChannelStreamConfig once a non-empty ability reply arrives. Until then the
		// resolutions are left untouched.
		if (!cameraAbility.getChannelAbility().isGetAbilitySuccess()) {
			return;
		}

		// 0: 主码流, 1: 子码流
		channelAbility.setMainResolution(streamConfig.getSupportedResolutions(0));
		channelAbility.setSubResolution(streamConfig.getSupportedResolutions(1));
		channelAbility.setSupportSubStream(streamConfig.isSupportSubStream());
	}

	/**
	 * 创建设备所有通道流配置
	 */
	public static void createAllChannelStreamConfig(DeviceInfoEx deviceInfoEx) {
		if (deviceInfoEx == null) {
			return;
		}
		List<CameraInfoEx> cameraInfoExList = deviceInfoEx.getCameraList();
		if (cameraInfoExList == null || cameraInfoExList.isEmpty()) {
			return;
		}
		// Only cameras that already have a StreamConfig are passed on, so this raises their
		// reference count and never builds a new config.
		for (CameraInfoEx cameraInfoEx : cameraInfoExList) {
			if (cameraInfoEx.getCameraAbility() == null || cameraInfoEx.getCameraAbility().getStreamConfig() == null) {
				continue;
			}
			DeviceAbilityHelper.createChannelStreamConfig(deviceInfoEx.getLoginID(), cameraInfoEx);
		}
	}

	/**
	 * 注销设备所有通道流配置
	 */
	public static void destroyAllChannelStreamConfig(DeviceInfoEx deviceInfoEx) {
		if (deviceInfoEx == null) {
			return;
		}
		List<CameraInfoEx> cameraInfoExList = deviceInfoEx.getCameraList();
		if (cameraInfoExList == null || cameraInfoExList.isEmpty()) {
			return;
		}
		// Each call lowers the count by one; a config is destroyed only when its count reaches
		// zero.
		for (CameraInfoEx cameraInfoEx : cameraInfoExList) {
			if (cameraInfoEx.getCameraAbility() == null || cameraInfoEx.getCameraAbility().getStreamConfig() == null) {
				continue;
			}
			DeviceAbilityHelper.destroyChannelStreamConfig(cameraInfoEx);
		}
	}

	public static ConvertResolution[] getConvertResolution(int loginId) throws HCNetSDKException {
		String rquestXml = DeviceAbilityRequest.createRecordRequestXml();
		String responseXml = DeviceAbilityRequest.requestDeviceAbility(loginId, rquestXml, 17);
		return DeviceAbilityXMLAnalysis.parsePlayConvertXmlString(responseXml);
	}

	/**
	 * 设备能力
	 */
	public static void getDeviceAbility(DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx) {
		if (deviceInfoEx == null || cameraInfoEx == null) {
			return;
		}

		// Without a network connection nothing is fetched, and no ability objects are created or
		// attached.
		if(!NetworkUtil.isNetworkAvailable(LocalInfo.getInstance().getContext())){
			return;
		}

		// store configuration parameter
		DeviceAbility deviceInfoEx_ability = null;
		// DeviceAbility is created and attached first, so the steps below always have a target to
		// fill.
		if (deviceInfoEx.getDeviceAbility() == null) {
			deviceInfoEx_ability = new DeviceAbility();
			deviceInfoEx.setDeviceAbility(deviceInfoEx_ability);
		} else {
			deviceInfoEx_ability = deviceInfoEx.getDeviceAbility();
		}

		// A failed software-ability request is only logged; the playback and PTZ steps still run.
		try {
			requestDeviceSoftWareAbility(deviceInfoEx);
		} catch (HCNetSDKException e) {
			e.printStackTrace();
		}

		// Playback resolutions are fetched until one succeeds. A null parse or an exception leaves
		// the flag false, so the next call tries again.
		if (!deviceInfoEx_ability.isGetPlaybackAbilitySuccess()) {
			ConvertResolution[] resolution = null;
			try {
				resolution = getConvertResolution(deviceInfoEx.getLoginID());
			} catch (HCNetSDKException e) {
				e.printStackTrace();
			}
			if (resolution == null) {
				deviceInfoEx_ability.setGetPlaybackAbilitySuccess(false);
			} else {
				deviceInfoEx_ability.setGetPlaybackAbilitySuccess(true);
				deviceInfoEx_ability.setPlaybackConvertResolution(resolution);
			}
		}

		CameraAbility cameraAbility = null;
		if (cameraInfoEx.getCameraAbility() == null) {
			cameraAbility = new CameraAbility();
			cameraInfoEx.setCameraAbility(cameraAbility);
		} else {
			cameraAbility = cameraInfoEx.getCameraAbility();
		}

		// PTZ ability is fetched once per CameraAbility. On failure it stays null and is retried
		// on the next call.
		if (cameraAbility.getPTZAbility() == null) {
			try {
				cameraAbility.setPTZAbility(getPtzAbility(deviceInfoEx.getLoginID(), cameraInfoEx.getChannelNo()));
			} catch (HCNetSDKException e) {
				e.printStackTrace();
			}
		}

		// The result is ignored. Without playback resolutions this returns false, but the stream
		// config is still created.
		applyDeviceCompress(deviceInfoEx_ability, cameraAbility);

		// Every call adds one reference to the channel's StreamConfig, so each call needs a
		// matching destroyChannelStreamConfig.
		DeviceAbilityHelper.createChannelStreamConfig(deviceInfoEx.getLoginID(), cameraInfoEx);
	}

	public static PTZAbility getPtzAbility(int loginId, int channelNo) throws HCNetSDKException {
		String rquestXml = DeviceAbilityRequest.createPtzRequestXml(channelNo);
		String responseXml = DeviceAbilityRequest.requestDeviceAbility(loginId, rquestXml, 17);
		PTZAbility result = DeviceAbilityXMLAnalysis.parsePTZAbilityXmlString(responseXml);
		try {
			// A second request with null XML is parsed for its mirror range, which is copied onto
			// the first result. If this request fails, or the first result is null, the first
			// result is returned unchanged.
			responseXml = DeviceAbilityRequest.requestDeviceAbility(loginId, null, 5);
			PTZAbility mirror = DeviceAbilityXMLAnalysis.parsePTZAbilityXmlString(responseXml);
			if (mirror != null) {
				if (result != null)
					result.setMirrorRange(mirror.getMirrorRange());
			}
		} catch (HCNetSDKException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 获取码流参数
	 */
	public static boolean getStreamParameter(CameraAbility cameraAbility) throws StreamConfigException {

		// Missing network, config or ability gives false. A failed fetch throws
		// StreamConfigException instead.
		if(!NetworkUtil.isNetworkAvailable(LocalInfo.getInstance().getContext())){
			return false;
		}


		if (cameraAbility == null || cameraAbility.getStreamConfig() == null) {
			return false;
		}

		if (!cameraAbility.getChannelAbility().isGetAbilitySuccess()) {
			return false;
		}

		// The flag is cleared before the fetch, so the check below passes only if it is true again
		// once getStreamParameter returns.
		cameraAbility.getChannelCompress().setGetCompressSucc(false);

		LogUtil.infoLog("DeviceAbilityHelper", "DeviceAbilityHelper streamConfig 1 : " + cameraAbility.getChannelCompress().isGetCompressSucc());

		StreamPara streamParameter = cameraAbility.getStreamConfig().getStreamParameter();

		LogUtil.infoLog("DeviceAbilityHelper", "DeviceAbilityHelper streamConfig 3 : " + cameraAbility.getChannelCompress().isGetCompressSucc());

		if (cameraAbility.getChannelCompress().isGetCompressSucc() && null != streamParameter) {

			cameraAbility.getChannelCompress().valued(streamParameter, cameraAbility.getChannelAbility());
			return true;

		} else {
			// The StreamConfig's last error travels in the exception, so callers can tell the
			// failure cause.
			throw new StreamConfigException("getStreamParameter fail", cameraAbility.getStreamConfig().getLastError());
		}
	}

	/**
	 * 获取视频能力集
	 */
	public static String getVideoAbility(int loginId, int channelNo) throws HCNetSDKException {
		String rquestXml = DeviceAbilityRequest.createVideoRequestXml(channelNo);
		String responseXml = DeviceAbilityRequest.requestDeviceAbility(loginId, rquestXml, 8);
		return responseXml;
	}

	/**
	 * 请求设备软件能力
	 */
	public static boolean requestDeviceSoftWareAbility(DeviceInfoEx deviceInfoEx) throws HCNetSDKException {

		if (deviceInfoEx.getDeviceAbility() != null && deviceInfoEx.getDeviceAbility().isGetSoftHardWareAbilitySuccess()) {
			// getSoftHardWareAbilitySuccess

			return true;
		} else {
			return DeviceAbilityXMLAnalysis.analysisDeviceSoftHardWareAbility(deviceInfoEx.getDeviceAbility(),
					DeviceAbilityRequest.requestDeviceAbility(deviceInfoEx.getLoginID(), null, 1));
		}
	}

	/**
	 * 设置码流配置
	 */
	public static boolean setConvertStreamConfig(CameraInfoEx cameraInfoEx, ShowChannelCompress channelCompress) {
		if (cameraInfoEx == null || cameraInfoEx.getCameraAbility() == null) {
			return false;
		}
		CameraAbility cameraAbility = cameraInfoEx.getCameraAbility();

		if (channelCompress == null) {
			cameraAbility.removeParam();
		} else {
			if (cameraAbility.getParam() == null) {
				cameraAbility.setCurStreamParam(new ConvertStreamPara());
			}

			cameraAbility.getParam().setResolution(channelCompress.getResolutionIndex());
			cameraAbility.getParam().setFrameRate(channelCompress.getFrameRateIndex());
			cameraAbility.getParam().setBitrate(channelCompress.getBitrateIndex());
		}
		return true;
	}

	public static boolean setStreamParameter(CameraAbility cameraAbility) throws StreamConfigException {

		if (cameraAbility == null || cameraAbility.getStreamConfig() == null) {
			return false;
		}
		
		if (!cameraAbility.getChannelAbility().isGetAbilitySuccess()) {
			return false;
		}
		
		// Sends the channel compress object's parameters to the device. A refusal becomes an
		// exception carrying the last error.
		boolean result = cameraAbility.getStreamConfig().setStreamParameter(cameraAbility.getChannelCompress().getParam());
		if (!result) {
			throw new StreamConfigException("setStreamParameter fail", cameraAbility.getStreamConfig().getLastError());
		}
		return true;
	}

	/**
	 * 设备压缩
	 */
	public static boolean applyDeviceCompress(DeviceAbility deviceAbility, CameraAbility cameraAbility) {
		if (deviceAbility == null || cameraAbility == null) {
			return false;
		}

		ConvertResolution[] convertResolution = deviceAbility.getPlaybackConvertResolution();
		// No playback resolutions means nothing can be chosen, and the success flag is left as it
		// was.
		if (convertResolution == null) {
			return false;
		}

		ConvertDeviceCompress convertDeviceCompress = deviceAbility.getConvertDeviceCompress();
		// The default is the first resolution with its first frame rate and first bitrate; without
		// a bitrate list no default is set and false is returned.
		if (cameraAbility.getParam() == null) {
			if (convertResolution[0].getBitrates() == null) {
				return false;
			}
			cameraAbility.setDefultStreamParam(new ConvertStreamPara(convertResolution[0].getIndex(), convertResolution[0].getFrameRates()[0].getIndex(), convertResolution[0].getBitrates()[0].getIndex()));
		}

		// valued reads the current parameters if present, otherwise the default set just above.
		// The flag is set only after valued completes.
		convertDeviceCompress.valued(deviceAbility, cameraAbility);
		convertDeviceCompress.setGetCompressSucc(true);
		return true;
	}

	/**
	 * 创建通道流配置
	 */
	public static void createChannelStreamConfig(final int loginId, CameraInfoEx cameraInfo) {
		final CameraAbility cameraAbility;
		if (cameraInfo == null || cameraInfo.getCameraAbility() == null) {
			return;
		}
		final CameraInfoEx cameraInfoEx = cameraInfo;
		cameraAbility = cameraInfo.getCameraAbility();
		// When a config already exists, this call only adds a reference.
		if (cameraAbility.getStreamConfig() != null) {
			cameraAbility.addConfigCount();
			return;
		}

		// addConfigCount returns the new count. A config is built only when this call raises it to
		// 1.
		if (1 == cameraAbility.addConfigCount()) {
			LogUtil.infoLog("DeviceAbilityHelper", "DeviceAbilityHelper 创建StreamConfig");

			final StreamConfig streamConfig = StreamConfig.createStreamConfigInstance(cameraInfo.getChannelNo(), new IGetVideoAbility() {
				@Override
				public String GetVideoAbilityImpl(int channelNo) {
					String responseXml = null;
					try {
						// The callback's channelNo argument is ignored in favour of the channel
						// number captured from cameraInfoEx.
						responseXml = getVideoAbility(loginId, cameraInfoEx.getChannelNo());
					} catch (HCNetSDKException e) {
						e.printStackTrace();
					}
					// A non-empty reply marks the ability as fetched, which lets
					// updateStreamAbility's check pass, and schedules a refresh off the calling
					// thread.
					if(!TextUtils.isEmpty(responseXml)){
						cameraAbility.getChannelAbility().setGetAbilitySuccess(true);
						ThreadManager.getLongPool().execute(new Runnable() {
							@Override
							public void run() {
								refreshStreamAbility(cameraAbility);
							}
						});
					}
					return responseXml;
				}
			}, new IGetCompressInfo() {

				@Override
				public int GetCompressInfoImpl(int channelNo, NET_DVR_COMPRESSIONCFG_V30 compressionCfg) {
					return DeviceAbilityRequest.getCompressInfo(loginId, cameraInfoEx, compressionCfg);
				}
			}, new ISetCompressInfo() {

				@Override
				public int SetCompressInfoImpl(int channelNo, NET_DVR_COMPRESSIONCFG_V30 compressionCfg) {
					return DeviceAbilityRequest.setCompressInfo(loginId, cameraInfoEx, compressionCfg);
				}
			});
			cameraAbility.setStreamConfig(streamConfig);
			// If the ability was already marked fetched, the resolutions are refreshed now on the
			// long pool.
			if (cameraAbility.getChannelAbility().isGetAbilitySuccess()) {
				ThreadManager.getLongPool().execute(new Runnable() {
					@Override
					public void run() {
						refreshStreamAbility(cameraAbility);
					}
				});
			}

		}
	}

	/**
	 * 销毁配置流
	 */
	public static void destroyChannelStreamConfig(CameraInfoEx cameraInfo) {
		final CameraAbility cameraAbility;
		if (cameraInfo == null || cameraInfo.getCameraAbility() == null || cameraInfo.getCameraAbility().getStreamConfig() == null) {

			return;
		}
		cameraAbility = cameraInfo.getCameraAbility();
		// subConfigCount returns the new count. Only at zero is the native config destroyed and
		// the reference cleared, so the next create builds a fresh one.
		if (0 == cameraAbility.subConfigCount()) {
			LogUtil.infoLog("DeviceAbilityHelper", "DeviceAbilityHelper 销毁StreamConfig");

			StreamConfig.destroyStreamConfigInstance(cameraAbility.getStreamConfig());

			cameraAbility.setStreamConfig(null);
		}

	}
}
