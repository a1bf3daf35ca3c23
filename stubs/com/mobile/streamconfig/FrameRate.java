/*
 * Stand-in for the native stream configuration library's frame rate (com.mobile.streamconfig;
 * native-only, not served): its index in the device's ability and its name.
 */
package com.mobile.streamconfig;

public class FrameRate {
    private final int index;
    private final String name;

    public FrameRate(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }
}
