package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

/**
 * Where the hybrid layer's logs go: crash reports, statistics events, scene errors and xlog.
 */
public interface LogModuleInterface {

    void crashReport(String bizName, String bizVer, String bizProps, String errorMessage, String errorStack);

    void dclogJSON(String json);

    void dclogAction(int actionId);

    void jsonDclog(String param, int type);

    void actionDclog(int actionId, int type);

    void sceneErrorLog(String sceneType, String sceneInfoName, int errorCode, String errorInfo);

    void xlogAction(int logLevel, String logInfo);
}
