/*
 * Fields decoded from the JSON data of an authorized scan.
 */
package com.videogo.liveplay.data.model

class RqCodeResult {

    var deviceSerial = ""
    var channelNo = 0
    var pwd = ""
}
