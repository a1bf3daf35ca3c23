/*
 * Runs leave-message media work for the LeaveMessageExecute given to setLeaveMessageInfo. Video
 * playback goes through an EZMediaPlayer, while voice playback, download to a file and upload from
 * a file go through a CAS stream client created and destroyed within each call. Each start method
 * blocks its calling thread until the shared mExcuting flag is cleared by the matching stop
 * method, a stream callback, a player listener, the end of input or an error. Progress and
 * failures reach the execute's Handler as Messages whose what is a status code and whose arg1 is
 * an error code. initCallbacks, run from the constructor, builds the stream callback and the
 * player listeners once, and every client and player created later reuses them.
 */
package com.videogo.leavemessage;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.ez.player.EZMediaPlayer;
import com.ez.stream.DownloadCloudParam;
import com.ez.stream.EZStreamCallback;
import com.ez.stream.EZStreamClient;
import com.ez.stream.UploadVoiceParam;
import com.videogo.exception.BaseException;
import com.videogo.exception.EZStreamClientException;
import com.videogo.exception.InnerException;
import com.videogo.main.AppManager;
import com.videogo.player.StreamClientManager;
import com.videogo.util.JsonUtils;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class LeaveMediaPlayer extends LeaveMessagePlayer {
    private static final String TAG = "LeaveMediaPlayer";

    /**
     * Shared state for the current message: its handler, item, flags, output file and audio
     * engine. While it is null, every start method throws and every callback or listener returns
     * without acting.
     */
    public LeaveMessageExecute leaveMessageExecute = null;
    /**
     * Holds at most one client: created near the start of each voice, download or upload call and
     * destroyed at its end.
     */
    public EZStreamClient streamClient = null;
    public EZStreamCallback streamCallback = null;
    public EZMediaPlayer mediaPlayer = null;
    /**
     * Either a SurfaceHolder or a SurfaceTexture. It is written by the surface setters on the
     * caller's thread and read by startCloudVideoPlay, which refuses to start while it is null.
     */
    public volatile Object playSurface = null;
    public EZMediaPlayer.OnErrorListener errorListener;
    public EZMediaPlayer.OnInfoListener infoListener;
    public EZMediaPlayer.OnCompletionListener completionListener;
    /**
     * One Calendar reused across getOSDTime calls, so callers receive the same instance each time
     * and see it change.
     */
    public Calendar osdCalendar = null;

    /**
     * Callbacks are built here so they already exist when any start method hands them to a client
     * or player.
     */
    public LeaveMediaPlayer(Context context) {
        super(context);
        AppManager.getInstance();
        initCallbacks();
    }

    /**
     * 下发消息
     */
    private void postMessage(Handler handler, int msgWhat, int msgArg1, int msgArg2, Object msgObj) {
        // Always sends a null Bundle, so receivers get their data only through what, arg1, arg2
        // and obj.
        sendHandlerMessage(handler, msgWhat, msgArg1, msgArg2, msgObj, null);
    }

    /**
     * A null handler drops the message silently, which lets the status helpers run before a
     * handler is attached.
     */
    private void sendHandlerMessage(Handler handler, int msgWhat, int msgArg1, int msgArg2, Object msgObj, Bundle data) {
        if (handler == null)
            return;

        Message msg = handler.obtainMessage();
        msg.what = msgWhat;
        msg.arg1 = msgArg1;
        msg.arg2 = msgArg2;
        msg.obj = msgObj;
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * arg2 is always 0; arg1 carries the error code, or 0 for plain progress.
     */
    private void postStatusMessage(Handler handler, int msgWhat, int msgArg1, Object msgObj) {
        postMessage(handler, msgWhat, msgArg1, 0, msgObj);
    }

    @Override
    public Calendar getOSDTime() {
        // Without a player, the superclass answer is used. When the player has no OSD time yet,
        // the last calendar is returned, which is null if none was ever built.
        if (mediaPlayer != null) {
            EZMediaPlayer.EZOSDTime osdTime = mediaPlayer.getOSDTime();
            if (osdTime == null) {
                return osdCalendar;
            }

            if (osdCalendar == null) {
                osdCalendar = Calendar.getInstance();
            }

            // Calendar months are zero-based, so an OSD month of 3 becomes index 2 (March). set()
            // leaves the milliseconds from Calendar.getInstance in place.
            osdCalendar.set(osdTime.year, osdTime.month - 1, osdTime.day,
                    osdTime.hour, osdTime.min, osdTime.sec);
            return osdCalendar;
        } else {
            return super.getOSDTime();
        }
    }

    @Override
    public int getPlayTime() {
        if (mediaPlayer != null) {
            return mediaPlayer.getPlayTime();
        } else {
            return super.getPlayTime();
        }
    }

    @Override
    public int getSourceBufferRemain() {
        if (mediaPlayer != null) {
            return mediaPlayer.getSourceBufferRemain();
        } else {
            return super.getSourceBufferRemain();
        }
    }

    @Override
    public double getVideoRatio() {
        if (mediaPlayer != null) {
            // Height divided by width, so a 1920x1080 stream gives 1080 / 1920 = 0.5625. A zero
            // width yields Infinity or NaN under double division rather than an exception.
            return ((double) mediaPlayer.getVideoHeight())
                    / ((double) mediaPlayer.getVideoWidth());
        } else {
            return super.getVideoRatio();
        }
    }

    public final void createStreamClient() {
        // The manager may return null; each caller checks the field and throws 400001 when it is.
        streamClient = StreamClientManager.getInstance().getEZStreamClientManager().createCASClient();
    }

    @Override
    public void pausePlay() throws BaseException {
        LogUtil.infoLog(TAG, "pausePlay");
        if (mediaPlayer != null) {
            mediaPlayer.pausePlayback();
        }
    }

    /**
     * Safe to call repeatedly: it does nothing once the field is null. It nulls the field so the
     * next call creates a fresh client.
     */
    public final void destroyStreamClient() {
        if (streamClient == null)
            return;

        StreamClientManager.getInstance().getEZStreamClientManager().destroyClient(streamClient);
        streamClient = null;
    }

    /**
     * Clearing mExcuting ends whichever start loop is waiting on it. The message then carries 203
     * with the error code in arg1.
     */
    public final void handleDownloadFail(int errorCode) {
        LogUtil.debugLog(TAG, "handleDownloadFail:" + errorCode);
        if (leaveMessageExecute != null) {
            leaveMessageExecute.mExcuting = false;
            postStatusMessage(leaveMessageExecute.handler, 203, errorCode,
                    leaveMessageExecute.leaveMessageItem);//下载失败
        }
    }

    @Override
    public void resumePlay() throws BaseException {
        LogUtil.infoLog(TAG, "resumePlay");
        if (mediaPlayer != null) {
            mediaPlayer.resumePlayback();
        }
    }

    /**
     * Does not clear mExcuting itself. The stream callback clears it first, but the completion
     * listener does not.
     */
    public final void markDownloadOver() {
        if (leaveMessageExecute != null) {
            leaveMessageExecute.downloadOver = true;//下载结束
            postStatusMessage(leaveMessageExecute.handler, 205, 0,
                    leaveMessageExecute.leaveMessageItem);
        }
    }


    @Override
    public void setLeaveMessageInfo(LeaveMessageExecute leaveMessageInfo) {
        super.setLeaveMessageInfo(leaveMessageInfo);
        // Kept locally as well as in the superclass because every method here reads this field
        // directly.
        leaveMessageExecute = leaveMessageInfo;
    }

    /**
     * The field is stored at once so a later startCloudVideoPlay binds it. The live player is
     * updated on a pool thread under this object's monitor. When stopCloudVideoPlay passes null,
     * that task blocks until stop returns, so it finds mediaPlayer already null unless another
     * start has created a new player.
     */
    @Override
    public void setPlaySurface(final SurfaceHolder surface) {
        playSurface = surface;

        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (LeaveMediaPlayer.this) {
                    if (mediaPlayer != null) {
                        mediaPlayer.setDisplay(surface);
                    }
                }
            }
        });
    }

    @Override
    public void setPlaySurfaceEx(final SurfaceTexture surfaceTexture) {
        // Same flow as setPlaySurface, for a SurfaceTexture.
        playSurface = surfaceTexture;

        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (LeaveMediaPlayer.this) {
                    if (mediaPlayer != null) {
                        mediaPlayer.setDisplayEx(surfaceTexture);
                    }
                }
            }
        });
    }

    @Override
    public synchronized void startCloudVideoPlay() throws BaseException {
        // Requires an execute, a stored surface and no running player. Failing any of these clears
        // the execute's flag and throws 400001.
        if (leaveMessageExecute == null || playSurface == null || mediaPlayer != null) {
            if (leaveMessageExecute != null) {
                leaveMessageExecute.mExcuting = false;
            }
            throw new InnerException("player is null", 400001);
        }

        // The player reads the message from the cloud using the same download parameters as the
        // voice and download paths.
        DownloadCloudParam downloadCloudParam = leaveMessageExecute.leaveMessageItem.createDownloadCloudParam();
        mediaPlayer = new EZMediaPlayer(StreamClientManager.getInstance().getEZStreamClientManager(),
                downloadCloudParam);
        // Listeners are attached before start so the first info and error events are delivered.
        attachListeners();
        // The execute's password is used as the stream's decryption key. A wrong key surfaces as
        // MEDIA_ERROR_SECRET_KEY in errorListener.
        mediaPlayer.setSecretKey(leaveMessageExecute.password);
        // Binds whichever surface type was stored last.
        bindDisplay(playSurface);

        mediaPlayer.start();
        postStatusMessage(leaveMessageExecute.handler, 204, 0,
                leaveMessageExecute.leaveMessageItem);
        // The loop only blocks while mExcuting is already true, and this method never sets it, so
        // the caller must raise it before calling. It waits on this object's monitor, releasing it,
        // so the synchronized stopCloudVideoPlay and the surface tasks can run; it ends when a stop
        // call or a listener error clears mExcuting.
        while (leaveMessageExecute.mExcuting) {
            try {
                wait(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        LogUtil.infoLog(TAG, "startCloudVideoPlay end");
        // Runs with the monitor still held, since synchronized is reentrant. It stops and releases
        // the player and nulls the field so a new start can pass the precondition check.
        stopCloudVideoPlay();
    }

    /**
     * Unlike the video path, this raises mExcuting itself and then blocks the caller until
     * stopCloudVoicePlay, a callback failure or the stream end clears it.
     */
    @Override
    public void startCloudVoicePlay() throws BaseException {
        if (leaveMessageExecute == null) {
            throw new InnerException("LeaveMessageExecute is null", 400001);
        }
        LogUtil.infoLog(TAG, "startCloudVoicePlay");
        int nErrorCode = 0;
        int nMsgWhat = 0;
        leaveMessageExecute.mExcuting = true;
        postStatusMessage(leaveMessageExecute.handler, 204, 0,
                leaveMessageExecute.leaveMessageItem);

        createStreamClient();
        if (null == streamClient) {
            leaveMessageExecute.mExcuting = false;
            // Clearing the flag before throwing leaves the execute in a stopped state that matches
            // the exception.
            throw new InnerException("createCASClient fail", 400001);//下载cas客户端建立失败
        }


        // Re-checked because stopCloudVoicePlay may have cleared the flag from another thread
        // after it was raised above. In that case the download is skipped and only the final 224
        // message is sent.
        if (leaveMessageExecute.mExcuting) {
            // Reset so onDataCallBack ignores an end-of-stream marker that arrives before any
            // data.
            leaveMessageExecute.flowSize = 0;
            // The callback must be installed before the download starts, and the download starts
            // only if that installation returned 0.
            int startResult = streamClient.setCallback(streamCallback);

            DownloadCloudParam downloadCloudParam = leaveMessageExecute.leaveMessageItem.createDownloadCloudParam();
            LogUtil.infoLog(TAG, "startDownloadFromCloud:" + JsonUtils.toJson(downloadCloudParam));
            if (startResult == 0) {
                startResult = streamClient.startDownloadFromCloud(downloadCloudParam);
            }
            // The audio engine starts even when the download failed to start; either failure takes
            // the else branch below.
            int result = leaveMessageExecute.audioEngine.startPlay();
            if ((startResult == 0) && (result == 0)) {
                postStatusMessage(leaveMessageExecute.handler, 223, 0,
                        leaveMessageExecute.leaveMessageItem);
                leaveMessageExecute.readCount = 0;
                while (leaveMessageExecute.mExcuting) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else//下载失败
            {
                // Example: startResult 0 and startPlay returning -1 ends with the download stopped
                // and a final message of 203 with arg1 400016.
                leaveMessageExecute.mExcuting = false;
                nErrorCode = 400016;
                nMsgWhat = 203;
                LogUtil.infoLog(TAG, "startDownloadFromCloud fail:" + nErrorCode);
            }
            // Only a download that actually started is stopped.
            if (startResult == 0) {
                int stopResult = streamClient.stopDownloadFromCloud();
                if (stopResult != 0) {
                    stopResult = EZStreamClientException.convertErrorCode(stopResult);
                    LogUtil.infoLog(TAG, "stopDownloadFromCloud fail:" + stopResult);
                }
            }
        }
        // Ends with 224 and arg1 0, or with 203 and 400016 when start failed. A failure reported
        // by a callback during the loop has already posted its own 203 and is followed by this
        // 224.
        postStatusMessage(leaveMessageExecute.handler,
                nMsgWhat != 0 ? nMsgWhat : 224,
                nMsgWhat != 0 ? nErrorCode : 0, leaveMessageExecute.leaveMessageItem);
        destroyStreamClient();
    }


    /**
     * Streams the message into voicemailFile through onDataCallBack, which writes each chunk while
     * outLeaveMessageFile is set. The caller stays blocked until the stream ends or
     * stopDownloadCloud is called.
     */
    @Override
    public void startDownloadCloud(File voicemailFile) throws BaseException {
        if (leaveMessageExecute == null) {
            throw new InnerException("LeaveMessageExecute is null", 400001);
        }
        LogUtil.infoLog(TAG, "startDownloadCloud");

        FileOutputStream outputStream = null;
        try {
            // FileOutputStream creates or truncates the file. When it cannot be opened, the stream
            // stays null and the method throws 400017.
            outputStream = new FileOutputStream(voicemailFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (outputStream == null) {
            throw new InnerException("voicemailFile open fail", 400017);//语音文件打开失败
        }
        // Published on the execute so the stream callback, on its own thread, writes into it. The
        // callback locks on this stream for each write.
        leaveMessageExecute.outLeaveMessageFile = outputStream;
        leaveMessageExecute.mExcuting = true;
        postStatusMessage(leaveMessageExecute.handler, 204, 0,
                leaveMessageExecute.leaveMessageItem);

        createStreamClient();
        if (null == streamClient) {
            try {
                leaveMessageExecute.outLeaveMessageFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            leaveMessageExecute.mExcuting = false;
            throw new InnerException("createCASClient fail", 400001);//下载cas客户端建立失败
        }

        if (leaveMessageExecute.mExcuting) {
            leaveMessageExecute.flowSize = 0;
            int startResult = streamClient.setCallback(streamCallback);

            DownloadCloudParam downloadCloudParam = leaveMessageExecute.leaveMessageItem.createDownloadCloudParam();
            LogUtil.infoLog(TAG, "startDownloadFromCloud:" + JsonUtils.toJson(downloadCloudParam));
            if (startResult == 0) {
                startResult = streamClient.startDownloadFromCloud(downloadCloudParam);
            }

            if ((startResult == 0)) {
                // The loop ends when onDataCallBack sees the end marker after some data, marking
                // the download over with 205. It also ends on a failure message or on
                // stopDownloadCloud. An end marker with no data before it is ignored, so the loop
                // keeps waiting.
                while (leaveMessageExecute.mExcuting) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                int stopResult = streamClient.stopDownloadFromCloud();
                if (stopResult != 0) {
                    stopResult = EZStreamClientException.convertErrorCode(stopResult);
                    LogUtil.infoLog(TAG, "stopDownloadFromCloud fail:" + stopResult);
                }

            } else//下载失败
            {
                // Native codes are converted before being posted as arg1 of 203.
                startResult = EZStreamClientException.convertErrorCode(startResult);
                LogUtil.infoLog(TAG, "startDownloadFromCloud fail:" + startResult);
                leaveMessageExecute.mExcuting = false;
                postStatusMessage(leaveMessageExecute.handler, 203,
                        startResult, leaveMessageExecute.leaveMessageItem);
            }

        }
        // Reached on every path after the client exists, so the file is closed and the client
        // destroyed whether the download succeeded, failed or was stopped.
        try {
            leaveMessageExecute.outLeaveMessageFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        destroyStreamClient();
    }


    /**
     * Sends leaveMessageFile to the cloud in 4096-byte chunks on the calling thread.
     * saveLeaveMessage ends true only when the whole file was sent and the upload stopped cleanly.
     */
    @Override
    public void startUploadCloud(File leaveMessageFile) throws BaseException {
        if (leaveMessageExecute == null) {
            throw new InnerException("LeaveMessageExecute is null", 400001);
        }
        LogUtil.infoLog(TAG, "startUploadCloud");

        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(leaveMessageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (inputStream == null) {
            throw new InnerException("voicemailFile open fail", 400017);
        }

        // Upload posts 201 where the other paths post 204.
        leaveMessageExecute.mExcuting = true;
        postStatusMessage(leaveMessageExecute.handler, 201, 0,
                leaveMessageExecute.leaveMessageItem);

        createStreamClient();
        if (null == streamClient) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            leaveMessageExecute.mExcuting = false;
            throw new InnerException("createCASClient fail", 400001);
        }

        // Starts false, so a stop request, a start failure or a send failure leaves the message
        // unsaved.
        leaveMessageExecute.saveLeaveMessage = false;
        if (leaveMessageExecute.mExcuting) {
            UploadVoiceParam uploadVoiceParam = leaveMessageExecute.leaveMessageItem.createUploadVoiceParam();
            LogUtil.infoLog(TAG, "startUpload2Cloud:" + JsonUtils.toJson(uploadVoiceParam));
            int nRet = streamClient.startUpload2Cloud(uploadVoiceParam);
            if (nRet == 0) {
                int nCount = 0;
                byte[] data = new byte[4096];
                // The loop reads without sleeping, so it runs as fast as reads and sends return.
                // Example: a 10000-byte file sends 4096, 4096 and 1808 bytes; then read returns
                // -1, the else branch ends the loop and marks the upload successful.
                while (leaveMessageExecute.mExcuting) {
                    try {
                        nCount = inputStream.read(data, 0, 4096);
                        if (nCount > 0) {
                            nRet = streamClient.inputData2Cloud(data, nCount);
                            // A failed send ends the loop and posts 200 with the converted code.
                            // stopUpload2Cloud is still called below.
                            if (nRet != 0) {
                                nRet = EZStreamClientException.convertErrorCode(nRet);
                                LogUtil.infoLog(TAG, "inputData2Cloud fail:" + nRet);
                                leaveMessageExecute.mExcuting = false;
                                postStatusMessage(leaveMessageExecute.handler, 200,
                                        nRet, leaveMessageExecute.leaveMessageItem);
                            }
                        } else {
                            //文件读完，上传成功
                            leaveMessageExecute.mExcuting = false;
                            leaveMessageExecute.saveLeaveMessage = true;
                        }
                    } catch (IOException e) {
                        // A read error posts 200 with 400018 and stops the loop.
                        leaveMessageExecute.mExcuting = false;
                        postStatusMessage(leaveMessageExecute.handler, 200,
                                400018, leaveMessageExecute.leaveMessageItem);
                        e.printStackTrace();
                    }
                }
                LogUtil.infoLog(TAG, "stopUpload2Cloud");
                // Runs after every loop exit, including stopUploadCloud, so the server-side upload
                // is always closed. A failure here posts 200 and revokes a success already
                // recorded.
                nRet = streamClient.stopUpload2Cloud();
                if (nRet != 0) {
                    nRet = EZStreamClientException.convertErrorCode(nRet);
                    LogUtil.infoLog(TAG, "stopUpload2Cloud fail:" + nRet);
                    postStatusMessage(leaveMessageExecute.handler, 200,
                            nRet, leaveMessageExecute.leaveMessageItem);
                    leaveMessageExecute.saveLeaveMessage = false;
                }
            } else {
                // When the upload cannot start, nothing is read from the file; the stream is still
                // closed below.
                nRet = EZStreamClientException.convertErrorCode(nRet);
                LogUtil.infoLog(TAG, "startUpload2Cloud fail:" + nRet);
                leaveMessageExecute.mExcuting = false;
                postStatusMessage(leaveMessageExecute.handler, 200,
                        nRet, leaveMessageExecute.leaveMessageItem);
            }

        }
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        destroyStreamClient();
    }


    /**
     * Synchronized with startCloudVideoPlay, which calls it after its wait loop. It also ends that
     * loop from other threads by clearing mExcuting; the wait() releases the monitor, so this can
     * run.
     */
    @Override
    public synchronized void stopCloudVideoPlay() {
        // Without a player there is nothing to stop, so repeated calls are harmless.
        if (mediaPlayer == null)
            return;

        LogUtil.infoLog(TAG, "stopCloudVideoPlay");
        if (leaveMessageExecute != null) {
            // Sound is stopped only while still executing, because a listener error may have
            // already cleared the flag.
            if (leaveMessageExecute.mExcuting) {
                leaveMessageExecute.mExcuting = false;
                mediaPlayer.stopSound();
            }
        }
        // A local reference is used because setPlaySurface queues a task that reads mediaPlayer.
        EZMediaPlayer player = mediaPlayer;
        setPlaySurface(null);
        // Ends the recording started by infoListener before the player is stopped and released.
        if (player.isRecording()) {
            player.stopRecordingEx();
        }
        player.stop();
        player.release();

        mediaPlayer = null;
    }

    /**
     * Only clears the flag. The blocked startCloudVoicePlay thread then stops the download, posts
     * the final message and destroys the client.
     */
    @Override
    public void stopCloudVoicePlay() {
        if (leaveMessageExecute != null) {
            leaveMessageExecute.mExcuting = false;
        }
    }

    /**
     * The blocked startDownloadCloud thread then stops the download, closes the file and destroys
     * the client.
     */
    @Override
    public void stopDownloadCloud() {
        if (leaveMessageExecute != null) {
            leaveMessageExecute.mExcuting = false;
        }
    }


    /**
     * The blocked startUploadCloud thread then stops the upload with saveLeaveMessage left false.
     */
    @Override
    public void stopUploadCloud() {
        if (leaveMessageExecute != null) {
            leaveMessageExecute.mExcuting = false;
        }
    }

    /**
     * Same flow as handleDownloadFail but posts 234, which errorListener uses for token and
     * secret-key errors.
     */
    public final void handleDownloadError(int errorCode) {
        LogUtil.debugLog(TAG, "handleDownloadFail:" + errorCode);
        if (leaveMessageExecute != null) {
            leaveMessageExecute.mExcuting = false;
            postStatusMessage(leaveMessageExecute.handler, 234, errorCode,
                    leaveMessageExecute.leaveMessageItem);
        }
    }

    public final void initCallbacks() {
        // Invoked by the stream client on its own thread. It feeds the audio engine, the output
        // file or both from the same data.
        streamCallback = new EZStreamCallback() {
            @Override
            public void onDataCallBack(int datatype, byte[] data, int len) {
                LogUtil.debugLog(TAG, "onDataCallBack datatype:" + datatype + ", len:" + len);
                // Data arriving after a stop is dropped.
                if (leaveMessageExecute == null || !leaveMessageExecute.mExcuting) {
                    return;
                }
                // 100: 流结束
                if (datatype == 100) {
                    // Only ends the transfer once at least one chunk has been counted. For
                    // example, flowSize 0 ignores the marker, while flowSize 2048 clears
                    // mExcuting.
                    if (leaveMessageExecute.flowSize == 0) {
                        LogUtil.infoLog(TAG, leaveMessageExecute.leaveMessageItem.getLeaveMessage().getMessageId() + " wait STREAM_TYPE_END");
                        return;
                    }
                    leaveMessageExecute.mExcuting = false;
                    // Only the download path sets an output file, so only it gets the 205 over
                    // message.
                    if (leaveMessageExecute.outLeaveMessageFile != null) {
                        markDownloadOver();
                    }
                    return;
                } else if ((data == null) || (len == 0)) {
                    LogUtil.debugLog(TAG, "onDataCallBack data null");
                    return;
                }

                // flowSize counts bytes and readCount counts chunks given to the audio engine. A
                // failed engine input is logged and the chunk still counts.
                leaveMessageExecute.flowSize += len;
                if (leaveMessageExecute.audioEngine != null) {
                    int nErrorCode = leaveMessageExecute.audioEngine.inputData(data, len);
                    if (nErrorCode != 0) {
                        LogUtil.infoLog(TAG, "startPlayLeaveVoice processRemoteVoiceData fail");
                    }
                    ++leaveMessageExecute.readCount;
                }

                if (leaveMessageExecute.outLeaveMessageFile != null) {
                    // Locked on the stream so writes do not interleave with the close in
                    // startDownloadCloud. Each chunk is flushed at once.
                    synchronized (leaveMessageExecute.outLeaveMessageFile) {
                        try {
                            leaveMessageExecute.outLeaveMessageFile.write(data, 0, len);
                            leaveMessageExecute.outLeaveMessageFile.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onStatisticsCallBack(int type, String statistics) {

            }

            @Override
            public void onMessageCallBack(int msgType, int error) {
                LogUtil.debugLog(TAG, "onMessageCallBack msg:" + msgType + ", result:" + error);
                // Only message type 1 is treated as a failure; others are only logged.
                if (msgType == 1) {
                    handleDownloadFail(EZStreamClientException.convertErrorCode(error));
                }
            }
        };

        // Maps player errors to handler messages and clears mExcuting, which ends the wait loop in
        // startCloudVideoPlay. Returning true marks every error as handled.
        errorListener = new EZMediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(EZMediaPlayer ezMediaPlayer, EZMediaPlayer.MediaError mediaError, int errorCode) {

                switch (mediaError) {
                    // Token and secret-key errors both post 234 with 260021 instead of the 203
                    // used for the other errors.
                    case MEDIA_ERROR_INVALID_TOKEN:
                    case MEDIA_ERROR_SECRET_KEY:
                        handleDownloadError(260021);
                        break;
                    case MEDIA_ERROR_UNKNOWN:
                        handleDownloadFail(EZStreamClientException.convertErrorCode(errorCode));
                        break;
                    case MEDIA_ERROR_TIMEOUT:
                        handleDownloadFail(260015);//播放语音超时错误
                        break;
                    case MEDIA_ERROR_OUTOF_MEMORY:
                        handleDownloadFail(269999);//内存申请错误
                    default:
                        break;
                }
                return true;
            }
        };

        // On the first video-size change of an execute it posts 242, guarded by the displayed
        // flag. It then waits 100 ms and, if still executing, records the stream into the
        // leave-message folder under the message id.
        infoListener = new EZMediaPlayer.OnInfoListener() {

            @Override
            public boolean onInfo(EZMediaPlayer ezMediaPlayer, EZMediaPlayer.MediaInfo mediaInfo, int extra) {
                switch (mediaInfo) {
                    case MEDIA_INFO_VIDEO_SIZE_CHANGED:
                        if (leaveMessageExecute != null && leaveMessageExecute.mExcuting) {
                            if (!leaveMessageExecute.displayed) {
                                leaveMessageExecute.displayed = true;
                                postStatusMessage(leaveMessageExecute.handler, 242, 0,
                                        leaveMessageExecute.leaveMessageItem);
                            }
                        }

                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Re-checked after the sleep because a stop may have cleared the flag
                        // meanwhile.
                        if (leaveMessageExecute != null && leaveMessageExecute.mExcuting) {
                            if (mediaPlayer != null) {
                                String leaveMessageFile = LeaveMessageManager.getLeaveMessageFolderName() +
                                        "/" + leaveMessageExecute.leaveMessageItem.getLeaveMessage().getMessageId();
                                mediaPlayer.startRecordingEx(leaveMessageFile);
                            }
                        }
                        break;
                    case MEDIA_INFO_PLAY_PREPARED:
                        // Sound starts only once the player is prepared and the message is still
                        // executing.
                        if (leaveMessageExecute != null && leaveMessageExecute.mExcuting) {
                            if (mediaPlayer != null) {
                                mediaPlayer.playSound();
                            }
                        }
                        break;

                    default:
                        break;
                }
                return true;
            }
        };

        // Posts 205 and then 224. It does not clear mExcuting, so startCloudVideoPlay keeps
        // waiting until a stop call.
        completionListener = new EZMediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(EZMediaPlayer ezMediaPlayer) {
                LogUtil.debugLog(TAG, "onCompletion");
                markDownloadOver();
                if (leaveMessageExecute != null) {
                    postStatusMessage(leaveMessageExecute.handler, 224, 0,
                            leaveMessageExecute.leaveMessageItem);
                }
            }
        };
    }


    /**
     * A SurfaceTexture goes to setDisplayEx and a SurfaceHolder to setDisplay. Other types are
     * ignored, and null detaches the display.
     */
    public final void bindDisplay(Object playSurface) {
        if (mediaPlayer == null) {
            return;
        }
        if (playSurface != null) {
            if (playSurface instanceof SurfaceTexture) {
                mediaPlayer.setDisplayEx((SurfaceTexture) playSurface);
            } else if (playSurface instanceof SurfaceHolder) {
                mediaPlayer.setDisplay((SurfaceHolder) playSurface);
            }
        } else {
            mediaPlayer.setDisplay(null);
        }
    }

    /**
     * Requires a created player. startCloudVideoPlay calls it right after construction and before
     * start.
     */
    public final void attachListeners() {
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnInfoListener(infoListener);
        mediaPlayer.setCompletionListener(completionListener);
    }
}
