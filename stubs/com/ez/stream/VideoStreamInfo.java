/*
 * Stand-in for the native stream SDK's VideoStreamInfo (com.ez.stream; native-only, not
 * served): one record segment to play back, times as "yyyyMMdd'T'HHmmss'Z'".
 */
package com.ez.stream;

public class VideoStreamInfo {
    public String seqId;
    public String beginTime;
    public String endTime;
}
