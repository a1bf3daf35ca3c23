/*
 * Preload view holder that shows only an offline cover image: ButterKnife binds the cover view at
 * construction, init() clears it and showCover sets a bitmap.
 */
package com.videogo.liveplay.item

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife

import com.videogo.liveplay.R2

class YsLivePreloadViewHolder(val activity: Activity, override val rootView: View) :
    YsPreloadViewHolder {

    @BindView(R2.id.iv_offline_cover)
    lateinit var cover: ImageView

    /**
     * Binding has to happen at construction, because every other method touches the lateinit
     * cover.
     */
    init {
        ButterKnife.bind(this, rootView)
    }

    override fun init() {
        cover.setImageDrawable(null)
    }

    /**
     * This holder has no selection or name views, so these two methods do nothing.
     */
    override fun setSelectViewStatus(show: Boolean) {}

    override fun showCover(bitmap: Bitmap) {
        cover.setImageBitmap(bitmap)
    }

    override fun showDeviceName(name: String) {}
}
