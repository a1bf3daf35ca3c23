/*
 * Defines the view that shows high-risk tips for a device serial, and its presenter.
 */
package com.videogo.playbackcomponent.ui.highrisk

import com.videogo.ui.BaseContract

class HighRiskContract {
    interface View{
        fun showHighRiskTips(deviceSerial:String)
    }
    interface Presenter: BaseContract.Presenter{
        fun confrimRightHighRisk(deviceSerial:String)
    }
}
