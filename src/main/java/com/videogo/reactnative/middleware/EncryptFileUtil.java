/*
 * Keeps a configuration string AES-encrypted in one fixed file at
 * LocalInfo.getFilePath()/configfile/rnconfig. saveToFile encrypts on the caller's thread, then
 * overwrites the file from a pool task. readFile reads the file synchronously, joins its lines and
 * decrypts the result. Because the write is deferred, a readFile made right after saveToFile can
 * still see the earlier content.
 */
package com.videogo.reactnative.middleware;

import com.videogo.constant.Config;
import com.videogo.util.EncryptUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;

public class EncryptFileUtil {

    /**
     * The key is computed once, when the class loads, by hashing a fixed seed. Reading and writing
     * both depend on using this same key.
     */
    public static String encryptKey = EncryptUtils.SHA256
            .digest("AES_SEED_KEY");
    /**
     * These name fields are public and not final, so changing them moves both the read and the
     * write path, since both build the path from the same values.
     */
    public static String configDir = "configfile";

    public static String getConfigDir() {
        return configDir;
    }

    public static String getConfigFileName() {
        return configFileName;
    }

    public static String configFileName = "rnconfig";

    public static String readFile() {
        File file = new File(LocalInfo.getFilePath()
                +  File.separator + configDir +  File.separator + configFileName);
        // A missing file gives null rather than an empty string.
        if (file.exists() == false) {
            LogUtil.errorLog("EncryptFileUtil", "文件不存在");
            return null;
        }
        StringBuilder result = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String s;
            // readLine drops line terminators, so multi-line content is joined with no newlines
            // before it is decrypted.
            while ((s = br.readLine()) != null) {
                result.append(s);
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String data = EncryptUtils.AES.decrypt(encryptKey,
                result.toString());

        if (Config.LOGGING) {
            LogUtil.debugLog("EncryptFileUtil", "读出解密后数据：" + data);
        }

        return data;
    }

    public static void saveToFile(String data) {

        if (Config.LOGGING) {
            LogUtil.debugLog("EncryptFileUtil", "加密前数据：" + data);
        }
        // Only encryption runs on the caller's thread. The variable is final so the Runnable below
        // can capture it.
        final String encryptData = EncryptUtils.AES.encrypt(encryptKey,
                data);
        LogUtil.debugLog("EncryptFileUtil", "加密后数据：" + encryptData);
        // The disk write runs as a pool task, so saveToFile returns before the file exists on
        // disk.
        ThreadManager.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(LocalInfo.getFilePath()
                            +  File.separator + getConfigDir() + File.separator
                            + getConfigFileName());
                    if (!file.getParentFile().exists()) {
                        // mkdir creates only the last directory level, so the base directory
                        // returned by LocalInfo.getFilePath must already exist.
                        file.getParentFile().mkdir();
                    }
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // Opening with append set to false truncates the file, so each save replaces
                    // the previous content.
                    FileOutputStream outStream = new FileOutputStream(
                            file, false);
                    outStream.write(encryptData.getBytes());
                    outStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
