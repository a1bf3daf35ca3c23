/*
 * Shows a full-screen hybrid card for the played device's cloud space on top of the host
 * activity's content, and takes it away again. loadCloudSpaceView builds the card once from the
 * device serial, channel, session and client details, then re-adds that same instance on later
 * calls. closeCloudSpaceView drops the reference, so the next load builds a fresh card.
 */
package com.videogo.playbackcomponent.ui.cloud

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.videogo.ezhybridnativesdk.EZReactCardBean
import com.videogo.ezhybridnativesdk.EZReactCardView
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.restful.RestfulBaseInfo
import com.videogo.util.GlobalVariable
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil

class CloudSpaceLoader(private val container: Activity, private val playDataInfo: IPlayDataInfo) {
    companion object {
        const val TAG = "CloudSpaceLoader"
    }

    /**
     * Holds the cached card from the first load until closeCloudSpaceView, so repeated loads reuse
     * one instance.
     */
    private var cardView: EZReactCardView? = null

    /**
     * 关闭云空间承载页
     */
    fun closeCloudSpaceView() {
        val parent = container.findViewById<View>(android.R.id.content) as ViewGroup
        // cardView is cleared during this call; the removal of the old card runs later on the
        // content view's message queue.
        val oldCardView = cardView
        cardView = null
        parent.post {
            parent.removeView(oldCardView)
        }
    }

    fun loadCloudSpaceView() {
        // The default entry passes errorCode 200 and an empty desc into the card's launch bundle.
        loadCloudSpaceView(200, "")
    }

    fun loadCloudSpaceView(errorCode: Int, desc: String) {
        LogUtil.d(TAG, "errorCode:$errorCode, desc:$desc")
        // errorCode and desc are read only when a card is built; while a card is cached, a call
        // such as loadCloudSpaceView(500, "x") shows the existing card with its first values.
        if (null == cardView) {
            val bundle = Bundle()
            bundle.putString("biz", "ServiceNetdisc")
            bundle.putString("entry", "collectionResHandle")
            bundle.putString("type", "rn")
            bundle.putInt("errorCode", errorCode)
            bundle.putString("desc", desc)
            bundle.putString("subSerial",playDataInfo.playDeviceSerial)
            bundle.putInt("channelNo",playDataInfo.playChannelNo)
            val restfulBaseInfo = RestfulBaseInfo.getInstance()
            val localInfo =LocalInfo.getInstance()
            var cardBean = EZReactCardBean(localInfo.servAddr, "ServiceNetdisc", "collectionResHandle",
                GlobalVariable.SESSION_ID.get(),playDataInfo.playDeviceSerial,playDataInfo.name,
                restfulBaseInfo.clientVersion,
                restfulBaseInfo.netType,bundle)
            cardView = EZReactCardView.initCard(container, cardBean)
        }

        (cardView?.parent as? FrameLayout)?.also {
            it.removeView(cardView)
        }
        container.addContentView(cardView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
