package com.videogo.baseplay.message;

/**
 * Messages that live play and playback share: capture and local recording. Every hook is empty,
 * so a subclass overrides only the events it handles.
 */
public abstract class BasePlayCallback {

    /** 抓图成功，返回图片路径 */
    public void onCaptureSuccess(String filePath) {
    }

    /** 抓图失败 */
    public void onCaptureFailed() {
    }

    /** 开始录像成功，返回录像文件路径 */
    public void onStartRecordSuccess(String filePath) {
    }

    /** 开始录像失败，返回错误码 */
    public void onStartRecordFailed(int errorCode) {
    }

    /** 录像文件已可用 */
    public void onRecordFileAvaliable(String filePath) {
    }

    /** 录像停止 */
    public void onRecordStop() {
    }
}
