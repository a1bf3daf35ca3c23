package com.videogo.voicetalk;

import android.os.Handler;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.BaseException;

/**
 * Two-way talk with one camera: full duplex (both sides at once) or half duplex (press to talk).
 */
public interface IVoiceTalkManager {
    CameraInfoEx getCameraInfoEx();
    DeviceInfoEx getDeviceInfoEx();
    Handler getHandler();
    void setHandler(Handler handler);
    void setCameraInfo(CameraInfoEx cameraInfoEx, DeviceInfoEx deviceInfoEx);
    /**
     * Opens the talk; blocks, so call it off the main thread.
     */
    void startVoiceTalk(String traceId) throws BaseException;
    void stopVoiceTalk();
    boolean isVoiceTalking();
    boolean isDuplexTalk();
    void setVoiceTalkMode(boolean duplex);
    /**
     * Mutes (false) or unmutes (true) the phone's microphone.
     */
    void setVoiceTalkMicrophone(boolean open);
    /**
     * Half duplex: true sends the phone's voice, false listens to the camera.
     */
    void setVoiceTalkStatus(boolean talking);
    /**
     * true plays the camera's voice on the loudspeaker, false on the earpiece.
     */
    void setSpeakerType(boolean speaker);
    boolean isSpeaker();
}
