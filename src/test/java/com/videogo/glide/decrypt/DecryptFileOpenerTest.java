package com.videogo.glide.decrypt;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.data.CloudTestSupport;
import com.videogo.glide.OblatixFileLoader;
import com.videogo.main.ApplicationInitializer;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/** An encrypted device picture is decrypted by the app's Glide module and decoded. */
@RunWith(RobolectricTestRunner.class)
public class DecryptFileOpenerTest {

    private static final String PASSWORD = "000102030405060708090a0b0c0d0e0f";

    /** A 37x23 PNG behind the 48-byte header, AES-CBC encrypted with the key. */
    private static File encryptedPicture(String name, byte[] header, byte[] key) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(37, 23, BufferedImage.TYPE_INT_RGB), "png", png);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"),
                new IvParameterSpec("01234567\0\0\0\0\0\0\0\0".getBytes("US-ASCII")));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header);
            out.write(cipher.doFinal(png.toByteArray()));
        }
        return file;
    }

    /** The picture as the app's Glide module decodes it with the decrypt information. */
    private static void assertDecoded(Object decryptInfo, File picture) throws Exception {
        // As on a device, bytes that are no picture do not decode, so only the decrypting loader
        // can give the picture.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        FutureTarget<Bitmap> future = Glide.with(RuntimeEnvironment.getApplication()).asBitmap()
                .apply(new RequestOptions().set(OblatixFileLoader.EXTRA, decryptInfo))
                .load(picture).submit();

        CloudTestSupport.waitFor(future::isDone);
        Bitmap bitmap = future.get();
        assertEquals(37, bitmap.getWidth());
        assertEquals(23, bitmap.getHeight());
    }

    @Test
    public void anEncryptedPictureIsDecoded() throws Exception {
        byte[] key = new byte[16];
        for (int i = 0; i < 16; i++) {
            key[i] = (byte) Integer.parseInt(PASSWORD.substring(2 * i, 2 * i + 2), 16);
        }
        assertDecoded(new DecryptPasswordInfo(PASSWORD), encryptedPicture("alarm.jpg", new byte[48], key));
    }

    /** A picture whose header carries its checksum is decrypted with the password the app saved for the device. */
    @Test
    public void aPictureWithAChecksumIsDecryptedWithTheDeviceSavedPassword() throws Exception {
        ApplicationInitializer.getInstance().checkApplicationInit();
        String password = "ABCDEF";
        DevPwdUtil.savePwd(RuntimeEnvironment.getApplication(), "C12345678", password);
        String checkSum = MD5Util.getTwiceMD5String(password);
        byte[] header = new byte[48];
        System.arraycopy(checkSum.getBytes("US-ASCII"), 0, header, 16, 32);

        assertDecoded(new DecryptFileInfo("C12345678", checkSum),
                encryptedPicture("cover.jpg", header, Arrays.copyOf(password.getBytes("US-ASCII"), 16)));
    }
}
