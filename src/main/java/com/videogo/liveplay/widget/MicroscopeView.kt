/*
 * Draggable lens over a content area. The first child is moved by a ViewDragHelper inside this
 * layout's bounds, and four translucent mask views dim everything around it. onSizeChanged fills
 * the width and height fields, and onLayout places the lens, centred at first and later at its
 * last recorded rect. Each drag step re-lays the masks and refreshes rectF. Listeners are told of
 * capture, moves, release and the entry animation, always through that same rectF instance. The
 * lens and a hint are read from XML as the first two children.
 */
package com.videogo.liveplay.widget

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout

import androidx.customview.widget.ViewDragHelper

/**
 * 显微镜组件
 */
class MicroscopeView : RelativeLayout {
    /**
     * Created in the constructor body. dragCallback's initializer has already run by then, because
     * property initializers run before a secondary constructor's body.
     */
    private lateinit var viewDragHelper: ViewDragHelper
    private var dragView: View? = null
    /**
     * The lens and view sizes are captured in onSizeChanged and drive centring, clamping and the
     * mask bounds.
     */
    private var dragWidth: Int = 0
    private var dragHeight: Int = 0
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    // 显微镜外四个遮罩层
    private var leftMask: View? = null
    private var topMask: View? = null
    private var rightMask: View? = null
    private var bottomMask: View? = null

    /**
     * Last known lens bounds. All zeros means no position has been recorded yet, which triggers
     * centring in onLayout. The same instance is handed to every listener call and is mutated
     * later.
     */
    private var rectF = RectF()
    private var onMicroscopeListener: OnMicroscopeListener? = null
    private var hintView: View? = null


    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)


    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initDragHelper()
    }

    private fun layoutMasks() {
        val l = dragView?.left ?: 0
        val t = dragView?.top ?: 0
        val r = dragView?.right ?: 0
        val b = dragView?.bottom ?: 0
        // Each mask overlaps the lens by DIFF on its edge. Example: a lens at 100,100-300,250 with
        // DIFF 4 gives a top mask 0..104 high. The left mask spans x 0..104 and the right mask x
        // 296..viewWidth, both over y 104..246. The bottom mask runs from 246 to viewHeight.
        topMask?.layout(0, 0, viewWidth, t + DIFF)
        leftMask?.layout(0, t + DIFF, l + DIFF, b - DIFF)
        rightMask?.layout(r - DIFF, t + DIFF, viewWidth, b - DIFF)
        bottomMask?.layout(0, b - DIFF, viewWidth, viewHeight)
    }

    private fun initDragHelper() {
        viewDragHelper = ViewDragHelper.create(this, dragCallback)
    }

    private fun updateDragRect() {
        val l = dragView?.left ?: 0
        val t = dragView?.top ?: 0
        val r = dragView?.right ?: 0
        val b = dragView?.bottom ?: 0
        rectF.set(l.toFloat(), t.toFloat(), r.toFloat(), b.toFloat())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // 显微镜控制的view
        dragView = getChildAt(0)
        // 提示框
        hintView = getChildAt(1)
        // The lens and hint are read before the masks are added. Inserting each mask at index 0
        // then shifts them to indices 4 and 5, which keeps the masks drawn beneath them.
        leftMask = View(context)
        topMask = View(context)
        rightMask = View(context)
        bottomMask = View(context)
        // Translucent black shade shared by all four masks.
        leftMask?.setBackgroundColor(0x67000000)
        topMask?.setBackgroundColor(0x67000000)
        rightMask?.setBackgroundColor(0x67000000)
        bottomMask?.setBackgroundColor(0x67000000)

        addView(leftMask, 0)
        addView(topMask, 0)
        addView(rightMask, 0)
        addView(bottomMask, 0)
        // 初始化隐藏遮罩层
        setMasksVisible(false)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Letting the helper decide on interception passes child touches through until a drag on
        // the lens starts.
        return viewDragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // 初始化显微镜抓取的Rect
        if (rectF.left == 0f && rectF.top == 0f && rectF.right == 0f && rectF.bottom == 0f) {
            // The first layout centres the lens. Example: a 1000x600 view and a 200x150 lens give
            // 400,225-600,375.
            var l = (viewWidth - dragWidth) / 2
            var t = (viewHeight - dragHeight) / 2
            var r = (viewWidth + dragWidth) / 2
            var b = (viewHeight + dragHeight) / 2
            dragView?.layout(l, t, r, b)
        } else {
            // Re-applies the recorded rect, because super.onLayout has just repositioned the lens
            // by RelativeLayout rules.
            dragView?.layout(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt())
        }
        layoutMasks()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs during layout before onLayout, so the centring there sees current sizes. On the
        // first pass the lens is not placed yet, so updateDragRect leaves rectF at zero.
        dragWidth = dragView?.measuredWidth ?: 0
        dragHeight = dragView?.measuredHeight ?: 0
        viewWidth = measuredWidth
        viewHeight = measuredHeight
        updateDragRect()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        viewDragHelper.processTouchEvent(event)
        // Returning true keeps the gesture's later events coming, so the helper can track the
        // whole drag.
        return true
    }

    fun setOnMicroscopeListener(onMicroscopeListener: OnMicroscopeListener) {
        this.onMicroscopeListener = onMicroscopeListener
    }

    // 显微镜平移进入动画
    fun startAnimation() {
        // Slides the lens in from one and a half times its own size below and to the right, over
        // one second. The masks and hint appear only when the animation ends.
        val translateAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF,
            1.5f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
            1.5f, Animation.RELATIVE_TO_SELF, 0f)
        translateAnimation.duration = 1000
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                setMasksVisible(true)
                hintView?.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        dragView?.startAnimation(translateAnimation)
        // View animations do not move layout bounds, so the rect reported here is the lens's final
        // resting position, sent as the animation starts.
        updateDragRect()
        onMicroscopeListener?.onAnimation(rectF)
    }

    private fun setMasksVisible(isVisible: Boolean) {
        if (isVisible) {
            leftMask?.visibility = View.VISIBLE
            topMask?.visibility = View.VISIBLE
            rightMask?.visibility = View.VISIBLE
            bottomMask?.visibility = View.VISIBLE
        } else {
            leftMask?.visibility = View.GONE
            topMask?.visibility = View.GONE
            rightMask?.visibility = View.GONE
            bottomMask?.visibility = View.GONE
        }
    }

    /**
     * Only the lens can be captured. The non-zero drag ranges let the helper treat both axes as
     * draggable, and the clamps keep the lens wholly inside this view.
     */
    private val dragCallback = object : ViewDragHelper.Callback() {

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return child == dragView
        }

        override fun getViewHorizontalDragRange(child: View): Int {
            return viewWidth
        }

        override fun getViewVerticalDragRange(child: View): Int {
            return viewHeight
        }

        
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            var left = left
            // Example: with viewWidth 1000 and dragWidth 200, a proposed left of 900 clamps to 800
            // and -20 clamps to 0.
            if (left < 0) {
                left = 0
            } else if (left > viewWidth - dragWidth) {
                left = viewWidth - dragWidth
            }
            return left
        }

        
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            var top = top
            if (top < 0) {
                top = 0
            } else if (top > viewHeight - dragHeight) {
                top = viewHeight - dragHeight
            }
            return top
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            super.onViewReleased(releasedChild, xvel, yvel)
            // Release reports the final rect once per drag.
            if (releasedChild == dragView) {
                updateDragRect()
                onMicroscopeListener?.onMicroscopeUp(rectF)
            }
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            super.onViewPositionChanged(changedView, left, top, dx, dy)
            // The hint is hidden on the first movement and stays hidden; only startAnimation shows
            // it again.
            if (hintView != null && hintView?.visibility != View.GONE) {
                hintView?.visibility = View.GONE
            }
            // The masks follow the lens on every step, and rectF is then refreshed before being
            // reported.
            layoutMasks()
            updateDragRect()
            onMicroscopeListener?.onMicroscopeMove(rectF)
        }

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            super.onViewCaptured(capturedChild, activePointerId)
            if (capturedChild == dragView) {
                updateDragRect()
                onMicroscopeListener?.onMicroscopeDown(rectF)
            }
        }
    }

    /**
     * All callbacks receive the shared rectF, so a receiver must copy it to keep a value.
     */
    interface OnMicroscopeListener {
        fun onMicroscopeMove(rect: RectF)

        fun onAnimation(rect: RectF?)

        fun onMicroscopeUp(rect: RectF?)

        fun onMicroscopeDown(rect: RectF)
    }

    /**
     * DIFF is a mutable companion value, so changing it alters the mask overlap of every instance.
     */
    companion object {

        // 遮罩层的偏移值
        var DIFF = 4
    }
}
