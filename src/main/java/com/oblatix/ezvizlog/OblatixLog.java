/*
 * Static entry point that forwards each call to the single LogCore created by init. Each method
 * reads sLogCore once into a local and does nothing before init, or returns null or -1.
 * setLogServer is the exception: it only sets HttpHelper's URL, so it also works before init. The
 * enable flag is only stored here.
 */
package com.oblatix.ezvizlog;

import android.app.Application;
import android.content.Context;

/**
 * 日志上报入口。init 之前的日志调用不做任何事
 */
public class OblatixLog {

    /**
     * 日志总开关，关闭后不再入库和上传
     */
    public static volatile boolean enable = true;

    public static volatile LogCore sLogCore;

    /**
     * 创建日志核心并开始定时上传，只生效一次
     */
    public static synchronized void init(Application application, String deviceId, LogOptions options) {
        // A second init is ignored even when its options differ; synchronized, so two racing calls
        // cannot both create a core.
        if (sLogCore != null) {
            return;
        }
        LogCore logCore = LogCore.init(application, deviceId, options);
        sLogCore = logCore;
        logCore.start();
    }

    public static void enable(boolean enable) {
        OblatixLog.enable = enable;
    }

    /**
     * 以当前配置为底的配置构建器
     */
    public static LogOptions.Builder optionsBuilder() {
        LogCore logCore = sLogCore;
        // Before init the builder starts from LogOptions.Builder's own defaults.
        return logCore != null ? new LogOptions.Builder(logCore.mOptions) : new LogOptions.Builder();
    }

    public static void setOptions(LogOptions options) {
        LogCore logCore = sLogCore;
        if (logCore != null) {
            logCore.setOptions(options);
        }
    }

    public static void setLogServer(String serverUrl) {
        // Needs no core; the URL goes straight to HttpHelper's static field.
        HttpHelper.setServerUrl(serverUrl);
    }

    public static String getLifecycleId() {
        LogCore logCore = sLogCore;
        return logCore != null ? logCore.getLifecycleId() : null;
    }

    public static Context getContext() {
        LogCore logCore = sLogCore;
        return logCore != null ? logCore.getContext() : null;
    }

    public static int getClientType() {
        LogCore logCore = sLogCore;
        // -1 stands for "no core yet".
        return logCore != null ? logCore.mOptions.clientType : -1;
    }

    public static void login(String userId, String sessionId) {
        LogCore logCore = sLogCore;
        if (logCore != null) {
            logCore.login(userId, sessionId);
        }
    }

    public static void logout() {
        LogCore logCore = sLogCore;
        if (logCore != null) {
            logCore.logout();
        }
    }

    public static void log(BaseEvent event) {
        log(event, LogType.NORMAL);
    }

    public static void log(BaseEvent event, LogType logType) {
        LogCore logCore = sLogCore;
        if (logCore != null) {
            logCore.log(event, logType);
        }
    }

    /**
     * json 格式的日志，须带 systemName
     */
    public static void log(String event) {
        // Wraps the single string in an array and queues it as NORMAL.
        log(new String[]{event}, LogType.NORMAL);
    }

    public static void log(String[] events, LogType logType) {
        LogCore logCore = sLogCore;
        if (logCore != null) {
            logCore.log(events, logType);
        }
    }

    public static void group(String[] events) {
        LogCore logCore = sLogCore;
        if (logCore != null) {
            logCore.group(events);
        }
    }
}
