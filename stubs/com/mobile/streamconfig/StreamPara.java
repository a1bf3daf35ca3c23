/*
 * Stand-in for the native stream configuration library's stream parameters
 * (com.mobile.streamconfig; native-only, not served): resolution, frame rate and bitrate
 * indexes of the main (0) and the sub (1) stream.
 */
package com.mobile.streamconfig;

public class StreamPara {
    private final int[] resolution = new int[2];
    private final int[] frameRate = new int[2];
    private final int[] bitrate = new int[2];

    private static int slot(int streamType) {
        return streamType == 1 ? 1 : 0;
    }

    public int GetResolution(int streamType) {
        return resolution[slot(streamType)];
    }

    public void SetResolution(int streamType, int index) {
        resolution[slot(streamType)] = index;
    }

    public int GetFrameRate(int streamType) {
        return frameRate[slot(streamType)];
    }

    public void SetFrameRate(int streamType, int index) {
        frameRate[slot(streamType)] = index;
    }

    public int GetBitrate(int streamType) {
        return bitrate[slot(streamType)];
    }

    public void SetBitrate(int streamType, int index) {
        bitrate[slot(streamType)] = index;
    }
}
