/*
 * Runs a talk session with one camera on top of two audio engines. startVoiceTalk opens a record
 * engine whose callback counts captured bytes only while the session is on, sending is enabled and
 * the microphone is open. It then tries to open a play engine with the same codec settings and
 * switches the phone's audio to communication mode. The setters write volatile flags that the
 * record callback reads; start, stop and mode changes are synchronized. Call setCameraInfo before
 * startVoiceTalk, and call stopVoiceTalk to close both engines and return the audio mode to
 * normal.
 */
package com.videogo.voicetalk;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import com.mediaplayer.audio.AudioCodecParam;
import com.mediaplayer.audio.AudioEngine;
import com.mediaplayer.audio.AudioEngineCallBack;
import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.BaseException;
import com.videogo.exception.InnerException;
import com.videogo.util.LogUtil;

/**
 * Talk with one camera through the audio engine: the microphone is captured in the talk format
 * and, while sending, counted as sent to the camera; in full duplex the camera's sound is played
 * at the same time.
 */
public class VoiceTalkManager implements IVoiceTalkManager {
    private static final String TAG = "VoiceTalkManager";

    private final Context context;
    private volatile boolean duplex;
    private CameraInfoEx cameraInfoEx;
    private DeviceInfoEx deviceInfoEx;
    private Handler handler;
    private AudioEngine recordEngine;
    private AudioEngine playEngine;
    /**
     * These flags are volatile so that writes made on one thread are seen by the record callback
     * and by callers on other threads.
     */
    private volatile boolean talking = false;
    private volatile boolean microphoneOn = true;
    /**
     * Half duplex starts listening; full duplex always sends.
     */
    private volatile boolean sending;
    private volatile boolean speaker = true;
    /**
     * Never reset, so the total logged by stopVoiceTalk covers every session of this instance.
     */
    private volatile long sentBytes = 0;
    private String traceId;

    public VoiceTalkManager(Context context, boolean duplex) {
        this.context = context.getApplicationContext();
        this.duplex = duplex;
        this.sending = duplex;
    }

    @Override
    public CameraInfoEx getCameraInfoEx() {
        return cameraInfoEx;
    }

    @Override
    public DeviceInfoEx getDeviceInfoEx() {
        return deviceInfoEx;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void setCameraInfo(CameraInfoEx cameraInfoEx, DeviceInfoEx deviceInfoEx) {
        this.cameraInfoEx = cameraInfoEx;
        this.deviceInfoEx = deviceInfoEx;
    }

    @Override
    public synchronized void startVoiceTalk(String traceId) throws BaseException {
        if (cameraInfoEx == null || deviceInfoEx == null) {
            // Checked before the talking test, so missing camera info throws even while a session
            // runs.
            throw new InnerException("camera info is null", 400001);
        }
        // A second start while talking returns quietly and keeps the first traceId.
        if (talking) {
            return;
        }
        this.traceId = traceId;
        // Same settings as in setVoiceTalkMode: mono at 8000 samples per second.
        AudioCodecParam param = new AudioCodecParam();
        param.nCodecType = 1;
        param.nBitWidth = 2;
        param.nSampleRate = 8000;
        param.nChannel = 1;
        param.nBitRate = 16000;
        param.nVolume = 100;
        recordEngine = new AudioEngine(AudioEngine.MODE_RECORD);
        int result = recordEngine.open();
        // setIntercomType and setAudioParam run only after a successful open; a non-zero result
        // from either step closes the engine and throws.
        if (result == 0) {
            recordEngine.setIntercomType();
            result = recordEngine.setAudioParam(param, 0);
        }
        if (result != 0) {
            recordEngine.close();
            recordEngine = null;
            throw new InnerException("audio engine open fail", 400003);
        }
        recordEngine.setAudioCallBack(new AudioEngineCallBack.RecordDataCallBack() {
            @Override
            public void onRecordDataCallBack(byte[] buffer, int size) {
                if (talking && sending && microphoneOn) {
                    sentBytes += size;
                }
            }
        }, 0);
        // A failed start also discards the engine, so a later startVoiceTalk begins from scratch.
        if (recordEngine.startRecord() != 0) {
            recordEngine.close();
            recordEngine = null;
            throw new InnerException("audio record fail", 400003);
        }
        // A playback failure isn't fatal: openPlay leaves playEngine null and the talk goes on
        // with recording only, until setVoiceTalkMode(true) tries again.
        openPlay(param);
        // talking must be true before applySpeaker, which does nothing otherwise.
        talking = true;
        applySpeaker();
        LogUtil.debugLog(TAG, "voice talk started " + deviceInfoEx.getDeviceID() + " duplex:" + duplex + " trace:" + traceId);
    }

    private void openPlay(AudioCodecParam param) {
        playEngine = new AudioEngine(AudioEngine.MODE_PLAY);
        // The first step that fails stops the rest, and close runs on whatever state the engine
        // reached.
        if (playEngine.open() != 0 || playEngine.setAudioParam(param, 0) != 0 || playEngine.startPlay() != 0) {
            playEngine.close();
            playEngine = null;
        }
    }

    @Override
    public synchronized void stopVoiceTalk() {
        if (!talking) {
            return;
        }
        // Cleared first so the record callback stops counting before the engines close.
        talking = false;
        if (recordEngine != null) {
            recordEngine.close();
            recordEngine = null;
        }
        if (playEngine != null) {
            playEngine.close();
            playEngine = null;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Undoes the communication mode that applySpeaker set.
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
        LogUtil.debugLog(TAG, "voice talk stopped, sent " + sentBytes + " bytes, trace:" + traceId);
    }

    @Override
    public boolean isVoiceTalking() {
        return talking;
    }

    @Override
    public boolean isDuplexTalk() {
        return duplex;
    }

    @Override
    public synchronized void setVoiceTalkMode(boolean duplex) {
        this.duplex = duplex;
        // Changing the mode resets sending: full duplex sends, and half duplex goes back to
        // listening.
        this.sending = duplex;
        // A missing play engine is reopened only while talking and only when switching into
        // duplex; leaving duplex keeps an open one.
        if (talking && duplex && playEngine == null) {
            AudioCodecParam param = new AudioCodecParam();
            param.nCodecType = 1;
            param.nBitWidth = 2;
            param.nSampleRate = 8000;
            param.nChannel = 1;
            param.nBitRate = 16000;
            param.nVolume = 100;
            openPlay(param);
        }
    }

    @Override
    public void setVoiceTalkMicrophone(boolean open) {
        microphoneOn = open;
    }

    @Override
    public void setVoiceTalkStatus(boolean talking) {
        // In full duplex both directions stay open.
        if (!duplex) {
            // Ignored in full duplex, where sending stays true.
            sending = talking;
        }
    }

    @Override
    public void setSpeakerType(boolean speaker) {
        this.speaker = speaker;
        // Before a talk this only stores the choice, and startVoiceTalk applies it.
        applySpeaker();
    }

    @Override
    public boolean isSpeaker() {
        return speaker;
    }

    private void applySpeaker() {
        if (!talking) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Speaker routing is applied together with communication mode, and stopVoiceTalk
            // resets that mode.
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(speaker);
        }
    }
}
