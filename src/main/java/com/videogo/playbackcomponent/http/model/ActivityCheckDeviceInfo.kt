/*
 * Mutable holder for one device channel's serial, category, model and version, defaulting to empty
 * or zero.
 */
package com.videogo.playbackcomponent.http.model

class ActivityCheckDeviceInfo {
    var deviceSerial = ""
    var channelNo: Int = 0
    var category = ""
    var subCategory = ""
    var supportChannelCount: Int = 0
    var model = ""
    var customType = ""
    var deviceVersion = ""
}
