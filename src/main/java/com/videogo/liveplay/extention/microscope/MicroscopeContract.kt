/*
 * Lets the microscope view report capture and set results and receive the listener for its
 * operations.
 */
package com.videogo.liveplay.extention.microscope

import android.graphics.Bitmap

interface MicroscopeContract {
    interface View {
        fun captureComplete(success: Boolean, bitmap: Bitmap?)

        fun setMicroscopeComplete(success: Boolean)

        fun setMicroscopeOperationListener(microscopeOperationListener: MicroscopeOperationListener)
    }
}
