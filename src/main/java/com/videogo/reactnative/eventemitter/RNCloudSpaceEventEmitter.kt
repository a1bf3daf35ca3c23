/*
 * Tells the React Native side that a cloud-space file was deleted by posting a netdiskFileDelete
 * event whose map holds the file id under deleteFileId.
 */
package com.videogo.reactnative.eventemitter

import com.facebook.react.bridge.Arguments
import com.videogo.ezhybridnativesdk.EZReactContextManager
import com.videogo.util.LogUtil

object RNCloudSpaceEventEmitter {
    private val logTag: String = RNCloudSpaceEventEmitter.javaClass.name

    fun cloudDeletedEvent(fileId: String) {
        LogUtil.debugLog(logTag, "cloudDeletedEvent")
        val map = Arguments.createMap()
        map.putString("deleteFileId", fileId)
        EZReactContextManager.sendEvent("netdiskFileDelete", map)
    }

}
