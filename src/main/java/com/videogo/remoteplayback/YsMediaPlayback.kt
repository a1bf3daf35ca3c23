/*
 * Plays back recorded video on a timeline through an EZMediaPlayer, or through an EZFECMediaPlayer
 * when an IFecMediaPlayer is attached, behind the IMediaPlayback interface. A caller first sets
 * the file info, surface and Handler, then calls a startPlay overload. That overload builds an
 * InitParam from the play data, fills in cloud server and key fields, waits about ten seconds at
 * most for a valid surface, and then creates and starts the player. Player callbacks become
 * Handler messages, and errors lead to a retry (new surface, token, VTM info or ticket) or to
 * failure. The stopStatus flag, set by setAbort, is checked before most steps and again inside
 * each queued task, so work queued before an abort does nothing after it.
 */
package com.videogo.remoteplayback

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.os.Handler
import android.text.TextUtils
import android.view.Surface
import android.view.SurfaceHolder
import com.bumptech.glide.Glide
import com.ez.player.EZFECMediaPlayer
import com.ez.player.EZMediaPlayer
import com.ez.stream.InitParam
import com.ez.stream.VideoStreamInfo
import com.oblatix.ezdatasource.AsyncListener
import com.oblatix.ezdatasource.From
import com.oblatix.ezvizlog.OblatixLog
import com.videogo.camera.CameraInfoEx
import com.videogo.constant.Config
import com.videogo.data.cloud.CloudRepository
import com.videogo.data.datasource.PlayerDeviceRepository
import com.videogo.data.device.CameraRepository
import com.videogo.device.DeviceInfoEx
import com.videogo.exception.BaseException
import com.videogo.exception.EZStreamClientException
import com.videogo.exception.InnerException
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.fecplay.IFecMediaPlayer
import com.videogo.local.DatabaseUtil
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.device.TicketInfo
import com.videogo.model.v3.device.VTMInfo
import com.videogo.player.PlayerTokenHelper
import com.videogo.player.StreamClientManager
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.report.playback.PlayBackReportInfo
import com.videogo.util.BitmapUtil
import com.videogo.util.CommonUtils
import com.videogo.util.ConnectionDetector
import com.videogo.util.DateTimeUtil
import com.videogo.util.EZDateFormat
import com.videogo.util.FileUtil
import com.videogo.util.JsonUtils
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.util.MD5Util
import com.videogo.util.PlayUtils
import com.videogo.util.ThreadManager
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/** 基于 EZMediaPlayer 的时间轴回放（设备录像与云存储录像）。 */
class YsMediaPlayback(
    private val context: Context,
    private val playdataInfo: IPlayDataInfo,
    private val superPlayDataInfo: IPlayDataInfo?
) : IMediaPlayback {

    private val logTag = "Playback-YsMediaPlayback"

    /**
     * Pool name given to ThreadManager.getSinglePool both in init and in the stream-data listener,
     * for writing raw stream bytes to the dump file.
     */
    private val saveStreamDataPoolName = "SINGLE_POOL_NAME_SAVE_STREAM_DATA"

    /**
     * Pool name for the pool that runs playSound and stopSound, so those calls leave the caller's
     * thread.
     */
    private val soundPoolName: String = "SINGLE_POOL_NAME_SET_SOUND"

    /**
     * Set only by setAbort, which also runs inside sendPlayFailMsg and sendPlayFinishMsg, and
     * never cleared in this class. Once it is true, the start, pause, resume, seek, sound and
     * retry paths return early, and the listeners ignore callbacks.
     */
    private var stopStatus = false

    /**
     * Holds the super device's data when one is given, otherwise playdataInfo. It supplies the
     * serial, NAT type and report fields, and it is the stream source when playbackType is not 0.
     */
    private var realPlayDataInfo: IPlayDataInfo = superPlayDataInfo ?: playdataInfo

    /**
     * Set by setFileInfo. setCloudServerInfo needs this list to be non-null and reads the storage
     * version of its first and last entries.
     */
    var mCloudFileList: List<CloudFile>? = null
        private set

    /**
     * Time range and optional cloud file of the segment to play. The three-argument startPlay
     * throws without it.
     */
    private var remotePlayBackFile: RemotePlayBackFile? = null

    /**
     * Non-null only after the stream-info startPlay overload runs. restartPlay checks it to decide
     * which overload to call again.
     */
    var mStreamInfos: List<VideoStreamInfo>? = null
        private set

    /**
     * Client type reported by the player on first frames, converted by RemotePlayBackConstant. It
     * is separate from playbackType below, which is the mode the caller asked for.
     */
    private var playBackType = 0

    private val reportInfo = PlayBackReportInfo()

    /**
     * Receives every status message. While it is null, messages are logged as errors and dropped.
     */
    private var handler: Handler? = null

    /**
     * Last known on-screen time. It is updated from the player's OSD time, from seeks and from the
     * start time, so a time stays available when the player reports none.
     */
    private var osdCalendar: Calendar? = null

    /**
     * Non-null only while a recording begun by startRecord is running. stopRecord clears both
     * paths.
     */
    private var recordFilePath: String? = null
    private var thumbnailPath: String? = null

    private var ezMediaPlayer: EZMediaPlayer? = null

    /**
     * Rebuilt on every start by prepareStreamParam or prepareStreamParamSuper. setCloudServerInfo
     * and verifyPlayPassword then fill it in before the player is built from it.
     */
    private var initParam: InitParam? = null

    /**
     * Either a SurfaceHolder or a SurfaceTexture, whichever a setPlaySurface method stored last.
     */
    private var playSurface: Any? = null
    /**
     * Surface wrapped around a SurfaceTexture by setPlaySurfaceEx and passed to setDisplayRegion.
     * It stays null when a SurfaceHolder is used.
     */
    private var surface: Surface? = null

    private var saveStreamData = false
    /**
     * Dump file for raw stream bytes. It is opened at start when logging and saveStreamData are
     * both on, and flushed and closed in stopPlay.
     */
    private var streamDataOut: FileOutputStream? = null

    /**
     * The sound state that is wanted. MEDIA_INFO_PLAY_PREPARED reopens sound when this is true,
     * and setSoundOpen can change it without touching the player.
     */
    private var soundOpen = true

    /**
     * True once openSound has queued playSound. closeSound queues stopSound only when this is set,
     * and each prepare step resets it.
     */
    private var soundOpenPending = false

    /**
     * Keeps the last nonzero width from the player, because setVideoSize ignores zeros;
     * videoHeight follows the same rule.
     */
    private var videoWidth = 0

    private var videoHeight = 0

    /**
     * Counts retryWithVtmInfo attempts. When it reaches 3, the next VTM error fails playback.
     * restartPlay does not reset it, so the limit covers all restarts of this object.
     */
    private var vtmRetryCount = 0

    private var completed = false

    /**
     * True from handlePlaySuccess until stopPlay. The temperature setters reach the player only
     * while it is true.
     */
    private var isDisplaying = false

    /**
     * streamType and playbackType are saved by the start methods so that restartPlay can start
     * again with the same values.
     */
    private var streamType = -1

    /**
     * A value of 0 selects the cloud pause, resume and stream-source paths. A value of 1 also
     * forces the channel number in the InitParam.
     */
    private var playbackType = -1

    /**
     * Set once a token refresh is queued. While it is true, later token errors fail at once
     * instead of queuing another refresh.
     */
    private var tokenRefreshing = false

    /**
     * Lets error 380422 trigger only one ticket refresh. Any later 380422 falls through to
     * failure.
     */
    private var ticketRequested = false

    /**
     * Key chosen by verifyPlayPassword. When the player is created, this key wins over the
     * password argument.
     */
    private var secretKey: String? = null

    /**
     * temperaturePip and highTemperatureAlarm are remembered here so that handlePlaySuccess can
     * apply them once frames show. Before that, the setters skip the player.
     */
    private var temperaturePip: Boolean = false

    private var highTemperatureAlarm: Boolean = false

    /**
     * When this is set before start, the player is built as an EZFECMediaPlayer and handed to it.
     * It also receives surface, size, abort and activation calls.
     */
    private var fecMediaPlayer: IFecMediaPlayer? = null

    private val soundPool: ThreadManager.ThreadPoolProxy

    /**
     * The listeners are built once in init and attached to every new player, so restarts keep the
     * same callbacks.
     */
    private var onErrorListener: EZMediaPlayer.OnErrorListener? = null
    private var onInfoListener: EZMediaPlayer.OnInfoListener? = null
    private var onCompletionListener: EZMediaPlayer.OnCompletionListener? = null
    private var onStreamDataListener: EZMediaPlayer.OnStreamDataListener? = null

    init {
        // Runs before any player exists, so each start can attach the listeners.
        initListeners()
        ThreadManager.getSinglePool(saveStreamDataPoolName)
        soundPool = ThreadManager.getSinglePool(soundPoolName)
        // Report fields come from realPlayDataInfo, meaning the super device when there is one.
        reportInfo.deviceNatType = realPlayDataInfo.deviceNatType
        reportInfo.deviceSN = realPlayDataInfo.playDeviceSerial
        reportInfo.deviceChannel = realPlayDataInfo.playChannelNo
    }

    /**
     * Routes the surface to the player by its type: a SurfaceTexture goes to setDisplayEx, a
     * SurfaceHolder to setDisplay, and null clears the display. Any other type is ignored, and
     * nothing happens after an abort.
     */
    private fun applyDisplaySurface(surface: Any?) {
        if (stopStatus) {
            return
        }
        LogUtil.debugLog(logTag, "setDisplay. this $this, EZMediaPlayer $ezMediaPlayer synchronized")
        if (surface != null) {
            LogUtil.debugLog(logTag, "setDisplay. this $this, EZMediaPlayer $ezMediaPlayer playSurface $surface")
            if (surface is SurfaceTexture) {
                ezMediaPlayer?.setDisplayEx(surface)
            } else if (surface is SurfaceHolder) {
                ezMediaPlayer?.setDisplay(surface)
            }
        } else {
            LogUtil.debugLog(logTag, "setDisplay. this $this, EZMediaPlayer $ezMediaPlayer playSurface null")
            ezMediaPlayer?.setDisplay(null)
        }
    }

    /**
     * Builds a debug line from the serial, channel, NAT type and play-type text. getPlayTypeDesc
     * also writes a log line on every call.
     */
    override fun getPlayInfo(): String =
        getDeviceSerial() + " ${getPlaybackChannelNo()} | " + realPlayDataInfo.deviceNatType + " 取流方式：" + getPlayTypeDesc()

    override fun getPlaySurface(): Any? = playSurface

    /**
     * Returns 0 when there is no player or it is idle, 2 when paused and 1 when playing. The pause
     * test runs first, so it wins if both flags are set.
     */
    override fun getStatus(): Int = when {
        ezMediaPlayer == null -> 0
        ezMediaPlayer!!.isPlaybackPaused -> 2
        ezMediaPlayer!!.isPlaying -> 1
        else -> 0
    }

    /**
     * Returns the player's stream-flow counter, or 0 when there is no player.
     */
    override fun getStreamFlow(): Long = ezMediaPlayer?.streamFlow ?: 0L

    /**
     * A SurfaceTexture is tested through a temporary Surface, which is released straight away. A
     * SurfaceHolder is tested through its own surface. Null returns false without a log; any other
     * object type counts as invalid and is logged.
     */
    override fun isSurfaceValid(): Boolean {
        val surfaceObject = getPlaySurface()
        if (surfaceObject != null) {
            var surface: Surface? = null
            if (surfaceObject is SurfaceTexture) {
                surface = Surface(surfaceObject)
                val valid = surface.isValid
                surface.release()
                if (valid) {
                    return true
                }
            } else if (surfaceObject is SurfaceHolder) {
                surface = surfaceObject.surface
            }
            if (surface != null && surface.isValid) {
                return true
            }
            LogUtil.debugLog(logTag, "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " is not valid")
        }
        return false
    }

    /**
     * Stores the holder even when there is no player, so the next startPlay uses it. After an
     * abort, the player is detached from any display instead of being given the new one.
     */
    override fun setPlaySurface(surface: SurfaceHolder?) {
        fecMediaPlayer?.setPlaySurface(surface)
        playSurface = surface
        if (ezMediaPlayer == null) {
            return
        }
        applyDisplaySurface(if (stopStatus) null else surface)
        LogUtil.infoLog(logTag, "$this :" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " setPlaySurface done")
    }

    override fun setPlaySurfaceEx(surface: SurfaceTexture?) {
        fecMediaPlayer?.setPlaySurface(surface)
        playSurface = surface
        // The old wrapper is released before a new one is made, so only one wrapper exists at a
        // time.
        this.surface?.release()
        this.surface = if (playSurface == null) null else Surface(playSurface as SurfaceTexture)
        if (ezMediaPlayer == null) {
            return
        }
        // Here surface is the SurfaceTexture parameter, not the wrapper field, so it reaches
        // setDisplayEx.
        applyDisplaySurface(if (stopStatus) null else surface)
        LogUtil.infoLog(logTag, "$this : " + getDeviceSerial() + ", " + getPlaybackChannelNo() + " setPlaySurface done")
    }

    override fun setSurfaceSize(width: Int, height: Int) {
        // Only the FEC wrapper uses the surface size; the plain player is not told.
        fecMediaPlayer?.setSurfaceSize(width, height)
    }

    override fun setHandler(handler: Handler?) {
        this.handler = handler
    }

    override fun setFECMediaPlayer(mediaPlayer: IFecMediaPlayer?) {
        fecMediaPlayer = mediaPlayer
    }

    override fun getPlayBackType(): Int = playBackType

    /**
     * On success, posts 217 with the new rate. On failure, posts 217 with the PLAY_RATE_0 rate and
     * 218 with false. With no player, or after an abort, it returns false and posts nothing.
     */
    override fun adjustPlaySpeed(speed: PlaybackSpeedEnum): Boolean {
        if (ezMediaPlayer != null && !stopStatus) {
            LogUtil.debugLog(logTag, "adjustPlaySpeed start:" + speed.playRateStr)
            if (ezMediaPlayer!!.setPlaybackRate(speed.ezPlayRate)) {
                LogUtil.debugLog(logTag, "adjustPlaySpeed success:" + speed.playRateStr)
                sendMessageWithArg(217, speed.ezPlayRate)
                return true
            }
            LogUtil.debugLog(logTag, "adjustPlaySpeed fail:" + speed.playRateStr)
            sendMessageWithArg(217, PlaybackSpeedEnum.PLAY_RATE_0.ezPlayRate)
            sendObjectMessage(218, false)
        }
        return false
    }

    /**
     * Both offsets are always 0, so getCurrentPlayTime returns the OSD time unchanged.
     */
    override fun getStartTimeOffset(): Int = 0

    override fun getStopTimeOffset(): Int = 0

    override fun switchToHard(isHard: Boolean): Boolean = false

    override fun getPlayBackReportInfo(): PlayBackReportInfo = reportInfo

    override fun setTraceId(traceId: String?) {
        // A null trace id is stored as an empty string.
        reportInfo.traceId = traceId ?: ""
    }

    override fun setReportErrorCode(errorCode: Int, retryCount: Int) {}

    override fun setStartTime() {
        reportInfo.setStartTime(System.currentTimeMillis())
    }

    /**
     * Captures a frame to a fixed temp path and decodes it with Glide. submit().get() blocks, and
     * Glide rejects it on the main thread, so call this from a background thread. Returns null
     * when capture returns nonzero or decoding fails, and throws InnerException when there is no
     * player.
     */
    override fun getPicture(): Bitmap? {
        if (ezMediaPlayer == null) {
            throw InnerException("player is null", 400001)
        }
        // Every call writes over the same temp file.
        val pictureFilePath = LocalInfo.getFilePath() + "/Capture/Temp"
        val picture = File(pictureFilePath)
        return if (ezMediaPlayer!!.capture(pictureFilePath) == 0) {
            try {
                Glide.with(context).asBitmap().load(picture).submit().get() as? Bitmap
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null
    }

    /**
     * Returns true only when capture returns 0. An exception thrown by capture becomes false.
     */
    override fun capturePicture(pictureFilePath: String): Boolean {
        if (ezMediaPlayer == null) {
            throw InnerException("player is null", 400001)
        }
        return try {
            val retValue = ezMediaPlayer!!.capture(pictureFilePath)
            LogUtil.d(logTag + "capturePicture", pictureFilePath + "  " + retValue)
            retValue == 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Unlike the single-path form, any failure here ends in InnerException instead of false. That
     * includes a nonzero capture result, a decoding error or a thumbnail error. True means the
     * JPEG was written, and a thumbnail was made from it when imageFilePath is given.
     */
    override fun capturePicture(
        jpgPath: String,
        imageFilePath: String?,
        resources: Resources?,
        defaultPicId: Int
    ): Boolean {
        if (ezMediaPlayer == null) {
            throw InnerException("player is null", 400001)
        }
        try {
            val fileCapture = File(jpgPath)
            if (ezMediaPlayer!!.capture(jpgPath) == 0) {
                val bitmap: Bitmap? = Glide.with(context).asBitmap().load(fileCapture).submit().get() as? Bitmap
                if (imageFilePath != null) {
                    // If the bitmap is null, this throws inside the try and becomes the
                    // capture-fail exception.
                    BitmapUtil.decodeThumbnail(bitmap, bitmap!!.width, bitmap.height, imageFilePath, resources, defaultPicId)
                }
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        throw InnerException("capture fail", 400001)
    }

    /**
     * Throws when there is no player or it is already recording, and returns quietly after an
     * abort. The cover image is captured before recording begins, and a failed capture throws, so
     * no recording starts in that case.
     */
    override fun startRecord(recordFilePath: String, jpgPath: String, resources: Resources, defaultPicId: Int) {
        if (ezMediaPlayer != null && !ezMediaPlayer!!.isRecording) {
            if (stopStatus) {
                return
            }
            capturePicture(jpgPath, null, resources, defaultPicId)
            ezMediaPlayer!!.startRecordingEx(recordFilePath)
            // The paths are saved only after recording has started, so stopRecord acts only on a
            // recording begun here.
            thumbnailPath = jpgPath
            this.recordFilePath = recordFilePath
        } else {
            throw InnerException("is recording", 400001)
        }
    }

    /**
     * An empty output file is removed together with its database image entry and its thumbnail. A
     * non-empty file is announced with message 232 carrying the path. The paths are cleared either
     * way.
     */
    override fun stopRecord() {
        if (ezMediaPlayer != null && ezMediaPlayer!!.isRecording && recordFilePath != null) {
            ezMediaPlayer!!.stopRecordingEx()
            if (FileUtil.isFileEmpty(recordFilePath!!)) {
                DatabaseUtil.deleteImage(context, recordFilePath)
                FileUtil.deleteFile(recordFilePath)
                FileUtil.deleteFile(thumbnailPath)
            } else {
                sendMessageWithObject(232, 0, recordFilePath)
            }
            recordFilePath = null
            thumbnailPath = null
        }
    }

    /**
     * Tries the cloud detail query at most twice, retrying only on VideoGoNetSDKException; other
     * exceptions propagate. On success it copies the first result into the caller's cloudFile and
     * returns 0. It returns -1 when both tries fail, the result is empty, or stopStatus was
     * already set.
     */
    override fun searchCloudFileInfo(cloudFile: CloudFile, deviceSerial: String, channelNo: Int): Int {
        LogUtil.d(logTag + "  searchCloudFileInfo", "$deviceSerial/$channelNo")
        var files: List<CloudFile>? = null
        var retryCount = 0
        while (retryCount < 2 && !stopStatus) {
            try {
                val list = ArrayList<CloudFile>()
                // The repository takes a list, so the single file is wrapped in one.
                list.add(cloudFile)
                files = CloudRepository.getCloudVideoDetail(deviceSerial, channelNo, list).get()
                break
            } catch (e: VideoGoNetSDKException) {
                e.printStackTrace()
                LogUtil.d(logTag + "  searchCloudFileInfo", e.resultDes + "  " + e.errorCode)
                retryCount++
            }
        }
        if (files == null || files.isEmpty()) {
            return -1
        }
        cloudFile.copy(files[0])
        if (cloudFile.isLocalFilter && cloudFile.coverPic != null && !cloudFile.labelList.isNullOrEmpty()) {
            val labelTime = cloudFile.labelList[0].labelTime
            val coverPicUrl =
                cloudFile.coverPic + "&fileType=1&startTime=" + labelTime + "&storageVersion=" + cloudFile.storageVersion
        }
        return 0
    }

    /**
     * Same as startPlay(null, streamType, -1), reached through the two-argument overload.
     */
    override fun startPlay(streamType: Int) {
        startPlay(null, streamType)
    }

    override fun startPlay(password: String?, streamType: Int) {
        // 委托给带 playbackType 的重载
        startPlay(password, streamType, -1)
    }

    /**
     * The steps run in a fixed order: build the stream param, fill cloud server and key fields,
     * wait for the surface, write the time range, then create and start the player. This way the
     * player sees a complete InitParam. Throws when remotePlayBackFile is missing or a player
     * already exists. Returns without a player when aborted or when the key check fails.
     */
    override fun startPlay(password: String?, streamType: Int, playbackType: Int) {
        LogUtil.debugLog(logTag, "startPlay. streamType $streamType, playbackType $playbackType")
        this.streamType = streamType
        this.playbackType = playbackType
        // Clearing the stream infos makes restartPlay come back to this overload.
        mStreamInfos = null
        if (remotePlayBackFile == null || ezMediaPlayer != null) {
            throw InnerException("player is null", 400001)
        }
        if (stopStatus) {
            LogUtil.debugLog(logTag, "startPlay. mStopStatus is true")
            return
        }
        reportInfo.playbackType = playbackType
        reportInfo.setStartTime(System.currentTimeMillis())
        LogUtil.infoLog(
            logTag,
            "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " startPlay start time:" + DateTimeUtil.getNowTime("HH:mm:ss:SSS")
        )
        // Posts 215 before any network or surface work starts.
        sendMessageWithArg(215, 0)
        LogUtil.debugLog(logTag, "startPlay. createEZMediaPlayer playbackType $playbackType")
        prepareStreamParam(playbackType)
        setCloudServerInfo()
        // When verifyPlayPassword returns false, it has already posted 207.
        if (initParam != null && !verifyPlayPassword(playdataInfo)) {
            LogUtil.debugLog(logTag, "startPlay. param error")
            return
        }
        // Blocks the calling thread for up to about ten seconds (100 rounds of 100 ms) while
        // waiting for a valid surface.
        if (!isSurfaceValid()) {
            waitForSurface()
            if (!isSurfaceValid()) {
                throw InnerException("surface is null", 400041)
            }
        }
        // Checked again because setAbort may have run during the wait.
        if (stopStatus) {
            LogUtil.debugLog(logTag, "startPlay. mStopStatus is true")
            return
        }
        // RemoteListUtil.converTime turns the file's Calendar bounds into the time strings the
        // InitParam takes.
        val startTime = RemoteListUtil.converTime(remotePlayBackFile!!.startTime)
        val stopTime = RemoteListUtil.converTime(remotePlayBackFile!!.stopTime)
        if (initParam != null) {
            initParam!!.szStartTime = startTime
            initParam!!.szStopTime = stopTime
            initParam!!.iStreamType = streamType
            LogUtil.d(logTag, "iStreamType:$streamType")
            LogUtil.debugLog(logTag, "$this:setDataSource:" + JsonUtils.toJson(initParam))
        }
        LogUtil.debugLog(logTag, "$this:startTime:$startTime, stopTime:$stopTime")
        // Seeds the OSD clock with the file start, so getOSDTime has a value before the first
        // frame.
        setOSDTime(remotePlayBackFile!!.startTime)
        if (stopStatus) {
            return
        }
        // With an FEC wrapper attached, the player is built as an EZFECMediaPlayer and registered
        // with the wrapper.
        if (fecMediaPlayer != null) {
            val player = EZFECMediaPlayer(
                StreamClientManager.getInstance().ezStreamClientManager,
                initParam
            )
            ezMediaPlayer = player
            fecMediaPlayer?.setFecMediaPlayer(player, 2)
        } else {
            ezMediaPlayer = EZMediaPlayer(StreamClientManager.getInstance().ezStreamClientManager, initParam)
        }
        // The key from verifyPlayPassword wins. The password argument is used only when no key was
        // chosen.
        if (!TextUtils.isEmpty(secretKey)) {
            ezMediaPlayer!!.setSecretKey(secretKey)
        } else if (!TextUtils.isEmpty(password)) {
            ezMediaPlayer!!.setSecretKey(password)
        }
        // The display is attached before start, so the first frames have somewhere to go.
        applyDisplaySurface(playSurface)
        ezMediaPlayer!!.setOnErrorListener(onErrorListener)
        ezMediaPlayer!!.setOnInfoListener(onInfoListener)
        ezMediaPlayer!!.setCompletionListener(onCompletionListener)
        // A new timestamped dump file is opened only when logging and saveStreamData are both on.
        // If it cannot be opened, streamDataOut stays unset and the listener skips writes.
        if (Config.LOGGING && saveStreamData) {
            val streamDataFile =
                File(LocalInfo.getFilePath() + "/Temp/PlayBackStreamData_" + getDeviceSerial() + "_" + getPlaybackChannelNo() + "_" + System.currentTimeMillis())
            if (!streamDataFile.parentFile.exists()) {
                streamDataFile.parentFile.mkdirs()
            }
            try {
                streamDataOut = FileOutputStream(streamDataFile)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            ezMediaPlayer!!.setOnStreamDataListener(onStreamDataListener)
        }
        LogUtil.debugLog(logTag, "startPlay. start begin")
        // From here on, progress and errors arrive through the listeners attached above, which
        // turn them into Handler messages and retries.
        ezMediaPlayer!!.start()
        LogUtil.debugLog(logTag, "startPlay. start end")
        LogUtil.infoLog(
            logTag,
            "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " startPlay done"
        )
    }

    override fun startPlay(password: String?, streamType: Int, playbackType: Int, videoType: Int) {}

    /**
     * Plays a list of stream segments. It does not need remotePlayBackFile, builds its param with
     * prepareStreamParamSuper, and starts with startPlayback. Throws when a player already exists
     * or the list is null or empty.
     */
    override fun startPlay(password: String?, streamType: Int, playbackType: Int, streamInfos: MutableList<VideoStreamInfo>?) {
        LogUtil.debugLog(
            logTag,
            "startPlayback. streamType $streamType, playbackType $playbackType, stremInfos size ${streamInfos?.size}"
        )
        this.streamType = streamType
        this.playbackType = playbackType
        // Saved before the checks, so restartPlay calls this overload again with the same list.
        mStreamInfos = streamInfos
        if (ezMediaPlayer != null) {
            throw InnerException("player is null", 400001)
        }
        if (streamInfos == null || streamInfos.isEmpty()) {
            throw InnerException("playback time param error", 400002)
        }
        reportInfo.playbackType = playbackType
        reportInfo.setStartTime(System.currentTimeMillis())
        LogUtil.infoLog(
            logTag,
            "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " startPlay start time:" + DateTimeUtil.getNowTime("HH:mm:ss:SSS")
        )
        sendMessageWithArg(215, 0)
        LogUtil.debugLog(logTag, "startPlayback. createEZMediaPlayer playbackType $playbackType")
        prepareStreamParamSuper(playbackType)
        setCloudServerInfo()
        if (initParam != null && !verifyPlayPassword(playdataInfo)) {
            LogUtil.debugLog(logTag, "startPlayback. param error")
            return
        }
        if (!isSurfaceValid()) {
            waitForSurface()
            if (!isSurfaceValid()) {
                throw InnerException("surface is null", 400041)
            }
        }
        if (stopStatus) {
            LogUtil.debugLog(logTag, "startPlayback. mStopStatus is true")
            return
        }
        if (initParam != null) {
            initParam!!.iStreamType = streamType
            LogUtil.d(logTag, "iStreamType:$streamType")
            LogUtil.debugLog(logTag, "$this:setDataSource:" + JsonUtils.toJson(initParam))
        }
        // The range runs from the first segment's beginTime to the last segment's endTime. For
        // example, segments A–B and C–D give A to D; gaps between segments are not checked.
        val startTime: String = streamInfos.first().beginTime
        val stopTime: String = streamInfos.last().endTime
        LogUtil.debugLog(
            logTag,
            "startPlayback, $this:startTime:$startTime, stopTime:$stopTime, streamInfos size ${streamInfos.size}"
        )
        for (streamInfo in streamInfos) {
            LogUtil.infoLog(
                logTag,
                "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " startPlayback videoInfo : " + streamInfo.beginTime + " to " + streamInfo.endTime
            )
        }
        try {
            // This local Calendar hides the field. setOSDTime copies its milliseconds into the
            // field.
            val osdCalendar = Calendar.getInstance()
            // In this pattern the Z is a literal, so the string is read in the default time zone.
            // A parse failure only skips seeding the OSD clock.
            val format = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'")
            osdCalendar.time = format.parse(streamInfos.first().beginTime)
            setOSDTime(osdCalendar)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        if (stopStatus) {
            return
        }
        if (fecMediaPlayer != null) {
            val player = EZFECMediaPlayer(
                StreamClientManager.getInstance().ezStreamClientManager,
                initParam
            )
            ezMediaPlayer = player
            fecMediaPlayer?.setFecMediaPlayer(player, 2)
        } else {
            ezMediaPlayer = EZMediaPlayer(StreamClientManager.getInstance().ezStreamClientManager, initParam)
        }
        if (!TextUtils.isEmpty(secretKey)) {
            ezMediaPlayer!!.setSecretKey(secretKey)
        } else if (!TextUtils.isEmpty(password)) {
            ezMediaPlayer!!.setSecretKey(password)
        }
        applyDisplaySurface(playSurface)
        ezMediaPlayer!!.setOnErrorListener(onErrorListener)
        ezMediaPlayer!!.setOnInfoListener(onInfoListener)
        ezMediaPlayer!!.setCompletionListener(onCompletionListener)
        if (Config.LOGGING && saveStreamData) {
            val streamDataFile =
                File(LocalInfo.getFilePath() + "/Temp/PlayBackStreamData_" + getDeviceSerial() + "_" + getPlaybackChannelNo() + "_" + System.currentTimeMillis())
            if (!streamDataFile.parentFile.exists()) {
                streamDataFile.parentFile.mkdirs()
            }
            try {
                streamDataOut = FileOutputStream(streamDataFile)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            ezMediaPlayer!!.setOnStreamDataListener(onStreamDataListener)
        }
        LogUtil.debugLog(logTag, "startPlayback. start begin")
        // startPlayback receives the whole list, not the range strings computed above, which are
        // only logged.
        ezMediaPlayer!!.startPlayback(streamInfos)
        LogUtil.debugLog(logTag, "startPlayback. start end")
        LogUtil.infoLog(
            logTag,
            "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " startPlayback done"
        )
    }

    /**
     * Runs in this order: close the dump file, stop recording, stop the player, read statistics
     * from the stopped player, then release it. The field is not set to null here; restartPlay
     * does that before starting again.
     */
    override fun stopPlay() {
        if (ezMediaPlayer == null) {
            return
        }
        val time = getOSDTime()
        LogUtil.infoLog(
            logTag,
            "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " stopPlay:" + (time?.toString() ?: "end")
        )
        try {
            streamDataOut?.flush()
            streamDataOut?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        stopRecord()
        ezMediaPlayer?.stop()
        reportPlayStatistics()
        ezMediaPlayer?.release()
        isDisplaying = false
        LogUtil.infoLog(
            logTag,
            "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " stopPlay release"
        )
    }

    /**
     * Records the wish and returns true at once. playSound runs later on the sound pool and checks
     * the player state again there, since playback may have stopped in the meantime. When the
     * player is not playing, or after an abort, it returns false and leaves soundOpen unchanged.
     */
    override fun openSound(): Boolean {
        if (ezMediaPlayer != null && ezMediaPlayer!!.isPlaying && !stopStatus) {
            soundPool.execute {
                if (ezMediaPlayer != null && ezMediaPlayer!!.isPlaying && !stopStatus) {
                    ezMediaPlayer!!.playSound()
                    LogUtil.d(logTag, "openSound")
                }
            }
            soundOpenPending = true
            LogUtil.debugLog(logTag, "openSound playSound:")
            soundOpen = true
            return true
        }
        return false
    }

    /**
     * stopSound is queued only if a playSound was queued since the last prepare. soundOpen becomes
     * false either way.
     */
    override fun closeSound(): Boolean {
        if (ezMediaPlayer != null && ezMediaPlayer!!.isPlaying && !stopStatus) {
            LogUtil.debugLog(logTag, "stopSound")
            if (soundOpenPending) {
                soundPool.execute {
                    if (ezMediaPlayer != null && ezMediaPlayer!!.isPlaying && !stopStatus) {
                        ezMediaPlayer!!.stopSound()
                    }
                }
                soundOpenPending = false
            }
            soundOpen = false
            return true
        }
        return false
    }

    /**
     * Turns a zoom gesture into a crop in video pixels, where start is the original rect and end
     * the current scaled one. Crop width is videoWidth × start.width / end.width, and the x offset
     * is videoWidth × |end.left − start.left| / end.width; height uses the same rule. Example: a
     * 1920-wide video with start 1000 wide, end 2000 wide and a 500 shift gives scale 0.5, width
     * 960, offset 480, so x runs from 480 to 1440.
     */
    override fun setDisplayRegion(dragging: Boolean, start: RectF?, end: RectF?): Boolean {
        if (ezMediaPlayer != null && ezMediaPlayer!!.isPlaying) {
            if (!dragging) {
                return ezMediaPlayer!!.setDisplayRegion(0, surface, -1L, -1L, -1L, -1L)
            }
            // Dragging requires both rects; a missing one throws.
            if (start == null || end == null) {
                throw InnerException("original/current is null", 400001)
            }
            val maxPlayWidth = ezMediaPlayer!!.videoWidth
            val maxPlayHeight = ezMediaPlayer!!.videoHeight
            val scaleX = start.width() * 1.0 / end.width()
            val scaleY = start.height() * 1.0 / end.height()
            val displayWidth = scaleX.toFloat() * maxPlayWidth
            val displayHeight = scaleY.toFloat() * maxPlayHeight
            val offsetX = (maxPlayWidth.toDouble() * Math.abs(end.left - start.left) * 1.0 / end.width()).toFloat()
            val offsetY = (maxPlayHeight.toDouble() * Math.abs(end.top - start.top) * 1.0 / end.height()).toFloat()
            val rSurface = Rect()
            rSurface.left = 0
            rSurface.top = 0
            rSurface.right = maxPlayWidth
            rSurface.bottom = maxPlayHeight
            val rRegion = Rect()
            rRegion.left = offsetX.toInt()
            rRegion.top = offsetY.toInt()
            rRegion.right = (displayWidth + offsetX).toInt()
            rRegion.bottom = (displayHeight + offsetY).toInt()
            PlayUtils.judgeRect(rSurface, rRegion)
            return ezMediaPlayer!!.setDisplayRegion(
                0,
                surface,
                rRegion.left.toLong(),
                rRegion.top.toLong(),
                rRegion.right.toLong(),
                rRegion.bottom.toLong()
            )
        }
        return false
    }

    override fun refreshPlay() {
        ezMediaPlayer?.refreshPlay()
    }

    /**
     * playbackType 0 uses the cloud pause, and a nonzero return code becomes an
     * EZStreamClientException. Other types call pausePlayback and ignore its result.
     */
    override fun pausePlay() {
        if (ezMediaPlayer == null) {
            throw InnerException("player is null", 400001)
        }
        if (stopStatus) {
            return
        }
        val time = getOSDTime()
        if (playbackType == 0) {
            LogUtil.infoLog(
                logTag,
                "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " pauseCloudPlayback:" + (time?.toString() ?: "end")
            )
            val retValue = ezMediaPlayer!!.pauseCloudPlayback()
            if (retValue != 0) {
                throw EZStreamClientException("pauseCloudPlayback fail", EZStreamClientException.convertErrorCode(retValue))
            }
        } else {
            LogUtil.infoLog(
                logTag,
                "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " pausePlay:" + (time?.toString() ?: "end")
            )
            ezMediaPlayer?.pausePlayback()
        }
    }

    /**
     * Mirrors pausePlay: type 0 uses the cloud resume and checks its return code, other types call
     * resumePlayback.
     */
    override fun resumePlay() {
        if (ezMediaPlayer == null) {
            throw InnerException("player is null", 400001)
        }
        if (stopStatus) {
            return
        }
        if (playbackType == 0) {
            LogUtil.infoLog(
                logTag,
                "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " resumeCloudPlayback"
            )
            val retValue = ezMediaPlayer!!.resumeCloudPlayback()
            if (retValue != 0) {
                throw EZStreamClientException("resumeCloudPlayback fail", EZStreamClientException.convertErrorCode(retValue))
            }
        } else {
            LogUtil.infoLog(logTag, "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " resumePlay")
            ezMediaPlayer?.resumePlayback()
        }
    }

    /**
     * One-way switch: nothing in this class clears stopStatus, so after this call the start
     * methods return early. The FEC wrapper is told as well.
     */
    override fun setAbort() {
        stopStatus = true
        fecMediaPlayer?.setAbort()
    }

    /**
     * Returns a fresh copy, so callers cannot change the stored clock. When the player reports an
     * OSD time, it overwrites year through second, with month changed from 1-based to Calendar's
     * 0-based form (month 3 becomes index 2); milliseconds keep their old value. Returns null when
     * there is no player, or when neither the player nor an earlier setOSDTime gave a time.
     */
    override fun getOSDTime(): Calendar? {
        if (ezMediaPlayer == null) {
            return null
        }
        val time = ezMediaPlayer!!.osdTime
        if (time == null && osdCalendar == null) {
            return null
        }
        if (osdCalendar == null) {
            osdCalendar = Calendar.getInstance()
        }
        if (time != null) {
            osdCalendar!![time.year, time.month - 1, time.day, time.hour, time.min] = time.sec
        }
        val osdCopy = Calendar.getInstance()
        osdCopy.timeInMillis = osdCalendar!!.timeInMillis
        return osdCopy
    }

    /**
     * Uses the stored clock without asking the player, and falls back to getOSDTime only before
     * any time was stored. The added offset is always 0.
     */
    private fun getCurrentPlayTime(): Calendar? {
        var time: Calendar? = null
        if (osdCalendar != null) {
            time = Calendar.getInstance()
            time.timeInMillis = osdCalendar!!.timeInMillis
        } else {
            time = getOSDTime()
        }
        time?.add(Calendar.MILLISECOND, getStopTimeOffset())
        return time
    }

    private fun getPlayTypeDesc(): String = getPlayTypeName(playBackType)

    /**
     * Runs only for cloud files. It takes host and port from the stream URL, fetching the file
     * detail first when the URL is empty. A host name is resolved to an IP, passing a 300000 ms
     * timeout argument. It also picks the storage version. Returns without changes when any input
     * is null or the file is not a cloud file.
     */
    private fun setCloudServerInfo() {
        if (remotePlayBackFile == null || initParam == null || mCloudFileList == null) {
            return
        }
        val cloudFile: CloudFile? = remotePlayBackFile!!.cloudFile
        if (cloudFile == null || !cloudFile.isCloud) {
            LogUtil.debugLog(logTag, "setCloudServerInfo cloudFile null? ${cloudFile == null}")
            return
        }
        var streamUrl = cloudFile.streamUrl
        if (TextUtils.isEmpty(streamUrl)) {
            LogUtil.debugLog(logTag, "setCloudServerInfo stream url null")
            if (searchCloudFileInfo(cloudFile, getDeviceSerial(), getPlaybackChannelNo()) == 0) {
                streamUrl = cloudFile.streamUrl
            }
        }
        if (!TextUtils.isEmpty(streamUrl)) {
            // 流地址形如 host:port，末尾空段被丢弃
            val strs = streamUrl!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // For example, "host:8080" splits into two parts and is used, while "host:" drops its
            // empty tail to one part and is skipped. Three or more parts are skipped as well.
            if (strs.size == 2) {
                if (!CommonUtils.isIp(strs[0])) {
                    initParam!!.szCloudServerIP = ConnectionDetector.getInetAddress(strs[0], 300000L)
                } else {
                    initParam!!.szCloudServerIP = strs[0]
                }
                // A non-numeric port leaves the param's port unchanged, while the host is still
                // set.
                if (CommonUtils.isNumeric(strs[1])) {
                    initParam!!.iCloudServerPort = Integer.parseInt(strs[1])
                }
            }
        }
        // A single file uses its own storage version. With several files, the first file's version
        // is used only when the first and last agree; otherwise 0 is used. Example: versions 2, 1,
        // 2 give 2, because middle entries are not compared.
        if (mCloudFileList!!.size == 1) {
            initParam!!.iStorageVersion = mCloudFileList!![0].storageVersion
        } else {
            val storageVersion = mCloudFileList!![0].storageVersion
            if (storageVersion == mCloudFileList!![mCloudFileList!!.size - 1].storageVersion) {
                initParam!!.iStorageVersion = mCloudFileList!![0].storageVersion
            } else {
                initParam!!.iStorageVersion = 0
            }
        }
        initParam!!.iVideoType = -1
        reportInfo.cloudType = mCloudFileList!![0].cloudType
    }

    /**
     * Adds segments to a running stream-info playback. An empty list or an aborted state is
     * ignored, and the return code is only logged.
     */
    override fun continuePlayback(streamInfos: MutableList<VideoStreamInfo>) {
        if (ezMediaPlayer == null) {
            throw InnerException("player is null", 400001)
        }
        if (stopStatus || streamInfos.isEmpty()) {
            return
        }
        val retValue = ezMediaPlayer!!.continuePlayback(streamInfos)
        LogUtil.infoLog(
            logTag,
            "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " continuePlayback videoInfos :" + streamInfos.first().beginTime + ",ret:" + retValue
        )
        for (streamInfo in streamInfos) {
            LogUtil.infoLog(
                logTag,
                "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " continuePlayback videoInfo : " + streamInfo.beginTime + " to " + streamInfo.endTime
            )
        }
    }

    /**
     * Seeks by time. A nonzero return code throws before the OSD clock is touched; on success the
     * clock moves to startTime.
     */
    override fun seekCloudPlayback(startTime: Calendar?) {
        if (ezMediaPlayer == null) {
            throw InnerException("player is null", 400001)
        }
        if (stopStatus) {
            return
        }
        val seekTime = RemoteListUtil.converTime(startTime)
        val retValue = ezMediaPlayer!!.seekCloudPlayback(seekTime)
        LogUtil.infoLog(
            logTag,
            "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " seekCloudPlayback:$startTime,ret:$retValue"
        )
        if (retValue != 0) {
            throw EZStreamClientException("seekCloudPlayback fail", EZStreamClientException.convertErrorCode(retValue))
        }
        setOSDTime(startTime)
    }

    /**
     * Seeks to a new segment list. The OSD clock moves to the first segment's beginTime only after
     * a zero return code, and a parse failure there is only logged.
     */
    override fun seekCloudPlayback(streamInfos: List<VideoStreamInfo>) {
        if (ezMediaPlayer == null) {
            throw InnerException("player is null", 400001)
        }
        if (stopStatus || streamInfos.isEmpty()) {
            return
        }
        val retValue = ezMediaPlayer!!.seek(streamInfos)
        LogUtil.infoLog(
            logTag,
            "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " seekPlayback videoInfos :" + streamInfos.first().beginTime + ",ret:" + retValue
        )
        for (streamInfo in streamInfos) {
            LogUtil.infoLog(
                logTag,
                "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " seekPlayback videoInfo : " + streamInfo.beginTime + " to " + streamInfo.endTime
            )
        }
        if (retValue != 0) {
            throw EZStreamClientException("seekCloudPlayback fail", EZStreamClientException.convertErrorCode(retValue))
        }
        val calendar = Calendar.getInstance()
        try {
            val format = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'")
            calendar.time = format.parse(streamInfos.first().beginTime)
            setOSDTime(calendar)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    override fun isSoundOpen(): Boolean = soundOpen

    override fun setSoundOpen(isOpen: Boolean) {
        soundOpen = isOpen
    }

    /**
     * With a super device, the super channel number from playdataInfo is preferred, falling back
     * to its plain channel when that is null. Without a super device, the plain channel is used.
     */
    private fun getPlaybackChannelNo(): Int {
        return if (superPlayDataInfo != null) {
            playdataInfo.playSuperChannelNo()
                ?: playdataInfo.playChannelNo
        } else {
            playdataInfo.playChannelNo
        }
    }

    private fun getDeviceSerial(): String = realPlayDataInfo.playDeviceSerial

    /**
     * Only switching on reaches the player, and only while frames are showing; switching off just
     * stores the flag. The call runs on the play pool and checks the state again there.
     */
    override fun setHighTemperatureAlarm(on: Boolean) {
        highTemperatureAlarm = on
        if (ezMediaPlayer != null && !stopStatus && on && isDisplaying) {
            ThreadManager.getPlayPool().execute {
                if (ezMediaPlayer != null && !stopStatus) {
                    ezMediaPlayer!!.setIntelData(1)
                }
            }
        }
    }

    /**
     * Sends both states, as 1 or 0. The task reads the field when it runs, so a toggle made before
     * it runs wins.
     */
    override fun setTemperaturePip(on: Boolean) {
        temperaturePip = on
        if (ezMediaPlayer != null && !stopStatus && isDisplaying) {
            ThreadManager.getPlayPool().execute {
                if (ezMediaPlayer != null && !stopStatus) {
                    ezMediaPlayer!!.setSubWindow(if (temperaturePip) 1 else 0)
                }
            }
        }
    }

    /**
     * Copies the milliseconds rather than keeping the object, so later changes to the caller's
     * Calendar have no effect. Null is ignored.
     */
    private fun setOSDTime(osdTime: Calendar?) {
        if (osdTime == null) {
            return
        }
        if (osdCalendar == null) {
            osdCalendar = Calendar.getInstance()
        }
        LogUtil.infoLog(
            logTag,
            "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " setOSDTime:" + osdTime.toString()
        )
        osdCalendar!!.timeInMillis = osdTime.timeInMillis
    }

    /**
     * Must be called before the three-argument startPlay, which throws without remotePlayBackFile.
     */
    override fun setFileInfo(
        remotePlayBackFile: RemotePlayBackFile?,
        localFileList: MutableList<RemoteFileInfo>?,
        cloudFileList: MutableList<CloudFile>?
    ) {
        this.remotePlayBackFile = remotePlayBackFile
        mCloudFileList = cloudFileList
    }

    override fun setCameraInfo(
        deviceInfoEx: DeviceInfoEx?,
        cameraInfoEx: CameraInfoEx?,
        channelNo: Int,
        subordinateDeviceInfoEx: DeviceInfoEx?
    ) {}

    override fun setPlaybackSpeed(speed: PlaybackSpeedEnum?) {}

    /**
     * Checks every 100 ms for up to 100 rounds (about ten seconds), stopping early on a valid
     * surface or an abort. An interrupt is logged and the loop goes on.
     */
    private fun waitForSurface() {
        var i = 0
        while (!isSurfaceValid() && !stopStatus && i < 100) {
            LogUtil.debugLog(
                logTag,
                "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " waitting for surfaceview " + (if (getPlaySurface() == null) "not create," else "is playing,") + "waitCount:" + i + ",mEZMediaPlayer: " + ezMediaPlayer
            )
            try {
                Thread.sleep(100)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            i++
        }
    }

    private fun initListeners() {
        // Routes each error: no surface waits and restarts, out-of-memory and timeout fail with
        // 269999 and 260015, and an invalid token refreshes and restarts. A secret-key error posts
        // 207 and stops asynchronously, and everything else goes to handlePlayFail with the
        // converted code. Returns false only after an abort.
        onErrorListener = EZMediaPlayer.OnErrorListener { mp, error, detailErrorCode ->
            if (stopStatus) {
                return@OnErrorListener false
            }
            LogUtil.debugLog(
                logTag,
                "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " onError error:" + error + ", detailErrorCode:" + detailErrorCode
            )
            when (error) {
                EZMediaPlayer.MediaError.MEDIA_ERROR_NO_SURFACE -> retryPlayOnSurface(
                    EZStreamClientException.convertErrorCode(detailErrorCode)
                )
                EZMediaPlayer.MediaError.MEDIA_ERROR_OUTOF_MEMORY -> sendPlayFailMsg(269999)
                EZMediaPlayer.MediaError.MEDIA_ERROR_TIMEOUT -> sendPlayFailMsg(260015)
                EZMediaPlayer.MediaError.MEDIA_ERROR_INVALID_TOKEN -> refreshTokenAndPlay(true, true, 260007)
                EZMediaPlayer.MediaError.MEDIA_ERROR_SECRET_KEY -> {
                    sendMessageWithArg(207, EZStreamClientException.convertErrorCode(detailErrorCode))
                    stopPlayerAsync()
                }
                EZMediaPlayer.MediaError.MEDIA_ERROR_UNKNOWN -> handlePlayFail(
                    EZStreamClientException.convertErrorCode(detailErrorCode)
                )
                else -> handlePlayFail(EZStreamClientException.convertErrorCode(detailErrorCode))
            }
            true
        }

        // START_PLAYING reports success and NEED_TOKENS refreshes the token. PLAY_PREPARED
        // reapplies sound when it is wanted, and a cloud I-frame change posts 231.
        onInfoListener = EZMediaPlayer.OnInfoListener { mp, info, state ->
            if (stopStatus) {
                return@OnInfoListener false
            }
            LogUtil.debugLog(
                logTag,
                "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " onInfo info:" + info
            )
            when (info) {
                EZMediaPlayer.MediaInfo.MEDIA_INFO_START_PLAYING -> {
                    if (mp != null) {
                        LogUtil.d("$logTag video_size_changed", "${mp.videoWidth}*${mp.videoHeight}")
                    }
                    if (mp != null) {
                        handlePlaySuccess(mp, info)
                    }
                }
                // Passes no restart and code 0, so a failed refresh here posts nothing.
                EZMediaPlayer.MediaInfo.MEDIA_INFO_NEED_TOKENS -> refreshTokenAndPlay(false, false, 0)
                EZMediaPlayer.MediaInfo.MEDIA_INFO_PLAY_PREPARED -> {
                    if (soundOpen) {
                        openSound()
                    }
                }
                EZMediaPlayer.MediaInfo.MEDIA_INFO_CLOUD_IFRAME_CHANGE -> sendStatusMsg(231)
                else -> {}
            }
            true
        }

        // On a natural end, sendPlayFinishMsg(0) always posts 201 and aborts this object.
        onCompletionListener = EZMediaPlayer.OnCompletionListener { mp ->
            if (stopStatus) {
                return@OnCompletionListener
            }
            LogUtil.debugLog(
                logTag,
                "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " onCompletion : " + EZDateFormat.format("yyyy-MM-dd HH:mm:ss", getOSDTime())
            )
            sendPlayFinishMsg(0)
        }

        // Only data types 1 and 2 are written. Each write is queued on the named pool and skipped
        // when no dump file is open or the object has been aborted.
        onStreamDataListener = EZMediaPlayer.OnStreamDataListener { type, data, length ->
            if (stopStatus) {
                return@OnStreamDataListener
            }
            if (type == 1 || type == 2) {
                ThreadManager.getSinglePool(saveStreamDataPoolName).execute {
                    if (streamDataOut != null && !stopStatus) {
                        try {
                            streamDataOut?.write(data, 0, length)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the play pool, so the callback thread is not held during a surface wait of up to ten
     * seconds.
     */
    private fun retryPlayOnSurface(errorCode: Int) {
        ThreadManager.getPlayPool().execute {
            waitForSurface()
            if (stopStatus) {
                return@execute
            }
            if (!isSurfaceValid()) {
                sendPlayFailMsg(errorCode)
            } else {
                restartPlay()
            }
        }
    }

    /**
     * Routes error codes: 241006–241009 and 245530 retry after fetching fresh VTM info. 245411 and
     * 260007 refresh the token with wait and restart, while 260008 does the same without wait.
     * 260021 posts 207 and stops the player. 380422 refreshes the ticket once. Anything else
     * fails.
     */
    private fun handlePlayFail(errorCode: Int) {
        LogUtil.debugLog(
            logTag,
            "$this:" + realPlayDataInfo + "/" + getPlaybackChannelNo() + " handlePlayFail:" + errorCode
        )
        when (errorCode) {
            241006, 241007, 241008, 241009, 245530 -> {
                retryWithVtmInfo(errorCode)
                return
            }
            245411, 260007 -> {
                refreshTokenAndPlay(true, true, errorCode)
                return
            }
            260008 -> {
                refreshTokenAndPlay(true, false, errorCode)
                return
            }
            260021 -> {
                sendMessageWithArg(207, errorCode)
                stopPlayerAsync()
                return
            }
            // Once a ticket has been requested, this branch falls out of the when and into
            // sendPlayFailMsg.
            380422 -> if (!ticketRequested) {
                refreshTicketAndPlay(errorCode)
                return
            }
            else -> {}
        }
        sendPlayFailMsg(errorCode)
    }

    /**
     * Needs root statistics from the player; without them, not even the stop time is recorded. Sub
     * statistics are added to the report, and every JSON string is logged and passed to
     * OblatixLog.group.
     */
    private fun reportPlayStatistics() {
        if (ezMediaPlayer?.rootStatistics == null) {
            return
        }
        reportInfo.setStopTime()
        val rootStaticJson = ezMediaPlayer!!.rootStatistics
        LogUtil.e(logTag, "rootStaticJson:$rootStaticJson")
        reportInfo.setRootStaticJson(rootStaticJson)

        val allSubStatisticeJson = ezMediaPlayer!!.subStatistics
        for (subStatisticeJson in allSubStatisticeJson) {
            LogUtil.e(logTag, "allSubStatisticeJson:$subStatisticeJson")
        }
        reportInfo.addPlayBackInfo(allSubStatisticeJson)

        val playBackReportInfos = reportInfo.allJSONString
        for (i in playBackReportInfos.indices) {
            LogUtil.e(logTag + " PlayBackReportInfo:" + i, playBackReportInfos[i])
        }
        OblatixLog.group(reportInfo.allJSONString)
    }

    /**
     * Only the first call queues a refresh. tokenRefreshing is set right after queuing and not
     * cleared in this class, so later calls fail at once with their code, or do nothing when the
     * code is 0.
     */
    private fun refreshTokenAndPlay(restart: Boolean, wait: Boolean, errorCode: Int) {
        if (tokenRefreshing) {
            if (errorCode != 0) {
                sendPlayFailMsg(errorCode)
            }
            return
        }
        ThreadManager.getPlayPool().execute(Runnable {
            if (stopStatus) {
                return@Runnable
            }
            // If setToken succeeds and restart was asked for, playback restarts. Otherwise a
            // nonzero code fails playback.
            val ret = PlayerTokenHelper.getInstance().setToken(wait)
            if (ret && restart) {
                restartPlay()
            } else {
                if (errorCode != 0) {
                    sendPlayFailMsg(errorCode)
                }
            }
        })
        tokenRefreshing = true
    }

    /**
     * Synchronized on this object, the same lock that stopPlayerAsync's task takes, so an async
     * stop cannot interleave with the swap. It stops and releases the old player, then calls
     * whichever start overload was used last. Start errors go back through handlePlayFail, which
     * may retry again.
     */
    @Synchronized
    private fun restartPlay() {
        if (stopStatus) {
            return
        }
        stopPlay()
        try {
            // Must be null before startPlay, because its guard throws when a player exists.
            ezMediaPlayer = null
            if (mStreamInfos != null) {
                startPlay(null, streamType, playbackType, mStreamInfos as MutableList<VideoStreamInfo>)
            } else {
                startPlay(null, streamType, playbackType)
            }
        } catch (e: BaseException) {
            handlePlayFail(e.errorCode)
        }
    }

    /**
     * Stops the player on the play pool without releasing it or aborting this object. The lock
     * keeps this from running in the middle of restartPlay.
     */
    private fun stopPlayerAsync() {
        if (ezMediaPlayer == null && stopStatus) {
            return
        }
        ThreadManager.getPlayPool().execute {
            synchronized(this@YsMediaPlayback) {
                if (ezMediaPlayer == null || stopStatus) {
                    return@execute
                }
                ezMediaPlayer?.stop()
            }
        }
    }

    /**
     * Allows up to three VTM refreshes per object, and experience devices fail at once. Playback
     * restarts only when the refreshed VTM IP or port differs from what the last InitParam used.
     * An unchanged address fails with the original code.
     */
    private fun retryWithVtmInfo(errorCode: Int) {
        if (realPlayDataInfo.isExperience || vtmRetryCount >= 3) {
            sendPlayFailMsg(errorCode)
            return
        }
        vtmRetryCount++
        LogUtil.debugLog(
            logTag,
            this.toString() + ":" + realPlayDataInfo.playDeviceSerial + "/" + getPlaybackChannelNo() + " refreshVTMInfoPlay:" + vtmRetryCount
        )
        val vtmInfoCallable = PlayerDeviceRepository.getVTMInfo(realPlayDataInfo.playDeviceSerial, getPlaybackChannelNo())
        vtmInfoCallable.asyncRemote(object : AsyncListener<VTMInfo, VideoGoNetSDKException>() {
            override fun onError(e: VideoGoNetSDKException?) {
                sendPlayFailMsg(e!!.errorCode)
            }

            override fun onResult(vtmInfo: VTMInfo?, from: From) {
                if (vtmInfo != null && initParam != null) {
                    // The new VTM info is stored on playdataInfo, which the restart passes to the
                    // next InitParam build.
                    playdataInfo.updateVtmInfo(vtmInfo)
                    if (!TextUtils.equals(playdataInfo.vtmIp, initParam!!.szVtmIP)) {
                        restartPlay()
                        return
                    }
                    if (playdataInfo.vtmPort != initParam!!.iVtmPort) {
                        restartPlay()
                        return
                    }
                }
                sendPlayFailMsg(errorCode)
            }
        })
    }

    private fun setVideoSize(width: Int, height: Int) {
        if (width != 0) {
            videoWidth = width
        }
        if (height != 0) {
            videoHeight = height
        }
    }

    /**
     * Every message helper logs and drops the message when no Handler is set.
     */
    private fun sendMessageWithArg(what: Int, arg1: Int) {
        sendMessage(what, arg1, 0)
    }

    private fun sendStatusMsg(statusMsgType: Int) {
        sendMessageWithArg(statusMsgType, 0)
    }

    private fun sendObjectMessage(what: Int, obj: Any?) {
        if (handler == null) {
            LogUtil.errorLog(logTag, "sendMessage mHandler is null:$what")
            return
        }
        val msg = handler!!.obtainMessage()
        msg.what = what
        msg.obj = obj
        handler!!.sendMessage(msg)
    }

    /**
     * Aborts this object first, so every later callback and retry stops, then records the stop
     * time and posts 205 with the code.
     */
    private fun sendPlayFailMsg(errorCode: Int) {
        LogUtil.debugLog(
            logTag,
            "$this:" + realPlayDataInfo.playDeviceSerial + "/" + getPlaybackChannelNo()
        )
        setAbort()
        reportInfo.setStopTime()
        sendMessageWithArg(205, errorCode)
        LogUtil.debugLog(
            logTag,
            "$this:" + realPlayDataInfo.playDeviceSerial + "/" + getPlaybackChannelNo() + " sendPlayFailMsg:" + errorCode
        )
    }

    /**
     * Fetches a ticket on the play pool. A fetch exception fails with its own code, and an empty
     * ticket fails with the original code. Otherwise the ticket is stored and playback restarts.
     * ticketRequested is set as soon as the task is queued, before the fetch finishes.
     */
    private fun refreshTicketAndPlay(errorCode: Int) {
        ThreadManager.getPlayPool().execute(Runnable {
            var ticketInfo: TicketInfo? = null
            try {
                ticketInfo =
                    CameraRepository.getTicketInfo(playdataInfo.playDeviceSerial, playdataInfo.playChannelNo).get()
            } catch (e: BaseException) {
                e.printStackTrace()
                sendPlayFailMsg(e.errorCode)
                return@Runnable
            }
            if (ticketInfo == null || TextUtils.isEmpty(ticketInfo.ticket)) {
                sendPlayFailMsg(errorCode)
            } else {
                playdataInfo.updateTicket(ticketInfo.ticket)
                restartPlay()
            }
        })
        ticketRequested = true
    }

    /**
     * Runs on first frames. It activates the FEC wrapper, reads the client type, records the video
     * size and posts 204 with width and height. It then marks display as on and reapplies both
     * temperature settings.
     */
    private fun handlePlaySuccess(mp: EZMediaPlayer, info: EZMediaPlayer.MediaInfo) {
        fecMediaPlayer?.setActive()
        ThreadManager.getPlayPool().execute {
            try {
                // The value read here is discarded, and any error is only logged.
                playdataInfo.humanDetectStatus
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        playBackType = getClientPlayBackType()
        LogUtil.infoLog(
            logTag,
            "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " handlePlaySuccess client type:" + getPlayTypeName(playBackType) + ", mCompleted:" + completed + ", mIsDisplay:" + isDisplaying
        )
        setVideoSize(mp.videoWidth, mp.videoHeight)
        // Width and height are sent as arg1 and arg2.
        sendMessage(if (info == EZMediaPlayer.MediaInfo.MEDIA_INFO_START_PLAYING) 204 else 206, videoWidth, videoHeight)
        isDisplaying = true
        val time = getOSDTime()
        LogUtil.infoLog(
            logTag,
            "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " handlePlaySuccess:" + (time?.toString() ?: "start")
        )
        // These calls must follow isDisplaying = true, because both setters skip the player until
        // then.
        setTemperaturePip(temperaturePip)
        setHighTemperatureAlarm(highTemperatureAlarm)
    }

    private fun sendMessageWithObject(what: Int, arg1: Int, obj: Any?) {
        sendFullMessage(what, arg1, 0, obj)
    }

    private fun sendMessage(what: Int, arg1: Int, arg2: Int) {
        if (handler == null) {
            LogUtil.errorLog(logTag, "sendMessage mHandler is null:$what")
            return
        }
        val msg = handler!!.obtainMessage()
        msg.what = what
        msg.arg1 = arg1
        msg.arg2 = arg2
        handler!!.sendMessage(msg)
    }

    private fun sendFullMessage(what: Int, arg1: Int, arg2: Int, obj: Any?) {
        if (handler == null) {
            LogUtil.errorLog(logTag, "sendMessage mHandler is null:$what")
            return
        }
        val msg = handler!!.obtainMessage()
        msg.what = what
        msg.arg1 = arg1
        msg.arg2 = arg2
        msg.obj = obj
        handler!!.sendMessage(msg)
    }

    /**
     * Code 0 always gives 201. A nonzero code with a file gives 201 only when the current time has
     * reached the file's stop time, otherwise 205. Example: a file ending at 10:30 with the clock
     * at 10:29:50 gives 205. The object is aborted in every case.
     */
    private fun sendPlayFinishMsg(errorCode: Int) {
        var msgType = 201
        if (errorCode != 0 && remotePlayBackFile != null) {
            val calendar = getCurrentPlayTime()
            // 出错时若尚未播到文件结束时间，按异常结束上报
            msgType = if (calendar != null && calendar.timeInMillis >= remotePlayBackFile!!.stopTime.timeInMillis) 201 else 205
        }
        setAbort()
        reportInfo.setStopTime()
        sendMessageWithArg(msgType, errorCode)
        LogUtil.infoLog(
            logTag,
            "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " sendPlayFinishMsg:" + msgType
        )
    }

    /**
     * Picks the stream key. For a cloud file with a checksum, it compares the double MD5 of the
     * device password, then of the cloud safe-mode password, with the checksum, ignoring case. A
     * match sets szPermanetkey to the checksum and secretKey to that password. Encrypted non-cloud
     * devices do the same against getEncryptPwd using the local safe-mode password. No match posts
     * 207 and returns false.
     */
    private fun verifyPlayPassword(playDataInfo: IPlayDataInfo?): Boolean {
        if (playDataInfo == null || initParam == null) {
            return false
        }
        // Reset first, so a key from an earlier start does not carry over.
        secretKey = null
        initParam!!.szPermanetkey = null
        val cloudFile: CloudFile? = remotePlayBackFile?.cloudFile
        if (remotePlayBackFile != null && cloudFile != null && cloudFile.isCloud) {
            if (!TextUtils.isEmpty(cloudFile.checksum)) {
                val password = playDataInfo.password
                val localMd5Str = MD5Util.getMD5String(MD5Util.getMD5String(password))
                val cloudSafeModePasswd = playDataInfo.getCloudSafeModePasswd(cloudFile.checksum)
                val cloudMd5Str = MD5Util.getMD5String(MD5Util.getMD5String(cloudSafeModePasswd))
                if (!TextUtils.isEmpty(password) && localMd5Str.equals(cloudFile.checksum, ignoreCase = true)) {
                    initParam!!.szPermanetkey = cloudFile.checksum
                    secretKey = password
                } else if (!TextUtils.isEmpty(cloudSafeModePasswd) && cloudMd5Str.equals(
                        cloudFile.checksum, ignoreCase = true
                    )
                ) {
                    initParam!!.szPermanetkey = cloudFile.checksum
                    secretKey = cloudSafeModePasswd
                } else {
                    // A cloud mismatch sends the CloudFile as obj, while the device mismatch below
                    // sends only the message code.
                    sendObjectMessage(207, cloudFile)
                    return false
                }
            }
        } else if (playDataInfo.isEncrypt() == 1) {
            val password = playDataInfo.password
            val localMd5Str = MD5Util.getMD5String(MD5Util.getMD5String(password))
            val localSafeModePasswd = playDataInfo.getLocalSafeModePasswd()
            val safeModeMd5Str = MD5Util.getMD5String(MD5Util.getMD5String(localSafeModePasswd))
            if (!TextUtils.isEmpty(password) && localMd5Str.equals(
                    playDataInfo.getEncryptPwd(),
                    ignoreCase = true
                )
            ) {
                initParam!!.szPermanetkey = playDataInfo.getEncryptPwd()
                secretKey = password
            } else if (!TextUtils.isEmpty(localSafeModePasswd) && safeModeMd5Str.equals(
                    playDataInfo.getEncryptPwd(), ignoreCase = true
                )
            ) {
                initParam!!.szPermanetkey = playDataInfo.getEncryptPwd()
                secretKey = localSafeModePasswd
            } else {
                sendStatusMsg(207)
                return false
            }
        }
        return true
    }

    /**
     * Same as prepareStreamParam, except it passes 8 or 9 instead of 2 or 3 as the third argument
     * of getStreamInitParam.
     */
    private fun prepareStreamParamSuper(playbackType: Int) {
        LogUtil.debugLog(
            logTag,
            "createEZMediaPlayer : " + getDeviceSerial() + " + / + " + getPlaybackChannelNo() + " playbackType " + playbackType + " @this"
        )
        // Resetting the flag ties closeSound to sound opened on the player about to be built.
        soundOpenPending = false
        initParam = null
        initParam = PlayUtils.getStreamInitParam(
            if (playbackType == 0) playdataInfo else realPlayDataInfo,
            playdataInfo,
            if (playbackType != 0) 8 else 9,
            30
        )
        if (playbackType == 1) {
            initParam?.iChannelNumber = getPlaybackChannelNo()
        }
    }

    /**
     * playbackType 0 draws the stream source from playdataInfo and other types from
     * realPlayDataInfo. Type 1 also forces the channel number from getPlaybackChannelNo.
     */
    private fun prepareStreamParam(playbackType: Int) {
        LogUtil.debugLog(
            logTag,
            "createEZMediaPlayer : " + getDeviceSerial() + " + / + " + getPlaybackChannelNo() + " playbackType " + playbackType + " @this"
        )
        soundOpenPending = false
        initParam = null
        initParam = PlayUtils.getStreamInitParam(
            if (playbackType == 0) playdataInfo else realPlayDataInfo,
            playdataInfo,
            if (playbackType != 0) 2 else 3,
            30
        )
        if (playbackType == 1) {
            initParam?.iChannelNumber = getPlaybackChannelNo()
        }
    }

    /**
     * With no player, client type 0 is converted.
     */
    private fun getClientPlayBackType(): Int =
        RemotePlayBackConstant.covertPlayBackType(ezMediaPlayer?.getClientType() ?: 0)

    /**
     * Logs on every call, including each getPlayInfo and the handlePlaySuccess log line.
     */
    private fun getPlayTypeName(recordType: Int): String {
        LogUtil.infoLog(
            logTag,
            "$this:" + getDeviceSerial() + "/" + getPlaybackChannelNo() + " getPlayType:" + recordType
        )
        return "时间轴回放->" + RemotePlayBackConstant.getPlayBackType(recordType)
    }
}
