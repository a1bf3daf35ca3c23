/*
 * Defines the playback controller contract that the UI drives. initPlayback takes the
 * YsPlaybackView and the play data. One startPlayback overload takes a list of video infos with a
 * type and stream, and two take a start/stop time range, with or without type and stream. The
 * other methods act on the running session: seeking, pause and resume, speed, capture and
 * recording, scaling, sound, password retry and fisheye correction. Several members come as
 * get/set pairs over state that the implementation keeps.
 */
package com.videogo.playbackcomponent.ui.core

import android.graphics.RectF
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.widget.YsPlaybackView
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.remoteplayback.PlaybackSpeedEnum
import com.videogo.remoteplayback.PlaybackVideoInfo
import com.videogo.remoteplayback.RemoteFileSearch
import com.videogo.remoteplayback.RemotePlayBackFile
import java.util.Calendar

interface  IPlaybackController {
  /**
   * 设置回放源( 本地回放 依赖设备序列号 用户 密码)
   */
  fun initPlayback(playbackView: YsPlaybackView,playDataInfo: IPlayDataInfo?, superPlayDataInfo: IPlayDataInfo?);

  /**
   * 开始回放（云存储回放）
   */
  fun startPlayback(videoInfos: List<PlaybackVideoInfo>, playbackType: PlaybackType, streamType: Int);

  /**
   * 开始回放（本地回放）
   */
  fun startPlayback(startTime: Long, stopTime: Long);

  /**
   * 开始回放（本地回放）
   */
  fun startPlayback(startTime: Long, stopTime: Long, playbackType: PlaybackType, streamType: Int);

  /***
   * 续播
   */
  fun continuePlayback(videoInfos: List<PlaybackVideoInfo>);

  /**
   * 拖动
   */
  fun seekPlayback(videoInfos: List<PlaybackVideoInfo>);

  /**
   * 拖动（本地回放）
   */
  fun seekPlayback(seekTime: Long, stopTime: Long);

  /**
   * 停止回放
   */
  fun stopPlayback();

  /**
   * 暂停回放
   */
  fun pausePlayback();

  /**
   * 开启回放
   */
  fun resumePlayback();

  /**
   * 重新开始播放密码错误
   */
  fun restartPlayback();

  /**
   * 截图
   */
  fun capture();

  /**
   * 开始录像
   */
  fun startRecord();

  /**
   * 停止录像
   */
  fun stopRecord();

  /**
   * 获取播放倍速
   */
  fun getPlaybackSpeed(): PlaybackSpeedEnum;

  /**
   * 设置播放倍速
   */
  fun setPlaybackSpeed(playbackSpeedEnum: PlaybackSpeedEnum);

  /**
   * 设置播放过程中密码错误，重新输入密码后设置密码
   */
  fun setPassword(password: String);

  /**
   * 设置播放模式(高清 前端流畅 后端流畅)
   */
  fun setPlaybackMode(playbackMode: Int);

  /**
   * 播放缩放
   */
  fun setPlayScale(scale: Float, oRect: RectF?, curRect: RectF?): Boolean;

  fun getPlayInfo(): String?;

  /**
   * Nullable; YsPlaybackHandler passes a method of this name straight to onPlaybackFinish, so a
   * null time reaches the callback unchanged.
   */
  fun getOSDTime(): Calendar?;

  /**
   * Returns a plain Int, not the PlaybackType that startPlayback accepts.
   */
  fun getPlaybackType(): Int;

  fun getPicture(): String?;

  /**
   * 设置播放全部完成后是否播放下一个
   */
  fun setPlayNextWhenComplete(playNextWhenComplete: Boolean);

  /**
   * Status is also written from outside the controller: YsPlaybackHandler sets PLAY, PLAYING or
   * PAUSE as player messages arrive.
   */
  fun getPlaybackStatus(): YsPlaybackStatus;

  fun setPlaybackStatus(playbackStatus: YsPlaybackStatus);

  fun isSoundOpen(): Boolean;

  fun setSoundOpen(open: Boolean);

  fun getRemoteFileSearch(): RemoteFileSearch?;

  /**
   * Takes a non-null value although the getter may return null, so this setter cannot clear it.
   */
  fun setRemoteFileSearch(remoteFileSearch: RemoteFileSearch);

  /**
   * 开启FEC播放
   */
  fun startFecPlay();

  /**
   * 拉伸模式
   */
  fun getFecPlaceMode(): Int;

  /**
   * 设置拉伸模式
   */
  fun setFecPlaceMode(fecPlaceMode: Int);

  /**
   * 矫正模式
   */
  fun getFecCorrectMode(): Int;

  /**
   * 设置矫正模式
   */
  fun setFecCorrectMode(fecCorrectMode: Int);

  /**
   * 鱼眼支持矫正缩放
   */
  fun fecTouchScale(index: Int, scale: Float);

  /**
   * 鱼眼支持矫正移动
   */
  fun fecTouchMove(index: Int, x: Float, y: Float);

  /**
   * 鱼眼支持矫正起点
   */
  fun fecTouchDown(index: Int, x: Float, y: Float);

  fun getRemotePlayBackFile(): RemotePlayBackFile?;
}
