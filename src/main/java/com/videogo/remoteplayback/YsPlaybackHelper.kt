/*
 * Runs remote and cloud playback operations for an IRemotePlayBackManager on background pools and
 * reports each outcome to the manager's Handler as a Message with an integer what code. The start
 * tasks follow a fixed order. They guard on state, check for abort, check share permission, check
 * the duration, look up the file through findRemotePlayBackFile, query cloud file info, run
 * checkPassword, wait for the surface and then call mediaPlayback.startPlay. The manager's
 * currentState is shared by all the tasks. A start task sets PLAY_STAGE and then PLAYING_STAGE or
 * STOP_STAGE, pause and resume switch between PLAYING_STAGE and PAUSED_STAGE, and stop waits for
 * PLAY_STAGE to clear before setting EXIT_STAGE. Until initApplication is called, password saving
 * and the network check receive a null Application.
 */
package com.videogo.remoteplayback

import android.app.Application
import android.content.res.Resources
import android.graphics.RectF
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.ez.stream.VideoStreamInfo
import com.videogo.data.share.ShareRepository
import com.videogo.eventbus.playevent.SavePasswordEvent
import com.videogo.exception.BaseException
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.cloudspace.CloudSpaceFile
import com.videogo.player.PlayState
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.util.DevPwdUtil
import com.videogo.util.EZDateFormat
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.util.MD5Util
import com.videogo.util.NetworkUtil
import com.videogo.util.ThreadManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.greenrobot.eventbus.EventBus

/**
 * A singleton, so its pools, traceId and mApplication are shared by every playback manager that
 * uses it.
 */
object YsPlaybackHelper {

    /**
     * Also names the playback pool requested from ThreadManager.getSinglePool when the object
     * initialises.
     */
    private var TAG = "YsPlaybackHelper"
    /**
     * Stays null until initApplication runs. It is passed to DevPwdUtil.savePwd and
     * NetworkUtil.checkNetworkState.
     */
    private var mApplication: Application? = null
    /**
     * Set through setTraceId and handed to mediaPlayback.setTraceId just before each startPlay.
     * Because it is shared, the value set most recently applies to every manager started after
     * that.
     */
    private var traceId: String? = null
    /**
     * Every task except setDisplayRegionTask is submitted here. shutDownExecutorService stops it.
     */
    private var playbackPool : ThreadManager.ThreadPoolProxy? = ThreadManager.getSinglePool(TAG)
    // 发送设备命令的单线程池
    private var cmdPool : ThreadManager.ThreadPoolProxy? = ThreadManager.getSinglePool("SEND_DEVICE_CMD_POOL")

    /**
     * Runs once, on first access to the object. The LocalInfo instance is requested only for its
     * side effect and is not kept.
     */
    init {
        LocalInfo.getInstance()
    }

    //将PlaybackVideoInfo列表转换为VideoStreamInfo格式
    internal fun convertVideoList(playbackVideoInfos: List<PlaybackVideoInfo>): List<VideoStreamInfo> {
        // Maps each PlaybackVideoInfo to a VideoStreamInfo with the same seqId, in the same order.
        // An empty input gives an empty list.
        val dataSource: MutableList<VideoStreamInfo> = ArrayList()
        // The one Calendar is reused for every begin and end time. Only its timeInMillis is read
        // back, so it just carries the millisecond value to the formatter.
        val calendar = Calendar.getInstance()
        // A new formatter is made for each call, since SimpleDateFormat instances are not
        // thread-safe and this runs on pool threads. The pattern keeps whole seconds only, so 1500
        // ms and 1999 ms past the same second give the same string. DateFormat.format accepts the
        // Long as epoch milliseconds.
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US)
        for (videoInfo in playbackVideoInfos) {
            val videoStreamInfo = VideoStreamInfo()
            videoStreamInfo.seqId = videoInfo.seqId
            calendar.timeInMillis = videoInfo.beginTime
            videoStreamInfo.beginTime = simpleDateFormat.format(calendar.timeInMillis)
            calendar.timeInMillis = videoInfo.endTime
            videoStreamInfo.endTime = simpleDateFormat.format(calendar.timeInMillis)
            dataSource.add(videoStreamInfo)
        }
        // The result has exactly one entry per input item.
        return dataSource
    }

    /**
     * 检测播放密码是否有效
     *
     * @return true - 密码正确，false - 密码错误
     */
    fun checkPassword(playDataInfo: IPlayDataInfo, password: String?,
        remoteFileInfo: RemoteFileInfo?, cloudFile: CloudFile?,
        cloudSpaceFile: CloudSpaceFile?, playbackType: Int): Boolean {
        // Picks the first of four checks that applies. (1) A v17 device file that is encrypted and
        // has a checkSum. (2) A v17 device file that is not encrypted, while the device is
        // encrypted or a password was passed. (3) A cloud file or an encrypted cloud-space file
        // that has a checksum. (4) A non-cloud cloudFile, or playbackType 1, on an encrypted
        // device. If none applies, nothing is checked and the result is true.
        if (playDataInfo.supportV17() && remoteFileInfo != null && remoteFileInfo.isCrypt != 0
            && !TextUtils.isEmpty(remoteFileInfo.checkSum)) {
            // 1. checkSum不为空先判断checkSum
            // 2. password为传递进来则用传递进来的密码，否则使用当前对象内部的密码
            val checkPwd = password ?: playDataInfo.getPassword()
            // The candidate digest from MD5Util is compared, ignoring case, with the file's
            // checkSum.
            val myMD5Check = MD5Util.getTwiceMD5String(checkPwd)
            // 2. 读取本地安全模式
            val localSaveSafePassword = playDataInfo.getLocalSafeModePasswd()
            // The locally kept safe-mode password is a second candidate, tried only if the first
            // one fails.
            val myMD5LocalCheck = MD5Util.getTwiceMD5String(localSaveSafePassword)
            val netCheckSum = remoteFileInfo.checkSum
            // 3.密码是否有效
            var isOk = false
            // An empty candidate skips this test and falls through to the safe-mode password.
            if (!TextUtils.isEmpty(checkPwd) && myMD5Check.equals(netCheckSum, ignoreCase = true)) {
                // 2. 判断checkSum是否正确
                // 3. 验证成功后，更新到PlayDataInfo中
                if (null != playDataInfo.getEncryptPwd() && !checkPwd.equals(
                        playDataInfo.getPassword(),
                        ignoreCase = true
                    ) && playDataInfo.getEncryptPwd() == MD5Util.getTwiceMD5String(checkPwd)
                ) {
                    // The candidate is promoted to the device password and saved only when
                    // encryptPwd exists, the candidate differs from the current password (ignoring
                    // case), and encryptPwd equals the candidate's digest. Otherwise a password
                    // the caller passed is kept only as the local safe-mode password.
                    playDataInfo.setPassword(checkPwd!!)
                    // 保存密码到本地
                    DevPwdUtil.savePwd(
                        mApplication, playDataInfo.getPlayDeviceSerial(),
                        checkPwd, playDataInfo.supportChangeSafePasswd()
                    )
                } else if (password != null) {
                    //记录安全模式的密码
                    playDataInfo.setLocalSafeModePasswd(checkPwd!!)
                }
                // A checksum match counts as success even when neither sub-case stored anything,
                // for example when the candidate came from playDataInfo itself.
                isOk = true
            } else if (!TextUtils.isEmpty(localSaveSafePassword) && myMD5LocalCheck.equals(
                    netCheckSum,
                    ignoreCase = true
                )
            ) {
                //安全模式的密码
                if (null != playDataInfo.getEncryptPwd() && playDataInfo.getEncryptPwd() == MD5Util.getTwiceMD5String(
                        localSaveSafePassword
                    )
                ) {
                    // The safe-mode password matched the checkSum. It becomes the device password
                    // only if encryptPwd equals its digest as well.
                    playDataInfo.setPassword(localSaveSafePassword!!)
                    // 保存密码到本地
                    DevPwdUtil.savePwd(
                        mApplication, playDataInfo.getPlayDeviceSerial(),
                        localSaveSafePassword, playDataInfo.supportChangeSafePasswd()
                    )
                }
                // A safe-mode match is accepted even when the password is not promoted.
                isOk = true
            }
            // 4. 是否返回密码验证失败
            if (!isOk) {
                // Neither candidate matched the checkSum. Returning here also skips the
                // SavePasswordEvent post below.
                return false
            }
        } else if (playDataInfo.supportV17() && remoteFileInfo != null && remoteFileInfo.isCrypt == 0
            && (playDataInfo.isEncrypt == 1 || !TextUtils.isEmpty(password))) {
            //获得密码
            val checkPwd: String? =
                if (!TextUtils.isEmpty(password)) password else playDataInfo.getPassword()
            // The candidate is checked only against a non-empty encryptPwd. When there is none,
            // the candidate is stored and saved without any comparison.
            if (!TextUtils.isEmpty(playDataInfo.getEncryptPwd())) {  //有加密密码
                if (TextUtils.isEmpty(checkPwd) || playDataInfo.getEncryptPwd() != MD5Util.getTwiceMD5String(
                        checkPwd
                    )
                ) {
                    //如果加密密码没有匹配，说明设备原始密码错误
                    return false
                }
            }
            //更新密码
            playDataInfo.setPassword(checkPwd!!)
            // 保存密码到本地
            DevPwdUtil.savePwd(
                mApplication, playDataInfo.getPlayDeviceSerial(),
                checkPwd, playDataInfo.supportChangeSafePasswd()
            )
        } else if (cloudFile != null && cloudFile.isCloud && !TextUtils.isEmpty(cloudFile.checksum)
            || cloudSpaceFile != null && cloudSpaceFile.crypt != 0 && !TextUtils.isEmpty(
                cloudSpaceFile.checkSum
            )
        ) {
            // 1. 如果云录像上的checkSum有效，则用checkSum验证
            // 设置用于验证的密码
            val checkPwd = password ?: playDataInfo.getPassword()
            // 验证的checkSum值
            val checkSum = if (cloudFile != null) cloudFile.checksum else cloudSpaceFile!!.checkSum
            // The checksum comes from cloudFile when it is non-null, otherwise from
            // cloudSpaceFile. Both the candidate digest and the cloud safe-mode digest are
            // compared with it, ignoring case.
            val myMD5Check = MD5Util.getTwiceMD5String(checkPwd)
            // The saved cloud safe-mode password is looked up by this checksum, so each checksum
            // can have its own saved value.
            val cloudSavePwd = playDataInfo.getCloudSafeModePasswd(checkSum)
            val myCloudSaveMD5Check = MD5Util.getTwiceMD5String(cloudSavePwd)
            val netCheckSum = checkSum
            // 2. 密码是否有效
            var isOk = false
            // Same two-step test as the device-file branch, but the fallback is the cloud
            // safe-mode password.
            if (!TextUtils.isEmpty(checkPwd) && myMD5Check.equals(netCheckSum, ignoreCase = true)) {
                /////// 2. 判断checkSum是否正确
                // 2. 验证成功后，更新到PlayDataInfo中
                if (null != playDataInfo.getEncryptPwd() && !checkPwd.equals(
                        playDataInfo.getPassword(),
                        ignoreCase = true
                    ) && playDataInfo.getEncryptPwd() == MD5Util.getTwiceMD5String(checkPwd)
                ) {
                    //更新设备密码
                    playDataInfo.setPassword(checkPwd!!)
                    // 保存密码到本地
                    DevPwdUtil.savePwd(
                        mApplication, playDataInfo.getPlayDeviceSerial(),
                        checkPwd, playDataInfo.supportChangeSafePasswd()
                    )
                } else {
                    // Only a password the caller passed is recorded as the cloud safe-mode
                    // password. A candidate taken from playDataInfo is not recorded.
                    if (password != null) {
                        //记录安全模式的密码
                        playDataInfo.setCloudSafeModePasswd(checkPwd!!)
                    }
                }
                // A match on the first candidate succeeds whether or not anything was stored.
                isOk = true
            } else if (!TextUtils.isEmpty(cloudSavePwd) && myCloudSaveMD5Check.equals(
                    netCheckSum,
                    ignoreCase = true
                )
            ) {
                // The cloud safe-mode password becomes the device password only when encryptPwd
                // equals its digest too.
                if (null != playDataInfo.getEncryptPwd() && playDataInfo.getEncryptPwd() == MD5Util.getTwiceMD5String(
                        cloudSavePwd
                    )
                ) {
                    playDataInfo.setPassword(cloudSavePwd!!)
                    // 保存密码到本地
                    DevPwdUtil.savePwd(
                        mApplication, playDataInfo.getPlayDeviceSerial(),
                        cloudSavePwd, playDataInfo.supportChangeSafePasswd()
                    )
                }
                // The fallback match succeeds even when the password is not promoted.
                isOk = true
            }
            // 4. 是否返回密码验证失败
            if (!isOk) {
                // Neither the candidate nor the cloud safe-mode password matched, so the result is
                // false and no event is posted.
                return false
            }
        } else if ((cloudFile != null && !cloudFile.isCloud || playbackType == 1)
            && playDataInfo.isEncrypt == 1
        ) {
            //加密
            //获得密码
            val checkPwd: String? =
                if (!TextUtils.isEmpty(password)) password else playDataInfo.getPassword()
            // Same rule as the unencrypted v17 branch: a mismatch with a non-empty encryptPwd
            // fails, and otherwise the candidate is stored and saved.
            if (!TextUtils.isEmpty(playDataInfo.getEncryptPwd())) {  //有加密密码
                if (TextUtils.isEmpty(checkPwd) || playDataInfo.getEncryptPwd() != MD5Util.getTwiceMD5String(
                        checkPwd
                    )
                ) {
                    //如果加密密码没有匹配，说明设备原始密码错误
                    return false
                }
            }
            //更新密码
            playDataInfo.setPassword(checkPwd!!)
            // 保存密码到本地
            DevPwdUtil.savePwd(
                mApplication, playDataInfo.getPlayDeviceSerial(),
                checkPwd, playDataInfo.supportChangeSafePasswd()
            )
        }

        // 传入了密码时，通过EventBus发送SavePasswordEvent
        if (password != null) {
            // Posted on every path that reaches here with a non-null password, including the case
            // where none of the four checks applied.
            EventBus.getDefault()
                .post(SavePasswordEvent(playDataInfo.getPlayDeviceSerial(), playDataInfo.getPlayChannelNo()))
        }
        // Also reached when no branch matched, so inputs outside the four cases always pass.
        return true
    }

    /**
     * A null manager is ignored. The speed change is queued on the playback pool, so it runs only
     * after any task submitted earlier.
     */
    fun adjustPlaySpeed(
        playBackManager: IRemotePlayBackManager?,
        speed: PlaybackSpeedEnum
    ) {
        if (playBackManager == null) return
        // The value returned by submit is kept only for the log line below.
        val ret = playbackPool!!.submit {
            playBackManager.mediaPlayback.adjustPlaySpeed(speed)
        }
        LogUtil.infoLog(TAG, "$playBackManager executorService.submit ret:$ret")
    }

    /**
     * A successful capture posts what=202 with the returned file as obj. A BaseException posts
     * what=203 with its errorCode in arg1. A null manager is ignored.
     */
    fun capturePictureTask(playBackManager: IRemotePlayBackManager?) {
        if (playBackManager == null) return
        val ret = playbackPool!!.submit {
            try {
                // The picture is written under LocalInfo.getFilePath(). The null and 0 arguments
                // are passed through unchanged.
                val file = playBackManager.capturePicture(LocalInfo.getFilePath(), null, 0)
                sendMessageObj(playBackManager.handler, 202, file)
            } catch (e: BaseException) {
                sendMessage(playBackManager.handler, 203, e.errorCode)
            }
        }
        LogUtil.infoLog(
            TAG,
            "capturePictureTask: $playBackManager executorService.submit ret:$ret"
        )
    }

    /**
     * Returns at once for a null manager or an empty list. A BaseException is only printed, so the
     * handler gets no message on failure.
     */
    fun continuePlaybackTask(
        playbackManager: IRemotePlayBackManager?,
        videoInfos: List<PlaybackVideoInfo>
    ) {
        if (playbackManager == null || videoInfos.isEmpty()) return
        val ret = playbackPool!!.submit {
            try {
                val dataSource = convertVideoList(videoInfos)
                playbackManager.mediaPlayback.continuePlayback(dataSource)
            } catch (e: BaseException) {
                e.printStackTrace()
            }
        }
        LogUtil.infoLog(
            TAG,
            "continuePlaybackTask: $playbackManager executorService.submit ret $ret"
        )
    }

    fun initApplication(application: Application) {
        // Must run before any password save or network check needs the Application, because those
        // calls read this field when they run.
        mApplication = application
    }

    fun pauseRemotePlayBackTask(
        playBackManager: IRemotePlayBackManager?
    ) {
        if (playBackManager == null) {
            return
        }
        // Sound is closed at once on the caller's thread, even if the queued pause is later
        // skipped.
        playBackManager.closeSound()
        val ret = playbackPool!!.submit(Runnable {
            LogUtil.infoLog(
                TAG,
                "pauseRemotePlayBackTask: $playBackManager Thread start!"
            )
            // The pause runs only from PLAYING_STAGE on a manager that has not been aborted. From
            // any other state the task exits without sending a message.
            if (playBackManager.currentState != PlayState.PLAYING_STAGE || playBackManager.isAbort) {
                LogUtil.infoLog(
                    TAG,
                    "pauseRemotePlayBackTask: $playBackManager Thread exist!"
                )
                return@Runnable
            }
            try {
                playBackManager.mediaPlayback.pausePlay()
                // State becomes PAUSED_STAGE only after pausePlay returns, and then what=222 is
                // posted. On a BaseException the state stays PLAYING_STAGE and what=205 carries
                // the errorCode.
                playBackManager.currentState = PlayState.PAUSED_STAGE
                sendMessage(playBackManager.handler, 222, 0)
            } catch (e: BaseException) {
                // 使用异常中携带的错误码
                sendMessage(
                    playBackManager.handler, 205,
                    e.errorCode
                )
            }
            LogUtil.infoLog(
                TAG,
                "pauseRemotePlayBackTask: $playBackManager Thread exist!"
            )
        })
        LogUtil.infoLog(
            TAG,
            "pauseRemotePlayBackTask: $playBackManager executorService.submit ret:$ret"
        )
    }

    fun resumeRemotePlayBackTask(
        playBackManager: IRemotePlayBackManager
    ) {
        // The counterpart of pause. It needs PAUSED_STAGE and no abort, and has no null check
        // because the parameter is non-nullable.
        val ret = playbackPool!!.submit(Runnable {
            LogUtil.infoLog(
                TAG,
                "resumeRemotePlayBackTask: $playBackManager Thread start!"
            )
            if (playBackManager.currentState != PlayState.PAUSED_STAGE || playBackManager.isAbort) {
                return@Runnable
            }
            try {
                playBackManager.mediaPlayback.resumePlay()
                // Set only after resumePlay succeeds, followed by what=224. A failure leaves
                // PAUSED_STAGE and posts what=205 with the errorCode.
                playBackManager.currentState = PlayState.PLAYING_STAGE
                sendMessage(
                    playBackManager.handler, 224,
                    0
                )
            } catch (e: BaseException) {
                // 使用异常中携带的错误码
                sendMessage(
                    playBackManager.handler, 205,
                    e.errorCode
                )
            }
            LogUtil.infoLog(
                TAG,
                "resumeRemotePlayBackTask: $playBackManager Thread exist!"
            )
        })
        LogUtil.infoLog(
            TAG,
            "resumeRemotePlayBackTask: $playBackManager executorService.submit ret:$ret"
        )
    }

    fun seekCloudPlayBackTask(
        playBackManager: IRemotePlayBackManager?, seekTime: Calendar
    ) {
        // Seeks the cloud stream to seekTime on the playback pool. Success sets PLAYING_STAGE
        // whatever the previous state was and posts what=225. A BaseException posts what=226 with
        // its errorCode.
        if (playBackManager == null) return
        val ret = playbackPool!!.submit {
            try {
                playBackManager.mediaPlayback.seekCloudPlayback(seekTime)
                playBackManager.currentState = PlayState.PLAYING_STAGE
                sendMessage(
                    playBackManager.handler,
                    225, 0
                )
            } catch (e: BaseException) {
                sendMessage(
                    playBackManager.handler,
                    226, e.errorCode
                )
            }
        }
        LogUtil.infoLog(
            TAG,
            "seekCloudPlayBackTask: $playBackManager executorService.submit ret:$ret"
        )
    }

    fun seekPlaybackTask(
        playbackManager: IRemotePlayBackManager?,
        videoInfos: List<PlaybackVideoInfo>
    ) {
        if (playbackManager == null || videoInfos.isEmpty()) return
        // what=225 is posted at once on the caller's thread, before the seek runs, and posted
        // again after a successful seek. A failed seek follows the first one with what=226.
        sendMessage(playbackManager.handler, 225, 0)
        val ret = playbackPool!!.submit {
            try {
                for (videoInfo in videoInfos) {
                    LogUtil.debugLog(
                        TAG,
                        "seekPlaybackTask list: start " + videoInfo.beginTime + ", stop "
                            + videoInfo.endTime + ", seq "
                            + videoInfo.seqId + ", time space " + (videoInfo.endTime - videoInfo.beginTime)
                    )
                }
                // The list is converted on the pool thread, and the seek takes the converted list
                // instead of a single Calendar.
                val dataSource = convertVideoList(videoInfos)
                playbackManager.mediaPlayback.seekCloudPlayback(dataSource)
                playbackManager.currentState = PlayState.PLAYING_STAGE
                sendMessage(
                    playbackManager.handler,
                    225, 0
                )
            } catch (e: BaseException) {
                sendMessage(
                    playbackManager.handler,
                    226, e.errorCode
                )
            }
        }
        LogUtil.infoLog(
            TAG,
            "seekCloudPlaybackTask: $playbackManager executorService.submit ret:$ret"
        )
    }

    fun setDisplayRegionTask(
        playBackManager: IRemotePlayBackManager?,
        enable: Boolean, original: RectF?, current: RectF?
    ) {
        if (playBackManager == null) {
            return
        }
        LogUtil.d("setDisplayRegionTask before Thread start", System.currentTimeMillis().toString() + "")
        // Runs on cmdPool, not playbackPool, so a region change does not wait behind a long start
        // or stop task.
        val ret = cmdPool!!.submit {
            try {
                LogUtil.d("setDisplayRegionTask after Thread start", System.currentTimeMillis().toString() + "")
                // 设置显示区域并把结果通知handler
                if (playBackManager.setDisplayRegion(enable, original, current)) {
                    sendMessage(playBackManager.handler, 220, 0)
                } else {
                    // 返回值false，设置失败
                    sendMessage(
                        playBackManager.handler,
                        221, 400002
                    )
                }
                LogUtil.d("setDisplayRegionTask after Thread end", System.currentTimeMillis().toString() + "")
            }  catch (e: BaseException) {
                e.printStackTrace()
                sendMessage(
                    playBackManager.handler,
                    221, e.errorCode
                )
            }
        }
        LogUtil.infoLog(
            TAG,
            "setDisplayRegionTask: $playBackManager executorService.submit ret:$ret"
        )
    }

    /**
     * 设置调用流程的跟踪id
     */
    fun setTraceId(traceId: String) {
        // Only the shared field changes. The value takes effect at the next start task's
        // setTraceId call.
        YsPlaybackHelper.traceId = traceId
    }

    fun shutDownCmdExecutorService() {
        if (cmdPool != null) {
            // The old pool is stopped and a pool is requested again under the same name, so
            // setDisplayRegionTask still has cmdPool to submit to afterwards.
            cmdPool!!.stop()
            cmdPool = null
        }
        cmdPool = ThreadManager.getSinglePool("SEND_DEVICE_CMD_POOL")
    }

    fun shutDownExecutorService() {
        // Stops the playback pool, then resets the command pool through
        // shutDownCmdExecutorService.
        if (playbackPool != null) {
            playbackPool!!.stop()
        }
        shutDownCmdExecutorService()
    }

    /**
     * 启动云文件回放
     *
     * @param password
     * @param cloudFile
     * @param startTime
     * @param mStreamType 流类型
     */
    fun startCloudPlayBackTask(
        playBackManager: IRemotePlayBackManager,
        password: String, cloudFile: CloudFile, startTime: Calendar,
        mStreamType: Int
    ) {
        // Forwards to startFilePlayBack with cloudFile as the only file argument. remoteFileInfo
        // and cloudSpaceFile are null.
        startFilePlayBack(
            playBackManager, password, null, cloudFile, null, startTime, mStreamType
        )
    }

    /**
     * 启动云空间文件回放
     *
     * @param password       密码
     * @param startTime      开始时间
     * @param cloudSpaceFile 云空间文件
     */
    fun startCloudSpacePlayBackTask(
        playBackManager: IRemotePlayBackManager,
        password: String, cloudSpaceFile: CloudSpaceFile, startTime: Calendar?,
        iStreamType: Int
    ) {
        // Forwards to startFilePlayBack with cloudSpaceFile as the only file argument. startTime
        // may be null.
        startFilePlayBack(
            playBackManager, password, null, null, cloudSpaceFile, startTime, iStreamType
        )
    }


    /**
     * 按视频片段列表启动回放
     */
    fun startPlaybackTask(
        playBackManager: IRemotePlayBackManager?,
        password: String?,
        videoInfos: List<PlaybackVideoInfo>,
        iStreamType: Int,
        playbackType: Int
    ) {
        // The segment-list start. It returns without queueing anything for a null manager or an
        // empty list, which keeps first() and last() valid inside the task.
        if (playBackManager == null || videoInfos.isEmpty()) return
        playbackPool!!.submit {
            // The check runs on the pool thread, so a start queued behind another start or a stop
            // is dropped once the earlier task has moved the state.
            if (playBackManager.currentState == PlayState.PLAY_STAGE || playBackManager.currentState
                == PlayState.PLAYING_STAGE || playBackManager.currentState == PlayState.EXIT_STAGE
            ) {
                // 开始或者已经开始播放之后，此消息忽略
                return@submit
            }
            // first() and last() need a non-empty list. Like seekPlaybackTask, this method checks
            // for an empty list before submitting. The list is read as ordered by time:
            // the first item's begin and the last item's end bound the playback.
            LogUtil.d(
                TAG,
                "startRemotePlayBakTask start " + videoInfos.first().beginTime + " , stop " + videoInfos.last().endTime
            )

            for (videoInfo in videoInfos) {
                LogUtil.debugLog(
                    TAG,
                    "startRemotePlayBakTask list: start " + videoInfo.beginTime + ", stop " + videoInfo.endTime + ", seq "
                            + videoInfo.seqId + ", time space " + (videoInfo.endTime - videoInfo.beginTime)
                )
            }
            val report = playBackManager.playBackReportInfo
            // The report records 1 when a non-empty password was passed, and 0 for null or empty.
            report.setInputVc(if (TextUtils.isEmpty(password)) 0 else 1)

            //设置状态
            playBackManager.currentState = PlayState.PLAY_STAGE

            LogUtil.infoLog(
                TAG,
                "startRemotePlayBackTask: $playBackManager Thread start!"
            )

            //停止播放
            if (playBackManager.isAbort) {
                // Each early exit below leaves PLAY_STAGE. This matters because
                // stopRemotePlayBackTask polls until PLAY_STAGE clears. An abort at this point
                // sends no handler message.
                playBackManager.currentState = PlayState.STOP_STAGE

                LogUtil.infoLog(
                    TAG,
                    "startRemotePlayBackTask: $playBackManager Thread exist!"
                )
                return@submit
            }

            //日志上传
            LogUtil.infoLog(
                TAG,
                (playBackManager.realPlayDataInfo.getPlayDeviceSerial()
                        + " startRemotePlayBackTask: "
                        + playBackManager)
            )
            //如果是分享进来的视频，检测分享是否有效
            if (playBackManager.realPlayDataInfo.isShare) {
                // Runs only for shared devices. Any BaseException from the permission check stops
                // the start.
                try {
                    var deviceSerial =
                        playBackManager.playDataInfo.getPlayDeviceSerial()
                    var channelNo =
                        playBackManager.playDataInfo.getPlayChannelNo()
                    // For playbackType 1, when playDataInfo and realPlayDataInfo name different
                    // devices, the check uses the real device's serial and, if there is one, the
                    // super channel number.
                    if (playbackType == 1 && !deviceSerial.equals(
                            playBackManager.realPlayDataInfo.getPlayDeviceSerial()
                        )
                    ) {
                        deviceSerial =
                            playBackManager.realPlayDataInfo.getPlayDeviceSerial()
                        val superChannelNo = playBackManager.playDataInfo.playSuperChannelNo()
                        if (superChannelNo != null) {
                            channelNo = superChannelNo
                        }
                    }
                    // This call blocks the pool thread until the permission check returns or
                    // throws.
                    ShareRepository.checkSharePermission(deviceSerial, channelNo).remote()
                } catch (e: BaseException) {
                    e.printStackTrace()
                    playBackManager.currentState = PlayState.STOP_STAGE
                    // Both outcomes put the exception's resultDes in obj. Only errorCode 101048
                    // uses what=223, and every other code uses what=233.
                    if (e.errorCode == 101048) {
                        sendMessageWithObj(
                            playBackManager.handler,
                            223, e.errorCode, e.resultDes
                        )
                    } else {
                        // 错误信息放在obj
                        sendMessageWithObj(
                            playBackManager.handler,
                            233, e.errorCode, e.resultDes
                        )
                    }

                    LogUtil.infoLog(
                        TAG,
                        "startRemotePlayBackTask: $playBackManager Thread exist!"
                    )
                    return@submit
                }
            } else {
                LogUtil.infoLog(
                    TAG,
                    "startRemotePlayBackTask: $playBackManager, owner device"
                )
            }

            // 时间长度小于1秒，不播放
            if (videoInfos.first().beginTime + 1000
                > videoInfos.last().endTime
            ) {
                // The span runs from the first item's beginTime to the last item's endTime. For
                // example, begin 10000 and end 10900 give 11000 > 10900, so the start stops with
                // what=201. A span of exactly 1000 ms passes.
                playBackManager.currentState = PlayState.STOP_STAGE
                sendMessage(
                    playBackManager.handler,
                    201, 0
                )

                LogUtil.infoLog(
                    TAG,
                    "startRemotePlayBackTask: $playBackManager Thread exist!"
                )
                return@submit
            }
            //查找文件
            var mofCloudFile: CloudFile? = null
            // The file lookup and cloud info query run only for playbackType 0. For other types,
            // mofCloudFile stays null when it reaches checkPassword.
            if (playbackType == 0) {
                // The search object also supplies the cloudFileList that is stored with the file.
                val remoteFileSearch = playBackManager.remoteFileSearch
                val beginTime = Calendar.getInstance()
                beginTime.timeInMillis = videoInfos.first().beginTime
                val endTime = Calendar.getInstance()
                endTime.timeInMillis = videoInfos.last().endTime
                if (playbackType == 0) {
                    // The file's times are clamped to the requested range. See
                    // findRemotePlayBackFile.
                    val remotePlayBackFile =
                        findRemotePlayBackFile(playBackManager, beginTime, endTime, playbackType)
                    playBackManager.setFileInfo(
                        remotePlayBackFile,
                        null,
                        remoteFileSearch.cloudFileList
                    )
                } else {
                    val remotePlayBackFile =
                        findRemotePlayBackFile(playBackManager, null, null, playbackType)
                    playBackManager.setFileInfo(
                        remotePlayBackFile,
                        null,
                        remoteFileSearch.cloudFileList
                    )
                }
                // The file is read back from the manager, so the check uses whatever setFileInfo
                // stored, not the local value.
                val remotePlayBackFile = playBackManager.remotePlayBackFile
                // Rejects a missing file and also a file whose start plus the player's stop offset
                // passes its stop. For example, start 0, offset 2000 and stop 1500 is rejected
                // with what=213.
                if (remotePlayBackFile == null || remotePlayBackFile.startTime
                        .timeInMillis + playBackManager.mediaPlayback.getStopTimeOffset()
                    > remotePlayBackFile.stopTime.timeInMillis
                ) {
                    playBackManager.currentState = PlayState.STOP_STAGE

                    sendMessage(
                        playBackManager.handler, 213,
                        0
                    )

                    LogUtil.infoLog(
                        TAG,
                        "startRemotePlayBackTask search no file: $playBackManager Thread exist!"
                    )
                    return@submit
                } else {
                    LogUtil.infoLog(
                        TAG,
                        "startRemotePlayBackTask: $playBackManager, remote playback file check"
                    )
                }
                // Only a cloud file with an empty streamUrl needs searchCloudFileInfo. Other files
                // go straight to the password check.
                mofCloudFile = remotePlayBackFile.cloudFile
                if (mofCloudFile != null && mofCloudFile.isCloud && TextUtils.isEmpty(mofCloudFile.streamUrl)) {
                    val errorCode = playBackManager.mediaPlayback.searchCloudFileInfo(
                        mofCloudFile,
                        playBackManager.playDataInfo.getPlayDeviceSerial(), playBackManager.playDataInfo.getPlayChannelNo()
                    )
                    LogUtil.d("startFilePlayBackTask: ", "errorCode:$errorCode")
                    // -1 is reported like a missing file, with what=213. Any other nonzero code
                    // posts what=212 with that code in arg1.
                    if (errorCode != 0) {
                        playBackManager.currentState = PlayState.STOP_STAGE
                        if (errorCode == -1) {
                            sendMessage(
                                playBackManager.handler, 213,
                                0
                            )
                        } else {
                            sendMessage(
                                playBackManager.handler,
                                212, errorCode
                            )
                        }
                        LogUtil.infoLog(
                            TAG,
                            "startFilePlayBackTask: $playBackManager Thread exist!"
                        )
                        return@submit
                    }
                } else {

                    LogUtil.infoLog(
                        TAG,
                        ("startRemotePlayBackTask: " + playBackManager
                                + ", cloud file check. cloudFile null? "
                                + (mofCloudFile == null))
                    )
                }
            }

            //密码检测
            if (!checkPassword(
                    playBackManager.playDataInfo, password, null,
                    mofCloudFile, null, playbackType
                )
            ) {
                // On failure what=207 carries mofCloudFile as obj, which is null for types other
                // than 0 or when no cloud file was found.
                playBackManager.currentState = PlayState.STOP_STAGE
                sendMessageObj(playBackManager.handler, 207, mofCloudFile)

                LogUtil.infoLog(
                    TAG,
                    "startRemotePlayBackTask: $playBackManager Thread exist!"
                )
                return@submit
            } else {
                LogUtil.infoLog(
                    TAG,
                    "startRemotePlayBackTask: $playBackManager, password check"
                )
            }

            //播放窗口检测
            val waitTime = 100
            // The surface is polled every 100 ms, at most 200 times, so about 20 s in total. The
            // loop ends early if the manager is aborted.
            var waitCount = 0
            while (!playBackManager.isSurfaceValid && !playBackManager.isAbort && waitCount < 200) {
                LogUtil.infoLog(
                    TAG,
                    "startRemotePlayBackTask: $playBackManager, surface wait"
                )
                try {
                    Thread.sleep(waitTime.toLong())
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                waitCount++
            }
            // Reached after a timeout or after an abort with no surface. Both post what=205 with
            // the fixed arg1 400041.
            if (!playBackManager.isSurfaceValid) {
                playBackManager.currentState = PlayState.STOP_STAGE
                sendMessage(
                    playBackManager.handler,
                    205, 400041
                )

                LogUtil.infoLog(
                    TAG, "startRemotePlayBackTask: $playBackManager Thread exist!"
                )
                return@submit
            } else {
                LogUtil.infoLog(
                    TAG, "startRemotePlayBackTask: $playBackManager, surface check"
                )
            }
            // what=214 is posted before the player's start time is set and before startPlay runs.
            sendMessage(playBackManager.handler, 214, 0)

            //设置起始时间
            playBackManager.mediaPlayback.setStartTime()
            try {
                //调用播放库接口
                playBackManager.mediaPlayback.setTraceId(traceId)
                LogUtil.infoLog(
                    TAG, "startRemotePlayBackTask: $playBackManager, start play"
                )
                // This overload of startPlay also receives the converted segment list.
                playBackManager.mediaPlayback.startPlay(
                    password, iStreamType, playbackType,
                    convertVideoList(videoInfos)
                )
                LogUtil.debugLog(
                    TAG,
                    "startRemotePlayBackTask: $playBackManager play success"
                )

                // Set only after startPlay returns, followed by what=216.
                playBackManager.currentState = PlayState.PLAYING_STAGE

                sendMessage(playBackManager.handler, 216, 0)
                LogUtil.infoLog(
                    TAG,
                    "startRemotePlayBackTask: $playBackManager Thread exist!"
                )
            } catch (e: BaseException) {
                // A BaseException posts what=205 with its errorCode. Any other Exception posts
                // what=205 with arg1 0. Both leave STOP_STAGE.
                e.printStackTrace()
                playBackManager.currentState = PlayState.STOP_STAGE

                sendMessage(
                    playBackManager.handler, 205,
                    e.errorCode
                )

                LogUtil.infoLog(
                    TAG,
                    "startRemotePlayBackTask: $playBackManager Thread exist!"
                )

            } catch (e: Exception) {
                e.printStackTrace()
                playBackManager.currentState = PlayState.STOP_STAGE

                sendMessage(
                    playBackManager.handler, 205, 0
                )

                LogUtil.infoLog(
                    TAG,
                    "startRemotePlayBackTask: $playBackManager Thread exist!"
                )
            }
        }

    }

    fun startFilePlayBack(
        playBackManager: IRemotePlayBackManager, password: String,
        remoteFileInfo: RemoteFileInfo?, cloudFile: CloudFile?,
        cloudSpaceFile: CloudSpaceFile?, startTime: Calendar?, streamType: Int
    ) {

    }

    fun startRecordTask(
        playBackManager: IRemotePlayBackManager,
        resources: Resources, resId: Int
    ) {
        val ret = playbackPool!!.submit {
            try {
                // The file list comes from startRecord, and only its second element is posted,
                // with what=209. This needs the returned array to hold at least two elements. A
                // BaseException posts what=210 with its errorCode.
                val files = playBackManager.startRecord(LocalInfo.getFilePath(), resources, resId)
                sendMessageObj(playBackManager.handler, 209, files[1])
            } catch (e: BaseException) {
                sendMessage(
                    playBackManager.handler,
                    210, e.errorCode
                )
            }
        }
        LogUtil.infoLog(
            TAG,
            "startRecordTask: $playBackManager executorService.submit ret:$ret"
        )
    }

    fun startRemotePlayBackTask(
        playBackManager: IRemotePlayBackManager?,
        password: String?, startTime: Calendar,
        stopTime: Calendar, iStreamType: Int, playbackType: Int
    ) {
        // The time-range start. Its steps are the same as in startPlaybackTask, but it sets state
        // through setCurrentState. The file lookup always runs, and only the cloud info query
        // depends on playbackType 0.
        if (playBackManager == null) {
            return
        }
        val runnable = Runnable {
            // Same guard as the list variant: a start found in PLAY_STAGE, PLAYING_STAGE or
            // EXIT_STAGE is ignored.
            if (playBackManager.currentState == PlayState.PLAY_STAGE || playBackManager.currentState
                == PlayState.PLAYING_STAGE || playBackManager.currentState == PlayState.EXIT_STAGE
            ) {
                // 开始或者已经开始播放之后，此消息忽略
                return@Runnable
            }
            LogUtil.d(
                TAG + " startRemotePlayBakTask",
                EZDateFormat.format("yyyy-MM-dd HH:mm:ss", startTime) + "    "
                        + EZDateFormat.format("yyyy-MM-dd HH:mm:ss", stopTime)
            )
            var report = playBackManager.playBackReportInfo
            // The report records 1 for a non-empty password, and 0 otherwise.
            report.setInputVc(if (TextUtils.isEmpty(password)) 0 else 1)
            //设置状态
            playBackManager.setCurrentState(PlayState.PLAY_STAGE)
            LogUtil.infoLog(
                TAG, "startRemotePlayBackTask: $playBackManager Thread start!"
            )

            //停止播放
            if (playBackManager.isAbort) {
                // An abort after PLAY_STAGE was set moves the state to STOP_STAGE without a
                // handler message, so a waiting stop task can go on.
                playBackManager.setCurrentState(PlayState.STOP_STAGE)
                LogUtil.infoLog(
                    TAG,
                    "startRemotePlayBackTask: $playBackManager Thread exist!"
                )
                return@Runnable
            }

            //日志上传
            LogUtil.infoLog(
                TAG,
                (playBackManager.realPlayDataInfo.getPlayDeviceSerial()
                        + " startRemotePlayBackTask: "
                        + playBackManager)
            )
            //如果是分享进来的视频，检测分享是否有效
            if (playBackManager.realPlayDataInfo.isShare) {
                try {
                    var deviceSerial =
                        playBackManager.playDataInfo.getPlayDeviceSerial()
                    var channelNo =
                        playBackManager.playDataInfo.getPlayChannelNo()
                    // For playbackType 1 with a different real device, the permission is checked
                    // against the real device's serial and its super channel when present.
                    if (playbackType == 1 && !deviceSerial.equals(
                            playBackManager.realPlayDataInfo.getPlayDeviceSerial()
                        )
                    ) {
                        deviceSerial =
                            playBackManager.realPlayDataInfo.getPlayDeviceSerial()
                        val superChannelNo = playBackManager.playDataInfo.playSuperChannelNo()
                        if (superChannelNo != null) {
                            channelNo = superChannelNo
                        }
                    }
                    ShareRepository.checkSharePermission(deviceSerial, channelNo).remote()
                } catch (e: BaseException) {
                    e.printStackTrace()
                    playBackManager.setCurrentState(PlayState.STOP_STAGE)
                    // errorCode 101048 posts what=223. Every other code posts what=233. Both carry
                    // resultDes as obj.
                    if (e.errorCode == 101048) {
                        sendMessageWithObj(
                            playBackManager.handler,
                            223, e.errorCode, e.resultDes
                        )
                    } else {
                        // 错误信息放在obj
                        sendMessageWithObj(
                            playBackManager.handler,
                            233, e.errorCode, e.resultDes
                        )
                    }
                    LogUtil.infoLog(
                        TAG,
                        "startRemotePlayBackTask: $playBackManager Thread exist!"
                    )
                    return@Runnable
                }
            } else {
                LogUtil.infoLog(
                    TAG,
                    "startRemotePlayBackTask: $playBackManager, owner device"
                )
            }

            // 时间长度小于1秒，不播放
            if (startTime.timeInMillis + 1000
                > stopTime.timeInMillis
            ) {
                // startTime must come at least 1000 ms before stopTime. For example, 5000 to 5999
                // fails with what=201, and 5000 to 6000 passes.
                playBackManager.setCurrentState(PlayState.STOP_STAGE)
                sendMessage(
                    playBackManager.handler,
                    201, 0
                )

                LogUtil.infoLog(
                    TAG,
                    "startRemotePlayBackTask: $playBackManager Thread exist!"
                )
                return@Runnable
            }
            //查找文件
            val remoteFileSearch = playBackManager.remoteFileSearch
            var remotePlayBackFile: RemotePlayBackFile? = null
            // The lookup runs for every playbackType. The file's times are clamped to startTime
            // through stopTime.
            remotePlayBackFile =
                findRemotePlayBackFile(playBackManager, startTime, stopTime, playbackType)
            val cloudFileList = remoteFileSearch.cloudFileList
            playBackManager.setFileInfo(
                remotePlayBackFile,
                null,
                cloudFileList
            )
            // The value is read back from the manager after setFileInfo, so the following check
            // uses the stored file.
            remotePlayBackFile = playBackManager.remotePlayBackFile
            // A null file, or one shorter than the player's stop offset, posts what=213 and stops.
            if (remotePlayBackFile == null || remotePlayBackFile.startTime
                    .timeInMillis + playBackManager.mediaPlayback.getStopTimeOffset()
                > remotePlayBackFile.stopTime.timeInMillis
            ) {
                playBackManager.setCurrentState(PlayState.STOP_STAGE)

                sendMessage(
                    playBackManager.handler, 213,
                    0
                )

                LogUtil.infoLog(
                    TAG,
                    "startRemotePlayBackTask search no file: $playBackManager Thread exist!"
                )
                return@Runnable
            } else {
                LogUtil.infoLog(
                    TAG,
                    "startRemotePlayBackTask: $playBackManager, remote playback file check"
                )
            }
            var mofCloudFile: CloudFile? = null
            //云文件检测
            if (playbackType == 0) {
                // Only playbackType 0 passes a cloud file to checkPassword.
                mofCloudFile = remotePlayBackFile.cloudFile
                if (mofCloudFile != null && mofCloudFile.isCloud && TextUtils.isEmpty(mofCloudFile.streamUrl)) {
                    val errorCode = playBackManager.mediaPlayback.searchCloudFileInfo(
                        mofCloudFile,
                        playBackManager.playDataInfo.getPlayDeviceSerial(), playBackManager.playDataInfo.getPlayChannelNo()
                    )
                    LogUtil.d("startFilePlayBackTask: ", "errorCode:$errorCode")
                    // -1 posts what=213 and any other nonzero code posts what=212 with that code.
                    // Both stop the start.
                    if (errorCode != 0) {
                        playBackManager.setCurrentState(PlayState.STOP_STAGE)
                        if (errorCode == -1) {
                            sendMessage(
                                playBackManager.handler, 213,
                                0
                            )
                        } else {
                            sendMessage(
                                playBackManager.handler,
                                212, errorCode
                            )
                        }
                        LogUtil.infoLog(
                            TAG,
                            "startFilePlayBackTask: $playBackManager Thread exist!"
                        )
                        return@Runnable
                    }
                } else {
                    LogUtil.infoLog(
                        TAG, "startRemotePlayBackTask: $playBackManager, cloud file check"
                    )
                }
            }

            //密码检测
            if (!checkPassword(
                    playBackManager.playDataInfo, password, null, mofCloudFile,
                    null, playbackType
                )
            ) {
                // A failed password check posts what=207 with mofCloudFile, which may be null, as
                // obj.
                playBackManager.setCurrentState(PlayState.STOP_STAGE)
                sendMessageObj(
                    playBackManager.handler, 207,
                    mofCloudFile
                )

                LogUtil.infoLog(
                    TAG,
                    "startRemotePlayBackTask: $playBackManager Thread exist!"
                )
                return@Runnable
            } else {
                LogUtil.infoLog(
                    TAG,
                    "startRemotePlayBackTask: $playBackManager, password check"
                )
            }

            //播放窗口检测
            val waitTime = 100
            var waitCount = 0
            LogUtil.infoLog(
                TAG,
                "startRemotePlayBackTask: $playBackManager, surface check begin"
            )
            LogUtil.infoLog(TAG, "startRemotePlayBackTask: $playBackManager, surface check begin")
            // Polls every 100 ms for at most 200 rounds, about 20 s. An abort ends the wait early.
            while (!playBackManager.isSurfaceValid && !playBackManager.isAbort && waitCount < 200) {
                LogUtil.infoLog(
                    TAG,
                    "startRemotePlayBackTask: $playBackManager, surface wait"
                )
                try {
                    Thread.sleep(waitTime.toLong())
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                waitCount++
            }
            LogUtil.infoLog(
                TAG,
                "startRemotePlayBackTask: $playBackManager, surface check end"
            )
            // A surface that is still invalid, from a timeout or an abort, posts what=205 with
            // arg1 400041.
            if (!playBackManager.isSurfaceValid) {
                LogUtil.infoLog(
                    TAG,
                    "startRemotePlayBackTask: $playBackManager, surface unvalid"
                )
                playBackManager.setCurrentState(PlayState.STOP_STAGE)
                sendMessage(
                    playBackManager.handler,
                    205, 400041
                )

                LogUtil.infoLog(
                    TAG,
                    "startRemotePlayBackTask: $playBackManager Thread exist!"
                )
                return@Runnable
            } else {
                LogUtil.infoLog(
                    TAG, "startRemotePlayBackTask: $playBackManager, surface check"
                )
            }
            // Posted before startPlay, so the handler sees what=214 even when the start then
            // fails.
            sendMessage(playBackManager.handler, 214, 0)

            //设置起始时间
            playBackManager.mediaPlayback.setStartTime()
            try {
                //调用播放库接口
                playBackManager.mediaPlayback.setTraceId(traceId)
                LogUtil.infoLog(
                    TAG, "startRemotePlayBackTask: $playBackManager, start play"
                )
                // This overload of startPlay takes no segment list. The range comes from the file
                // stored by setFileInfo.
                playBackManager.mediaPlayback.startPlay(password, iStreamType, playbackType) //调用播放库接口

                LogUtil.debugLog(
                    TAG,
                    "startRemotePlayBackTask: $playBackManager play success"
                )

                // PLAYING_STAGE and what=216 follow only a startPlay call that returned normally.
                playBackManager.setCurrentState(PlayState.PLAYING_STAGE)

                sendMessage(playBackManager.handler, 216, 0)
                LogUtil.infoLog(
                    TAG,
                    "startRemotePlayBackTask: $playBackManager Thread exist!"
                )
            } catch (e: BaseException) {
                // A BaseException posts what=205 with its errorCode, and any other Exception posts
                // what=205 with arg1 0.
                e.printStackTrace()
                playBackManager.setCurrentState(PlayState.STOP_STAGE)

                sendMessage(
                    playBackManager.handler, 205,
                    e.errorCode
                )

                LogUtil.infoLog(
                    TAG,
                    "startRemotePlayBackTask: $playBackManager Thread exist!"
                )

            } catch (e: Exception) {
                e.printStackTrace()
                playBackManager.setCurrentState(PlayState.STOP_STAGE)

                sendMessage(
                    playBackManager.handler, 205, 0
                )

                LogUtil.infoLog(
                    TAG,
                    "startRemotePlayBackTask: $playBackManager Thread exist!"
                )
            }
        }
        // The task is only queued here. The submit result is neither logged nor returned.
        playbackPool!!.submit(runnable)
    }

    fun startRemotePlayBackTask(
        playBackManager: IRemotePlayBackManager?,
        password: String?, startTime: Calendar?, stopTime: Calendar?,
        iStreamType: Int
    ) {
    }

    /**
     * 启动云空间文件回放
     *
     * @param password       密码
     * @param cloudSpaceFile 云空间文件
     */
    fun startCloudSpacePlayBackTask(
        playBackManager: IRemotePlayBackManager,
        password: String, cloudSpaceFile: CloudSpaceFile,
        iStreamType: Int
    ) {
        // Delegates to the overload that takes startTime, passing null for it.
        startCloudSpacePlayBackTask(
            playBackManager, password, cloudSpaceFile, null, iStreamType
        )
    }

    fun stopRecordTask(playBackManager: IRemotePlayBackManager) {
        // Queued behind earlier playback tasks. The handler is not told about the result or any
        // failure.
        val ret = playbackPool!!.submit {
            playBackManager.stopRecord()
        }
        LogUtil.infoLog(TAG, "stopRecordTask: $playBackManager executorService.submit ret:$ret")
    }

    fun stopRemotePlayBackTask(
        playBackManager: IRemotePlayBackManager?
    ) {
        // A manager that is already aborted is treated as stopped, so repeated stop calls do
        // nothing.
        if (playBackManager == null || playBackManager.isAbort) {
            LogUtil.debugLog(TAG, "stopRemotePlayBackTask has been stoped")
            return
        }
        // Abort is set first so queued or running start tasks exit at their isAbort checks. The
        // handler is cleared because sendMessage drops messages for a null handler, so the UI gets
        // no further results from this manager.
        playBackManager.setAbort()
        playBackManager.setPlaySurface(null)
        playBackManager.handler = null

        //停止回放
        val report = playBackManager.playBackReportInfo
        // The report's stop time is taken at the moment of the call, before the queued teardown
        // runs.
        report.setStopTime()
        val ret = playbackPool!!.submit(Runnable {
            LogUtil.infoLog(
                TAG, " stopRemotePlayBackTask: $playBackManager Thread start!"
            )
            // 等待开始播放线程离开PLAY_STAGE状态
            var waitCount = 0
            // Waits for a start task to leave PLAY_STAGE, polling every 500 ms at most 100 times,
            // about 50 s. After that the teardown goes ahead anyway.
            while (playBackManager.currentState == PlayState.PLAY_STAGE && waitCount < 100) {
                LogUtil.infoLog(
                    TAG,
                    "stopRemotePlayBackTask: $playBackManager waiting"
                )
                try {
                    Thread.sleep(500)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                waitCount++
            }
            // Another stop task already reached teardown, so this one exits.
            if (playBackManager.currentState == PlayState.EXIT_STAGE) {
                LogUtil.infoLog(
                    TAG,
                    " stopRemotePlayBackTask: $playBackManager Thread exist!"
                )
                return@Runnable
            }
            // EXIT_STAGE is set before teardown, so any start task that runs afterwards is ignored
            // by its state guard.
            playBackManager.currentState = PlayState.EXIT_STAGE
            LogUtil.infoLog(
                TAG,
                "stopRemotePlayBackTask: $playBackManager stopAllPlay"
            )
            try {
                // Stream flow is reported only when the network check passes. Any exception is
                // printed and teardown goes on.
                if (NetworkUtil.checkNetworkState(mApplication))  //流量回调
                    playBackManager.setStreamFlow()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            try {
                // Errors from stopPlay are swallowed, so the state below is always set to
                // STOP_STAGE.
                playBackManager.mediaPlayback.stopPlay() //关闭视频播放库
            } catch (e: Exception) {
                e.printStackTrace()
            }
            playBackManager.currentState = PlayState.STOP_STAGE

            LogUtil.infoLog(
                TAG,
                " stopRemotePlayBackTask: $playBackManager Thread exist!"
            )
        })
        // Runs on the caller's thread right after the stop task is queued, not after it finishes.
        LogUtil.infoLog(
            TAG,
            (playBackManager.playDataInfo.getPlayDeviceSerial()
                    + " stopRemotePlayBackTask: " + playBackManager
                    ) + " executorService.submit ret:" + ret
        )
    }

    fun findRemotePlayBackFile(
        manager: IRemotePlayBackManager, startTime: Calendar?,
        stopTime: Calendar?, playbackType: Int
    ): RemotePlayBackFile? {
        // With a startTime, the file is searched between startTime and stopTime, or up to
        // currentDayEnd when stopTime is null. Without one, the first file is used. The returned
        // file is then narrowed to the overlap with the request. For example, request 1000 to 5000
        // and file 2000 to 8000 give 2000 to 5000. The result is null when the search finds
        // nothing.
        var remotePlayBackFile: RemotePlayBackFile? = null
        val remoteFileSearch = manager.remoteFileSearch
        if (startTime != null) {
            var playEnd = stopTime
            if (playEnd == null) {
                //如果未指定结束时间，使用当天结束时间
                playEnd = remoteFileSearch.currentDayEnd
            }
            remotePlayBackFile = RemotePlayBackFile.getRemotePlayBackFile(
                remoteFileSearch, startTime, playEnd, playbackType
            )
        } else {
            remotePlayBackFile =
                RemotePlayBackFile.getFirstRemotePlaybackFile(remoteFileSearch, playbackType)
        }
        //防超过筛选时间
        var begin: Calendar? = null
        if (remotePlayBackFile != null && remotePlayBackFile.startTime != null) {
            // begin is the later of startTime and the file's start. A null startTime takes the
            // file's start.
            if (null == startTime || startTime.timeInMillis < remotePlayBackFile.startTime
                    .timeInMillis
            ) {
                begin = remotePlayBackFile.startTime
            } else {
                begin = startTime
            }
        } else {
            begin = startTime
        }
        var end: Calendar? = null
        if (remotePlayBackFile != null && remotePlayBackFile.stopTime != null) {
            // end is the earlier of stopTime and the file's stop. When they are equal, stopTime is
            // used, and a null stopTime takes the file's stop.
            if (null != stopTime && stopTime.timeInMillis <= remotePlayBackFile.stopTime
                    .timeInMillis
            ) {
                end = stopTime
            } else {
                end = remotePlayBackFile.stopTime
            }
        } else {
            end = stopTime
        }

        // The file object returned by the search is changed in place.
        if (remotePlayBackFile != null) {
            remotePlayBackFile.startTime = begin
            remotePlayBackFile.stopTime = end
        }
        if (begin != null && end != null) {
            // When there is no overlap, the file gets the requested range back, but only if both
            // request times were given. For example, file 6000 to 8000 with request 1000 to 5000
            // gives begin 6000 and end 5000, so the file becomes 1000 to 5000.
            if (begin.timeInMillis > end.timeInMillis) {
                if (remotePlayBackFile != null && null != startTime && null != stopTime) {
                    remotePlayBackFile.startTime = startTime
                    remotePlayBackFile.stopTime = stopTime
                }
            }
        }
        return remotePlayBackFile
    }

    // handler里需要分发的消息，封装成方法
    fun sendMessage(handler: Handler?, what: Int, arg1: Int) {
        // A null handler drops the message silently. Stop tasks rely on this to suppress results.
        // Message.obtain reuses pooled messages.
        if (null != handler) {
            val msg: Message = Message.obtain()
            msg.what = what
            msg.arg1 = arg1
            handler.sendMessage(msg)
        }
    }

    // handler里需要分发的消息，封装成方法
    fun sendMessageWithObj(
        handler: Handler?, what: Int, arg1: Int,
        obj: Any?
    ) {
        // Same as sendMessage, with the extra obj also set. A null handler drops the message.
        if (null != handler) {
            val msg: Message = Message.obtain()
            msg.what = what
            msg.arg1 = arg1
            msg.obj = obj
            handler.sendMessage(msg)
        }
    }

    // handler里需要分发的消息，封装成方法
    fun sendMessageObj(handler: Handler?, what: Int, obj: Any?) {
        // Sets only what and obj, so arg1 stays at its default. A null handler drops the message.
        if (null != handler) {
            val msg: Message = Message.obtain()
            msg.what = what
            msg.obj = obj
            handler.sendMessage(msg)
        }
    }
}
