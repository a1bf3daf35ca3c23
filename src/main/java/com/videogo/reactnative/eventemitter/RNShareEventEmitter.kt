/*
 * Sends share results from native share flows on to React Native, picking the route by send type.
 * WeChat results go through a new emitter object kept in currentEmitter, while QQ results and the
 * window cancel go through static calls on RNQQShareEventEmitter.
 */
package com.videogo.reactnative.eventemitter

object RNShareEventEmitter {

    /**
     * These type strings are public var, so assigning a new value to one changes which send type
     * sendShareEvent matches.
     */
    var SEND_TYPE_WEIXIN_SHARE_CANCEL: String = "WeiXinShareCancel"

    var SEND_TYPE_WEIXIN_SHARE_SUCCESS: String = "WeiXinShareSuccess"

    var SEND_TYPE_QQ_SHARE_CANCEL: String = "QQShareCancel"

    var SEND_TYPE_QQ_SHARE_SUCCESS: String = "QQShareSuccess"

    var SEND_TYPE_WINDOW_SHARE_CANCEL: String = "windowCancel"

    private var currentEmitter: RNShareEventEmitterInterface? = null

    /**
     * A send type equal to none of the five constants is ignored and no event is sent.
     */
    fun sendShareEvent(sendType: String, shareJson: String?) {
        if (sendType == SEND_TYPE_WEIXIN_SHARE_CANCEL) {
            currentEmitter = RNWXShareCancelEventEmitter()
            currentEmitter?.sendShareEvent(shareJson)
        } else if (sendType == SEND_TYPE_WEIXIN_SHARE_SUCCESS) {
            currentEmitter = RNWXShareSuccessEventEmitter()
            currentEmitter?.sendShareEvent(shareJson)
        } else if (sendType == SEND_TYPE_QQ_SHARE_CANCEL) {
            RNQQShareEventEmitter.sendRNQQShareCancelEvent(shareJson)
        } else if (sendType == SEND_TYPE_QQ_SHARE_SUCCESS) {
            RNQQShareEventEmitter.sendRNQQShareSuccessEvent(shareJson)
        } else if (sendType == SEND_TYPE_WINDOW_SHARE_CANCEL) {
            RNQQShareEventEmitter.sendRNWindowShareCancelEvent(shareJson)
        }
    }
}
