/*
 * Stand-in for the native stream SDK's stream converter (com.ez.stream; native-only, not
 * served). It turns a recorded or downloaded stream into a file the album keeps. The simulated
 * streams need no repacking, so the target gets the same header and frames: a file to file
 * conversion copies the frames on a background thread and reports its progress; a stream
 * conversion writes the header it was created with and then each block it is given.
 */
package com.ez.stream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SystemTransformSim {

    private final String srcPath;
    private final byte[] header;
    private final String destPath;
    private volatile FileOutputStream out;
    private volatile Thread worker;
    private volatile int percent;
    private volatile int ret;
    private volatile boolean stopped;

    private SystemTransformSim(String srcPath, byte[] header, String destPath) {
        this.srcPath = srcPath;
        this.header = header;
        this.destPath = destPath;
    }

    /** File conversion from srcPath to destPath; the type is the target format. */
    public static SystemTransformSim create(int targetType, String srcPath, String destPath) {
        if (srcPath == null || destPath == null) {
            return null;
        }
        return new SystemTransformSim(srcPath, null, destPath);
    }

    /** Stream conversion into destPath; null when the header is not a stream header. */
    public static SystemTransformSim create(byte[] header, int headerLen, int streamType, String destPath) {
        if (destPath == null || !SimFrames.isHeader(header, headerLen)) {
            return null;
        }
        byte[] copy = new byte[Math.min(headerLen, header.length)];
        System.arraycopy(header, 0, copy, 0, copy.length);
        return new SystemTransformSim(null, copy, destPath);
    }

    /** Starts the conversion; the key is for encrypted streams, which these are not. */
    public int start(String key) {
        if (out != null || worker != null || stopped) {
            return EZStreamClientManager.ERROR_STATE;
        }
        try {
            File dest = new File(destPath);
            if (header != null) {
                FileOutputStream stream = new FileOutputStream(dest);
                stream.write(header);
                out = stream;
                return 0;
            }
            final SimFrames.StreamFile source = SimFrames.read(srcPath);
            if (source == null) {
                return EZStreamClientManager.ERROR_PARAM;
            }
            final FileOutputStream stream = new FileOutputStream(dest);
            out = stream;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    copyFrames(source, stream);
                }
            }, "SystemTransformSim");
            worker = thread;
            thread.start();
            return 0;
        } catch (IOException e) {
            return EZStreamClientManager.ERROR_PARAM;
        }
    }

    private void copyFrames(SimFrames.StreamFile source, FileOutputStream stream) {
        try {
            stream.write(SimFrames.header(source.width, source.height));
            int count = source.count();
            for (int i = 0; i < count && !stopped; i++) {
                stream.write(SimFrames.frame(source.times[i], source.colors[i]));
                percent = (i + 1) * 100 / count;
            }
            stream.flush();
            if (!stopped) {
                percent = 100;
            }
        } catch (IOException e) {
            percent = -1;
            ret = EZStreamClientManager.ERROR_STATE;
        }
    }

    public EZGetPercentInfo getPercent() {
        EZGetPercentInfo info = new EZGetPercentInfo();
        info.percent = percent;
        info.ret = ret;
        return info;
    }

    public synchronized int inputData(int dataType, byte[] data, int length) {
        FileOutputStream stream = out;
        if (stream == null || header == null) {
            return EZStreamClientManager.ERROR_STATE;
        }
        if (data == null || length <= 0 || length > data.length) {
            return EZStreamClientManager.ERROR_PARAM;
        }
        try {
            stream.write(data, 0, length);
            return 0;
        } catch (IOException e) {
            return EZStreamClientManager.ERROR_STATE;
        }
    }

    public int stop() {
        stopped = true;
        Thread thread = worker;
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException ignored) {
            }
        }
        synchronized (this) {
            FileOutputStream stream = out;
            out = null;
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return 0;
    }

    public void release() {
        stop();
        worker = null;
    }
}
