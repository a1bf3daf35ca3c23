package com.videogo.bsdiff;

import com.videogo.util.LogUtil;

import io.sigpipe.jbsdiff.Patch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Applies a bsdiff (BSDIFF40) patch to an old APK to build the new one. The work is done by the
 * jbsdiff library in place of a native bspatch.
 */
public class PatchUtils {

    /**
     * Writes the result of applying patchPath to oldApkPath into newApkPath.
     *
     * @return 0 on success, -1 when any file can't be read or written or the patch is not valid
     */
    public static int patch(String oldApkPath, String newApkPath, String patchPath) {
        try {
            byte[] oldBytes = Files.readAllBytes(new File(oldApkPath).toPath());
            byte[] patchBytes = Files.readAllBytes(new File(patchPath).toPath());
            try (OutputStream out = new FileOutputStream(newApkPath)) {
                Patch.patch(oldBytes, patchBytes, out);
            }
            return 0;
        } catch (Exception e) {
            LogUtil.e("PatchUtils", "patch fail", e);
            new File(newApkPath).delete();
            return -1;
        }
    }
}
