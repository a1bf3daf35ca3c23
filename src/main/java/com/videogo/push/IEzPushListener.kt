/*
 * Callback for one arrived push message, delivered as EzPushReceiverInfo.
 */
package com.videogo.push

interface IEzPushListener {

    fun onEzPushMsgArrived(ezPushReceiverInfo: EzPushReceiverInfo)
}
