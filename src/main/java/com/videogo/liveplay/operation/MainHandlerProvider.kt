/*
 * Creates a new Handler bound to the calling thread's Looper each time it is invoked.
 */
package com.videogo.liveplay.operation

import android.os.Handler

internal object MainHandlerProvider : Function0<Handler> {
    override fun invoke(): Handler = Handler()
}
