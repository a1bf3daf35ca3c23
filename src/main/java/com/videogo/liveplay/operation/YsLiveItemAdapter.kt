/*
 * Supplies a PlayViewLayout with live-play item views and preload cover views for a single-window
 * page. MAX_SCREEN is 1, so every position maps to index 0 and shares one lazily inflated content
 * holder. The left and right cover holders are inflated up front, one per side. allViews and
 * getView share contentViewHolderArray, so whichever runs first creates the holder the other then
 * reuses. The page selection callbacks do nothing.
 */
package com.videogo.liveplay.operation

import android.app.Activity
import android.util.SparseArray
import android.view.LayoutInflater

import com.videogo.liveplay.R
import com.videogo.liveplay.item.YsItemViewHolder
import com.videogo.liveplay.item.YsLiveItemViewHolder
import com.videogo.liveplay.item.YsLivePreloadViewHolder
import com.videogo.liveplay.item.YsPreloadViewHolder
import com.videogo.liveplay.widget.PlayViewLayout

class YsLiveItemAdapter(private val activity: Activity): PlayViewLayout.PlayItemAdapter<YsItemViewHolder, YsPreloadViewHolder>() {
    /**
     * Kept as a plain settable count; nothing in this adapter reads it.
     */
    override var totalCount: Int = 0
    private val contentViewHolderArray: SparseArray<YsItemViewHolder> = SparseArray()
    private val leftViewHolderArray: SparseArray<YsPreloadViewHolder> = SparseArray()
    private val rightViewHolderArray: SparseArray<YsPreloadViewHolder> = SparseArray()

    /**
     * Inflates MAX_SCREEN cover layouts per side at construction, so getPreloadView has a holder
     * for each index from 0 up to MAX_SCREEN minus 1.
     */
    init {
        for (index in 0..<MAX_SCREEN) {
            val leftRootView =
                LayoutInflater.from(activity).inflate(R.layout.ys_liveplay_cover_layout, null)
            leftViewHolderArray.put(index, YsLivePreloadViewHolder(activity, leftRootView))

            val rightRootView =
                LayoutInflater.from(activity).inflate(R.layout.ys_liveplay_cover_layout, null)
            rightViewHolderArray.put(index, YsLivePreloadViewHolder(activity, rightRootView))
        }
    }

    override val maxScreen: Int
        get() = 1

    /**
     * Maps a position to its slot within a page. With MAX_SCREEN at 1, position 7 gives 7 % 1 = 0,
     * so every position returns the same holder. That holder is created on first request.
     */
    override fun getView(position: Int): YsItemViewHolder {
        val indexInPage = position % MAX_SCREEN
        var viewHolder: YsItemViewHolder? =
            contentViewHolderArray[indexInPage]
        if (null == viewHolder) {
            val rootView = LayoutInflater.from(activity).inflate(R.layout.ys_liveplay_item_layout, null)
            viewHolder = YsLiveItemViewHolder(activity, rootView)
            contentViewHolderArray.put(indexInPage, viewHolder)
        }
        return viewHolder
    }

    /**
     * If no content holder exists yet, it inflates MAX_SCREEN of them and stores them, so a later
     * getView reuses them. Otherwise it returns the stored holders in key order.
     */
    override val allViews: MutableList<YsItemViewHolder>
        get() {
        val viewList: MutableList<YsItemViewHolder> = ArrayList()
        if (contentViewHolderArray.size() == 0) {
            for (index in 0..<MAX_SCREEN) {
                val rootView =
                    LayoutInflater.from(activity).inflate(R.layout.ys_liveplay_item_layout, null)
                val viewHolder = YsLiveItemViewHolder(activity, rootView)
                contentViewHolderArray.put(index, viewHolder)
                viewList.add(viewHolder)
            }
        } else {
            for (index in 0..<contentViewHolderArray.size()) {
                viewList.add(contentViewHolderArray.valueAt(index))
            }
        }
        return viewList
        }

    /**
     * Returns the same slot index that getView uses; with MAX_SCREEN at 1 this is always 0.
     */
    override fun getViewIndex(position: Int): Int {
        val indexInPage = position % MAX_SCREEN
        return indexInPage
    }

    /**
     * The index must be a key filled in init (only 0 here). A missing key yields null from
     * SparseArray, and that null fails at the non-null return type.
     */
    override fun getPreloadView(left: Boolean, index: Int): YsPreloadViewHolder {
        return if (left) {
            leftViewHolderArray[index]
        } else {
            rightViewHolderArray[index]
        }
    }

    override fun getAllPreloadView(left: Boolean): MutableList<YsPreloadViewHolder> {
        val viewList: MutableList<YsPreloadViewHolder> = ArrayList()
        if (left) {
            for (index in 0..<leftViewHolderArray.size()) {
                viewList.add(leftViewHolderArray.valueAt(index))
            }
        } else {
            for (index in 0..<rightViewHolderArray.size()) {
                viewList.add(rightViewHolderArray.valueAt(index))
            }
        }
        return viewList
    }

    override fun pageItemSelect(currentPage: Int, pageSize: Int, indexInPage: Int) {
    }

    override fun pageItemConfirm(currentPage: Int, pageSize: Int, indexInPage: Int) {
    }

    /**
     * Sets the number of windows per page; maxScreen above separately returns 1.
     */
    companion object {
        private const val MAX_SCREEN = 1
    }
}
