/*
 * Turns player messages, keyed by integer what codes, into PlaybackCallback calls on the thread
 * that owns this handler's Looper. Some codes update the controller's status before the callback
 * runs, so a callback that reads the status sees the new value. Codes 204 and 224 set PLAYING,
 * codes 214 to 216 set PLAY and code 222 sets PAUSE. Callers register a callback to receive these
 * calls and unregister it to stop them. Codes not listed fall to the empty else branch and are
 * ignored.
 */
package com.videogo.playbackcomponent.ui.core

import android.os.Handler
import android.os.Message
import com.videogo.baseplay.message.PlaybackCallback
import com.videogo.util.LogUtil

/**
 * The no-argument Handler constructor binds to the Looper of the constructing thread, so this
 * object must be created on a thread that has one.
 */
class YsPlaybackHandler(var playbackController: YsPlaybackController) : Handler() {
  /**
   * Null until registerCallback runs; every branch uses a safe call, so a message with no callback
   * is dropped after any status update.
   */
  var playbackCallback: PlaybackCallback? = null

  companion object {
    var TAG = "YsPlaybackHandler";
  }

  override fun handleMessage(msg: Message) {
    super.handleMessage(msg)
    LogUtil.w(TAG, "msg = " + msg.what);
    when (msg.what) {
      201 -> {
          playbackCallback?.onPlaybackFinish(playbackController.getOSDTime());
      }
      202 -> {
          playbackCallback?.onCaptureSuccess(msg.obj as String?)
      }
      203 -> {
          playbackCallback?.onCaptureFailed();
      }
      204 -> {
          playbackController.setPlaybackStatus(YsPlaybackStatus.PLAYING);
          var scale = 9f/16f;
          if (msg.arg1 != 0) {
              // toFloat on the divisor makes this a float division; Int division would truncate
              // 1080 / 1920 to 0.
              scale = (msg.arg2 / msg.arg1.toFloat());
          }
          playbackCallback?.onPlaybackSuccess(scale);
      }
      205 -> {
          // Codes 214, 215 and 216 all set PLAY and differ only in the value passed to
          // onPlaybackStart: 25, 50 or 75.
          playbackCallback?.onPlaybackFailed(msg.arg1);
      }
      207, 208 -> {
          playbackCallback?.onBackPasswordError();
      }
      209 -> {
          playbackCallback?.onStartRecordSuccess(msg.obj as String?);
      }
      210 -> {
          playbackCallback?.onStartRecordFailed(msg.arg1);
      }
      213 -> {
          LogUtil.debugLog(TAG, "\u65f6\u95f4\u4fe1\u606f\u5f02\u5e38");
          playbackCallback?.onPlaybackStop();
      }
      214 -> {
          playbackController.setPlaybackStatus(YsPlaybackStatus.PLAY);
          playbackCallback?.onPlaybackStart(25);
      }
      215 -> {
          playbackController.setPlaybackStatus(YsPlaybackStatus.PLAY);
          playbackCallback?.onPlaybackStart(50);
      }
      216 -> {
          playbackController.setPlaybackStatus(YsPlaybackStatus.PLAY);
          playbackCallback?.onPlaybackStart(75);
      }
      222 -> {
          playbackController.setPlaybackStatus(YsPlaybackStatus.PAUSE);
          playbackCallback?.onPauseSuccess();
      }
      223 -> {
          playbackCallback?.onNoSharePermission();
      }
      224 -> {
          playbackController.setPlaybackStatus(YsPlaybackStatus.PLAYING);
          playbackCallback?.onResumeSuccess();
      }
      225 -> {
          playbackCallback?.onSeekStart();
      }
      226 -> {
          playbackCallback?.onSeekFailed();
      }
      231 -> {
          playbackCallback?.onCloudIFrameChange();
      }
      232 -> {
          playbackCallback?.onRecordFileAvaliable(msg.obj as String);
      }
      233 -> {
          playbackCallback?.onSharePermissionFailed();
      }
      else -> {}
    }
  }

  /**
   * Replaces any earlier callback; only one is held at a time.
   */
  fun registerCallback(callback: PlaybackCallback) {
    this.playbackCallback = callback;
  }

  /**
   * Messages still queued after this are handled, but they reach no callback; their status changes
   * still apply.
   */
  fun unregisterCallback(){
    this.playbackCallback = null;
  }
}
