/*
 * Sends robot movement commands for one camera and keeps one timing event per command. After
 * setCameraInfo, startRobotControl may open a P2P session (controlType 0 only).
 * setRobotControlCommand then sends each command over HTTP and P2P at once on worker threads,
 * which share a per-request result slot and monitor, and it returns the chosen result code.
 * addStreamPtzLogInfo completes a stored event when stream data reports back, and stopRobotControl
 * releases the session and writes every stored event to the log. Once stopped, the command,
 * stream-log and stop entries return early.
 */
package com.videogo.babycontrol;

import android.os.Handler;
import android.text.TextUtils;

import com.ez.jna.EZStreamSDKJNA;
import com.oblatix.ezvizlog.OblatixLog;
import com.google.gson.annotations.SerializedName;
import com.videogo.camera.CameraInfoEx;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceSecretKeyInfo;
import com.videogo.model.v3.device.P2PServerInfo;
import com.videogo.player.PlayerDeviceController;
import com.videogo.ptz.PtzControlResult;
import com.videogo.realplay.RealPlayerAdditionalInfo;
import com.videogo.report.ptz.PtzControlEvent;
import com.videogo.report.ptz.RobotP2pEvent;
import com.videogo.util.CommonUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.JsonUtils;
import com.videogo.util.LogUtil;
import com.videogo.util.PlayUtils;
import com.videogo.util.ThreadManager;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

public class RobotControlManager implements IRobotControlManager {
    public static final String TAG = "RobotControlManager";
    public PlayerDeviceController playerController;

    public CameraInfoEx cameraInfoEx;
    public DeviceInfoEx deviceInfoEx;
    /**
     * 0 enables P2P session setup and the final event flush in stopRobotControl; 2 makes
     * setRobotControlCommand return 0 without sending anything.
     */
    public int controlType;
    public ThreadManager.ThreadPoolProxy httpPool;
    /**
     * Reply chosen for each request, keyed by the request uuid; written by both worker tasks under
     * that request's monitor and read by the caller after its wait.
     */
    public Map<String, PtzControlResult> resultMap;
    public Handler handler;
    /**
     * Holds the action (not the command) of the latest call; stopRobotControl checks it for 10 to
     * send a closing action 11.
     */
    public int lastCommand = -1;

    public int streamType = -1;
    /**
     * Events keyed by request uuid, filled by setRobotControlCommand, completed by
     * addStreamPtzLogInfo and emitted by stopRobotControl.
     */
    public Map<String, PtzControlEvent> robotLogMap;
    public boolean streamLogged = false;
    /**
     * -1 means no P2P session, which sends commands over HTTP alone; reads and the destroy step go
     * through sessionLock.
     */
    public long sessionHandle = -1;
    /**
     * Semicolon-separated "host:port" list built by startRobotControl and copied into each P2P
     * request.
     */
    public String serverAddress = null;
    public DeviceSecretKeyInfo secretKeyInfo;
    public EZStreamSDKJNA sdk;
    public volatile boolean stopped = false;
    public Map<String, Object> mutexMap;
    public String clientId;
    public ThreadManager.ThreadPoolProxy p2pPool;
    /**
     * Read-held during a P2P transfer and write-held while the session is destroyed, so the handle
     * is never torn down mid-transfer.
     */
    private final ReentrantReadWriteLock sessionLock = new ReentrantReadWriteLock();

    public RobotControlManager(int controlType, String clientId) {
        this.controlType = controlType;
        this.clientId = clientId;
        this.playerController = PlayerDeviceController.getInstance();
        this.httpPool = ThreadManager.getRobotControlPool();
        this.p2pPool = ThreadManager.getRobotControlPool();
        this.resultMap = new ConcurrentHashMap<>();
        this.mutexMap = new ConcurrentHashMap<>();
        this.robotLogMap = new HashMap<>();
    }

    @Override
    public void addStreamPtzLogInfo(RealPlayerAdditionalInfo playerAdditionalInfo) {
        if (this.stopped) {
            return;
        }
        this.streamLogged = true;
        // Only the first stream report per request is kept: once operateFinishTime is set, later
        // reports for the same uuid are ignored.
        PtzControlEvent event = this.robotLogMap.get(playerAdditionalInfo.uuid);
        if (event != null && event.operateFinishTime == 0) {
            event.driveCostTime = playerAdditionalInfo.t1;
            event.streamCostTime = playerAdditionalInfo.t2;
            event.operateFinishTime = System.currentTimeMillis();
            event.setPtzType(playerAdditionalInfo.ptzType);
        }
    }

    public CameraInfoEx getCameraInfoEx() {
        return this.cameraInfoEx;
    }

    public DeviceInfoEx getDeviceInfoEx() {
        return this.deviceInfoEx;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public void setCameraInfo(CameraInfoEx cameraInfoEx, DeviceInfoEx deviceInfoEx) {
        this.deviceInfoEx = deviceInfoEx;
        this.cameraInfoEx = cameraInfoEx;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Returns 400002 when stopped or when setCameraInfo has not supplied both infos, 0 for
     * controlType 2, and otherwise the resultCode of the chosen reply.
     */
    public int setRobotControlCommand(final String deviceId, final int ptzCommand, final int speed, final int action, String ptzControlCode) {
        if (this.stopped || this.deviceInfoEx == null || this.cameraInfoEx == null) {
            return 400002;
        }
        LogUtil.debugLog(TAG, "robot command start  " + this.controlType + "   " + ptzCommand + "  " + action);
        PtzControlResult result;
        this.lastCommand = action;
        if (this.controlType == 2) {
            return 0;
        }
        String uuid;
        // A caller-supplied control code becomes the request id; otherwise a random UUID with its
        // dashes removed gives a 32-character hex id.
        if (TextUtils.isEmpty(ptzControlCode)) {
            String uuidStr = UUID.randomUUID().toString();
            if (uuidStr != null) {
                uuidStr = uuidStr.replace("-", "");
                if (uuidStr.length() > 32) {
                    uuidStr = uuidStr.substring(0, 32);
                }
                uuid = uuidStr;
            } else {
                uuid = "" + System.currentTimeMillis();
            }
        } else {
            uuid = ptzControlCode;
        }
        final PtzControlEvent logEntry = new PtzControlEvent(uuid, ptzCommand, action, speed, this.deviceInfoEx.getDeviceID(), this.streamType, this.clientId);
        logEntry.startTime = System.currentTimeMillis();
        // The generated and supplied ids are non-empty, so in practice this blocking single HTTP
        // call is taken when no P2P session exists.
        if (TextUtils.isEmpty(uuid) || this.sessionHandle == -1) {
            result = this.playerController.babyControl(this.cameraInfoEx, deviceId, ptzCommand, action, speed, uuid);
            logEntry.httpCommandFinishTime = System.currentTimeMillis();
        } else {
            // Send the command over HTTP and P2P in parallel and wait up to 3s for a conclusive result
            final Object mutex = new Object();
            // Set inside the monitor before notify, so a reply that lands before the caller
            // reaches wait() makes it skip the wait instead of sleeping the full 3s.
            final boolean[] notified = new boolean[1];
            this.mutexMap.put(uuid, mutex);
            ThreadManager.ThreadPoolProxy threadPoolProxy = this.httpPool;
            final String requestId = uuid;
            Runnable task = new Runnable() {
                public void run() {
                    LogUtil.debugLog(RobotControlManager.TAG, "robot http start");
                    PtzControlResult result = RobotControlManager.this.playerController.babyControl(RobotControlManager.this.cameraInfoEx, deviceId, ptzCommand, action, speed, requestId);
                    LogUtil.debugLog(RobotControlManager.TAG, "robot http resultCode " + result);
                    synchronized (mutex) {
                        PtzControlResult preResult = RobotControlManager.this.resultMap.get(requestId);
                        // Wakes the caller when this first reply is conclusive, or when it is the
                        // second reply and both are now in.
                        boolean isNotify = preResult != null || isConclusive(result.resultCode);
                        // A later reply overwrites the earlier one unless that one was conclusive,
                        // so the caller reads the first conclusive reply, or else the last one.
                        if (preResult == null || !isConclusive(preResult.resultCode)) {
                            RobotControlManager.this.resultMap.put(requestId, result);
                        }
                        if (isNotify) {
                            notified[0] = true;
                            mutex.notify();
                        }
                    }
                    logEntry.httpCommandFinishTime = System.currentTimeMillis();
                }
            };
            threadPoolProxy.execute(task);
            threadPoolProxy = this.p2pPool;
            task = new Runnable() {
                public void run() {
                    LogUtil.debugLog(RobotControlManager.TAG, "robot p2p start");
                    // Stays -1 on a transport error, an empty reply or an exception. It is still
                    // stored below and, if it arrives second, replaces an inconclusive HTTP result.
                    int resultCode = -1;
                    try {
                        RobotP2pEvent logEntry = new RobotP2pEvent(requestId, ptzCommand, action, speed, RobotControlManager.this.deviceInfoEx.getDeviceID(), RobotControlManager.this.streamType);
                        logEntry.start = System.currentTimeMillis();
                        EZStreamSDKJNA.EZ_P2PTRANSREQ_INFO.ByReference pReqInfo = new EZStreamSDKJNA.EZ_P2PTRANSREQ_INFO.ByReference();
                        byte[] szDevSerial = RobotControlManager.this.deviceInfoEx.getDeviceID().getBytes();
                        // Fixed-size native buffers: each value is copied in raw, with only the
                        // key cut to 32 bytes; the rest of each buffer stays zero.
                        System.arraycopy(szDevSerial, 0, pReqInfo.szDevSerial, 0, szDevSerial.length);
                        byte[] szP2PLinkKey = RobotControlManager.this.secretKeyInfo.getSecretKey().getBytes();
                        if (szP2PLinkKey.length > 32) {
                            byte[] szKey = new byte[32];
                            System.arraycopy(szP2PLinkKey, 0, szKey, 0, 32);
                            szP2PLinkKey = szKey;
                        }
                        System.arraycopy(szP2PLinkKey, 0, pReqInfo.szP2PLinkKey, 0, szP2PLinkKey.length);
                        // A key version that is not a number throws here, is caught below, and
                        // leaves the P2P result at -1.
                        pReqInfo.usP2PKeyVer = Integer.valueOf(RobotControlManager.this.secretKeyInfo.getVersion());
                        byte[] userID = GlobalVariable.USER_ID.get().getBytes();
                        System.arraycopy(userID, 0, pReqInfo.szUserId, 0, userID.length);
                        pReqInfo.iDevChannel = RobotControlManager.this.cameraInfoEx.getChannelNo();
                        // The request JSON carries CAS strings for both command and action,
                        // deviceId as the "control" field, and the channel number again as
                        // "localIndex".
                        byte[] szContent = JsonUtils.toJson(new RobotP2PRequest(RobotControlManager.this.cameraInfoEx.getChannelNo(), PlayUtils.getCasCommand(ptzCommand), PlayUtils.getCasCommand(action), speed, requestId, deviceId, RobotControlManager.this.cameraInfoEx.getChannelNo())).getBytes();
                        System.arraycopy(szContent, 0, pReqInfo.szContent, 0, szContent.length);
                        pReqInfo.iContentLen = szContent.length;
                        if (RobotControlManager.this.serverAddress != null) {
                            byte[] szServerList = RobotControlManager.this.serverAddress.getBytes();
                            System.arraycopy(szServerList, 0, pReqInfo.szServerGroup, 0, szServerList.length);
                        }
                        // Flushes the Java-side fields into native memory before the call; read()
                        // below copies the native reply back.
                        pReqInfo.write();
                        EZStreamSDKJNA.EZ_P2PTRANSRSP_INFO.ByReference pRspInfo = new EZStreamSDKJNA.EZ_P2PTRANSRSP_INFO.ByReference();
                        int errorCode = -1;
                        RobotControlManager.this.sessionLock.readLock().lock();
                        try {
                            // The handle is rechecked under the read lock because stopRobotControl
                            // may have destroyed it after the caller saw it as valid.
                            if (RobotControlManager.this.sessionHandle != -1) {
                                errorCode = RobotControlManager.this.sdk.ezstream_transferViaP2P(RobotControlManager.this.sessionHandle, pReqInfo, pRspInfo);
                            }
                        } finally {
                            RobotControlManager.this.sessionLock.readLock().unlock();
                        }
                        LogUtil.debugLog(RobotControlManager.TAG, "robot p2p resultCode " + errorCode);
                        pRspInfo.read();
                        String jsonStr = new String(pRspInfo.szContent, 0, pRspInfo.iContentLen);
                        if (TextUtils.isEmpty(jsonStr) || errorCode != 0) {
                            logEntry.result = errorCode;
                        } else {
                            // optInt yields 0 when the key is absent, so a reply without
                            // resultCode counts as success.
                            resultCode = new JSONObject(jsonStr).optInt("resultCode");
                            // Map the device's result code onto the 380xxx error range
                            if (resultCode != 0) {
                                // Worked values: 1310720 & 255 = 0 gives 380450 and 1310734 & 255
                                // = 14 gives 380464, matching isConclusive's first range; 1310735
                                // (& 255 = 15) gives 380515, the start of its second range, while
                                // 1310739 gives 380519, which is not conclusive.
                                if (resultCode > 1310734) {
                                    resultCode = (resultCode & 255) + 500;
                                    resultCode += 380000;
                                } else if (resultCode < 1310720) {
                                    resultCode = 380001;
                                } else {
                                    resultCode = (resultCode & 255) + 450;
                                    resultCode += 380000;
                                }
                            } else {
                                resultCode = 0;
                            }
                            logEntry.result = resultCode;
                        }
                        logEntry.stop = System.currentTimeMillis();
                        OblatixLog.log(logEntry);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    synchronized (mutex) {
                        PtzControlResult preResult = RobotControlManager.this.resultMap.get(requestId);
                        boolean isNotify = preResult != null || isConclusive(resultCode);
                        PtzControlResult p2pResult = new PtzControlResult(resultCode, 0, 200);
                        if (preResult == null || !isConclusive(preResult.resultCode)) {
                            RobotControlManager.this.resultMap.put(requestId, p2pResult);
                        }
                        if (isNotify) {
                            notified[0] = true;
                            mutex.notify();
                        }
                    }
                    // Refers to the outer PtzControlEvent, since the RobotP2pEvent of the same
                    // name is scoped to the try block.
                    logEntry.p2pCommandFinishTime = System.currentTimeMillis();
                }
            };
            threadPoolProxy.execute(task);
            synchronized (mutex) {
                try {
                    if (!notified[0]) {
                        // Waits once, not in a loop: the caller resumes on the first notify, or
                        // after 3000 ms, with whatever reply is stored by then.
                        mutex.wait(3000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            result = this.resultMap.get(uuid);
            // A timeout with neither reply stored yields a default PtzControlResult.
            if (result == null) {
                result = new PtzControlResult();
            }
        }
        LogUtil.debugLog(TAG, "robot command finish " + result);
        logEntry.errorCode = result.resultCode;
        logEntry.result = result.httpCode;
        logEntry.bizResult = result.errorCode == 0 ? "200" : "" + result.errorCode;
        logEntry.commandFinishTime = System.currentTimeMillis();
        // Stored after the wait, while late worker threads may still set their finish times on the
        // same event.
        this.robotLogMap.put(uuid, logEntry);
        return result.resultCode;
    }

    /**
     * True for success and for the two 380xxx ranges that the P2P mapping produces from device
     * codes 1310720-1310734 and from higher codes whose low byte is 15-18.
     */
    private static boolean isConclusive(int resultCode) {
        return resultCode == 0 || (resultCode >= 380450 && resultCode <= 380464) || (resultCode >= 380515 && resultCode <= 380518);
    }

    public void setStreamType(int type) {
        this.streamType = type;
    }

    public void startRobotControl() {
        // Needs setCameraInfo first; a missing device, a null list or a failed host lookup throws
        // into the catch, leaving sessionHandle at -1 and commands on HTTP alone.
        if (this.controlType == 0) {
            try {
                DeviceInfo deviceInfo = DeviceRepository.getDevice(this.deviceInfoEx.getDeviceID(), DeviceDataSource.ALL_FILTER).local();
                // Devices without P2P v3 command support keep no session, so commands go over HTTP
                // alone.
                if (deviceInfo.getSupports().getSupportPtzcmdViaP2pv3() != 1) {
                    return;
                }
                List<P2PServerInfo> p2pServerInfos = deviceInfo.getP2PServerInfo();
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < p2pServerInfos.size(); i++) {
                    String serverAddress;
                    P2PServerInfo info = (P2PServerInfo) p2pServerInfos.get(i);
                    if (CommonUtils.isIp(info.getIp())) {
                        serverAddress = info.getIp();
                    } else {
                        // Host names go through a DNS lookup whose failure aborts session setup;
                        // getHostName then returns the name that was looked up.
                        serverAddress = InetAddress.getByName(info.getIp()).getHostName();
                    }
                    // Two servers give "a:p1;b:p2": the separator goes only before entries after
                    // the first.
                    if (i > 0) {
                        stringBuilder.append(";");
                        stringBuilder.append(serverAddress);
                        stringBuilder.append(":");
                        stringBuilder.append(info.getPort());
                    } else {
                        stringBuilder.append(serverAddress);
                        stringBuilder.append(":");
                        stringBuilder.append(info.getPort());
                    }
                }
                this.serverAddress = stringBuilder.toString();
                this.secretKeyInfo = deviceInfo.getDeviceSecretKeyInfo();
                this.sdk = EZStreamSDKJNA.sEZStreamSDKJNA;
                // A session is opened only when a server list, key info and the native SDK are all
                // present.
                if (!(TextUtils.isEmpty(this.serverAddress) || this.secretKeyInfo == null || this.sdk == null)) {
                    this.sessionHandle = this.sdk.ezstream_createEZCASClient(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stopRobotControl(String deviceId) {
        if (this.stopped) {
            return;
        }
        // The closing action 11 must be sent before stopped is set, since setRobotControlCommand
        // returns 400002 once stopped, and before the session is destroyed so it can still use
        // P2P.
        if (this.lastCommand == 10) {
            setRobotControlCommand(deviceId, 0, 5, 11, null);
        }
        // The write lock waits for any in-flight P2P transfer holding the read lock before the
        // handle is destroyed.
        this.sessionLock.writeLock().lock();
        try {
            if (this.sessionHandle != -1) {
                this.sdk.ezstream_destroyEZCASClient(this.sessionHandle);
                this.sessionHandle = -1;
            }
        } finally {
            this.sessionLock.writeLock().unlock();
        }
        this.stopped = true;
        if (this.controlType == 0) {
            for (String key : this.robotLogMap.keySet()) {
                PtzControlEvent event = this.robotLogMap.get(key);
                // Every event records whether any stream report arrived during the session.
                event.ptzExtraInfo = this.streamLogged ? 1 : 0;
                OblatixLog.log(event);
            }
        }
    }

    /**
     * Gson body of a P2P robot command; the SerializedName values are the JSON keys the device
     * receives.
     */
    public class RobotP2PContent {
        @SerializedName("action")
        public String action;
        @SerializedName("channel")
        public int channel;
        @SerializedName("command")
        public String cmd;
        @SerializedName("control")
        public String control;
        @SerializedName("localIndex")
        public int localIndex;
        @SerializedName("speed")
        public int speed;
        @SerializedName("uuid")
        public String uuid;

        public RobotP2PContent(int channel, String cmd, String action, int speed, String uuid, String control, int localIndex) {
            this.channel = channel;
            this.cmd = cmd;
            this.action = action;
            this.speed = speed;
            this.uuid = uuid;
            this.control = control;
            this.localIndex = localIndex;
        }
    }

    public class RobotP2PRequest {
        /**
         * Fixed command id written into every P2P robot request.
         */
        @SerializedName("commandId")
        public int commandId = 33283;
        @SerializedName("content")
        public RobotP2PContent content;

        public RobotP2PRequest(int channel, String cmd, String action, int speed, String uuid, String control, int localIndex) {
            this.content = new RobotP2PContent(channel, cmd, action, speed, uuid, control, localIndex);
        }
    }
}
