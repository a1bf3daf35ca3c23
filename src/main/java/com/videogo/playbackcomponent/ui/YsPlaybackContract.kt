/*
 * Declares a smaller playback contract that covers cloud space info and an activity check. The
 * view shows the results and a waiting dialog.
 */
package com.videogo.playbackcomponent.ui

import com.videogo.model.v3.cloudspace.CloudSpaceInfo
import com.videogo.playbackcomponent.http.model.ActivityLinkInfo
import com.videogo.ui.BaseContract

class YsPlaybackContract {

    companion object {
        /**
         * Shared limit of 40, readable as YsPlaybackContract.MAX_LOAD_DETAIL_COUNT without an
         * instance.
         */
        val MAX_LOAD_DETAIL_COUNT = 40
    }

    public interface Presenter : BaseContract.Presenter {
        abstract fun getCloudSpaceInfo()
        abstract fun activityCheck()
    }


    public interface View {
        fun getSpaceInfoSuccess(cloudSpaceInfo: CloudSpaceInfo)
        fun showWaitingDialog(msg: String?)
        fun dismissWaitingDialog()
        fun activityCheckEnable(activated: Boolean, linkto: ActivityLinkInfo?)
    }
}
