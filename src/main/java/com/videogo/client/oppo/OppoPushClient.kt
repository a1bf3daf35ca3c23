/*
 * Connects the app to the Heytap push SDK and passes its registration id on to EzPushUtils.
 * initialize reads the app key and secret from manifest metadata, strips "OP_" from both,
 * initializes the SDK and calls turnOnPush. The register callback in turnOnPush forwards an id
 * only when it differs from the one last seen. Because context is lateinit, turnOnPush needs
 * initialize to have run first. parseIntentFromClick turns the extras of a clicked notification
 * into an EzPushReceiverInfo.
 */
package com.videogo.client.oppo

import android.content.Context
import android.content.Intent
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.videogo.push.EzMsgReceiverListener
import com.videogo.push.EzPushReceiverInfo
import com.videogo.push.EzPushUtils
import com.videogo.push.IPushClient
import com.videogo.push.IPushOptions

@Route(path = "/push/OPushClient", name = "OPPO推送", extras = 9)
class OppoPushClient : IPushClient {
    private lateinit var context: Context
    private var appKey: String? = null
    private var appSecret: String? = null
    /**
     * Holds the last id passed to EzPushUtils.refreshToken. It starts empty, so the first non-null
     * id the SDK reports differs from it and is forwarded.
     */
    private var registerId = ""

    override fun getType(): Int {
        return 14
    }

    override fun init(context: Context?) {

    }

    override fun initialize(
        context: Context,
        iPushOption: IPushOptions,
        ezMsgReceiverListener: EzMsgReceiverListener
    ) {
        this.context = context
        //获取APPKey
        appKey = getMateDataString(context, "OPPOPUSH_APPKEY")
        //获取APPSecret
        appSecret = getMateDataString(context, "OPPOPUSH_APPSECRET")
        // If either metadata value is missing, the SDK is neither initialized nor registered here,
        // and no error is raised.
        if (appKey != null && appSecret != null) {
            // replace drops every "OP_" occurrence, so a stored value of "OP_abc" becomes "abc".
            appKey = appKey!!.replace("OP_", "")
            appSecret = appSecret!!.replace("OP_", "")
            HeytapPushManager.init(context, true)
            turnOnPush()
        }
    }

    override fun isSupport(context: Context): Boolean {
        // Initializes the SDK itself before asking, so this works even when initialize has not
        // run.
        HeytapPushManager.init(context, true)
        return HeytapPushManager.isSupportPush()
    }

    override fun parseIntentFromClick(intent: Intent): EzPushReceiverInfo? {
        var info: EzPushReceiverInfo? = null
        val bundle = intent.extras
        val id = bundle?.getString("id")
        val userName = bundle?.getString("username")
        val ext = bundle?.getString("ext")
        val alert = bundle?.getString("alert")
        val pushTime = bundle?.getString("pushTime")
        // All five extras must be present, otherwise null is returned; toLong throws
        // NumberFormatException when pushTime is not a whole number.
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
        HeytapPushManager.register(context, appKey, appSecret, object : ICallBackResultService {
            override fun onRegister(responseCode: Int, registerId: String?) {
                Log.i(TAG, "onRegister responseCode : $responseCode  state : $registerId")
                // Skips a null id and a repeat of the cached one, so refreshToken runs only when
                // the id changes.
                if (registerId != null && this@OppoPushClient.registerId != registerId) {
                    this@OppoPushClient.registerId = registerId
                    EzPushUtils.refreshToken(registerId)
                }
            }

            override fun onUnRegister(responseCode: Int) {
                Log.i(TAG, "onUnRegister responseCode : $responseCode")
            }

            override fun onGetPushStatus(responseCode: Int, status: Int) {
                Log.i(TAG, "onGetPushStatus responseCode : $responseCode state : $status")
            }

            override fun onGetNotificationStatus(responseCode: Int, status: Int) {
                Log.i(
                    TAG,
                    "onGetNotificationStatus responseCode : $responseCode state : $status"
                )
            }

            override fun onSetPushTime(responseCode: Int, pushTime: String?) {
                Log.i(TAG, "onSetPushTime responseCode : $responseCode pushTime : $pushTime")
            }

        })
    }

    override fun turnOffPush() {

    }

    /**
     * Reads the id from the SDK on each call rather than from the cached registerId field.
     */
    override fun getToken(): String? {
        //读取registerId
        return HeytapPushManager.getRegisterID()
    }

    companion object {
        const val TAG: String = "EzPush_Oppo_Client"
    }

}
