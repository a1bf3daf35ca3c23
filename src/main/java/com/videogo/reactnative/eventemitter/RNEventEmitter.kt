/*
 * Routes a named event to a handler picked by its type; an unknown type reuses whatever handler
 * the field already holds, and nothing is sent while it is null.
 */
package com.videogo.reactnative.eventemitter

object RNEventEmitter {

    val kYSUpdateMallMessageCount = "kYSUpdateMallMessageCount"

    var rnEventEmitterInterface: RNEventEmitterInterface? = null

    fun sendEvent(type: String, rnEvent: String?) {
        when (type) {
            "kYSUpdateMallMessageCount" -> rnEventEmitterInterface = UpdateMallMessageCountRnEvent()
            else -> {
            }
        }

        rnEventEmitterInterface?.sendEvent(type, rnEvent)
    }
}
