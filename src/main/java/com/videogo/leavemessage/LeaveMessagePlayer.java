/*
 * Abstract base that plays a local leave-message file through the Player taken from
 * StreamClientManager. Its shared state is the LeaveMessageExecute given to setLeaveMessageInfo,
 * which holds the port, surface, handler, item and the mExcuting flag. startVideoPlay takes a
 * port, opens the file, starts video and sound, posts message 218 and then blocks its thread
 * polling mExcuting. The play-end callback or any stop method clears the flag, after which
 * closePlayer releases the port. The getters return -1, or the last OSD time, when no port is
 * open, and subclasses supply pause, resume and the cloud play, download and upload operations.
 */
package com.videogo.leavemessage;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.videogo.exception.BaseException;
import com.videogo.exception.InnerException;
import com.videogo.exception.PlaySDKException;
import com.videogo.main.AppManager;
import com.videogo.player.StreamClientManager;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.io.File;
import java.util.Calendar;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

public abstract class LeaveMessagePlayer implements ILeaveMediaPlayer {

    private static final String TAG = "LeaveMessagePlayer";

    public Player player = null;

    public PlayerCallBack.PlayerPlayEndCB playEndCallback = null;

    public LeaveMessageExecute execute = null;

    public Calendar osdTime = null;

    /**
     * The context is not kept; the two getInstance calls are made only for their side effects, and
     * their results are discarded.
     */
    public LeaveMessagePlayer(Context context) {
        AppManager.getInstance();
        LocalInfo.getInstance();
        initPlayer();
        initPlayEndCallback();
    }

    /**
     * Releases the port in the order stop, close, free, then sets playPort to -1 so that the
     * getters and a second call do nothing. isFile picks closeFile or closeStream, and only stream
     * mode detaches the display callback first. Failures are only logged, and the string
     * concatenation writes 320000 followed by the SDK code, so error 12 appears as "32000012".
     */
    public final void closePlayer(boolean isFile) {
        if (execute != null && execute.leaveMessageItem != null) {
            LogUtil.infoLog(TAG, "closePlayer: " + execute.leaveMessageItem.getLeaveMessage().getMessageId());
        }

        if (execute != null && execute.playPort != -1 && player != null) {
            LogUtil.infoLog(TAG, "closePlayer start:" + isFile + ", playSurface:" + execute.playSurface);

            if (!isFile) {
                player.setDisplayCB(execute.playPort, null);
            }

            if (!player.stop(execute.playPort)) {
                LogUtil.debugLog(TAG, "closePlayer stop fail:" + (320000) + player.getLastError(execute.playPort));
            }

            if (isFile) {
                player.closeFile(execute.playPort);
            } else {
                player.closeStream(execute.playPort);
            }

            if (!player.freePort(execute.playPort)) {
                LogUtil.debugLog(TAG, "closePlayer freePort fail:" + (320000) + player.getLastError(execute.playPort));
            }
            execute.playPort = -1;
        }
    }

    /**
     * Clearing mExcuting here ends the wait loop in startVideoPlay; the port argument is ignored.
     * The flag is cleared only when a handler is set, so without a handler the loop ends only
     * through a stop method.
     */
    public final void initPlayEndCallback() {
        playEndCallback = new PlayerCallBack.PlayerPlayEndCB() {
            @Override
            public void onPlayEnd(int port) {
                if (execute != null && execute.mExcuting && execute.handler != null) {
                    execute.mExcuting = false;
                }
            }
        };
    }

    public final void initPlayer() {
        player = StreamClientManager.getInstance().getPlayer();
    }

    /**
     * Picks the call by surface type, playEx for a SurfaceTexture and play for a SurfaceHolder;
     * null or any other type returns false, which startVideoPlay treats as a setup failure.
     */
    public final boolean playWithSurface(int port, Object surface) {
        if (surface instanceof SurfaceTexture) {
            return player.playEx(port, (SurfaceTexture) surface);
        }
        if (surface instanceof SurfaceHolder) {
            return player.play(port, (SurfaceHolder) surface);
        }
        return false;
    }

    public final void sendMessage(Handler handler, int what, int arg1, int arg2, Object obj) {
        sendMessageWithBundle(handler, what, arg1, arg2, obj, null);
    }

    @Override
    public long getFileTime() {
        if (player != null && execute != null && execute.playPort >= 0) {
            return player.getFileTime(execute.playPort);
        }
        return -1;
    }

    @Override
    public Calendar getOSDTime() {
        if (player != null && execute != null && execute.playPort >= 0) {
            Player.MPSystemTime systemTime = new Player.MPSystemTime();
            if (player.getSystemTime(execute.playPort, systemTime)) {
                if (osdTime == null) {
                    osdTime = Calendar.getInstance();
                }
                osdTime.set(systemTime.year, systemTime.month - 1, systemTime.day, systemTime.hour, systemTime.min, systemTime.sec);
                return osdTime;
            }
        }
        return osdTime;
    }

    @Override
    public int getPlayTime() {
        if (player != null && execute != null && execute.playPort >= 0) {
            return player.getPlayedTime(execute.playPort);
        }
        return -1;
    }

    @Override
    public int getSourceBufferRemain() {
        if (player != null && execute != null && execute.playPort >= 0) {
            return player.getSourceBufferRemain(execute.playPort);
        }
        return -1;
    }

    /**
     * Returns height over width, so 1280x720 gives 0.5625. It falls back to 0.75 when the size
     * can't be read and returns -1.0 with no open port. The logged code here is a numeric sum, so
     * error 12 becomes 320012.
     */
    @Override
    public double getVideoRatio() {
        if (player != null && execute != null && execute.playPort >= 0) {
            Player.MPInteger width = new Player.MPInteger();
            Player.MPInteger height = new Player.MPInteger();
            if (!player.getPictureSize(execute.playPort, width, height)) {
                LogUtil.infoLog(TAG, "play sdk get Video Ratio, error code:" + (player.getLastError(execute.playPort) + 320000));
                return 0.75;
            }
            return (double) height.value / (double) width.value;
        }
        return -1.0;
    }

    /**
     * A null handler drops the message silently. The bundle may be null, and it replaces any data
     * on the pooled Message.
     */
    public final void sendMessageWithBundle(Handler handler, int what, int arg1, int arg2, Object obj, Bundle bundle) {
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = what;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = obj;
        message.setData(bundle);
        handler.sendMessage(message);
    }

    public final void sendMessage(Handler handler, int what, int arg1, Object obj) {
        sendMessage(handler, what, arg1, 0, obj);
    }

    @Override
    public void setLeaveMessageInfo(LeaveMessageExecute leaveMessageExecute) {
        execute = leaveMessageExecute;
    }

    @Override
    public void setPlaySurface(SurfaceHolder surfaceHolder) {
        if (player != null && execute != null && execute.playPort != -1 &&
                !player.setVideoWindow(execute.playPort, 0, surfaceHolder)) {
            LogUtil.infoLog(TAG, "stopAllPlayLeave: setVideoWindow fail");
        }
    }

    @Override
    public void setPlaySurfaceEx(SurfaceTexture surfaceTexture) {
        if (player != null && execute != null && execute.playPort != -1 &&
                !player.setVideoWindowEx(execute.playPort, 0, surfaceTexture)) {
            LogUtil.infoLog(TAG, "stopAllPlayLeave: setVideoWindow fail");
        }
    }

    @Override
    public void startVideoPlay(String filePath) throws BaseException {
        LogUtil.infoLog(TAG, "startVideoPlay");
        if (execute == null) {
            throw new InnerException("LeaveMessageExecute is null", 400001);
        }

        // getPort returns -1 when no port is free. The flag is cleared so that neither the display
        // callback nor any waiter treats this execute as running.
        int port = player.getPort();
        if (-1 == port) {
            execute.mExcuting = false;
            throw new PlaySDKException("getPort fail", 329998);
        }
        // The port is stored before opening because closePlayer frees it only when playPort is not
        // -1, which the failure path below relies on.
        execute.playPort = port;

        // Any failed setup step deletes the file at filePath, sets the item status to 4, clears
        // mExcuting and frees the port before throwing.
        if (!player.setFileEndCB(port, playEndCallback) || !player.openFile(execute.playPort, filePath)
                || !playWithSurface(execute.playPort, execute.playSurface)) {
            if (!new File(filePath).delete()) {
                LogUtil.infoLog(TAG, "startPlayLeaveVideo: delete file fail");
            }
            execute.leaveMessageItem.setItemStatus(4);
            execute.mExcuting = false;
            closePlayer(true);
            throw new PlaySDKException("openFile fail", player.getLastError(port) + 320000);
        }

        // A sound failure is only logged, and video keeps playing.
        if (!player.playSound(execute.playPort)) {
            LogUtil.infoLog(TAG, "startPlayLeaveVideo: playSound fail:" + player.getLastError(execute.playPort));
        }
        // Message 218 is posted once video and sound are started; message 242 follows from the
        // display callback on the first frame.
        sendMessage(execute.handler, 218, 0, execute.leaveMessageItem);

        // Block until playback ends or is stopped
        while (execute.mExcuting) {
            try {
                // Polls every 200 ms. An interrupt is swallowed and the loop continues, so only
                // clearing mExcuting ends the wait.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // The blocked thread does its own cleanup once the flag drops, so the stop methods never
        // close the port themselves.
        closePlayer(true);
    }

    @Override
    public void stopCloudVideoPlay() {
        if (execute != null && execute.mExcuting) {
            execute.mExcuting = false;
            if (player != null && !player.stopSound()) {
                LogUtil.infoLog(TAG, "startPlayLeaveVideo: playSound fail:" + player.getLastError(execute.playPort));
            }
        }
        LogUtil.infoLog(TAG, "stopCloudVideoPlay: setVideoWindow start");
        setPlaySurface(null);
    }

    @Override
    public void stopCloudVoicePlay() {
        if (execute != null) {
            execute.mExcuting = false;
        }
    }

    @Override
    public void stopDownloadCloud() {
        if (execute != null) {
            execute.mExcuting = false;
        }
    }

    @Override
    public void stopUploadCloud() {
        if (execute != null) {
            execute.mExcuting = false;
        }
    }

    @Override
    public void stopVideoPlay() {
        LogUtil.infoLog(TAG, "stopVideoPlay");
        if (execute != null) {
            execute.mExcuting = false;
            if (player != null && !player.stopSound()) {
                LogUtil.infoLog(TAG, "startPlayLeaveVideo: playSound fail:" + player.getLastError(execute.playPort));
            }
        }
        LogUtil.infoLog(TAG, "stopVideoPlay: setVideoWindow start");
        setPlaySurface(null);
    }

    @Override
    public abstract void pausePlay() throws BaseException;

    @Override
    public abstract void resumePlay() throws BaseException;

    @Override
    public abstract void startCloudVideoPlay() throws BaseException;

    @Override
    public abstract void startCloudVoicePlay() throws BaseException;

    @Override
    public abstract void startDownloadCloud(File file) throws BaseException;

    @Override
    public abstract void startUploadCloud(File file) throws BaseException;
}
