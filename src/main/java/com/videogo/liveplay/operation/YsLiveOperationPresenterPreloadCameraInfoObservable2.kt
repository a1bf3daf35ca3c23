/*
 * For each emitted integer, puts the camera cover of the captured position into the shared
 * SparseArray under that integer.
 */
package com.videogo.liveplay.operation

import android.graphics.Bitmap
import android.util.SparseArray
import io.reactivex.functions.Consumer

class YsLiveOperationPresenterPreloadCameraInfoObservable2 constructor(private val presenter: YsLiveOperationPresenter, private val position: Int, private val array: SparseArray<Bitmap>) : Consumer<Int> {
    override fun accept(integer: Int) {
        // The lookup uses the position given at construction, so every emission stores the same
        // position's cover under a new key.
        val cover = presenter.operationDataHolder.getCameraCover(position)
        array.put(integer, cover)
    }
}
