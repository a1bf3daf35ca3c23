/*
 * Base for the filter views: it holds the filter item, the view to return to on back, the root
 * view and the listener. checkSelected only ever sets the item's readySelected flag, never clears
 * it.
 */
package com.videogo.playbackcomponent.ui.filter

import android.view.ViewGroup
import com.videogo.playbackcomponent.data.filter.CommonFilterItem

abstract class FilterBaseView(item: CommonFilterItem?, lastView: FilterBaseView?) {
    var mItem: CommonFilterItem? = null
    var mLastView: FilterBaseView? = null
    /**
     * Subclasses must assign this in their own init before anything reads it.
     */
    lateinit var mRootView: ViewGroup
    var mListener: FilterViewInterface? = null

    init {
        mItem = item
        mLastView = lastView
    }

    fun setListener(listener: FilterViewInterface?) {
        mListener = listener
    }

    /**
     * Sets readySelected when any sub-item reports subReadySelect() or any face is readySelected;
     * a null item or one already marked returns at once.
     */
    fun checkSelected() {
        if (null == mItem) return
        if (mItem!!.readySelected) return

        if (mItem!!.item != null) {
            for (attrItem in mItem!!.item!!) {
                if (attrItem.subReadySelect()) {
                    mItem!!.readySelected = true
                    return
                }
            }
        }

        if (mItem!!.faces != null) {
            for (face in mItem!!.faces!!) {
                if (face.readySelected) {
                    mItem!!.readySelected = true
                    return
                }
            }
        }
    }

    abstract fun resume()
}
