/*
 * Stand-in for Tinker's com.tencent.tinker.loader.shareutil.SharePatchFileUtil (Tinker is not served
 * by the registry): the file checks that the app calls.
 */
package com.tencent.tinker.loader.shareutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SharePatchFileUtil {

    /** True when the file exists and its MD5 equals md5 (hex, any case). */
    public static boolean verifyFileMd5(File file, String md5) {
        if (file == null || md5 == null || !file.isFile()) {
            return false;
        }
        String fileMd5 = getMD5(file);
        return fileMd5 != null && fileMd5.equalsIgnoreCase(md5);
    }

    public static String getMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** Deletes a file or a folder with all it holds. */
    public static boolean deleteDir(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return file.delete();
    }
}
