/*
 * Keeps a FrameLayout at least a minimum height. The minimum is read in dp from styled attributes,
 * with a default of 72, and converted to pixels once in the constructor. Each measure pass stores
 * the height the parent offered in realHeight and then raises that height to the minimum.
 */
package com.videogo.playbackcomponent.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.videogo.util.CommonUtils

/**
 * 限制最小高度的容器，记录测量得到的实际高度
 */
class YsPlaybackBusLayout : FrameLayout {

    var realHeight = 0
    private var minHeight = 0

    constructor(context: Context, attr: AttributeSet) : this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attr,
          com.videogo.back.R.styleable.limitHeightLayout, defStyleAttr, 0)
        val minHeightDp = typedArray
                .getFloat(com.videogo.back.R.styleable.limitHeightLayout_limitMinHeight, 72.0f)
        typedArray.recycle()
        this.minHeight = CommonUtils.dip2px(context, minHeightDp)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = View.MeasureSpec.getMode(heightMeasureSpec)
        // realHeight keeps the size before it is clamped, so callers can see how much room was
        // really offered even when the layout measures taller.
        this.realHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        val limit = this.minHeight
        var size = this.realHeight
        // 高度不低于最小高度
        if (size < limit) {
            size = limit
        }
        // The parent's mode is kept, so with 50px offered under EXACTLY and a 216px minimum, the
        // children are measured at exactly 216px.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(size, mode))
    }

}
