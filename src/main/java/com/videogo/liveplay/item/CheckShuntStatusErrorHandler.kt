/*
 * Error handler for the shunt status check; it only prints the stack trace.
 */
package com.videogo.liveplay.item

object CheckShuntStatusErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
