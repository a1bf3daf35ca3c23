/*
 * Renders text as a QR code bitmap, optionally with a centered caption under it, and can save the
 * result as a timestamped JPEG. encodeQRCode turns ZXing's bit matrix into pixels. createQRCode
 * places that code on a white canvas and wraps the title into lines below it. createQRCodeFile
 * passes createQRCode's result to saveBitmapToFile, which writes under a qrCode folder in external
 * storage and returns the path, or null on an IO error.
 */
package com.videogo.reactnative.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.videogo.util.FileUtil;
import com.videogo.util.LocalInfo;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

public class QRCodeUtil {
    public static Bitmap encodeQRCode(Context context, String info, int weight, int height) {
        int pixelColor;
        Bitmap mBitmap = null;
        int BLACK = 0xff000000;
        int[] pixels = null;
        try {
            // Null or empty text returns null before any encoding.
            if (info == null || "".equals(info) || info.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // UTF-8 lets non-ASCII text encode. Level L is the lowest error correction, which
            // leaves the most room for data.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(info, BarcodeFormat.QR_CODE, weight, height, hst);
            pixels = new int[(weight * height)];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < weight; x++) {
                    if (matrix.get(x, y)) {
                        pixelColor = BLACK;
                    } else {
                        // 0xffffff has zero alpha, so light modules are transparent rather than
                        // white. On the white canvas from createQRCode they still show as white.
                        pixelColor = 0xffffff;
                    }
                    // Row-major indexing: in a 480-wide code, module (x=3, y=2) goes to 2*480+3 =
                    // 963.
                    pixels[(y * weight) + x] = pixelColor;
                }
            }
            mBitmap = Bitmap.createBitmap(weight, height, Bitmap.Config.ARGB_8888);
            mBitmap.setPixels(pixels, 0, weight, 0, 0, weight, height);
            return mBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            // mBitmap is still null when the writer throws, so this path also returns null.
            return mBitmap;
        }
    }

    public static Bitmap createQRCode(Context context, String info, String title) {
        // Defaults to a 600x600 canvas holding a 480x480 code.
        return createQRCode(context, info, title, 600, 600, 480, 480);
    }

    public static String createQRCodeFile(Context context, String info, String title) {
        return saveBitmapToFile(createQRCode(context, info, title));
    }

    public static String saveBitmapToFile(Bitmap mBitmap) {
        try {
            return FileUtil.saveFileToSDCard(mBitmap, Environment.getExternalStorageDirectory().getPath() + LocalInfo.getFolderName() + File.separator + "qrCode", System.currentTimeMillis() + ".jpg");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The canvas is filled white first. Returns null if the code cannot be encoded.
     */
    public static Bitmap createQRCode(Context context, String info, String title, int width, int height, int qrWidth, int qrHeight) {
        int top;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        Canvas mCanvas = new Canvas(bitmap);
        mCanvas.drawRect(0.0f, 0.0f, width, height, paint);
        Bitmap mBmpCode = encodeQRCode(context, info, qrWidth, qrHeight);
        if (mBmpCode == null) {
            return null;
        }
        int textlineNum = 30;
        int textlineSplace = 5;
        if (!TextUtils.isEmpty(title)) {
            Rect rect = new Rect();
            paint.setColor(Color.BLACK);
            paint.setTextSize(30);
            // Counts on about 30 pixels per character at text size 30. A 600-wide canvas fits
            // (600-50)/30 = 18 characters a line, so a 40-character title needs ceil(40/18) = 3
            // lines.
            int perLineMaxNum = (width - 50) / 30;
            double linenum = Math.ceil(((double) title.length()) / ((double) perLineMaxNum));
            // Centers the code and caption together vertically. With height 600, a 480 code and 3
            // lines, paddingTop = (600-480-90)/2 = 15, and text starts at 480+15 = 495.
            int paddingTop = ((height - qrHeight) - (((int) linenum) * 30)) / 2;
            int bwTop = qrHeight + paddingTop;
            for (int i = 0; i < linenum; i++) {
                String text;
                if (i == linenum - 1) {
                    text = title.substring(i * perLineMaxNum, title.length());
                } else {
                    text = title.substring(i * perLineMaxNum, (i + 1) * perLineMaxNum);
                }
                paint.getTextBounds(text, 0, text.length(), rect);
                int textLeft = (width / 2) - (rect.width() / 2);
                // Each line steps down 35 pixels (30 line height plus 5 spacing), and half the
                // text's bounds height is added to the baseline.
                mCanvas.drawText(text, textLeft, ((((textlineNum + textlineSplace) * i) + bwTop) + (rect.height() / 2)), paint);
            }
            top = paddingTop;
        } else {
            // Without a title the code alone is centered, e.g. (600-480)/2 = 60.
            top = (height - qrHeight) / 2;
        }
        // Horizontal centering works the same way: (600-480)/2 = 60 from the left.
        mCanvas.drawBitmap(mBmpCode, (width - qrWidth) / 2, top, paint);
        mCanvas.save();
        mCanvas.restore();
        return bitmap;
    }
}
