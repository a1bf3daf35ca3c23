/*
 * Builds an animated GIF by hand: createGif takes the size from the first non-null bitmap, writes
 * the header, a 256-entry global palette and a looping extension, then for each bitmap a frame
 * mapped onto the palette and LZW-packed through BlockWriter. Every frame is scaled to that first
 * size.
 */
package com.videogo.message.gif;

import android.graphics.Bitmap;

import com.videogo.util.LocalInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes frames as an animated GIF (GIF89a, looping, 500 ms a frame, colours reduced to a
 * 6x6x6 palette).
 */
public class GifUtil {

    /**
     * GIF stores delays in hundredths of a second.
     */
    private static final int FRAME_DELAY_CENTISECONDS = 50;

    /**
     * Writes the frames (null entries skipped) to name.gif in the app's file folder; returns the
     * path, or null when there is no frame or the file cannot be written.
     */
    public static String createGif(String name, Bitmap[] bitmaps) {
        if (bitmaps == null) {
            return null;
        }
        int width = 0;
        int height = 0;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
                break;
            }
        }
        if (width == 0 || height == 0) {
            return null;
        }
        File file = new File(LocalInfo.getFilePath(), name + ".gif");
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write("GIF89a".getBytes("US-ASCII"));
            writeShort(out, width);
            writeShort(out, height);
            // Packed field 0xF7: global palette present, 8-bit colour resolution, unsorted, and
            // size code 7, meaning 2^(7+1) = 256 entries; then background index 0 and no aspect
            // ratio.
            out.write(0xF7);
            out.write(0);
            out.write(0);
            // Entry i is red i/36, green (i/6)%6, blue i%6, each times 51: i = 215 gives 255, 255,
            // 255; entries 216 to 255 are black and no pixel maps to them.
            for (int i = 0; i < 256; i++) {
                if (i < 216) {
                    out.write((i / 36) * 51);
                    out.write(((i / 6) % 6) * 51);
                    out.write((i % 6) * 51);
                } else {
                    out.write(0);
                    out.write(0);
                    out.write(0);
                }
            }
            out.write(new byte[]{0x21, (byte) 0xFF, 0x0B});
            out.write("NETSCAPE2.0".getBytes("US-ASCII"));
            // Sub-block of 3 bytes: id 1, then loop count 0 little-endian, which means loop
            // forever, then the block terminator.
            out.write(new byte[]{0x03, 0x01, 0x00, 0x00, 0x00});
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null) {
                    writeFrame(out, Bitmap.createScaledBitmap(bitmap, width, height, false), width, height);
                }
            }
            out.write(0x3B);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    private static void writeFrame(OutputStream out, Bitmap bitmap, int width, int height) throws IOException {
        // Graphic control extension: 4 data bytes, no disposal or transparency flags, then the
        // delay, transparent index 0 and a terminator.
        out.write(new byte[]{0x21, (byte) 0xF9, 0x04, 0x00});
        writeShort(out, FRAME_DELAY_CENTISECONDS);
        out.write(new byte[]{0x00, 0x00});
        out.write(0x2C);
        writeShort(out, 0);
        writeShort(out, 0);
        writeShort(out, width);
        writeShort(out, height);
        out.write(0);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] indexes = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Each channel drops to 0..5 by rounding down: 200 * 5 / 255 = 3, and only 255 reaches
            // 5. Alpha is ignored.
            int r = ((p >> 16) & 0xFF) * 5 / 255;
            int g = ((p >> 8) & 0xFF) * 5 / 255;
            int b = (p & 0xFF) * 5 / 255;
            // Matches the palette order: r, g, b = 3, 1, 0 gives 114, whose entry is 153, 51, 0.
            indexes[i] = (byte) (r * 36 + g * 6 + b);
        }
        writeLzw(out, indexes);
    }

    /**
     * LZW image data with 8-bit codes and a clear code before the table would outgrow 12 bits.
     */
    private static void writeLzw(OutputStream out, byte[] indexes) throws IOException {
        // Minimum code size 8 for 8-bit indexes, so codes start 9 bits wide, 256 clears and 257
        // ends.
        out.write(8);
        BlockWriter blocks = new BlockWriter(out);
        int clear = 256;
        int end = 257;
        java.util.HashMap<Integer, Integer> table = new java.util.HashMap<>();
        int next = 258;
        int codeSize = 9;
        blocks.writeCode(clear, codeSize);
        int prefix = -1;
        for (byte value : indexes) {
            int k = value & 0xFF;
            if (prefix < 0) {
                prefix = k;
                continue;
            }
            // A string is its prefix code plus one more index; prefix is below 4096 and k below
            // 256, so each pair gets a distinct key.
            int key = (prefix << 8) | k;
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            blocks.writeCode(prefix, codeSize);
            if (next < 4096) {
                table.put(key, next++);
                // Width grows one bit when next passes the current limit: after code 512 is
                // assigned next is 513, so 9 bits become 10.
                if (next > (1 << codeSize) && codeSize < 12) {
                    codeSize++;
                }
            } else {
                // Once 4096 codes exist, no entry is added: a clear code is sent and the table
                // starts over at 258 with 9-bit codes.
                blocks.writeCode(clear, codeSize);
                table.clear();
                next = 258;
                codeSize = 9;
            }
            prefix = k;
        }
        if (prefix >= 0) {
            blocks.writeCode(prefix, codeSize);
        }
        blocks.writeCode(end, codeSize);
        blocks.finish();
    }

    private static void writeShort(OutputStream out, int value) throws IOException {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }

    /**
     * Packs codes least significant bit first into data sub-blocks of up to 255 bytes.
     */
    private static final class BlockWriter {
        private final OutputStream out;
        private final byte[] block = new byte[255];
        private int blockLength;
        private int bitBuffer;
        private int bitCount;

        BlockWriter(OutputStream out) {
            this.out = out;
        }

        void writeCode(int code, int size) throws IOException {
            // Appends the code above the bits still pending; at most 7 are left over, so 7 + 12
            // bits fit in the int.
            bitBuffer |= code << bitCount;
            bitCount += size;
            while (bitCount >= 8) {
                writeByte(bitBuffer & 0xFF);
                bitBuffer >>>= 8;
                bitCount -= 8;
            }
        }

        private void writeByte(int value) throws IOException {
            block[blockLength++] = (byte) value;
            if (blockLength == 255) {
                flushBlock();
            }
        }

        private void flushBlock() throws IOException {
            if (blockLength > 0) {
                out.write(blockLength);
                out.write(block, 0, blockLength);
                blockLength = 0;
            }
        }

        void finish() throws IOException {
            // Pads the last partial byte with zero bits, writes the final sub-block, then the 0
            // that ends the image data.
            if (bitCount > 0) {
                writeByte(bitBuffer & 0xFF);
                bitBuffer = 0;
                bitCount = 0;
            }
            flushBlock();
            out.write(0);
        }
    }
}
