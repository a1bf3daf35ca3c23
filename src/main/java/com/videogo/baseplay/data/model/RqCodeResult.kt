/*
 * Payload parsed from a poll result; the activity checks its device and channel before it reads
 * the password.
 */
package com.videogo.baseplay.data.model

class RqCodeResult {
    var deviceSerial: String = ""

    var channelNo: Int = 0

    var pwd: String = ""
}
