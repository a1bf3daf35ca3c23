package com.oblatix.utils;

/**
 * Looks at a decoded frame (YUV 4:2:0, Y plane then the chroma planes) to tell whether the
 * picture is in infrared (black and white) mode.
 */
public class HistogramUtil {

    /** Share of chroma samples that must sit at the neutral value for a black-and-white picture. */
    private static final float GRAY_RATIO = 0.95f;
    /** Distance from the neutral chroma value (128) still counted as no colour. */
    private static final int GRAY_TOLERANCE = 8;

    /**
     * @param yuv    the frame
     * @param width  frame width
     * @param height frame height
     * @param stepX  horizontal sampling step in the chroma planes
     * @param stepY  vertical sampling step in the chroma planes
     * @return 1 when the picture has no colour (infrared), 0 when it has, -1 when the frame is unusable
     */
    public static int checkHistogram(byte[] yuv, int width, int height, int stepX, int stepY) {
        if (yuv == null || width <= 0 || height <= 0) {
            return -1;
        }
        int lumaSize = width * height;
        int chromaWidth = width / 2;
        int chromaHeight = height / 2;
        if (yuv.length < lumaSize + 2 * chromaWidth * chromaHeight || chromaWidth == 0 || chromaHeight == 0) {
            return -1;
        }
        stepX = Math.max(1, stepX);
        stepY = Math.max(1, stepY);
        int samples = 0;
        int gray = 0;
        for (int y = 0; y < chromaHeight; y += stepY) {
            for (int x = 0; x < chromaWidth; x += stepX) {
                int index = y * chromaWidth + x;
                int u = yuv[lumaSize + index] & 0xFF;
                int v = yuv[lumaSize + chromaWidth * chromaHeight + index] & 0xFF;
                samples++;
                if (Math.abs(u - 128) <= GRAY_TOLERANCE && Math.abs(v - 128) <= GRAY_TOLERANCE) {
                    gray++;
                }
            }
        }
        return gray >= samples * GRAY_RATIO ? 1 : 0;
    }
}
