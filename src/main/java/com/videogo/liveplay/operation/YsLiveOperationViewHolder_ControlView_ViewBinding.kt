/*
 * Binds a ControlView holder's drag layout and operation layout from a root view in the
 * constructor. It requires a PlayDragLayout and a PlayOperationLayout under their ids and throws
 * otherwise. Nothing here is made clickable, so unbind has no listeners to remove and only forgets
 * the holder.
 */
package com.videogo.liveplay.operation

import android.view.View

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.videogo.liveplay.R
import com.videogo.liveplay.widget.PlayDragLayout
import com.videogo.liveplay.widget.PlayOperationLayout

class `YsLiveOperationViewHolder$ControlView_ViewBinding` @UiThread constructor(target: YsLiveOperationViewHolder.ControlView, view: View) :
    Unbinder {
    @JvmField
    var target: YsLiveOperationViewHolder.ControlView? = target

    init {
        target.mPlayDragLayout = Utils.findRequiredViewAsType(view, R.id.control_drag_layout, "field 'mPlayDragLayout'",
                PlayDragLayout::class.java)
        target.operationLayout = Utils.findRequiredViewAsType(view, R.id.play_control,
                "field 'operationLayout'", PlayOperationLayout::class.java)
    }

    override fun unbind() {
        // A null target means unbind already ran, so calling it again throws
        // IllegalStateException.
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // The holder's views are lateinit and stay assigned; only the holder reference is dropped.
    }
}
