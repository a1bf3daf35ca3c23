/*
 * Acts as the view side of the multi-window playback screen. It turns user events from the
 * operation view holder into calls on the operation presenter. It also turns presenter status
 * updates back into view changes, such as waiting dialogs, toasts and closing operation panels. It
 * owns the RecyclerView adapter, and the adapter's bind and detach callbacks are where each
 * window's play item is added to the presenter or stopped. currentSelectIndex is the shared
 * selection state: selectItem stops record, PTZ and talk before moving it, and the bind and detach
 * callbacks compare each position with it. The lifecycle hooks start or stop all playback and
 * enable or disable the orientation listener together.
 */
package com.videogo.multiplay.operation

import android.content.DialogInterface
import android.os.Build
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.OrientationEventListener
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.videogo.main.AppManager
import com.videogo.multiplay.adapter.MultiPlayAdapter
import com.videogo.multiplay.item.IMultiPlayItemContract
import com.videogo.multiplay.item.MultiPlayItemViewController
import com.videogo.multiplay.item.MultiPlayItemViewHolder
import com.videogo.multiplay.ui.MultiPlayActivity
import com.videogo.mutilplay.R
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.operation.BasePlayerOperationViewController
import com.videogo.playerdata.cache.PlayDataVariable
import com.videogo.stat.HikStat
import com.videogo.util.ToastUtils
import com.videogo.widget.oblatix.dialog.EZDialog

class MultiPlayOperationViewController(
    activity: MultiPlayActivity, operationViewHolder: IMultiPlayOperationViewHolder
) : BasePlayerOperationViewController<IMultiPlayItemContract.IView<IMultiPlayItemContract.IPresenter>, IMultiPlayOperationContract.IPresenter<IMultiPlayItemContract.IPresenter>>(
    activity, operationViewHolder
), IMultiPlayOperationContract.IView<IMultiPlayItemContract.IView<IMultiPlayItemContract.IPresenter>, IMultiPlayOperationContract.IPresenter<IMultiPlayItemContract.IPresenter>>, IMultiPlayOperationListener {
    /**
     * Kept here and pushed to the presenter by setShowErrorIcon, and read back through
     * getShowErrorIcon.
     */
    private var showErrorIcon = true
    private val operationViewHolder: IMultiPlayOperationViewHolder
    private var adapter: MultiPlayAdapter
    /**
     * -1 means no window is selected, and resetDataSet puts it back to -1. This makes the next
     * selectItem call always run the full switch, even for index 0.
     */
    private var currentSelectIndex = -1
    /**
     * Caches one item view holder per window index, so initItemViewController wraps each window's
     * view only once.
     */
    val contentViewHolderArray = SparseArray<MultiPlayItemViewHolder?>()
    /**
     * Starts from the stored PlayDataVariable value, and onFlowPlayAllSelect and
     * changeNetSelection overwrite it. onBindViewHolder passes it as the last addPlayItem argument
     * whenever the net mode is not 13.
     */
    var netPlaySelection: Boolean = PlayDataVariable.MULTI_PLAY_NET_SELECTION.get()
    /**
     * pendingScrollSelect and scrollTargetIndex together defer a selection asked for by
     * scrollToPosition until the target row is bound. The row may not exist yet when the scroll
     * starts.
     */
    var pendingScrollSelect = false
    var scrollTargetIndex = -1

    /**
     * The holder gets this controller as its listener here, so the view callbacks below reach the
     * presenter.
     */
    init {
        adapter = MultiPlayAdapter(activity)
        this.operationViewHolder = operationViewHolder
        operationViewHolder.setOperationListener(this)
    }

    // 监听横竖屏变况
    private val orientationListener: OrientationEventListener =
        object : OrientationEventListener(activity) {
            // Runs on each orientation change only while enabled, that is, between pageStart or
            // pageRestart and pageStop.
            override fun onOrientationChanged(orientation: Int) {
                operationViewHolder.changeViewSize()
            }
        }

    /**
     * Keeps the adapter's layout mode and the presenter's mode in step, updating the adapter
     * first.
     */
    override fun onModeChanged(mode: Int) {
        adapter.setViewMode(mode)
        operationPresenter?.changeMode(mode)
    }

    override fun onOperationChange(type: Int) {
        adapter.setOperationType(type)
    }


    override fun onSoundStatusChanged(open: Boolean) {
        operationPresenter?.onSoundStatusChanged(open)
    }

    override fun onPlayStatusChanged(playStatus: PlayStatus) {
        operationPresenter?.onPlayStatusChanged(playStatus)
    }

    override fun onPlayBtnClick() {
        operationPresenter?.performPlay()
    }

    override fun onSoundBtnClick() {
        operationPresenter?.performSound()
    }

    override fun onTalkClick() {
        operationPresenter?.performTalk()
    }

    override fun onRecordClick() {
        operationPresenter?.performRecord()
    }

    override fun onCaptureClick() {
        operationPresenter?.performCapture()
    }

    override fun onPtzClick() {
        operationPresenter?.performPtz()
    }

    override fun onRemoteQuietClick() {
        operationPresenter?.performRemoteQuiet()
    }

    override fun onPrivacyClick() {
        operationPresenter?.performPrivacy()
    }

    override fun onLightClick() {
        operationPresenter?.performLight()
    }

    override fun onFishEyeClick() {
        operationPresenter?.performFishEye()
    }

    override fun onMicroscopeClick() {
        operationPresenter?.performMicroscope()
    }

    override fun onFlowStatisticClick() {
        operationPresenter?.performPassenger()
    }

    override fun onPrivateCloudClick() {
        operationPresenter?.privateCloudClick()
    }

    override fun onAlarmBtnClick() {
        operationPresenter?.performAlarm()
    }

    override fun onNvrSettingClick() {
        operationPresenter?.openNvrSettingPage()
    }

    override fun onQualitySelect(quality: Int) {
        operationPresenter?.setVideoLevel(quality)
    }

    /**
     * A drag start sends its direction to the presenter. The end of a drag only stops, without a
     * direction.
     */
    override fun onPtzDragDirection(direction: Int, isStart: Boolean) {
        if (isStart) {
            operationPresenter?.startPtzDrag(direction)
        } else {
            operationPresenter?.stopPtzDrag()
        }
    }

    override fun onPtzClose() {
        operationPresenter?.stopOperation(OperationType.PTZ)
    }

    override fun onTalkClose() {
        operationPresenter?.stopOperation(OperationType.TALK)
    }

    override fun onTalkRetry() {
        operationPresenter?.startTalk()
    }

    override fun onTalkTransportModeCheck(isUDP: Boolean) {
        operationPresenter?.setTalkTransportMode(isUDP)
    }

    /**
     * Selects the window first, so the presenter's check runs against the new selection. Returns
     * null when no presenter is attached.
     */
    override fun onItemClickCheck(index: Int): Boolean? {
        selectItem(index)
        return operationPresenter?.onItemClickCheck()
    }

    /**
     * Clears all windows, resizes the adapter to the new count and scrolls back to the first
     * window.
     */
    override fun onNvrZeroCameraChange(cameraCount: Int) {
        onAllCameraRemove()
        adapter.dataSize = cameraCount
        scrollToPosition(0)
    }

    override fun showFlow(show: Boolean) {
        operationViewHolder.showFlow(show)
    }

    /**
     * Sets the flag locally before telling the presenter, so rows bound afterwards pass true to
     * addPlayItem.
     */
    override fun onFlowPlayAllSelect() {
        netPlaySelection = true
        operationPresenter?.onFlowPlayAllSelect()
    }

    override fun showNetTipDialog() {
        operationViewHolder.showNetTipDialog()
    }

    override fun stopAllPlayItem() {
        operationPresenter?.stopAllPlayItem()
    }

    override fun startAllPlayItem() {
        operationPresenter?.startAllPlayItem(true, true)
    }

    override fun startItemsInRangeAndStopOthers(
        startIndex: Int, lastIndex: Int, checkWifi: Boolean, isWifi: Boolean
    ) {
        operationPresenter?.startItemsInRangeAndStopOthers(
            startIndex, lastIndex, checkWifi, isWifi
        )
    }

    override fun resetStartFlag(startIndex: Int, lastIndex: Int) {
        operationPresenter?.resetStartFlag(startIndex, lastIndex)
    }

    override fun onKeyDown(keycode: Int, event: KeyEvent?): Boolean {
        return operationViewHolder.onKeyDown(keycode, event)
    }

    /**
     * While talk is active, quitting waits for the confirmation dialog. Otherwise, when fromLive
     * is true, the preview page for the device and channel opens first. Then playback is quit and
     * the activity closes with the fade_down exit animation.
     */
    override fun onBackPress(
        fromLive: Boolean, deviceSerial: String, channelNo: Int
    ) {
        if (operationPresenter?.currentTalkStatus() == true) {
            showQuitDialog()
        } else {
            if (fromLive) {
                operationPresenter?.jumpToPreviewPage(
                    fromLive, deviceSerial, channelNo
                )
            }
            operationPresenter?.quitPlay()
            activity.finish()
            activity.overridePendingTransition(0, R.anim.fade_down)
        }
    }

    /**
     * Not cancellable, so the user must pick a button. Only the positive button quits; the
     * negative one only closes the dialog.
     */
    fun showQuitDialog() {
        EZDialog.Builder(activity).setMessage(R.string.multiplay_quit_hint)
            .setPositiveButton(R.string.multiplay_quit, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    quitPlay()
                }
            }).setNegativeButton(R.string.multiplay_quit_cancel,
                object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                }
            })
            .setCancelable(false).show()
    }

    /**
     * Clears the selection and resizes both holder and adapter to dataSize. It then asks the
     * holder to start the visible range and stop the rest.
     */
    override fun resetDataSet(dataSize: Int) {
        currentSelectIndex = -1
        operationViewHolder.resetData(dataSize)
        adapter.dataSize = dataSize
        operationViewHolder.startItemsInRangeAndStopOthers(true)
    }

    override fun swipeData(fromPos: Int, toPos: Int) {
        operationPresenter?.swipeData(fromPos, toPos, adapter.dataSize)
    }

    override fun showOperationView(isShow: Boolean) {
        operationViewHolder.showOperationView(isShow)
    }


    /**
     * A new item view controller is built on every call, but it shares the cached holder for its
     * index.
     */
    override fun initItemViewController(itemViewIndex: Int): IMultiPlayItemContract.IView<IMultiPlayItemContract.IPresenter> {
        var viewHolder = contentViewHolderArray[itemViewIndex]
        if (viewHolder == null) {
            viewHolder = MultiPlayItemViewHolder(
                activity, operationViewHolder.getViewByIndex(itemViewIndex)
            )
            contentViewHolderArray.put(itemViewIndex, viewHolder)
        }
        return MultiPlayItemViewController(activity, viewHolder)
    }

    /**
     * Window index and data index are identical, so data at position 3 plays in window 3.
     */
    override fun getItemViewIndex(dataIndex: Int): Int {
        return dataIndex
    }

    /**
     * Restart resumes through the presenter's lifecycle path, while pageStart starts all items
     * with (true, false). Both turn the orientation listener back on, and pageStop turns it off.
     */
    override fun pageRestart() {
        super.pageRestart()
        operationPresenter?.startAllPlayByLifeCycle()
        orientationListener.enable()
    }

    override fun pageStart() {
        super.pageStart()
        operationPresenter?.startAllPlayItem(true, false)
        orientationListener.enable()
    }

    override fun pageStop() {
        super.pageStop()
        operationPresenter?.stopAllPlayByLifeCycle()
        orientationListener.disable()
    }

    /**
     * Picking the window that is already selected only shows the operation view again. Otherwise
     * record, PTZ and talk stop before the index moves, so these operations never carry over to
     * another window. Example: with window 2 selected, tapping 5 stops all three, sets
     * currentSelectIndex to 5, and tells both presenter and holder 5.
     */
    override fun selectItem(index: Int) {
        if (index == currentSelectIndex) {
            operationViewHolder.showOperationView(true,true)
            return
        }
        operationPresenter?.stopOperation(OperationType.RECORD)
        operationPresenter?.stopOperation(OperationType.PTZ)
        operationPresenter?.stopOperation(OperationType.TALK)
        currentSelectIndex = index
        operationPresenter?.setSelectPlayItem(currentSelectIndex)
        operationViewHolder.setSelectIndex(currentSelectIndex)
    }

    /**
     * Only the concrete MultiPlayOperationViewHolder can save the max count; other holder types
     * are left as they are.
     */
    fun saveMaxCountMode() {
        if (operationViewHolder is MultiPlayOperationViewHolder) {
            operationViewHolder.saveMaxCount()
        }
    }

    fun getShowErrorIcon(): Boolean {
        return showErrorIcon
    }

    override fun setShowErrorIcon(isShow: Boolean) {
        showErrorIcon = isShow
        operationPresenter?.setShowErrorIcon(showErrorIcon)
    }

    override fun changeNetSelection(netSelection: Boolean) {
        netPlaySelection = netSelection
    }

    override fun changePlayWindowCount(playWindowCount: Int) {
        operationPresenter?.changePlayWindowCount(playWindowCount)
    }

    override fun onPageResume() {
        operationPresenter?.onPageResume()
    }

    /**
     * The scroll always happens. The selection is queued only when select is true, and is applied
     * in onBindViewHolder once that position is bound. A call with false leaves an earlier queued
     * selection in place.
     */
    override fun scrollToPosition(position: Int, select: Boolean) {
        operationViewHolder.scrollToPosition(position)
        if (select) {
            pendingScrollSelect = select
            scrollTargetIndex = position
        }
    }

    /**
     * Forwards isWifiChecked to the holder's range start, with false and true as the first two
     * arguments.
     */
    override fun playAllItemInWindow(isWifiChecked: Boolean) {
        operationViewHolder.startItemsInRangeAndStopOthers(false, true, isWifiChecked)
    }

    /**
     * Stable ids and both listeners are set on the adapter before setItemAdapter hands it to the
     * holder. The initial visible range is started last.
     */
    override fun initPlayItemAdapter(dataSize: Int) {
        adapter.setHasStableIds(true)
        adapter.setOnHolderTapListener(object : MultiPlayAdapter.OnHolderTapListener {
            // A tap selects the window and opens its preview page. Below API 21, playback also
            // quits and the activity finishes. The statistic event is sent in both cases.
            override fun onClick(position: Int, viewHolder: RecyclerView.ViewHolder) {
                selectItem(position)
                operationPresenter?.jumpToPreviewPage()
                if (Build.VERSION.SDK_INT < 21) {
                    operationPresenter?.quitPlay()
                    activity.finish()
                }
                HikStat.onEvent(18594)
            }

            // Gaining focus selects that window; losing focus changes nothing.
            override fun onFocusChanged(
                hasFocus: Boolean, position: Int, viewHolder: RecyclerView.ViewHolder
            ) {
                if (hasFocus) {
                    this@MultiPlayOperationViewController.selectItem(position)
                }
            }

            override fun onDoubleClick(position: Int, viewHolder: RecyclerView.ViewHolder) {}
        })
        adapter.setOnBinderViewHolderListener(object :
            MultiPlayAdapter.OnBinderViewHolderListener {
            // Each bound row is added as a play item in the presenter, along with its position and
            // whether it is the current selection. The last argument is true when the net mode
            // equals 13, and otherwise follows netPlaySelection.
            override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
                val position = viewHolder.adapterPosition
                Log.e("recyclerView", "index of $position view attachedToWindow")
                val selected = position == this@MultiPlayOperationViewController.currentSelectIndex
                if (AppManager.getInstance().getNetMode() != 13) {
                    if (netPlaySelection) {
                        //有选流量播放
                        operationPresenter?.addPlayItem(
                            viewHolder.itemView as ViewGroup, position, selected, true
                        )
                    } else {
                        operationPresenter?.addPlayItem(
                            viewHolder.itemView as ViewGroup, position, selected, false
                        )
                    }
                } else {
                    operationPresenter?.addPlayItem(
                        viewHolder.itemView as ViewGroup, position, selected, true
                    )
                }

                // Applies a selection queued by scrollToPosition once its row is bound. The queue
                // is cleared first, then the holder gets the index with false as its second
                // argument.
                if (position == scrollTargetIndex && pendingScrollSelect) {
                    pendingScrollSelect = false
                    scrollTargetIndex = -1
                    this@MultiPlayOperationViewController.selectItem(position)
                    operationViewHolder.setSelectIndex(position, false)
                }
            }

            // Child views are removed on every detach, and during a screen change the method stops
            // there, so that item keeps playing. Otherwise, if the detached row is the selection,
            // talk and PTZ stop and the operation view hides. The item at that position is then
            // stopped through the lifecycle path.
            override fun onViewDetachedFromWindow(viewHolder: RecyclerView.ViewHolder) {
                (viewHolder.itemView as ViewGroup).removeAllViews()
                if (operationViewHolder.isChangeScreen()) {
                    return
                }
                val position: Int = viewHolder.adapterPosition
                Log.e("recyclerView", "index of $position view detachedToWindow")
                if (position == currentSelectIndex) {
                    operationPresenter?.stopOperation(OperationType.TALK)
                    operationPresenter?.stopOperation(OperationType.PTZ)
                    operationViewHolder.showOperationView(false)
                }
                operationPresenter?.stopPlayItemByLifeCycle(position)
            }
        })
        // Sizes the adapter before handing it over, so the first layout sees the right count.
        adapter.dataSize = dataSize
        operationViewHolder.setItemAdapter(adapter)
        operationViewHolder.startItemsInRangeAndStopOthers(true)
    }

    /**
     * Only TALK updates are handled here. Duplex talk only shows the waiting dialog while
     * REQUESTING and dismisses it otherwise. For other talk, STOPPED, STOPPING or DISABLE close
     * the talk panel, and REQUESTING shows a waiting dialog. FAIL shows a toast and dismisses the
     * dialog, and OPERATING dismisses it.
     */
    override fun updateOperationPage(operationInfo: OperationInfo) {
        if (operationInfo.operationType === OperationType.TALK) {
            if (operationInfo.isDuplexTalk) {
                if (operationInfo.operationStatus === OperationStatus.REQUESTING) {
                    showWaitingDialog(R.string.liveplay_talking_start)
                } else {
                    dismissWaitingDialog()
                }
            } else if (operationInfo.operationStatus === OperationStatus.STOPPED || operationInfo.operationStatus === OperationStatus.STOPPING || operationInfo.operationStatus === OperationStatus.DISABLE) {
                operationViewHolder.closeOperationView(operationInfo.operationType)
            } else if (operationInfo.operationStatus === OperationStatus.OPERATING || operationInfo.operationStatus === OperationStatus.REQUESTING || operationInfo.operationStatus === OperationStatus.FAIL) {
                if (operationInfo.operationStatus === OperationStatus.REQUESTING) {
                    this@MultiPlayOperationViewController.showWaitingDialog()
                } else if (operationInfo.operationStatus === OperationStatus.FAIL) {
                    // The four listed result codes show the talking-now hint; any other failure
                    // code shows the general talk failure hint.
                    when (operationInfo.resultCode) {
                        361010, 380077, 460010, 560301 -> ToastUtils.showShort(
                            R.string.liveplay_talking_now_hint
                        )
                        else -> ToastUtils.showShort(R.string.liveplay_talking_fail_hint)
                    }
                    dismissWaitingDialog()
                } else {
                    dismissWaitingDialog()
                }
            }
        }
    }

    /**
     * The base class handles the whole list first, then the talk page logic runs for each item in
     * list order.
     */
    override fun updateOperationStatus(operationInfoList: List<OperationInfo>) {
        super.updateOperationStatus(operationInfoList)
        for (operationInfo in operationInfoList) {
            updateOperationPage(operationInfo)
        }
    }

    /**
     * Same order for a single update: base class first, then the talk page logic.
     */
    override fun updateOperationStatus(operationInfo: OperationInfo) {
        super.updateOperationStatus(operationInfo)
        updateOperationPage(operationInfo)
    }
}
