/*
 * Downloads a cloud video file for the share dialog and converts it to a local video.
 * startVideoDownload first checks an encrypted file's checksum against the device's passwords.
 * downloadCloudFile then builds a task whose path comes from createTask and runs a CloudDownloader
 * on the download pool. When the raw download finishes, PlaybackControl.downloadVideo converts it
 * into the /YS folder on a pool thread. The outcome and progress go back to the view. The
 * cloudDownloader field is shared by these steps, and stopVideoDownload clears it to silence later
 * results.
 */
package com.videogo.playbackcomponent.ui.share.downloadshare

import android.os.Environment
import android.text.TextUtils
import com.videogo.fileplay.OnDownloadVideoListener
import com.videogo.fileplay.PlaybackControl
import com.videogo.local.download.CloudDownloader
import com.videogo.local.download.MyDownloadListener
import com.videogo.local.download.TaskBean
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.ui.BasePresenter
import com.videogo.util.FileUtil
import com.videogo.util.GenerateFilePath
import com.videogo.util.LogUtil
import com.videogo.util.MD5Util
import com.videogo.util.ThreadManager
import java.io.File
import java.io.IOException

class ShareDownloadPresenter(mView: ShareDownloadContract.View, private val playDataInfo: IPlayDataInfo) :
    BasePresenter(), ShareDownloadContract.Presenter {
    companion object {
        private val TAG = ShareDownloadPresenter::class.java.simpleName
    }

    /**
     * Non-null while a download is in progress. The conversion callbacks check it so that no
     * result is reported after stopVideoDownload.
     */
    private var cloudDownloader: CloudDownloader? = null
    private val view = mView

    override fun startVideoDownload(cloudFile: CloudFile) {
        // An encrypted file with a checksum is downloaded only if the double MD5 of the device
        // password or of the cloud safe-mode password equals the checksum, ignoring case.
        // Otherwise the method returns and the view gets no callback at all.
        if (cloudFile.crypt != 0 && !TextUtils.isEmpty(cloudFile.checksum)) {
            val password = playDataInfo.password
            val passwordMD5_1 = MD5Util.getMD5String(MD5Util.getMD5String(password))
            val cloudSafePasswd =
                playDataInfo.getCloudSafeModePasswd(cloudFile.checksum)
            val passwordMD5_2 =
                MD5Util.getMD5String(MD5Util.getMD5String(cloudSafePasswd))
            if (!(!TextUtils.isEmpty(password) && (passwordMD5_1.equals(
                    cloudFile.checksum,
                    ignoreCase = true
                ))) && !(!TextUtils.isEmpty(cloudSafePasswd) && (passwordMD5_2.equals(
                    cloudFile.checksum,
                    ignoreCase = true
                )))
            ) {
                return
            }
        }
        downloadCloudFile(cloudFile)
    }

    fun downloadCloudFile(cloudFile: CloudFile) {
        cloudDownloader = CloudDownloader(2)
        val taskBean = createTask(playDataInfo.getPlayDeviceSerial(), cloudFile)
        // The listener handles only cancel, error, finish and progress; the other events are
        // ignored.
        cloudDownloader!!.assignTask(taskBean, object : MyDownloadListener {
            override fun canceled(bean: TaskBean?) {
                // A cancelled download removes its partial file without telling the view.
                FileUtil.deleteFile(bean!!.filePath)
            }

            // A download error removes the partial file and forwards the downloader's code, which
            // the dialog treats as a network error that can be retried.
            override fun error(bean: TaskBean?, errorCode: Int) {
                FileUtil.deleteFile(bean!!.filePath)
                view.onVideoDownloadFail(bean!!.cloudVideo, errorCode)
            }

            override fun finished(bean: TaskBean?) {
                // The conversion runs on a download pool thread rather than in the downloader's
                // callback.
                ThreadManager.getDownloadPool().execute(object : Runnable {
                    override fun run() {
                        val path = bean!!.filePath
                        val file = File(path)
                        // A name containing the CAR key is kept as it is, and any other name gets
                        // ".mp4" appended. For example, a task file named abc becomes <external
                        // storage>/YS/abc.mp4.
                        val destPath = if (path.contains(GenerateFilePath.CAR_FILE_NAME_KEY)) {
                            Environment.getExternalStorageDirectory().path + "/YS/" + file.getName()
                        } else {
                            Environment.getExternalStorageDirectory().path + "/YS/" + file.getName() + ".mp4"
                        }
                        LogUtil.d(TAG, "filePath:$path, destPath $destPath")

                        PlaybackControl.downloadVideo(
                            path,
                            destPath,
                            object : OnDownloadVideoListener {
                                // A failed conversion deletes both the raw and the output file and
                                // reports 9999, which the dialog shows as an unsupported share.
                                override fun onDownloadVideoFailure() {
                                    file.delete()
                                    FileUtil.deleteFile(destPath)
                                    if (cloudDownloader != null) {
                                        view.onVideoDownloadFail(
                                            bean!!.cloudVideo,
                                            9999
                                        )
                                    }
                                }

                                // Only the raw file is deleted. The converted file at destPath is
                                // handed to the view for sharing.
                                override fun onDownloadVideoSuccess() {
                                    file.delete()
                                    if (cloudDownloader != null) {
                                        view.onVideoDownloadSuccess(
                                            bean!!.cloudVideo,
                                            destPath
                                        )
                                    }
                                }
                            }, 60000
                        )
                    }
                })
            }

            override fun onCoverDownloadFinished(bean: TaskBean?) {
            }

            override fun onProgressChanged(
                bean: TaskBean?,
                currentSize: Long,
                totalSize: Long
            ) {
                // The progress is a whole-number percentage. For example, 512 of 2048 bytes gives
                // 512*100/2048 = 25.
                view.displayDownloadingProgress(
                    bean!!.cloudVideo,
                    (currentSize * 100 / totalSize).toInt()
                )
            }

            override fun paused(bean: TaskBean?) {
            }

            override fun ready(bean: TaskBean?) {
            }

            override fun resumed(bean: TaskBean?) {
            }

            override fun started(bean: TaskBean?) {
            }
        })
        // The downloader is itself a Runnable and starts only after the task and listener are
        // assigned.
        ThreadManager.getDownloadPool().getThreadPool().execute(cloudDownloader!!)
    }

    /**
     * The task file lives under <external storage>/YS. Its name key is the cloud file's seq id,
     * or, when the device reports either FEC correction type above 0, the FEC key with both types
     * appended. For example, ceiling 1 and wall 0 give KEY-1-0. If an IOException occurs, it is
     * only printed and the bean is returned anyway.
     */
    fun createTask(deviceSerial: String, cloudFile: CloudFile): TaskBean {
        val bean: TaskBean = TaskBean(cloudFile.channelNo, cloudFile)
        try {
            var sdCardFath = bean.getCloudFile().getSeqId().toString()
            val str = if (playDataInfo.supportFecCeilingCorrectType() > 0 ||
                playDataInfo.supportFecWallCorrectType() > 0
            ) {
                GenerateFilePath.FEC_DYNAMIC_FILE_NAME_KEY + "-" +
                        playDataInfo.supportFecCeilingCorrectType() + "-" +
                        playDataInfo.supportFecWallCorrectType()
            } else {
                sdCardFath
            }
            sdCardFath = Environment.getExternalStorageDirectory().path + "/YS"
            val resolution = playDataInfo.getSupportResolution()
            val filePath = GenerateFilePath.createFilePath(sdCardFath, str, resolution, "")
            bean.filePath = filePath
            LogUtil.debugLog(TAG, "filePath = " + bean.filePath)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bean
    }

    /**
     * This does nothing when no download is active. Otherwise it kills the downloader and clears
     * the field, which blocks the success and failure reports that are still pending.
     */
    override fun stopVideoDownload() {
        cloudDownloader?.let {
            it.kill()
            cloudDownloader = null
        }
    }
}
