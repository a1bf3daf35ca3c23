/*
 * Lays out adapter-supplied operation items in one horizontal row, with one slot per screen width
 * divided by 5.5. setAdapter and Adapter.notifyDataSetChanged reach populateViews through
 * OperationObserver, which creates holders lazily, rebinds every position and hides holders beyond
 * the count with GONE so they can be reused. notifyDataItemUpdate goes through notifyInvalidated
 * to bindItem and rebinds one existing holder. onMeasure sizes each visible child within itemWidth
 * and widens the row past the screen when more than five items are visible. onLayout centres each
 * child in its slot and centres the whole row when it is narrower than 5.5 slots.
 */
package com.videogo.liveplay.widget

import android.content.Context
import android.database.DataSetObserver
import android.database.Observable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo

/**
 * 播放操作菜单布局
 */
class PlayOperationLayout(context: Context, attrs: AttributeSet) : ViewGroup(context, attrs) {
    /**
     * Only one adapter is observed at a time; setAdapter unregisters the old one first.
     */
    private var adapter: Adapter<in ViewHolder>? = null
    private val observer = OperationObserver()
    /**
     * Holders kept by position; they are added as children in the same order, so child index
     * matches position.
     */
    private val contentViews = ArrayList<ViewHolder>()
    private val screenWidth = LocalInfo.getInstance().screenWidth
    private var itemWidth : Int
    init {
        // Slot width capped at dip2px of 30; for example a 1080 screen gives 196, and at a density
        // where 30 maps to 90 the item width becomes 90.
        itemWidth = (screenWidth / 5.5f).toInt()
        if (CommonUtils.dip2px(context, 30f) < itemWidth) {
            itemWidth = CommonUtils.dip2px(context, 30f)
        }
    }
    private fun populateViews() {
        val count = adapter?.count ?: 0
        // Empty range when count is 0, so every existing holder falls to the GONE pass below.
        for (i in 0..count - 1) {
            // 添加view
            var view: ViewHolder? = if (i < contentViews.size) contentViews.get(i) else null
            if (view == null) {
                view = adapter?.onCreateViewHolder(i)
                if (view != null) {
                    addView(view.rootView)
                    // Positions fill in order, so i equals the list size here and this appends.
                    contentViews.add(i, view)
                }
            }
            if (view != null) {
                view.rootView.visibility = View.VISIBLE
                adapter?.onBindViewHolder(i, view)
            }
        }
        // Extra holders are hidden, not removed, so a later larger count reuses them without
        // inflating again.
        if (contentViews.size > count) {
            for (i in count..contentViews.size - 1) {
                contentViews.get(i).rootView.visibility = View.GONE
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var count = 0
        for (i in 0..childCount - 1) {
            if (getChildAt(i).visibility == View.VISIBLE) {
                ++count
            }
        }
        // Slot width is not capped like itemWidth, so slots are wider than the items placed in
        // them.
        val width = (screenWidth / 5.5f).toInt()
        if (count == 0) {
            return
        }
        var startPadding = 0
        if (count < 5.5f) {
            // With a 1100 screen (slot 200) and 3 visible items the padding is 200 × 2.5 / 2 =
            // 250, so the row spans 250 to 850.
            startPadding = (width * (5.5f - count) / 2).toInt()
        }
        var offset = startPadding
        for (i in 0..childCount - 1) {
            val view = getChildAt(i)
            if (view.getVisibility() == View.VISIBLE) {
                // Centres the child in its slot horizontally and in this layout's height
                // vertically.
                val l = (width - view.measuredWidth) / 2 + offset
                val t = (measuredHeight - view.measuredHeight) / 2
                view.layout(l, t, l + view.measuredWidth,
                        t + view.measuredHeight)
                offset += width
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var count = 0
        for (i in 0..childCount - 1) {
            if (getChildAt(i).visibility == View.VISIBLE) {
                // The same spec bounds width and height, so each item fits an itemWidth square.
                val widthMeasure = View.MeasureSpec.makeMeasureSpec(itemWidth,
                        View.MeasureSpec.AT_MOST)
                measureChild(getChildAt(i), widthMeasure, widthMeasure)
                ++count
            }
        }

        setMeasuredDimension(
                if (count > 5.5f) (count * screenWidth / 5.5f).toInt() else screenWidth,
                heightMeasureSpec)
    }

    fun setAdapter(adapter: Adapter<in ViewHolder>?) {
        this.adapter?.unregisterDataSetObserver(observer)
        this.adapter = adapter

        adapter?.registerDataSetObserver(observer)
        populateViews()
    }

    fun bindItem(position: Int) {
        if (position < contentViews.size) {
            // Out-of-range positions are ignored because there is no holder for them to rebind.
            adapter?.onBindViewHolder(position, contentViews.get(position))
        }
    }

    inner class OperationObserver : DataSetObserver() {
        override fun onChanged() {
            populateViews()
        }

        /**
         * This is an overload with a position, not the DataSetObserver override, and is reached
         * only through OperationDataSetObservable.
         */
        fun onInvalidated(position: Int) {
            bindItem(position)
        }
    }

    abstract class ViewHolder(val rootView: View)

    abstract class Adapter<VH : ViewHolder> {
        val dataSetObservable = OperationDataSetObservable()

        /**
         * Returns the base ViewHolder, not VH, and populateViews passes the result straight back
         * to onBindViewHolder.
         */
        abstract fun onCreateViewHolder(position: Int): ViewHolder
        abstract fun onBindViewHolder(position: Int, covertViewHolder: VH)
        abstract val count: Int

        fun notifyDataItemUpdate(position: Int) {
            dataSetObservable.notifyInvalidated(position)
        }

        fun notifyDataSetChanged() {
            dataSetObservable.notifyChanged()
        }

        fun registerDataSetObserver(dataSetObserver: OperationObserver) {
            dataSetObservable.registerObserver(dataSetObserver)
        }

        fun unregisterDataSetObserver(dataSetObserver: OperationObserver) {
            dataSetObservable.unregisterObserver(dataSetObserver)
        }
    }

    class OperationDataSetObservable : Observable<OperationObserver>() {
        fun notifyChanged() {
            synchronized (mObservers) {
                // Walks the list backwards while holding its lock, so an observer that unregisters
                // during the callback does not shift the entries still to be visited.
                for (i in mObservers.size - 1 downTo 0) {
                    mObservers.get(i).onChanged()
                }
            }
        }

        fun notifyInvalidated(position: Int) {
            synchronized (mObservers) {
                for (i in mObservers.size - 1 downTo 0) {
                    mObservers.get(i).onInvalidated(position)
                }
            }
        }
    }

}
