/*
 * A LinearLayoutManager that adds only topHeight, set at construction to 68 dp in pixels; the
 * recyclerView argument is accepted but not kept.
 */
package com.videogo.playbackcomponent.widget

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.videogo.util.CommonUtils

class YsZoomLinearLayoutManager(
    recyclerView: RecyclerView, context: Context, orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {
    var topHeight: Int = 0

    init {
        topHeight = CommonUtils.dip2px(context, 68)
    }
}
