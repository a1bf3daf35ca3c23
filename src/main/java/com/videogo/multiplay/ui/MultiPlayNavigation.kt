/*
 * Implements the router's multi-play service. Both startMultiPlay overloads go through one method,
 * which writes the arguments into intent extras under the keys MultiPlayActivity reads and then
 * launches it. getMultiPlayName gives the activity's simple class name, and init does nothing.
 */
package com.videogo.multiplay.ui

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.videogo.common.ActivityStack
import com.videogo.xrouter.service.MultiPlayService

/**
 * Router service that opens [MultiPlayActivity].
 */
@Route(path = "/multiplay/MultiPlayService", extras = 9, name = "MultiPlayService")
class MultiPlayNavigation : MultiPlayService {
    override fun getMultiPlayName(): String {
        return MultiPlayActivity::class.java.simpleName
    }

    override fun init(context: Context?) {
    }

    override fun startMultiPlay(
        activity: Activity?,
        groupId: Int,
        deviceSerial: String?,
        channelNo: Int,
        isNvr: Boolean,
        isNvrCollect: Boolean
    ) {
        // Treats the call as not coming from live view.
        startMultiPlay(activity, groupId, deviceSerial, channelNo, isNvr, isNvrCollect, false)
    }

    override fun startMultiPlay(
        activity: Activity?, groupId: Int, deviceSerial: String?,
        channelNo: Int, isNvr: Boolean, isNvrCollect: Boolean, fromLive: Boolean
    ) {
        // Falls back to ActivityStack's current activity and quietly does nothing if neither is
        // available.
        val activityTmp = activity ?: ActivityStack.getInstance().currentActivity ?: return
        val intent = Intent(activityTmp, MultiPlayActivity::class.java)
            .putExtra("com.telnetix.EXTRA_DEVICE_ID", deviceSerial)
            .putExtra("com.telnetix.EXTRA_CHANNEL_NO", channelNo)
            .putExtra("com.telnetix.EXTRA_GROUP_ID", groupId)
            .putExtra("com.telnetix.EXTRA_FLAG", isNvr)
            .putExtra("com.telnetix.EXTRA_NVR_COLLECT", isNvrCollect)
            .putExtra("com.ystvEXTRA_FROM_LIVE", fromLive)
        // With CLEAR_TOP, an existing MultiPlayActivity in the task has the activities above it
        // removed instead of a second copy being stacked.
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        activityTmp.startActivity(intent)
    }
}
