/*
 * Stand-in for the native audio engine's codec parameters (com.mediaplayer.audio; native-only,
 * not served): codec, bytes per sample, sample rate, channels, bit rate and volume.
 */
package com.mediaplayer.audio;

public class AudioCodecParam {
    public int nCodecType;
    public int nBitWidth;
    public int nSampleRate;
    public int nChannel;
    public int nBitRate;
    public int nVolume;
}
