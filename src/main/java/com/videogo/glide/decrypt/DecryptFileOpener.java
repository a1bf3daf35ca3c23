/*
 * Opens snapshot files for an image loader as CipherInputStreams, decrypting with AES-CBC
 * according to the extra data given. A DecryptFileInfo picks the key whose twice-MD5 hash matches
 * a checksum and streams the file past a 48-byte header. A DecryptPasswordInfo either parses a
 * marked container, decrypting the image into memory and caching face boxes in DetectionInfoCache,
 * or streams the file past the header with a key built from the password. Failures end in
 * GlideExtraException.
 */
package com.videogo.glide.decrypt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.oblatix.xrouter.XRouter;
import com.videogo.exception.GlideExtraException;
import com.videogo.glide.DetectionInfoCache;
import com.videogo.glide.OblatixFileLoader;
import com.videogo.model.v3.cateye.FaceRect;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.xrouter.navigator.ServiceNavigator;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NullCipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 支持抓拍图片解密新老版本加密方式
 */
public class DecryptFileOpener implements OblatixFileLoader.OblatixFileOpener<CipherInputStream> {
    private static final String TAG = "DecryptFileOpener";

    /**
     * Returns null for any other extra data and for an unencrypted picture with no checksum;
     * otherwise it returns a stream or throws GlideExtraException. Each branch records the file's
     * absolute path on the info object.
     */
    @Override
    public CipherInputStream open(File data, Object extraData) throws GlideExtraException {
        if (extraData instanceof DecryptFileInfo) {
            DecryptFileInfo info = (DecryptFileInfo) extraData;
            String checkSum = info.getCheckSum();
            // Callers read entries 0 to 3: 0, 3 and 1 are the candidate keys, tried in that order,
            // and 2 is the checksum used when the info has none.
            String[] safePassword = getSafePassword(info.getDeviceSerial(), checkSum);
            String safePassword0 = safePassword[0];
            String safePassword1 = safePassword[1];
            String safePassword2 = safePassword[2];
            String safePassword3 = safePassword[3];
            // No match leaves password null, which skips the block below and ends in the exception
            // at the bottom.
            String password = checkDecryptPassword(TextUtils.isEmpty(checkSum) ? safePassword2 : checkSum, safePassword0, safePassword3, safePassword1);
            info.setPicPath(data.getAbsolutePath());
            LogUtil.d(TAG, (info.getPicUrl() != null ? info.getPicUrl() + " path:" : "path:") + data.getAbsolutePath());
            // A non-empty checksum means the file is decrypted whatever picCrypt says.
            if (TextUtils.isEmpty(checkSum) && info.getPicCrypt() == 0) {
                LogUtil.d(TAG, "pic is not crypt");
                return null;
            }
            BufferedInputStream oldDecryptInputStream = null;
            try {
                if (!TextUtils.isEmpty(password)) {
                    oldDecryptInputStream = new BufferedInputStream(new FileInputStream(data));
                    // Loops because read may return fewer bytes than asked; a short file stops
                    // early and leaves the rest of the array zero. Afterwards the stream sits at
                    // the ciphertext.
                    byte[] offset = new byte[48];
                    int length = 0;
                    int readSize;
                    while (length < 48) {
                        readSize = oldDecryptInputStream.read(offset, length, offset.length - length);
                        if (readSize == -1) {
                            break;
                        }
                        length += readSize;
                    }
                    // Header bytes 16 to 47 hold the file's own checksum.
                    String temp = new String(offset, 16, 32);
                    // If it differs from the expected checksum, the key is resolved again against
                    // the file's checksum, so a file made with another candidate key still opens.
                    if (!temp.equals(TextUtils.isEmpty(checkSum) ? safePassword2 : checkSum)) {
                        password = checkDecryptPassword(temp, safePassword0,safePassword3,safePassword1);
                    }
                    if (!TextUtils.isEmpty(password)) {
                        // The key is the password's bytes zero-padded or cut to 16: a
                        // six-character ASCII password gives six bytes followed by ten zeros.
                        byte[] passwordBytes = Arrays.copyOf(password.getBytes(), 16);
                        SecretKeySpec key = new SecretKeySpec(passwordBytes, "AES");
                        Cipher decrypt = Cipher.getInstance("AES/CBC/PKCS5Padding");
                        // Only the first eight IV bytes are set; the same IV is built at both
                        // other decrypt sites.
                        byte[] iv = new byte[16];
                        iv[0] = 0x30;
                        iv[1] = 0x31;
                        iv[2] = 0x32;
                        iv[3] = 0x33;
                        iv[4] = 0x34;
                        iv[5] = 0x35;
                        iv[6] = 0x36;
                        iv[7] = 0x37;
                        IvParameterSpec ivspec = new IvParameterSpec(iv);
                        decrypt.init(Cipher.DECRYPT_MODE, key, ivspec);
                        // Decryption happens as the caller reads, outside this try block.
                        return new CipherInputStream(oldDecryptInputStream, decrypt);
                    } else {
                        LogUtil.e(TAG, "password is null");
                        try {
                            oldDecryptInputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage(), e);
                if (oldDecryptInputStream != null) {
                    try {
                        oldDecryptInputStream.close();
                    } catch (IOException ex) {
                    }
                }
            }
            // Reached when no key resolved or after any caught exception.
            throw new GlideExtraException("decrypt");
        } else if (extraData instanceof DecryptPasswordInfo) {
            DecryptPasswordInfo passwordInfo = (DecryptPasswordInfo) extraData;
            passwordInfo.setPicPath(data.getAbsolutePath());
            LogUtil.d(TAG, (passwordInfo.getPicUrl() != null ? passwordInfo.getPicUrl() + " path:" : "path:") + data.getAbsolutePath());
            BufferedInputStream oldDecryptInputStream = null;
            try {
                oldDecryptInputStream = new BufferedInputStream(new FileInputStream(data));
                // A file under six bytes makes getByteWithOffset return null, so the String
                // constructor throws and the catch turns it into GlideExtraException.
                byte[] mark = getByteWithOffset(oldDecryptInputStream, 6);
                String temp = new String(mark);
                if ("hikpic".equals(temp)) {
                    // Container fields are read in order, each call advancing the stream: a 2-byte
                    // big-endian version, 1 reserved byte, a 4-byte length, then the encrypted
                    // content.
                    byte[] versionBytes = getByteWithOffset(oldDecryptInputStream,2);
                    short pictureVersion = byteToShort(versionBytes);
                    byte[] reserve = getByteWithOffset(oldDecryptInputStream, 1);
                    byte[] contentLength = getByteWithOffset(oldDecryptInputStream, 4);
                    // getContentForDecrypt skips the content's own 48-byte header and decrypts the
                    // rest at once, so the whole image is held in memory.
                    byte[] content = getContentForDecrypt(getByteWithOffset(oldDecryptInputStream, bytesToInt(contentLength)), passwordInfo.getPassword());
                    // Version 2 adds a trailer of a 2-byte flag, a 4-byte length and the detection
                    // bytes; other versions ignore anything after the content.
                    if (pictureVersion == 2) {
                        byte[] hasDetectionInfoBytes = getByteWithOffset(oldDecryptInputStream, 2);
                        short hasDetectionInfo = byteToShort(hasDetectionInfoBytes);
                        byte[] detectionInfoLength = getByteWithOffset(oldDecryptInputStream, 4);
                        byte[] detectionInfo = getByteWithOffset(oldDecryptInputStream, bytesToInt(detectionInfoLength));
                        // The image is decoded only for its pixel size, which scales the boxes.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(content, 0, content.length);

                        if (hasDetectionInfo == 1 && bitmap != null) {
                            List<FaceRect> faceRect = analysysDetection(detectionInfo, bitmap.getWidth(), bitmap.getHeight());
                            if (faceRect != null && faceRect.size() > 0) {
                                // Nothing is cached when no boxes parse; otherwise the raw trailer
                                // fields and image size are stored under the alarm id.
                                DetectionInfoCache.saveData(passwordInfo.getAlarmId(),
                                        versionBytes,
                                        hasDetectionInfoBytes,
                                        detectionInfoLength,
                                        detectionInfo,
                                        bitmap.getWidth(),
                                        bitmap.getHeight());
                                DetectionInfoCache.putDetection(passwordInfo.getAlarmId(),faceRect);
                            } else {
                                LogUtil.d(TAG,"faceRects is empty");
                            }
                        } else {
                            LogUtil.d(TAG,"bitmap is null");
                        }

                    }
                    try {
                        oldDecryptInputStream.close();
                    } catch (IOException ex) {
                    }
                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(content);
                    // NullCipher passes bytes through unchanged, wrapping the already-decrypted
                    // image in the stream type this opener declares.
                    return new CipherInputStream(byteArrayInputStream, new NullCipher());
                } else {
                    try {
                        oldDecryptInputStream.close();
                    } catch (IOException ex) {
                    }
                }

                // 重新打开文件并跳过开头48字节的头部
                oldDecryptInputStream = new BufferedInputStream(new FileInputStream(data));
                // Files without the marker are streamed: the 48-byte header is skipped here and
                // the rest is decrypted as it is read.
                byte[] offset = new byte[48];
                int length = 0;
                int readSize;
                while (length < 48) {
                    readSize = oldDecryptInputStream.read(offset, length, offset.length - length);
                    if (readSize == -1) {
                        break;
                    }
                    length += readSize;
                }
                String password = ((DecryptPasswordInfo) extraData).getPassword();
                if (password != null) {
                    char[] chars = password.toCharArray();
                    byte[] passwordBytes = new byte[16];
                    // Each character pair gives one key byte, CommonUtils.hexToInt of the first
                    // shifted left four bits plus that of the second: 32 characters fill all 16
                    // bytes, fewer leave trailing zeros, and an odd last character is ignored.
                    for (int i = 0; i < chars.length / 2; i++) {
                        if (i < 16)
                            passwordBytes[i] = (byte) ((CommonUtils.hexToInt(chars[2 * i]) << 4) + CommonUtils.hexToInt(chars[2 * i + 1]));
                        else
                            break;
                    }
                    SecretKeySpec key = new SecretKeySpec(passwordBytes, "AES");
                    Cipher decrypt = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    byte[] iv = new byte[16];
                    iv[0] = 0x30;
                    iv[1] = 0x31;
                    iv[2] = 0x32;
                    iv[3] = 0x33;
                    iv[4] = 0x34;
                    iv[5] = 0x35;
                    iv[6] = 0x36;
                    iv[7] = 0x37;
                    IvParameterSpec ivspec = new IvParameterSpec(iv);
                    decrypt.init(Cipher.DECRYPT_MODE, key, ivspec);
                    return new CipherInputStream(oldDecryptInputStream, decrypt);
                } else {
                    LogUtil.e(TAG, "password is null");
                    try {
                        oldDecryptInputStream.close();
                    } catch (IOException e) {
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage(), e);
                if (oldDecryptInputStream != null) {
                    try {
                        oldDecryptInputStream.close();
                    } catch (IOException ex) {
                    }
                }
            }
            // Reached when the password is null or after any caught exception.
            throw new GlideExtraException("decrypt");
        }
        LogUtil.d(TAG, "file path:" + data.getAbsolutePath());
        return null;
    }

    @Override
    public void close(CipherInputStream data) throws IOException {
        data.close();
    }

    @Override
    public Class<CipherInputStream> getDataClass() {
        return CipherInputStream.class;
    }


    /**
     * Big-endian signed 16 bits from b[0] and b[1]: {0x00, 0x02} gives 2 and {0xFF, 0xFE} gives
     * -2; a null array gives -1.
     */
    public static short byteToShort(byte[] b) {
        if (b == null) {
            return -1;
        }
        short i = (short) (((b[0] & 0xff) << 8) | b[1] & 0xff);
        return i;
    }

    /**
     * Big-endian int from the first four bytes: {0, 0, 1, 0} gives 256; a null array gives -1.
     */
    public static int bytesToInt(byte[] bytes) {
        if (bytes == null) {
            return -1;
        }
        int addr = bytes[0] & 0xff;
        addr <<= 8;
        addr |= bytes[1] & 0xff;
        addr <<= 8;
        addr |= bytes[2] & 0xff;
        addr <<= 8;
        addr |= bytes[3] & 0xff;
        return addr;
    }

    public static byte[] subBytes(byte[] src, int offset, int size) {
        byte[] data = new byte[size];
        System.arraycopy(src, offset, data, 0, size);
        return data;
    }

    /**
     * Reads exactly the next size bytes from the stream's current position, looping over short
     * reads; returns null if the stream ends first.
     */
    public static byte[] getByteWithOffset(InputStream in, int size) throws IOException {
        byte[] buffer = new byte[size];
        int length = 0;
        int readSize;
        while (length < size) {
            readSize = in.read(buffer, length, buffer.length - length);
            if (readSize == -1) {
                return null;
            }
            length += readSize;
        }
        return buffer;
    }

    /**
     * Uses the same pair-built key and IV as open's streaming path. Null content, an empty
     * password, content under 48 bytes or a failed doFinal all end in GlideExtraException.
     */
    public static byte[] getContentForDecrypt(byte[] content, String password) throws GlideExtraException {
        if (content != null && !TextUtils.isEmpty(password)) {
            try {
                char[] chars = password.toCharArray();
                byte[] passwordBytes = new byte[16];
                for (int i = 0; i < chars.length / 2; i++) {
                    if (i < 16)
                        passwordBytes[i] = (byte) ((CommonUtils.hexToInt(chars[2 * i]) << 4) + CommonUtils.hexToInt(chars[2 * i + 1]));
                    else
                        break;
                }
                SecretKeySpec key = new SecretKeySpec(passwordBytes, "AES");
                Cipher decrypt = Cipher.getInstance("AES/CBC/PKCS5Padding");
                byte[] iv = new byte[16];
                iv[0] = 0x30;
                iv[1] = 0x31;
                iv[2] = 0x32;
                iv[3] = 0x33;
                iv[4] = 0x34;
                iv[5] = 0x35;
                iv[6] = 0x36;
                iv[7] = 0x37;
                IvParameterSpec ivspec = new IvParameterSpec(iv);
                decrypt.init(Cipher.DECRYPT_MODE, key, ivspec);
                byte[] offsetContent = new byte[content.length - 48];
                System.arraycopy(content, 48, offsetContent, 0, offsetContent.length);
                return decrypt.doFinal(offsetContent);
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage(), e);
            }
        }
        throw new GlideExtraException("decrypt");
    }


    /**
     * Returns the first argument, in listed order, whose twice-MD5 string equals checksum; null
     * for an empty checksum or no match.
     */
    public static String checkDecryptPassword(String checksum, String appKey, String deviceSerialVerKey, String deviceSerialKey) {
        if (TextUtils.isEmpty(checksum)) {
            return null;
        }
        if (checksum.equals(MD5Util.getTwiceMD5String(appKey))) {
            return appKey;
        }
        if (checksum.equals(MD5Util.getTwiceMD5String(deviceSerialVerKey))) {
            return deviceSerialVerKey;
        }
        if (checksum.equals(MD5Util.getTwiceMD5String(deviceSerialKey))) {
            return deviceSerialKey;
        }
        return null;
    }

    public static String[] getSafePassword(String deviceSerial, String checkSum) {
         return XRouter.getRouter().create(ServiceNavigator.class).getCommonProvider().getSafePassword(deviceSerial, checkSum);
    }

    /**
     * Matches open's first key lookup, without the retry against the checksum stored in the file.
     */
    public static String getDecryptPassword(String deviceSerial, String checkSum) {
        String[] safePassword = getSafePassword(deviceSerial, checkSum);
        return checkDecryptPassword(TextUtils.isEmpty(checkSum) ? safePassword[2] : checkSum, safePassword[0], safePassword[3], safePassword[1]);
    }

    /**
     * picCrypt 2 needs only a non-empty checksum, 1 needs a key that resolves, and any other value
     * passes.
     */
    public static boolean checkSafePassword(String deviceSerial, String checkSum, int picCrypt) {
        if (picCrypt == 2) {
            return !TextUtils.isEmpty(checkSum);
        } else if (picCrypt == 1) {
            return !TextUtils.isEmpty(getDecryptPassword(deviceSerial, checkSum));
        }
        return true;
    }

    /**
     * Layout is a 4-byte big-endian count, then 8 bytes per box (x, y, w, h as big-endian shorts),
     * each scaled by the image size: x 100 and w 50 on a 400-pixel-wide image give 0.25 and 0.125.
     */
    public static List<FaceRect> analysysDetection(byte[] dectionInfo, int width, int height) {
        int objectLength = bytesToInt(subBytes(dectionInfo, 0, 4));
        LogUtil.d(TAG, "analysysDetection obj_num:" + objectLength);
        // A count of zero or less returns null.
        List<FaceRect> detections = objectLength > 0 ? new ArrayList<>() : null;
        int offset = 4;
        // A count of 10 or more reads nothing and returns an empty list. Box i starts at byte 4 +
        // 8 * i; a shorter array makes subBytes throw.
        for (int i = 0; i < objectLength && objectLength < 10; ++i) {
            short x = byteToShort(subBytes(dectionInfo, offset, 2));
            offset += 2;
            short y = byteToShort(subBytes(dectionInfo, offset, 2));
            offset += 2;
            short w = byteToShort(subBytes(dectionInfo, offset, 2));
            offset += 2;
            short h = byteToShort(subBytes(dectionInfo, offset, 2));
            offset += 2;
            FaceRect faceRect = new FaceRect();
            faceRect.setX(x * 1.0 / width);
            faceRect.setY(y * 1.0 / height);
            faceRect.setWidth(w * 1.0 / width);
            faceRect.setHeight(h * 1.0 / height);
            detections.add(faceRect);
            LogUtil.d(TAG, "analysysDetection x:" + x + ",y:" + y + ",w:" + w + ",h," + h + ",bw=" + width + ",bh=" + height);
        }
        return detections;
    }

}
