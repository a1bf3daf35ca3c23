/*
 * Implements a circular joystick view that turns touches into pan/tilt direction codes and reports
 * them through OnDirectionListener. The constructor reads a mode attribute, and init loads one of
 * two drawable sets and records the handle and knob sizes. onMeasure centres everything once,
 * before the first draw. onTouchEvent keeps the touch point and the current direction up to date,
 * calls the listener, and invalidates the view. onDraw paints the base handle, an overlay for the
 * direction, and the knob, which drawPoint keeps inside the handle ring.
 */
package com.videogo.multiplay.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.videogo.mutilplay.R
import com.videogo.stat.HikStat
import com.videogo.util.LogUtil
import kotlin.math.pow
import kotlin.math.sqrt

class PtzControlCircle : View {
    /**
     * Centre and touch point start at 50 and hold that value until onMeasure first sets them from
     * the measured size.
     */
    private var centerX = 50
    private var centerY = 50
    private var touchDownTime: Long = 0
    private var handleHeight = 0
    private var handleWidth = 0
    private var pointHeight = 0
    private var pointWidth = 0
    private var touchX = 50
    private var touchY = 50
    /**
     * Stays true until the first onDraw, so onMeasure re-centres and sets drawable bounds only up
     * to that point.
     */
    private var measurePending = true
    /**
     * Holds one of the DRAG_ codes and picks which overlay onDraw paints.
     */
    private var dragDirection = 0
    /**
     * Set by touch handling and cleared at the end of every onDraw, so the plain direction
     * overlays show only on a frame that follows a drag event.
     */
    private var dragging = false
    private var handleDrawable: Drawable? = null
    private var pointDrawable: Drawable? = null
    private var handleUpDrawable: Drawable? = null
    private var handleDownDrawable: Drawable? = null
    private var handleLeftDrawable: Drawable? = null
    private var handleRightDrawable: Drawable? = null
    private var handleRightEndDrawable: Drawable? = null
    private var handleLeftEndDrawable: Drawable? = null
    private var handleUpEndDrawable: Drawable? = null
    private var handleDownEndDrawable: Drawable? = null
    /**
     * A single Rect shared as bounds by the base handle and by every overlay drawable, so all of
     * them cover the same square.
     */
    private val handleBounds = Rect()
    private var directionListener: OnDirectionListener? = null

    companion object {
        // 云台操作类型
        const val DRAG_NONE = 5
        const val DRAG_LEFT = 1
        const val DRAG_RIGHT = 2
        const val DRAG_UP = 3
        const val DRAG_DOWN = 4
        /**
         * The END codes are set only from outside through setEndDirection. getDirection keeps an
         * END code while the finger stays in the matching sector, and onDraw paints it without
         * needing dragging.
         */
        const val DRAG_LEFT_END = 6
        const val DRAG_RIGHT_END = 7
        const val DRAG_UP_END = 8
        const val DRAG_DOWN_END = 9
    }

    interface OnDirectionListener {
        /**
         * Every call in this class passes 0 for distance and rate; only dir varies.
         */
        fun onPtzMove(dir: Int, distance: Float, rate: Float)
        fun onPtzEnd()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val array = getContext().obtainStyledAttributes(attrs, R.styleable.LiveplayPtzControlCircle)
        // The mode attribute defaults to 1 and selects which drawable set init loads.
        val mode = array.getInt(R.styleable.LiveplayPtzControlCircle_liveplay_circle_mode, 1)
        array.recycle()
        init(mode)
    }

    private fun drawPoint(canvas: Canvas) {
        // The knob's centre may move at most this far from the centre: half the gap between handle
        // height and knob height. For example, 200 and 40 give 80 px.
        val drawHeight = (handleHeight - pointHeight) / 2
        val distance = Math.sqrt(
            (touchX - centerX).toDouble().pow(2.0) + (touchY - centerY).toDouble().pow(2.0)
        )
        // Inside the limit the knob is centred on the raw touch point.
        if (distance < drawHeight) {
            pointDrawable?.setBounds(
                touchX - pointWidth / 2,
                touchY - pointHeight / 2,
                touchX + pointWidth / 2,
                touchY + pointHeight / 2
            )
            pointDrawable?.draw(canvas)
        } else {
            // Scales the touch offset down to radius drawHeight along the same ray. For a handle
            // of 200 and a knob of 40 (limit 80), a touch at (+120, +90) gives rate = 80*120/150 =
            // 64. The code then sets x = +64 and y = 64*90/120 = +48, which is 80 px from the
            // centre.
            val rate = sqrt(
                drawHeight.toDouble().pow(2.0) * (touchX - centerX).toDouble().pow(2.0) /
                        ((touchX - centerX).toDouble().pow(2.0) + (touchY - centerY).toDouble().pow(2.0))
            )
            val x: Int
            val y: Int
            if (touchX > centerX) { // 第一、四象限
                x = centerX + rate.toInt()
                y = centerY + (rate.toInt()) * (touchY - centerY) / (touchX - centerX)
            } else if (touchX < centerX) { // 第二、三象限
                x = centerX - rate.toInt()
                // Both the offset and dx are negative here, so the ratio keeps y on the same side
                // as the touch. For (-120, +90) this gives y = +48.
                y = centerY + (-(rate.toInt())) * (touchY - centerY) / (touchX - centerX)
            } else { // 正上方和正下方
                x = touchX
                // On the vertical axis the slope is undefined, so the knob is placed straight at
                // ±drawHeight.
                y = if (touchY > centerY) {
                    centerY + drawHeight
                } else if (touchY < centerY) {
                    centerY - drawHeight
                } else {
                    touchY
                }
            }
            pointDrawable?.setBounds(
                x - pointWidth / 2,
                y - pointHeight / 2,
                x + pointWidth / 2,
                y + pointHeight / 2
            )
            pointDrawable?.draw(canvas)
        }
    }

    /**
     * Any mode other than 1 or 2 loads nothing, which leaves every drawable null and the sizes at
     * 0. Bounds for these drawables are set only in onMeasure.
     */
    fun init(mode: Int) {
        dragDirection = DRAG_NONE
        if (mode == 1) {
            handleDrawable =
                ContextCompat.getDrawable(context, R.drawable.playview_platform_handle_normal)

            pointDrawable =
                ContextCompat.getDrawable(context, R.drawable.playview_platform_normal_point)

            handleUpDrawable =
                ContextCompat.getDrawable(context, R.drawable.playview_platform_handle_up)

            handleDownDrawable =
                ContextCompat.getDrawable(context, R.drawable.playview_platform_handle_down)

            handleLeftDrawable =
                ContextCompat.getDrawable(context, R.drawable.playview_platform_handle_left)

            handleRightDrawable =
                ContextCompat.getDrawable(context, R.drawable.playview_platform_handle_right)

            handleUpEndDrawable =
                ContextCompat.getDrawable(context, R.drawable.playview_platform_handle_upend)

            handleDownEndDrawable =
                ContextCompat.getDrawable(context, R.drawable.playview_platform_handle_downend)

            handleLeftEndDrawable =
                ContextCompat.getDrawable(context, R.drawable.playview_platform_handle_leftend)

            handleRightEndDrawable =
                ContextCompat.getDrawable(context, R.drawable.playview_platform_handle_rightend)
        } else if (mode == 2) {
            handleDrawable =
                ContextCompat.getDrawable(context, R.drawable.playview_platform_transverse_handle_normal)

            pointDrawable =
                ContextCompat.getDrawable(context, R.drawable.playview_platform_transverse_normal_point)

            handleUpDrawable =
                ContextCompat.getDrawable(context, R.drawable.playview_platform_transverse_handle_up)

            handleDownDrawable =
                ContextCompat.getDrawable(context, R.drawable.playview_platform_transverse_handle_down)

            handleLeftDrawable =
                ContextCompat.getDrawable(context, R.drawable.playview_platform_transverse_handle_left)

            handleRightDrawable =
                ContextCompat.getDrawable(context, R.drawable.playview_platform_transverse_handle_right)

            handleUpEndDrawable =
                ContextCompat.getDrawable(context, R.drawable.playview_platform_transverse_handle_upend)

            handleDownEndDrawable =
                ContextCompat.getDrawable(context, R.drawable.playview_platform_transverse_handle_downend)

            handleLeftEndDrawable =
                ContextCompat.getDrawable(context, R.drawable.playview_platform_transverse_handle_leftend)

            handleRightEndDrawable =
                ContextCompat.getDrawable(context, R.drawable.playview_platform_transverse_handle_rightend)
        }
        val handle = handleDrawable
        if (handle != null) {
            handleHeight = handle.getIntrinsicHeight()
            handleWidth = handle.getIntrinsicWidth()
        }
        val point = pointDrawable
        if (point != null) {
            pointHeight = point.getIntrinsicHeight()
            pointWidth = point.getIntrinsicWidth()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The base handle is always painted first, and any overlay is drawn over it.
        if (handleDrawable != null) {
            handleDrawable!!.draw(canvas)
        }
        // The four plain directions need dragging to be set, while the END codes further down are
        // painted whatever its value.
        if (dragDirection == DRAG_DOWN && dragging) {
            if (handleDownDrawable != null) {
                handleDownDrawable!!.draw(canvas)
            }
        } else if (dragDirection == DRAG_UP && dragging) {
            if (handleUpDrawable != null) {
                handleUpDrawable!!.draw(canvas)
            }
        } else if (dragDirection == DRAG_LEFT && dragging) {
            if (handleLeftDrawable != null) {
                handleLeftDrawable!!.draw(canvas)
            }
        } else if (dragDirection == DRAG_RIGHT && dragging) {
            if (handleRightDrawable != null) {
                handleRightDrawable!!.draw(canvas)
            }
        } else if (dragDirection == DRAG_RIGHT_END) {
            if (handleRightEndDrawable != null) {
                handleRightEndDrawable!!.draw(canvas)
            }
        } else if (dragDirection == DRAG_LEFT_END) {
            if (handleLeftEndDrawable != null) {
                handleLeftEndDrawable!!.draw(canvas)
            }
        } else if (dragDirection == DRAG_UP_END) {
            if (handleUpEndDrawable != null) {
                handleUpEndDrawable!!.draw(canvas)
            }
        } else if (dragDirection == DRAG_DOWN_END) {
            if (handleDownEndDrawable != null) {
                handleDownEndDrawable!!.draw(canvas)
            }
        }
        // The knob is painted last so it sits above the handle and the overlays.
        drawPoint(canvas)
        measurePending = false
        // Clearing this after each frame means the direction highlight disappears on the next
        // redraw unless another drag event sets it again.
        dragging = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Later measure passes after the first draw keep the old centre, so a size change at that
        // point does not re-centre the control.
        if (measurePending) {
            centerX = measuredWidth / 2
            centerY = measuredHeight / 2
            touchX = measuredWidth / 2
            touchY = measuredHeight / 2
            handleBounds.left = centerX - handleWidth / 2
            handleBounds.top = centerY - handleHeight / 2
            handleBounds.right = centerX + handleWidth / 2
            handleBounds.bottom = centerY + handleHeight / 2
            // The bounds are the handle's intrinsic size centred in the view, so the view should
            // be at least that large.
            handleDrawable?.bounds = handleBounds
            handleUpDrawable?.bounds = handleBounds
            handleDownDrawable?.bounds = handleBounds
            handleLeftDrawable?.bounds = handleBounds
            handleRightDrawable?.bounds = handleBounds
            handleUpEndDrawable?.bounds = handleBounds
            handleDownEndDrawable?.bounds = handleBounds
            handleLeftEndDrawable?.bounds = handleBounds
            handleRightEndDrawable?.bounds = handleBounds
        }
    }


    /**
     * 根据点击点的坐标，判断控制云台的方向
     */
    private fun getDirection(x: Float, y: Float): Int {
        // Screen y grows downward, so slope is negated to get the usual mathematical slope.
        val dy = y - centerY
        val dx = x - centerX
        val slope: Float
        // Points exactly on an axis are handled before dividing by dx. If both dx and dy are 0,
        // slope becomes NaN, every comparison below fails, and DRAG_NONE is returned.
        if (dy == 0.0f && dx > 0) {
            return if (dragDirection == DRAG_RIGHT_END) dragDirection else DRAG_RIGHT
        } else if (dy == 0.0f && dx < 0) {
            return if (dragDirection == DRAG_LEFT_END) dragDirection else DRAG_LEFT
        } else if (dx == 0.0f && dy > 0) {
            return if (dragDirection == DRAG_DOWN_END) dragDirection else DRAG_DOWN
        } else if (dx == 0.0f && dy < 0) {
            return if (dragDirection == DRAG_UP_END) dragDirection else DRAG_UP
        } else {
            slope = -dy / dx
        }
        LogUtil.infoLog("PtzControlCircle",
            "control dy: " + dy + " dx: " + dx + " slope: " + slope)
        // |slope| < 1 counts as horizontal and |slope| > 1 as vertical. For example, dx=30, dy=-10
        // gives slope 0.33, which is RIGHT, and dx=10, dy=-30 gives slope 3, which is UP. Exact
        // diagonals (|slope| = 1) fall through to DRAG_NONE. Each branch keeps the matching END
        // code if it is already set.
        return if (x > centerX && slope > -1 && slope < 1) {
            if (dragDirection == DRAG_RIGHT_END) dragDirection else DRAG_RIGHT
        } else if (x < centerX && slope > -1 && slope < 1) {
            if (dragDirection == DRAG_LEFT_END) dragDirection else DRAG_LEFT
        } else if (y < centerY && (slope > 1 || slope < -1)) {
            if (dragDirection == DRAG_UP_END) dragDirection else DRAG_UP
        } else if (y > centerY && (slope > 1 || slope < -1)) {
            if (dragDirection == DRAG_DOWN_END) dragDirection else DRAG_DOWN
        } else {
            DRAG_NONE
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Recorded so that ACTION_UP can tell a short press from a long one.
                touchDownTime = System.currentTimeMillis()
                val newX = ev.x
                val newY = ev.y
                val distanceX = newX.toInt()
                val distanceY = newY.toInt()
                val distance = sqrt(
                    (newX - centerX).toDouble().pow(2.0) + (newY - centerY).toDouble().pow(2.0)
                )
                // A press outside the circle of radius handleWidth/2 (integer division) is
                // refused. Returning false from ACTION_DOWN means the view gets no further events
                // of that gesture.
                return if (distance > handleWidth / 2) {
                    false
                } else {
                    touchX = distanceX
                    touchY = distanceY
                    // Direction is computed from the truncated integer coordinates on press, but
                    // from the raw floats while moving.
                    dragDirection = getDirection(distanceX.toFloat(), distanceY.toFloat())
                    LogUtil.infoLog("PtzControlCircle", "TouchDownDir$dragDirection")
                    // The dead zone radius is handleWidth*3/20 in integer maths, for example 30 px
                    // for a 200 px handle. A press inside it moves the knob but sends nothing.
                    // ACTION_DOWN uses >= here, while ACTION_MOVE uses >.
                    if (distance >= handleWidth * 3 / 20) {
                        directionListener?.onPtzMove(dragDirection, 0f, 0f)
                        dragging = true
                    }
                    invalidate()
                    true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val newX = ev.x
                val newY = ev.y
                val distance = sqrt(
                    (newX - centerX).toDouble().pow(2.0) + (newY - centerY).toDouble().pow(2.0)
                )
                // The knob follows the finger even inside the dead zone. drawPoint clamps it to
                // the ring.
                touchX = newX.toInt()
                touchY = newY.toInt()
                invalidate()
                // Outside the dead zone every move event reports the direction again, so the
                // listener gets repeated calls, not just changes.
                if (distance > handleWidth * 3 / 20) {
                    dragDirection = getDirection(newX, newY)
                    LogUtil.infoLog("PtzControlCircle", "MoveDir$dragDirection")
                    directionListener?.onPtzMove(dragDirection, 0.0f, 0.0f)
                    dragging = true
                    return true
                }
                return false
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Release or cancel snaps the knob back to the centre, clears the direction so
                // setEndDirection stops having effect, and tells the listener that movement has
                // ended.
                touchX = centerX
                touchY = centerY
                dragDirection = DRAG_NONE
                invalidate()
                directionListener?.onPtzEnd()
                // Presses shorter than 500 ms since ACTION_DOWN report one stat event and longer
                // ones report the other.
                if (System.currentTimeMillis() - touchDownTime < 500) {
                    HikStat.onEvent(18233)
                } else {
                    HikStat.onEvent(18234)
                }
                return true
            }


            else -> {
                return super.onTouchEvent(ev)
            }
        }
    }

    fun setDirectionListener(directionListener: OnDirectionListener) {
        this.directionListener = directionListener
    }

    fun setDragNone() {
        // This does not invalidate, so the view keeps its current picture until something else
        // triggers a redraw.
        dragDirection = DRAG_NONE
    }

    fun setEndDirection(direction: Int) {
        // Ignored once the control is idle, so an END state arriving after release does not light
        // up. The check runs on the UI thread, so this can be called off the UI thread.
        post {
            if (dragDirection != DRAG_NONE) {
                dragDirection = direction
                invalidate()
            }
        }
    }
}
