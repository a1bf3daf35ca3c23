/*
 * Declares a callback fired with a device serial and channel number when recording is ready.
 */
package com.videogo.liveplay.listener

interface OnRecordReadyListener {
    fun onRecordReady(deviceSerial: String, channelNo: Int)
}
