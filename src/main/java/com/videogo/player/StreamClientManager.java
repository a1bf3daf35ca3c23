/*
 * Holds lazily created, process-wide handles to the native stream client, the player and the
 * network SDK, and configures the stream client once. initStreamClient sets the client's identity
 * and loads or regenerates an ECDH key pair kept in a global variable. It also installs a listener
 * that turns native events into device-state updates, pre-connect restarts, stored P2P server
 * addresses and statistics log entries. The p2pConfigSet and p2pNatTypeSet flags make
 * setP2PConfigInfo and setP2PNatType act once, until the on…Changed or clear methods lower them.
 * Reverse-direct serving is started and stopped under the instance lock and tracked by
 * reverseDirectStarted.
 */
package com.videogo.player;

import android.app.Application;
import android.text.TextUtils;

import com.ez.jna.EZStreamSDKJNA;
import com.ez.stream.EZEcdhKeyInfo;
import com.ez.stream.EZStreamClientManager;
import com.ez.stream.EZTimeoutParam;
import com.oblatix.ezvizlog.OblatixLog;
import com.hc.CASClient.CASClient;
import com.neutral.netsdk.HCNetSDK;
import com.videogo.constant.Config;
import com.videogo.constant.Constant;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.data.device.P2PInfoRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.other.EcdhKeyInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.configuration.P2PConfigInfo;
import com.videogo.model.v3.device.DeviceP2PInfo;
import com.videogo.model.v3.device.P2PSecret;
import com.videogo.model.v3.device.P2PServerInfo;
import com.videogo.realplay.PreRealPlayHelper;
import com.videogo.report.connect.DirectPreConnectInfo;
import com.videogo.report.connect.NetCheckPingInfo;
import com.videogo.report.connect.P2PPreConnectInfo;
import com.videogo.report.realplay.SeekInfo;
import com.videogo.util.CommonUtils;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.InternetUtils;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.PlayUtils;
import com.videogo.util.ThreadManager;

import java.util.ArrayList;
import java.util.List;

import org.MediaPlayer.PlayM4.Player;

public class StreamClientManager {

    /**
     * Created only by initStreamClient; most methods skip their work while it is null, and
     * getEZStreamClientManager creates it on demand.
     */
    public EZStreamClientManager ezStreamClientManager = null;
    public Player player = null;
    public HCNetSDK hcNetSDK = null;
    public Application application = null;
    /**
     * True between a successful start and the next stop, so that neither is sent to the client
     * twice.
     */
    public boolean reverseDirectStarted = false;
    /**
     * Time in ms at which onData first saw the main app not running; 0 while it runs.
     */
    public long backgroundSince = 0L;
    /**
     * Set before the NAT type is sent; while true, setP2PNatType returns at once.
     */
    public boolean p2pNatTypeSet = false;
    /**
     * Set once a P2P key has been sent; while true, setP2PConfigInfo returns true without sending.
     */
    public boolean p2pConfigSet = false;

    public static final String pingCheckHost = Config.IS_INTL ? "" : "www.baidu.com";

    public static StreamClientManager instance;

    /**
     * Touches all three handles, so the first getInstance call also builds the stream client from
     * LocalInfo's application.
     */
    public StreamClientManager() {
        getEZStreamClientManager();
        getPlayer();
        getHcNetSDK();
    }

    public static StreamClientManager getInstance() {
        // 对象未创建的时候才需要加锁
        if (instance == null) {
            // 加上同步锁，防止进入多线程
            synchronized (StreamClientManager.class) {
                if (instance == null) {
                    instance = new StreamClientManager();
                }
            }
        }
        return instance;
    }

    /**
     * timeout is JSON mapped onto EZTimeoutParam. Empty input or a missing client is ignored, and
     * any Throwable from parsing or the native call is printed and swallowed.
     */
    public void configStreamClientTimeout(String timeout) {
        if (ezStreamClientManager != null && !TextUtils.isEmpty(timeout)) {
            try {
                EZTimeoutParam param = JsonUtils.fromJson(timeout, EZTimeoutParam.class);
                ezStreamClientManager.setTimeoutParam(param);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * The flag is lowered first; otherwise setP2PConfigInfo would return early without re-reading
     * the stored config.
     */
    public void onP2PConfigInfoChanged() {
        p2pConfigSet = false;
        setP2PConfigInfo();
    }

    /**
     * Type 2 is only written into setP2PNatType's log line.
     */
    public void onP2PNatTypeChanged(String cacheNetType, int natType) {
        p2pNatTypeSet = false;
        setP2PNatType(2, cacheNetType, natType);
    }

    public String getP2pSelectInfo() {
        if (ezStreamClientManager != null) {
            return ezStreamClientManager.getP2PSelectInfo();
        }
        return "";
    }

    public void setP2pSelectInfo(String selectInfo) {
        if (ezStreamClientManager != null) {
            ezStreamClientManager.setP2PSelectInfo(selectInfo);
        }
    }

    /**
     * Goes to CASClient directly and does not need the stream client.
     */
    public void setP2pMaxConnectCount(int maxConnectCount) {
        CASClient.getInstance().setMax43PunchDevices(maxConnectCount);
    }

    public void updateNetworkIp(String url) {
        if (ezStreamClientManager != null) {
            ezStreamClientManager.setLocalNetIp(url);
        }
    }

    /**
     * Only lowers the flags, so the next setP2PConfigInfo and setP2PNatType calls send to the
     * client again.
     */
    public void clearP2PConfigInfo() {
        p2pNatTypeSet = false;
        p2pConfigSet = false;
    }

    /**
     * The null check here is unlocked, but initStreamClient re-checks under the instance lock, so
     * concurrent first calls still create one client.
     */
    public EZStreamClientManager getEZStreamClientManager() {
        if (ezStreamClientManager == null) {
            this.initStreamClient(LocalInfo.getInstance().getApplication());
        }
        return ezStreamClientManager;
    }

    /**
     * An exception leaves player null, so the next call tries again.
     */
    public Player getPlayer() {
        if (player == null) {
            try {
                player = Player.getInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return player;
    }

    public HCNetSDK getHcNetSDK() {
        if (hcNetSDK == null) {
            hcNetSDK = HCNetSDK.getInstance();
        }
        return hcNetSDK;
    }

    /**
     * The fields are not reset, so later getters return the same objects.
     */
    public synchronized void release() {
        if (null != ezStreamClientManager) {
            ezStreamClientManager.release();
        }
        if (null != hcNetSDK) {
            hcNetSDK.NET_DVR_Cleanup();
        }
        LogUtil.debugLog("StreamClientManager", "StreamClientManager release");
    }

    /**
     * Returns at once if a client exists. app must be non-null because its context supplies the
     * version name.
     */
    public synchronized void initStreamClient(Application app) {
        if (this.ezStreamClientManager != null) {
            return;
        }
        this.application = app;

        ezStreamClientManager = EZStreamClientManager.create(application);
        ezStreamClientManager.setCASClientType(Constant.ANDROID_TYPE);
        ezStreamClientManager.setCASClientVersion(CommonUtils.getVersionName(app.getApplicationContext()));
        ezStreamClientManager.setOptimizeTimeout(true);
        ezStreamClientManager.setLogPrintEnable(Config.LOGGING, true);

        EcdhKeyInfo ecdhKeyInfo = GlobalVariable.ECDH_KEY_INFO.get();
        long now = System.currentTimeMillis();

        EZEcdhKeyInfo info = new EZEcdhKeyInfo();
        // A new key pair is made when none is stored, it was never refreshed, or its last refresh
        // is over 90 days old; 90L*24*3600*1000 is 7,776,000,000 ms, computed in long because it
        // exceeds the int range.
        if (ecdhKeyInfo == null
                || ecdhKeyInfo.getLastRefreshTime() == 0
                || ecdhKeyInfo.getLastRefreshTime() + 90L * 24 * 3600 * 1000 < now) {
            // Only a result of 0 writes the new pair and its refresh time back to the global
            // store.
            int res = ezStreamClientManager.generateECDHKey(info);
            if (res == 0) {
                ecdhKeyInfo.setLastRefreshTime(now);
                ecdhKeyInfo.setSzPBKey(info.szPBKey);
                ecdhKeyInfo.setiPBKeyLen(info.iPBKeyLen);
                ecdhKeyInfo.setSzPRKey(info.szPRKey);
                ecdhKeyInfo.setiPRKeyLen(info.iPRKeyLen);
                GlobalVariable.ECDH_KEY_INFO.set(ecdhKeyInfo);
            }
        } else {
            // A pair that is still fresh is copied into the native struct, so the client keeps
            // using the same keys across runs.
            info.szPBKey = ecdhKeyInfo.getSzPBKey();
            info.iPBKeyLen = ecdhKeyInfo.getiPBKeyLen();
            info.szPRKey = ecdhKeyInfo.getSzPRKey();
            info.iPRKeyLen = ecdhKeyInfo.getiPRKeyLen();
        }
        ezStreamClientManager.setClientECDHKey(info);

        EZStreamClientManager.OnGlobalListener onGlobalListener = new EZStreamClientManager.OnGlobalListener() {
            @Override
            public void onEvent(String deviceSerial, int nEventType, String eventMsg) {
                LogUtil.debugLog("StreamClientManager", deviceSerial + " onP2PPreconnectStatus eventType:" + nEventType);
                // Native event callback; event 11 saves eventMsg for the device through
                // DevPwdUtil.saveVtdu.
                switch (nEventType) {
                    case 11:
                        DevPwdUtil.saveVtdu(deviceSerial, eventMsg);
                        break;
                    case 19002:
                    case 19003:
                    case 19004:
                        // Runs on the pre-play pool. It bumps the device's disconnect count and
                        // clears its pre-connect, then restarts pre-play only while the new count
                        // is under 10; e.g. a stored 9 becomes 10 and no restart follows.
                        ThreadManager.getPrePlayPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                DeviceInfoEx deviceInfoEx = DeviceManager.getInstance().getDeviceInfoExById(deviceSerial);
                                if (deviceInfoEx != null) {
                                    int preP2PDisConnectedCount = deviceInfoEx.getPreP2PDisConnectedCount() + 1;
                                    PreRealPlayHelper.getInstance().clearPreConnect(deviceInfoEx, preP2PDisConnectedCount, false);
                                    if (preP2PDisConnectedCount < 10) {
                                        deviceInfoEx.setPrePlaySpsType(8);
                                        PreRealPlayHelper.getInstance().startPreRealPlay(deviceInfoEx, true);
                                    }
                                }
                            }
                        });
                        break;
                    case 19100:
                        DeviceInfoEx deviceInfoEx = DeviceManager.getInstance().getDeviceInfoExById(deviceSerial);
                        if (!TextUtils.isEmpty(deviceSerial) && !TextUtils.isEmpty(eventMsg) && deviceInfoEx != null) {
                            // eventMsg is read as comma-separated ip:port pairs; e.g. "a:1,b:x"
                            // keeps a:1, and the second entry is skipped because Integer.valueOf
                            // throws. An entry with no colon throws on addrs[1] and is skipped as
                            // well.
                            String[] serverArray = eventMsg.split(",");
                            if (serverArray.length > 0) {
                                DeviceP2PInfo p2PInfo = new DeviceP2PInfo();
                                p2PInfo.setDeviceSerial(deviceSerial);
                                List<P2PServerInfo> serverInfos = new ArrayList<>();
                                for (String server : serverArray) {
                                    try {
                                        String[] addrs = server.split(":");
                                        P2PServerInfo serverInfo = new P2PServerInfo();
                                        serverInfo.setIp(addrs[0]);
                                        serverInfo.setPort(Integer.valueOf(addrs[1]));
                                        serverInfos.add(serverInfo);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Both the in-memory device info and the stored P2P info change
                                // only when at least one address parsed.
                                if (serverInfos.size() > 0) {
                                    deviceInfoEx.getDeviceInfo().setP2PServerInfo(serverInfos);
                                    p2PInfo.setServerInfos(serverInfos);
                                    P2PInfoRepository.saveP2PInfo(p2PInfo).local();
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onP2PPreConnectStatistics(String deviceSerial, String jsonStr) {
                // A null report is dropped before it reaches the log.
                if (jsonStr == null) {
                    return;
                }

                LogUtil.debugLog("StreamClientManager", "onP2PPreConnectStatistics:" + jsonStr);
                P2PPreConnectInfo p2pPreConnectInfo = new P2PPreConnectInfo(deviceSerial);
                String info = p2pPreConnectInfo.getJSONString(jsonStr);
                LogUtil.debugLog("StreamClientManager", "P2P预连接信息:" + info);
                OblatixLog.log(info);
            }

            @Override
            public void onDirectPreConnectStatistics(String deviceSerial, String jsonStr) {
                LogUtil.debugLog("StreamClientManager", "onDirectPreConnectStatistics:" + jsonStr);
                DirectPreConnectInfo directPreConnectInfo = new DirectPreConnectInfo();
                String info = directPreConnectInfo.getJSONString(jsonStr);
                LogUtil.debugLog("StreamClientManager", "直连检测信息:" + info);
                OblatixLog.log(info);
            }

            @Override
            public void onReverseDirectUpnpStatistics(String jsonStr) {
            }

            @Override
            public void onGlobalEventStatistics(int type, String jsonStr) {
                LogUtil.debugLog("StreamClientManager", type + " onGlobalEventStatistics:" + jsonStr);
                switch (type) {
                    case 1:
                        NetCheckPingInfo netCheckPingInfo = new NetCheckPingInfo();
                        String info1 = netCheckPingInfo.getJSONString(jsonStr);
                        LogUtil.debugLog("StreamClientManager", "网络检测信息:" + info1);
                        OblatixLog.log(info1);
                        break;
                    case 2:
                        SeekInfo seekInfo = new SeekInfo();
                        String info = seekInfo.getJSONString(jsonStr);
                        LogUtil.debugLog("StreamClientManager", "seek信息:" + info);
                        OblatixLog.log(info);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPreconnectResult(String deviceSerial, int clientType, boolean success) {
                int realPlayType = PlayUtils.covertRealPlayType(clientType);
                LogUtil.debugLog("StreamClientManager", "onPreConnectResult szDevSerial:" + deviceSerial
                        + "clientType:" + clientType + "/" + PlayUtils.getRealPlayType(realPlayType)
                        + ", isSuccess:" + success);
                // A realPlayType of 5 is handled even when the pre-connect failed, and 6 also
                // marks the P2P pre-connect. Any accepted result records the type, marks the
                // device pre-played and stops its pre-play.
                if (success || realPlayType == 5) {
                    DeviceInfoEx deviceInfoEx = DeviceManager.getInstance().getDeviceInfoExById(deviceSerial);
                    if (deviceInfoEx != null) {
                        LogUtil.infoLog("StreamClientManager", deviceSerial + " onPreConnectResult realPlayType:"
                                + realPlayType + "/" + PlayUtils.getRealPlayType(realPlayType));
                        if (realPlayType == 6) {
                            deviceInfoEx.setP2pPreConnected(true);
                        }
                        deviceInfoEx.setRealPlayType(realPlayType);
                        deviceInfoEx.setPreRealPlayed(true);
                        PreRealPlayHelper.getInstance().stopPreRealPlay(deviceInfoEx);
                    }
                }
            }

            @Override
            public void onData(int level) {
                // Each onData call moves a background timer. Returning to the foreground resets
                // it, the first call seen in the background stamps the time, and later background
                // calls kill the process once over 5 minutes (300,000 ms) have passed. The kill
                // happens only on a call after the limit.
                if (backgroundSince != 0L && CommonUtils.isMainAppRunning(application)) {
                    backgroundSince = 0L;
                } else if (backgroundSince == 0L && !CommonUtils.isMainAppRunning(application)) {
                    backgroundSince = System.currentTimeMillis();
                } else if (backgroundSince > 0L) {
                    long duration = System.currentTimeMillis() - backgroundSince;
                    if (duration > 1000 * 60 * 5 && !CommonUtils.isMainAppRunning(application)) {
                        // 在后台超过5分钟，需要结束进程
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            }

            @Override
            public void onDevInfoUpdated(String deviceSerial, EZStreamSDKJNA.EZ_DEV_INFO ezDevInfo) {

            }
        };

        ezStreamClientManager.setGlobalListener(onGlobalListener);
        // These codes go to setPingCheckHost together with the context and pingCheckHost.
        ArrayList<Integer> filterList = new ArrayList<>();
        filterList.add(21009);
        filterList.add(21008);
        filterList.add(20001);
        filterList.add(21208);
        filterList.add(21209);
        filterList.add(20000000);
        filterList.add(30010209);
        ezStreamClientManager.setPingCheckHost(LocalInfo.getInstance().getContext(), pingCheckHost, filterList);
    }

    /**
     * Returns false when there is no config, no secret, or the secret expires within the next
     * hour. Otherwise the key is sent once, the flag is set and the method returns true, whatever
     * result the native call logs.
     */
    public boolean setP2PConfigInfo() {
        if (p2pConfigSet) {
            return true;
        }
        P2PConfigInfo configInfo = SystemConfigRepository.getP2PConfigInfo().local();
        // 为空或者即将过期的情况
        if (configInfo == null || configInfo.getSecret() == null || (configInfo.getSecret().getExpireTime() > 0
                && System.currentTimeMillis() + 3600 * 1000L > configInfo.getSecret().getExpireTime() * 1000L)) {
            LogUtil.d("StreamClientManager", "setP2PConfigInfo empty or invalid:"
                    + (configInfo != null ? JsonUtils.toJson(configInfo) : ""));
            return false;
        }
        // A config refreshed over 72 hours (259,200,000 ms) ago is still used now, and an
        // asynchronous remote fetch is started.
        if (configInfo.getRefreshTime() > 0 && System.currentTimeMillis() - configInfo.getRefreshTime() > 72 * 3600 * 1000L) {
            SystemConfigRepository.getP2PConfigInfo().asyncRemote(null);
        }
        LogUtil.d("StreamClientManager", "setP2PConfigInfo configInfo:" + JsonUtils.toJson(configInfo));
        p2pConfigSet = true;
        short[] szHttpDomainKey = new short[32];
        P2PSecret p2PSecret = configInfo.getSecret();
        String data = p2PSecret.getData();
        // data is read as a bracketed comma list: the first and last characters are dropped and at
        // most 32 entries are parsed as shorts; e.g. "[1, 2,3]" gives 1, 2, 3, and the other 29
        // slots stay 0.
        String szHttpDomainKeyTmp = data.substring(1, data.length() - 1);
        String[] shortList = szHttpDomainKeyTmp.split(",");
        for (int i = 0; i < shortList.length && i < 32; i++) {
            szHttpDomainKey[i] = Short.parseShort(shortList[i].trim());
        }
        int iRandomDomainLen = p2PSecret.getVersion();
        int iKeyIndex = p2PSecret.getSaltIndex();
        LogUtil.d("StreamClientManager", "setP2PConfigInfo setP2PV3ConfigInfo:"
                + ezStreamClientManager.setP2PV3ConfigInfo(szHttpDomainKey, iKeyIndex, iRandomDomainLen));
        return true;
    }

    /**
     * Acts once until the flag is lowered. A non-zero Wi-Fi NAT type for the cached network wins
     * over natType; e.g. Wi-Fi type 0 and natType 3 sends 3.
     */
    public void setP2PNatType(int type, String cacheNetType, int natType) {
        if (p2pNatTypeSet) {
            return;
        }
        p2pNatTypeSet = true;
        int natWifiType = ConnectionDetector.getWifiNatType(application, cacheNetType);
        LogUtil.d("StreamClientManager", "setP2PPublicParam: cacheNetType=  "
                + type + natWifiType + "  natType=  " + natType);
        ezStreamClientManager.setP2PPublicParam(natWifiType == 0 ? natType : natWifiType);
    }

    /**
     * Needs a client, connection type 3 and no running server. The gray config is fetched
     * synchronously first, and a fetch failure still goes on to the REVERSE_DIRECT check. When
     * that flag is false the method returns without setting reverseDirectStarted, so a later call
     * can try again.
     */
    public synchronized void startServerOfReverseDirect() {
        if (ezStreamClientManager != null && NetworkUtil.getConnectionType(application) == 3 && !reverseDirectStarted) {
            try {
                GrayConfigRepository.getGrayConfig(GrayConfigType.YIBING_PROXY, GrayConfigType.REVERSE_DIRECT,
                        GrayConfigType.YIBING_FOR_UNENCRYPTED, GrayConfigType.NEW_YIBING_FOR_UNENCRYPTED).get();
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
            }
            if (!GrayConfigType.REVERSE_DIRECT.getBooleanConfig()) {
                return;
            }
            LogUtil.infoLog("StreamClientManager", "startServerOfReverseDirect");
            ezStreamClientManager.startServerOfReverseDirect(null, 0, 0);
            reverseDirectStarted = true;
        }
    }

    public synchronized void stopServerOfReverseDirect() {
        // Sends stop only after a recorded start, then clears the flag so a later start can run.
        if (ezStreamClientManager != null && reverseDirectStarted) {
            LogUtil.infoLog("StreamClientManager", "stopServerOfReverseDirect");
            ezStreamClientManager.stopServerOfReverseDirect();
            reverseDirectStarted = false;
        }
    }

    public boolean isReverseDirectStarted() {
        return reverseDirectStarted;
    }

    /**
     * Without a client, the input list comes back unchanged.
     */
    public List<String> selectP2PDeviceList(ArrayList<String> deviceList) {
        if (ezStreamClientManager != null) {
            return ezStreamClientManager.selectP2PDevList(deviceList, InternetUtils.getInternetType());
        } else {
            return deviceList;
        }
    }
}
