/*
 * Frame layout that inflates the calendar layout as its own child and binds ButterKnife views to
 * it when it is constructed.
 */
package com.videogo.playbackcomponent.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import butterknife.ButterKnife

import com.videogo.back.R

/**
 * @className: YsCalendarLayout
 * @packageName: com.videogo.playbackcomponent.widget
 * @description: 日历
 */
class YsCalendarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this as root attaches the inflated views directly, so v is this layout itself.
        val v = LayoutInflater.from(context).inflate(R.layout.playback_component_calendar_layout, this)
        ButterKnife.bind(this,v)

    }


}
