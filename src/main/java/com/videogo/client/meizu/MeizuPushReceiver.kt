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
     * This is the last push id forwarded, kept to skip repeat refreshes. It lasts only as long as
     * this receiver instance.
     */
    private var pushId : String = ""

    companion object{
        const val TAG = "EzPush_Meizu_Receiver"
    }

    override fun onNotificationClicked(p0: Context?, p1: MzPushMessage?) {
        // super is kept so the SDK's own click handling still runs.
        super.onNotificationClicked(p0, p1)
        LogUtil.i(TAG,"onNotificationClicked " + p1)
    }

    override fun onPushStatus(p0: Context?, p1: PushSwitchStatus?) {
        LogUtil.i(TAG,"onPushStatus " + p1)
    }

    override fun onReceive(p0: Context?, p1: Intent?) {
        // The raw intent is logged before super passes it to the SDK.
        LogUtil.i(TAG,"onReceive " + p1)
        super.onReceive(p0, p1)
    }

    override fun onRegisterStatus(p0: Context?, p1: RegisterStatus?) {
        LogUtil.i(TAG,"onRegisterStatus " + p1)
        p1?.let {
            // refreshToken runs only for a non-null id that differs from the last one this
            // instance forwarded. Repeated reports of the same id are ignored.
            if (it.pushId != null && pushId != it.pushId){
                pushId = it.pushId
                EzPushUtils.refreshToken(pushId)
            }
        }
    }

    override fun onSubAliasStatus(p0: Context?, p1: SubAliasStatus?) {
        LogUtil.i(TAG,"onSubAliasStatus " + p1)
    }

    override fun onSubTagsStatus(p0: Context?, p1: SubTagsStatus?) {
        LogUtil.i(TAG,"onSubTagsStatus " + p1)
    }

    override fun onUnRegisterStatus(p0: Context?, p1: UnRegisterStatus?) {
        LogUtil.i(TAG,"onUnRegisterStatus " + p1)
    }

}
