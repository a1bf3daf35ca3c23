/*
 * Wraps the server's HTTP API as one blocking method per operation: each method packs its
 * arguments into a request object and hands it, with an endpoint path and a response parser, to
 * the shared RestfulUtils, then casts whatever that parser returns. Two packing styles appear: a
 * request bean turned into parameters by a matching Req class's buidParams and sent through
 * postData, or an anonymous BaseInfo subclass whose @HttpParam fields carry the values and is sent
 * through post. Callers normally reach one instance through getInstance. A few calls also keep
 * state: getConfigList fills the list that getConfigValue searches, several share calls record
 * serverTime for getServerTime, and saveArea and the session accessors write through to LocalInfo.
 */
package com.videogo.restful;

import android.text.TextUtils;

import com.videogo.alarm.NoticeInfo;
import com.videogo.constant.Config;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.AddIpc;
import com.videogo.restful.bean.req.AddViewdCountInfo;
import com.videogo.restful.bean.req.BaseCameraInfo;
import com.videogo.restful.bean.req.BaseDevInfo;
import com.videogo.restful.bean.req.CameraCover;
import com.videogo.restful.bean.req.CameraShareInfo;
import com.videogo.restful.bean.req.CheckSmsCode;
import com.videogo.restful.bean.req.CreateCameraShareInfo;
import com.videogo.restful.bean.req.DataReport;
import com.videogo.restful.bean.req.DelPushMsg;
import com.videogo.restful.bean.req.DeleteCameraShareInfo;
import com.videogo.restful.bean.req.DeleteSquareShare;
import com.videogo.restful.bean.req.GetChildDevInfo;
import com.videogo.restful.bean.req.GetDevInfo;
import com.videogo.restful.bean.req.GetNoticeInfo;
import com.videogo.restful.bean.req.GetPhoneSmsRegister;
import com.videogo.restful.bean.req.GetSmsBind;
import com.videogo.restful.bean.req.GetSquareComment;
import com.videogo.restful.bean.req.GetStreamServer;
import com.videogo.restful.bean.req.MarkPushAlarmRead;
import com.videogo.restful.bean.req.ModifyCameraShareInfo;
import com.videogo.restful.bean.req.ModifyPwdInfo;
import com.videogo.restful.bean.req.PresetConfig;
import com.videogo.restful.bean.req.PresetSet;
import com.videogo.restful.bean.req.ReportSquareInfo;
import com.videogo.restful.bean.req.SaveArea;
import com.videogo.restful.bean.req.SaveSquareComment;
import com.videogo.restful.bean.req.SearchCloudHasDateTime;
import com.videogo.restful.bean.req.SetVideoLevel;
import com.videogo.restful.bean.req.SquareFavoriteInfo;
import com.videogo.restful.bean.req.SquareSearchInfo;
import com.videogo.restful.bean.req.SquareShareInfo;
import com.videogo.restful.bean.req.StatusSwitch;
import com.videogo.restful.bean.req.UpadateDevName;
import com.videogo.restful.bean.req.UpdateAvatar;
import com.videogo.restful.bean.req.UpdateCameraName;
import com.videogo.restful.bean.req.UpdateDetectorName;
import com.videogo.restful.bean.req.UploadFilesToR1;
import com.videogo.restful.bean.req.vod.OpenTerminalReq;
import com.videogo.restful.bean.req.vod.TerminalBindReq;
import com.videogo.restful.bean.resp.AreaItem;
import com.videogo.restful.bean.resp.CameraGroupDefenceMode;
import com.videogo.restful.bean.resp.CardInfo;
import com.videogo.restful.bean.resp.ConfigInfo;
import com.videogo.restful.bean.resp.CreateShareResult;
import com.videogo.restful.bean.resp.DeviceBusinessInfo;
import com.videogo.restful.bean.resp.DevicePreset;
import com.videogo.restful.bean.resp.HuaweiSearchCamera;
import com.videogo.restful.bean.resp.LoginInfoItem;
import com.videogo.restful.bean.resp.MusicFile;
import com.videogo.restful.bean.resp.MusicPlayStatus;
import com.videogo.restful.bean.resp.RemoteVersion;
import com.videogo.restful.bean.resp.RouterInfo;
import com.videogo.restful.bean.resp.RouterWifiService;
import com.videogo.restful.bean.resp.ShareCameraInfo;
import com.videogo.restful.bean.resp.ShareCameraItem;
import com.videogo.restful.bean.resp.ShareCategoryItem;
import com.videogo.restful.bean.resp.ShareInfo;
import com.videogo.restful.bean.resp.SmsRespInfo;
import com.videogo.restful.bean.resp.SquareCameraInfo;
import com.videogo.restful.bean.resp.SquareCommentInfo;
import com.videogo.restful.bean.resp.StreamServerData;
import com.videogo.restful.bean.resp.TabAdsItem;
import com.videogo.restful.bean.resp.UpgradeData;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.restful.bean.resp.square.SearchResultInfo;
import com.videogo.restful.bean.resp.square.SquareChannel;
import com.videogo.restful.bean.resp.square.SquareMessage;
import com.videogo.restful.bean.resp.square.SquareTopic;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.restful.bean.resp.square.SquareVideoInfoPageData;
import com.videogo.restful.model.BooleanResponse;
import com.videogo.restful.model.accountmgr.DeleteUserTerminalResp;
import com.videogo.restful.model.accountmgr.GetAreaListReq;
import com.videogo.restful.model.accountmgr.GetAreaListResp;
import com.videogo.restful.model.accountmgr.GetNoticeInfoReq;
import com.videogo.restful.model.accountmgr.GetNoticeInfoResp;
import com.videogo.restful.model.accountmgr.LogoutReq;
import com.videogo.restful.model.accountmgr.LogoutResp;
import com.videogo.restful.model.accountmgr.ModifyPwdReq;
import com.videogo.restful.model.accountmgr.ModifyPwdResp;
import com.videogo.restful.model.accountmgr.ReportSquareReq;
import com.videogo.restful.model.accountmgr.ReportSquareResp;
import com.videogo.restful.model.accountmgr.SaveAreaReq;
import com.videogo.restful.model.accountmgr.SaveAreaResp;
import com.videogo.restful.model.accountmgr.UpdateAvatarReq;
import com.videogo.restful.model.accountmgr.UpdateAvatarResp;
import com.videogo.restful.model.accountmgr.VerifyPhoneCodeReq;
import com.videogo.restful.model.accountmgr.VerifySmsCodeResp;
import com.videogo.restful.model.cameramgr.QueryCameraByNameResp;
import com.videogo.restful.model.cameramgr.QueryCameraGroupDefenceModeResp;
import com.videogo.restful.model.cameramgr.SetVideoLevelReq;
import com.videogo.restful.model.cameramgr.SetVideoLevelResp;
import com.videogo.restful.model.cameramgr.SwitchCameraGroupDefenceModeResp;
import com.videogo.restful.model.cameramgr.UpdateCameraCoverReq;
import com.videogo.restful.model.cameramgr.UpdateCameraCoverResp;
import com.videogo.restful.model.cameramgr.UpdateCameraNameReq;
import com.videogo.restful.model.cameramgr.UpdateCameraNameResp;
import com.videogo.restful.model.cloudmgr.GetStreamServerReq;
import com.videogo.restful.model.cloudmgr.GetStreamServerResp;
import com.videogo.restful.model.cloudmgr.SearchCloudHasDateTimeReq;
import com.videogo.restful.model.cloudmgr.SearchCloudHasDateTimeResp;
import com.videogo.restful.model.devicemgr.AddIpcReq;
import com.videogo.restful.model.devicemgr.AddIpcResp;
import com.videogo.restful.model.devicemgr.CheckFreeopenResp;
import com.videogo.restful.model.devicemgr.CloudSwitchReq;
import com.videogo.restful.model.devicemgr.CloudSwitchResp;
import com.videogo.restful.model.devicemgr.DeleteIpcReq;
import com.videogo.restful.model.devicemgr.DeleteIpcResp;
import com.videogo.restful.model.devicemgr.DevicePresetListGetReq;
import com.videogo.restful.model.devicemgr.DevicePresetListGetResp;
import com.videogo.restful.model.devicemgr.GetAlarmMusicResp;
import com.videogo.restful.model.devicemgr.GetChildUpradeInfoReq;
import com.videogo.restful.model.devicemgr.GetMusicFileListResp;
import com.videogo.restful.model.devicemgr.GetMusicPlayStatusResp;
import com.videogo.restful.model.devicemgr.GetUpradeInfoReq;
import com.videogo.restful.model.devicemgr.GetUpradeInfoResp;
import com.videogo.restful.model.devicemgr.PresetConfigResp;
import com.videogo.restful.model.devicemgr.PresetSetResp;
import com.videogo.restful.model.devicemgr.QueryBusinessResp;
import com.videogo.restful.model.devicemgr.QueryDeviceEncryptKeyResp;
import com.videogo.restful.model.devicemgr.UpdateDetectorNameReq;
import com.videogo.restful.model.devicemgr.UpdateDetectorNameResp;
import com.videogo.restful.model.devicemgr.UpdateDevNameReq;
import com.videogo.restful.model.devicemgr.UpdateDevNameResp;
import com.videogo.restful.model.devicemgr.UpdateHubChildDevNameReq;
import com.videogo.restful.model.friend.GetFriendInfoResp;
import com.videogo.restful.model.friend.GetFriendListResp;
import com.videogo.restful.model.friend.GetInviteFriendListResp;
import com.videogo.restful.model.mix.GetRouterInfoResp;
import com.videogo.restful.model.mix.GetRouterWifiServiceResp;
import com.videogo.restful.model.mix.UploadRouterAdPicResp;
import com.videogo.restful.model.msgmgr.DelPushMsgReq;
import com.videogo.restful.model.msgmgr.DelPushMsgResp;
import com.videogo.restful.model.msgmgr.MarkPushAlarmReadReq;
import com.videogo.restful.model.msgmgr.MarkPushAlarmReadResp;
import com.videogo.restful.model.other.CheckVersionReq;
import com.videogo.restful.model.other.CheckVersionResp;
import com.videogo.restful.model.other.DataReportReq;
import com.videogo.restful.model.other.DataReportResp;
import com.videogo.restful.model.other.GetCardInfoResp;
import com.videogo.restful.model.other.GetConfigListReq;
import com.videogo.restful.model.other.GetConfigListResp;
import com.videogo.restful.model.other.GetSmsCodeForBindReq;
import com.videogo.restful.model.other.GetSmsCodeForBindResp;
import com.videogo.restful.model.other.GetSmsCodeForDevOpReq;
import com.videogo.restful.model.other.GetSmsCodeForDevOpResp;
import com.videogo.restful.model.other.GetSmsCodeForPhoneReq;
import com.videogo.restful.model.other.GetSmsCodeForPhoneResp;
import com.videogo.restful.model.other.TabAdsResp;
import com.videogo.restful.model.other.UploadFilesToR1Req;
import com.videogo.restful.model.other.UploadFilesToR1Resp;
import com.videogo.restful.model.social.AddSquareLikeReq;
import com.videogo.restful.model.social.AddSquareLikeResp;
import com.videogo.restful.model.social.AddViewdCountReq;
import com.videogo.restful.model.social.AddViewdCountResp;
import com.videogo.restful.model.social.CreateCameraShareReq;
import com.videogo.restful.model.social.CreateCameraShareResp;
import com.videogo.restful.model.social.DelSquareFavoriteReq;
import com.videogo.restful.model.social.DelSquareFavoriteResp;
import com.videogo.restful.model.social.DeleteCameraShareReq;
import com.videogo.restful.model.social.DeleteCameraShareResp;
import com.videogo.restful.model.social.DeleteSquareShareReq;
import com.videogo.restful.model.social.DeleteSquareShareResp;
import com.videogo.restful.model.social.GetCameraCurrentShareInfoReq;
import com.videogo.restful.model.social.GetCameraCurrentShareInfoResp;
import com.videogo.restful.model.social.GetCameraSquareInfoReq;
import com.videogo.restful.model.social.GetCameraSquareInfoResp;
import com.videogo.restful.model.social.GetShareCategoryResp;
import com.videogo.restful.model.social.GetSquareCommentWithPicReq;
import com.videogo.restful.model.social.GetSquareCommentWithPicResp;
import com.videogo.restful.model.social.ModifyCameraShareReq;
import com.videogo.restful.model.social.ModifyCameraShareResp;
import com.videogo.restful.model.social.MyShareReq;
import com.videogo.restful.model.social.MyShareResp;
import com.videogo.restful.model.social.SaveSquareCommentReq;
import com.videogo.restful.model.social.SaveSquareCommentResp;
import com.videogo.restful.model.social.SaveSquareCommentWithPicResp;
import com.videogo.restful.model.social.SaveSquareFavoriteResp;
import com.videogo.restful.model.social.SquareShareReq;
import com.videogo.restful.model.social.SquareShareResp;
import com.videogo.restful.model.social.UpdateSquareShareReq;
import com.videogo.restful.model.social.UploadShareCoverResp;
import com.videogo.restful.model.square.GetSquareChannelListResp;
import com.videogo.restful.model.square.GetSquareChannelMapPointVideoResp;
import com.videogo.restful.model.square.GetSquareLatestListResp;
import com.videogo.restful.model.square.GetSquareMessageListResp;
import com.videogo.restful.model.square.GetSquarePicCommentListResp;
import com.videogo.restful.model.square.GetSquareSearchReq;
import com.videogo.restful.model.square.GetSquareSearchResp;
import com.videogo.restful.model.square.GetSquareTopicListResp;
import com.videogo.restful.model.square.GetSquareTrailerListResp;
import com.videogo.restful.model.square.GetSquareVideoInfoResp;
import com.videogo.restful.model.vod.OpenTerminalResp;
import com.videogo.restful.model.vod.RecentLoginInfoResp;
import com.videogo.restful.model.vod.TerminalBindResp;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Failures from the transport reach callers as VideoGoNetSDKException; the try blocks throughout
 * catch it only to rethrow it, so it passes up unchanged and nothing is logged, retried or
 * converted here.
 */
public class VideoGoNetSDK {

	/**
	 * Holds the object handed out by getInstance; it stays null until the first call creates it.
	 */
	public static VideoGoNetSDK instance = null;

	/**
	 * Both helpers are resolved once in the constructor; localInfo supplies the session ID, server
	 * address and hardware code used below, and restfulUtils carries every request this class
	 * sends.
	 */
	public LocalInfo localInfo = null;
	public RestfulUtils restfulUtils = null;

	/**
	 * Null until getConfigList succeeds, and getConfigValue treats null as no configuration. Each
	 * successful refresh replaces the whole list rather than merging into it.
	 */
	public List<ConfigInfo> mConfigInfoList = null;

	/**
	 * Last server time reported by deleteCameraShare, modifyCameraShare or
	 * getCameraCurrentShareInfo; whichever of them ran last wins. deleteSquareShare returns its
	 * time to the caller instead of storing it here.
	 */
	public String serverTime = null;

	/**
	 * Looks both helpers up from their own singletons, so every request from this object goes
	 * through the same RestfulUtils and LocalInfo instances.
	 */
	public VideoGoNetSDK() {
		localInfo = LocalInfo.getInstance();
		restfulUtils = RestfulUtils.getInstance();
	}

	/**
	 * Builds the instance on the first call and returns that same object afterwards; synchronized
	 * so that two threads racing on the first call cannot each build one.
	 */
	public static synchronized VideoGoNetSDK getInstance() {
		if (instance == null) {
			instance = new VideoGoNetSDK();
		}
		return instance;
	}

	/**
	 * Requests a device-operation SMS code and drops the reply details by passing no holder.
	 */
	public void getSmsForDeviceOp() throws VideoGoNetSDKException {
		getSmsForDeviceOp(null);
	}

	/**
	 * Sends the device-operation SMS request built by GetSmsCodeForDevOpReq from an empty
	 * BaseInfo. smsRespInfo works as an out-parameter: only when both it and the parsed reply are
	 * non-null are the fuzzyContact and type values copied into it; otherwise it is left as the
	 * caller passed it.
	 */
	public void getSmsForDeviceOp(SmsRespInfo smsRespInfo)
			throws VideoGoNetSDKException {
		try {
			BaseInfo baseInfo = new BaseInfo();
			GetSmsCodeForDevOpReq getSmsReq = new GetSmsCodeForDevOpReq();
			SmsRespInfo temp = (SmsRespInfo) restfulUtils.postData(getSmsReq.buidParams(baseInfo),
					"/api/other/smsCode/deviceOp", new GetSmsCodeForDevOpResp());
			if (temp != null && smsRespInfo != null) {
				smsRespInfo.setFuzzyContact(temp.getFuzzyContact());
				smsRespInfo.setType(temp.getType());
			}
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	/**
	 * Hits the same endpoint as getSmsForDeviceOp but posts the bare BaseInfo through post instead
	 * of building parameters with GetSmsCodeForDevOpReq. It returns true whenever no exception was
	 * thrown, whether or not a reply body came back, and fills the holder under the same
	 * both-non-null rule.
	 */
	public boolean getDeviceOpSmsCode(SmsRespInfo smsRespInfo)
			throws VideoGoNetSDKException {
		try {
			BaseInfo baseInfo = new BaseInfo();
			SmsRespInfo temp = (SmsRespInfo) restfulUtils.post(baseInfo,
					"/api/other/smsCode/deviceOp", new GetSmsCodeForDevOpResp());
			if (temp != null && smsRespInfo != null) {
				smsRespInfo.setFuzzyContact(temp.getFuzzyContact());
				smsRespInfo.setType(temp.getType());
			}
			return true;
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}
	
	/**
	 * Asks for an SMS code for the given phone number; the parsed reply is ignored, so true means
	 * only that postData returned without throwing.
	 */
	public boolean getPhoneVerifyCodeExt(String phone)
			throws VideoGoNetSDKException {
		try {
			GetPhoneSmsRegister getPhoneSmsRegister = new GetPhoneSmsRegister();
			getPhoneSmsRegister.setPhoneNumber(phone);
			GetSmsCodeForPhoneReq getSmsCodeForPhoneReq = new GetSmsCodeForPhoneReq();
			restfulUtils.postData(getSmsCodeForPhoneReq.buidParams(getPhoneSmsRegister),
					"/api/other/smsCode/initPhone", new GetSmsCodeForPhoneResp());
			return true;
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	/**
	 * Convenience form that passes no holder, so the reply's contact details are discarded.
	 */
	public boolean getVerifyCodeForFeatureCode(String account, String pwd,
			int smsType) throws VideoGoNetSDKException {
		return getVerifyCodeForFeatureCode(account, pwd, smsType, null);
	}

	/**
	 * The password is hashed with MD5Util.md5Crypto before it is placed in the request, so callers
	 * pass it in plain form; a caller that pre-hashed it would have it hashed twice. Reply fields
	 * reach smsRespInfo only when both it and the reply are non-null, and true is returned
	 * whenever the call did not throw.
	 */
	public boolean getVerifyCodeForFeatureCode(String account, String pwd,
			int smsType, SmsRespInfo smsRespInfo) throws VideoGoNetSDKException {
		try {
			GetSmsBind smsRequest = new GetSmsBind();
			smsRequest.setAccount(account);
			smsRequest.setPassword(MD5Util.md5Crypto(pwd));
			smsRequest.setSmsType(smsType);
			GetSmsCodeForBindReq getSmsCodeForBindReq = new GetSmsCodeForBindReq();
			SmsRespInfo temp = (SmsRespInfo) restfulUtils.postData(
					getSmsCodeForBindReq.buidParams(smsRequest), "/api/other/smsCode/bind",
					new GetSmsCodeForBindResp());
			if (temp != null && smsRespInfo != null) {
				smsRespInfo.setFuzzyContact(temp.getFuzzyContact());
				smsRespInfo.setType(temp.getType());
			}
			return true;
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	/**
	 * Returns the list of strings that SearchCloudHasDateTimeResp produces for the query in info;
	 * the endpoint path comes from the request class's URL constant rather than a literal in this
	 * method.
	 */
	public List<String> searchCloudFileForMonth(SearchCloudHasDateTime info)
			throws VideoGoNetSDKException {
		try {
			SearchCloudHasDateTimeReq request = new SearchCloudHasDateTimeReq();
			return (List<String>) restfulUtils.postData(request.buidParams(info),
					SearchCloudHasDateTimeReq.URL,
					new SearchCloudHasDateTimeResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	/**
	 * Sends the serial as subSerial through an anonymous BaseInfo. The cast result is unboxed
	 * directly, so a null parser result raises NullPointerException here instead of yielding false
	 * as the null-checked methods further down do.
	 */
	public boolean cancelAlarm(final String serial) throws Exception {
		return (Boolean) restfulUtils.post(new BaseInfo() {
			// Each @HttpParam field carries one value under the annotated name; the initializer
			// copies the captured final argument when the anonymous object is constructed, before
			// post runs.
			@HttpParam(name = "subSerial")
			public String subSerial = serial;
		}, "/api/device/cancelAlarm", new BooleanResponse());
	}

	/**
	 * Fetches the business profile of the device whose serial is sent as subSerial and returns
	 * what QueryBusinessResp parses.
	 */
	public DeviceBusinessInfo queryBusiness(final String serial) throws VideoGoNetSDKException {
		return (DeviceBusinessInfo)restfulUtils.post(new BaseInfo() {
			@HttpParam(name= "subSerial")
			public String subSerial = serial;
		}, "/api/device/businessInfo/query", new QueryBusinessResp());
	}

	/**
	 * Each saveOrUpdateBusiness variant sends subSerial plus only its own fields: this one the
	 * name, the next the type, the third the address and coordinates. None of them carries the
	 * fields of the others.
	 */
	public boolean saveOrUpdateBusinessName(final String serial, final String name) throws VideoGoNetSDKException {
		return saveOrUpdateBusiness(new BaseInfo() {
			@HttpParam(name = "subSerial")
			public String subSerial = serial;
			@HttpParam(name = "businessName")
			public String businessName = name;
		});
	}

	public boolean saveOrUpdateBusinessType(final String serial, final String type) throws VideoGoNetSDKException {
		return saveOrUpdateBusiness(new BaseInfo() {
			@HttpParam(name = "subSerial")
			public String subSerial = serial;
			@HttpParam(name = "businessType")
			public String businessType = type;
		});
	}

	/**
	 * Longitude and latitude travel as the strings the caller gives; nothing here parses them or
	 * checks their range.
	 */
	public boolean saveOrUpdateBusinessAddress(final String serial, final String address, final String lng, final String lat) throws VideoGoNetSDKException {
		return saveOrUpdateBusiness(new BaseInfo() {
			@HttpParam(name = "subSerial")
			public String subSerial = serial;
			@HttpParam(name = "businessAddress")
			public String businessAddress = address;
			@HttpParam(name = "longitude")
			public String longitude = lng;
			@HttpParam(name = "latitude")
			public String latitude = lat;
		});
	}

	/**
	 * Shared sender for the three business updates. The Boolean cast is unboxed directly, so a
	 * null parser result surfaces as NullPointerException rather than false.
	 */
	private boolean saveOrUpdateBusiness(BaseInfo requestInfo) throws VideoGoNetSDKException {
		return (Boolean) restfulUtils.post(requestInfo, "/api/device/businessInfo/saveOrUpdate", new BooleanResponse());
	}

	/**
	 * Returns true whenever postData did not throw; the parsed reply is not inspected.
	 */
	public boolean uploadFilesToR1(UploadFilesToR1 uploadFilesToR1)
			throws VideoGoNetSDKException {
		try {
			UploadFilesToR1Req uploadFilesToR1Req = new UploadFilesToR1Req();
			restfulUtils.postData(uploadFilesToR1Req.buidParams(uploadFilesToR1),
					"/api/message/sharedFile/notify", new UploadFilesToR1Resp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
		return true;
	}

	/**
	 * Replaces mConfigInfoList with the parsed list. If the request throws, the assignment never
	 * happens and the previous list, or null, stays in place; this must have succeeded before
	 * getConfigValue can find any key.
	 */
	public void getConfigList() throws VideoGoNetSDKException {
		try {
			BaseInfo baseInfo = new BaseInfo();
			GetConfigListReq getConfigListReq = new GetConfigListReq();
			mConfigInfoList = (List<ConfigInfo>) restfulUtils.postData(
					getConfigListReq.buidParams(baseInfo), "/api/config/list",
					new GetConfigListResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	/**
	 * Linear, case-insensitive search over the cached list where the first matching entry wins, so
	 * a cached key Foo is found by foo. Returns null when the list was never loaded, when no key
	 * matches, and for a null configKey, because equalsIgnoreCase(null) is false.
	 */
	public String getConfigValue(String configKey) {
		if (mConfigInfoList == null) {
			return null;
		}
		for (int i = 0; i < mConfigInfoList.size(); i++) {
			ConfigInfo item = mConfigInfoList.get(i);
			if (item.getConfigKey().equalsIgnoreCase(configKey)) {
				return item.getConfigValue();
			}
		}
		return null;
	}
	
	/**
	 * Returns whatever the last share call stored, or null if none has stored anything yet.
	 */
	public String getServerTime() {
		return serverTime;
	}

	/**
	 * @deprecated
	 * @param type
	 *            请求类型
	 * @param data
	 *            上报数据
	 * @return 请求返回数据
	 * @throws VideoGoNetSDKException
	 *             异常
	 */
	@Deprecated
	public boolean reportVideoStat(final int type, final String data)
			throws VideoGoNetSDKException {
		try {
			// type and data are copied into the anonymous object's requestType and reportData
			// fields; the Boolean is unboxed on assignment, so a null parser result throws
			// NullPointerException before the branch below.
			boolean result = (Boolean) restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "requestType")
				public int requestType = type;
				@HttpParam(name = "reportData")
				public String reportData = data;
			}, "/api/report/videoStat", new BooleanResponse());
			if (result) {
				return true;
			} else {
				return false;
			}
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	/**
	 * @param reportData
	 *            上报数据
	 * @return 请求返回数据
	 * @throws VideoGoNetSDKException
	 *             异常
	 */
	@Deprecated
	public boolean reportP2PPreConnect(String reportData)
			throws VideoGoNetSDKException {
		try {
			// The copy into _reportData is needed because the anonymous class declares its own
			// field named reportData; an initializer written as reportData = reportData would
			// refer to that field itself, not to the parameter.
			final String _reportData = reportData;
			boolean result = (Boolean) restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "reportData")
				public String reportData = _reportData;
			}, "/api/report/p2pPre", new BooleanResponse());
			if (result) {
				return true;
			} else {
				return false;
			}
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	/**
	 * Returns the server's Boolean, or false when the parser yields null; exceptions still
	 * propagate to the caller.
	 */
	public boolean deviceAddIpc(AddIpc addip) throws VideoGoNetSDKException {
		try {
			AddIpcReq req = new AddIpcReq();
			Boolean res = (Boolean) this.restfulUtils.postData(req.buidParams(addip), "/api/device/addIpc", new AddIpcResp());
			if (res != null) {
				return res;
			} else {
				return false;
			}
		} catch (VideoGoNetSDKException e) {
			throw e;
		}

	}

	/**
	 * Same null-to-false handling as deviceAddIpc, with the same AddIpc bean type describing what
	 * to remove.
	 */
	public boolean deviceDeleteIpc(AddIpc addip) throws VideoGoNetSDKException {
		try {
			DeleteIpcReq req = new DeleteIpcReq();
			Boolean res = (Boolean) this.restfulUtils.postData(req.buidParams(addip),
					"/api/device/deleteIpc", new DeleteIpcResp());
			if (res != null) {
				return res;
			} else {
				return false;
			}
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	/**
	 * Builds a SetVideoLevel bean from the four arguments and sends it; the reply is ignored, so
	 * success means only that no exception was thrown. videoLevel and channelNo pass through
	 * without any range check.
	 */
	public void modifyVedioResolution(String cameraID, String deviceSerial,
			int channelNo, int videoLevel) throws VideoGoNetSDKException {
		SetVideoLevel setVideoLevel = new SetVideoLevel();
		setVideoLevel.setCameraID(cameraID);
		setVideoLevel.setChannelNo(channelNo);
		setVideoLevel.setDeviceSerial(deviceSerial);
		setVideoLevel.setVideoLevel(videoLevel);
		SetVideoLevelReq setVideoLevelReq = new SetVideoLevelReq();
		try {
			restfulUtils.postData(setVideoLevelReq.buidParams(setVideoLevel),
					"/api/camera/setVideoLevel", new SetVideoLevelResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	/**
	 * 上报数据
	 * 
	 * @param addVideoRequestInfo
	 * @throws VideoGoNetSDKException
	 */
	@Deprecated
	public void addVideoRequestInfo(DataReport addVideoRequestInfo)
			throws VideoGoNetSDKException {
		try {
			DataReportReq dataReportReq = new DataReportReq();
			restfulUtils.postData(dataReportReq.buidParams(addVideoRequestInfo),
					"/api/other/data/report", new DataReportResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}

	}

	@Deprecated
	public RemoteVersion checkClientVersion() throws VideoGoNetSDKException {
		try {
			BaseInfo baseInfo = new BaseInfo();
			CheckVersionReq checkVersionReq = new CheckVersionReq();
			return (RemoteVersion) restfulUtils.postData(
					checkVersionReq.buidParams(baseInfo), "/api/other/version/check",
					new CheckVersionResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public UpgradeData getDeviceUpgradeInfo(String deviceSerial)
			throws VideoGoNetSDKException {
		try {
			// A GetDevInfo is used through its BaseDevInfo type; only the serial is set before
			// buidParams reads it. The parsed UpgradeData is returned as is, possibly null.
			BaseDevInfo devInfo = new GetDevInfo();
			devInfo.setDeviceSerial(deviceSerial);

			UpgradeData upgradeData = null;
			GetUpradeInfoReq getUpradeInfoReq = new GetUpradeInfoReq();

			upgradeData = (UpgradeData) restfulUtils.postData(
					getUpradeInfoReq.buidParams(devInfo),
					"/api/device/upgrade/info/get", new GetUpradeInfoResp());
			return upgradeData;
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	/**
	 * A null deviceInfo returns null without a request. Otherwise the serial, the device type, the
	 * firmware code as model and the device's own version go into GetChildDevInfo and are sent to
	 * the /upgrade/package/info/get path shared with getModuleUpgradeInfo.
	 */
	public UpgradeData getChildDeviceUpgradeInfo(DeviceInfo deviceInfo)
			throws VideoGoNetSDKException {
		try {
			if (deviceInfo == null) {
				return null;
			}
			String model = deviceInfo.getFirmwareCode();
			String version = deviceInfo.getVersion();
			GetChildDevInfo getChildDevInfo = new GetChildDevInfo(deviceInfo.getDeviceSerial(), deviceInfo.getDeviceType(), model, version);
			UpgradeData upgradeData = (UpgradeData) restfulUtils.postData(
					new GetChildUpradeInfoReq().buidParams(getChildDevInfo),
					"/upgrade/package/info/get", new GetUpradeInfoResp());
			return upgradeData;
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}
	
	// 按第一个扩展模块的类型和版本查询升级信息
	public UpgradeData getModuleUpgradeInfo(DeviceInfo deviceInfo)
			throws VideoGoNetSDKException {
		try {
			// No request is made when the device is null or lists no extension modules, including
			// an empty list; this check has to come before get(0), which would otherwise throw on
			// an empty list.
			if (deviceInfo == null || deviceInfo.getUpgradeExtInfos() == null || deviceInfo.getUpgradeExtInfos().size() == 0) {
				return null;
			}
			String model = deviceInfo.getFirmwareCode();
			// Only the first extension module is queried and any further entries are ignored. Its
			// module type takes the place that getChildDeviceUpgradeInfo fills with the device
			// type, while the model stays the device's firmware code.
			String version = deviceInfo.getUpgradeExtInfos().get(0).getModuleVersion();
			String type = deviceInfo.getUpgradeExtInfos().get(0).getModuleType();
			GetChildDevInfo getChildDevInfo = new GetChildDevInfo(deviceInfo.getDeviceSerial(), type, model, version);
			UpgradeData upgradeData = (UpgradeData) restfulUtils.postData(
					new GetChildUpradeInfoReq().buidParams(getChildDevInfo),
					"/upgrade/package/info/get", new GetUpradeInfoResp());
			return upgradeData;
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}
	
	/**
	 * Returns the parsed CreateShareResult and, unlike the delete and modify share calls, leaves
	 * serverTime untouched.
	 */
	public CreateShareResult createCameraShare(CreateCameraShareInfo info)
			throws VideoGoNetSDKException {
		try {

			return (CreateShareResult) (restfulUtils.postData(
					new CreateCameraShareReq().buidParams(info),
					"/api/social/camera/share/create", new CreateCameraShareResp()));
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}
	
	public void deleteCameraShare(DeleteCameraShareInfo info)
			throws VideoGoNetSDKException {
		try {

			// The parser yields a server time string that is stored in serverTime for
			// getServerTime; a null result overwrites any earlier value with null.
			String sTime = (String) restfulUtils.postData(
					new DeleteCameraShareReq().buidParams(info),
					"/api/social/camera/share/delete", new DeleteCameraShareResp());
			serverTime = sTime;
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public void modifyCameraShare(ModifyCameraShareInfo info)
			throws VideoGoNetSDKException {
		try {

			// As in deleteCameraShare, the returned time string replaces serverTime even when it
			// is null.
			String sTime = (String) restfulUtils.postData(
					new ModifyCameraShareReq().buidParams(info),
					"/api/social/camera/share/modify", new ModifyCameraShareResp());
			serverTime = sTime;
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}
	
	public List<ShareCameraItem> getCameraCurrentShareInfo(CameraShareInfo info) throws VideoGoNetSDKException
	{
	    // With Config.IS_INTL set the method returns null at once and sends nothing, so callers
	    // must handle null both for that build and for a missing reply.
	    if(Config.IS_INTL) return null;
	    
	    try {
	        
	        ShareCameraInfo tmpInfo = (ShareCameraInfo)restfulUtils.postData(new GetCameraCurrentShareInfoReq().buidParams(info), "/api/social/camera/share/get", new GetCameraCurrentShareInfoResp());
	        // serverTime is updated only when a reply object came back; a null reply leaves it as
	        // it was and the method returns null.
	        if(tmpInfo != null)
	        {
	            serverTime = tmpInfo.getServerTime();
	            return tmpInfo.getList();
	        }
	        return null;
        } 
	    catch (VideoGoNetSDKException e) {
            throw e;
        }
	}

	public SquareCameraInfo getCameraSquareShare(String squareId) throws VideoGoNetSDKException
	{
	    try {
           
	        // Wraps the squareId in a CameraShareInfo and returns the parsed SquareCameraInfo.
	        CameraShareInfo info = new CameraShareInfo();
	        info.setSquareId(squareId);
	        
            return (SquareCameraInfo)restfulUtils.postData(new GetCameraSquareInfoReq().buidParams(info), "/api/square/get", new GetCameraSquareInfoResp());
        }
        catch (VideoGoNetSDKException e) {
            throw e;
        }
	}
	
	public ShareCameraItem getCameraWechatShare(CameraShareInfo info) throws VideoGoNetSDKException
	{
	    try {
           
	        // Uses the same endpoint and parser as getCameraCurrentShareInfo but returns only the
	        // first item, or null when the list is missing or empty; it neither checks
	        // Config.IS_INTL nor updates serverTime.
	        ShareCameraInfo tmpInfo = (ShareCameraInfo)restfulUtils.postData(new GetCameraCurrentShareInfoReq().buidParams(info), "/api/social/camera/share/get", new GetCameraCurrentShareInfoResp());
            if(tmpInfo != null && tmpInfo.getList() != null && tmpInfo.getList().size()>0)
            {
                return tmpInfo.getList().get(0);
            }
            return null;
        } 
	    catch (VideoGoNetSDKException e) {
            throw e;
        }
	}

	public List<ShareInfo> getMyShare() throws VideoGoNetSDKException {
		try {
			// Builds parameters from an empty BaseInfo through MyShareReq and returns the parsed
			// list.
			return (List<ShareInfo>) restfulUtils.postData(
					new MyShareReq().buidParams(new BaseInfo()),
					"/api/social/camera/share/myShare", new MyShareResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public SearchResultInfo getSquareSearchResult(String keyword, int idx, int count) throws VideoGoNetSDKException {

		try {
			// keyword, idx and count become keyWord, pageNo and pageSize on the search bean; the
			// paging values pass through unchanged, with no range check.
			SquareSearchInfo info = new SquareSearchInfo();
			info.setKeyWord(keyword);
			info.setPageNo(idx);
			info.setPageSize(count);
			return (SearchResultInfo) restfulUtils.postData(
					new GetSquareSearchReq().buidParams(info),
					"/api/square/video/search", new GetSquareSearchResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public SquareShareResp getSquareShare(SquareShareInfo info) throws VideoGoNetSDKException {

		try {

			// Creation and update both cast the result to the same SquareShareResp type used as
			// the parser; they differ only in request class and endpoint.
			return (SquareShareResp) restfulUtils.postData(
					new SquareShareReq().buidParams(info),
					"/api/square/share", new SquareShareResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public SquareShareResp updateSquareShare(SquareShareInfo info) throws VideoGoNetSDKException {

		try {

			return (SquareShareResp) restfulUtils.postData(
					new UpdateSquareShareReq().buidParams(info),
					"/api/square/update", new SquareShareResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public String deleteSquareShare(DeleteSquareShare share) throws VideoGoNetSDKException {

		try {

			// Returns the server's time string to the caller instead of storing it in serverTime
			// as the camera share calls do.
			String stime = (String) restfulUtils.postData(
					new DeleteSquareShareReq().buidParams(share),
					"/api/square/delete", new DeleteSquareShareResp());

            return stime;
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public String uploadShareConver(File file, String deviceSerial, int channnelNo) throws VideoGoNetSDKException
	{
	    try 
	    {
	        // The parameters are copied into underscore-named locals so that the anonymous class's
	        // own fields, such as deviceSerial, do not shadow them in the initializers. The
	        // trailing false, true arguments are the same pair uploadRouterAdPic passes with its
	        // File field, and the parsed String is returned.
	        final String _deviceSerial = deviceSerial;
	        final int _channelNo = channnelNo;
	        final File _file = file;
	        return (String) restfulUtils.post(new BaseInfo()
            {
                @HttpParam(name = "channelNo")
                public int channelNo = _channelNo;

                // The file goes out under the parameter name Filedata, capitalized exactly as
                // written.
                @HttpParam(name = "Filedata")
                public File Filedata = _file;

                @HttpParam(name = "deviceSerial")
                public String deviceSerial = _deviceSerial; 
            }, "/api/square/uploadCover", new UploadShareCoverResp(),false ,true);
        }
	    catch (VideoGoNetSDKException e) 
	    {
            throw e;
        }
	}
	
	/**
	 * Posts the logout request and ignores the reply; nothing local, such as the session ID in
	 * LocalInfo, is cleared by this method.
	 */
	public void logout() throws VideoGoNetSDKException {
		try {
			BaseInfo baseInfo = new BaseInfo();
			LogoutReq logoutReq = new LogoutReq();
			restfulUtils.postData(logoutReq.buidParams(baseInfo),
					"/api/user/logout", new LogoutResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public RouterInfo getRouterInfo(final String serial) throws VideoGoNetSDKException {
		try {
			// The router calls name the device deviceSerialNo and sit under the /mix/api prefix,
			// while the device calls elsewhere send subSerial or deviceSerial.
			return (RouterInfo) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "deviceSerialNo")
				public String deviceSerialNo= serial;
			}, "/mix/api/router/get", new GetRouterInfoResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public RouterWifiService getRouterWifiService(final String serial) throws VideoGoNetSDKException {
		try {
			return (RouterWifiService) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "deviceSerialNo")
				public String deviceSerialNo= serial;
			}, "/mix/api/router/wifi/service/get", new GetRouterWifiServiceResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	/**
	 * index is sent unchanged as ssidIndex together with the new ssid; a null parser result
	 * becomes false.
	 */
	public boolean updateRouterWifiName(final String serial, final String index, final String ssidName) throws VideoGoNetSDKException {
		try {
			Boolean res = (Boolean) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "deviceSerialNo")
				public String deviceSerialNo= serial;
				@HttpParam(name = "ssid")
				public String ssid= ssidName;
				@HttpParam(name = "ssidIndex")
				public String ssidIndex = index;
			}, "/mix/api/router/wifi/updateName", new BooleanResponse());
			if (res != null) {
				return res;
			} else {
				return false;
			}
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	/**
	 * Changes only the password for the network given by index, with the same null-to-false
	 * mapping as the rename call.
	 */
	public boolean updateRouterWifiPassword(final String serial, final String index, final String password) throws VideoGoNetSDKException {
		try {
			Boolean res = (Boolean) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "deviceSerialNo")
				public String deviceSerialNo= serial;
				@HttpParam(name = "ssidIndex")
				public String ssidIndex = index;
				@HttpParam(name = "wifiPassword")
				public String wifiPassword = password;
			}, "/mix/api/router/wifi/updatePassword", new BooleanResponse());
			if (res != null) {
				return res;
			} else {
				return false;
			}
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	/**
	 * Sends name and password together in one request to a third endpoint; the null-to-false
	 * mapping matches the single-field updates.
	 */
	public boolean updateRouterWifi(final String serial, final String index, final String ssidName, final String password) throws VideoGoNetSDKException {
		try {
			Boolean res = (Boolean) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "deviceSerialNo")
				public String deviceSerialNo= serial;
				@HttpParam(name = "ssid")
				public String ssid= ssidName;
				@HttpParam(name = "ssidIndex")
				public String ssidIndex = index;
				@HttpParam(name = "wifiPassword")
				public String wifiPassword = password;
			}, "/mix/api/router/wifi/update", new BooleanResponse());
			if (res != null) {
				return res;
			} else {
				return false;
			}
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	/**
	 * powerStatus is sent as the int parameter status; the allowed values are not checked here,
	 * and a null result becomes false.
	 */
	public boolean setRouterWifiPower(final String serial, final int powerStatus) throws VideoGoNetSDKException {
		try {
			Boolean res = (Boolean) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "deviceSerialNo")
				public String deviceSerialNo= serial;
				@HttpParam(name = "status")
				public int status = powerStatus;
			}, "/mix/api/router/wifi/power/setting", new BooleanResponse());
			if (res != null) {
				return res;
			} else {
				return false;
			}
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	/**
	 * md5 is sent as picId alongside the picture file; it comes from the caller and nothing here
	 * compares it with picFile. The same false, true arguments as uploadShareConver accompany the
	 * file.
	 */
	public RouterWifiService.PicData uploadRouterAdPic(final String serial, final String md5, final File picFile) throws VideoGoNetSDKException {
		try {
			return(RouterWifiService.PicData)this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "deviceSerialNo")
				public String deviceSerialNo= serial;
				@HttpParam(name = "picId")
				public String picId = md5;
				@HttpParam(name = "picData")
				public File picData = picFile;
			}, "/mix/api/router/wifi/service/ad/upload", new UploadRouterAdPicResp(), false, true);
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	/**
	 * The session ID is kept in LocalInfo, not in this object, so every holder of that LocalInfo
	 * sees the same value.
	 */
	public String getSessionID() {
		return localInfo.getSessionID();
	}

	public void setSessionID(String mSessionID) {
		localInfo.setSessionID(mSessionID);
	}

	/**
	 * Builds parameters from an empty BaseInfo through GetAreaListReq and returns the parsed area
	 * list.
	 */
	public List<AreaItem> getAreaList() throws VideoGoNetSDKException {
		try {
			BaseInfo baseInfo = new BaseInfo();
			GetAreaListReq getAreaListReq = new GetAreaListReq();
			return (List<AreaItem>) restfulUtils.postData(
					getAreaListReq.buidParams(baseInfo), "/api/area/list",
					new GetAreaListResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	/**
	 * The reply is a server address string: a non-empty one is saved into LocalInfo and yields
	 * true, while null or an empty string yields false and leaves LocalInfo unchanged.
	 */
	public boolean saveArea(int areaID, String areaName)
			throws VideoGoNetSDKException {
		try {
			SaveArea area = new SaveArea();
			area.setAreaId(areaID);
			area.setAreaName(areaName);
			SaveAreaReq saveAreaReq = new SaveAreaReq();
			String servAddr = (String) restfulUtils.postData(saveAreaReq.buidParams(area),
					"/api/user/area/save", new SaveAreaResp());
			if (!TextUtils.isEmpty(servAddr)) {
				localInfo.setServAddr(servAddr);
				return true;
			} else {
				return false;
			}
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public boolean modifyPassword(String oldPassword, String newPassword)
			throws VideoGoNetSDKException {
		try {
			// With Config.MONKEY set the call fails at once with a network-type
			// VideoGoNetSDKException and sends nothing.
			if (Config.MONKEY) {
				throw new VideoGoNetSDKException("monkey test return",
						VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION);
			}
			ModifyPwdInfo modifyPwdInfo = new ModifyPwdInfo();
			// Both passwords are hashed with MD5Util.md5Crypto before sending, so callers pass
			// them in plain form; true means only that no exception was thrown.
			modifyPwdInfo.setOldPassword(MD5Util.md5Crypto(oldPassword));
			modifyPwdInfo.setNewPassword(MD5Util.md5Crypto(newPassword));
			ModifyPwdReq modifyPwdReq = new ModifyPwdReq();
			restfulUtils.postData(
					modifyPwdReq.buidParams(modifyPwdInfo), "/api/user/password/modify", new ModifyPwdResp());
			return true;
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public List<ShareCategoryItem> getShareCategoryInfo(final int idx, final int count)
			throws VideoGoNetSDKException {
		try {
			// idx and count go out as pageStart and pageSize, and this endpoint lives under
			// /vod/api rather than /api.
			return (List<ShareCategoryItem>) restfulUtils.post(
					new BaseInfo() {
						@HttpParam(name = "pageStart")
						public int pageStart = idx;
						@HttpParam(name = "pageSize")
						public int pageSize = count;
					}, "/vod/api/live/category", new GetShareCategoryResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public List<SquareChannel> getSquareChannelList()
			throws VideoGoNetSDKException {
		try {
			BaseInfo baseInfo = new BaseInfo();
			// Posts an empty BaseInfo directly and returns the parsed channel list.
			return (List<SquareChannel>) restfulUtils.post(baseInfo,
					"/api/square/video/channel",
					new GetSquareChannelListResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public List<SquareTopic> getSquareTopicList() throws VideoGoNetSDKException {
		try {
			BaseInfo baseInfo = new BaseInfo();
			// Posts an empty BaseInfo directly and returns the parsed topic list.
			return (List<SquareTopic>) restfulUtils.post(baseInfo,
					"/api/square/topic/list", new GetSquareTopicListResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public SquareVideoInfoPageData getSquareLatestList(final int pageIndex, final int count)
			throws VideoGoNetSDKException {
		try {
			// pageIndex and count are sent as pageNo and pageSize and returned as a
			// SquareVideoInfoPageData; the path literal is sent exactly as written.
			return (SquareVideoInfoPageData) restfulUtils.post(
					new BaseInfo() {
						@HttpParam(name = "pageNo")
						public int pageNo = pageIndex;
						@HttpParam(name = "pageSize")
						public int pageSize = count;
					}, "/api/square/video/lastest", new GetSquareLatestListResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public SquareVideoInfoPageData getSquareTrailerList(final int pageIndex, final int count)
			throws VideoGoNetSDKException {
		try {
			// Same paging parameters and result type as getSquareLatestList, against the prevue
			// endpoint.
			return (SquareVideoInfoPageData) restfulUtils.post(
					new BaseInfo() {
						@HttpParam(name = "pageNo")
						public int pageNo = pageIndex;
						@HttpParam(name = "pageSize")
						public int pageSize = count;
					}, "/api/square/video/prevue", new GetSquareTrailerListResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public SquareVideoInfo getSquareVideoInfo(final String id)
			throws VideoGoNetSDKException {
		try {
			// id is sent as videoId and the parsed SquareVideoInfo returned.
			return (SquareVideoInfo) restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "videoId")
				public String videoId = id;
			}, "/api/square/video/get", new GetSquareVideoInfoResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public List<SquareVideoInfo> getSquareChannelMapPointVideo(
			List<String> videoIdList, int pageIdx, int pageSize)
			throws VideoGoNetSDKException {
		// Pages through the caller's id list locally and sends one page of ids per request. With
		// 25 ids and pageSize 10, pageIdx 0 sends ids 0 to 9, pageIdx 2 sends 20 to 24, and
		// pageIdx 3 fails 25 <= 30 and returns an empty list without any request. videoIdList must
		// not be null, since size() is called first.
		int pointSize = videoIdList.size();
		if (pointSize <= pageIdx * pageSize) {
			return new ArrayList<SquareVideoInfo>();
		}
		try {
			final StringBuilder sb = new StringBuilder();
			// toEnd clamps the last page to the list end, e.g. min(30, 25) = 25 for pageIdx 2.
			int toEnd = Math.min((pageIdx + 1) * pageSize, videoIdList.size());
			for (int i = (pageIdx * pageSize); i < toEnd; i++) {
				// A comma is prepended before every id, so the built string starts with one extra
				// comma that substring(1) removes: ids a and b give ,a,b and then a,b. pageSize
				// must be positive; with 0 and a non-empty list the builder stays empty and
				// substring(1) throws StringIndexOutOfBoundsException.
				sb.append(',');
				sb.append(videoIdList.get(i));
			}
			return (List<SquareVideoInfo>) restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "videoIds")
				public String videoIds = sb.substring(1);
			}, "/api/square/video/maplist",
					new GetSquareChannelMapPointVideoResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public GetSquareCommentWithPicResp getSquareCommentWithPic(
			GetSquareComment getSquareComment) throws VideoGoNetSDKException {
		try {
			GetSquareCommentWithPicReq req = new GetSquareCommentWithPicReq();
			// Returns the parser object itself, cast to GetSquareCommentWithPicResp, rather than a
			// value extracted from it.
			return (GetSquareCommentWithPicResp) restfulUtils.postData(req.buidParams(getSquareComment),
					"/api/square/commentWithPic/list",
					new GetSquareCommentWithPicResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public SquareCommentInfo sendSquareComment(SaveSquareComment result)
			throws VideoGoNetSDKException {
		try {

			// The attached file decides the route: without one, SaveSquareCommentReq turns the
			// bean into parameters for the plain comment endpoint; with one, the bean itself is
			// posted with the false, true, null arguments to the picture endpoint. result must not
			// be null, since getFiledata is called on it first.
			if (result.getFiledata() == null) {
				SaveSquareCommentReq commentReq = new SaveSquareCommentReq();
				return (SquareCommentInfo) restfulUtils.postData(commentReq.buidParams(result),
						"/api/square/comment/save", new SaveSquareCommentResp());
			} else {
				return (SquareCommentInfo) restfulUtils.post(result,
						"/api/square/commentWithPic/save",
						new SaveSquareCommentWithPicResp(), false, true, null);
			}
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	/**
	 * 删除评论
	 * 
	 * @return 返回一个boolean
	 * @throws VideoGoNetSDKException
	 */
	public boolean deleteSquareComment(final String id)
			throws VideoGoNetSDKException {
		try {
			// id is sent as remarkId; the Boolean is unboxed directly, so a null parser result
			// throws NullPointerException.
			return (Boolean) (restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "remarkId")
				public String remarkId = id;
			}, "/api/square/remark/delete", new BooleanResponse()));
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public String saveSquareFavorite(final int type, final String videoId)
			throws VideoGoNetSDKException {
		// Defaults the third argument, sent as ftype, to 1.
		return saveSquareFavorite(type, videoId, 1);
	}

	public String saveSquareFavorite(final int favoriteType, final String id,
			final int fType) throws VideoGoNetSDKException {
		try {
			// fType is sent as its decimal string, so 1 becomes "1", while favoriteType goes as an
			// int under type and id as videoId; the parsed string is returned.
			return (String) restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "videoId")
				public String videoId = id;
				@HttpParam(name = "type")
				public int type = favoriteType;
				@HttpParam(name = "ftype")
				public String ftype = String.valueOf(fType);
			}, "/api/square/favorite/save", new SaveSquareFavoriteResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public void delSquareFavorite(String favoriteId)
			throws VideoGoNetSDKException {
		try {
			// Wraps the id in SquareFavoriteInfo and ignores the reply.
			SquareFavoriteInfo favoritesInfo = new SquareFavoriteInfo();
			favoritesInfo.setFavoriteId(favoriteId);
			DelSquareFavoriteReq req = new DelSquareFavoriteReq();
			restfulUtils.postData(req.buidParams(favoritesInfo), "/api/square/favorite/del",
					new DelSquareFavoriteResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public boolean reportSquareInfo(ReportSquareInfo info)
			throws VideoGoNetSDKException {
		try {
			// True means only that postData did not throw; the reply is ignored.
			ReportSquareReq req = new ReportSquareReq();
			restfulUtils.postData(req.buidParams(info), "/api/square/report/save",
					new ReportSquareResp());
			return true;
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}
	
	public List<LoginInfoItem> getLoginInfo() throws VideoGoNetSDKException {
		try {
			BaseInfo info = new BaseInfo();
			// Posts an empty BaseInfo directly and parses the reply with RecentLoginInfoResp.
			return (List<LoginInfoItem>) restfulUtils.post(info,
					"/api/user/get/logininfo", new RecentLoginInfoResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public List<DevicePreset> getDevicePresetList(String deviceSerial,
			int channelNo) throws VideoGoNetSDKException {
		try {
			// Builds a BaseCameraInfo from serial and channel and returns the parsed preset list.
			BaseCameraInfo baseCameraInfo = new BaseCameraInfo();
			baseCameraInfo.setDeviceSerial(deviceSerial);
			baseCameraInfo.setChannelNo(channelNo);

			DevicePresetListGetReq req = new DevicePresetListGetReq();
			return (List<DevicePreset>) restfulUtils.postData(req.buidParams(baseCameraInfo), "/api/device/preset/list",
					new DevicePresetListGetResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}
	
	public DevicePreset setDevicePreset(PresetSet info) throws VideoGoNetSDKException{
		try {
			// Posts the caller's PresetSet directly as the request object, with the same false,
			// true, null arguments the picture comment uses, and returns the parsed DevicePreset.
			return (DevicePreset) this.restfulUtils.post(info,
					"/api/device/preset/set", new PresetSetResp(), false, true, null);
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}
	
	public boolean configDevicePreset(PresetConfig presetConfig)
			throws VideoGoNetSDKException {
		try {
			// PresetConfig is posted as is; a null parser result becomes false.
			Boolean res = (Boolean) this.restfulUtils.post(presetConfig,
					"/api/device/preset/config", new PresetConfigResp());
			if (res != null) {
				return res;
			} else {
				return false;
			}
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}
	
	public boolean checkTransDevice(final String code, final String deviceSerial) throws VideoGoNetSDKException {
        try {
            // code is sent as name and deviceSerial as serial; a null result becomes false.
            Boolean result = (Boolean) this.restfulUtils.post(new BaseInfo() {
                @HttpParam(name = "name")
                public String name = code;
                @HttpParam(name = "serial")
                public String serial = deviceSerial;
            }, "/api/device/checkTransDevice", new BooleanResponse());
            if (result != null) {
                return result;
            }
            return false;
        } catch (VideoGoNetSDKException e) {
            throw e;
        }
    }
	
	public boolean transDevice(final String code, final String checkCode, final String deviceSerial, final String feature) throws VideoGoNetSDKException {
	    try {
            // Sends the same name and serial pair as checkTransDevice plus validateCode and
            // featureCode; a null result becomes false.
            Boolean result = (Boolean) this.restfulUtils.post(new BaseInfo() {
                @HttpParam(name = "name")
                public String name = code;
                @HttpParam(name = "validateCode")
                public String validateCode = checkCode;
                @HttpParam(name = "serial")
                public String serial = deviceSerial;
                @HttpParam(name = "featureCode")
                public String featureCode = feature;
            }, "/api/device/transDevice", new BooleanResponse());
            if (result != null) {
                return result;
            }
            return false;
        } catch (VideoGoNetSDKException e) {
            throw e;
        }
	}

	public boolean openTerminal(String featureCode, int enable) throws VideoGoNetSDKException{
		try {
			OpenTerminalReq openTerminalReq = new OpenTerminalReq();
			// enable is turned into a string by concatenation, so 1 becomes "1", and the
			// OpenTerminalReq is posted directly rather than through buidParams.
			openTerminalReq.setStatus(""+enable);
			openTerminalReq.setFeatureCode(featureCode);
			Boolean res = (Boolean) this.restfulUtils.post(openTerminalReq,
					"/api/user/terminal/enable", new OpenTerminalResp());
			if (res != null) {
				return res;
			} else {
				return false;
			}
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public boolean bindTerminal(TerminalBindReq terminalBindReq) throws VideoGoNetSDKException{
		try {
			// The caller's TerminalBindReq is posted as is; a null result becomes false.
			Boolean res = (Boolean) this.restfulUtils.post(terminalBindReq,
					"/api/user/terminal/bind", new TerminalBindResp());
			if (res != null) {
				return res;
			} else {
				return false;
			}
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public boolean deleteUserTerminal(final String code, final String featureCodeList) throws VideoGoNetSDKException{
		try {
			// userId and myFeatureCode are read when the anonymous object is built, from
			// GlobalVariable.USER_ID and LocalInfo's hardware code, so they reflect the values at
			// call time. featureCodeList goes out unchanged as one string.
			Boolean res = (Boolean) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "userId")
				public String userId = GlobalVariable.USER_ID.get();
				@HttpParam(name = "smsCode")
				public String smsCode = code;
				@HttpParam(name = "featureCodes")
				public String featureCodes = featureCodeList;
				@HttpParam(name = "myFeatureCode")
				public String myFeatureCode = localInfo.getHardwareCode();
			}, "/api/user/terminal/delete", new DeleteUserTerminalResp());
			if (res != null) {
				return res;
			} else {
				return false;
			}
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}
	public String updateAvatar(final String fileName, final String data) throws VideoGoNetSDKException {
		try {
			// fileName and data are placed on the bean as given; the returned string is whatever
			// UpdateAvatarResp yields.
			UpdateAvatar avatar = new UpdateAvatar();
			avatar.setFileName(fileName);
			avatar.setData(data);
			UpdateAvatarReq req = new UpdateAvatarReq();
			String url = (String) restfulUtils.postData(req.buidParams(avatar), "/api/user/avatar/upload",
					new UpdateAvatarResp());
			return url;
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public List<TabAdsItem> getTabAds() throws VideoGoNetSDKException {
		try {
			// Posts an empty BaseInfo and returns the parsed tab list.
			return (List<TabAdsItem>) restfulUtils.post(new BaseInfo(),
					"/api/user/tabList", new TabAdsResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public List<NoticeInfo> getNoticeForMobileClient(String type)
			throws VideoGoNetSDKException {
		try {
			// type is wrapped in GetNoticeInfo and the parsed notice list returned, possibly null.
			GetNoticeInfo info = new GetNoticeInfo(type);

			List<NoticeInfo> NoticeInfoList = (List<NoticeInfo>) restfulUtils.postData(
					new GetNoticeInfoReq().buidParams(info), "/api/user/notices/get",
					new GetNoticeInfoResp());
			return NoticeInfoList;
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public StreamServerData getStreamServer(int ispType) throws VideoGoNetSDKException {
		try {
			GetStreamServer info = new GetStreamServer();
			// -1 is mapped to 0 before sending; every other value, other negatives included,
			// passes through unchanged.
			if(ispType == -1) ispType = 0;
			info.setISPType(ispType);
			return (StreamServerData) restfulUtils.postData(
					new GetStreamServerReq().buidParams(info),
					"/api/cloud/streamServer/get", new GetStreamServerResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public List<SquareMessage> getSquareMessageList(final String id,
			final int count) throws VideoGoNetSDKException {
		try {
			// id is sent under the parameter name time, not as an id, together with count as
			// pageSize.
			return (List<SquareMessage>) restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "time")
				public String time = id;
				@HttpParam(name = "pageSize")
				public int pageSize = count;
			}, "/api/square/message/list",
					new GetSquareMessageListResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public boolean setSquareMessageRead(final String id) throws VideoGoNetSDKException {
		try {
			// id goes out as ids; the Boolean is unboxed directly, so a null parser result throws
			// NullPointerException.
			return (Boolean) restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "ids")
				public String ids = id;
			}, "/api/square/message/set", new BooleanResponse());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public GetSquarePicCommentListResp getSquarePicCommentList(final String id,
			final int pageIndex, final int count) throws VideoGoNetSDKException {
		try {
			// squareId, pageIndex and count go out as squareId, pageNo and pageSize, and the
			// parser object itself is returned.
			return (GetSquarePicCommentListResp) restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "squareId")
				public String squareId = id;
				@HttpParam(name = "pageNo")
				public int pageNo = pageIndex;
				@HttpParam(name = "pageSize")
				public int pageSize = count;
			}, "/api/square/comment/piclist",
					new GetSquarePicCommentListResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public boolean updateDetectorName(String deviceSerial, String channelSerial, String name)
			throws VideoGoNetSDKException {
		try {
			// Returns true whenever postData did not throw; the reply is ignored.
			UpdateDetectorNameReq req = new UpdateDetectorNameReq();
			UpdateDetectorName info = new UpdateDetectorName();
			info.setChannelSerial(channelSerial);
			info.setDeviceSerial(deviceSerial);
			info.setName(name);
			restfulUtils.postData(req.buidParams(info), "/api/device/detector/update",
					new UpdateDetectorNameResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
		return true;
	}

	public boolean updateDeviceName(String deviceSerial, String deviceName)
			throws VideoGoNetSDKException {
		try {
			// Returns true whenever postData did not throw; the reply is ignored.
			UpdateDevNameReq req = new UpdateDevNameReq();
			UpadateDevName info = new UpadateDevName();
			info.setDeviceName(deviceName);
			info.setDeviceSerial(deviceSerial);
			restfulUtils.postData(req.buidParams(info), "/api/device/updateName",
					new UpdateDevNameResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
		return true;
	}

	public boolean updateHubDeviceName(String deviceSerial, String deviceName)
			throws VideoGoNetSDKException {
		try {
			// Sends the same UpadateDevName bean as updateDeviceName, but built by
			// UpdateHubChildDevNameReq and sent to a /v3 path outside the /api tree; the parser is
			// still UpdateDevNameResp.
			UpdateHubChildDevNameReq req = new UpdateHubChildDevNameReq();
			UpadateDevName info = new UpadateDevName();
			info.setDeviceName(deviceName);
			info.setDeviceSerial(deviceSerial);
			restfulUtils.postData(req.buidParams(info), "/v3/smarthome/HUB/v1/detector/name",
					new UpdateDevNameResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
		return true;
	}

	public String updateCameraCover(String deviceSerial, int channelNo, String coverData, int cacheface, String cameraId)
			throws VideoGoNetSDKException {
		try {
			// The bean names differ from the arguments: deviceSerial becomes puid, channelNo chan
			// and cacheface the upload type. The parsed string from /uploadpic is returned.
			CameraCover cameraCover = new CameraCover();
			cameraCover.setChan(channelNo);
			cameraCover.setData(coverData);
			cameraCover.setPuid(deviceSerial);
			cameraCover.setUploadType(cacheface);
			cameraCover.setCameraId(cameraId);
			UpdateCameraCoverReq req = new UpdateCameraCoverReq();
			return (String) restfulUtils.postData(req.buidParams(cameraCover),
					"/uploadpic", new UpdateCameraCoverResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public void checkAlarmLog(String key, int channel, int state, String alarmTime) throws VideoGoNetSDKException {
		try {
			// The arguments map onto MarkPushAlarmRead as key to device serial, state to alarm
			// type and alarmTime to alarm start time; the reply is ignored.
			MarkPushAlarmRead req = new MarkPushAlarmRead();
			req.setAlarmStartTime(alarmTime);
			req.setAlarmType(state);
			req.setChannelNo(channel);
			req.setDeviceSerial(key);
			MarkPushAlarmReadReq markPushAlarmReadReq = new MarkPushAlarmReadReq();
			restfulUtils.postData(markPushAlarmReadReq.buidParams(req),
					"/api/message/alarm/readPush",
					new MarkPushAlarmReadResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}
	
	public void deleteNewAlarmLog(String key, int channel, int state, String alarmTime) throws VideoGoNetSDKException {
		try {
			// Same argument mapping as checkAlarmLog, onto the DelPushMsg fields serial,
			// alarmType, channelNo and startTime.
			DelPushMsg req = new DelPushMsg();
			req.setAlarmType(state);
			req.setChannelNo(channel);
			req.setSerial(key);
			req.setStartTime(alarmTime);
			DelPushMsgReq delPushMsgReq = new DelPushMsgReq();
			restfulUtils.postData(delPushMsgReq.buidParams(req),
					"/api/message/alarm/delete", new DelPushMsgResp());
		}  catch (VideoGoNetSDKException e) {
			throw e;
		}
	}
	
	public HuaweiSearchCamera queryCameraByName(final String word, final int pageIndex, final int count) throws VideoGoNetSDKException {
		try {
			// word, pageIndex and count go out as keyword, page and pageSize.
			return (HuaweiSearchCamera) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "keyword")
				public String keyword = word;
				@HttpParam(name = "page")
				public int page = pageIndex;
				@HttpParam(name = "pageSize")
				public int pageSize = count;
			}, "/api/camera/queryCameraByName", new QueryCameraByNameResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public List<FriendInfo> getFriendList(final int paged, final int start, final int count, final String friendState) throws VideoGoNetSDKException {
		try {
			// paged is sent as the int isPage, start as pageStart and friendState as state.
			return (List<FriendInfo>) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "isPage")
				public int isPage = paged;
				@HttpParam(name = "pageStart")
				public int pageStart = start;
				@HttpParam(name = "pageSize")
				public int pageSize = count;
				@HttpParam(name = "state")
				public String state = friendState;
			}, "/api/friend/list", new GetFriendListResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public FriendInfo getFriendInfo(final String arg) throws VideoGoNetSDKException {
		try {
			// arg is sent as searchArg and the parsed FriendInfo returned.
			return (FriendInfo) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "searchArg")
				public String searchArg = arg;
			}, "/api/friend/get", new GetFriendInfoResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public List<FriendInfo> getInviteFriendList() throws VideoGoNetSDKException {
		// Defaults inviteType to 0 and sends a null state.
		return getInviteFriendList(0, null);
	}

	public List<FriendInfo> getInviteFriendList(final int type, final String friendState) throws VideoGoNetSDKException {
		try {
			return (List<FriendInfo>) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "inviteType")
				public int inviteType = type;
				@HttpParam(name = "state")
				public String state = friendState;
			}, "/api/friend/invite/list/app", new GetInviteFriendListResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public FriendInfo acceptFriend(final int friendId) throws VideoGoNetSDKException {
		try {
			// Reuses GetFriendInfoResp as parser, so the accepted friend's info comes back.
			return (FriendInfo) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "shareFriendId")
				public int shareFriendId = friendId;
			}, "/api/friend/accept", new GetFriendInfoResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public void rejectFriend(final int friendId) throws VideoGoNetSDKException {
		try {
			// The Boolean reply is discarded; only an exception signals failure.
			this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "shareFriendId")
				public int shareFriendId = friendId;
			}, "/api/friend/reject", new BooleanResponse());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public void deleteFriend(final int friendId) throws VideoGoNetSDKException {
		try {
			// The Boolean reply is discarded; only an exception signals failure.
			this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "shareFriendId")
				public int shareFriendId = friendId;
			}, "/api/friend/delete", new BooleanResponse());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public boolean modifyFriendRemark(final int friendId, final String remark) throws VideoGoNetSDKException {
		try {
			// Unboxes the Boolean directly, so a null parser result throws NullPointerException
			// instead of returning false.
			return (Boolean) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "shareFriendId")
				public int shareFriendId = friendId;
				@HttpParam(name = "friendRemark")
				public String friendRemark = remark;
			}, "/api/friend/remark/update", new BooleanResponse());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public boolean updateCameraName(final String cameraID, final String name) throws VideoGoNetSDKException {
		try {
			// Returns true whenever postData did not throw; the reply is ignored.
			UpdateCameraNameReq req = new UpdateCameraNameReq();
			UpdateCameraName info = new UpdateCameraName();
			info.setCameraID(cameraID);
			info.setName(name);
			restfulUtils.postData(req.buidParams(info), "/api/camera/updateName",
					new UpdateCameraNameResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
		return true;
	}

	public boolean checkFreeopen(final String serial) throws VideoGoNetSDKException {
		try {
			// The Boolean is unboxed inside the if, so a null result throws NullPointerException;
			// otherwise its value is returned.
			Boolean result = (Boolean) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "deviceSerial")
				public String deviceSerial = serial;
			}, "/api/cloud/device/checkFreeopen", new CheckFreeopenResp());
			if (result) {
				return true;
			} else {
				return false;
			}
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public boolean enableDeviceCloudService(String deviceSerial, final int enable) throws VideoGoNetSDKException{
		try {
			// enable is set on StatusSwitch together with the serial; true is returned whenever no
			// exception was thrown.
			CloudSwitchReq req = new CloudSwitchReq();
			StatusSwitch info = new StatusSwitch();
			info.setDeviceSerial(deviceSerial);
			info.setEnable(enable);
			restfulUtils.postData(req.buidParams(info),
					"/v3/clouds/device/enable", new CloudSwitchResp());
			return true;
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}
	
	public boolean configCameraGroupDefenceMode(final int id, final String itemConfig, final int defenceMode) throws VideoGoNetSDKException {
		try {
			// itemConfig is sent verbatim as configInfo; a null result becomes false.
			Boolean res = (Boolean) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "groupId")
				public int groupId = id;
				@HttpParam(name = "configInfo")
				public String configInfo = itemConfig;
				@HttpParam(name = "mode")
				public int mode = defenceMode;
			}, "/api/group/configDefenceMode", new BooleanResponse());
			if (res != null) {
				return res;
			} else {
				return false;
			}
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public Map<String, Integer> switchCameraGroupDefenceMode(final int id, final int defenceMode) throws VideoGoNetSDKException {
		try {
			// Returns the map SwitchCameraGroupDefenceModeResp produces; its keys and values come
			// from that parser.
			return (Map<String, Integer>) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "groupId")
				public int groupId = id;
				@HttpParam(name = "mode")
				public int mode = defenceMode;
			}, "/api/group/switchDefenceMode", new SwitchCameraGroupDefenceModeResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public CameraGroupDefenceMode queryCameraGroupDefenceMode(final int id) throws VideoGoNetSDKException {
		try {
			// id is sent as groupId and the parsed CameraGroupDefenceMode returned.
			return (CameraGroupDefenceMode) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "groupId")
				public int groupId = id;
			}, "/api/group/queryDefenceMode", new QueryCameraGroupDefenceModeResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public CardInfo queryCardByApp(final String pwd, final int type) throws VideoGoNetSDKException {
		try {
			// pwd is sent as cardPwd exactly as given, without the MD5Util hashing applied to
			// account passwords elsewhere in this class.
			return (CardInfo) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "cardPwd")
				public String cardPwd = pwd;
				@HttpParam(name = "appType")
				public int appType = type;
			}, "/api/rechargeCard/queryCardByApp", new GetCardInfoResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public String queryDeviceEncryptKey(final String checkCode, final String deviceSerial) throws VideoGoNetSDKException {
		try {
			// checkCode goes out under the all-lowercase name checkcode, and the parsed key string
			// is returned.
			return (String) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "checkcode")
				public String checkcode = checkCode;
				@HttpParam(name = "serial")
				public String serial = deviceSerial;
			}, "/api/device/query/encryptkey", new QueryDeviceEncryptKeyResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public boolean verifyPhoneCode(String username, String smsCode)
			throws VideoGoNetSDKException {
		// username is sent as the account; true means only that postData did not throw.
		CheckSmsCode checkSmsCode = new CheckSmsCode();
		checkSmsCode.setAccount(username);
		checkSmsCode.setSmsCode(smsCode);
		VerifyPhoneCodeReq verifyPhoneCodeReq = new VerifyPhoneCodeReq();
		try {
			restfulUtils.postData(
					verifyPhoneCodeReq.buidParams(checkSmsCode),
					"/api/user/initPhone", new VerifySmsCodeResp());
			return true;
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}
	
	public MusicPlayStatus getMusicPlayStatus(final String serial) throws VideoGoNetSDKException {
		try {
			// serial is sent as deviceSerial and the parsed MusicPlayStatus returned.
			return (MusicPlayStatus) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "deviceSerial")
				public String deviceSerial = serial;
			}, "/api/music/playstatus", new GetMusicPlayStatusResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public boolean playMusic(final String serial, final String status, final String count, final String id) throws VideoGoNetSDKException {
		try {
			// All four values are strings sent unchanged; the Boolean is unboxed directly, so a
			// null result throws NullPointerException.
			return (Boolean) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "deviceSerial")
				public String deviceSerial = serial;
				@HttpParam(name = "playStatus")
				public String playStatus = status;
				@HttpParam(name = "playCount")
				public String playCount = count;
				@HttpParam(name = "musicId")
				public String musicId = id;
			}, "/api/music/play", new BooleanResponse());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public boolean unbindDevice(final String deviceSerial) throws VideoGoNetSDKException {
		try {
			// subSerial carries the serial; a null result becomes false.
			Boolean result = (Boolean) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "subSerial")
				public String subSerial = deviceSerial;
			}, "/api/device/unbind/device", new BooleanResponse());
			if (result != null) {
				return result;
			} else {
				return false;
			}
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public boolean triggerDeviceUnbind(final String deviceSerial) throws VideoGoNetSDKException {
		try {
			// Same request shape as unbindDevice against the trigger endpoint; a null result
			// becomes false.
			Boolean result = (Boolean) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "subSerial")
				public String subSerial = deviceSerial;
			}, "/api/device/unbind/trigger", new BooleanResponse());
			if (result != null) {
				return result;
			} else {
				return false;
			}
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}
	
	public boolean praiseSquare(BaseCameraInfo info) throws VideoGoNetSDKException {
		try {
			AddSquareLikeReq req = new AddSquareLikeReq();
			// Turns the BaseCameraInfo into parameters through AddSquareLikeReq; a null result
			// becomes false.
			Boolean res = (Boolean) this.restfulUtils.postData(
					req.buidParams(info), "/api/square/addLike", new AddSquareLikeResp());
			if (res != null) {
				return res;
			} else {
				return false;
			}
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public boolean addViewdCount(String id) throws VideoGoNetSDKException {
		try {
			// id is wrapped in AddViewdCountInfo; a null result becomes false.
			AddViewdCountReq req = new AddViewdCountReq();
			Boolean res = (Boolean) this.restfulUtils.postData(
					req.buidParams(new AddViewdCountInfo(id)), "/api/square/addViewdCount",
					new AddViewdCountResp());
			if (res != null) {
				return res;
			} else {
				return false;
			}
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}
	
	public List<MusicFile> getMusicFileList(final int pageNo, final int pageSize) throws VideoGoNetSDKException {
		try {
			// pageNo and pageSize go out as page and limit.
			return (List<MusicFile>) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "page")
				public int page = pageNo;
				@HttpParam(name = "limit")
				public int limit = pageSize;
			}, "/api/music/list", new GetMusicFileListResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public MusicFile getAlarmMusic(final String serial) throws VideoGoNetSDKException {
		try {
			// serial is sent as deviceSerial and the parsed MusicFile returned.
			return (MusicFile) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "deviceSerial")
				public String deviceSerial = serial;
			}, "/api/music/alarmMusic", new GetAlarmMusicResp());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public boolean configAlarmMusic(final String serial, final String id) throws VideoGoNetSDKException {
		try {
			// Unboxes the Boolean directly, so a null result throws NullPointerException.
			return (Boolean) this.restfulUtils.post(new BaseInfo() {
				@HttpParam(name = "deviceSerial")
				public String deviceSerial = serial;
				@HttpParam(name = "musicId")
				public String musicId = id;
			}, "/api/music/config", new BooleanResponse());
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

	public boolean deleteSquareMessage(final String... strs) throws VideoGoNetSDKException {
		try {
			// With no ids, whether the array is null or empty, the method returns false without
			// any request.
			if (strs != null && strs.length > 0) {
				final StringBuilder idBuilder = new StringBuilder();
				for (String id : strs) {
					// Each id is preceded by a comma, so ("a", "b") builds ,a,b and substring(1)
					// sends a,b.
					idBuilder.append(",").append(id);
				}
				// The Boolean is unboxed directly, so a null parser result throws
				// NullPointerException.
				return (Boolean) this.restfulUtils.post(new BaseInfo() {
					@HttpParam(name = "ids")
					public String ids = idBuilder.substring(1);
				}, "/api/square/message/delete", new BooleanResponse());
			}
			return false;
		} catch (VideoGoNetSDKException e) {
			throw e;
		}
	}

}
