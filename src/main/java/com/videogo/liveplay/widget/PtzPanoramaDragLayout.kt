/*
 * Hosts a wide panorama image (splitView) that can be dragged sideways, draggable marker views,
 * and a tap indicator, all moved by a ViewDragHelper instead of normal layout passes. Markers live
 * in one of two lists: the drag list, whose views sit on the panorama and shift with it, and the
 * leave list, whose views are parked in a row below that scrolls sideways by leaveListScrollX. On
 * release, the marker's position decides which list it joins, and the listener gets coordinates
 * relative to the panorama. Taps that barely move report a click and move the tap view. After the
 * first layout, the children's positions come only from explicit layout() calls.
 */
package com.videogo.liveplay.widget

import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.customview.widget.ViewDragHelper

import com.videogo.liveplay.R
import com.videogo.liveplay.extention.ptz.PtzPanoramaViewHelper
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class PtzPanoramaDragLayout(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {
    /**
     * Physical screen width in pixels; it bounds both the panorama drag range and the leave-row
     * scroll range.
     */
    private val screenWidth = context.resources.displayMetrics.widthPixels
    private var splitView: View? = null
    private var tapView: View? = null

    /**
     * Markers placed on the panorama; the horizontal clamp moves each of them by the panorama's
     * delta.
     */
    private val mDragList = ArrayList<View>()
    /**
     * Markers parked in the leave row; their order in the row comes from their PanoramicTag
     * position, not from their order in this list.
     */
    private val mLeaveList = ArrayList<View>()

    /**
     * Caller-owned list; clear() empties this same list object.
     */
    private var detectorList: MutableList<View>? = null

    /**
     * Left/top of the child when it was captured, kept for logging on release.
     */
    private val touchPoint = Point()

    private var clickListener: OnPanoramicClickListener? = null
    private var detectorDrag = true
    private var drag: Boolean = false

    /**
     * Where a tap started; only updated when the down lands within the panorama's vertical span.
     */
    private val downPoint = PointF()

    /**
     * How far the leave row has been scrolled to the left, from 0 up to leaveListViewScrollWidth.
     */
    var leaveListScrollX = 0
        private set

    /**
     * Total row width minus the screen width, floored at 0. Each view counts its width plus a
     * dip2px(10f) gap p. For example, three 200 px views with p = 30 on a 540 px screen give 690 -
     * 540 = 150.
     */
    private val leaveListViewScrollWidth: Int
        get() {
            var leaveWidth = 0
            for (view in mLeaveList) {
                leaveWidth += view.measuredWidth + CommonUtils.dip2px(context, 10f)
            }
            return max(leaveWidth - screenWidth, 0)
        }

    /**
     * Snaps a leave-row view back to its slot in the row; views outside the leave list are
     * ignored.
     */
    private fun setLeaveViewLayout(view: View) {
        if (!mLeaveList.contains(view)) return
        val layoutTop = computeLeaveViewTop(view)
        val layoutLeft = computeLeaveViewLeft(view)
        view.layout(
            layoutLeft,
            layoutTop,
            layoutLeft + view.measuredWidth,
            layoutTop + view.measuredHeight
        )
    }

    // Leave views sit on a fixed line, raised by the height of the detector label
    fun computeLeaveViewTop(view: View): Int {
        val detectorTvHeight = (view as? PtzPanoramaDetectorLayout)?.detectorTv?.measuredHeight ?: 0
        return CommonUtils.dip2px(context, 170f) - detectorTvHeight
    }

    /**
     * Adds the widths of all leave views with a smaller tag position, subtracts the scroll, then
     * adds the dip2px(10f) gap once. With widths of 100 each, a view at position 2 and no scroll
     * gets 200 + gap. Every view in the leave list must carry a PanoramicTag, or the casts throw.
     */
    fun computeLeaveViewLeft(view: View): Int {
        var leaveLeft = -leaveListScrollX
        for (index in 0 until mLeaveList.size) {
            if ((view.tag as PtzPanoramaViewHelper.PanoramicTag).position > (mLeaveList[index].tag as PtzPanoramaViewHelper.PanoramicTag).position) {
                leaveLeft += mLeaveList[index].measuredWidth
            }
        }
        leaveLeft += CommonUtils.dip2px(context, 10f)
        return leaveLeft
    }

    fun addDragView(mDragTextView: View) {
        mDragList.add(mDragTextView)
    }

    fun addLeaveList(textView: View) {
        mLeaveList.add(textView)
    }

    /**
     * Captures, clamps and releases children; the touch handlers below feed events to it.
     */
    private val dragHelper: ViewDragHelper =
        ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
            // Horizontal clamping does double duty: it moves the panorama, and it scrolls the
            // leave row when a leave marker is dragged.
            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                if (child == splitView) {
                    // The panorama's left is kept within [screenWidth - width, 0], so no gap shows
                    // at either edge. Markers and the tap view shift by the same amount as the
                    // panorama.
                    val clampedLeft = if (left < screenWidth - layoutParams.width) {
                        screenWidth - layoutParams.width
                    } else if (left > 0) {
                        0
                    } else {
                        left
                    }
                    // The delta is measured against the panorama's current left, so the markers
                    // stay aligned with the image even when the clamp stops it short.
                    val moveX = clampedLeft - child.left
                    for (view in mDragList) {
                        view.layout(
                            view.left + moveX, view.top, view.right + moveX, view.bottom
                        )
                    }
                    // The tap indicator is pinned to the image as well, so it keeps marking the
                    // same spot.
                    tapView?.layout(
                        tapView!!.left + moveX, tapView!!.top, tapView!!.right + moveX, tapView!!.bottom
                    )
                    return clampedLeft
                }

                // The dragged marker follows the finger via the returned left, while its leave-row
                // siblings are moved here to scroll the row.
                if (child is PtzPanoramaDetectorLayout && mLeaveList.contains(child)) {
                    val leaveListViewScrollWidth = leaveListViewScrollWidth
                    // No scrolling when the row fits on screen, the finger did not move, or the
                    // row is already at the edge in the drag direction.
                    if (leaveListViewScrollWidth == 0 || dx == 0 || (dx > 0 && leaveListScrollX == 0) || (dx < 0 && leaveListScrollX >= leaveListViewScrollWidth)) return left

                    var scrollX: Int
                    // A positive dx scrolls back toward 0, at most by the current offset: with
                    // scroll 40 and dx 60, scrollX is 40 and the scroll becomes 0. A negative dx
                    // is bounded by the remaining room: with width 150, scroll 100 and dx -80,
                    // scrollX is -50 and the scroll becomes 150.
                    if (dx > 0) {
                        //向左滚
                        scrollX = min(dx, leaveListScrollX)
                    } else {
                        scrollX = max(dx, leaveListScrollX - leaveListViewScrollWidth)
                    }
                    leaveListScrollX += -scrollX

                    for (view in mLeaveList) {
                        if (child != view) {
                            view.layout(
                                view.left + scrollX, view.top,
                                view.right + scrollX, view.bottom
                            )
                        }
                    }
                    LogUtil.debugLog(
                        "VDHLayout",
                        "滚动: left:$left, scrollX:$scrollX, leaveListScrollX:$leaveListScrollX"
                    )
                }

                return left
            }

            // The panorama only moves horizontally. Markers are held between an upper limit above
            // this layout's top and a lower limit at the panorama's bottom.
            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                if (child == splitView) {
                    return child.top
                }

                // viewMinBorder is the marker height less half its image, so the limits allow part
                // of the marker to leave the band.
                if (child is PtzPanoramaDetectorLayout) {
                    val viewMinBorder =
                        (child.measuredHeight - (child.detectorImage).measuredHeight / 2)
                    val maxTop = if (splitView != null) {
                        splitView!!.bottom
                    } else {
                        0 - viewMinBorder
                    }
                    val minTop = this@PtzPanoramaDragLayout.top - CommonUtils.dip2px(context, 10f) - viewMinBorder
                    // When a limit is crossed, the marker stays where it is instead of jumping to
                    // the limit, unless it is already past that limit.
                    if (top > maxTop) {
                        return min(child.top, maxTop)
                    } else if (top < minTop) {
                        return max(child.top, minTop)
                    }
                }

                return top
            }

            override fun onEdgeDragStarted(edgeFlags: Int, pointerId: Int) {
            }

            // The panorama release only records a statistic. A marker release decides which list
            // it belongs to and tells the listener.
            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                if (releasedChild == splitView) {
                    HikStat.onEvent(18251)
                    return
                }

                // Only markers and the panorama can be captured, so past this point releasedChild
                // is always a marker.
                val detectorMode = releasedChild is PtzPanoramaDetectorLayout
                if (detectorMode) {
                    (releasedChild as PtzPanoramaDetectorLayout).setDetectorNameVisible(INVISIBLE)
                }

                // Marks the first placement of a marker on the panorama, as opposed to moving one
                // already there; it is passed to the listener as isRefresh.
                var newDragAdd = false
                if (isDetectorOutOfBounds(releasedChild)) {
                    // A marker dragged off the panorama moves to the leave list, and the listener
                    // is told about it; it is not laid out into the row here.
                    if (mDragList.contains(releasedChild)) {
                        mDragList.remove(releasedChild)

                        if (!mLeaveList.contains(releasedChild)) {
                            mLeaveList.add(releasedChild)
                        }

                        clickListener?.onPanoramaDragCancelListener(releasedChild)
                    } else {
                        LogUtil.debugLog("VDHLayout", "松开坐标:${touchPoint.x}*${touchPoint.y}")
                        // A leave marker dropped outside the panorama goes back to its row slot.
                        setLeaveViewLayout(releasedChild)
                    }
                    if (detectorMode) (releasedChild as PtzPanoramaDetectorLayout).setDetectorMode(true)
                } else {
                    // Dropping a marker inside the panorama moves it from the leave list to the
                    // drag list, and is flagged as new only the first time.
                    if (!mDragList.contains(releasedChild)) {
                        mDragList.add(releasedChild)
                        newDragAdd = true
                    }
                    if (mLeaveList.contains(releasedChild)) {
                        mLeaveList.remove(releasedChild)
                    }

                    clickListener?.let { callback ->
                        //恢复leaveList的位置
                        if (leaveListScrollX > 0) {
                            // Removing a view shrinks the scroll range, so any offset beyond the
                            // new maximum is taken back. For example, scroll 150 with a new width
                            // of 50 gives scrollX 100, the row shifts right by 100, and the scroll
                            // becomes 50.
                            val leaveListViewScrollWidth = leaveListViewScrollWidth
                            if (leaveListScrollX >= leaveListViewScrollWidth) {
                                val scrollX = leaveListScrollX - leaveListViewScrollWidth
                                leaveListScrollX += -scrollX
                                for (view in mLeaveList) {
                                    view.layout(view.left + scrollX, view.top, view.right + scrollX, view.bottom)
                                }


                                LogUtil.debugLog("VDHLayout", "自动回滚 scrollWidth:$leaveListViewScrollWidth, scrollX:$scrollX")
                            }
                        }

                        // The y value is taken below the marker's label, at the top of its image
                        // part.
                        val x = releasedChild.left
                        val y = releasedChild.top + (releasedChild as PtzPanoramaDetectorLayout).detectorTv.measuredHeight
                        // If splitView is null, the return exits the whole release handler, so
                        // neither the callback nor setDetectorMode(false) runs.
                        callback.onPanoramaDragListener(
                            releasedChild,
                            x - (splitView?.left ?: return).toFloat(),
                            y - splitView!!.top.toFloat(),
                            x.toFloat(),
                            y.toFloat(),
                            newDragAdd
                        )
                    }
                    if (detectorMode) (releasedChild as PtzPanoramaDetectorLayout).setDetectorMode(false)
                }
            }

            // Markers are refused when detector dragging is off. Any other child except the
            // panorama is always refused, and nothing is captured unless isDrag is true.
            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                if (!detectorDrag && child is PtzPanoramaDetectorLayout) return false

                val detectorMode = child is PtzPanoramaDetectorLayout
                if (!detectorMode && child != splitView) return false
                // Records the capture position before isDrag is checked, so it is set even when
                // the capture is refused.
                touchPoint.y = child.top
                touchPoint.x = child.left
                LogUtil.debugLog("VDHLayout", "按下坐标:${touchPoint.x}*${touchPoint.y}")

                if (detectorMode && isDrag) {
                    (child as PtzPanoramaDetectorLayout).setDetectorNameVisible(VISIBLE)
                }

                return isDrag
            }
        })

    /**
     * A marker is out of bounds when the bottom of its label is above the panorama's top, or its
     * bottom is below the panorama's bottom. Without a panorama, both limits fall back to
     * dip2px(30f). Non-marker views are never out of bounds.
     */
    fun isDetectorOutOfBounds(releasedChild: View): Boolean {
        if (releasedChild is PtzPanoramaDetectorLayout) {
            val viewMinBorder = CommonUtils.dip2px(context, 30f)
            val border = splitView?.bottom ?: viewMinBorder
            val minTop = splitView?.top ?: viewMinBorder
            return releasedChild.top + releasedChild.detectorTv.height < minTop ||
                    releasedChild.bottom > border
        }
        return false
    }


    /**
     * The leave list scroll offset is reset here.
     */
    fun clear() {
        mDragList.clear()
        mLeaveList.clear()
        leaveListScrollX = 0
        // This is the list passed to setDetectorList, so the caller's list is emptied too.
        detectorList?.clear()
    }


    /**
     * An explicit layoutParams.width replaces the measured width, which lets the layout be wider
     * than the screen; the panorama clamp uses this width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        setMeasuredDimension(
            if (layoutParams.width >= 0) layoutParams.width else measuredWidth, measuredHeight
        )
    }

    /**
     * While this is false, onLayout does nothing, so positions set by drag and tap code are not
     * reset by later layout passes.
     */
    private var firstLayout: Boolean = true
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (firstLayout) {
            super.onLayout(changed, left, top, right, bottom)
        }
    }

    /**
     * Keeps redrawing while the drag helper is still settling a view.
     */
    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            invalidate()
        }
    }

    fun setFirstLayout(isFirstLayout: Boolean) {
        this.firstLayout = isFirstLayout
    }

    /**
     * Notifies the listener on every down event, before children or interception see it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            clickListener?.onPanoramaDownListener()
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Always consumes the event. The drag helper only gets events when both the panorama and the
     * tap view exist.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (tapView == null || splitView == null) {
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A down event is recorded only within the panorama's vertical span, so a tap is
                // measured from there.
                if (event.y > (splitView?.top
                        ?: 0) && event.y < (splitView?.bottom ?: event.y.toInt())
                ) {
                    downPoint.y = event.y
                    downPoint.x = event.x
                }
            }
            MotionEvent.ACTION_UP -> {
                // Less than 20 px of movement on both axes counts as a tap. Its position is
                // reported relative to the panorama and also as raw screen coordinates.
                if (abs(downPoint.x - event.x) < 20 && abs(downPoint.y - event.y) < 20) {
                    //仅作点击事件处理
                    clickListener?.let { callback ->
                        if (!callback.detectorMode()) {
                            callback.onPanoramaClickListener(
                                event.x - splitView!!.left,
                                event.y - splitView!!.top,
                                event.rawX,
                                event.rawY,
                                isDrag
                            )
                            // The first time, the tap view is shown at alpha 0 and placed,
                            // centered on the touch, after a 50 ms delay, so it does not flash at
                            // its old position. Later taps move it at once.
                            if (tapView!!.visibility != VISIBLE) {
                                tapView!!.also {
                                    it.visibility = VISIBLE
                                    it.alpha = 0f
                                    val tapLeft = (event.x - it.measuredWidth / 2).toInt()
                                    val tapTop = (event.y - it.measuredHeight / 2).toInt()
                                    val tapRight = (event.x + it.measuredWidth / 2).toInt()
                                    val tapBottom = (event.y + it.measuredHeight / 2).toInt()
                                    it.postDelayed(
                                        {
                                            it.layout(tapLeft, tapTop, tapRight, tapBottom)
                                            it.alpha = 1f
                                        },
                                        50L
                                    )
                                }
                            } else {
                                tapView!!.layout(
                                    (event.x - tapView!!.measuredWidth / 2).toInt(),
                                    (event.y - tapView!!.measuredHeight / 2).toInt(),
                                    (event.x + tapView!!.measuredWidth / 2).toInt(),
                                    (event.y + tapView!!.measuredHeight / 2).toInt()
                                )
                            }
                        }
                    }
                }
            }
        }

        // Fed after tap handling so the helper still sees the full gesture, including the up
        // event.
        dragHelper.processTouchEvent(event)
        return true
    }

    /**
     * The drag helper decides when to take touches away from children.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return dragHelper.shouldInterceptTouchEvent(event)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The panorama and tap views are looked up by id from the inflated layout; if they are
        // missing, touch handling does nothing.
        splitView = findViewById(R.id.panoramic_image)
        tapView = findViewById(R.id.ptz_tap)
        tapView?.visibility = INVISIBLE
    }

    /**
     * Callbacks for taps, marker placement, marker removal and down events. detectorMode()
     * returning true stops taps from being reported.
     */
    interface OnPanoramicClickListener {
        fun onPanoramaClickListener(
            mRealClickX: Float,
            mRealClickY: Float,
            mClickX: Float,
            mClickY: Float,
            isDrag: Boolean
        )

        fun onPanoramaDragListener(
            view: View,
            mRealClickX: Float,
            mRealClickY: Float,
            mClickX: Float,
            mClickY: Float,
            isRefresh: Boolean
        )

        fun onPanoramaDownListener()
        fun onPanoramaDragCancelListener(view: View)
        fun detectorMode(): Boolean

    }

    /**
     * Gates all captures in tryCaptureView, and is passed to the click callback.
     */
    var isDrag: Boolean
        get() = drag
        set(value) {
            drag = value
        }

    fun setOnPanoramicClickListener(onPanoramicClickListener: OnPanoramicClickListener) {
        this.clickListener = onPanoramicClickListener
    }

    fun setDetectorDrag(isDetectorDrag: Boolean) {
        this.detectorDrag = isDetectorDrag
    }

    /**
     * Keeps a reference to the caller's list, not a copy.
     */
    fun setDetectorList(detectorList: MutableList<View>) {
        this.detectorList = detectorList

    }

    /**
     * Returns the live internal list, so it reflects later drags.
     */
    fun getLeaveList(): List<View> {
        return mLeaveList
    }

    companion object {
        const val ADD_MARK_TYPE = 1
        const val DELETE_MARK_TYPE = 2
        const val CLEAR_MARK_TYPE = 3
    }
}
