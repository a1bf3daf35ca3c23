/*
 * Feeds a RecyclerView with dataSize content cells followed by two trailing placeholder cells.
 * Binding, detaching, focus and clicks for content cells go to listeners set by the host. The host
 * fills content cells through OnBinderViewHolderListener, on bind and again on attach when their
 * first child does not cover the cell. Placeholder cells are only sized here, from the current
 * orientation, operationType and viewMode. Writing dataSize rebinds everything and
 * setOperationType refreshes only the two placeholders, while setViewMode stores its values
 * without notifying, so they apply at the next bind.
 */
package com.videogo.multiplay.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.videogo.mutilplay.R
import com.videogo.util.LogUtil
import com.videogo.widget.pickerview.lib.DensityUtil

/**
 * Keeps the Activity to read the current orientation, to inflate item layouts and to pass to
 * DensityUtil for pixel sizes.
 */
class MultiPlayAdapter(private val activity: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Count of content cells. Every write, even of the same value, calls notifyDataSetChanged, so
     * all cells are rebound with the new count.
     */
    var dataSize: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    //视图模式,为1时隐藏紧跟数据项的占位符
    private var viewMode: Int = 2
    /**
     * Chooses the placeholder size on bind. It starts at OPERATION_NORMAL and setViewMode resets
     * it to that value.
     */
    private var operationType : Int = OPERATION_NORMAL
    private var holderTapListener: OnHolderTapListener? = null
    private var binderViewHolderListener: OnBinderViewHolderListener? = null

    /**
     * A zero or negative dataSize gives an empty list with no placeholders. Otherwise, for
     * example, dataSize 4 gives 6 items.
     */
    override fun getItemCount(): Int {
        return if (dataSize <= 0) {
            0
        } else {
            //数据项之后再加两个占位项
            dataSize + 2
        }
    }

    /**
     * Positions below dataSize are content, and every other position is TYPE_BOTTOM, which
     * onCreateViewHolder turns into a PlaceViewHolder. For dataSize 4, positions 0 to 3 are
     * content and positions 4 and 5 are placeholders.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < dataSize) TYPE_NORMAL else TYPE_BOTTOM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Orientation is read on every bind, so placeholder sizes follow the configuration in
        // force at that bind.
        val configuration = activity.resources.configuration
        val orientation = configuration.orientation
        LogUtil.debugLog("MultiPlayAdapter", "onBindViewHolder orientation = $orientation")
        if(holder is ContentViewHolder){
            LogUtil.debugLog("MultiPlayAdapter", "onBindViewHolder position = ${holder.adapterPosition}")
            // The host listener fills the cell's content here. It runs on every bind, and
            // onViewAttachedToWindow calls it again when the content does not fill the cell.
            binderViewHolderListener?.onBindViewHolder(holder)
            holder.itemView.isEnabled = true
            //焦点监听
            holder.itemView.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    holderTapListener?.onFocusChanged(
                        hasFocus,
                        holder.adapterPosition,
                        holder
                    )
                }
            //单击事件
            holder.itemView.setOnClickListener {
                // Listeners read adapterPosition when the event fires rather than the bound
                // position, so they report the cell's current place after moves. RecyclerView
                // gives NO_POSITION when the cell has no settled position at that moment.
                holderTapListener?.onClick(holder.adapterPosition, holder)
            }
        }
        if (holder is EmptyViewHolder) {
            LogUtil.debugLog("MultiPlayAdapter", "onBindViewHolder position = ${holder.adapterPosition}")
            // Empty cells are filled and focus-tracked like content cells, but they get no click
            // listener and no attach or detach handling.
            binderViewHolderListener?.onBindViewHolder(holder)
            holder.itemView.isEnabled = true
            //焦点监听
            holder.itemView.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    holderTapListener?.onFocusChanged(
                        hasFocus,
                        holder.adapterPosition,
                        holder
                    )
                }
        }
        if (holder is PlaceViewHolder) {
            val itemView = holder.itemView
            if (itemView is ViewGroup) {
                // Children left over from an earlier bind are removed so a placeholder never shows
                // stale views. Placeholders are then sized only and never filled.
                itemView.removeAllViews()
            }
            //横屏
            if (orientation == Configuration.ORIENTATION_LANDSCAPE){
                //特殊情况下,隐藏占位符
                if(position == dataSize && viewMode == 1){
                    // With viewMode 1, the first placeholder at position dataSize collapses to 0
                    // by 0 and becomes GONE. The method then returns before the operation sizing,
                    // so only the second placeholder can take space.
                    LogUtil.debugLog("MultiPlayAdapter", "LANDSCAPE position = dataSize && mode = 1")
                    val layoutParams = holder.itemView.layoutParams
                    // Existing params are changed and then assigned back, because setting
                    // layoutParams requests a new layout, which changing the fields alone does
                    // not. Null params get a fresh instance.
                    if (layoutParams == null) {
                        holder.itemView.layoutParams =
                            ViewGroup.LayoutParams(0, 0)
                    } else {
                        layoutParams.width = 0
                        layoutParams.height = 0
                        holder.itemView.layoutParams = layoutParams
                    }
                    holder.itemView.visibility = View.GONE
                    holder.itemView.isEnabled = false
                    return
                }
                //按操作类型调整占位符大小
                when(operationType) {
                    OPERATION_TALK -> {
                        // Talk mode reserves a square sized from DensityUtil.dip2px of 200, the
                        // same in both orientations.
                        val dip2px = DensityUtil.dip2px(activity,200f)
                        val layoutParams = holder.itemView.layoutParams
                        if (layoutParams == null) {
                            holder.itemView.layoutParams =
                                ViewGroup.LayoutParams(
                                    dip2px,
                                    dip2px
                                )
                        } else {
                            layoutParams.width = dip2px
                            layoutParams.height = dip2px
                            holder.itemView.layoutParams = layoutParams
                        }
                        holder.itemView.visibility = View.VISIBLE
                        // Placeholders stay disabled in every branch so they never act as
                        // interactive cells, while VISIBLE keeps their reserved space.
                        holder.itemView.isEnabled = false
                        LogUtil.debugLog("MultiPlayAdapter", "LANDSCAPE OPERATION_TALK")
                    }
                    OPERATION_PTZ -> {
                        // PTZ mode reserves a space 200 wide by 209 high through dip2px, the same
                        // in both orientations.
                        val dip2pxw = DensityUtil.dip2px(activity,200f)
                        val dip2pxh = DensityUtil.dip2px(activity,209f)
                        val layoutParams = holder.itemView.layoutParams
                        if (layoutParams == null) {
                            holder.itemView.layoutParams =
                                ViewGroup.LayoutParams(
                                    dip2pxw,
                                    dip2pxh
                                )
                        } else {
                            layoutParams.width = dip2pxw
                            layoutParams.height = dip2pxh
                            holder.itemView.layoutParams = layoutParams
                        }
                        holder.itemView.visibility = View.VISIBLE
                        holder.itemView.isEnabled = false
                        LogUtil.debugLog("MultiPlayAdapter", "LANDSCAPE OPERATION_PTZ")
                    }
                    else -> {
                        // Normal mode in landscape collapses the placeholder to 0 by 0 but keeps
                        // it VISIBLE. It then takes no space, and a later bind in another mode can
                        // grow it again.
                        val layoutParams = holder.itemView.layoutParams
                        if (layoutParams == null) {
                            holder.itemView.layoutParams =
                                ViewGroup.LayoutParams(0, 0)
                        } else {
                            layoutParams.width = 0
                            layoutParams.height = 0
                            holder.itemView.layoutParams = layoutParams
                        }
                        holder.itemView.visibility = View.VISIBLE
                        holder.itemView.isEnabled = false
                        LogUtil.debugLog("MultiPlayAdapter", "PORTRAIT OPERATION_NORMAL")
                    }
                }
            }else{
                //特殊情况下,隐藏占位符
                if(position == dataSize && viewMode == 1){
                    // When viewMode is 1, the first placeholder collapses in portrait the same way
                    // it does in landscape.
                    LogUtil.debugLog("MultiPlayAdapter", "PORTRAIT position = dataSize && mode = 1")
                    val layoutParams = holder.itemView.layoutParams
                    if (layoutParams == null) {
                        holder.itemView.layoutParams =
                            ViewGroup.LayoutParams(0, 0)
                    } else {
                        layoutParams.width = 0
                        layoutParams.height = 0
                        holder.itemView.layoutParams = layoutParams
                    }
                    holder.itemView.visibility = View.GONE
                    holder.itemView.isEnabled = false
                    return
                }
                //按操作类型调整占位符大小
                when(operationType) {
                    OPERATION_TALK -> {
                        val dip2px = DensityUtil.dip2px(activity,200f)
                        val layoutParams = holder.itemView.layoutParams
                        if (layoutParams == null) {
                            holder.itemView.layoutParams =
                                ViewGroup.LayoutParams(
                                    dip2px,
                                    dip2px
                                )
                        } else {
                            layoutParams.width = dip2px
                            layoutParams.height = dip2px
                            holder.itemView.layoutParams = layoutParams
                        }
                        holder.itemView.visibility = View.VISIBLE
                        holder.itemView.isEnabled = false
                        LogUtil.debugLog("MultiPlayAdapter", "PORTRAIT OPERATION_TALK")

                    }
                    OPERATION_PTZ -> {
                        val dip2pxw = DensityUtil.dip2px(activity,200f)
                        val dip2pxh = DensityUtil.dip2px(activity,209f)
                        val layoutParams = holder.itemView.layoutParams
                        if (layoutParams == null) {
                            holder.itemView.layoutParams =
                                ViewGroup.LayoutParams(
                                    dip2pxw,
                                    dip2pxh
                                )
                        } else {
                            layoutParams.width = dip2pxw
                            layoutParams.height = dip2pxh
                            holder.itemView.layoutParams = layoutParams
                        }
                        holder.itemView.visibility = View.VISIBLE
                        holder.itemView.isEnabled = false
                        LogUtil.debugLog("MultiPlayAdapter", "PORTRAIT OPERATION_PTZ")
                    }
                    else -> {
                        // Unlike landscape, normal mode in portrait keeps a square sized from
                        // dip2px of 60, so the list ends with space after the last content cell.
                        val dip2px = DensityUtil.dip2px(activity,60f)
                        val layoutParams = holder.itemView.layoutParams
                        if (layoutParams == null) {
                            holder.itemView.layoutParams =
                                ViewGroup.LayoutParams(dip2px, dip2px)
                        } else {
                            layoutParams.width = dip2px
                            layoutParams.height = dip2px
                            holder.itemView.layoutParams = layoutParams
                        }
                        holder.itemView.visibility = View.VISIBLE
                        holder.itemView.isEnabled = false
                        LogUtil.debugLog("MultiPlayAdapter", "PORTRAIT OPERATION_NORMAL")
                    }
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        LogUtil.debugLog("MultiPlayAdapter", "onCreateViewHolder")
        // TYPE_NORMAL and TYPE_EMPTY both inflate item_multi_play_container, and any other type,
        // including TYPE_BOTTOM, inflates item_place_view. Inflating with the parent and false
        // gives the view the parent's layout params without attaching it, as RecyclerView
        // requires.
        return when (viewType) {
            TYPE_NORMAL -> {
                val inflateNull = LayoutInflater.from(activity).inflate(
                    R.layout.item_multi_play_container,parent,false)
                ContentViewHolder(inflateNull)
            }
            TYPE_EMPTY -> {
                val inflateNull = LayoutInflater.from(activity).inflate(
                    R.layout.item_multi_play_container,parent,false)
                EmptyViewHolder(inflateNull)
            }
            else -> {
                val inflateNull = LayoutInflater.from(activity).inflate(
                    R.layout.item_place_view,parent,false)
                PlaceViewHolder(inflateNull)
            }
        }
    }

    /**
     * 当视图重新添加到Recyclerview时会调用（比如滑动复用时）
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        // Only content cells are checked. The host rebinds a cell whose first child ends short of
        // the cell's bounds, or a cell that has no child at all.
        if(holder is ContentViewHolder){
            val ll = holder.itemView
            if (ll is ViewGroup) {
                //子视图未铺满窗口时重新绑定
                if(ll.childCount > 0){
                    val childAt = ll.getChildAt(0)
                    var textureReady: Boolean
                    // The first child counts as filling the cell only if its right and bottom
                    // edges reach the cell's width and height. For a 400 by 300 cell, a child
                    // ending at 400 and 280 triggers a rebind.
                    if (childAt.right < ll.width || childAt.bottom < ll.height) {
                        textureReady = false
                    } else {
                        textureReady = true
                    }
                    if (!textureReady) {
                        binderViewHolderListener?.onBindViewHolder(holder)
                    }
                }else{
                    // A content cell with no children is always handed back to the host to fill.
                    binderViewHolderListener?.onBindViewHolder(holder)
                }
            }
        }

    }

    override fun onViewDetachedFromWindow(viewHolder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(viewHolder)
        // Only content cells are reported to the host on detach, and placeholder and empty cells
        // are not.
        if(viewHolder is ContentViewHolder){
            binderViewHolderListener?.onViewDetachedFromWindow(viewHolder)
        }
    }

    /**
     * Ids equal positions, so an id names a slot in the list, not a particular data item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun setOnBinderViewHolderListener(
        onBinderViewHolderListener: OnBinderViewHolderListener
    ){
        binderViewHolderListener = onBinderViewHolderListener
    }

    fun setOnHolderTapListener(onHolderTapListener: OnHolderTapListener){
        this.holderTapListener = onHolderTapListener
    }

    /**
     * Setting the same type returns early and skips the refresh. Otherwise only the two
     * placeholders, at dataSize and dataSize + 1, are rebound. Exceptions from the notify are
     * printed and swallowed, so the stored type stays changed even when the refresh throws.
     */
    fun setOperationType(type: Int){
        if(operationType == type){
            return
        }
        operationType = type
        try {
            //刷新数据项之后的占位项
            notifyItemRangeChanged(dataSize, 2)
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Stores the mode and resets operationType to OPERATION_NORMAL without any notify. Neither
     * takes effect until the next bind, such as a dataSize write or setOperationType with a type
     * other than OPERATION_NORMAL.
     */
    fun setViewMode(mode: Int){
        viewMode = mode
        operationType = OPERATION_NORMAL
    }

    /**
     * The holder classes add no fields and only tag cells, so that binding and the attach and
     * detach hooks can branch on them.
     */
    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class PlaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The host implements this to fill content and empty cells and to learn when a content cell
     * leaves the window.
     */
    interface OnBinderViewHolderListener {
        fun onBindViewHolder(
            holder: RecyclerView.ViewHolder
        )
        fun onViewDetachedFromWindow(viewHolder: RecyclerView.ViewHolder)
    }

    /**
     * Callbacks for content and empty cells. mWindowIndex receives the holder's adapterPosition at
     * the time of the event.
     */
    interface OnHolderTapListener {
        fun onDoubleClick(
            mWindowIndex: Int,
            holder: RecyclerView.ViewHolder
        )

        fun onClick(
            mWindowIndex: Int,
            holder: RecyclerView.ViewHolder
        )

        fun onFocusChanged(
            hasFocus: Boolean,
            mWindowIndex: Int,
            holder: RecyclerView.ViewHolder
        )
    }

    /**
     * onCreateViewHolder compares view types and onBindViewHolder compares operation types, so a
     * new value needs its own branch in the matching when.
     */
    companion object {
        //条目类型
        const val TYPE_NORMAL = 1
        const val TYPE_EMPTY = 2
        const val TYPE_BOTTOM = 3

        //操作类型
        const val OPERATION_NORMAL = 1
        const val OPERATION_TALK = 2
        const val OPERATION_PTZ = 3

    }

}
