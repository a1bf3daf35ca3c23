/*
 * Plain mutable holder for nullable type strings and two long bounds defaulting to zero.
 */
package com.videogo.model.ai

class DeviceAIInfo {
    var type: Array<String>? = null
    var startTime: Long = 0
    var stopTime: Long = 0
}
