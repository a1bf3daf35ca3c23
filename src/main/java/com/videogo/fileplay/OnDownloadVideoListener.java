/*
 * Two callbacks: one for success and one for failure.
 */
package com.videogo.fileplay;

/**
 * 视频下载（转存）结果回调
 */
public interface OnDownloadVideoListener {

    void onDownloadVideoSuccess();

    void onDownloadVideoFailure();
}
