/*
 * Provides version-check data to the update flow and chooses between a full package and an
 * incremental patch. Plain fields pass straight through to the wrapped ClientVersionInfo. The
 * package URL, size and MD5 come instead from the static PatchService.patchSpec whenever
 * isUpdatePatch accepts it, so every proxy shares that one spec. The patch route needs the old APK
 * path in the spec, which getOldApkSource fills, so call it before reading the package values;
 * otherwise they describe the full package.
 */
package com.videogo.update;

import android.content.Context;
import android.text.TextUtils;

import com.videogo.model.v3.configuration.ClientVersionInfo;
import com.videogo.model.v3.configuration.IClientVersionInfo;
import com.videogo.patch.PatchCheck;
import com.videogo.patch.PatchService;
import com.videogo.patch.PatchSpec;
import com.videogo.util.FileUtil;

import java.io.File;

public class ClientVersionInfoProxy implements IClientVersionInfo {

    /**
     * Public and mutable; every pass-through call dereferences it, so a null wrapped object makes
     * those calls throw.
     */
    public ClientVersionInfo clientVersionInfo = null;

    public ClientVersionInfoProxy(ClientVersionInfo v) {
        clientVersionInfo = v;
    }

    /**
     * Passes the path of the external "patches" directory, where getUpdatePatchFile places patch
     * files, to FileUtil.deleteFiles.
     */
    public void cleanUpdatePatch(Context c) {
        File dir = c.getExternalFilesDir("patches");
        FileUtil.deleteFiles(dir.getAbsolutePath());
    }

    @Override
    public int getKey() {
        return clientVersionInfo.getKey();
    }

    @Override
    public void setKey(int key) {
        clientVersionInfo.setKey(key);
    }

    @Override
    public String getLatestVersion() {
        return clientVersionInfo.getLatestVersion();
    }

    @Override
    public void setLatestVersion(String latestVersion) {
        clientVersionInfo.setLatestVersion(latestVersion);
    }

    @Override
    public int getUpdateType() {
        return clientVersionInfo.getUpdateType();
    }

    @Override
    public void setUpdateType(int updateType) {
        clientVersionInfo.setUpdateType(updateType);
    }

    /**
     * Flipping the shared spec's enable flag changes what every later isUpdatePatch call, and so
     * each package getter, returns; with no spec loaded it does nothing.
     */
    public void setUpdatePatchEnable(boolean isPatchEnable){
        if (PatchService.patchSpec != null) {
            PatchService.patchSpec.enable = isPatchEnable;
        }
    }

    @Override
    public boolean isUpdatePatch() {
        // All of these must hold at once: a spec is loaded and enabled, its patchType is 1, and
        // its patchName equals the latest version, so a spec naming another release is ignored.
        if (PatchService.patchSpec != null &&
                PatchService.patchSpec.enable &&
                PatchService.patchSpec.patchType == 1 &&
                TextUtils.equals(PatchService.patchSpec.patchName, getLatestVersion())) {
            // Mode 1 never takes the patch route; otherwise the user check must pass, a patch URL
            // must exist, and the old APK path must already be set, which in this class only
            // getOldApkSource does.
            if (PatchService.patchSpec.mode != 1){
                if (PatchCheck.checkUserSpec(PatchService.patchSpec) &&
                        !TextUtils.isEmpty(PatchService.patchSpec.patchUrl)) {
                        return !TextUtils.isEmpty(PatchService.patchSpec.oldApkSource);
                }
            }
        }

        return false;
    }

    @Override
    public String getUpdatePackageUrl() {
        // isUpdatePatch is evaluated on each call, so the URL, size and MD5 getters can switch
        // between patch and full-package values from one call to the next if the spec changes.
        return isUpdatePatch() ? PatchService.patchSpec.patchUrl : clientVersionInfo.getUpdatePackageUrl();
    }

    @Override
    public void setUpdatePackageUrl(String updatePackegeUrl) {
        clientVersionInfo.setUpdatePackageUrl(updatePackegeUrl);
    }

    @Override
    public long getUpdatePackageSize() {
        return isUpdatePatch() ? PatchService.patchSpec.patchSize : clientVersionInfo.getUpdatePackageSize();
    }

    @Override
    public void setUpdatePackageSize(long upatePackageSize) {
        clientVersionInfo.setUpdatePackageSize(upatePackageSize);
    }

    @Override
    public String getUpdatePackageMd5() {
        return isUpdatePatch() ? PatchService.patchSpec.newApkMd5 : clientVersionInfo.getUpdatePackageMd5();
    }

    @Override
    public void setUpdatePackageMd5(String updatePackegeMd5) {
        clientVersionInfo.setUpdatePackageMd5(updatePackegeMd5);
    }

    @Override
    public String getChangeLog() {
        return clientVersionInfo.getChangeLog();
    }

    @Override
    public void setChangeLog(String changeLog) {
        clientVersionInfo.setChangeLog(changeLog);
    }

    @Override
    public int getSlienceUpdate() {
        return clientVersionInfo.getSlienceUpdate();
    }


    @Override
    public void setSlienceUpdate(int slienceUpdate) {
        clientVersionInfo.setSlienceUpdate(slienceUpdate);
    }

    public  String getOldApkSource(Context c){
        if (PatchService.patchSpec != null) {
            // The lookup runs only while no source is stored and the spec targets the latest
            // version; once a path is saved, later calls return it without checking again.
            if (PatchService.patchSpec.oldApkSource == null &&
                    PatchService.patchSpec.enable &&
                    PatchService.patchSpec.patchType == 1 &&
                    TextUtils.equals(PatchService.patchSpec.patchName, getLatestVersion())) {
                try {
                    if (UpdateUtils.getInstalledApkPackageInfo(c, "com.telnetix") != null) {
                        String path = UpdateUtils.getSourceApkPath(c, "com.telnetix");
                        // The installed APK path is saved only when its MD5 matches the spec's
                        // oldApkMd5, so the stored base is the one the patch expects; on any
                        // exception the stored value stays as it was.
                        if (!TextUtils.isEmpty(path) && UpdateUtils.checkApkMd5(path,PatchService.patchSpec.oldApkMd5))
                        {
                            PatchService.patchSpec.oldApkSource=path;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return PatchService.patchSpec != null ? PatchService.patchSpec.oldApkSource : null;
    }

    public File getUpdateFile(Context c) {
      // Patch mode gives the file under "patches"; otherwise the full-package path from
      // UpdateUtils.
      return isUpdatePatch() ? getUpdatePatchFile(c) : new File(UpdateUtils.getApkFilePath(c));
    }

    public File getUpdatePatchFile(Context c){
        File dir = c.getExternalFilesDir("patches");
        if (!dir.exists()){
            dir.mkdirs();
        }
        // Reads patchSpec without a null check, so callers need a loaded spec, as getUpdateFile
        // ensures through isUpdatePatch. The name falls back to patchName when patchMd5 is empty:
        // patchMd5 "" and patchName "5.2.0" give "5.2.0.patch".
        String md5 = TextUtils.isEmpty(PatchService.patchSpec.patchMd5) ? PatchService.patchSpec.patchName : PatchService.patchSpec.patchMd5;
        File patchFile = new File(dir,md5 + ".patch");
        return patchFile;
    }

    public ClientVersionInfo getClientVersionInfo() {
        return clientVersionInfo;
    }

    public String getUpdatePatchVersion() {
        return PatchService.patchSpec != null ? PatchService.patchSpec.patchVersion : null;
    }

    public String getUpdatePatchMd5() {
        return PatchService.patchSpec != null ? PatchService.patchSpec.patchMd5 : null;
    }
}
