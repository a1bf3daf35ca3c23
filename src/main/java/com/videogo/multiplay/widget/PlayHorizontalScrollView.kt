/*
 * A HorizontalScrollView that reports finger-down and finger-up to one optional listener. It
 * watches the events in dispatchTouchEvent before handing them to normal dispatch, so scrolling
 * behaves as usual.
 */
package com.videogo.multiplay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

/*
 * 多画面预览水平滑动ScrollView
 */
class PlayHorizontalScrollView
    (context: Context, attrs: AttributeSet) : HorizontalScrollView(context, attrs) {
    /**
     * 声明down和up公开接口
     */
    interface DownAndUpListener {
        /**
         * 手指按下listener
         */
        fun down()

        /**
         * 手指放开listener
         */
        fun up()
    }

    // 滑动的监听器
    private var listener: DownAndUpListener? = null
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            when (ev.action) {
                // The listener is told before super dispatches the event, so it sees the down even
                // if a child later consumes the gesture; the raw action is compared, so extra
                // fingers' pointer events fall to the else branch.
                MotionEvent.ACTION_DOWN -> if (listener != null) {
                    listener!!.down()
                }
                // CANCEL is reported as up, so each reported down is paired with an up when the
                // gesture is taken away.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (listener != null) {
                    listener!!.up()
                }
                else -> {}
            }
        }
        return super.dispatchTouchEvent(ev) // 调用父类的dispatchTouchEvent分发事件
    }

    /**
     * 设置down和up的监听器
     *
     * @param listener 监听器
     */
    fun setActionDownAndUpListener(listener: DownAndUpListener) {
        // Only one listener is held; setting another replaces it.
        this.listener = listener
    }
}
