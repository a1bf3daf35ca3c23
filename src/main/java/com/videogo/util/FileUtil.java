/*
 * Path-based helpers for checking, validating, deleting, renaming and copying files and for saving
 * a bitmap as JPEG. They also read and write a key/value Properties file named .system_config in
 * LocalInfo.getFilePath(). Most methods report failure by returning false or null and writing a
 * log line. saveFileToSDCard instead throws when the folder cannot be created or the file cannot
 * be opened. The two config methods are static synchronized, so reads and writes from different
 * threads do not interleave. Each write reloads the whole file, changes one key and writes the
 * file back.
 */
package com.videogo.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 文件工具
 */
public class FileUtil {

    public static final String TAG = "FileUtil";

    /** 卸载后仍保留的配置文件（在应用目录下） */
    private static final String YS_SYSTEM_CONFIG = ".system_config";

    /** 文件名中不能出现的字符 */
    private static final String INVALID_FILE_NAME_CHARS = "\\/:*?\"<>|";

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * 文件不存在或长度为 0
     */
    public static boolean isFileEmpty(String path) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        File file = new File(path);
        return !file.exists() || file.length() == 0;
    }

    public static boolean isValidFileName(String name) {
        // 255 is a common file system limit for name length. "." and ".." are refused because they
        // name directories.
        if (TextUtils.isEmpty(name) || name.length() > 255 || ".".equals(name) || "..".equals(name)) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Any character below 0x20, or any of \ / : * ? " < > |, makes the name invalid; for
            // example "a:b" returns false.
            if (c < 0x20 || INVALID_FILE_NAME_CHARS.indexOf(c) >= 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && deleteFile(new File(path));
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children are deleted first because File.delete fails on a non-empty directory. The
        // returned value only shows whether the top-level entry was deleted.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * 删除目录下的文件，目录本身和子目录保留
     */
    public static void deleteFiles(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }
        File dir = new File(dirPath);
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Only plain files are deleted; subdirectories and what they contain are left in
                // place.
                if (child.isFile()) {
                    child.delete();
                }
            }
        }
    }

    public static boolean renameTo(String srcPath, String destPath) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(destPath)) {
            return false;
        }
        File src = new File(srcPath);
        File dest = new File(destPath);
        if (!src.exists()) {
            return false;
        }
        // An existing destination, even a whole directory tree, is removed first because
        // File.renameTo can fail when the target already exists.
        if (dest.exists()) {
            deleteFile(dest);
        }
        return src.renameTo(dest);
    }

    public static boolean copyFile(File src, File dest) {
        if (src == null || dest == null || !src.isFile()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at end of file, which ends the loop.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            // If an error happens partway through, dest may be left partly written.
            LogUtil.errorLog(TAG, e.getMessage(), e);
            return false;
        } finally {
            IOUtil.closeQuietly(in);
            IOUtil.closeQuietly(out);
        }
    }

    /**
     * 把图片以 JPEG 存到 dirPath/fileName，返回文件路径
     */
    public static String saveFileToSDCard(Bitmap bitmap, String dirPath, String fileName) throws IOException {
        // A null bitmap returns null without creating the folder or the file.
        if (bitmap == null) {
            return null;
        }
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("mkdirs failed: " + dirPath);
        }
        File file = new File(dir, fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Uses JPEG quality 100 and replaces any existing file with the same name.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            IOUtil.closeQuietly(out);
        }
        return file.getAbsolutePath();
    }

    private static File getYSSystemConfigFile() {
        return new File(LocalInfo.getFilePath(), YS_SYSTEM_CONFIG);
    }

    /**
     * 读应用目录下配置文件中的值，无则 null
     */
    public static synchronized String getYSSystemConfig(String key) {
        File file = getYSSystemConfigFile();
        if (!file.exists()) {
            return null;
        }
        Properties properties = new Properties();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            properties.load(in);
            // A key that is missing returns null, the same as a missing file.
            return properties.getProperty(key);
        } catch (IOException e) {
            LogUtil.errorLog(TAG, e.getMessage());
            return null;
        } finally {
            IOUtil.closeQuietly(in);
        }
    }

    /**
     * 写应用目录下配置文件中的值
     */
    public static synchronized void saveYSSystemConfig(String key, String value) {
        File file = getYSSystemConfigFile();
        Properties properties = new Properties();
        InputStream in = null;
        OutputStream out = null;
        try {
            if (file.exists()) {
                in = new FileInputStream(file);
                properties.load(in);
            } else if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            // Passing a null value removes the key instead of storing it.
            if (value == null) {
                properties.remove(key);
            } else {
                properties.setProperty(key, value);
            }
            // The output is opened only after the old contents are loaded, because
            // FileOutputStream empties the file when it opens.
            out = new FileOutputStream(file);
            // With null comments, store still writes a timestamp comment line at the top of the
            // file.
            properties.store(out, null);
        } catch (IOException e) {
            LogUtil.errorLog(TAG, e.getMessage());
        } finally {
            IOUtil.closeQuietly(in);
            IOUtil.closeQuietly(out);
        }
    }
}
