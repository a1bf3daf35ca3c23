/*
 * Plays one short sound at a time, from a bundled resource or from a URL. It uses a single
 * MediaPlayer field, which each new play call releases and replaces. A local resource starts at
 * once; a URL source is prepared in the background and starts from the prepared listener.
 */
package com.videogo.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.videogo.util.LogUtil;

public class PlaySoundImpl {
    public MediaPlayer mediaPlayer = newUrlPlayer();

    private static MediaPlayer newUrlPlayer() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Starting in onPrepared is what makes playVoiceUrl audible. prepareAsync returns at once,
        // and playback begins only when preparation has finished.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer player) {
                LogUtil.d("PlaySoundImpl", "onPrepared");
                player.start();
            }
        });
        return mediaPlayer;
    }

    public void playVoiceLocal(Context context, int videoFail) {
        // Stops the previous sound and frees its player before the field is overwritten.
        stopPlayVoice();
        // MediaPlayer.create returns a player that is already prepared, so start can be called
        // directly. It returns null if the resource cannot be opened, and the exception that
        // follows is caught below.
        mediaPlayer = MediaPlayer.create(context, videoFail);
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                }
            });
            mediaPlayer.start();
        } catch (Throwable t) {
            t.printStackTrace();
            LogUtil.debugLog("PlaySoundImpl", "播放器设置声音失败：" + t.getMessage());
        }
    }

    public void playVoiceUrl(String url) {
        LogUtil.d("PlaySoundImpl", "");
        // A null or empty URL leaves any sound that is playing untouched.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // Releases the current player and uses a fresh one. Failures are logged and not
            // rethrown.
            stopPlayVoice();
            mediaPlayer = newUrlPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Throwable t) {
            t.printStackTrace();
            LogUtil.debugLog("PlaySoundImpl", "播放器设置声音失败：" + t.getMessage());
        }
    }

    public void stopPlayVoice() {
        if (mediaPlayer != null) {
            // Any exception from the player is logged and not thrown, so callers can invoke this
            // before every replacement.
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            } catch (Throwable e) {
                LogUtil.errorLog("PlaySoundImpl", "播放器设置声音失败：", e);
            }
        }
    }
}
