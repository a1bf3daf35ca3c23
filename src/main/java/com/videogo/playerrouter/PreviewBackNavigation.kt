/*
 * Opens PreviewBackActivity for a device serial and channel number, and is registered as the
 * routed PreviewBackService. Both startPreviewBack overloads first resolve a host activity. They
 * then put the device, the channel and the caller's simple class name into the intent and start
 * it. The overload that takes a view also passes a shared-element name and a bundle of that view's
 * screen bounds, built by buildShareElementBundle.
 */
package com.videogo.playerrouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.videogo.common.ActivityStack
import com.videogo.xrouter.service.PreviewBackService

@Route(path = "/previewback/PreviewBackService",
    name = "PreviewBackService",
    extras = 9)
class PreviewBackNavigation: PreviewBackService {

    override fun startPreviewBack(activity: Activity?, deviceSerial: String, channelNo: Int) {
        // A null activity falls back to the activity on top of ActivityStack; if there is none,
        // the call does nothing.
        val activity = activity ?: ActivityStack.getInstance().currentActivity ?: return

        activity.startActivity(Intent(activity, PreviewBackActivity::class.java)
            .putExtra("com.telnetix.EXTRA_DEVICE_ID", deviceSerial)
            .putExtra("com.ystvEXTRA_FROM_PAGE", activity.javaClass.simpleName)
            .putExtra("com.telnetix.EXTRA_CHANNEL_NO", channelNo))
    }

    override fun startPreviewBack(
        activity: Activity?,
        deviceSerial: String,
        channelNo: Int,
        shareElement: View,
        shareName: String
    ) {
        val activity = activity ?: ActivityStack.getInstance().currentActivity ?: return

        activity.startActivity(Intent(activity, PreviewBackActivity::class.java)
            .putExtra("com.telnetix.EXTRA_DEVICE_ID", deviceSerial)
            .putExtra("com.telnetix.EXTRA_CHANNEL_NO", channelNo)
            .putExtra("com.telnetix.EXTRA_SHARE_ELEMENT_NAME", shareName)
            .putExtra("com.ystvEXTRA_FROM_PAGE", activity.javaClass.simpleName)
            .putExtra("com.telnetix.EXTRA_SHARE_ELEMENT_INFO", buildShareElementBundle(shareElement)))

        // Passing zero for both resources suppresses the default enter and exit window animations
        // for this start.
        activity.overridePendingTransition(0, 0)
    }

    override fun init(context: Context) {}

    /**
     * 构建预览到回放的共享元素过渡动画的数据
     */
    fun buildShareElementBundle(shareElement: View): Bundle{
        // getLocationOnScreen fills index 0 with x and index 1 with y in screen pixels. Width and
        // height are the view's current laid-out size, so a view that has not been laid out yet
        // gives 0 for both.
        val location = IntArray(2)
        shareElement.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        return Bundle().apply {
            putInt("com.telnetix.EXTRA_SHARE_ELEMENT_LEFT", left)
            putInt("com.telnetix.EXTRA_SHARE_ELEMENT_TOP", top)
            putInt("com.telnetix.EXTRA_SHARE_ELEMENT_WIDTH", shareElement.width)
            putInt("com.telnetix.EXTRA_SHARE_ELEMENT_HEIGHT", shareElement.height)
        }
    }
}
