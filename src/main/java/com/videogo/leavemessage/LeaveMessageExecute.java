package com.videogo.leavemessage;

import android.os.Handler;

import com.ez.stream.SystemTransformSim;
import com.mediaplayer.audio.AudioEngine;

import java.io.FileOutputStream;

/**
 * The state of one running leave-message task (play, download, upload, delete ...): the message,
 * the handler that hears about it, its player and the flags the worker threads poll.
 */
public class LeaveMessageExecute {

    public LeaveMessageItem leaveMessageItem;

    public volatile Handler handler;

    public ILeaveMediaPlayer leaveMessagePlayer;

    /**
     * True while the task runs; clearing it ends the task's wait loops.
     */
    public volatile boolean mExcuting;

    public int playPort = -1;

    /**
     * SurfaceHolder or SurfaceTexture to play on; video tasks wait until it is set.
     */
    public volatile Object playSurface;

    /**
     * Device password that decrypts the message.
     */
    public String password;

    public volatile boolean downloadOver;

    /**
     * True for playback of a downloaded file, false for playback from the cloud.
     */
    public boolean isPlayFile;

    /**
     * The first frame has been reported.
     */
    public volatile boolean displayed;

    public SystemTransformSim systemTransform;

    public AudioEngine audioEngine;

    /**
     * The download target while a download runs.
     */
    public FileOutputStream outLeaveMessageFile;

    /**
     * Bytes received in this transfer.
     */
    public int flowSize;

    /**
     * Chunks handed to the audio engine.
     */
    public int readCount;

    /**
     * The whole file was uploaded, so the message is to be saved.
     */
    public volatile boolean saveLeaveMessage;
}
