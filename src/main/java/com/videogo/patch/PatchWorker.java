/*
 * Fetches a JSON patch spec from a URL or local path off the main thread and, depending on its
 * type, either installs a Tinker hot patch or rebuilds a full APK from the installed one plus a
 * binary diff. doInBackground gets the spec through getPatchSpec, stores it in PatchService, runs
 * a chain of gates, and for downloads goes through getPatchPath and downloadPatch, which resumes
 * partial files in tmpDir and checks the MD5 before moving them into patchDir. State shared with
 * other code lives in static PatchService fields and in GlobalVariable values for the in-progress
 * download name and the last recorded patch version. A spec returned from the background step
 * reaches onPostExecute on the UI thread, which asks the user through a dialog for updateType 1 or
 * 2. mLoadPatchEvent gathers the result, failure key, message and timings of one run and is logged
 * or reported at each outcome.
 */
package com.videogo.patch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;

import com.oblatix.ezvizlog.OblatixLog;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;
import com.videogo.bsdiff.PatchUtils;
import com.videogo.common.HikAsyncTask;
import com.videogo.log.biz.LoadPatchEvent;
import com.videogo.permission.PermissionHelper;
import com.videogo.update.R;
import com.videogo.update.UpdateUtils;
import com.videogo.util.ByteUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.FileUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.HttpsUtils;
import com.videogo.util.JsonUtils;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;

public class PatchWorker extends HikAsyncTask<Void, Void, PatchSpec> {
    public static String TAG = "PatchWorker";

    /**
     * Used as the Context for files, preferences, Tinker and dialogs, and kept for the whole life
     * of the task.
     */
    public Activity activity;
    /**
     * One event per worker: patchType is set to 2 on the hot patch path and 1 on the APK diff
     * path, and failure steps fill key and message before it is logged.
     */
    public LoadPatchEvent mLoadPatchEvent;

    public String patchUrl;

    /**
     * Holds verified patch files and the rebuilt APK, named by MD5; cleanPatchFolder empties it
     * once a result is no longer needed.
     */
    public final File patchDir;
    /**
     * Partial downloads live here under a name with a random suffix, and that name is what
     * GlobalVariable.PATCH_DOWNLOAD_NAME records for resuming.
     */
    public final File tmpDir;

    public PatchWorker(Activity activity, String patchUrl) {
        LogUtil.i(TAG, "patchUrl:" + patchUrl);

        this.activity = activity;
        this.patchUrl = patchUrl;

        this.mLoadPatchEvent = new LoadPatchEvent();

        this.patchDir = activity.getExternalFilesDir("patches");
        if (!this.patchDir.exists()) {
            if (!this.patchDir.mkdirs()) {
                LogUtil.e(TAG, "patches mkdirs fail");
            }
        }

        this.tmpDir = new File(this.patchDir, "tmp");
        if (!this.tmpDir.exists() && !this.tmpDir.mkdir()) {
            LogUtil.e(TAG, "tmp mkdir fail");
        }
        // Startup sweep: a tmp file survives only if its name contains the recorded in-progress
        // download name, so one resumable partial download is kept across runs; when no name is
        // recorded, every file here is deleted.
        File[] files = this.tmpDir.listFiles();
        if (files != null) {
            String patchDownloadName = GlobalVariable.PATCH_DOWNLOAD_NAME.get();
            for (File file : files) {
                if (TextUtils.isEmpty(patchDownloadName) || !file.getName().contains(patchDownloadName)) {
                    if (!file.delete()) {
                        LogUtil.e(TAG, "tmp delete fail");
                    }
                }
            }
        }
    }

    /**
     * True means the spec brings nothing new: its version equals either the one applied in this
     * process or the patchVersion in the package config of the patch Tinker has loaded.
     */
    private boolean checkOldPatchSpec(Tinker tinker, PatchSpec patchSpec) {
        // check old patch version
        if (TextUtils.equals(patchSpec.patchVersion, PatchService.patchVersion)) {
            LogUtil.d(TAG, "checkOldPatchSpec patchVersion:" + PatchService.patchVersion);
            return true;
        }

        // check old tinker patch version
        String tinkerPatchVersion = tinker.getTinkerLoadResultIfPresent().getPackageConfigByName("patchVersion");
        LogUtil.d(TAG, "checkOldPatchSpec tinkerPatchVersion:" + tinkerPatchVersion);
        if (TextUtils.equals(patchSpec.patchVersion, tinkerPatchVersion)) {
            return true;
        }

        return false;
    }

    /**
     * Runs only when this process has applied nothing. It compares the version recorded in
     * GlobalVariable.PATCH_VERSION with the one Tinker has loaded (null when none); if they
     * differ, Tinker drops the recorded version's files and the record is replaced, e.g. recorded
     * "5" and loaded "6" cleans "5" and records "6".
     */
    private void cleanOldPatchByVersion(Tinker tinker) {
        if (!TextUtils.isEmpty(PatchService.patchVersion)) {
            return;
        }

        String oldPatchVersion = GlobalVariable.PATCH_VERSION.get();

        String tinkerOldPatchVersion = null;
        if (tinker.isTinkerLoaded()) {
            tinkerOldPatchVersion = tinker.getTinkerLoadResultIfPresent().getPackageConfigByName("patchVersion");
        }

        // check old tinker patch version
        if (!TextUtils.equals(oldPatchVersion, tinkerOldPatchVersion)) {
            if (!TextUtils.isEmpty(oldPatchVersion)) {
                tinker.cleanPatchByVersion(oldPatchVersion);
                LogUtil.i(TAG, "cleanPatchByVersion:" + oldPatchVersion);
            }
            GlobalVariable.PATCH_VERSION.set(tinkerOldPatchVersion);
            LogUtil.i(TAG, "PATCH_VERSION:" + tinkerOldPatchVersion);
        }
    }

    private void cleanPatchFolder() {
        FileUtil.deleteFiles(this.patchDir.getAbsolutePath());
    }

    /**
     * Dismiss can throw if the dialog's window is already gone; the exception is swallowed and the
     * static reference is cleared either way, so showPatchUpdateDialog can open a new dialog
     * later.
     */
    private void closePatchUpdateDialog() {
        if (PatchService.patchDialog != null) {
            try {
                PatchService.patchDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            PatchService.patchDialog = null;
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public PatchSpec doInBackground(Void... params) {
        try {
            PatchSpec patchSpec = getPatchSpec(this.patchUrl);
            if (patchSpec == null) {
                LogUtil.i(TAG, "patch not updated or empty");
                return null;
            }

            // Stored before any gate so other code sees the latest spec even when this run stops
            // early.
            PatchService.patchSpec = patchSpec;

            if (patchSpec.patchType == 0) {
                Tinker tinker = Tinker.with(this.activity);

                if (!checkOldPatchSpec(tinker, patchSpec)) {
                    if (!PatchCheck.checkUserSpec(patchSpec)) {
                        return null;
                    }

                    // An empty patchUrl while a patch is loaded means roll back: the loaded patch
                    // is cleaned and nothing is downloaded.
                    if (TextUtils.isEmpty(patchSpec.patchUrl) && tinker.isTinkerLoaded()) {
                        onCleanUpgradePatch(tinker, patchSpec);
                        return null;
                    }

                    // The crash counter is looked up by patchMd5; three or more recorded crashes,
                    // or Tinker disabled, stop the install.
                    if (!checkCrashCount(patchSpec.patchMd5)) {
                        return null;
                    }

                    // clean == 2 rolls back only when a patch is loaded; with nothing loaded the
                    // run falls through and downloads the new patch.
                    if (patchSpec.clean == 2) {
                        if (tinker.isTinkerLoaded()) {
                            onCleanUpgradePatch(tinker, patchSpec);
                            return null;
                        }
                    }

                    // The Wi-Fi gate comes after the rollback paths, so a rollback never waits for
                    // Wi-Fi, only a download does.
                    if (patchSpec.wifi == 1 && !NetworkUtil.isWifi(this.activity)) {
                        LogUtil.i(TAG, "not wifi return");
                        return null;
                    }

                    mLoadPatchEvent.patchType = 2;
                    mLoadPatchEvent.patchVersion = patchSpec.patchVersion;
                    patchSpec.patchPath = getPatchPath(patchSpec);
                    // An empty path means download, MD5 check or move failed; downloadPatch has
                    // already put the failure key and message on the event before it is reported
                    // here.
                    if (!TextUtils.isEmpty(patchSpec.patchPath)) {
                        mLoadPatchEvent.patchResult = true;
                        OblatixLog.log(mLoadPatchEvent);
                    } else {
                        OblatixLog.log(mLoadPatchEvent);
                        CommonUtils.reportError(activity, JsonUtils.toJson(mLoadPatchEvent), 0);
                        return null;
                    }

                    // updateType 0 installs at once without asking; other types return the spec so
                    // onPostExecute shows the dialog, whose positive button installs it.
                    if (patchSpec.updateType == 0) {
                        onReceiveUpgradePatch(tinker, patchSpec);
                        return null;
                    }
                    return patchSpec;
                } else {
                    // The same version is already in place, so only the recorded version is
                    // brought in line with what Tinker has loaded.
                    cleanOldPatchByVersion(tinker);
                    return null;
                }
            } else if (patchSpec.patchType == 1) {
                if (patchSpec.mode == 2) {
                    LogUtil.i(TAG, "patch mode return " + patchSpec.mode);
                    return null;
                }

                if (!PatchCheck.checkUserSpec(patchSpec)) {
                    return null;
                }

                // An empty patchUrl on the APK path drops any downloaded diff and rebuilt APK and
                // stops.
                if (TextUtils.isEmpty(patchSpec.patchUrl)) {
                    cleanPatchFolder();
                    return null;
                }

                // If the APK at the install path already has the target MD5, nothing needs
                // building and the user is asked straight away.
                if (UpdateUtils.checkApkMd5(UpdateUtils.getApkFilePath(this.activity), patchSpec.newApkMd5)) {// 期望apk已经下载
                    return patchSpec;
                }

                // The rebuilt APK is named by its expected MD5; a complete one left by an earlier
                // run is moved to the install path without downloading again.
                String newApkFilePath = this.patchDir.getAbsolutePath() + File.separator + patchSpec.newApkMd5 + ".apk";
                if (UpdateUtils.checkApkMd5(newApkFilePath, patchSpec.newApkMd5)) {// 期望apk已经合成
                    UpdateUtils.delHistoryFile(this.activity);
                    FileUtil.renameTo(newApkFilePath, UpdateUtils.getApkFilePath(this.activity));
                    cleanPatchFolder();
                    return patchSpec;
                }

                if (patchSpec.wifi == 1 && !NetworkUtil.isWifi(this.activity)) {
                    LogUtil.i(TAG, "not wifi return");
                    return null;
                }

                // On failure onPatchApk has already reported its reason, and control reaches the
                // final null return.
                if (onPatchApk(patchSpec, newApkFilePath)) {
                    return patchSpec;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPostExecute(PatchSpec result) {
        super.onPostExecute(result);

        if (GlobalVariable.APP_IS_BACKGROUND.get() || result == null) {
            return;
        }

        if ((result.updateType == 1 || result.updateType == 2) && !activity.isFinishing()) {
            showPatchUpdateDialog(result);
        }
    }

    /**
     * A non-empty file at the target path is reused as is; in this class files are moved there
     * only after their MD5 matched. downloadTime is recorded only when a download actually ran.
     */
    private String getPatchPath(PatchSpec patchSpec) {
        String patchPath;

        File patchFile = getPath(patchSpec);
        if (patchFile.exists() && patchFile.length() > 0) {
            patchPath = patchFile.getAbsolutePath();
        } else {
            long downloadTimeStart = System.currentTimeMillis();
            patchPath = downloadPatch(patchSpec, patchFile);
            mLoadPatchEvent.downloadTime = System.currentTimeMillis() - downloadTimeStart;
        }

        return patchPath;
    }

    /**
     * Reads a counter from Tinker's "tinker_share_config" preferences under the given key, which
     * the caller passes as patchMd5. Any exception while reading counts as a pass and returns
     * true.
     */
    private boolean checkCrashCount(String patchVersion) {
        try {
            SharedPreferences sp = activity.getSharedPreferences("tinker_share_config", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            int errorCount = sp.getInt(patchVersion, 0);
            LogUtil.d(TAG, "checkCrashCount:" + errorCount);
            if (errorCount >= 3) {
                return false;
            }
            if (!ShareTinkerInternals.isTinkerEnableWithSharedPreferences(this.activity)) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The name is patchMd5, or patchName when the MD5 is empty, with ".apk" for type 0 and
     * ".patch" for type 1; e.g. MD5 "ab12" on type 1 gives patchDir/ab12.patch.
     */
    private File getPath(PatchSpec patchSpec) {
        File patchFile = new File(this.patchDir, "");

        if (patchSpec.patchType == 0) {
            patchFile = new File(this.patchDir, (TextUtils.isEmpty(patchSpec.patchMd5) ? patchSpec.patchName : patchSpec.patchMd5) + ".apk");
        } else if (patchSpec.patchType == 1) {
            patchFile = new File(this.patchDir, (TextUtils.isEmpty(patchSpec.patchMd5) ? patchSpec.patchName : patchSpec.patchMd5) + ".patch");
        }

        return patchFile;
    }

    /**
     * Downloads into a tmp file, verifies its MD5 against the spec and renames it to saveFile.
     * Returns saveFile's absolute path only when all three steps succeed, otherwise null with the
     * failure noted on mLoadPatchEvent.
     */
    private String downloadPatch(PatchSpec patchSpec, File saveFile) {
        InputStream is = null;
        FileOutputStream fos = null;
        RandomAccessFile rf = null;
        boolean downloaded = false;

        LogUtil.i(TAG, "start download " + patchSpec.patchName + " from " + patchSpec.patchUrl);
        long start = SystemClock.elapsedRealtime();
        long downloadedLength = 0;
        File tmp;
        String patchDownloadName = GlobalVariable.PATCH_DOWNLOAD_NAME.get();
        // If the recorded in-progress name contains this patchName, the same tmp file is continued
        // from its current length; otherwise patchDir is emptied and a fresh tmp file is started
        // and recorded so the constructor's sweep keeps it.
        if (!TextUtils.isEmpty(patchDownloadName) && patchDownloadName.contains(patchSpec.patchName)) {
            tmp = new File(this.tmpDir, patchDownloadName);
            downloadedLength = tmp.length();
        } else {
            cleanPatchFolder();
            // nextInt(0xF000) gives 0 to 0xEFFF, and adding 0x1000 gives 0x1000 to 0xFFFF, so the
            // suffix always has four hex digits, e.g. 0x2A3F becomes "2a3f".
            String tempSuffix = Integer.toHexString(new SecureRandom().nextInt(0xF000) + 0x1000);
            tmp = new File(this.tmpDir, patchSpec.patchName + "." + tempSuffix);
            GlobalVariable.PATCH_DOWNLOAD_NAME.set(tmp.getName());
        }
        LogUtil.i(TAG, tmp.getName() + " downloadedLength:" + downloadedLength);

        try {
            String url = patchSpec.patchUrl;
            // Strings starting with "http" cover both http and https; anything else is treated as
            // a local file path and copied whole, with no resume.
            if (url.startsWith("http")) {
                URL u = new URL(url);
                boolean isHttps = u.getProtocol().toLowerCase().equals("https");
                HttpURLConnection conn = isHttps ? (HttpsURLConnection) u.openConnection() : (HttpURLConnection) u.openConnection();
                if (conn instanceof HttpsURLConnection) {
                    HttpsURLConnection connection = (HttpsURLConnection) conn;
                    connection.setSSLSocketFactory(HttpsUtils.getSslSocketFactory().sSLSocketFactory);
                }
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                // resume from the bytes already downloaded
                conn.setRequestProperty("RANGE", "bytes=" + downloadedLength + "-");
                // range not satisfiable: the bytes already downloaded cover the whole file, let the md5 check decide
                is = downloadedLength > 0 && conn.getResponseCode() == 416 ? new ByteArrayInputStream(new byte[0]) : conn.getInputStream();
                // Mode "rw" keeps the bytes already on disk and seek places new bytes after them,
                // e.g. 40960 bytes on disk sends "bytes=40960-" and writing starts at offset
                // 40960.
                rf = new RandomAccessFile(tmp, "rw");
                rf.seek(downloadedLength);
                byte[] buffer = new byte[1024 * 10];
                int len;
                while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                    rf.write(buffer, 0, len);
                }
                conn.disconnect();
            } else {
                File file = new File(url);
                is = new FileInputStream(file);
                fos = new FileOutputStream(tmp);
                byte[] buffer = new byte[1024 * 10];
                int len;
                while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                    fos.write(buffer, 0, len);
                }
            }
            // Set only when the copy loop reaches end of stream; the recorded name is then
            // cleared, so the next download starts a new tmp file.
            downloaded = true;
            GlobalVariable.PATCH_DOWNLOAD_NAME.remove();
        } catch (Exception e) {
            // On failure the recorded name stays, so the partial tmp file is resumed on the next
            // run.
            mLoadPatchEvent.key = 10;
            mLoadPatchEvent.message = "downloadPatch fail";
            LogUtil.e(TAG, "fail to download " + patchSpec.patchName + " from " + patchSpec.patchUrl, e);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (rf != null) {
                    rf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        boolean match = false;
        // Without an MD5 in the spec, match stays false, so the downloaded tmp file is deleted
        // below and null is returned.
        if (downloaded && tmp.length() > 0 && !TextUtils.isEmpty(patchSpec.patchMd5)) {
            FileInputStream fis = null;
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.reset();

                fis = new FileInputStream(tmp);
                byte[] buffer = new byte[1024 * 10];
                int len;
                while ((len = fis.read(buffer, 0, buffer.length)) != -1) {
                    md.update(buffer, 0, len);
                }

                byte[] bytes = md.digest();
                String hash = ByteUtil.byteArrayToHexString(bytes);
                // The comparison is case-sensitive against the hex text ByteUtil produces.
                match = patchSpec.patchMd5.equals(hash);
                if (!match) {
                    mLoadPatchEvent.key = 11;
                    mLoadPatchEvent.message = "matchPatch fail";
                    LogUtil.e(TAG, "fail to match " + patchSpec.patchName + " md5, " + hash + " / " + patchSpec.patchMd5);
                }
            } catch (Exception e) {
                mLoadPatchEvent.key = 12;
                mLoadPatchEvent.message = "verifyPatch fail";
                LogUtil.e(TAG, "fail to verify file " + tmp.getAbsolutePath(), e);
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The parent is created if missing before the rename into patchDir; a failed rename is
        // only logged, and the isFile check below then yields null.
        if (downloaded && match) {
            saveFile.getParentFile().mkdir();
            boolean ret = tmp.renameTo(saveFile);
            if (!ret) {
                mLoadPatchEvent.key = 13;
                mLoadPatchEvent.message = "movePatch fail";
                LogUtil.e(TAG, "fail to move " + patchSpec.patchName + " from " + tmp.getAbsolutePath() + " to " + saveFile.getAbsolutePath());
            }
        } else if (downloaded && !match) {
            if (!tmp.delete()) {
                LogUtil.e(TAG, "delete tmp patch fail");
            }
        }

        if (downloaded && match && saveFile.isFile()) {
            long end = SystemClock.elapsedRealtime();
            LogUtil.i(TAG, patchSpec.patchName + " (" + saveFile.length() + " bytes) finished in " + (end - start) + "ms");
            return saveFile.getAbsolutePath();
        }

        return null;
    }

    /**
     * Reads the whole body into memory, decodes it as UTF-8 and parses it as JSON. Any failure is
     * logged and gives null, which doInBackground treats as having no update.
     */
    private PatchSpec getPatchSpec(String url) {
        PatchSpec patchSpec = null;
        InputStream is = null;
        ByteArrayOutputStream bos = null;

        try {
            bos = new ByteArrayOutputStream(1024 * 16);

            if (url.startsWith("http")) {
                URL u = new URL(url);
                boolean isHttps = u.getProtocol().toLowerCase().equals("https");
                HttpURLConnection conn = isHttps ? (HttpsURLConnection) u.openConnection() : (HttpURLConnection) u.openConnection();
                if (conn instanceof HttpsURLConnection) {
                    HttpsURLConnection connection = (HttpsURLConnection) conn;
                    connection.setSSLSocketFactory(HttpsUtils.getSslSocketFactory().sSLSocketFactory);
                }
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                is = conn.getInputStream();
                byte[] buffer = new byte[1024 * 4];
                int len;
                while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                    bos.write(buffer, 0, len);
                }
                conn.disconnect();
            } else {
                File file = new File(url);
                is = new FileInputStream(file);
                byte[] buffer = new byte[1024 * 4];
                int len;
                while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                    bos.write(buffer, 0, len);
                }
            }

            byte[] bytes = bos.toByteArray();
            String specStr = new String(bytes, "UTF-8");
            LogUtil.i(TAG, "PatchSpec:" + specStr);

            patchSpec = JsonUtils.fromJson(specStr, PatchSpec.class);
        } catch (Exception e) {
            LogUtil.e(TAG, "fail to download patch from " + url, e);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return patchSpec;
    }

    /**
     * Checks run in order: installed package info, source APK path, old APK MD5, diff download,
     * merge, new APK MD5. The first failure logs and reports the event and returns false; success
     * moves the rebuilt APK to the install path.
     */
    private boolean onPatchApk(PatchSpec patchSpec, String newApkFilePath) {
        mLoadPatchEvent.patchType = 1;
        mLoadPatchEvent.patchVersion = patchSpec.patchVersion;

        // 判断原始APK信息是否存在
        if (UpdateUtils.getInstalledApkPackageInfo(activity, "com.telnetix") == null) {
            mLoadPatchEvent.message = "getInstalledApkPackageInfo fail";
            LogUtil.d(TAG, mLoadPatchEvent.message);

            OblatixLog.log(mLoadPatchEvent);
            CommonUtils.reportError(activity, JsonUtils.toJson(mLoadPatchEvent), 0);
            return false;
        }

        // 生成原始APK文件路径
        String apkFilePath = UpdateUtils.getSourceApkPath(this.activity, "com.telnetix");
        if (TextUtils.isEmpty(apkFilePath)) {
            mLoadPatchEvent.key = 1;
            mLoadPatchEvent.message = "getSourceApkPath fail";
            LogUtil.d(TAG, mLoadPatchEvent.message);

            OblatixLog.log(mLoadPatchEvent);
            CommonUtils.reportError(activity, JsonUtils.toJson(mLoadPatchEvent), 0);
            return false;
        }

        // 判断原始安装包md5是否和旧包md5一致
        if (!UpdateUtils.checkApkMd5(apkFilePath, patchSpec.oldApkMd5)) {
            mLoadPatchEvent.key = 2;
            mLoadPatchEvent.message = "checkApkMd5 old fail";
            LogUtil.d(TAG, mLoadPatchEvent.message);

            OblatixLog.log(mLoadPatchEvent);
            CommonUtils.reportError(activity, JsonUtils.toJson(mLoadPatchEvent), 0);
            return false;
        }

        // 下载差分升级包
        patchSpec.patchPath = getPatchPath(patchSpec);
        if (TextUtils.isEmpty(patchSpec.patchPath)) {
            OblatixLog.log(mLoadPatchEvent);
            CommonUtils.reportError(activity, JsonUtils.toJson(mLoadPatchEvent), 0);
            return false;
        }

        // 合成升级包到 newApkFilePath
        FileUtil.deleteFile(newApkFilePath);
        long patchTime = System.currentTimeMillis();
        // A non-zero result counts as a failed merge; costTime covers the merge alone, not the
        // download.
        int patchResult = PatchUtils.patch(apkFilePath, newApkFilePath, patchSpec.patchPath);
        mLoadPatchEvent.costTime = System.currentTimeMillis() - patchTime;
        LogUtil.d(TAG, mLoadPatchEvent.costTime + " patchResult:" + patchResult);

        // 合成不成功
        if (patchResult != 0) {
            mLoadPatchEvent.key = 3;
            mLoadPatchEvent.message = "patch merge fail";
            LogUtil.d(TAG, mLoadPatchEvent.message);

            OblatixLog.log(mLoadPatchEvent);
            CommonUtils.reportError(activity, JsonUtils.toJson(mLoadPatchEvent), 0);
            return false;
        }

        // 判断新应用安装包和服务器md5一致
        if (!UpdateUtils.checkApkMd5(newApkFilePath, patchSpec.newApkMd5)) {
            mLoadPatchEvent.key = 4;
            mLoadPatchEvent.message = "checkApkMd5 new fail";
            LogUtil.d(TAG, mLoadPatchEvent.message);

            FileUtil.deleteFile(newApkFilePath);

            OblatixLog.log(mLoadPatchEvent);
            CommonUtils.reportError(activity, JsonUtils.toJson(mLoadPatchEvent), 0);
            return false;
        }

        // If the install path already holds an APK with the target MD5, the fresh copy is
        // redundant and deleted; otherwise history files are removed and the rebuilt APK is moved
        // in.
        if (!UpdateUtils.checkApkMd5(UpdateUtils.getApkFilePath(this.activity), patchSpec.newApkMd5)) {
            UpdateUtils.delHistoryFile(this.activity);
            FileUtil.renameTo(newApkFilePath, UpdateUtils.getApkFilePath(this.activity));
        } else {
            FileUtil.deleteFile(newApkFilePath);
        }
        LogUtil.d(TAG, "checkApkMd5 new success");

        // Once the APK sits at the install path, the diff and any tmp files in patchDir are no
        // longer needed.
        cleanPatchFolder();

        mLoadPatchEvent.patchResult = true;
        OblatixLog.log(mLoadPatchEvent);
        return true;
    }

    /**
     * Skipped when this process already reached this version. Otherwise Tinker's patch and
     * patchDir are cleared and the version is recorded in PatchService, so later runs in the same
     * process do not clean again; restart == 1 kills the other processes and restarts the app.
     */
    private void onCleanUpgradePatch(Tinker tinker, PatchSpec patchSpec) {
        if (TextUtils.equals(patchSpec.patchVersion, PatchService.patchVersion)) {
            LogUtil.i(TAG, "patch has cleaned to " + patchSpec.patchVersion);
            return;
        }

        tinker.cleanPatch();
        cleanPatchFolder();
        LogUtil.i(TAG, "patch cleaned to " + patchSpec.patchVersion);

        PatchService.patchVersion = patchSpec.patchVersion;

        if (patchSpec.restart == 1) {
            ShareTinkerInternals.killAllOtherProcess(this.activity);
            PatchService.restartApplication(this.activity);
        }
    }

    /**
     * Same once-per-version guard as the rollback. clean == 1 clears the current patch before the
     * new path goes to TinkerInstaller, and the version is recorded as soon as the patch is handed
     * over, not after Tinker has applied it.
     */
    private void onReceiveUpgradePatch(Tinker tinker, PatchSpec patchSpec) {
        if (TextUtils.equals(patchSpec.patchVersion, PatchService.patchVersion)) {
            LogUtil.i(TAG, "patch has updated to " + patchSpec.patchVersion);
            return;
        }

        if (patchSpec.clean == 1) {
            tinker.cleanPatch();
        }

        TinkerInstaller.onReceiveUpgradePatch(this.activity, patchSpec.patchPath);
        PatchService.patchVersion = patchSpec.patchVersion;
        LogUtil.i(TAG, "patch updated to " + patchSpec.patchVersion);

        if (patchSpec.restart == 1) {
            ShareTinkerInternals.killAllOtherProcess(this.activity);
            PatchService.restartApplication(this.activity);
        }
    }

    /**
     * Only one dialog at a time, tracked in PatchService.patchDialog; it cannot be cancelled, so
     * the user must press one of the two buttons.
     */
    private void showPatchUpdateDialog(final PatchSpec patchSpec) {
        if (PatchService.patchDialog != null) {
            LogUtil.i(TAG, "patchDialog exist return");
            return;
        }
        LogUtil.i(TAG, "showPatchUpdateDialog");

        try {
            // patchContent may contain literal backslash-n pairs; they become real line breaks so
            // the text shows on several lines.
            String content = TextUtils.isEmpty(patchSpec.patchContent) ? "" : patchSpec.patchContent.replace("\\n", "\n");
            String message = activity.getString(R.string.patch_update_version) + patchSpec.patchVersion + "\n"
                    + activity.getString(R.string.patch_package_size) + Utils.bytes2MB(patchSpec.patchSize) + "\n"
                    + activity.getString(R.string.patch_time) + patchSpec.patchTime + "\n"
                    + activity.getString(R.string.patch_content) + "\n"
                    + content;
            PatchService.patchDialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.please_update_patch)
                    .setMessage(message)
                    .setNegativeButton(patchSpec.updateType == 1 ? R.string.patch_update_next_time : R.string.patch_update_exit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            closePatchUpdateDialog();
                            // patchResult is set whichever way the user declines; for updateType 2
                            // this button means exit, so the app's own process is killed.
                            PatchService.patchResult = true;
                            if (patchSpec.updateType == 2) {
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        }
                    })
                    .setPositiveButton(patchSpec.updateType == 1 ? R.string.patch_update_now : R.string.patch_update_force, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            closePatchUpdateDialog();

                            // The Tinker install runs on the long pool rather than the UI thread;
                            // showResult is set first so the outcome can be shown later.
                            if (patchSpec.patchType == 0) {
                                PatchService.showResult = true;
                                ThreadManager.getLongPool().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            onReceiveUpgradePatch(Tinker.with(activity), patchSpec);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else if (patchSpec.patchType == 1) {
                                // If the app cannot yet install packages, permission is requested
                                // and the install starts only from the permissionSetting callback;
                                // the other callbacks do nothing, so no install starts.
                                if (!PermissionHelper.canRequestPackageInstalls(activity)) {
                                    PermissionHelper.requestInstall(activity, new PermissionHelper.PermissionListener() {
                                        @Override
                                        public void permissionSetting(int requestCode) {
                                            UpdateUtils.startInstall(activity);
                                        }

                                        @Override
                                        public void permissionCancel(int requestCode) {

                                        }

                                        @Override
                                        public void permissionDenied(int requestCode) {

                                        }

                                        @Override
                                        public void permissionGranted(int requestCode) {

                                        }

                                        @Override
                                        public void permissionRationale(int requestCode) {

                                        }
                                    });
                                } else {
                                    UpdateUtils.startInstall(activity);
                                }
                            }
                        }
                    })
                    .setCancelable(false)
                    .create();

            Window window = PatchService.patchDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
            PatchService.patchDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
