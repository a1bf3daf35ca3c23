/*
 * Callbacks for an integer event status and parsed push messages.
 */
package com.videogo.push

interface EzMsgReceiverListener {
    fun onEventReceiver(status: Int)
    fun onEzPushReceiver(ezPushReceiverInfo: EzPushReceiverInfo)
}
