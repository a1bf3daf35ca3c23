/*
 * Builds the card list behind a recorded-video timeline: a day's CloudFile list is grouped into
 * newest-first RecordCard rows, gaps without video become filler cards cut into 10-minute pieces,
 * and label files (videoType 1) are attached to the cards whose span holds them. addVideoFiles and
 * setZoomScale rebuild the list through loadRecordCardFromFiles, while the constructor starts with
 * 24 hourly placeholder cards from loadMistyCard. getCardPosition maps a playback time back to a
 * card index and pixel offset. recordCards, lastCards and the cache lastHitCard are replaced
 * together under synchronized(this), and the class also feeds Glide's ListPreloader with cover
 * requests and sizes.
 */
package com.videogo.playbackcomponent.ui.recordData.adapter

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.glide.transformation.GlideRoundTransformation
import com.videogo.glide.url.CloudVideoCoverUrl
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.filter.CloudFilterEnum
import com.videogo.playbackcomponent.data.filter.deviceFilter.DeviceFilterInfo
import com.videogo.playbackcomponent.widget.RecordCard
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.remoteplayback.RemoteListUtil
import com.videogo.util.CommonUtils
import com.videogo.util.EZDateFormat
import com.videogo.util.LogUtil
import java.util.Calendar

/**
 * With a header, adapter position p shows recordCards[p - 1], and the footer, when present, is
 * always the last position, so itemCount is the card count plus 0 to 2.
 */
class VideosAdapter : RecyclerView.Adapter<VideosAdapter.BaseHolder>,
    ListPreloader.PreloadModelProvider<RecordCard>,
    ListPreloader.PreloadSizeProvider<RecordCard> {

    companion object {
        /**
         * The three size constants are dp values; the constructor converts them to pixels in
         * height, noActivityHeight and distance.
         */
        const val ITEM_VIEW_HEIGHT = 68

        const val ITEM_VIEW_NOACTIVITY_HEIGHT = 13

        const val ITEM_VIEW_DISTANCE = 10

        const val TAG = "Playback_VideosAdapter"

        const val MINS: Int = 60 * 1000

        const val HOUR_MINS = 3600000 //一小时

        const val DAY_MINS = HOUR_MINS * 24 //一天的毫秒数

        /**
         * 600,000 ms; splitNoActicityCard cuts gaps at multiples of this value counted from the
         * epoch, not from local midnight.
         */
        const val CARD_MINS = 10 * 60 * 1000 //云视频卡片无云视频情况下多长时间显示一个
    }


    /**
     * Stored in onAttachedToRecyclerView; footer binding reads its height and skips resizing while
     * it is still null.
     */
    var recyclerView: RecyclerView? = null

    /**
     * Cards of type 2 or -1 get videoViewType rows of full height; any other card type gets
     * placeholderViewType rows built with noActivityHeight.
     */
    private val placeholderViewType = 1
    private val videoViewType = 0
    private val headerViewType = 2
    private val footerViewType = 3

    /**
     * Read as oldest first: addVideoFiles clamps first().startTime and last().stopTime, and
     * loadRecordCardFromFiles walks it backwards to produce newest-first cards.
     */
    private var cloudFiles = arrayListOf<CloudFile>()

    // 转换为卡片
    private var recordCards = arrayListOf<RecordCard>()

    /**
     * Holds the previous card list after each rebuild so notifyRemoved can compare old and new
     * rows.
     */
    private var lastCards = arrayListOf<RecordCard>()

    /**
     * Card that answered the last getCardPosition lookup; set to null whenever recordCards is
     * replaced so a card from an old list is never reused.
     */
    private var lastHitCard: RecordCard? = null

    /**
     * Scales card spacing in mesureBottomMerge and divides the one-minute grouping gap, so 2.0
     * groups files only when less than 30 s apart.
     */
    private var zoomScale = 1.0f

    private var hasHeader = true
    private var hasFooter = true
    var width = 0
    /**
     * Replaced in the constructor by the pixel value of ITEM_VIEW_HEIGHT; the initializer is only
     * a dp default.
     */
    var height = ITEM_VIEW_HEIGHT
    val noActivityHeight: Int
    var distance = ITEM_VIEW_DISTANCE

    private val mRequestBuilder: RequestBuilder<Bitmap>
    /**
     * True after loadMistyCard, false after loadRecordCardFromFiles.
     */
    var isMisty = false
    private var land = false
    val context: Context
    private val playDataInfo: IPlayDataInfo

    /**
     * 云视频和本地录像过滤项
     */
    var localFilter: DeviceFilterInfo? = null
        set(value) {
            // Every assignment redraws all rows, even when the same value is set again.
            field = value
            notifyDataSetChanged()
        }


    constructor(context: Context, playDataInfo: IPlayDataInfo) {
        this.playDataInfo = playDataInfo
        this.context = context
        this.width = CommonUtils.dip2px(context, 120f)
        this.height = CommonUtils.dip2px(context, ITEM_VIEW_HEIGHT.toFloat())
        this.noActivityHeight = CommonUtils.dip2px(context, ITEM_VIEW_NOACTIVITY_HEIGHT.toFloat())
        this.distance = CommonUtils.dip2px(context, ITEM_VIEW_DISTANCE.toFloat())

        // Shared bitmap request with the default cover as placeholder; cover loading, preloading
        // and the misty image all start from it.
        mRequestBuilder = Glide.with(context)
            .asBitmap()
            .apply(RequestOptions().placeholder(R.drawable.default_cover).fitCenter())

        // Must stay after the size fields are set, since mesureBottomMerge reads context, height
        // and distance for each placeholder card.
        loadMistyCard()
    }

    constructor(context: Context, playDataInfo: IPlayDataInfo, land: Boolean) : this(
        context,
        playDataInfo
    ) {
        // Read in onCreateViewHolder, so only rows created after construction see it.
        this.land = land
    }


    private fun loadTransform(
        context: Context,
        @DrawableRes backgroundId: Int,
        transformationSize: Int
    ): RequestBuilder<Bitmap> {
        return Glide.with(context)
            .asBitmap()
            .load(backgroundId)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .transform(GlideRoundTransformation(context, transformationSize))
            )
    }

    /**
     * 将一个无云视频卡片按时间间隔分割。
     */
    private fun splitNoActicityCard(
        recordCard: RecordCard,
        // 分割之后卡片
        tempRecordCard: ArrayList<RecordCard>
    ) {

        // A cloudStartTime of 0 takes the gap-only path, whose pieces are inserted from index 0
        // upward, newest first, so they end up ahead of every card already in tempRecordCard.
        if (recordCard.cloudStartTime == 0L) {
            // Splits only when more than one 10-minute slot boundary lies between start and stop;
            // a gap from 0 to 25 min gives 25:00 down to 20:00.001, 20:00 down to 10:00.001 and
            // 10:00 down to 0:00.001, while a gap of 0 to 15 min stays one card.
            if (recordCard.stopTime / CARD_MINS - (recordCard.startTime + 1) / CARD_MINS > 1) {   // 跨越多个10分钟区间
                var startOsdTime = recordCard.stopTime
                val endOsdTime = recordCard.startTime
                var position = 0
                while (true) {

                    // Drops to the start of the current slot plus 1 ms; when the upper end is
                    // already at slot start or 1 ms past it, a whole slot below is taken instead.
                    var newReportStartTime = startOsdTime - startOsdTime % CARD_MINS + 1
                    if (newReportStartTime >= startOsdTime) {
                        newReportStartTime = startOsdTime - CARD_MINS + 1
                    }
                    if (newReportStartTime < endOsdTime) {
                        newReportStartTime = endOsdTime
                    }
                    // The loop ends once the lower bound is reached and no span remains, so the
                    // last piece never extends below the original startTime.
                    if (newReportStartTime >= endOsdTime && startOsdTime > newReportStartTime) {
                        val card = RecordCard(startOsdTime, newReportStartTime)
                        card.merginBottom = mesureBottomMerge(card)
                        tempRecordCard.add(position++, card)
                        startOsdTime = newReportStartTime - 1
                    } else {
                        break
                    }
                }
            } else {
                recordCard.merginBottom = mesureBottomMerge(recordCard)
                tempRecordCard.add(0, recordCard)
            }
        } else {
            // A card with cloud video keeps its own span down to the slot below cloudStartTime;
            // only the gap beneath that is cut into 10-minute pieces, appended after it, oldest
            // last.
            if ((recordCard.cloudStartTime - 1) / CARD_MINS - (recordCard.startTime + 1) / CARD_MINS > 1) {   // 跨越多个10分钟区间
                var startOsdTime = recordCard.stopTime
                val endOsdTime = recordCard.startTime
                // For example, a cloudStartTime 4 minutes into a slot moves startTime to that
                // slot's start plus 1 ms, leaving up to 4 minutes of gap inside the video card.
                recordCard.startTime =
                    recordCard.cloudStartTime - recordCard.cloudStartTime % CARD_MINS + 1
                recordCard.merginBottom = mesureBottomMerge(recordCard)
                tempRecordCard.add(recordCard)
                startOsdTime = recordCard.startTime - 1
                while (true) {

                    // Unlike the gap-only path, steps here are fixed 10-minute lengths measured
                    // from the trimmed startTime, not realigned to slot boundaries.
                    var newReportStartTime = startOsdTime - CARD_MINS + 1

                    if (newReportStartTime < endOsdTime) {
                        newReportStartTime = endOsdTime
                    }
                    if (newReportStartTime >= endOsdTime && startOsdTime > newReportStartTime) {
                        val card = RecordCard(startOsdTime, newReportStartTime)
                        card.merginBottom = mesureBottomMerge(card)
                        tempRecordCard.add(card)
                        startOsdTime = newReportStartTime - 1
                    } else {
                        break
                    }
                }
            } else {
                recordCard.merginBottom = mesureBottomMerge(recordCard)
                tempRecordCard.add(recordCard)
            }
        }

    }

    /**
     * An empty URL still goes through Glide with a null model, so a recycled row shows the default
     * cover instead of an older row's image.
     */
    fun loadCover(card: RecordCard, view: ImageView) {
        val cloudCover = getCoverUrl(card.getFirstFile())

        LogUtil.d(TAG, "cloudCover:$cloudCover")
        if (!TextUtils.isEmpty(cloudCover)) {
            mRequestBuilder
                .apply(RequestOptions().placeholder(R.drawable.default_cover))
                .load(CloudVideoCoverUrl(cloudCover))
                .into(view)
        } else {
            mRequestBuilder
                .apply(RequestOptions().placeholder(R.drawable.default_cover))
                .load(null as String?)
                .into(view)
        }
    }

    /**
     * With refresh false the files are appended to the current list; the whole card list is
     * rebuilt either way.
     */
    fun addVideoFiles(files:List<CloudFile>, refresh:Boolean, cloudDay:Calendar) {
        if (refresh) {
            cloudFiles.clear()
        }

        cloudFiles.addAll(files)

        // 如果该云视频文件中含有多天的录像，以用户选择的时间为准。
        // 最后一条数据判断
        if (cloudFiles.size > 0) {
            val stopTime = cloudFiles.last().stopTime
            val lastDay = Calendar.getInstance()
            lastDay.timeInMillis = stopTime
            // Only the day of year is compared, so a file from the same day of another year counts
            // as the chosen day.
            if (lastDay.get(Calendar.DAY_OF_YEAR) != cloudDay.get(Calendar.DAY_OF_YEAR)) {
                lastDay.set(Calendar.YEAR, cloudDay.get(Calendar.YEAR))
                lastDay.set(Calendar.DAY_OF_YEAR, cloudDay.get(Calendar.DAY_OF_YEAR))
                lastDay.set(Calendar.HOUR_OF_DAY, 23)
                lastDay.set(Calendar.MINUTE, 59)
                lastDay.set(Calendar.SECOND, 59)
                lastDay.set(Calendar.MILLISECOND, 0)
                // Changes the CloudFile object itself, e.g. a last file ending 00:05 on the next
                // day now ends at 23:59:59.000 of cloudDay.
                cloudFiles.last().stopTime = lastDay.timeInMillis
            }

            // 第一条数据判断
            val startTime = cloudFiles.first().startTime
            val firstDay = Calendar.getInstance()
            firstDay.timeInMillis = startTime
            if (firstDay.get(Calendar.DAY_OF_YEAR) != cloudDay.get(Calendar.DAY_OF_YEAR)) {
                firstDay.set(Calendar.YEAR, cloudDay.get(Calendar.YEAR))
                firstDay.set(Calendar.DAY_OF_YEAR, cloudDay.get(Calendar.DAY_OF_YEAR))
                firstDay.set(Calendar.HOUR_OF_DAY, 0)
                firstDay.set(Calendar.MINUTE, 0)
                firstDay.set(Calendar.SECOND, 0)
                firstDay.set(Calendar.MILLISECOND, 0)
                cloudFiles.first().startTime = firstDay.timeInMillis
            }
        }

        // The rebuild swaps recordCards before the notify, so the RecyclerView reads the new rows.
        loadRecordCardFromFiles()

        notifyDataSetChanged()
    }

    /**
     * 给定一个时间点，返回time 对应的卡片位置，如果没找到，则返回null
     *
     * @param time
     */
    fun getCardPosition(time: Long): PositionInCard? {
        // Locked so the list and lastHitCard cannot be replaced by a rebuild halfway through the
        // search.
        synchronized(this) {
            val hitCard = lastHitCard
            // 当前时间不在缓存的卡片内的话，使用二分法来查找位置。
            if (hitCard == null || time > hitCard.stopTime || time < hitCard.startTime) {
                var startPos = 0
                var endPos = recordCards.size - 1
                while (startPos <= endPos) {
                    val midPos = (startPos + endPos) / 2 // 中间位置
                    val card = recordCards[midPos]
                    // Cards are sorted newest first, so a card starting after time means the match
                    // lies at a higher index.
                    if (card.startTime > time) {
                        startPos = midPos + 1
                    } else if (card.stopTime < time) {
                        endPos = midPos - 1
                    } else {
                        lastHitCard = card
                        val positionInCard = PositionInCard()
                        if (midPos != -1) {
                            positionInCard.position = midPos
                            if (card.stopTime - card.startTime == (0).toLong()) {
                                positionInCard.offset = 0
                            } else if (card.cardType == 2
                                || card.cardType == -1
                            ) { // 正常云录像
                                // Offset is pixels from the card's top (its stopTime), e.g. a
                                // 10-min card with row 200 px and merginBottom 30 px at 2.5 min
                                // before stop gives 150,000 * 230 / 600,000 = 57.
                                positionInCard.offset =
                                    ((card.stopTime - time) * (height + card.merginBottom) / (card.stopTime - card.startTime)).toInt()
                            } else {  // 无云录像时间片卡片
                                positionInCard.offset =
                                    ((card.stopTime - time) * (noActivityHeight + card.merginBottom) / (card.stopTime - card.startTime)).toInt()
                            }
                            return positionInCard
                        }
                        LogUtil.debugLog(TAG, "getCardPosition time $time, mid -1")
                        break
                    }
                }
                // Also reached when time falls in a gap between cards or the list is empty.
                return null
            } else {
                val result = PositionInCard()
                // indexOf is a linear scan, and returns -1 if the cached card is no longer in the
                // list.
                result.position = recordCards.indexOf(hitCard)
                if (hitCard.stopTime - hitCard.startTime == (0).toLong()) {
                    result.offset = 0
                } else if (hitCard.cardType == 2
                    || hitCard.cardType == -1
                ) { // 正常云录像
                    result.offset =
                        ((hitCard.stopTime - time) * (height + hitCard.merginBottom) / (hitCard.stopTime - hitCard.startTime)).toInt()
                } else {  // 无云录像时间片卡片
                    result.offset =
                        ((hitCard.stopTime - time) * (noActivityHeight + hitCard.merginBottom) / (hitCard.stopTime - hitCard.startTime)).toInt()
                }
                if (result.position == -1) {
                    LogUtil.debugLog(
                        TAG,
                        "getCardPosition time $time, lastOsdCard not null. position -1"
                    )
                    return null
                }
                return result
            }
        }
    }

    override fun getItemCount(): Int {
        // recordCards indices, not adapter positions, are used everywhere else; this is the only
        // place header and footer are added in.
        return recordCards.size + (if (hasHeader) 1 else 0) + (if (hasFooter) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        // 添加了头部
        if (position == 0 && hasHeader) {
            return headerViewType
        }
        // 添加了尾部
        if (position == itemCount - 1 && hasFooter) {
            return footerViewType
        }
        // Removes the header row so pos indexes recordCards.
        val pos = if (hasHeader) position - 1 else position
        if (recordCards[pos].cardType == 2 || recordCards[pos].cardType == -1) {
            return videoViewType
        }

        return placeholderViewType
    }

    override fun getPreloadItems(position: Int): MutableList<RecordCard> {
        // position is an adapter position; the header offset is removed, and header and footer rows have no card.
        val pos = if (hasHeader) position - 1 else position
        if (pos < 0 || pos >= recordCards.size) {
            return mutableListOf()
        }
        return mutableListOf(recordCards[pos])
    }


    /**
     * Cards are newest first, so the last card holds the earliest start; 0 means no cards.
     */
    fun getRecardStartTime(): Long {
        if (recordCards.size > 0) {
            return recordCards.last().startTime
        }

        return 0
    }

    fun setRecardStartTime(startTime: Long) {

    }


    /**
     * The first card holds the latest stop time of the list; 0 means no cards.
     */
    fun getRecardStopTime(): Long {
        if (recordCards.size > 0) {
            return recordCards.first().stopTime
        }

        return 0
    }

    fun setRecardStopTime(stopTime: Long) {
    }

    fun setRecordStopTime(stopTime: Long) {
    }


    /**
     * Takes a recordCards index, not an adapter position; returns null for any index outside the
     * list.
     */
    fun getRecordCard(position: Int): RecordCard? {
        synchronized(this) {
            if (position >= recordCards.size || position < 0) {
                return null
            }
            return recordCards[position]
        }
    }

    /**
     * Excludes the header and footer rows.
     */
    fun getRecordCardCount(): Int {
        return recordCards.size
    }

    /**
     * Uses the newest card with cloudStopTime above 0, capped at the list's latest stop; without
     * one it tries noActivityStopTime the same way, and returns 0 if neither exists.
     */
    fun getRecordStopTime(): Long {

        for (cloudCard in recordCards) {
            if (cloudCard.cloudStopTime > 0) {
                val tempTime =
                    if (cloudCard.cloudStopTime < getRecardStopTime()) cloudCard.cloudStopTime else getRecardStopTime()
                return tempTime
            }
        }

        for (cloudCard in recordCards) {
            if (cloudCard.noActivityStopTime > 0) {
                val tempTime =
                    if (cloudCard.noActivityStopTime < getRecardStopTime()) cloudCard.noActivityStopTime else getRecardStopTime()
                return tempTime
            }
        }

        return 0
    }

    /**
     * This builds 24 one-hour placeholder cards for today, with no header or footer. Card i ends
     * at i:00:00.000 and starts 1 h - 1 ms earlier, so card 0 covers the last hour of the previous
     * day. These cards are newest first.
     */
    fun loadMistyCard() {
        hasHeader = false
        hasFooter = false
        isMisty = true
        val cards = ArrayList<RecordCard>()
        // 每小时一张占位卡片
        val currentDay = Calendar.getInstance()
        currentDay.timeInMillis = System.currentTimeMillis()
        currentDay.set(Calendar.MINUTE, 0)
        currentDay.set(Calendar.SECOND, 0)
        currentDay.set(Calendar.MILLISECOND, 0)
        for (i in 23 downTo 0) {
            currentDay.set(Calendar.HOUR_OF_DAY, i)
            val stopTime = currentDay.timeInMillis
            val startTime = currentDay.timeInMillis - HOUR_MINS + 1
            val card = RecordCard(stopTime, startTime)
            card.usedForPlaceHolder()
            card.merginBottom = mesureBottomMerge(card)
            cards.add(card)
        }
        // The new list is built outside the lock and swapped in under it; no adapter notify is
        // sent here.
        synchronized(this) {
            recordCards.clear()
            recordCards.addAll(cards)
            lastHitCard = null
        }
    }

    /**
     * Walks the files newest first into groups, turns each group into split cards, adds a filler
     * card up to the day's end when needed, then spreads label files across the cards; no adapter
     * notify is sent here.
     */
    fun loadRecordCardFromFiles() {
        hasHeader = true
        hasFooter = true
        isMisty = false

        // With no files the header and footer stay on but no card rows remain.
        if (cloudFiles.size == 0) {
            synchronized(this) {
                recordCards.clear()
                lastHitCard = null
            }
            return
        }


        val tempRecordCard = ArrayList<RecordCard>()
        var currentCard: ArrayList<CloudFile>? = null
        var currentFile: CloudFile? = null
        val labelFilter = arrayListOf<CloudFile>()
        for (cloudFile in cloudFiles.indices.reversed()) {// 倒序遍历
            // Label files never form cards; they are collected newest first and placed into cards
            // after all cards exist.
            if (cloudFiles[cloudFile].videoType == 1) {
                labelFilter.add(cloudFiles[cloudFile])
                continue
            }

            if (currentCard == null) {
                currentCard = arrayListOf(cloudFiles[cloudFile])
            } else {
                // 与当前片段首个文件相隔不足一分钟（随缩放调整），并入当前片段
                if ((currentFile!!.stopTime - cloudFiles[cloudFile].stopTime) < 60 * 1000 / zoomScale) {
                    currentCard.add(cloudFiles[cloudFile])
                    continue
                }
                // 将当前片段生成卡片。
                splitNoActicityCard(
                    RecordCard(currentCard, cloudFiles[cloudFile].stopTime + 1),
                    tempRecordCard
                )
                //开始一个新片段
                currentCard = arrayListOf(cloudFiles[cloudFile])
            }
            // Reached only when a group starts, so comparisons always use the group's newest file
            // rather than the file just before.
            currentFile = cloudFiles[cloudFile]
        }

        // The oldest group is passed midnight of the first file's stop day instead of a following
        // file's time.
        if (currentCard != null) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = cloudFiles.first().stopTime
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            splitNoActicityCard(
                RecordCard(currentCard, calendar.timeInMillis),
                tempRecordCard
            )
        }

        val startDay = cloudFiles[0].startTime
        // The list's end time: now, capped at 23:59:59.000 of the first file's start day.
        var endDay = System.currentTimeMillis()
        var endOfDay = Calendar.getInstance()

        endOfDay.timeInMillis = startDay
        endOfDay.set(Calendar.HOUR_OF_DAY, 23)
        endOfDay.set(Calendar.MINUTE, 59)
        endOfDay.set(Calendar.SECOND, 59)
        endOfDay.set(Calendar.MILLISECOND, 0)

        if (endDay > endOfDay.timeInMillis) {
            endDay = endOfDay.timeInMillis
        } else if (endDay / 1000 % 3600 != 0L) {
            if (endDay - cloudFiles.last().stopTime > 1 * 60 * 1000) {
                endDay += 3600 * 1000 - endDay % (3600 * 1000)
            }
        }


        // A filler card above the newest card is added when the oldest file is a label file or the
        // newest recording ended more than a minute before endDay.
        if (cloudFiles.first().videoType == 1 || (endDay - cloudFiles.last().stopTime > 1 * 60 * 1000)) {
            // Starts 1 ms above the newest card, or at midnight of the first file's day when no
            // card was built.
            var startOsdTime =
                if (tempRecordCard.isEmpty()) Calendar.getInstance().let { it.timeInMillis = cloudFiles.first().stopTime;it.set(Calendar.HOUR_OF_DAY, 0);it.set(Calendar.MINUTE, 0);it.set(Calendar.SECOND, 0);it.set(Calendar.MILLISECOND, 0);it.timeInMillis } else tempRecordCard.first().stopTime + 1
            val endOsdTime =
                if (endDay - cloudFiles.last().stopTime <= 1 * 60 * 1000) cloudFiles.last().stopTime else endDay

            splitNoActicityCard(
                RecordCard(
                    endOsdTime,
                    startOsdTime
                ), tempRecordCard
            )
        }

        if (tempRecordCard.size > 0) {
            val temp = tempRecordCard[tempRecordCard.size - 1]
            // Pulls a start sitting 1 ms past a whole second back onto it, e.g. a slot start + 1
            // ms becomes the slot start.
            if (temp.startTime % 1000 == 1L) {
                temp.startTime -= 1
            }
        }

        val recordCardSize = tempRecordCard.size
        var recordCardPosition = 0
        var noActivityFile: CloudFile
        // Labels and cards are both newest first, so recordCardPosition only moves toward older
        // cards across files except for the reset to earlierPosition.
        for (cloudFile in labelFilter) {
            noActivityFile = CloudFile()
            noActivityFile.copyWithLabel(cloudFile)
            if (recordCardPosition <= recordCardSize - 1) {
                // 文件完全早于该卡片时记录的位置，未放入卡片时回退到这里
                var earlierPosition = recordCardPosition
                while (true) {
                    val card = tempRecordCard[recordCardPosition]
                    // A copy fully inside the card is added there and the search for this file
                    // ends.
                    if (noActivityFile.stopTime <= card.stopTime
                        && noActivityFile.startTime >= card.startTime
                    ) {
                        card.addNoActivityFile(noActivityFile)
                        break
                    }
                    // The file is older than this card, so the search moves to the next, older
                    // card.
                    if (noActivityFile.stopTime < card.startTime) {
                        earlierPosition = recordCardPosition
                    } else if (noActivityFile.stopTime > card.startTime
                        && noActivityFile.startTime < card.startTime
                    ) {// 跨越卡片起始时间，拆分到当前卡片
                        var tempNoActivity = CloudFile()
                        tempNoActivity.copyWithLabel(noActivityFile)
                        tempNoActivity.startTime = card.startTime
                        card.addNoActivityFile(tempNoActivity)

                        noActivityFile.stopTime = card.startTime - 1
                    } else {
                        // Any other overlap, such as a file reaching past the card's stopTime,
                        // ends the search and the rest of the file is not placed.
                        recordCardPosition = earlierPosition
                        break
                    }
                    // At the oldest card, whatever part remains is dropped.
                    if (recordCardPosition == recordCardSize - 1) {
                        recordCardPosition = earlierPosition
                        break
                    }
                    recordCardPosition++
                }
            }

        }

        // The old list is kept in lastCards before being replaced, and the cache is cleared with
        // it.
        synchronized(this) {
            lastCards.clear()
            lastCards.addAll(recordCards)
            recordCards.clear()
            recordCards.addAll(tempRecordCard)
            lastHitCard = null
        }

    }

    fun mesureBottomMerge(recordCard: RecordCard): Int {
        var temp = 0
        // 78 dp per minute at zoom 1, minus the row height, with distance as the floor; e.g. 5 min
        // is 390 dp, so at density 2 about 780 - 136 = 644 px.
        if (recordCard.cardType == 2) {// 正常云视频
            temp =
                ((CommonUtils.dip2px(
                    context,
                    (recordCard.stopTime - recordCard.startTime).toFloat() * 78 / (60 * 1000)
                )) * zoomScale).toInt() - height
            if (temp < distance) {
                temp = distance
            }

        } else if (recordCard.cardType == -1) {  // 没有云视频的卡片
            temp = distance
        }
        // Card types other than 2 and -1 get no bottom margin.
        return temp
    }

    /**
     * Matches lastCards to recordCards by stopTime. The notified positions are lastCards indices
     * plus the header offset when there is a header.
     */
    fun notifyRemoved() {
        var newPosition = 0
        var oldPosition = if (hasHeader) 1 else 0
        val tempRecordCardSize = recordCards.size
        for (oldCard in lastCards) {
            if (newPosition <= tempRecordCardSize - 1) {
                var i = newPosition
                while (true) {
                    if (oldCard.stopTime == recordCards[i].stopTime) {
                        notifyItemChanged(oldPosition)
                        newPosition = i + 1
                        break
                    } else if (oldCard.stopTime > recordCards[i].stopTime) {
                        notifyItemRemoved(oldPosition)
                        newPosition = i
                        break
                    } else if (i == tempRecordCardSize - 1) {
                        break
                    }
                    i++
                }
            }
            oldPosition++
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    fun recycleViewHeightChange() {
        // Returns early with no cards; otherwise notifies the last adapter position, which is the
        // footer when present, so it re-measures its height.
        var position = recordCards.size
        if (position == 0) {
            return
        }
        if (hasHeader) {
            position = position + 1
        }
        if (hasFooter) {
            position = position + 1
        }
        notifyItemChanged(position - 1)
    }

    fun setZoomScale(zoomScale: Float) {
        this.zoomScale = zoomScale
        // 每次重置缩放...重新加载卡片
        loadRecordCardFromFiles()
    }


    fun supportFooter(): Boolean {
        return hasFooter
    }


    fun supportHeader(): Boolean {
        return hasHeader
    }

    /**
     * Same cover rule as loadCover, but without re-applying the placeholder option.
     */
    override fun getPreloadRequestBuilder(item: RecordCard): RequestBuilder<*>? {

        val cloudCover = getCoverUrl(item.getFirstFile())
        return if (!TextUtils.isEmpty(cloudCover)) {
            mRequestBuilder.load(CloudVideoCoverUrl(cloudCover))
        } else {
            mRequestBuilder.load(null as String?)
        }
    }

    override fun getPreloadSize(
        item: RecordCard,
        adapterPosition: Int,
        perItemPosition: Int
    ): IntArray? {
        // Every card is preloaded at the full video size, including cards shown with
        // noActivityHeight.
        return intArrayOf(width, height)
    }

    override fun onBindViewHolder(holder: BaseHolder, position1: Int) {
        when (holder.itemViewType) {
            headerViewType -> {

            }

            footerViewType -> {
                if (recyclerView == null) {
                    return
                }
                val layoutParams = holder.itemView.layoutParams
                // The footer takes the list height minus one video row, recalculated on every
                // bind.
                layoutParams.height = recyclerView?.height!! - height
                holder.itemView.layoutParams = layoutParams
            }

            else -> {
                val position = position1
                val videosHolder = holder as VideosHolder
                videosHolder.initLabelInfo()
                // Placeholder-type rows also land here, since only header and footer have their
                // own branch.
                val card = recordCards[if (hasHeader) position - 1 else position]
                when (card.cardType) {
                    -1 -> {// 模糊占位卡片
                        videosHolder.itemView.visibility = View.VISIBLE
                        videosHolder.mDuration.visibility = View.INVISIBLE
                        videosHolder.loadMistyImg(videosHolder.mVideoCoverIv)
                    }

                    // Types 0 and 1 keep their row but hide it with GONE.
                    0, 1 -> {
                        // 占位卡片不显示
                        videosHolder.itemView.visibility = View.GONE
                    }

                    2 -> {
                        // The recordCards index is stored as a tag so the click listeners can find
                        // the card.
                        videosHolder.mVideoCoverLayout.tag =
                            if (hasHeader) position - 1 else position
                        videosHolder.mVideoDetectionLayout.tag =
                            if (hasHeader) position - 1 else position
                        videosHolder.itemView.visibility = View.VISIBLE
                        videosHolder.mDuration.visibility = View.VISIBLE
                        val totleTime = card.totleTime
                        if (totleTime > 0) {
                            videosHolder.mDuration.text = EZDateFormat.formatDuration(
                                EZDateFormat.DurationFormat.QUOTES,
                                (totleTime / 1000).toInt()
                            )
                            videosHolder.mDuration.visibility = View.VISIBLE
                        } else {
                            videosHolder.mDuration.visibility = View.INVISIBLE
                        }

                        // 加载封面
                        loadCover(card, videosHolder.mVideoCoverIv)


                        // 加载视频标签信息
                        videosHolder.mVideoDetectionLayout.visibility = View.GONE
                        // Labels are skipped for shared devices; the order face, person, car, pets
                        // decides which label text shows, since only the first one sets it.
                        if (!playDataInfo.isShare) {
                            if (card.getLabelCount(CloudFilterEnum.CLOUD_FACE_VIDEOS) > 0) {
                                videosHolder.showLabelInfo(
                                    CloudFilterEnum.CLOUD_FACE_VIDEOS,
                                    card
                                )
                            }
                            if (card.getLabelCount(CloudFilterEnum.CLOUD_PERSON_VIDEOS) > 0) {
                                videosHolder.showLabelInfo(
                                    CloudFilterEnum.CLOUD_PERSON_VIDEOS,
                                    card
                                )
                            }
                            if (card.getLabelCount(CloudFilterEnum.CLOUD_CAR_VIDEOS) > 0) {
                                videosHolder.showLabelInfo(
                                    CloudFilterEnum.CLOUD_CAR_VIDEOS,
                                    card
                                )
                            }
                            if (card.getLabelCount(CloudFilterEnum.CLOUD_PETS_VIDEOS) > 0) {
                                videosHolder.showLabelInfo(
                                    CloudFilterEnum.CLOUD_PETS_VIDEOS,
                                    card
                                )
                            }
                        }
                    }
                }
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        if (viewType == headerViewType) {
            val view: View = LayoutInflater.from(context).inflate(
                R.layout.playback_component_videos_header_adapter, parent, false
            )
            return HeaderHolder(view, width, height)
        } else if (viewType == footerViewType) {
            LogUtil.debugLog(
                TAG,
                "TYPE_FOOTER parent.height " + parent.height + ", height " + height + ", parent.height - height " + (parent.height - height)
            )
            val view: View = LayoutInflater.from(context).inflate(
                R.layout.playback_component_videos_footer_adapter, parent, false
            )
            // The footer's starting height uses the parent height at creation; binding later
            // recomputes it from recyclerView.
            return FooterHolder(view, width, parent.height - height)
        } else if (viewType == videoViewType) {
            val view: View = LayoutInflater.from(context).inflate(
                R.layout.playback_component_videos_adapter, parent, false
            )
            val videosHolder = VideosHolder(view, width, height)
            // Only video rows get the landscape layout; placeholder rows never do.
            if (land) {
                videosHolder.usedForLand()
            }
            return videosHolder
        } else {
            val view: View = LayoutInflater.from(context).inflate(
                R.layout.playback_component_videos_adapter, parent, false
            )
            // Rows for other card types are built with the shorter noActivityHeight.
            return VideosHolder(view, width, noActivityHeight)
        }
    }

    fun getCoverUrl(file: CloudFile?): String {
        if (file == null) {
            return ""
        }
        val encryptRemoteListPicPasswd =
            RemoteListUtil.getEncryptRemoteListPicPasswd(
                playDataInfo.deviceInfoEx,
                file.checksum
            )
        // Returns an empty string when there is no cover picture, or when a checksum exists but no
        // picture password can be derived for it.
        return if (TextUtils.isEmpty(file.coverPic)
            || !TextUtils.isEmpty(file.checksum)
            && TextUtils.isEmpty(encryptRemoteListPicPasswd)
        ) {
            ""
        } else {
            RemoteListUtil.getCloudListItemPicUrl(
                file.coverPic,
                file.checksum,
                encryptRemoteListPicPasswd
            )
        }
    }

    abstract class BaseHolder(itemView: View, width: Int, height: Int) :
        RecyclerView.ViewHolder(itemView) {

        init {
            // Binding runs here, before any subclass constructor body, so VideosHolder can use its
            // lateinit views at once.
            ButterKnife.bind(this, itemView)
            itemView.layoutParams.height = height
        }
    }

    class HeaderHolder : BaseHolder {

        constructor(itemView: View, width: Int, height: Int) : super(itemView, width, height) {
        }

    }

    class FooterHolder : BaseHolder {

        constructor(itemView: View, width: Int, height: Int) : super(itemView, width, height) {
        }

    }

    /**
     * Inner so the click listeners and loadMistyImg can read the adapter's recordCards and
     * mRequestBuilder.
     */
    inner class VideosHolder : BaseHolder {

        @BindView(R2.id.video_cover_layout)
        lateinit var mVideoCoverLayout: ViewGroup

        @BindView(R2.id.video_cover_iv)
        lateinit var mVideoCoverIv: ImageView // 录像封面

        @BindView(R2.id.duration)
        lateinit var mDuration: TextView // 录像时长

        @BindView(R2.id.video_detection_layout)
        lateinit var mVideoDetectionLayout: LinearLayout // 录像识别信息显示

        @BindView(R2.id.video_right_layout)
        lateinit var mVideoRightLayout: LinearLayout // 右侧标签栏

        @BindView(R2.id.video_type_face_img)
        lateinit var mFaceImg: ImageView

        @BindView(R2.id.video_type_person_img)
        lateinit var mPersonImg: ImageView

        @BindView(R2.id.video_type_car_img)
        lateinit var mCarImg: ImageView

        @BindView(R2.id.video_type_pets_img)
        lateinit var mPetsImg: ImageView

        @BindView(R2.id.video_detection_info_tv)
        lateinit var mDetectionTv: TextView

        constructor(itemView: View, width: Int, height: Int) : super(itemView, width, height) {
            mVideoCoverLayout.layoutParams.width = width
            mVideoCoverLayout.layoutParams.height = height

            mVideoCoverLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {


                    if (mVideoCoverLayout.tag == null) {
                        return
                    }
                    val tag = mVideoCoverLayout.tag as Int?
                    if (tag == null) {
                        return
                    }

                    if (tag >= 0 && tag < recordCards.size) {
                        val cloudCard = recordCards[tag]
                    }
                }


            })
            mVideoDetectionLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    // The tag is the recordCards index set at bind time; a missing tag or an index
                    // outside the current list is ignored.
                    if (mVideoDetectionLayout.tag == null) {
                        return
                    }
                    val tag = mVideoDetectionLayout.tag as Int?
                    if (tag == null) {
                        return
                    }

                    if (tag >= 0 && tag < recordCards.size) {
                        recordCards[tag].getDetections()
                    }

                }
            })
        }

        /**
         * Resets label views before each bind, which showLabelInfo relies on to detect the first
         * label.
         */
        fun initLabelInfo() {
            mFaceImg.visibility = View.GONE
            mPersonImg.visibility = View.GONE
            mCarImg.visibility = View.GONE
            mPetsImg.visibility = View.GONE
            mDetectionTv.visibility = View.GONE
        }

        /**
         * Shows the misty background through Glide's placeholder by loading a null model.
         */
        fun loadMistyImg(videoCoverIv: ImageView) {
            mRequestBuilder.apply(RequestOptions().placeholder(R.drawable.bg_video_card))
            mRequestBuilder.load(null as String?).into(videoCoverIv)

        }

        /**
         * Each call shows one category icon and the detection layout; the text is set only while
         * mDetectionTv is still GONE, so the first category shown keeps it.
         */
        fun showLabelInfo(filter: CloudFilterEnum, recordCard: RecordCard) {
            when (filter) {
                CloudFilterEnum.CLOUD_FACE_VIDEOS -> {
                    mFaceImg.visibility = View.VISIBLE
                    var labelInfo: String? = null
                    if (mDetectionTv.visibility == View.GONE) {
                        // Stops at the first face without a nickname; otherwise the first named
                        // face found is used.
                        for (cloudFile in recordCard.cloudFiles) {
                            var hasUnfamiliarPerson = false
                            for (labelBean in cloudFile.getLabelList()) {
                                // 人脸标签
                                if (labelBean.getVideoType() == 4
                                    && labelBean.getFaceInfo() != null
                                ) {
                                    if (TextUtils.isEmpty(labelBean.getFaceInfo()!!.nickname)) {
                                        labelInfo = "陌生人出现"
                                        hasUnfamiliarPerson = true
                                        break
                                    } else if (labelInfo == null) { // 该时间片段只取第一个出现人的昵称
                                        labelInfo =
                                            labelBean.getFaceInfo()!!.nickname + "出现"
                                    }
                                }
                            }
                            if (hasUnfamiliarPerson) {
                                break
                            }
                        }
                        // Face labels without face info still show the icon, with empty text.
                        if (labelInfo == null) { // 人脸无该标签信息
                            labelInfo = ""
                        }
                        mDetectionTv.text = labelInfo
                        mDetectionTv.visibility = View.VISIBLE
                    }
                    mVideoDetectionLayout.visibility = View.VISIBLE
                }

                CloudFilterEnum.CLOUD_PERSON_VIDEOS -> {
                    mPersonImg.visibility = View.VISIBLE
                    if (mDetectionTv.visibility == View.GONE) {
                        mDetectionTv.text = "有人出现"
                        mDetectionTv.visibility = View.VISIBLE
                    }
                    mVideoDetectionLayout.visibility = View.VISIBLE
                }

                CloudFilterEnum.CLOUD_CAR_VIDEOS -> {
                    mCarImg.visibility = View.VISIBLE
                    if (mDetectionTv.visibility == View.GONE) {
                        mDetectionTv.text = "有车出现"
                        mDetectionTv.visibility = View.VISIBLE
                    }
                    mVideoDetectionLayout.visibility = View.VISIBLE
                }

                CloudFilterEnum.CLOUD_PETS_VIDEOS -> {
                    mPetsImg.visibility = View.VISIBLE
                    if (mDetectionTv.visibility == View.GONE) {
                        mDetectionTv.text = "宠物出现"
                        mDetectionTv.visibility = View.VISIBLE
                    }
                    mVideoDetectionLayout.visibility = View.VISIBLE
                }

                else -> {
                }
            }
            // The right-hand bar never becomes VISIBLE here: INVISIBLE keeps its space for device
            // labels, GONE removes it.
            if (recordCard.isDeviceLabel) {
                mVideoRightLayout.visibility = View.INVISIBLE
            } else {
                mVideoRightLayout.visibility = View.GONE
            }
        }

        fun usedForLand() {
            // Hides the label layouts on landscape rows at creation.
            mVideoDetectionLayout.visibility = View.GONE
            mVideoRightLayout.visibility = View.GONE
        }

    }

    /**
     * position is a recordCards index and offset is the pixel distance from that card's top edge.
     */
    class PositionInCard {
        var position = 0
        var offset = 0
    }
}
