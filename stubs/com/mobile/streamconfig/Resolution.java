/*
 * Stand-in for the native stream configuration library's resolution (com.mobile.streamconfig;
 * native-only, not served): its index and name in the device's ability, with the frame rates
 * and bitrates the device offers at it.
 */
package com.mobile.streamconfig;

public class Resolution {
    private final int index;
    private final String name;
    private final FrameRate[] frameRates;
    private final Bitrate[] bitrates;

    public Resolution(int index, String name, FrameRate[] frameRates, Bitrate[] bitrates) {
        this.index = index;
        this.name = name;
        this.frameRates = frameRates;
        this.bitrates = bitrates;
    }

    public int getIndex() {
        return index;
    }

    public FrameRate[] getFrameRates() {
        return frameRates;
    }

    public Bitrate[] getBitrates() {
        return bitrates;
    }
}
