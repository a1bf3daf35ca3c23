/*
 * Draws a vertical bar of recorded video inside a rounded clip: a gray background, then one
 * colored band per cloud file, placed by its times between a start and a stop bound. Callers pass
 * data through updateRecordList, which stores the list and the bounds and requests a redraw.
 * onDraw then reads that shared state.
 */
package com.videogo.playbackcomponent.ui.bus

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.videogo.back.R
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.util.CommonUtils

class YsFullDayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var cloudList: List<CloudFile>? = null
    private var startTime: Long = 0
    private var stopTime: Long = 0
    val mPaintGray = Paint()
    val mPaintRecord = Paint()
    val mPaintContinues = Paint()
    private var cornerRadius: Float = 0f

    init {
        mPaintGray.color = ContextCompat.getColor(context, R.color.no_video_color)
        mPaintRecord.color = ContextCompat.getColor(context, R.color.has_video_color)
        mPaintContinues.color = ContextCompat.getColor(context, R.color.has_video_continues)
        // The 8dp radius is converted to pixels once and used for every corner in onDraw.
        cornerRadius = CommonUtils.dip2px(context, 8f).toFloat()
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas?) {
        // The eight values are the x and y radii of each of the four corners.
        val radii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        val path = Path()
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)

        // Clipping before any drawing gives the gray background and the bands the same rounded
        // corners.
        canvas?.clipPath(path)

        val list = cloudList
        // Nothing is drawn unless the list is non-empty and both bounds are positive and ordered,
        // which also keeps duration above zero.
        if (list != null && list.size != 0 && startTime > 0 && stopTime > 0 && startTime < stopTime) {
            super.onDraw(canvas)
            val w = width.toFloat()
            val h = height.toFloat()
            var top: Float
            var bottom: Float
            // 绘制“没有录像”
            canvas?.drawRect(0f, 0f, w, h + 0, mPaintGray)
            // 依次遍历列表添加“有录像”色块
            val duration = (stopTime - startTime).toFloat()
            for (cloudFile in list) {
                var st: Long = cloudFile.startTime
                var et: Long = cloudFile.stopTime
                // A file that starts before the window or ends after it is clamped to the bounds.
                st = if (st < startTime) startTime else st
                et = if (et > stopTime) stopTime else et
                // Later times map nearer the top. With bounds 0..100 and h of 200, a file from 25
                // to 50 gives a top of 100 and a bottom of 150.
                top = h * (stopTime - et) / duration + 0
                bottom = 0 + h * (stopTime - st) / duration
                // A videoType of 1 uses mPaintContinues, and any other value uses mPaintRecord.
                canvas?.drawRect(0f, top, w, bottom, if (cloudFile.videoType == 1) mPaintContinues else mPaintRecord)
            }
        }
    }

    fun updateRecordList(cloudFiles: List<CloudFile>?, startTime: Long, stopTime: Long) {
        this.cloudList = cloudFiles
        this.startTime = startTime
        this.stopTime = stopTime
        // postInvalidate schedules onDraw and may be called from a non-UI thread.
        postInvalidate()
    }
}
