package com.videogo.glide.decrypt;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.data.CloudTestSupport;
import com.videogo.glide.OblatixFileLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/** J139: an encrypted device picture is decrypted by the app's Glide module and decoded. */
@RunWith(RobolectricTestRunner.class)
public class DecryptFileOpenerTest {

    private static final String PASSWORD = "000102030405060708090a0b0c0d0e0f";

    /** A 37x23 PNG behind a 48-byte header, AES-CBC encrypted with the key the password names. */
    private static File encryptedPicture() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(37, 23, BufferedImage.TYPE_INT_RGB), "png", png);
        byte[] key = new byte[16];
        for (int i = 0; i < 16; i++) {
            key[i] = (byte) Integer.parseInt(PASSWORD.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"),
                new IvParameterSpec("01234567\0\0\0\0\0\0\0\0".getBytes("US-ASCII")));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "alarm.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[48]);
            out.write(cipher.doFinal(png.toByteArray()));
        }
        return file;
    }

    @Test
    public void anEncryptedPictureIsDecoded() throws Exception {
        // As on a device, bytes that are no picture do not decode, so only the decrypting loader
        // can give the picture.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        FutureTarget<Bitmap> future = Glide.with(RuntimeEnvironment.getApplication()).asBitmap()
                .apply(new RequestOptions().set(OblatixFileLoader.EXTRA, new DecryptPasswordInfo(PASSWORD)))
                .load(encryptedPicture()).submit();

        CloudTestSupport.waitFor(future::isDone);
        Bitmap bitmap = future.get();
        assertEquals(37, bitmap.getWidth());
        assertEquals(23, bitmap.getHeight());
    }
}
