package com.videogo.liveplay.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.videogo.liveplay.R

/**
 * Shows the owner's notice of a shared device, with the time it was written, in the middle of the
 * page. A touch outside closes it.
 */
class ShareNoticePopupWindow(private val activity: Activity, content: String, time: String) :
    PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    init {
        val padding = (activity.resources.displayMetrics.density * 16).toInt()
        val layout = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.WHITE)
        }
        layout.addView(TextView(activity).apply { setText(R.string.liveplay_operation_notice) })
        layout.addView(TextView(activity).apply { text = content })
        layout.addView(TextView(activity).apply { text = time })
        contentView = layout
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun show() {
        if (activity.isFinishing) {
            return
        }
        showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
    }
}
