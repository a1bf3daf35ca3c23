/*
 * Builds the InitParam that configures a stream-client session for one device channel, plus
 * helpers for proxy mode, VTM refresh, P2P server lists, recording headers, rectangle clamping and
 * code-to-label mappings. The two main builders follow the same sequence. One takes DeviceInfoEx
 * and CameraInfoEx, the other takes IPlayDataInfo. Each loads the device record locally, refreshes
 * grey configuration and the stream token, chooses which transports to inhibit, then copies
 * addresses, ports and keys. It then fetches system config, may lower the P2P version, and applies
 * a debug override last. Several steps make synchronous repository calls, and some fire
 * asynchronous fetches whose results only help later builds. Shared state lives in singletons such
 * as StreamClientManager, PreRealPlayHelper and LocalInfo, which the builders both read and
 * update.
 */
package com.videogo.util;

import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;

import com.ez.stream.EZP2PServerInfo;
import com.ez.stream.InitParam;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.camera.CameraInfoEx;
import com.videogo.constant.Config;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.data.datasource.PlayerDeviceRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.DeviceSecretRepository;
import com.videogo.data.device.P2PInfoRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.AppManager;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.configuration.SystemConfigInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceSecretKeyInfo;
import com.videogo.model.v3.device.DeviceSupport;
import com.videogo.model.v3.device.DeviceTtsInfo;
import com.videogo.model.v3.device.P2PServerInfo;
import com.videogo.model.v3.device.VTMInfo;
import com.videogo.player.PlayerConstants;
import com.videogo.player.PlayerTokenHelper;
import com.videogo.player.StreamClientManager;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.realplay.PreRealPlayHelper;
import com.videogo.restful.VideoGoNetSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PlayUtils {
    private static final String TAG = "PlayUtils";

    /**
     * Picks the value stored in InitParam.iNeedProxy: 0, 1 or 2. It returns 0 for any null
     * argument. Example: YIBING_PROXY is on, the device is not encrypted, YIBING_FOR_UNENCRYPTED
     * is off and ANT_ARMY_BUSINESS_PROXY is on, so the result is 2.
     */
    public static int getProxyModeByDevice(DeviceInfoEx deviceInfoEx, DeviceInfo deviceInfo, CameraInfoEx cameraInfoEx) {
        if (deviceInfoEx == null || cameraInfoEx == null || deviceInfo == null) {
            return 0;
        }
        // Any one of these three device traits forces 0 before any grey flag is read.
        if (cameraInfoEx.isForceStreamTypeVtdu() || deviceInfoEx.getSupportForbitAntArmy() == 1 || deviceInfo.getSupports().getSupportBatteryManage() == 1) {
            return 0;
        } else {
            // The other flags are read only when YIBING_PROXY is on. Order matters: an encrypted
            // device or the unencrypted flag yields 1 before ANT_ARMY_BUSINESS_PROXY can yield 2.
            if (GrayConfigType.YIBING_PROXY.getBooleanConfig()) {
                if (deviceInfoEx.getIsEncrypt() == 1) {
                    return 1;
                } else if (GrayConfigType.YIBING_FOR_UNENCRYPTED.getBooleanConfig()) {
                    return 1;
                } else if (GrayConfigType.ANT_ARMY_BUSINESS_PROXY.getBooleanConfig()) {
                    return 2;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        }
    }

    /**
     * Refreshes VTM info by age, and only for non-experience play data whose isBackupVtm() is 1.
     * Age is now minus getVtmRefreshTime(). Over 30 minutes fetches synchronously, between 10 and
     * 30 minutes fetches asynchronously, and under 10 minutes does nothing. Example: refreshed 15
     * minutes ago gives an async fetch, so the caller still reads the old VTM values right away.
     */
    public static void refreshVtmInfo(final IPlayDataInfo playInfo) {
        if (playInfo.isExperience()) {
            return;
        }

        if (playInfo.isBackupVtm() == 1) {
            if (System.currentTimeMillis() - playInfo.getVtmRefreshTime() > 30 * 60 * 1000) { // 超过半个小时重新拉取vtm信息
                try {
                    // Blocking remote fetch on the calling thread. A null result is ignored, and a
                    // VideoGoNetSDKException is only printed, so the previous VTM info stays in
                    // place.
                    VTMInfo vtmInfo = PlayerDeviceRepository.getVTMInfo(playInfo.getPlayDeviceSerial(), playInfo.getPlayChannelNo()).remote();
                    if (vtmInfo != null) {
                        playInfo.updateVtmInfo(vtmInfo);
                    }
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }
            } else if (System.currentTimeMillis() - playInfo.getVtmRefreshTime() > 10 * 60 * 1000) { // 超过10分钟异步更新vtm信息
                // The listener writes into playInfo later. getStreamInitParam reads VTM fields
                // right after this call, so that build uses the old values.
                PlayerDeviceRepository.getVTMInfo(playInfo.getPlayDeviceSerial(), playInfo.getPlayChannelNo()).asyncRemote(new AsyncListener<VTMInfo, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(VTMInfo data, From from) {
                        if (data != null) {
                            playInfo.updateVtmInfo(data);
                        }
                    }
                });
            }
        }
    }

    /**
     * 类型为5且头部不匹配特定标识时，只保留前12字节
     *
     * @param frameDataType 帧类型
     * @param buffer        帧数据
     */
    public static byte[] getHeaderForRecording(int frameDataType, byte[] buffer) {
        // Only frame type 5 with at least 14 bytes is examined. Every other input, including null
        // or shorter buffers, is returned as the same reference.
        if (frameDataType == 5) {
            if (buffer != null && buffer.length >= 14) {
                // Bytes 12 and 13 are compared against three fixed pairs. A match returns the
                // original array instance untouched.
                if ((buffer[13] == 0x71 && buffer[12] == 0x10) || (buffer[13] == 0x71 && buffer[12] == 0x11) || (buffer[13] == 0x20 && buffer[12] == 0x01)) {
                    return buffer;
                } else {
                    // Otherwise a new array of the same length is returned with only the first 12
                    // bytes copied and the rest zero. Example: a 20-byte buffer gives 12 copied
                    // bytes followed by 8 zero bytes.
                    byte[] tempbuffer = new byte[buffer.length];
                    for (int i = 0; (i < 12) && (i < buffer.length); i++) {
                        tempbuffer[i] = buffer[i];
                    }
                    return tempbuffer;
                }

            }
        }
        return buffer;
    }

    /**
     * Converts repository P2P server entries into an EZP2PServerInfo array, index for index,
     * copying only IP and port. Null or empty input gives null, which both getStreamInitParam
     * builders treat as the signal to fall back to P2P version 2.
     */
    public static EZP2PServerInfo[] getP2PServerInfo(List<P2PServerInfo> p2PServerInfos) {
        if (CollectionUtil.isEmpty(p2PServerInfos)) {
            LogUtil.d(TAG, "getP2PServerInfo empty");
            return null;
        }
        EZP2PServerInfo[] infos = new EZP2PServerInfo[p2PServerInfos.size()];
        for (int i = 0; i < p2PServerInfos.size(); i++) {
            P2PServerInfo serverInfo = p2PServerInfos.get(i);
            EZP2PServerInfo ezp2PServerInfo = new EZP2PServerInfo();
            ezp2PServerInfo.szP2PServerIp = serverInfo.getIp();
            ezp2PServerInfo.iP2PServerPort = serverInfo.getPort();
            infos[i] = ezp2PServerInfo;
        }
        return infos;
    }

    /**
     * Passes isPrePlay false and play mode -1. Since -1 is neither 1 nor 2, channel number and
     * voice channel come from the camera.
     */
    public static InitParam getStreamInitParam(DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx, int streamType, int timeout) {
        return getStreamInitParam(deviceInfoEx, cameraInfoEx, streamType, timeout, false, -1);
    }

    /**
     * Moves rc in place so it lies inside mTotalRect, keeping its size when it fits; if rc is
     * wider or taller it becomes a copy of mTotalRect. Otherwise left and top are clamped first,
     * then right and bottom. Example: total (0,0,100,100) and rc (90,10,120,40) give size 30x30;
     * right 120 exceeds 100, so right becomes 100 and left 70, giving (70,10,100,40).
     */
    public static void judgeRect(Rect mTotalRect, Rect rc) {
        int totalWidth = mTotalRect.right - mTotalRect.left;
        int totalHeigth = mTotalRect.bottom - mTotalRect.top;
        int width = rc.right - rc.left;
        int heigth = rc.bottom - rc.top;
        if (width > totalWidth || heigth > totalHeigth) {
            rc.left = mTotalRect.left;
            rc.right = mTotalRect.right;
            rc.top = mTotalRect.top;
            rc.bottom = mTotalRect.bottom;
            return;
        }

        if (rc.left < mTotalRect.left) {
            rc.left = mTotalRect.left;
        }
        // Right and bottom are recomputed from the original width and height after left and top
        // move, so a clamp on one side does not shrink the rectangle.
        rc.right = rc.left + width;

        if (rc.top < mTotalRect.top) {
            rc.top = mTotalRect.top;
        }
        rc.bottom = rc.top + heigth;

        // Width is at most the total width here, so sliding back from the right edge cannot push
        // left past mTotalRect.left; the same holds vertically.
        if (rc.right > mTotalRect.right) {
            rc.right = mTotalRect.right;
            rc.left = rc.right - width;
        }
        if (rc.bottom > mTotalRect.bottom) {
            rc.bottom = mTotalRect.bottom;
            rc.top = rc.bottom - heigth;
        }
    }

    /**
     * Forwards playMode with isPrePlay false, so the SPS type is fixed at 9 and play modes 1 and 2
     * still switch channels to 65535.
     */
    public static InitParam getStreamInitParam(DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx, int streamType, int timeout, int playMode) {
        return getStreamInitParam(deviceInfoEx, cameraInfoEx, streamType, timeout, false, playMode);
    }
    /**
     * Returns null when either info object is null, the user is logged out, the device has no
     * local record, or the session ID is empty. In the missing-record case it first starts an
     * async remote load so a later call can succeed. Otherwise every step below fills the same
     * InitParam, and the debug override at the end can replace earlier choices.
     */
    public static InitParam getStreamInitParam(DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx, int streamType, int timeout, boolean isPrePlay, int play_mode) {
        if (deviceInfoEx == null || cameraInfoEx == null) {
            return null;
        }
        LogUtil.debugLog(TAG, deviceInfoEx.getDeviceID() + " getInitParam start" + "    isPrePlay:  " + isPrePlay);
        if (LocalInfo.getInstance().isLogout()) {
            return null;
        }
        LogUtil.debugLog(TAG, "device info load from database");
        // Only the local copy is used for this build; the remote request at 192 has a null
        // listener and just refreshes the store.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceInfoEx.getDeviceID(), DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) {
            LogUtil.debugLog(TAG, "device info in database");
            DeviceRepository.getDevice(deviceInfoEx.getDeviceID(), DeviceDataSource.ALL_FILTER).asyncRemote(null);
            return null;
        }
        AppManager appManager = AppManager.getInstance();
        StreamClientManager streamClientManager = StreamClientManager.getInstance();
        String sessionId = VideoGoNetSDK.getInstance().getSessionID();
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }
        // The grey config fetch blocks through get(). A failure is only printed and the build
        // continues, so later getBooleanConfig reads for proxy mode and the VTDU cache go ahead
        // regardless.
        try {
            // 刷一下灰度
            GrayConfigRepository.getGrayConfig(GrayConfigType.YIBING_PROXY, GrayConfigType.REVERSE_DIRECT, GrayConfigType.YIBING_FOR_UNENCRYPTED, GrayConfigType.NEW_YIBING_FOR_UNENCRYPTED, GrayConfigType.VTDU_CACHE, GrayConfigType.ANT_ARMY_BUSINESS_PROXY).get();
        } catch (VideoGoNetSDKException e) {
            e.printStackTrace();
        }
        // The token is checked on every build, before any stream parameters are filled.
        if (PlayerTokenHelper.getInstance().isStreamClientTokenExpired()) {
            LogUtil.debugLog(TAG, "Token has expired,will refresh");
            PlayerTokenHelper.getInstance().setToken(false);
        }
        InitParam initParam = new InitParam();
        // Transport selection. A forced-VTDU camera, an experience device, or a battery device
        // lacking both battery P2P supports takes the VTDU-only branch with inhibit 15 and
        // pre-operation 0.
        if (cameraInfoEx.isForceStreamTypeVtdu()
                || deviceInfoEx.isExperience()
                || (deviceInfo.getSupports().getSupportBatteryManage() == 1
                    && deviceInfo.getSupports().getSupportBatteryDeviceP2p() != 1
                    && deviceInfo.getSupports().getSupportBatteryNonPeroperateP2p() != 1)) {
            // 强制vtdu、体验模式或电池设备不支持P2P时只走vtdu
            initParam.iPreOpWhileStream = 0;
            initParam.iStreamInhibit = 15;
            LogUtil.debugLog(TAG, deviceInfoEx.getDeviceID() + " getStreamInitParam isForceStreamTypeVtdu");
        } else {
            // A battery device that supports only non-preoperate P2P gets pre-operation 1 and
            // inhibit 0. It is also marked pre-P2P disabled in PreRealPlayHelper.
            if (deviceInfo.getSupports().getSupportBatteryManage() == 1
                    && deviceInfo.getSupports().getSupportBatteryDeviceP2p() != 1
                    && deviceInfo.getSupports().getSupportBatteryNonPeroperateP2p() == 1) {
                initParam.iPreOpWhileStream = 1;
                initParam.iStreamInhibit = 0;
                // 电池设备取消预打洞
                PreRealPlayHelper.getInstance().setDisablePreP2PRealPlay(deviceInfoEx.getDeviceID(), true);
            } else {
                // All other devices set pre-operation 0 and choose the inhibit mask by stream
                // type.
                initParam.iPreOpWhileStream = 0;
                if (streamType == 0) {
                    // Live stream 点播直播流
                    PreRealPlayHelper preRealPlayHelper = PreRealPlayHelper.getInstance();
                    // For live streams the result of checkPreP2PRealPlay chooses inhibit 0 or 4.
                    // That result is also written to PreRealPlayHelper, so the device's disable
                    // flag follows the latest live build.
                    if (deviceInfoEx.checkPreP2PRealPlay(cameraInfoEx)) {
                        initParam.iStreamInhibit = 0;
                        // 取消预打洞禁用
                        preRealPlayHelper.setDisablePreP2PRealPlay(deviceInfoEx.getDeviceID(), false);
                    } else {
                        LogUtil.debugLog(TAG, deviceInfoEx.getDeviceID() + "/" + cameraInfoEx.getChannelNo() + " getStreamInitParam EZ_STREAM_DISABLE_P2P");
                        initParam.iStreamInhibit = 4;
                        // 设置预打洞禁用
                        preRealPlayHelper.setDisablePreP2PRealPlay(deviceInfoEx.getDeviceID(), true);
                    }
                    // Bit 8 is added unless the device or its capability reports reverse-direct
                    // support and NetworkUtil reports connection type 3. Example: inhibit 4
                    // becomes 12, and 0 becomes 8. When the bit is not added, the reverse-direct
                    // server is started only if it is not already running.
                    if ((deviceInfoEx.getSupportReverseDirect() != 1 && deviceInfo.getDeviceCapability().getNewDirectReverse() != 1)
                            || NetworkUtil.getConnectionType(LocalInfo.getInstance().getContext()) != 3) {
                        initParam.iStreamInhibit |= 8;
                        LogUtil.debugLog(TAG, deviceInfoEx.getDeviceID() + " getStreamInitParam EZ_STREAM_DISABLE_DIRECT_REVERSE");
                    } else if (!streamClientManager.isReverseDirectStarted()) {
                        streamClientManager.startServerOfReverseDirect();
                    }
                } else if (streamType == 2 || streamType == 3 || streamType == 8 || streamType == 9) {
                    // 设备不支持v3回放时禁用P2P
                    if (deviceInfo.getDeviceCapability().getV3Playback() != 1) {
                        // For stream types 2, 3, 8 and 9, inhibit is set to 4 only when V3
                        // playback is unsupported. Otherwise this method leaves it unassigned.
                        initParam.iStreamInhibit = 4;
                    }
                } else if (streamType == 6) {
                    // Stream type 6 always gets inhibit 4; any other non-live type gets 0.
                    initParam.iStreamInhibit = 4;
                } else {
                    initParam.iStreamInhibit = 0;
                }
            }

        }

        // A pre-play build takes the device's own SPS type; every other build uses 9.
        if (isPrePlay) {
            initParam.iP2PSPS = deviceInfoEx.getPrePlaySpsType();
        } else {
            initParam.iP2PSPS = 9;
        }
        // The timeout is scaled by 1000, e.g. 15 becomes 15000.
        initParam.iStreamTimeOut = timeout * 1000;
        initParam.szHardwareCode = LocalInfo.getInstance().getHardwareCode();
        initParam.iStreamSource = streamType;
        initParam.szDevIP = deviceInfoEx.getDeviceIP();
        initParam.szDevLocalIP = deviceInfoEx.getLocalDeviceIp();
        initParam.iDevCmdPort = deviceInfoEx.getCmdPort();
        initParam.iDevCmdLocalPort = deviceInfoEx.getLocalCmdPort();
        initParam.iDevStreamPort = deviceInfoEx.getStreamPort();
        initParam.iDevStreamLocalPort = deviceInfoEx.getLocalStreamPort();
        // Live streams use the camera's stream type; every other source is fixed at 1.
        initParam.iStreamType = streamType == 0 ? cameraInfoEx.getStreamType() : 1;
        // Play modes 1 and 2 set both channel number and voice channel to 65535. Any other mode,
        // including the -1 from the shorter overloads, uses the camera channel and voice channel
        // 0.
        if (play_mode == 1 || play_mode == 2) {
            initParam.iChannelNumber = 65535;
        } else {
            initParam.iChannelNumber = cameraInfoEx.getChannelNo();
        }
        initParam.szDevSerial = deviceInfoEx.getDeviceID();
        initParam.szChnlSerial = cameraInfoEx.getDeviceID();

        if (play_mode == 1 || play_mode == 2) {
            initParam.iVoiceChannelNumber = 65535;
        } else {
            initParam.iVoiceChannelNumber = 0;
        }
        initParam.szClientSession = sessionId;
        // When the device has no encrypt password, a fixed literal is used instead.
        initParam.szPermanetkey = deviceInfoEx.getEncryptPwd() == null ? "12345" : deviceInfoEx.getEncryptPwd();
        initParam.szCasServerIP = deviceInfoEx.getCasIp();
        initParam.iCasServerPort = deviceInfoEx.getCasPort();
        // The ticket token is filled only for stream types 3 and 9; other types leave it unset.
        if (streamType == 3 || streamType == 9) {
            initParam.szTicketToken = cameraInfoEx.getTicket();
        }
        initParam.szLid = OblatixLog.getLifecycleId();
        initParam.iShared = deviceInfoEx.isShared() ? 1 : 0;
        // Net modes below 12 set the small-stream flag: 11 gives 1, 12 gives 0.
        initParam.iSmallStream = (AppManager.getInstance().getNetMode() < 12 ? 1 : 0);
        SystemConfigInfo systemConfigInfo = null;
        // Synchronous fetch. On failure the config stays null, and each later use checks for that:
        // TTS may stay unset, STUN falls back, and the check interval becomes 180.
        try {
            systemConfigInfo = SystemConfigRepository.getSystemConfig().get();
        } catch (VideoGoNetSDKException e) {
            e.printStackTrace();
        }
        // For stream type 6 with QoS talk version 1, reads the DUAL_VIDEO object from the camera's
        // local ext info JSON. Any exception is caught, such as a missing local camera resource or
        // malformed JSON. In that case iQosTalkVersion is already set but the QoS address may not
        // be.
        if (streamType == 6) {
            DeviceSupport support = deviceInfo.getSupports();
            try {
                initParam.iQosTalkVersion = support.getSupportQosTalkVersion();
                if (initParam.iQosTalkVersion == 1) {
                    String extInfoJson = DeviceRepository.getCameraResources(cameraInfoEx.getDeviceID(), cameraInfoEx.getChannelNo()).local().getExtInfoJson();
                    JSONObject jsonObject = new JSONObject(extInfoJson);
                    JSONObject dualVideoObject = jsonObject.optJSONObject("DUAL_VIDEO");
                    if (dualVideoObject != null) {
                        String domain = dualVideoObject.optString("domain");
                        String external_ip = dualVideoObject.optString("externalIp");
                        // An empty or non-IP externalIp is replaced by resolving the domain
                        // through ConnectionDetector.
                        if (TextUtils.isEmpty(external_ip) || !CommonUtils.isIp(external_ip)) {
                            external_ip = ConnectionDetector.getInetAddress(domain, true);
                        }
                        int port = dualVideoObject.optInt("port");
                        // optString and optInt return empty and 0 for missing keys. The address is
                        // written only when the domain is non-empty and the port nonzero.
                        if (!TextUtils.isEmpty(domain) && port != 0) {
                            initParam.szQosTaklIP = external_ip;
                            initParam.iQosTakPort = port;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // New-talk devices take the new TTS address from system config. Other devices prefer their
        // own TTS domain and port, and fall back to the system config TTS when that domain is
        // empty.
        initParam.support_new_talk = (deviceInfoEx.getSupportNewTalk() == 1);
        DeviceTtsInfo ttsInfo = deviceInfo.getDeviceTtsInfo();
        if (initParam.support_new_talk) {
            if (systemConfigInfo != null) {
                initParam.szTtsIP = systemConfigInfo.getNewTTSAddr();
                initParam.iTtsPort = systemConfigInfo.getNewTTSPort();
            }
        } else {
            String ttsAddr = ttsInfo != null ? ttsInfo.getDomain() : "";
            int ttsPort = ttsInfo != null ? ttsInfo.getPort() : 0;
            if (!TextUtils.isEmpty(ttsAddr)) {
                initParam.szTtsIP = ttsAddr;
                initParam.iTtsPort = ttsPort;
            } else {
                if (systemConfigInfo != null) {
                    initParam.szTtsIP = systemConfigInfo.getTtsAddr();
                    initParam.iTtsPort = systemConfigInfo.getTtsPort();
                }
            }
        }

        // STUN address, port and check interval come from system config; without a config, the
        // interval defaults to 180.
        if (systemConfigInfo != null) {
            initParam.szStunIP = systemConfigInfo.getStun1Addr();
            initParam.iStunPort = systemConfigInfo.getStun1Port();
            initParam.iCheckInterval = systemConfigInfo.getP2pCheckInterval();
        } else {
            initParam.iCheckInterval = 3 * 60;
        }
        // If STUN is still empty, a fixed fallback host with port 6002 is used. That happens when
        // the config is null or gives an empty address.
        if (TextUtils.isEmpty(initParam.szStunIP)) {
            initParam.szStunIP = "203.0.113.10";
            initParam.iStunPort = 6002;
        }

        initParam.iClnType = com.videogo.constant.Constant.ANDROID_TYPE;
        // VTM info is refreshed before its fields are read, so a blocking refresh (older than 30
        // minutes) reaches this InitParam. An async refresh only helps later builds.
        refreshCameraVtmInfo(deviceInfoEx, cameraInfoEx);
        initParam.iVtmPort = cameraInfoEx.getVtmPort();
        initParam.szVtmIP = cameraInfoEx.getVtmIp();
        // The VTDU public key is used only for stream type 2, device VtmPbKey 1 and present camera
        // key info. At most 91 bytes are copied, e.g. a 120-byte key gives its first 91. This also
        // sets iLinkEncryptV2 to 1.
        if (streamType == 2 && deviceInfoEx.getVtmPbKey() == 1 && cameraInfoEx.getPublicKeyInfo() != null) {
            System.arraycopy(cameraInfoEx.getPublicKeyInfo().getDecodeKey(), 0, initParam.vtduServerPublicKey, 0, (cameraInfoEx.getPublicKeyInfo().getDecodeKey().length) <= 91 ? cameraInfoEx.getPublicKeyInfo().getDecodeKey().length : 91);
            initParam.vtduServerKeyVersion = cameraInfoEx.getPublicKeyInfo().getVersion();
            initParam.iLinkEncryptV2 = 1;
        }
        // The IPv6 flag follows whether the VTM IP just read is an IPv6 literal.
        initParam.iIPV6 = IPAddressUtil.isIPv6LiteralAddress(initParam.szVtmIP) ? 1 : 0;
        initParam.szExtensionParas = cameraInfoEx.getStreamBizUrl();
        // This proxy mode can still be forced to 0 by the debug override at the end.
        initParam.iNeedProxy = getProxyModeByDevice(deviceInfoEx, deviceInfo, cameraInfoEx);
        initParam.iSupportNAT34 = deviceInfoEx.getSupportNatPass();
        initParam.iChannelCount = deviceInfoEx.getSupportChannelNum();
        initParam.iInternetType = InternetUtils.getInternetType();

        // Starts at 3 or 2 from device capability; the block at 417 can lower it to 2.
        initParam.iP2PVersion = getP2PVersion(deviceInfo);
        initParam.szUserID = GlobalVariable.USER_ID.get();
        streamClientManager.setP2PNatType(1, appManager.getWifiMacAddress(), appManager.getNetType());
        // Starts as a one-element array whose entry is null. It is replaced only when the
        // version-3 path obtains a server list.
        initParam.p2pServerList = new EZP2PServerInfo[1];
        initParam.iDevSupportAsyn = deviceInfo.getSupports().getSupportSignalAsyn(); //设备是否支持异步

        initParam.iSupportPlayBackEndFlag = deviceInfo.getDeviceCapability().getDirectPlaybackEndFlag(); //设备是否支持回放结束标志

        // Locally stored key; it may be null and is then fetched remotely under the conditions
        // below.
        DeviceSecretKeyInfo p2PSecretKey = deviceInfo.getDeviceSecretKeyInfo();

        LogUtil.debugLog(TAG, "device info v3sec" + deviceInfo.getDeviceCapability().getV3Sec());
        // Remote fetch only when V3Sec is 1, the build is pre-play or live, no local key exists,
        // and the thread is not the main looper. The remote() call is synchronous, hence the
        // thread check. Exceptions are printed and the key stays null.
        if (deviceInfo.getDeviceCapability().getV3Sec() == 1 && (isPrePlay || streamType == 0) && p2PSecretKey == null && Looper.myLooper() != Looper.getMainLooper()) {
            // 远程获取 p2PSecretKey
            List<String> serialList = new ArrayList<>();
            serialList.add(deviceInfo.getDeviceSerial());
            try {
                Map<String, DeviceSecretKeyInfo> secretMap = DeviceSecretRepository.getSecretKeyInfo(serialList).remote();
                p2PSecretKey = secretMap.get(deviceInfo.getDeviceSerial());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The version is parsed with Integer.valueOf, so a non-numeric version throws and is
        // caught before the key is copied. Key bytes in the default charset are copied up to 32,
        // e.g. a 40-byte key gives its first 32.
        if (p2PSecretKey != null && deviceInfo.getDeviceCapability().getV3Sec() == 1) {
            try {
                LogUtil.debugLog(TAG, "device info p2p secret key info" + p2PSecretKey.getVersion());
                initParam.usP2PKeyVer = Integer.valueOf(p2PSecretKey.getVersion());
                byte[] temp = p2PSecretKey.getSecretKey().getBytes();
                System.arraycopy(temp, 0, initParam.szP2PLinkKey, 0, Math.min(temp.length, 32));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Version 3 needs both a successful setP2PConfigInfo and a non-empty server list. Failing
        // either drops the version to 2 and starts an async fetch so a later build can keep 3.
        // Example: V3 capability with no stored servers gives version 2, and the list keeps its
        // single null entry.
        if (initParam.iP2PVersion > 2) {
            boolean result = streamClientManager.setP2PConfigInfo();
            if (!result) {
                initParam.iP2PVersion = 2;
                SystemConfigRepository.getP2PConfigInfo().asyncRemote(null);
            } else {
                EZP2PServerInfo[] infos = getP2PServerInfo(deviceInfo.getP2PServerInfo());
                if (infos == null) {
                    initParam.iP2PVersion = 2;
                    //负反馈，尝试取一次
                    P2PInfoRepository.getP2PInfo(deviceInfoEx.getDeviceID()).asyncRemote(null);
                } else {
                    initParam.p2pServerList = infos;
                }
            }
        }
        // With the VTDU_CACHE flag on, the stored value is split on ':', e.g. "host:7001" gives
        // host and 7001. A missing or non-numeric port throws after the host is already written,
        // so the IP cache can be set without a port.
        if (GrayConfigType.VTDU_CACHE.getBooleanConfig()) {
            try {
                String vtdu = DevPwdUtil.getVtdu(deviceInfoEx.getDeviceID());
                if (!TextUtils.isEmpty(vtdu)) {
                    // 格式为 host:port
                    String[] split = vtdu.split(":");
                    initParam.szVtduIpCache = split[0];
                    initParam.iVtduPortCache = Integer.valueOf(split[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Debug override, active only when Config.LOGGING is set, keyed by device serial; an
        // absent or 0 entry changes nothing. Bit 0x10 forces proxy mode 0, and the low four bits
        // replace the whole inhibit mask. Example: 0x14 gives proxy 0 and inhibit 4. It runs last,
        // so it overrides every earlier choice.
        if (Config.LOGGING) {
            Map<String, Integer> debug_device_play_mode = GlobalVariable.DEBUG_DEVICE_PLAY_MODE.get();
            Integer play_mode_cur_device = debug_device_play_mode.get(deviceInfo.getDeviceSerial());
            if (play_mode_cur_device != null && play_mode_cur_device != 0) {
                if ((play_mode_cur_device & 0x10) == 0x10) {
                    initParam.iNeedProxy = 0;
                }
                initParam.iStreamInhibit = (play_mode_cur_device & 0xf);
            }
        }
        LogUtil.debugLog(TAG, deviceInfoEx.getDeviceID() + " getInitParam complete");
        return initParam;
    }

    /**
     * Same decision and order as getProxyModeByDevice, read from one IPlayDataInfo with no null
     * check. Example: with YIBING_PROXY on, an encrypted device gives 1 whatever the other flags
     * say.
     */
    public static int getProxyModeByPlayInfo(IPlayDataInfo playInfo) {
        if (playInfo.isForceStreamTypeVtdu() || playInfo.getSupportForbitAntArmy() == 1 || playInfo.getSupportBatteryManage() == 1) {
            return 0;
        } else {
            if (GrayConfigType.YIBING_PROXY.getBooleanConfig()) {
                if (playInfo.isEncrypt() == 1) {
                    return 1;
                } else if (GrayConfigType.YIBING_FOR_UNENCRYPTED.getBooleanConfig()) {
                    return 1;
                } else if (GrayConfigType.ANT_ARMY_BUSINESS_PROXY.getBooleanConfig()) {
                    return 2;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        }
    }

    /**
     * Same age rules as refreshVtmInfo, applied to a CameraInfoEx. A null or non-backup camera
     * does nothing. A null device does not stop the refresh; only a non-null experience device
     * skips it.
     */
    public static void refreshCameraVtmInfo(DeviceInfoEx deviceInfo, final CameraInfoEx cameraInfo) {
        if (deviceInfo != null && deviceInfo.isExperience()) {
            return;
        }

        if (cameraInfo != null && cameraInfo.getIsBackupVtm() == 1) {
            if (System.currentTimeMillis() - cameraInfo.getVtmRefreshTime() > 30 * 60 * 1000) { // 超过半个小时重新拉取vtm信息
                try {
                    // Blocking fetch; a null result is ignored and exceptions are only printed,
                    // keeping the old VTM info.
                    VTMInfo vtmInfo = PlayerDeviceRepository.getVTMInfo(cameraInfo.getDeviceID(), cameraInfo.getChannelNo()).remote();
                    if (vtmInfo != null) {
                        cameraInfo.setVTMInfo(vtmInfo);
                    }
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }
            } else if (System.currentTimeMillis() - cameraInfo.getVtmRefreshTime() > 10 * 60 * 1000) { // 超过10分钟异步更新vtm信息
                // The async result is written into the camera later and does not affect an
                // InitParam already built.
                PlayerDeviceRepository.getVTMInfo(cameraInfo.getDeviceID(), cameraInfo.getChannelNo()).asyncRemote(new AsyncListener<VTMInfo, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(VTMInfo data, From from) {
                        if (data != null) {
                            cameraInfo.setVTMInfo(data);
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns 3 when the V3 or V3Sec capability is 1, otherwise 2. A null device, or a null
     * getEzDeviceCapability(), gives 2 immediately.
     */
    public static int getP2PVersion(DeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getEzDeviceCapability() == null) {
            return 2;
        }

        if (deviceInfo.getDeviceCapability().getV3() == 1 || deviceInfo.getDeviceCapability().getV3Sec() == 1) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Builds InitParam from IPlayDataInfo in the same order as the DeviceInfoEx builder, with
     * these differences. The VTDU-only check uses two battery conditions, and pre-operation is
     * never assigned. The SPS type always comes from the device, the channel always from the
     * camera, and the voice channel is 0. The secret key is only read locally, and VTM refresh
     * goes through refreshVtmInfo.
     */
    public static InitParam getStreamInitParam(final IPlayDataInfo deviceInfo, IPlayDataInfo cameraInfo, int streamType, int timeout) {
        if (deviceInfo == null || cameraInfo == null) {
            return null;
        }
        LogUtil.debugLog(TAG, deviceInfo.getPlayDeviceSerial() + " getInitParam start");
        if (LocalInfo.getInstance().isLogout()) {
            return null;
        }
        LogUtil.debugLog(TAG, "device info load from database");
        // Only the local record is used; when it is missing, the async load at 533 fills the store
        // and this call returns null.
        DeviceInfo device = DeviceRepository.getDevice(deviceInfo.getPlayDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
        if (device == null) {
            LogUtil.debugLog(TAG, "device info in database");
            DeviceRepository.getDevice(deviceInfo.getPlayDeviceSerial(), DeviceDataSource.ALL_FILTER).asyncRemote(null);
            return null;
        }
        AppManager appManager = AppManager.getInstance();
        StreamClientManager streamClientManager = StreamClientManager.getInstance();
        String sessionId = VideoGoNetSDK.getInstance().getSessionID();
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }
        // Blocking grey config refresh; failures are printed and building continues.
        try {
            // 刷一下灰度
            GrayConfigRepository.getGrayConfig(GrayConfigType.YIBING_PROXY, GrayConfigType.REVERSE_DIRECT, GrayConfigType.YIBING_FOR_UNENCRYPTED,GrayConfigType.NEW_YIBING_FOR_UNENCRYPTED, GrayConfigType.VTDU_CACHE,GrayConfigType.ANT_ARMY_BUSINESS_PROXY).get();
        } catch (VideoGoNetSDKException e) {
            e.printStackTrace();
        }
        if (PlayerTokenHelper.getInstance().isStreamClientTokenExpired()) {
            LogUtil.debugLog(TAG, "Token has expired,will refresh");
            PlayerTokenHelper.getInstance().setToken(false);
        }
        InitParam initParam = new InitParam();

        // Battery devices without battery-device P2P always take the VTDU-only branch here with
        // inhibit 15, whatever their non-preoperate P2P support.
        if (cameraInfo.isForceStreamTypeVtdu()
                || deviceInfo.isExperience()
                || (device.getSupports().getSupportBatteryManage() == 1
                    && device.getSupports().getSupportBatteryDeviceP2p() != 1)) {
            // 强制vtdu、体验模式或电池设备不支持P2P时只走vtdu
            initParam.iStreamInhibit = 15;
            LogUtil.debugLog(TAG, deviceInfo.getPlayDeviceSerial() + " getStreamInitParam isForceStreamTypeVtdu");
        } else {
            if (streamType == 0) {
                // Live stream 点播直播流
                PreRealPlayHelper preRealPlayHelper = PreRealPlayHelper.getInstance();
                // The pre-P2P check chooses inhibit 0 or 4, and the choice is mirrored into
                // PreRealPlayHelper for this serial.
                if (deviceInfo.checkPreP2PRealPlay()) {
                    initParam.iStreamInhibit = 0;
                    // 取消预打洞禁用
                    preRealPlayHelper.setDisablePreP2PRealPlay(deviceInfo.getPlayDeviceSerial(), false);
                } else {
                    LogUtil.debugLog(TAG, deviceInfo.getPlayDeviceSerial() + "/" + cameraInfo.getPlayChannelNo() + " getStreamInitParam EZ_STREAM_DISABLE_P2P");
                    initParam.iStreamInhibit = 4;
                    // 设置预打洞禁用
                    preRealPlayHelper.setDisablePreP2PRealPlay(deviceInfo.getPlayDeviceSerial(), true);
                }
                // Same reverse-direct rule as the other builder: bit 8 unless reverse-direct is
                // supported and the connection type is 3. Example: 4 becomes 12.
                if ((deviceInfo.getSupportReverseDirect() != 1 && device.getDeviceCapability().getNewDirectReverse() != 1) || NetworkUtil.getConnectionType(LocalInfo.getInstance().getContext()) != 3) {
                    initParam.iStreamInhibit |= 8;
                    LogUtil.debugLog(TAG, deviceInfo.getPlayDeviceSerial() + " getStreamInitParam EZ_STREAM_DISABLE_DIRECT_REVERSE");
                } else if (!streamClientManager.isReverseDirectStarted()) {
                    streamClientManager.startServerOfReverseDirect();
                }
            } else if (streamType == 2 || streamType == 3 || streamType == 8 || streamType == 9) {
                // 设备不支持v3回放时禁用P2P
                if (device.getDeviceCapability().getV3Playback() != 1) {
                    // Inhibit 4 only when V3 playback is unsupported; otherwise it is left
                    // unassigned here.
                    initParam.iStreamInhibit = 4;
                }
            } else if (streamType == 6) {
                // Stream type 6 gets 4, and any unlisted type gets 0.
                initParam.iStreamInhibit = 4;
            } else {
                initParam.iStreamInhibit = 0;
            }
        }

        // The device's pre-play SPS type is used for every build, not only pre-play ones.
        initParam.iP2PSPS = deviceInfo.getPrePlaySpsType();
        initParam.iStreamTimeOut = timeout * 1000;
        initParam.szHardwareCode = LocalInfo.getInstance().getHardwareCode();
        initParam.iStreamSource = streamType;
        initParam.szDevIP = deviceInfo.getDeviceIP();
        initParam.szDevLocalIP = deviceInfo.getLocalDeviceIp();
        initParam.iDevCmdPort = deviceInfo.getCmdPort();
        initParam.iDevCmdLocalPort = deviceInfo.getLocalCmdPort();
        initParam.iDevStreamPort = deviceInfo.getStreamPort();
        initParam.iDevStreamLocalPort = deviceInfo.getLocalStreamPort();
        // Live streams take the camera's stream type; other sources use 1.
        initParam.iStreamType = streamType == 0 ? cameraInfo.getStreamType() : 1;
        initParam.iChannelNumber = cameraInfo.getPlayChannelNo();
        initParam.szDevSerial = deviceInfo.getPlayDeviceSerial();
        // The channel serial comes from getChnlSerial, not from the camera's device serial.
        initParam.szChnlSerial = cameraInfo.getChnlSerial();
        initParam.iVoiceChannelNumber = 0;
        initParam.szClientSession = sessionId;
        initParam.szPermanetkey = deviceInfo.getEncryptPwd() == null ? "12345" : deviceInfo.getEncryptPwd();
        initParam.szCasServerIP = deviceInfo.getCasIp();
        initParam.iCasServerPort = deviceInfo.getCasPort();
        if (streamType == 3 || streamType == 9) {
            // The ticket is copied only for types 3 and 9 and only when non-null.
            if (cameraInfo.getTicket() != null)
                initParam.szTicketToken = cameraInfo.getTicket();
        }
        initParam.szLid = OblatixLog.getLifecycleId();
        initParam.iShared = deviceInfo.isShare() ? 1 : 0;
        initParam.iSmallStream = (AppManager.getInstance().getNetMode() < 12 ? 1 : 0);
        SystemConfigInfo systemConfigInfo = null;
        try {
            // A failed fetch leaves the config null; later steps then use their fallbacks.
            systemConfigInfo = SystemConfigRepository.getSystemConfig().get();
        } catch (VideoGoNetSDKException e) {
            e.printStackTrace();
        }
        // Same DUAL_VIDEO lookup as the other builder, keyed by the camera's serial and channel.
        // Any exception leaves the QoS address unset.
        if (streamType == 6) {
            DeviceSupport support = device.getSupports();
            try {
                initParam.iQosTalkVersion = support.getSupportQosTalkVersion();
                if (initParam.iQosTalkVersion == 1) {
                    String extInfoJson = DeviceRepository.getCameraResources(cameraInfo.getPlayDeviceSerial(), cameraInfo.getPlayChannelNo()).local().getExtInfoJson();
                    JSONObject jsonObject = new JSONObject(extInfoJson);
                    JSONObject dualVideoObject = jsonObject.optJSONObject("DUAL_VIDEO");
                    if (dualVideoObject != null) {
                        String domain = dualVideoObject.optString("domain");
                        String external_ip = dualVideoObject.optString("externalIp");
                        if (TextUtils.isEmpty(external_ip) || !CommonUtils.isIp(external_ip)) {
                            external_ip = ConnectionDetector.getInetAddress(domain, true);
                        }
                        int port = dualVideoObject.optInt("port");
                        if (!TextUtils.isEmpty(domain) && port != 0) {
                            initParam.szQosTaklIP = external_ip;
                            initParam.iQosTakPort = port;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // New-talk devices use the system config's new TTS; others use the device TTS domain or
        // fall back to the system config TTS.
        initParam.support_new_talk = (deviceInfo.getSupportNewTalk() == 1);
        DeviceTtsInfo ttsInfo = device.getDeviceTtsInfo();
        if (initParam.support_new_talk) {
            if (systemConfigInfo != null) {
                initParam.szTtsIP = systemConfigInfo.getNewTTSAddr();
                initParam.iTtsPort = systemConfigInfo.getNewTTSPort();
            }
        } else {
            String ttsAddr = ttsInfo != null ? ttsInfo.getDomain() : "";
            int ttsPort = ttsInfo != null ? ttsInfo.getPort() : 0;
            if (!TextUtils.isEmpty(ttsAddr)) {
                initParam.szTtsIP = ttsAddr;
                initParam.iTtsPort = ttsPort;
            } else {
                if (systemConfigInfo != null) {
                    initParam.szTtsIP = systemConfigInfo.getTtsAddr();
                    initParam.iTtsPort = systemConfigInfo.getTtsPort();
                }
            }
        }
        // Without a system config, the check interval is 180 and STUN is filled by the fallback
        // below.
        if (systemConfigInfo != null) {
            initParam.szStunIP = systemConfigInfo.getStun1Addr();
            initParam.iStunPort = systemConfigInfo.getStun1Port();
            initParam.iCheckInterval = systemConfigInfo.getP2pCheckInterval();
        } else {
            initParam.iCheckInterval = 3 * 60;
        }
        // An empty STUN address falls back to the fixed host and port 6002.
        if (TextUtils.isEmpty(initParam.szStunIP)) {
            initParam.szStunIP = "203.0.113.10";
            initParam.iStunPort = 6002;
        }

        initParam.iClnType = com.videogo.constant.Constant.ANDROID_TYPE;
        // Only a refresh older than 30 minutes blocks and updates the VTM fields read next; a
        // 10–30 minute refresh completes later.
        refreshVtmInfo(cameraInfo);
        initParam.iVtmPort = cameraInfo.getVtmPort();
        initParam.szVtmIP = cameraInfo.getVtmIp();
        // The key is copied only for stream type 2, capped at 91 bytes, and turns on
        // iLinkEncryptV2.
        if (streamType == 2 && deviceInfo.getVtmPbKey() == 1 && cameraInfo.getDecodeKey() != null) {
            System.arraycopy(cameraInfo.getDecodeKey(), 0, initParam.vtduServerPublicKey, 0, cameraInfo.getDecodeKey().length <= 91 ? cameraInfo.getDecodeKey().length : 91);
            initParam.vtduServerKeyVersion = cameraInfo.getPublicKeyVersion();
            initParam.iLinkEncryptV2 = 1;
        }
        initParam.iIPV6 = IPAddressUtil.isIPv6LiteralAddress(initParam.szVtmIP) ? 1 : 0;
        initParam.szExtensionParas = cameraInfo.getStreamBizUrl();
        // The debug override at the end can still force this to 0.
        initParam.iNeedProxy = getProxyModeByPlayInfo(deviceInfo);
        initParam.iSupportNAT34 = deviceInfo.getSupportNatPass();
        initParam.iChannelCount = deviceInfo.getSupportChannelNum();
        initParam.iInternetType = InternetUtils.getInternetType();   //自动获取

        // The capability-based version, later lowered to 2 if config or server list is missing.
        initParam.iP2PVersion = getP2PVersion(device);
        initParam.szUserID = GlobalVariable.USER_ID.get();
        streamClientManager.setP2PNatType(1, appManager.getWifiMacAddress(), appManager.getNetType());
        // One null entry until a version-3 server list replaces it.
        initParam.p2pServerList = new EZP2PServerInfo[1];
        initParam.iDevSupportAsyn = device.getSupports().getSupportSignalAsyn(); //设备是否支持异步

        initParam.iSupportPlayBackEndFlag = device.getDeviceCapability().getDirectPlaybackEndFlag(); //设备是否支持回放结束标志

        // Only the stored key is used here. A V3Sec device without one gets no link key in this
        // build.
        DeviceSecretKeyInfo p2PSecretKey = device.getDeviceSecretKeyInfo();

        LogUtil.debugLog(TAG, "device info v3sec" + device.getDeviceCapability().getV3Sec());

        // A non-numeric version throws before the copy; the key copy is capped at 32 bytes.
        if (p2PSecretKey != null && device.getDeviceCapability().getV3Sec() == 1) {
            try {
                LogUtil.debugLog(TAG, "device info p2p secret key info" + p2PSecretKey.getVersion());
                initParam.usP2PKeyVer = Integer.valueOf(p2PSecretKey.getVersion());
                byte[] temp = p2PSecretKey.getSecretKey().getBytes();
                System.arraycopy(temp, 0, initParam.szP2PLinkKey, 0, Math.min(temp.length, 32));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Either failure drops the version to 2 and starts an async fetch for later builds.
        if (initParam.iP2PVersion > 2) {
            boolean result = streamClientManager.setP2PConfigInfo();
            if (!result) {
                initParam.iP2PVersion = 2;
                SystemConfigRepository.getP2PConfigInfo().asyncRemote(null);
            } else {
                EZP2PServerInfo[] infos = getP2PServerInfo(device.getP2PServerInfo());

                if (infos == null) {
                    initParam.iP2PVersion = 2;
                    //负反馈，尝试取一次
                    P2PInfoRepository.getP2PInfo(deviceInfo.getPlayDeviceSerial()).asyncRemote(null);
                } else {
                    initParam.p2pServerList = infos;
                }
            }
        }
        // A value like "host:7001" splits into IP and port. A missing port throws after the IP is
        // stored, so the IP cache may be set alone.
        if (GrayConfigType.VTDU_CACHE.getBooleanConfig()) {
            try {
                String vtdu = DevPwdUtil.getVtdu(deviceInfo.getPlayDeviceSerial());
                if (!TextUtils.isEmpty(vtdu)) {
                    // 格式为 host:port
                    String[] split = vtdu.split(":");
                    initParam.szVtduIpCache = split[0];
                    initParam.iVtduPortCache = Integer.valueOf(split[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs last when logging is on: bit 0x10 zeroes proxy mode and the low four bits replace
        // the inhibit mask; 0x14 gives proxy 0 and inhibit 4.
        if (Config.LOGGING) {
            Map<String, Integer> debug_device_play_mode = GlobalVariable.DEBUG_DEVICE_PLAY_MODE.get();
            Integer play_mode_cur_device = debug_device_play_mode.get(device.getDeviceSerial());
            if (play_mode_cur_device != null && play_mode_cur_device != 0) {
                if ((play_mode_cur_device & 0x10) == 0x10) {
                    initParam.iNeedProxy = 0;
                }
                initParam.iStreamInhibit = (play_mode_cur_device & 0xf);
            }
        }
        LogUtil.debugLog(TAG, deviceInfo.getPlayDeviceSerial() + " getInitParam complete");
        return initParam;
    }

    /**
     * Maps one play-type code set to another: 0→5, 1→6, 2→1, 3→4, 6→7. Any other input, including
     * 4 and 5, gives 0.
     */
    public static int covertRealPlayType(int playType) {
        switch (playType) {
            case 0:
                return 5;
            case 1:
                return 6;
            case 2:
                return 1;
            case 3:
                return 4;
            case 6:
                return 7;
            default:
                return 0;
        }
    }

    /**
     * Gives a display label for connection types 1 to 9. Any other value, such as the 0 that
     * covertRealPlayType returns for unmapped input, gives "未知".
     */
    public static String getRealPlayType(int playType) {
        switch (playType) {
            case 1:
                return "内网直连";
            case 2:
                return "普通P2P";
            case 3:
                return "RTSP转发";
            case 4:
                return "外网直连";
            case 5:
                return "私有流媒体";
            case 6:
                return "预打洞P2P";
            case 7:
                return "反向直连";
            case 8:
                return "NET内网直连";
            case 9:
                return "NET外网直连";
            default:
                return "未知";
        }
    }

    /**
     * 云台指令转换为CAS指令
     */
    public static String getCasCommand(int command) {
        // Maps each listed PTZ, preset and action constant to its CAS command name; unmatched
        // values give an empty string.
        switch (command) {
            case PlayerConstants.PTZ_UP:
                return "UP";
            case PlayerConstants.PTZ_DOWN:
                return "DOWN";
            case PlayerConstants.PTZ_LEFT:
                return "LEFT";
            case PlayerConstants.PTZ_RIGHT:
                return "RIGHT";
            case PlayerConstants.PTZ_ZOOM_IN:
                return "ZOOMIN";
            case PlayerConstants.PTZ_ZOOM_OUT:
                return "ZOOMOUT";
            case PlayerConstants.PRESET_SET:
                return "SET_PRESET";
            case PlayerConstants.PRESET_CLEAN:
                return "CLE_PRESET";
            case PlayerConstants.PRESET_GOTO:
                return "GOTO_PRESET";
            case PlayerConstants.ACTION_START:
                return "START";
            case PlayerConstants.ACTION_STOP:
                return "STOP";
            case PlayerConstants.ACTION_CENTER:
                return "CENTER";
            default:
                return "";
        }
    }

    /**
     * 本地局域网时指令转换
     */
    public static int getLanCommand(int command) {
        // Returns -1 for unmatched commands, including ACTION_CENTER, which has a CAS name but no
        // LAN code here.
        switch (command) {
            case PlayerConstants.PTZ_UP:
                return 21;
            case PlayerConstants.PTZ_DOWN:
                return 22;
            case PlayerConstants.PTZ_LEFT:
                return 23;
            case PlayerConstants.PTZ_RIGHT:
                return 24;
            case PlayerConstants.PTZ_ZOOM_IN:
                return 11;
            case PlayerConstants.PTZ_ZOOM_OUT:
                return 12;
            case PlayerConstants.PRESET_SET:
                return 8;
            case PlayerConstants.PRESET_CLEAN:
                return 9;
            case PlayerConstants.PRESET_GOTO:
                return 39;
            case PlayerConstants.ACTION_START:
                return 0;
            case PlayerConstants.ACTION_STOP:
                return 1;
            default:
                return -1;
        }
    }
}
