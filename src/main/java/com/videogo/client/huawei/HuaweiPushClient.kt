/*
 * Wires the device's HMS push SDK into the app's IPushClient contract, and is registered under an
 * ARouter path so it can be looked up by route. initialize must run first, because it stores the
 * Context that the push switches and token lookup all read. getToken asks HMS for a token and
 * falls back to a value held by HuaWeiPushService when HMS returns nothing. parseIntentFromClick
 * turns the extras of a clicked notification into an EzPushReceiverInfo.
 */
package com.videogo.client.huawei

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.huawei.hms.push.HmsMessaging
import com.videogo.push.EzMsgReceiverListener
import com.videogo.push.EzPushReceiverInfo
import com.videogo.push.IPushClient
import com.videogo.push.IPushOptions
import com.videogo.util.LogUtil
import com.videogo.util.RomUtils

/**
 * app内注解配置，实现client用到
 * name 用来描述
 * path 为路由地址 /推送模块名字/对应类名
 * extras 为自定义参数
 *
 */
@Route(path = "/push/HMSPushClient", name = "华为推送", extras = 9)
class HuaweiPushClient : IPushClient {

    /**
     * Set only in initialize, so calling turnOnPush, turnOffPush or getToken before initialize
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var context : Context

    override fun initialize(
        context: Context,
        iPushOption: IPushOptions,
        ezMsgReceiverListener: EzMsgReceiverListener
    ) {
        this.context = context
        // The options and listener arguments are not used here; the only setup is enabling the
        // SDK's automatic initialization.
        HmsMessaging.getInstance(context).apply {
            isAutoInitEnabled = true
        }
    }

    override fun turnOnPush() {
        HmsMessaging.getInstance(context).turnOnPush()
    }

    override fun turnOffPush() {
        HmsMessaging.getInstance(context).turnOffPush()
    }

    override fun init(context: Context?) {

    }

    /**
     * Reads the app id from the AGConnect config under the key "client/app_id" and passes it with
     * the scope "HCM"; an ApiException from HMS propagates to the caller.
     */
    @Throws(ApiException::class)
    override fun getToken(): String? {

        //参数中的appId值为AppGallery Connect网站的项目里的App ID的值。
        val appId =
            AGConnectServicesConfig.fromContext(context).getString("client/app_id")
        //引号内的参数固定为”HCM”。
        var token: String? = HmsInstanceId.getInstance(context).getToken(appId, "HCM")
        // A null or empty HMS token is replaced by HuaWeiPushService.huaweiToken, which may itself
        // be null, so callers must still handle a null result.
        if (TextUtils.isEmpty(token)){
            LogUtil.i("EzPushUtils", "huawei token = " + HuaWeiPushService.huaweiToken)
            token = HuaWeiPushService.huaweiToken
        }
        return token
    }

    override fun getMateDataString(context: Context, key: String): String? {
        return super.getMateDataString(context, key)
    }

    override fun getMateDataInt(context: Context, key: String): Int? {
        return super.getMateDataInt(context, key)
    }

    /**
     * 区分设备属性
     */
    override fun getType(): Int {
        return 10
    }

    override fun isSupport(context: Context): Boolean {
        return RomUtils.checkHWDevice(context)
    }

    /**
     * 从通知点击的Intent中解析推送信息，字段不全时返回null
     */
    override fun parseIntentFromClick(intent: Intent): EzPushReceiverInfo? {
        val extras: Bundle? = intent.extras
        val id = extras?.getString("id")
        val name = extras?.getString("username")
        val ext = extras?.getString("ext")
        val alert = extras?.getString("alert")
        val time = extras?.getString("pushTime")
        // Every one of the five keys must be present as a String; null extras make all five null,
        // so a bare Intent also gives null.
        if(id == null || name == null || ext == null || alert == null || time == null){
            return null
        }
        val infoTemp = EzPushReceiverInfo()
        // pushTime arrives as a string such as "1700000000000" and becomes that Long; non-numeric
        // text makes toLong throw NumberFormatException.
        infoTemp.pushTime = time.toLong()
        infoTemp.username = name
        infoTemp.id = id
        infoTemp.ext = ext
        infoTemp.alert = alert
        return infoTemp
    }

}
