/*
 * Draws a circular joystick and turns drags inside it into pan-tilt commands for a listener. Each
 * touch is measured from the view's centre, and judgeDir and judgeSpeed map it to one direction
 * and a speed level from 1 to 3. These are sent through onPtzMove, and onPtzEnd follows on release
 * or cancel. onDraw paints the base disc, then at most one direction overlay, then the knob, which
 * is held inside the disc. The centre, the sizes and the drawable bounds are set in onMeasure only
 * while firstMeasure is true; the first onDraw clears it and init(mode) sets it again.
 */
package com.videogo.play.component.rn

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.videogo.play.component.R

import kotlin.math.pow
import kotlin.math.sqrt

class ReactPlayerBabyPtzCircle : View {
    private var outer: Drawable? = null

    private var outerUp: Drawable? = null

    private var outerDown: Drawable? = null

    private var outerLeft: Drawable? = null

    private var outerRight: Drawable? = null

    private var outerUpEnd: Drawable? = null

    private var outerBottomEnd: Drawable? = null

    private var outerLeftEnd: Drawable? = null

    private var outerRightEnd: Drawable? = null

    /**
     * Set when a touch update should show the direction overlay and cleared after each draw. The
     * plain direction overlays need it, but the END overlays are drawn without it.
     */
    private var outerDrawFlag = false

    private var inner: Drawable? = null

    private var outerWidth: Int = 0
    private var outerHeight: Int = 0
    private var innerWidth: Int = 0
    private var innerHeight: Int = 0

    /**
     * Centre of the view in pixels; the 50 here is replaced by half the measured size on the first
     * measure.
     */
    private var initX = 50
    private var initY = 50

    /**
     * Current knob centre; it rests at the centre when no finger is down.
     */
    private var smallX = 50
    private var smallY = 50

    private var firstMeasure = true

    private var drawRect: Rect = Rect()
    private var directionListener: OnDirectionListener? = null
    /**
     * Current direction, one of the DRAG_ constants; it drives which overlay onDraw paints.
     */
    private var judgeDir = 0
    private var mode = MODE_VERTICAL
    /**
     * Starts as ENABLE_TYPE_NORMAL (0); only ENABLE_TYPE_DISABLE_ALL changes how touches are
     * handled.
     */
    private var enableDirection = 0
    /**
     * Passed unchanged to every listener callback.
     */
    private var control: Int = CONTROL_TYPE_PTZ

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    /**
     * This view passes 0f for distance and rate in both of its onPtzMove calls.
     */
    interface OnDirectionListener {
        fun onPtzEnd(control: Int)
        fun onPtzMove(control: Int, dir: Int, speed: Int, distance: Float, rate: Float)
    }

    /**
     * Reads the mode and control type from XML, with vertical and PTZ as defaults, then loads the
     * drawables for that mode.
     */
    private fun init(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.PlayComponentBabyPtzCircle
        )
        mode = array.getInt(
            R.styleable.PlayComponentBabyPtzCircle_play_component_rn_baby_circle_mode,
            MODE_VERTICAL
        )
        control = array.getInt(R.styleable.PlayComponentBabyPtzCircle_play_component_rn_baby_circle_control_mode, CONTROL_TYPE_PTZ)
        array.recycle()
        init(mode)
    }

    /**
     * Picks the direction from the slope k = -dy/dx; the sign flip makes screen "up" positive. If
     * |k| < 1 the touch is horizontal, and if |k| > 1 it is vertical. For example, dx=30 and
     * dy=-10 give k≈0.33 on the right side, so the result is DRAG_RIGHT. A touch on an exact
     * diagonal (|k| == 1) gives DRAG_NONE. If the stored direction is the END value for the same
     * side, that END value is returned, so an end state stays while the finger stays on that side.
     */
    private fun judgeDir(curX: Float, curY: Float): Int {
        val distanceY = curY - initY
        val distanceX = curX - initX

        return if (distanceY == 0f && distanceX == 0f) {
            // no offset from the center: no direction
            DRAG_NONE
        } else if (distanceY == 0f) {
            if (distanceX > 0) {
                if (judgeDir == DRAG_RIGHT_END) {
                    judgeDir
                } else {
                    DRAG_RIGHT
                }
            } else {
                if (judgeDir == DRAG_LEFT_END) {
                    judgeDir
                } else {
                    DRAG_LEFT
                }
            }
        } else if (distanceX == 0f) {
            if (distanceY > 0) {
                if (judgeDir == DRAG_DOWN_END) {
                    judgeDir
                } else {
                    DRAG_DOWN
                }
            } else {
                if (judgeDir == DRAG_UP_END) {
                    judgeDir
                } else {
                    DRAG_UP
                }
            }
        } else {
            val k = -distanceY / distanceX
            if (curX > initX && k > -1 && k < 1) {
                if (judgeDir == DRAG_RIGHT_END) {
                    judgeDir
                } else {
                    DRAG_RIGHT
                }
            } else if (curX < initX && k > -1 && k < 1) {
                if (judgeDir == DRAG_LEFT_END) {
                    judgeDir
                } else {
                    DRAG_LEFT
                }
            } else if (curY < initY && (k > 1 || k < -1)) {
                if (judgeDir == DRAG_UP_END) {
                    judgeDir
                } else {
                    DRAG_UP
                }
            } else if (curY > initY && (k > 1 || k < -1)) {
                if (judgeDir == DRAG_DOWN_END) {
                    judgeDir
                } else {
                    DRAG_DOWN
                }
            } else {
                DRAG_NONE
            }
        }
    }

    /**
     * Speed is the offset along the chosen axis as a fraction of the outer radius. For example,
     * outerWidth 300 gives a radius of 150, and dx=60 gives 0.4, which is speed 2. Any END
     * direction always gives 3, and DRAG_NONE falls through to 1.
     */
    private fun judgeSpeed(curX: Float, curY: Float, direction: Int): Int {
        val distanceY = curY - initY
        val distanceX = curX - initX
        val radius = outerWidth.toFloat() / 2
        // speed levels: 1 slow, 2 medium, 3 fast
        var speed = 1
        when (direction) {
            DRAG_LEFT, DRAG_RIGHT -> {
                val k = Math.abs(distanceX / radius)
                speed = if (k > 0.66f) {
                    3
                } else if (k > 0.33f) {
                    2
                } else {
                    1
                }
            }
            DRAG_UP, DRAG_DOWN -> {
                val j = Math.abs(distanceY / radius)
                speed = if (j > 0.66f) {
                    3
                } else if (j > 0.33f) {
                    2
                } else {
                    1
                }
            }
            DRAG_LEFT_END, DRAG_RIGHT_END, DRAG_UP_END, DRAG_DOWN_END -> {
                speed = 3
            }
        }

        return speed
    }

    private fun onDrawInnerCircle(canvas: Canvas) {
        // The knob may move this far from the centre and stay inside the disc. For example, width
        // 300 gives an inner size of 90, so maxDistance is (300-90)/2 = 105.
        val maxDistance = (outerHeight - innerHeight) / 2
        val currentDistance = Math.sqrt(
            (smallX - initX).toDouble().pow(2.0) + (smallY - initY).toDouble().pow(2.0)
        )
        if (currentDistance < maxDistance) {
            inner?.setBounds(
                smallX - innerWidth / 2,
                smallY - innerHeight / 2,
                smallX + innerWidth / 2,
                smallY + innerHeight / 2
            )
            inner?.draw(canvas)
        } else {
            // clamp the point onto the edge of the allowed circle
            val x1: Int
            val y1: Int
            // Projects the touch onto the circle of radius maxDistance along the same ray. |dx| is
            // scaled by maxDistance/distance, and y then follows from the ray's slope. For
            // example, dx=200 and dy=0 give offsetX=105, which puts the knob at (initX+105,
            // initY).
            val offsetX = Math.sqrt(
                maxDistance.toDouble().pow(2.0) * (smallX - initX).toDouble()
                    .pow(2.0) / ((smallX - initX).toDouble().pow(2.0) + (smallY - initY).toDouble()
                    .pow(2.0))
            )
            if (smallX > initX) {
                x1 = offsetX.toInt() + initX
                y1 = (x1 - initX) * (smallY - initY) / (smallX - initX) + initY
            } else if (smallX < initX) {
                x1 = initX - offsetX.toInt()
                y1 = (x1 - initX) * (smallY - initY) / (smallX - initX) + initY
            } else {
                // A vertical ray has no slope to divide by, so y is placed directly at
                // ±maxDistance.
                x1 = initX
                y1 = if (smallY > initY) {
                    initY + maxDistance
                } else if (smallY < initY) {
                    initY - maxDistance
                } else {
                    initY
                }
            }
            inner?.setBounds(
                x1 - innerWidth / 2,
                y1 - innerHeight / 2,
                x1 + innerWidth / 2,
                y1 + innerHeight / 2
            )
            inner?.draw(canvas)
        }
    }

    /**
     * Reloads every drawable for the new mode. The new drawables get bounds only when onMeasure
     * next runs with firstMeasure set.
     */
    fun changeMode(mode: Int) {
        this.mode = mode
        init(mode)
    }

    override fun onDraw(canvas: Canvas) {
        outer?.draw(canvas)
        // At most one overlay is painted, chosen by the current direction.
        if (judgeDir == DRAG_DOWN && outerDrawFlag) {
            outerDown?.draw(canvas)
        } else if (judgeDir == DRAG_UP && outerDrawFlag) {
            outerUp?.draw(canvas)
        } else if (judgeDir == DRAG_LEFT && outerDrawFlag) {
            outerLeft?.draw(canvas)
        } else if (judgeDir == DRAG_RIGHT && outerDrawFlag) {
            outerRight?.draw(canvas)
        } else if (judgeDir == DRAG_RIGHT_END) {
            outerRightEnd?.draw(canvas)
        } else if (judgeDir == DRAG_LEFT_END) {
            outerLeftEnd?.draw(canvas)
        } else if (judgeDir == DRAG_UP_END) {
            outerUpEnd?.draw(canvas)
        } else if (judgeDir == DRAG_DOWN_END) {
            outerBottomEnd?.draw(canvas)
        }
        // The knob is drawn last so it sits above the disc and the overlay.
        onDrawInnerCircle(canvas)
        // From here on, later measures keep the centre and bounds, until init(mode) sets
        // firstMeasure again.
        firstMeasure = false
        outerDrawFlag = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (firstMeasure) {
            initX = measuredWidth / 2
            initY = measuredHeight / 2
            smallX = measuredWidth / 2
            smallY = measuredHeight / 2
            outerWidth = measuredWidth
            // Both dimensions come from the width, so the disc is a square of side measuredWidth
            // that is centred vertically.
            outerHeight = measuredWidth
            drawRect.left = initX - outerWidth / 2
            drawRect.top = initY - outerHeight / 2
            drawRect.right = initX + outerWidth / 2
            drawRect.bottom = initY + outerHeight / 2

            outer?.bounds = drawRect
            outerUp?.bounds = drawRect
            outerDown?.bounds = drawRect
            outerLeft?.bounds = drawRect
            outerRight?.bounds = drawRect
            outerUpEnd?.bounds = drawRect
            outerBottomEnd?.bounds = drawRect
            outerLeftEnd?.bounds = drawRect
            outerRightEnd?.bounds = drawRect

            // The knob is 30% of the width on each side, which is 90 px for a 300 px view.
            innerWidth = (measuredWidth * 0.3f).toInt()
            innerHeight = (measuredWidth * 0.3f).toInt()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var result = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false here means the view does not take the gesture, so it gets no
                // later events from it.
                if (enableDirection == ENABLE_TYPE_DISABLE_ALL) {
                    return false
                }
                // Swaps in the pressed knob image for as long as the finger is down.
                inner = if (mode == MODE_VERTICAL) {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.play_component_platform_baby_normal_point_s
                    )
                } else {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.play_component_platform_baby_transverse_normal_point_s
                    )
                }
                val currentX = event.x
                val currentY = event.y
                // Shadows the smallX and smallY fields until they are assigned below.
                val smallX = currentX.toInt()
                val smallY = currentY.toInt()
                val distance =
                    sqrt((currentX - initX).toDouble().pow(2.0) + (currentY - initY).toDouble()
                        .pow(2.0))
                // A press outside the disc is consumed but moves nothing and reports nothing.
                if (distance > outerWidth / 2) {
                    return true
                }
                val direction = judgeDir(smallX.toFloat(), smallY.toFloat())
                this.smallX = smallX
                this.smallY = smallY
                judgeDir = direction
                val speed = judgeSpeed(smallX.toFloat(), smallY.toFloat(), judgeDir)
                // Dead zone of outerWidth*3/50 in integer maths, which is 18 px for a 300 px view.
                // Inside it the knob moves but no command is sent. The direction is still stored,
                // though it only shows once a later update sets the flag.
                if (distance >= outerWidth * 3 / 50) {
                    directionListener?.onPtzMove(control, direction, speed, 0f, 0f)
                    outerDrawFlag = true
                }
                invalidate()
                result = true
            }
            MotionEvent.ACTION_MOVE -> {
                // If touches are disabled in the middle of a gesture, the knob snaps back, the
                // direction clears, and the rest of the gesture is declined.
                if (enableDirection == ENABLE_TYPE_DISABLE_ALL) {
                    inner =
                        if (mode == MODE_VERTICAL) {
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.play_component_platform_baby_normal_point
                            )
                        } else {
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.play_component_platform_baby_transverse_normal_point
                            )
                        }
                    judgeDir = DRAG_NONE
                    outerDrawFlag = false
                    smallX = initX
                    smallY = initY
                    invalidate()
                    return false
                }
                val currentX = event.x
                val currentY = event.y
                val distance =
                    sqrt((currentX - initX).toDouble().pow(2.0) + (currentY - initY).toDouble()
                        .pow(2.0))
                // The dead zone check here uses > while the press check uses >=. Moves are not
                // limited to the disc, because onDrawInnerCircle clamps the knob when drawing.
                if (distance > outerWidth * 3 / 50) {
                    val direction = judgeDir(currentX, currentY)
                    judgeDir = direction
                    val speed = judgeSpeed(currentX, currentY, judgeDir)
                    directionListener?.onPtzMove(control, direction, speed, 0f, 0f)
                    result = true
                }
                // The flag is set even inside the dead zone, so a direction stored earlier stays
                // lit.
                outerDrawFlag = true
                smallX = currentX.toInt()
                smallY = currentY.toInt()
                invalidate()
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Release or cancel restores the normal knob, re-centres it and clears the
                // direction. onPtzEnd is called even if no move was ever reported.
                inner =
                    if (mode == MODE_VERTICAL) {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.play_component_platform_baby_normal_point
                        )
                    } else {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.play_component_platform_baby_transverse_normal_point
                        )
                    }
                smallX = initX
                smallY = initY
                judgeDir = DRAG_NONE
                invalidate()
                directionListener?.onPtzEnd(control)
                result = true
            }
            else -> return super.onTouchEvent(event)
        }
        return result
    }

    fun setDirectionListener(listener: OnDirectionListener) {
        directionListener = listener
    }

    /**
     * Does not invalidate, so the change shows on the next draw.
     */
    fun setDragNone() {
        judgeDir = DRAG_NONE
    }

    /**
     * Only the base disc image changes between normal and disabled. Any type other than
     * ENABLE_TYPE_DISABLE_ALL loads the normal image, and calling again with the same type does
     * nothing.
     */
    fun setEnableDirection(type: Int) {
        if (this.enableDirection == type) {
            return
        }
        this.enableDirection = type
        var rect: Rect? = null
        //先保存之前的bound
        if (outer != null) {
            rect = outer?.bounds
        }
        // The new drawable has no bounds of its own, which is why the old ones are reused below.
        if (type != ENABLE_TYPE_DISABLE_ALL) {
            outer = if (mode == MODE_VERTICAL) {
                ContextCompat.getDrawable(context, R.drawable.play_component_platform_baby_handle_normal)
            } else {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.play_component_platform_baby_transverse_handle_normal
                )
            }
        } else {
            outer = if (mode == MODE_VERTICAL) {
                ContextCompat.getDrawable(context, R.drawable.play_component_platform_baby_handle_disable)
            } else {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.play_component_platform_baby_transverse_handle_disable
                )
            }
        }
        //如果不为空则设置bound
        if (rect != null) {
            outer?.bounds = rect
        }
        // postInvalidate lets this be called from any thread.
        postInvalidate()
    }

    /**
     * Ignored when no drag is active, so an end signal that arrives after release is not shown.
     * Once set, an END value is kept by judgeDir while the finger stays on that side, and onDraw
     * paints it without needing outerDrawFlag.
     */
    fun setEndDirection(direction: Int) {
        if (judgeDir == DRAG_NONE) {
            return
        }
        judgeDir = direction
        postInvalidate()
    }

    /**
     * A mode other than vertical or horizontal loads nothing and keeps the current drawables. The
     * direction and the firstMeasure flag are still reset.
     */
    private fun init(mode: Int) {
        firstMeasure = true
        judgeDir = DRAG_NONE
        if (mode == MODE_VERTICAL) {
            outer =
                ContextCompat.getDrawable(context, R.drawable.play_component_platform_baby_handle_normal)
            inner =
                ContextCompat.getDrawable(context, R.drawable.play_component_platform_baby_normal_point)

            outerUp =
                ContextCompat.getDrawable(context, R.drawable.play_component_platform_baby_handle_up)
            outerDown =
                ContextCompat.getDrawable(context, R.drawable.play_component_platform_baby_handle_down)
            outerLeft =
                ContextCompat.getDrawable(context, R.drawable.play_component_platform_baby_handle_left)
            outerRight =
                ContextCompat.getDrawable(context, R.drawable.play_component_platform_baby_handle_right)
            outerUpEnd =
                ContextCompat.getDrawable(context, R.drawable.play_component_platform_baby_handle_upend)
            outerBottomEnd = ContextCompat.getDrawable(
                context,
                R.drawable.play_component_platform_baby_handle_downend
            )
            outerLeftEnd = ContextCompat.getDrawable(
                context,
                R.drawable.play_component_platform_baby_handle_leftend
            )
            outerRightEnd = ContextCompat.getDrawable(
                context,
                R.drawable.play_component_platform_baby_handle_rightend
            )
        } else if (mode == MODE_HORIZONTAL) {
            outer = ContextCompat.getDrawable(
                context,
                R.drawable.play_component_platform_baby_transverse_handle_normal
            )
            inner = ContextCompat.getDrawable(
                context,
                R.drawable.play_component_platform_baby_transverse_normal_point
            )
            outerUp = ContextCompat.getDrawable(
                context,
                R.drawable.play_component_platform_baby_transverse_handle_up
            )
            outerDown = ContextCompat.getDrawable(
                context,
                R.drawable.play_component_platform_baby_transverse_handle_down
            )
            outerLeft = ContextCompat.getDrawable(
                context,
                R.drawable.play_component_platform_baby_transverse_handle_left
            )
            outerRight = ContextCompat.getDrawable(
                context,
                R.drawable.play_component_platform_baby_transverse_handle_right
            )
            outerUpEnd = ContextCompat.getDrawable(
                context,
                R.drawable.play_component_platform_baby_transverse_handle_upend
            )
            outerBottomEnd = ContextCompat.getDrawable(
                context,
                R.drawable.play_component_platform_baby_transverse_handle_downend
            )
            outerLeftEnd = ContextCompat.getDrawable(
                context,
                R.drawable.play_component_platform_baby_transverse_handle_leftend
            )
            outerRightEnd = ContextCompat.getDrawable(
                context,
                R.drawable.play_component_platform_baby_transverse_handle_rightend
            )
        }
    }

    companion object {

        const val TAG = "ReactPlayerBabyPtzCircle"

        const val DRAG_LEFT = 1
        const val DRAG_RIGHT = 2
        const val DRAG_UP = 3
        const val DRAG_DOWN = 4
        /**
         * DRAG_NONE is 5, not 0, so a zero direction means nothing here.
         */
        const val DRAG_NONE = 5
        const val DRAG_LEFT_END = 6
        const val DRAG_RIGHT_END = 7
        const val DRAG_UP_END = 8
        const val DRAG_DOWN_END = 9

        const val CONTROL_TYPE_PTZ = 1
        const val CONTROL_TYPE_WALK = 2

        const val MODE_VERTICAL = 1
        const val MODE_HORIZONTAL = 2

        /**
         * 正常
         */
        const val ENABLE_TYPE_NORMAL = 0

        /**
         * 禁用
         */
        const val ENABLE_TYPE_DISABLE_ALL = 2

    }
}
