/*
 * Sends the bundle updater's logs, statistics and scene errors to the app's log module. Each
 * helper fetches the module from EZReactContextManager on every call and does nothing when none is
 * set.
 */
package com.videogo.ezhybridnativesdk.nativemodules.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.LogModuleInterface;
import com.videogo.util.JsonUtils;

/**
 * Logging and network helpers of the bundle updater; logs go to the app's log module.
 */
public class Utils {

    /** Scene type of bundle update errors. */
    public static final String SCENE_RN_HOT_UPDATE = "RNHotUpdate";

    /**
     * Logged at level 0, with the tag put in front of the message.
     */
    public static void xlog(String tag, String msg) {
        LogModuleInterface log = EZReactContextManager.getLogModule();
        if (log != null) {
            log.xlogAction(0, tag + ": " + msg);
        }
    }

    /**
     * Logs one line per stack frame; a null trace logs nothing.
     */
    public static void printStackTrace(String tag, StackTraceElement[] stackTrace) {
        if (stackTrace == null) {
            return;
        }
        for (StackTraceElement element : stackTrace) {
            xlog(tag, "    at " + element);
        }
    }

    /** A statistics event about a bundle. */
    public static void dclog(String bid, Object event) {
        // The event object is sent as its JSON form.
        LogModuleInterface log = EZReactContextManager.getLogModule();
        if (log != null) {
            log.dclogJSON(JsonUtils.toJson(event));
        }
    }

    /** A failed update step of a bundle, as a scene error of the step the code names. */
    public static void rnHotUpdateErrorLog(String bid, String version, int errorCode, String msg) {
        // The message reads "<bid> <version>: <msg>".
        LogModuleInterface log = EZReactContextManager.getLogModule();
        if (log != null) {
            log.sceneErrorLog(SCENE_RN_HOT_UPDATE, sceneOf(errorCode), errorCode, bid + " " + version + ": " + msg);
        }
    }

    /**
     * The codes match RnBadBundleEvent's steps; 10010 and any unlisted code map to CHECK_LOCAL.
     */
    private static String sceneOf(int errorCode) {
        switch (errorCode) {
            case 10002:
                return "DOWNLOAD";
            case 10003:
                return "CHECK_FILE_HASH";
            case 10004:
                return "DECOMPRESSION";
            case 10005:
                return "MOVE";
            case 10009:
                return "MERGE_INCREMENT";
            default:
                return "CHECK_LOCAL";
        }
    }

    /**
     * False when there is no connectivity service, no active network, or the network is not
     * connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
