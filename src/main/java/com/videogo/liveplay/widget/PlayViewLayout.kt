/*
 * Shows a paged grid of player windows. An adapter supplies a fixed pool of content views plus
 * left and right cover views, and item positions map onto that pool by modulo so only the current
 * page's views are visible. onTouchEvent sends single-pointer input to a GestureDetector for taps,
 * double taps and horizontal drags, and two-pointer input to a ScaleGestureDetector for zoom. A
 * drag moves scrollX; settleScroll then animates a Scroller back to zero or to a full width, and
 * on reaching a full width computeScroll calls turnPage. Page, selection and zoom changes go out
 * through OnPlayViewOperateListener, and setAdapter must run before a page is shown because the
 * layout code indexes the pooled view lists directly.
 */
package com.videogo.liveplay.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.Scroller
import com.videogo.liveplay.item.YsPreloadViewHolder
import com.videogo.liveplay.operation.PlayerViewMode
import com.videogo.play.component.base.item.PlayerItemViewHolder
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import kotlin.math.abs

/**
 * The view group is its own listener for both gesture detectors, so every gesture callback below
 * reads and changes the same paging, selection and zoom state.
 */
class PlayViewLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs), GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener {
    /**
     * True while settleScroll's Scroller animation runs; onTouchEvent swallows all input until
     * computeScroll clears it at 0 or at a full width.
     */
    var animating: Boolean
    var contentHeight: Int
    var contentWidth: Int
    /**
     * Zero-based page index; -1 means no page has been chosen yet, and onMeasure, onLayout and
     * updateViewVisibility skip their grid work in that state.
     */
    var currentPage: Int
    /**
     * Set once a second pointer appears and cleared only on the next ACTION_DOWN, so lifting one
     * finger after a pinch cannot start a drag or a tap.
     */
    var multiTouch: Boolean
    var operateListener: OnPlayViewOperateListener?
    var pageChangePending: Boolean
    /**
     * True from the first accepted horizontal drag until the settle animation ends, so
     * onPageScrollStart and onPageScrollEnd are each sent once per drag.
     */
    var pageScrolling: Boolean
    var playItemAdapter: PlayItemAdapter<out PlayerItemViewHolder, out YsPreloadViewHolder>?
    var ratioHeight: Int
    var ratioWidth: Int
    private var scrollable = true
    private var scalable = false
    /**
     * Index of the selected window within the current page, not an absolute item position; -1
     * until something is selected.
     */
    private var selectIndex = -1
    /**
     * Set when the listener accepts a mostly vertical drag; onScroll then ignores the rest of the
     * gesture until settleScroll clears it.
     */
    var windowSizeChanging = false
    /**
     * Every pooled item root view, in adapter order; updateViewVisibility and onLayout index it by
     * pool slot, which ranges from 0 to maxScreen - 1.
     */
    val contentViews = ArrayList<View>()
    /**
     * Cover views that onLayout places one full width to the left or right of the grid, so they
     * slide into view while a page is dragged.
     */
    val leftPageCoverViews = ArrayList<View>()
    val rightPageCoverViews = ArrayList<View>()
    /**
     * Zoom factor committed at the end of each pinch; it stays between 1 and MAX_SCALE.
     */
    private var viewScale = 1f

    companion object {
        private const val MAX_SCALE = 4f

        /**
         * Quintic ease-out, (t - 1)^5 + 1, so the settle animation starts fast and slows near its
         * end; for example, input 0.5 gives -0.03125 + 1 = 0.96875.
         */
        private val scrollInterpolator = Interpolator { input ->
            var t = input

            t -= 1.0f
            t * t * t * t * t + 1
        }
    }

    /**
     * Rebuilt on every onLayout from the content views that are not GONE, in pool order; grid cell
     * i is laid out from entry i.
     */
    val visibleViews = ArrayList<View>()
    /**
     * Pool views that hold the previous and next page; each is filled only when that page has a
     * full windowCount of views, so onLayout can lay it out cell by cell.
     */
    val leftContentViews = ArrayList<View>()
    val rightContentViews = ArrayList<View>()
    @JvmField
    var viewMode = PlayerViewMode(false, 0, 0, 1, 1)
    private var displayType = DisplayType.WRAP_CONTENT
    val scaleDetector: ScaleGestureDetector = ScaleGestureDetector(context, this)
    /**
     * baseRect is the unzoomed content bounds and displayRect the zoomed content bounds in view
     * coordinates; both reset to the content size whenever viewScale is 1.
     */
    val baseRect = RectF()
    val displayRect = RectF()
    val scroller = Scroller(context, scrollInterpolator)
    /**
     * Makes the pinch statistics event fire once per gesture; settleScroll clears it when the
     * fingers lift.
     */
    var scaleStarted = false

    interface OnPlayViewOperateListener {
        fun onAllItemRemove()
        fun onItemAdd(position: Int, select: Boolean, activeByUser: Boolean)
        fun onItemRemove(position: Int)
        fun onPlayItemSelect(position: Int)
        fun onViewModeChanged(viewMode: PlayerViewMode, current: Int, totalPage: Int)
        fun onPageScroll(current: Int, totalPage: Int, pageSize: Int)
        fun onScale(scale: Float, oRect: RectF, curRect: RectF)
        fun onPlayViewTap(x: Float, y: Float)
        fun onPlayViewDoubleTap()
        fun canChangeWindowSize(up: Boolean): Boolean
        fun onPageScrollStart()
        fun onPageScrollEnd(pageChanged: Boolean, left: Boolean)
        fun onItemAddWhenNotExist(positionList: MutableList<Int>, selectPosition: Int)
    }

    /**
     * Supplies the pooled views and page bookkeeping; maxScreen is the pool size that positions
     * wrap around, and it is also the number of cover views the layout indexes.
     */
    abstract class PlayItemAdapter<CH : PlayerItemViewHolder, PH : YsPreloadViewHolder> {
        abstract fun getAllPreloadView(left: Boolean): List<PH>

        abstract val allViews: List<CH>

        abstract val maxScreen: Int

        abstract fun getPreloadView(left: Boolean, index: Int): PH

        abstract var totalCount: Int

        abstract fun getView(position: Int): CH

        abstract fun getViewIndex(position: Int): Int

        abstract fun pageItemConfirm(currentPage: Int, pageSize: Int, indexInPage: Int)

        abstract fun pageItemSelect(currentPage: Int, pageSize: Int, indexInPage: Int)
    }

    enum class DisplayType {
        WRAP_CONTENT, CENTER_INSIDE, CENTER_CROP
    }

    val gestureDetector = GestureDetector(context, this)

    init {
        animating = false
        scalable = false
        windowSizeChanging = false
        multiTouch = false
        ratioWidth = 0
        ratioHeight = 0
        currentPage = -1
        playItemAdapter = null
        operateListener = null
        // The double-tap listener has to be registered separately so that onDoubleTap and
        // onSingleTapConfirmed get called; without it only the basic gesture callbacks arrive.
        gestureDetector.setOnDoubleTapListener(this)
        scrollable = true
        displayType = DisplayType.WRAP_CONTENT
        pageScrolling = false
        pageChangePending = false
        contentHeight = 0
        contentWidth = 0
        CommonUtils.dip2px(context, 60f)
    }

    /**
     * Takes an absolute item position and keeps only its offset within a page; for example, with a
     * 2x2 mode position 6 becomes selectIndex 2. Positions at or past totalCount are ignored.
     */
    private fun setSelectIndex(index: Int) {
        if (playItemAdapter == null || index >= playItemAdapter!!.totalCount) {
            return
        }
        selectIndex = index % (viewMode.verticalCount * viewMode.horizontalCount)
        notifyPlaySelect()
    }

    /**
     * Moves one page left or right and selects the first window on it; it does not check page
     * bounds itself, because onScroll already refuses drags past the first or last page.
     */
    fun turnPage(left: Boolean) {
        val mode = context.resources.configuration.orientation
        if (mode == Configuration.ORIENTATION_PORTRAIT) {
            HikStat.onEvent(18164)
        } else {
            HikStat.onEvent(18194)
        }
        if (playItemAdapter == null) {
            return
        }
        if (operateListener == null) {
            return
        }
        val playItemAdapter = playItemAdapter
        selectIndex = 0
        val totalCount = playItemAdapter!!.totalCount
        // The page count is totalCount divided by windows per page, rounded up; for example, 10
        // items in a 2x2 mode give 3 pages.
        val displayCount = viewMode.horizontalCount * viewMode.verticalCount
        var totalPage = totalCount / displayCount
        if (totalCount % displayCount > 0) {
            totalPage++
        }
        // 翻页后跳转到对应的第一个屏幕进行播放
        if (left) {
            --currentPage
        } else {
            ++currentPage
        }
        // The listener gets a full reset and then one onItemAdd for each slot of the new page,
        // with activeByUser true, so that it can rebuild its players for that page.
        if (operateListener != null) {
            operateListener!!.onAllItemRemove()
        }
        for (i in currentPage * displayCount until (currentPage + 1) * displayCount) {
            if (operateListener != null) {
                operateListener!!.onItemAdd(i, i % displayCount == selectIndex, true)
            }
        }

        playItemAdapter.pageItemSelect(currentPage, displayCount, selectIndex)
        notifyPlaySelect()
        updateViewVisibility()
        if (operateListener != null) {
            operateListener!!.onPageScroll(currentPage, totalPage, displayCount)
        }
    }

    /**
     * Converts the page and in-page index back to an absolute position, for example page 2 with 4
     * windows and selectIndex 1 gives 9, and reports it to both the adapter and the listener.
     */
    fun notifyPlaySelect() {
        if (operateListener == null) {
            return
        }
        val displayCount = viewMode.verticalCount * viewMode.horizontalCount
        val index: Int = currentPage * displayCount + selectIndex
        if (playItemAdapter != null) {
            playItemAdapter!!.pageItemSelect(currentPage, displayCount, selectIndex)
        }
        if (operateListener != null) {
            operateListener!!.onPlayItemSelect(index)
        }
    }

    /**
     * Assigns each pool slot a role by taking page positions modulo maxScreen: current-page slots
     * are shown, and the rest are hidden and sorted into the left or right neighbour lists. With 4
     * windows, maxScreen 12 and page 2, slots 8 to 11 are current, 0 to 3 are right and 4 to 7 are
     * left.
     */
    fun updateViewVisibility() {
        if (currentPage < 0) {
            return
        }
        leftContentViews.clear()
        rightContentViews.clear()
        if (playItemAdapter != null) {
            val playItemAdapter = playItemAdapter
            val displayCount = viewMode.horizontalCount * viewMode.verticalCount
            // On page 0 the left range is empty because its start is clamped to 0 and its end is
            // 0.
            val leftRange = 0.coerceAtLeast(currentPage * displayCount - displayCount) until currentPage * displayCount
            val currentRange = currentPage * displayCount until currentPage * displayCount + displayCount
            val rightRange = currentPage * displayCount + displayCount until currentPage * displayCount + 2 * displayCount
            //标记窗口状态 0默认 1当前 2右 3左
            val scrollViewTags = IntArray(playItemAdapter!!.maxScreen)
            for (t in currentRange) {
                val index = t % playItemAdapter.maxScreen
                scrollViewTags[index] = 1
                contentViews[index].visibility = View.VISIBLE
            }
            for (t in rightRange) {
                val index = t % playItemAdapter.maxScreen
                // The current page takes priority, so a slot that is also reached by a neighbour
                // range while wrapping stays visible.
                if (scrollViewTags[index] != 1) {
                    scrollViewTags[index] = 2
                }
            }
            for (t in leftRange) {
                val index = t % playItemAdapter.maxScreen
                if (scrollViewTags[index] != 1) {
                    scrollViewTags[index] = 3
                }
            }
            for (i in scrollViewTags.indices) {
                if (scrollViewTags[i] != 1) {
                    contentViews[i].visibility = View.GONE
                }
                //左右屏只显示一屏数量
                if (scrollViewTags[i] == 2) {
                    rightContentViews.add(contentViews[i])
                } else if (scrollViewTags[i] == 3) {
                    leftContentViews.add(contentViews[i])
                }
            }

            // Only the first displayCount cover views on each side are used, one per grid cell;
            // the rest are hidden.
            for (i in 0 until playItemAdapter.maxScreen) {
                if (i < displayCount) {
                    leftPageCoverViews[i].visibility = View.VISIBLE
                    rightPageCoverViews[i].visibility = View.VISIBLE
                } else {
                    leftPageCoverViews[i].visibility = View.GONE
                    rightPageCoverViews[i].visibility = View.GONE
                }
            }
            requestLayout()
        }
    }

    /**
     * Unlike setLayoutRatio, it always stores the ratio and requests layout, even when the values
     * are unchanged or the display type is WRAP_CONTENT.
     */
    fun changeRatioByAnimator(width: Int, height: Int) {
        this.ratioWidth = width
        this.ratioHeight = height
        requestLayout()
    }

    /**
     * Drives the settle animation that settleScroll starts. Reaching plus or minus measuredWidth
     * means a page was crossed: the direction is read from scrollX before it is reset, and curX is
     * set to 0 so the new page appears in place. Reaching 0 means the drag snapped back.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            var curX = scroller.currX
            val curY = scroller.currY
            if (abs(curX) == measuredWidth) {
                animating = false
                if (pageChangePending) {
                    pageChangePending = false
                    // scrollX is negative when the content was dragged right, which is a move to
                    // the previous page.
                    turnPage(left = scrollX < 0)
                }
                if (pageScrolling) {
                    operateListener?.apply {
                        pageScrolling = false
                        onPageScrollEnd(true, scrollX < 0)
                    }
                }
                curX = 0
            } else if (curX == 0) {
                animating = false
                if (pageScrolling) {
                    operateListener?.apply {
                        pageScrolling = false
                        onPageScrollEnd(false, false)
                    }
                }
            }
            scrollTo(curX, curY)
            invalidate()
        }
    }

    fun getLayoutRatio(): IntArray {
        return intArrayOf(ratioWidth, ratioHeight)
    }

    fun getViewMode(): PlayerViewMode {
        return viewMode
    }

    fun getViewScale(): Float {
        return viewScale
    }

    /**
     * Hit-tests the tap against the grid to select the window under the finger, then reports the
     * double tap; a coordinate exactly on a cell border matches no cell, so that axis stays 0.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        val mode = context.resources.configuration.orientation
        if (mode == Configuration.ORIENTATION_PORTRAIT) {
            HikStat.onEvent(18199)
        } else {
            HikStat.onEvent(18196)
        }
        if (operateListener == null) {
            return false
        }
        val x = e.x
        val y = e.y
        var xIndex = 0
        val horizontalCount = viewMode.horizontalCount
        val verticalCount = viewMode.verticalCount
        for (i in 0 until horizontalCount) {
            if (x > width * i / horizontalCount && x < width * (i + 1) / horizontalCount) {
                xIndex = i
                break
            }
        }
        var yIndex = 0
        for (i in 0 until verticalCount) {
            if (y > height * i / verticalCount && y < height * (i + 1) / verticalCount) {
                yIndex = i
            }
        }
        val index = yIndex * viewMode.horizontalCount + xIndex
        // With a 2x2 mode on page 1, a tap in the lower-left cell gives index 2, so position 6 is
        // passed in and setSelectIndex reduces it back to 2.
        setSelectIndex(currentPage * horizontalCount * verticalCount + index)
        if (operateListener != null) {
            operateListener!!.onPlayViewDoubleTap()
        }
        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Returning true for the down event is what lets GestureDetector go on to deliver scroll, tap
     * and double-tap callbacks for that gesture.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    /**
     * Places the current page's visible views as a grid centred in the view; full neighbour pages
     * share the same cells, and the cover views are shifted one measuredWidth left or right.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (currentPage == -1) {
            return
        }
        visibleViews.clear()
        for (view in contentViews) {
            if (view.visibility != GONE) {
                visibleViews.add(view)
            }
        }
        // Layout waits until the current page has at least windowCount visible views, because the
        // loop below indexes visibleViews by cell.
        if (visibleViews.size < viewMode.windowCount) {
            return
        }
        val leftFull = leftContentViews.size == viewMode.windowCount
        val rightFull = rightContentViews.size == viewMode.windowCount
        var width = 0
        var height = 0
        //获取子窗口尺寸
        if (visibleViews.size > 0) {
            width = visibleViews[0].measuredWidth
            height = visibleViews[0].measuredHeight
        }
        //计算左边距和上边距
        val marginLeft = (measuredWidth - viewMode.horizontalCount * width) / 2
        val marginTop = (measuredHeight - viewMode.verticalCount * height) / 2
        // 循环布局，把每个子 childView 按照索引位置对号入座
        for (i in 0 until viewMode.verticalCount) {
            for (j in 0 until viewMode.horizontalCount) {
                val childView_l = marginLeft + j * width
                val childView_t = marginTop + i * height
                val index = viewMode.horizontalCount * i + j
                val child = visibleViews[index]
                val childView_r = childView_l + width
                val childView_b = childView_t + height
                child.layout(childView_l, childView_t, childView_r, childView_b)
                if (leftFull) {
                    val leftChildView = leftContentViews[index]
                    leftChildView.layout(childView_l, childView_t, childView_r, childView_b)
                }
                if (rightFull) {
                    val rightChildView = rightContentViews[index]
                    rightChildView.layout(childView_l, childView_t, childView_r, childView_b)
                }
                rightPageCoverViews[index].layout(measuredWidth + childView_l, childView_t, childView_r + measuredWidth, childView_b)
                leftPageCoverViews[index].layout(childView_l - measuredWidth, childView_t, childView_r - measuredWidth, childView_b)
            }
        }
    }

    override fun onLongPress(e: MotionEvent) {
    }

    /**
     * Derives the content size from the width and the view mode's ratio and sizes every child to
     * one grid cell. For example, width 1080 with 16:9 gives a height of 607; if the height limit
     * is 500 and not UNSPECIFIED, outside CENTER_CROP the size shrinks to 888x500.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val mode = context.resources.configuration.orientation
        val isPortrait = mode == Configuration.ORIENTATION_PORTRAIT
        contentWidth = widthSize
        if (viewMode.widthRatio == 0 || viewMode.heightRatio == 0) {
            contentHeight = heightSize
        } else {
            contentHeight = widthSize * viewMode.heightRatio / viewMode.widthRatio
            when (displayType) {
                DisplayType.CENTER_CROP -> {
                    contentWidth = widthSize
                    contentHeight = widthSize * viewMode.heightRatio / viewMode.widthRatio
                }
                else -> {
                    if (contentHeight > heightSize && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                        contentHeight = heightSize
                        contentWidth = heightSize * viewMode.widthRatio / viewMode.heightRatio
                    }
                }
            }
        }
        //调整子窗口尺寸
        val subWidth = contentWidth / viewMode.horizontalCount
        val subHeight = contentHeight / viewMode.verticalCount
        if (currentPage != -1) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child.visibility != GONE) {
                    child.measure(MeasureSpec.makeMeasureSpec(subWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(subHeight, MeasureSpec.EXACTLY))
                }
            }
        }
        // The neighbour-page views are GONE, so the loop over children skipped them; measuring
        // them here gives them cell sizes for onLayout.
        for (leftContentView in leftContentViews) {
            leftContentView.measure(MeasureSpec.makeMeasureSpec(subWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(subHeight, MeasureSpec.EXACTLY))
        }
        for (rightContentView in rightContentViews) {
            rightContentView.measure(MeasureSpec.makeMeasureSpec(subWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(subHeight, MeasureSpec.EXACTLY))
        }

        if (viewMode.fill) {
            //强制填充的情况下一率使用原尺寸
            setMeasuredDimension(widthSize, heightSize)
        } else {
            if (displayType == DisplayType.CENTER_CROP
                && (viewMode.widthRatio != ratioWidth || viewMode.heightRatio != ratioHeight)
                && ratioWidth != 0 && ratioHeight != 0) {
                // For a 4:3 layout ratio at width 1080, newHeight is 810; if contentHeight is 607,
                // it is capped to 607 and the width becomes 809.
                var newHeight = widthSize * ratioHeight / ratioWidth
                var newWidth = widthSize
                if (newHeight > contentHeight) {
                    newHeight = contentHeight
                    newWidth = contentHeight * ratioWidth / ratioHeight
                }
                setMeasuredDimension(newWidth, newHeight)
            } else if (isPortrait) {
                setMeasuredDimension(widthSize, contentHeight)
            } else {
                setMeasuredDimension(contentWidth, contentHeight)
            }
        }
        // The rects are reset only while unzoomed, so a relayout during a zoom keeps the current
        // pan and zoom position.
        if (viewScale == 1f) {
            baseRect[0f, 0f, contentWidth.toFloat()] = contentHeight.toFloat()
            displayRect[0f, 0f, contentWidth.toFloat()] = contentHeight.toFloat()
        }
    }

    /**
     * Because this returns false, ScaleGestureDetector keeps measuring scaleFactor from the last
     * accepted event, which is the pinch start, so viewScale times scaleFactor is the total zoom.
     * The zoom keeps the focus point at the same relative spot in displayRect.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (!scaleStarted) {
            val config = context.resources.configuration
            if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                HikStat.onEvent(18200)
            } else {
                HikStat.onEvent(18197)
            }
            scaleStarted = true
        }

        if (operateListener == null) {
            return false
        }
        if (!scalable) {
            return false
        }
        var tempScale = viewScale * detector.scaleFactor
        // Ignores further zooming in once the limit is reached; zooming out is still clamped so
        // the scale never drops below 1.
        if (detector.scaleFactor > 1 && tempScale >= MAX_SCALE) {
            return false
        }
        if (tempScale > MAX_SCALE) {
            tempScale = MAX_SCALE
        } else if (tempScale <= 1) {
            tempScale = 1f
        }
        val focusX = detector.focusX
        val focusY = detector.focusY
        val newWidth = contentWidth * tempScale
        val newHeight = contentHeight * tempScale
        val baseWidth = baseRect.width() * tempScale
        val baseHeight = baseRect.height() * tempScale
        val displayWidth = displayRect.width()
        val displayHeight = displayRect.height()
        var scaleX = 0f
        var scaleY = 0f
        if (displayWidth > 0f) {
            scaleX = (focusX - displayRect.left) / displayRect.width()
        }
        if (displayHeight > 0f) {
            scaleY = (focusY - displayRect.top) / displayRect.height()
        }
        // For displayRect 0..1000, focus x 250 and scale 2: scaleX is 0.25, newLeft is -0.25 *
        // (2000 - 1000) = -250, and the new span is -250..1750.
        var newLeft = displayRect.left - scaleX * (baseWidth - displayRect.width())
        var newTop = displayRect.top - scaleY * (baseHeight - displayRect.height())
        displayRect[newLeft, newTop, newWidth + newLeft] = newHeight + newTop
        // 防止拉伸到无法显示全图
        clampRect(baseRect, displayRect)
        operateListener!!.onScale(tempScale, baseRect, displayRect)
        return false
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    /**
     * Commits the pinch: scaleFactor here is still measured from the pinch start, so multiplying
     * it into viewScale once gives the new resting zoom.
     */
    override fun onScaleEnd(detector: ScaleGestureDetector) {
        if (scalable) {
            viewScale *= detector.scaleFactor
            if (viewScale > MAX_SCALE) {
                viewScale = MAX_SCALE
            } else if (viewScale < 1f) {
                viewScale = 1f
            }
        }
    }

    /**
     * When zoomed, a drag pans displayRect. Otherwise a mostly vertical drag may be handed to the
     * listener as a window-size change. Any other drag scrolls the page and is refused past the
     * first or last page.
     */
    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (operateListener == null) {
            return false
        }
        if (viewScale > 1) {
            displayRect.offset(-distanceX, -distanceY)
            clampRect(baseRect, displayRect)
            operateListener!!.onScale(viewScale, baseRect, displayRect)
            return false
        }
        //窗口尺寸切换中不再处理事件
        if (windowSizeChanging) {
            return true
        }
        // disX and disY are positive when the finger moves left or up, so canChangeWindowSize
        // receives true for an upward drag.
        val disX = e1.x - e2.x
        val disY = e1.y - e2.y
        if (abs(disY) >= abs(disX)) {
            if (operateListener?.canChangeWindowSize(disY > 0) == true) {
                windowSizeChanging = true
                return true
            }
        }
        if (!scrollable) {
            return false
        }
        val playItemAdapter = playItemAdapter ?: return false
        val totalCount = playItemAdapter.totalCount
        val displayCount = viewMode.horizontalCount * viewMode.verticalCount
        var totalPage = totalCount / displayCount
        if (totalCount % displayCount > 0) {
            totalPage++
        }
        if (e2.rawX - e1.rawX > 0 && currentPage <= 0) {
            return false
        }
        if (e2.rawX - e1.rawX < 0 && currentPage >= totalPage - 1) {
            return false
        }
        // The offset is measured from the gesture's first touch, not summed from each step, so
        // scrollX is negative while dragging right toward the previous page.
        scrollTo((e1.rawX - e2.rawX).toInt(), 0)
        if (!pageScrolling) {
            pageScrolling = true
            operateListener?.onPageScrollStart()
        }
        return true
    }

    override fun onShowPress(e: MotionEvent) {
    }

    /**
     * A tap on a different window selects it. A tap on the window that is already selected, or any
     * tap in single-window mode, is treated as a repeat: it reports the tap as fractions of the
     * view size and confirms the item with the adapter.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val mode = context.resources.configuration.orientation
        if (mode == Configuration.ORIENTATION_PORTRAIT) {
            HikStat.onEvent(18162)
        } else {
            HikStat.onEvent(18195)
        }
        var repeatClick = true //是否重复点击
        val horizontalCount = viewMode.horizontalCount
        val verticalCount = viewMode.verticalCount
        val x = e.x
        val y = e.y
        val displayCount = horizontalCount * verticalCount
        if (displayCount > 1) {
            var xIndex = 0
            for (i in 0 until horizontalCount) {
                if (x > width * i / horizontalCount && x < width * (i + 1) / horizontalCount) {
                    xIndex = i
                    break
                }
            }
            var yIndex = 0
            for (i in 0 until verticalCount) {
                if (y > height * i / verticalCount && y < height * (i + 1) / verticalCount) {
                    yIndex = i
                }
            }
            val index = yIndex * viewMode.horizontalCount + xIndex
            if (index != selectIndex) {
                setSelectIndex(currentPage * horizontalCount * verticalCount + index)
                repeatClick = false
            }
        }

        if (operateListener != null && repeatClick) {
            // The coordinates are fractions of the view size; for example, a tap at (540, 300) in
            // a 1080x600 view is reported as (0.5, 0.5).
            operateListener!!.onPlayViewTap(x / width, y / height)
            playItemAdapter?.pageItemConfirm(currentPage, displayCount, selectIndex)
        }
        return false
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    /**
     * All input is consumed. Two-pointer events go only to the scale detector, single-pointer
     * events go to the gesture detector unless this gesture has had two pointers, and lifting,
     * cancelling or adding a finger settles any partial page drag.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (animating) {
            return true
        }
        if (event.action == MotionEvent.ACTION_DOWN) {
            multiTouch = false
            pageChangePending = false
            pageScrolling = false
        }
        if (event.pointerCount == 2) {
            multiTouch = true
            scaleDetector.onTouchEvent(event)
        } else {
            if (!multiTouch) {
                gestureDetector.onTouchEvent(event)
            }
        }
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            // settleScroll starts an animation even when scrollX is 0; that zero-length run still
            // reaches computeScroll, which clears animating.
            settleScroll()
        }
        return true
    }

    fun resetScale() {
        viewScale = 1f
        baseRect[0f, 0f, contentWidth.toFloat()] = contentHeight.toFloat()
        displayRect[0f, 0f, contentWidth.toFloat()] = contentHeight.toFloat()
    }

    /**
     * Jumps straight to the page that holds position and selects it; for example, with 4 windows
     * position 10 gives page 2 and selectIndex 2. On the current page only the selection changes.
     */
    fun scrollToPosition(position: Int) {
        if (playItemAdapter == null || operateListener == null) {
            return
        }
        val playItemAdapter = playItemAdapter
        val displayCount = viewMode.horizontalCount * viewMode.verticalCount
        if (position == displayCount * currentPage + selectIndex) {
            return
        }
        val pageNum: Int = position / displayCount
        if (currentPage == pageNum) {
            setSelectIndex(position)
            return
        }
        currentPage = pageNum
        selectIndex = position % displayCount

        val totalCount = playItemAdapter!!.totalCount
        var totalPage = totalCount / displayCount
        if (totalCount % displayCount > 0) {
            totalPage++
        }

        if (operateListener != null) {
            operateListener!!.onAllItemRemove()
        }
        // Rebuilds the listener's items for the new page the same way turnPage does, but with
        // activeByUser false.
        for (i in currentPage * displayCount until (currentPage + 1) * displayCount) {
            if (operateListener != null) {
                operateListener!!.onItemAdd(i, i % displayCount == selectIndex, false)
            }
        }

        updateViewVisibility()
        notifyPlaySelect()
        if (operateListener != null) {
            operateListener!!.onPageScroll(currentPage, totalPage, displayCount)
        }
    }

    /**
     * The pool's root views are added as children first, then the left and right cover views; the
     * three lists keep the order that updateViewVisibility and onLayout index by.
     */
    fun setAdapter(adapter: PlayItemAdapter<out PlayerItemViewHolder, out YsPreloadViewHolder>) {
        playItemAdapter = adapter
        removeAllViewsInLayout()
        for (itemViewHolder in adapter.allViews) {
            contentViews.add(itemViewHolder.getRootView())
            addView(itemViewHolder.getRootView())
        }
        // 翻页图标预加载
        val leftPreloadView = adapter.getAllPreloadView(true)
        val rightPreloadView = adapter.getAllPreloadView(false)
        for (itemViewHolder in leftPreloadView) {
            leftPageCoverViews.add(itemViewHolder.rootView)
            addView(itemViewHolder.rootView)
        }
        for (itemViewHolder in rightPreloadView) {
            rightPageCoverViews.add(itemViewHolder.rootView)
            addView(itemViewHolder.rootView)
        }
    }

    fun setDisplayType(displayType: DisplayType) {
        if (this.displayType == displayType) {
            return
        }
        this.displayType = displayType
        requestLayout()
    }

    /**
     * Only the CENTER_CROP branch of onMeasure reads the ratio, so no new layout is requested in
     * WRAP_CONTENT mode.
     */
    fun setLayoutRatio(width: Int, height: Int) {
        if (this.ratioWidth == width && this.ratioHeight == height) {
            return
        }
        this.ratioWidth = width
        this.ratioHeight = height
        when (displayType) {
            DisplayType.WRAP_CONTENT -> {
            }
            else -> {
                requestLayout()
            }
        }
    }

    fun setOnPlayViewOperateListener(onPlayViewOperateListener: OnPlayViewOperateListener) {
        operateListener = onPlayViewOperateListener
    }

    fun setScalable(scalable: Boolean) {
        this.scalable = scalable
        if (!scalable) {
            viewScale = 1f
        }
    }

    fun setScrollable(scrollable: Boolean) {
        this.scrollable = scrollable
    }

    /**
     * Keeps the same absolute item selected when the window count changes. For example, 2x2 page 1
     * with selectIndex 3 is position 7; under 3x3 that becomes page 0 with selectIndex 7.
     */
    fun setViewMode(viewMode: PlayerViewMode) {
        if (this.viewMode == viewMode) {
            return
        }

        val playItemAdapter = playItemAdapter
        if (playItemAdapter == null || currentPage == -1) {
            this.viewMode = viewMode
            // Without an adapter or a current page, the mode is only stored and the total page
            // count is reported as 0.
            operateListener?.onViewModeChanged(viewMode, currentPage, 0)
            return
        }
        //原数量
        val oldDpCount = this.viewMode.verticalCount * this.viewMode.horizontalCount
        val index: Int = currentPage * oldDpCount + selectIndex

        this.viewMode = viewMode
        val newDpCount = viewMode.horizontalCount * viewMode.verticalCount

        currentPage = index / newDpCount
        val totalCount = playItemAdapter.totalCount
        var totalPage = totalCount / newDpCount
        if (totalCount % newDpCount > 0) {
            totalPage++
        }
        val dpIndexes = ArrayList<Int>()
        //添加当前页的所有窗口
        for (i in currentPage * newDpCount until currentPage * newDpCount + newDpCount) {
            dpIndexes.add(i)
        }
        updateViewVisibility()

        selectIndex = index % newDpCount
        playItemAdapter.pageItemSelect(currentPage, newDpCount, selectIndex)
        operateListener?.onViewModeChanged(viewMode, currentPage, totalPage)
        // The listener receives every position on the new page together with the selected absolute
        // position.
        operateListener?.onItemAddWhenNotExist(dpIndexes, index)
    }

    /**
     * Ends a drag. Under a quarter of the width it animates back to 0; otherwise it animates the
     * rest of the way to a full width and marks a page change. For example, at width 1080 a
     * scrollX of -400 moves a further 680 to -1080, and computeScroll then turns left.
     */
    fun settleScroll() {
        scaleStarted = false
        windowSizeChanging = false
        animating = true
        if (abs(scrollX) < measuredWidth / 4) {
            scroller.startScroll(scrollX, 0, -scrollX, 0)
            invalidate()
        } else {
            //右滑scrollX为负数，左滑为正数, 根据滚动逻辑取反
            val distance = measuredWidth - abs(scrollX)
            scroller.startScroll(scrollX, 0, if (scrollX <= 0) -distance else distance, 0)
            invalidate()
            pageChangePending = true
        }
    }

    /**
     * Moves rectToClamp so that it always covers bounds: its left edge goes no further right than
     * bounds.left and its right edge no further left than bounds.right. For example, a 2000-wide
     * rect at -1500..500 against bounds 0..1000 becomes -1000..1000.
     */
    fun clampRect(bounds: RectF, rectToClamp: RectF) {
        val l = bounds.left
        val t = bounds.top
        val r = bounds.right
        val b = bounds.bottom
        //裁剪边界
        val lr = rectToClamp.left
        val tr = rectToClamp.top

        val width = rectToClamp.width()
        val height = rectToClamp.height()

        // A rect pulled past the left bound snaps back to it; the check on the right edge below
        // can then push it left again.
        var left = if (lr > l) l else lr
        val right: Float
        if (left + width < r) {
            left = r - width
            right = r
        } else {
            right = left + width
        }
        var top = if (tr > t) t else tr
        val bottom: Float
        if (top + height < b) {
            top = b - height
            bottom = b
        } else {
            bottom = top + height
        }

        rectToClamp[left, top, right] = bottom
    }

}
