/*
 * Type-safe enumeration written by hand: the private constructor allows only the three static
 * instances, and each instance carries just a printable name.
 */
package com.videogo.playbackcomponent.ui.recordData;

/**
 * 回放类型：云存储回放、设备（SD卡）回放，或尚未选择。三个常量是仅有的实例，按引用比较。
 */
public final class PlaybackType {

    public static final PlaybackType NONE_PLAYBACK = new PlaybackType("NONE_PLAYBACK");

    public static final PlaybackType CLOUD_PLAYBACK = new PlaybackType("CLOUD_PLAYBACK");

    public static final PlaybackType HISTORY_PLAYBACK = new PlaybackType("HISTORY_PLAYBACK");

    private final String name;

    private PlaybackType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Gives the field name, e.g. "CLOUD_PLAYBACK", for logs. Comparisons still go by
        // reference.
        return name;
    }
}
