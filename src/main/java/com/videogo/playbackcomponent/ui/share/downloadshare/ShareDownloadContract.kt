/*
 * Pairs a presenter that starts and stops a cloud file download with a view that begins the
 * download and receives its progress, its success with a local file path, or its failure with an
 * error code.
 */
package com.videogo.playbackcomponent.ui.share.downloadshare

import com.videogo.model.v3.cloud.CloudFile
import com.videogo.ui.BaseContract

class ShareDownloadContract {
    interface Presenter : BaseContract.Presenter {
        fun startVideoDownload(cloudFile: CloudFile)
        fun stopVideoDownload()
    }

    interface View : BaseContract.View<Presenter> {
        fun startDownloadVideo(cloudFile: CloudFile)
        fun onVideoDownloadSuccess(cloudFile: CloudFile, filePath: String)
        fun onVideoDownloadFail(cloudFile: CloudFile, errorCode: Int)
        fun displayDownloadingProgress(cloudFile: CloudFile, progress: Int)
    }
}
