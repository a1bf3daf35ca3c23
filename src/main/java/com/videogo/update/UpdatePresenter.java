/*
 * Checks for a newer client version, downloads and verifies the update, and hands the finished APK
 * to the installer, reporting progress and outcomes to an UpdateContract.View. checkVersion fills
 * versionInfo and apkExist, which startDownload, abortDownload and reportPatchFailure then read,
 * so it must run first. startDownload either passes a full package to UpdateUtils.download or
 * streams the file itself through download, patch check, merge and APK check stages, tracked in
 * downLoadStatus. Each stage writes its outcome into patchEvent, which is logged with OblatixLog
 * and, on failure, sent through CommonUtils.reportError. Every failure path that reaches
 * abortDownload, or any early exit for storage, finishes the activity.
 */
package com.videogo.update;

import android.app.Activity;
import android.os.Environment;

import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.xrouter.XRouter;
import com.videogo.common.ActivityStack;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.log.biz.LoadPatchEvent;
import com.videogo.model.v3.configuration.ClientVersionInfo;
import com.videogo.permission.PermissionHelper;
import com.videogo.ui.BasePresenter;
import com.videogo.util.CommonUtils;
import com.videogo.util.HttpsUtils;
import com.videogo.util.JsonUtils;
import com.videogo.util.LogUtil;
import com.videogo.util.MemoryUtil;
import com.videogo.util.ToastUtils;
import com.videogo.widget.oblatix.EZToast;
import com.videogo.xrouter.navigator.ServiceNavigator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class UpdatePresenter extends BasePresenter implements UpdateContract.Presenter{
    public UpdateContract.View view;
    /**
     * Null until checkVersion's background work finds a package URL; startDownload and
     * abortDownload dereference it without a check.
     */
    public ClientVersionInfoProxy versionInfo ;
    public Activity activity;
    /**
     * True when UpdateUtils.isApkExist matches a local APK against the package MD5, either
     * directly or after a local patch merge in checkVersion.
     */
    public boolean apkExist;
    /**
     * Target of the stream copy, replaced by the merged APK after a patch merge, and set to null
     * by any failed verification so later stages and onComplete skip it.
     */
    public File apkFile;
    // 3: idle, 4: downloading, 5: downloaded and verified, 6: failed
    public volatile int downLoadStatus;
    /**
     * Kept as fields so the finally block can close whichever stream opened before an exception;
     * both are reset to null there.
     */
    public InputStream inputStream;
    public OutputStream outputStream;
    /**
     * One event per presenter, filled in stage by stage; key records the failing stage (1
     * exception, 2 patch MD5, 3 merge, 4 APK MD5).
     */
    public LoadPatchEvent patchEvent;


    /**
     * The view itself must be an Activity, or this cast throws ClassCastException.
     */
    public UpdatePresenter(UpdateContract.View view){
        versionInfo = null;
        apkExist = false;
        downLoadStatus = UpdateConstant.STATUS_UNSTART;
        this.view = view;
        activity = (Activity)view;
        patchEvent = new LoadPatchEvent();
    }

    /**
     * For views that are not Activities themselves; toasts, file paths and finish() all go through
     * the given activity.
     */
    public UpdatePresenter(UpdateContract.View view,Activity activity){
        versionInfo = null;
        apkExist = false;
        downLoadStatus = UpdateConstant.STATUS_UNSTART;
        this.view = view;
        this.activity = activity;
        patchEvent = new LoadPatchEvent();
    }

    @Override
    public void cancelUpdate() {
        // Shows the cancel toast before handing cleanup to release().
        CommonUtils.showToast(activity ,R.string.download_canceled);
        release();
    }

    @Override
    public void checkVersion() {
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) {
                try {
                    // Runs inside the Observable so the remote config fetch stays off the caller;
                    // a null result or null package URL counts as no new version.
                    ClientVersionInfo clientVersionInfo = SystemConfigRepository.checkClientConfigVersion().remote();
                    if (clientVersionInfo != null && clientVersionInfo.getUpdatePackageUrl() != null) {
                        apkExist = UpdateUtils.isApkExist(activity, clientVersionInfo.getUpdatePackageMd5());
                        versionInfo = new ClientVersionInfoProxy(clientVersionInfo);
                        // Called for its effect on the proxy before the patch check below; its
                        // return value is ignored.
                        versionInfo.getOldApkSource(activity);
                        // Tries a local patch merge only when no matching APK exists yet and
                        // patches apply; if the merge succeeds the MD5 lookup is repeated so
                        // apkExist reflects the merged file.
                        if (!apkExist && versionInfo.isUpdatePatch() && UpdateUtils.mergeUpdatePatch(activity, versionInfo, versionInfo.getUpdatePatchFile(activity))) {
                            apkExist = UpdateUtils.isApkExist(activity, clientVersionInfo.getUpdatePackageMd5());
                        }
                        e.onNext(versionInfo.getUpdateType());
                    } else {
                        e.onNext(UpdateConstant.VERSION_NULL);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.d("UpdatePresenter", "checkVersion exception", ex.getCause());
                    // Any exception, including one from the merge, is reported as
                    // NETWORK_EXCEPTION, and the stream still completes normally.
                    e.onNext(UpdateConstant.NETWORK_EXCEPTION);
                }
                e.onComplete();
            }
        });
        subscribeAsync(observable,new Observer<Integer>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(R.string.about_page_version_no_update);
            }

            @Override
            public void onNext(Integer errorCode) {
                // NOT_NEED_CHECK_VERSION is swallowed here, so the view only hears about real
                // results, VERSION_NULL or NETWORK_EXCEPTION.
                if (errorCode != UpdateConstant.NOT_NEED_CHECK_VERSION) {
                    view.onCheckVersion(errorCode,versionInfo,apkExist);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }

    @Override
    public void exitApp() {
        // A running in-app download is cancelled first and the status reset, so nothing keeps
        // writing while the process is killed.
        if (getDownLoadStatus() == UpdateConstant.STATUS_DOWNLOADING) {
            cancelUpdate();
            setDownLoadStatus(UpdateConstant.STATUS_UNSTART);
        }
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Logout runs in the Observable; it emits no items, so only onComplete or onError
                // follow.
                XRouter.getRouter().create(ServiceNavigator.class).getLoginService().logout(activity.getApplicationContext(), false);
                emitter.onComplete();
            }
        });

        subscribeAsync(observable, new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {

            }

            @Override
            public void onError(Throwable e) {
                // Routes failures to onComplete so the app exits whether or not logout succeeded.
                onComplete();
            }

            @Override
            public void onComplete() {
                // Finishes tracked activities, backgrounds the task and finishes this one before
                // killing the process, so no activity is left in the back stack when the pid dies.
                ActivityStack.getInstance().finishAllSingleActivitys();
                activity.moveTaskToBack(true);
                activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());

            }
        });
    }

    public int getDownLoadStatus() {
        return downLoadStatus;
    }

    @Override
    public void installApk() {
        // Same storage check as startDownload, repeated because installApk can also be called on
        // its own when apkExist is already true.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            CommonUtils.showToast(activity, R.string.images_manager_no_SDCard);
            activity.finish();
            return;
        }

        // On Android versions that gate unknown-source installs, install proceeds only from
        // permissionGranted; the other callbacks do nothing, so a denial leaves the activity open
        // without installing.
        if (!PermissionHelper.canRequestPackageInstalls(activity)){
            PermissionHelper.requestInstall(activity, new PermissionHelper.PermissionListener() {
                @Override
                public void permissionSetting(int requestCode) {

                }

                @Override
                public void permissionGranted(int requestCode) {
                    // UpdateUtils.startInstall takes only the activity, so it finds the APK by
                    // itself rather than reading apkFile.
                    UpdateUtils.startInstall(activity);
                    activity.finish();
                }

                @Override
                public void permissionDenied(int requestCode) {

                }

                @Override
                public void permissionCancel(int requestCode) {

                }

                @Override
                public void permissionRationale(int requestCode) {

                }
            });
        } else {
            UpdateUtils.startInstall(activity);
            activity.finish();
        }
    }

    public void setDownLoadStatus(int status) {
        downLoadStatus = status;
    }

    @Override
    public void startDownload() {
        //删除上一次安装的历史
        UpdateUtils.delHistoryFile(activity);
        //判断SD卡是否可用
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Every early exit finishes the activity, so the update screen closes instead of
            // waiting.
            CommonUtils.showToast(activity, R.string.images_manager_no_SDCard);
            activity.finish();
            return;
        }

        // at least 100 MB free space required
        if (MemoryUtil.getUnusedMemoryByte() < 104857600L) {
            CommonUtils.showToast(activity, R.string.sdcard_not_enough_memory);
            activity.finish();
            return;
        }

        // Reads versionInfo directly, so checkVersion must have produced a non-null proxy before
        // this call.
        LogUtil.d("UpdatePresenter", "isUpdatePatch:" + versionInfo.isUpdatePatch());

        // The download-component path is used only for a full package with one of the two
        // NOWAITING silence modes; patches and all other modes take the in-app stream below.
        if (!versionInfo.isUpdatePatch() && (versionInfo.getSlienceUpdate() == UpdateConstant.NOSILENCE_NOWAITING_UPDATE || versionInfo.getSlienceUpdate() == UpdateConstant.SILENCE_NOWAITING_UPDATE)) {
            // Only the result code comes back here; completion and install are not followed up by
            // this presenter on this path.
            int downloadResult = UpdateUtils.download(activity, activity.getResources().getString(R.string.app_name), versionInfo.getClientVersionInfo());
            switch (downloadResult) {
                case UpdateUtils.DOOWNLOAD_START:
                    EZToast.make(activity, R.string.download_start).show();
                    break;
                case UpdateUtils.DOOWNLOAD_DISABLE:
                    EZToast.make(activity, R.string.system_download_component_disable).show();
                    // Only disabled, paused and unknown results are reported as failures; started,
                    // already started and ended just show a toast.
                    reportPatchFailure(downloadResult, activity.getString(R.string.system_download_component_disable));
                    break;

                case UpdateUtils.DOOWNLOAD_STARTED:
                    EZToast.make(activity, R.string.download_already).show();
                    break;

                case UpdateUtils.DOOWNLOAD_END:
                    EZToast.make(activity, R.string.download_completed).show();
                    break;
                case UpdateUtils.DOOWNLOAD_PAUSED:
                    EZToast.make(activity, R.string.download_pause).show();
                    reportPatchFailure(downloadResult, activity.getString(R.string.download_pause));
                    break;

                // Covers any result code not listed above, with the raw code passed on as the
                // event key.
                default:
                    EZToast.make(activity, R.string.download_error).show();
                    reportPatchFailure(downloadResult, activity.getString(R.string.download_error));

                    break;
            }
        } else {
            // Status is set before subscribing so exitApp sees a running download and cancels it.
            patchEvent.patchType = 3;
            patchEvent.patchVersion = versionInfo.getUpdatePatchVersion();
            apkFile = null;
            inputStream = null;
            outputStream = null;
            setDownLoadStatus(UpdateConstant.STATUS_DOWNLOADING);

            Observable<Long> observable = Observable.create(new ObservableOnSubscribe<Long>() {
                @Override
                public void subscribe(ObservableEmitter<Long> e) {
                    try {
                        long start = System.currentTimeMillis();
                        apkFile = versionInfo.getUpdateFile(activity);
                        // A URL not starting with "http" is treated as a local file path and
                        // copied from disk instead.
                        if (versionInfo.getUpdatePackageUrl().startsWith("http")) {
                            //获取http(s)连接
                            URL url = new URL(versionInfo.getUpdatePackageUrl());
                            HttpURLConnection connection = null;
                            if (url.getProtocol().toLowerCase().equals("https")) {
                                connection = (HttpsURLConnection) url.openConnection();
                            } else {
                                connection = (HttpURLConnection) url.openConnection();
                            }

                            // Only HTTPS connections get the socket factory from HttpsUtils; plain
                            // HTTP uses the default.
                            if (connection instanceof HttpsURLConnection) {
                                ((HttpsURLConnection) connection).setSSLSocketFactory(HttpsUtils.getSslSocketFactory().sSLSocketFactory);
                            }
                            // Connect and read timeouts are in milliseconds; a stalled read throws
                            // and lands in the catch block with key 1.
                            connection.setConnectTimeout(15000);
                            connection.setReadTimeout(15000);
                            connection.connect();

                            inputStream = connection.getInputStream();
                            outputStream = new FileOutputStream(apkFile);
                        } else {
                            File file = new File(versionInfo.getUpdatePackageUrl());
                            inputStream = new FileInputStream(file);
                            outputStream = new FileOutputStream(apkFile);
                        }


                        byte[] buffer = new byte[10240];
                        int len = 0;
                        long time = System.currentTimeMillis();
                        long progress = 0;

                        //第一阶段,下载更新包
                        while ((len = inputStream.read(buffer)) >= 0) {
                            // Progress is a running byte total; for example three full reads of
                            // 10240 give 30720.
                            progress = progress + len;
                            long cur = System.currentTimeMillis();
                            // Emits at most once per UPDATE_PROGRESS_INTERVAL, so bytes read after
                            // the last emit are never sent and onComplete reports 100 instead.
                            if (cur - time > UpdateConstant.UPDATE_PROGRESS_INTERVAL) {
                                time = cur;
                                e.onNext(progress);
                            }
                            outputStream.write(buffer, 0, len);
                        }
                        // Download time covers connecting plus copying, measured from the start
                        // taken before getUpdateFile.
                        patchEvent.downloadTime = System.currentTimeMillis() - start;


                        //第二阶段:校验更新包
                        if (versionInfo.isUpdatePatch()) {
                            // A patch is checked against the patch MD5 before merging; a mismatch
                            // nulls apkFile so the merge and the APK check are skipped.
                            if (!UpdateUtils.checkApkMd5(apkFile, versionInfo.getUpdatePatchMd5())) {
                                patchEvent.key = 2;
                                patchEvent.message = "check patch Md5 new fail";
                                LogUtil.d("UpdatePresenter", "check patch Md5 new fail");
                                apkFile = null;
                                setDownLoadStatus(UpdateConstant.STATUS_DOWNLOADING_EXCEPTION);
                            } else {

                                //第三阶段:合成apk
                                start = System.currentTimeMillis();
                                if (UpdateUtils.mergeUpdatePatch(activity, versionInfo, apkFile, patchEvent)) {
                                    // After a successful merge the result file lives at
                                    // getApkFilePath, which replaces the downloaded patch for the
                                    // final check.
                                    apkFile = new File(UpdateUtils.getApkFilePath(activity));
                                } else {
                                    patchEvent.key = 3;
                                    patchEvent.message = "patch merge fail";
                                    LogUtil.d("UpdatePresenter", "patch merge fail");
                                    apkFile = null;
                                    setDownLoadStatus(UpdateConstant.STATUS_DOWNLOADING_EXCEPTION);
                                }
                                // costTime measures only the merge, because start was reset just
                                // before it.
                                patchEvent.costTime = System.currentTimeMillis() - start;
                            }
                        }


                        //第四阶段:校验apk
                        if (apkFile != null) {
                            // Full packages and merged patches both end here, checked against the
                            // full package MD5; only a match sets STATUS_COMPLETE.
                            if (!UpdateUtils.checkApkMd5(apkFile, versionInfo.getUpdatePackageMd5())) {
                                patchEvent.key = 4;
                                patchEvent.message = "check apk Md5 fail";
                                LogUtil.d("UpdatePresenter", "check apk Md5 fail");
                                setDownLoadStatus(UpdateConstant.STATUS_DOWNLOADING_EXCEPTION);
                            } else {
                                setDownLoadStatus(UpdateConstant.STATUS_COMPLETE);
                            }
                        }

                        // Completes even when a verification stage failed, so onComplete decides
                        // success from apkFile and downLoadStatus rather than from this signal.
                        e.onComplete();
                    } catch (Exception ex) {
                        // Any exception, from connecting to merging, is recorded as key 1 and
                        // passed to onError.
                        patchEvent.key = 1;
                        patchEvent.message = "downloadPatch fail";
                        setDownLoadStatus(UpdateConstant.STATUS_DOWNLOADING_EXCEPTION);
                        e.onError(ex);
                    } finally {
                        // Closes both streams on every path; a close failure is only printed so
                        // the other stream still gets closed.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                            inputStream = null;
                        }

                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                            outputStream = null;
                        }
                    }
                }
            });

            subscribeAsync(observable, new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Long aLong) {
                    // A size of 0 skips progress updates to avoid dividing by zero; integer
                    // division truncates, for example 5242880 * 100 / 10485760 gives 50.
                    if (versionInfo.getUpdatePackageSize() != 0) {
                        long pro = aLong * 100 / versionInfo.getUpdatePackageSize();
                        view.onDownloadProgress(pro);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.d("UpdatePresenter", "download exception", e);
                    //添加错误上报，更新错误
                    setDownLoadStatus(UpdateConstant.STATUS_DOWNLOADING_EXCEPTION);
                    // Error path also finishes the activity and, for patches, turns patching off
                    // on versionInfo.
                    abortDownload();
                    OblatixLog.log(patchEvent);
                    CommonUtils.reportError(activity, JsonUtils.toJson(patchEvent), 0);
                }

                @Override
                public void onComplete() {
                    // Success requires all three: a surviving apkFile, the file on disk and
                    // STATUS_COMPLETE set by the APK MD5 check.
                    if (apkFile != null && apkFile.exists() && getDownLoadStatus() == UpdateConstant.STATUS_COMPLETE) {
                        view.onDownloadProgress(100l);
                        //完成安装
                        patchEvent.patchResult = true;
                        OblatixLog.log(patchEvent);
                        installApk();
                    } else {
                        // Failed verification clears the downloaded files via delHistoryFile and
                        // reports the event with the key set by the failing stage.
                        abortDownload();
                        UpdateUtils.delHistoryFile(activity);
                        OblatixLog.log(patchEvent);
                        CommonUtils.reportError(activity, JsonUtils.toJson(patchEvent), 0);

                    }
                }
            });
        }
    }

    public final void abortDownload() {
        // Turns the patch flag off on versionInfo after a failed patch download.
        if (versionInfo.isUpdatePatch()) {
            versionInfo.setUpdatePatchEnable(false);
        }
        CommonUtils.showToast(activity, R.string.download_error);
        activity.finish();
    }

    public final void reportPatchFailure(int type, String message) {
        // Marks the event as coming from the download-component path, keyed by its result code and
        // tagged with the latest version rather than a patch version.
        patchEvent.patchType = 4;
        patchEvent.patchVersion = versionInfo.getLatestVersion();
        patchEvent.key = type;
        patchEvent.message = message;
        OblatixLog.log(patchEvent);
        CommonUtils.reportError(activity, JsonUtils.toJson(patchEvent), 0);
    }

}
