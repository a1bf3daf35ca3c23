package com.videogo.leavemessage;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.videogo.exception.BaseException;

import java.io.File;
import java.util.Calendar;

/**
 * One leave-message task's player: plays a local file or the cloud copy (video or voice), downloads
 * and uploads voice messages, and reports progress to the task's handler.
 */
public interface ILeaveMediaPlayer {

    long getFileTime();

    Calendar getOSDTime();

    int getPlayTime();

    int getSourceBufferRemain();

    double getVideoRatio();

    void setLeaveMessageInfo(LeaveMessageExecute leaveMessageExecute);

    void setPlaySurface(SurfaceHolder surfaceHolder);

    void setPlaySurfaceEx(SurfaceTexture surfaceTexture);

    void startVideoPlay(String filePath) throws BaseException;

    void stopVideoPlay();

    void startCloudVideoPlay() throws BaseException;

    void stopCloudVideoPlay();

    void startCloudVoicePlay() throws BaseException;

    void stopCloudVoicePlay();

    void startDownloadCloud(File file) throws BaseException;

    void stopDownloadCloud();

    void startUploadCloud(File file) throws BaseException;

    void stopUploadCloud();

    void pausePlay() throws BaseException;

    void resumePlay() throws BaseException;
}
