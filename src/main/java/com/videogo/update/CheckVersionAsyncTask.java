/*
 * A background task that asks the server for client version info and decides the update outcome.
 * `doInBackground` optionally throttles automatic checks, fetches the remote version, checks for a
 * local APK matching the package MD5, and tries to merge a patch when no APK exists; it returns an
 * update-type or status code. `onPostExecute` passes that code, the version proxy and the APK flag
 * to the callback. For automatic checks it also sets the main-page tip flag and posts
 * `CheckVersionDoneEvent`. The fields written in the background are read afterwards in
 * `onPostExecute`.
 */
package com.videogo.update;

import android.content.Context;

import com.videogo.common.HikAsyncTask;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.eventbus.updateevent.CheckVersionDoneEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.configuration.ClientVersionInfo;
import com.videogo.util.LocalInfo;

import org.greenrobot.eventbus.EventBus;

public class CheckVersionAsyncTask extends HikAsyncTask<Void, Integer, Integer> {
    public Context context;
    public ICheckVersionTaskCallBack callBack;
    /**
     * Stays null unless the server returns version info with a package URL. The callback still
     * receives it for `VERSION_NULL` and `NETWORK_EXCEPTION` results, so it may be null there.
     */
    public ClientVersionInfoProxy versionInfoProxy = null;
    /**
     * True once a local APK with the expected MD5 is found, including one produced by a successful
     * patch merge.
     */
    public boolean apkExist = false;
    public boolean autoCheck = false;

    public CheckVersionAsyncTask(Context context, ICheckVersionTaskCallBack callBack, boolean autoCheck) {
        this.context = context;
        this.callBack = callBack;
        this.autoCheck = autoCheck;
    }

    @Override
    public Integer doInBackground(Void... arg) {
        //如果是自动检查版本，12小时以内只检查一次
        if (autoCheck) {
            long lastCheckVersionTime = LocalInfo.getInstance().getmCheckVersionLastTime();
            // A throttled automatic check never contacts the server and returns
            // `NOT_NEED_CHECK_VERSION`.
            if (System.currentTimeMillis() - lastCheckVersionTime < UpdateConstant.MAINTAB_CHECK_VERSION_INTERVAL) {
                return UpdateConstant.NOT_NEED_CHECK_VERSION;
            }
        }

        try {
            ClientVersionInfo versionInfo = SystemConfigRepository.checkClientConfigVersion().remote();

            if (null != versionInfo && null != versionInfo.getUpdatePackageUrl()) {
                apkExist = UpdateUtils.isApkExist(context, versionInfo.getUpdatePackageMd5());
                if (autoCheck) {
                    // The throttle timestamp is recorded only after a usable version arrives. A
                    // network error or a null result lets the next automatic check try again
                    // immediately.
                    LocalInfo.getInstance().setmCheckVersionLastTime(System.currentTimeMillis());
                }
                versionInfoProxy = new ClientVersionInfoProxy(versionInfo);
                versionInfoProxy.getOldApkSource(context);
                // The patch is tried only when the full APK is missing. After a successful merge
                // the MD5 is checked again; a failed merge leaves `apkExist` false.
                if (!apkExist && versionInfoProxy.isUpdatePatch()) {
                    boolean success = UpdateUtils.mergeUpdatePatch(context, versionInfoProxy, versionInfoProxy.getUpdatePatchFile(context));
                    if (success) {
                        apkExist = UpdateUtils.isApkExist(context, versionInfo.getUpdatePackageMd5());
                    }
                }


            } else {
                return UpdateConstant.VERSION_NULL;
            }


        } catch (VideoGoNetSDKException e) {
            e.printStackTrace();
            return UpdateConstant.NETWORK_EXCEPTION;
        }
        // Reached only through the branch above, where `versionInfoProxy` was assigned.
        return versionInfoProxy.getUpdateType();
    }

    @Override
    public void onPostExecute(Integer result) {
        // The `Integer` is unboxed, so the values themselves are compared. Only a throttled check
        // skips the callback; error codes still reach it.
        if (result != UpdateConstant.NOT_NEED_CHECK_VERSION) {
            callBack.callback(result, versionInfoProxy, apkExist);
        }
        if (autoCheck) {
            switch (result) {
                case UpdateConstant.FORCE_UPDATE:
                    //为1的时候才强制更新
                    LocalInfo.getInstance().setMainPageTipDialog(1);
                    break;
                case UpdateConstant.ADVISE_UPDATE:
                    //1或者2表示有版本更新
                    //如果是静默升级或者静默升级并且强制更新   则先弹出更新Dialog ,正常升级可以在登录的时候再显示
                    int slienceUpdate = versionInfoProxy.getSlienceUpdate();
                    // Only the two non-silent modes raise the tip flag; any other mode leaves the
                    // earlier flag value unchanged.
                    if ((slienceUpdate == UpdateConstant.NOSILENCE_WAITING_UPDATE || slienceUpdate == UpdateConstant.NOSILENCE_NOWAITING_UPDATE)) {
                        LocalInfo.getInstance().setMainPageTipDialog(1);
                    }
                    break;
                default:
                    // Any result other than the two update codes sets the flag to 0.
                    LocalInfo.getInstance().setMainPageTipDialog(0);
            }
            // 这里是发送一个检查更新完成的事件的
            EventBus.getDefault().post(new CheckVersionDoneEvent());
        }
    }
}
