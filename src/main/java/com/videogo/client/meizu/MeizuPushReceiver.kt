/*
 * Receives Meizu push SDK broadcasts. Most callbacks only log. onRegisterStatus is the one that
 * forwards a push id to EzPushUtils.refreshToken. It does so only when the id differs from the
 * last one this receiver instance has seen.
 */
package com.videogo.client.meizu

import android.content.Context
import android.content.Intent
import com.meizu.cloud.pushsdk.MzPushMessageReceiver
import com.meizu.cloud.pushsdk.handler.MzPushMessage
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus
import com.videogo.push.EzPushUtils
import com.videogo.util.LogUtil

class MeizuPushReceiver : MzPushMessageReceiver(){

    /**
     * Starts empty, so the first non-null push id always differs from it and is forwarded.
     */
    private var pushId : String = ""

    companion object{
        const val TAG = "EzPush_Meizu_Receiver"
    }

    override fun onNotificationClicked(context: Context?, message: MzPushMessage?) {
        // super keeps the SDK's default click handling; this override only adds logging.
        super.onNotificationClicked(context, message)
        LogUtil.i(TAG,"onNotificationClicked " + message)
    }

    override fun onPushStatus(context: Context?, pushSwitchStatus: PushSwitchStatus?) {
        LogUtil.i(TAG,"onPushStatus " + pushSwitchStatus)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtil.i(TAG,"onReceive " + intent)
        // The intent is logged first, then handed to the SDK base class, which handles the
        // broadcast.
        super.onReceive(context, intent)
    }

    override fun onRegisterStatus(context: Context?, registerStatus: RegisterStatus?) {
        LogUtil.i(TAG,"onRegisterStatus " + registerStatus)
        registerStatus?.let {
            // If the id stays "abc" across two status callbacks, refreshToken runs only the first
            // time; a null id is ignored and keeps the stored value.
            if (it.pushId != null && pushId != it.pushId){
                pushId = it.pushId
                EzPushUtils.refreshToken(pushId)
            }
        }
    }

    override fun onSubAliasStatus(context: Context?, subAliasStatus: SubAliasStatus?) {
        LogUtil.i(TAG,"onSubAliasStatus " + subAliasStatus)
    }

    override fun onSubTagsStatus(context: Context?, subTagsStatus: SubTagsStatus?) {
        LogUtil.i(TAG,"onSubTagsStatus " + subTagsStatus)
    }

    override fun onUnRegisterStatus(context: Context?, unRegisterStatus: UnRegisterStatus?) {
        LogUtil.i(TAG,"onUnRegisterStatus " + unRegisterStatus)
    }

}
