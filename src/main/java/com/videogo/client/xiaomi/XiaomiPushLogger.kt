/*
 * Sends Xiaomi push SDK log output to Android's Log at info level under the same tag as
 * XiaomiPushClient. setTag ignores its argument.
 */
package com.videogo.client.xiaomi

import android.util.Log

import com.xiaomi.channel.commonutils.logger.LoggerInterface

/**
 * 小米推送SDK的日志输出
 */
class XiaomiPushLogger :LoggerInterface{

    override fun log(content: String?) {
        Log.i("EzPush_XM_Client", "log : $content")
    }

    override fun log(content: String?, throwable: Throwable?) {
        Log.i("EzPush_XM_Client", "log : $content",throwable)
    }

    override fun setTag(tag: String?) {

    }
}
