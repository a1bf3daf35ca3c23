/*
 * Sends the given event type to React Native with the payload string, passed on as given even when
 * null, under the data key.
 */
package com.videogo.reactnative.eventemitter

import com.facebook.react.bridge.Arguments
import com.videogo.ezhybridnativesdk.EZReactContextManager

class UpdateMallMessageCountRnEvent : RNEventEmitterInterface{

    override fun sendEvent(type: String,event: String?) {
        val map = Arguments.createMap()
        map.putString("data", event)

        EZReactContextManager.sendEvent(type,map)
    }
}
