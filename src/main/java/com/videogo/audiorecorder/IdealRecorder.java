/*
 * A caller sets the path, RecordConfig and listener on the shared instance, then start() runs
 * record() on a worker thread. record() opens AudioRecord, checks onRecorderReady, has
 * onRecorderStart reserve the header, and passes each buffer read to onRecorded. The loop ends
 * when stop() clears the recording flag or maxRecordTime passes. onRecorderStop or onRecordedFail
 * then calls finishFile to write the real header. Every listener call except
 * onRecordDataOnWorkerThread is posted to the main looper.
 */
package com.videogo.audiorecorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone into a 16-bit PCM WAV file and reports start, data, volume, stop, errors
 * and the saved file to a StatusListener on the main thread. One recording at a time.
 */
public class IdealRecorder implements RecorderCallback {

    /** Error types passed to StatusListener.onRecordError. */
    public static final int ERROR_START = 1;
    /**
     * Sent when AudioRecord.read returns a negative count or writing samples to the file throws.
     */
    public static final int ERROR_READ = 2;

    /**
     * Created eagerly; every setter configures this one instance, so settings carry over to later
     * recordings.
     */
    private static final IdealRecorder INSTANCE = new IdealRecorder();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private RecordConfig config;
    private String recordFilePath;
    /**
     * Milliseconds from startTime; the default 6000 ends a recording after about 6 s even without
     * stop().
     */
    private long maxRecordTime = 6000;
    /**
     * Minimum gap in ms between onVoiceVolume calls; data callbacks still come for every buffer.
     */
    private long volumeInterval = 200;
    private StatusListener statusListener;
    /**
     * Volatile because stop() clears it from the caller's thread while the worker's loop reads it.
     */
    private volatile boolean recording;
    private RandomAccessFile wavFile;
    private long startTime;
    private long lastVolumeTime;
    /**
     * PCM bytes written after the 44-byte header; finishFile puts this count into the header's
     * sizes.
     */
    private long dataBytes;
    /**
     * Kept so the next start() can wait for this thread to finish its file.
     */
    private Thread worker;

    public static IdealRecorder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public IdealRecorder setRecordConfig(RecordConfig config) {
        this.config = config;
        return this;
    }

    public IdealRecorder setRecordFilePath(String path) {
        this.recordFilePath = path;
        return this;
    }

    public IdealRecorder setMaxRecordTime(long maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
        return this;
    }

    public IdealRecorder setVolumeInterval(long volumeInterval) {
        this.volumeInterval = volumeInterval;
        return this;
    }

    public IdealRecorder setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
        return this;
    }

    /** Starts recording on a worker thread; false when a recording is already running. */
    public synchronized boolean start() {
        if (recording) {
            return false;
        }
        // A stopped worker may still be finishing its file; the new one starts after it.
        if (worker != null) {
            try {
                worker.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller; no recording is started.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // Set before the thread exists, so a second start() in between returns false.
        recording = true;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        }, "IdealRecorder");
        worker.start();
        return true;
    }

    /** Stops the recording; the file is finished and reported as saved. */
    public void stop() {
        // Only clears the flag: the worker sees it after its current read returns, so the stop and
        // save callbacks arrive after this returns.
        recording = false;
    }

    /** Stops a running recording, as stop() does. */
    public void stopRec() {
        stop();
    }

    private void record() {
        // A negative error result from getMinBufferSize is replaced by the 2048-byte floor, and so
        // is any smaller size.
        int bufferSize = AudioRecord.getMinBufferSize(config.sampleRate, config.channelConfig, config.audioFormat);
        AudioRecord audioRecord = null;
        try {
            audioRecord = new AudioRecord(config.audioSource, config.sampleRate, config.channelConfig,
                    config.audioFormat, Math.max(bufferSize, 2048));
            // Without a file path onRecorderReady fails; since no file is open yet,
            // onRecordedFail's finishFile does nothing.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED || !onRecorderReady()) {
                onRecordedFail(ERROR_START);
                return;
            }
            audioRecord.startRecording();
            if (!onRecorderStart()) {
                onRecordedFail(ERROR_START);
                return;
            }
            // Samples are 16-bit, so the short buffer is half the byte size; for example, 3840
            // bytes gives 1920 shorts.
            short[] buffer = new short[Math.max(bufferSize, 2048) / 2];
            while (recording && System.currentTimeMillis() - startTime < maxRecordTime) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read < 0) {
                    onRecordedFail(ERROR_READ);
                    return;
                }
                // The buffer is reused by the next read while data is posted to the main thread
                // later, so each chunk gets its own copy.
                short[] data = new short[read];
                System.arraycopy(buffer, 0, data, 0, read);
                onRecorded(data);
            }
            onRecorderStop();
        } catch (RuntimeException e) {
            onRecordedFail(ERROR_START);
        } finally {
            // Cleared on every exit path so start() can launch the next recording.
            recording = false;
            if (audioRecord != null) {
                try {
                    // stop() throws IllegalStateException when recording never started; it is
                    // ignored so release still runs.
                    audioRecord.stop();
                } catch (IllegalStateException ignored) {
                }
                audioRecord.release();
            }
        }
    }

    @Override
    public boolean onRecorderReady() {
        return recordFilePath != null;
    }

    @Override
    public boolean onRecorderStart() {
        try {
            File file = new File(recordFilePath);
            // An old file at the path is replaced; if it cannot be deleted, the start fails.
            if (file.exists() && !file.delete()) {
                return false;
            }
            wavFile = new RandomAccessFile(file, "rw");
            // 44 zero bytes reserve room for the header that finishFile writes once the sizes are
            // known.
            wavFile.write(new byte[44]);
        } catch (IOException e) {
            return false;
        }
        dataBytes = 0;
        startTime = System.currentTimeMillis();
        // With 0, the first buffer always reports a volume, since now minus 0 exceeds any
        // interval.
        lastVolumeTime = 0;
        post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onStartRecording();
                }
            }
        });
        return true;
    }

    @Override
    public void onRecorded(final short[] data) {
        // Little-endian as WAV expects, so sample 0x1234 becomes bytes 0x34 then 0x12; sum
        // collects squares for the mean power.
        byte[] bytes = new byte[data.length * 2];
        long sum = 0;
        for (int i = 0; i < data.length; i++) {
            bytes[2 * i] = (byte) data[i];
            bytes[2 * i + 1] = (byte) (data[i] >> 8);
            sum += (long) data[i] * data[i];
        }
        try {
            wavFile.write(bytes);
            dataBytes += bytes.length;
        } catch (IOException e) {
            // The loop then ends and onRecorderStop still runs; finishFile has already nulled
            // wavFile, so the listener also gets onStopRecording and onFileSaveFailed.
            recording = false;
            onRecordedFail(ERROR_READ);
            return;
        }
        if (statusListener != null) {
            // Called synchronously on the worker thread, before anything is posted.
            statusListener.onRecordDataOnWorkerThread(data, data.length);
        }
        long now = System.currentTimeMillis();
        // The volume is 10·log10(1 + mean square); if every sample is 100, the mean square is
        // 10000 and the volume is 40.
        final int volume = data.length == 0 ? 0 : (int) (10 * Math.log10(1 + (double) sum / data.length));
        final boolean reportVolume = now - lastVolumeTime >= volumeInterval;
        if (reportVolume) {
            lastVolumeTime = now;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onRecordData(data, data.length);
                    if (reportVolume) {
                        statusListener.onVoiceVolume(volume);
                    }
                }
            }
        });
    }

    @Override
    public void onRecorderStop() {
        // The duration is measured before the header is written, so the time spent on the header
        // is not counted.
        final long duration = System.currentTimeMillis() - startTime;
        final boolean saved = finishFile();
        post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onStopRecording();
                    if (saved) {
                        // The second value is the recording's length in milliseconds.
                        statusListener.onFileSaveSuccess(recordFilePath, duration);
                    } else {
                        statusListener.onFileSaveFailed(recordFilePath);
                    }
                }
            }
        });
    }

    @Override
    public void onRecordedFail(final int error) {
        // Writes the header for the bytes recorded so far; whether it succeeds is not reported.
        finishFile();
        post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onRecordError(error, "record failed: " + error);
                }
            }
        });
    }

    /** Writes the WAV header for the data written so far and closes the file. */
    private boolean finishFile() {
        if (wavFile == null) {
            return false;
        }
        try {
            // Only CHANNEL_IN_STEREO counts as two channels, and the header always declares 16-bit
            // samples.
            int channels = config.channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
            // For 16000 Hz mono: 16000 × 1 × 2 = 32000 bytes per second.
            int byteRate = config.sampleRate * channels * 2;
            wavFile.seek(0);
            wavFile.writeBytes("RIFF");
            // RandomAccessFile writes big-endian, so reverseBytes gives WAV's little-endian form;
            // the RIFF size is the file length minus 8, for example 36 + 32000 = 32036.
            wavFile.writeInt(Integer.reverseBytes((int) (36 + dataBytes)));
            wavFile.writeBytes("WAVEfmt ");
            wavFile.writeInt(Integer.reverseBytes(16));
            wavFile.writeShort(Short.reverseBytes((short) 1));
            wavFile.writeShort(Short.reverseBytes((short) channels));
            wavFile.writeInt(Integer.reverseBytes(config.sampleRate));
            wavFile.writeInt(Integer.reverseBytes(byteRate));
            // The block align is the bytes per sample frame: two per channel.
            wavFile.writeShort(Short.reverseBytes((short) (channels * 2)));
            wavFile.writeShort(Short.reverseBytes((short) 16));
            wavFile.writeBytes("data");
            wavFile.writeInt(Integer.reverseBytes((int) dataBytes));
            wavFile.close();
            return true;
        } catch (IOException e) {
            try {
                wavFile.close();
            } catch (IOException ignored) {
            }
            return false;
        } finally {
            // Nulled on every path, so a later call returns false without touching the file.
            wavFile = null;
        }
    }

    private void post(Runnable runnable) {
        // Listener callbacks are posted here so they run on the main thread in the order they were
        // queued.
        mainHandler.post(runnable);
    }

    /** Audio source, sample rate, channel and encoding for AudioRecord. */
    public static class RecordConfig {
        /**
         * These four values go straight to AudioRecord; finishFile uses sampleRate and
         * channelConfig for the header.
         */
        public final int audioSource;
        public final int sampleRate;
        public final int channelConfig;
        public final int audioFormat;

        public RecordConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.audioSource = audioSource;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
        }
    }
}
