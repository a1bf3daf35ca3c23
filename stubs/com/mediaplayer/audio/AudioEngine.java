/*
 * Stand-in for the native audio engine (com.mediaplayer.audio; native-only, not served). The
 * JVM has no sound device: in record mode (2) the microphone is simulated by a 440 Hz tone in
 * the codec parameters' format, handed every 40 ms to the capture callback as raw samples and
 * to the record callback as the data to keep (the stand-in does not compress it); in play mode
 * (1) the data put in is passed to the play callback as the played sound. Calls out of order
 * answer with ERROR_ORDER.
 */
package com.mediaplayer.audio;

public class AudioEngine {

    public static final int MODE_PLAY = 1;
    public static final int MODE_RECORD = 2;

    public static final int ERROR_ORDER = 1;
    public static final int ERROR_PARAM = 2;

    private static final int CHUNK_MS = 40;
    private static final double TONE_HZ = 440;

    private final int mode;
    private boolean opened;
    private boolean intercom;
    private AudioCodecParam param;
    private volatile boolean playing;
    private volatile Thread recorder;
    private volatile AudioEngineCallBack.PlayDataCallBack playCallBack;
    private volatile AudioEngineCallBack.RecordDataCallBack recordCallBack;
    private volatile AudioEngineCallBack.CaptureDataCallBack captureCallBack;
    private volatile AudioEngineCallBack.ErrorInfoCallBack errorCallBack;

    public AudioEngine(int mode) {
        this.mode = mode;
    }

    public synchronized int open() {
        if (opened) {
            return ERROR_ORDER;
        }
        opened = true;
        return 0;
    }

    public int close() {
        stopRecord();
        stopPlay();
        synchronized (this) {
            if (!opened) {
                return ERROR_ORDER;
            }
            opened = false;
            return 0;
        }
    }

    public synchronized int setIntercomType() {
        if (!opened) {
            return ERROR_ORDER;
        }
        intercom = true;
        return 0;
    }

    public synchronized int setAudioParam(AudioCodecParam codecParam, int dataType) {
        if (!opened) {
            return ERROR_ORDER;
        }
        if (codecParam == null || codecParam.nSampleRate <= 0 || codecParam.nBitWidth <= 0 || codecParam.nChannel <= 0) {
            return ERROR_PARAM;
        }
        param = codecParam;
        return 0;
    }

    public int setAudioCallBack(AudioEngineCallBack.PlayDataCallBack callBack, int type) {
        playCallBack = callBack;
        return 0;
    }

    public int setAudioCallBack(AudioEngineCallBack.RecordDataCallBack callBack, int type) {
        recordCallBack = callBack;
        return 0;
    }

    public int setAudioCallBack(AudioEngineCallBack.CaptureDataCallBack callBack, int type) {
        captureCallBack = callBack;
        return 0;
    }

    public int setAudioCallBack(AudioEngineCallBack.ErrorInfoCallBack callBack, int type) {
        errorCallBack = callBack;
        return 0;
    }

    public synchronized int startRecord() {
        if (!opened || mode != MODE_RECORD || param == null || recorder != null) {
            return ERROR_ORDER;
        }
        final AudioCodecParam format = param;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                record(format);
            }
        }, "AudioEngine-record");
        recorder = thread;
        thread.start();
        return 0;
    }

    private void record(AudioCodecParam format) {
        int frames = format.nSampleRate * CHUNK_MS / 1000;
        int frameBytes = format.nBitWidth * format.nChannel;
        long sample = 0;
        while (recorder == Thread.currentThread()) {
            byte[] buffer = new byte[frames * frameBytes];
            for (int i = 0; i < frames; i++, sample++) {
                double level = Math.sin(2 * Math.PI * TONE_HZ * sample / format.nSampleRate) * 0.3;
                int value = (int) (level * ((1 << (8 * format.nBitWidth - 1)) - 1));
                for (int channel = 0; channel < format.nChannel; channel++) {
                    for (int b = 0; b < format.nBitWidth; b++) {
                        buffer[i * frameBytes + channel * format.nBitWidth + b] = (byte) (value >> (8 * b));
                    }
                }
            }
            AudioEngineCallBack.CaptureDataCallBack capture = captureCallBack;
            if (capture != null) {
                capture.onCaptureDataCallBack(buffer, buffer.length);
            }
            AudioEngineCallBack.RecordDataCallBack record = recordCallBack;
            if (record != null) {
                record.onRecordDataCallBack(buffer, buffer.length);
            }
            try {
                Thread.sleep(CHUNK_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public int stopRecord() {
        Thread thread;
        synchronized (this) {
            thread = recorder;
            recorder = null;
        }
        if (thread == null) {
            return ERROR_ORDER;
        }
        if (thread != Thread.currentThread()) {
            try {
                thread.join(1000);
            } catch (InterruptedException ignored) {
            }
        }
        return 0;
    }

    public synchronized int startPlay() {
        if (!opened || mode != MODE_PLAY || playing) {
            return ERROR_ORDER;
        }
        playing = true;
        return 0;
    }

    public int inputData(byte[] data, int length) {
        if (!playing) {
            return ERROR_ORDER;
        }
        if (data == null || length <= 0 || length > data.length) {
            return ERROR_PARAM;
        }
        AudioEngineCallBack.PlayDataCallBack callBack = playCallBack;
        if (callBack != null) {
            callBack.onPlayDataCallBack(data, length);
        }
        return 0;
    }

    public synchronized int stopPlay() {
        if (!playing) {
            return ERROR_ORDER;
        }
        playing = false;
        return 0;
    }
}
