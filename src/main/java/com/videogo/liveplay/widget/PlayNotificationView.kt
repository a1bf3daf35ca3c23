/*
 * Shows a bottom notification panel over an Activity's content that slides up, hides itself after
 * 5 seconds or on an upward fling, and then detaches. showWithAnimation attaches the view to the
 * content frame if it has no parent and starts the slide-in and the hide timer. release, reached
 * from the timer, the fling or outside code, clears isShowing, slides the panel down and calls the
 * dismiss callback. The view is only removed when the hide animation ends and isShowing is still
 * false, so a show during the slide-out keeps it attached.
 */
package com.videogo.liveplay.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Handler
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.videogo.liveplay.R

/**
 * 播放控制泡泡view
 */
class PlayNotificationView(private val activity: Activity) : FrameLayout(activity), View.OnTouchListener {
    //消息面板对象
    private val contentView: ViewGroup
    //消息面板当前是否显示着
    private var isShowing = false
    /**
     * Binds to the Looper of the thread that builds the view, and both the auto-hide timer and its
     * cancelling run on it.
     */
    private val handler = Handler()
    //手势处理器
    private val gestureDetector: GestureDetector
    //消息消失监听器
    private var dismissCallback: OnDismissCallback? = null

    //消息显示动画
    private var showAnimator: ObjectAnimator? = null
    //消息隐藏动画
    private var hideAnimator: ObjectAnimator? = null
    /**
     * Reads zero until the panel has been measured, which is why animateIn waits for a post before
     * using it.
     */
    private val notificationHeight: Int
        get() = contentView.measuredHeight

    private val notificationWidth: Int
        get() = contentView.measuredWidth

    init {
        // Inflated against this view for layout params but not attached here, so it can be added
        // below.
        contentView = LayoutInflater.from(activity).inflate(R.layout.ys_play_notification_view_layout, this, false) as ViewGroup

        // Calls super because this class's addView is overridden to put children into contentView
        // instead.
        super.addView(contentView)
        contentView.setOnTouchListener(this)
        gestureDetector = GestureDetector(activity, object : GestureDetector.OnGestureListener {
            override fun onDown(e: MotionEvent): Boolean {
                return false
            }

            override fun onShowPress(e: MotionEvent) {

            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return false
            }

            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                return false
            }

            override fun onLongPress(e: MotionEvent) {

            }

            override fun onFling(e1: MotionEvent, e2: MotionEvent,
                                 velocityX: Float, velocityY: Float): Boolean {
                //手势向上
                if (e1.y - e2.y > 50) {
                    release()
                    return true
                }
                return false
            }
        })
    }

    private fun animateIn() {
        // Hidden until the posted block runs so the panel does not flash at its final spot before
        // the animation starts.
        contentView.visibility = View.INVISIBLE
        contentView.post {
            // Starting one panel height below its rest position and moving to 0 makes it slide up
            // from the bottom edge.
            showAnimator = ObjectAnimator.ofFloat(contentView, "translationY",
                    notificationHeight.toFloat(), 0f)
            showAnimator!!.duration = 1000
            showAnimator!!.start()
            contentView.visibility = View.VISIBLE
        }

        // Clearing any earlier timer makes each show restart the full 5 second countdown.
        handler.removeCallbacks(hideRunnable)
        //5秒后自动隐藏
        handler.postDelayed(hideRunnable, 5000)
    }

    /**
     * Caller views go into the panel, full width and pinned to its bottom, not into this frame.
     */
    override fun addView(view: View) {
        val p = LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT)
        p.gravity = Gravity.BOTTOM
        contentView.addView(view, p)
    }

    private fun animateOut() {
        hideAnimator = ObjectAnimator.ofFloat(contentView, "translationY",
                0f, notificationHeight.toFloat())
        hideAnimator!!.duration = 1000
        hideAnimator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Removal is posted on the content frame and skipped if isShowing turned true
                // again, so a show during the slide-out keeps the view.
                if (!activity.isFinishing) {
                    val content = activity.findViewById<ViewGroup>(android.R.id.content)
                    content.post {
                        if (!isShowing) {
                            //移除当前view
                            content.removeView(this@PlayNotificationView)
                            isShowing = false
                        }
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }
        })
        hideAnimator!!.start()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * 移除
     */
    fun release() {
        if (!activity.isFinishing) {
            // A repeated release while already hiding does nothing, so the callback fires once per
            // show.
            if (!isShowing) return
            isShowing = false

            handler.removeCallbacks(hideRunnable)
            //播放消失动画
            animateOut()

            // Fires as the slide-out begins, before the view is detached.
            dismissCallback?.onDismiss()
        }
    }

    /**
     * 设置消失监听
     *
     * @param dismissCallback 消失监听器
     */
    fun setOnDismissCallback(dismissCallback: OnDismissCallback) {
        this.dismissCallback = dismissCallback
    }

    /**
     * 添加内容
     */
    fun showWithAnimation() {
        // isShowing is set before cancelling the hide animation, because cancelling also ends it
        // and the end handler must see the panel as showing.
        if (isShowing) return
        isShowing = true
        hideAnimator?.cancel()
        // Attached only when detached, so a show during the slide-out reuses the existing
        // attachment.
        if (parent == null) activity.addContentView(this,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT))
        animateIn()
    }

    /**
     * 消失监听
     */
    interface OnDismissCallback {
        fun onDismiss()
    }

    private val hideRunnable = Runnable { release() }
}
