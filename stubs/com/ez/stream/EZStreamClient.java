/*
 * Stand-in for the native stream SDK's cloud client (com.ez.stream; native-only, not served).
 * There is no cloud storage server: uploaded voice messages are kept in memory under
 * (camera, file id), and a download of one of them sends those bytes back; any other download
 * is the camera's simulated record for the asked time range (a SimFrames header and frames).
 * Data arrives on a background thread through the callback, ending with data type 100.
 */
package com.ez.stream;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class EZStreamClient {

    private static final int FRAMES_PER_CHUNK = 50;
    private static final int VOICE_CHUNK = 4096;

    /** The simulated cloud's voice messages, by camera and file id. */
    private static final Map<String, byte[]> CLOUD_VOICE = new HashMap<>();

    private volatile EZStreamCallback callback;
    private volatile Thread download;
    private ByteArrayOutputStream upload;
    private String uploadKey;

    EZStreamClient() {
    }

    private static String cloudKey(String camera, String fileId) {
        return camera + "/" + fileId;
    }

    static byte[] storedVoice(String camera, String fileId) {
        synchronized (CLOUD_VOICE) {
            return CLOUD_VOICE.get(cloudKey(camera, fileId));
        }
    }

    public int setCallback(EZStreamCallback callback) {
        if (callback == null) {
            return EZStreamClientManager.ERROR_PARAM;
        }
        this.callback = callback;
        return 0;
    }

    public synchronized int startDownloadFromCloud(final DownloadCloudParam param) {
        if (param == null || TextUtils.isEmpty(param.szServerIP) || TextUtils.isEmpty(param.szCamera)) {
            return EZStreamClientManager.ERROR_PARAM;
        }
        if (download != null || callback == null) {
            return EZStreamClientManager.ERROR_STATE;
        }
        final byte[] voice = storedVoice(param.szCamera, param.szFileID);
        final long begin = SimFrames.parseTime(param.szBeginTime);
        final long end = SimFrames.parseTime(param.szEndTime);
        if (voice == null && (begin < 0 || end <= begin)) {
            return EZStreamClientManager.ERROR_PARAM;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (voice != null) {
                    sendVoice(voice);
                } else {
                    sendRecord(param, begin, end);
                }
            }
        }, "EZStreamClient-download");
        download = thread;
        thread.start();
        return 0;
    }

    private boolean deliver(int type, byte[] data, int length) {
        EZStreamCallback cb = callback;
        if (download != Thread.currentThread() || cb == null) {
            return false;
        }
        cb.onDataCallBack(type, data, length);
        return true;
    }

    private void sendVoice(byte[] voice) {
        for (int offset = 0; offset < voice.length; offset += VOICE_CHUNK) {
            int length = Math.min(VOICE_CHUNK, voice.length - offset);
            byte[] chunk = new byte[length];
            System.arraycopy(voice, offset, chunk, 0, length);
            if (!deliver(2, chunk, length)) {
                return;
            }
        }
        deliver(100, null, 0);
    }

    private void sendRecord(DownloadCloudParam param, long begin, long end) {
        int color = SimFrames.colorOf(param.szCamera, param.iChannelNumber);
        byte[] header = SimFrames.header(SimFrames.MAIN_WIDTH, SimFrames.MAIN_HEIGHT);
        if (!deliver(1, header, header.length)) {
            return;
        }
        ByteArrayOutputStream chunk = new ByteArrayOutputStream();
        int frames = 0;
        for (long time = begin; time < end; time += SimFrames.FRAME_MS) {
            byte[] frame = SimFrames.frame(time, color);
            chunk.write(frame, 0, frame.length);
            if (++frames == FRAMES_PER_CHUNK) {
                byte[] data = chunk.toByteArray();
                if (!deliver(2, data, data.length)) {
                    return;
                }
                chunk.reset();
                frames = 0;
            }
        }
        if (frames > 0) {
            byte[] data = chunk.toByteArray();
            if (!deliver(2, data, data.length)) {
                return;
            }
        }
        deliver(100, null, 0);
    }

    public int stopDownloadFromCloud() {
        Thread thread;
        synchronized (this) {
            thread = download;
            download = null;
        }
        if (thread == null) {
            return EZStreamClientManager.ERROR_STATE;
        }
        if (thread != Thread.currentThread()) {
            try {
                thread.join(1000);
            } catch (InterruptedException ignored) {
            }
        }
        return 0;
    }

    public synchronized int startUpload2Cloud(UploadVoiceParam param) {
        if (param == null || TextUtils.isEmpty(param.szCamera) || TextUtils.isEmpty(param.szFileID)) {
            return EZStreamClientManager.ERROR_PARAM;
        }
        if (upload != null) {
            return EZStreamClientManager.ERROR_STATE;
        }
        upload = new ByteArrayOutputStream();
        uploadKey = cloudKey(param.szCamera, param.szFileID);
        return 0;
    }

    public synchronized int inputData2Cloud(byte[] data, int length) {
        if (upload == null) {
            return EZStreamClientManager.ERROR_STATE;
        }
        if (data == null || length <= 0 || length > data.length) {
            return EZStreamClientManager.ERROR_PARAM;
        }
        upload.write(data, 0, length);
        return 0;
    }

    public synchronized int stopUpload2Cloud() {
        if (upload == null) {
            return EZStreamClientManager.ERROR_STATE;
        }
        synchronized (CLOUD_VOICE) {
            CLOUD_VOICE.put(uploadKey, upload.toByteArray());
        }
        upload = null;
        uploadKey = null;
        return 0;
    }
}
