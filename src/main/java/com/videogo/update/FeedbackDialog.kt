/*
 * Centered dialog with a transparent background that shows a QR code for a feedback entry point.
 * The init block sizes the window, then initData builds the encoded text from the app version and
 * initView renders it into the image view. Tapping anywhere on the root layout dismisses it.
 */
package com.videogo.update

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.videogo.util.AdaptScreenUtils
import com.videogo.util.LocalInfo
import com.videogo.reactnative.util.QRCodeUtil

class FeedbackDialog(var activity: Activity) : Dialog(activity,R.style.CommonDialog) {
    /**
     * Text encoded into the QR image; written by initData and read by initView.
     */
    var code = ""
    init {
        setContentView(R.layout.dialog_feedback)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        val params = window?.attributes

        params?.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        window?.attributes = params
        // initData must run first, otherwise initView would encode the still-unset code.
        initData()
        initView()
    }

    fun initData(){
        // If no LocalInfo instance exists, code keeps its initial value.
        LocalInfo.getInstance()?.apply {
            val versionName = versionName
            val code1 = versionCode
            code = "ys7.rn.operation?biz:ServiceNps&entry:QuestionFeedback&versionName:${versionName}&versionId:42&vasType:app_014&fromKey:TV&bizType:7&title:TV版问题反馈"
        }
    }

    fun initView() {
        val bitmap =
            QRCodeUtil.createQRCode(activity, code, "", AdaptScreenUtils.pt2Px(activity,420f), AdaptScreenUtils.pt2Px(activity,420f),AdaptScreenUtils.pt2Px(activity,420f),AdaptScreenUtils.pt2Px(activity,420f))
        findViewById<AppCompatImageView>(R.id.ivCode)?.setImageBitmap(bitmap)
        findViewById<RelativeLayout>(R.id.llRoot).setOnClickListener {
            Log.d("ttttt","----->")
            dismiss()
        }
    }



}
