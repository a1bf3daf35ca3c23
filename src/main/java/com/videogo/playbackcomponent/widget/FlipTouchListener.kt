/*
 * Turns touch events into vertical swipe reports: 3 for an upward swipe, 4 for a downward one.
 * ACTION_DOWN records the start point and arms tracking. Each move compares its offset against
 * that point, and the first move that qualifies reports once and disarms until the next down. Up
 * and cancel also disarm. Only ACTION_DOWN returns true, which keeps the rest of the gesture
 * coming to this listener, and every other event returns false.
 */
package com.videogo.playbackcomponent.widget

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

class FlipTouchListener : View.OnTouchListener {

    private var isDragging: Boolean = false
    private var downX: Float = 0f
    private var downY: Float = 0f

    var flipTouchListenerInterface: FlipTouchListenerInterface? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            null -> return false
            MotionEvent.ACTION_DOWN -> {
                isDragging = true
                downX = event.x
                downY = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    val upX = downX - event.x
                    val upY = downY - event.y
                    // 纵向上移超过20且大于横向位移，判定为上滑
                    if (upY > 20 && upX < upY && upX > 0 - upY) {
                        flipTouchListenerInterface?.onMove(3)
                        isDragging = false
                    } else {
                        // 纵向下移超过20且大于横向位移，判定为下滑
                        if (upY < -20 && upY < upX && 0 - upY > upX) {
                            flipTouchListenerInterface?.onMove(4)
                            isDragging = false
                        }
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                isDragging = false
            }
            MotionEvent.ACTION_UP -> {
                isDragging = false
            }
        }
        return false
    }

    interface FlipTouchListenerInterface {
        fun onMove(direction: Int)
    }

    /**
     * Same effect as assigning flipTouchListenerInterface directly.
     */
    fun setListener(listener: FlipTouchListenerInterface) {
        flipTouchListenerInterface = listener
    }
}
