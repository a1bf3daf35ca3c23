/*
 * Adapts the Xiaomi push SDK to the IPushClient contract. initialize must run first: it stores the
 * context that getToken, turnOnPush and turnOffPush later read from the lateinit field, and
 * calling those earlier throws UninitializedPropertyAccessException. Registration uses the app id
 * and key returned by getMateDataString and happens only when both are present. A clicked
 * notification becomes an EzPushReceiverInfo only when its extras hold all five expected strings.
 */
package com.videogo.client.xiaomi

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.alibaba.android.arouter.facade.annotation.Route
import com.videogo.push.EzMsgReceiverListener
import com.videogo.push.EzPushReceiverInfo
import com.videogo.push.IPushClient
import com.videogo.push.IPushOptions
import com.xiaomi.mipush.sdk.MiPushClient

/**
 * 描述： 功能：小米推送实现类
 */
@Route(path = "/push/XiaomiPushClient", name = "小米推送",extras = 9)
class XiaomiPushClient :IPushClient {
    /**
     * Assigned only in initialize.
     */
    lateinit var context: Context;
    companion object {
        const val TAG = "EzPush_XM_Client"
    }

    override fun getMateDataInt(context: Context, key: String): Int? {
        return super.getMateDataInt(context, key)
    }

    override fun getMateDataString(context: Context, key: String): String? {
        return super.getMateDataString(context, key)
    }

    override fun getToken(): String? {
        return MiPushClient.getRegId(context)
    }

    /**
     * Left empty, so it does not set context; only initialize prepares this client.
     */
    override fun init(context: Context?) {
    }

    override fun initialize(
        context: Context,
        iPushOption: IPushOptions,
        ezMsgReceiverListener: EzMsgReceiverListener
    ) {
        this.context = context
        // If either value is null, initialize keeps the context but never registers.
        val appId = getMateDataString(context, "MIPUSH_APPID")
        val appKey = getMateDataString(context, "MIPUSH_APPKEY")
        // 只有在配置了小米推送的appId和appKey时才注册
        if (appId != null && appKey != null) {
            // replace removes every "XM_", not only a leading one: "XM_abc" becomes "abc".
            MiPushClient.registerPush(
                context,
                appId.replace("XM_", ""),
                appKey.replace("XM_", "")
            )
        }
    }

    override fun isSupport(context: Context): Boolean {
        return MiPushClient.shouldUseMIUIPush(context)
    }

    override fun parseIntentFromClick(intent: Intent): EzPushReceiverInfo? {
        var ezPushMsg: EzPushReceiverInfo? = null
        val extras: Bundle? = intent.extras
        val id = extras?.getString("id")
        val username = extras?.getString("username")
        val ext = extras?.getString("ext")
        val alert = extras?.getString("alert")
        val pushTime = extras?.getString("pushTime")
        // A null bundle makes every value null, so this and any single missing extra return null.
        if (id != null && username != null && ext != null && alert != null && pushTime != null) {
            ezPushMsg = EzPushReceiverInfo()
            // toLong throws NumberFormatException if pushTime is not a plain decimal number.
            ezPushMsg.pushTime = pushTime.toLong()
            ezPushMsg.username = username
            ezPushMsg.id = id
            ezPushMsg.ext = ext
            ezPushMsg.alert = alert
        }
        return ezPushMsg
    }


    override fun turnOffPush() {
        // The result code is only logged, so callers never learn whether the switch succeeded.
        MiPushClient.turnOffPush(context, object : MiPushClient.UPSTurnCallBack {
            override fun onResult(result: MiPushClient.CodeResult?) {
                Log.i(TAG, "turnOffPush Result : ${result?.resultCode}")
            }
        })
    }

    override fun turnOnPush() {
        MiPushClient.turnOnPush(context, object : MiPushClient.UPSTurnCallBack {
            override fun onResult(result: MiPushClient.CodeResult?) {
                Log.i(TAG, "turnOnPush Result : ${result?.resultCode}")
            }
        })
    }

    override fun getType(): Int {
        return 11
    }

}
