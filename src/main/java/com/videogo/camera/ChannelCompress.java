/*
 * Resolves a stream parameter block into concrete Resolution, FrameRate and Bitrate entries for
 * the main and sub streams. valued must run first: it keeps the StreamPara and finds each stream's
 * resolution in the ChannelAbility arrays by index. It then looks up the frame rate and bitrate
 * inside the chosen resolution. The getters pick the sub entry for stream type 1 and the main
 * entry for any other value, and the setters forward changes to the kept StreamPara.
 */
package com.videogo.camera;

import com.mobile.streamconfig.Bitrate;
import com.mobile.streamconfig.FrameRate;
import com.mobile.streamconfig.Resolution;
import com.mobile.streamconfig.StreamPara;

public class ChannelCompress {
    public StreamPara streamPara = null;

    public Resolution subResolution = null;

    public Resolution mainResolution = null;

    public FrameRate subFrameRate = null;

    public FrameRate mainFrameRate = null;

    public Bitrate subBitrate = null;

    public Bitrate mainBitrate = null;

    public boolean compressSucc = false;

    public Bitrate getBitrate(int streamType) {
        // Stream type 1 selects the sub stream; every other value, including 0, falls to the main
        // stream.
        if (1 == streamType) {
            return subBitrate;
        }
        else {
            return mainBitrate;
        }
    }

    public FrameRate getFrameRate(int streamType) {
        if (1 == streamType) {
            return subFrameRate;
        }
        else {
            return mainFrameRate;
        }
    }

    public StreamPara getParam() {
        return streamPara;
    }

    public Resolution getResolution(int streamType) {
        if (1 == streamType) {
            return subResolution;
        }
        else {
            return mainResolution;
        }
    }

    public boolean isGetCompressSucc() {
        return compressSucc;
    }

    public void setBitrate(int streamType, int bitrate) {
        // Until valued has stored a StreamPara, the change is silently dropped.
        if (streamPara == null) {
            return;
        }
        streamPara.SetBitrate(streamType, bitrate);
    }

    public void setFrameRate(int streamType, int frameRate) {
        if (streamPara == null) {
            return;
        }
        streamPara.SetFrameRate(streamType, frameRate);
    }

    public void setGetCompressSucc(boolean bSucc) {
        compressSucc = bSucc;
    }

    public void setResolution(int streamType, int resolution) {
        if (streamPara == null) {
            return;
        }
        streamPara.SetResolution(streamType, resolution);
    }

    /**
     * Each lookup keeps the first entry whose index equals the device's value. If none matches,
     * the resolution and frame-rate fields keep whatever they held before, while the bitrates are
     * rebuilt. The ability's resolution arrays must be set, since a for-each over a null array
     * throws NullPointerException.
     */
    public void valued(StreamPara param, ChannelAbility ability) {
        streamPara = param;

        // 获取子码流分辨率参数
        if (ability.isSupportSubStream()) {
            int subResolutionIndex = streamPara.GetResolution(1);
            Resolution[] subResolutions = ability.getSubResolution();
            for (Resolution resolution : subResolutions) {
                if (resolution.getIndex() == subResolutionIndex) {
                    subResolution = resolution;
                    break;
                }
            }
        }
        // 获取主码流分辨率参数
        int mainResolutionIndex = streamPara.GetResolution(0);
        for (Resolution resolution : ability.getMainResolution()) {
            if (resolution.getIndex() == mainResolutionIndex) {
                mainResolution = resolution;
                break;
            }
        }

        // 获取子码流帧率参数
        if (ability.isSupportSubStream()) {
            int subFrameRateIndex = streamPara.GetFrameRate(1);
            // The frame rate is searched only inside the resolution just found, so an unmatched
            // resolution also leaves the frame rate unmatched.
            if (subResolution != null && subResolution.getFrameRates() != null) {
                for (FrameRate frameRate : subResolution.getFrameRates()) {
                    if (frameRate.getIndex() == subFrameRateIndex) {
                        subFrameRate = frameRate;
                        break;
                    }
                }
            }
        }
        // 获取主码流帧率参数
        int mainFrameRateIndex = streamPara.GetFrameRate(0);
        if (mainResolution != null && mainResolution.getFrameRates() != null) {
            for (FrameRate frameRate : mainResolution.getFrameRates()) {
                if (frameRate.getIndex() == mainFrameRateIndex) {
                    mainFrameRate = frameRate;
                    break;
                }
            }
        }
        // 获取子码流码率参数
        if (ability.isSupportSubStream()) {
            // Cleared first, so a bitrate from an earlier call cannot survive when the new index
            // has no match.
            subBitrate = null;
            int subBitrateIndex = streamPara.GetBitrate(1);
            if (subResolution != null && subResolution.getBitrates() != null) {
                for (Bitrate bitrate : subResolution.getBitrates()) {
                    if (bitrate.getIndex() == subBitrateIndex) {
                        subBitrate = bitrate;
                        break;
                    }
                }
            }

            if (subBitrate == null) {
                // Fallback when no listed bitrate matches: the top bit is masked off and the rest
                // divided by 1024 for the label. For example, index 0x80000800 masks to 2048,
                // divides to 2 and is labelled "2K", while 524288 becomes "512K".
                int bit = (subBitrateIndex & 0x7fffffff) / 1024;
                subBitrate = new Bitrate(subBitrateIndex, bit, bit + "K");
            }
        }
        // 获取主码流码率参数
        mainBitrate = null;
        int mainBitrateIndex = streamPara.GetBitrate(0);
        if (mainResolution != null && mainResolution.getBitrates() != null) {
            for (Bitrate bitrate : mainResolution.getBitrates()) {
                if (bitrate.getIndex() == mainBitrateIndex) {
                    mainBitrate = bitrate;
                    break;
                }
            }
        }
        // Same fallback for the main stream, so mainBitrate is never null after valued returns.
        if (mainBitrate == null) {
            int bit = (mainBitrateIndex & 0x7fffffff) / 1024;
            mainBitrate = new Bitrate(mainBitrateIndex, bit, bit + "K");
        }
    }
}
