package com.videogo.baseplay.ui.highrisk;

/**
 * The page behind the high-risk prompt: it repairs the device, tells whether live play is on and
 * switches to playback.
 */
public interface HighRiskTipsDialogInterface {
    /** The user chose to repair (activate) the device. */
    void onRepair(String deviceSerial);

    boolean isLivePlayOn();

    /** Switch to playback; leftKeyPressed when entered by the remote's left key. */
    void entryPlayback(boolean leftKeyPressed);
}
