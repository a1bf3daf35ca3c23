/*
 * Binds an OtherView holder's drag layout and its FrameLayout container from a root view in the
 * constructor, throwing there if an id is missing or its view has the wrong class. With no
 * listeners, unbind only drops the holder.
 */
package com.videogo.liveplay.operation

import android.view.View
import android.widget.FrameLayout

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.videogo.liveplay.R
import com.videogo.liveplay.widget.PlayDragLayout

class `YsLiveOperationViewHolder$OtherView_ViewBinding` @UiThread constructor(
        target: YsLiveOperationViewHolder.OtherView, view: View) : Unbinder {
    @JvmField
    var target: YsLiveOperationViewHolder.OtherView? = target

    init {
        // This reads other_drag_layout, an id separate from the control view's drag layout,
        // although both fill a holder field named mPlayDragLayout.
        target.mPlayDragLayout = Utils.findRequiredViewAsType(view, R.id.other_drag_layout, "field 'mPlayDragLayout'", PlayDragLayout::class.java)
        target.rnContainer = Utils.findRequiredViewAsType(view, R.id.play_rn_container, "field 'rnContainer'", FrameLayout::class.java)
    }

    override fun unbind() {
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // The holder's views are lateinit and stay assigned; only the holder reference is dropped.
    }
}
