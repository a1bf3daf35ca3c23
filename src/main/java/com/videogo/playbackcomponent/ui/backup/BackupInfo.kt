/*
 * Mutable holder for one device channel's backup time range and checksum.
 */
package com.videogo.playbackcomponent.ui.backup

class BackupInfo {
    var channelNo: Int = 0
    var deviceSerial = ""
    var beginTime = ""
    var endTime = ""
    var checksum = ""
}
