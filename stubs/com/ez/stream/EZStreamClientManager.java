/*
 * Stand-in for the native stream SDK's client manager (com.ez.stream; native-only, not served).
 * No camera is reached: it keeps the client's settings, the play tokens, the ECDH key pair
 * (made with java.security) and the pre-connect state of each device, and picks the way each
 * simulated stream connects (LAN direct, WAN direct, P2P, reverse direct or the private stream
 * server) from what the stream's InitParam allows. Pre-connects answer on a background thread
 * through the global listener, as the native client does.
 */
package com.ez.stream;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.ez.jna.EZStreamSDKJNA;
import com.hc.CASClient.CASClient;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EZStreamClientManager {

    /** Client types, as getClientType() and onPreconnectResult report them. */
    public static final int CLIENT_TYPE_PRIVATE_STREAM = 0;
    public static final int CLIENT_TYPE_P2P = 1;
    public static final int CLIENT_TYPE_DIRECT_INNER = 2;
    public static final int CLIENT_TYPE_DIRECT_OUTER = 3;
    public static final int CLIENT_TYPE_DIRECT_REVERSE = 6;

    /** Error codes of the stream client (the app adds 240000). */
    public static final int ERROR_PARAM = 20002;
    public static final int ERROR_STATE = 20003;
    public static final int ERROR_INVALID_TOKEN = 20007;
    public static final int ERROR_NO_TOKEN = 20008;
    public static final int ERROR_TIMEOUT = 20015;

    private static final int PRECONNECT_DELAY_MS = 50;

    public interface OnGlobalListener {
        void onEvent(String deviceSerial, int eventType, String eventMsg);

        void onP2PPreConnectStatistics(String deviceSerial, String jsonStr);

        void onDirectPreConnectStatistics(String deviceSerial, String jsonStr);

        void onReverseDirectUpnpStatistics(String jsonStr);

        void onGlobalEventStatistics(int type, String jsonStr);

        void onPreconnectResult(String deviceSerial, int clientType, boolean success);

        void onData(int level);

        void onDevInfoUpdated(String deviceSerial, EZStreamSDKJNA.EZ_DEV_INFO devInfo);
    }

    private static final class Preconnect {
        boolean connecting = true;
        int clientType = -1;
        int players;
    }

    private final Context context;
    private final ArrayDeque<String> tokens = new ArrayDeque<>();
    private final Map<String, Preconnect> preconnects = new HashMap<>();
    private final List<EZStreamClient> clients = new ArrayList<>();
    private volatile OnGlobalListener globalListener;
    private volatile EZTimeoutParam timeoutParam;
    private volatile boolean released;
    private int casClientType;
    private String casClientVersion;
    private boolean optimizeTimeout;
    private boolean logPrint;
    private EZEcdhKeyInfo clientKey;
    private String p2pSelectInfo = "";
    private String localNetIp;
    private String pingCheckHost;
    private List<Integer> pingFilter = new ArrayList<>();
    private short[] p2pDomainKey;
    private int p2pNatType;
    private boolean reverseDirectStarted;

    private EZStreamClientManager(Context context) {
        this.context = context;
    }

    public static EZStreamClientManager create(Context context) {
        return new EZStreamClientManager(context);
    }

    public void setCASClientType(int type) {
        casClientType = type;
    }

    public void setCASClientVersion(String version) {
        casClientVersion = version;
    }

    public void setOptimizeTimeout(boolean optimize) {
        optimizeTimeout = optimize;
    }

    public void setLogPrintEnable(boolean enable, boolean toFile) {
        logPrint = enable;
    }

    /** Makes a new P-256 key pair; 0, or ERROR_STATE when the platform has no EC keys. */
    public int generateECDHKey(EZEcdhKeyInfo info) {
        if (info == null) {
            return ERROR_PARAM;
        }
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            KeyPair pair = generator.generateKeyPair();
            byte[] publicKey = pair.getPublic().getEncoded();
            byte[] privateKey = pair.getPrivate().getEncoded();
            info.szPBKey = Base64.encodeToString(publicKey, Base64.NO_WRAP);
            info.iPBKeyLen = publicKey.length;
            info.szPRKey = Base64.encodeToString(privateKey, Base64.NO_WRAP);
            info.iPRKeyLen = privateKey.length;
            return 0;
        } catch (Exception e) {
            return ERROR_STATE;
        }
    }

    public synchronized int setClientECDHKey(EZEcdhKeyInfo info) {
        if (info == null || TextUtils.isEmpty(info.szPBKey) || TextUtils.isEmpty(info.szPRKey)) {
            return ERROR_PARAM;
        }
        clientKey = info;
        return 0;
    }

    public void setGlobalListener(OnGlobalListener listener) {
        globalListener = listener;
    }

    public synchronized void setPingCheckHost(Context context, String host, List<Integer> filterCodes) {
        pingCheckHost = host;
        pingFilter = filterCodes == null ? new ArrayList<Integer>() : new ArrayList<>(filterCodes);
    }

    public void setTimeoutParam(EZTimeoutParam param) {
        timeoutParam = param;
    }

    public synchronized String getP2PSelectInfo() {
        return p2pSelectInfo;
    }

    public synchronized void setP2PSelectInfo(String selectInfo) {
        p2pSelectInfo = selectInfo == null ? "" : selectInfo;
    }

    public synchronized void setLocalNetIp(String ip) {
        localNetIp = ip;
    }

    /** The key must be the 32 values of the P2P v3 domain key. */
    public synchronized int setP2PV3ConfigInfo(short[] domainKey, int keyIndex, int randomDomainLen) {
        if (domainKey == null || domainKey.length != 32 || keyIndex < 0 || randomDomainLen < 0) {
            return ERROR_PARAM;
        }
        p2pDomainKey = domainKey.clone();
        return 0;
    }

    public synchronized void setP2PPublicParam(int natType) {
        p2pNatType = natType;
    }

    public synchronized int startServerOfReverseDirect(String localIp, int port, int upnpPort) {
        if (reverseDirectStarted) {
            return ERROR_STATE;
        }
        reverseDirectStarted = true;
        return 0;
    }

    public synchronized int stopServerOfReverseDirect() {
        if (!reverseDirectStarted) {
            return ERROR_STATE;
        }
        reverseDirectStarted = false;
        return 0;
    }

    /** The devices worth a pre-connect: at most the CAS client's punch limit, in list order. */
    public List<String> selectP2PDevList(List<String> deviceList, int internetType) {
        List<String> selected = new ArrayList<>();
        if (deviceList == null) {
            return selected;
        }
        int limit = CASClient.getInstance().getMax43PunchDevices();
        for (String serial : deviceList) {
            if (limit > 0 && selected.size() >= limit) {
                break;
            }
            if (!TextUtils.isEmpty(serial) && !selected.contains(serial)) {
                selected.add(serial);
            }
        }
        return selected;
    }

    // ---- play tokens ----

    public synchronized void setTokens(String[] newTokens) {
        if (newTokens == null) {
            return;
        }
        for (String token : newTokens) {
            if (!TextUtils.isEmpty(token)) {
                tokens.add(token);
            }
        }
    }

    public synchronized void clearTokens() {
        tokens.clear();
    }

    public synchronized int getLeftTokenCount() {
        return tokens.size();
    }

    /** Takes one token for a stream through the private stream server; null when none is left. */
    public synchronized String takeToken() {
        return tokens.poll();
    }

    // ---- pre-connect ----

    /**
     * Opens a link to the device ahead of play: P2P when the param allows it, else a link to the
     * private stream server. The result comes through onPreconnectResult on a background thread.
     */
    public int startPreconnect(InitParam param) {
        if (param == null || TextUtils.isEmpty(param.szDevSerial)) {
            return ERROR_PARAM;
        }
        final String serial = param.szDevSerial;
        final int clientType = (param.iStreamInhibit & 4) == 0 ? CLIENT_TYPE_P2P : CLIENT_TYPE_PRIVATE_STREAM;
        synchronized (this) {
            if (released) {
                return ERROR_STATE;
            }
            Preconnect existing = preconnects.get(serial);
            if (existing != null) {
                return existing.connecting ? ERROR_STATE : 0;
            }
            preconnects.put(serial, new Preconnect());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(PRECONNECT_DELAY_MS);
                } catch (InterruptedException ignored) {
                }
                boolean success;
                synchronized (EZStreamClientManager.this) {
                    Preconnect preconnect = preconnects.get(serial);
                    if (preconnect == null) {
                        return;
                    }
                    int limit = CASClient.getInstance().getMax43PunchDevices();
                    success = clientType != CLIENT_TYPE_P2P || limit <= 0 || countP2PLinks() < limit;
                    if (success) {
                        preconnect.connecting = false;
                        preconnect.clientType = clientType;
                    } else {
                        preconnects.remove(serial);
                    }
                }
                OnGlobalListener listener = globalListener;
                if (listener != null) {
                    String stats = "{\"devSerial\":\"" + serial + "\",\"clientType\":" + clientType
                            + ",\"result\":" + (success ? 0 : 1) + ",\"costTime\":" + PRECONNECT_DELAY_MS + "}";
                    if (clientType == CLIENT_TYPE_P2P) {
                        listener.onP2PPreConnectStatistics(serial, stats);
                    }
                    listener.onPreconnectResult(serial, clientType, success);
                }
            }
        }, "EZPreconnect-" + serial).start();
        return 0;
    }

    private int countP2PLinks() {
        int count = 0;
        for (Preconnect preconnect : preconnects.values()) {
            if (!preconnect.connecting && preconnect.clientType == CLIENT_TYPE_P2P) {
                count++;
            }
        }
        return count;
    }

    public synchronized boolean isPreconnecting(String deviceSerial) {
        Preconnect preconnect = preconnects.get(deviceSerial);
        return preconnect != null && preconnect.connecting;
    }

    public synchronized boolean isPlayingWithPreconnect(String deviceSerial) {
        Preconnect preconnect = preconnects.get(deviceSerial);
        return preconnect != null && preconnect.players > 0;
    }

    public synchronized void clearPreconnectInfo(String deviceSerial) {
        preconnects.remove(deviceSerial);
    }

    // ---- used by the simulated streams ----

    /**
     * The way a stream with this param connects: LAN direct to a device with a local address,
     * an open pre-connected P2P link, WAN direct to a device with a public address, P2P, reverse
     * direct while its server runs, and else the private stream server.
     */
    public synchronized int chooseClientType(InitParam param) {
        int inhibit = param.iStreamInhibit;
        Preconnect preconnect = TextUtils.isEmpty(param.szDevSerial) ? null : preconnects.get(param.szDevSerial);
        if ((inhibit & 1) == 0 && !TextUtils.isEmpty(param.szDevLocalIP)) {
            return CLIENT_TYPE_DIRECT_INNER;
        }
        if ((inhibit & 4) == 0 && preconnect != null && !preconnect.connecting
                && preconnect.clientType == CLIENT_TYPE_P2P) {
            return CLIENT_TYPE_P2P;
        }
        if ((inhibit & 2) == 0 && !TextUtils.isEmpty(param.szDevIP)) {
            return CLIENT_TYPE_DIRECT_OUTER;
        }
        if ((inhibit & 4) == 0) {
            return CLIENT_TYPE_P2P;
        }
        if ((inhibit & 8) == 0 && reverseDirectStarted) {
            return CLIENT_TYPE_DIRECT_REVERSE;
        }
        return CLIENT_TYPE_PRIVATE_STREAM;
    }

    /** A stream of this device starts (true) or stops (false) using its pre-connected link. */
    public synchronized void usePreconnect(String deviceSerial, boolean playing) {
        Preconnect preconnect = deviceSerial == null ? null : preconnects.get(deviceSerial);
        if (preconnect != null) {
            preconnect.players = Math.max(0, preconnect.players + (playing ? 1 : -1));
        }
    }

    /** Connect timeout in ms for the client type; the timeout setting wins when it has one. */
    public int connectTimeout(int clientType, int streamTimeout) {
        EZTimeoutParam param = timeoutParam;
        int configured = 0;
        if (param != null) {
            if (clientType == CLIENT_TYPE_P2P) {
                configured = param.iP2PTimeout;
            } else if (clientType == CLIENT_TYPE_PRIVATE_STREAM) {
                configured = param.iVtduTimeout;
            } else {
                configured = param.iDirectTimeout;
            }
        }
        return configured > 0 ? configured : streamTimeout;
    }

    public boolean isReleased() {
        return released;
    }

    // ---- cloud clients ----

    public synchronized EZStreamClient createCASClient() {
        if (released) {
            return null;
        }
        EZStreamClient client = new EZStreamClient();
        clients.add(client);
        return client;
    }

    public void destroyClient(EZStreamClient client) {
        if (client == null) {
            return;
        }
        synchronized (this) {
            clients.remove(client);
        }
        client.stopDownloadFromCloud();
        client.stopUpload2Cloud();
    }

    public void release() {
        List<EZStreamClient> open;
        synchronized (this) {
            released = true;
            open = new ArrayList<>(clients);
            clients.clear();
            preconnects.clear();
            tokens.clear();
        }
        for (EZStreamClient client : open) {
            client.stopDownloadFromCloud();
            client.stopUpload2Cloud();
        }
    }
}
