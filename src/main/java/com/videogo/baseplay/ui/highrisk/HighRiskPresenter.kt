package com.videogo.baseplay.ui.highrisk

import android.app.Activity
import com.oblatix.ezdatasource.AsyncListener
import com.oblatix.ezdatasource.From
import com.videogo.baseplay.http.data.HighRiskRepository
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.playbackcomponent.ui.highrisk.HighRiskContract
import com.videogo.ui.BasePresenter

/**
 * Asks the server whether the user may go on playing a high-risk device; without that permission
 * the page (a HighRiskContract.View) shows its high-risk tips for the device.
 */
class HighRiskPresenter(
    private val activity: Activity,
    private val deviceSerial: String,
    private val channelNo: Int
) : BasePresenter(), HighRiskContract.Presenter {

    override fun confrimRightHighRisk(deviceSerial: String) {
        HighRiskRepository.HighRiskPermission(deviceSerial).asyncGet(object : AsyncListener<Boolean, VideoGoNetSDKException>() {
            override fun onResult(permission: Boolean?, from: From?) {
                if (permission != true && !activity.isFinishing) {
                    (activity as? HighRiskContract.View)?.showHighRiskTips(deviceSerial)
                }
            }
        })
    }
}
