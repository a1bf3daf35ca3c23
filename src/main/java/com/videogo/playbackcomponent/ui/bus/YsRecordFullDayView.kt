/*
 * Stacks a YsFullDayView record strip and a draggable time indicator in a FrameLayout and maps
 * time linearly onto vertical position, with stopTime at the top (y = 0) and startTime at the
 * bottom. updateRecordList sets the range and passes the files to the strip. updateTime moves the
 * indicator to follow playback unless a touch is in progress. Dragging the indicator converts its
 * position back to a time and reports it to the listener: onDraging during moves and on release,
 * then onDragTo on release.
 */
package com.videogo.playbackcomponent.ui.bus

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import com.videogo.back.R
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.stat.HikStat

/**
 * 云空间全天回放显示控件，含录像具体位置显示、拖动条等
 */
internal class YsRecordFullDayView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : FrameLayout(context, attrs, defStyle) {
    val recordView: YsFullDayView
    val timeView: View
    private var listener: YsRecordFullDayViewListener? = null

    /**
     * Time range shown by the strip, set by updateRecordList; updateTime ignores times outside it.
     */
    private var startTime: Long = 0
    private var stopTime: Long = 0
    /**
     * touching stays true from ACTION_DOWN until UP or CANCEL, so updateTime cannot move the
     * indicator under the finger. timeDragStarted is set only when the press lands on the
     * indicator.
     */
    private var touching = false
    private var timeDragStarted = false

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null, 0)

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.playback_fullday_layout,
            this,
            false
        )
        // Inflated without attaching, then added explicitly as the single child.
        super.addView(view)
        recordView = view.findViewById(R.id.playback_fullday_record_view)
        timeView = view.findViewById(R.id.playback_fullday_time_view)
    }

    fun setListener(listener: YsRecordFullDayViewListener?) {
        this.listener = listener
    }

    fun updateRecordList(cloudFiles: List<CloudFile>?, startTime: Long, stopTime: Long) {
        this.startTime = startTime
        this.stopTime = stopTime
        recordView.updateRecordList(cloudFiles, startTime, stopTime)
    }

    fun updateTime(time: Long) {
        if (touching) {
            return
        }
        if (time >= startTime && time <= stopTime) {
            val recordViewHeight = recordView.height.toFloat()
            // Example: startTime 0, stopTime 1000, strip height 500 and time 750 give (1000 - 750)
            // * 500 / 1000 = 125 as the top margin, so later times sit nearer the top.
            val timeY =
                (stopTime - time) * recordViewHeight / (stopTime - startTime).toFloat()
            val params = timeView.layoutParams as LayoutParams
            params.topMargin = timeY.toInt()
            timeView.layoutParams = params
        }
    }

    /**
     * Android代码中当前是否是触摸确认状态
     *
     * @return 是否触摸
     */
    val isTouch: Boolean
        get() = touching

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The superclass result is ignored; a disabled view returns false after the superclass has
        // seen the event.
        super.onTouchEvent(event)
        if (!isEnabled) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touching = true
                val params = timeView.layoutParams as LayoutParams
                // A drag starts only if the press y lies within the indicator's current band, from
                // topMargin to topMargin + its height.
                timeDragStarted =
                    if ((event.y >= params.topMargin
                                && event.y <= params.topMargin + timeView.height)
                    ) {
                        true
                    } else {
                        false
                    }
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves after a press that missed the indicator are refused, but touching stays
                // true until release.
                if (!timeDragStarted) {
                    return false
                }
                val params = timeView.layoutParams as LayoutParams
                var y = event.y.toInt()
                // Clamps y to between 0 and this view's height minus the indicator height, keeping
                // the indicator inside.
                if (y < 0) {
                    y = 0
                }
                if (y > height - timeView.height) {
                    y = height - timeView.height
                }
                params.topMargin = y
                timeView.layoutParams = params
                if (recordView.height > 0) {
                    // Inverse of updateTime in Long arithmetic: y 125, range 0 to 1000 and strip
                    // height 500 give 1000 - 125 * 1000 / 500 = 750. The height check avoids
                    // dividing by zero before layout.
                    val newTime =
                        stopTime - y * (stopTime - startTime) / recordView.height
                    listener?.onDraging(newTime)
                }
            }
            MotionEvent.ACTION_UP -> {
                // A release without a drag only ends the touch state.
                if (!timeDragStarted) {
                    touching = false
                    return false
                }
                val params = timeView.layoutParams as LayoutParams
                var y = event.y.toInt()
                if (y < 0) {
                    y = 0
                }
                if (y > height - timeView.height) {
                    y = height - timeView.height
                }
                params.topMargin = y
                timeView.layoutParams = params
                if (recordView.height > 0) {
                    // On release, a stat event is sent, then onDraging and onDragTo both receive
                    // the same final time.
                    HikStat.onEvent(13339)
                    val newTime =
                        stopTime - y * (stopTime - startTime) / recordView.height
                    listener?.onDraging(newTime)
                    listener?.onDragTo(newTime)
                }
                timeDragStarted = false
                touching = false
            }
            MotionEvent.ACTION_CANCEL -> {
                timeDragStarted = false
                touching = false
            }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }

    /**
     * onDraging fires on each move and on release; onDragTo fires once, on release.
     */
    interface YsRecordFullDayViewListener {
        fun onDraging(time: Long)
        fun onDragTo(time: Long)
    }

}
