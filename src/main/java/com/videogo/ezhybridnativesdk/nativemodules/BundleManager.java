/*
 * Finds which copy of each bundle is on the device and keeps the server's answers about it.
 * Lookups go memory first (sBundleInfoMap), then preferences ("bundleInfo_<bid>"), then a folder
 * scan in updateBundleInfo, which writes its result back through saveBundleInfo so both layers
 * stay in step. getRemoteBidInfo saves the check time and each parsed answer under
 * "checkTime_<bid>" and "bidInfo_<bid>", which getRnCheckTime and getLocalBidInfo read back. The
 * map of built-in bundles is built once, on first use, and kept for the life of the process.
 */
package com.videogo.ezhybridnativesdk.nativemodules;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.PubParamsInterface;
import com.videogo.ezhybridnativesdk.nativemodules.update.BidInfo;
import com.videogo.ezhybridnativesdk.nativemodules.update.BidVersion;
import com.videogo.ezhybridnativesdk.nativemodules.update.BundleInfo;
import com.videogo.ezhybridnativesdk.nativemodules.utils.FileUtil;
import com.videogo.ezhybridnativesdk.nativemodules.utils.PreferenceUtil;
import com.videogo.ezhybridnativesdk.nativemodules.utils.Utils;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which bundles this device has and where each comes from. A bundle lives in
 * files/bundle_android/&lt;bid&gt; (released) or files/bundle_android/test/&lt;bid&gt; (on trial),
 * else it is the one built into the assets (assets/bundle_android/&lt;bid&gt;); each folder holds a
 * bundle.json. The server's answers (BidInfo) and the debug hide flags are kept in preferences.
 */
public class BundleManager {

    /**
     * The same folder name is used under the app's files folder and inside the assets.
     */
    public static final String BUNDLE_DIR = "bundle_android";

    /** How long the server's answer about a bundle holds when it gives no expiry of its own. */
    static final long BID_INFO_TTL = 10 * 60 * 1000L;

    /**
     * Keyed by bid and mirrors the "bundleInfo_" preferences; saveBundleInfo puts an entry and
     * updateBundleInfo removes one when no copy is found.
     */
    private static final Map<String, BundleInfo> sBundleInfoMap = new ConcurrentHashMap<>();

    /**
     * Null until getBundlAssetsMap first runs; after that it is never rebuilt.
     */
    private static Map<String, BundleInfo> sBundleAssetsMap;

    /**
     * Returns the live map rather than a copy, so changes a caller makes are seen by
     * getBundleInfo.
     */
    public static Map<String, BundleInfo> getBundleInfoMap() {
        return sBundleInfoMap;
    }

    /** The built-in bundles by name (read once from the assets). */
    public static synchronized Map<String, BundleInfo> getBundlAssetsMap() {
        // The method is synchronized, and the map is filled locally before being published, so
        // other callers see either null or the finished map.
        if (sBundleAssetsMap == null) {
            Map<String, BundleInfo> map = new HashMap<>();
            Context context = LocalInfo.getInstance().getContext();
            // Without a context the cached map stays empty and is not built again.
            if (context != null) {
                try {
                    String[] bids = context.getAssets().list(BUNDLE_DIR);
                    if (bids != null) {
                        for (String bid : bids) {
                            BundleInfo info = readAssetBundleInfo(context, bid);
                            if (info != null) {
                                // Keyed by the name in bundle.json, else by the folder name; when
                                // two folders give the same name, the one listed later wins.
                                map.put(info.name != null ? info.name : bid, info);
                            }
                        }
                    }
                } catch (IOException e) {
                    // An error while listing the folder leaves the map empty.
                    Utils.xlog("BundleManager", "assets: " + e);
                }
            }
            sBundleAssetsMap = map;
        }
        return sBundleAssetsMap;
    }

    /**
     * Example: the first call after a restart finds nothing in memory, reads the JSON saved in
     * preferences and caches it; only when nothing is saved does it scan the folders.
     */
    public static BundleInfo getBundleInfo(Context context, String bid) {
        BundleInfo info = sBundleInfoMap.get(bid);
        if (info == null) {
            String json = PreferenceUtil.getPreferences(context).getString("bundleInfo_" + bid, null);
            // Empty saved JSON, or JSON that parses to null, counts as nothing saved.
            info = TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, BundleInfo.class);
            if (info == null) {
                // updateBundleInfo caches and saves its result itself, so nothing is put here.
                info = updateBundleInfo(context, bid);
            } else {
                sBundleInfoMap.put(bid, info);
            }
        }
        return info;
    }

    /**
     * Memory is updated at once; apply writes the preferences to disk asynchronously.
     */
    public static void saveBundleInfo(Context context, String bid, BundleInfo info) {
        sBundleInfoMap.put(bid, info);
        PreferenceUtil.getPreferences(context).edit().putString("bundleInfo_" + bid, JsonUtils.toJson(info)).apply();
    }

    /**
     * Looks again at which copy of the bundle is on the device: the one on trial, else the
     * released one, else the built-in one. A newly found copy starts unconfirmed.
     */
    public static BundleInfo updateBundleInfo(Context context, String bid) {
        File root = new File(context.getFilesDir(), BUNDLE_DIR);
        BundleInfo info = readBundleInfo(new File(new File(root, "test"), bid));
        int from = 2;
        if (info == null) {
            info = readBundleInfo(new File(root, bid));
            from = 1;
        }
        if (info == null) {
            info = readAssetBundleInfo(context, bid);
            from = 0;
        }
        // When no copy is found anywhere, both the cached and the saved info are dropped, so the
        // next getBundleInfo scans again.
        if (info == null) {
            sBundleInfoMap.remove(bid);
            PreferenceUtil.getPreferences(context).edit().remove("bundleInfo_" + bid).apply();
            return null;
        }
        // These three fields are set by the code, overriding any values written in bundle.json.
        info.from = from;
        info.status = 0;
        info.errCount = 0;
        saveBundleInfo(context, bid, info);
        return info;
    }

    /**
     * A missing folder or file gives null, because readSDCardFile returns null when the file
     * cannot be read.
     */
    private static BundleInfo readBundleInfo(File dir) {
        String json = FileUtil.readSDCardFile(new File(dir, "bundle.json").getAbsolutePath());
        return TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, BundleInfo.class);
    }

    private static BundleInfo readAssetBundleInfo(Context context, String bid) {
        // A missing asset raises IOException and so gives null.
        try (InputStream in = context.getAssets().open(BUNDLE_DIR + "/" + bid + "/bundle.json")) {
            return JsonUtils.fromJson(new String(readAll(in), StandardCharsets.UTF_8), BundleInfo.class);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns the last answer getRemoteBidInfo saved, which may already be past its expireTime.
     */
    public static BidInfo getLocalBidInfo(Context context, String bid) {
        String json = PreferenceUtil.getPreferences(context).getString("bidInfo_" + bid, null);
        return TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, BidInfo.class);
    }

    /**
     * Asks the server about the bundle (GET &lt;host&gt;/v3/rn/bundle?bid=&amp;version=, answered with a
     * BidInfo as JSON) and keeps the answer. Null when there is no answer.
     */
    public static BidInfo getRemoteBidInfo(Context context, BidVersion version) {
        // With no public parameters or no host, no request is made and no check time is saved.
        PubParamsInterface pub = EZReactContextManager.getPubParams();
        if (pub == null || TextUtils.isEmpty(pub.getHost())) {
            return null;
        }
        // The check time is saved before the request, so a failed request still counts as a check;
        // it is also the base for the default expiry.
        long checkTime = System.currentTimeMillis();
        PreferenceUtil.getPreferences(context).edit().putLong("checkTime_" + version.bid, checkTime).apply();
        HttpURLConnection conn = null;
        try {
            String host = pub.getHost().startsWith("http") ? pub.getHost() : "https://" + pub.getHost();
            URL url = new URL(host + "/v3/rn/bundle?bid=" + URLEncoder.encode(version.bid, "UTF-8")
                    + "&version=" + URLEncoder.encode(String.valueOf(version.version), "UTF-8"));
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            // String.valueOf turns a null session id into the text "null".
            conn.setRequestProperty("sessionId", String.valueOf(pub.getSessionId()));
            // A non-200 answer leaves the earlier saved answer in place.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Utils.xlog("BundleManager", version.bid + " bid info http " + conn.getResponseCode());
                return null;
            }
            BidInfo bidInfo;
            try (InputStream in = conn.getInputStream()) {
                bidInfo = JsonUtils.fromJson(new String(readAll(in), StandardCharsets.UTF_8), BidInfo.class);
            }
            if (bidInfo == null) {
                return null;
            }
            if (bidInfo.bid == null) {
                bidInfo.bid = version.bid;
            }
            // Example: with checkTime 1,000,000 and no expiry from the server, expireTime becomes
            // 1,600,000, ten minutes later.
            if (bidInfo.expireTime <= 0) {
                bidInfo.expireTime = checkTime + BID_INFO_TTL;
            }
            // Saved only once the body has parsed, so a bad body keeps the previous answer.
            PreferenceUtil.getPreferences(context).edit().putString("bidInfo_" + version.bid, JsonUtils.toJson(bidInfo)).apply();
            return bidInfo;
        } catch (Exception e) {
            Utils.xlog("BundleManager", version.bid + " bid info: " + e);
            return null;
        } finally {
            // Runs on every path, including the early returns.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** When the server was last asked about the bundle, or 0. */
    public static long getRnCheckTime(Context context, String bid) {
        return PreferenceUtil.getPreferences(context).getLong("checkTime_" + bid, 0);
    }

    /**
     * A per-biz debug flag saved in preferences; false when it was never set.
     */
    public static boolean getBizHide(Context context, String bizName) {
        return PreferenceUtil.getPreferences(context).getBoolean("bizHide_" + bizName, false);
    }

    public static void setBizHide(Context context, String bizName, boolean hide) {
        SharedPreferences.Editor editor = PreferenceUtil.getPreferences(context).edit();
        editor.putBoolean("bizHide_" + bizName, hide).apply();
    }

    /**
     * Reads until end of stream; closing the stream is left to the caller.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
        return out.toByteArray();
    }
}
