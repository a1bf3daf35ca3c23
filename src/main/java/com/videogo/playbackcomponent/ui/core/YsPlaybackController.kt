/*
 * Runs one remote or cloud playback session on behalf of a UI. It stores each start request (a
 * time range or a list of video infos, plus type and stream type) and builds a new
 * YsPlaybackManager for every start. The actual playback work is handed to YsPlaybackHelper tasks.
 * initPlayback must bind the view first, so that texture events and the surfaces handed over in
 * initPlaybackManager reach the manager. Sound, speed, status and FEC modes are kept here and
 * applied again to each new manager. Pause, resume and seek branch on the manager's PlayState and
 * fall back to replaying the stored request.
 */
package com.videogo.playbackcomponent.ui.core

import android.app.Application
import android.graphics.RectF
import com.videogo.back.R
import com.videogo.baseplay.message.PlaybackCallback
import com.videogo.exception.BaseException
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackManager
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.widget.YsPlaybackView
import com.videogo.player.PlayState
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.remoteplayback.PlaybackSpeedEnum
import com.videogo.remoteplayback.PlaybackVideoInfo
import com.videogo.remoteplayback.RemoteFileSearch
import com.videogo.remoteplayback.RemotePlayBackFile
import com.videogo.remoteplayback.YsPlaybackHelper
import com.videogo.util.AudioPlayUtil
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import java.util.Calendar
import java.util.Locale

/**
 * The constructor's init block registers playbackCallback with the handler, and
 * initPlaybackManager then gives that same handler to every manager it builds.
 */
class YsPlaybackController(
    private val application: Application,
    private val playbackCallback: PlaybackCallback
) : IPlaybackController {

    /**
     * Set only by the typed starts; the two-argument start clears it, so restartPlayback can tell
     * which start overload to repeat.
     */
    private var playbackType: PlaybackType? = null
    private var playbackInfo: PlaybackInfo? = null
    /**
     * Set by the list start, or by seekPlayback when nothing is playing, and cleared by both
     * time-range starts; when non-null, restartPlayback replays this list instead of playbackInfo.
     */
    private var mVideoInfos: List<PlaybackVideoInfo>? = null
    /**
     * Replaced on every start by initPlaybackManager; stays null before the first start or when
     * playDataInfo is null, so the ?. calls below do nothing in that case.
     */
    private var playbackManager: YsPlaybackManager? = null
    /**
     * Kept by this class rather than read from the manager: starts set PLAY, resume sets PLAYING,
     * stopPlayback sets STOP, and setPlaybackStatus can overwrite it from outside.
     */
    var mPlaybackStatus: YsPlaybackStatus = YsPlaybackStatus.STOP
    private var remoteFileSearch: RemoteFileSearch? = null

    private var password: String? = null
    /**
     * Starts true; reapplied to each new manager and again before resume and seek.
     */
    private var soundOpen: Boolean = true
    private var streamType: Int = 1//码流类型

    private var playbackView: YsPlaybackView? = null
    private var playDataInfo: IPlayDataInfo? = null
    private var superPlayDataInfo: IPlayDataInfo? = null

    private var fecIndex: Int = -1
    /**
     * ANDed with the device's FEC capability to choose the manager's hardware mode; while a
     * correct mode is set, it also makes setPlayScale refuse zoom.
     */
    var isHandFec = true

    /**
     * -1 means no mode; startFecPlay loads both modes from playDataInfo, and the setters write
     * them back through updateFecMode.
     */
    private var fecPlaceMode: Int = -1//FEC安装模式
    private var fecCorrectMode: Int = -1//FEC校正模式

    /**
     * 播放模式
     */
    private var playbackMode: Int = 0

    /**
     * Created with this controller, and passed to every manager that initPlaybackManager builds.
     */
    private val handler = YsPlaybackHandler(this)

    init {
        YsPlaybackHelper.initApplication(application)
        handler.registerCallback(playbackCallback)
    }

    override fun initPlayback(
        playbackView: YsPlaybackView,
        playDataInfo: IPlayDataInfo?,
        superPlayDataInfo: IPlayDataInfo?
    ) {
        this.playbackView = playbackView
        this.playDataInfo = playDataInfo
        this.superPlayDataInfo = superPlayDataInfo
        // Only the texture events go through this listener; a change for FEC pane index updates
        // that pane, and a change for the main view updates the single play surface.
        this.playbackView?.setTextureViewChangeListener(object :
            YsPlaybackView.OnTextureViewChangeListener {
            override fun onTextureSizeChnanged(isFec: Boolean, index: Int, width: Int, height: Int) {
                if (isFec) {
                    playbackManager?.apply {
                        fecMediaPlayer?.setFecSurfaceSize(index, width, height)
                    }
                } else {
                    // A size change on the main texture only asks the manager to refresh; it
                    // passes no dimensions.
                    playbackManager?.refreshPlay()
                }
            }

            override fun onTextureStatusChanged(isFec: Boolean, index: Int, isAvailable: Boolean) {
                if (isFec) {
                    if (isAvailable) {
                        playbackManager?.fecMediaPlayer?.setFecPlayerViewEx(
                            index,
                            this@YsPlaybackController.playbackView?.getFecSurfaceTexture(index)
                        )
                    } else {
                        playbackManager?.fecMediaPlayer?.setFecPlayerViewEx(index, null)
                    }
                } else {
                    // Passing null when the texture becomes unavailable detaches the surface, so
                    // the manager does not draw to a destroyed texture.
                    playbackManager?.setPlaySurfaceEx(
                        if (isAvailable) {
                            this@YsPlaybackController.playbackView?.getSurfaceTexture()
                        } else {
                            null
                        }
                    )
                }
            }
        })
    }

    /**
     * Builds a fresh manager from playDataInfo and pushes all state held here onto it: file
     * search, temperature flags, handler, surfaces, FEC panes and sound. Example: ceiling type 0,
     * wall type 2 and isHandFec true give hasFECCapability true and isHardWare true; with
     * isHandFec false the manager is software mode.
     */
    private fun initPlaybackManager() {
        playDataInfo?.let { playDataInfo ->
            val hasFECCapability =
                playDataInfo.supportFecCeilingCorrectType() > 0 || playDataInfo.supportFecWallCorrectType() > 0
            val isHardWare = hasFECCapability && isHandFec
            playbackManager = YsPlaybackManager(
                application,
                playbackMode,
                isHardWare,
                playDataInfo,
                superPlayDataInfo
            )
            // remoteFileSearch has to be set before a start, because it is copied only when a
            // manager is built.
            remoteFileSearch?.let {
                playbackManager?.setRemoteFileSearch(it)
            }
            playbackManager?.setTemperatureMonitorStatus(
                playDataInfo.temperaturePipStatus,
                playDataInfo.highTemperatureAlarmStatus
            )
            playbackManager?.setHandler(handler)
            playbackManager?.setPlaySurfaceEx(playbackView?.getSurfaceTexture())
            // The four FEC panes, channels 0 to 3, get their textures and sizes here; a missing
            // view gives null textures and 0 sizes.
            if (playbackManager?.fecMediaPlayer != null && hasFECCapability) {
                for (channel in 0..3) {
                    playbackManager?.fecMediaPlayer?.setFecPlayerViewEx(
                        channel, playbackView?.getFecSurfaceTexture(channel)
                    )
                    playbackManager?.fecMediaPlayer?.setFecSurfaceSize(
                        channel, playbackView?.getFecSurfaceTextureWidth(
                            channel
                        ) ?: 0, playbackView?.getFecSurfaceTextureHeight(channel) ?: 0
                    )
                }
            }
            // Sound is applied twice, once as a stored flag and once as an open or close call,
            // just as setSoundOpen does.
            playbackManager?.setOpenSound(soundOpen)
            if (soundOpen) {
                playbackManager?.openSound()
            } else {
                playbackManager?.closeSound()
            }
        }
    }

    /**
     * Plays the capture sound before handing the current manager, which may be null, to the
     * capture task.
     */
    override fun capture() {
        AudioPlayUtil.getInstance(application).playAudioFile(AudioPlayUtil.CAPTURE_SOUND)
        //截屏
        YsPlaybackHelper.capturePictureTask(playbackManager)
    }

    override fun setPlayNextWhenComplete(playNextWhenComplete: Boolean) {

    }

    /**
     * Does nothing until a start has created a manager.
     */
    override fun continuePlayback(videoInfos: List<PlaybackVideoInfo>) {
        playbackManager?.let {
            YsPlaybackHelper.continuePlaybackTask(playbackManager = it, videoInfos)
        }
    }

    /**
     * Touches reach the FEC player only when the device reports a ceiling or wall correct type
     * above 0 and a correct mode is selected, that is, fecCorrectMode is not -1.
     */
    override fun fecTouchDown(index: Int, x: Float, y: Float) {
        if ((playDataInfo?.supportFecCeilingCorrectType() ?: 0) > 0 || (playDataInfo?.supportFecWallCorrectType()
                ?: 0) > 0
        ) {
            if (fecCorrectMode != -1)
                playbackManager?.fecMediaPlayer?.onFecTouchDown(index, x, y)
        }
    }

    override fun fecTouchMove(index: Int, x: Float, y: Float) {
        if ((playDataInfo?.supportFecCeilingCorrectType()
                ?: 0) > 0 || (playDataInfo?.supportFecWallCorrectType() ?: 0) > 0
        ) {
            if (fecCorrectMode != -1)
                playbackManager?.fecMediaPlayer?.onFecTouchMove(index, x, y)
        }
    }

    /**
     * Only correct modes 8, 9 and 0 forward pinch scale; any other value, including -1, is
     * ignored.
     */
    override fun fecTouchScale(index: Int, scale: Float) {
        when (fecCorrectMode) {
            8, 9, 0 -> sendFecTouchScale(index, scale)
        }
    }

    override fun getFecCorrectMode(): Int = fecCorrectMode

    override fun getFecPlaceMode(): Int = fecPlaceMode

    override fun getOSDTime(): Calendar? = playbackManager?.getOSDTime()

    /**
     * Captures into one fixed file under LocalInfo's path, so each call overwrites the previous
     * picture; it returns the path only when capturePicture reports true, and null on false, on
     * BaseException or when there is no manager.
     */
    override fun getPicture(): String? {
        if (playbackManager == null) return null
        playbackManager?.let {
            val filePath = "${LocalInfo.getFilePath()}/cloudown.jpg"
            try {
                return if (it.capturePicture(filePath) == true) {
                    filePath
                } else {
                    null
                }
            } catch (e: BaseException) {
                e.printStackTrace()
            }
        }
        return null
    }

    override fun getPlayInfo(): String? {
        return playbackManager?.getPlayInfo()
    }

    override fun getPlaybackSpeed(): PlaybackSpeedEnum {
        return mPlaybackSpeed
    }

    /**
     * Reset to PLAY_RATE_0 by every start and by resume; it changes only through setPlaybackSpeed.
     */
    var mPlaybackSpeed: PlaybackSpeedEnum = PlaybackSpeedEnum.PLAY_RATE_0

    /**
     * Gives 0 when no time-range start has run.
     */
    fun getPlaybackStartTime(): Long = playbackInfo?.startTime ?: 0

    override fun getPlaybackStatus(): YsPlaybackStatus {
        return mPlaybackStatus
    }

    /**
     * Gives 0 when there is no manager.
     */
    override fun getPlaybackType(): Int = playbackManager?.getPlayBackType() ?: 0

    override fun getRemoteFileSearch(): RemoteFileSearch? = remoteFileSearch

    override fun getRemotePlayBackFile(): RemotePlayBackFile? {
        return playbackManager?.getRemotePlayBackFile()
    }

    override fun isSoundOpen(): Boolean {
        return soundOpen
    }

    /**
     * Only PLAYING_STAGE is paused; PAUSED_STAGE is left unchanged, and any other state goes
     * through stopPlayback.
     */
    override fun pausePlayback() {
        val currentState = getPlayState()
        LogUtil.d(logTag, "pausePlayback:$currentState")
        if (currentState == PlayState.PLAYING_STAGE) {
            //正在播放中，暂停
            YsPlaybackHelper.pauseRemotePlayBackTask(playbackManager)
            playbackManager?.getOSDTime()
        } else if (currentState == PlayState.PAUSED_STAGE) {
            //暂停状态下，再次点击时，不做任何处理
        } else {
            //其他状态下, 设置为停止
            mPlaybackStatus = YsPlaybackStatus.PAUSE
            stopPlayback()
        }
    }

    /**
     * Stops first unless already stopped or exited. It then replays the stored request, preferring
     * mVideoInfos over the time range. A time range started without a type is repeated with the
     * two-argument start.
     */
    override fun restartPlayback() {
        // Stopping first means the new start does not overlap a running session, because each
        // start builds a new manager.
        val currentState = getPlayState()
        if (currentState != PlayState.STOP_STAGE && currentState != PlayState.EXIT_STAGE) {
            stopPlayback()
        }
        mVideoInfos?.apply {
            startPlayback(this, playbackType!!, streamType = streamType)
        } ?: run {
            playbackInfo?.apply {
                playbackType?.let {
                    startPlayback(startTime, stopTime, it, streamType)
                } ?: startPlayback(startTime, stopTime)
            }
        }
    }

    /**
     * A resume from PAUSED_STAGE resets speed to PLAY_RATE_0 and reapplies sound before the resume
     * task runs; with no manager, getPlayState reports STOP_STAGE, so the else branch restarts
     * instead of reaching the !! call.
     */
    override fun resumePlayback() {
        val currentState = getPlayState()
        LogUtil.d(logTag, "resumePlayback:$currentState")
        if (currentState == PlayState.PAUSED_STAGE) {
            //暂停，切换为播放
            mPlaybackStatus = YsPlaybackStatus.PLAYING
            mPlaybackSpeed = PlaybackSpeedEnum.PLAY_RATE_0
            if (soundOpen) {
                playbackManager?.openSound()
            } else {
                playbackManager?.closeSound()
            }
            YsPlaybackHelper.resumeRemotePlayBackTask(playbackManager!!)
        } else if (currentState == PlayState.PLAY_STAGE || currentState == PlayState.PLAYING_STAGE) {
            //正在播放时，再次点击时，不做任何处理
        } else {
            restartPlayback()
        }
    }

    /**
     * Seeks in place only while in PLAY, PLAYING or PAUSED stage, using a Calendar built from
     * seekTime millis; in any other state the stored request is replayed through restartPlayback.
     */
    override fun seekPlayback(seekTime: Long, stopTime: Long) {
        if (playbackManager == null) return
        val seekCalendar = Calendar.getInstance(Locale.getDefault()).apply {
            timeInMillis = seekTime
        }
        val currentState = getPlayState()
        if (currentState == PlayState.PLAYING_STAGE
            || currentState == PlayState.PAUSED_STAGE
            || currentState == PlayState.PLAY_STAGE
        ) {
            if (soundOpen) {
                playbackManager?.openSound()
            } else {
                playbackManager?.closeSound()
            }
            YsPlaybackHelper.seekCloudPlayBackTask(playbackManager, seekCalendar)
        } else {
            restartPlayback()
        }
    }

    override fun seekPlayback(videoInfos: List<PlaybackVideoInfo>) {
        if (playbackManager == null) return
        val currentState = getPlayState()
        if (currentState == PlayState.PLAYING_STAGE
            || currentState == PlayState.PAUSED_STAGE
            || currentState == PlayState.PLAY_STAGE
        ) {
            if (soundOpen) {
                playbackManager?.openSound()
            } else {
                playbackManager?.closeSound()
            }
            YsPlaybackHelper.seekPlaybackTask(playbackManager, videoInfos)
        } else {
            // Storing the list first makes restartPlayback start from this list instead of the
            // earlier request.
            mVideoInfos = videoInfos
            restartPlayback()
        }
    }

    /**
     * Both setters persist the pair to playDataInfo, pairing the new value with the current value
     * of the other mode.
     */
    override fun setFecCorrectMode(fecCorrectMode: Int) {
        this.fecCorrectMode = fecCorrectMode
        playDataInfo?.updateFecMode(fecPlaceMode, this.fecCorrectMode)
    }

    override fun setFecPlaceMode(fecPlaceMode: Int) {
        this.fecPlaceMode = fecPlaceMode
        playDataInfo?.updateFecMode(this.fecPlaceMode, fecCorrectMode)
    }

    override fun setPassword(password: String) {
        this.password = password
    }

    /**
     * A scale of exactly 1.0f clears the display region; any other scale sends both rectangles to
     * the region task.
     */
    fun applyDisplayRegion(scale: Float, oRect: RectF?, curRect: RectF?) {
        if (scale == 1.0f) {
            YsPlaybackHelper.setDisplayRegionTask(playbackManager, false, null, null)
        } else {
            YsPlaybackHelper.setDisplayRegionTask(playbackManager, true, oRect, curRect)
        }
    }

    /**
     * Returns false without zooming when a FEC player exists, the device supports FEC correction,
     * a correct mode is set and isHandFec is true; otherwise it applies the region and returns
     * true.
     */
    override fun setPlayScale(scale: Float, oRect: RectF?, curRect: RectF?): Boolean {
        if (playbackManager?.fecMediaPlayer != null && (
                    playDataInfo?.supportFecCeilingCorrectType()
                        ?: 0 > 0 || playDataInfo?.supportFecWallCorrectType() ?: 0 > 0)
        ) {
            if (fecCorrectMode != -1 && isHandFec) {
                //不让进行缩放处理
                return false
            }
        }
        LogUtil.d(
            "$logTag  onZoomChange",
            "${oRect?.left}-${oRect?.top}-${oRect?.right}-${oRect?.bottom}    " +
                    "${curRect?.left}-${curRect?.top}-${curRect?.right}-${curRect?.bottom}"
        )
        applyDisplayRegion(scale, oRect, curRect)
        return true
    }

    override fun setPlaybackMode(playbackMode: Int) {
        this.playbackMode = playbackMode
    }

    /**
     * Stored before it is applied, so getPlaybackSpeed reports the new speed even when there is no
     * manager.
     */
    override fun setPlaybackSpeed(playbackSpeedEnum: PlaybackSpeedEnum) {
        mPlaybackSpeed = playbackSpeedEnum
        YsPlaybackHelper.adjustPlaySpeed(playbackManager, mPlaybackSpeed)
    }

    override fun setPlaybackStatus(playbackStatus: YsPlaybackStatus) {
        mPlaybackStatus = playbackStatus
    }

    override fun setRemoteFileSearch(remoteFileSearch: RemoteFileSearch) {
        this.remoteFileSearch = remoteFileSearch
    }

    /**
     * Safe to call before a start: the flag is kept and applied by initPlaybackManager.
     */
    override fun setSoundOpen(open: Boolean) {
        this.soundOpen = open
        playbackManager?.setOpenSound(open)
        if (open) {
            playbackManager?.openSound()
        } else {
            playbackManager?.closeSound()
        }
    }

    /**
     * Loads the last saved modes, falling back to -1, switches the view layout to the correct
     * mode, and then opens FEC play on the current manager.
     */
    override fun startFecPlay() {
        fecCorrectMode = playDataInfo?.getLastFecCorrectMode() ?: -1
        fecPlaceMode = playDataInfo?.getLastFecPlaceMode() ?: -1
        playbackView?.changeFecView(fecCorrectMode)
        playbackManager?.fecMediaPlayer?.openFecPlay(
            fecCorrectMode,
            fecPlaceMode
        )
    }

    override fun startPlayback(startTime: Long, stopTime: Long) {
        // Clears playbackType and the video list. This start always requests stream type 1.
        playbackType = null
        mVideoInfos = null
        mPlaybackSpeed = PlaybackSpeedEnum.PLAY_RATE_0
        // The manager has to exist before the helper task runs, and playbackInfo is stored so that
        // restartPlayback can repeat this range.
        initPlaybackManager()
        mPlaybackStatus = YsPlaybackStatus.PLAY
        playbackCallback.onPlaybackStart(0)
        val beginTime = Calendar.getInstance()
        beginTime.timeInMillis = startTime
        val finishTime = Calendar.getInstance()
        finishTime.timeInMillis = stopTime
        // cloudFile is left null here; only the two times are kept.
        playbackInfo = PlaybackInfo().apply {
            this.startTime = startTime
            this.stopTime = stopTime
        }
        YsPlaybackHelper.startRemotePlayBackTask(
            playbackManager,
            password,
            beginTime,
            finishTime,
            1
        )
    }

    /**
     * Same sequence as the two-argument start, but it remembers type and stream type; the last
     * task argument is 0 for CLOUD_PLAYBACK and 1 for any other type.
     */
    override fun startPlayback(
        startTime: Long,
        stopTime: Long,
        playbackType: PlaybackType,
        streamType: Int
    ) {
        this.playbackType = playbackType
        this.fecIndex = fecIndex
        this.streamType = streamType
        mVideoInfos = null
        mPlaybackSpeed = PlaybackSpeedEnum.PLAY_RATE_0
        initPlaybackManager()
        mPlaybackStatus = YsPlaybackStatus.PLAY
        playbackCallback.onPlaybackStart(0)
        val beginTime = Calendar.getInstance()
        beginTime.timeInMillis = startTime
        val finishTime = Calendar.getInstance()
        finishTime.timeInMillis = stopTime
        playbackInfo = PlaybackInfo().apply {
            this.startTime = startTime
            this.stopTime = stopTime
        }
        YsPlaybackHelper.startRemotePlayBackTask(
            playbackManager,
            password,
            beginTime,
            finishTime,
            streamType,
            if (playbackType == PlaybackType.CLOUD_PLAYBACK) 0 else 1
        )
    }

    /**
     * Keeps the list in mVideoInfos so that restart and seek fall back to it; playbackInfo is left
     * as it was.
     */
    override fun startPlayback(
        videoInfos: List<PlaybackVideoInfo>,
        playbackType: PlaybackType,
        streamType: Int
    ) {
        this.playbackType = playbackType
        this.streamType = streamType
        this.mVideoInfos = videoInfos
        mPlaybackSpeed = PlaybackSpeedEnum.PLAY_RATE_0
        initPlaybackManager()
        mPlaybackStatus = YsPlaybackStatus.PLAY
        playbackCallback.onPlaybackStart(0)
        YsPlaybackHelper.startPlaybackTask(
            playbackManager,
            password,
            videoInfos = videoInfos,
            streamType,
            if (playbackType == PlaybackType.CLOUD_PLAYBACK) 0 else 1
        )
    }

    /**
     * Needs a manager from an earlier start; the file watermark comes from the given drawable
     * resource.
     */
    override fun startRecord() {
        AudioPlayUtil.getInstance(application).playAudioFile(AudioPlayUtil.RECORD_SOUND)
        YsPlaybackHelper.startRecordTask(
            playbackManager!!,
            application.resources,
            R.drawable.video_file_watermark
        )
    }

    /**
     * The status is set to STOP and the callback is notified even when there is no manager to
     * stop.
     */
    override fun stopPlayback() {
        mPlaybackStatus = YsPlaybackStatus.STOP
        playbackManager?.getOSDTime()
        YsPlaybackHelper.stopRemotePlayBackTask(playbackManager)
        playbackCallback.onPlaybackStop()
    }

    /**
     * Plays the record sound, stops recording on the current manager and then calls onRecordStop.
     */
    override fun stopRecord() {
        AudioPlayUtil.getInstance(application).playAudioFile(AudioPlayUtil.RECORD_SOUND)
        YsPlaybackHelper.stopRecordTask(playbackManager!!)
        playbackCallback.onRecordStop()
    }

    /**
     * Passes the distance on, together with a fixed third argument of 4.0f.
     */
    fun sendFecTouchScale(index: Int, distance: Float) {
        playbackManager?.fecMediaPlayer?.onFecTouchScale(index, distance, 4.0f)
    }

    /**
     * Reports the manager's current state, or STOP_STAGE when there is no manager or its state is
     * null; for example, before any start this returns STOP_STAGE, so resume and seek branch to
     * restart.
     */
    fun getPlayState(): PlayState {
        playbackManager?.let {
            it.getCurrentState()?.let { p ->
                return p
            }
        }
        return PlayState.STOP_STAGE
    }

    /**
     * Holds the last time range requested; restartPlayback reads startTime and stopTime from it.
     */
    inner class PlaybackInfo {
        var startTime: Long = 0L
        var stopTime: Long = 0L
        var cloudFile: CloudFile? = null
    }

    companion object {
        private const val logTag = "YsPlaybackController"
    }
}
