/*
 * Stand-in for the native panorama stitcher (com.hik.dcp; native-only, not served). It joins
 * the pictures a camera took while turning into one panorama: side by side in one row (type 0),
 * or in two rows (type 1, for cameras that also tilt), each picture scaled to the first one's
 * size.
 */
package com.hik.dcp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class CombineBitmap {

    public static Bitmap combineBitmap(Bitmap[] bitmaps, int type) {
        if (bitmaps == null || bitmaps.length == 0 || bitmaps[0] == null) {
            return null;
        }
        int rows = type == 1 && bitmaps.length > 1 ? 2 : 1;
        int perRow = (bitmaps.length + rows - 1) / rows;
        int cellHeight = bitmaps[0].getHeight();
        int cellWidth = Math.max(1, bitmaps[0].getWidth());
        Bitmap result = Bitmap.createBitmap(cellWidth * perRow, cellHeight * rows, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        for (int i = 0; i < bitmaps.length; i++) {
            Bitmap bitmap = bitmaps[i];
            if (bitmap == null) {
                continue;
            }
            int left = (i % perRow) * cellWidth;
            int top = (i / perRow) * cellHeight;
            canvas.drawBitmap(bitmap, null, new Rect(left, top, left + cellWidth, top + cellHeight), null);
        }
        return result;
    }
}
