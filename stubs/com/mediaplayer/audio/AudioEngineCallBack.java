/*
 * Stand-in for the native audio engine's callbacks (com.mediaplayer.audio; native-only, not
 * served).
 */
package com.mediaplayer.audio;

public class AudioEngineCallBack {

    /** Decoded sound that is being played. */
    public interface PlayDataCallBack {
        void onPlayDataCallBack(byte[] buffer, int size);
    }

    /** Encoded sound from the microphone. */
    public interface RecordDataCallBack {
        void onRecordDataCallBack(byte[] buffer, int size);
    }

    /** Raw samples from the microphone. */
    public interface CaptureDataCallBack {
        void onCaptureDataCallBack(byte[] buffer, int size);
    }

    public interface ErrorInfoCallBack {
        void onErrorInfo(String errorCode, String message);
    }
}
