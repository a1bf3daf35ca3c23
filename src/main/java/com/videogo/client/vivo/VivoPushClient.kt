/*
 * Connects the app to the vivo PushClient singleton. initialize stores the context, initializes
 * the client and turns push on; the resulting state change is only logged. getToken reads the
 * registration id from the client and falls back to the last non-null id it saw.
 * parseIntentFromClick maps the extras of a clicked notification to an EzPushReceiverInfo.
 */
package com.videogo.client.vivo

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.videogo.push.EzMsgReceiverListener
import com.videogo.push.EzPushReceiverInfo
import com.videogo.push.IPushClient
import com.videogo.push.IPushOptions
import com.videogo.util.LogUtil
import com.vivo.push.IPushActionListener
import com.vivo.push.PushClient
import com.vivo.push.util.VivoPushException

@Route(path = "/push/VPushClient", name = "VIVO推送", extras = 9)
class VivoPushClient : IPushClient {
    /**
     * Set only by initialize; turnOnPush and getToken throw UninitializedPropertyAccessException
     * if they are called before it.
     */
    private lateinit var context: Context
    private var regId: String? = null

    override fun getType(): Int {
        return 15
    }

    override fun init(context: Context?) {

    }

    override fun initialize(
        context: Context,
        iPushOption: IPushOptions,
        ezMsgReceiverListener: EzMsgReceiverListener
    ) {
        //初始化
        this.context = context
        PushClient.getInstance(context).apply {
            initialize()
        }
        turnOnPush()
    }

    @Throws(VivoPushException::class)
    override fun isSupport(context: Context): Boolean {
        //检测是否支持vpush功能
        PushClient.getInstance(context).apply {
            // checkManifest may throw VivoPushException, which the Throws annotation declares to
            // Java callers; isSupport is read only after the check passes.
            checkManifest()
            return isSupport
        }
    }

    override fun parseIntentFromClick(intent: Intent): EzPushReceiverInfo? {
        var info: EzPushReceiverInfo? = null
        val bundle = intent.extras
        val id = bundle?.getString("id")
        val userName = bundle?.getString("username")
        val ext = bundle?.getString("ext")
        val alert = bundle?.getString("alert")
        val pushTime = bundle?.getString("pushTime")
        // Returns null unless all five extras exist; a non-numeric pushTime makes toLong throw.
        if (id != null && userName != null && ext != null && alert != null && pushTime != null) {
            info = EzPushReceiverInfo()
            info.pushTime = pushTime.toLong()
            info.username = userName
            info.id = id
            info.ext = ext
            info.alert = alert
        }
        return info
    }

    override fun turnOnPush() {
        PushClient.getInstance(context).turnOnPush(object : IPushActionListener{
            override fun onStateChanged(status: Int) {
                LogUtil.i(TAG, "turnOnPush status : $status")
            }
        })
    }

    override fun turnOffPush() {

    }

    override fun getToken(): String? {
        //读取regId
        LogUtil.i(TAG, "vivo getToken regId = " + PushClient.getInstance(context).regId)
        // Keeps the previous non-null regId when the client now reports null. For example, if an
        // earlier call saw "r1" and the client now returns null, "r1" is returned.
        if (PushClient.getInstance(context).regId != null) {
            regId = PushClient.getInstance(context).regId
        }
        return regId
    }

    companion object {
        const val TAG: String = "EzPushUtils"
    }
}
