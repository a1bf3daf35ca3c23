/*
 * Error handler for the battery check that only prints the stack trace.
 */
package com.videogo.liveplay.item

object CheckDeviceBatteryInfoErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
