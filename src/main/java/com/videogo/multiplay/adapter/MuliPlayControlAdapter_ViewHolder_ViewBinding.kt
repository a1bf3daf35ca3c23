/*
 * Binds the view holder's icon and text fields to views inside the item layout when it is
 * constructed, and drops its reference to the holder on unbind.
 */
package com.videogo.multiplay.adapter

import android.view.View
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.videogo.mutilplay.R

// ButterKnife looks this class up by the binary name of the view holder plus "_ViewBinding"
class `MuliPlayControlAdapter$ViewHolder_ViewBinding` @UiThread constructor(
    target: MuliPlayControlAdapter.ViewHolder,
    view: View
) : Unbinder {
    private var target: MuliPlayControlAdapter.ViewHolder? = null

    init {
        this.target = target

        // Both lookups throw if the id is missing from the view, and the message names the field.
        target.icon = Utils.findRequiredView(view, R.id.operation_icon, "field 'icon'")
        target.text = Utils.findRequiredViewAsType(view, R.id.operation_text, "field 'text'", TextView::class.java)
    }

    override fun unbind() {
        // A second unbind throws, because the reference is already null.
        this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null
    }
}
