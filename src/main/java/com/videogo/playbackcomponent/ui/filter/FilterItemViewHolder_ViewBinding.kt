/*
 * Binds the selector view and label of a filter list row holder by id from the row's root view.
 * ButterKnife's required lookups throw if either id is missing. unbind only drops the stored
 * holder reference.
 */
package com.videogo.playbackcomponent.ui.filter

import android.view.View
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.videogo.back.R

class FilterItemViewHolder_ViewBinding @UiThread constructor(target: FilterPopupView.FilterItemViewHolder,
                                                             source: View) : Unbinder {
  private var target: FilterPopupView.FilterItemViewHolder? = null

  init {
    this.target = target

    target.itemSelecter = Utils.findRequiredView(source, R.id.filter_main_item_selecter, "field 'itemSelecter'")
    target.itemLeft = Utils.findRequiredViewAsType(source, R.id.filter_main_item_left, "field 'itemLeft'", TextView::class.java)
  }

  override fun unbind() {
    val target = this.target
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw IllegalStateException("Bindings already cleared.")
    this.target = null
  }
}
