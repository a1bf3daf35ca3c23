/*
 * Full-screen tips dialog anchored to the bottom of the screen. onCreate sets the content,
 * stretches the window to match its parent and clears the root's margins. It then moves the filter
 * icon by rightMergin when that is positive, and any tap on the root closes the dialog.
 */
package com.videogo.playbackcomponent.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.videogo.back.R

/**
 * @className: YsFilterTipsDialog
 * @packageName: com.videogo.playbackcomponent.widget
 * @description: 过滤tips
 */
class YsFilterTipsDialog(context: Context, val rightMergin : Int) : Dialog(context, R.style.BottomDialog) {

    /**
     * Assigned in onCreate, so reading it before the dialog is first shown throws.
     */
    lateinit var mainLayout: ConstraintLayout

    init {
        window?.setGravity(Gravity.BOTTOM)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.playback_filter_tips_layout)

        mainLayout = findViewById<ConstraintLayout>(R.id.filter_tips_layout)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes=lp

        // The cast assumes the root's parent is a FrameLayout; any other parent type throws here.
        val rootLp = mainLayout.layoutParams  as FrameLayout.LayoutParams
        rootLp.bottomMargin = 0
        rootLp.leftMargin =0
        rootLp.rightMargin =0
        rootLp.topMargin =0
        mainLayout.layoutParams = rootLp

        // A zero or negative value keeps the icon's margin from the layout file.
        if(rightMergin > 0){
            val set = ConstraintSet()
            set.clone(mainLayout)
            set.setMargin(R.id.filter_tips_fiterIv, ConstraintSet.RIGHT, rightMergin)
            mainLayout.setConstraintSet(set)
        }
        mainLayout.setOnClickListener {
            dismiss()
        }
    }
}
