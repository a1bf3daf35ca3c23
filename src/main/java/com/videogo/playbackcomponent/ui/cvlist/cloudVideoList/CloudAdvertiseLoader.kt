/*
 * Shows a React card for the current device inside a container view, and hides it again.
 * loadCloudAdvertise builds an EZReactCardBean from server, session and client info plus the
 * device serial and channel. It then creates the card with EZReactCardView and puts it in the
 * container. closeCloudAdvertise empties and hides the container.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList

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

/**
 * 加载云视频广告控件
 *
 */
class CloudAdvertiseLoader(val container: ViewGroup, val playDataInfo: IPlayDataInfo) {
  /**
   * Shared across loads: init sets the three fixed keys once, while each load overwrites subSerial
   * and channelNo.
   */
  private val cardArgs: Bundle = Bundle()
  /**
   * Starts as GONE and only the two methods change it, so it no longer matches if the container's
   * visibility is changed elsewhere.
   */
  var visibility: Int = View.GONE

  init {
    cardArgs.putString("biz", "ServiceNetdisc")
    cardArgs.putString("entry", "operationInAppList")
    cardArgs.putString("type", "rn")
  }

  fun closeCloudAdvertise() {
    container.removeAllViews()
    container.visibility = View.GONE
    visibility = View.GONE
  }

  fun loadCloudAdvertise() {
    // Clears any earlier card so that repeated loads leave a single card.
    container.removeAllViews()

    cardArgs.putString("subSerial", playDataInfo.playDeviceSerial)
    cardArgs.putInt("channelNo", playDataInfo.playChannelNo)
    val restfulBaseInfo = RestfulBaseInfo.getInstance()
    val localInfo = LocalInfo.getInstance()

    val reactCardBean = EZReactCardBean(
      localInfo.getServAddr(),
      "ServiceNetdisc",
      "operationInAppList",
      GlobalVariable.SESSION_ID.get(),
      playDataInfo.playDeviceSerial,
      playDataInfo.deviceName,
      restfulBaseInfo.clientVersion,
      restfulBaseInfo.netType,
      cardArgs
    )

    val cardView = EZReactCardView.initCard(container.context, reactCardBean)
    // A card that already has a FrameLayout parent is detached first, because ViewGroup.addView
    // throws IllegalStateException for a child that still has a parent. A parent of any other type
    // is not detached.
    val parent: FrameLayout? = cardView?.parent as? FrameLayout
    parent?.removeView(cardView)

    container.addView(cardView)
    container.visibility = View.VISIBLE
    visibility = View.VISIBLE
  }
}
