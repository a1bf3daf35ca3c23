/*
 * A joystick-style pan/tilt control: an outer ring image, a direction highlight drawn over it, and
 * an inner knob that follows the finger but stays inside the ring. Touch events work out the
 * finger's direction from the view centre with judgeDir(x, y), store it in the judgeDir field
 * along with the knob position smallX/smallY, report it through OnDirectionListener.onPtzMove, and
 * request a redraw. onDraw then picks the highlight from judgeDir and outerDrawFlag. init(mode)
 * must load the drawables and their intrinsic sizes before the first onMeasure, which fixes the
 * centre and bounds once. setEndDirection and enableDirection let callers mark an end-of-travel
 * state or block vertical or all input.
 */
package com.videogo.play.component.rn

import android.content.Context
import android.content.res.TypedArray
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

/**
 * Every constructor chains to the three-argument one, so the styled attributes are always read.
 */
class ReactPlayerPtzCircle : View {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Drawables and their sizes must exist before onMeasure runs, because it centres the outer
        // bounds using outerWidth and outerHeight.
        init(attrs)
    }

    // 外圆图片
    private var outer: Drawable? = null

    // 内圆图片
    private var inner: Drawable? = null

    // 当前布局模式
    private var currentMode = MODE_VERTICAL

    // 是否禁用某些方向
    var enableDirection = ENABLE_TYPE_NORMAL
        set(value) {
            // The setter acts only on a real change. It reuses the old outer bounds because
            // onMeasure sets bounds only before the first draw, and a freshly loaded drawable
            // would otherwise have none.
            if (field != value) {
                field = value
                // 根据是否禁用某些操作重新替换background
                val bounds = outer?.bounds
                // ENABLE_TYPE_NORMAL and any unrecognised value fall to the last branch, which
                // picks the normal ring for the current layout mode.
                val outerNew = when (value) {
                    ENABLE_TYPE_DISABLE_PORTRAIT -> ContextCompat.getDrawable(
                        context,
                        R.drawable.play_component_platform_handle_updown_disable
                    )
                    ENABLE_TYPE_DISABLE_ALL -> ContextCompat.getDrawable(
                        context,
                        R.drawable.play_component_platform_handle_disable
                    )
                    else -> ContextCompat.getDrawable(
                        context,
                        if (currentMode == MODE_HORIZONTAL) {
                            R.drawable.play_component_platform_transverse_handle_normal
                        } else {
                            R.drawable.play_component_platform_handle_normal
                        }
                    )
                }
                outer = outerNew
                // bounds is null only when there was no outer drawable before, and then the new
                // one keeps its default bounds.
                bounds?.let { outer?.bounds = it }

                // postInvalidate, rather than invalidate, lets this property be set from a thread
                // other than the UI thread.
                postInvalidate()
            }
        }

    /**
     * These are highlight overlays drawn over outer. The four plain ones show an active drag
     * direction, and the four End ones show that a direction has reached its limit.
     */
    private var outerUp: Drawable? = null
    private var outerDown: Drawable? = null
    private var outerLeft: Drawable? = null
    private var outerRight: Drawable? = null
    private var outerUpEnd: Drawable? = null
    private var outerBottomEnd: Drawable? = null
    private var outerLeftEnd: Drawable? = null
    private var outerRightEnd: Drawable? = null

    // 外圆图片的高
    private var outerHeight = 0

    // 外圆图片的宽
    private var outerWidth = 0

    // 内圆图片的高
    private var innerHeight = 0

    // 内圆图片的宽
    private var innerWidth = 0

    /**
     * If the attribute is missing, the mode defaults to MODE_VERTICAL. The TypedArray is recycled
     * before init(mode) loads the drawables.
     */
    private fun init(attrs: AttributeSet?) {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.PlayComponentRNPtzCircle)
        val circleMode = typedArray.getInt(
            R.styleable.PlayComponentRNPtzCircle_play_component_rn_circle_mode,
            MODE_VERTICAL
        )

        typedArray.recycle()

        init(circleMode)
    }

    // 图片的矩形
    private var drawRect = Rect()

    // 方向圆的圆心X坐标
    private var initX = 50

    // 方向圆的圆心Y坐标
    private var initY = 50

    // 内圆圆心X坐标
    private var smallX = 50

    // 内圆圆心Y坐标
    private var smallY = 50

    // 是否是第一次绘制，第一次绘制放各个图片的矩形
    private var firstMeasure = true

    // 要绘制的方向圆图片
    private var outerDrawFlag = false

    // 判断方向的全局变量
    private var judgeDir = 0

    /**
     * 判断方向
     *
     * @param currentX 当前触点的X坐标
     * @param currentY 当前触点的Y坐标
     * @return 方向类型
     */
    private fun judgeDir(currentX: Float, currentY: Float): Int {
        // Screen y grows downward, so k below negates yGap to get an ordinary slope. For example,
        // a touch 30 px right and 10 px above the centre gives xGap=30, yGap=-10 and k=0.33, which
        // is DRAG_RIGHT. A touch 10 right and 30 above gives k=3 with currentY<initY, which is
        // DRAG_UP.
        val yGap = currentY - initY
        val xGap = currentX - initX
        // y为0 x向右 right
        if (yGap == 0f && xGap > 0) {
            // An End state already held for the same direction is kept, so the end highlight
            // survives further moves that way. Moving into another sector replaces it with a plain
            // direction.
            return if (judgeDir == DRAG_RIGHT_END) {
                judgeDir
            } else {
                DRAG_RIGHT
            }
        }

        // y为0 x向左 left
        if (yGap == 0f && xGap < 0) {
            return if (judgeDir == DRAG_LEFT_END) {
                judgeDir
            } else {
                DRAG_LEFT
            }
        }

        // x为0 y向下 bottom
        if (xGap == 0f && yGap > 0) {
            return if (judgeDir == DRAG_DOWN_END) {
                judgeDir
            } else {
                DRAG_DOWN
            }
        }

        // x为0 y向上 up
        if (xGap == 0f && yGap < 0) {
            return if (judgeDir == DRAG_UP_END) {
                judgeDir
            } else {
                DRAG_UP
            }
        }

        // The pure-axis cases have returned by now. The only remaining xGap of zero is the exact
        // centre, where k is NaN and every comparison below is false.
        val k = -yGap / xGap

        if (currentX > initX && k > -1 && k < 1) {
            return if (judgeDir == DRAG_RIGHT_END) {
                judgeDir
            } else {
                DRAG_RIGHT
            }
        }

        if (currentX < initX && k > -1 && k < 1) {
            return if (judgeDir == DRAG_LEFT_END) {
                judgeDir
            } else {
                DRAG_LEFT
            }
        }

        if (currentY < initY && (k > 1 || k < -1)) {
            return if (judgeDir == DRAG_UP_END) {
                judgeDir
            } else {
                DRAG_UP
            }
        }

        if (currentY > initY && (k > 1 || k < -1)) {
            return if (judgeDir == DRAG_DOWN_END) {
                judgeDir
            } else {
                DRAG_DOWN
            }
        }

        // This is reached at the exact centre and on exact diagonals where |k| equals 1, because
        // every test above is strict.
        return DRAG_NONE
    }

    /**
     * 绘制内圆
     *
     * @param canvas Canvas
     */
    private fun onDrawInnerCircle(canvas: Canvas) {
        // 设置外圆半径(外圆 - 内圆)/2
        val r = (outerHeight - innerHeight) / 2
        // 内圆圆心距离初始X、Y的距离
        val currentLength = (smallX - initX).toDouble().pow(2.0) +
                (smallY - initY).toDouble().pow(2.0)

        // 如果当前的距离的距离小于设定的外圆半径，直接画内圆
        if (sqrt(currentLength) < r) {
            // Inside the allowed radius r (half the difference of the outer and inner heights),
            // the knob is centred on the touch point.
            inner?.setBounds(
                smallX - innerWidth / 2,
                smallY - innerHeight / 2,
                smallX + innerWidth / 2,
                smallY + innerHeight / 2
            )
            inner?.draw(canvas)
        } else {
            // 计算当前圆心XY距离的平滑移动
            val deltaX = sqrt(
                (smallX - initX).toDouble().pow(2.0) *
                        r.toDouble().pow(2.0) / currentLength
            )
            // The knob is pulled back onto the circle of radius r along the line to the touch
            // point, with deltaX = |dx|·r/distance. Example: centre (100,100), r=40, touch
            // (160,180): distance 100, deltaX 24, writeX 124, writeY = 100 + 80·24/60 = 132, all
            // in integer arithmetic.
            val writeX: Int
            val writeY: Int
            // 内圆圆心X大于初始圆心X
            if (smallX > initX) {
                writeX = initX + deltaX.toInt()
                writeY =
                    initY + (smallY - initY) * (writeX - initX) / (smallX - initX)
            } else if (smallX < initX) { // 小于
                writeX = initX - deltaX.toInt()
                writeY =
                    initY + (smallY - initY) * (writeX - initX) / (smallX - initX)
            } else {
                // A touch straight above or below the centre is handled on its own, which avoids
                // dividing by smallX - initX when it is zero.
                writeX = initX
                // 外圆圆心小于内圆圆心
                writeY = if (smallY > initY) {
                    initY + r
                    // 否则
                } else if (smallY < initY) {
                    initY - r
                } else {
                    initY
                }
            }

            // 获取当前的X Y值，设置给Drawable
            inner?.setBounds(
                writeX - innerWidth / 2,
                writeY - innerHeight / 2,
                writeX + innerWidth / 2,
                writeY + innerHeight / 2
            )
            inner?.draw(canvas)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The ring is drawn first so that the overlay and knob sit on top. Plain direction
        // overlays need outerDrawFlag, while End overlays are drawn whenever judgeDir holds them.
        outer?.draw(canvas)  // 绘制外圆背景
        // 根据不同的类型绘制不同的外圆颜色
        if (judgeDir == DRAG_DOWN && outerDrawFlag && outerDown != null) {
            outerDown?.draw(canvas)
        } else if (judgeDir == DRAG_UP && outerDrawFlag && outerUp != null) {
            outerUp?.draw(canvas)
        } else if (judgeDir == DRAG_LEFT && outerDrawFlag && outerLeft != null) {
            outerLeft?.draw(canvas)
        } else if (judgeDir == DRAG_RIGHT && outerDrawFlag && outerRight != null) {
            outerRight?.draw(canvas)
        } else if (judgeDir == DRAG_RIGHT_END && outerRightEnd != null) {
            outerRightEnd?.draw(canvas)
        } else if (judgeDir == DRAG_LEFT_END && outerLeftEnd != null) {
            outerLeftEnd?.draw(canvas)
        } else if (judgeDir == DRAG_UP_END && outerUpEnd != null) {
            outerUpEnd?.draw(canvas)
        } else if (judgeDir == DRAG_DOWN_END && outerBottomEnd != null) {
            outerBottomEnd?.draw(canvas)
        }

        // 绘制内圆
        onDrawInnerCircle(canvas)
        // Both flags are cleared after every frame. Later measures therefore no longer recompute
        // the centre, and a plain direction highlight shows only after a touch event sets
        // outerDrawFlag again.
        firstMeasure = false  // 完成第一次绘制
        outerDrawFlag = false
    }

    /**
     * This runs only until the first draw. Example: a 200×200 measurement with a 160×160 ring puts
     * the centre at (100,100) and the rect at (20,20,180,180).
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 第一次绘制
        if (firstMeasure) {
            // Both the ring centre and the knob's resting position are the middle of the view.
            initX = measuredWidth / 2
            initY = measuredHeight / 2

            smallX = measuredWidth / 2
            smallY = measuredHeight / 2

            // 每个Drawble设置矩形大小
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
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false on DOWN declines the whole gesture, so no MOVE or UP events
                // follow.
                if (enableDirection == ENABLE_TYPE_DISABLE_ALL) {
                    return false
                }
                val eventX = event.x
                val eventY = event.y
                val x = eventX.toInt()
                val y = eventY.toInt()

                val length = (eventX - initX).toDouble().pow(2.0) +
                        (eventY - initY).toDouble().pow(2.0)

                // Only presses inside the ring radius (outerWidth/2) move the knob. Presses
                // outside still return true, so the gesture continues and MOVE events can take
                // over.
                if (sqrt(length) <= outerWidth / 2) {
                    val direction = judgeDir(x.toFloat(), y.toFloat())
                    // With vertical input disabled, an up or down press puts the knob back at the
                    // centre without notifying the listener.
                    val handled = enableDirection == ENABLE_TYPE_DISABLE_PORTRAIT &&
                            (direction == DRAG_UP || direction == DRAG_DOWN)
                    if (handled) {
                        judgeDir = DRAG_NONE
                        outerDrawFlag = false
                        smallX = initX
                        smallY = initY
                    } else {
                        smallX = x
                        smallY = y
                        judgeDir = direction
                        // This is a dead zone of 3/20 of the ring width in integer arithmetic; for
                        // outerWidth 160 it is 24 px. A press inside it moves the knob but sends
                        // no onPtzMove and shows no highlight.
                        if (sqrt(length) >= (outerWidth * 3 / 20)) {
                            // distance and rate are always passed as 0 from this view.
                            directionListener?.onPtzMove(direction, 0f, 0f)
                            outerDrawFlag = true
                        }
                        invalidate()
                    }
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // The state is reset to rest, but no redraw is requested, and false is returned
                // for this event.
                if (enableDirection == ENABLE_TYPE_DISABLE_ALL) {
                    judgeDir = DRAG_NONE
                    outerDrawFlag = false
                    smallX = initX
                    smallY = initY
                    return false
                }
                val eventX = event.x
                val eventY = event.y

                val length = (eventX - initX).toDouble().pow(2.0) +
                        (eventY - initY).toDouble().pow(2.0)

                var handled = false
                // Within the dead zone (strictly greater is required here), the knob and direction
                // keep their previous values, yet a redraw still happens and false is returned.
                if (sqrt(length) > (outerWidth * 3 / 20)) {
                    val direction = judgeDir(eventX, eventY)
                    val disableHandled = enableDirection == ENABLE_TYPE_DISABLE_PORTRAIT &&
                            (direction == DRAG_UP || direction == DRAG_DOWN)
                    if (disableHandled) {
                        judgeDir = DRAG_NONE
                        outerDrawFlag = false
                        smallX = initX
                        smallY = initY
                    } else {
                        judgeDir = direction
                        // The listener is called on every move outside the dead zone, not only
                        // when the direction changes.
                        directionListener?.onPtzMove(direction, 0f, 0f)
                        outerDrawFlag = true
                        smallX = eventX.toInt()
                        smallY = eventY.toInt()
                        handled = true
                    }
                }
                invalidate()
                return handled
            }

            // Lifting or cancelling returns the knob to the centre and ends the drag.
            // outerDrawFlag is left set, but judgeDir is DRAG_NONE, so no overlay matches and the
            // flag is cleared at the next draw.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL ->  {
                // 手指离开屏幕之后恢复静止
                smallX = initX
                smallY = initY
                judgeDir = DRAG_NONE
                invalidate()
                directionListener?.onPtzEnd()
                return true
            }

            else -> return super.onTouchEvent(event)
        }
    }

    /**
     * This only resets the state and does not request a redraw.
     */
    fun setDragNone() {
        judgeDir = DRAG_NONE
    }

    /**
     * This has an effect only during an active drag. Passing an End code makes judgeDir(x, y) keep
     * it while the finger stays in that direction's sector.
     */
    fun setEndDirection(direction: Int) {
        if (judgeDir != DRAG_NONE) {
            judgeDir = direction
            postInvalidate()
        }
    }

    /**
     * @param mode
     * 1:竖向
     * 2:横向
     */
    fun init(mode: Int) {
        // The direction is reset and all drawables are replaced for the chosen layout. A mode
        // other than MODE_VERTICAL or MODE_HORIZONTAL keeps whatever drawables were loaded before.
        judgeDir = DRAG_NONE
        currentMode = mode
        if (mode == MODE_VERTICAL) {
            outer = ContextCompat.getDrawable(context, R.drawable.play_component_platform_handle_normal)
            inner = ContextCompat.getDrawable(context, R.drawable.play_component_platform_normal_point)

            outerUp = ContextCompat.getDrawable(context, R.drawable.play_component_platform_handle_up)
            outerDown = ContextCompat.getDrawable(context, R.drawable.play_component_platform_handle_down)
            outerLeft = ContextCompat.getDrawable(context, R.drawable.play_component_platform_handle_left)
            outerRight = ContextCompat.getDrawable(context, R.drawable.play_component_platform_handle_right)

            outerUpEnd = ContextCompat.getDrawable(context, R.drawable.play_component_platform_handle_upend)
            outerBottomEnd = ContextCompat.getDrawable(context, R.drawable.play_component_platform_handle_downend)
            outerLeftEnd = ContextCompat.getDrawable(context, R.drawable.play_component_platform_handle_leftend)
            outerRightEnd = ContextCompat.getDrawable(context, R.drawable.play_component_platform_handle_rightend)
        } else if (mode == MODE_HORIZONTAL) {
            outer = ContextCompat.getDrawable(
                context,
                R.drawable.play_component_platform_transverse_handle_normal
            )
            inner = ContextCompat.getDrawable(
                context,
                R.drawable.play_component_platform_transverse_normal_point
            )

            outerUp = ContextCompat.getDrawable(
                context, R.drawable.play_component_platform_transverse_handle_up
            )
            outerDown = ContextCompat.getDrawable(
                context, R.drawable.play_component_platform_transverse_handle_down
            )
            outerLeft = ContextCompat.getDrawable(
                context, R.drawable.play_component_platform_transverse_handle_left
            )
            outerRight = ContextCompat.getDrawable(
                context, R.drawable.play_component_platform_transverse_handle_right
            )

            outerUpEnd = ContextCompat.getDrawable(
                context, R.drawable.play_component_platform_transverse_handle_upend
            )
            outerBottomEnd = ContextCompat.getDrawable(
                context, R.drawable.play_component_platform_transverse_handle_downend
            )
            outerLeftEnd = ContextCompat.getDrawable(
                context, R.drawable.play_component_platform_transverse_handle_leftend
            )
            outerRightEnd = ContextCompat.getDrawable(
                context, R.drawable.play_component_platform_transverse_handle_rightend
            )
        }
        // Intrinsic sizes feed the bounds in onMeasure, the touch radius and dead zone in
        // onTouchEvent, and the knob radius in onDrawInnerCircle.
        outer?.let {
            outerHeight = it.intrinsicHeight
            outerWidth = it.intrinsicWidth
        }
        inner?.let {
            innerHeight = it.intrinsicHeight
            innerWidth = it.intrinsicWidth
        }
    }


    // 监听拖动方向改变
    private var directionListener: OnDirectionListener? = null

    /**
     * Only one listener is held, and each call replaces the previous one.
     */
    fun setDirectionListener(directionListener: OnDirectionListener) {
        this.directionListener = directionListener
    }

    /**
     * Direction codes are 1–4 for plain drags, 5 for none and 6–9 for end-of-travel. Mode and
     * enable codes are separate number spaces.
     */
    companion object {
        const val TAG = "PlayComponentPtzCircle"

        // 无禁用
        const val ENABLE_TYPE_NORMAL = 0

        // 禁用上下
        const val ENABLE_TYPE_DISABLE_PORTRAIT = 1

        // 禁用所有
        const val ENABLE_TYPE_DISABLE_ALL = 2

        // 水平竖直布局
        const val MODE_HORIZONTAL = 2
        const val MODE_VERTICAL = 1

        // 不做操作
        const val DRAG_NONE = 5

        // 往左
        const val DRAG_LEFT = 1

        // 往右
        const val DRAG_RIGHT = 2

        // 往上
        const val DRAG_UP = 3

        // 往下
        const val DRAG_DOWN = 4

        // 移动到最左边
        const val DRAG_LEFT_END = 6

        // 移动到最右边
        const val DRAG_RIGHT_END = 7

        // 移动到最上边
        const val DRAG_UP_END = 8

        // 移动到最下边
        const val DRAG_DOWN_END = 9
    }

    /**
     * 摇杆的回调接口
     */
    interface OnDirectionListener {
        /**
         * 方向改变
         *
         * @param dir
         * ReactPlayerPtzCircle.DRAG_DOWN 下
         * ReactPlayerPtzCircle.DRAG_UP 上
         * ReactPlayerPtzCircle.DRAG_LEFT 左
         * ReactPlayerPtzCircle.DRAG_RIGHT 右
         * ReactPlayerPtzCircle.DRAG_DOWN_END 下结束，无法继续往下拖动
         * ReactPlayerPtzCircle.DRAG_UP_END 上结束，无法继续往上拖动
         * ReactPlayerPtzCircle.DRAG_LEFT_END 左结束，无法继续往左拖动
         * ReactPlayerPtzCircle.DRAG_RIGHT_END 右结束，无法继续往右拖动
         */
        fun onPtzMove(dir: Int, distance: Float, rate: Float)

        /**
         * This is called on ACTION_UP and ACTION_CANCEL, after the knob has been reset.
         */
        fun onPtzEnd()
    }
}
