/*
 * Keeps one shared object per device serial in a static cache, refreshed with the newest cloud
 * record on each getInstance call, so player state such as passwords, pre-connection flags and the
 * LAN login outlives list refreshes. Most getters read the cloud record first and fall back to the
 * LanDeviceInfo entry or to the plain DeviceInfo fields when there is none; without either they
 * return null or 0. LAN playback logs in through the device SDK with loginDevice, which reuses an
 * open login id. loginPlayDevice and logoutPlayDevice count the players that hold that login, so
 * it closes only when the last one leaves.
 */
package com.videogo.device;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.neutral.netsdk.HCNetSDK;
import com.neutral.netsdk.NET_DVR_DEVICEINFO_V30;
import com.videogo.camera.CameraInfoEx;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.HCNetSDKException;
import com.videogo.model.v3.configuration.SystemConfigInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceConnectionInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.model.v3.device.DeviceSupport;
import com.videogo.player.StreamClientManager;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The play-side view of a device: its cloud record (DeviceInfo of v3) or, for a device found on
 * the local network, its LAN entry, together with the state the players keep for it (passwords,
 * pre-connection, the LAN login and the players that use it). One instance is kept per device
 * serial, so every screen sees the same state.
 */
public class DeviceInfoEx extends DeviceInfo implements Comparable<DeviceInfoEx> {

    /**
     * Log tag for the failures that checkPreP2PRealPlay and checkLoginDevice swallow.
     */
    private static final String TAG = "DeviceInfoEx";

    /**
     * LAN logins use this user unless a login name was entered for the LAN device.
     */
    private static final String DEFAULT_LOGIN_NAME = "admin";

    /**
     * Maps device serial to its single instance; entries leave only through clearCache. Lookups by
     * getCached read it without a lock, while getInstance locks on it to create entries.
     */
    private static final Map<String, DeviceInfoEx> CACHE = new ConcurrentHashMap<>();

    /**
     * Cloud record of the device; it stays null for a device known only from the LAN registry,
     * which is what switches the getters to their fallbacks.
     */
    private com.videogo.model.v3.device.DeviceInfo deviceInfo;
    /**
     * LAN entry of the device; when set, loginDevice takes the password from LanDevicePwdManage
     * and reports each new login to the LAN registry.
     */
    private LanDeviceInfo landevice;
    private DeviceAbility deviceAbility;

    /**
     * Verification code entered in this session; while null, getPassword reads the saved one
     * instead.
     */
    private String password;
    private String localSafeModePasswd;
    /**
     * Returned by getCloudSafeModePasswd only when its twice-MD5 matches the text the caller
     * passes in.
     */
    private String cloudSafeModePasswd;
    private String imagePwd;
    private boolean decryptPassword;

    /**
     * -1 means no open SDK login; loginDevice returns any non-negative value as is instead of
     * logging in again.
     */
    private int loginID = -1;
    /**
     * Starts true, so a device that was never tried reads as reachable until a login fails.
     */
    private boolean lastLoginStatus = true;
    /**
     * True when the open login went to the local address, false when it went to the public one.
     */
    private boolean loginLocalIp;
    /**
     * Players holding the LAN login. Because it is a set, a player added twice is counted once and
     * one logout removes it.
     */
    private final Set<Object> playLoginUsers = new HashSet<>();

    private int prePlaySpsType;
    private int preP2PDisConnectedCount;
    private boolean preRealPlayed;
    private boolean p2pPreConnected;
    private int realPlayType;
    private boolean rtspTransmit;
    private int supportNatPass;
    private int vtmPbKey;
    private String recordFileKey;
    /**
     * Devices never given a sort value get the largest int, so they order after every device that
     * was given one.
     */
    private int sort = Integer.MAX_VALUE;

    public DeviceInfoEx() {
    }

    /**
     * The instance of the device, created on first use and given the latest record each time.
     */
    public static DeviceInfoEx getInstance(com.videogo.model.v3.device.DeviceInfo deviceInfo) {
        // Without a serial there is no cache key, so no instance is made.
        if (deviceInfo == null || deviceInfo.getDeviceSerial() == null) {
            return null;
        }
        // Lookup and insert run under one lock, so two threads asking for the same new serial
        // cannot create two instances.
        synchronized (CACHE) {
            DeviceInfoEx deviceInfoEx = CACHE.get(deviceInfo.getDeviceSerial());
            if (deviceInfoEx == null) {
                deviceInfoEx = new DeviceInfoEx();
                CACHE.put(deviceInfo.getDeviceSerial(), deviceInfoEx);
            }
            // The record is replaced on every call, including on a cache hit, so the latest list
            // refresh wins while the player state on the instance is kept.
            deviceInfoEx.setDeviceInfo(deviceInfo);
            return deviceInfoEx;
        }
    }

    /**
     * The instance kept for the serial, or null.
     */
    static DeviceInfoEx getCached(String deviceSerial) {
        // A ConcurrentHashMap throws on a null key, so null is answered here without touching the
        // map.
        return deviceSerial == null ? null : CACHE.get(deviceSerial);
    }

    static List<DeviceInfoEx> getAllCached() {
        // A copy, so callers can loop over it while other threads add devices.
        return new ArrayList<>(CACHE.values());
    }

    public static void clearCache() {
        // Open LAN logins are not closed here. DeviceManager.logoutAllDevice finds devices through
        // this cache, so it has to run before the cache is cleared to reach them.
        CACHE.clear();
    }

    public com.videogo.model.v3.device.DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(com.videogo.model.v3.device.DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public LanDeviceInfo getLandevice() {
        return landevice;
    }

    public void setLandevice(LanDeviceInfo landevice) {
        this.landevice = landevice;
    }

    public DeviceAbility getDeviceAbility() {
        return deviceAbility;
    }

    public void setDeviceAbility(DeviceAbility deviceAbility) {
        this.deviceAbility = deviceAbility;
    }

    @Override
    public String getDeviceID() {
        // These getters prefer the cloud record and use the values set on DeviceInfo only for
        // devices without one.
        return deviceInfo != null ? deviceInfo.getDeviceSerial() : super.getDeviceID();
    }

    @Override
    public String getDeviceName() {
        return deviceInfo != null ? deviceInfo.getName() : super.getDeviceName();
    }

    @Override
    public String getModel() {
        return deviceInfo != null ? deviceInfo.getDeviceType() : super.getModel();
    }

    @Override
    public String getVersion() {
        return deviceInfo != null ? deviceInfo.getVersion() : super.getVersion();
    }

    @Override
    public void setDeviceStatus(int deviceStatus) {
        // Writes both copies, so getDeviceStatus and the cloud record's status agree.
        super.setDeviceStatus(deviceStatus);
        if (deviceInfo != null) {
            deviceInfo.setStatus(deviceStatus);
        }
    }

    public boolean isOnline() {
        // Without a cloud record, only status 1 counts as online.
        return deviceInfo != null ? deviceInfo.isOnline() : getDeviceStatus() == 1;
    }

    @Override
    public String getDevicePreUrl() {
        return deviceInfo != null ? deviceInfo.getDevicePicPrefix() : super.getDevicePreUrl();
    }

    public DeviceModel getEnumModel() {
        return deviceInfo != null ? deviceInfo.getEnumModel() : DeviceModel.getDeviceModel(getModel());
    }

    public Drawable getDrawable1() {
        return DevicePicManager.getInstance().getDrawable1(getModel(), getDevicePreUrl(), getEnumModel());
    }

    public boolean isShared() {
        return deviceInfo != null && deviceInfo.isShare();
    }

    public boolean isExperience() {
        return deviceInfo != null && deviceInfo.isExperience();
    }

    public boolean hasUpgrade() {
        return deviceInfo != null && deviceInfo.hasUpgrade();
    }

    public boolean isDefenceOn() {
        return deviceInfo != null && deviceInfo.isDefenceOn();
    }

    /**
     * Stores the new defence (arming) state on the device's status.
     */
    public void setDefence(int defence) {
        // Without a cloud record there is nowhere to keep the defence state, so the call does
        // nothing.
        if (deviceInfo == null) {
            return;
        }
        // A status object tagged with the device's serial is created when absent, so the first
        // defence change is not lost.
        if (deviceInfo.getStatusInfo() == null) {
            DeviceStatusInfo statusInfo = new DeviceStatusInfo();
            statusInfo.setDeviceSerial(deviceInfo.getDeviceSerial());
            deviceInfo.setStatusInfo(statusInfo);
        }
        deviceInfo.getStatusInfo().setGlobalStatus(defence);
    }

    /**
     * Takes the defence state the group's mode gives this device (for the given schedule type).
     */
    public void setDefenceByGroup(int defenceScheduleType, int defence) {
        setDefence(defence);
    }

    public boolean isIpcDevice() {
        // Cloud devices are judged by their category, LAN-only ones by the category of the model
        // matched from their model name.
        return deviceInfo != null ? deviceInfo.getYsDeviceCategory() == YSDeviceCategory.IPC : getEnumModel().isCamera();
    }

    public String getCasIp() {
        return deviceInfo != null ? deviceInfo.getRawCasIp() : null;
    }

    public int getCasPort() {
        return deviceInfo != null ? deviceInfo.getCasPort() : 0;
    }

    /**
     * Null without a cloud record, which makes every connection getter below return null or 0.
     */
    private DeviceConnectionInfo connection() {
        return deviceInfo != null ? deviceInfo.getConnectionInfo() : null;
    }

    public String getDeviceIP() {
        DeviceConnectionInfo info = connection();
        return info != null ? info.getNetIp() : null;
    }

    public int getCmdPort() {
        DeviceConnectionInfo info = connection();
        return info != null ? info.getNetCmdPort() : 0;
    }

    public int getStreamPort() {
        DeviceConnectionInfo info = connection();
        return info != null ? info.getNetStreamPort() : 0;
    }

    /**
     * Once a cloud record has connection info, its local IP is returned even if empty; the LAN
     * entry's address is used only when there is no such info.
     */
    public String getLocalDeviceIp() {
        DeviceConnectionInfo info = connection();
        if (info != null) {
            return info.getLocalIp();
        }
        return landevice != null ? landevice.getSzIPv4Address() : null;
    }

    public int getLocalCmdPort() {
        DeviceConnectionInfo info = connection();
        if (info != null) {
            return info.getLocalCmdPort();
        }
        return landevice != null ? landevice.getDwPort() : 0;
    }

    public int getLocalStreamPort() {
        DeviceConnectionInfo info = connection();
        return info != null ? info.getLocalStreamPort() : 0;
    }

    public int getNetType() {
        DeviceConnectionInfo info = connection();
        return info != null ? info.getNetType() : 0;
    }

    public String getEncryptPwd() {
        return deviceInfo != null && deviceInfo.getStatusInfo() != null ? deviceInfo.getStatusInfo().getEncryptPwd() : null;
    }

    public int getIsEncrypt() {
        return deviceInfo != null && deviceInfo.getStatusInfo() != null ? deviceInfo.getStatusInfo().getIsEncrypt() : 0;
    }

    public int getIcrStatus() {
        return deviceInfo != null && deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getOptionals() != null
                ? deviceInfo.getStatusInfo().getOptionals().getIcrStatus() : 0;
    }

    private DeviceSupport supports() {
        return deviceInfo != null ? deviceInfo.getSupports() : null;
    }

    public int getSupportChannelNum() {
        // For a LAN-only device the analog and IP channel counts are added, e.g. 4 analog and 8 IP
        // channels give 12.
        return deviceInfo != null ? deviceInfo.getChannelNumber() : (landevice != null ? landevice.getByChanNum() + landevice.getByIPChanNum() : 0);
    }

    /**
     * Each support flag reads 0 when the cloud record or its supports block is missing.
     */
    public int getSupportCapture() {
        return supports() != null ? supports().getSupportCapture() : 0;
    }

    public int getSupportChangeSafePasswd() {
        return supports() != null ? supports().getSupportChangeSafePasswd() : 0;
    }

    public int getSupportCloud() {
        return supports() != null ? supports().getSupportCloud() : 0;
    }

    public int getSupportCloudVersion() {
        return supports() != null ? supports().getSupportCloudVersion() : 0;
    }

    public int getSupportDefence() {
        return supports() != null ? supports().getSupportDefence() : 0;
    }

    public int getSupportFecCeilingCorrectType() {
        return supports() != null ? supports().getSupportFecCeilingCorrectType() : 0;
    }

    public int getSupportFecWallCorrectType() {
        return supports() != null ? supports().getSupportFecWallCorrectType() : 0;
    }

    public int getSupportFisheyeMode() {
        return supports() != null ? supports().getSupportFisheyeMode() : 0;
    }

    public int getSupportForbitAntArmy() {
        return supports() != null ? supports().getSupportForbitAntArmy() : 0;
    }

    public int getSupportNewTalk() {
        return supports() != null ? supports().getSupportNewTalk() : 0;
    }

    public int getSupportPreP2P() {
        return supports() != null ? supports().getSupportPreP2P() : 0;
    }

    public int getSupportProtectionMode() {
        return supports() != null ? supports().getSupportProtectionMode() : 0;
    }

    public int getSupportRelatedDevice() {
        return supports() != null ? supports().getSupportRelatedDevice() : 0;
    }

    public int getSupportRelatedStorage() {
        return supports() != null ? supports().getSupportRelatedStorage() : 0;
    }

    public String getSupportResolution() {
        return supports() != null ? supports().getSupportResolution() : null;
    }

    public int getSupportReverseDirect() {
        return supports() != null ? supports().getSupportReverseDirect() : 0;
    }

    public int getSupportNatPass() {
        return supportNatPass;
    }

    public int getVtmPbKey() {
        return vtmPbKey;
    }

    public String getRecordFileKey() {
        return recordFileKey;
    }

    public boolean isRtspTransmit() {
        return rtspTransmit;
    }

    /**
     * The verification code of the device: the one entered in this session, else the saved one.
     */
    public String getPassword() {
        // Example: with no code entered this session and serial set, the code saved for that
        // serial is read, passing the device's change-safe-password support flag along.
        if (password == null && getDeviceID() != null) {
            return DevPwdUtil.getPwd(LocalInfo.getInstance().getContext(), getDeviceID(), getSupportChangeSafePasswd());
        }
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLocalSafeModePasswd() {
        return localSafeModePasswd;
    }

    public void setLocalSafeModePasswd(String localSafeModePasswd) {
        this.localSafeModePasswd = localSafeModePasswd;
    }

    /**
     * The safe-mode password entered for cloud files, when its twice-MD5 is the given text.
     */
    public String getCloudSafeModePasswd(String encryptText) {
        // Compared case-insensitively, so the MD5 text matches whether its hex digits are upper or
        // lower case.
        if (cloudSafeModePasswd != null && encryptText != null
                && encryptText.equalsIgnoreCase(MD5Util.getTwiceMD5String(cloudSafeModePasswd))) {
            return cloudSafeModePasswd;
        }
        return null;
    }

    public void setCloudSafeModePasswd(String cloudSafeModePasswd) {
        this.cloudSafeModePasswd = cloudSafeModePasswd;
    }

    public void setImagePwd(String imagePwd) {
        this.imagePwd = imagePwd;
    }

    public boolean isDecryptPassword() {
        return decryptPassword;
    }

    public void setDecryptPassword(boolean decryptPassword) {
        this.decryptPassword = decryptPassword;
    }

    public int getPrePlaySpsType() {
        return prePlaySpsType;
    }

    public void setPrePlaySpsType(int prePlaySpsType) {
        this.prePlaySpsType = prePlaySpsType;
    }

    public int getPreP2PDisConnectedCount() {
        return preP2PDisConnectedCount;
    }

    public void setPreP2PDisConnectedCount(int preP2PDisConnectedCount) {
        this.preP2PDisConnectedCount = preP2PDisConnectedCount;
    }

    public boolean isPreRealPlayed() {
        return preRealPlayed;
    }

    public void setPreRealPlayed(boolean preRealPlayed) {
        this.preRealPlayed = preRealPlayed;
    }

    public boolean isP2pPreConnected() {
        return p2pPreConnected;
    }

    public void setP2pPreConnected(boolean p2pPreConnected) {
        this.p2pPreConnected = p2pPreConnected;
    }

    public int getRealPlayType() {
        return realPlayType;
    }

    public void setRealPlayType(int realPlayType) {
        this.realPlayType = realPlayType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public int compareTo(DeviceInfoEx other) {
        // Integer.compare avoids the overflow a subtraction would hit near Integer.MAX_VALUE: sort
        // 5 against the default MAX_VALUE gives a negative result, so the sorted device comes
        // first.
        return Integer.compare(sort, other.sort);
    }

    /**
     * Pre-connection (P2P hole punching) is used when the camera is not forced to the stream
     * server, P2P is on in the system config and the device supports it.
     */
    public boolean checkPreP2PRealPlay(CameraInfoEx cameraInfoEx) {
        // A camera forced to the stream server rules out pre-connection before the system config
        // is read at all.
        if (cameraInfoEx != null && cameraInfoEx.isForceStreamTypeVtdu()) {
            return false;
        }
        SystemConfigInfo systemConfig = null;
        // If the config cannot be read it stays null, and pre-connection is treated as off.
        try {
            systemConfig = SystemConfigRepository.getSystemConfig().local();
        } catch (Exception e) {
            LogUtil.w(TAG, e);
        }
        return systemConfig != null && systemConfig.getEnableP2P() == 1 && getSupportPreP2P() == 1;
    }

    public CameraInfoEx getCamera(int channelNo) {
        // The cloud camera of that channel is used first; the LAN registry is asked when there is
        // no cloud record or it has no camera on that channel.
        if (deviceInfo != null) {
            CameraInfo cameraInfo = deviceInfo.getCamera(channelNo);
            if (cameraInfo != null) {
                return CameraInfoEx.getInstance(cameraInfo);
            }
        }
        return LanDeviceManage.getInstance().getLanCamera(getDeviceID(), channelNo);
    }

    public List<CameraInfoEx> getCameraList() {
        List<CameraInfoEx> cameras = new ArrayList<>();
        // A cloud camera list is used even when empty; LAN cameras are added only when there is no
        // cloud record or no camera list.
        if (deviceInfo != null && deviceInfo.getCameraInfos() != null) {
            for (CameraInfo cameraInfo : deviceInfo.getCameraInfos()) {
                cameras.add(CameraInfoEx.getInstance(cameraInfo));
            }
            return cameras;
        }
        List<CameraInfoEx> lanCameras = LanDeviceManage.getInstance().getLanCameras(getDeviceID());
        if (lanCameras != null) {
            cameras.addAll(lanCameras);
        }
        return cameras;
    }

    /**
     * The device linked to a channel of this recorder, or null.
     */
    public com.videogo.model.v3.device.DeviceInfo getRelatedDevice(int channelNo) {
        // Reads only the local device store, so a linked device not yet stored gives null.
        return DeviceRepository.getSubDevice(getDeviceID(), channelNo, DeviceDataSource.ALL_FILTER).local();
    }

    /**
     * The channel number on the LAN recorder: analog channels count from its first analog channel,
     * and after a failed try (retried) the IP channels are used, counted from the first of those.
     */
    public int getLanChannelNo(int channelNo, boolean retried) {
        // Example: with start channel 1, channel 3 gives 3; after a failed try with first IP
        // channel 33 it gives 35. When the start channel is 0, the channel is used unchanged.
        if (landevice == null) {
            return channelNo;
        }
        if (retried) {
            return landevice.getByStartDChan() + channelNo - 1;
        }
        return landevice.getByStartChan() > 0 ? landevice.getByStartChan() + channelNo - 1 : channelNo;
    }

    public int getLoginID() {
        return loginID;
    }

    public void setLoginID(int loginID) {
        this.loginID = loginID;
    }

    public boolean getLastLoginStatus() {
        return lastLoginStatus;
    }

    public boolean isLoginLocalIp() {
        return loginLocalIp;
    }

    /**
     * Logs in to the device over the local network (device SDK) unless a login is open, and
     * returns the login id.
     */
    public synchronized int loginDevice() throws HCNetSDKException {
        if (loginID >= 0) {
            return loginID;
        }
        // A missing SDK counts as a failed login, so getLastLoginStatus turns false.
        HCNetSDK hcNetSDK = StreamClientManager.getInstance().getHcNetSDK();
        if (hcNetSDK == null) {
            lastLoginStatus = false;
            throw new HCNetSDKException("device sdk is not available", 330000);
        }
        LanDevicePwdManage pwdManage = LanDevicePwdManage.getInstance();
        // An empty saved login name falls back to the default user.
        String loginName = TextUtils.isEmpty(pwdManage.getLoginName()) ? DEFAULT_LOGIN_NAME : pwdManage.getLoginName();
        // LAN devices use the password stored for their serial in LanDevicePwdManage; cloud
        // devices use the verification code from getPassword.
        String loginPwd = landevice != null ? pwdManage.getPwd(getDeviceID()) : getPassword();
        String ip = getLocalDeviceIp();
        int port = getLocalCmdPort();
        // The local address and command port go together; only when no local IP is known are the
        // public IP and command port from the cloud record used.
        boolean local = !TextUtils.isEmpty(ip);
        if (!local) {
            ip = getDeviceIP();
            port = getCmdPort();
        }
        // The SDK fills this structure on login, and it is then handed to the LAN registry.
        NET_DVR_DEVICEINFO_V30 deviceInfoV30 = new NET_DVR_DEVICEINFO_V30();
        int userId = hcNetSDK.NET_DVR_Login_V30(ip, port, loginName, loginPwd, deviceInfoV30);
        // A negative id is a failure; the SDK's last error is added to 330000 for the thrown code,
        // e.g. error 7 gives 330007.
        if (userId < 0) {
            lastLoginStatus = false;
            throw new HCNetSDKException("login device failed", hcNetSDK.NET_DVR_GetLastError() + 330000);
        }
        // The id and the address kind are recorded only after a successful login.
        loginID = userId;
        loginLocalIp = local;
        lastLoginStatus = true;
        if (landevice != null) {
            // Keeps the LAN registry's view of the device and its login id in step with this
            // login.
            LanDeviceManage.getInstance().updateDevice(deviceInfoV30, userId);
        }
        return loginID;
    }

    /**
     * Logs in for a player; the login stays open until the last player using it logs out.
     */
    public synchronized int loginPlayDevice(Object player, boolean isLocal) throws HCNetSDKException {
        // If the login throws, the player is not added, so only players holding a working login
        // are counted.
        int id = loginDevice();
        playLoginUsers.add(player);
        return id;
    }

    public synchronized void logoutPlayDevice(Object player) {
        // Removing a player that was never added still closes the login once the set is empty.
        playLoginUsers.remove(player);
        if (playLoginUsers.isEmpty()) {
            logoutDevice();
        }
    }

    public synchronized void logoutDevice() {
        // With no open login there is nothing to close, so calling this twice is harmless.
        if (loginID < 0) {
            return;
        }
        HCNetSDK hcNetSDK = StreamClientManager.getInstance().getHcNetSDK();
        // The id is reset even when the SDK is missing, so the next loginDevice makes a fresh
        // login instead of reusing a stale one.
        if (hcNetSDK != null) {
            hcNetSDK.NET_DVR_Logout_V30(loginID);
        }
        if (landevice != null) {
            // The LAN entry's copy of the login id is reset too, so the two stay in step.
            landevice.setLoginId(-1);
        }
        loginID = -1;
    }

    /**
     * Tries a login so that the next LAN play knows whether the device answers.
     */
    public void checkLoginDevice() {
        // The outcome is kept in getLastLoginStatus; on success the login stays open and the next
        // play reuses it.
        try {
            loginDevice();
        } catch (HCNetSDKException e) {
            LogUtil.debugLog(TAG, getDeviceID() + " checkLoginDevice failed " + e.getErrorCode());
        }
    }
}
