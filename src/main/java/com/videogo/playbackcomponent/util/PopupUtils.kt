/*
 * Decides whether a periodic hint popup is due, and places a popup under an anchor view.
 * needShowPopup reads a last-shown timestamp from BaseCacheData, either per device serial or
 * globally, and compares it against a spacing in days. With needUpdate set, it stores the current
 * time whenever it answers true. showDownView measures the popup and aligns its right edge near
 * the screen edge. It then sets the arrow's right margin so the arrow points at the anchor's
 * centre.
 */
package com.videogo.playbackcomponent.util

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.videogo.playerdata.base.BaseCacheData
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.util.CommonUtils
import com.videogo.util.Utils
import java.util.Calendar

object PopupUtils {

    fun needShowPopup(playDataInfo: IPlayDataInfo, showType: BaseCacheData<Long>, needUpdate: Boolean, distance: Int, withDevice: Boolean = true): Boolean {
        if (playDataInfo.isShare()) return false
        // Shared playback never shows the popup, and a spacing of zero or less disables it.
        if (distance <= 0) return false

        val lastShowTime = if (withDevice) showType.get(playDataInfo.playDeviceSerial) as Long else showType.get() as Long
        val curTime = System.currentTimeMillis()
        // A stored 0 means the popup was never shown, so it is shown now.
        if (lastShowTime == 0L) {
            if (needUpdate) {
                if (withDevice) {
                    showType.set(playDataInfo.playDeviceSerial, curTime)
                } else {
                    showType.set(curTime)
                }
            }
        } else {
            // 以当天 23:59:59 为基准计算距上次显示的间隔
            val calender = Calendar.getInstance()
            calender.timeInMillis = curTime
            calender[Calendar.HOUR_OF_DAY] = 23
            calender[Calendar.MINUTE] = 59
            calender[Calendar.SECOND] = 59
            val curDayLastMillis = calender.timeInMillis
            // Measuring from tonight's 23:59:59 turns the spacing into calendar days. With
            // distance 1, a popup last shown yesterday at 10:00 is about 38 h old and is shown
            // again. One shown today at 08:00 is about 16 h old and is refused.
            if (curDayLastMillis - lastShowTime < 24 * 60 * 60 * 1000L * distance) {
                return false
            } else {
                if (needUpdate) {
                    if (withDevice) {
                        showType.set(playDataInfo.playDeviceSerial, curTime)
                    } else {
                        showType.set(curTime)
                    }
                }
            }
        }
        return true
    }

    fun showDownView(context: Context, downView: View, triangleView: View, popupView: View) {
        val viewLocation = IntArray(2)
        downView.getLocationInWindow(viewLocation)
        val screenHeight = Utils.getScreenHeight(context)
        val screenWidth = Utils.getScreenWidth(context)

        // Passing 0, 0 asks for an unspecified measurement, which gives the popup's natural width
        // and height before it is shown.
        popupView.measure(0, 0)
        val popHeight = popupView.measuredHeight
        val popWidth = popupView.measuredWidth

        val margin = 40
        val startPadding = 42
        val triangleParams = triangleView.layoutParams as LinearLayout.LayoutParams
        // This is the distance from the screen's right edge to the anchor's centre, minus 40 dp
        // and 42 dp. At density 1 on a 1080 px screen, an anchor at x 800 that is 100 px wide
        // gives 230 − 82 = 148 px. The margin is capped at the popup width.
        val tempRightMargin = screenWidth - viewLocation[0] - downView.width / 2 - CommonUtils.dip2px(context, margin.toFloat()) - CommonUtils.dip2px(context, startPadding.toFloat())
        triangleParams.rightMargin = if (tempRightMargin > popWidth) popWidth else tempRightMargin

        triangleView.layoutParams = triangleParams

        // The fourth argument makes the window focusable.
        val pop = PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        pop.isTouchable = true
        // The popup's right edge sits 40 dp from the screen edge, and its top is 15 dp above the
        // anchor's bottom, so the two overlap slightly.
        pop.showAtLocation(downView, Gravity.START or Gravity.TOP, screenWidth - popWidth - CommonUtils.dip2px(context, margin.toFloat()), viewLocation[1] + downView.height - CommonUtils.dip2px(context, 15f))
    }
}
