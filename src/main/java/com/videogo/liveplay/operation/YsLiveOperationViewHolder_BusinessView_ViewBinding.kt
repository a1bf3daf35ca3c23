/*
 * Binds a BusinessView holder's detail and bus frame layouts from a root view when the binding is
 * constructed. If either id is missing, or its view is not a FrameLayout, the constructor throws.
 * No listeners are attached, so unbind only drops the holder reference.
 */
package com.videogo.liveplay.operation

import android.view.View
import android.widget.FrameLayout
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import com.videogo.liveplay.R

class `YsLiveOperationViewHolder$BusinessView_ViewBinding` @UiThread constructor(target: YsLiveOperationViewHolder.BusinessView, view: View) :
    Unbinder {
    @JvmField
    var target: YsLiveOperationViewHolder.BusinessView? = target

    init {
        target.detailFrame = Utils.findRequiredViewAsType(view, R.id.play_detail, "field 'detailFrame'", FrameLayout::class.java)
        target.busFrame = Utils.findRequiredViewAsType(view, R.id.play_bus, "field 'busFrame'", FrameLayout::class.java)
    }

    override fun unbind() {
        // The first call sets target to null, so a second call throws here.
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // The holder's views are lateinit and stay assigned; only the holder reference is dropped.
    }
}
