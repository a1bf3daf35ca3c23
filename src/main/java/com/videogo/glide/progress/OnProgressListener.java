package com.videogo.glide.progress;

import android.view.View;

/**
 * 图片下载进度回调
 */
public interface OnProgressListener {

    /**
     * @param url            图片地址
     * @param bytesRead      已下载字节数
     * @param expectedLength 总字节数，未知时为 -1
     * @param isDone         是否下载结束
     * @param view           显示图片的 view
     */
    void onProgress(String url, long bytesRead, long expectedLength, boolean isDone, View view);
}
