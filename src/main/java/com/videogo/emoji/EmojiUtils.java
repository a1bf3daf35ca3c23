/*
 * Both lists are built from EMOJI_COUNT in the same order, so picture i from loadEmoji matches the
 * entry at position i from readMap.
 */
package com.videogo.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the emoji set: the pictures and, in the same order, their keys ("[em_1]" ...) with their
 * Chinese and English descriptions. The pictures are plain placeholders, one coloured disc each.
 */
public class EmojiUtils {

    public static final int EMOJI_COUNT = 20;
    public static final int EMOJI_SIZE = 48;

    public static List<Bitmap> loadEmoji() {
        List<Bitmap> bitmaps = new ArrayList<Bitmap>(EMOJI_COUNT);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < EMOJI_COUNT; i++) {
            Bitmap bitmap = Bitmap.createBitmap(EMOJI_SIZE, EMOJI_SIZE, Bitmap.Config.ARGB_8888);
            // The hue steps by 360 / 20 = 18 degrees, so emoji 0 has hue 0 and emoji 5 has hue 90.
            paint.setColor(Color.HSVToColor(new float[]{i * 360f / EMOJI_COUNT, 0.7f, 0.95f}));
            // The centre is at (24, 24) with radius 23, which keeps the disc one pixel inside the
            // 48-pixel square.
            new Canvas(bitmap).drawCircle(EMOJI_SIZE / 2f, EMOJI_SIZE / 2f, EMOJI_SIZE / 2f - 1, paint);
            bitmaps.add(bitmap);
        }
        return bitmaps;
    }

    public static List<EmojiMapBitmapDes> readMap(Context context) {
        List<EmojiMapBitmapDes> list = new ArrayList<EmojiMapBitmapDes>(EMOJI_COUNT);
        for (int i = 0; i < EMOJI_COUNT; i++) {
            EmojiMapBitmapDes des = new EmojiMapBitmapDes();
            // Keys are numbered from 1 while positions start at 0, so position 0 holds "[em_1]".
            des.setmEmojiKey("[em_" + (i + 1) + "]");
            des.setmEmojiDesChina("[表情" + (i + 1) + "]");
            des.setmEmojiDesEng("[emoji " + (i + 1) + "]");
            des.setPosition(i);
            list.add(des);
        }
        return list;
    }
}
