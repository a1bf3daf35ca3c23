/*
 * Groups DeviceRecordV3 segments under a key and base day, with isFinished defaulting to 1.
 */
package com.videogo.playbackcomponent.http.model

class DeviceRecordsV3Info {
    var key: Long = 0
    var isFinished = 1
    var baseDay = ""
    var records = arrayListOf<DeviceRecordV3>()
}
