package com.videogo.glide;

import android.text.TextUtils;

import com.videogo.model.v3.cateye.FaceRect;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Caches face rectangles per key in a static in-memory map, falling back to a file under
 * DetectionImageInfo/ named by the MD5 of the key.
 */
public class DetectionInfoCache {
    public static Map<String, List<FaceRect>> map = new HashMap<>();
    public static String TAG = "com.videogo.glide.DetectionInfoCache";

    // Big-endian 4-byte integer
    public static int bytesToInt(byte[] bytes) {
        if (bytes == null) {
            return -1;
        }
        // Bytes 00 00 01 02 give 258. The first byte is not masked, so its sign carries: FF FF FF
        // FE gives -2. A null array gives -1, and fewer than four bytes throws.
        return (bytes[0] << 24) | ((bytes[1] & 255) << 16) | ((bytes[2] & 255) << 8) | (bytes[3] & 255);
    }

    // Copies length bytes starting at offset
    public static byte[] copyOfRange(byte[] original, int offset, int length) {
        byte[] newArray = new byte[length];
        System.arraycopy(original, offset, newArray, 0, length);
        return newArray;
    }

    /**
     * Reads back what saveData wrote: a 2-byte value that must be 2, two ints, then a 2-byte type
     * and a 4-byte length, then that many bytes. Only type 1 is parsed. An empty key, another
     * leading value, another type or an IOException all give null.
     */
    public static List<FaceRect> analisysData(String key, InputStream inputStream) {
        List<FaceRect> faceRectList = null;
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            if (byteToShort(getByteWithOffset(inputStream, 2)) == 2) {
                int width = bytesToInt(getByteWithOffset(inputStream, 4));
                int height = bytesToInt(getByteWithOffset(inputStream, 4));
                short hasDetectionInfo = byteToShort(getByteWithOffset(inputStream, 2));
                // If the stream ended early, the length reads as -1, getByteWithOffset rejects it
                // with IOException, and the catch below returns null.
                int detectionInfoLength = bytesToInt(getByteWithOffset(inputStream, 4));
                byte[] detectionBuffer = getByteWithOffset(inputStream, detectionInfoLength);
                if (hasDetectionInfo == 1) {
                    faceRectList = analysysDetection(detectionBuffer, width, height);
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
            return faceRectList;
        }

        return faceRectList;
    }

    /**
     * The buffer holds a 4-byte count, then 8 bytes per rectangle: x, y, width, height as
     * big-endian shorts. With width=1280, height=720 and shorts 320,180,64,36, the result is 0.25,
     * 0.25, 0.05, 0.05. A count of zero or less gives null. A count of 10 or more gives an empty
     * list. The divisions are done in double, so a zero base gives Infinity or NaN, not an
     * exception.
     */
    public static List<FaceRect> analysysDetection(byte[] detectionInfo, int width, int height) {
        short x;
        short y;
        short w;
        short h;
        int offset = 4;
        List<FaceRect> faceRectList = null;
        if (detectionInfo == null || detectionInfo.length < 4) {
            return null;
        }
        int count = bytesToInt(copyOfRange(detectionInfo, 0, 4));
        LogUtil.debugLog(TAG, "obj_num:" + count);
        int index = 0;
        if (count > 0) {
            faceRectList = new ArrayList();
        }
        // The offset + 8 bound stops the loop before a record would run past the buffer, so a short
        // buffer yields fewer rectangles than the count.
        while (index < count && count < 10 && offset + 8 <= detectionInfo.length) {
            x = byteToShort(copyOfRange(detectionInfo, offset, 2));
            y = byteToShort(copyOfRange(detectionInfo, offset + 2, 2));
            w = byteToShort(copyOfRange(detectionInfo, offset + 4, 2));
            h = byteToShort(copyOfRange(detectionInfo, offset + 6, 2));
            offset += 8;
            FaceRect faceRect = new FaceRect();
            // Coordinates are stored relative to the base width / height
            faceRect.setX(x * 1.0 / width);
            faceRect.setY(y * 1.0 / height);
            faceRect.setWidth(w * 1.0 / width);
            faceRect.setHeight(h * 1.0 / height);
            faceRectList.add(faceRect);
            LogUtil.debugLog(TAG, "x:" + x + ",y:" + y + ",w:" + w + ",h," + h + ",bw=" + width + ",bh=" + height);
            index++;
        }
        return faceRectList;
    }

    /**
     * Returns exactly length bytes, or null if the stream ends first. Zero gives an empty array and a
     * negative length throws. Reads go in chunks of at most 8192 bytes, so a large claimed length
     * does not size the chunk buffer.
     */
    public static byte[] getByteWithOffset(InputStream inputStream, int length) throws IOException {
        if (length < 0) {
            throw new IOException("Invalid length: " + length);
        }
        byte[] buffer = new byte[Math.min(length, 8192)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(buffer.length);
        int readCount = 0;
        while (readCount < length) {
            int read = inputStream.read(buffer, 0, Math.min(buffer.length, length - readCount));
            if (read == -1) {
                return null;
            }
            out.write(buffer, 0, read);
            readCount += read;
        }
        return out.toByteArray();
    }

    public static short byteToShort(byte[] bytes) {
        if (bytes == null) {
            return -1;
        }
        // Bytes 01 02 give 258, and FF FE gives -2 after the cast. A null array gives -1.
        return (short) ((short) ((short) (bytes[0] & 255) << 8) | ((short) (bytes[1] & 255)));
    }

    /**
     * File layout: versionBytes, width and height as big-endian ints, then hasDetectionInfoBytes,
     * detectionInfoLength, detectionInfo. Any existing file for the key is overwritten. Any
     * exception is logged and dropped.
     */
    public static void saveData(String key, byte[] versionBytes, byte[] hasDetectionInfoBytes, byte[] detectionInfoLength, byte[] detectionInfo, int width, int height) {
        try {
            key = normalizeKey(key);
            if (TextUtils.isEmpty(key)) {
                return;
            }
            File dir = new File(LocalInfo.getFilePath() + '/' + "DetectionImageInfo/");
            if (!dir.exists()) {
                // mkdir creates only the last directory, so the base path from LocalInfo must
                // already exist.
                dir.mkdir();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(new File(LocalInfo.getFilePath() + '/' + "DetectionImageInfo/" + MD5Util.getMD5String(key)));
            try {
                fileOutputStream.write(versionBytes);
                fileOutputStream.write(intToBytes(width));
                fileOutputStream.write(intToBytes(height));
                fileOutputStream.write(hasDetectionInfoBytes);
                fileOutputStream.write(detectionInfoLength);
                fileOutputStream.write(detectionInfo);
            } finally {
                fileOutputStream.close();
            }
        }
        catch (Exception e) {
            LogUtil.errorLog(TAG, "下载小视频解析失败.." + e.getMessage());
        }
    }

    /**
     * Inverse of bytesToInt: 258 becomes 00 00 01 02.
     */
    public static byte[] intToBytes(int num) {
        return new byte[]{(byte)(num >> 24 & 255), (byte)(num >> 16 & 255), (byte)(255 & num >> 8), (byte)(num & 255)};
    }

    /**
     * saveData and checkStorage both pass keys through here, so any change alters file names for
     * both.
     */
    public static String normalizeKey(String key) {
        return key;
    }

    /**
     * Only a non-empty result is put in the map. A missing file or empty result is not remembered,
     * so every later miss reads the disk again.
     */
    public static List<FaceRect> checkStorage(String key) {
        List<FaceRect> faceRectList = null;
        FileInputStream fileInputStream = null;
        try {
            key = normalizeKey(key);
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            File file = new File(LocalInfo.getFilePath() + '/' + "DetectionImageInfo/" + MD5Util.getMD5String(key));
            if (!file.exists()) {
                return null;
            }
            fileInputStream = new FileInputStream(file);
            faceRectList = analisysData(key, fileInputStream);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (faceRectList != null && faceRectList.size() > 0) {
            putDetection(key, faceRectList);
        }
        return faceRectList;
    }

    /**
     * The map is checked first; only a key with no entry goes to disk.
     */
    public static List<FaceRect> getDetection(String key) {
        List<FaceRect> list = map.get(key);
        if (list == null) {
            return checkStorage(key);
        }
        return list;
    }

    public static void putDetection(String key, List<FaceRect> list) {
        map.put(key, list);
    }
}
