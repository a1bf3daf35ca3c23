/*
 * Stand-in for the device network SDK's compression configuration of a channel
 * (com.neutral.netsdk; native-only, not served): for the main and the sub stream, the indexes
 * of resolution, frame rate and bitrate that the device's video ability lists.
 */
package com.neutral.netsdk;

public class NET_DVR_COMPRESSIONCFG_V30 {

    public static class Compression {
        public int resolution;
        public int frameRate;
        public int bitrate;
    }

    public Compression mainStream = new Compression();
    public Compression subStream = new Compression();
}
