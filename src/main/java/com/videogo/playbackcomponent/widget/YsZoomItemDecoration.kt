/*
 * Draws a vertical playback timeline beside a RecyclerView of record cards supplied by
 * VideosAdapter. getItemOffsets reserves a left gutter and a bottom gap for each card row. onDraw
 * paints a gray base bar, then, for every visible card, maps the card's cloud files to coloured
 * segments by time and writes HH:mm labels at the card's edges. choosePaint picks each segment's
 * colour from the adapter's local filter and the file's AI info. Both passes skip header and
 * footer positions and shift card indices by one when a header is present.
 */
package com.videogo.playbackcomponent.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.videogo.back.R
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.filter.deviceFilter.DeviceFilterInfo
import com.videogo.playbackcomponent.ui.recordData.adapter.VideosAdapter
import com.videogo.util.CommonUtils

import java.text.SimpleDateFormat
import java.util.Calendar

class YsZoomItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    val mPaintGray = Paint()
    val mPaintRecord = Paint()
    val mPaintContinues = Paint()
    val mPaintFilter = Paint()
    val mPaintText = Paint()
    val mPaintDate = Paint()
    /**
     * Full line height of the 12 sp label paint (descent minus ascent); onDraw places end-time
     * labels half of this below a card's top.
     */
    var mTextHeight: Float
    var mDateHeight: Float
    var itemViewHeight: Int
    var itemViewNoActivityHeight: Int
    var minDistance: Int
    var leftOutRect: Int = 0
    private val leftOutRectDip = 67

    private val dateTextMarginDip = 10
    var mDivider: Drawable? = null
    private val timeAttrs = intArrayOf(android.R.attr.listDivider)

    /**
     * The bar runs from 46 dp to 49 dp from the RecyclerView's left edge, and labels start at 10
     * dp, all inside the 67 dp gutter that getItemOffsets reserves for card rows.
     */
    private val timelineLeftDip = 46
    private val barWidthDip = 3
    /**
     * Formats epoch milliseconds in the default time zone, so labels follow local clock time.
     */
    private val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm")

    var zoom = 1.0f

    var mContext: Context? = null

    init {
        mContext = context
        mPaintGray.setColor(ContextCompat.getColor(mContext!!, R.color.no_video_color))

        mPaintRecord.setColor(ContextCompat.getColor(mContext!!, R.color.has_video_color))

        mPaintText.setColor(ContextCompat.getColor(mContext!!, R.color.c99))
        mPaintText.setTextSize(CommonUtils.sp2px(mContext, 12f).toFloat())

        mPaintDate.color = ContextCompat.getColor(mContext!!, R.color.c33)
        mPaintDate.textSize = CommonUtils.sp2px(mContext, 16f).toFloat()

        var fontMetrics = mPaintText.fontMetrics
        mTextHeight = fontMetrics.descent - fontMetrics.ascent

        fontMetrics = mPaintDate.fontMetrics
        mDateHeight = fontMetrics.descent - fontMetrics.ascent

        mPaintContinues.setColor(ContextCompat.getColor(mContext!!, R.color.has_video_continues))

        mPaintFilter.setColor(ContextCompat.getColor(mContext!!, R.color.filter_video_color))

        itemViewHeight = CommonUtils.dip2px(mContext, 68)
        itemViewNoActivityHeight = CommonUtils.dip2px(mContext, 13)
        minDistance = CommonUtils.dip2px(mContext, 10)
        leftOutRect = CommonUtils.dip2px(mContext, leftOutRectDip)

        // Reads the theme's listDivider drawable once; the TypedArray is recycled right after the
        // read.
        val a: TypedArray = context.obtainStyledAttributes(timeAttrs)
        mDivider = a.getDrawable(0)
        a.recycle()
    }

    /**
     * Returns the filter paint when the file matches the local filter, otherwise colours by
     * videoType. A person matches when each non-null filter list (genders, cloths, pants) contains
     * that person's value, and the first matching person wins; a null list places no constraint.
     * The car check is reached only when the file has no person list or the filter has no person
     * filter, and it matches when cars exist and filterCarInfo is 1.
     */
    fun choosePaint(photoInfo: CloudFile, deviceInfo: DeviceFilterInfo?): Paint {
        if (null != deviceInfo && null != photoInfo.oldAIInfos) {
            val aiInfo = photoInfo.oldAIInfos.AIInfo
            val deviceCloudPersionFilter = deviceInfo?.filterPersionInfo
            if (null != aiInfo.person && null != deviceCloudPersionFilter) {
                for (person in aiInfo.person) {
                    if (deviceCloudPersionFilter.genders != null && deviceCloudPersionFilter.genders.indexOf(
                            person.gender
                        ) == -1
                    ) {
                        continue
                    } else if (deviceCloudPersionFilter.cloths != null && deviceCloudPersionFilter.cloths.indexOf(
                            person.cloth
                        ) == -1
                    ) {
                        continue
                    } else if (deviceCloudPersionFilter.pants != null && deviceCloudPersionFilter.pants.indexOf(
                            person.pants
                        ) == -1
                    ) {
                        continue
                    }
                    return mPaintFilter
                }
            } else if (null != aiInfo.car && aiInfo.car.size > 0) {
                if (deviceInfo!!.filterCarInfo == 1) {
                    return mPaintFilter
                }
            }
        }
        // videoType 1 gets the continuous-recording colour; any other value gets the normal
        // recording colour.
        return if (photoInfo?.videoType == 1) {
            mPaintContinues
        } else {
            mPaintRecord
        }
    }

    /**
     * Header rows (position 0) get no left inset and a minDistance gap below. Footer rows get
     * neither an inset nor a gap. Card rows are shifted right by leftOutRect so the timeline
     * column stays clear, and they take the card's merginBottom as their bottom gap, or 0 when no
     * card is found.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (mContext == null) return
        val adapter = parent.adapter as VideosAdapter
        var left = leftOutRect
        val position = parent.getChildAdapterPosition(view)

        var bottom = 0
        if (adapter.supportHeader() && position == 0) {
            bottom = minDistance
            left = 0
        } else if (adapter.supportFooter() && position == adapter.itemCount - 1) {
            left = 0
        } else {
            // Adapter positions count the header, so card i sits at position minus one when a
            // header exists.
            val i = if (adapter.supportHeader()) position - 1 else position
            val recordCard = adapter.getRecordCard(i)
            if (recordCard == null) {
                bottom = 0
            } else {
                bottom = recordCard.merginBottom
            }
        }

        view.tag = bottom
        outRect.set(left, 0, 0, bottom)
    }

    //时间是以list的最后一个卡片的时间为准，绘制在每个卡片的上面一行
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        if (mContext == null) return
        val timelineLeft = CommonUtils.dip2px(mContext, timelineLeftDip).toFloat()
        val barWidth = timelineLeft + CommonUtils.dip2px(mContext, barWidthDip)

        val adapter = parent.adapter as VideosAdapter
        var lastDate: String? = null
        val count = parent.childCount
        if (count > 0) {
            //绘制整条时间轴的灰色底色
            c.drawRect(
                timelineLeft,
                0f,
                barWidth,
                parent.bottom.toFloat(),
                mPaintGray
            )
        }
        val lastIndex = count - 1
        if (lastIndex >= 0) {
            for (i in 0..lastIndex) {
                val child = parent.getChildAt(i)
                var parentAdapterPosition = parent.getChildAdapterPosition(child)
                //滑动到header和footer时，不做数组越界处理
                if (!(adapter.supportHeader() && parentAdapterPosition == 0
                            || adapter.supportFooter() && parentAdapterPosition == adapter.itemCount - 1)
                ) {
                    val cardIndex = if (adapter.supportHeader()) parentAdapterPosition - 1 else parentAdapterPosition
                    val recordCard = adapter.getRecordCard(cardIndex)
                    // The neighbouring card is the one at the previous adapter position. When it
                    // is null, as at the top of the list, the end-time label is forced.
                    val nextCardIndex = if (adapter.supportHeader()) parentAdapterPosition - 2 else parentAdapterPosition - 1
                    val recordCardNext = adapter.getRecordCard(nextCardIndex)
                    if (recordCard == null) continue
                    val calendar = Calendar.getInstance()
                    // An inclusive span in milliseconds that serves as the divisor below; when
                    // start equals stop, the +1 keeps it at one rather than zero.
                    val duration = recordCard.stopTime - recordCard.startTime + 1
                    //当前变量名可能产生了歧义，此 height 为 timeline 的 height。
                    val timelineHeight =
                        (if (recordCard.cardType == 1 || recordCard.cardType == 0) itemViewNoActivityHeight else itemViewHeight) + recordCard.merginBottom
                    // Cards of type 0 or 1 use the 13 dp strip and other types the 68 dp strip,
                    // each extended by merginBottom so consecutive strips meet. Type -1 cards draw
                    // no labels but still draw their segments.
                    if (recordCard!!.cardType != -1) {
                        var firstTextTime: String? = null
                        val top = child.top
                        val timeTextMargin = CommonUtils.dip2px(mContext, dateTextMarginDip).toFloat()
                        val lastCardIndex = adapter.getRecordCardCount() - 1
                        //绘制当天第一条视频的时间。在结束时间后留出更拿的空间，避免与最后一个time(一般是00:00)重叠
                        if (lastCardIndex >= 0 && recordCard == adapter.getRecordCard(
                                lastCardIndex
                            )
                        ) {
                            calendar.timeInMillis = recordCard.startTime
                            firstTextTime = timeFormat.format(calendar.timeInMillis)
                            c.drawText(
                                firstTextTime,
                                timeTextMargin,
                                timelineHeight + top - 0f,
                                mPaintText
                            )
                        }

                        //绘制结束时间。
                        if (recordCard.cardType == 2 || recordCard.stopTime % 3600000 == 0L || recordCardNext == null) {
                            //由于最后一个time(一般是00:00)一般位于视频条的底部，更号的解决方法是，特殊处理。和第一条时间做对比，不相同时才绘制。
                            val textTop = top + mTextHeight / 2
                            calendar.timeInMillis = recordCard.stopTime
                            val timeString = timeFormat.format(calendar.timeInMillis)
                            //和上一次绘制的时间相同时，不再重复绘制
                            if ((null == firstTextTime || firstTextTime != timeString)
                                && (null == lastDate || lastDate != timeString)
                            ) {
                                lastDate = timeString
                                c.drawText(timeString, timeTextMargin, textTop, mPaintText)
                            }
                        }
                    }

                    //绘制有活动部分
                    val localFilterInfo = adapter.localFilter
                    for (file in recordCard!!.cloudFiles) {
                        var currentDuration = file.stopTime - file.startTime + 1
                        //允许由于时间误差，currentDuration 大于 duration。这种情况改成按 duration 的占比。
                        if (currentDuration > duration) {
                            currentDuration = duration
                        }
                        // A segment's top is offset down from the card top by how long before the
                        // card's stop the file stopped, so later times sit higher. Example:
                        // duration 3,600,000 ms and timelineHeight 100 px, with a file stopping
                        // 900,000 ms before the card stop and lasting 1,800,000 ms, give a segment
                        // from top+25 to top+75. This loop uses integer division and drops
                        // fractions of a pixel.
                        val since = child.top + (recordCard.stopTime - file.stopTime) * timelineHeight / duration
                        val sinceForContinues: Float =
                            since.toFloat() + (timelineHeight * currentDuration / duration).toFloat()
                        c.drawRect(
                            timelineLeft,
                            since.toFloat(),
                            barWidth,
                            sinceForContinues,
                            choosePaint(file, localFilterInfo)
                        )
                    }

                    //绘制无活动部分
                    for (file in recordCard.getNoActivityFile()) {
                        var duration2 = file.stopTime - file.startTime + 1
                        //同有活动部分
                        if (duration2 > duration) {
                            duration2 = duration
                        }
                        // This is the same mapping done in floating point.
                        val currentDuration = timelineHeight * duration2 / duration.toFloat()
                        val since = child.top + timelineHeight * (recordCard.stopTime - file.stopTime) / duration.toFloat()
                        c.drawRect(
                            timelineLeft,
                            since,
                            barWidth,
                            since + if (currentDuration > 0) currentDuration else 1f,
                            choosePaint(file, localFilterInfo)
                        )
                    }
                }
            }
        }
    }

    fun setZoomScale(zoom: Float) {
        this.zoom = zoom
    }

    companion object {
        //选择日期栏高度
        fun getSELECT_DATE_HEIGHT(): Int {
            return SELECT_DATE_HEIGHT
        }

        private var SELECT_DATE_HEIGHT = 16
    }
}
