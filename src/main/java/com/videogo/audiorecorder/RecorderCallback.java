package com.videogo.audiorecorder;

/**
 * 录音回调
 */
public interface RecorderCallback {
    /**
     * 录音开始
     */
    boolean onRecorderStart();

    /**
     * 录音失败
     * @param error
     */
    void onRecordedFail(int error);

    /**
     * 录音结束
     */
    void onRecorderStop();

    /**
     * 录音已准备，可以录音
     */
    boolean onRecorderReady();

    /**
     * 这个方法返回录音数据
     * @param data
     */
    void onRecorded(short[] data);
}
