package com.videogo.local.download;

/**
 * Progress and outcome of one cloud-file download task.
 */
public interface MyDownloadListener {
    void ready(TaskBean taskBean);

    void started(TaskBean taskBean);

    void onProgressChanged(TaskBean taskBean, long downloadSize, long totalSize);

    void onCoverDownloadFinished(TaskBean taskBean);

    void paused(TaskBean taskBean);

    void resumed(TaskBean taskBean);

    void canceled(TaskBean taskBean);

    void error(TaskBean taskBean, int errorCode);

    void finished(TaskBean taskBean);
}
