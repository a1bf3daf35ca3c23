/*
 * Passes a captured bitmap to the operation view as a successful microscope capture, even when the
 * bitmap is null.
 */
package com.videogo.liveplay.operation

import android.graphics.Bitmap

class YsLiveOperationPresenterCaptureForMicroscope1 constructor(private val presenter: YsLiveOperationPresenter) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        presenter.operationView.captureMicroscopeFinish(true, bitmap)
    }
}
