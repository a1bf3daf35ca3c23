/*
 * A joystick-style pan-tilt control: a handle drawable is centred in the view, and a smaller point
 * drawable follows the finger or the D-pad. When drawn, the point is kept inside a circle of
 * radius (handleHeight - pointHeight) / 2. Touch and key input set pointX/pointY and
 * dragDirection, then report the direction code through OnDirectionListener.onPtzMove. Release,
 * cancel, the D-pad centre key, focus loss and the 200 ms reset timer all recentre the point and
 * call onPtzEnd. The mode attribute picks one of two drawable sets, and focus changes swap
 * drawables and cap the handle at 180dp when focused or 160dp when not. onMeasure places the
 * centre only until the first onDraw.
 */
package com.videogo.liveplay.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.videogo.liveplay.R
import com.videogo.stat.HikStat
import com.videogo.util.LogUtil
import com.videogo.widget.pickerview.lib.DensityUtil

import kotlin.math.sqrt

class PtzControlCircle(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var handleDrawable: Drawable? = null
    private var pointDrawable: Drawable? = null
    /**
     * The 50 px defaults for centre and point are only placeholders until onMeasure replaces them
     * with half the measured size.
     */
    private var centerX = 50
    private var centerY = 50
    private var pointX = 50
    private var pointY = 50
    private var handleHeight = 0
    private var handleWidth = 0
    private var pointHeight = 0
    private var pointWidth = 0
    /**
     * Holds one of the DRAG_* codes from the companion object; getDirection reads it so that an
     * END code survives while the finger stays in the same sector.
     */
    private var dragDirection = 0
    /**
     * Set on ACTION_DOWN and read on ACTION_UP/CANCEL to tell a short press under 500 ms from a
     * longer hold.
     */
    private var lastTouchTime: Long = 0
    /**
     * Cleared by the first onDraw, after which onMeasure no longer resets the centre, point or
     * handle bounds.
     */
    private var initialLayout = true
    private var directionListener: OnDirectionListener? = null

    /**
     * One Rect reused by onMeasure and updateFocusState, then assigned as the handle drawable's
     * bounds.
     */
    private var handleBounds = Rect()
    /**
     * Read from the liveplay_circle_mode attribute with default 1; init loads drawables only for 1
     * or 2, while focus loss treats any value other than 1 like 2.
     */
    private val mode: Int
    /**
     * Posted 200 ms after each D-pad arrow press by moveByDirection, and removed by the centre key
     * so it cannot fire a second onPtzEnd.
     */
    private val resetRunnable: Runnable = object : Runnable {
        override fun run() {
            resetPosition()
        }
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.LiveplayPtzControlCircle)
        mode = array.getInt(R.styleable.LiveplayPtzControlCircle_liveplay_circle_mode, 1)
        array.recycle()
        init(mode)
        // Registered through super so the override below does not wrap it; callers that later use
        // the override still get updateFocusState through the wrapper.
        super.setOnFocusChangeListener(OnFocusChangeListener { v, hasFocus -> updateFocusState(hasFocus) })
    }

    private fun drawPoint(canvas: Canvas) {
        // half is the farthest the point's centre may sit from the view centre while staying
        // inside the handle; e.g. handleHeight 160 and pointHeight 40 give 60.
        val half = (handleHeight - pointHeight) / 2
        val len =
            sqrt(((pointX - centerX) * (pointX - centerX) + (pointY - centerY) * (pointY - centerY)).toDouble())
        if (len < half) {
            pointDrawable?.setBounds(
                pointX - pointWidth / 2, pointY - pointHeight / 2, pointX + pointWidth / 2,
                pointY + pointHeight / 2
            )
            pointDrawable?.draw(canvas)
            return
        }

        // Scales the offset onto the circle: tx equals half * |dx| / len. With centre (100,100),
        // point (180,160) and half 60, dx 80 and dy 60 give len 100, tx 48, so x is 148 and y is
        // 100 + 60*48/80 = 136.
        val tx = sqrt(((half * half) * (pointX - centerX) * (pointX - centerX).toDouble()) /
                ((pointX - centerX) * (pointX - centerX) + (pointY - centerY) * (pointY - centerY)))
        var x = tx.toInt()
        var y: Int
        if (pointX > centerX) {
            x = centerX + x
            // y follows the same line through the centre, using the ratio dy/dx from the touch
            // point.
            y = centerY + ((pointY - centerY) * (x - centerX)) / (pointX - centerX)
        } else if (pointX < centerX) {
            x = centerX - x
            y = centerY + ((pointY - centerY) * (x - centerX)) / (pointX - centerX)
        } else {
            x = centerX
            y = pointY
            if (pointY > centerY) {
                y = centerY + half
            } else if (pointY < centerY) {
                y = centerY - half
            }
        }
        pointDrawable?.setBounds(
            x - pointWidth / 2, y - pointHeight / 2, x + pointWidth
                    / 2, y + pointHeight / 2
        )
        pointDrawable?.draw(canvas)
    }

    fun init(mode:Int) {
        //根据模式选择图片
        dragDirection = DRAG_NONE
        if (mode == 1) {
            // Mode 1 uses the normal handle and point images, and mode 2 uses the transverse ones;
            // any other mode leaves both drawables null.
            handleDrawable = ContextCompat.getDrawable(context, R.drawable.playview_platform_handle_normal)
            pointDrawable = ContextCompat.getDrawable(context, R.drawable.playview_platform_normal_point)
        } else if (mode == 2) {
            handleDrawable = ContextCompat.getDrawable(context, R.drawable.playview_platform_transverse_handle_normal)
            pointDrawable = ContextCompat.getDrawable(context, R.drawable.playview_platform_transverse_normal_point)
        }
        val handle = handleDrawable
        if (handle != null) {
            handleHeight = handle.intrinsicHeight
            // Focused handles are capped at 180dp and unfocused ones at 160dp; the point keeps its
            // intrinsic size uncapped.
            if (hasFocus()) {
                if (handleHeight > DensityUtil.dip2px(
                        context,
                        180f
                    )
                ) {
                    handleHeight = DensityUtil.dip2px(
                        context,
                        180f
                    )
                }
            } else if (handleHeight > DensityUtil.dip2px(
                    context,
                    160f
                )
            ) {
                handleHeight = DensityUtil.dip2px(
                    context, 160f
                )
            }
            handleWidth = handle.intrinsicWidth
            if (hasFocus()) {
                if (handleWidth > DensityUtil.dip2px(
                        context,
                        180f
                    )
                ) {
                    handleWidth = DensityUtil.dip2px(
                        context,
                        180f
                    )
                }
            } else if (handleWidth > DensityUtil.dip2px(
                    context,
                    160f
                )
            ) {
                handleWidth = DensityUtil.dip2px(
                    context, 160f
                )
            }
        }
        val point = pointDrawable
        if (point != null) {
            pointHeight = point.intrinsicHeight
            pointWidth = point.intrinsicWidth
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Handle bounds come from onMeasure or updateFocusState, while drawPoint sets the point's
        // bounds on every draw.
        handleDrawable?.draw(canvas)
        drawPoint(canvas)
        initialLayout = false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                // The centre key cancels any pending auto-return first, then recentres at once and
                // reports onPtzEnd.
                removeCallbacks(resetRunnable)
                resetPosition()
                return true
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Each arrow key jumps the point to that edge, reports onPtzMove and schedules a
                // return to centre; returning true consumes the key.
                moveByDirection(DRAG_UP)
                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                moveByDirection(DRAG_RIGHT)
                return true
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                moveByDirection(DRAG_DOWN)
                return true
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                moveByDirection(DRAG_LEFT)
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Guarded so remeasures after the first draw do not snap a dragged point back; the handle
        // rect is centred on the view using the capped handle size.
        if (initialLayout) {
            centerX = measuredWidth / 2
            centerY = measuredHeight / 2
            pointX = measuredWidth / 2
            pointY = measuredHeight / 2
            handleBounds.left = centerX - handleWidth / 2
            handleBounds.top = centerY - handleHeight / 2
            handleBounds.right = centerX + handleWidth / 2
            handleBounds.bottom = centerY + handleHeight / 2
            handleDrawable?.bounds = handleBounds
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchTime = System.currentTimeMillis()
                val touchX = event.x
                val touchY = event.y
                val xPosition = touchX.toInt()
                val yPosition = touchY.toInt()
                val len =
                    sqrt(((touchX - centerX) * (touchX - centerX) + (touchY - centerY) * (touchY - centerY)).toDouble())
                // Presses farther than half the handle width from the centre return false, so the
                // view does not take the gesture.
                if (len <= handleWidth / 2) {
                    pointX = xPosition
                    pointY = yPosition
                    dragDirection = getDirection(xPosition.toFloat(), yPosition.toFloat())
                    LogUtil.infoLog(TAG, "TouchDownDir$dragDirection")
                    // Dead zone of handleWidth * 3 / 20 in integer pixels; a 160 px handle gives
                    // 24 px, 30% of its 80 px radius. Inside it the point still moves but nothing
                    // is reported.
                    if (len >= handleWidth * 3 / 20) //大于半径的30%
                    {
                        directionListener?.onPtzMove(dragDirection, 0f, 0f)
                    }
                    invalidate()
                    return true
                } else {
                    return false
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pointX = centerX
                pointY = centerY
                dragDirection = DRAG_NONE
                invalidate()
                directionListener?.onPtzEnd()
                val clickTime = (System.currentTimeMillis() - lastTouchTime)
                // A press released within 500 ms counts as a click for one stat event, and
                // anything longer counts as a hold for the other.
                if (clickTime < 500) {
                    HikStat.onEvent(18768)
                } else {
                    HikStat.onEvent(18769)
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val touchX = event.x
                val touchY = event.y
                val len =
                    sqrt(((touchX - centerX) * (touchX - centerX) + (touchY - centerY) * (touchY - centerY)).toDouble())
                // No radius check here, because drawPoint clamps the drawn position to the circle
                // even when the finger leaves the handle.
                pointX = touchX.toInt()
                pointY = touchY.toInt()
                invalidate()
                // Uses > where ACTION_DOWN uses >=; inside the dead zone dragDirection keeps its
                // last value and false is returned.
                if (len > handleWidth * 3 / 20) //大于半径的30%
                {
                    dragDirection = getDirection(touchX, touchY)
                    LogUtil.infoLog(TAG, "MoveDir$dragDirection")
                    directionListener?.onPtzMove(dragDirection, 0f, 0f)
                    return true
                }
                return false
            }
        }
        return super.onTouchEvent(event)
    }

    fun setDirectionListener(directionListener: OnDirectionListener) {
        this.directionListener = directionListener
    }

    fun setDragNone() {
        dragDirection = DRAG_NONE
    }

    fun setEndDirection(direction: Int) {
        // Only takes effect mid-drag, so an END code cannot be set while idle; postInvalidate
        // allows calling from a non-UI thread.
        if (dragDirection != DRAG_NONE) {
            dragDirection = direction
            postInvalidate()
        }
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        super.setOnFocusChangeListener(object : OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // The caller's listener runs before the control updates its own drawables and
                // size.
                l?.onFocusChange(v, hasFocus)
                updateFocusState(hasFocus)
            }
        })
    }

    //中心点和物理舵位置
    private fun resetPosition() {
        // Shared by the centre key and resetRunnable: the point returns to the centre, the drag
        // ends and the listener is told.
        pointX = centerX
        pointY = centerY
        dragDirection = DRAG_NONE
        invalidate()
        directionListener?.onPtzEnd()
    }

    private fun moveByDirection(direction: Int) {
        when (direction) {
            1 -> {
                // Horizontal moves use the width difference and vertical ones the height
                // difference; a 160 px handle with a 40 px point puts the point 60 px from centre.
                // Cases 1 to 4 match DRAG_LEFT, DRAG_RIGHT, DRAG_UP and DRAG_DOWN.
                pointX = centerX - (handleWidth - pointWidth) / 2
                pointY = centerY
            }
            2 -> {
                pointX = centerX + (handleWidth - pointWidth) / 2
                pointY = centerY
            }
            3 -> {
                pointX = centerX
                pointY = centerY - (handleHeight - pointHeight) / 2
            }
            4 -> {
                pointX = centerX
                pointY = centerY + (handleHeight - pointHeight) / 2
            }
        }
        dragDirection = direction
        invalidate()
        LogUtil.infoLog(TAG, "MoveDir$dragDirection")
        directionListener?.onPtzMove(dragDirection, 0f, 0f)

        //200ms后回到中心点
        removeCallbacks(resetRunnable)
        postDelayed(resetRunnable, 200)
    }

    private fun getDirection(touchX: Float, touchY: Float): Int {
        //斜率
        val y: Float = touchY - centerY
        val x: Float = touchX - centerX
        // Exact axis positions are decided before the slope, so x == 0 never reaches the division.
        if (x == 0f && y > 0) return if (dragDirection == DRAG_DOWN_END) dragDirection else DRAG_DOWN
        else if (x == 0f && y < 0) return if (dragDirection == DRAG_UP_END) dragDirection else DRAG_UP
        else if (y == 0f && x > 0) return if (dragDirection == DRAG_RIGHT_END) dragDirection else DRAG_RIGHT
        else if (y == 0f && x < 0) return if (dragDirection == DRAG_LEFT_END) dragDirection else DRAG_LEFT
        // Negated because screen y grows downward, making a positive slope point up-right; at the
        // exact centre 0/0 gives NaN, every test fails and DRAG_NONE results.
        val yxrate = -y / x
        LogUtil.infoLog(TAG, "control dy: $y dx: $x slope: $yxrate")
        // |slope| < 1 selects left or right and |slope| > 1 selects up or down. For dx 30 and dy
        // -50 the slope is 1.67, so up. A slope of exactly ±1 matches no sector and returns
        // DRAG_NONE.
        if (touchX > centerX && yxrate > -1 && yxrate < 1)  //右侧区域
        {
            return if (dragDirection == DRAG_RIGHT_END) dragDirection else DRAG_RIGHT
        } else if (touchX < centerX && yxrate > -1 && yxrate < 1) //左侧区域
        {
            return if (dragDirection == DRAG_LEFT_END) dragDirection else DRAG_LEFT
        } else if (touchY < centerY && (yxrate > 1 || yxrate < -1)) //上方区域
        {
            return if (dragDirection == DRAG_UP_END) dragDirection else DRAG_UP
        } else if (touchY > centerY && (yxrate > 1 || yxrate < -1)) //下方区域
        {
            return if (dragDirection == DRAG_DOWN_END) dragDirection else DRAG_DOWN
        }
        return DRAG_NONE
    }

    private fun updateFocusState(hasFocus: Boolean) {
        if (hasFocus) {
            // On gaining focus only mode 2 swaps to focus images and recomputes the handle size
            // with the 180dp cap; mode 1 just redraws.
            if (mode == 2) {
                handleDrawable = ContextCompat.getDrawable(
                    context, R.drawable.playview_platform_transverse_handle_focus
                )
                pointDrawable = ContextCompat.getDrawable(context, R.drawable.playview_platform_transverse_focus_point)
                val handle = handleDrawable
                if (handle != null) {
                    handleHeight = handle.intrinsicHeight
                    if (handleHeight > DensityUtil.dip2px(context, 180f)) {
                        handleHeight = DensityUtil.dip2px(context, 180f)
                    }
                    handleWidth = handle.intrinsicWidth
                    if (handleWidth > DensityUtil.dip2px(context, 180f)) {
                        handleWidth = DensityUtil.dip2px(context, 180f)
                    }
                }
                handleBounds.left = centerX - handleWidth / 2
                handleBounds.top = centerY - handleHeight / 2
                handleBounds.right = centerX + handleWidth / 2
                handleBounds.bottom = centerY + handleHeight / 2
                handleDrawable?.bounds = handleBounds
            }
        } else {
            // Losing focus ends any drag, restores the normal images with the 160dp cap and
            // re-centres the handle bounds before reporting onPtzEnd.
            pointX = centerX
            pointY = centerY
            dragDirection = DRAG_NONE
            handleDrawable = ContextCompat.getDrawable(
                context, if (mode == 1) R.drawable.playview_platform_handle_normal else R.drawable.playview_platform_transverse_handle_normal
            )
            pointDrawable = ContextCompat.getDrawable(context, if (mode == 1) R.drawable.playview_platform_normal_point else R.drawable.playview_platform_transverse_normal_point)
            val handle = handleDrawable
            if (handle != null) {
                handleHeight = handle.intrinsicHeight
                if (handleHeight > DensityUtil.dip2px(context, 160f)) {
                    handleHeight = DensityUtil.dip2px(context, 160f)
                }
                handleWidth = handle.intrinsicWidth
                if (handleWidth > DensityUtil.dip2px(context, 160f)) {
                    handleWidth = DensityUtil.dip2px(context, 160f)
                }
            }
            handleBounds.left = centerX - handleWidth / 2
            handleBounds.top = centerY - handleHeight / 2
            handleBounds.right = centerX + handleWidth / 2
            handleBounds.bottom = centerY + handleHeight / 2
            handleDrawable?.bounds = handleBounds
            directionListener?.onPtzEnd()
        }
        invalidate()
    }

    /**
     * Direction listener
     */
    interface OnDirectionListener {
        /**
         * Every call in this view passes 0f for distance and rate, so only dir carries
         * information.
         */
        fun onPtzMove(dir: Int, distance: Float, rate: Float)
        fun onPtzEnd()
    }

    companion object {
        private const val TAG = "PtzControlCircle"
        /**
         * Codes 1 to 4 are the plain directions that moveByDirection switches on, 5 means idle,
         * and 6 to 9 are END variants that only setEndDirection sets.
         */
        const val DRAG_DOWN = 4
        const val DRAG_UP = 3
        const val DRAG_RIGHT = 2
        const val DRAG_LEFT = 1
        const val DRAG_NONE = 5
        const val DRAG_UP_END = 8
        const val DRAG_DOWN_END = 9
        const val DRAG_LEFT_END = 6
        const val DRAG_RIGHT_END = 7
    }
}
