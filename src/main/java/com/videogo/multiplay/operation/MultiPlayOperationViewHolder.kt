/*
 * Runs a grid of several live-play windows in a RecyclerView that shows either 2 columns (4-window
 * mode) or 3 columns (9-window mode), with the mode picked from a slide-in menu and stored per
 * group id. The constructor binds the views, reads the stored mode and the orientation, then
 * builds the GridLayoutManager and RecyclerScrollUtil. Scroll-idle and move-finish callbacks pass
 * the visible item range to the IMultiPlayOperationListener, which starts the windows in view and
 * stops the others. itemCount, spanCount, pageMode, selectIndex and screenChanging are shared by
 * these paths, and many steps are posted with short delays so that positions are read on a later
 * frame.
 */
package com.videogo.multiplay.operation

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.videogo.multiplay.adapter.MultiPlayAdapter
import com.videogo.multiplay.cache.MultiPlayVariable
import com.videogo.multiplay.ui.MultiPlayActivity
import com.videogo.multiplay.util.NotchUtil
import com.videogo.multiplay.util.RecyclerScrollUtil
import com.videogo.mutilplay.R
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.playerdata.cache.PlayDataVariable
import com.videogo.util.LogUtil
import com.videogo.util.Utils
import com.videogo.widget.TVEZDialog
import com.videogo.widget.oblatix.dialog.EZDialog

/**
 * Operation layer for the multi-window screen; its own work is grid layout, page mode switching,
 * the mode menu, the guide arrows and the network prompt, while the constructor's dataSize seeds
 * itemCount and groupId keys the stored page mode.
 */
@SuppressLint("NonConstantResourceId")
class MultiPlayOperationViewHolder constructor(
    private val activity: MultiPlayActivity,
    rootView: View,
    dataSize: Int,
    groupId: Int,
    showSetting : Boolean
) : IMultiPlayOperationViewHolder {
    private val rootView: View

    /**
     * Arrow shown while items lie before the visible range; clicking it pages back by pageMode
     * items.
     */
    @BindView(R.id.leftGuideView)
    lateinit var leftGuideView: View

    /**
     * Arrow shown while items lie after the visible range; clicking it moves to the first item
     * past the last completely visible one.
     */
    @BindView(R.id.rightGuideView)
    lateinit var rightGuideView: View

    @BindView(R.id.multi_view_rv)
    lateinit var multiViewRv: RecyclerView

    /**
     * Created in initViews; it performs every programmatic move, and its move-finish callback
     * drives the start/stop of play items.
     */
    private lateinit var recyclerScrollUtil: RecyclerScrollUtil

    /**
     * A value of 0 means the adapter size is not known yet; initViews, reportVisibleRange and
     * applyPageMode then take the size from the adapter.
     */
    private var itemCount = dataSize //数据量
    /**
     * Always derived from pageMode: 4 gives 2 columns, any other value gives 3.
     */
    private var spanCount = 2 //列数
    /**
     * -1 means no selection; when the selected index is on screen, an orientation or mode change
     * scrolls back to it instead of to the first visible item.
     */
    private var selectIndex = -1 //选中索引
    /**
     * True in portrait; the grid scrolls vertically in portrait and horizontally in landscape.
     */
    private var vertical = true //是否竖屏

    /**
     * Padded or resized by changeViewSize to keep clear of the notch in landscape.
     */
    @BindView(R.id.operation_view)
    lateinit var operationView: View
    /**
     * Set after construction, so every call goes through a null-safe access.
     */
    private var operationListener: IMultiPlayOperationListener? = null
    /**
     * Set by changeScreen and cleared by the next finished move in onMoveFinish; while set, an
     * idle scroll does not start play items.
     */
    private var screenChanging = false //屏幕是否发生改变

    //布局播放是否使用2G3G网络
    var netPlaySelection: Boolean = PlayDataVariable.MULTI_PLAY_NET_SELECTION.get()

    @BindView(R.id.tv_show_menu)
    lateinit var tvShowMenu: View

    @BindView(R.id.menu_layout)
    lateinit var menuLayout: View

    /**
     * Its visibility is the only test for whether the menu is open, in onKeyDown, showMenu and
     * hideMenu.
     */
    @BindView(R.id.menu_container)
    lateinit var menuContainer: View

    @BindView(R.id.page_mode_four_tv)
    lateinit var pageModeFourTv: TextView

    @BindView(R.id.page_mode_nine_tv)
    lateinit var pageModeNineTv: TextView

    /**
     * Both animations are built lazily, reused afterwards, and each cancels the other before it
     * starts.
     */
    private var showMenuAnimation: TranslateAnimation? = null
    private var hideMenuAnimation: TranslateAnimation? = null

    //group下布局的序号
    private var groupId = -1

    //展示模式 4分屏还是9分屏
    private var pageMode = 4
    /**
     * Starts at -1 so the first applyPageMode call is never debounced.
     */
    private var lastClickTime : Long = -1L
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Ignores index and inflates a new content item with no parent on every call.
     */
    override fun getViewByIndex(index: Int): View {
        return LayoutInflater.from(activity).inflate(R.layout.item_multi_play_content, null)
    }

    override fun setGroupId(groupId: Int) { }
    override fun releaseView() {
    }

    override fun closeOperationView(operationType: OperationType) {
    }

    override fun changeLayoutFecMode(correctMode: Int) {
    }

    override fun changeLayoutRatio(fill: Boolean, width: Int, height: Int) {
    }

    override fun updateFlowInfo(speed: Long, flowCount: Long) {
    }

    override fun updateTalkView(operationInfo: OperationInfo) {
    }

    override fun clearPopupWindow() {
    }

    override fun updatePtzView(operationInfo: OperationInfo) {
    }

    override fun updateOperationStatus(operationInfo: OperationInfo) {
    }

    override fun updateOperationStatus(list: List<OperationInfo>) {
        val portrait: MutableList<OperationInfo> = java.util.ArrayList()
        val landscape: MutableList<OperationInfo> = java.util.ArrayList()
        val infoHashMap = HashMap<OperationType, OperationInfo>()
        for (info in list) {
            if (info.operationType !== OperationType.MULTI_WINDOW && info.operationType !== OperationType.FISH_EYE) {
                infoHashMap[info.operationType] = info
                if (info.verticalResId != 0) {
                    portrait.add(info)
                }
                if (info.horizontalResId != 0) {
                    landscape.add(info)
                }
            }
        }
        val compare = Comparator<OperationInfo> { o1, o2 -> o1.operationType.ordinal - o2.operationType.ordinal }
        portrait.sortWith(compare)
        landscape.sortWith(compare)

        for (info in list) {
            updateOperationStatus(info)
        }
    }

    /**
     * 设置声音状态
     *
     * @param open 是否开启
     */
    override fun updateSoundStatus(open: Boolean) {
        // Only forwards the sound state; nothing here changes.
        operationListener?.onSoundStatusChanged(open)
    }

    override fun showOperationView(show: Boolean, sameItem: Boolean, checkRange: Boolean) {
    }

    /**
     * The left arrow shows once the first visible position is at least 1: with spanCount 3, first
     * 1 gives (1+2)/3 = 1 and the arrow shows, while first 0 gives 2/3 = 0 and it hides. The right
     * arrow shows while the last visible position is before the final item, so 0 items or a fully
     * visible end hide it.
     */
    private fun updateGuideVisibility(firstVisibleItemPosition: Int, lastVisibleItemPosition: Int, dataSize: Int) {
        if ((firstVisibleItemPosition + spanCount - 1) / spanCount > 0) {
            leftGuideView.visibility = View.VISIBLE
        } else {
            leftGuideView.visibility = View.GONE
        }

        if (lastVisibleItemPosition < dataSize - 1) {
            rightGuideView.visibility = View.VISIBLE
        } else {
            rightGuideView.visibility = View.GONE
        }
    }

    /**
     * Ignores calls that do not change the orientation; otherwise it marks screenChanging, adjusts
     * the notch spacing, flips the grid direction and scrolls back to an anchor item.
     */
    override fun changeScreen(vertical: Boolean) {
        LogUtil.debugLog(TAG, "screenOrientation = $vertical")
        if (this.vertical == vertical) {
            return
        }
        // Stops any running scroll before the visible positions are read for the anchor.
        multiViewRv.stopScroll()
        //多播放窗态下，屏幕切换会存在异步，导致item的布局状态错误，具体表现为 view.isSelect = true，但是ui展示状态却没有被选中
        screenChanging = true
        this.vertical = vertical
        changeViewSize()
        var index = layoutManager.findFirstVisibleItemPosition() //首个可见Item需保持不变
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // For example first 4, last 7: selectIndex 6 anchors on 6, while selectIndex 9 or -1
        // anchors on 4.
        if (selectIndex > -1 && index <= selectIndex && lastVisibleItemPosition >= selectIndex) {
            index = selectIndex
        }
        if (this.vertical) {
            layoutManager.orientation = RecyclerView.VERTICAL
        } else {
            layoutManager.orientation = RecyclerView.HORIZONTAL
        }
        // The scroll is posted, and its finished move clears screenChanging in onMoveFinish.
        scrollToPosition(index)
    }

    /**
     * Acts only on the two makers matched case-insensitively against Build.MANUFACTURER;
     * operationView is left alone on all other devices.
     */
    override fun changeViewSize() {
        val manufacturer = Build.MANUFACTURER
        if (manufacturer.equals("oppo", ignoreCase = true)) {
            if (vertical) {
                operationView.setPadding(0, 0, 0, 0)
            } else {
                val notchHeight = NotchUtil.getNotchHeight(activity)
                val defaultDisplay = activity.windowManager.defaultDisplay
                val orientationSource = defaultDisplay.rotation
                // The notch sits on the left at ROTATION_90 and on the right at ROTATION_270, so
                // only that side gets padding; other rotations clear it.
                when (orientationSource) {
                    Surface.ROTATION_90 ->                         //横屏 逆时针90度
                        operationView.setPadding(notchHeight, 0, 0, 0)
                    Surface.ROTATION_270 ->                         //横屏 顺时针90度
                        operationView.setPadding(0, 0, notchHeight, 0)
                    else -> {
                        operationView.setPadding(0, 0, 0, 0)
                    }
                }
            }
        } else if (manufacturer.equals("vivo", ignoreCase = true)) {
            if (vertical) {
                // On this maker the width is set instead of padding: full screen width in
                // portrait, and screen width minus the notch height in landscape.
                operationView.layoutParams.width = Utils.getScreenWidth(activity)
            } else {
                val notchHeight = NotchUtil.getNotchHeight(activity)
                operationView.layoutParams.width = Utils.getScreenWidth(activity) - notchHeight
            }
        }
    }

    /**
     * Runs 100 ms later and tells the listener how many windows are visible: positions 0 to 3 give
     * 4.
     */
    private fun reportVisibleRange() {
        multiViewRv.postDelayed({
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            operationListener?.changePlayWindowCount(lastVisibleItemPosition - firstVisibleItemPosition + 1)
            val adapter = multiViewRv.adapter as? MultiPlayAdapter
            // If the size was still unknown and the adapter now has items, the size is adopted and
            // the page mode is applied again.
            if (itemCount == 0 && (adapter == null || itemCount != adapter.dataSize)) {
                itemCount = adapter?.dataSize ?: 0
                applyPageMode()
            }
            updateGuideVisibility(firstVisibleItemPosition, lastVisibleItemPosition, adapter?.dataSize ?: 0)
        }, 100)
    }

    override fun isChangeScreen(): Boolean {
        return screenChanging
    }

    //返回true表示事件已经处理了 false表示时间还没处理需要延续传递
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returns true only when the key was used here. Back and Left close an open menu. Menu and
        // Settings toggle it and are always used. While the menu is open, Right is swallowed, Up
        // is swallowed on the four entry and Down on the nine entry, so focus does not move past
        // those entries.
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (menuContainer.visibility == View.VISIBLE) {
                    hideMenu()
                    return true
                }
            }
            KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_SETTINGS -> {
                if (menuContainer.visibility == View.VISIBLE) {
                    hideMenu()
                } else {
                    showMenu()
                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (menuContainer.visibility == View.VISIBLE) {
                    hideMenu()
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (menuContainer.visibility == View.VISIBLE) {
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (menuContainer.visibility == View.VISIBLE) {
                    if (pageModeFourTv.hasFocus()) {
                        return true
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (menuContainer.visibility == View.VISIBLE) {
                    if (pageModeNineTv.hasFocus()) {
                        return true
                    }
                }
            }
            else -> {}
        }
        return false
    }

    override fun playStatusChanged(playStatus: PlayStatus) {
        operationListener?.onPlayStatusChanged(playStatus)
    }

    /**
     * The stored page mode is reloaded only when the item count changes; the column count is
     * recomputed on every call, and the selection is cleared.
     */
    override fun resetData(dataSize: Int) {
        if (itemCount != dataSize) {
            pageMode = MultiPlayVariable.MULTI_MODE_MAX_COUNT.get("" + groupId)
            itemCount = dataSize
        }
        spanCount = if (pageMode == 4) {
            2
        } else {
            3
        }
        // The error icon is shown only in the 2-column layout.
        operationListener?.setShowErrorIcon(spanCount != 3)
        selectIndex = -1
    }

    /**
     * Stores the current page mode under this group's key; a menu change to pageMode is not stored
     * until this runs.
     */
    fun saveMaxCount() {
        MultiPlayVariable.MULTI_MODE_MAX_COUNT.set("" + groupId, pageMode)
    }

    /**
     * Posted 50 ms later so the move runs after a pending orientation or span change.
     */
    override fun scrollToPosition(position: Int) {
        multiViewRv.postDelayed({ recyclerScrollUtil.moveToPosition(position) }, 50)
    }

    /**
     * The adapter gets the column count before it is attached, so its items bind for the current
     * layout; the visible range is then reported.
     */
    override fun setItemAdapter(adapter: MultiPlayAdapter) {
        adapter.setViewMode(spanCount)
        multiViewRv.adapter = adapter
        reportVisibleRange()
    }

    override fun setOperationListener(operationListener: IMultiPlayOperationListener) {
        this.operationListener = operationListener
        // Pushed again here because initViews ran while no listener was set.
        operationListener.setShowErrorIcon(spanCount != 3)
    }

    override fun setSelectIndex(index: Int, checkRange: Boolean) {
        selectIndex = index
        showOperationView(true, checkRange = checkRange)
    }

    override fun showCaptureView(isCapture: Boolean, content: Bitmap) {
    }

    override fun showFlow(show: Boolean) {
    }

    /**
     * The dialog cannot be cancelled, so one of the buttons must be picked. Both store the choice
     * and update netPlaySelection; accepting starts all items, declining reports the choice and
     * stops every play item.
     */
    override fun showNetTipDialog() {
        EZDialog.Builder(activity).setMessage(R.string.multiplay_net_tip)
            .setPositiveButton(R.string.multiplay_net_play_all) { dialog, which ->
                PlayDataVariable.MULTI_PLAY_NET_SELECTION.set(true)
                netPlaySelection = true
                operationListener?.onFlowPlayAllSelect()
            }
            .setNegativeButton(R.string.multiplay_net_play_cancel) { dialog, which ->
                PlayDataVariable.MULTI_PLAY_NET_SELECTION.set(false)
                netPlaySelection = false
                operationListener?.changeNetSelection(netPlaySelection)
                operationListener?.stopAllPlayItem()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * With delay the range is read 100 ms later; otherwise it is read now. In both cases the
     * listener decides which items to start or stop.
     */
    override fun startItemsInRangeAndStopOthers(delay: Boolean, sameItem: Boolean, checkRange: Boolean) {
        if (delay) {
            multiViewRv.postDelayed(Runnable {
                val firstVisibleItemPosition1 = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition1 = layoutManager.findLastVisibleItemPosition()
                operationListener?.startItemsInRangeAndStopOthers(firstVisibleItemPosition1, lastVisibleItemPosition1, sameItem, checkRange)
            }, 100)
        } else {
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            operationListener?.startItemsInRangeAndStopOthers(firstVisibleItemPosition, lastVisibleItemPosition, sameItem, checkRange)
        }
    }

    override fun showSetting(show: Boolean) {}

    /**
     * The order matters: views must be bound before any are used, and groupId and pageMode must be
     * set before initViews derives spanCount and builds the layout manager.
     */
    init {
        ButterKnife.bind(this, rootView)
        this.rootView = rootView
        this.groupId = groupId
        pageMode = MultiPlayVariable.MULTI_MODE_MAX_COUNT.get("" + groupId)
        vertical = !activity.isLandscape()
        initViews()
        rightGuideView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val curLastVisibleItemPosition  =  layoutManager.findLastCompletelyVisibleItemPosition()
                val adapterItemCount = multiViewRv.adapter?.itemCount?: 0
                // Moves only if an item exists after the last completely visible one.
                if (curLastVisibleItemPosition + 1 < adapterItemCount) {
                    recyclerScrollUtil.moveToPosition(curLastVisibleItemPosition + 1)
                }
            }
        })
        leftGuideView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val curFirstVisibleItemPosition  =  layoutManager.findFirstCompletelyVisibleItemPosition()
                // Pages back by pageMode items, clamped at 0: first fully visible 6 in 4-window
                // mode moves to 2, while 3 or 4 moves to 0.
                if (curFirstVisibleItemPosition - pageMode > 0) {
                    recyclerScrollUtil.moveToPosition(curFirstVisibleItemPosition - pageMode)
                } else {
                    recyclerScrollUtil.moveToPosition(0)
                }
            }
        })
        pageModeFourTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Picking the current mode only closes the menu.
                if(pageMode == 4){
                    hideMenu()
                }else{
                    hideMenu()
                    pageMode = 4
                    applyPageMode()
                }
            }
        })
        pageModeNineTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if(pageMode == 9){
                    hideMenu()
                }else {
                    //第一次点击切换的时候展示弹窗提示
                    if(MultiPlayVariable.CHANGE_PAGE_MODE_HINT.get()){
                        hideMenu()
                        pageMode = 9
                        applyPageMode()
                    }else{
                        TVEZDialog.Builder(activity)
                            .setMessage(R.string.multiplay_change_page_mode_hint)
                            .setPositiveButton(R.string.multiplay_change_page_mode_confirm) { dialog, which ->
                                hideMenu()
                                MultiPlayVariable.CHANGE_PAGE_MODE_HINT.set(true)
                                pageMode = 9
                                applyPageMode()
                            }
                            .setNegativeButton(R.string.multiplay_change_page_mode_cancel) { dialog, which ->

                            }
                            .show()
                    }
                }
            }
        })
        tvShowMenu.setOnClickListener {
            showMenu()
        }
    }
    /**
     * Returns if the menu is already hidden. The menu slides left by its own width over 400 ms,
     * and the GONE state is set only when the animation ends, so the menu still counts as open
     * during the slide.
     */
    private fun hideMenu(){
       if(menuContainer.visibility == View.GONE){
           return
       }
        pageModeFourTv.clearFocus()
        pageModeNineTv.clearFocus()
        if (hideMenuAnimation == null) {
            hideMenuAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
            hideMenuAnimation!!.duration = 400
            hideMenuAnimation!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    menuContainer.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        if (showMenuAnimation != null) {
            showMenuAnimation!!.cancel()
        }
        menuContainer.startAnimation(hideMenuAnimation)
    }

    /**
     * Marks the entry of the current mode as selected and puts focus on the other entry; a
     * pageMode other than 4 or 9 changes neither. The container becomes visible before it slides
     * in from one width to the left.
     */
    private fun showMenu() {
        if(menuContainer.visibility == View.VISIBLE){
            return
        }
        if(pageMode == 4){
            pageModeFourTv.isSelected = true
            pageModeNineTv.isSelected = false
            pageModeNineTv.requestFocus()
        }else if(pageMode == 9){
            pageModeFourTv.isSelected = false
            pageModeNineTv.isSelected = true
            pageModeFourTv.requestFocus()
        }
        if (showMenuAnimation == null) {
            showMenuAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
            showMenuAnimation!!.duration = 400
        }
        if (hideMenuAnimation != null) {
            hideMenuAnimation!!.cancel()
        }
        menuContainer.visibility = View.VISIBLE
        menuContainer.startAnimation(showMenuAnimation)
    }
    /**
     * A call within 300 ms of the last applied change is posted again for the rest of that time: a
     * call 120 ms later runs again after 180 ms.
     */
    private fun applyPageMode() {
        //防抖动
        if (System.currentTimeMillis() - lastClickTime < 300) {
            multiViewRv.postDelayed({ applyPageMode() }, 300 - (System.currentTimeMillis() - lastClickTime))
            return
        }
        // The timestamp updates only for accepted calls. Calls within 300 ms of the last applied
        // change are run again once the 300 ms have passed.
        lastClickTime = System.currentTimeMillis()
        showOperationView(false, false)
        val adapter = multiViewRv.adapter as? MultiPlayAdapter
        // While the size is unknown, the adapter size is adopted and the stored mode replaces the
        // current pageMode.
        if (itemCount == 0 && (adapter == null || itemCount != adapter.dataSize)) {
            //itemCount = 0 意味着可能adapter 和 data 对应关系没建立
            itemCount = adapter?.dataSize ?: 0
            pageMode = MultiPlayVariable.MULTI_MODE_MAX_COUNT.get("" + groupId)
        }
        spanCount = if (pageMode == 4) {
            2
        } else {
            3
        }
        // The running scroll is stopped and the scroll helper paused while the span count changes;
        // the posted block turns the helper back on.
        multiViewRv.stopScroll()
        recyclerScrollUtil.inactive()
        // The anchor is chosen as in changeScreen: the selected index if it is on screen, else the
        // first visible item.
        var index = layoutManager.findFirstVisibleItemPosition() //首个可见Item需保持不变
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (selectIndex > -1 && index <= selectIndex && lastVisibleItemPosition >= selectIndex) {
            index = selectIndex
        }
        // The listener hears the new column count before the layout manager gets it.
        operationListener?.onModeChanged(spanCount)
        layoutManager.spanCount = spanCount
        val scrollIndex = index
        // After 200 ms the visible range is reported, the helper is reactivated and the anchor is
        // scrolled to, which is posted another 50 ms later.
        multiViewRv.postDelayed( {
            reportVisibleRange()
            recyclerScrollUtil.active()
            scrollToPosition(scrollIndex)
        }, 200)
    }

    private fun initViews() {
        // At construction the adapter may not be attached yet, in which case itemCount stays 0
        // until a later report fills it in.
        if (itemCount == 0) {
            val adapter = multiViewRv.adapter
            if (adapter == null || itemCount != adapter.itemCount) {
                //itemCount = 0 意味着可能adapter 和 data 对应关系没建立
                itemCount = multiViewRv.adapter?.itemCount ?: 0
            }
        }
        spanCount = if (pageMode == 4) {
            2
        } else {
            3
        }
        operationListener?.setShowErrorIcon(spanCount != 3)
        // A landscape start lays the grid out horizontally, as changeScreen(false) does.
        layoutManager = GridLayoutManager(activity, spanCount, if (vertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false)
        layoutManager.recycleChildrenOnDetach = true
        multiViewRv.layoutManager = layoutManager
        recyclerScrollUtil = RecyclerScrollUtil(multiViewRv, layoutManager)
        // After a screen change, the first finished move clears the flag, reports the range and
        // resets the start flags of the visible items; every finished move then starts the items
        // in range.
        recyclerScrollUtil.setOnMoveListener(object : RecyclerScrollUtil.OnMoveListener {
            override fun onMoveFinish() {
                if (screenChanging) {
                    screenChanging = false
                    reportVisibleRange()
                    //发生位置移动之后 需要更新 playitem的start标记
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    operationListener?.resetStartFlag(firstVisibleItemPosition, lastVisibleItemPosition)
                }
                startItemsInRangeAndStopOthers(false)
            }
        })
        recyclerScrollUtil.active()
        multiViewRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Play items are started here only when no screen change is pending, because
                    // onMoveFinish covers that case; the arrows use completely visible positions
                    // here.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        //屏幕切换引起的滚动 SCROLL_STATE_SETTLING
                        if (!screenChanging) {
                            startItemsInRangeAndStopOthers(false)
                        }
                        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()

                        //需要根据firstVisibleItemPosition和lastVisibleItemPosition来判断展示哪个引导箭头
                        val adapter = recyclerView.adapter as? MultiPlayAdapter
                        if (adapter != null) {
                            updateGuideVisibility(firstVisibleItemPosition, lastVisibleItemPosition, adapter.dataSize)
                        }
                    }
                    else -> {}
                }
            }
        })
        // With no item view cache, views that scroll off go straight to the recycled pool.
        multiViewRv.setItemViewCacheSize(0)
    }

    companion object {
        private const val TAG = "MultiPlayOperationViewHolder"
    }
}
