/*
 * Stand-in for the native stream configuration library's bitrate (com.mobile.streamconfig;
 * native-only, not served): its index in the device's ability, value in kbit/s and name.
 */
package com.mobile.streamconfig;

public class Bitrate {
    private final int index;
    private final int value;
    private final String name;

    public Bitrate(int index, int value, String name) {
        this.index = index;
        this.value = value;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public int getValue() {
        return value;
    }
}
