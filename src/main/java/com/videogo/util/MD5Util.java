/*
 * Computes MD5 digests of strings, files and content-URI streams and turns each into lowercase hex
 * text. The string methods encode the text as UTF-8 and hash it in a single digest call. Both file
 * overloads open a stream, pass it in 8 KB chunks through getStreamMD5String and close it in
 * finally. Every path ends in toHex. Each call builds its own MessageDigest, so no digest state is
 * shared between calls or threads.
 */
package com.videogo.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，结果为小写十六进制串
 */
public class MD5Util {

    public static final String TAG = "MD5Util";

    /**
     * 字符串（UTF-8）的 MD5，null 按空串算
     */
    public static String getMD5String(String str) {
        // A null argument and "" give the same hash, so a caller cannot tell them apart from the
        // result.
        return toHex(digest((str == null ? "" : str).getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * 两次 MD5：md5(md5(str))
     */
    public static String getTwiceMD5String(String str) {
        // The inner call's 32-character hex text is hashed again, not its raw 16 bytes.
        return getMD5String(getMD5String(str));
    }

    /**
     * 提交给服务器的密码等的 MD5
     */
    public static String md5Crypto(String str) {
        return getMD5String(str);
    }

    /**
     * 文件内容的 MD5，读失败返回 null
     */
    public static String getFileMD5String(File file) {
        // Directories and missing paths return null before any stream is opened.
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return getStreamMD5String(in);
        } catch (IOException e) {
            LogUtil.errorLog(TAG, e.getMessage(), e);
            return null;
        } finally {
            // Runs after the return value inside try has been computed, so the stream is closed on
            // success and on failure.
            IOUtil.closeQuietly(in);
        }
    }

    /**
     * content uri 指向内容的 MD5，读失败返回 null
     */
    public static String getFileMD5String(Context context, Uri uri) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // openInputStream can return null when the provider offers no stream, so this is
            // reported like a read failure.
            if (in == null) {
                return null;
            }
            return getStreamMD5String(in);
        } catch (IOException e) {
            LogUtil.errorLog(TAG, e.getMessage(), e);
            return null;
        } finally {
            IOUtil.closeQuietly(in);
        }
    }

    private static String getStreamMD5String(InputStream in) throws IOException {
        MessageDigest md = newDigest();
        byte[] buffer = new byte[8192];
        int len;
        // The loop stops when read returns -1 at end of stream. A blocking read into a non-empty
        // buffer returns at least one byte before that point.
        while ((len = in.read(buffer)) > 0) {
            md.update(buffer, 0, len);
        }
        return toHex(md.digest());
    }

    private static byte[] digest(byte[] bytes) {
        return newDigest().digest(bytes);
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch only turns a checked exception
            // into an unchecked one and callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte becomes two digits, high nibble first. Masking with 0x0f after the shift
            // drops the sign extension of negative bytes, so byte -1 (0xff) gives "ff".
            // Character.forDigit returns lowercase letters.
            sb.append(Character.forDigit((b >> 4) & 0x0f, 16)).append(Character.forDigit(b & 0x0f, 16));
        }
        return sb.toString();
    }
}
