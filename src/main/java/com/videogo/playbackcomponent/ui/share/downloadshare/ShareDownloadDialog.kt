/*
 * Shows a modal download-progress dialog that downloads a cloud video and then shares it.
 * startDownloadVideo may ask the user to confirm on a non-Wi-Fi connection, then hands the file to
 * ShareDownloadPresenter. The presenter reports progress, success or failure back through the View
 * methods. On success the dialog closes and, by shareType, either opens an in-app video share page
 * or saves the video to the gallery and starts the system share sheet. Dismissing the dialog for
 * any reason stops the download, and a failed download can be retried in a fresh dialog.
 */
package com.videogo.playbackcomponent.ui.share.downloadshare

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import com.google.gson.Gson
import com.videogo.back.R
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.enumdef.PlaybackShareEnum
import com.videogo.playbackcomponent.data.share.PlaybackVideoShareData
import com.videogo.playbackcomponent.util.RNUtils
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.ui.BaseDialog
import com.videogo.util.AlbumNotifyHelper
import com.videogo.util.IntentUtils
import com.videogo.util.NetworkUtil
import com.videogo.widget.oblatix.dialog.EZDialog
import java.io.File

/**
 * @Description  : 分享窗口
 */
@SuppressLint("CheckResult")
class ShareDownloadDialog(
    val activity: Activity,
    val playDataInfo: IPlayDataInfo,
    val shareType: PlaybackShareEnum,
    val radio: Float
) :
    BaseDialog<ShareDownloadContract.Presenter>(activity!!), ShareDownloadContract.View {

    /**
     * Set once the non-Wi-Fi prompt has been shown, so that the prompt's continue button can call
     * startDownloadVideo again and reach the download. It belongs to this instance, so a retry
     * dialog starts with it false and prompts again.
     */
    private var wifiPromptShown = false


    init {
        setContentView(R.layout.playback_download_share_dialog)
        setCanceledOnTouchOutside(false)
        if (window != null) {
            window?.setGravity(Gravity.CENTER)
        }

        // The presenter must exist before startDownloadVideo or the dismiss listener run, since
        // both call it.
        this.setPresenter(ShareDownloadPresenter(this, playDataInfo))
        findViewById<Button>(R.id.playback_share_download_cancel).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                closePage()
            }
        })

        // Every dismissal, whether from cancel, failure or success, stops the presenter's
        // download. That clears its downloader, so later conversion results no longer reach this
        // view.
        setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                presenter.stopVideoDownload()
            }
        })
    }



    override fun displayDownloadingProgress(cloudFile: CloudFile, progress: Int) {
        // progress is the percentage computed by the presenter from the bytes received and the
        // total size.
        val progressBar = findViewById<ProgressBar>(R.id.progressbar)
        progressBar.setProgress(progress)
    }

    override fun onVideoDownloadFail(cloudFile: CloudFile, errorCode: Int) {
        //下载终止
        closePage()
        // The presenter calls this from download callbacks and from a pool thread, so the
        // follow-up dialogs are built on the UI thread.
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                // The presenter passes 9999 when converting the downloaded file fails, and this
                // offers only a confirm button. Any other code comes from the downloader's error
                // callback and offers a retry.
                if (errorCode == 9999) {
                    EZDialog.Builder(activity!!)
                        .setTitle(R.string.playback_video_download_fail)
                        .setTitleSize(18f)
                        .setTitleColor(Color.parseColor("#FFFB4848"))
                        .setMessage(R.string.playback_video_unsupport_share)
                        .setPositiveButton(
                            R.string.confirm,
                            Color.parseColor("#FFFF8F42"),
                            0,
                            null
                        )
                        .show()
                } else {
                    EZDialog.Builder(activity!!)
                        .setTitle(R.string.playback_video_download_fail)
                        .setTitleSize(18f)
                        .setTitleColor(Color.parseColor("#FFFB4848"))
                        .setMessage(R.string.playback_video_download_net_error)
                        .setNegativeButton(
                            R.string.cancel,
                            Color.parseColor("#FF999999"),
                            0,
                            null
                        )
                        .setPositiveButton(
                            R.string.retry,
                            Color.parseColor("#FFFF8F42"),
                            0
                        ) { _, _ ->
                            val dialog =
                                ShareDownloadDialog(
                                    activity,
                                    playDataInfo,
                                    shareType,
                                    radio
                                )
                            dialog.show()
                            dialog!!.startDownloadVideo(cloudFile)
                        }
                        .show()
                }
            }
        })
    }

    override fun onVideoDownloadSuccess(cloudFile: CloudFile, filePath: String) {
        closePage()
        // shareType decides where the finished file goes. Any other value only closes the dialog.
        when (shareType) {
            PlaybackShareEnum.SHARE_OBLATIX -> {
                //萤石云分享
                if (activity is BasePlayerActivity) {
                    // The share page is opened in portrait, so a landscape player is rotated
                    // first.
                    if ((activity as BasePlayerActivity).isLandscape) {
                        (activity as BasePlayerActivity).screenOrientationPortrait()
                    }
                }
                val videoShareData = PlaybackVideoShareData()
                videoShareData.path = "file://" + filePath
                val retr = MediaMetadataRetriever()
                try {
                    retr.setDataSource(filePath) // 设置数据源
                    // If the metadata cannot be read or parsed, the catch block resets both
                    // dimensions to 0 and the page still opens.
                    val height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) // 取得视频的高度
                    val width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) // 取得视频的宽度
                    val sfsdf = width.length
                    if (width.isNotEmpty()) {
                        videoShareData.width = Integer.parseInt(width)
                    }
                    if (height.isNotEmpty()) {
                        videoShareData.height = Integer.parseInt(height)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    videoShareData.width = 0
                    videoShareData.height = 0
                } finally {
                    // The retriever is released in finally, on both the success and the failure
                    // path.
                    retr.release()
                }
                val gson = Gson()
                // The share data is passed to the page as a JSON string.
                RNUtils.openVideoSharePage(activity, gson.toJson(videoShareData))
            }
            PlaybackShareEnum.SHARE_OTHER -> {
                // The file is added to the media store and scanned before the share intent, so it
                // also appears in the gallery.
                AlbumNotifyHelper.insertVideoToMediaStore(activity, filePath, 0, 0)
                AlbumNotifyHelper.notifyScanDcim(activity, filePath)
                IntentUtils.shareVideo(
                    activity, File(filePath),
                    activity.getString(R.string.playback_common_share)
                )
            }
            else -> {
            }
        }
    }

    override fun startDownloadVideo(cloudFile: CloudFile) {
        // The first call on a non-Wi-Fi network only shows the prompt: cancel closes the dialog,
        // and continue re-enters this method, which now skips the prompt.
        if (!NetworkUtil.isWifi(activity) && !wifiPromptShown) {
            wifiPromptShown = true
            EZDialog.Builder(activity)
                .setMessage(R.string.playback_wifi_status_prompt)
                .setNegativeButton(R.string.cancel, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        closePage()
                    }
                })
                .setPositiveButton(
                    R.string.playback_common_continue,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // Re-entry goes straight to the download because the flag was set
                            // above.
                            startDownloadVideo(cloudFile)
                        }
                    })
                .show()
        } else {
            // Without any network, a toast is shown and the dialog closes without starting a
            // download.
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                showToast(R.string.device_upgrade_no_network)
                closePage()
                return
            }
            presenter.startVideoDownload(cloudFile)
        }
    }


}
