/*
 * Shows the cover bitmap stored for a position in the shared SparseArray; positions with no stored
 * bitmap show nothing.
 */
package com.videogo.liveplay.operation

import android.graphics.Bitmap
import android.util.SparseArray

class YsLiveOperationPresenterPreloadCameraInfo1 constructor(private val presenter: YsLiveOperationPresenter, private val array: SparseArray<Bitmap>, private val playingCount: Int, private val mLoadingSnapshot: Int) : (Int) -> Unit {
    override fun invoke(position: Int) {
        array.get(position)?.let {
            // Example: with playingCount 2 and mLoadingSnapshot 4, position 9 passes false (9 is
            // not below 8) and index 1 (9 % 4).
            presenter.operationView.showPreloadCover(position < playingCount * mLoadingSnapshot, position % mLoadingSnapshot, it)
        }
    }
}
