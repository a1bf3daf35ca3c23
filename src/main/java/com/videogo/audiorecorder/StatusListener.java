package com.videogo.audiorecorder;

/**
 * Base listener whose methods all do nothing; subclasses override only the callbacks they need, so
 * adding a method here does not break existing listeners.
 */
public class StatusListener {

    /**
     * 开始录音
     */
    public void onStartRecording() {

    }

    public void onRecordedAllData(byte[] recordedAllData) {

    }

    /**
     * 录音停止
     */
    public void onStopRecording() {

    }

    /**
     * 录音出错
     * @param errorType 错误类型
     * @param errorMsg 错误信息
     */
    public void onRecordError(int errorType, String errorMsg) {

    }

    /**
     * 录音数据返回
     * @param data 录音数据
     * @param num  数据长度
     */
    public void onRecordData(short[] data, int num) {

    }

    /**
     * 工作线程录音数据返回
     * @param data 录音数据
     * @param num  数据长度
     */
    public void onRecordDataOnWorkerThread(short[] data, int num) {

    }

     /**
     * 音量返回
     * @param volume 音量
     */
    public void onVoiceVolume(int volume) {

    }

    /**
     * 录音文件保存成功
     * @param fileName   录音文件名称
     * @param bytesCount 录音文件大小
     */
    public void onFileSaveSuccess(String fileName, long bytesCount) {

    }

    /**
     * 录音文件保存失败
     * @param fileName 录音文件名称
     */
    public void onFileSaveFailed(String fileName) {

    }

}
