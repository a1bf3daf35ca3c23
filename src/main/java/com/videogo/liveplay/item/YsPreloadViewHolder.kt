/*
 * Contract for a preload item view: root view, reset, cover, name and selection.
 */
package com.videogo.liveplay.item

import android.graphics.Bitmap
import android.view.View

interface YsPreloadViewHolder {

    val rootView: View

    fun init()

    fun setSelectViewStatus(show: Boolean)

    fun showCover(bitmap: Bitmap)

    fun showDeviceName(name: String)
}
