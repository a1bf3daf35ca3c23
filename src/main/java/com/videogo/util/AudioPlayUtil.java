/*
 * Plays the shutter and record-start cues through one shared MediaActionSound, so every caller
 * uses the same loaded sounds.
 */
package com.videogo.util;

import android.content.Context;
import android.media.MediaActionSound;

/**
 * 抓图、录像提示音（系统快门和录像提示音）
 */
public class AudioPlayUtil {

    public static final int CAPTURE_SOUND = 0;
    public static final int RECORD_SOUND = 1;

    /**
     * volatile so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile AudioPlayUtil instance;

    private final MediaActionSound sound;

    private AudioPlayUtil() {
        sound = new MediaActionSound();
        // Loading ahead keeps the first play from waiting on the load.
        sound.load(MediaActionSound.SHUTTER_CLICK);
        sound.load(MediaActionSound.START_VIDEO_RECORDING);
    }

    /**
     * 首次调用时预加载提示音
     */
    public static AudioPlayUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioPlayUtil.class) {
                if (instance == null) {
                    instance = new AudioPlayUtil();
                }
            }
        }
        return instance;
    }

    public void playAudioFile(int type) {
        // Any type other than the two constants plays nothing.
        if (type == CAPTURE_SOUND) {
            sound.play(MediaActionSound.SHUTTER_CLICK);
        } else if (type == RECORD_SOUND) {
            sound.play(MediaActionSound.START_VIDEO_RECORDING);
        }
    }
}
