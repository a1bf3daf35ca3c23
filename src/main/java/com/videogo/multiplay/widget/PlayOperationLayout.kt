/*
 * A horizontal row of operation views supplied by an adapter, sized so that maxCount items span
 * the screen width and extra items widen the layout past it. updateContentViews reuses holders by
 * index, creates only the missing ones and hides surplus ones with GONE rather than removing them.
 * Adapter notifications reach the layout through an Observable of OperationObserver:
 * notifyDataSetChanged rebuilds all holders, while notifyDataItemUpdate rebinds one index.
 * onMeasure caps each visible child's size, and onLayout puts the visible children in equal slots,
 * centring the group when fewer than maxCount are visible.
 */
package com.videogo.multiplay.widget

import android.content.Context
import android.database.DataSetObserver
import android.database.Observable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo

class PlayOperationLayout : ViewGroup {
    private var adapter: Adapter<in ViewHolder>? = null

    /**
     * 操作菜单数最多为5.5个,超过菜单一半显示
     */
    private var maxCount = 5.5f
    private var screenWidth = 0
    /**
     * Upper bound on each child's width and height when measuring: the smaller of one slot
     * (screenWidth / maxCount) and 30 dp.
     */
    private var maxItemWidth = 0

    private val dataSetObserver = OperationObserver()

    private val contentViews: MutableList<ViewHolder> = ArrayList()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val localInfo = LocalInfo.getInstance()
        // The constructor takes the width from LocalInfo, while setMaxCount reads it again from
        // display metrics.
        screenWidth = localInfo.screenWidth
        maxItemWidth = (screenWidth / maxCount).toInt()
        if (CommonUtils.dip2px(context, 30f) < maxItemWidth) {
            maxItemWidth = CommonUtils.dip2px(context, 30f)
        }
    }

    private fun updateContentViews() {
        val count = if (adapter == null) 0 else adapter!!.count
        for (i in 0 until count) {
            var viewHolder: ViewHolder? =
                if (i < contentViews.size) contentViews[i] else null
            // A holder is created only when none is cached at this index; because i climbs from 0
            // and holders are kept, i then equals contentViews.size, so the new holder is
            // appended.
            if (viewHolder == null && adapter != null) {
                viewHolder = adapter!!.onCreateViewHolder(i)
                if (viewHolder != null) {
                    addView(viewHolder.rootView)
                    contentViews.add(i, viewHolder)
                }
            }
            if (viewHolder != null) {
                // Visibility is reset on each pass because a holder hidden when the count shrank
                // may be needed again.
                viewHolder.rootView.visibility = VISIBLE
                if (adapter != null) {
                    adapter!!.onBindViewHolder(i, viewHolder)
                }
            }
        }
        // Surplus holders stay attached but hidden so they can be reused when the count grows;
        // e.g. 7 holders with count 4 hides indices 4 to 6.
        if (contentViews.size > count) {
            for (i in count until contentViews.size) {
                contentViews[i].rootView.visibility = GONE
            }
        }
    }

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        val count = childCount
        var maxItemCountInScreen = 0
        (0 until count).forEach { i ->
            val childView = getChildAt(i)
            if (childView.visibility == VISIBLE) {
                maxItemCountInScreen++
            }
        }
        // Slots use the full screenWidth / maxCount rather than maxItemWidth, so a child narrower
        // than its slot is centred in it.
        val itemWidth = (screenWidth / maxCount).toInt()
        if (maxItemCountInScreen == 0) {
            return
        }
        // With fewer visible items than maxCount, half the unused slot width goes on the left;
        // e.g. screenWidth 1080 and maxCount 5.5 give itemWidth 196, and 3 items leave 196*2.5/2 =
        // 245 px before the first slot.
        if (maxItemCountInScreen.toFloat() < maxCount) {
            val blankWidth =
                (itemWidth * (maxCount - maxItemCountInScreen.toFloat()) / 2).toInt()
            var left = blankWidth
            for (i in 0 until count) {
                val child = getChildAt(i)
                if (child.visibility == VISIBLE) {
                    val startLeft = (itemWidth - child.measuredWidth) / 2 + left
                    val top = (measuredHeight - child.measuredHeight) / 2
                    child.layout(
                        startLeft,
                        top,
                        startLeft + child.measuredWidth,
                        top + child.measuredHeight
                    )
                    left += itemWidth
                }
            }
        } else {
            // At or above maxCount, slots start at the left edge and run past the screen width.
            var left = 0
            for (i in 0 until count) {
                val child = getChildAt(i)
                if (child.visibility == VISIBLE) {
                    val startLeft = (itemWidth - child.measuredWidth) / 2 + left
                    val top = (measuredHeight - child.measuredHeight) / 2
                    child.layout(
                        startLeft,
                        top,
                        startLeft + child.measuredWidth,
                        top + child.measuredHeight
                    )
                    left += itemWidth
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = childCount
        var maxItemCountInScreen = 0
        (0 until count).forEach { i ->
            val childView = getChildAt(i)
            if (childView.visibility == VISIBLE) {
                val childWidthSpec =
                    MeasureSpec.makeMeasureSpec(maxItemWidth, MeasureSpec.AT_MOST)
                // The same AT_MOST spec serves for both width and height, so each child must fit a
                // maxItemWidth square.
                measureChild(getChildAt(i), childWidthSpec, childWidthSpec)
                maxItemCountInScreen++
            }
        }
        // Width is screenWidth while the visible count fits within maxCount, otherwise it grows in
        // proportion, e.g. 8 items at 5.5 on 1080 gives 8*1080/5.5 = 1570.
        setMeasuredDimension(
            if (maxItemCountInScreen <= maxCount) screenWidth else (maxItemCountInScreen * screenWidth / maxCount).toInt(),
            heightMeasureSpec
        )
    }

    /**
     * The observer is unregistered from the old adapter first so that adapter stops driving this
     * view; with a null adapter the count is 0 and every existing holder is hidden.
     */
    fun setAdapter(adapter: Adapter<in ViewHolder>?) {
        if (this.adapter != null) {
            this.adapter!!.unregisterDataSetObserver(dataSetObserver)
        }
        this.adapter = adapter
        if (this.adapter != null) {
            this.adapter!!.registerDataSetObserver(dataSetObserver)
        }
        updateContentViews()
    }

    /**
     * Only recomputes the sizes; nothing here requests a layout, so the values apply at the next
     * measure and layout pass.
     */
    fun setMaxCount(maxCount: Float) {
        this.maxCount = maxCount
        screenWidth = context.resources.displayMetrics.widthPixels
        maxItemWidth = (screenWidth / this.maxCount).toInt()
        if (CommonUtils.dip2px(context, 30f) < maxItemWidth) {
            maxItemWidth = CommonUtils.dip2px(context, 30f)
        }
    }
    /**
     * Out-of-range indices and a null adapter are ignored.
     */
    fun bindContentView(index: Int) {
        if (index < contentViews.size && adapter != null) {
            adapter!!.onBindViewHolder(index, contentViews[index])
        }
    }
    abstract class ViewHolder(val rootView: View)
    abstract class Adapter<VH : ViewHolder> {
        /**
         * Each adapter owns its observable, so one adapter can drive every layout registered on
         * it.
         */
        private val observable = OperationDataSetObservable()
        abstract fun onCreateViewHolder(position: Int): ViewHolder
        abstract val count: Int
        abstract fun onBindViewHolder(
            position: Int,
            covertViewHolder: VH
        )

        fun notifyDataItemUpdate(position: Int) {
            observable.notifyInvalidated(position)
        }

        /**
         * Call this when the data set has changed so the layout rebuilds its content views.
         */
        fun notifyDataSetChanged() {
            observable.notifyChanged()
        }

        fun registerDataSetObserver(dataSetObserver: OperationObserver) {
            observable.registerObserver(dataSetObserver)
        }

        fun unregisterDataSetObserver(dataSetObserver: OperationObserver) {
            observable.unregisterObserver(dataSetObserver)
        }
    }

    /**
     * An inner class so it can reach this layout's update methods; onInvalidated(position) is a
     * separate overload, not DataSetObserver's no-argument onInvalidated.
     */
    inner class OperationObserver : DataSetObserver() {
        override fun onChanged() {
            updateContentViews()
        }

        fun onInvalidated(position: Int) {
            bindContentView(position)
        }
    }

    class OperationDataSetObservable : Observable<OperationObserver>() {
        fun notifyInvalidated(position: Int) {
            synchronized(mObservers) {
                // Walks the observers from last to first while holding the observer list's lock.
                for (i in mObservers.indices.reversed()) {
                    mObservers[i].onInvalidated(position)
                }
            }
        }

        /**
         * Invokes [DataSetObserver.onChanged] on each observer. Called when the contents of the
         * data set have changed.
         */
        fun notifyChanged() {
            synchronized(mObservers) {
                for (i in mObservers.indices.reversed()) {
                    mObservers[i].onChanged()
                }
            }
        }
    }

}
