/*
 * Plays a video from a Uri or an asset file descriptor with a MediaPlayer that renders into this
 * TextureView's surface. prepareSource only stores the source until a SurfaceTexture exists;
 * onSurfaceTextureAvailable then reopens it, and onSurfaceTextureDestroyed releases the player.
 * currentState records how far the player has got and targetState what the caller last asked for,
 * so a start requested while preparing happens once the internal prepared listener fires. The
 * internal MediaPlayer listeners update that state and forward to the caller's listeners,
 * loopHandler runs delayed pauses and repeated segment seeks, and the transform methods scale the
 * texture to fit or fill the view.
 */
package com.videogo.widget;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * 依赖Android系统进行播放的视频播放控件。
 * 准备的时候可以指定视频资源地址或本地路径，准备完成回调时，如果处于播放状态会直接播放视频。
 * 设置的回调方法如果指定视频资源地址新视频准备完成时方法也会被回调。
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    
    /**
     * When both uri and fileDescriptor are set, prepareSource uses uri as the data source.
     */
    public Uri uri;
    
    public AssetFileDescriptor fileDescriptor;
    
    /**
     * Stays null until the surface is available and again after it is destroyed. While it is null,
     * prepareSource only records the source.
     */
    public SurfaceTexture surfaceTexture = null;

    public MediaPlayer.OnCompletionListener completionListener;

    public MediaPlayer.OnPreparedListener preparedListener;

    public MediaPlayer.OnErrorListener errorListener;

    public MediaPlayer.OnSeekCompleteListener seekCompleteListener;

    public MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;

    public OnPlayStateListener playStateListener;

    /**
     * The code sets 1 after prepareAsync, 2 in the prepared callback, 3 after start, 4 after
     * pause, 5 after stop, completion or release, and -1 on any error; most player calls check
     * this value first.
     */
    public int currentState = 0;

    /**
     * Read only by the prepared callback: 3 makes it call start, 2 makes it notify
     * preparedListener, and any other value does neither.
     */
    public int targetState = 0;

    public int videoWidth;
    
    public int videoHeight;

    public int duration;

    /**
     * initVideoView replaces the -1 with 1.0. Each newly created player gets this value, so a
     * volume set before preparation still applies.
     */
    public float volume = -1;
    
    public static final int CENTER_CROP_MODE = 1;
    public static final int CENTER_MODE = 2;
    
    /**
     * 0 matches neither mode constant, so updateTextureViewSize leaves the transform untouched
     * until setVideoMode picks one.
     */
    public int mVideoMode = 0;
    
    public TextureVideoView(Context context) {
        super(context);
        initVideoView();
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView();
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView();
    }

    public MediaPlayer mediaPlayer = null;

    /**
     * Return the current position in MS
     */
    public int getCurrentPosition() {
        // Queries the player only after start or pause; after stop, completion or release it
        // reports the stored duration, and in every other case or on an exception it returns 0.
        if (mediaPlayer != null && (currentState == 3 || currentState == 4)) {
            try {
                return mediaPlayer.getCurrentPosition();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mediaPlayer != null && currentState == 5) {
            return getDuration();
        }
        return 0;
    }

    public int getDuration() {
        return duration;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * 初始化VideoView 
     */
    public void initVideoView() {
        volume = 1.0f;
        
        videoWidth = 0;
        videoHeight = 0;
        this.setSurfaceTextureListener(this);

        currentState = 0;
        targetState = 0;
    }

    /**
     * Return the video player status.
     */
    public boolean isPlaying() {
        if (mediaPlayer != null && currentState == 3) {
            try {
                return mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Return the video player status.
     */
    public boolean isPrepared() {
        return mediaPlayer != null && currentState == 2;
    }

    /**
     * Seeks to startPos, starts playback if needed and replaces any pending loop message. For
     * example, startPos 2000 and endPos 5000 post message 1 after 3000 ms, and the handler then
     * seeks back to 2000 and reposts itself for as long as playback continues.
     */
    public void loopDelayed(int startPos, int endPos) {
        final int timeLength = endPos - startPos;
        seekTo(startPos);
        if (!isPlaying()) {
            start();
        }
        if (loopHandler.hasMessages(1)) {
            loopHandler.removeMessages(1);
        }
        // arg1 carries startPos, and arg2 the loop length, which is
        // also the delay.
        loopHandler.sendMessageDelayed(loopHandler.obtainMessage(1, startPos, timeLength), timeLength);
    }

    /**
     * Set the video player complete listener.
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    /**
     * Set the video player error listener. If the error handled here, the onCompletionListener will not be called.
     */
    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        errorListener = l;
    }

    /**
     * Set the video player play state listener
     */
    public void setOnPlayStateListener(OnPlayStateListener l) {
        playStateListener = l;
    }

    /**
     * Set the video player prepared listener.
     */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        preparedListener = l;
    }

    /**
     * Set the seek complete listener.
     */
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
        seekCompleteListener = l;
    }

    /**
     * Set the video size changed listener.
     */
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener l) {
        videoSizeChangedListener = l;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    	// Only the first texture after a null one reopens the source, so a later callback with a
    	// texture already held does not restart preparation.
    	boolean isCreate = surfaceTexture == null;
        this.surfaceTexture = surface;
        if (isCreate) {
            reOpen();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Releasing here means the next onSurfaceTextureAvailable sees a null texture and prepares
        // the source again. Returning true lets the TextureView release the SurfaceTexture itself.
        this.surfaceTexture = null;
        release();
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    	updateTextureViewSize(mVideoMode);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Open video using exists video Uri address
     */
    public void openVideo(Uri uri) {
        prepareSource(uri, null);
    }
    
    /**
     * Open video using an asset file descriptor
     */
    public void openVideo(AssetFileDescriptor fd) {
        prepareSource(null, fd);
    }

    /**
     * Pause the video player.
     */
    public void pause() {
        // targetState changes even when the player cannot pause yet, so a prepared callback that
        // arrives later neither starts playback nor notifies preparedListener.
        targetState = 4;
        if (mediaPlayer != null && (currentState == 3 || currentState == 4)) {
            try {
                mediaPlayer.pause();
                currentState = 4;
                if (playStateListener != null) {
                    playStateListener.onStateChanged(false);
                }
            } catch (IllegalStateException e) {
                handleError(e);
            } catch (Exception e) {
                handleError(e);
            }
        }
    }

    /**
     * Besides pausing, drops both a pending delayed pause and a running segment loop.
     */
    public void pauseClearDelayed() {
        pause();
        if (loopHandler.hasMessages(0)) {
            loopHandler.removeMessages(0);
        }
        if (loopHandler.hasMessages(1)) {
            loopHandler.removeMessages(1);
        }
    }

    /**
     * Any earlier pending pause is replaced, so only the latest delay counts.
     */
    public void pauseDelayed(int delayMillis) {
        if (loopHandler.hasMessages(0)) {
            loopHandler.removeMessages(0);
        }
        loopHandler.sendEmptyMessageDelayed(0, delayMillis);
    }

    /**
     * Reopen the current video source.
     */
    public void reOpen() {
        // Target 2 makes the prepared callback notify preparedListener rather than start playback.
        targetState = 2;
        prepareSource(uri, fileDescriptor);
    }

    /**
     * Release the video player. If you want to play video again {@link #reOpen()} should be called.
     */
    public void release() {
        // Both states become 5 before the player is dropped; a later start does nothing until a
        // new player has been prepared.
        targetState = 5;
        currentState = 5;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer = null;
        }
    }

    public void seekTo(int msec) {
        if (mediaPlayer != null && (currentState == 2 || currentState == 3 || currentState == 4 || currentState == 5)) {
            try {
                // Negative positions are clamped to the start of the media.
                if (msec < 0) {
                    msec = 0;
                }
                mediaPlayer.seekTo(msec);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setLooping(boolean looping) {
        if (mediaPlayer != null && (currentState == 2 || currentState == 3 || currentState == 4 || currentState == 5)) {
            try {
                mediaPlayer.setLooping(looping);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setVideoPath(String path) {
        // Target 2 means the video is only prepared, and the caller's prepared listener decides
        // when to start it.
        targetState = 2;
        openVideo(Uri.parse(path));
    }
    
    public void setVideoPath(AssetFileDescriptor fd) {
        targetState = 2;
        openVideo(fd);
    }
    
    /**
     * Only stores the mode; it is applied on the next surface size change or video size change.
     */
    public void setVideoMode(int type) {
    	mVideoMode = type;
    }
    
    public void setVolume(float volume) {
        // Stored first so a player created later by prepareSource picks the value up even if it
        // cannot be applied now.
        this.volume = volume;
        if (mediaPlayer != null
                && (currentState == 2 || currentState == 3 || currentState == 4 || currentState == 5)) {
            try {
                mediaPlayer.setVolume(volume, volume);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void start() {
        // Set before the state check, so a start requested while preparing runs from the prepared
        // callback.
        targetState = 3;
        if (mediaPlayer != null
                && (currentState == 2 || currentState == 4 || currentState == 3 || currentState == 5)) {
            try {
                // Avoids calling start on a player that is already playing, but the state and
                // listener are still updated.
                if (!isPlaying()) {
                    mediaPlayer.start();
                }
                currentState = 3;
                if (playStateListener != null) {
                    playStateListener.onStateChanged(true);
                }
            } catch (IllegalStateException e) {
                handleError(e);
            } catch (Exception e) {
                handleError(e);
            }
        }
    }

    public void stop() {
        // Only a started or paused player is stopped; any other state just records the target.
        targetState = 5;
        if (mediaPlayer != null && (currentState == 3 || currentState == 4)) {
            try {
                mediaPlayer.stop();
                currentState = 5;
                if (playStateListener != null) {
                    playStateListener.onStateChanged(false);
                }
            } catch (IllegalStateException e) {
                handleError(e);
            } catch (Exception e) {
                handleError(e);
            }
        }
    }

    public MediaPlayer.OnCompletionListener internalCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Completion moves to state 5, so getCurrentPosition then reports the full duration.
            TextureVideoView.this.currentState = 5;
            if (TextureVideoView.this.completionListener != null) {
                TextureVideoView.this.completionListener.onCompletion(mediaPlayer);
            }
        }
    };

    public MediaPlayer.OnPreparedListener internalPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // Handles only a preparation this view started; a callback arriving after an error or
            // a release has changed the state is ignored.
            if (currentState == 1) {
                currentState = 2;
                try {
                    // Duration and size are read in separate try blocks, so a failure reading one
                    // does not skip the other.
                    duration = mediaPlayer.getDuration();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                try {
                    videoWidth = mediaPlayer.getVideoWidth();
                    videoHeight = mediaPlayer.getVideoHeight();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            	
                switch (targetState) {
                    case 3:
                        start();
                        break;
                    case 2:
                        if (TextureVideoView.this.preparedListener != null) {
                            TextureVideoView.this.preparedListener.onPrepared(TextureVideoView.this.mediaPlayer);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    public MediaPlayer.OnSeekCompleteListener internalSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mediaPlayer) {
            if (TextureVideoView.this.seekCompleteListener != null) {
                TextureVideoView.this.seekCompleteListener.onSeekComplete(mediaPlayer);
            }
        }
    };

    public MediaPlayer.OnErrorListener internalErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            // Returning true marks the error as handled, which keeps MediaPlayer from also calling
            // the completion listener.
            currentState = -1;
            if (TextureVideoView.this.errorListener != null) {
                TextureVideoView.this.errorListener.onError(mediaPlayer, what, extra);
            }
            /*
             * Returning false here prevents the OnCompleteListener from being called when an error occurs. We never
             * want that to happen, so return true no matter if there's an errorListener.
             */
            return true;
        }
    };

    public MediaPlayer.OnVideoSizeChangedListener internalVideoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
            // Reads the size from the player rather than the callback arguments, then refits the
            // texture before informing the caller.
            videoHeight = TextureVideoView.this.mediaPlayer.getVideoHeight();
            videoWidth = TextureVideoView.this.mediaPlayer.getVideoWidth();
            updateTextureViewSize(mVideoMode);
            if (TextureVideoView.this.videoSizeChangedListener != null) {
                TextureVideoView.this.videoSizeChangedListener.onVideoSizeChanged(mediaPlayer, videoWidth, videoHeight);
            }
        }
    };

    /**
     * The no-argument Handler uses the looper of the thread that creates the view. Message 0 is a
     * delayed pause; message 1 carries the loop start in arg1 and the loop length in arg2.
     */
    public Handler loopHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    pause();
                    break;
                case 1:
                    // Once playback has stopped, the loop message is not reposted, which ends the
                    // segment loop.
                    if (isPlaying()) {
                        seekTo(msg.arg1);
                        loopHandler.sendMessageDelayed(
                                loopHandler.obtainMessage(1, msg.arg1, msg.arg2), msg.arg2);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public static interface OnPlayStateListener {
        void onStateChanged(boolean isPlaying);
    }
    
    /**
     * 依据中心居中模式进行显示视频
     */
    public void updateTextureViewSize(int mode) {
    	// Any mode other than these two constants leaves the current transform unchanged.
    	if (mode == CENTER_MODE) {
    		applyCenterTransform();
    	} else if (mode == CENTER_CROP_MODE){
    		applyCenterCropTransform();
    	}
    }
    
    /**
     * 等比缩放到完全显示的效果
     */
    public final void applyCenterTransform() {
    	// Fits the whole video inside the view at its own aspect ratio. The pre translation and
    	// pre scale map the texture, which is stretched over the view, back to the video's pixel
    	// size centered in the view; the post scale about the view center then applies the smaller
    	// of the two ratios. For a 1080x1920 view and a 1920x1080 video, scaleX is 0.5625 and
    	// scaleY about 1.78, so the frame is drawn 1080x607.5 in the middle with bands above and
    	// below.
    	float scaleX = getWidth() / (float)videoWidth;
    	float scaleY = getHeight() / (float)videoHeight;
    	Matrix matrix = new Matrix();
    	// 当放大或者缩放后，在中间显示，而不是放大后超出屏幕显示
	      matrix.preTranslate((getWidth() - videoWidth) / 2, (getHeight() - videoHeight) / 2);
	      
	      float sx = (float)videoWidth / getWidth();
	      float sy = (float)videoHeight / getHeight();
	      matrix.preScale(sx, sy);
	 
	      // 按较小的缩放比例以中心为基点缩放
	      if (scaleX >= scaleY) {
	        matrix.postScale(scaleY, scaleY, getWidth() / 2, getHeight() / 2);
	      }
	      else {
	        matrix.postScale(scaleX, scaleX, getWidth() / 2, getHeight() / 2);
	      }
    	
    	setTransform(matrix);
    	postInvalidate();
    }
    
    /**
     * 按照等比放大后，全占屏幕显示的方式，缩放比例会通过(x,y)轴其中较大的一方决定
     */
    public final void applyCenterCropTransform() {
    	    // Same centering as applyCenterTransform, but the larger ratio makes the video cover
    	    // the whole view. For a 1080x1920 view and a 1920x1080 video the scale is about 1.78,
    	    // giving roughly 3413x1920, with the overflow cut off on both sides.
    	    float scaleX = getWidth() / (float)videoWidth;
    	    float scaleY = getHeight() / (float)videoHeight;
    	    Matrix matrix = new Matrix();
    	    
    	    float maxScale = Math.max(scaleX, scaleY);
    	    
    		matrix.preTranslate((getWidth() - videoWidth) / 2, (getHeight() - videoHeight) / 2);
    		float sx = (float)videoWidth / getWidth();
    		float sy = (float)videoHeight / getHeight();
    		matrix.preScale(sx, sy);
    		matrix.postScale(maxScale, maxScale, getWidth() / 2, getHeight() / 2);
    	setTransform(matrix);
    	postInvalidate();
    }
    
    /**
     * Marks the error, then prepares the stored source again. The target is kept, so a pending
     * start resumes once preparation finishes.
     */
    public final void handleError(Exception e) {
        e.printStackTrace();
        // 出错后重新准备当前视频源
        currentState = -1;
        prepareSource(uri, fileDescriptor);
    }

    /**
     * Stores the source in every case but prepares only when a surface exists. An existing player
     * is reset and reused, while a new one gets the internal listeners, the stored volume and a
     * Surface over the texture. Preparation runs asynchronously and the state is 1 until the
     * prepared callback. Any exception goes through internalErrorListener, which sets state -1 and
     * notifies errorListener.
     */
    public final void prepareSource(Uri uri, AssetFileDescriptor fd) {
        if (surfaceTexture == null || getContext() == null) {
            this.uri = uri;
            fileDescriptor = fd;
            return;
        }
        this.uri = uri;
        fileDescriptor = fd;
        duration = 0;
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(internalPreparedListener);
                mediaPlayer.setOnCompletionListener(internalCompletionListener);
                mediaPlayer.setOnErrorListener(internalErrorListener);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnSeekCompleteListener(internalSeekCompleteListener);
               
                mediaPlayer.setOnVideoSizeChangedListener(internalVideoSizeChangedListener);
                mediaPlayer.setVolume(volume, volume);
                mediaPlayer.setSurface(new Surface(surfaceTexture));
            } else {
                mediaPlayer.reset();
            }
            if (uri != null) {
                mediaPlayer.setDataSource(getContext(), uri);
            } else if (fd != null) {
                mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            }
            mediaPlayer.prepareAsync();
            currentState = 1;
        } catch (IOException e) {
            e.printStackTrace();
            currentState = -1;
            if (internalErrorListener != null) {
                internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            currentState = -1;
            if (internalErrorListener != null) {
                internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        } catch (Exception e) {
          e.printStackTrace();
          currentState = -1;
          if (internalErrorListener != null) {
              internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
          }
      }
    }
}
