/*
 * Stand-in for the native player of the stream SDK (com.ez.player; native-only, not served).
 * It plays a simulated camera: once started it connects on a background thread the way the
 * stream's InitParam allows (asking for a play token first when only the private stream server
 * is left), reports prepared / start playing / video size through the info listener, and then
 * produces one SimFrames frame every 100 ms: live frames carry the current time, record
 * playback (device or cloud, a time range or VideoStreamInfo segments) runs from the start
 * time at the playback rate and completes at the end, a shared stream URL plays live, and a
 * file plays the frames it holds.
 * The current frame can be captured (a solid-colour JPEG with the camera and time) and the
 * stream recorded to a file that the album's converter and the local player read. Invalid
 * calls answer with the stream client's error codes; errors of a start go to the error
 * listener.
 */
package com.ez.player;

import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ez.stream.DownloadCloudParam;
import com.ez.stream.EZStreamClientManager;
import com.ez.stream.InitParam;
import com.ez.stream.SimFrames;
import com.ez.stream.VideoStreamInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class EZMediaPlayer {

    public enum MediaError {
        MEDIA_ERROR_UNKNOWN,
        MEDIA_ERROR_NO_SURFACE,
        MEDIA_ERROR_OUTOF_MEMORY,
        MEDIA_ERROR_TIMEOUT,
        MEDIA_ERROR_INVALID_TOKEN,
        MEDIA_ERROR_SECRET_KEY
    }

    public enum MediaInfo {
        MEDIA_INFO_PLAY_PREPARED,
        MEDIA_INFO_START_PLAYING,
        MEDIA_INFO_VIDEO_SIZE_CHANGED,
        MEDIA_INFO_NEED_TOKENS,
        MEDIA_INFO_CLOUD_IFRAME_CHANGE,
        MEDIA_INFO_SWITCH_TO_DIRECT_INNER,
        MEDIA_INFO_SWITCH_TO_DIRECT_OUTER,
        MEDIA_INFO_SWITCH_TO_P2P,
        MEDIA_INFO_SWITCH_TO_PRIVATE_STREAM,
        MEDIA_INFO_SWITCH_TO_DIRECT_REVERSE
    }

    public interface OnErrorListener {
        boolean onError(EZMediaPlayer player, MediaError error, int errorCode);
    }

    public interface OnInfoListener {
        boolean onInfo(EZMediaPlayer player, MediaInfo info, int extra);
    }

    public interface OnCompletionListener {
        void onCompletion(EZMediaPlayer player);
    }

    public interface OnDelayListener {
        void onDelay(EZMediaPlayer player, float delaySeconds);
    }

    public interface OnStreamDataListener {
        void onDataCallBack(int dataType, byte[] data, int length);
    }

    public interface OnEZAdditionalInfoListener {
        void onAdditionalInfo(int dataType, int param1, int param2, byte[] infoData);
    }

    public interface OnDisplayListener {
        void onDisplay(byte[] data, int dataLen, int width, int height);
    }

    /** OSD time of the displayed frame; month is 1-based. */
    public static class EZOSDTime {
        public int year;
        public int month;
        public int day;
        public int hour;
        public int min;
        public int sec;
    }

    private static final int CONNECT_DELAY_MS = 30;
    private static final int DEFAULT_TIMEOUT_MS = 15000;
    private static final int MAX_RATE = 32;

    private final EZStreamClientManager manager;
    private final InitParam initParam;
    private final DownloadCloudParam cloudParam;
    private final String filePath;
    private final String streamUrl;

    private volatile OnErrorListener errorListener;
    private volatile OnInfoListener infoListener;
    private volatile OnCompletionListener completionListener;
    private volatile OnDelayListener delayListener;
    private volatile OnStreamDataListener streamDataListener;
    private volatile OnEZAdditionalInfoListener additionalInfoListener;

    private volatile Object display;
    private final Object[] assistantDisplays = new Object[4];
    private volatile boolean hard;
    private String secretKey;
    private int subWindow;
    private int intelData;

    private volatile Thread worker;
    private volatile boolean stopRequested;
    private volatile boolean released;
    private volatile boolean playing;
    private volatile boolean paused;
    private volatile boolean soundOn;
    private volatile int clientType = -1;
    private volatile int rate = 1;
    private volatile long connectCost;
    private final List<String> attempts = Collections.synchronizedList(new ArrayList<String>());

    /** Record playback: segments of [begin, end) times; file playback: the file's frames. */
    private final List<long[]> segments = new ArrayList<>();
    private int segmentIndex;
    private SimFrames.StreamFile file;
    private int fileIndex;
    private volatile long seekTo = -1;
    private long playedMs;

    private volatile long frameTime = -1;
    private volatile int frameColor;
    private volatile long streamFlow;
    private volatile int width;
    private volatile int height;
    private final Object recordLock = new Object();
    private volatile FileOutputStream recording;

    public EZMediaPlayer(EZStreamClientManager manager, InitParam param) {
        this.manager = manager;
        this.initParam = param;
        this.cloudParam = null;
        this.filePath = null;
        this.streamUrl = null;
        if (param != null && param.iPlaybackSpeed > 1) {
            rate = Math.min(param.iPlaybackSpeed, MAX_RATE);
        }
    }

    public EZMediaPlayer(EZStreamClientManager manager, DownloadCloudParam param) {
        this.manager = manager;
        this.initParam = null;
        this.cloudParam = param;
        this.filePath = null;
        this.streamUrl = null;
    }

    /** Live play of the stream at url (a shared camera's address). */
    public EZMediaPlayer(EZStreamClientManager manager, String url, boolean isStreamUrl) {
        this.manager = manager;
        this.initParam = null;
        this.cloudParam = null;
        this.filePath = isStreamUrl ? null : url;
        this.streamUrl = isStreamUrl ? url : null;
    }

    protected EZMediaPlayer(EZStreamClientManager manager, String filePath) {
        this.manager = manager;
        this.initParam = null;
        this.cloudParam = null;
        this.filePath = filePath;
        this.streamUrl = null;
    }

    // ---- listeners and display ----

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setDelayListener(OnDelayListener listener) {
        delayListener = listener;
    }

    public void setOnStreamDataListener(OnStreamDataListener listener) {
        streamDataListener = listener;
    }

    public void setOnEZInfoListener(OnEZAdditionalInfoListener listener) {
        additionalInfoListener = listener;
    }

    public void setDisplay(SurfaceHolder holder) {
        // Only the holder is kept, for the hard-decoding checks in switchToHard and play; no frame
        // is ever drawn to it in this stub, whereas the SDK's player renders the decoded video
        // onto the surface it is given.
        display = holder;
    }

    public void setDisplayEx(SurfaceTexture texture) {
        display = texture;
    }

    public void setAssistantDisplay(SurfaceHolder holder, int index) {
        setAssistant(holder, index);
    }

    public void setAssistantDisplayEx(SurfaceTexture texture, int index) {
        setAssistant(texture, index);
    }

    private void setAssistant(Object surface, int index) {
        if (index >= 0 && index < assistantDisplays.length) {
            assistantDisplays[index] = surface;
        }
    }

    public void setSecretKey(String key) {
        secretKey = key;
    }

    public void setHard(boolean enabled) {
        hard = enabled;
    }

    public boolean isHard() {
        return hard;
    }

    /** Hard decoding needs a display to render to. */
    public boolean switchToHard(boolean enabled) {
        if (enabled && display == null) {
            return false;
        }
        hard = enabled;
        return true;
    }

    // ---- start and stop ----

    public synchronized void start() {
        if (worker != null || released) {
            return;
        }
        stopRequested = false;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                play();
            }
        }, "EZMediaPlayer-" + label());
        worker = thread;
        thread.start();
    }

    /** Plays the record segments in order. */
    public int startPlayback(List<VideoStreamInfo> streamInfos) {
        synchronized (this) {
            if (worker != null || released) {
                return EZStreamClientManager.ERROR_STATE;
            }
            segments.clear();
            int result = addSegments(streamInfos);
            if (result != 0) {
                return result;
            }
            segmentIndex = 0;
        }
        start();
        return 0;
    }

    public int stop() {
        Thread thread;
        synchronized (this) {
            thread = worker;
            worker = null;
            stopRequested = true;
        }
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join(2000);
            } catch (InterruptedException ignored) {
            }
        }
        stopRecordingEx();
        endPlaying();
        return thread == null ? EZStreamClientManager.ERROR_STATE : 0;
    }

    private synchronized void endPlaying() {
        if (playing && clientType == EZStreamClientManager.CLIENT_TYPE_P2P && initParam != null) {
            manager.usePreconnect(initParam.szDevSerial, false);
        }
        playing = false;
        paused = false;
        soundOn = false;
    }

    public void release() {
        stop();
        released = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPlaybackPaused() {
        return playing && paused;
    }

    // ---- the stream ----

    private String label() {
        if (initParam != null) {
            return initParam.szDevSerial + "/" + initParam.iChannelNumber;
        }
        if (cloudParam != null) {
            return cloudParam.szCamera + "/" + cloudParam.iChannelNumber;
        }
        return streamUrl != null ? streamUrl : filePath;
    }

    private boolean isRecordSource() {
        if (cloudParam != null) {
            return true;
        }
        return initParam != null && (!segments.isEmpty() || initParam.iStreamSource == 2
                || initParam.iStreamSource == 3 || initParam.iStreamSource == 8 || initParam.iStreamSource == 9);
    }

    private boolean isLive() {
        return streamUrl != null || (initParam != null && !isRecordSource());
    }

    private int addSegments(List<VideoStreamInfo> streamInfos) {
        if (streamInfos == null || streamInfos.isEmpty()) {
            return EZStreamClientManager.ERROR_PARAM;
        }
        List<long[]> added = new ArrayList<>();
        for (VideoStreamInfo info : streamInfos) {
            long begin = SimFrames.parseTime(info.beginTime);
            long end = SimFrames.parseTime(info.endTime);
            if (begin < 0 || end <= begin) {
                return EZStreamClientManager.ERROR_PARAM;
            }
            added.add(new long[]{begin, end});
        }
        segments.addAll(added);
        return 0;
    }

    private void fireError(MediaError error, int code) {
        OnErrorListener listener = errorListener;
        if (listener != null && !stopRequested) {
            listener.onError(this, error, code);
        }
    }

    private void fireInfo(MediaInfo info, int extra) {
        OnInfoListener listener = infoListener;
        if (listener != null && !stopRequested) {
            listener.onInfo(this, info, extra);
        }
    }

    private boolean sleepUnlessStopped(long ms) {
        long until = System.currentTimeMillis() + ms;
        while (!stopRequested) {
            long left = until - System.currentTimeMillis();
            if (left <= 0) {
                return true;
            }
            try {
                Thread.sleep(Math.min(left, 20));
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Checks the source and sets what the stream plays; 0 or an error code. */
    private synchronized int prepare() {
        if (manager == null || manager.isReleased()) {
            return EZStreamClientManager.ERROR_STATE;
        }
        width = SimFrames.MAIN_WIDTH;
        height = SimFrames.MAIN_HEIGHT;
        if (filePath != null) {
            file = SimFrames.read(filePath);
            if (file == null || file.count() == 0) {
                return EZStreamClientManager.ERROR_PARAM;
            }
            width = file.width;
            height = file.height;
            fileIndex = 0;
            return 0;
        }
        if (streamUrl != null) {
            if (!streamUrl.contains("://")) {
                return EZStreamClientManager.ERROR_PARAM;
            }
            frameColor = SimFrames.colorOf(streamUrl, 0);
            return 0;
        }
        if (cloudParam != null) {
            if (TextUtils.isEmpty(cloudParam.szCamera)) {
                return EZStreamClientManager.ERROR_PARAM;
            }
            frameColor = SimFrames.colorOf(cloudParam.szCamera, cloudParam.iChannelNumber);
            if (segments.isEmpty()) {
                long begin = SimFrames.parseTime(cloudParam.szBeginTime);
                long end = SimFrames.parseTime(cloudParam.szEndTime);
                if (begin < 0 || end <= begin) {
                    return EZStreamClientManager.ERROR_PARAM;
                }
                segments.add(new long[]{begin, end});
            }
            return 0;
        }
        if (initParam == null) {
            return EZStreamClientManager.ERROR_PARAM;
        }
        if (initParam.iNetSDKUserId < 0 && TextUtils.isEmpty(initParam.szDevSerial)) {
            return EZStreamClientManager.ERROR_PARAM;
        }
        frameColor = SimFrames.colorOf(initParam.szDevSerial, initParam.iChannelNumber);
        if (initParam.iStreamType == 2) {
            width = SimFrames.SUB_WIDTH;
            height = SimFrames.SUB_HEIGHT;
        }
        if (isRecordSource() && segments.isEmpty()) {
            long begin = SimFrames.parseTime(initParam.szStartTime);
            long end = SimFrames.parseTime(initParam.szStopTime);
            if (begin < 0 || end <= begin) {
                return EZStreamClientManager.ERROR_PARAM;
            }
            segments.add(new long[]{begin, end});
        }
        return 0;
    }

    private void play() {
        long startedAt = System.currentTimeMillis();
        int error = prepare();
        if (error != 0) {
            fireError(MediaError.MEDIA_ERROR_UNKNOWN, error);
            return;
        }
        if (hard && display == null) {
            fireError(MediaError.MEDIA_ERROR_NO_SURFACE, EZStreamClientManager.ERROR_STATE);
            return;
        }
        if (!connect()) {
            return;
        }
        connectCost = System.currentTimeMillis() - startedAt;
        synchronized (this) {
            if (stopRequested) {
                return;
            }
            playing = true;
            if (clientType == EZStreamClientManager.CLIENT_TYPE_P2P && initParam != null) {
                manager.usePreconnect(initParam.szDevSerial, true);
            }
        }
        byte[] header = SimFrames.header(width, height);
        deliverData(1, header);
        fireInfo(MediaInfo.MEDIA_INFO_PLAY_PREPARED, 0);
        if (!nextFrame()) {
            finish();
            return;
        }
        fireInfo(MediaInfo.MEDIA_INFO_START_PLAYING, 0);
        fireInfo(MediaInfo.MEDIA_INFO_VIDEO_SIZE_CHANGED, 0);
        int shown = 0;
        while (!stopRequested) {
            if (!sleepUnlessStopped(SimFrames.FRAME_MS)) {
                return;
            }
            if (paused) {
                continue;
            }
            if (!nextFrame()) {
                finish();
                return;
            }
            if (++shown % 10 == 0) {
                OnDelayListener listener = delayListener;
                if (listener != null && !stopRequested) {
                    listener.onDelay(this, Math.max(0, System.currentTimeMillis() - frameTime) / 1000f);
                }
            }
        }
    }

    /**
     * Opens the link. A stream through the private stream server needs a play token: without
     * one the player asks for tokens and waits for them until the connect timeout.
     */
    private boolean connect() {
        if (filePath != null) {
            clientType = -1;
            return true;
        }
        if (streamUrl != null || cloudParam != null || initParam.iStreamSource == 3) {
            clientType = EZStreamClientManager.CLIENT_TYPE_PRIVATE_STREAM;
            return sleepUnlessStopped(CONNECT_DELAY_MS);
        }
        if (initParam.iNetSDKUserId >= 0) {
            clientType = EZStreamClientManager.CLIENT_TYPE_DIRECT_INNER;
            attempts.add("{\"clientType\":" + clientType + ",\"result\":0}");
            return sleepUnlessStopped(CONNECT_DELAY_MS);
        }
        clientType = manager.chooseClientType(initParam);
        int timeout = manager.connectTimeout(clientType, initParam.iStreamTimeOut);
        if (timeout <= 0) {
            timeout = DEFAULT_TIMEOUT_MS;
        }
        if (clientType == EZStreamClientManager.CLIENT_TYPE_PRIVATE_STREAM && isLive()) {
            String token = manager.takeToken();
            if (token == null) {
                fireInfo(MediaInfo.MEDIA_INFO_NEED_TOKENS, 0);
                long until = System.currentTimeMillis() + timeout;
                while (token == null && !stopRequested && System.currentTimeMillis() < until) {
                    sleepUnlessStopped(50);
                    token = manager.takeToken();
                }
                if (token == null) {
                    attempts.add("{\"clientType\":" + clientType + ",\"result\":" + EZStreamClientManager.ERROR_NO_TOKEN + "}");
                    fireError(MediaError.MEDIA_ERROR_UNKNOWN, EZStreamClientManager.ERROR_NO_TOKEN);
                    return false;
                }
            }
        }
        attempts.add("{\"clientType\":" + clientType + ",\"result\":0}");
        return sleepUnlessStopped(CONNECT_DELAY_MS);
    }

    /** Moves to the next frame and shows it; false at the end of the records or the file. */
    private boolean nextFrame() {
        byte[] frame = advance();
        if (frame == null) {
            return false;
        }
        deliverData(2, frame);
        onFrameDisplayed();
        return true;
    }

    private synchronized byte[] advance() {
        long time;
        if (file != null) {
            long target = seekTo;
            if (target >= 0) {
                seekTo = -1;
                fileIndex = (int) Math.min(file.count() - 1, target / SimFrames.FRAME_MS);
            }
            if (fileIndex >= file.count()) {
                return null;
            }
            time = file.times[fileIndex];
            frameColor = file.colors[fileIndex];
            fileIndex++;
        } else if (!segments.isEmpty()) {
            long target = seekTo;
            if (target >= 0) {
                seekTo = -1;
                time = target;
                for (int i = 0; i < segments.size(); i++) {
                    if (target < segments.get(i)[1]) {
                        segmentIndex = i;
                        time = Math.max(target, segments.get(i)[0]);
                        break;
                    }
                }
            } else if (frameTime < 0) {
                time = segments.get(segmentIndex)[0];
            } else {
                time = frameTime + (long) SimFrames.FRAME_MS * rate;
            }
            while (segmentIndex < segments.size() && time >= segments.get(segmentIndex)[1]) {
                segmentIndex++;
                if (segmentIndex < segments.size()) {
                    time = Math.max(time, segments.get(segmentIndex)[0]);
                }
            }
            if (segmentIndex >= segments.size()) {
                return null;
            }
            playedMs += (long) SimFrames.FRAME_MS * rate;
        } else {
            time = System.currentTimeMillis();
        }
        frameTime = time;
        return SimFrames.frame(time, frameColor);
    }

    private void deliverData(int type, byte[] data) {
        streamFlow += data.length;
        synchronized (recordLock) {
            FileOutputStream out = recording;
            if (out != null) {
                try {
                    out.write(data);
                } catch (IOException e) {
                    stopRecordingEx();
                }
            }
        }
        OnStreamDataListener listener = streamDataListener;
        if (listener != null) {
            listener.onDataCallBack(type, data, data.length);
        }
    }

    /** Hook for each frame shown; the fisheye player feeds its views from it. */
    protected void onFrameDisplayed() {
    }

    private void finish() {
        synchronized (this) {
            if (stopRequested) {
                return;
            }
        }
        stopRecordingEx();
        endPlaying();
        OnCompletionListener listener = completionListener;
        if (listener != null) {
            listener.onCompletion(this);
        }
    }

    // ---- playback control ----

    public synchronized boolean setPlaybackRate(int newRate) {
        if (!isRecordSource() && file == null) {
            return false;
        }
        if (newRate < 0 || newRate > MAX_RATE) {
            return false;
        }
        rate = Math.max(1, newRate);
        return true;
    }

    public int pausePlayback() {
        if (!playing || paused || isLive()) {
            return EZStreamClientManager.ERROR_STATE;
        }
        paused = true;
        return 0;
    }

    public int resumePlayback() {
        if (!playing || !paused) {
            return EZStreamClientManager.ERROR_STATE;
        }
        paused = false;
        return 0;
    }

    public int pauseCloudPlayback() {
        return pausePlayback();
    }

    public int resumeCloudPlayback() {
        return resumePlayback();
    }

    /** Jumps within the record range to the given time. */
    public synchronized int seekCloudPlayback(String time) {
        if (segments.isEmpty() || !playing) {
            return EZStreamClientManager.ERROR_STATE;
        }
        long target = SimFrames.parseTime(time);
        if (target < segments.get(0)[0] || target >= segments.get(segments.size() - 1)[1]) {
            return EZStreamClientManager.ERROR_PARAM;
        }
        seekTo = target;
        return 0;
    }

    /** Plays these segments from the first one on. */
    public synchronized int seek(List<VideoStreamInfo> streamInfos) {
        if (!playing || segments.isEmpty()) {
            return EZStreamClientManager.ERROR_STATE;
        }
        List<long[]> old = new ArrayList<>(segments);
        segments.clear();
        int result = addSegments(streamInfos);
        if (result != 0) {
            segments.addAll(old);
            return result;
        }
        segmentIndex = 0;
        seekTo = segments.get(0)[0];
        return 0;
    }

    /** Adds segments after the ones being played. */
    public synchronized int continuePlayback(List<VideoStreamInfo> streamInfos) {
        if (segments.isEmpty() || worker == null) {
            return EZStreamClientManager.ERROR_STATE;
        }
        return addSegments(streamInfos);
    }

    /** Seconds played. */
    public synchronized int getPlayTime() {
        if (file != null) {
            return (int) ((long) fileIndex * SimFrames.FRAME_MS / 1000);
        }
        return (int) (playedMs / 1000);
    }

    /** Length of the file in seconds, or of the record range. */
    public synchronized long getFileTime() {
        if (file != null) {
            return file.durationMs() / 1000;
        }
        long total = 0;
        for (long[] segment : segments) {
            total += segment[1] - segment[0];
        }
        return total / 1000;
    }

    /** Percent of the file played. */
    public synchronized int getPlayProcess() {
        if (file == null || file.count() == 0) {
            return -1;
        }
        return fileIndex * 100 / file.count();
    }

    /** Moves a file's playback to this second. */
    public synchronized boolean setPlayProgress(int seconds) {
        if (file == null || seconds < 0 || (long) seconds * 1000 > file.durationMs()) {
            return false;
        }
        seekTo = (long) seconds * 1000;
        return true;
    }

    /** Frames of the record still to play. */
    public synchronized int getSourceBufferRemain() {
        if (file != null) {
            return file.count() - fileIndex;
        }
        if (segments.isEmpty() || frameTime < 0) {
            return 0;
        }
        long left = 0;
        for (int i = segmentIndex; i < segments.size(); i++) {
            long[] segment = segments.get(i);
            left += segment[1] - Math.max(segment[0], i == segmentIndex ? frameTime : segment[0]);
        }
        return (int) (Math.max(0, left) / SimFrames.FRAME_MS);
    }

    // ---- what is shown ----

    public EZOSDTime getOSDTime() {
        long time = frameTime;
        if (time < 0) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        EZOSDTime osd = new EZOSDTime();
        osd.year = calendar.get(Calendar.YEAR);
        osd.month = calendar.get(Calendar.MONTH) + 1;
        osd.day = calendar.get(Calendar.DAY_OF_MONTH);
        osd.hour = calendar.get(Calendar.HOUR_OF_DAY);
        osd.min = calendar.get(Calendar.MINUTE);
        osd.sec = calendar.get(Calendar.SECOND);
        return osd;
    }

    public int getVideoWidth() {
        return playing ? width : 0;
    }

    public int getVideoHeight() {
        return playing ? height : 0;
    }

    /** Writes the shown frame to path as a JPEG; 0 on success. */
    public int capture(String path) {
        long time = frameTime;
        if (!playing || time < 0) {
            return EZStreamClientManager.ERROR_STATE;
        }
        // The JPEG written here is a solid colour with the camera label and the frame time, not a
        // decoded picture as the SDK's capture of the shown image gives.
        return SimFrames.writeJpeg(path, label(), time, frameColor, width, height)
                ? 0 : EZStreamClientManager.ERROR_PARAM;
    }

    public void refreshPlay() {
    }

    /** A region of the picture to zoom into; all -1 shows the whole picture again. */
    public boolean setDisplayRegion(int regionIndex, Surface surface, long left, long top, long right, long bottom) {
        if (!playing) {
            return false;
        }
        if (left == -1 && top == -1 && right == -1 && bottom == -1) {
            return true;
        }
        return left >= 0 && top >= 0 && right > left && bottom > top && right <= width && bottom <= height;
    }

    public boolean setDisplayRegion(int regionIndex, Surface surface, int window, int left, int top, int right, int bottom) {
        return setDisplayRegion(regionIndex, surface, (long) left, (long) top, (long) right, (long) bottom);
    }

    public int setSubWindow(int window) {
        if (!playing) {
            return EZStreamClientManager.ERROR_STATE;
        }
        subWindow = window;
        return 0;
    }

    public int setIntelData(int show) {
        if (!playing) {
            return EZStreamClientManager.ERROR_STATE;
        }
        intelData = show;
        return 0;
    }

    public int setEnableSuperEyeEffect(boolean enable, int type, boolean option) {
        return playing ? 0 : EZStreamClientManager.ERROR_STATE;
    }

    public int setHSParam(boolean enable, int factor, int delay) {
        return playing ? 0 : EZStreamClientManager.ERROR_STATE;
    }

    public boolean playSound() {
        if (!playing) {
            return false;
        }
        // Only a flag is set; no audio is decoded or played in this stub, unlike the SDK's player,
        // which plays the stream's sound once this is called.
        soundOn = true;
        return true;
    }

    public boolean stopSound() {
        if (!soundOn) {
            return false;
        }
        soundOn = false;
        return true;
    }

    // ---- recording ----

    /** Records the stream from now on to path: the stream header, then each frame. */
    public boolean startRecordingEx(String path) {
        synchronized (recordLock) {
            if (!playing || recording != null || path == null) {
                return false;
            }
            try {
                FileOutputStream out = new FileOutputStream(path);
                out.write(SimFrames.header(width, height));
                recording = out;
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    public boolean stopRecordingEx() {
        synchronized (recordLock) {
            FileOutputStream out = recording;
            if (out == null) {
                return false;
            }
            recording = null;
            try {
                out.close();
            } catch (IOException ignored) {
            }
            return true;
        }
    }

    public boolean isRecording() {
        return recording != null;
    }

    // ---- link and statistics ----

    /** How the stream connected (EZStreamClientManager.CLIENT_TYPE_*); -1 before that. */
    public int getClientType() {
        return clientType;
    }

    /** Bytes received so far. */
    public long getStreamFlow() {
        return streamFlow;
    }

    public String getRootStatistics() {
        if (clientType == -1 && attempts.isEmpty()) {
            return null;
        }
        return "{\"device\":\"" + label() + "\",\"clientType\":" + clientType + ",\"connectCost\":" + connectCost
                + ",\"streamFlow\":" + streamFlow + ",\"playing\":" + (playing ? 1 : 0) + "}";
    }

    public String[] getSubStatistics() {
        synchronized (attempts) {
            return attempts.toArray(new String[0]);
        }
    }
}
