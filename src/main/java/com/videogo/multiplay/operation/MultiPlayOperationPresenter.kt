/*
 * Drives the multi-window live page. The grid view asks for windows through addPlayItem and
 * initItemPlayerPresenter, and scrolling reports the visible range to
 * startItemsInRangeAndStopOthers and resetStartFlag. EventBus events on the main thread reload
 * cameras, follow network changes or feed decrypt codes to matching windows. Each window has its
 * own data holder, whose flags hasStartOnce and addWithPlay decide whether it starts when in
 * range. Two shared variables also shape behaviour: MULTI_PLAY_NET_SELECTION lets windows play off
 * Wi-Fi, and LOW_BATTERY_HINT_TIME spaces out battery hints. init has to run first, since it
 * registers with EventBus and starts the one-second flow counter that quitPlay stops.
 */
package com.videogo.multiplay.operation

import android.view.ViewGroup
import com.oblatix.xrouter.XRouter
import com.videogo.data.bean.DeviceBatteryInfo
import com.videogo.eventbus.DeviceDecryptEvent
import com.videogo.eventbus.NetworkChangeEvent
import com.videogo.eventbus.multiplayevent.MultiPlayEvent
import com.videogo.main.AppManager
import com.videogo.multiplay.cache.MultiPlayVariable
import com.videogo.multiplay.item.IMultiPlayItemContract
import com.videogo.multiplay.item.IMultiPlayItemDataHolder
import com.videogo.multiplay.item.MultiPlayItemPresenter
import com.videogo.mutilplay.R
import com.videogo.play.component.base.interceptor.NotCheck
import com.videogo.play.component.base.interceptor.OperationCheck
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.item.GeneralCameraInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.operation.BasePlayerOperationPresenter
import com.videogo.playerdata.cache.PlayDataVariable
import com.videogo.reactnative.navigator.RNServiceCloudNavigator
import com.videogo.util.CommonUtils
import com.videogo.util.NetworkUtil
import com.videogo.xrouter.navigator.DeviceSettingNavigator
import com.videogo.xrouter.navigator.PreviewBackNavigator
import io.reactivex.Observable
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

/**
 * Short names for the item contract types that the signatures below use again and again.
 */
private typealias ItemPresenter = IMultiPlayItemContract.IPresenter
private typealias ItemView = IMultiPlayItemContract.IView<IMultiPlayItemContract.IPresenter>

/**
 * Operation presenter of the multi-play grid: one item presenter per grid window, playing the
 * cameras of a group or an NVR. Its public methods are woven by PlayInterceptor: each builds a
 * join point and hands its body (the companion function that MultiPlayOperationPresenterAjcClosureN
 * calls) to the aspect, which runs it only while the presenter is valid, and for @OperationCheck
 * methods only while the selected window can operate.
 */
class MultiPlayOperationPresenter(
    override val operationDataHolder: IMultiPlayOperationDataHolder<IMultiPlayItemDataHolder>,
    override val operationView: IMultiPlayOperationContract.IView<ItemView, IMultiPlayOperationContract.IPresenter<ItemPresenter>>
) : BasePlayerOperationPresenter<ItemPresenter>(operationDataHolder, operationView),
    IMultiPlayOperationContract.IPresenter<ItemPresenter>, IMultiPlayOperationCallback {

    /**
     * The mobile-data hint is shown once per page.
     */
    var netTipShown = false

    // Backing value of totalFlow: the getter reads it directly, and the only write is setTotalFlow
    // in the companion.
    private var flowTotal = 0L

    /**
     * Stream bytes counted since the page opened; lastFlowCount of the data holder mirrors it.
     */
    var totalFlow: Long
        get() = flowTotal
        set(value) {
            // Even this plain assignment goes through checkPlayerOperationValid, so storing a
            // total passes the same gate as every other woven method.
            val point = Factory.makeJP(`ajc$tjp_35`, this, this, Conversions.longObject(value))
            PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure71(arrayOf<Any?>(this, value, point)).linkClosureAndJoinPoint(69648))
        }

    override fun initItemPlayerPresenter(index: Int, deviceSerial: String?, channelNo: Int): ItemPresenter {
        // The data holder is looked up by camera (serial and channel) but the view by grid index,
        // so a window's data and view come from separate keys.
        val itemDataHolder = operationDataHolder.getPlayerDataHolder(deviceSerial, channelNo)
        val itemView = operationView.initItemViewController(index)
        // The item presenter gets this presenter as its callback, so its status changes come back
        // through the methods below.
        val itemPresenter = MultiPlayItemPresenter(itemDataHolder, itemView, this)
        // The view routes its clicks to the presenter built for it.
        itemView.playerPresenter = itemPresenter
        // init is called only after the data holder, the view and the view's back-link are all in
        // place.
        itemPresenter.init()
        return itemPresenter
    }

    /**
     * Registers for the group, network and decrypt events, sizes the grid to the cameras and starts
     * the flow count.
     */
    override fun init() {
        val point = Factory.makeJP(`ajc$tjp_0`, this, this)
        // Every woven method has this shape. makeJP pairs its static part from the companion with
        // this call, and the closure array lists this, the arguments and the join point in the
        // same order as the matching companion body's parameters.
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure1(arrayOf<Any?>(this, point)).linkClosureAndJoinPoint(69648))
    }

    /**
     * Puts the window of the camera at position into the grid cell cameraDataContainer; play tells
     * whether it may play at once (false on the mobile network until the user allows it).
     */
    override fun addPlayItem(cameraDataContainer: ViewGroup, position: Int, select: Boolean, play: Boolean) {
        // Primitives are boxed through Conversions; with more than two arguments, makeJP takes
        // them as one array, as here.
        val point = Factory.makeJP(`ajc$tjp_1`, this, this, arrayOf<Any?>(cameraDataContainer, Conversions.intObject(position), Conversions.booleanObject(select), Conversions.booleanObject(play)))
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure3(arrayOf<Any?>(this, cameraDataContainer, position, select, play, point)).linkClosureAndJoinPoint(69648))
    }

    override fun quitPlay() {
        val point = Factory.makeJP(`ajc$tjp_2`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure5(arrayOf<Any?>(this, point)).linkClosureAndJoinPoint(69648))
    }

    override fun addPlayItem(itemPresenter: ItemPresenter) {
        val point = Factory.makeJP(`ajc$tjp_3`, this, this, itemPresenter)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure7(arrayOf<Any?>(this, itemPresenter, point)).linkClosureAndJoinPoint(69648))
    }

    override fun setShowErrorIcon(isShow: Boolean) {
        val point = Factory.makeJP(`ajc$tjp_4`, this, this, Conversions.booleanObject(isShow))
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure9(arrayOf<Any?>(this, isShow, point)).linkClosureAndJoinPoint(69648))
    }

    override fun itemDataUpdated(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean) {
        val point = Factory.makeJP(`ajc$tjp_5`, this, this, itemPresenter, Conversions.booleanObject(success))
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure11(arrayOf<Any?>(this, itemPresenter, success, point)).linkClosureAndJoinPoint(69648))
    }

    override fun setSelectPlayItem(index: Int) {
        val point = Factory.makeJP(`ajc$tjp_6`, this, this, Conversions.intObject(index))
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure13(arrayOf<Any?>(this, index, point)).linkClosureAndJoinPoint(69648))
    }

    override fun startUpdateFlow() {
        val point = Factory.makeJP(`ajc$tjp_7`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure15(arrayOf<Any?>(this, point)).linkClosureAndJoinPoint(69648))
    }

    fun stopUpdateFlow() {
        val point = Factory.makeJP(`ajc$tjp_8`, this, this)
        // Public but not part of the interface; the startUpdateFlow and quitPlay bodies call it to
        // end the counter.
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure17(arrayOf<Any?>(this, point)).linkClosureAndJoinPoint(69648))
    }

    /**
     * Reloads the cameras of the page and rebuilds the grid for them.
     */
    override fun resetDataSet() {
        val point = Factory.makeJP(`ajc$tjp_9`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure19(arrayOf<Any?>(this, point)).linkClosureAndJoinPoint(69648))
    }

    override fun playStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, playStatus: PlayStatus, errorCode: Int) {
        val point = Factory.makeJP(`ajc$tjp_10`, this, this, arrayOf<Any?>(itemPresenter, playStatus, Conversions.intObject(errorCode)))
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure21(arrayOf<Any?>(this, itemPresenter, playStatus, errorCode, point)).linkClosureAndJoinPoint(69648))
    }

    override fun playLimitCountDown(itemPresenter: PlayerItemContract.ItemPresenter, countDown: Int) {
        val point = Factory.makeJP(`ajc$tjp_11`, this, this, itemPresenter, Conversions.intObject(countDown))
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure23(arrayOf<Any?>(this, itemPresenter, countDown, point)).linkClosureAndJoinPoint(69648))
    }

    override fun setVideoLevelFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        val point = Factory.makeJP(`ajc$tjp_12`, this, this, arrayOf<Any?>(itemPresenter, Conversions.booleanObject(success), Conversions.intObject(errorCode)))
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure25(arrayOf<Any?>(this, itemPresenter, success, errorCode, point)).linkClosureAndJoinPoint(69648))
    }

    override fun scrollToItem(deviceSerial: String, channelNo: Int) {
        val point = Factory.makeJP(`ajc$tjp_13`, this, this, deviceSerial, Conversions.intObject(channelNo))
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure27(arrayOf<Any?>(this, deviceSerial, channelNo, point)).linkClosureAndJoinPoint(69648))
    }

    override fun changePlayWindowCount(currentTab: Int) {
        val point = Factory.makeJP(`ajc$tjp_14`, this, this, Conversions.intObject(currentTab))
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure29(arrayOf<Any?>(this, currentTab, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun openNvrSettingPage() {
        val point = Factory.makeJP(`ajc$tjp_15`, this, this)
        // @OperationCheck methods go through checkPlayerOperatable here, where the others use
        // checkPlayerOperationValid.
        PlayInterceptor.aspectOf().checkPlayerOperatable(MultiPlayOperationPresenterAjcClosure31(arrayOf<Any?>(this, point)).linkClosureAndJoinPoint(69648))
    }

    /**
     * Starts the windows from firstVisibleItem to totalItemCount (the last visible position) and
     * stops the others. force restarts windows that already started once; isWifi false means the
     * page is on the mobile network, where a window plays only once the user allowed it.
     */
    override fun startItemsInRangeAndStopOthers(firstVisibleItem: Int, totalItemCount: Int, force: Boolean, isWifi: Boolean) {
        val point = Factory.makeJP(`ajc$tjp_16`, this, this, arrayOf<Any?>(Conversions.intObject(firstVisibleItem), Conversions.intObject(totalItemCount), Conversions.booleanObject(force), Conversions.booleanObject(isWifi)))
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure33(arrayOf<Any?>(this, firstVisibleItem, totalItemCount, force, isWifi, point)).linkClosureAndJoinPoint(69648))
    }

    override fun resetStartFlag(firstVisibleItem: Int, totalItemCount: Int) {
        val point = Factory.makeJP(`ajc$tjp_17`, this, this, Conversions.intObject(firstVisibleItem), Conversions.intObject(totalItemCount))
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure35(arrayOf<Any?>(this, firstVisibleItem, totalItemCount, point)).linkClosureAndJoinPoint(69648))
    }

    override fun swipeData(position: Int, target: Int, count: Int) {
        val point = Factory.makeJP(`ajc$tjp_18`, this, this, arrayOf<Any?>(Conversions.intObject(position), Conversions.intObject(target), Conversions.intObject(count)))
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure37(arrayOf<Any?>(this, position, target, count, point)).linkClosureAndJoinPoint(69648))
    }

    override fun remoteQuietFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        val point = Factory.makeJP(`ajc$tjp_19`, this, this, arrayOf<Any?>(itemPresenter, Conversions.booleanObject(success), Conversions.intObject(errorCode)))
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure39(arrayOf<Any?>(this, itemPresenter, success, errorCode, point)).linkClosureAndJoinPoint(69648))
    }

    override fun talkStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, status: OperationStatus, errorCode: Int) {
        val point = Factory.makeJP(`ajc$tjp_20`, this, this, arrayOf<Any?>(itemPresenter, status, Conversions.intObject(errorCode)))
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure41(arrayOf<Any?>(this, itemPresenter, status, errorCode, point)).linkClosureAndJoinPoint(69648))
    }

    override fun removeAllPlayItem() {
        val point = Factory.makeJP(`ajc$tjp_21`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure43(arrayOf<Any?>(this, point)).linkClosureAndJoinPoint(69648))
    }

    override fun changeMode(newModel: Int) {
        val point = Factory.makeJP(`ajc$tjp_22`, this, this, Conversions.intObject(newModel))
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure45(arrayOf<Any?>(this, newModel, point)).linkClosureAndJoinPoint(69648))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MultiPlayEvent) {
        val point = Factory.makeJP(`ajc$tjp_23`, this, this, event)
        // Subscribers run on the main thread, and only after init has registered this presenter
        // with EventBus.
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure47(arrayOf<Any?>(this, event, point)).linkClosureAndJoinPoint(69648))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: NetworkChangeEvent) {
        val point = Factory.makeJP(`ajc$tjp_24`, this, this, event)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure49(arrayOf<Any?>(this, event, point)).linkClosureAndJoinPoint(69648))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DeviceDecryptEvent) {
        val point = Factory.makeJP(`ajc$tjp_25`, this, this, event)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure51(arrayOf<Any?>(this, event, point)).linkClosureAndJoinPoint(69648))
    }

    override fun checkNetTips() {
        val point = Factory.makeJP(`ajc$tjp_26`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure53(arrayOf<Any?>(this, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun performRemoteQuiet() {
        val point = Factory.makeJP(`ajc$tjp_27`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperatable(MultiPlayOperationPresenterAjcClosure55(arrayOf<Any?>(this, point)).linkClosureAndJoinPoint(69648))
    }

    /**
     * Opens the full preview of deviceSerial/channelNo; with an empty serial, of the selected window.
     */
    override fun jumpToPreviewPage(fromLive: Boolean, deviceSerial: String, channelNo: Int) {
        val point = Factory.makeJP(`ajc$tjp_28`, this, this, arrayOf<Any?>(Conversions.booleanObject(fromLive), deviceSerial, Conversions.intObject(channelNo)))
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure57(arrayOf<Any?>(this, fromLive, deviceSerial, channelNo, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun privateCloudClick() {
        val point = Factory.makeJP(`ajc$tjp_29`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperatable(MultiPlayOperationPresenterAjcClosure59(arrayOf<Any?>(this, point)).linkClosureAndJoinPoint(69648))
    }

    override fun onPlayStatusChanged(playStatus: PlayStatus) {
        val point = Factory.makeJP(`ajc$tjp_30`, this, this, playStatus)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure61(arrayOf<Any?>(this, playStatus, point)).linkClosureAndJoinPoint(69648))
    }

    override fun onSoundStatusChanged(open: Boolean) {
        val point = Factory.makeJP(`ajc$tjp_31`, this, this, Conversions.booleanObject(open))
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure63(arrayOf<Any?>(this, open, point)).linkClosureAndJoinPoint(69648))
    }

    override fun onPageResume() {
        val point = Factory.makeJP(`ajc$tjp_32`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure65(arrayOf<Any?>(this, point)).linkClosureAndJoinPoint(69648))
    }

    override fun recordStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, status: OperationStatus, errorCode: Int) {
        val point = Factory.makeJP(`ajc$tjp_33`, this, this, arrayOf<Any?>(itemPresenter, status, Conversions.intObject(errorCode)))
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure67(arrayOf<Any?>(this, itemPresenter, status, errorCode, point)).linkClosureAndJoinPoint(69648))
    }

    /**
     * The user allowed playing on the mobile network: every window may play now.
     */
    override fun onFlowPlayAllSelect() {
        val point = Factory.makeJP(`ajc$tjp_34`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(MultiPlayOperationPresenterAjcClosure69(arrayOf<Any?>(this, point)).linkClosureAndJoinPoint(69648))
    }

    /**
     * A window that left the screen stops; it starts again when it comes back into range.
     */
    @NotCheck
    override fun stopPlayItemByLifeCycle(position: Int) {
        // @NotCheck methods are not routed through the aspect, so this one tests validity itself.
        if (!isValid()) {
            return
        }
        // No window at that position means there is nothing to stop.
        val itemPresenter = getItemPresenter(position) ?: return
        val dataHolder = itemPresenter.playerDataHolder
        // Cleared even for a window that is not playing, so the next in-range pass of
        // startItemsInRangeAndStopOthers does not skip it as already started.
        dataHolder.hasStartOnce = false
        if (dataHolder.playStatus == PlayStatus.STATUS_PLAY || dataHolder.playStatus == PlayStatus.STATUS_START) {
            // The lifecycle mark is set only when a playing or starting window is actually stopped
            // here.
            dataHolder.isStopByLifeCycle = true
            itemPresenter.stopPlay()
        }
    }

    @NotCheck
    override fun currentTalkStatus(): Boolean {
        // With no selected window the chain yields null, which is not OPERATING, so the answer is
        // false.
        return currentItemPresenter?.playerDataHolder?.getOperationStatus(OperationType.TALK) == OperationStatus.OPERATING
    }

    /**
     * A click on a window's buttons goes ahead once that window is selected and can be operated.
     */
    @NotCheck
    override fun onItemClickCheck(): Boolean {
        return canOperate()
    }

    /**
     * The click on a window's buttons first selects that window (through the grid).
     */
    @NotCheck
    override fun onItemClickCheck(itemPresenter: IMultiPlayItemContract.IPresenter): Boolean? {
        // The view decides from the grid index, and its answer, null included, is passed on
        // unchanged.
        return operationView.onItemClickCheck(getItemIndex(itemPresenter))
    }

    /**
     * A discharging cat-eye battery at 20 % or less is told to the user at most once a day; true
     * when it is told now, so the window keeps its picture instead of the standby status.
     */
    @NotCheck
    override fun onDeviceBatteryInfoUpdate(deviceBatteryInfos: List<DeviceBatteryInfo>): Boolean {
        // The first matching entry wins, and the name test ignores case, so "cateye" matches too.
        // A list whose only entry has Remaining 25 matches nothing and returns false.
        val lowBattery = deviceBatteryInfos.firstOrNull {
            it.Name.equals("CatEye", true) && it.Remaining <= 20 && it.Status == 0
        } ?: return false
        val now = System.currentTimeMillis()
        // Example: a hint stored at time T and an update at T plus 23 hours differ by 82,800,000
        // ms, below the 86,400,000 ms interval, so no toast is shown.
        if (now - MultiPlayVariable.LOW_BATTERY_HINT_TIME.get() < LOW_BATTERY_HINT_INTERVAL) {
            return false
        }
        // The time is saved before the toast, so every later update within a day returns false.
        MultiPlayVariable.LOW_BATTERY_HINT_TIME.set(now)
        // Remaining 8 picks the 10 % message; Remaining 15 picks the 20 % one.
        operationView.showToast(if (lowBattery.Remaining <= 10) R.string.liveplay_low_battery_hint_10 else R.string.liveplay_low_battery_hint_20)
        return true
    }

    // Any net mode other than the Wi-Fi constant counts as not Wi-Fi.
    private fun isWifiNetwork(): Boolean = AppManager.getInstance().getNetMode() == CommonUtils.NETWORK_MODE_WIFI

    /**
     * Marks the selected window in the grid.
     */
    private fun updateSelectView() {
        // Identity comparison marks at most one window as selected; with no current presenter,
        // every window is deselected.
        allPresenters.forEach { it.setSelect(it === currentItemPresenter) }
    }

    // The companion bodies are static and cannot write super themselves, so these private
    // forwarders give them the base implementations.
    private fun superQuitPlay() = super.quitPlay()

    private fun superAddPlayItem(itemPresenter: ItemPresenter) = super.addPlayItem(itemPresenter)

    private fun superItemDataUpdated(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean) = super.itemDataUpdated(itemPresenter, success)

    private fun superSetSelectPlayItem(index: Int) = super.setSelectPlayItem(index)

    private fun superPlayStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, playStatus: PlayStatus, errorCode: Int) = super.playStatusChanged(itemPresenter, playStatus, errorCode)

    private fun superPlayLimitCountDown(itemPresenter: PlayerItemContract.ItemPresenter, countDown: Int) = super.playLimitCountDown(itemPresenter, countDown)

    private fun superSetVideoLevelFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) = super.setVideoLevelFinished(itemPresenter, success, errorCode)

    private fun superRemoteQuietFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) = super.remoteQuietFinished(itemPresenter, success, errorCode)

    private fun superTalkStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, status: OperationStatus, errorCode: Int) = super.talkStatusChanged(itemPresenter, status, errorCode)

    private fun superRecordStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, status: OperationStatus, errorCode: Int) = super.recordStatusChanged(itemPresenter, status, errorCode)

    private fun superRemoveAllPlayItem() = super.removeAllPlayItem()

    companion object {
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
        private const val LOW_BATTERY_HINT_INTERVAL = 24 * 60 * 60 * 1000L

        // Static join-point parts: tjp_0 to tjp_34 for the woven methods and tjp_35 for the
        // totalFlow setter. Each is null until ajc$preClinit fills it.
        @JvmField
        var `ajc$tjp_0`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_1`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_2`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_3`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_4`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_5`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_6`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_7`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_8`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_9`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_10`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_11`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_12`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_13`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_14`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_15`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_16`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_17`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_18`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_19`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_20`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_21`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_22`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_23`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_24`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_25`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_26`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_27`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_28`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_29`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_30`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_31`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_32`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_33`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_34`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_35`: JoinPoint.StaticPart? = null

        init {
            // Runs when the class is initialised, so the static parts exist before any instance
            // can build a join point.
            `ajc$preClinit`()
        }

        @JvmStatic
        fun `ajc$preClinit`() {
            // The factory records the source file name and the class, and every join point built
            // from it reports them.
            val factory = Factory("MultiPlayOperationPresenter.kt", MultiPlayOperationPresenter::class.java)
            val cls = "com.videogo.multiplay.operation.MultiPlayOperationPresenter"
            // Shared type name for the parameters typed as the base item presenter.
            val item = "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter"
            // Every part describes the execution of a method returning void and differs only in
            // name, parameter types and parameter names, each list separated by colons.
            fun sjp(name: String, types: String, names: String) =
                factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", name, cls, types, names, "", "void"), 0)
            `ajc$tjp_0` = sjp("init", "", "")
            `ajc$tjp_1` = sjp("addPlayItem", "android.view.ViewGroup:int:boolean:boolean", "cameraDataContainer:position:select:play")
            `ajc$tjp_2` = sjp("quitPlay", "", "")
            `ajc$tjp_3` = sjp("addPlayItem", "com.videogo.multiplay.item.IMultiPlayItemContract\$IPresenter", "itemPresenter")
            `ajc$tjp_4` = sjp("setShowErrorIcon", "boolean", "isShow")
            `ajc$tjp_5` = sjp("itemDataUpdated", "$item:boolean", "itemPresenter:success")
            `ajc$tjp_6` = sjp("setSelectPlayItem", "int", "index")
            `ajc$tjp_7` = sjp("startUpdateFlow", "", "")
            `ajc$tjp_8` = sjp("stopUpdateFlow", "", "")
            `ajc$tjp_9` = sjp("resetDataSet", "", "")
            `ajc$tjp_10` = sjp("playStatusChanged", "$item:com.videogo.play.component.base.item.PlayStatus:int", "itemPresenter:playStatus:errorCode")
            `ajc$tjp_11` = sjp("playLimitCountDown", "$item:int", "itemPresenter:countDown")
            `ajc$tjp_12` = sjp("setVideoLevelFinished", "$item:boolean:int", "itemPresenter:success:errorCode")
            `ajc$tjp_13` = sjp("scrollToItem", "java.lang.String:int", "deviceSerial:channelNo")
            `ajc$tjp_14` = sjp("changePlayWindowCount", "int", "currentTab")
            `ajc$tjp_15` = sjp("openNvrSettingPage", "", "")
            `ajc$tjp_16` = sjp("startItemsInRangeAndStopOthers", "int:int:boolean:boolean", "firstVisibleItem:totalItemCount:force:isWifi")
            `ajc$tjp_17` = sjp("resetStartFlag", "int:int", "firstVisibleItem:totalItemCount")
            `ajc$tjp_18` = sjp("swipeData", "int:int:int", "position:target:count")
            `ajc$tjp_19` = sjp("remoteQuietFinished", "$item:boolean:int", "itemPresenter:success:errorCode")
            `ajc$tjp_20` = sjp("talkStatusChanged", "$item:com.videogo.play.component.base.item.OperationStatus:int", "itemPresenter:status:errorCode")
            `ajc$tjp_21` = sjp("removeAllPlayItem", "", "")
            `ajc$tjp_22` = sjp("changeMode", "int", "newModel")
            `ajc$tjp_23` = sjp("onEventMainThread", "com.videogo.eventbus.multiplayevent.MultiPlayEvent", "event")
            `ajc$tjp_24` = sjp("onEventMainThread", "com.videogo.eventbus.NetworkChangeEvent", "event")
            `ajc$tjp_25` = sjp("onEventMainThread", "com.videogo.eventbus.DeviceDecryptEvent", "event")
            `ajc$tjp_26` = sjp("checkNetTips", "", "")
            `ajc$tjp_27` = sjp("performRemoteQuiet", "", "")
            `ajc$tjp_28` = sjp("jumpToPreviewPage", "boolean:java.lang.String:int", "fromLive:deviceSerial:channelNo")
            `ajc$tjp_29` = sjp("privateCloudClick", "", "")
            `ajc$tjp_30` = sjp("onPlayStatusChanged", "com.videogo.play.component.base.item.PlayStatus", "playStatus")
            `ajc$tjp_31` = sjp("onSoundStatusChanged", "boolean", "open")
            `ajc$tjp_32` = sjp("onPageResume", "", "")
            `ajc$tjp_33` = sjp("recordStatusChanged", "$item:com.videogo.play.component.base.item.OperationStatus:int", "itemPresenter:status:errorCode")
            `ajc$tjp_34` = sjp("onFlowPlayAllSelect", "", "")
            // Named after the setter that the totalFlow property exposes.
            `ajc$tjp_35` = sjp("setTotalFlow", "long", "value")
        }

        /** Body of init. */
        @JvmStatic
        fun onAttach(presenter: MultiPlayOperationPresenter, point: JoinPoint) {
            // EventBus throws if the same subscriber registers twice, so the guard lets init run
            // again without failing.
            if (!EventBus.getDefault().isRegistered(presenter)) {
                EventBus.getDefault().register(presenter)
            }
            // The adapter gets one cell per camera on the page.
            presenter.operationView.initPlayItemAdapter(presenter.operationDataHolder.getAllCameraInfo().size)
            // startUpdateFlow first disposes any running counter, so a repeated init still leaves
            // just one.
            presenter.startUpdateFlow()
        }

        /** Body of addPlayItem(cameraDataContainer, position, select, play). */
        @JvmStatic
        fun addItemView(presenter: MultiPlayOperationPresenter, cameraDataContainer: ViewGroup, position: Int, select: Boolean, play: Boolean, point: JoinPoint) {
            // A window already holding this camera is kept; otherwise one is built (and plays
            // when play is set).
            presenter.addPlayItem(position, select, play)
            // If no window exists at position after the base call, nothing is attached.
            val itemPresenter = presenter.getItemPresenter(position) ?: return
            val dataHolder = itemPresenter.playerDataHolder
            // addWithPlay remembers whether this window was allowed to play when it was added;
            // startItemsInRangeAndStopOthers reads it later.
            dataHolder.addWithPlay = play
            if (play) {
                // Marking the window started keeps the next non-forced range pass from starting it
                // again. A window added without play stays unmarked.
                dataHolder.hasStartOnce = true
            }
            val itemView = (itemPresenter as? MultiPlayItemPresenter)?.itemView
            // The window names its camera (shown while it is selected).
            itemView?.setTitle(dataHolder.cameraName)
            val itemRoot = itemView?.getPlayerItemHolder()?.getRootView()
            // An Android view can have only one parent, so the root leaves any old cell before it
            // is added here. A root already in this cell stays put.
            if (itemRoot != null && itemRoot.parent !== cameraDataContainer) {
                (itemRoot.parent as? ViewGroup)?.removeView(itemRoot)
                cameraDataContainer.addView(itemRoot)
            }
            // New windows take the page-wide error-icon flag.
            itemPresenter.setShowErrorIcon(presenter.operationDataHolder.showErrorIcon)
            if (select) {
                // The base overload that takes a presenter is used here; updateSelectView then
                // repaints the selection.
                presenter.setSelectPlayItem(itemPresenter)
            }
            presenter.updateSelectView()
            // The cover loads last, once the view sits in its cell.
            itemPresenter.loadCameraCover()
        }

        /** Body of quitPlay. */
        @JvmStatic
        fun onDetach(presenter: MultiPlayOperationPresenter, point: JoinPoint) {
            // The counter stops before the base quits, so no tick runs while the windows are
            // released.
            presenter.stopUpdateFlow()
            presenter.superQuitPlay()
        }

        /** Body of addPlayItem(itemPresenter). */
        @JvmStatic
        fun bindItemPresenter(presenter: MultiPlayOperationPresenter, itemPresenter: IMultiPlayItemContract.IPresenter, point: JoinPoint) {
            presenter.superAddPlayItem(itemPresenter)
            // A window added as a presenter gets the same error-icon and selection refresh as one
            // added by cell.
            itemPresenter.setShowErrorIcon(presenter.operationDataHolder.showErrorIcon)
            presenter.updateSelectView()
        }

        /** Body of setShowErrorIcon: the error icon is shown in every window or in none. */
        @JvmStatic
        fun setAutoPlay(presenter: MultiPlayOperationPresenter, isShow: Boolean, point: JoinPoint) {
            // Stored so that windows added later copy the same state.
            presenter.operationDataHolder.showErrorIcon = isShow
            presenter.allPresenters.forEach { it.setShowErrorIcon(isShow) }
        }

        /** Body of itemDataUpdated. */
        @JvmStatic
        fun setItemActive(presenter: MultiPlayOperationPresenter, itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, point: JoinPoint) {
            presenter.superItemDataUpdated(itemPresenter, success)
            // The cover is reloaded only after a successful update, and only for multi-play item
            // presenters.
            if (success && itemPresenter is IMultiPlayItemContract.IPresenter) {
                itemPresenter.loadCameraCover()
            }
        }

        /** Body of setSelectPlayItem(index). */
        @JvmStatic
        fun setFocusIndex(presenter: MultiPlayOperationPresenter, index: Int, point: JoinPoint) {
            // The base picks the window; updateSelectView then repaints all of them.
            presenter.superSetSelectPlayItem(index)
            presenter.updateSelectView()
        }

        /**
         * Body of startUpdateFlow: every second the stream bytes of all windows are added up and
         * the speed and total are shown.
         */
        @JvmStatic
        fun startUpdateFlow(presenter: MultiPlayOperationPresenter, point: JoinPoint) {
            // Disposing first leaves at most one counter running.
            presenter.stopUpdateFlow()
            // interval(1, 1, SECONDS) gives a first tick one second after subscribing, then one
            // every second.
            val observable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .map(MultiPlayOperationPresenterStartUpdateFlowObservable1(presenter))
                .doOnNext(MultiPlayOperationPresenterStartUpdateFlowObservable2(presenter))
            // The disposable is kept so that stopUpdateFlow can end it.
            presenter.flowSubscriber = presenter.subscribeAsync(observable, MultiPlayOperationPresenterStartUpdateFlow1(presenter))
        }

        /** Body of stopUpdateFlow. */
        @JvmStatic
        fun stopUpdateFlow(presenter: MultiPlayOperationPresenter, point: JoinPoint) {
            // With no counter running the call does nothing, and the field is cleared so the next
            // start begins fresh.
            presenter.flowSubscriber?.dispose()
            presenter.flowSubscriber = null
        }

        /** Body of resetDataSet. */
        @JvmStatic
        fun updateCount(presenter: MultiPlayOperationPresenter, point: JoinPoint) {
            // Order matters: the holder reloads its cameras, then all windows are removed, then
            // the view is resized to the new count.
            presenter.operationDataHolder.resetDataSet()
            presenter.removeAllPlayItem()
            presenter.operationView.resetDataSet(presenter.operationDataHolder.getAllCameraInfo().size)
        }

        /** Body of playStatusChanged. */
        @JvmStatic
        fun onPlayStatusChanged(presenter: MultiPlayOperationPresenter, itemPresenter: PlayerItemContract.ItemPresenter, playStatus: PlayStatus, errorCode: Int, point: JoinPoint) {
            presenter.superPlayStatusChanged(itemPresenter, playStatus, errorCode)
        }

        /** Body of playLimitCountDown. */
        @JvmStatic
        fun setItemWindow(presenter: MultiPlayOperationPresenter, itemPresenter: PlayerItemContract.ItemPresenter, countDown: Int, point: JoinPoint) {
            presenter.superPlayLimitCountDown(itemPresenter, countDown)
        }

        /** Body of setVideoLevelFinished. */
        @JvmStatic
        fun setItemPlaying(presenter: MultiPlayOperationPresenter, itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int, point: JoinPoint) {
            presenter.superSetVideoLevelFinished(itemPresenter, success, errorCode)
        }

        /** Body of scrollToItem: the grid moves to the camera and selects it. */
        @JvmStatic
        fun showMessage(presenter: MultiPlayOperationPresenter, deviceSerial: String, channelNo: Int, point: JoinPoint) {
            // Cameras are matched by serial and channel.
            val position = presenter.operationDataHolder.getCameraPosition(GeneralCameraInfo(deviceSerial, channelNo))
            // A negative position leaves the grid where it is.
            if (position >= 0) {
                presenter.operationView.scrollToPosition(position, true)
            }
        }

        /** Body of changePlayWindowCount. */
        @JvmStatic
        fun setVisibleCount(presenter: MultiPlayOperationPresenter, currentTab: Int, point: JoinPoint) {
            // The new count is stored before playViewCountChanged runs.
            presenter.operationDataHolder.multiPlayWindowCount = currentTab
            presenter.playViewCountChanged()
        }

        /** Body of openNvrSettingPage: the settings of the NVR whose channels are shown. */
        @JvmStatic
        fun releaseItems(presenter: MultiPlayOperationPresenter, point: JoinPoint) {
            // Falls back to the first camera of the page when no window is selected; with neither,
            // no page opens.
            val deviceSerial = presenter.currentItemPresenter?.playerDataHolder?.deviceSerial
                ?: presenter.operationDataHolder.getCameraInfo(0)?.deviceSerial ?: return
            XRouter.getRouter().create(DeviceSettingNavigator::class.java).toDeviceSettingActivity(deviceSerial)
        }

        /** Body of startItemsInRangeAndStopOthers. */
        @JvmStatic
        fun setLayout(presenter: MultiPlayOperationPresenter, firstVisibleItem: Int, totalItemCount: Int, force: Boolean, isWifi: Boolean, point: JoinPoint) {
            // Rejects a range that starts below 0 or ends before it starts, such as (3, 2).
            if (firstVisibleItem < 0 || totalItemCount < firstVisibleItem) {
                return
            }
            // Windows may play on Wi-Fi, or once the user has chosen to play on the mobile
            // network.
            val netAllowed = isWifi || PlayDataVariable.MULTI_PLAY_NET_SELECTION.get()
            var blocked = false
            val itemArray = presenter.itemPresenterArray
            // Only windows that exist are visited, and the key is the grid position, not the loop
            // counter.
            for (i in 0 until itemArray.size()) {
                val index = itemArray.keyAt(i)
                val itemPresenter = itemArray.valueAt(i)
                val dataHolder = itemPresenter.playerDataHolder
                val playing = dataHolder.playStatus == PlayStatus.STATUS_PLAY || dataHolder.playStatus == PlayStatus.STATUS_START
                // The range is inclusive: for (2, 5), windows 2, 3, 4 and 5 are in range and
                // window 6 is out.
                if (index in firstVisibleItem..totalItemCount) {
                    // Without force, a window already started once is left alone, whatever its
                    // status.
                    if (!force && dataHolder.hasStartOnce) {
                        continue
                    }
                    // A window added without play (mobile network, not allowed yet) waits for the
                    // user's choice unless it is forced.
                    if (netAllowed && (force || dataHolder.addWithPlay)) {
                        // Both flags are set, so later passes skip the window and treat it as
                        // allowed.
                        dataHolder.hasStartOnce = true
                        dataHolder.addWithPlay = true
                        // A window that is already playing or starting is not restarted.
                        if (!playing) {
                            itemPresenter.startPlay()
                        }
                    } else {
                        // At least one visible window could not start, which triggers the network
                        // tip below.
                        blocked = true
                    }
                } else {
                    // Leaving the range clears the flag, so the window starts again when it
                    // returns.
                    dataHolder.hasStartOnce = false
                    if (playing) {
                        itemPresenter.stopPlay()
                    }
                }
            }
            if (blocked) {
                // checkNetTips shows its dialog at most once per presenter.
                presenter.checkNetTips()
            }
        }

        /** Body of resetStartFlag: windows out of range start again when they come back. */
        @JvmStatic
        fun setWindowSize(presenter: MultiPlayOperationPresenter, firstVisibleItem: Int, totalItemCount: Int, point: JoinPoint) {
            val itemArray = presenter.itemPresenterArray
            for (i in 0 until itemArray.size()) {
                // Uses the same inclusive range as startItemsInRangeAndStopOthers. Windows inside
                // keep their flag, and nothing is started or stopped here.
                if (itemArray.keyAt(i) !in firstVisibleItem..totalItemCount) {
                    itemArray.valueAt(i).playerDataHolder.hasStartOnce = false
                }
            }
        }

        /** Body of swipeData: the windows at position and target trade places. */
        @JvmStatic
        fun setWindowPosition(presenter: MultiPlayOperationPresenter, position: Int, target: Int, count: Int, point: JoinPoint) {
            // The base does the swap; count is passed through unchanged.
            presenter.swapPosition(position, target, count)
        }

        /** Body of remoteQuietFinished. */
        @JvmStatic
        fun setItemSound(presenter: MultiPlayOperationPresenter, itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int, point: JoinPoint) {
            presenter.superRemoteQuietFinished(itemPresenter, success, errorCode)
        }

        /** Body of talkStatusChanged. */
        @JvmStatic
        fun onOperationStatusChanged(presenter: MultiPlayOperationPresenter, itemPresenter: PlayerItemContract.ItemPresenter, status: OperationStatus, errorCode: Int, point: JoinPoint) {
            presenter.superTalkStatusChanged(itemPresenter, status, errorCode)
        }

        /** Body of removeAllPlayItem: with no window left nothing is selected. */
        @JvmStatic
        fun clearItems(presenter: MultiPlayOperationPresenter, point: JoinPoint) {
            presenter.superRemoveAllPlayItem()
            // The operation bar is hidden once the base has removed the windows.
            presenter.operationView.showOperationView(false)
        }

        /** Body of changeMode: newModel is the column count; the error icon shows with 2 only. */
        @JvmStatic
        fun setMaxCount(presenter: MultiPlayOperationPresenter, newModel: Int, point: JoinPoint) {
            // Any newModel other than 3 shows the icon: 2 gives true, 3 gives false, and 4 gives
            // true.
            presenter.setShowErrorIcon(newModel != 3)
            // playViewCountChanged follows, as it does in changePlayWindowCount.
            presenter.playViewCountChanged()
        }

        /** Body of the MultiPlayEvent subscriber. */
        @JvmStatic
        fun onMultiPlayEvent(presenter: MultiPlayOperationPresenter, event: MultiPlayEvent, point: JoinPoint) {
            val dataHolder = presenter.operationDataHolder
            when (event.eventKey) {
                // The group of this page was refreshed: its cameras are read again.
                MultiPlayEvent.KEY_GROUP_REFRESH_COMPLETE -> if (event.groupId == dataHolder.groupId) {
                    // Refreshes for other groups are ignored.
                    presenter.resetDataSet()
                }
                // The zero channel of an NVR of this page was shown or hidden.
                MultiPlayEvent.KEY_NVR_ZERO_CAMERA_SET -> {
                    // Captured before changeZeroCameras, so the view refreshes both when the NVR's
                    // cameras vanish and when they appear.
                    val shownBefore = dataHolder.getAllCameraInfo().any { it.deviceSerial == event.deviceSerial }
                    dataHolder.changeZeroCameras()
                    // If the NVR is on the page neither before nor after the change, the view is
                    // left alone.
                    if (shownBefore || dataHolder.getAllCameraInfo().any { it.deviceSerial == event.deviceSerial }) {
                        presenter.operationView.onNvrZeroCameraChange(dataHolder.getAllCameraInfo().size)
                    }
                }
            }
        }

        /** Body of the NetworkChangeEvent subscriber: the windows follow the new network. */
        @JvmStatic
        fun onNetworkChange(presenter: MultiPlayOperationPresenter, event: NetworkChangeEvent, point: JoinPoint) {
            // With no network at all, the windows are left unchanged.
            if (!NetworkUtil.isNetworkAvailable(presenter.operationView.activity)) {
                return
            }
            // The view is told whether the new network is Wi-Fi.
            presenter.operationView.playAllItemInWindow(presenter.isWifiNetwork())
        }

        /** Body of the DeviceDecryptEvent subscriber: the windows of that camera play with the code. */
        @JvmStatic
        fun onDeviceDecrypt(presenter: MultiPlayOperationPresenter, event: DeviceDecryptEvent, point: JoinPoint) {
            // An event without a code is ignored.
            if (event.verifyCode.isNullOrEmpty()) {
                return
            }
            // Every window showing the same serial and channel restarts with the code, not only
            // the selected one.
            presenter.allPresenters.filter {
                it.playerDataHolder.deviceSerial == event.deviceSerial && it.playerDataHolder.channelNo == event.channelNo
            }.forEach { it.startPlay(event.verifyCode, true) }
        }

        /** Body of checkNetTips: on the mobile network the user chooses once whether all windows play. */
        @JvmStatic
        fun onPlayerStarted(presenter: MultiPlayOperationPresenter, point: JoinPoint) {
            // Example: on the mobile network with no saved choice and no tip yet, the dialog
            // opens. A second blocked pass finds netTipShown true and returns.
            if (presenter.netTipShown || presenter.isWifiNetwork() || PlayDataVariable.MULTI_PLAY_NET_SELECTION.get()) {
                return
            }
            // Set before showing, so a re-entry while the dialog is open does not open a second
            // one.
            presenter.netTipShown = true
            presenter.operationView.showNetTipDialog()
        }

        /** Body of performRemoteQuiet. */
        @JvmStatic
        fun onPlayerStopped(presenter: MultiPlayOperationPresenter, point: JoinPoint) {
            // With no selected window nothing happens.
            presenter.currentItemPresenter?.startRemoteQuiet()
        }

        /** Body of jumpToPreviewPage. */
        @JvmStatic
        fun updateTitle(presenter: MultiPlayOperationPresenter, fromLive: Boolean, deviceSerial: String, channelNo: Int, point: JoinPoint) {
            val dataHolder = presenter.currentItemPresenter?.playerDataHolder
            // An empty deviceSerial means the selected window's camera. With an empty serial and
            // no selection, nothing opens.
            val serial = if (deviceSerial.isEmpty()) dataHolder?.deviceSerial else deviceSerial
            if (serial.isNullOrEmpty()) {
                return
            }
            // The channel comes from the same source as the serial.
            val channel = if (deviceSerial.isEmpty()) dataHolder?.channelNo ?: channelNo else channelNo
            XRouter.getRouter().create(PreviewBackNavigator::class.java).getPreviewBackService()
                .startPreviewBack(presenter.operationView.activity, serial, channel)
        }

        /** Body of privateCloudClick: the private cloud page of the selected camera. */
        @JvmStatic
        fun hideOperation(presenter: MultiPlayOperationPresenter, point: JoinPoint) {
            // Nothing opens when no window is selected.
            val deviceSerial = presenter.currentItemPresenter?.playerDataHolder?.deviceSerial ?: return
            RNServiceCloudNavigator.openPrivateCloudPage(presenter.operationView.activity, deviceSerial, false)
        }

        /** Body of onPlayStatusChanged: the buttons follow the play status of the selected window. */
        @JvmStatic
        fun onPlayStatus(presenter: MultiPlayOperationPresenter, playStatus: PlayStatus, point: JoinPoint) {
            val dataHolder = presenter.currentItemPresenter?.playerDataHolder ?: return
            // The whole operation list is pushed, so every button reflects the selected window;
            // playStatus itself is not read.
            presenter.operationView.updateOperationStatus(dataHolder.operationInfoList)
        }

        /** Body of onSoundStatusChanged. */
        @JvmStatic
        fun setOperationEnabled(presenter: MultiPlayOperationPresenter, open: Boolean, point: JoinPoint) {
            val dataHolder = presenter.currentItemPresenter?.playerDataHolder ?: return
            // Only the sound entry is pushed, and open itself is not read.
            presenter.operationView.updateOperationStatus(dataHolder.getOperationInfo(OperationType.SOUND))
        }

        /** Body of onPageResume. */
        @JvmStatic
        fun showOperation(presenter: MultiPlayOperationPresenter, point: JoinPoint) {
            // Every window reloads its cover when the page resumes.
            presenter.allPresenters.forEach { it.loadCameraCover() }
        }

        /** Body of recordStatusChanged. */
        @JvmStatic
        fun updateOperationStatus(presenter: MultiPlayOperationPresenter, itemPresenter: PlayerItemContract.ItemPresenter, status: OperationStatus, errorCode: Int, point: JoinPoint) {
            presenter.superRecordStatusChanged(itemPresenter, status, errorCode)
        }

        /** Body of onFlowPlayAllSelect. */
        @JvmStatic
        fun refreshFlow(presenter: MultiPlayOperationPresenter, point: JoinPoint) {
            // Every window now counts as added with play, so startItemsInRangeAndStopOthers starts
            // it when it is in range and the network allows it.
            presenter.allPresenters.forEach { it.playerDataHolder.addWithPlay = true }
            // The view then replays the windows it shows.
            presenter.operationView.playAllItemInWindow()
        }

        /** Body of the totalFlow setter. */
        @JvmStatic
        fun setTotalFlow(presenter: MultiPlayOperationPresenter, value: Long, point: JoinPoint) {
            // The only write to flowTotal, reached only through the setter's gate.
            presenter.flowTotal = value
        }
    }
}
