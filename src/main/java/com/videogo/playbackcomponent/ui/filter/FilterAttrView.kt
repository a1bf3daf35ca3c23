/*
 * Shows a two-level attribute filter: a horizontal strip of group titles above a ViewPager holding
 * one FilterRecyclerView per group that has sub-items. Title taps and page swipes both go through
 * selectItem, which leaves exactly one group flagged attrSelected and redraws the strip.
 * pageTitles maps pager pages to mItemList indices, and indexOf maps back the other way. The back
 * button first records the selection state with checkSelected, then asks the listener to return to
 * the previous view.
 */
package com.videogo.playbackcomponent.ui.filter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.videogo.back.R
import com.videogo.playbackcomponent.data.filter.CommonFilterItem
import com.videogo.playbackcomponent.data.filter.FilterType
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil

class FilterAttrView(
    context: Context,
    filter: FilterType,
    item: CommonFilterItem,
    lastView: FilterBaseView?,
    playDataInfo: IPlayDataInfo
) : FilterBaseView(item, lastView), FilterAttrTitleViewHolderListener {
    private val logTag = "Playback_filter"
    private val context: Context
    @BindView(R.id.filter_attr_title_back_btn)
    lateinit var backBtn: ImageView
    @BindView(2131427694)
    lateinit var titleRecyclerView: RecyclerView
    @BindView(2131427693)
    lateinit var okBtn: TextView
    @BindView(2131427695)
    lateinit var listPageView: ViewPager
    private var mItemList: List<CommonFilterItem>
    /**
     * Pager page index, not an mItemList index; resume uses it to refresh the visible
     * FilterRecyclerView.
     */
    private var currentPosition = 0
    /**
     * Built in step with pageTitles, so page n shows the sub-items of group pageTitles[n].
     */
    private val pagerList: ArrayList<FilterRecyclerView> = ArrayList<FilterRecyclerView>()
    // The title (index in mItemList) of each page; only groups with sub-items have a page.
    private val pageTitles = ArrayList<Int>()

    private var pageAdapter: FilterAttrViewPagerAdapter
    private var titleAdapter: FilterAttrTitleRecyclerAdapter

    init {
        this.context = context
        // The item must carry a non-null sub-item list, or construction throws.
        mItemList = item.item!!
        val layoutId = R.layout.filter_attr_layout
        mRootView =
            LayoutInflater.from(context).inflate(layoutId, null) as ViewGroup
        ButterKnife.bind(this, mRootView)

        backBtn.visibility = View.VISIBLE

        // start ends as the first group that is both pageable and already attrSelected, or 0 when
        // there is none.
        var start = -1
        for (i in mItemList.indices) {
            val attrItem = mItemList[i]
            if (attrItem.item != null) {
                pagerList.add(
                    FilterRecyclerView(
                        context,
                        filter,
                        attrItem.multi,
                        attrItem.item!!,
                        playDataInfo
                    )
                )
                pageTitles.add(i)
                if (attrItem.attrSelected && start == -1) {
                    start = i
                }
            }
        }
        if (start == -1) {
            start = 0
        }

        titleAdapter = FilterAttrTitleRecyclerAdapter()
        // Measuring gives the strip a measured size before holders are created, since
        // onCreateViewHolder reads the parent's measuredWidth and measuredHeight.
        titleRecyclerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.AT_MOST)
        titleRecyclerView.adapter = titleAdapter
        titleRecyclerView.layoutManager = LinearLayoutManager(
            this.context, LinearLayoutManager.HORIZONTAL, false
        )

        pageAdapter = FilterAttrViewPagerAdapter()
        listPageView.adapter = pageAdapter
        listPageView.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                LogUtil.debugLog(logTag, "list page view selected $position")
                currentPosition = position
                // Converts the page back to its group index; an unknown page gives -1, which
                // selectItem ignores.
                selectItem(pageTitles.getOrElse(position) { -1 })
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        titleRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (null == recyclerView.layoutManager) return
                        val layoutManager =
                            recyclerView.layoutManager
                        // When scrolling stops, the strip snaps to the first visible title, or to
                        // the next one if the first is mostly off screen.
                        val view = layoutManager!!.getChildAt(0)
                        if (view == null) return
                        var position = layoutManager.getPosition(view)
                        val width = view.width
                        val left = view.left
                        LogUtil.debugLog(
                            logTag,
                            "onScrollStateChanged IDLE. position $position, width $width, left $left"
                        )
                        // 首个可见标题移出一半以上时对齐到下一个
                        if (left + width < width / 2 && position < mItemList.size - 1) {
                            // With width 300 and left -200, 100 < 150, so the strip snaps to the
                            // next title instead.
                            position++
                        }
                        titleRecyclerView.scrollToPosition(position)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // selectItem runs first so the title highlight is correct before the pager settles on
        // its page.
        selectItem(start)
        // If the chosen group has no page, indexOf returns -1 and the pager falls back to page 0.
        listPageView.currentItem = maxOf(0, pageTitles.indexOf(start))
    }

    /**
     * Takes an mItemList index, not a page index; out-of-range values are ignored, so the previous
     * selection stays.
     */
    private fun selectItem(position: Int) {
        if (position < 0 || position >= mItemList.size) return
        for (item in mItemList) {
            item.attrSelected = false
        }
        mItemList[position].attrSelected = true
        titleAdapter.notifyDataSetChanged()
        titleRecyclerView.smoothScrollToPosition(position)

        //属性个数少于等于3个时无须处理滚动位置
        if (mItemList.size <= 3) return

        val layoutManager = titleRecyclerView.layoutManager
        val childCount = layoutManager!!.childCount
        if (childCount == 0) return
        val firstView: View? = titleRecyclerView.layoutManager!!.getChildAt(0)
        val lastView: View? = titleRecyclerView.layoutManager!!.getChildAt(childCount - 1)
        if (firstView != null && lastView != null) {
            val firstPos = titleRecyclerView.layoutManager!!.getPosition(firstView)
            val lastPos = titleRecyclerView.layoutManager!!.getPosition(lastView)
            // Scrolls again only when the target title lies outside the range of currently
            // attached children.
            if (position < firstPos || position > lastPos) {
                titleRecyclerView.smoothScrollToPosition(position)
            }
        }
    }

    /**
     * Marks the item as ready-selected before handing control back, so the previous view sees the
     * updated flag.
     */
    @OnClick(value=[R.id.filter_attr_title_back_btn])
    fun onClick(view: View?) {
        val id = view?.id
        if (id == R.id.filter_attr_title_back_btn) {
            checkSelected()
            mListener?.onBack(this, mLastView)
        }
    }

    /**
     * tag is the group index stored by the holder; groups without sub-items are highlighted but
     * leave the pager where it is.
     */
    override fun onItemClick(tag: Int) {
        if (tag < 0 || tag >= mItemList.size) return
        selectItem(tag)
        val page = pageTitles.indexOf(tag)
        if (page >= 0) listPageView.setCurrentItem(page, true)
    }

    /**
     * Only the page currently shown is refreshed.
     */
    public override fun resume() {
        pagerList.getOrNull(currentPosition)?.refresh()
    }

    inner class FilterAttrTitleRecyclerAdapter :
        RecyclerView.Adapter<FilterAttrTitleViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): FilterAttrTitleViewHolder {
            // With more than three groups, each title gets a third of the strip and the rest
            // scroll. For example, 5 groups in 900 px give 300 px each, while 2 groups share it
            // evenly at 450 px.
            val width: Int = if (mItemList.size > 3) {
                parent.width/3
            } else {
                parent.measuredWidth/mItemList.size
            }

            var layoutId = R.layout.filter_attr_title_view
            val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
            // Titles fill the strip's full measured height.
            val height: Int = parent.measuredHeight
            val holder =
                FilterAttrTitleViewHolder(view, width, height)
            holder.setListener(this@FilterAttrView)
            return holder
        }

        override fun onBindViewHolder(holder: FilterAttrTitleViewHolder, position: Int) {
            if (position >= mItemList.size) return
            val item = mItemList[position]
            // Storing the position lets a tap report which group was hit.
            holder.setTag(position)
            val name = FilterKeyString.getStringFromKey(this@FilterAttrView.context, item.name)
            holder.updateText(name)
            holder.updateSelected(item.attrSelected)
        }

        override fun getItemCount(): Int {
            return mItemList.size
        }
    }

    inner class FilterAttrTitleViewHolder(itemView: View, width: Int, height: Int) :
        RecyclerView.ViewHolder(itemView) {
        private val titleTv: TextView
        /**
         * Stays -1 until the first bind; onItemClick rejects -1.
         */
        private var boundPosition = -1
        private var listener: FilterAttrTitleViewHolderListener? = null

        init {
            itemView.layoutParams.width = width
            itemView.layoutParams.height = height
            titleTv = itemView.findViewById<TextView>(R.id.title_tv)
            val paint = titleTv.paint
            paint.isFakeBoldText = true
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    listener?.onItemClick(boundPosition)
                }
            })
        }

        fun setListener(listener: FilterAttrTitleViewHolderListener?) {
            this.listener = listener
        }

        fun setTag(position: Int) {
            this.boundPosition = position
        }

        /**
         * A selected title is drawn bold at 22sp, or at 18sp if it would not fit at that size; an
         * unselected title is drawn plain at 14sp.
         */
        fun updateSelected(selected: Boolean) {
            if (selected) {
                val paint = Paint()
                paint.textSize = CommonUtils.sp2px(this@FilterAttrView.context, 22f).toFloat()
                val textWidth = paint.measureText(titleTv.text.toString())
                // Uses the laid-out width when there is one, else the width set at creation. For
                // example, text measuring 340 px at 22sp in a 300 px title drops to 18sp.
                if (textWidth > (if (titleTv.width > 0) titleTv.width else itemView.layoutParams.width)) {
                    titleTv.textSize = 18.toFloat()
                } else {
                    titleTv.textSize = 22.toFloat()
                }
                val paint1 = titleTv.paint
                paint1.isFakeBoldText = true
            } else {
                titleTv.textSize = 14.toFloat()
                val paint = titleTv.paint
                paint.isFakeBoldText = false
            }
        }

        fun updateText(title: String) {
            titleTv.text = title
        }
    }

    inner class FilterAttrViewPagerAdapter : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The page object returned is the root view itself, which is what isViewFromObject
            // compares against.
            container.addView(pagerList[position].mRootView)
            return pagerList[position].mRootView
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(pagerList[position].mRootView)
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view == any
        }

        override fun getCount(): Int {
            return pagerList.size
        }
    }
}
