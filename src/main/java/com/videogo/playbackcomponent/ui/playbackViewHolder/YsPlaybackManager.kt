/*
 * Wraps one YsMediaPlayback built from the play data and passes surface, speed, sound, file-info,
 * snapshot and display calls through to it, while keeping its own playback state, abort flag, file
 * search object and last played file. When FEC is enabled at construction, a FecMediaPlayer is
 * created and attached to the playback before any other call can reach it. Recording and capture
 * build output paths from playDataInfo and create the media and thumbnail files up front. They
 * delete those files if creation or the player call fails, and register successful results in the
 * image database with osdTime. setAbort marks this manager aborted and then passes the abort to
 * the search object and the playback.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.SurfaceHolder

import com.videogo.camera.CameraInfoEx
import com.videogo.device.DeviceInfoEx
import com.videogo.exception.BaseException
import com.videogo.exception.InnerException
import com.videogo.fecplay.FecMediaPlayer
import com.videogo.fecplay.IFecMediaPlayer
import com.videogo.local.DatabaseUtil
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.player.PlayState
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.remoteplayback.IMediaPlayback
import com.videogo.remoteplayback.IRemotePlayBackManager
import com.videogo.remoteplayback.PlaybackSpeedEnum
import com.videogo.remoteplayback.RemoteFileInfo
import com.videogo.remoteplayback.RemoteFileSearch
import com.videogo.remoteplayback.RemotePlayBackFile
import com.videogo.remoteplayback.YsMediaPlayback
import com.videogo.report.playback.PlayBackReportInfo
import com.videogo.util.FileUtil
import com.videogo.util.GenerateFilePath
import com.videogo.util.LogUtil

import java.io.File
import java.io.IOException
import java.util.Calendar

/**
 * Implements IRemotePlayBackManager mostly by forwarding to mediaPlayback; the camera and device
 * info getters always return null here.
 */
class YsPlaybackManager(
    context: Context,
    mode: Int,
    isFEC: Boolean,
    playDataInfo: IPlayDataInfo,
    superPlayDataInfo: IPlayDataInfo?
) : IRemotePlayBackManager {
    /**
     * Changed only through setCurrentState; this class never moves the state by itself, so it
     * stays STOP_STAGE until a caller sets it.
     */
    private var currentState = PlayState.STOP_STAGE   //当前回放状态
    private var channelNo = -1            //当前通道号，默认为-1

    private val playDataInfo: IPlayDataInfo
    private val superPlayDataInfo: IPlayDataInfo?
    private val context: Context                      //上下文
    /**
     * Null until setHandler is called; the same handler is passed on to mediaPlayback.
     */
    private var handler: Handler?
    private var abort: Boolean
    /**
     * setRemoteFileSearch can replace it, so setAbort aborts whichever search object is current at
     * the time of the call.
     */
    private var remoteFileSearch: RemoteFileSearch  //用于录像检索
    /**
     * Null until setFileInfo is called; only the file is kept here, the file lists go to
     * mediaPlayback alone.
     */
    private var remotePlayBackFile: RemotePlayBackFile? = null    //录像回放
    private val fecEnabled: Boolean                 // 是否启用FEC
    private val playBackMode: Int                   //回放模式
    /**
     * Assigned once in init and never reassigned, so getMediaPlayback never actually returns null.
     */
    private var mediaPlayback: IMediaPlayback   //播放器
    /**
     * Non-null only when the manager was built with isFEC true.
     */
    var fecMediaPlayer: IFecMediaPlayer? = null

    private val logTag = "RemotePlayBackManager"

    init {
        handler = null
        remoteFileSearch = RemoteFileSearch()
        abort = false
        this.playDataInfo = playDataInfo
        this.superPlayDataInfo = superPlayDataInfo
        // Only the application context is kept and used for the database inserts, while
        // YsMediaPlayback receives the context as passed in.
        this.context = context.applicationContext
        fecEnabled = isFEC
        playBackMode = mode
        mediaPlayback = YsMediaPlayback(context, playDataInfo, superPlayDataInfo)
        // The FEC player is attached here, before any handler or surface can be set on the
        // playback.
        if (fecEnabled) {
            fecMediaPlayer = FecMediaPlayer()
            mediaPlayback.setFECMediaPlayer(fecMediaPlayer)
        }
    }

    /**
     * Stores the handler and forwards it, so the manager and the playback always report to the
     * same handler.
     */
    override fun setHandler(handler: Handler?) {
        this.handler = handler
        mediaPlayback.setHandler(handler)
    }

    override fun getHandler(): Handler? {
        return handler
    }

    fun getFECMediaPlayer(): IFecMediaPlayer? {
        return fecMediaPlayer
    }


    override fun setPlaySurface(surfaceHolder: SurfaceHolder?) {
        mediaPlayback.setPlaySurface(surfaceHolder)
    }
    override fun setPlaySurfaceEx(surface: SurfaceTexture?) {
        mediaPlayback.setPlaySurfaceEx(surface)
    }

    override fun getPlaySurface(): Any {
        return mediaPlayback.playSurface
    }

    override fun setPlaybackSpeed(speed: PlaybackSpeedEnum) {
        mediaPlayback.setPlaybackSpeed(speed)
    }

    override fun setSurfaceSize(width: Int, height: Int) {
        mediaPlayback.setSurfaceSize(width, height)
    }

    override fun isSurfaceValid(): Boolean {
        return mediaPlayback.isSurfaceValid
    }

    /**
     * The last file set here is what getRemotePlayBackFile returns.
     */
    override fun setFileInfo(remotePlayBackFile: RemotePlayBackFile, fileList: List<RemoteFileInfo>?, cloudFileList: List<CloudFile>?) {
        this.remotePlayBackFile = remotePlayBackFile
        mediaPlayback.setFileInfo(remotePlayBackFile, fileList, cloudFileList)
    }

    override fun setRemoteFileSearch(remoteFileSearch: RemoteFileSearch) {
        this.remoteFileSearch = remoteFileSearch
    }

    override fun getRemoteFileSearch(): RemoteFileSearch? {
        return remoteFileSearch
    }

    override fun getRemotePlayBackFile(): RemotePlayBackFile? {
        return remotePlayBackFile
    }

    /**
     * Returns the record path and the thumbnail path, in that order; a null root throws code
     * 400001 and an empty root throws code 400002.
     */
    @Throws(BaseException::class)
    override fun startRecord(rootPath: String?, resources: Resources, logoRes: Int): Array<String> {
        LogUtil.debugLog(logTag, "startRecord")
        if (rootPath == null) {
            throw InnerException("obj == null", 400001)
        }
        if (rootPath == "") {
            throw InnerException("root path error", 400002)
        }
        // The record file key is passed only when FEC is enabled; a null generated path throws
        // 400001.
        val filePath = GenerateFilePath.generateFilePath(rootPath, playDataInfo.cameraId, playDataInfo.playDeviceSerial, if (fecEnabled) playDataInfo.recordFileKey else null, playDataInfo.supportResolution)
                ?: throw InnerException("file path == null", 400001)
        filePath.let {
            val sThumbnailPath = GenerateFilePath.generateThumbnailPath(it) ?: throw InnerException("thumbnail path == null", 400001)
            // The record path keeps the generated name as is, and only the thumbnail gets the
            // ".jpeg" suffix.
            val sThumbnail = "$sThumbnailPath.jpeg"
            // An existing record file counts as created; when the thumbnail does not exist yet,
            // its creation result replaces the flag.
            var createFile = false
            val recordFile = File(it)
            if (recordFile.exists()) {
                createFile = true
            } else {
                try {
                    createFile = recordFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            val thumbnailFile = File(sThumbnail)
            if (!thumbnailFile.exists()) {
                createFile = try {
                    thumbnailFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                    false
                }
            }
            // Both files are removed before throwing, so a failed setup leaves no empty files
            // behind.
            if (!createFile) {
                FileUtil.deleteFile(recordFile)
                FileUtil.deleteFile(thumbnailFile)
                throw InnerException("IO Exception")
            }
            LogUtil.debugLog(logTag, "try")
            // If the player rejects the recording, both prepared files are deleted and the same
            // exception is rethrown to the caller.
            try {
                mediaPlayback.startRecord(it, sThumbnail, resources, logoRes)
            } catch (e: BaseException) {
                FileUtil.deleteFile(recordFile)
                FileUtil.deleteFile(thumbnailFile)
                throw e
            }
            // Type 1 marks a recording (captures use 0); the insert result is only logged, so a
            // failed insert does not fail the call.
            val insertImageDatabase = DatabaseUtil.insertImageDatabase(this.context, playDataInfo.cameraId, playDataInfo.playDeviceSerial, osdTime, it, sThumbnail, 1)
            LogUtil.debugLog(logTag, "startRecord insertImageDatabase:$insertImageDatabase")
            return arrayOf(it, sThumbnail)
        }
    }

    override fun stopRecord() {
        LogUtil.debugLog(logTag, "stopRecord")
        mediaPlayback.stopRecord()
    }

    /**
     * Same root-path checks and error codes as startRecord, but both the picture and thumbnail
     * paths get a ".jpg" suffix and only the picture path is returned.
     */
    @Throws(BaseException::class)
    override fun capturePicture(rootPath: String?, resources: Resources?, logoRes: Int): String {
        if (rootPath == null) {
            throw InnerException("obj == null", 400001)
        }
        if (rootPath == "") {
            throw InnerException("root path error", 400002)
        }
        val path = GenerateFilePath.generateFilePath(rootPath, playDataInfo.cameraId, playDataInfo.playDeviceSerial, if (fecEnabled) playDataInfo.recordFileKey else null, playDataInfo.supportResolution)
                ?: throw InnerException("generate file path == null", 400001)
        val thumbnailPath = GenerateFilePath.generateThumbnailPath(path) ?: throw InnerException("generate thumbnail file path == null", 400001)
        val sPath = "$path.jpg"
        val sThumbnailPath = "$thumbnailPath.jpg"
        val file = File(sPath)
        var createFile = false
        if (file.exists()) {
            createFile = true
        } else {
            try {
                createFile = file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        val thumbnailFile = File(sThumbnailPath)
        if (!thumbnailFile.exists()) {
            // As in startRecord, a newly created thumbnail decides the flag, whatever the result
            // for the picture file.
            createFile = try {
                thumbnailFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
        }
        if (!createFile) {
            FileUtil.deleteFile(file)
            // Here the thumbnail is deleted directly and a failed delete is only logged before the
            // exception is thrown.
            if (!thumbnailFile.delete()) {
                LogUtil.errorLog(logTag, "thumbnailFile delete failed")
            }
            throw InnerException("IOException creat file fail")
        }
        try {
            // A BaseException from the player removes both files and is rethrown unchanged.
            mediaPlayback.capturePicture(sPath, sThumbnailPath, resources, logoRes)
        } catch (e: BaseException) {
            FileUtil.deleteFile(file)
            FileUtil.deleteFile(thumbnailFile)
            throw e
        }
        // Type 0 marks a still capture; as with recordings, the insert result only goes to the
        // log.
        val insertImageDatabase = DatabaseUtil.insertImageDatabase(this.context, playDataInfo.cameraId, playDataInfo.playDeviceSerial, osdTime, sPath, sThumbnailPath, 0)
        LogUtil.debugLog(logTag, "capturePictrue insertImageDatabase:$insertImageDatabase")
        return sPath
    }

    override fun getOSDTime(): Calendar? {
        return mediaPlayback.osdTime
    }

    override fun setReportErrorCode(errorCode: Int, retryCount: Int) {
        mediaPlayback.setReportErrorCode(errorCode, retryCount)
    }

    /**
     * Logs old and new state together with this instance, which tells apart several managers in
     * the log.
     */
    override fun setCurrentState(currentState: PlayState) {
        LogUtil.debugLog(logTag, "setCurrentState. old state ${this.currentState}, new state $currentState. p = $this")
        this.currentState = currentState
    }

    override fun getCurrentState(): PlayState {
        return currentState
    }

    /**
     * Sets the local flag first, then aborts the current search object and the playback.
     */
    override fun setAbort() {
        abort = true
        remoteFileSearch.setAbort()
        mediaPlayback?.setAbort()
    }

    /**
     * Nothing in this class resets the flag, so once setAbort has run this stays true.
     */
    override fun isAbort(): Boolean {
        return abort
    }

    override fun setOpenSound(isOpenSound: Boolean) {
        // Sets the sound flag directly on the playback, unlike openSound and closeSound, which
        // return the playback's result.
        mediaPlayback?.isSoundOpen = isOpenSound
    }

    override fun getPlayBackMode(): Int {
        return playBackMode
    }

    override fun getPlayDataInfo(): IPlayDataInfo {
        return playDataInfo
    }

    override fun getRealPlayDataInfo(): IPlayDataInfo {
        // Falls back to playDataInfo when no super play data was given at construction.
        return superPlayDataInfo ?: playDataInfo
    }

    override fun getMediaPlayback(): IMediaPlayback? {
        return mediaPlayback
    }

    override fun getPlayInfo(): String {
        return mediaPlayback.playInfo
    }

    override fun openSound(): Boolean {
        return mediaPlayback.openSound()
    }

    override fun closeSound(): Boolean {
        return mediaPlayback.closeSound()
    }

    override fun isSoundOpen(): Boolean {
        return mediaPlayback.isSoundOpen
    }

    fun refreshPlay() {
        mediaPlayback.refreshPlay()
    }

    @Throws(BaseException::class)
    fun capturePicture(picPath: String): Boolean {
        return mediaPlayback.capturePicture(picPath)
    }

    override fun getPlayBackType(): Int {
        return mediaPlayback.playBackType
    }

    override fun setCameraInfo(cameraInfoEx: CameraInfoEx, deviceInfoEx: DeviceInfoEx) {

    }

    fun setCameraInfo(cameraInfoEx: CameraInfoEx, deviceInfoEx: DeviceInfoEx?, pRelChannelNo: Int, subordinateDeviceInfoEx: DeviceInfoEx) {

    }

    override fun setStreamFlow() {

    }

    override fun getStreamFlow(): Long {
        // The flow value comes from the playback.
        return mediaPlayback.streamFlow
    }

    override fun getChannelNo(): Int {
        return channelNo
    }

    override fun getCameraInfoEx(): CameraInfoEx? {
        return null
    }

    override fun getDeviceInfoEx(): DeviceInfoEx? {
        return null
    }

    override fun getSubordinateDeviceInfoEx(): DeviceInfoEx? {
        return null
    }

    override fun getPlayBackReportInfo(): PlayBackReportInfo {
        return mediaPlayback.playBackReportInfo
    }

    @Throws(BaseException::class)
    override fun getPictrue(): Bitmap {
        return mediaPlayback.picture
    }

    @Throws(BaseException::class)
    override fun setDisplayRegion(isFullScreen: Boolean, originFrame: RectF?, hookedFrame: RectF?): Boolean {
         // May throw BaseException from the playback; the boolean result is returned as is.
         return mediaPlayback.setDisplayRegion(isFullScreen, originFrame, hookedFrame)
    }

    override fun setTemperatureMonitorStatus(temperaturePip: Boolean, highTemperatureAlarm: Boolean) {
        // Sends the picture-in-picture setting first, then the high-temperature alarm, as two
        // separate calls to the playback.
        mediaPlayback.setTemperaturePip(temperaturePip)
        mediaPlayback.setHighTemperatureAlarm(highTemperatureAlarm)
    }

}
