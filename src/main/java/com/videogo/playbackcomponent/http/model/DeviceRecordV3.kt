/*
 * One recording segment with Long start and stop times and a record type defaulting to -1.
 */
package com.videogo.playbackcomponent.http.model

class DeviceRecordV3 {
    var startTime: Long = 0
    var stopTime: Long = 0
    var recordType = -1
    var resv = ""
}
