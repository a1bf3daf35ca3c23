/*
 * Static helpers for the self-update flow. download uses the DownloadManager id stored in
 * GlobalVariable.UPDATE_DOWNLOAD_ID and that download's status to decide whether to keep waiting,
 * install, or queue a fresh download through FileDownloadManager. getApkFilePath names the apk
 * location used by the MD5 checks, the patch merge, the install intents and deletion. Files are
 * verified by case-insensitive MD5 and by compare, which accepts only a newer build of this app.
 * mergeUpdatePatch rebuilds a full apk from the installed one plus a bsdiff patch, and
 * installation uses an ACTION_VIEW intent whose data FileProvider7 sets.
 */
package com.videogo.update;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.videogo.bsdiff.PatchUtils;
import com.videogo.log.biz.LoadPatchEvent;
import com.videogo.model.v3.configuration.IClientVersionInfo;
import com.videogo.util.FileProvider7;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;

import java.io.File;
import java.util.List;

/**
 * 升级工具类
 */
public class UpdateUtils {

    /**
     * STATUS_UN_FIND is matched against FileDownloadManager's status; the DOOWNLOAD_ values are
     * download's return codes.
     */
    public static final int STATUS_UN_FIND = -1;
    public static final int DOOWNLOAD_START = 0;
    public static final int DOOWNLOAD_DISABLE = 1;
    public static final int DOOWNLOAD_STARTED = 2;
    public static final int DOOWNLOAD_END = 3;
    public static final int DOOWNLOAD_PAUSED = 4;

    /**
     * 核对MD5
     * 
     * @param updateFile
     *            文件
     * @param md5
     *            md5
     */
    public static boolean checkApkMd5(File updateFile, String md5) {
        // A null file or null expected hash gives false without hashing.
        if (updateFile == null || md5 == null) {
            return false;
        }
        try {
            String checkMd5 = MD5Util.getFileMD5String(updateFile);
            // Case-insensitive, so upper- and lower-case hex match; a null computed hash or any
            // hashing exception gives false.
            if (checkMd5 != null && checkMd5.equalsIgnoreCase(md5)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 核对MD5
     *
     * @param context
     * @param uri
     * @param md5 文件
     */
    public static boolean checkApkMd5(Context context, Uri uri, String md5) {
        if (context == null || uri == null || md5 == null) {
            return false;
        }
        try {
            // Same check as the File overload, but hashes content read through the Uri.
            String checkMd5 = MD5Util.getFileMD5String(context, uri);
            if (checkMd5 != null && checkMd5.equalsIgnoreCase(md5)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 核对MD5
     * 
     * @param updateFile
     *            文件
     * @param md5
     *            md5
     */
    public static boolean checkApkMd5(String updateFile, String md5) {
        if (updateFile == null || md5 == null) {
            return false;
        }
        File file = new File(updateFile);
        // A missing file fails before hashing.
        if (!file.exists()) {
            return false;
        }else{
            return checkApkMd5(file, md5);
        }

    }

    /**
     * 检测下载的Apk文件是否为本应用的更高版本
     * 
     * @param context
     * @param downloadTaskFilePath
     */
    public static boolean compare(Context context, String downloadTaskFilePath) {
        // True only when the archive parses, has this app's package name and a strictly higher
        // versionCode: installed 120 against archive 121 is true, 120 against 120 is false. A
        // lookup failure for this app's own package is printed and gives false.
        PackageInfo apkArchiveInfo = getArchivePackageInfo(context,
                downloadTaskFilePath);
        if (apkArchiveInfo == null) {
            return false;
        }

        String packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (apkArchiveInfo.packageName.equals(packageName)) {
                if (apkArchiveInfo.versionCode > packageInfo.versionCode) {
                    return true;
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return false;

    }

    /**
     * 获取下载APK信息
     * 
     * @param context
     * @param apkPath
     *            下载任务文件保存的绝对路径
     * @return
     */
    public static PackageInfo getArchivePackageInfo(Context context,
            String apkPath) {
        PackageManager pm = context.getPackageManager();
        // Null for a missing or unparsable file; the branch below passes that null through
        // unchanged.
        PackageInfo info = pm.getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }

    /**
     * 获取包管理系统中的下载管理器组件的激活状态。
     * 
     * @return 下载管理器是否可用
     */
    public static boolean checkDownloadState(Context context) {
        int state = -1;
        try {
            PackageManager pm = context.getPackageManager();
            // 获取下载管理器的安装状态，是否启用
            state = pm.getApplicationEnabledSetting("com.android.providers.downloads");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // The default and enabled states both pass; only the three disabled states fail.
        return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;

    }

    public static void delHistoryFile(Context context) {
        File file = new File(UpdateUtils.getApkFilePath(context));
        // A failed delete is only logged, and callers carry on.
        if (file.exists()) {
            // do not care
            if (!file.delete()) {
                LogUtil.errorLog("UpdateUtils", "delete failed");
            }
        }
    }

    /**
     * 下载新版本
     * 
     */
    public static int download(Context context, String url, IClientVersionInfo clientVersion) {
        // With the download component disabled, the settings page is opened if it resolves, and
        // nothing is queued.
        if(!checkDownloadState(context)) {
            // 先检查下载开关，如果没有显示，提示用户打开
            showDownloadSetting(context);
            return DOOWNLOAD_DISABLE;
        }

        // 获取上次下载记录
        long downloadId = GlobalVariable.UPDATE_DOWNLOAD_ID.get(); // 获取本地的downloadId

        LogUtil.d("UpdateUtils", "local download id is " + downloadId);

        if (downloadId != -1) {
            // Cleared first and restored only for running, paused and pending downloads, so in
            // this method the other branches leave no id behind.
            GlobalVariable.UPDATE_DOWNLOAD_ID.set(-1L);
            FileDownloadManager manager = FileDownloadManager.getInstance();
            // 获取上次下载状态
            int status = manager.getDownloadStatus(context,
                    downloadId);

            switch (status) {

                case DownloadManager.STATUS_RUNNING:
                    LogUtil.d("UpdateUtils", "downloadId=" + downloadId + " ,status = "
                            + "STATUS_RUNNING");
                    GlobalVariable.UPDATE_DOWNLOAD_ID.set(downloadId);
                    return DOOWNLOAD_STARTED;

                case DownloadManager.STATUS_SUCCESSFUL:
                    LogUtil.d("UpdateUtils", "downloadId=" + downloadId + " ,status = "
                            + "STATUS_SUCCESSFUL");
                    String apkPath = UpdateUtils.getApkFilePath(context);
                    // True means the finished file is a newer build of this app, so it is
                    // installed at once.
                    boolean isSame = UpdateUtils.compare(context, apkPath);
                    if (isSame) {
                        // 开始安装
                        LogUtil.d("UpdateUtils", "start install UI");
                        UpdateUtils.startInstall(context);
                        return DOOWNLOAD_END;
                    } else { // 这边删除下载记录，列表
                        // DownloadManager.remove also deletes the downloaded file; a new download
                        // is then queued.
                        manager.getDM(context).remove(downloadId);
                        startDownload(context, url, clientVersion);
                    }
                    return DOOWNLOAD_START;

                case DownloadManager.STATUS_FAILED:
                    LogUtil.d("UpdateUtils", "download failed " + downloadId);
                    // A failed download is retried by queuing a new one.
                    startDownload(context, url, clientVersion);
                    return DOOWNLOAD_START;

                case DownloadManager.STATUS_PAUSED:
                    LogUtil.d("UpdateUtils", "downloadId=" + downloadId + " ,status = "
                            + "STATUS_PAUSED");
                    GlobalVariable.UPDATE_DOWNLOAD_ID.set(downloadId);
                    return DOOWNLOAD_PAUSED;

                case DownloadManager.STATUS_PENDING:
                    LogUtil.d("UpdateUtils", "downloadId=" + downloadId + " ,status = "
                            + "STATUS_PENDING");
                    GlobalVariable.UPDATE_DOWNLOAD_ID.set(downloadId);
                    return DOOWNLOAD_STARTED;

                // The recorded id is unknown to the download manager, so a new download starts.
                case STATUS_UN_FIND: // -1
                    LogUtil.d("UpdateUtils", "downloadId=" + downloadId + " ,status = "
                            + "STATUS_UN_FIND");
                    // 没有查询到
                    startDownload(context, url, clientVersion);
                    return DOOWNLOAD_START;
                default:
                    // Any other status returns STARTED without restoring the id or queuing
                    // anything.
                    LogUtil.d("UpdateUtils", "downloadId=" + downloadId + " ,status = " + status);
                    break;
            }
            return DOOWNLOAD_STARTED;

        } else {
            startDownload(context, url, clientVersion);
            return DOOWNLOAD_START;
        }
    }

    public static String getApkFilePath(Context context) {
        String path = "";
        // App-specific external storage; when it is null, LocalInfo's path is used with the same
        // file name.
        File downloadFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (downloadFile != null) {
            if (!downloadFile.exists()) {
                // A mkdirs failure is only logged, and the path is still returned.
                if (!downloadFile.mkdirs()) {
                    LogUtil.e("UpdateUtils", Environment.DIRECTORY_DOWNLOADS + " mkdirs fail");
                }
            }
            path = downloadFile.getAbsolutePath() + File.separator + UpdateConstant.FILE_NAME;
        } else {
            path = LocalInfo.getFilePath() + File.separator + UpdateConstant.FILE_NAME;
        }
        return path;
    }

    public static String getAppVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是你当前类的包名
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

    public static Intent getInstallIntent(Uri uri) {
        // 告诉系统会打开这个文件 并且设置文件类型
        // 打开系统的安装器
        Intent intent = new Intent("android.intent.action.VIEW");
        // NEW_TASK lets the installer start from a non-Activity Context such as the update
        // service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FileProvider7.setIntentDataAndType(intent, "application/vnd.android.package-archive", uri, true);
        return intent;
    }

    public static PackageInfo getInstalledApkPackageInfo(Context context, String packageName) {
        // Linear scan of installed packages; null when the name is absent. GET_SIGNATURES fills
        // the match's signatures.
        List<PackageInfo> mAllPackageInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
        for(PackageInfo packageInfo : mAllPackageInfos) {
            if(packageInfo.packageName.equals(packageName)) {
                return packageInfo;
            }
        }
        return null;
    }

    public static String getSourceApkPath(Context context, String packageName) {
        // An empty name or an unknown package gives null; otherwise the installed apk's path.
        if(TextUtils.isEmpty(packageName)) {
            return null;
        }

        try {
            ApplicationInfo appInfo = context.getPackageManager().
                    getApplicationInfo(packageName, 0);
            return appInfo.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean intentAvailable(Context context, Intent intent) {
        List<ResolveInfo> list = context.getPackageManager()
                .queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity resolves the intent, so startActivity has a target.
        return list.size() > 0;
    }

    public static boolean isApkExist(Context context, String md5) {
        // Without an expected hash the file cannot be verified, so it is reported as absent.
        if(md5 == null) {
            return false; // 没有MD5
        }
        String apkPath = UpdateUtils.getApkFilePath(context);
        File file = new File(apkPath);
        if(!file.exists()) {
            return false;
        }
        return UpdateUtils.checkApkMd5(file, md5);
    }

    public static boolean mergeUpdatePatch(Context context, ClientVersionInfoProxy clientVersion, File patchFile) {
        return mergeUpdatePatch(context, clientVersion, patchFile, null);
    }
    
    public static boolean mergeUpdatePatch(Context context, ClientVersionInfoProxy clientVersion, File patchFile, LoadPatchEvent loadPatchEvent) {
        boolean result = false;

        // A null or missing patch gives false and leaves loadPatchEvent untouched.
        if (patchFile != null && patchFile.exists()) {
            // 校验升级新包
            if (UpdateUtils.checkApkMd5(patchFile, clientVersion.getUpdatePatchMd5())) {
                String oldApkPath = clientVersion.getOldApkSource(context);
                String ouApkPath = UpdateUtils.getApkFilePath(context);
                // Applies the patch to the installed apk, writing the result to the apk path; exit
                // code 0 means success.
                int mergeCode = PatchUtils.patch(oldApkPath, ouApkPath, patchFile.getAbsolutePath());
                result = (0 == mergeCode) ? true : false;
                LogUtil.d("UpdateUtils", "patch result:" + result);
                // Runs after every merge attempt, successful or not.
                clientVersion.cleanUpdatePatch(context);
            } else {
                if (loadPatchEvent != null) {
                    // On an MD5 mismatch the event gets key 2, the patch is deleted and the method
                    // returns false.
                    loadPatchEvent.key = 2;
                    loadPatchEvent.message = "checkApkMd5 old fail";
                }
                LogUtil.d("UpdateUtils", "patch checkApkMd5 fail");
                patchFile.delete();
            }
        }
        
        return result;
    }

    public static void showDownloadSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens the app details page of the system downloads provider so the user can enable it.
        intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
        if (intentAvailable(context, intent)) {
            context.startActivity(intent);
        }
    }

    public static void startInstall(Context context) {
        Intent installIntent = UpdateUtils.getInstallIntent(context);
        try {
            // Exceptions, such as no installer activity, are printed and swallowed.
            context.startActivity(installIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startInstall(Context context, Uri uri) {
        Intent installIntent = UpdateUtils.getInstallIntent(uri);
        try {
            context.startActivity(installIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startDownload(Context context, String url, IClientVersionInfo clientVersion) {
        FileDownloadManager manager = FileDownloadManager.getInstance();
        //开始下载
        long apkDownloadId = manager.enqueueDownload(context, url, clientVersion);
        LogUtil.d("UpdateUtils", "apk download start, downloadId is " + apkDownloadId);
    }

    public static Intent getInstallIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Same as the Uri overload, but for the file at the shared apk path.
        FileProvider7.setIntentDataAndType(intent, "application/vnd.android.package-archive",
                new File(UpdateUtils.getApkFilePath(context)), true);
        return intent;
    }

    public static boolean isApkExist(Context context) {
        // 本地是否已有安装包文件
        if (new File(UpdateUtils.getApkFilePath(context)).exists()) {
            return true;
        }
        return false;
    }

}
