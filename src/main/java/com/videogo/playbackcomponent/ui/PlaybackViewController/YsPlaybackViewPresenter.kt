/*
 * Connects the playback view to the playback controller and to several remote repositories.
 * Playback requests are routed by the controller's current status: a running session is reused by
 * seeking when the recording allows it, and otherwise the session is stopped and restarted. Remote
 * calls (shunt authorisation, cloud collection, device backup) run on the single thread pool and
 * report back to the view on the main thread. Saving to the album runs on the download pool and
 * posts its result through the Activity's UI thread. checkShowAntInfo reads the shared
 * GlobalVariable.SHUNT_CHECK_SET of device serials, and both it and antInfoSetting write to it.
 */
package com.videogo.playbackcomponent.ui.PlaybackViewController

import android.app.Activity
import android.content.Context
import android.os.Environment
import com.oblatix.ezdatasource.AsyncListener
import com.oblatix.ezdatasource.From
import com.videogo.data.cloudspace.CloudSpaceRepository
import com.videogo.data.datasource.PlayerDeviceRepository
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.fileplay.OnDownloadVideoListener
import com.videogo.fileplay.PlaybackControl
import com.videogo.http.api.v3.CloudSpaceApi
import com.videogo.http.bean.v3.BaseRespV3
import com.videogo.http.core.RetrofitFactory
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.cloudspace.CloudSpaceBean
import com.videogo.model.v3.cloudspace.CloudSpaceInfo
import com.videogo.playbackcomponent.data.PlaybackQualityEnum
import com.videogo.playbackcomponent.http.data.PlaybackDeviceRepository
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackViewContract
import com.videogo.playbackcomponent.ui.core.IPlaybackController
import com.videogo.playbackcomponent.ui.core.YsPlaybackStatus
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.remoteplayback.PlaybackVideoInfo
import com.videogo.ui.BasePresenter
import com.videogo.util.GenerateFilePath
import com.videogo.util.GlobalVariable
import com.videogo.util.LogUtil
import com.videogo.util.ThreadManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList

/**
 * The view is nullable, so every callback uses a safe call and becomes a no-op once there is no
 * view. superPlayDataInfo is optional and is only consulted by canSeekPlaybackWithSuper. All
 * device-specific requests take their serial and channel from playDataInfo.
 */
class YsPlaybackViewPresenter constructor(
    private val view: YsPlaybackViewContract.view?,
    private val playDataInfo: IPlayDataInfo,
    private val superPlayDataInfo: IPlayDataInfo?,
    private val playbackController: IPlaybackController
) : BasePresenter(), YsPlaybackViewContract.presenter {

    private val logTag: String = "Playback_PlayView_Presenter"

    // 当前录像是否允许seek，优先使用上级设备信息，云播录像始终允许
    private fun canSeekPlaybackWithSuper(playbackType: PlaybackType): Boolean {
        // Only the list-based startPlayback uses this check. When superPlayDataInfo is null, it
        // falls back to playDataInfo.
        return when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                true
            }
            else -> {
                (superPlayDataInfo ?: playDataInfo).isSupportSeekPlayback()
            }
        }
    }

    // 当前录像是否允许seek，云播录像始终允许
    private fun canSeekPlayback(playbackType: PlaybackType): Boolean {
        // The time-range startPlayback uses this check, so that path never looks at
        // superPlayDataInfo.
        return when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> true
            else -> {
                playDataInfo.isSupportSeekPlayback()
            }
        }
    }

    /**
     * Turns on shunt authorisation for this device and channel. Any value delivered in onNext,
     * true or false, adds the serial to SHUNT_CHECK_SET. After that, checkShowAntInfo returns
     * without a network query. On error nothing is cached, so the next check queries the server
     * again.
     */
    override fun antInfoSetting() {
        // 负载均衡的授权设置
        PlayerDeviceRepository.enableShuntAuth(
            playDataInfo.getPlayDeviceSerial(),
            playDataInfo.getPlayChannelNo()
        ).rxRemote()
            .subscribeOn(Schedulers.from(ThreadManager.getSinglePool().getThreadPool()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(aBoolean: Boolean) {
                    LogUtil.d(logTag, "checkShowAntInfo, aBoolean $aBoolean")
                    // The set is changed in place through apply and then passed back to set. Other
                    // readers of SHUNT_CHECK_SET therefore see the added serial.
                    GlobalVariable.SHUNT_CHECK_SET.set(
                        GlobalVariable.SHUNT_CHECK_SET.get().apply {
                            add(playDataInfo.getPlayDeviceSerial())
                        })
                }

                override fun onError(e: Throwable) {
                    LogUtil.d(logTag, "checkShowAntInfo, error ")
                    e.printStackTrace()
                }

                override fun onComplete() {}
            })
    }

    /**
     * There are three early exits. Shared devices are skipped silently. Devices without smart
     * distribution only log. Serials already in SHUNT_CHECK_SET skip the query. Only the remaining
     * case asks the server for the current authorisation status.
     */
    override fun checkShowAntInfo() {
        if (playDataInfo.isShare()) {
            return
        }
        val supportSmartDistribution = playDataInfo.supportSmartDistribution()
        if (supportSmartDistribution) {
            if (GlobalVariable.SHUNT_CHECK_SET.get()
                    .contains(playDataInfo.getPlayDeviceSerial())
            ) {
                LogUtil.d(logTag, "checkShowAntInfo, GlobalVariable contains ")
                return
            }

            // 负载均衡的授权查询
            PlayerDeviceRepository.getShuntAuthStatus(playDataInfo.getPlayDeviceSerial()).rxRemote()
                .subscribeOn(Schedulers.from(ThreadManager.getSinglePool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Boolean> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(aBoolean: Boolean) {
                        LogUtil.d(logTag, "checkShowAntInfo, getShuntAuthStatus $aBoolean")
                        // When authorisation is off, the prompt is shown and the serial is not
                        // cached, so every later call queries again and can show the prompt again.
                        // When it is on, the serial is cached and further queries stop.
                        if (!aBoolean) {
                            view?.showAntInfo()
                        } else {
                            GlobalVariable.SHUNT_CHECK_SET.set(
                                GlobalVariable.SHUNT_CHECK_SET.get().apply {
                                    add(playDataInfo.getPlayDeviceSerial())
                                })
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {}
                })
        } else {
            LogUtil.d(logTag, "checkShowAntInfo, not supportSmartDistribution")
        }
    }

    /**
     * Builds one CloudSpaceBean from the device, channel, storage version and file name. Each
     * CloudFile becomes one Videos entry, in list order, holding its start and stop time strings
     * and its seqId. An empty cloudFiles list still sends the request, with an empty video list.
     * The waiting dialog is dismissed on both success and error.
     */
    override fun collectCloudVideo(
        deviceSerial: String?,
        channelNo: Int?,
        fileName: String,
        storageVersion: Int,
        cloudFiles: List<CloudFile>
    ) {
        view?.showWaitingDialog("")
        val cloudSpaceBean = CloudSpaceBean()
        // A null channel number is sent as channel 1.
        cloudSpaceBean.setChannelNo(channelNo ?: 1)
        cloudSpaceBean.setDeviceSerial(deviceSerial)
        // 云视频的版本号
        cloudSpaceBean.setStorageVersion(storageVersion)
        // 回放的视频名
        cloudSpaceBean.setFileName(fileName)
        val videoList = ArrayList<CloudSpaceBean.Videos>()
        // 云视频的文件列表视频列表
        for (cloudFile in cloudFiles) {
            val videos = CloudSpaceBean.Videos()
            videos.setStartTime(cloudFile.getStartTimeStr())
            videos.setSeqId(cloudFile.getSeqId())
            videos.setStopTime(cloudFile.getStopTimeStr())
            videoList.add(videos)
        }
        cloudSpaceBean.setVideos(videoList)
        // The timestamp is stored before the request is made, so it is updated even if the
        // collection fails.
        GlobalVariable.LAST_CLOUD_COLLECTION_TIME.set(System.currentTimeMillis())
        val api = RetrofitFactory.createV3().create(
            CloudSpaceApi::class.java
        )
        val observable = api.addCloudSpaceFile(cloudSpaceBean)
        subscribeAsync(observable, object : Observer<BaseRespV3> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(baseRespV3: BaseRespV3) {
                view?.dismissWaitingDialog()
                view?.displayCollectVideoSuccess()
            }

            override fun onError(e: Throwable) {
                view?.dismissWaitingDialog()
                view?.displayCollectVideoFailed(e as VideoGoNetSDKException)
            }

            override fun onComplete() {}
        })
    }

    /**
     * Continuing only happens while paused or playing. In any other status the list is ignored and
     * the controller is not touched.
     */
    override fun continuePlayback(continueList: List<PlaybackVideoInfo>) {
        when (playbackController.getPlaybackStatus()) {
            YsPlaybackStatus.PAUSE -> playbackController.continuePlayback(continueList)
            YsPlaybackStatus.PLAYING -> playbackController.continuePlayback(continueList)
            else -> {}
        }
    }

    override fun devBackup(beginTime: Long, endTime: Long) {
        // A password is only sent when isEncrypt() returns exactly 1. For example, if isEncrypt()
        // is 0, an empty string is sent even when an encrypt password is present. If encryption is
        // on but no password is stored, an empty string is sent as well.
        val passWord: String = if (playDataInfo.isEncrypt() == 1) {
            var password: String? = ""
            if (playDataInfo.getEncryptPwd() != null) {
                password = playDataInfo.getEncryptPwd()
            }
            password.orEmpty()
        } else {
            ""
        }
        view?.showWaitingDialog("")
        PlaybackDeviceRepository.devBackup(
            playDataInfo.getPlayDeviceSerial(),
            playDataInfo.getPlayChannelNo(),
            beginTime,
            endTime,
            passWord
        ).rxRemote()
            .subscribeOn(Schedulers.from(ThreadManager.getSinglePool().getThreadPool()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Int> {
                override fun onSubscribe(d: Disposable) {}
                // The integer returned by the device is passed straight to the view. The view
                // reads the outcome from this code.
                override fun onNext(code: Int) {
                    view?.dismissWaitingDialog()
                    view?.onDevBackup(code)
                }

                // Only a VideoGoNetSDKException carries a code to the view. Any other error just
                // closes the dialog, and the view gets no onDevBackup call.
                override fun onError(e: Throwable) {
                    view?.dismissWaitingDialog()
                    e.printStackTrace()
                    if (e is VideoGoNetSDKException) {
                        view?.onDevBackup(e.getCode())
                    }
                }

                override fun onComplete() {}
            })
    }

    /**
     * Requests that the device's backup continue, using playDataInfo's serial and channel. All
     * four callbacks are empty, so the view is never told the outcome.
     */
    override fun devBackupActive(deviceSerial: String, chanelNo: Int) {
        PlaybackDeviceRepository.devBackupActive(
            playDataInfo.getPlayDeviceSerial(),
            playDataInfo.getPlayChannelNo()
        ).rxRemote()
            .subscribeOn(Schedulers.from(ThreadManager.getSinglePool().getThreadPool()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Int> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(code: Int) {}
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * Pauses the device backup for playDataInfo's serial and channel. The view gets
     * onDevBackupPause on both success and error.
     */
    override fun devBackupPause(deviceSerial: String, chanelNo: Int) {
        PlaybackDeviceRepository.devBackupPause(
            playDataInfo.getPlayDeviceSerial(),
            playDataInfo.getPlayChannelNo()
        ).rxRemote()
            .subscribeOn(Schedulers.from(ThreadManager.getSinglePool().getThreadPool()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Int> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(code: Int) {
                    view?.onDevBackupPause(code)
                }

                override fun onError(e: Throwable) {
                    // Every error, whatever its cause, reaches the view as this fixed code rather
                    // than as the exception's own code.
                    view?.onDevBackupPause(380045)
                    LogUtil.d(logTag, "devBackupPause, onError()")
                }

                override fun onComplete() {
                    LogUtil.d(logTag, "devBackupPause, onComplete()")
                }
            })
    }

    /**
     * A successful result goes to the view. An error is only logged, so the view receives nothing
     * on failure.
     */
    override fun getCloudSpaceInfo() {
        CloudSpaceRepository.getCloudSpaceInfo()
            .asyncRemote(object : AsyncListener<CloudSpaceInfo, VideoGoNetSDKException>() {
                override fun onError(e: VideoGoNetSDKException?) {
                    super.onError(e)
                    LogUtil.e(logTag, "ErrorCode:" + e!!.getErrorCode() + ",ResultDes:" + e.getResultDes())
                }

                override fun onResult(cloudSpaceInfo: CloudSpaceInfo, from: From) {
                    view?.getSpaceInfoSuccess(cloudSpaceInfo)
                }
            })
    }

    /**
     * In PLAY status the session is stopped, not paused. Only in PLAYING status does the
     * controller actually pause. All other statuses are ignored.
     */
    override fun pausePlayback() {
        when (playbackController.getPlaybackStatus()) {
            YsPlaybackStatus.PLAY -> stopPlayback()
            YsPlaybackStatus.PLAYING -> playbackController.pausePlayback()
            else -> {}
        }
    }

    /**
     * Unlike pausePlayback, this forwards the request without checking the controller's status.
     */
    override fun resumePlayback() {
        playbackController.resumePlayback()
    }

    /**
     * Builds the destination under external storage at /YS/ plus the source file's name. Names
     * containing CAR_FILE_NAME_KEY keep their name as it is. All others get ".mp4" appended, so a
     * source file named "abc" becomes ".../YS/abc.mp4". The result is posted with runOnUiThread,
     * so the context passed in must be an Activity.
     */
    override fun saveToSystemAlbum(context: Context, filePath: String) {
        ThreadManager.getDownloadPool().execute {
            val recordFile = File(filePath)
            val destFilePath: String
            if (filePath.contains(GenerateFilePath.CAR_FILE_NAME_KEY)) {
                destFilePath = Environment.getExternalStorageDirectory()
                    .path + "/YS/" + recordFile.name
            } else {
                destFilePath = Environment.getExternalStorageDirectory()
                    .path + "/YS/" + recordFile.name + ".mp4"
            }
            LogUtil.d(logTag, "filePath:$filePath, destPath $destFilePath")
            PlaybackControl.downloadVideo(filePath, destFilePath, object : OnDownloadVideoListener {
                override fun onDownloadVideoSuccess() {
                    (context as Activity).runOnUiThread { view?.showSaveAlbumSuccess() }
                }

                override fun onDownloadVideoFailure() {
                    (context as Activity).runOnUiThread { view?.showSaveAlbumFailed() }
                }
            })
        }
    }

    override fun startPlayback(
        startTime: Long,
        stopTime: Long,
        playbackType: PlaybackType,
        streamType: PlaybackQualityEnum
    ) {
        // An empty or reversed range is ignored. For example, start 5000 with stop 5000 returns
        // without touching the controller.
        if (startTime >= stopTime) {
            return
        }
        when (playbackController.getPlaybackStatus()) {
            // While playing a seekable recording, the existing session is kept and moved to the
            // new range, and streamType is not applied. A recording that cannot seek is stopped
            // and restarted with the requested quality value.
            YsPlaybackStatus.PLAYING -> if (canSeekPlayback(playbackType)) {
                playbackController.seekPlayback(
                    startTime,
                    stopTime
                )
            } else {
                stopPlayback()
                playbackController.startPlayback(
                    startTime,
                    stopTime,
                    playbackType,
                    streamType.getValue()
                )
            }
            else -> {
                // stopPlayback is called even when nothing is playing, so every fresh start begins
                // from a stopped controller.
                stopPlayback()
                playbackController.startPlayback(
                    startTime,
                    stopTime,
                    playbackType,
                    streamType.getValue()
                )
            }
        }
    }

    override fun stopPlayback() {
        playbackController.stopPlayback()
    }

    /**
     * Same routing as the time-range overload, but with no range check: an empty list is passed on
     * to the controller as it is. Seekability here takes superPlayDataInfo into account first.
     */
    override fun startPlayback(
        videoInfos: List<PlaybackVideoInfo>,
        playbackType: PlaybackType,
        streamType: PlaybackQualityEnum
    ) {
        when (playbackController.getPlaybackStatus()) {
            // The seek path reuses the running session with the new file list and ignores
            // streamType.
            YsPlaybackStatus.PLAYING -> if (canSeekPlaybackWithSuper(playbackType)) {
                playbackController.seekPlayback(
                    videoInfos
                )
            } else {
                stopPlayback()
                playbackController.startPlayback(videoInfos, playbackType, streamType.getValue())
            }
            else -> {
                stopPlayback()
                playbackController.startPlayback(videoInfos, playbackType, streamType.getValue())
            }
        }
    }

}
