/*
 * Stand-in for the native play library (org.MediaPlayer.PlayM4; native-only, not served).
 * It plays local stream files in the simulated cameras' format (com.ez.stream.SimFrames), as
 * recorded by the stream player or saved from downloads: a port is taken, a file opened and
 * played on a background thread at the file's frame rate, each frame going to the display
 * callback, and the end to the file-end callback. Calls out of order fail and leave an error
 * for getLastError.
 */
package org.MediaPlayer.PlayM4;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.ez.stream.SimFrames;

import java.util.Calendar;

/**
 * Plays a stream file by handing each frame to the display callback from a worker thread, but the
 * window given to play, playEx or setVideoWindow is only stored and nothing is ever drawn on it,
 * unlike the native PlayM4 library, which decodes the stream and renders it onto the given
 * surface.
 */
public class Player {

    /** Error codes for getLastError. */
    public static final int ERROR_ORDER = 1;
    public static final int ERROR_PARAM = 2;
    public static final int ERROR_OPEN_FILE = 3;

    private static final int MAX_PORTS = 16;

    public static class MPInteger {
        public int value;
    }

    public static class MPSystemTime {
        public int year;
        public int month;
        public int day;
        public int hour;
        public int min;
        public int sec;
        public int ms;
    }

    private static final class Port {
        int lastError;
        SimFrames.StreamFile file;
        int index;
        boolean playing;
        boolean paused;
        Object window;
        Thread worker;
        PlayerCallBack.PlayerPlayEndCB endCB;
        PlayerCallBack.PlayerDisplayCB displayCB;
        PlayerCallBack.PlayerEncryptTypeCB encryptCB;
        byte[] secretKey;
    }

    private static Player instance;

    private final Port[] ports = new Port[MAX_PORTS];
    private int soundPort = -1;

    public static synchronized Player getInstance() {
        if (instance == null) {
            instance = new Player();
        }
        return instance;
    }

    public synchronized int getPort() {
        for (int i = 0; i < MAX_PORTS; i++) {
            if (ports[i] == null) {
                ports[i] = new Port();
                return i;
            }
        }
        return -1;
    }

    private Port port(int port) {
        return port >= 0 && port < MAX_PORTS ? ports[port] : null;
    }

    private boolean fail(Port p, int error) {
        if (p != null) {
            p.lastError = error;
        }
        return false;
    }

    public synchronized int getLastError(int port) {
        Port p = port(port);
        return p == null ? ERROR_PARAM : p.lastError;
    }

    public boolean freePort(int port) {
        Port p;
        synchronized (this) {
            p = port(port);
            if (p == null) {
                return false;
            }
        }
        stop(port);
        synchronized (this) {
            ports[port] = null;
            if (soundPort == port) {
                soundPort = -1;
            }
        }
        return true;
    }

    /**
     * Only checks that the port exists, and dataType and enable are ignored, whereas the native
     * library switches the rendering of that private data on or off.
     */
    public synchronized boolean renderPrivateData(int port, int dataType, int enable) {
        return port(port) != null;
    }

    public synchronized boolean setFileEndCB(int port, PlayerCallBack.PlayerPlayEndCB callback) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.endCB = callback;
        return true;
    }

    public synchronized boolean setDisplayCB(int port, PlayerCallBack.PlayerDisplayCB callback) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.displayCB = callback;
        return true;
    }

    public synchronized boolean setEncryptTypeCallBack(int port, int type, PlayerCallBack.PlayerEncryptTypeCB callback) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.encryptCB = callback;
        return true;
    }

    /**
     * The type is ignored and the stored key is never used to decrypt frames, whereas the native
     * library uses the key to decrypt the stream it plays.
     */
    public synchronized boolean setSecretKey(int port, int type, byte[] key, int keyBits) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        if (key == null || keyBits <= 0 || keyBits > key.length * 8) {
            return fail(p, ERROR_PARAM);
        }
        p.secretKey = key.clone();
        return true;
    }

    public synchronized boolean openFile(int port, String path) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        if (p.file != null) {
            return fail(p, ERROR_ORDER);
        }
        SimFrames.StreamFile file = SimFrames.read(path);
        if (file == null) {
            return fail(p, ERROR_OPEN_FILE);
        }
        p.file = file;
        p.index = 0;
        return true;
    }

    public boolean play(int port, SurfaceHolder holder) {
        return startPlay(port, holder);
    }

    public boolean playEx(int port, SurfaceTexture texture) {
        return startPlay(port, texture);
    }

    private boolean startPlay(final int port, Object window) {
        final Port p;
        synchronized (this) {
            p = port(port);
            if (p == null) {
                return false;
            }
            if (p.file == null || p.playing) {
                return fail(p, ERROR_ORDER);
            }
            p.window = window;
            p.playing = true;
            p.paused = false;
            p.worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    playFrames(port, p);
                }
            }, "PlayM4-" + port);
            p.worker.start();
        }
        PlayerCallBack.PlayerEncryptTypeCB encryptCB = p.encryptCB;
        if (encryptCB != null) {
            // The encryption callback always reports result 0 with device id and channel 0,
            // without looking at the file, whereas the native library reports what it finds in the
            // stream.
            encryptCB.onEncrypt(port, 0, 0, 0);
        }
        return true;
    }

    private void playFrames(int port, Port p) {
        while (true) {
            try {
                Thread.sleep(SimFrames.FRAME_MS);
            } catch (InterruptedException e) {
                return;
            }
            PlayerCallBack.PlayerDisplayCB displayCB;
            PlayerCallBack.PlayerPlayEndCB endCB = null;
            byte[] frame = null;
            int frameNum;
            SimFrames.StreamFile file;
            synchronized (this) {
                if (p.worker != Thread.currentThread() || !p.playing) {
                    return;
                }
                if (p.paused) {
                    continue;
                }
                file = p.file;
                displayCB = p.displayCB;
                frameNum = p.index;
                if (p.index < file.count()) {
                    frame = SimFrames.frame(file.times[p.index], file.colors[p.index]);
                    p.index++;
                } else {
                    endCB = p.endCB;
                    p.worker = null;
                }
            }
            if (frame != null) {
                if (displayCB != null) {
                    int stamp = (int) ((long) frameNum * SimFrames.FRAME_MS);
                    displayCB.onDisplay(port, frame, frame.length, file.width, file.height, stamp, 0, frameNum);
                }
            } else {
                if (endCB != null) {
                    endCB.onPlayEnd(port);
                }
                return;
            }
        }
    }

    public synchronized boolean pause(int port, int pause) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        if (!p.playing || (pause != 0) == p.paused) {
            return fail(p, ERROR_ORDER);
        }
        p.paused = pause != 0;
        return true;
    }

    public boolean stop(int port) {
        Thread worker;
        synchronized (this) {
            Port p = port(port);
            if (p == null) {
                return false;
            }
            if (!p.playing) {
                return fail(p, ERROR_ORDER);
            }
            p.playing = false;
            p.paused = false;
            worker = p.worker;
            p.worker = null;
            if (soundPort == port) {
                soundPort = -1;
            }
        }
        if (worker != null && worker != Thread.currentThread()) {
            worker.interrupt();
        }
        return true;
    }

    public synchronized boolean closeFile(int port) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        if (p.file == null || p.playing) {
            return fail(p, ERROR_ORDER);
        }
        p.file = null;
        p.index = 0;
        return true;
    }

    /** Files and streams are closed alike here. */
    public synchronized boolean closeStream(int port) {
        return closeFile(port);
    }

    /**
     * Only records the port as the sound port and plays no audio, whereas the native library
     * starts sound output for the port.
     */
    public synchronized boolean playSound(int port) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        if (!p.playing) {
            return fail(p, ERROR_ORDER);
        }
        soundPort = port;
        return true;
    }

    public synchronized boolean stopSound() {
        if (soundPort < 0) {
            return false;
        }
        soundPort = -1;
        return true;
    }

    public synchronized boolean setVideoWindow(int port, int region, SurfaceHolder holder) {
        return setWindow(port, holder);
    }

    public synchronized boolean setVideoWindowEx(int port, int region, SurfaceTexture texture) {
        return setWindow(port, texture);
    }

    private boolean setWindow(int port, Object window) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.window = window;
        return true;
    }

    /** Seconds played. */
    public synchronized int getPlayedTime(int port) {
        Port p = port(port);
        return p == null || p.file == null ? -1 : (int) ((long) p.index * SimFrames.FRAME_MS / 1000);
    }

    /** Length of the file in seconds. */
    public synchronized long getFileTime(int port) {
        Port p = port(port);
        return p == null || p.file == null ? -1 : p.file.durationMs() / 1000;
    }

    public synchronized int getFileTotalFrames(int port) {
        Port p = port(port);
        return p == null || p.file == null ? -1 : p.file.count();
    }

    public synchronized int getCurrentFrameNum(int port) {
        Port p = port(port);
        return p == null || p.file == null ? -1 : p.index;
    }

    public synchronized boolean setCurrentFrameNum(int port, int frameNum) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        if (p.file == null) {
            return fail(p, ERROR_ORDER);
        }
        if (frameNum < 0 || frameNum > p.file.count()) {
            return fail(p, ERROR_PARAM);
        }
        p.index = frameNum;
        return true;
    }

    /** Bytes of the file still to play. */
    public synchronized int getSourceBufferRemain(int port) {
        Port p = port(port);
        return p == null || p.file == null ? -1 : (p.file.count() - p.index) * SimFrames.FRAME_LEN;
    }

    /** OSD time of the frame last shown. */
    public synchronized boolean getSystemTime(int port, MPSystemTime time) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        if (p.file == null || p.index == 0 || time == null) {
            return fail(p, ERROR_ORDER);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(p.file.times[p.index - 1]);
        time.year = calendar.get(Calendar.YEAR);
        time.month = calendar.get(Calendar.MONTH) + 1;
        time.day = calendar.get(Calendar.DAY_OF_MONTH);
        time.hour = calendar.get(Calendar.HOUR_OF_DAY);
        time.min = calendar.get(Calendar.MINUTE);
        time.sec = calendar.get(Calendar.SECOND);
        time.ms = calendar.get(Calendar.MILLISECOND);
        return true;
    }

    public synchronized boolean getPictureSize(int port, MPInteger width, MPInteger height) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        if (p.file == null || width == null || height == null) {
            return fail(p, ERROR_ORDER);
        }
        width.value = p.file.width;
        height.value = p.file.height;
        return true;
    }
}
