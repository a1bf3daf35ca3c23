/*
 * Plays local recorded video files through one of three engines and turns each engine's callbacks
 * into PlaybackMessage events for a single listener. The engines are the PlayM4 Player, driven
 * through a port, the EZFECMediaPlayer paired with an IFecMediaPlayer wrapper, and Android's
 * MediaPlayer. startPlay records fileType, and every later public call (pause, resume, sound,
 * progress, surface) switches on that value, so it must stay unchanged until stopPlay. playStatus,
 * onPlay and soundOn are shared by all three paths, and a surface must be set through
 * setPlayerView or setPlayerViewEx before startPlay, because every start path throws without one.
 * The static downloadVideo copies or converts a file on the calling thread and reports the result
 * through its own listener.
 */
package com.videogo.fileplay;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ez.player.EZFECMediaPlayer;
import com.ez.player.EZMediaPlayer;
import com.ez.stream.EZGetPercentInfo;
import com.ez.stream.SystemTransformSim;
import com.videogo.exception.InnerException;
import com.videogo.exception.PlaySDKException;
import com.videogo.fecplay.FecMediaPlayer;
import com.videogo.fecplay.IFecMediaPlayer;
import com.videogo.player.StreamClientManager;
import com.videogo.util.FileUtil;
import com.videogo.util.GenerateFilePath;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MediaScanner;
import com.videogo.util.ThreadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

/**
 * 回放封装类(本地文件播放)
 */
public class PlaybackControl implements PlayerCallBack.PlayerPlayEndCB, PlayerCallBack.PlayerDisplayCB,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener,
		MediaPlayer.OnVideoSizeChangedListener, EZMediaPlayer.OnInfoListener, EZMediaPlayer.OnErrorListener,
		EZMediaPlayer.OnCompletionListener,PlayerCallBack.PlayerFileRefCB,PlayerCallBack.PlayerEncryptTypeCB {

	
	/**
	 * Events passed to PlaybackMessageListener. In this class ENCRYPT_PASSWORD_ERROR,
	 * START_PLAY_FAILED, PLAY_FINISHED and VIDEO_SIZE_CHANGED are raised from engine callbacks,
	 * and only VIDEO_SIZE_CHANGED carries a Bundle, holding "width" and "height".
	 */
	public enum PlaybackMessage {
		SDCARD_UNUSABLED, // sd卡不可用
		CAPTURE_FAILED, // 截图失败
		CAPTURE_SUCCESSED, // 截图成功
		START_PLAY_FAILED, // 启动播放失败
		PAUSE_PLAY_FAILED, // 暂停播放失败
		AUDIO_START_FAILED, // 声音开启失败
		AUDIO_STOP_FAILED, // 声音关闭失败
		WINDOW_NOT_ON_PLAY, // 播放未开始
		ENCRYPT_PASSWORD_ERROR, // 密码错误
		FILE_TOTAL_TIME, // 文件总时间
		VIDEO_SIZE_CHANGED, // 视频分辨率发生变化
		PLAY_FINISHED; // 播放结束

	}
	/**
	 * Used by the constructor to reach the audio service, whose music stream volume acts as the
	 * mute switch for MediaPlayer files.
	 */
	public Context context = null;

	/**
	 * Engine selectors stored in fileType. In every switch of this class, a value other than these
	 * three falls into the default branch, which uses the HIK path.
	 */
	public static final int FILE_TYPE_HIK = 0;
	public static final int FILE_TYPE_MEDIA = 1;
	public static final int FILE_TYPE_FEC = 2;
	// 播放库对象
	public Player hikPlayer = null;
	/**
	 * Passed as the decryption key by the HIK and FEC start paths, so it must be set before
	 * startPlay. An empty or null value means no key is sent.
	 */
	public String password;
	public EZFECMediaPlayer fecPlayer = null;
	/**
	 * Wrapper created together with fecPlayer in startFECPlay. It receives the surface, size and
	 * active or abort signals on the FEC path.
	 */
	public IFecMediaPlayer fecMediaPlayer = null;
	// 播放库端口号
	public int playerPort = -1;
	// 播放surface
	public Object playSurface = null;
	// 声音开启状态
	public boolean soundOn = true;
	// 播放状态
	public static final int OPEN_FILE_STATEUS = 0;
	/**
	 * Lifecycle values for playStatus. OPEN_FILE and START are the transient states inside the HIK
	 * start and resume steps, and PLAYING, PAUSE and STOP are set by the public methods.
	 */
	public static final int START_STATEUS = 1;
	public static final int STOP_STATEUS = 2;
	public static final int PAUSE_STATEUS = 3;
	public static final int PLAYING_STATEUS = 4;
	public static final int ERROR_PLAY_STATUS = -1;
	/**
	 * Starts at ERROR_PLAY_STATUS, so stopPlay on a control that never started returns at once and
	 * startPlay is allowed.
	 */
	public int playStatus = -1;

	public PlaybackMessageListener messageListener = null;
	
	/**
	 * Height divided by width from the last PlayM4 frame that changed it. Starting at 0 makes the
	 * first displayed frame report its size.
	 */
	public float videoAspect = 0;	
	/**
	 * Defaults to FILE_TYPE_HIK, so setPlaySurface calls made before any start go to
	 * updateHikWindow, which does nothing while no port is held.
	 */
	public int fileType =0;
	
	
	/**
	 * Saves the current music stream volume so that muting a MediaPlayer file can restore it
	 * later, and takes the shared Player instance from StreamClientManager rather than creating
	 * one.
	 */
	public PlaybackControl(Context context, PlaybackMessageListener listener) {
		this.context = context;

		audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
		savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);		
		hikPlayer = StreamClientManager.getInstance().getPlayer();
		this.messageListener = listener;
	}

	/**
	 * 
	 * @param filePath
	 *            本地文件路径
	 * @param filetype
	 *            文件类型
	 * @throws InnerException
	 * @throws PlaySDKException
	 */
	public void startPlay(String filePath,int filetype) throws InnerException, PlaySDKException {

		// A second start is refused while playing or paused, so callers must call stopPlay first.
		// STOP and ERROR states are accepted.
		if (playStatus == PLAYING_STATEUS || playStatus == PAUSE_STATEUS) {
			LogUtil.errorLog(TAG, "play status error");
			throw new InnerException("play status error");
		}
		
		LogUtil.debugLog(TAG, "startPlay fileType:"+filetype);
		// Stored before the engine call, so a failed start still leaves later dispatches pointed
		// at this engine.
		this.fileType = filetype;
		
		switch(this.fileType)
		{
			case FILE_TYPE_HIK:
			{
				startHIKPlay(filePath);
				break;
			}
			case FILE_TYPE_FEC:
			{
				startFECPlay(filePath);
				break;
			}
			case FILE_TYPE_MEDIA:
			{
				startMediaPlay(filePath);
				break;
			}
			default:
			{
				startHIKPlay(filePath);
				break;
			}
			
		}

		// Reached only when the engine start returned without throwing. On failure playStatus
		// keeps whatever the engine set, which is ERROR on the HIK path and unchanged on the FEC
		// and MEDIA paths.
		onPlay = true;
		playStatus = PLAYING_STATEUS;

		// Runs whenever an FEC wrapper has been created by a start on the FEC path.
		if(fecMediaPlayer !=null) {
			fecMediaPlayer.setActive();
		}
	}

	public void startPlay(String filePath) throws InnerException, PlaySDKException {
		// Chooses HIK (0) when the file begins with the header checked by isHikVideo, and
		// MediaPlayer (1) otherwise. The FEC engine is reached only through the two-argument
		// overload.
		startPlay(filePath, this.isHikVideo(filePath) ? 0 : 1);
	}
	 
	
	/**
	 * 停止播放
	 */
	public void stopPlay() throws PlaySDKException {
		// Stopping twice, or stopping after a failed start, is a no-op.
		if (playStatus == ERROR_PLAY_STATUS || playStatus == STOP_STATEUS) {
			LogUtil.debugLog(TAG, "mPlayStatus == ERROR_PLAY_STATUS || mPlayStatus == STOP_STATEUS");
			return;
		}
		onPlay = false;
		// With MediaPlayer files, muting set the system music volume to 0, so the saved volume is
		// restored before teardown. Otherwise the device would stay silent after playback ends.
		if (this.fileType == FILE_TYPE_MEDIA && !soundOn && audioManager != null) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
		}
		// Clearing soundOn here means the closeHIKSound call inside stopHIKPlay returns at once
		// when reached through this method. It also means a later openSound after a restart is not
		// skipped.
		soundOn = false;
		LogUtil.debugLog(TAG, "stopPlay");
		switch(this.fileType)
		{
			case FILE_TYPE_HIK:
			{
				stopHIKPlay();
				break;
			}
			case FILE_TYPE_FEC:
			{
				stopFecPlay();
				break;
			}
			case FILE_TYPE_MEDIA:
			{
				stopMediaPlay();
				break;
			}
			default:
			{
				stopHIKPlay();
				break;
			}
			
		}
		
		// Set only when the engine stop did not throw. stopHIKPlay sets STOP itself before tearing
		// down, so a HIK failure still leaves this state.
		playStatus = STOP_STATEUS;
	}

	/**
	 * 打开声音
	 * 
	 * @throws InnerException
	 * @throws PlaySDKException
	 */
	public void openSound() throws InnerException, PlaySDKException {
		LogUtil.d("PlaybackControl111", "openSound");
		// Engine-specific sound control. Every open path checks soundOn and then onPlay, so it
		// throws InnerException unless playback has started or resumed.
		switch(this.fileType)
		{
			case FILE_TYPE_HIK:
			{
				openHIKSound();
				break;
			}
			case FILE_TYPE_FEC:
			{
				openFECSound();
				break;
			}
			case FILE_TYPE_MEDIA:
			{
				setMediaSound(true);
				break;
			}
			default:
			{
				openHIKSound();
				break;
			}
			
		}
	}

	/**
	 * 关闭声音
	 * 
	 * @throws InnerException
	 * @throws PlaySDKException
	 */
	public void closeSound() throws InnerException, PlaySDKException {
		LogUtil.d("PlaybackControl111", "closeSound");
		switch(this.fileType)
		{
			case FILE_TYPE_HIK:
			{
				closeHIKSound();
				break;
			}
			case FILE_TYPE_FEC:
			{
				closeFECSound();
				break;
			}
			case FILE_TYPE_MEDIA:
			{
				setMediaSound(false);
				break;
			}
			default:
			{
				closeHIKSound();
				break;
			}
			
		}
	
	}

	/**
	 * 暂停播放
	 * 
	 * @throws InnerException
	 *             播放端口错误
	 * @throws PlaySDKException
	 *             HikPlayer控制板库库异常
	 */
	public void pausePlay() throws InnerException, PlaySDKException {
		
		// The FEC and MEDIA pause helpers act only while playStatus is still PLAYING, which is why
		// PAUSE is assigned after the switch, not before.
		switch(this.fileType)
		{
			case FILE_TYPE_HIK:
			{
				pauseHIKPlay();
				break;
			}
			case FILE_TYPE_FEC:
			{
				pauseFecPlay();
				break;
			}
			case FILE_TYPE_MEDIA:
			{
				pauseMediaPlay();
				break;
			}
			default:
			{
				pauseHIKPlay();
				break;
			}
		}
		// Not reached when pauseHIKPlay fails, because that helper puts playStatus back to PLAYING
		// and throws.
		playStatus = PAUSE_STATEUS;
		onPlay = false;
	}

	/**
	 * 回复播放
	 * 
	 * @throws InnerException
	 *             播放端口错误
	 * @throws PlaySDKException
	 *             HikPlayer控制板库库异常
	 */
	public void resumePlay() throws InnerException, PlaySDKException {
		LogUtil.debugLog(TAG, "resumePlay");
		// The FEC and MEDIA resume helpers act only while playStatus is PAUSE. The HIK helper
		// moves through START and, on failure, back to PAUSE before throwing.
		switch(this.fileType)
		{
			case FILE_TYPE_HIK:
			{
				resumeHIKPlay();
				break;
			}
			case FILE_TYPE_FEC:
			{
				resumeFecPlay();
				break;
			}
			case FILE_TYPE_MEDIA:
			{
				resumeMediaPlay();
				break;
			}
			default:
			{
				resumeHIKPlay();
				break;
			}			
		}
		playStatus = PLAYING_STATEUS;
		onPlay = true;
	}

	/**
	 * Only the FEC wrapper takes the view size. The HIK and MEDIA paths ignore it.
	 */
	public void setSurfaceSize(int width, int height) {

		if (fecMediaPlayer !=null) {
			fecMediaPlayer.setSurfaceSize(width, height);
		}
	}

	/**
	 * 设置PlayerView
	 * 
	 * @param surfaceControl
	 */
	public void setPlayerView(SurfaceHolder surfaceControl) {
		// Both view setters route through setPlaySurface, which also pushes the new surface to the
		// running engine.
		this.setPlaySurface(surfaceControl);
	}

	/**
	 * 设置PlayerView
	 * 
	 * @param surfaceTexture
	 */
	public void setPlayerViewEx(SurfaceTexture surfaceTexture) {
		this.setPlaySurface(surfaceTexture);
	}

	/**
	 * 获取播放状态
	 * 
	 * @return
	 */
	public int getPlayStatus() {
		return playStatus;
	}

	/**
	 * 获取surface
	 * 
	 * @return
	 */
	public Object getPlaySurface() {
		return this.playSurface;
	}

	/**
	 * 是否开启声音
	 * 
	 * @return
	 */
	public boolean isSoundOn() {
		return soundOn;
	}

	/**
	 * 是否处于暂停状态
	 * 
	 * @return
	 */
	public boolean isOnPause() {
		return playStatus == PAUSE_STATEUS;
	}

	/**
	 * 是否已开始播放
	 * 
	 * @return
	 */
	public boolean isOnPlay() {
		return onPlay;
	}

	/**
	 * 获取播放时间
	 * 
	 * @return -1表示获取文件播放时间失败，单位秒（s）
	 */
	public int getPlayTime() {
		// Played time in seconds, or -1 when the engine is not running. For MEDIA files the value
		// is the MediaPlayer position in milliseconds divided by 1000.
		switch(this.fileType)
		{
			case FILE_TYPE_HIK:
			{
				return this.getHikPlayedTime();
			}
			case FILE_TYPE_FEC:
			{
				return this.getFecPlayTime();
			}
			case FILE_TYPE_MEDIA:
			{
				return this.getMediaPosition();
			}
			default:
			{
				return this.getHikPlayedTime();
			}
			
		}
	}

	/**
	 * 获取文件时长
	 * 
	 * @return -1表示获取文件时长失败，单位秒（s）
	 */
	public long getFileTime() {
		// Total length in seconds. MediaPlayer durations are truncated, so 65400 ms gives 65.
		switch(this.fileType)
		{
			case FILE_TYPE_HIK:
			{
				return this.getHikFileTime();
			}
			case FILE_TYPE_FEC:
			{
				return this.getFecFileTime();
			}
			case FILE_TYPE_MEDIA:
			{
				return this.getMediaDuration();
			}
			default:
			{
				return this.getHikFileTime();
			}
		}
	}

	/**
	 * 获取播放进度
	 * 
	 * @return
	 */
	public int getPlayProcess() {
		// For HIK files this is a whole percent computed from frame counts. For MEDIA files it is
		// the same value as getPlayTime, a position in seconds.
		switch(this.fileType)
		{
			case FILE_TYPE_HIK:
			{
				return this.getHIKPlayProcess();
			}
			case FILE_TYPE_FEC:
			{
				return this.getFecPlayProcess();
			}
			case FILE_TYPE_MEDIA:
			{
				return this.getMediaPosition();
			}
			default:
			{
				return this.getHIKPlayProcess();
			}
			
		}
	}

	/**
	 * 设置播放进度
	 * 
	 * @param nTime
	 */
	public boolean setPlayProgress(int nTime) {
		// nTime is a position in seconds. HIK converts it to a frame number, and MediaPlayer
		// converts it to milliseconds.
		switch(this.fileType)
		{
			case FILE_TYPE_HIK:
			{
				return this.setHikPlayProgress(nTime);
			}
			case FILE_TYPE_FEC:
			{
				return this.setFecPlayProgress(nTime);
			}
			case FILE_TYPE_MEDIA:
			{
				return this.setMediaPlayProgress(nTime);
			}
			default:
			{
				return this.setHikPlayProgress(nTime);
			}
			
		}
	}
	/**
	 * 设置声音开关
	 * @param on
	 */
	public void setSoundOn(boolean on) {
		// Changes only the flag, without touching any engine, so it affects whether later open or
		// close calls are skipped.
		this.soundOn = on;
	}
 

	public IFecMediaPlayer getFECMediaPlayer()
	{
		return this.fecMediaPlayer;
	}
	 
	/**
	 * PlayM4 display callback, registered in startHIKPlay and invoked for each frame it shows.
	 */
	@Override
	public void onDisplay(int nPort, byte[] pBuf, int nSize, int nWidth, int nHeight, int nStamp, int nType, int nReserved) {
		// Example: 1920x1080 gives 0.5625. A later 1280x720 frame has the same ratio, so no
		// message is sent. Only a change of aspect ratio, judged with a 1e-7 tolerance, reaches
		// the listener.
		float temp = (float) nHeight/nWidth;
		if (Math.abs(temp-videoAspect) > 0.0000001d) {
			LogUtil.debugLog(TAG, "onDisplay:"+nWidth+"*"+nHeight);
			videoAspect = temp;
			
			if (messageListener != null) {
				Bundle bundle = new Bundle();
				bundle.putInt("width", nWidth);
				bundle.putInt("height", nHeight);
				messageListener.onPlaybackMessage(PlaybackMessage.VIDEO_SIZE_CHANGED, bundle);
			}
		}
	}

	@Override
	public void onPlayEnd(int nPort) {
		LogUtil.debugLog(TAG, "onPlayEnd:"+nPort);
  		if (messageListener != null) {
			messageListener.onPlaybackMessage(PlaybackMessage.PLAY_FINISHED, null);
		}
	}
	
	@Override
	public void onFileRefDone(int nPort) {
	}
	@Override
	public void onEncrypt(int nPort, int nDevID, int nChannel, int enResult) {
		try {
			this.stopPlay();
		} catch (PlaySDKException e) {
			e.printStackTrace();
		}
		if (messageListener != null) {
			messageListener.onPlaybackMessage(PlaybackMessage.ENCRYPT_PASSWORD_ERROR, null);
		}
	}

	public void setPassword(String pwd) {
		this.password=pwd;
	}
	
	/**
	 * Opens the file on a fresh PlayM4 port and starts rendering to playSurface. Every failure
	 * after a port is taken frees it, resets playerPort to -1 and sets ERROR, so a later start is
	 * not held up by the stop-wait loop.
	 */
	private void startHIKPlay(String filePath) throws InnerException, PlaySDKException {

		if (playSurface == null) {
			LogUtil.errorLog(TAG, "surface == nul");
			throw new InnerException("surface == null");
		}
		if (hikPlayer == null) {
			LogUtil.errorLog(TAG, "mPlayer == null");
			throw new InnerException("mPlayer == null");
		}

		// A start that is still opening, or a paused session, on the HIK engine blocks a new one.
		if (playStatus == OPEN_FILE_STATEUS || playStatus == START_STATEUS || playStatus == PAUSE_STATEUS) {
			LogUtil.errorLog(TAG, "play status error");
			throw new InnerException("play status error");
		}

		int count = 0;
		// A stop still in progress (STOP_STATEUS with the port not yet freed) is waited on for at
		// most six 50 ms sleeps (about 300 ms). If it has not finished by then, the start is
		// refused with InnerException.
		while (this.playStatus == STOP_STATEUS && playerPort != -1) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			count++;
			if (count > 5) {
				LogUtil.errorLog(TAG, "play status error");
				throw new InnerException("play status error");
			}
		}
		playStatus = OPEN_FILE_STATEUS;

		// Ports come from the shared Player, and -1 means none is free.
		playerPort = hikPlayer.getPort();
		LogUtil.debugLog(TAG, "mPlayerPort:" + playerPort);
		if (playerPort == -1) {
			playStatus = ERROR_PLAY_STATUS;
			LogUtil.debugLog(TAG, "mPlayStatus = ERROR_PLAY_STATUS;");
			LogUtil.errorLog(TAG, "play sdk get port fai");
			throw new PlaySDKException("play sdk get port fail", 329998);
		} else {
			// 逐项设置播放库私有数据的渲染
			hikPlayer.renderPrivateData(playerPort, 1, 0);
			hikPlayer.renderPrivateData(playerPort, 2, 0);
			hikPlayer.renderPrivateData(playerPort, 4, 0);
			hikPlayer.renderPrivateData(playerPort, 8, 0);
			hikPlayer.renderPrivateData(playerPort, 16, 0);
			hikPlayer.renderPrivateData(playerPort, 32, 0);
			
			// The end and encryption callbacks are registered before openFile, so they are in
			// place before playback begins.
			if (!hikPlayer.setFileEndCB(playerPort, this)) {
				hikPlayer.freePort(playerPort);
				playerPort = -1;
				playStatus = ERROR_PLAY_STATUS;
				throw new PlaySDKException("set file end cb fail", 329997);
			}
			
			if (!hikPlayer.setEncryptTypeCallBack(playerPort, 1, this)) {
				hikPlayer.freePort(playerPort);
				playerPort = -1;
				playStatus = ERROR_PLAY_STATUS;
				throw new PlaySDKException("set encrypt type cb fail", 329996);
			}
			
			// The key length is given in bits. A 6-byte password, for example, gives 48. The bytes
			// use the platform default charset.
			if(!TextUtils.isEmpty(password))
			{
				byte[] bPwd=password.getBytes();
				hikPlayer.setSecretKey(playerPort, 1, bPwd, bPwd.length*8);
			}
			
			if (hikPlayer.openFile(playerPort, filePath)) {
				// START marks the file as open. startPlay changes it to PLAYING once this method
				// returns.
				playStatus = START_STATEUS;
				LogUtil.debugLog(TAG, "mPlayStatus = START_STATEUS;");

				boolean res=false;
				// A failed display callback is only logged, so playback continues without
				// VIDEO_SIZE_CHANGED messages. If the surface is neither supported type, res keeps
				// this result.
				res = hikPlayer.setDisplayCB(playerPort, PlaybackControl.this);
				if(!res)
				{
					LogUtil.debugLog(TAG, "setDisplayCB fail");
				}
				
				if (this.playSurface instanceof SurfaceTexture) {
					res = hikPlayer.playEx(playerPort, (SurfaceTexture) playSurface);
				} else if (this.playSurface instanceof SurfaceHolder) {
					res = hikPlayer.play(playerPort, (SurfaceHolder) playSurface);
				}
				if (!res) {
					// The error is read before closeFile and freePort run, since those calls could
					// replace it. Codes are offset by 320000, so a last error of 5 becomes 320005.
					int playError = hikPlayer.getLastError(playerPort);
					hikPlayer.closeFile(playerPort);
					hikPlayer.freePort(playerPort);
					playerPort = -1;
					playStatus = ERROR_PLAY_STATUS;
					LogUtil.debugLog(TAG, "mPlayStatus = ERROR_PLAY_STATUS;");
					LogUtil.errorLog(TAG, "play sdk play fail");
					throw new PlaySDKException("play sdk play fail",
							playError + 320000);
				}

			} else {
				// The file never opened, so only the port is released.
				int openError = hikPlayer.getLastError(playerPort);
				hikPlayer.freePort(playerPort);
				playerPort = -1;
				playStatus = ERROR_PLAY_STATUS;
				LogUtil.debugLog(TAG, "mPlayStatus = ERROR_PLAY_STATUS;");
				LogUtil.errorLog(TAG, "play sdk open file fail");
				throw new PlaySDKException("play sdk open file fail",
						openError + 320000);
			}
		}
	}

	/**
	 * Tears down a HIK session in the order sound, stop, close file, free port. It runs every step
	 * even when an earlier one fails, and then reports the first failure.
	 */
	private void stopHIKPlay() throws PlaySDKException {
		LogUtil.debugLog(TAG, "stopHIKPlay");
		if (playStatus == ERROR_PLAY_STATUS || playStatus == STOP_STATEUS) {
			LogUtil.debugLog(TAG, "mPlayStatus == ERROR_PLAY_STATUS || mPlayStatus == STOP_STATEUS");
			return;
		}

		// Waits, with no time limit, for a startHIKPlay running on another thread to leave
		// OPEN_FILE, so that the port it is setting up is not torn down halfway.
		while (this.playStatus == OPEN_FILE_STATEUS) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// STOP is set before teardown, so a concurrent startHIKPlay waits in its loop until
		// playerPort returns to -1.
		playStatus = STOP_STATEUS;
		LogUtil.debugLog(TAG, "mPlayStatus = STOP_STATEUS");
		// A sound failure is held back until the port has been released, so the session is still
		// torn down.
		PlaySDKException ex = null;
		try {
			closeHIKSound();
		} catch (InnerException e) {
			e.printStackTrace();
		} catch (PlaySDKException e) {
			ex = e;
		}
	 
		boolean isStop = hikPlayer.stop(playerPort);
		// Each error code is captured right after its own call, because the next Player call can
		// overwrite the last error.
		int stopError = isStop ? 0 : hikPlayer.getLastError(playerPort);
		LogUtil.debugLog(TAG, "mPlayer.stop:" + isStop);
		boolean isClose = hikPlayer.closeFile(playerPort);
		int closeError = isClose ? 0 : hikPlayer.getLastError(playerPort);
		LogUtil.debugLog(TAG, "mPlayer.closeFile:" + isClose);
		boolean isFree = hikPlayer.freePort(playerPort);
		int freeError = isFree ? 0 : hikPlayer.getLastError(playerPort);
		// The port is forgotten even if freePort failed, so this object never reuses it.
		playerPort = -1;
		if (ex != null) {
			throw ex;
		}
		// Exception priority: a sound failure first, then stop, then close, then free.
		if (!isStop) {
			LogUtil.debugLog(TAG, "isStop:  " + isStop);
			throw new PlaySDKException("play sdk stop fail",
					stopError + 320000);
		} else if (!isClose) {
			LogUtil.debugLog(TAG, "isClose:  " + isClose);
			throw new PlaySDKException("play sdk close file fail",
					closeError + 320000);
		} else if (!isFree) {
			LogUtil.debugLog(TAG, "isFree:  " + isClose);
			throw new PlaySDKException("play sdk free port fail",
					freeError + 320000);
		}
		LogUtil.debugLog(TAG, "stopHIKPlay end");
	}

	private void closeHIKSound() throws InnerException, PlaySDKException {
		// Returns early when sound is already off, and throws for a missing player or port.
		// soundOn becomes false only after stopSound succeeds.
		if (!soundOn)
			return;
		LogUtil.debugLog(TAG, "closeHIKSound");
		if (hikPlayer == null) {
			LogUtil.errorLog(TAG, "mPlayer == null");
			throw new InnerException("mPlayer == null");
		}

		if (-1 == playerPort) {
			LogUtil.errorLog(TAG, "mPlayerPort error");
			throw new InnerException("mPlayerPort error");
		}

		if (!hikPlayer.stopSound()) {
			LogUtil.errorLog(TAG, "play sdk stop sound fail");
			throw new PlaySDKException("play sdk stop sound fail",
					hikPlayer.getLastError(playerPort) + 320000);
		} else {
			soundOn = false;
		}
	}

	/**
	 * Sound can be enabled only while onPlay is true, meaning after start or resume and before
	 * pause or stop.
	 */
	private void openHIKSound() throws InnerException, PlaySDKException {

		if (soundOn) {
			return;
		}
		if (!onPlay) {
			LogUtil.errorLog(TAG, "play status error");
			throw new InnerException("play status error");
		}

		if (hikPlayer == null) {
			LogUtil.errorLog(TAG, "mPlayer == null");
			throw new InnerException("mPlayer == null");
		}

		if (-1 == playerPort) {
			LogUtil.errorLog(TAG, "mPlayerPort error");
			throw new InnerException("mPlayerPort error");
		}

		if (!hikPlayer.playSound(playerPort)) {
			LogUtil.errorLog(TAG, "play sdk play sound fail");
			throw new PlaySDKException("play sdk play sound fail",
					hikPlayer.getLastError(playerPort) + 320000);
		} else {
			soundOn = true;
		}
	}

	private void pauseHIKPlay() throws InnerException, PlaySDKException {

		if (hikPlayer == null) {
			LogUtil.errorLog(TAG, "mPlayer == null");
			throw new InnerException("mPlayer == null");
		}

		if (-1 == playerPort) {
			LogUtil.errorLog(TAG, "mPlayerPort error");
			throw new InnerException("mPlayerPort error");
		}

		// The second argument 1 pauses. On failure the status is forced back to PLAYING so that
		// pausePlay's PAUSE assignment is skipped by the throw.
		if (!hikPlayer.pause(playerPort, 1)) {
			playStatus = PLAYING_STATEUS;
			LogUtil.debugLog(TAG, "mPlayStatus = PLAYING_STATEUS;");
			LogUtil.errorLog(TAG, "play sdk pause fail");
			throw new PlaySDKException("play sdk pause fail",
					hikPlayer.getLastError(playerPort) + 320000);
		}

	}

	private void resumeHIKPlay() throws InnerException, PlaySDKException {
		LogUtil.debugLog(TAG, "resumeHIKPlay");
		if (hikPlayer == null) {
			LogUtil.errorLog(TAG, "mPlayer == null");
			throw new InnerException("mPlayer == null");
		}

		if (-1 == playerPort) {
			LogUtil.errorLog(TAG, "mPlayerPort error");
			throw new InnerException("mPlayerPort error");
		}

		// pause with 0 resumes the port. START is set first and reverted to PAUSE on failure.
		// resumePlay sets PLAYING after success.
		playStatus = START_STATEUS;
		LogUtil.debugLog(TAG, "mPlayStatus = START_STATEUS");
		boolean playResult = hikPlayer.pause(playerPort, 0);
		LogUtil.debugLog(TAG, "mPlayer.play(mPlayerPort, mSurface)  " + playResult);
		if (!playResult) {
			playStatus = PAUSE_STATEUS;
			LogUtil.debugLog(TAG, "mPlayStatus = PAUSE_STATEUS;");
			throw new PlaySDKException("play sdk play fail",
					hikPlayer.getLastError(playerPort) + 320000);
		}
	}

	/**
	 * Returns -1 when no port is held, otherwise the played time reported by the Player.
	 */
	public final int getHikPlayedTime() {
		int time = -1;
		if (hikPlayer != null && -1 != playerPort) {
			int current = hikPlayer.getPlayedTime(playerPort);
			time = current;
		}
		return time;
	}

	public final long getHikFileTime() {
		long time = -1;
		if (hikPlayer != null && -1 != playerPort) {
			time = hikPlayer.getFileTime(playerPort);
		}
		return time;
	}

	/**
	 * Frame based, so it stays consistent with setHikPlayProgress, which seeks by frame number.
	 */
	public int getHIKPlayProcess() {
		int process = -1;
		if (hikPlayer != null && -1 != playerPort) {
			long totalTime = getFileTime();
			if (totalTime <= 0) {
				return -1;
			}
			int frames = hikPlayer.getFileTotalFrames(playerPort);
			if (frames == 0) {
				return -1;
			}
			int curFrameNum = hikPlayer.getCurrentFrameNum(playerPort);
			// Progress is a whole percent of frames, for example frame 375 of 750 gives 50. It
			// returns -1 when there is no port, the file time is not positive or there are no
			// frames.
			process = (int) ((curFrameNum * 100) / frames);
		}
		return process;
	}
	

	/**
	 * Maps seconds to a frame by rounding up frames * nTime / totalTime. Example: 900 frames, a 40
	 * s file and nTime 7 give 6300 / 40 = 157 remainder 20, so frame 158.
	 */
	public final boolean setHikPlayProgress(int nTime) {
		if (hikPlayer != null && -1 != playerPort) {
			int totalTime =  (int) getFileTime();
			if (totalTime <= 0) {
				return false;
			}
			int frames = hikPlayer.getFileTotalFrames(playerPort);
			int frameNum = frames * nTime;
			boolean isLeft = (frameNum % totalTime) != 0;
			frameNum = (frameNum / totalTime) + (isLeft ? 1 : 0);
			LogUtil.debugLog(TAG, "setPlayProgress totalFrames:"+frames+", frameNum:"+frameNum);
			boolean res = hikPlayer.setCurrentFrameNum(playerPort, frameNum);
			if(!res)
			{
				LogUtil.debugLog(TAG, "setCurrentFrameNum fail:320000" + hikPlayer.getLastError(playerPort));
			}
			return res;
		}
		return false;
	}

	/**
	 * 更新播放窗口
	 */
	public final void updateHikWindow() {

		// The window change is posted to a named single-thread pool and rechecks player and port
		// there, because a stop may have run before the task executes. A null surface detaches the
		// video window.
		if (hikPlayer != null && playerPort != -1) {
			ThreadManager.getSinglePool("SINGLE_POOL_NAME_SET_VIDEO_WINDOW").execute(new Runnable() {

				@Override
				public void run() {
					if (hikPlayer != null && playerPort != -1) {
						if (playSurface != null) {
							if (playSurface instanceof SurfaceTexture) {
								hikPlayer.setVideoWindowEx(playerPort, 0, (SurfaceTexture) playSurface);
							} else if (playSurface instanceof SurfaceHolder) {
								hikPlayer.setVideoWindow(playerPort, 0, (SurfaceHolder) playSurface);
							}
						} else {
							hikPlayer.setVideoWindow(playerPort, 0, null);
						}
					}
				}
			});
		}
	}

	/**
	 * The FEC getters and setter return -1 or false when no EZFECMediaPlayer has been created.
	 */
	public final int getFecPlayTime() 
	{
		if (fecPlayer != null) {
			return fecPlayer.getPlayTime();
		}
		return -1;
	}

	public final long getFecFileTime() {
		if(fecPlayer !=null)
		{
			return fecPlayer.getFileTime();
		}
		
		return -1l;
	}
 
	public final int getFecPlayProcess() {
		if(fecPlayer !=null)
		{
			return fecPlayer.getPlayProcess();
		}
		
		return -1;
	}
	

	public final boolean setFecPlayProgress(int nTime) {
		if(fecPlayer ==null)
		{
			return false;
		}
		
		return fecPlayer.setPlayProgress(nTime);
	}
	/**
	 * Each start builds a new EZFECMediaPlayer and wrapper. Error, info and completion listeners
	 * are attached before start so that errors during start reach onError.
	 */
	private void startFECPlay(String path) throws InnerException {

		if (playSurface == null) {
			LogUtil.errorLog(TAG, "surface == nul");
			throw new InnerException("surface == null");
		}
		fecMediaPlayer = new FecMediaPlayer();

		fecPlayer = new EZFECMediaPlayer(StreamClientManager.getInstance().getEZStreamClientManager(), path);

		// The wrapper is bound to the player before the display and key are set.
		fecMediaPlayer.setFecMediaPlayer(fecPlayer, 3);

		fecPlayer.setOnErrorListener(this);

		fecPlayer.setOnInfoListener(this);

		fecPlayer.setCompletionListener(this);

		if (this.playSurface instanceof SurfaceTexture) {
			fecPlayer.setDisplayEx((SurfaceTexture) playSurface);
		} else if (this.playSurface instanceof SurfaceHolder) {
			fecPlayer.setDisplay((SurfaceHolder) playSurface);
		}
		
		if(!TextUtils.isEmpty(password))
		{
			fecPlayer.setSecretKey(password);
		}
 
		// The wrapper keeps its own reference to the surface, and updateFecWindow refreshes it
		// too.
		fecMediaPlayer.setPlaySurface(playSurface);
 
		fecPlayer.setHard(false);
		
		fecPlayer.start();
		
		}
	
	/**
	 * The wrapper is aborted before the player is stopped and released. Neither reference is
	 * cleared, so updateFecWindow and the FEC getters still see them.
	 */
	public final void stopFecPlay()
	{
		if(fecMediaPlayer !=null)
		{
			fecMediaPlayer.setAbort();
		}
		
		if(fecPlayer!=null)
		{
			fecPlayer.stop();
			fecPlayer.release();
		}
	}
	public final void pauseFecPlay()
	{
		// Acts only from PLAYING, which pausePlay has not yet changed when it calls this.
		if (fecPlayer != null &&playStatus == PLAYING_STATEUS) {
			fecPlayer.pausePlayback();
		} 
	}
	
	public final void resumeFecPlay()
	{
		if (fecPlayer != null && playStatus == PAUSE_STATEUS)
		{
			fecPlayer.resumePlayback();
		}
	}
	/**
	 * 更新播放窗口
	 */
	public final void updateFecWindow() {

		// With no player yet, only the wrapper learns the new surface. Otherwise the wrapper is
		// updated at once and the player's display is switched on the shared window pool thread.
		if (fecPlayer == null ) {
			if(fecMediaPlayer !=null)
			{
				fecMediaPlayer.setPlaySurface(playSurface);
			}
			return;
		}
		if(fecMediaPlayer !=null)
		{
			fecMediaPlayer.setPlaySurface(playSurface);
		}
		ThreadManager.getSinglePool("SINGLE_POOL_NAME_SET_VIDEO_WINDOW").execute(new Runnable() {

			@Override
			public void run() {

				if (fecPlayer != null) {
					if (playSurface != null) {
						if (playSurface instanceof SurfaceTexture) {
							fecPlayer.setDisplayEx((SurfaceTexture) playSurface);
						} else if (playSurface instanceof SurfaceHolder) {
							fecPlayer.setDisplay((SurfaceHolder) playSurface);
						}
					} else {
						fecPlayer.setDisplay(null);
					}
				}
			}
		});
	}

	/**
	 * 开启声音
	 * 
	 * @throws InnerException
	 */
	private void openFECSound() throws InnerException {
		if (soundOn) {
			return;
		}
		if (!onPlay) {
			LogUtil.errorLog(TAG, "play status error");
			throw new InnerException("play status error");
		}

		if (fecPlayer != null) {
			fecPlayer.playSound();
		}
		soundOn = true;
	}

	/**
	 * 关闭声音
	 * 
	 * @throws InnerException
	 */
	private void closeFECSound() throws InnerException, PlaySDKException {
		if (!soundOn) {
			return;
		}
		LogUtil.debugLog(TAG, "closeFECSound");

		if (fecPlayer != null) {
			fecPlayer.stopSound();
		}
		soundOn = false;
	}
	/**
	 * 更新播放窗口
	 */
	public final void updateMediaSurface() {

		// A SurfaceTexture needs a new Surface wrapper on each call. IllegalStateException from a
		// player in the wrong state is only logged.
		if (mediaPlayer != null) {
			try {
				if (this.playSurface != null) {
					if (this.playSurface instanceof SurfaceTexture) {
						mediaPlayer.setSurface(new Surface((SurfaceTexture) playSurface));
					} else if (this.playSurface instanceof SurfaceHolder) {
						mediaPlayer.setDisplay((SurfaceHolder) this.playSurface);
					}
				}else
				{
					mediaPlayer.setSurface(null);
				}
				
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Prepares MediaPlayer synchronously. Playback itself begins in beginMediaPlayback, which
	 * onPrepared calls. Any failure releases the player and throws InnerException, leaving
	 * playStatus unchanged.
	 */
	private void startMediaPlay(String filePath) throws InnerException
	{
		if (playSurface == null) {
			LogUtil.errorLog(TAG, "surface == nul");
			throw new InnerException("surface == null");
		}
		
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(filePath);
			if (this.playSurface instanceof SurfaceTexture) {
				mediaPlayer.setSurface(new Surface((SurfaceTexture) playSurface));
			} else if (this.playSurface instanceof SurfaceHolder) {
				mediaPlayer.setDisplay((SurfaceHolder) playSurface);
			}
			
			  mediaPlayer.prepare();
              
              mediaPlayer.setOnCompletionListener(this);
              mediaPlayer.setOnErrorListener(this);
              mediaPlayer.setOnSeekCompleteListener(this);
              mediaPlayer.setOnVideoSizeChangedListener(this);
              mediaPlayer.setOnPreparedListener(this);
              mediaPlayer.setOnBufferingUpdateListener(this);
              // The stream type is STREAM_MUSIC so that the volume-based mute in setMediaSound
              // affects this player.
              mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		} catch (Exception e) {
			e.printStackTrace();
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			throw new InnerException("startMediaPlay error");
		}
	}
	
 
	public final void stopMediaPlay()
	{
		if (mediaPlayer != null) {
			// stop throws IllegalStateException in some player states. Catching it lets reset and
			// release still run and the reference be cleared.
			try{ 				
				mediaPlayer.stop();
			}catch (IllegalStateException e) {
				e.printStackTrace();
          	} 
			
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	
	}
	
	private void resumeMediaPlay() throws InnerException
	{
		// Resumes only from PAUSE, and turns a player state error into InnerException.
		if (mediaPlayer != null && playStatus == PAUSE_STATEUS) {
			try {
				mediaPlayer.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				throw new InnerException("resumeMediaPlay error");
			}
		}
	}
	
	private void pauseMediaPlay() throws InnerException
	{
		// Pauses only from PLAYING, checked before pausePlay changes the status.
		if (mediaPlayer != null && playStatus == PLAYING_STATEUS) {
			try {
				mediaPlayer.pause();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				throw new InnerException("pauseMediaPlay error");
			}
		} 
	}
	/**
	 * Called from onPrepared. A start rejected by the player's state is logged and ignored.
	 */
	public final void beginMediaPlayback()
	{
		LogUtil.debugLog(TAG, "startMediaPlay");
		 if (mediaPlayer != null) {
	            try {
	                mediaPlayer.start();
	            } catch (IllegalStateException e) {
	                e.printStackTrace();
	            }
	        }
	}
	
	/**
	 * Mutes by changing the system music volume rather than the player volume, so other apps on
	 * that stream are silenced as well. Example: at volume 9, closing saves 9 and sets 0, and
	 * opening sets 9 again.
	 */
	private void setMediaSound(boolean on) throws InnerException{

		if (on) {
			if (soundOn) {
				return;
			}
			if (!onPlay) {
				LogUtil.errorLog(TAG, "play status error");
				throw new InnerException("play status error");
			}
		} else {
			if (!soundOn) {
				return;
			}
		}
		// With no audio manager only the flag changes.
		if (audioManager != null) {
			if (!on)// 关闭状态将当前音量值保存作关闭声音操作
			{
				savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
			}else// 开启状态将之前保存的音量值进行打开声音操作
			{
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
			}
		}
		soundOn = on;		
	}
	
	public final int getMediaDuration()
	{
		 if (mediaPlayer != null) {
			 	return  mediaPlayer.getDuration()/1000;
		 }
		 return -1;
	}
	
	public final int getMediaPosition()
	{
		 if (mediaPlayer != null) {
			 try {
				return mediaPlayer.getCurrentPosition()/1000;
			} catch (IllegalStateException e) {
				e.printStackTrace();
				return -1;
			}
		 } 
		 return -1;
	}
	 
	/**
	 * Seconds to milliseconds, so 12 becomes 12000. true means seekTo was accepted. Completion
	 * arrives in onSeekComplete, which only logs.
	 */
	public final boolean setMediaPlayProgress(int progressTime) {

		if (mediaPlayer != null  ) {
			int realProgressTime = progressTime*1000;
			try {
				mediaPlayer.seekTo(realProgressTime);
				return true;
			} catch (IllegalStateException e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	private static final String TAG = "PlaybackControl";	
	// 是否已开始播放
	public boolean onPlay = false;
	
	/**
	 * Present only on the MEDIA path, from startMediaPlay until stopMediaPlay nulls it.
	 */
	public MediaPlayer mediaPlayer = null;
	
	public AudioManager audioManager = null;
	/**
	 * Music volume remembered while MediaPlayer sound is muted. The constructor fills it, and each
	 * mute refreshes it.
	 */
	public int savedVolume=0;

	/**
	 * Receives every PlaybackMessage. The bundle is null except for VIDEO_SIZE_CHANGED.
	 */
	public static interface PlaybackMessageListener {
		public void onPlaybackMessage(PlaybackMessage message, Bundle bundle);
	}

	/**
	 * 下载视频
	 * 
	 * @param originPath
	 *            原始视频路径
	 * @param destPath
	 *            目标视频路径
	 */
	public static void downloadVideo(final String originPath, final String destPath, OnDownloadVideoListener listener) {
		// Default conversion timeout of 10 * 60 * 1000 = 600000 ms, which is ten minutes.
		downloadVideo(originPath, destPath, listener, 10 * 60 * 1000);
	}
	
	/**
	 * 下载视频
	 * @param originPath 原始视频路径
	 * @param destPath 目标视频路径
	 * @param listener 下载视频监听回调
	 * @param fileSize 转换超时时间（毫秒）
	 */
	public static void downloadVideo(final String originPath, final String destPath, OnDownloadVideoListener listener,long fileSize)
	{
		// Runs on the calling thread and can block for up to the timeout in fileSize, in
		// milliseconds. Null paths, a failed mkdirs or a failed createNewFile report failure at
		// once. Success also triggers a media scan of destPath as video/mp4.
		LogUtil.d("PlaybackControl", "originPath:" + originPath + ",destPath:" + destPath);
		boolean mediaRst = false;

		boolean iSuccess = false;
		if (originPath != null && destPath != null) {

			File originFile = new File(originPath);
			File newFile = new File(destPath);
			// The destination file is created in advance, including missing parent directories,
			// and an existing file is written over in place.
			if (!newFile.exists()) {
				File parent = newFile.getParentFile();
				if (!parent.exists()) {
					boolean isMakeDir = parent.mkdirs();
					if (!isMakeDir) {
						LogUtil.infoLog(TAG, "downloadVideo failed, cause mkdirs return false");
						listener.onDownloadVideoFailure();
						return;
					}
				}
				try {
					newFile.createNewFile();
				} catch (Exception e) {
					LogUtil.errorLog(TAG, "downloadVideo failed, cause createNewFile failed");
					listener.onDownloadVideoFailure();
					return;
				}
			}

			// Paths containing CAR_FILE_NAME_KEY are copied byte for byte. Every other path is
			// converted through SystemTransformSim.
			if (originPath.contains(GenerateFilePath.CAR_FILE_NAME_KEY)) {
				LogUtil.d(TAG, "文件类型：" + GenerateFilePath.CAR_FILE_NAME_KEY);
				iSuccess = FileUtil.copyFile(originFile, newFile);
				if (!iSuccess) {
					LogUtil.errorLog(TAG, "downloadVideo failed, cause copyFile failed");
					listener.onDownloadVideoFailure();
					return;
				}
				LogUtil.d(TAG, "文件类型：" + GenerateFilePath.CAR_FILE_NAME_KEY + "  success");
				iSuccess = true;

			} else {
				SystemTransformSim sim = null;
				try {
					sim = SystemTransformSim.create(5, originPath, destPath);
					//开启转容器
					int rst = sim.start(null);
					// A nonzero start result counts as failure, and the converter is released
					// without being stopped.
					if(rst == 0)
					{
						long time = 0;
						while (true) {
							
							// Polls every 20 ms. ret 4096 or a percent of 100 or more ends with
							// success, and a negative percent ends with failure.
							EZGetPercentInfo percentInfo = sim.getPercent();
							LogUtil.d(TAG, "Systransform ret:" + percentInfo.ret+" percent:"+percentInfo.percent);
							if (percentInfo.ret == 4096) {
								sim.stop();
								sim.release();
								mediaRst = true;
								break;
							}
							if (percentInfo.percent >= 100) {
								sim.stop();
								sim.release();
								mediaRst = true;
								break;
							}
							if (percentInfo.percent < 0) {
								sim.stop();
								sim.release();
								mediaRst = false;
								break;
							}
							//等待结束
							Thread.sleep(20);
							// time adds only the sleep intervals, so the default 600000 ms allows
							// 30000 polls and the real elapsed time is longer.
							time = time + 20;
							if (time >= fileSize) {
								sim.stop();
								sim.release();
								mediaRst = false;
								break;
							}
						}
					}else
					{
						sim.release();
						mediaRst = false;
					}
					
					
				} catch (Exception e) {
					// Any exception, including an interrupted sleep, stops and releases the
					// converter and reports failure.
					e.printStackTrace();
					if (sim != null) {
						try {
							sim.stop();
							sim.release();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
					LogUtil.errorLog(TAG, "downloadVideo failed, cause trans failed");
					mediaRst = false;
				}

				iSuccess = mediaRst;
			}
		} else {
			listener.onDownloadVideoFailure();
			return;
		}
		LogUtil.d(TAG, "downloadVideo iSuccess:" + iSuccess);
		if (iSuccess) {
			listener.onDownloadVideoSuccess();
			// 通知媒体视频库刷新
			MediaScanner scanner = new MediaScanner(LocalInfo.getInstance().getContext());
			scanner.scanFile(destPath, "video/mp4");
		} else {
			listener.onDownloadVideoFailure();
		}
		
	}
	
	/**
	 * Stores the surface and pushes it to the engine named by the current fileType. Before any
	 * start that is the HIK path, which does nothing without a port, and the stored surface is
	 * used by the next startPlay.
	 */
	public final void setPlaySurface(Object surface) 
	{
		if(this.playSurface!=surface)
		{
			this.playSurface = surface;
		}
		switch(this.fileType)
		{
			case FILE_TYPE_HIK:
			{
				updateHikWindow();
				break;
			}
			case FILE_TYPE_FEC:
			{
				updateFecWindow();
				break;
			}
			case FILE_TYPE_MEDIA:
			{
				this.updateMediaSurface();
				break;
			}
			default:
			{
				updateHikWindow();
				break;
			}
			
		}
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		LogUtil.debugLog(TAG, "onCompletion");
		if (messageListener != null) {
			messageListener.onPlaybackMessage(PlaybackMessage.PLAY_FINISHED, null);
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		LogUtil.infoLog(TAG, "onBufferingUpdate percent:" + percent);

	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		LogUtil.infoLog(TAG, "onError called:" + what);
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
			LogUtil.infoLog(TAG, "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
			if (messageListener != null) {
				messageListener.onPlaybackMessage(PlaybackMessage.START_PLAY_FAILED, null);
			}
			break;
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			LogUtil.infoLog(TAG, "MEDIA_ERROR_SERVER_DIED");
			if (messageListener != null) {
				messageListener.onPlaybackMessage(PlaybackMessage.START_PLAY_FAILED, null);
			}
			break;
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
			LogUtil.infoLog(TAG, "MEDIA_ERROR_UNKNOWN");
			if (messageListener != null) {
				messageListener.onPlaybackMessage(PlaybackMessage.START_PLAY_FAILED, null);
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		LogUtil.infoLog(TAG, "onInfo called:" + what);
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		LogUtil.infoLog(TAG, "onPrepared called");
		beginMediaPlayback();

	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		LogUtil.debugLog(TAG, "onSeekComplete called");

	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		LogUtil.infoLog(TAG, "onVideoSizeChanged called:" + width + "*" + height);
		// MediaPlayer reports 0 for a stream with no video or an unknown size, and such events are
		// ignored.
		if (width == 0 || height == 0) {
			LogUtil.errorLog(TAG, "invalid video width(" + width + ") or height(" + height + ")");
			return;
		}

		if (messageListener != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("width", width);
			bundle.putInt("height", height);
			messageListener.onPlaybackMessage(PlaybackMessage.VIDEO_SIZE_CHANGED, bundle);
		}
	}
	
	/**
	 * Returns true only when one read returns all 40 requested bytes and the first four match
	 * "IMKH". Shorter files, missing files and read errors give false. The stream is closed in
	 * every case.
	 */
	public boolean isHikVideo(String url)
	{
		String headStr = "IMKH";
		byte[] headBytes = headStr.getBytes(); 
		byte[] headBuffer = new byte[40];
		
		FileInputStream fis = null;
		try {
			File videoFile = new File(url);
			fis = new FileInputStream(videoFile);
            
            int readBytes = fis.read(headBuffer, 0, 40);
            if (readBytes != 40 || readBytes <= headBytes.length) {
            	return false;
            }
           
            for (int i=0; i< headBytes.length; ++i) {
            	if ( headBuffer[i] != headBytes[i] ) {
            		return false;
            	}
            	
            }
            
            return true;
            
		} catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
           e.printStackTrace();
        } finally{
         if(fis != null){
             try {
            	 fis.close();
             } catch (Exception e) {
                 e.printStackTrace();
             }
         }
     }
			
		return false;
	}
	
	/********************************************
	 *以下是 EZMediaPlayer.OnInfoListener, EZMediaPlayer.OnErrorListener, EZMediaPlayer.OnCompletionListener
	 *********************************************/
	
	@Override
	public boolean onInfo(EZMediaPlayer player, EZMediaPlayer.MediaInfo what, int extra) {       
			// Size changes are forwarded only with positive dimensions. Returning true marks the
			// info as handled.
			if (what == EZMediaPlayer.MediaInfo.MEDIA_INFO_VIDEO_SIZE_CHANGED) {
	            int videoWidth = player.getVideoWidth();
	            int videoHeight = player.getVideoHeight();
	            if (videoWidth > 0 && videoHeight > 0) {
	                if (messageListener != null) {
	        			Bundle bundle = new Bundle();
	        			bundle.putInt("width", videoWidth);
	        			bundle.putInt("height", videoHeight);
	        			messageListener.onPlaybackMessage(PlaybackMessage.VIDEO_SIZE_CHANGED, bundle);
	        		}
	            }
	        } else if (what == EZMediaPlayer.MediaInfo.MEDIA_INFO_PLAY_PREPARED) {
	           // 准备完成，无需处理
	        }
		return true;
	}
	
	@Override
	public void onCompletion(EZMediaPlayer player) {
		if (messageListener != null) {
			messageListener.onPlaybackMessage(PlaybackMessage.PLAY_FINISHED, null);
		}
	}
	
	@Override
	public boolean onError(EZMediaPlayer player, EZMediaPlayer.MediaError error, int msgType) {
		
		LogUtil.debugLog(TAG, "onError error:"+error+",detailErrorCode:"+msgType);
		
		// Secret-key and timeout errors stop the FEC player before notifying. Other errors only
		// report START_PLAY_FAILED. playStatus is not changed here, so callers still need stopPlay
		// to release the player.
		switch (error) {
       case MEDIA_ERROR_SECRET_KEY:
       {
	         if(fecPlayer !=null)
	         {
	        	 fecPlayer.stop();
	         }
	     	 if (messageListener != null) {
	     		messageListener.onPlaybackMessage(PlaybackMessage.ENCRYPT_PASSWORD_ERROR, null);
		 	}
	     	 break;
       }
       case MEDIA_ERROR_TIMEOUT:
       {
	         if(fecPlayer !=null)
	         {
	        	 fecPlayer.stop();
	         }
	     	 if (messageListener != null) {
	     		messageListener.onPlaybackMessage(PlaybackMessage.START_PLAY_FAILED, null);
		 	}	 		
	     	 break;
       }
       default:
       {
    	   if (messageListener != null) {
    		   messageListener.onPlaybackMessage(PlaybackMessage.START_PLAY_FAILED, null);
    	   }
    	   break;
       }
		}		
		return false;
	}

}
