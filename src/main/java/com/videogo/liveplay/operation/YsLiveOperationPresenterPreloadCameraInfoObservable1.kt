/*
 * For each emitted integer, stores the camera cover for a fixed position into the shared
 * SparseArray, keyed by that integer.
 */
package com.videogo.liveplay.operation

import android.graphics.Bitmap
import android.util.SparseArray
import io.reactivex.functions.Consumer

class YsLiveOperationPresenterPreloadCameraInfoObservable1 constructor(private val presenter: YsLiveOperationPresenter, private val position: Int, private val array: SparseArray<Bitmap>) : Consumer<Int> {
    override fun accept(integer: Int) {
        // The cover is looked up by the captured position; only the storage key comes from the
        // emitted value.
        val cover = presenter.operationDataHolder.getCameraCover(position)
        array.put(integer, cover)
    }
}
