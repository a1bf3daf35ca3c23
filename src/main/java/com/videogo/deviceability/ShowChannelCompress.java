package com.videogo.deviceability;

/**
 * The stream parameters chosen for a channel, as indexes into its resolution, frame-rate and
 * bitrate tables.
 */
public class ShowChannelCompress {
    private int resolutionIndex;
    private int frameRateIndex;
    private int bitrateIndex;

    public int getResolutionIndex() {
        return resolutionIndex;
    }

    public void setResolutionIndex(int resolutionIndex) {
        this.resolutionIndex = resolutionIndex;
    }

    public int getFrameRateIndex() {
        return frameRateIndex;
    }

    public void setFrameRateIndex(int frameRateIndex) {
        this.frameRateIndex = frameRateIndex;
    }

    public int getBitrateIndex() {
        return bitrateIndex;
    }

    public void setBitrateIndex(int bitrateIndex) {
        this.bitrateIndex = bitrateIndex;
    }
}
