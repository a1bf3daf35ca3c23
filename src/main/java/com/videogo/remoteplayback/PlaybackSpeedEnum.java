/*
 * Pairs each playback speed's rate for the player with the multiplier text shown on screen.
 */
package com.videogo.remoteplayback;

/**
 * 回放倍速。ezPlayRate 为播放库的倍速参数（0 为正常速度），playRateStr 为显示用的倍数文字。
 */
public enum PlaybackSpeedEnum {
    /**
     * Normal speed is rate 0 but is labelled "1"; each other entry uses the same number for both.
     */
    PLAY_RATE_0(0, "1"),
    PLAY_RATE_4(4, "4"),
    PLAY_RATE_8(8, "8"),
    PLAY_RATE_16(16, "16"),
    PLAY_RATE_32(32, "32");

    private final int ezPlayRate;
    private final String playRateStr;

    PlaybackSpeedEnum(int ezPlayRate, String playRateStr) {
        this.ezPlayRate = ezPlayRate;
        this.playRateStr = playRateStr;
    }

    public int getEzPlayRate() {
        return ezPlayRate;
    }

    public String getPlayRateStr() {
        return playRateStr;
    }
}
