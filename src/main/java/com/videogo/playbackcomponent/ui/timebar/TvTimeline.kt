/*
 * Draws a one-day playback timeline as a custom View, with hour labels every two hours, tick
 * marks, a background bar and one coloured segment per CloudFile. The init block picks the
 * colours, measures a sample label, and sets the day window to today's midnight. updateVideos
 * replaces the file list and the day start, then posts a redraw. onDraw renders labels, ticks and
 * segments in that order. drawLine positions every segment relative to videoDayStart, so that
 * value must be the start of the day being shown.
 */
package com.videogo.playbackcomponent.ui.timebar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.videogo.back.R
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class TvTimeline(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    View(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val logTag = "TvTimeline"

    private val activePaint = Paint() // 视频段画笔
    private val videoPaint = Paint() // videoType 为 1 的视频段画笔
    private val defaultPaint = Paint() // 默认画笔
    private val textPaint = Paint() // 文本画笔
    private val pointPaint = Paint() // 文本下的点画笔

    /**
     * The margin is applied on both sides, so the drawable span is the view width minus twice this
     * value.
     */
    val mLineMargin: Int = CommonUtils.dip2px(context,15f) + CommonUtils.dip2px(context,50f) // 两边画线的间隙 15 + 50
    val mLineHeight: Int = CommonUtils.dip2px(context,5f) // 画线的高 5
    val mTextPointWidth: Int = CommonUtils.dip2px(context,1f) // 文本下点的宽 1
    val mTextPointHeight: Int = CommonUtils.dip2px(context,5f) // 文本下点的高 5
    private var labelHeight: Int // 文本高度
    private var labelWidth: Int // 文本宽度

    private val sdf = SimpleDateFormat("HH:mm")

    /**
     * Exposed as a plain field to Java callers. updateVideos also sets it.
     */
    @JvmField
    var cloudFiles: List<CloudFile>? = null

    /**
     * Starts as today's midnight, then is replaced by searchDateTime in updateVideos. All segment
     * offsets are measured from it.
     */
    var videoDayStart: Long // 00:00:00 时刻
    var videoDayEnd // 23:59:59 时刻
            : Long
    /**
     * 获取到第一段视频开始时刻和最后一段视频停止时刻(默认全天)
     */
    var firstVideoStartTime: Long
    /**
     * Both are clamped by updateVideos into the range videoDayStart through videoDayEnd.
     */
    var lastVideoStopTime: Long

    init {
        activePaint.color = resources.getColor(R.color.tv_timeline_video_active_color)
        videoPaint.color = resources.getColor(R.color.tv_timeline_video_color)
        defaultPaint.color = resources.getColor(R.color.tv_timeline_video_default_color)
        textPaint.color = resources.getColor(R.color.tv_timeline_video_color)
        pointPaint.color = resources.getColor(R.color.tv_timeline_txt_point_color)

        // 文本配置
        textPaint.isAntiAlias = true
        textPaint.textSize = CommonUtils.sp2px(context, 15f).toFloat()

        // 计算文本的长宽
        val temp = "00:00"
        val bounds = Rect()
        // One sample label's bounds serve as the size of every label, because all labels share the
        // HH:00 shape. The width is used to centre each label on its tick.
        textPaint.getTextBounds(temp, 0, temp.length, bounds)
        labelWidth = bounds.width()
        labelHeight = bounds.height()

        // 今天的日期
        val instance = System.currentTimeMillis()
        val now = Date(instance)
        val tz = TimeZone.getDefault()

        // The time zone name and daylight-saving state are only logged; nothing else reads them.
        val gmt = tz.getDisplayName(false, TimeZone.SHORT)
        val xls: Boolean = tz.useDaylightTime() && tz.inDaylightTime(now)
        LogUtil.debugLog(logTag, tz.toString())
        LogUtil.debugLog(logTag, "$gmt, xls $xls")

        // 计算当前时间的 00:00
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0

        // 计算 00:00 到 23:59:59 时间戳
        videoDayStart = calendar.timeInMillis
        // 24 * 3600 * 1000 is 86,400,000, which fits in an Int. Subtracting 1000 gives 23:59:59 of
        // the same day.
        videoDayEnd = videoDayStart + 24 * 3600 * 1000 - 1000

        // 默认是全天
        firstVideoStartTime = videoDayStart
        lastVideoStopTime = videoDayEnd
    }

    /**
     * 画线
     */
    fun drawLine(canvas: Canvas) {
        // 画底线
        canvas.drawRect(Rect(mLineMargin, 0, width - mLineMargin, mLineHeight), defaultPaint)

        // 实际宽度/毫秒数(一天全天时为一天毫秒数) = 每毫秒占用像素
        val pW = (right - left - mLineMargin * 2) * 1.0 / (24 * 3600 * 1000)


        // pW is pixels per millisecond. With an 864 px drawable span it is 0.00001, so a segment
        // starting at 02:00 (7,200,000 ms) begins 72 px after the left margin.
        var split: Int
        if(cloudFiles == null){
            throw java.lang.NullPointerException()
        }else {
            cloudFiles?.forEach {
                split = ((it.startTime - videoDayStart) * pW).toInt() + mLineMargin

                // 右边界
                var rightLineMargin = ((it.stopTime - videoDayStart) * pW).toInt() + mLineMargin

                // A segment that starts before the day and also ends after it gets both edges
                // pinned.
                if (it.startTime < videoDayStart) {
                    split = mLineMargin
                }
                if (it.stopTime > videoDayEnd) {
                    // 超出当天结束时刻, 右边界取右侧外边距处
                    rightLineMargin = width - mLineMargin
                }
                // 需要显示的画笔
                val paint = if (it.videoType == 1) videoPaint else activePaint
                // Widens any segment narrower than 1 dp to exactly 1 dp. A 10-second clip at
                // 0.00001 px/ms would otherwise be only 0.1 px wide.
                if (rightLineMargin - split < CommonUtils.dip2px(context, (1f))) {
                    rightLineMargin = split + CommonUtils.dip2px(context,1f)
                }

                // 矩形起点left  右边界right
                canvas.drawRect(Rect(split, 0, rightLineMargin, mLineHeight), paint)
            }
        }
    }

    /**
     * Draws 13 ticks, for i from 0 through 12, so both ends of the day get one. Each tick reaches
     * mTextPointHeight below the bar.
     */
    fun drawPoint(canvas: Canvas) {
        // 宽度 / 12 段, 每段(两小时)占用像素
        val pW = (right - left - mLineMargin * 2) / 12f
        var split: Int
        for (i in 0..12){
            split = (pW * i).toInt() + mLineMargin
            canvas.drawRect(
                Rect(split, 0, split + mTextPointWidth, mLineHeight + mTextPointHeight),
                defaultPaint
            )
        }
    }

    /**
     * Each label is shifted left by half the label width so it is centred on its tick, and hours
     * below 10 get a leading zero. For example, i = 4 gives "08:00", i = 5 gives "10:00" and i =
     * 12 gives "24:00".
     */
    fun drawText(canvas: Canvas) {
        // 宽度 / 12 段, 每段(两小时)占用像素
        val pW = (right - left - mLineMargin * 2) / 12f
        val time = 0
        var split: Float
        for(i in 0..12) {
            split = pW * i - labelWidth / 2 + mLineMargin
            if((i * 2) < 10){
                canvas.drawText(
                    "0${time + i * 2}:00", split, mLineHeight.toFloat() + mTextPointHeight*2 + labelHeight.toFloat(), textPaint
                )
            }else {
                canvas.drawText(
                    "${time + i * 2}:00", split, mLineHeight.toFloat() + mTextPointHeight*2 + labelHeight.toFloat(), textPaint
                )
            }

        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) return

        // With no files nothing is drawn at all, including the labels and ticks.
        if (cloudFiles.isNullOrEmpty()) return

        drawText(canvas)
        drawPoint(canvas)
        // The bar is drawn last, so segments paint over the upper part of each tick. Only the part
        // of the tick below the bar remains visible.
        drawLine(canvas)
    }


    /**
     * searchDateTime is used directly as the day start. The first element's start and the last
     * element's stop become the visible range, so the list order determines them.
     */
    fun updateVideos(ct: List<CloudFile>?, searchDateTime: Long) {
        cloudFiles = ct
        // 计算当前查询到日期 00:00:00
        videoDayStart = searchDateTime
        // 计算 00:00 到 23:59:59 时间戳
        videoDayEnd = videoDayStart + 24 * 3600 * 1000 - 1000

        if (ct == null) {
            throw java.lang.NullPointerException()
        } else {
            firstVideoStartTime = ct.first().startTime // 第一段视频开始时间
            lastVideoStopTime = ct.last().stopTime // 最后一段视频结束时间

            // 校正
            // 查询到的时间既可能是跨天的情况
            // 可能是正常的情况
            if (firstVideoStartTime < videoDayStart) {
                firstVideoStartTime = videoDayStart
            }
            // Recordings that cross midnight on either side are clamped to the day being shown.
            if (lastVideoStopTime > videoDayEnd) {
                lastVideoStopTime = videoDayEnd
            }


            // 刷新当前页面
            this.postInvalidate()
        }
    }
}
