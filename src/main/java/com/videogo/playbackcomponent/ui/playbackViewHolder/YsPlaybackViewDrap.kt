/*
 * Sizes the playback layout and its optional landscape twin from the display and the stream ratio,
 * and lets a tall portrait view be collapsed to a 16:9 strip and restored by vertical scrolls.
 * updateRadio picks landscape or portrait sizing; updateViewOnPortrait records portraitHeight and
 * viewUpDistance, which gate onScrollUp and onScrollDown, while isDrapUp tracks which of the two
 * heights is in force. Each size change is reported to the listener, and changeViewSize then
 * applies per-manufacturer notch padding or width.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Build
import android.util.DisplayMetrics
import android.view.Surface
import android.view.ViewGroup
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.playbackcomponent.util.NotchUtils
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.stat.HikStat
import com.videogo.util.LogUtil
import com.videogo.util.Utils

class YsPlaybackViewDrap(
    mActivity: BasePlayerActivity,
    private val playDataInfo: IPlayDataInfo,
    mPlayLayout: ViewGroup,
    mLandscapeView: ViewGroup?
) {

    private val logTag = "playback-YsPlaybackViewDrap"

    /**
     * 回放界面view
     */
    private val playLayout: ViewGroup = mPlayLayout

    /**
     * 回放界面横屏状态下的布局
     */
    private val landscapeLayout: ViewGroup? = mLandscapeView

    /**
     * 父Activity
     */
    private val activity: BasePlayerActivity = mActivity

    /**
     *  竖屏回放界面实际的高
     */
    private var portraitHeight = 0

    /**
     * 竖屏状态下。view向上移动的距离。
     */
    var viewUpDistance = 0
        private set

    /**
     * view是否随手指滑动上移
     */
    private var isDrapUp = false

    /**
     * 是否正在执行动画
     */
    private var isAnimation = false

    /**
     * While null, callbacks are skipped and updateViewOnPortrait treats the maximum height as 0.
     */
    private var listener: YsPlaybackViewDropListener? = null

    fun setListener(listener: YsPlaybackViewDropListener?) {
        this.listener = listener
    }

    /**
     * 向下滑动view到底下。
     */
    fun drapDown() {
        HikStat.onEvent(18340)
        isDrapUp = false
        // Restores the height recorded by the last updateViewOnPortrait; it is 0 before that has
        // run.
        playLayout.getLayoutParams().height = portraitHeight
        playLayout.requestLayout()

        listener?.onDrapDown()

        // Flag 1 means dragged to the bottom; the second argument is 2 while playback is on, else
        // 1.
        listener?.onPlayWindowVerticalDragStatusChange(1, if(listener?.isPlaybackOn() == true) 2 else 1)
    }


    /**
     * 动画向下滑动view到底下。
     */
    private fun drapDownAnimated() {
        HikStat.onEvent(18340)
        isDrapUp = false

        val dm = DisplayMetrics()
        val  windowManager = activity.getWindowManager()
        windowManager.getDefaultDisplay().getMetrics(dm)

        // 动画效果
        val animator =
            ValueAnimator.ofInt(playLayout.getHeight(), this.portraitHeight)
        // Over 300 ms, each frame writes the interpolated height back through setLayoutParams so
        // the view relayouts, e.g. from 607 to 1500 px.
        animator.setDuration(300).addUpdateListener { animation ->
            val params = playLayout.getLayoutParams()
            params.height = animation.animatedValue as Int
            playLayout.setLayoutParams(params)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                isAnimation = true
            }

            // The listener hears of the move only once the animation ends, unlike drapDown, which
            // reports at once.
            override fun onAnimationEnd(animation: Animator) {
                listener?.onDrapDown()
                isAnimation = false

                listener?.onPlayWindowVerticalDragStatusChange(1, if(listener?.isPlaybackOn() ?: true) 2 else 1)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    private fun drapUp() {
        isDrapUp = true
        // 高度按 16:9 计算
        val height: Int = (playLayout.width * 9f / 16f).toInt()
        // The collapsed height is 16:9 of the current width, e.g. 1080 px wide gives 607 px;
        // portraitHeight is kept for drapDown.
        playLayout.layoutParams.height = height
        playLayout.requestLayout()

        listener?.onDrapUp()

        listener?.onPlayWindowVerticalDragStatusChange(2, if(listener?.isPlaybackOn() ?: true) 2 else 1)
    }

    /**
     * Only the two manufacturers checked below are adjusted, the second only in landscape; on any
     * other device this does nothing.
     */
    fun changeViewSize() {
        if (Build.MANUFACTURER.equals("oppo", ignoreCase = true)) {
            // In portrait, horizontal padding on both layouts and the video is cleared, keeping
            // top and bottom padding.
            if (!activity.isLandscape) {
                playLayout.setPadding(
                    0,
                    playLayout.paddingTop,
                    0,
                    playLayout.paddingBottom
                )
                landscapeLayout?.setPadding(
                    0,
                    landscapeLayout!!.paddingTop,
                    0,
                    landscapeLayout!!.paddingBottom
                )
                listener?.setVideoPadding(0, 0)
            } else {
                val height: Int = NotchUtils.getNotchHeight(activity)
                val manager = activity.getWindowManager()
                val display = manager.defaultDisplay

                // 刘海所在一侧留出刘海高度的内边距
                when (display.rotation) {
                    // Rotated 90 degrees: the notch height is padded on the left of both layouts
                    // and passed as the video's left padding.
                    Surface.ROTATION_90 -> {
                        playLayout.setPadding(
                            height,
                            playLayout.paddingTop,
                            0,
                            playLayout.paddingBottom
                        )
                        landscapeLayout?.setPadding(
                            height,
                            landscapeLayout!!.paddingTop,
                            0,
                            landscapeLayout!!.paddingBottom
                        )
                        listener?.setVideoPadding(height, 0)
                    }
                    // Rotated 270 degrees: the same padding goes on the right instead.
                    Surface.ROTATION_270 -> {
                        playLayout.setPadding(
                            0, playLayout.paddingTop,
                            height, playLayout.paddingBottom
                        )
                        landscapeLayout?.setPadding(
                            0, landscapeLayout!!.paddingTop,
                            height, landscapeLayout!!.paddingBottom
                        )
                        listener?.setVideoPadding(0, height)
                    }
                    else -> {
                        playLayout.setPadding(
                            0,
                            playLayout.paddingTop,
                            0,
                            playLayout.paddingBottom
                        )
                        landscapeLayout?.setPadding(
                            0,
                            landscapeLayout!!.paddingTop,
                            0,
                            landscapeLayout!!.paddingBottom
                        )
                        listener?.setVideoPadding(0, 0)
                    }
                }
            }
        } else if (activity.isLandscape && Build.MANUFACTURER.equals(
                "vivo",
                ignoreCase = true
            )
        ) {
            // 横屏时宽度减去刘海高度
            val notchHeight: Int = NotchUtils.getNotchHeight(activity)
            // E.g. a 2400 px wide screen with an 80 px notch gives 2320 px for both layouts; the
            // height is left as set.
            val width  = Utils.getScreenWidth(activity) - notchHeight
            playLayout.layoutParams.width = width
            landscapeLayout?.layoutParams?.width = width
            listener?.updateVideoLayout(width, playLayout.layoutParams.height, playDataInfo.playViewRatio)
        }
    }

    /**
     * 动画向上滑动view
     */
    private fun drapUpAnimated() {

        isDrapUp = true
        // 高度按 16:9 计算
        val height: Int = (playLayout.width * 9f / 16f).toInt()

        // If the view is already collapsed, nothing animates and no callback fires, though
        // isDrapUp is now true.
        if (playLayout.height == height) {
            return
        }

        // 动画效果
        val animator = ValueAnimator.ofInt(playLayout.height, height)
        animator.setDuration(300).addUpdateListener { animation ->
            val params = playLayout.layoutParams
            params.height = animation.animatedValue as Int
            playLayout.layoutParams = params
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                isAnimation = true
            }

            override fun onAnimationEnd(animation: Animator) {
                listener?.onDrapUp()
                isAnimation = false

                listener?.onPlayWindowVerticalDragStatusChange(2, if(listener?.isPlaybackOn() ?: true) 2 else 1)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    // 竖屏监听手指上下移动-----------------------------------------

    /**
     * 监听竖向滑动事件。向下滑动。
     */
    fun onScrollDown(withAnimation: Boolean) {
        // Acts only when dragging is enabled (viewUpDistance > 0, set only for tall or square
        // streams) and the view is collapsed.
        if (viewUpDistance > 0 && isDrapUp) {
            if (withAnimation) {
                drapDownAnimated()
            } else {
                drapDown()
            }
        }
    }

    /**
     * 监听竖向滑动事件。向上滑动。
     */
    fun onScrollUp(withAnimation: Boolean) {
        // Collapses only from the expanded state, so repeated up-scrolls do nothing.
        if (viewUpDistance > 0 && !isDrapUp) {
            if (withAnimation) {
                drapUpAnimated()
            } else {
                drapUp()
            }
        }
    }

    /**
     * Chooses sizing by the activity's current orientation.
     */
    fun updateRadio() {

        if (activity.isLandscape) {
            updateViewOnLandScape()
        } else {
            updateViewOnPortrait()
        }
    }

    /**
     * 横屏时。按屏幕尺寸重新计算view宽高。
     */
    fun updateViewOnLandScape() {
        LogUtil.debugLog(logTag, "updateViewOnLandScape")

        // Landscape always shows the full view, so the drag state is reset.
        isDrapUp = false
        val dm = DisplayMetrics()
        val  windowManager = activity.getWindowManager()
        windowManager.getDefaultDisplay().getMetrics(dm)
        // Uses the whole display size reported by the window manager; changeViewSize may then
        // narrow or pad it.
        val width: Int = dm.widthPixels
        val height: Int = dm.heightPixels

        val params = playLayout.layoutParams

        params.width = width
        params.height = height
        playLayout.layoutParams = params

        val params1: ViewGroup.LayoutParams? = landscapeLayout?.getLayoutParams()
        params1?.width = params.width;
        params1?.height = params.height;

        landscapeLayout?.layoutParams = params1;
        listener?.updateVideoLayout(params.width, params.height, playDataInfo.playViewRatio)
        // Runs after sizing so the notch adjustments apply to the new size.
        changeViewSize()
    }

    /**
     * 按照码流比例计算回放界面窗口大小。回放界面显示大小改变。
     */
    fun updateViewOnPortrait() {
        LogUtil.debugLog(logTag, "updateViewOnPortrait")

        // ratio[0] is used as the width part and ratio[1] as the height part of the stream.
        val ratio = playDataInfo.playViewRatio

        val dm = DisplayMetrics()
        val wm = activity.getWindowManager()
        val display = wm.defaultDisplay
        display.getMetrics(dm)
        val width = dm.widthPixels
        val params = playLayout.layoutParams

        val height =
            (width.toFloat() * ratio[1] / ratio[0]).toInt()
        // E.g. width 1080 with ratio 16:9 gives 607 px; with 9:16 it gives 1920, which is capped
        // to playViewMaxHeight and reported as out of screen.
        if (height > (listener?.playViewMaxHeight() ?: 0)) {
            params.height = listener?.playViewMaxHeight() ?: 0
            listener?.videoViewOutScreen(true)
        } else {
            params.height = height
            listener?.videoViewOutScreen(false)
        }
        params.width = width
        // The possibly capped height is what drapDown later restores.
        this.portraitHeight = params.height
        // Cleared first so a wide stream leaves dragging disabled.
        viewUpDistance = 0
        playLayout.layoutParams = params


        val params1 = landscapeLayout?.layoutParams
        params1?.width = params.width
        params1?.height = params.height
        landscapeLayout?.layoutParams = params1
        listener?.updateVideoLayout(params.width, params.height, ratio)

        // Tall or square streams can be collapsed and lock orientation; wider streams may go full
        // screen and follow the sensor.
        if (ratio[0] <= ratio[1]) {
            listener?.hasFullScreen(false)
            // E.g. a capped height of 1500 with width 1080 gives 1500 - 810 = 690, enabling
            // scrolling; 0 or less disables it.
            viewUpDistance = portraitHeight - width * 3 / 4
            // Reapplies the current drag state to the new size without animation.
            if (isDrapUp) {
                drapUp()
            } else {
                drapDown()
            }
            activity.disableSensorOrientation()
        } else {
            listener?.hasFullScreen(true)
            // Flag 0 reports that the video area can fill the screen.
            listener?.onPlayWindowVerticalDragStatusChange(0, if(listener?.isPlaybackOn() ?: true) 2 else 1)
            activity.enableSensorOrientation()
        }
        changeViewSize()
    }
}
