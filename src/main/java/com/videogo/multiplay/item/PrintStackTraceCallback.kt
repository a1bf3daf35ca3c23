/*
 * Error handler kept as a single shared instance that only prints the throwable's stack trace.
 */
package com.videogo.multiplay.item

object PrintStackTraceCallback : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
