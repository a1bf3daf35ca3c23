/*
 * Plays audio through one Android MediaPlayer in three modes: a local file or URL copied in full
 * into a cache file, a URI handed straight to the player, or an HTTP download streamed
 * progressively into the same cache file. In stream mode a pool thread downloads and posts message
 * codes to MyHandler, which prepares the player on the partial cache file once enough data has
 * arrived and prepares it again after errors or early completions as more data lands. The
 * MediaPlayer callbacks and the handler share the flags prepared, paused, hasError, cacheReady,
 * cacheComplete and fallbackDone, plus the saved position. The streamSession counter lets a newer
 * play call make an older download thread stop or be ignored. After release the player is null,
 * and most entry points and the handler then return early.
 */
package com.videogo.audioplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.videogo.common.HikHandler;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Registers itself as the MediaPlayer's error, completion, buffering and prepared listener, so
 * those callbacks run here and drive each mode's recovery logic.
 */
public class AudioHTTPPlayer implements
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnPreparedListener {
    private static final String TAG = "AudioHTTPPlayer";

    /**
     * Message codes from the download thread to MyHandler: UPDATE reschedules itself each second,
     * READY triggers the first prepare, UPDATE_A_PACKET retries after an error, END marks a full
     * download, and ERROR reports failure.
     */
    private final static int CACHE_AUDIO_UPDATE = 0;
    private final static int CACHE_AUDIO_READY = 1;
    private final static int CACHE_AUDIO_UPDATE_A_PACKET = 2;
    private final static int CACHE_AUDIO_END = 3;
    private final static int CACHE_AUDIO_ERROR = 4;

    /**
     * playType picks the branch taken in restart, onCompletion and onError.
     */
    private final static int FILE_TYPE     = 0;
    private final static int URI_TYPE      = 1;
    private final static int STREAM_TYPE   = 2;

    private Context context = null;
    private MediaPlayer mediaPlayer;
    private OnAudioPlayListener listener = null;
    /**
     * Set true only in onPrepared, and cleared by prepareUri, playFile, stop and release; restart
     * reads it to choose between reloading the source and seeking.
     */
    private boolean prepared = false;
    private String musicUrl = null;
    private Object userData = null;
    private int playType    = STREAM_TYPE;

    private File cacheDir = null;
    /**
     * A single file shared by every mode: each new play overwrites it, and stop and release delete
     * it.
     */
    private String cacheFilePath = null;
    /**
     * cacheReady means a first prepare on partial data was requested. hasError means the player
     * failed or ran out of data and must be prepared again. cacheComplete means the download
     * finished. fallbackDone allows exactly one retry after that.
     */
    private boolean cacheReady    = false;
    private boolean hasError      = false;
    private boolean cacheComplete = false;
    private boolean paused        = false;
    private boolean fallbackDone  = false;
    /**
     * Widens the gap between retry messages: step = (errorCount + 1) * 51200 bytes, so after two
     * errors a retry is offered every 153600 bytes.
     */
    private int errorCount     = 0;
    /**
     * Playback position in milliseconds. pause and the one-second UPDATE message save it, and
     * onPrepared seeks to it, so a re-prepare resumes near where playback stopped.
     */
    private int position       = 0;
    private long totalLength   = 0;
    private long cachedBytes   = 0;
    /**
     * Each play call increments it; a download thread compares the value it captured and stops
     * writing or messaging once a newer call has changed it.
     */
    private volatile int streamSession = 0;

    private Handler handler = null;

    public AudioHTTPPlayer(Context context, OnAudioPlayListener listener) {

        this.context = context;
        handler = new MyHandler(context);

        // playStream 缓存路径
        cacheDir = new File(LocalInfo.getFilePath(), "audio");
        if (!cacheDir.exists()) cacheDir.mkdirs();
        cacheFilePath = cacheDir.getAbsolutePath() + "/musicFile";
        // Clears any cache file left from an earlier instance.
        deleteCacheFile(cacheFilePath);

        this.listener = listener;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);
    }

    /**
     * 播放文件
     * @param localFilePath 文件的完整路径
     */
    public void playFile(final String localFilePath, Object userData) {
        if (mediaPlayer == null) return;

        musicUrl = localFilePath;
        this.userData = userData;
        playType = FILE_TYPE;

        paused = false;
        position = 0;
        prepared = false;
        // Bumping the session makes any running stream thread leave its loop, so it stops
        // appending to the shared cache file.
        streamSession++;
        handler.removeCallbacksAndMessages(null);
        // Returns the player to the idle state so a new data source can be set.
        mediaPlayer.reset();
        Runnable runnable = new Runnable(){
            @Override
            public void run() {
                if (mediaPlayer == null) return;
                try {
                    setDataSource(musicUrl);
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    LogUtil.debugLog(TAG, e.getMessage() != null ? e.getMessage() : "");
                    handler.sendEmptyMessage(CACHE_AUDIO_ERROR);
                }
            }
        };
        // Runs on a pool thread because setDataSource reads the whole source synchronously before
        // preparing.
        ThreadManager.getLongPool().execute(runnable);
    }

    /**
     * Copies the whole source into the cache file in 128-byte chunks, then points the player at
     * that copy; a path without a URI scheme is opened as a local file. If pause sets paused
     * mid-copy, the loop stops and the player gets a partial file. Exceptions propagate to the
     * runnable, which posts CACHE_AUDIO_ERROR.
     */
    private void setDataSource(String localFilePath) throws Exception {

        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            URL url = Uri.parse(localFilePath).getScheme() == null
                    ? new File(localFilePath).toURI().toURL() : new URL(localFilePath);
            inputStream = url.openConnection().getInputStream();   // 获取流
            if(inputStream == null) throw new RuntimeException("stream is null");

            File f = new File(cacheFilePath);
            // Either branch leaves no old content, because FileOutputStream creates the file anew
            // when it is missing.
            if(!f.exists()){
                f.createNewFile();
            } else {
                f.delete();
            }
            outputStream = new FileOutputStream(f);

            byte[] buffer = new byte[128];
            int readBytes;
            while((readBytes = inputStream.read(buffer))>0){
                outputStream.write(buffer, 0, readBytes);
                if (paused) break;
            }
            mediaPlayer.setDataSource(cacheFilePath);
        }finally{
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 播放网络音频
     * @param playUrl http 的URL
     */
    public void playUrl(final String playUrl, Object userData) {
        // The player streams the URL itself; no cache file or download thread is involved, and
        // prepareUri clears prepared.
        LogUtil.debugLog(TAG, "setDataSource:"+playUrl);
        musicUrl = playUrl;
        this.userData = userData;
        playType = URI_TYPE;
        paused = false;
        position = 0;
        streamSession++;
        handler.removeCallbacksAndMessages(null);

        prepareUri(playUrl);
    }

    /**
     * 播放网络音频
     * @param playUrl http 的URL
     */
    public void playStream(final String playUrl, Object userData) {
        musicUrl = playUrl;
        this.userData = userData;
        playType = STREAM_TYPE;

        // Clears flags and pending messages before the new session number is taken, so stale
        // messages cannot act on the fresh state.
        resetPlayState();
        final int session = ++streamSession;

        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                FileOutputStream fos = null;
                InputStream is = null;
                try {
                    URL url = new URL(musicUrl);
                    conn = (HttpURLConnection) url.openConnection();

                    /** 设置缓存相关 **/
                    File cacheFile = new File(cacheFilePath);
                    if (!cacheFile.exists()) {
                        cacheFile.getParentFile().mkdirs();
                        cacheFile.createNewFile();
                    } else {
                        // The old file is removed, so cachedBytes reads 0 and the Range header
                        // asks for the body from byte 0. The stream is opened in append mode.
                        cacheFile.delete();
                    }

                    cachedBytes = cacheFile.length();
                    fos = new FileOutputStream(cacheFile, true);

                    conn.setRequestProperty("User-Agent", "NetFox");
                    conn.setRequestProperty("RANGE", "bytes=" + cachedBytes + "-");

                    is = conn.getInputStream();
                    // A newer play call may have arrived while connecting; this thread then quits
                    // without touching shared state.
                    if (session != streamSession) return;
                    // getContentLength returns -1 when the server sends no length, which the check
                    // below handles.
                    totalLength = conn.getContentLength();

                    /** 开始请求 **/
                    int readBytes = -1;
                    // The threshold is 204800 bytes and reads use a 4096-byte buffer.
                    int minSize = 1024 * 200;
                    long curCachedBytes = 0L;
                    byte[] buff = new byte[minSize/50];
                    // With an unknown length the thread ends and reports an error to the listener.
                    if (totalLength == -1) {  // 没有内容或内容长度未知
                        handler.sendEmptyMessage(CACHE_AUDIO_ERROR);
                        return;
                    }
                    // cachedBytes is 0 at this point, so totalLength stays equal to the content
                    // length.
                    totalLength += cachedBytes;
                    // Starts the one-second progress loop in MyHandler.
                    handler.sendEmptyMessage(CACHE_AUDIO_UPDATE);
                    // The loop ends on pause, on a newer session, or at end of stream.
                    while (!paused && session == streamSession && (readBytes = is.read(buff)) != -1) {
                        if (session != streamSession) break;
                        try {
                            fos.write(buff, 0, readBytes);
                            cachedBytes += readBytes;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Before the first prepare, READY is sent after more than 204800 new
                        // bytes. After that, UPDATE_A_PACKET is sent every step bytes, giving the
                        // handler a chance to re-prepare.
                        if (!cacheReady) {
                            if (cachedBytes - curCachedBytes > minSize) {   // CACHE_AUDIO_READY
                                curCachedBytes = cachedBytes;
                                handler.sendEmptyMessage(CACHE_AUDIO_READY);
                            }
                        } else {
                            // With errorCount 0 the step is 51200 bytes; with errorCount 1 it is
                            // 102400.
                            int step = (errorCount + 1) * (minSize / 4);      // CACHE_AUDIO_UPDATE_A_PACKET
                            if (cachedBytes - curCachedBytes > step) {
                                curCachedBytes = cachedBytes;
                                handler.sendEmptyMessage(CACHE_AUDIO_UPDATE_A_PACKET);
                            }
                        }
                    }
                    // END is sent only for a complete, unpaused, current download. After a pause,
                    // cacheComplete stays false, so restart downloads everything again.
                    if (!paused && session == streamSession && cachedBytes >= totalLength)
                        handler.sendEmptyMessage(CACHE_AUDIO_END);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures from a superseded session are dropped silently.
                    if (session == streamSession) handler.sendEmptyMessage(CACHE_AUDIO_ERROR);
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }

    /**
     * 开始播放
     */
    public void start() {
        // Resumes only when not already playing; it does not check prepared.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            LogUtil.debugLog(TAG, "start");
            paused = false;
            mediaPlayer.start();
        }
    }

    /**
     * 重新开始播放
     * 由暂停进入播放状态
     */
    public void restart() {
        // Resumes after pause. If the player is not prepared, the source is loaded again from
        // position 0. If it is prepared, it seeks to the saved position. A stream with an
        // unfinished download starts a full new download instead.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {

            paused = false;
            switch (playType) {
                case URI_TYPE:
                    if (!prepared) {
                        playUrl(musicUrl, userData);
                    } else {
                        mediaPlayer.seekTo(position);
                        mediaPlayer.start();
                    }
                    break;
                case FILE_TYPE:
                    if (!prepared) {
                        playFile(musicUrl, userData);
                    } else {
                        mediaPlayer.seekTo(position);
                        mediaPlayer.start();
                    }
                    break;
                case STREAM_TYPE:
                    if (!cacheComplete) {
                        playStream(musicUrl, userData);
                    } else {
                        LogUtil.debugLog(TAG, "restart isError:" + hasError);
                        if (hasError) {
                            // A complete cache after an error is prepared again; onPrepared then
                            // seeks to the saved position.
                            prepareUri(cacheFilePath);
                            hasError = false;
                        } else {
                            mediaPlayer.seekTo(position);
                            mediaPlayer.start();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // Saves the position before pausing. paused also ends the stream download loop and makes
        // MyHandler ignore messages.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            LogUtil.debugLog(TAG, "pause");
            paused = true;
            position = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
    }

    /**
     * 停止
     */
    public void stop() {
        LogUtil.debugLog(TAG, "stop");
        prepared = false;
        paused = true;

        // Pending handler messages are dropped before the cache file is deleted.
        handler.removeCallbacksAndMessages(null);
        deleteCacheFile(cacheFilePath);

        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * After this the player is null, so the public methods, the handler and late onPrepared calls
     * return early.
     */
    public void release(){
        LogUtil.debugLog(TAG, "release");
        prepared = false;
        paused = true;

        handler.removeCallbacksAndMessages(null);
        deleteCacheFile(cacheFilePath);     // 删除缓存文件

        if (mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent) {
        LogUtil.debugLog(TAG, "onBufferingUpdate percent:"+percent);
        if (listener != null) listener.onBufferingUpdate(percent, userData);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        LogUtil.debugLog(TAG, "onCompletion");

        // In file and URL mode a completion goes straight to the listener.
        switch (playType) {
            case FILE_TYPE:
            case URI_TYPE:
                paused = true;
                if (listener != null) listener.onCompletion(userData);
                break;
            case STREAM_TYPE:
                // onError already set hasError for this failure, because returning false there
                // leads the player to call onCompletion too.
                if (hasError) {    // 已经处理过error
                    return;
                }
                // A completion on a still-growing file means the player ran out of data. hasError
                // makes the next UPDATE_A_PACKET or END re-prepare from the last saved position.
                if (!cacheComplete || !fallbackDone) {
                    // The first completion after the download finishes is not reported. It sends
                    // UPDATE_A_PACKET at once to re-prepare the full file from the saved position.
                    // Only a completion with both cacheComplete and fallbackDone set reaches the
                    // listener.
                    if (cacheComplete) {     // onCompletion之前没有出现onError，播放失败的情况
                        hasError = true;
                        fallbackDone = true;
                        errorCount += 1;
                        handler.sendEmptyMessage(CACHE_AUDIO_UPDATE_A_PACKET);
                    } else {
                        hasError = true;
                        errorCount += 1;
                    }
                } else {
                    LogUtil.debugLog(TAG, "onCompletion callback");

                    position = 0;
                    paused = true;
                    if (listener != null) listener.onCompletion(userData);
                }
                break;
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        LogUtil.debugLog(TAG, "onError what:"+what+", extra:"+extra);

        // This switch only logs the error kind.
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                LogUtil.debugLog(TAG, "onError MEDIA_ERROR_UNKNOWN");
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                LogUtil.debugLog(TAG, "onError MEDIA_ERROR_SERVER_DIED");
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                LogUtil.debugLog(TAG, "onError MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                break;
        }

        switch (playType) {
            case FILE_TYPE:
            case URI_TYPE:
                paused = true;
                if (listener != null) listener.onError(what, userData);
                break;
            case STREAM_TYPE:
                hasError = true;
                errorCount += 1;
                // While the download runs, the error only sets hasError for the next retry
                // message. Once it has finished, one immediate retry is made, and a later error
                // goes to the listener unless it is MEDIA_ERROR_UNKNOWN.
                if (!cacheComplete || !fallbackDone) {
                    if (cacheComplete) {    // onComplete 后出现回调onError，播放失败的情况
                        fallbackDone = true;
                        handler.sendEmptyMessage(CACHE_AUDIO_UPDATE_A_PACKET);
                    }
                } else {
                    LogUtil.debugLog(TAG, "onError callback");
                    position = 0;
                    paused = true;
                    if (listener != null) {
                        if(what!=MediaPlayer.MEDIA_ERROR_UNKNOWN) listener.onError(what,userData);
                    }
                }
                break;
        }
        // In file and URL mode the error is marked handled, so no completion follows. In stream
        // mode returning false makes MediaPlayer also call onCompletion; hasError is already set
        // here, so onCompletion returns early and the error is not handled twice.
        return playType != STREAM_TYPE;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Preparation is asynchronous, so this can arrive after release has nulled the player.
        if(this.mediaPlayer==null) return;
        LogUtil.debugLog(TAG, "onPrepared curPosition:"+position);
        prepared = true;
        // Seeks to 0 for a fresh play, or to the saved position on a retry.
        this.mediaPlayer.seekTo(position);
        this.mediaPlayer.start();
        if (listener != null) listener.onPrepared(userData);
    }

    public String getMusicURL() {
        return musicUrl;
    }

    /**
     * Callbacks come from MediaPlayer events and from MyHandler, each carrying the userData given
     * to the last play call.
     */
    public interface OnAudioPlayListener {
        /**
         * 准备播放
         * @param usrData  数据对象
         */
        void onPrepared(Object usrData);

        /**
         * 播放发生错误回调
         * @param errorCode 返回错误代码
         * @param usrData  数据对象
         */
        void onError(int errorCode, Object usrData);

        /**
         * 播放完成回调
         * @param usrData  数据对象
         */
        void onCompletion(Object usrData);

        void onBufferingUpdate(int percent, Object usrData);
    }

    /************************************** 播放器 **************************************/
    private class MyHandler extends HikHandler {

        public MyHandler(Context context) {
            super(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // While paused or released, messages are ignored, so the one-second UPDATE loop also
            // stops rescheduling.
            if (mediaPlayer == null || paused) return;

            switch (msg.what) {
                case CACHE_AUDIO_UPDATE:     // display
                    // For example, 102400 of 409600 bytes logs 25.00%.
                    String str = "已缓存: [" + String.format(Locale.getDefault(), "%.2f%%", (double) cachedBytes * 100.0 / totalLength * 1.0) + "]";

                    if (prepared && mediaPlayer.isPlaying()) {
                        position = mediaPlayer.getCurrentPosition();
                        int duration = mediaPlayer.getDuration();
                        // Avoids division by zero in the percentage below.
                        if (duration == 0) duration = 1;

                        // For example, 3725000 ms gives 01:02:05.
                        int hour = position / 1000 / 3600;
                        int minute = position / 1000 / 60 % 60;
                        int sec = position / 1000 % 60;
                        LogUtil.debugLog(TAG, "curPosition:"+position+", duration:"+duration);
                        str += String.format(Locale.getDefault(), " 播放: %02d:%02d:%02d [%.2f%%]", hour, minute, sec,
                                (double) position * 100.0 / duration * 1.0);
                    }
                    LogUtil.debugLog(TAG, str);
                    handler.sendEmptyMessageDelayed(CACHE_AUDIO_UPDATE, 1000);
                    break;
                case CACHE_AUDIO_READY:      // 音频第一次缓存完成
                    LogUtil.debugLog(TAG, "CACHE_AUDIO_READY");
                    cacheReady = true;
                    // Prepares on the partial file; the player reads the bytes written so far
                    // while the download keeps appending.
                    prepareUri(cacheFilePath);
                    // 开始播放
                    break;
                case CACHE_AUDIO_UPDATE_A_PACKET:
                    LogUtil.debugLog(TAG, "CACHE_AUDIO_UPDATE:" + hasError);
                    // With no error flagged, the packet message does nothing and the player keeps
                    // reading the growing file.
                    if (hasError) {    // 如果之前出现错误，重新设置
                        prepareUri(cacheFilePath);
                        hasError = false;
                    }
                    break;
                case CACHE_AUDIO_END:        // 音频缓存完成
                    LogUtil.debugLog(TAG, "CACHE_AUDIO_END:" + hasError);
                    cacheComplete = true;
                    // A file of at most 204800 bytes never sends READY, so END makes the first
                    // prepare here.
                    if (hasError || !cacheReady) {    // 如果之前出现错误，重新设置
                        cacheReady = true;
                        prepareUri(cacheFilePath);
                        hasError = false;
                    }
                    break;
                case CACHE_AUDIO_ERROR:      // 网络连接有问题
                    LogUtil.debugLog(TAG, "CACHE_AUDIO_ERROR");
                    // Later handler messages are then ignored, and a live download loop stops.
                    paused = true;
                    if (listener != null) {
                        listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, userData);
                    }
                    break;
            }
        }
    }

    /**
     * Resets the player, sets the source and prepares asynchronously; onPrepared then seeks and
     * starts. A failure is reported to the listener with error code 1.
     */
    private void prepareUri(String source){
        if (mediaPlayer == null) return;
        prepared = false;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, Uri.parse(source));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtil.debugLog(TAG, e.getMessage() != null ? e.getMessage() : "");
            paused = true;
            if (listener != null) listener.onError(1, userData);
        }
    }

    /**
     * 删除缓存的文件
     * @param filePath  文件的路径
     */
    private void deleteCacheFile(String filePath) {
        // An empty path is ignored.
        if (TextUtils.isEmpty(filePath))    return;
        File file = new File(filePath);
        if (file.exists()) file.delete();
    }

    /**
     * Leaves prepared and streamSession unchanged; playStream increments the session right after
     * this call.
     */
    private void resetPlayState(){
        LogUtil.debugLog(TAG, "initPlayState");
        handler.removeCallbacksAndMessages(null);

        // 缓存初始化
        cacheComplete = false;
        paused = false;
        cacheReady = false;
        hasError = false;
        fallbackDone = false;
        errorCount = 0;
        position = 0;
        totalLength = 0;
        cachedBytes = 0;
    }
}
