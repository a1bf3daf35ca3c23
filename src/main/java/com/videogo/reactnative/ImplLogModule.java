/*
 * Forwards React Native log, crash and scene calls to the app's native reporting services, keeping
 * no state of its own. crashReport first attaches the page and error strings to Bugly as user
 * data. It then posts a built exception whose single stack frame carries the business name,
 * version and props. dclogJSON and dclogAction pass type 0 to jsonDclog and actionDclog, so they
 * log as NORMAL. sceneErrorLog acts only on hot-update scenes, and xlogAction maps numeric levels
 * to LogUtil calls under the tag "RN".
 */
package com.videogo.reactnative;

import android.content.Context;

import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.ezvizlog.LogType;
import com.oblatix.ezvizlog.PageDeviceInfoManager;
import com.oblatix.xrouter.XRouter;
import com.tencent.bugly.crashreport.CrashReport;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.LogModuleInterface;
import com.videogo.log.control.AppActionEvent;
import com.videogo.log.flow.biz.BizFlowManager;
import com.videogo.log.scene.OblatixSceneLog;
import com.videogo.log.scene.SceneErrorLogInfo;
import com.videogo.reactnative.log.RnUpdateScene;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.xrouter.navigator.YsSdkNavigator;

/**
 * OblatixLog
 */
public class ImplLogModule implements LogModuleInterface {
    @Override
    public void crashReport(String bizName, String bizVer, String bizProps, String errorMessage, String errorStack) {
        // Relies on LocalInfo already holding an application context, since it is passed straight
        // to every putUserData call.
        Context mCxt = LocalInfo.getInstance().getContext();
        // 当前页面参数
        CrashReport.putUserData(mCxt, "bizName", bizName);
        CrashReport.putUserData(mCxt, "bizVer", bizVer);
        CrashReport.putUserData(mCxt, "bizProps", bizProps);
        CrashReport.putUserData(mCxt, "errorMessage", errorMessage);
        CrashReport.putUserData(mCxt, "errorStack", errorStack);
        // 生成上报异常
        try {
            // Bugly上报
            Throwable throwable = new Throwable();
            StackTraceElement[] stackTraceElements = new StackTraceElement[1];
            stackTraceElements[0] = new StackTraceElement(bizName, bizVer, bizProps, 0);
            throwable.setStackTrace(stackTraceElements);
            // The synthetic throwable becomes the cause, and the message joins both JS strings,
            // e.g. "Error:x is undefined, Stack:at foo".
            OblatixRNException exception = new OblatixRNException("Error:" + errorMessage + ", Stack:" + errorStack, throwable);
            CrashReport.postCatchedException(exception);
        } catch (Throwable e) {
            // A failure here skips only the Bugly exception. The user data set above has already
            // been stored.
            e.printStackTrace();
        }
    }

    @Override
    public void dclogJSON(String json) {
        // Type 0 selects LogType.NORMAL in jsonDclog.
        jsonDclog(json, 0);
    }


    @Override
    public void dclogAction(int actionId) {
        actionDclog(actionId, 0);
    }

    @Override
    public void jsonDclog(String param, int type) {
        LogType logType = LogType.NORMAL;
        if (type != 0){
            // 非0时实时发送
            logType = LogType.INSTANT;
        }

        // The JSON string is passed as a one-element array.
        OblatixLog.log(new String[] {param}, logType);
    }

    @Override
    public void actionDclog(int actionId, int type) {
        AppActionEvent event = new AppActionEvent(actionId);
        // Tags the action with the serial and model of the device tied to the current page.
        event.setDeviceInfo(PageDeviceInfoManager.getInstance().getPageDeviceSerial(),
                PageDeviceInfoManager.getInstance().getPageDeviceModel());

        LogType logType = LogType.NORMAL;
        if (type != 0){
            // 非0时实时发送
            logType = LogType.INSTANT;
        }
        // The same action id is sent to three sinks in this order: OblatixLog, BizFlowManager, then
        // the YsSdk service.
        OblatixLog.log(event, logType);
        BizFlowManager.getInstance().log(actionId);

        XRouter.getRouter().create(YsSdkNavigator.class)
                .getYsSdkService()
                .onUserAction(actionId, "");
    }

    @Override
    public void sceneErrorLog(String sceneType, String sceneInfoName, int errorCode, String errorInfo) {
         // A string switch calls hashCode, so a null sceneType throws NullPointerException here.
         switch (sceneType) {
            case "RNHotUpdate":
                // valueOf throws IllegalArgumentException when the name matches no RnUpdateScene
                // constant, and it is not caught in this method.
                RnUpdateScene updateScene = RnUpdateScene.valueOf(sceneInfoName);
                OblatixSceneLog.with(sceneType).sceneError(SceneErrorLogInfo.builder()
                        .sceneInfo(updateScene)
                        .errorCode(errorCode)
                        .errorDesc(errorInfo)
                        .build());
                break;
            // Any scene type other than "RNHotUpdate" is ignored.
            default:
                break;
        }
    }

    @Override
    public void xlogAction(int logLevel, String logInfo) {
        switch (logLevel) {
            // debug
            case 1:
                LogUtil.d("RN", logInfo);
                break;
            // warn
            case 2:
                LogUtil.w("RN", logInfo);
                break;
            // error
            case 3:
                LogUtil.e("RN", logInfo);
                break;
            // Any level outside 1–3, e.g. 0 or 4, is logged at info.
            default:
                // info
                LogUtil.i("RN", logInfo);
                break;
        }
    }
}
