/*
 * Runs every leave-message job for the app: recording a voice clip, playing local voice and video
 * files, streaming or downloading cloud video, and uploading, saving, deleting, reading and
 * listing messages on the server. Most per-message jobs build a LeaveMessageExecute and register
 * it in mExecuteItemMap under the message id. A pool task then checks that the entry is still
 * there, does its work, removes the entry and posts a numeric result code to the caller's Handler.
 * Stop calls clear the job's mExcuting flag, which the polling loops inside those tasks watch.
 * Recording is a separate path: startRecordLeaveVoice, the stop and cancel calls,
 * RecordLeaveVoiceThread and the audio callbacks all coordinate through the shared mRecordStatus
 * field. One instance is shared through getInstance.
 */
package com.videogo.leavemessage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mediaplayer.audio.AudioCodecParam;
import com.mediaplayer.audio.AudioEngine;
import com.mediaplayer.audio.AudioEngineCallBack;
import com.videogo.commonmsg.R;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.message.LeaveMessageRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.exception.BaseException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.message.MessageCtrl;
import com.videogo.message.MessageUtils;
import com.videogo.model.v3.message.LeaveMessage;
import com.videogo.util.ByteUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.NetworkUtil;
import com.videogo.util.SDCardUtil;
import com.videogo.util.ThreadManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class LeaveMessageHelper {
	/**
	 * Most per-message tasks are submitted to this pool. shutDownExecutorService sets it to null,
	 * so any method that submits work must not be called after that.
	 */
	private ThreadManager.ThreadPoolProxy mExecutorService;
	/**
	 * Recording is capped at this many seconds. At 16000 samples per second and 2 bytes per sample
	 * that is 640000 captured bytes; the capture callback sets RECORD_STOP once it reaches that
	 * count.
	 */
	public static final int LEAVE_VOICE_MAX_DURATION = 20;
	/**
	 * Length of the countdown at the end of a recording: 20 - 15 = 5 seconds. The capture callback
	 * starts posting 241 once 15 seconds (480000 bytes) have been captured.
	 */
	public static final int LEAVE_VOICE_REMAIN_DYRATION = LEAVE_VOICE_MAX_DURATION - 15;
	/**
	 * Used by hasEnoughFreeSpaceOnSd. When the cache folder's files add up to more than 31457280
	 * bytes, the oldest files are evicted.
	 */
	private static final int MAX_CACHE_SIZE = 30 * 1024 * 1024;// 30M
	/**
	 * Free space on external storage, in bytes (10485760), below which eviction runs.
	 * hasEnoughFreeSpaceOnSd also needs free space above this value before it returns true.
	 */
	private static final int SD_FREE_SPACE_CACHE_SIZE = 10 * 1024 * 1024;// 10M
	
	/**
	 * Recording states kept in mRecordStatus. startRecordLeaveVoice moves EXIT to START.
	 * stopRecordLeaveVoice, cancelRecordLeaveVoice and the audio callbacks move START to STOP,
	 * CANCEL or ERROR. RecordLeaveVoiceThread sets EXIT again when it ends.
	 */
	public static final int RECORD_STOP = 0;
	public static final int RECORD_START = 1;
	public static final int RECORD_CANCEL = 2;
	public static final int RECORD_ERROR = 3;
	public static final int RECORD_EXIT = 4;
	
	private static final boolean DEBUG_SEND_VOLUME = false;
	
	private static final int VOICE_MAX_NUM              = 2;
	
	private static final String TAG = "LeaveMessageHelper";
	/**
	 * Two-slot ring of recent volume levels (0 to 100). setVoiceData writes it and getVolumeHeight
	 * averages it.
	 */
	private final int[] mVoiceValue = new int[VOICE_MAX_NUM];
	
	/**
	 * Holds one entry for each message id with a job in progress, and is locked on itself for
	 * every access. An id that is already present makes a new job for it post 226 instead of
	 * starting.
	 */
	public Map<String, LeaveMessageExecute> mExecuteItemMap = null;
	private Context mContext = null;
	/**
	 * Set to non-null while a getLeaveMessageList fetch runs. A second call made in that time is
	 * turned away with 206.
	 */
	private Thread mGetListThread = null;
	/**
	 * Target of the result posts from both list fetches. getLeaveMessageListBySerial also treats a
	 * non-null value as "busy".
	 */
	private Handler mGetListHandler = null;
	private LeaveMessageManager mLeaveMessageManager = null;
	private Thread mClearFolderThread = null;
	
	private AudioCodecParam mAudioCodecParam = null;
	private AudioEngineCallBack.PlayDataCallBack mPlayDataCallBack = null;
	private AudioEngineCallBack.ErrorInfoCallBack mErrorInfoCallBack = null;
	private AudioEngineCallBack.RecordDataCallBack mRecordDataCallBack = null;
	private AudioEngineCallBack.CaptureDataCallBack mCaptureDataCallBack = null;
	private AudioEngine mAudioEngine = null;
	/**
	 * When true, the capture callback posts 240 for each buffer, carrying the total captured bytes
	 * and the buffer's volume.
	 */
	private boolean mReportRecordProgress = false;
	/**
	 * Read and written by caller threads, the recording thread and the audio callbacks. The
	 * recording thread polls it every 100 ms to learn when to stop.
	 */
	private int mRecordStatus = RECORD_EXIT;
	/**
	 * Count of raw bytes captured in the current recording. The capture callback compares it with
	 * the 20-second limit, and the thread divides it by 32000 bytes per second to get the
	 * duration.
	 */
	private int mRecordedBufferLen = 0;
	/**
	 * Non-null only while RecordLeaveVoiceThread has the temp file open. The record callback
	 * writes encoded data into it and treats null as "recording finished".
	 */
	private FileOutputStream mOutVoicemailFile = null;
	/**
	 * Non-null while a recording thread runs. A new recording starts only when this is null and
	 * the state is RECORD_EXIT.
	 */
	private RecordLeaveVoiceThread mRecordLeaveVoiceThread = null;
	/**
	 * Receives the recording results: 244 started, 240 progress, 241 countdown, 235 too short, 236
	 * file error, 237 write error, 238 finished item, 239 start failure.
	 */
	private Handler mRecordHandler = null;
	
	/**
	 * The device given when recording starts; its serial and name go into the LeaveMessageItem
	 * built when the recording finishes.
	 */
	private DeviceInfoEx mDeviceInfoEx = null;
	private int mVoiceIndex = 0;
	/**
	 * Returns the whole-number average of the filled ring slots, or 0 before setVoiceData has run.
	 * For example, slots 40 and 61 give total 101.0, then (int)101.0 / 2 = 50.
	 */
	public int getVolumeHeight() {
		if (mVoiceIndex == 0) {
			return 0;
		}
		double total = 0;
		for (int i=0; i<mVoiceIndex; i++) {
			total = total + mVoiceValue[i];
		}
		return (int)total/mVoiceIndex;
	}
	
	/**
	 * Sorts files from the oldest lastModified time to the newest, so hasEnoughFreeSpaceOnSd can
	 * delete from the front of the sorted array.
	 */
	public static class FileLastModifSort implements Serializable, Comparator<File> {
		private static final long serialVersionUID = 1L;

		private FileLastModifSort() {
		}

		@Override
		public int compare(File file1, File file2) {

			if (file1.lastModified() > file2.lastModified()) {
				return 1;
			} else if (file1.lastModified() == file2.lastModified()) {
				return 0;
			} else {
				return -1;
			}
		}
	}
	
	/**
	 * Private, so construction goes through getInstance. The codec parameters set here (16 kHz, 2
	 * bytes per sample, one channel) are shared by recording and by every voice playback engine,
	 * and the duration math elsewhere assumes these values.
	 */
	private LeaveMessageHelper(Application application) {
		mContext = application.getApplicationContext();
		mExecuteItemMap = new HashMap<String, LeaveMessageExecute>();
		
		mAudioCodecParam = new AudioCodecParam();
		mAudioCodecParam.nCodecType = 6;
		mAudioCodecParam.nBitWidth = 2;
		mAudioCodecParam.nSampleRate = 16000;
		mAudioCodecParam.nChannel = 1;
		mAudioCodecParam.nBitRate = 32000;
		mAudioCodecParam.nVolume = 100;
		mExecutorService = ThreadManager.getPlayPool();
		mLeaveMessageManager = LeaveMessageManager.getInstance();
		
		mPlayDataCallBack = new AudioEngineCallBack.PlayDataCallBack() {
			@Override
			public void onPlayDataCallBack(byte[] buffer, int size) {
				LogUtil.infoLog(TAG, "onAudioDataCallBack: " + size);
			}
		};
		
		mErrorInfoCallBack = new AudioEngineCallBack.ErrorInfoCallBack() {

			@Override
			public void onErrorInfo(String nErrorCode, String szMessage) {
				
			}
			
		};
		
		// This engine is used only for recording. Each voice playback creates its own
		// AudioEngine(1) and closes it when done.
		mAudioEngine = new AudioEngine(2);
		
		// Receives encoded recording data. Writing is done while holding the stream's own lock. If
		// a write fails, the state is set to RECORD_ERROR and 237 is posted; that ends the
		// thread's polling loop the same way a stop does.
		mRecordDataCallBack = new AudioEngineCallBack.RecordDataCallBack() {
			@Override
			public void onRecordDataCallBack(byte[] buffer, int size) {
				if (mOutVoicemailFile != null) {
					synchronized (mOutVoicemailFile) {
						if (buffer != null && size > 0) {
							try {
								mOutVoicemailFile.write(buffer, 0, size);
								mOutVoicemailFile.flush();
							} catch (IOException e) {
								mRecordStatus = RECORD_ERROR;
								sendMessage(mRecordHandler, 237, 0, null);
								e.printStackTrace();
							}
						}
					}
				} else {
					LogUtil.infoLog(TAG, "RecordDataCallBack stop recording");
					mRecordStatus = RECORD_STOP;
				}
			}
		};
		
		// Receives raw PCM at 32000 bytes per second. Besides counting bytes toward the
		// 640000-byte cap, it drives the countdown and progress messages; past the cap it sets
		// RECORD_STOP, which ends the thread's loop.
		mCaptureDataCallBack = new AudioEngineCallBack.CaptureDataCallBack() {
			@Override
			public void onCaptureDataCallBack(byte[] buffer, int size) {
				LogUtil.infoLog(TAG, "CaptureDataCallBack len:" + size);
				if (mRecordedBufferLen < LEAVE_VOICE_MAX_DURATION * 16000 *2) {
					if (buffer != null && size > 0) {
						mRecordedBufferLen = mRecordedBufferLen + size;
						// This counts the bytes captured beyond the first 15 seconds. For example,
						// 512000 captured bytes give 512000 - 480000 = 32000, then 32000 / 32000 =
						// 1, so 5 - 1 = 4 seconds left, sent as arg1 of 241.
						int remain = mRecordedBufferLen - (LEAVE_VOICE_MAX_DURATION - LEAVE_VOICE_REMAIN_DYRATION)*16000*2;
						if (remain > 0) {
							remain = (remain/(16000*2));
							remain = LEAVE_VOICE_REMAIN_DYRATION - remain;
							sendMessage(mRecordHandler, 241, remain, 0);
						}
						if (mReportRecordProgress) {
							int volume = CommonUtils.getVoiceVolume(buffer, size);
							sendMessage(mRecordHandler, 240, mRecordedBufferLen, volume);
						}
					}
				} else {
					LogUtil.infoLog(TAG, "CaptureDataCallBack stop recording");
					mRecordStatus = RECORD_STOP;
				}
			}
		};
	}

	/**
	 * Each job gets its own LeaveMediaPlayer, which is handed the job's LeaveMessageExecute. The
	 * cloud, upload and download calls made later go through this player.
	 */
	private void createLeaveMessagePlayer(LeaveMessageExecute leaveMsgExcute) {
		leaveMsgExcute.leaveMessagePlayer = new LeaveMediaPlayer(mContext);
		leaveMsgExcute.leaveMessagePlayer.setLeaveMessageInfo(leaveMsgExcute);
	}
	
	/**
	 * Deletes only the direct children of path; a missing path does nothing. A child that cannot
	 * be deleted, such as a non-empty subfolder, is logged and skipped.
	 */
	private void deleteAllFiles(String path) {
		File file = new File(path);
		if (file.exists()) {
			File[] files = file.listFiles();
			if (files != null) {
				int num = files.length;
				LogUtil.infoLog(TAG, "clearFolder files.length:" + num);
				if (num > 0) {
					for (int i=0; i<num; i++) {
						if(!files[i].delete()) {
							LogUtil.infoLog(TAG, "delete " + files[i].getName() + " fail");
						}
					}
				}
			}
		}
	}
	
	/**
	 * Lazy singleton, synchronized so that concurrent first calls create only one instance. The
	 * application passed in is used only on the call that creates it.
	 */
	public static synchronized LeaveMessageHelper getInstance(Application application) {
		if (mLeaveMessageHelper == null) {
			mLeaveMessageHelper = new LeaveMessageHelper(application);
		}
		return mLeaveMessageHelper;
	}

	/**
	 * Returns at once when deviceInfoEx is null; otherwise it queues a task on the long pool.
	 */
	public static void reportDeviceOperationInfo(DeviceInfoEx deviceInfoEx, 
			int duration, final int operation) {
		if(deviceInfoEx == null) {
			return;
		}
		Runnable task = new Runnable(){
			@Override
			public void run() {
				
			}
		};
		ThreadManager.getLongPool().execute(task);
	}
	
	/**
	 * The sendMessage overloads all lead to the six-argument form, filling a missing arg2 with 0
	 * and a missing Bundle with null.
	 */
	private void sendMessage(Handler handler, int msgType, int arg, Object object) {
		sendMessage(handler, msgType, arg, 0, object);
	}
	private void sendMessage(Handler handler, int msgType, int arg1, int arg2, Object object) {
		sendMessage(handler, msgType, arg1, arg2, object, null);
	}
	private void sendMessage(Handler handler, int msgType, int arg, Object object, Bundle bundle) {
		sendMessage(handler, msgType, arg, 0, object, bundle);
	}
	/**
	 * A null handler makes the post a no-op. This is why disableAllLeaveMessage can null a job's
	 * handler to mute any tasks still running for it.
	 */
	private void sendMessage(Handler handler, int msgType, int arg1, int arg2, Object object, Bundle bundle) {
		if(handler == null) {
			return;
		}
		Message message = handler.obtainMessage();
		message.what = msgType;
		message.arg1 = arg1;
		message.arg2 = arg2;
		message.obj = object;
		message.setData(bundle);
		handler.sendMessage(message);
	}
	
	
	/**
	 * Instance returned by getInstance, created on the first call.
	 */
	private static LeaveMessageHelper mLeaveMessageHelper = null;
	
	/**
	 * mExcuting is cleared at once on the caller's thread, so loops polling it (waiting for a
	 * surface, reading voice data) end on their next check. The player shutdown is queued on the
	 * long pool so the caller does not block. Content type 1 stops the voice, upload and download
	 * paths. Type 2 clears the surface and stops video. Any other value, such as the 0 passed by
	 * stopAllPlayLeave(0), clears only the flag.
	 */
	private void stopExcuteLeave(final int contentType, final LeaveMessageExecute leaveExecute) {
		leaveExecute.mExcuting = false;
		
		Runnable task = new Runnable() {

			@Override
			public void run() {
				LogUtil.infoLog(TAG, "stopExcuteLeave messageId:" + 
						leaveExecute.leaveMessageItem.getLeaveMessage().getMessageId());
				switch (contentType) {
				case 1:
					if (leaveExecute.leaveMessagePlayer != null) {
						leaveExecute.leaveMessagePlayer.stopCloudVoicePlay();
						leaveExecute.leaveMessagePlayer.stopUploadCloud();
						leaveExecute.leaveMessagePlayer.stopDownloadCloud();
					}
					break;
				case 2:
					leaveExecute.playSurface = null;
					if (leaveExecute.leaveMessagePlayer != null) {
						leaveExecute.leaveMessagePlayer.stopCloudVideoPlay();
						leaveExecute.leaveMessagePlayer.stopVideoPlay();
					}
					break;
				}
				
			}
		};
		ThreadManager.getLongPool().execute(task);
	}
	
	/**
	 * Takes effect while a recording is running, and also while idle in RECORD_EXIT. In the idle
	 * case, the next start call only resets CANCEL to EXIT and records nothing, so recording
	 * begins on the call after that.
	 */
	public void cancelRecordLeaveVoice() {
		if ((mRecordStatus == RECORD_START && mRecordLeaveVoiceThread != null) 
				|| mRecordStatus == RECORD_EXIT) {
			LogUtil.infoLog(TAG, "cancelRecordLeaveVoice");
			mRecordStatus = RECORD_CANCEL;
		}
	}
	
	/**
	 * Each call starts a new thread. mClearFolderThread points to the newest one and is reset to
	 * null when that thread finishes.
	 */
	public void clearFolder(final String filePath) {
		Runnable task = new Runnable() {
			@Override
			public void run() {
				LogUtil.infoLog(TAG, "clearFolder: Thread start!");
				LogUtil.infoLog(TAG, "clearFolder: "+ filePath);
				deleteAllFiles(filePath);
				mClearFolderThread = null;
				LogUtil.infoLog(TAG, "clearFolder: Thread exist!");
			}
		};
		mClearFolderThread = new Thread(task);
		mClearFolderThread.start();
	}
	
	/**
	 * Unlike the other jobs, this one registers inside its task, not on the caller's thread.
	 * Result codes: 226 if the id is taken again after waiting, 220 when there is no network, 212
	 * on server failure (with resultCode and resultDes in a Bundle), and 213 after the server,
	 * unread count, cache, broadcast and local file have all been updated.
	 */
	public void deleteLeaveMessage(final LeaveMessageItem leaveMessageItem, final Handler handler) {
		final LeaveMessageExecute leaveExecute = new LeaveMessageExecute();
		leaveExecute.leaveMessageItem = leaveMessageItem;
		leaveExecute.handler = handler;
		leaveExecute.playPort = -1;
		leaveExecute.audioEngine = null;
		
		final String messageId = leaveMessageItem.getLeaveMessage().getMessageId();
		Runnable task = new Runnable() {
			@Override
			public void run() {
				LogUtil.infoLog(TAG, "deleteLeaveMessage" + messageId + ": Thread start!");
				LeaveMessageExecute oldleaveExecute = null;
				synchronized (mExecuteItemMap) {	
					oldleaveExecute = mExecuteItemMap.get(messageId);
				}
				// 停止旧任务并等待其退出
				while (oldleaveExecute != null) {
					LogUtil.infoLog(TAG, "deleteLeaveMessage: alreadly has " + messageId);
					stopExcuteLeave(oldleaveExecute.leaveMessageItem.getLeaveMessage().getContentType(),
							oldleaveExecute);
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					synchronized (mExecuteItemMap) {
						oldleaveExecute = mExecuteItemMap.get(messageId);
					}
				}
				// Checking and inserting under one lock stops a job registered between the wait
				// loop and this point from being overwritten.
				synchronized (mExecuteItemMap) {
					if (mExecuteItemMap.containsKey(messageId)) {
						LogUtil.infoLog(TAG, "deleteLeaveMessage: alreadly has " + messageId);
						sendMessage(leaveExecute.handler, 226, 0, 
								leaveExecute.leaveMessageItem);
						return;
					}
					mExecuteItemMap.put(messageId, leaveExecute);
				}
				
				if (NetworkUtil.isNetworkUnavailable(mContext)) {
					LogUtil.infoLog(TAG, "deleteLeaveMessage" + messageId + ": Thread exist!");
					synchronized (mExecuteItemMap) {
						mExecuteItemMap.remove(messageId);
					}
					sendMessage(leaveExecute.handler, 220, 0, 
							leaveExecute.leaveMessageItem);
					return;
				}
				try {
					List<String> idList = new ArrayList<String>();
					idList.add(messageId);
					LeaveMessageRepository.deleteLeaveMessage(idList, 
							leaveMessageItem.getLeaveMessage().getGroupId())
							.remote();
				} catch (VideoGoNetSDKException e) {
					LogUtil.infoLog(TAG, "deleteLeaveMessage" + messageId + ": Thread exist!");
					synchronized (mExecuteItemMap) {
						mExecuteItemMap.remove(messageId);
					}
					Bundle bundle = new Bundle();
					bundle.putInt("resultCode", e.getErrorCode());
					bundle.putString("resultDes", e.getResultDes());
					sendMessage(leaveExecute.handler, 212,
							e.getErrorCode(), leaveExecute.leaveMessageItem, bundle);
					return;
				}
				
				// Status 0 is treated as unread, matching setLeaveMessageAlreadyRead, which sets
				// status 1. Only an unread message lowers the unread counter when it is deleted.
				if (leaveExecute.leaveMessageItem != null
						&& leaveExecute.leaveMessageItem.getLeaveMessage().getStatus() == 0) {
					MessageCtrl.getInstance().decreaseUnreadLeaveMessageCount(mContext);
				}
				
				
				mLeaveMessageManager.removeLeaveMessage(messageId);
				
				// Local listeners receive the deleted id in the "com.videogo.EXTRA_MSSAGE_ID"
				// extra.
				Intent intent = new Intent();
				intent.putExtra("com.videogo.EXTRA_MSSAGE_ID", messageId);
				intent.setAction("com.videogo.action.LEAVE_MESSAGE_DELETE_ACTION");
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
				
				
				File file = null;
				if (leaveExecute.leaveMessageItem != null) {
					String localFilePath = leaveExecute.leaveMessageItem.getLocalFilePath();
					if (localFilePath != null) {
						file = new File(localFilePath);
					}
				}
				if (file != null) {
					if (file.exists()) {
						if (!file.delete()) {
							LogUtil.infoLog(TAG, "deleteLeaveMessage: delete file fail");
						}
					}
				}
				
				LogUtil.infoLog(TAG, "deleteLeaveMessage" + messageId + ": Thread exist!");
				synchronized (mExecuteItemMap) {
					mExecuteItemMap.remove(messageId);
				}
				sendMessage(leaveExecute.handler, 213, 0, 
						leaveExecute.leaveMessageItem);
			}
		};
		boolean ret = mExecutorService.submit(task) != null;
		LogUtil.infoLog(TAG, "executorService.submit ret:" + ret);
	}
	
	/**
	 * Stops every registered job of any type. It also removes what=0 messages from each job's
	 * Handler and then nulls that Handler, so results posted later by tasks still running are
	 * dropped. The map is cleared under the same lock, and tasks that look up their id afterwards
	 * exit early.
	 */
	public void disableAllLeaveMessage() {
		LogUtil.infoLog(TAG, "stopAllLeaveMessage");
		synchronized (mExecuteItemMap) {	
			Iterator<Map.Entry<String, LeaveMessageExecute>> iter = 
					mExecuteItemMap.entrySet().iterator();
			if (iter != null) {
				while(iter.hasNext()) {
					LeaveMessageExecute leaveMessageExe = iter.next().getValue();
					if (leaveMessageExe != null) {
						stopExcuteLeave(leaveMessageExe.leaveMessageItem.getLeaveMessage().getContentType()
								, leaveMessageExe);
						if (leaveMessageExe.handler != null) {
							leaveMessageExe.handler.removeMessages(0);
							leaveMessageExe.handler = null;
						}
					}
				}
			}
			mExecuteItemMap.clear();
		}
	}
	
	/**
	 * The job is registered on the caller's thread before the task is queued, so setPlaySurface
	 * can find it right away and a duplicate call gets 226. The task then checks the network
	 * (220), refreshes the message from the server when its item status is 8, resolves the
	 * password, prepares the cache folder, waits for a surface and starts cloud playback.
	 */
	public void downloadAndPlayLeaveVideo(final LeaveMessageItem leaveMessageItem, String password, 
			final Handler handler) {
		final LeaveMessageExecute leaveExecute = new LeaveMessageExecute();
		leaveExecute.leaveMessageItem = leaveMessageItem;
		leaveExecute.handler = handler;
		leaveExecute.playPort = -1;
		leaveExecute.playSurface = null;
		leaveExecute.password = password;
		leaveExecute.downloadOver = false;
		leaveExecute.systemTransform = null;
		leaveExecute.audioEngine = null;
		
		
		leaveExecute.displayed = false;
		
		createLeaveMessagePlayer(leaveExecute);
		
		final String messageId = leaveMessageItem.getLeaveMessage().getMessageId();
		synchronized (mExecuteItemMap) {
			if (mExecuteItemMap.containsKey(messageId)) {
				LogUtil.infoLog(TAG, "downloadAndPlayLeaveVideo: alreadly has " + messageId);
				sendMessage(leaveExecute.handler, 226, 0, 
						leaveExecute.leaveMessageItem);
				return;
			}
			mExecuteItemMap.put(messageId, leaveExecute);
		}
		leaveExecute.leaveMessageItem.setPlayStatus(1);
		
		Runnable task = new Runnable(){
			@Override
			public void run() {
				LogUtil.infoLog(TAG, "downloadAndPlayLeaveVideo " + messageId + ": Thread start!");
				LeaveMessageExecute oldleaveExecute = null;
				// disableAllLeaveMessage may clear the map while this task is still waiting in the
				// pool; in that case the task returns without posting anything.
				synchronized (mExecuteItemMap) {//检查该条留言还在执行线程否？
					oldleaveExecute = mExecuteItemMap.get(messageId);
					if (oldleaveExecute == null) {
						LogUtil.infoLog(TAG, "downloadAndPlayLeaveVideo " + messageId + ": Thread exist!");
						LogUtil.infoLog(TAG, "downloadAndPlayLeaveVideo: not have " + messageId);
						return;
					}
				}
				if (oldleaveExecute.leaveMessageItem == null) {//检查该条留言还有效否？
					LogUtil.infoLog(TAG, "downloadAndPlayLeaveVideo" + messageId + ": Thread exist!");
					LogUtil.infoLog(TAG, "downloadAndPlayLeaveVideo: leaveMessageItem is null");
					synchronized (mExecuteItemMap) {
						mExecuteItemMap.remove(messageId);
					}
					return;
				}
				
				if (NetworkUtil.isNetworkUnavailable(mContext)) {//检查网络是否可用？
					LogUtil.infoLog(TAG, "downloadAndPlayLeaveVideo " + messageId + ": Thread exist!");
					synchronized (mExecuteItemMap) {
						mExecuteItemMap.remove(messageId);
					}
					sendMessage(oldleaveExecute.handler, 220, 0, 
							oldleaveExecute.leaveMessageItem);
					return;
				}
				
				// Item status 8 means the message must be fetched from the server first. Watch and
				// story devices use the device serial as the group id; other devices use "". A
				// match copies the server data into the item, sets item status 4 and posts 233; a
				// missing or different id posts 225.
				if (oldleaveExecute.leaveMessageItem.getItemStatus() == 8) {
					try {
						//手表和故事机留言ｇｒｏｕｐＩｄ等于设备序列号
						boolean is_watch_device = false;
						boolean is_story_machine = false;
						is_watch_device = MessageUtils.isWatchDevice(oldleaveExecute.leaveMessageItem
								.getLeaveMessage().getDeviceSerial());
						is_story_machine = MessageUtils.isStoryMachine(oldleaveExecute.leaveMessageItem
								.getLeaveMessage().getDeviceSerial());
						String groupId = "";

						if (is_watch_device || is_story_machine){
							groupId = oldleaveExecute.leaveMessageItem.getLeaveMessage().getDeviceSerial();
						}
						LeaveMessage leaveMessage =
								LeaveMessageRepository.getLeaveMessage(messageId, groupId).remote();
						boolean success = false;
						if (leaveMessage != null && leaveMessage.getMessageId().equalsIgnoreCase(messageId)) {
							oldleaveExecute.leaveMessageItem.copy(LeaveMessageItem.convertLeaveMessageItem(leaveMessage));
							oldleaveExecute.leaveMessageItem.setItemStatus(4);
							sendMessage(oldleaveExecute.handler, 233, 0, 
									oldleaveExecute.leaveMessageItem);
							success = true;
						}
						if (!success) {
							LogUtil.infoLog(TAG, "downloadAndPlayLeaveVideo " + messageId + ": Thread exist!");
							synchronized (mExecuteItemMap) {
								mExecuteItemMap.remove(messageId);
							}
							sendMessage(oldleaveExecute.handler, 225, 0, 
									oldleaveExecute.leaveMessageItem);
							return;
						}
					} catch (VideoGoNetSDKException e) {
						LogUtil.infoLog(TAG, "downloadAndPlayLeaveVideo " + messageId + ": Thread exist!");
						synchronized (mExecuteItemMap) {
							mExecuteItemMap.remove(messageId);
						}
						Bundle bundle = new Bundle();
						bundle.putInt("resultCode", e.getErrorCode());
						bundle.putString("resultDes", e.getResultDes());
						sendMessage(oldleaveExecute.handler, 225, 
								e.getErrorCode(), oldleaveExecute.leaveMessageItem, bundle);
						return;
					}
				}
				
				// getStrRev holds MD5(MD5(password)). The candidates are tried in order: the
				// caller's password, the stored password of the device with the message's serial,
				// then getCloudSafeModePasswd. If none fits, 234 is posted. An empty or null value
				// means no password is needed, and password is set to null.
				String encryptText = oldleaveExecute.leaveMessageItem.getLeaveMessage().getStrRev();
				String decryptedPassword = null;
				if (encryptText != null && !encryptText.isEmpty()) {
					String password = oldleaveExecute.password;
					if (password != null) {
						if (encryptText.equals(MD5Util.getMD5String(MD5Util.getMD5String(password)))) {
							decryptedPassword = oldleaveExecute.password;
						}
					}
					if (decryptedPassword == null) {
						DeviceInfoEx infoEx = DeviceManager.getInstance().getDeviceInfoExById(
								oldleaveExecute.leaveMessageItem.getLeaveMessage().getDeviceSerial());
						
						if (infoEx != null &&
								encryptText.equals(MD5Util.getMD5String(MD5Util.getMD5String(infoEx.getPassword())))) {
							decryptedPassword = infoEx.getPassword();
						}
						
						if (infoEx != null && decryptedPassword == null) {
							decryptedPassword = infoEx.getCloudSafeModePasswd(encryptText);
						}
					}
					if (decryptedPassword == null) {
						LogUtil.infoLog(TAG, "downloadAndPlayLeaveVideo " + messageId + ": Thread exist!");
						synchronized (mExecuteItemMap) {
							mExecuteItemMap.remove(messageId);
						}
						sendMessage(oldleaveExecute.handler, 234, 0, 
								oldleaveExecute.leaveMessageItem);
						return;
					} else {
						oldleaveExecute.password = decryptedPassword;
					}
				} else {
					oldleaveExecute.password = null;
				}
				
				// This call may also delete old cached files. If it returns false, the folder step
				// is skipped and playback still goes ahead.
				if (hasEnoughFreeSpaceOnSd(LeaveMessageManager.getLeaveMessageFolderName())) {
					String filePath = LeaveMessageManager.getLeaveMessageFolderName() + "/"
							+ oldleaveExecute.leaveMessageItem.getLeaveMessage().getMessageId();
					File leaveVideoFile = new File(filePath);
					File fileDir = new File(leaveVideoFile.getParent());
					if (!fileDir.exists()) {
						boolean mkdirs = false;
						try {
							mkdirs = fileDir.mkdirs();
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (!mkdirs) {
							LogUtil.infoLog(TAG, "downloadAndPlayLeaveVideo " + messageId + ": Thread exist!");
							LogUtil.infoLog(TAG, "RecordLeaveVoiceThread: create file folder fail");
							synchronized (mExecuteItemMap) {
								mExecuteItemMap.remove(messageId);
							}
							sendMessage(oldleaveExecute.handler, 203, 0, 
									oldleaveExecute.leaveMessageItem);
							return;
						}	
					}
				}
				
				// This is false for cloud playback and true in startPlayLeaveVideo, which plays a
				// local file; both use the same LeaveMessageExecute fields.
				oldleaveExecute.isPlayFile = false;
				
				// Polls every 100 ms with no timeout. The wait ends when setPlaySurface or
				// setPlaySurfaceEx supplies a surface, or when a stop call clears mExcuting; a
				// stop is reported as 224.
				oldleaveExecute.mExcuting = true;
				while (oldleaveExecute.mExcuting
						&& oldleaveExecute.playSurface == null) {
					LogUtil.infoLog(TAG, "downloadAndPlayLeaveVideo " + messageId + ": playSurface is null");
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				if (!oldleaveExecute.mExcuting) {
					sendMessage(oldleaveExecute.handler, 224, 0, 
							oldleaveExecute.leaveMessageItem);
					LogUtil.infoLog(TAG, "downloadAndPlayLeaveVideo " + messageId + ": Thread exist!");
					synchronized (mExecuteItemMap) {
						mExecuteItemMap.remove(messageId);
					}
					return;
				}
				
				if (oldleaveExecute.mExcuting) {
					try {
						// A BaseException from the player is posted as 203, with the exception's
						// error code in arg1.
						oldleaveExecute.leaveMessagePlayer.startCloudVideoPlay();
					} catch (BaseException e) {
						synchronized (mExecuteItemMap) {
							mExecuteItemMap.remove(messageId);
						}
						sendMessage(oldleaveExecute.handler, 203,
								e.getErrorCode(), oldleaveExecute.leaveMessageItem);
						return;
					}
				}
				
				// downloadOver starts false and is checked after startCloudVideoPlay returns. When
				// it is true, the cached "<folder>/<id>" file is renamed to "<folder>/#<id>" and
				// that path is stored as the item's local file. A failed rename is only logged.
				if (oldleaveExecute.downloadOver) {
					String filePath = LeaveMessageManager.getLeaveMessageFolderName() + "/"
							+ oldleaveExecute.leaveMessageItem.getLeaveMessage().getMessageId();
					File leaveVideoFile = new File(filePath);
					if (leaveVideoFile.exists()) {
						String filePath2 = LeaveMessageManager.getLeaveMessageFolderName() + "/#"
								+ oldleaveExecute.leaveMessageItem.getLeaveMessage().getMessageId();
						oldleaveExecute.leaveMessageItem.setLocalFilePath(filePath2);
						if (!leaveVideoFile.renameTo(new File(filePath2))) {
							LogUtil.errorLog(TAG, "leaveVideoFile.renameTo fail");
						}
					}
				}
				
				LogUtil.infoLog(TAG, "downloadAndPlayLeaveVideo " + messageId + ": Thread exist!");
				synchronized (mExecuteItemMap) {
					mExecuteItemMap.remove(messageId);
				}
			}
		};
		boolean ret = mExecutorService.submit(task) != null;
		LogUtil.infoLog(TAG, "executorService.submit ret:" + ret);
		
	}
	
	/**
	 * The job is registered, and then every other voice job is stopped so only one voice plays at
	 * a time. The task checks the network (220), opens a voice engine for the length of
	 * startCloudVoicePlay, and posts 203 if that call throws. The engine and the map entry are
	 * released on both the success path and the error path.
	 */
	public void downloadAndPlayLeaveVoice(final LeaveMessageItem leaveMessageItem, final Handler handler) {
		final LeaveMessageExecute leaveExecute = new LeaveMessageExecute();
		leaveExecute.leaveMessageItem = leaveMessageItem;
		leaveExecute.handler = handler;
		leaveExecute.playPort = -1;
		leaveExecute.systemTransform = null;
		leaveExecute.audioEngine = null;
		
		leaveExecute.outLeaveMessageFile = null;
		
		createLeaveMessagePlayer(leaveExecute);
		
		final String messageId = leaveMessageItem.getLeaveMessage().getMessageId();
		synchronized (mExecuteItemMap) {
			if (mExecuteItemMap.containsKey(messageId)) {
				LogUtil.infoLog(TAG, "downloadAndPlayLeaveVoice: alreadly has " + messageId);
				sendMessage(leaveExecute.handler, 226, 0, 
						leaveExecute.leaveMessageItem);
				return;
			}
			mExecuteItemMap.put(messageId, leaveExecute);
		}
		// 播放留言时，若有留言音在播放，先停止
		stopAllPlayLeave(1);// stop All PlayLeave voice
		
		Runnable task = new Runnable(){

			@Override
			public void run() {
				LogUtil.infoLog(TAG, "downloadAndPlayLeaveVoice " + messageId + ": Thread start!");
				LeaveMessageExecute oldleaveExecute = null;
				synchronized (mExecuteItemMap) {//检查该条留言还在执行线程否？
					oldleaveExecute = mExecuteItemMap.get(messageId);
					if (oldleaveExecute == null) {
						LogUtil.infoLog(TAG, "downloadAndPlayLeaveVoice " + messageId + ": Thread exist!");
						LogUtil.infoLog(TAG, "downloadAndPlayLeaveVoice: not have " + messageId);
						return;
					}
				}
				
				// 断网时直接返回
				if (NetworkUtil.isNetworkUnavailable(mContext)) {//检查网络是否可用？
					LogUtil.infoLog(TAG, "downloadAndPlayLeaveVoice " + messageId + ": Thread exist!");
					synchronized (mExecuteItemMap) {
						mExecuteItemMap.remove(messageId);
					}
					sendMessage(oldleaveExecute.handler, 220, 0, 
							oldleaveExecute.leaveMessageItem);
					return;
				}
				
				// A separate playback engine for each job, set up with the shared codec parameters
				// and the error callback. It is stored on the job so that it can be stopped and
				// closed after cloud playback returns.
				AudioEngine audioEngine = new AudioEngine(1);
				oldleaveExecute.audioEngine = audioEngine;
				audioEngine.open();
				audioEngine.setIntercomType();
				audioEngine.setAudioParam(mAudioCodecParam, 2);
				audioEngine.setAudioCallBack(mErrorInfoCallBack, 4);
				
				try {
					oldleaveExecute.leaveMessagePlayer.startCloudVoicePlay();
				} catch (BaseException e) {
					sendMessage(oldleaveExecute.handler, 203,
							e.getErrorCode(), oldleaveExecute.leaveMessageItem);
				}
				
				if (oldleaveExecute.audioEngine != null) {
					oldleaveExecute.audioEngine.stopPlay();
					oldleaveExecute.audioEngine.close();
					oldleaveExecute.audioEngine = null;
				}
				
				synchronized (mExecuteItemMap) {
					mExecuteItemMap.remove(messageId);
				}
				LogUtil.infoLog(TAG, "downloadAndPlayLeaveVoice " + messageId + ": Thread exist!");
			}
		};
		boolean ret = mExecutorService.submit(task) != null;
		LogUtil.infoLog(TAG, "executorService.submit ret:" + ret);
		
	}
	
	/**
	 * Downloads a message to "<folder>/<id>" without playing it. Failures are reported as 219 when
	 * external storage is not mounted, 220 when there is no network, and 203 when the folder or
	 * the download fails. The entry is removed before the "#" rename, so the id can be registered
	 * again once the download call has returned.
	 */
	public void downloadLeaveMessage(final LeaveMessageItem leaveMessageItem, final Handler handler) {
		final LeaveMessageExecute leaveExecute = new LeaveMessageExecute();
		leaveExecute.leaveMessageItem = leaveMessageItem;
		leaveExecute.handler = handler;
		leaveExecute.playPort = -1;
		leaveExecute.systemTransform = null;
		leaveExecute.audioEngine = null;
		
		leaveExecute.downloadOver = false;
		
		createLeaveMessagePlayer(leaveExecute);
		
		final String messageId = leaveMessageItem.getLeaveMessage().getMessageId();
		synchronized (mExecuteItemMap) {
			if (mExecuteItemMap.containsKey(messageId)) {
				LogUtil.infoLog(TAG, "downloadLeaveMessage: alreadly has " + messageId);
				sendMessage(leaveExecute.handler, 226, 0, 
						leaveExecute.leaveMessageItem);
				return;
			}
			mExecuteItemMap.put(messageId, leaveExecute);
		}
		
		Runnable task = new Runnable(){

			@Override
			public void run() {
				LogUtil.infoLog(TAG, "downloadLeaveMessage " + messageId + ": Thread start!");
				LeaveMessageExecute oldleaveExecute = null;
				synchronized (mExecuteItemMap) {//检查该条留言还在执行线程否？
					oldleaveExecute = mExecuteItemMap.get(messageId);
					if (oldleaveExecute == null) {
						LogUtil.infoLog(TAG, "downloadLeaveMessage " + messageId + ": Thread exist!");
						LogUtil.infoLog(TAG, "downloadLeaveMessage: not have " + messageId);
						return;
					}
				}
				if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					LogUtil.infoLog(TAG, "downloadLeaveMessage " + messageId + ": Thread exist!");
					synchronized (mExecuteItemMap) {
						mExecuteItemMap.remove(messageId);
					}
					sendMessage(oldleaveExecute.handler, 219,
							0, oldleaveExecute.leaveMessageItem);
					return;
				}
				
				// 断网时直接返回
				if (NetworkUtil.isNetworkUnavailable(mContext)) {//检查网络是否可用？
					LogUtil.infoLog(TAG, "downloadLeaveMessage " + messageId + ": Thread exist!");
					synchronized (mExecuteItemMap) {
						mExecuteItemMap.remove(messageId);
					}
					sendMessage(oldleaveExecute.handler, 220, 0, 
							oldleaveExecute.leaveMessageItem);
					return;
				}
			
				File leaveVideoFile = null;
				if (oldleaveExecute.leaveMessageItem != null) {
					String filePath = LeaveMessageManager.getLeaveMessageFolderName() + "/"
							+ oldleaveExecute.leaveMessageItem.getLeaveMessage().getMessageId();
					leaveVideoFile = new File(filePath);
				}
				// The file is null only when the job has no item; that case posts 203 with arg1
				// 400017.
				if (leaveVideoFile == null) {
					LogUtil.infoLog(TAG, "downloadLeaveMessage " + messageId + ": Thread exist!");
					synchronized (mExecuteItemMap) {
						mExecuteItemMap.remove(messageId);
					}
					sendMessage(oldleaveExecute.handler, 203,
							400017, oldleaveExecute.leaveMessageItem);
					return;
				}
				
				File fileLeave = new File(leaveVideoFile.getParent());
				if (!fileLeave.exists()) {
					boolean mkdirs = false;
					try {
						mkdirs = fileLeave.mkdirs();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// If the folder cannot be created, 203 is posted with arg1 400007.
					if (!mkdirs) {
						LogUtil.infoLog(TAG, "RecordLeaveVoiceThread: create file folder fail");
						LogUtil.infoLog(TAG, "downloadLeaveMessage " + messageId + ": Thread exist!");
						synchronized (mExecuteItemMap) {
							mExecuteItemMap.remove(messageId);
						}
						sendMessage(oldleaveExecute.handler, 203,
								400007,
								oldleaveExecute.leaveMessageItem);
						return;
					}	
				}
				
				try {
					oldleaveExecute.leaveMessagePlayer.startDownloadCloud(leaveVideoFile);
				} catch (BaseException e) {
					LogUtil.infoLog(TAG, "downloadLeaveMessage " + messageId + ": Thread exist!");
					synchronized (mExecuteItemMap) {
						mExecuteItemMap.remove(messageId);
					}
					sendMessage(oldleaveExecute.handler, 203,
							e.getErrorCode(), oldleaveExecute.leaveMessageItem);	
					return;
				}
				
				synchronized (mExecuteItemMap) {
					mExecuteItemMap.remove(messageId);
				}
				
				if (oldleaveExecute.downloadOver) {
					String filePath2 = LeaveMessageManager.getLeaveMessageFolderName() + "/#"
							+ oldleaveExecute.leaveMessageItem.getLeaveMessage().getMessageId();
					oldleaveExecute.leaveMessageItem.setLocalFilePath(filePath2);					
					if (!leaveVideoFile.renameTo(new File(filePath2))){
						LogUtil.errorLog(TAG, "leaveVideoFile.renameTo fail");
					}
				}
				LogUtil.infoLog(TAG, "downloadLeaveMessage " + messageId + ": Thread exist!");
			}
		};
		boolean ret = mExecutorService.submit(task) != null;
		LogUtil.infoLog(TAG, "executorService.submit ret:" + ret);
	}
	
	/**
	 * The getFileTime, getOSDTime, getPlayTime, getSourceBufferRemain and getVideoRatio queries
	 * read from the registered job's player. With no job, or a playPort still at the -1 set when
	 * the job was created, each returns its fallback: -1, null, -1, -1 and 0.75.
	 */
	public long getFileTime(String messageId) {
		LeaveMessageExecute leaveExecute = null;
		synchronized (mExecuteItemMap) {
			leaveExecute = mExecuteItemMap.get(messageId);
		}
		if (leaveExecute == null || leaveExecute.playPort == -1) {
			LogUtil.infoLog(TAG, "getFileTime: not have " + messageId);
			return -1;
		}

		return leaveExecute.leaveMessagePlayer.getFileTime();
	}
	
	/**
	 * Results go to mGetListHandler: 207 with the converted items, 232 when the list is empty or
	 * the server returns VIDEOGONETSDK_NO_DATA, and 206 with the error code and description for
	 * other failures or with 400012 when there is no network. A null messageId, or a fetch already
	 * running, gets 206 at once on the handler passed in.
	 */
	public void getLeaveMessageList(final String messageId, final int from, final Handler handler) {
		if (messageId == null || mGetListThread != null) {
			sendMessage(handler, 206, 0, null);
			return;
		}
		
		Runnable task = new Runnable(){
			@Override
			public void run() {
				LogUtil.infoLog(TAG, "getLeaveMessageList: Thread start!");
				if (!NetworkUtil.isNetworkAvailable(mContext)) {
					LogUtil.infoLog(TAG, "getLeaveMessageList: Thread exist!");
					sendMessage(mGetListHandler, 206, 
							400012, null);
					mGetListThread = null;
					mGetListHandler = null;
					return;
				}
				
				try {
					// The unread-count refresh is best effort; a failure is only printed and the
					// list fetch carries on.
					MessageCtrl.getInstance().fetchUnreadMsgCount();
				} catch (VideoGoNetSDKException e) {
					e.printStackTrace();
				}
				
				
				try {
					List<LeaveMessage> list =
							LeaveMessageRepository.getLeaveMessage(messageId, 0, from, "").remote();
					if (list != null && list.size() > 0) {
						List<LeaveMessageItem> items = new ArrayList<LeaveMessageItem>();;
						for (LeaveMessage item: list) {
							items.add(LeaveMessageItem.convertLeaveMessageItem(item));
						}
						
						// When from is 1, the result is stored in the LeaveMessageManager cache.
						// An empty messageId replaces the whole cached list, while a non-empty one
						// inserts into it. Other from values only post the items.
						if (from == 1) {
							if (messageId.isEmpty()) {
								mLeaveMessageManager.clearLeaveMessageList();
								mLeaveMessageManager.insertLeaveMessageList(items);
							} else {
								mLeaveMessageManager.insertLeaveMessageList(items);
							}
						}
						
						sendMessage(mGetListHandler, 207, 0, items);
					} else {
						sendMessage(mGetListHandler, 232, 0, null);
					}
				} catch (VideoGoNetSDKException e) {
					int errorCode = e.getErrorCode();
					if (errorCode == VideoGoNetSDKException.VIDEOGONETSDK_NO_DATA) {
						sendMessage(mGetListHandler, 232, 0, null);
					} else {
						sendMessage(mGetListHandler, 206, 
								errorCode, e.getResultDes());
					}
				}
				
				mGetListThread = null;
				mGetListHandler = null;
				LogUtil.infoLog(TAG, "getLeaveMessageList: Thread exist!");
			}
		};
		// Both busy markers are set before the thread starts, so the task's posts reach this
		// handler and overlapping calls are turned away.
		mGetListHandler = handler;
		mGetListThread = new Thread(task);
		mGetListThread.start();
	}
	
	/**
	 * Runs on the pool and carries from in arg2 of every result. When isRefresh is true, the
	 * success and empty results report arg2 as 1 instead. This method checks mGetListHandler,
	 * which getLeaveMessageList also sets, so it is refused while either list fetch is running.
	 */
	public void getLeaveMessageListBySerial(final String deviceSerial, final String groupId, 
			final int from, final int to, 
			final String messagesIds, boolean isRefresh,
			final Handler handler) {
		if (groupId == null || mGetListHandler != null) {
			sendMessage(handler, 206, 0, from, null);
			return;
		}

		final boolean bRefresh = isRefresh;

		Runnable task = new Runnable(){
			@Override
			public void run() {
				LogUtil.infoLog(TAG, "getLeaveMessageList: Thread start!");
				if (!NetworkUtil.isNetworkAvailable(mContext)) {
					LogUtil.infoLog(TAG, "getLeaveMessageList: Thread exist!");
					sendMessage(mGetListHandler, 206, 
							400012, from, null);
					mGetListHandler = null;
					return;
				}

				try {
					// Result is not used, and a failure is only printed; the list fetch goes ahead
					// either way.
					DeviceRepository.getBabyMachineInfo(deviceSerial).remote();
				} catch (VideoGoNetSDKException e1) {
					e1.printStackTrace();
				}
				
				try {
					List<LeaveMessage> list =
							LeaveMessageRepository.getLeaveMessage(deviceSerial, 0, groupId, from, to, messagesIds).remote();
					if (list != null && list.size() > 0) {
						List<LeaveMessageItem> items = new ArrayList<LeaveMessageItem>();;
						for (LeaveMessage item: list) {
							items.add(LeaveMessageItem.convertLeaveMessageItem(item));
						}

						sendMessage(mGetListHandler, 207, 0, bRefresh ? 1 : from, items);
					} else {
						sendMessage(mGetListHandler, 232, 0, bRefresh ? 1 : from, null);
					}
				} catch (VideoGoNetSDKException e) {
					int errorCode = e.getErrorCode();
					if (errorCode == VideoGoNetSDKException.VIDEOGONETSDK_NO_DATA) {
						sendMessage(mGetListHandler, 232, 0, from, null);
					} else {
						sendMessage(mGetListHandler, 206, 
								errorCode, from, e.getResultDes());
					}
				}

				mGetListHandler = null;
				LogUtil.infoLog(TAG, "getLeaveMessageList: Thread exist!");
			}
		};
		mGetListHandler = handler;

		boolean ret = mExecutorService.submit(task) != null;
		LogUtil.infoLog(TAG, "executorService.submit ret:" + ret);
	}
	
	public Calendar getOSDTime(String messageId) {
		LeaveMessageExecute leaveExecute = null;
		synchronized (mExecuteItemMap) {
			leaveExecute = mExecuteItemMap.get(messageId);
		}
		if (leaveExecute == null || leaveExecute.playPort == -1) {
			LogUtil.infoLog(TAG, "getOSDTime: not have " + messageId);
			return null;
		}

		return leaveExecute.leaveMessagePlayer.getOSDTime();
	}
	
	public int getPlayTime(String messageId) {
		LeaveMessageExecute leaveExecute = null;
		synchronized (mExecuteItemMap) {
			leaveExecute = mExecuteItemMap.get(messageId);
		}
		if (leaveExecute == null || leaveExecute.playPort == -1) {
			LogUtil.infoLog(TAG, "getPlayTime: not have " + messageId);
			return -1;
		}

		return leaveExecute.leaveMessagePlayer.getPlayTime();
	}
	
	public int getSourceBufferRemain(String messageId) {
		LeaveMessageExecute leaveExecute = null;
		synchronized (mExecuteItemMap) {
			leaveExecute = mExecuteItemMap.get(messageId);
		}
		if (leaveExecute == null || leaveExecute.playPort == -1) {
			LogUtil.infoLog(TAG, "getSourceBufferRemain: not have " + messageId);
			return -1;
		}

		return leaveExecute.leaveMessagePlayer.getSourceBufferRemain();
	}
	
	public double getVideoRatio(String messageId) {
		LeaveMessageExecute leaveExecute = null;
		synchronized (mExecuteItemMap) {
			leaveExecute = mExecuteItemMap.get(messageId);
		}
		if (leaveExecute == null || leaveExecute.playPort == -1) {
			LogUtil.infoLog(TAG, "getPlayTime: not have " + messageId);
			return 0.75;
		}
		
		return leaveExecute.leaveMessagePlayer.getVideoRatio();
	}
	
	/**
	 * Returns false when external storage is not mounted. Returns true without checking free space
	 * when filePath cannot be listed, for example when it does not exist yet. Otherwise it sums
	 * the file sizes, may evict old files, and then reports whether free space is above 10 MB.
	 */
	public boolean hasEnoughFreeSpaceOnSd(String filePath) {
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			return false;
		}
		File fileDir = new File(filePath);
		File[] files = fileDir.listFiles();
		if (files == null) {
			return true;
		}
		
		int dirSpaceSize = 0;
		int fileTotal = files.length;
		
		for (int i=0; i<fileTotal; i++) {
			dirSpaceSize = dirSpaceSize + (int)files[i].length();
		}
		LogUtil.infoLog(TAG, "hasEnoughFreeSpaceOnSd dirFileSpaceSize:" + dirSpaceSize); 
		// If either limit is hit, the oldest files are deleted: (int)(0.4 * count + 1) of them.
		// For example, 12 files give (int)5.8 = 5 deletions. The log shows only the result of the
		// last delete.
		if (dirSpaceSize > MAX_CACHE_SIZE || 
				SDCardUtil.getSDCardRemainSize() < SD_FREE_SPACE_CACHE_SIZE) {//达到最大缓存量或剩余空间不足最小值则删
			int num = (int) (0.4 * fileTotal + 1);
			Arrays.sort(files, new FileLastModifSort());
			boolean ret = false;
			for (int i = 0; i < num && i < fileTotal; i++) {
				ret = files[i].delete();
			}
			LogUtil.infoLog(TAG, "hasEnoughFreeSpaceOnSd file.delete ret:" + ret);
		}
		
		long freeSpaceOnSd = SDCardUtil.getSDCardRemainSize();
		LogUtil.infoLog(TAG, "hasEnoughFreeSpaceOnSd freeSpaceOnSd:" + freeSpaceOnSd); 
		if (freeSpaceOnSd > SD_FREE_SPACE_CACHE_SIZE) {
			return true;
		} else {
			return false;
		}

	}
	
	public boolean messageIsInExecuteItemMap(String messageId) {
		synchronized (mExecuteItemMap) {	
			if(mExecuteItemMap.containsKey(messageId)) {
				return true;
			} else {
				return false;
			}	
		}
	}
	
	/**
	 * Runs on the pool. Nothing happens when the job is missing or already stopped. A play status
	 * other than 2 gets 228. A successful pausePlay posts 227; a player error posts 228 with its
	 * code.
	 */
	public void pauseLeaveVideo(final String messageId) {
		Runnable task = new Runnable() {
			@Override
			public void run() {
				LogUtil.infoLog(TAG, "pauseLeaveVideo: " + messageId);
				LeaveMessageExecute leaveExecute = null;
				synchronized (mExecuteItemMap) {	
					leaveExecute = mExecuteItemMap.get(messageId);
				}
				if (leaveExecute == null) {
					LogUtil.infoLog(TAG, "pausePlyer: not have " + messageId);
					return;
				}
				
				if (!leaveExecute.mExcuting) {
					LogUtil.infoLog(TAG, "pausePlyer:has stop " + messageId);
					return;
				}
				
				if (leaveExecute.leaveMessageItem.getPlayStatus() 
						!= 2) {
					sendMessage(leaveExecute.handler, 228, 0, 
							leaveExecute.leaveMessageItem);
					return;
				}
				
				try {
					leaveExecute.leaveMessagePlayer.pausePlay();
					sendMessage(leaveExecute.handler, 227, 0, 
							leaveExecute.leaveMessageItem);
				} catch (BaseException e) {
					sendMessage(leaveExecute.handler, 228, 
							e.getErrorCode(),
							leaveExecute.leaveMessageItem);
				}
			}
		};
		
		boolean ret = mExecutorService.submit(task) != null;
		LogUtil.infoLog(TAG, "pauseTask executorService.submit ret:" + ret);
	}
	/**
	 * Mirror of pauseLeaveVideo: it needs play status 3, and posts 229 on success or 230 on
	 * refusal or player error.
	 */
	public void resumeLeaveVideo(final String messageId) {
		Runnable task = new Runnable() {
			@Override
			public void run() {
				LogUtil.infoLog(TAG, "resumeLeaveVideo: " + messageId);
				LeaveMessageExecute leaveExecute = null;
				synchronized (mExecuteItemMap) {	
					leaveExecute = mExecuteItemMap.get(messageId);
				}
				if (leaveExecute == null) {
					LogUtil.infoLog(TAG, "pausePlyer: not have " + messageId);
					return;
				}
				
				if (!leaveExecute.mExcuting) {
					LogUtil.infoLog(TAG, "pausePlyer:has stop " + messageId);
					return;
				}
				
				if (leaveExecute.leaveMessageItem.getPlayStatus() 
						!= 3) {
					sendMessage(leaveExecute.handler, 230, 0, 
							leaveExecute.leaveMessageItem);
					return;
				}
				try {
					leaveExecute.leaveMessagePlayer.resumePlay();
					sendMessage(leaveExecute.handler, 229, 0, 
							leaveExecute.leaveMessageItem);
				} catch (BaseException e) {
					sendMessage(leaveExecute.handler, 230, 
							e.getErrorCode(), leaveExecute.leaveMessageItem);
				}
			}
		};
		
		boolean ret = mExecutorService.submit(task) != null;
		LogUtil.infoLog(TAG, "pauseTask executorService.submit ret:" + ret);
	}
	
	/**
	 * This job is not registered in mExecuteItemMap, so saves for the same id are not checked for
	 * duplicates. Results: 220 when there is no network, 210 with a resultCode/resultDes Bundle on
	 * server failure, and 211 on success. Watch and story devices get their serial as the group id
	 * before the save.
	 */
	public void saveLeaveMessage(final LeaveMessageItem leaveMessageItem, final Handler handler) {
		final LeaveMessageExecute saveExecute = new LeaveMessageExecute();
		saveExecute.leaveMessageItem = leaveMessageItem;
		saveExecute.handler = handler;
		saveExecute.playPort = -1;
		saveExecute.audioEngine = null;

		Runnable task = new Runnable(){			
			@Override
			public void run() {
				String messageId = saveExecute.leaveMessageItem.getLeaveMessage().getMessageId();
				LogUtil.infoLog(TAG, "saveLeaveMessage " + messageId + ": Thread start!");
				
				if (NetworkUtil.isNetworkUnavailable(mContext)) {
					LogUtil.infoLog(TAG, "saveLeaveMessage " + messageId + ": Thread exist!");
					sendMessage(saveExecute.handler, 220, 0, 
							saveExecute.leaveMessageItem);
					return;
				}
				
				try {
					boolean is_watch_device = MessageUtils.isWatchDevice(saveExecute.leaveMessageItem.getLeaveMessage().getDeviceSerial());
					boolean is_story_machine = MessageUtils.isStoryMachine(saveExecute.leaveMessageItem.getLeaveMessage().getDeviceSerial());
					if (is_watch_device || is_story_machine) {
						saveExecute.leaveMessageItem.getLeaveMessage().setGroupId(
								saveExecute.leaveMessageItem.getLeaveMessage().getDeviceSerial());
					}
					LeaveMessageRepository.saveLeaveMessage(saveExecute.leaveMessageItem.getLeaveMessage())
					.remote();
				} catch (VideoGoNetSDKException e) {
					Bundle bundle = new Bundle();
					bundle.putInt("resultCode", e.getErrorCode());
					bundle.putString("resultDes", e.getResultDes());
					sendMessage(saveExecute.handler, 210, 
							e.getErrorCode(), saveExecute.leaveMessageItem, bundle);
					LogUtil.infoLog(TAG, "saveLeaveMessage " + messageId + ": Thread exist!");
					return;
				}
				
				sendMessage(saveExecute.handler, 211, 0, 
						saveExecute.leaveMessageItem);
				LogUtil.infoLog(TAG, "saveLeaveMessage " + messageId + ": Thread exist!");
			}
		};
		
		boolean ret = mExecutorService.submit(task) != null;
		LogUtil.infoLog(TAG, "executorService.submit ret:" + ret);
	}

	/**
	 * The new item gets a random UUID id and item status 1; the status-1 value also keeps it out
	 * of stopAllPlayLeave. 243 is posted at once so the caller can show the item, then
	 * saveLeaveMessage reports 211, 210 or 220 for it. deviceInfoEx must not be null.
	 */
	public void sendTextMessage(final DeviceInfoEx deviceInfoEx, String text, final Handler handler) {
		final String messageId = java.util.UUID.randomUUID().toString();
		final LeaveMessageItem leaveMessageItem = new LeaveMessageItem();
		leaveMessageItem.getLeaveMessage().setMessageId(messageId);
		leaveMessageItem.getLeaveMessage().setDeviceSerial(deviceInfoEx.getDeviceID());
		leaveMessageItem.getLeaveMessage().setDeviceName(deviceInfoEx.getDeviceName());
		leaveMessageItem.setItemStatus(1);
		leaveMessageItem.getLeaveMessage().setContentType(1);
		leaveMessageItem.getLeaveMessage().setSenderType(5);
		leaveMessageItem.getLeaveMessage().setSenderName(LocalInfo.getInstance().getHardwareName());
		leaveMessageItem.getLeaveMessage().setCreateTime(System.currentTimeMillis());
		leaveMessageItem.getLeaveMessage().setTextMessage(text);
		leaveMessageItem.getLeaveMessage().setInteractiveMode(1);
		sendMessage(handler, 243, 0, leaveMessageItem);
		
		saveLeaveMessage(leaveMessageItem, handler);
	}

	/**
	 * Turns a quick-reply text into a voice message. The text's index in R.array.quick_reply
	 * selects the raw resource "micro_chat_quick_reply_<index>", and if several entries match, the
	 * last one wins. The resource is copied to a new UUID-named file in the voice folder on the
	 * long pool. On the main thread, 243 is then posted with a duration of 2. An unknown text or
	 * an IO error ends the stream empty, so nothing is posted.
	 */
	public void sendVoiceMessage(final DeviceInfoEx deviceInfoEx, final String text, final Handler handler) {
		final String messageId = java.util.UUID.randomUUID().toString();
		String voiceFilePath;
		// Uses the external voice folder when storage is mounted; otherwise the folder given by
		// the context-based getter.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			voiceFilePath = LeaveMessageManager.getLeaveVoiceFolderName() + "/" + messageId;
		}else {
			voiceFilePath = LeaveMessageManager.getLeaveVoiceFolderName(mContext) + "/" + messageId;
		}
        final String filePath = voiceFilePath;

		Observable.defer(new Callable<Observable<String>>() {
			@Override
			public Observable<String> call() {
				Context context = LocalInfo.getInstance().getContext();
				String[] arr = context.getResources().getStringArray(R.array.quick_reply);
				int rawId = 0;
				for (int i=0; i<arr.length; i++) {
					if (TextUtils.equals(text, arr[i])) {
						rawId= context.getResources().getIdentifier("micro_chat_quick_reply_" + i,
								"raw", context.getPackageName());
					}
				}
				if (rawId <= 0) {
					return Observable.empty();
                }

                FileOutputStream fileOutputStream = null;
                InputStream is = null;
                try {
                    is = LocalInfo.getInstance().getContext().getResources().openRawResource(rawId);
                    File voicemailFile = new File(filePath);
                    if (voicemailFile.exists()) {
                        if (!voicemailFile.delete()) {
                            LogUtil.infoLog(TAG, "RecordLeaveVoiceThread: oicemailFile.delete fail");
                        }
                    }
                    File fileLeave = new File(voicemailFile.getParent());
                    if (!fileLeave.exists()) {
                        try {
                            fileLeave.mkdirs();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (!voicemailFile.exists()) {
                        voicemailFile.createNewFile();
                    }
                    fileOutputStream = new FileOutputStream(voicemailFile);


                    // Each read fills at most the buffer; the loop keeps going until read returns
                    // -1 for end of stream.
                    byte[] buffer = new byte[is.available()];
                    int len = -1;

                    while ((len = is.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                    fileOutputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    return Observable.empty();
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return Observable.just(filePath);
			}
		})
				.subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<String>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(String filePath) {
						LeaveMessageItem item = new LeaveMessageItem();
						item.getLeaveMessage().setMessageId(messageId);
						item.getLeaveMessage().setMemberId(LocalInfo.getInstance().getUserID());
						item.getLeaveMessage().setDeviceSerial(deviceInfoEx.getDeviceID());
						item.getLeaveMessage().setDeviceName(deviceInfoEx.getDeviceName());
						item.getLeaveMessage().setDuration(2);
						item.getLeaveMessage().setTextMessage(text);
						item.getLeaveMessage().setContentType(1);
						item.setLocalFilePath(filePath);
						item.getLeaveMessage().setSenderType(5);
						item.getLeaveMessage().setSenderName(LocalInfo.getInstance().getHardwareName());
						item.getLeaveMessage().setCreateTime(System.currentTimeMillis());
						item.getLeaveMessage().setInteractiveMode(1);
						sendMessage(handler, 243, 0, item);
					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onComplete() {

					}
				});
	}


	/**
	 * Results: 220 when there is no network, 209 on success, and 208 with a resultCode/resultDes
	 * Bundle on server failure. On success it also lowers the unread count, sets the cached copy's
	 * status to 1 and broadcasts the read action with the id. The group id rule is the same as for
	 * video refresh: the serial for watch and story devices, "" otherwise.
	 */
	public void setLeaveMessageAlreadyRead(final LeaveMessageItem leaveMessageItem, final Handler handler) {
		final LeaveMessageExecute readExecute = new LeaveMessageExecute();
		readExecute.leaveMessageItem = leaveMessageItem;
		readExecute.handler = handler;
		readExecute.playPort = -1;
		readExecute.audioEngine = null;
		
		Runnable task = new Runnable(){			
			@Override
			public void run() {
				String messageId = readExecute.leaveMessageItem.getLeaveMessage().getMessageId();
				LogUtil.infoLog(TAG, "setLeaveMessageAlreadyRead " + messageId + ": Thread start!");
				
				if (NetworkUtil.isNetworkUnavailable(mContext)) {
					LogUtil.infoLog(TAG, "setLeaveMessageAlreadyRead " + messageId + ": Thread exist!");
					sendMessage(readExecute.handler, 220, 0, 
							readExecute.leaveMessageItem);
					return;
				}
				
				try {
					//手表和故事机留言ｇｒｏｕｐＩｄ等于设备序列号
					boolean is_watch_device = MessageUtils.isWatchDevice(readExecute.leaveMessageItem
							.getLeaveMessage().getDeviceSerial());
					boolean is_story_machine = MessageUtils.isStoryMachine(readExecute.leaveMessageItem
							.getLeaveMessage().getDeviceSerial());
					String groupId = "";
					if (is_watch_device || is_story_machine){
						groupId = readExecute.leaveMessageItem.getLeaveMessage().getDeviceSerial();
					}
					LeaveMessageRepository.setLeaveMessageRead(messageId, groupId)
					.remote();
					MessageCtrl.getInstance().decreaseUnreadLeaveMessageCount(mContext);
					LeaveMessageItem leaveMessageItem = mLeaveMessageManager.getLeaveMessage(messageId);
					if (leaveMessageItem != null) {
						leaveMessageItem.getLeaveMessage().setStatus(1);
					}
					Intent intent = new Intent();
					intent.setAction("com.videogo.action.LEAVE_MESSAGE_READ_ACTION");
					intent.putExtra("com.videogo.EXTRA_MSSAGE_ID", messageId);
					LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

					sendMessage(readExecute.handler, 209, 0, readExecute.leaveMessageItem);
				} catch (VideoGoNetSDKException e) {
					Bundle bundle = new Bundle();
					bundle.putInt("resultCode", e.getErrorCode());
					bundle.putString("resultDes", e.getResultDes());
					sendMessage(readExecute.handler, 208, 
							e.getErrorCode(), readExecute.leaveMessageItem, bundle);
				}
				
				LogUtil.infoLog(TAG, "setLeaveMessageAlreadyRead " + messageId + ": Thread exist!");
			}

		};
		boolean ret = mExecutorService.submit(task) != null;
		LogUtil.infoLog(TAG, "executorService.submit ret:" + ret);
	}
	
	/**
	 * Returns false when no job is registered under messageId. The player is updated only when the
	 * holder differs from the stored one. Storing a non-null surface releases the surface-wait
	 * loops in the video tasks.
	 */
	public boolean setPlaySurface(String messageId, SurfaceHolder holder) {
		LogUtil.infoLog(TAG, "setPlaySurface: " + messageId + ", holder:" + holder);
		LeaveMessageExecute leaveExecute = null;
		synchronized (mExecuteItemMap) {	
			leaveExecute = mExecuteItemMap.get(messageId);
		}
		if (leaveExecute == null) {
			LogUtil.infoLog(TAG, "setPlaySurface: not have " + messageId);
			return false;
		}
		if (leaveExecute.playSurface != holder) {
			LogUtil.infoLog(TAG, "setPlaySurface: setVideoWindow start");
			leaveExecute.leaveMessagePlayer.setPlaySurface(holder);
			leaveExecute.playSurface = holder;
		}
		return true;
	}
	
	/**
	 * Same as setPlaySurface for a SurfaceTexture; playSurface holds whichever type was set last.
	 */
	public boolean setPlaySurfaceEx(String messageId, SurfaceTexture texture) {
		LogUtil.infoLog(TAG, "setPlaySurface: " + messageId + ", texture:" + texture);
		LeaveMessageExecute leaveExecute = null;
		synchronized (mExecuteItemMap) {	
			leaveExecute = mExecuteItemMap.get(messageId);
		}
		if (leaveExecute == null) {
			LogUtil.infoLog(TAG, "setPlaySurface: not have " + messageId);
			return false;
		}
		if (leaveExecute.playSurface != texture) {
			LogUtil.infoLog(TAG, "setPlaySurface: setVideoWindow start");
			leaveExecute.leaveMessagePlayer.setPlaySurfaceEx(texture);
			leaveExecute.playSurface = texture;
		}
		return true;
	}
	
	/**
	 * Computes the mean square of the buffer's 16-bit samples and maps it to 100 + 10·ln(mean /
	 * constant), clamped to 0..100. Input shorter than 2 bytes leaves the mean at 0, so ln gives
	 * negative infinity and the clamp yields 0. The level goes into the next ring slot, and the
	 * slot index wraps from 2 to 0, so the return value is 1 or 2.
	 */
	public int setVoiceData(byte[] buffer, int length) {
		double db = 0;
		int bufLen = length / 2; 
		for (int i=0; i<bufLen; i++) {
			  int temp = ByteUtil.getShort(buffer, i*2);
			  db = db + (double)(temp)*(double)(temp)/(double)(bufLen);
		}

		db = 100 + 10 * Math.log(db/(double)1070792704);
		db = Math.min(Math.max(db, 0), 100);
		
		if (mVoiceIndex == VOICE_MAX_NUM) {
			mVoiceIndex = 0;
		}
		mVoiceValue[mVoiceIndex] = (int)db;
		mVoiceIndex++;
		
		LogUtil.infoLog(TAG, "buffer size: " + length + "; addPcmData: " + mVoiceIndex + ", " + db);
		return mVoiceIndex;
	}
	
	/**
	 * After this call the pool field is null, so the methods that submit tasks cannot be used.
	 */
	public void shutDownExecutorService() {
		if (mExecutorService != null) {
			mExecutorService.stop();
			mExecutorService = null;
		}
	}
	
	/**
	 * Plays the local file at the item's local path, which must exist. The job is registered on
	 * the caller's thread so setPlaySurface can reach it. Results: 219 when storage is not
	 * mounted, 214 when the file is missing, 221 with an error code when startVideoPlay fails, and
	 * 217 when playback ends or is stopped while waiting for a surface. The entry is removed on
	 * every path.
	 */
	public void startPlayLeaveVideo(final LeaveMessageItem leaveMessageItem, final Handler handler) {
		final LeaveMessageExecute leaveExecute = new LeaveMessageExecute();
		leaveExecute.leaveMessageItem = leaveMessageItem;
		leaveExecute.handler = handler;
		leaveExecute.playPort = -1;
		leaveExecute.playSurface = null;
		leaveExecute.audioEngine = null;

		createLeaveMessagePlayer(leaveExecute);
		
		final String messageId = leaveMessageItem.getLeaveMessage().getMessageId();
		synchronized (mExecuteItemMap) {
			if (mExecuteItemMap.containsKey(messageId)) {
				LogUtil.infoLog(TAG, "startPlayLeaveVideo: alreadly has " + messageId);
				sendMessage(leaveExecute.handler, 226, 0,
						leaveExecute.leaveMessageItem);
				return;
			}
			mExecuteItemMap.put(messageId, leaveExecute);
		}
		leaveExecute.leaveMessageItem.setPlayStatus(1);
		
		Runnable task = new Runnable(){
			@Override
			public void run() {
				LogUtil.infoLog(TAG, "startPlayLeaveVideo " + messageId + ": Thread start!");
				LeaveMessageExecute oldleaveExecute = null;
				synchronized (mExecuteItemMap) {//检查该条留言还在执行线程否？
					oldleaveExecute = mExecuteItemMap.get(messageId);
					if (oldleaveExecute == null) {
						LogUtil.infoLog(TAG, "startPlayLeaveVideo: not have " + messageId);
						LogUtil.infoLog(TAG, "startPlayLeaveVideo " + messageId + ": Thread exist!");
						return;
					}
				}
				if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					LogUtil.infoLog(TAG, "startPlayLeaveVideo " + messageId + ": Thread exist!");
					synchronized (mExecuteItemMap) {
						mExecuteItemMap.remove(messageId);
					}
					sendMessage(oldleaveExecute.handler, 219,
							0, oldleaveExecute.leaveMessageItem);
					return;
				}
			
				File leaveVideoFile = null;
				String encryptFile = null;
				if (oldleaveExecute.leaveMessageItem != null) {
					 encryptFile = oldleaveExecute.leaveMessageItem.getLocalFilePath();
					if (encryptFile != null) {
						leaveVideoFile = new File(encryptFile);
					}
				}
				if (leaveVideoFile != null) {
					if (leaveVideoFile.exists()) {
						oldleaveExecute.isPlayFile = true;
						oldleaveExecute.mExcuting = true;
						while (oldleaveExecute.mExcuting
								&& oldleaveExecute.playSurface == null) {
							LogUtil.infoLog(TAG, "startPlayLeaveVideo " + messageId + ": playSurface is null");
							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						if (!oldleaveExecute.mExcuting) {
							sendMessage(oldleaveExecute.handler, 217, 0, 
									oldleaveExecute.leaveMessageItem);
							LogUtil.infoLog(TAG, "startPlayLeaveVideo " + messageId + ": Thread exist!");
							synchronized (mExecuteItemMap) {
								mExecuteItemMap.remove(messageId);
							}
							return;
						}
						
						try {
							oldleaveExecute.leaveMessagePlayer.startVideoPlay(encryptFile);
						} catch (BaseException e) {
							LogUtil.infoLog(TAG, "startPlayLeaveVideo " + messageId + ": Thread exist!");
							sendMessage(oldleaveExecute.handler, 221, 
									e.getErrorCode(), oldleaveExecute.leaveMessageItem);
							synchronized (mExecuteItemMap) {
								mExecuteItemMap.remove(messageId);
							}
							return;
						}
						sendMessage(oldleaveExecute.handler, 217, 0,
								oldleaveExecute.leaveMessageItem);
						LogUtil.infoLog(TAG, "startPlayLeaveVideo " + messageId + ": Thread exist!");
						synchronized (mExecuteItemMap) {
							mExecuteItemMap.remove(messageId);
						}
						return;
					}
				}
				LogUtil.infoLog(TAG, "startPlayLeaveVideo: file not exist");
				LogUtil.infoLog(TAG, "startPlayLeaveVideo " + messageId + ": Thread exist!");
				synchronized (mExecuteItemMap) {
					mExecuteItemMap.remove(messageId);
				}
				sendMessage(oldleaveExecute.handler, 214, 0, 
						oldleaveExecute.leaveMessageItem);
				return;
			}
		};
		boolean ret = mExecutorService.submit(task) != null;
		LogUtil.infoLog(TAG, "executorService.submit ret:" + ret);
	}
	
	/**
	 * Streams the local voice file into a new playback engine. Results: 214 when the file is
	 * missing, 215 when it cannot be opened, 218 when playback starts, 217 at end of file or on
	 * stop, and 216 when startPlay fails or a read throws. mExcuting is set true inside the task,
	 * after the stopAllPlayLeave(1) sweep, so that sweep clearing the new job's flag does not stop
	 * it.
	 */
	public void startPlayLeaveVoice(final LeaveMessageItem leaveMessageItem, final Handler handler) {
		final LeaveMessageExecute leaveExecute = new LeaveMessageExecute();
		leaveExecute.leaveMessageItem = leaveMessageItem;
		leaveExecute.handler = handler;
		leaveExecute.playPort = -1;
		leaveExecute.audioEngine = null;
		
		
		final String messageId = leaveMessageItem.getLeaveMessage().getMessageId();
		synchronized (mExecuteItemMap) {
			if (mExecuteItemMap.containsKey(messageId)) {
				LogUtil.infoLog(TAG, "startPlayLeaveVoice: alreadly has " + messageId);
				sendMessage(leaveExecute.handler, 226, 0, 
						leaveExecute.leaveMessageItem);
				return;
			}
			mExecuteItemMap.put(messageId, leaveExecute);
		}
		// 播放留言时，若有留言音在播放，先停止
		stopAllPlayLeave(1);// stop All PlayLeave voice
		
		leaveExecute.leaveMessageItem.setPlayStatus(1);
		Runnable task = new Runnable(){
			@Override
			public void run() {
				LogUtil.infoLog(TAG, "startPlayLeaveVoice " + messageId + ": Thread start!");
				LeaveMessageExecute oldleaveExecute = null; 
				synchronized (mExecuteItemMap) {//检查该条留言还在执行线程否？
					oldleaveExecute = mExecuteItemMap.get(messageId);
					if (oldleaveExecute == null) {
						LogUtil.infoLog(TAG, "startPlayLeaveVoice: not have " + messageId);
						LogUtil.infoLog(TAG, "startPlayLeaveVoice " + messageId + ": Thread exist!");
						return;
					}
				}
				
				File leaveVoiceFile = null;
				if (oldleaveExecute.leaveMessageItem != null) {
					String filePath = oldleaveExecute.leaveMessageItem.getLocalFilePath();
					if (filePath != null) {
						leaveVoiceFile = new File(filePath);
					}
				}
				if (leaveVoiceFile == null || !leaveVoiceFile.exists()) {
					LogUtil.infoLog(TAG, "startPlayLeaveVoice: file not exist");
					LogUtil.infoLog(TAG, "startPlayLeaveVoice " + messageId + ":Thread exist!");
					synchronized (mExecuteItemMap) {
						mExecuteItemMap.remove(messageId);
					}
					sendMessage(oldleaveExecute.handler, 214,
							0, oldleaveExecute.leaveMessageItem);
					return;
				}
				
				FileInputStream leaveVoiceFileStream = null;
				try {
					leaveVoiceFileStream = new FileInputStream(leaveVoiceFile);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				if (leaveVoiceFileStream == null) {
					LogUtil.infoLog(TAG, "startPlayLeaveVoice: open file fail");
					LogUtil.infoLog(TAG, "startPlayLeaveVoice " + messageId + ":Thread exist!");
					synchronized (mExecuteItemMap) {
						mExecuteItemMap.remove(messageId);
					}
					sendMessage(oldleaveExecute.handler, 215,
							0,oldleaveExecute.leaveMessageItem);
					return;
				}
				
				AudioEngine audioEngine = new AudioEngine(1);
				oldleaveExecute.audioEngine = audioEngine;
				audioEngine.open();
				audioEngine.setIntercomType();
				audioEngine.setAudioParam(mAudioCodecParam, 2);
				audioEngine.setAudioCallBack(mErrorInfoCallBack, 4);
				
				int playRet = 0;
				int retType = 216;
				oldleaveExecute.mExcuting = true;
				playRet = oldleaveExecute.audioEngine.startPlay();
				if(playRet == 0) {
					int dataLen = 0;
					// Data is read in 260-byte chunks, with a 60 ms sleep after each chunk is
					// accepted. A read that returns 0 or -1 ends the loop.
					byte[] buffer = new byte[2*130];
					sendMessage(oldleaveExecute.handler, 218,
							0, oldleaveExecute.leaveMessageItem);
					oldleaveExecute.readCount = 0;
					// retry budget is shared by the whole playback
					int tryCnt = 10;
					int playRet2 = 0;
					retType = 217;
					while (oldleaveExecute.mExcuting) {
						try {
							dataLen = leaveVoiceFileStream.read(buffer, 0, buffer.length);
							if (dataLen > 0) {
								playRet2 = oldleaveExecute.audioEngine.inputData(buffer, dataLen);
								if (playRet2 != 0) {
									LogUtil.infoLog(TAG, "startPlayLeaveVoice processRemoteVoiceData fail");
									// Once a retry succeeds, tryCnt is forced to 0. Any later
									// failure still gets one 100 ms retry: tryCnt drops to -1 and
									// the do-while exits.
									do {
										try {
											Thread.sleep(100);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
										tryCnt--;
										playRet2 = oldleaveExecute.audioEngine.inputData(buffer, dataLen);
										if (playRet2 == 0) {
											tryCnt = 0;
										}
									} while (tryCnt > 0);
								}
								oldleaveExecute.readCount++;
								try {
									Thread.sleep(60);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							} else {
								oldleaveExecute.mExcuting = false;
							}
						} catch (IOException e) {
							oldleaveExecute.mExcuting = false;
							e.printStackTrace();
							retType = 216;
						}
					}
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					oldleaveExecute.audioEngine.stopPlay();
					oldleaveExecute.audioEngine.close();
					oldleaveExecute.audioEngine = null;
				} else {
					oldleaveExecute.mExcuting = false;
					LogUtil.infoLog(TAG, "startPlayLeaveVoice: startPlay fail");
				}
				
				try {
					leaveVoiceFileStream.close();
					leaveVoiceFileStream = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The engine is still non-null here only when startPlay failed, because the
				// success path has already closed it and set it to null.
				if (oldleaveExecute.audioEngine != null) {
					oldleaveExecute.audioEngine.close();
					oldleaveExecute.audioEngine = null;
				}
				sendMessage(oldleaveExecute.handler, retType, 0, oldleaveExecute.leaveMessageItem);
				
				LogUtil.infoLog(TAG, "startPlayLeaveVoice " + messageId + ":Thread exited!");
				synchronized (mExecuteItemMap) {
					mExecuteItemMap.remove(messageId);
				}
			}
		};
		boolean ret = mExecutorService.submit(task) != null;
		LogUtil.infoLog(TAG, "executorService.submit ret:" + ret);
	}
	
	/**
	 * activity is not used. From RECORD_EXIT with no thread, this starts recording. From CANCEL or
	 * STOP it only resets the state to EXIT, so another call is needed to start.
	 */
	public void startRecordLeaveVoice(Activity activity, final DeviceInfoEx deviceInfoEx,
			final boolean reportRecordProgress, final Handler handler) {
		if ((mRecordStatus == RECORD_EXIT) && mRecordLeaveVoiceThread == null) {
				startRecordLeaveVoice(deviceInfoEx, reportRecordProgress, handler);
		} else if (mRecordStatus == RECORD_CANCEL
				|| mRecordStatus == RECORD_STOP) {
			mRecordStatus = RECORD_EXIT;
		}
	}
	
	/**
	 * contentType 0 matches every job; otherwise only jobs whose message has that content type are
	 * stopped. Jobs whose item status is 1 are skipped. The argument itself, not the job's type,
	 * is passed to stopExcuteLeave, so with 0 only the mExcuting flag is cleared.
	 */
	public void stopAllPlayLeave(int contentType) {
		LogUtil.infoLog(TAG, "stopAllPlayLeave start");
		synchronized (mExecuteItemMap) {	
			Iterator<Map.Entry<String, LeaveMessageExecute>> iter = 
					mExecuteItemMap.entrySet().iterator();
			if (iter != null) {
				while(iter.hasNext()) {
					LeaveMessageExecute leaveMessageExe = iter.next().getValue();
					if (leaveMessageExe != null ) {
						if (leaveMessageExe.leaveMessageItem != null
								&& leaveMessageExe.leaveMessageItem.getItemStatus()
								!= 1) {
							if (contentType == 0
									|| contentType == leaveMessageExe.leaveMessageItem.getLeaveMessage().getContentType()) {
								stopExcuteLeave(contentType, leaveMessageExe);
							}		
						}
					}
				}
			}
		}
		LogUtil.infoLog(TAG, "stopAllPlayLeave end");
	}
	
	/**
	 * Unlike stopAllPlayLeave, this uses the job's own content type, so the matching player
	 * shutdown runs. A job without an item is left alone.
	 */
	public void stopPlayLeave(String messageId) {
		LogUtil.infoLog(TAG, "stopPlayLeaveVoice start");
		LeaveMessageExecute leaveExecute = null;
		synchronized (mExecuteItemMap) {	
			leaveExecute = mExecuteItemMap.get(messageId);
		}
		if (leaveExecute == null) {
			LogUtil.infoLog(TAG, "setPlaySurface: not have " + messageId);
			return;
		}
		if (leaveExecute != null) {
			LeaveMessageItem item = leaveExecute.leaveMessageItem;
			if (item != null) {
				int type = item.getLeaveMessage().getContentType();
				stopExcuteLeave(type, leaveExecute);
			}
		}
		LogUtil.infoLog(TAG, "stopPlayLeaveVoice end");
	}
	
	/**
	 * STOP keeps the recording: the thread saves the file when it is at least one second long,
	 * while a cancel deletes it.
	 */
	public void stopRecordLeaveVoice() {
		if ((mRecordStatus == RECORD_START)&&(mRecordLeaveVoiceThread != null)) {
			LogUtil.infoLog(TAG, "stopRecordLeaveVoice");
			mRecordStatus = RECORD_STOP;	
		}
	}
	
	public int getmRecordStatus() {
		return mRecordStatus;
	}
	
	/**
	 * For watch and story devices, the caller's item has its group id set to the serial before the
	 * job is registered. The task requires a network connection (220 with arg1 1) and an existing
	 * local file (200 with 400017). It stores the value from getUpLoadTicket on the message and
	 * calls startUploadCloud; a failure posts 200 with the error code.
	 */
	public void uploadLeaveMessage(final LeaveMessageItem item, final Handler handler) {
		final LeaveMessageExecute leaveExecute = new LeaveMessageExecute();
		//手表和故事机留言ｇｒｏｕｐＩｄ等于设备序列号
		boolean is_watch_device = MessageUtils.isWatchDevice(item.getLeaveMessage().getDeviceSerial());
		boolean is_story_machine = MessageUtils.isStoryMachine(item.getLeaveMessage().getDeviceSerial());
		if (is_watch_device || is_story_machine) {
			item.getLeaveMessage().setGroupId(item.getLeaveMessage().getDeviceSerial());
		}
		
		leaveExecute.leaveMessageItem = item;
		leaveExecute.handler = handler;
		leaveExecute.playPort = -1;
		leaveExecute.audioEngine = null;
		
		createLeaveMessagePlayer(leaveExecute);
		
		final String messageId = item.getLeaveMessage().getMessageId();
		synchronized (mExecuteItemMap) {
			if (mExecuteItemMap.containsKey(messageId)) {
				LogUtil.infoLog(TAG, "uploadLeaveMessage: alreadly has " + messageId);
				sendMessage(leaveExecute.handler, 226, 0, 
						leaveExecute.leaveMessageItem);
				return;
			}
			mExecuteItemMap.put(messageId, leaveExecute);
		}
		
		Runnable task = new Runnable(){
			@Override
			public void run() {
				LogUtil.infoLog(TAG, "uploadLeaveMessage " + messageId + ": Thread start!");
				LeaveMessageExecute oldleaveExecute = null;
				synchronized (mExecuteItemMap) {//检查该条留言还在执行线程否？
					oldleaveExecute = mExecuteItemMap.get(messageId);
					if (oldleaveExecute == null) {
						LogUtil.infoLog(TAG, "uploadLeaveMessage " + messageId + ": Thread exist!");
						LogUtil.infoLog(TAG, "uploadLeaveMessage: not have " + messageId);
						return;
					}
				}
				
				if (NetworkUtil.isNetworkUnavailable(mContext)) {
					LogUtil.infoLog(TAG, "uploadLeaveMessage " + messageId + ": Thread exist!");
					synchronized (mExecuteItemMap) {
						mExecuteItemMap.remove(messageId);
					}
					sendMessage(oldleaveExecute.handler, 
							220,
							1, 
							oldleaveExecute.leaveMessageItem);
					return;
				}
				
				File leaveVoiceFile = null;
				if (oldleaveExecute.leaveMessageItem != null) {
					String filePath = oldleaveExecute.leaveMessageItem.getLocalFilePath();
					if (filePath != null) {
						LogUtil.infoLog(TAG, "uploadLeaveMessage localFilePath:" + filePath);
						leaveVoiceFile = new File(filePath);
					}
				}
				if (leaveVoiceFile == null) {
					LogUtil.infoLog(TAG, "uploadLeaveMessage " + messageId + ": Thread exist!");
					
					synchronized (mExecuteItemMap) {
						mExecuteItemMap.remove(messageId);
					}
					sendMessage(oldleaveExecute.handler, 200,
							400017, oldleaveExecute.leaveMessageItem);
					return;
				} else {
					if(!leaveVoiceFile.exists()) {
						LogUtil.infoLog(TAG, "uploadLeaveMessage " + messageId + ": Thread exist!");
						synchronized (mExecuteItemMap) {
							mExecuteItemMap.remove(messageId);
						}
						sendMessage(oldleaveExecute.handler, 200,
								400017, oldleaveExecute.leaveMessageItem);
						return;
					}
				}
				
				try {
					String ticket = LeaveMessageRepository.getUpLoadTicket(
							oldleaveExecute.leaveMessageItem.getLeaveMessage().getDeviceSerial(),
							oldleaveExecute.leaveMessageItem.getChannelNo()).remote();
					oldleaveExecute.leaveMessageItem.getLeaveMessage().setTicket(ticket);
					oldleaveExecute.leaveMessagePlayer.startUploadCloud(leaveVoiceFile);
				} catch (BaseException e) {
					LogUtil.infoLog(TAG, "uploadLeaveMessage " + messageId + ": Thread exist!");
					synchronized (mExecuteItemMap) {
						mExecuteItemMap.remove(messageId);
					}
					sendMessage(oldleaveExecute.handler, 200, 
							e.getErrorCode(),
							oldleaveExecute.leaveMessageItem);
					return;
				}
				// The entry is removed before the optional save, so the same id can be registered
				// again while the save request is still running.
				synchronized (mExecuteItemMap) {
					mExecuteItemMap.remove(messageId);
				}

				// Runs only when the job's saveLeaveMessage flag is true at this point. It posts
				// 202, then 211 or 210 (with a resultCode/resultDes Bundle) depending on how the
				// save goes.
				if (oldleaveExecute.saveLeaveMessage) {
					sendMessage(oldleaveExecute.handler, 202, 0, 
							oldleaveExecute.leaveMessageItem);
					try {
						LeaveMessageRepository.saveLeaveMessage(
								oldleaveExecute.leaveMessageItem.getLeaveMessage()).remote();
						sendMessage(oldleaveExecute.handler, 211, 0, 
								oldleaveExecute.leaveMessageItem);
						LogUtil.infoLog(TAG, "uploadLeaveMessage " + messageId + ": saveLeaveMessage SUCCESS");
					} catch (VideoGoNetSDKException e) {
						Bundle bundle = new Bundle();
						bundle.putInt("resultCode", e.getErrorCode());
						bundle.putString("resultDes", e.getResultDes());
						sendMessage(oldleaveExecute.handler, 210, 
								e.getErrorCode(), oldleaveExecute.leaveMessageItem, bundle);
						LogUtil.infoLog(TAG, "uploadLeaveMessage " + messageId + ": saveLeaveMessage FAIL");
					}
				}
				LogUtil.infoLog(TAG, "uploadLeaveMessage " + messageId + ": Thread exist!");
			}
		};
		boolean ret = mExecutorService.submit(task) != null;
		LogUtil.infoLog(TAG, "executorService.submit ret:" + ret);
	}
	
	/**
	 * A stream left open from an earlier session is closed first. The state is set to START before
	 * the thread starts, because the thread's polling loop runs only while the state is START. 244
	 * is posted once the thread has been started.
	 */
	private void startRecordLeaveVoice(DeviceInfoEx deviceInfoEx,
			boolean reportRecordProgress, final Handler handler) {
		if ((mRecordStatus == RECORD_EXIT) && mRecordLeaveVoiceThread == null) {
			LogUtil.infoLog(TAG, "startRecordLeaveVoice");
			if (mOutVoicemailFile != null) {
				try {
					mOutVoicemailFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				mOutVoicemailFile = null;
			}
			mRecordStatus = RECORD_START;
			mReportRecordProgress = reportRecordProgress;
			mDeviceInfoEx = deviceInfoEx;
			mRecordHandler = handler;
			mRecordLeaveVoiceThread = new RecordLeaveVoiceThread();
			mRecordLeaveVoiceThread.start();
			
			sendMessage(handler, 244, 0, null);
		} else if (mRecordStatus == RECORD_CANCEL
				|| mRecordStatus == RECORD_STOP) {
			mRecordStatus = RECORD_EXIT;
		}
	}
	
	/**
	 * Records into a fixed temp file, "RecordVoiceData", in the voice folder, then keeps or
	 * discards it. Before recording starts, a folder or file failure posts 236 and a startRecord
	 * failure posts 239. Each of these exit paths resets the state to EXIT and the thread field to
	 * null, so a new recording can start.
	 */
	public class RecordLeaveVoiceThread extends Thread {
		private RecordLeaveVoiceThread() {
		}

		@Override
		public void run() {
			String voicemailFilePath = LeaveMessageManager.getLeaveVoiceFolderName() + "/RecordVoiceData";
			File voicemailFile = new File(voicemailFilePath);
			if (voicemailFile.exists()) {
				if (!voicemailFile.delete()) {
					LogUtil.infoLog(TAG, "RecordLeaveVoiceThread: oicemailFile.delete fail");
				}
			}
			File fileLeave = new File(voicemailFile.getParent());
			if (!fileLeave.exists()) {
				boolean mkdirs = false;
				try {
					mkdirs = fileLeave.mkdirs();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!mkdirs) {
					LogUtil.infoLog(TAG, "RecordLeaveVoiceThread: create file folder fail");
					mRecordStatus = RECORD_EXIT;
					mRecordLeaveVoiceThread = null;
					sendMessage(mRecordHandler, 236, 0, null);
					return;
				}	
			}
			
			try {
				mOutVoicemailFile = new FileOutputStream(voicemailFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			if (mOutVoicemailFile == null) {
				LogUtil.infoLog(TAG, "RecordLeaveVoiceThread: create file fail");
				mRecordStatus = RECORD_EXIT;
				mRecordLeaveVoiceThread = null;
				sendMessage(mRecordHandler, 236, 0, null);
				return;
			}
			
			mAudioEngine.open();
			mAudioEngine.setIntercomType();
			mAudioEngine.setAudioParam(mAudioCodecParam, 1);
			mAudioEngine.setAudioCallBack(mRecordDataCallBack, 2);
			mAudioEngine.setAudioCallBack(mCaptureDataCallBack, 3);
			
            // Any non-zero result counts as failure, including this initial value, which is kept
            // when startRecord throws IllegalStateException.
            int recordRet = -2147483632;
            try {
                recordRet = mAudioEngine.startRecord();
            } catch (IllegalStateException e) {
            }
			if (recordRet != 0) {
				mAudioEngine.close();
				LogUtil.infoLog(TAG, "RecordLeaveVoiceThread: startRecord fail");
				
				try {
					mOutVoicemailFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				mOutVoicemailFile = null;
				mRecordStatus = RECORD_EXIT;
				mRecordLeaveVoiceThread = null;
				sendMessage(mRecordHandler, 239, 0, null);
				return;
			}
			// The byte count is reset only after startRecord succeeds. The capture callback then
			// counts up from 0 toward the 640000-byte cap.
			mRecordedBufferLen = 0;
			while (mRecordStatus == RECORD_START) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			if (mAudioEngine.stopRecord() != 0) {
				LogUtil.infoLog(TAG, "RecordLeaveVoiceThread: stopRecord fail");

			}
			mAudioEngine.close();

			if (mOutVoicemailFile != null) {
				try {
					mOutVoicemailFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Once the stream is null, the record callback sets RECORD_STOP for any data that
				// arrives late.
				mOutVoicemailFile = null;
			}
			
			if(mRecordStatus == RECORD_CANCEL) {
				if (!voicemailFile.delete()) {
					LogUtil.infoLog(TAG, "RecordLeaveVoiceThread: voicemailFile.delete fail");
				}
			} else {
				// Bytes divided by 16000 × 2 gives whole seconds. For example, 400000 bytes gives
				// 12. Anything under 32000 bytes gives 0, so the file is deleted and 235 is posted
				// after a 200 ms pause.
				int voiceDuration = mRecordedBufferLen
						/ (mAudioCodecParam.nSampleRate * mAudioCodecParam.nBitWidth);
				if (voiceDuration < 1) {
					if (!voicemailFile.delete()) {
						LogUtil.infoLog(TAG, "RecordLeaveVoiceThread: voicemailFile.delete fail");
					}
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					sendMessage(mRecordHandler, 235, 0, null);
				} else {
					//为上传录音的数据文件重命名，作为ＩＤ号唯一标志
					String messageId = java.util.UUID.randomUUID().toString();
					String filePathNew;
					if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
						 filePathNew = LeaveMessageManager.getLeaveVoiceFolderName() + "/" + messageId;
					}else {
						 filePathNew = LeaveMessageManager.getLeaveVoiceFolderName(mContext)+ "/" + messageId;
					}
					// The finished clip gets a new UUID name, so the next recording does not
					// overwrite it; a failed rename posts 236. The UUID also becomes the message
					// id of the item posted with 238.
					if (!voicemailFile.renameTo(new File(filePathNew))) {
						mRecordStatus = RECORD_EXIT;
						mRecordLeaveVoiceThread = null;
						sendMessage(mRecordHandler, 236, 0, null);
						return;
					}
					// 构造留言对象
					LeaveMessageItem leaveMessageItem = new LeaveMessageItem();
					leaveMessageItem.getLeaveMessage().setMessageId(messageId);
					leaveMessageItem.getLeaveMessage().setMemberId(LocalInfo.getInstance().getUserID());
					leaveMessageItem.getLeaveMessage().setDeviceSerial(mDeviceInfoEx.getDeviceID());
					leaveMessageItem.getLeaveMessage().setDeviceName(mDeviceInfoEx.getDeviceName());
					leaveMessageItem.getLeaveMessage().setDuration(voiceDuration);
					leaveMessageItem.setItemStatus(1);
					leaveMessageItem.getLeaveMessage().setContentType(1);
					leaveMessageItem.setLocalFilePath(filePathNew);
					leaveMessageItem.getLeaveMessage().setSenderType(5);
					leaveMessageItem.getLeaveMessage().setSenderName(LocalInfo.getInstance().getHardwareName());
					leaveMessageItem.getLeaveMessage().setCreateTime(System.currentTimeMillis());
					leaveMessageItem.getLeaveMessage().setInteractiveMode(1);
					sendMessage(mRecordHandler, 238, 0, leaveMessageItem);
				}
			}
			LogUtil.infoLog(TAG, "RecordLeaveVoiceThread: Thread exited!");
			
			// Ends every normal path. This reset allows the next startRecordLeaveVoice call to
			// begin a new recording.
			mRecordStatus = RECORD_EXIT;
			mRecordLeaveVoiceThread = null;
		}
	}
}
