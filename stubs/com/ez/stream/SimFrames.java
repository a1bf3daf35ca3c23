/*
 * Part of the stand-in for the native stream SDK (com.ez.stream; native-only, not served).
 * The simulated cameras send a plain stream: a 40-byte header (type 1 data) and then one
 * 16-byte frame record (type 2 data) every FRAME_MS, each holding the frame's OSD time and
 * the camera's colour. Records, downloads and converted files hold the same bytes, so the
 * players read back what the cameras wrote. A captured frame is a solid-colour picture with
 * the camera and the frame time on it.
 */
package com.ez.stream;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class SimFrames {

    public static final int HEADER_LEN = 40;
    public static final int FRAME_LEN = 16;
    public static final int FRAME_MS = 100;

    public static final int MAIN_WIDTH = 1280;
    public static final int MAIN_HEIGHT = 720;
    public static final int SUB_WIDTH = 640;
    public static final int SUB_HEIGHT = 360;

    private static final byte[] HEADER_MAGIC = {'S', 'I', 'M', 'V'};
    private static final byte[] FRAME_MAGIC = {'S', 'I', 'M', 'F'};

    private SimFrames() {
    }

    /** Header: magic, width, height, frames per second; the first 12 bytes say it all. */
    public static byte[] header(int width, int height) {
        ByteBuffer buffer = ByteBuffer.allocate(HEADER_LEN);
        buffer.put(HEADER_MAGIC);
        buffer.putShort((short) width);
        buffer.putShort((short) height);
        buffer.put((byte) (1000 / FRAME_MS));
        return buffer.array();
    }

    public static boolean isHeader(byte[] data, int length) {
        if (data == null || length < 12 || data.length < 12) {
            return false;
        }
        for (int i = 0; i < HEADER_MAGIC.length; i++) {
            if (data[i] != HEADER_MAGIC[i]) {
                return false;
            }
        }
        return true;
    }

    public static int headerWidth(byte[] header) {
        return ByteBuffer.wrap(header, 4, 2).getShort() & 0xffff;
    }

    public static int headerHeight(byte[] header) {
        return ByteBuffer.wrap(header, 6, 2).getShort() & 0xffff;
    }

    public static byte[] frame(long time, int color) {
        ByteBuffer buffer = ByteBuffer.allocate(FRAME_LEN);
        buffer.put(FRAME_MAGIC);
        buffer.putLong(time);
        buffer.putInt(color);
        return buffer.array();
    }

    public static boolean isFrame(byte[] data, int offset) {
        if (data.length < offset + FRAME_LEN) {
            return false;
        }
        for (int i = 0; i < FRAME_MAGIC.length; i++) {
            if (data[offset + i] != FRAME_MAGIC[i]) {
                return false;
            }
        }
        return true;
    }

    public static long frameTime(byte[] data, int offset) {
        return ByteBuffer.wrap(data, offset + 4, 8).getLong();
    }

    public static int frameColor(byte[] data, int offset) {
        return ByteBuffer.wrap(data, offset + 12, 4).getInt();
    }

    /** Each camera (serial, channel) has its own opaque colour. */
    public static int colorOf(String serial, int channel) {
        int hash = ((serial == null ? "" : serial) + "/" + channel).hashCode();
        return Color.rgb(64 + (hash & 0x7f), 64 + ((hash >> 8) & 0x7f), 64 + ((hash >> 16) & 0x7f));
    }

    /**
     * Times in the SDK's strings look like "20240131T235900Z" (local time); a plain
     * "2024-01-31 23:59:00" is read too. -1 when the text holds no date.
     */
    public static long parseTime(String text) {
        if (text == null) {
            return -1;
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length() && digits.length() < 14; i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        if (digits.length() < 14) {
            return -1;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            format.setLenient(false);
            return format.parse(digits.toString()).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** Parsed stream file: its header and its frames. */
    public static final class StreamFile {
        public int width;
        public int height;
        public long[] times = new long[0];
        public int[] colors = new int[0];

        public int count() {
            return times.length;
        }

        /** Whole stream length in ms: one FRAME_MS per frame. */
        public long durationMs() {
            return (long) times.length * FRAME_MS;
        }
    }

    /** Reads a stream file; null when it is missing or is not a stream. */
    public static StreamFile read(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(Paths.get(path));
        } catch (IOException e) {
            return null;
        }
        if (!isHeader(bytes, bytes.length) || bytes.length < HEADER_LEN) {
            return null;
        }
        StreamFile file = new StreamFile();
        file.width = headerWidth(bytes);
        file.height = headerHeight(bytes);
        int count = 0;
        for (int offset = HEADER_LEN; isFrame(bytes, offset); offset += FRAME_LEN) {
            count++;
        }
        file.times = new long[count];
        file.colors = new int[count];
        for (int i = 0; i < count; i++) {
            int offset = HEADER_LEN + i * FRAME_LEN;
            file.times[i] = frameTime(bytes, offset);
            file.colors[i] = frameColor(bytes, offset);
        }
        return file;
    }

    /** The displayed frame as a picture: the camera's colour with the camera and time on it. */
    public static Bitmap picture(String label, long time, int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(height / 12f);
        String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(time);
        canvas.drawText(label == null ? "" : label, width / 20f, height / 6f, paint);
        canvas.drawText(stamp, width / 20f, height - height / 10f, paint);
        return bitmap;
    }

    /** Writes the picture as a JPEG; false when the file cannot be written. */
    public static boolean writeJpeg(String path, String label, long time, int color, int width, int height) {
        if (path == null) {
            return false;
        }
        Bitmap bitmap = picture(label, time, color, width, height);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
