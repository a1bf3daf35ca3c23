/*
 * Frame layout that takes a vertical swipe away from its children only when a listener approves
 * it. Each gesture starts fresh on ACTION_DOWN, and moves are measured from that down point. Once
 * the listener agrees, hasIntercept keeps the interception for the rest of the gesture. Up, cancel
 * and a second pointer going down reset the state.
 */
package com.videogo.liveplay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * 播放拖拽布局
 */
class PlayDragLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    interface CheckScrollListener {
        fun shouldIntercept(isUp: Boolean): Boolean
    }

    private var checkScrollListener: CheckScrollListener? = null
    var flag = false
    var hasIntercept = false
    private var downX = 0f
    private var downY = 0f

    fun setCheckScrollListener(checkScrollListener: CheckScrollListener) {
        this.checkScrollListener = checkScrollListener
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                flag = false
                hasIntercept = false
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (hasIntercept) {//如果已经被拦截了，则都不去判断
                    flag = true
                    return flag
                }
                // Interception needs a mostly vertical move of more than 8 px. Example: dx 3 and
                // dy -12 ask the listener with isUp true, while dx 10 and dy 9 ask nothing.
                val dx = event.x - downX
                val dy = event.y - downY
                if (Math.abs(dy) > Math.abs(dx) && Math.abs(dy) > 8) {
                    if (!hasIntercept) {//判断还没有被拦截，则去判定是否需要主动去拦截
                        var isUp = false
                        if (dy < 0) {
                            isUp = true
                        }
                        // Without a listener, flag stays false, so the children keep every event.
                        if (checkScrollListener != null) {
                            flag = checkScrollListener!!.shouldIntercept(isUp)
                            if (flag) {
                                hasIntercept = true
                            }
                        }
                    }
                }
                return flag
            }
            // A second finger going down clears the decision and resets the down point to zero.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_DOWN -> {
                flag = false
                hasIntercept = false
                downX = 0f
                downY = 0f
            }
            MotionEvent.ACTION_POINTER_UP ->  return flag
        }
        return flag
    }

    companion object
}
