/*
 * Runnable that checks the playback's on-screen timestamp against its start and stop range. It
 * ends playback with code 0 once the time is reached; otherwise it clears the flag that marks an
 * OSD check as in progress.
 */
package com.videogo.remoteplayback;

import com.ez.player.EZMediaPlayer;
import com.videogo.util.LogUtil;

public class MediaPlayback$9 implements Runnable {
    public MediaPlayback mediaPlayback;

    @Override
    public void run() {
        // Skipped entirely when there is no player or playback was aborted; in that case the
        // checking flag is left as it was.
        if (MediaPlayback.getPlayer(this.mediaPlayback) != null && !MediaPlayback.isAbort(this.mediaPlayback)) {
            EZMediaPlayer.EZOSDTime time = MediaPlayback.getPlayer(this.mediaPlayback).getOSDTime();
            LogUtil.debugLog("MediaPlayback", this + ":" + MediaPlayback.getStartTime(this.mediaPlayback) + "/" + MediaPlayback.getStopTime(this.mediaPlayback) + " isOSDTimeFinish:" + time);
            // End reached: finish playback, otherwise keep waiting
            if (MediaPlayback.isOSDTimeFinish(this.mediaPlayback, time)) {
                // Code 0 is passed to onPlayFinish.
                MediaPlayback.onPlayFinish(this.mediaPlayback, 0);
            } else {
                MediaPlayback.setCheckingOSDTime(this.mediaPlayback, false);
            }
        }
    }
}
