package com.videogo.local.download;

/**
 * One download worker of the download queue: takes a task, runs it on its own thread, and can be
 * recovered for the next task or killed.
 */
public interface ICloudDownloader {
    void assignTask(TaskBean bean, MyDownloadListener listener);

    boolean isActive();

    boolean isIdle();

    void recovery();

    void kill();

    void start();
}
