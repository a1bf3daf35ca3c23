/*
 * Implements YsPlaybackContract.Presenter on top of BasePresenter. It is built from the contract's
 * View and an IPlayDataInfo, and TAG names the class.
 */
package com.videogo.playbackcomponent.ui

import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.ui.BasePresenter

class YsPlaybackPresenter : BasePresenter,YsPlaybackContract.Presenter {
    companion object{
        const val TAG = "YsPlaybackPresenter"
    }

    constructor(mView: YsPlaybackContract.View, playDataInfo: IPlayDataInfo):super()


    override fun getCloudSpaceInfo() {
    }

    override fun activityCheck() {
    }

}
