/*
 * Drives the live-play page for a row of cameras: initItemPlayerPresenter pairs each pager slot's
 * view with an item presenter, and the item presenters report play, talk, record, capture and
 * other results back here. Most user actions work on currentItemPresenter alone, while page-wide
 * events go to every presenter in allPresenters. Each body in the companion first calls the
 * matching BasePlayerOperationPresenter static body where there is one, then reports to the view
 * and the host callBack. init must run first: it raises valid, registers with EventBus and starts
 * the once-a-second flow timer kept in flowSubscriber.
 */
package com.videogo.liveplay.operation

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import com.oblatix.xrouter.XRouter
import com.telnetix.R
import com.videogo.data.device.ShareInfoRepository
import com.videogo.eventbus.DeviceDecryptEvent
import com.videogo.eventbus.NetworkChangeEvent
import com.videogo.liveplay.cache.LivePlayVariable
import com.videogo.liveplay.item.YsLiveItemContract
import com.videogo.liveplay.item.YsLiveItemPresenter
import com.videogo.liveplay.ui.YsLivePlayCallBack
import com.videogo.model.v3.configuration.DeviceUpgradeConfig
import com.videogo.play.component.base.interceptor.OperationCheck
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.item.GeneralCameraInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.operation.BasePlayerOperationPresenter
import com.videogo.restful.bean.resp.ShareInfo
import com.videogo.util.DateTimeUtil
import com.videogo.util.NetworkUtil
import com.videogo.util.WebUtil
import com.videogo.xrouter.navigator.DeviceSettingNavigator
import com.videogo.xrouter.navigator.MultiplayNavigator
import com.videogo.xrouter.navigator.ShareNavigator
import io.reactivex.Observable
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Operation presenter of the live-play page. Its public methods are woven by PlayInterceptor: each
 * builds a join point and hands the body (aroundBodyN in the companion, reached through
 * YsLiveOperationPresenterAjcClosureN+1) to the aspect, which runs it only while the presenter is
 * valid, and for @OperationCheck methods only while the current window can operate.
 */
class YsLiveOperationPresenter(
    override val operationDataHolder: YsLiveOperationDataHolder,
    override val operationView: YsLiveOperationContract.View<YsLiveItemContract.View<YsLiveItemContract.Presenter>, YsLiveOperationContract.Presenter<YsLiveItemContract.Presenter>>,
    val callBack: YsLivePlayCallBack?
) : BasePlayerOperationPresenter<YsLiveItemContract.Presenter>(operationDataHolder, operationView),
    YsLiveOperationContract.Presenter<YsLiveItemContract.Presenter>, YsLiveOperationCallBack {

    /**
     * The mobile-data hint is shown once per page.
     */
    var netTipShown = false

    /**
     * This method is not woven, so it runs without the interceptor's checks. The data holder comes
     * from the camera's serial and channel, and the view comes from the pager index.
     */
    override fun initItemPlayerPresenter(index: Int, deviceSerial: String?, channelNo: Int): YsLiveItemContract.Presenter {
        val itemDataHolder = operationDataHolder.getPlayerDataHolder(deviceSerial, channelNo)
        val itemView = operationView.initItemViewController(index)
        // The new item presenter gets this presenter as the target of its callbacks.
        val itemPresenter = YsLiveItemPresenter(itemDataHolder, itemView, this)
        // The view routes its events to the presenter built for it.
        itemView.playerPresenter = itemPresenter
        return itemPresenter
    }

    /**
     * This method is not woven: it answers straight from the view, with no validity check.
     */
    override fun checkWindowSizeChange(up: Boolean): Boolean = operationView.checkWindowSizeChange(up)

    /**
     * Only an own device (not shared in, and shared with no friend) may be shared from here.
     */
    override fun checkShareDevice(): Boolean {
        // With no current item there is nothing to share, so the result is false.
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return false
        // Example: an own device shared with two friends has shareFriendCount 2 and gets false; a
        // shared-in device gets false whatever its count.
        return !dataHolder.isShared && dataHolder.shareFriendCount == 0
    }

    /**
     * Registers for the network and decrypt events, sizes the pager to the cameras and starts the flow count.
     */
    override fun init() {
        // tjp_0 supplies the method's static description; makeJP pairs it with this as both the
        // executing object and the target, with no arguments.
        val point = Factory.makeJP(`ajc$tjp_0`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure1(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun performRemoteQuiet() {
        val point = Factory.makeJP(`ajc$tjp_1`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure3(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    override fun addPlayItem(position: Int, select: Boolean, play: Boolean) {
        // With three or more arguments makeJP takes them as one array. The Int and the Booleans
        // are boxed, and the closure receives them in the same order (position, select, play)
        // ahead of the join point.
        val point = Factory.makeJP(`ajc$tjp_2`, this, this, arrayOf<Any?>(position, select, play))
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure5(arrayOf(this, position, select, play, point)).linkClosureAndJoinPoint(69648))
    }

    /**
     * Selecting a camera also shows its name, reports it to the host and runs its checks (share notice, encryption guide, shunt, upgrade, limit).
     */
    override fun setSelectPlayItem(itemPresenter: YsLiveItemContract.Presenter?) {
        // itemPresenter may be null; the null is carried through the join point and the closure,
        // and the body still hands it to the base selection.
        val point = Factory.makeJP(`ajc$tjp_3`, this, this, itemPresenter)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure7(arrayOf(this, itemPresenter, point)).linkClosureAndJoinPoint(69648))
    }

    override fun itemRequestForSelected(itemPresenter: PlayerItemContract.ItemPresenter) {
        // Items ask for selection through this broader type; the body acts only on a
        // YsLiveItemContract.Presenter.
        val point = Factory.makeJP(`ajc$tjp_4`, this, this, itemPresenter)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure9(arrayOf(this, itemPresenter, point)).linkClosureAndJoinPoint(69648))
    }

    override fun onPageResume() {
        // The resume is forwarded to every item presenter, whether it is playing or not.
        val point = Factory.makeJP(`ajc$tjp_5`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure11(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    override fun showTimeLine() {
        // Shows the host's time line through callBack; with no callBack nothing happens.
        val point = Factory.makeJP(`ajc$tjp_6`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure13(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun openDeviceEncrypt() {
        // Acts only on the current item; without one the call does nothing.
        val point = Factory.makeJP(`ajc$tjp_7`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure15(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    override fun onPlayWindowVerticalDragStatusChange(flag: Int) {
        // The flag reaches the host unchanged; this presenter keeps no copy of it.
        val point = Factory.makeJP(`ajc$tjp_8`, this, this, flag)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure17(arrayOf(this, flag, point)).linkClosureAndJoinPoint(69648))
    }

    override fun onLinkOperationShow(anchor: View) {
        // The anchor view for the link hint travels through the join point as its only argument.
        val point = Factory.makeJP(`ajc$tjp_9`, this, this, anchor)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure19(arrayOf(this, anchor, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun openSettingPage() {
        // Opens device settings for the current camera's serial; linkClick leads to the same page.
        val point = Factory.makeJP(`ajc$tjp_10`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure21(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun openDeviceUpgradePage() {
        // Opens the upgrade page for the current camera's serial; a missing current item or serial
        // stops the call.
        val point = Factory.makeJP(`ajc$tjp_11`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure23(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    override fun checkItem(deviceSerial: String, channelNo: Int) {
        // Finds the camera by serial and channel and scrolls the pager to it when it is found.
        val point = Factory.makeJP(`ajc$tjp_12`, this, this, deviceSerial, channelNo)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure25(arrayOf(this, deviceSerial, channelNo, point)).linkClosureAndJoinPoint(69648))
    }

    override fun openMultiPlayPage() {
        // Also reached from onMultiWindowClick, whose body calls back into this method, so that
        // path passes the interceptor twice.
        val point = Factory.makeJP(`ajc$tjp_13`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure27(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun startOperation(operationType: OperationType) {
        // The base presenter handles every operation type first; PTZ, talk, fisheye and microscope
        // then also open a panel.
        val point = Factory.makeJP(`ajc$tjp_14`, this, this, operationType)
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure29(arrayOf(this, operationType, point)).linkClosureAndJoinPoint(69648))
    }

    override fun onShareDeviceMoreClick() {
        // Calls openSharePage with share type 0, which passes through the interceptor again.
        val point = Factory.makeJP(`ajc$tjp_15`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure31(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    override fun preloadCameraInfo(currentPage: Int, totalPage: Int, pageSize: Int) {
        // Takes three ints: the page on screen, the page count and the number of cameras per page.
        val point = Factory.makeJP(`ajc$tjp_16`, this, this, arrayOf<Any?>(currentPage, totalPage, pageSize))
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure33(arrayOf(this, currentPage, totalPage, pageSize, point)).linkClosureAndJoinPoint(69648))
    }

    override fun openShareNotice() {
        // Shows the current item's share notice and stores it as read.
        val point = Factory.makeJP(`ajc$tjp_17`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure35(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun focusPlayView(x: Float, y: Float) {
        // x and y are boxed into the join point's arguments and into the closure array alike.
        val point = Factory.makeJP(`ajc$tjp_18`, this, this, x, y)
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure37(arrayOf(this, x, y, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun shareToWx() {
        // Fetches share info for the current camera before sharing, with a waiting dialog shown
        // meanwhile.
        val point = Factory.makeJP(`ajc$tjp_19`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure39(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun shareToFriend() {
        // Calls openSharePage with share type 2. That nested call is gated only by validity, since
        // openSharePage is not @OperationCheck.
        val point = Factory.makeJP(`ajc$tjp_20`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure41(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun ptzCollect() {
        // Adds a PTZ preset on the current item; a result reported through addPtzPresetFinished
        // goes to the view's ptzCollectFinish.
        val point = Factory.makeJP(`ajc$tjp_21`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure43(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun linkClick() {
        // Has the same effect as openSettingPage: device settings for the current serial.
        val point = Factory.makeJP(`ajc$tjp_22`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure45(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun privateCloudClick() {
        // Needs the current item's playDataInfo; without it no cloud page opens.
        val point = Factory.makeJP(`ajc$tjp_23`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure47(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    override fun openSharePage(shareType: Int) {
        // Builds a share request for the current camera and opens the share detail page with the
        // given type.
        val point = Factory.makeJP(`ajc$tjp_24`, this, this, shareType)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure49(arrayOf(this, shareType, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun captureForMicroscope() {
        // The capture is deferred, so it starts only when subscribeAsync subscribes.
        val point = Factory.makeJP(`ajc$tjp_25`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure51(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    override fun openWebViewPage(url: String) {
        // An empty or null url opens nothing.
        val point = Factory.makeJP(`ajc$tjp_26`, this, this, url)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure53(arrayOf(this, url, point)).linkClosureAndJoinPoint(69648))
    }

    override fun startUpdateFlow() {
        // A restart disposes the previous timer first, so repeated calls leave a single timer
        // running.
        val point = Factory.makeJP(`ajc$tjp_27`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure55(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    override fun playStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, playStatus: PlayStatus, errorCode: Int) {
        // With three arguments makeJP takes an array again; the status and code reach the base
        // handling before the host hears of them.
        val point = Factory.makeJP(`ajc$tjp_28`, this, this, arrayOf<Any?>(itemPresenter, playStatus, errorCode))
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure57(arrayOf(this, itemPresenter, playStatus, errorCode, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun updatePlayViewRatio() {
        // The selection body calls this as well, and there it is checked again with
        // checkPlayerOperatable.
        val point = Factory.makeJP(`ajc$tjp_29`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure59(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    override fun startAllPlayByLifeCycle() {
        // The base body restarts playback, then the flow timer is restarted.
        val point = Factory.makeJP(`ajc$tjp_30`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure61(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    override fun performTvEntryPlayback() {
        // Leads to the host's time line, the same as showTimeLine.
        val point = Factory.makeJP(`ajc$tjp_31`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure63(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    override fun onRecordReady(deviceSerial: String, channelNo: Int) {
        // Tells the view whether the record that is ready belongs to the camera now selected.
        val point = Factory.makeJP(`ajc$tjp_32`, this, this, deviceSerial, channelNo)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure65(arrayOf(this, deviceSerial, channelNo, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun performPassenger() {
        // Opens the flow statistic page for the current camera.
        val point = Factory.makeJP(`ajc$tjp_33`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure67(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    override fun onPlaySuccess() {
        // A successful play enables tap-to-focus on the view.
        val point = Factory.makeJP(`ajc$tjp_34`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure69(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    override fun onDeviceNetPlaySelect(play: Boolean) {
        // play true starts every item; false stops every item.
        val point = Factory.makeJP(`ajc$tjp_35`, this, this, play)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure71(arrayOf(this, play, point)).linkClosureAndJoinPoint(69648))
    }

    override fun pluginStatusChange(pluginOn: Boolean) {
        // The flag is stored on the page's data holder, and switching the plugin off stops all
        // operations.
        val point = Factory.makeJP(`ajc$tjp_36`, this, this, pluginOn)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure73(arrayOf(this, pluginOn, point)).linkClosureAndJoinPoint(69648))
    }

    override fun onPipChanged(inPip: Boolean) {
        // Sets the picture-in-picture flag on every item's data holder, then hides or shows the
        // operation view.
        val point = Factory.makeJP(`ajc$tjp_37`, this, this, inPip)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure75(arrayOf(this, inPip, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun openDeviceEncryptFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean) {
        // Two arguments fit one of makeJP's own overloads, so no array is needed here.
        val point = Factory.makeJP(`ajc$tjp_38`, this, this, itemPresenter, success)
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure77(arrayOf(this, itemPresenter, success, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun talkStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, status: OperationStatus, errorCode: Int) {
        // super runs before the interceptor and is therefore not gated: the base class sees every
        // talk status even when the rest is skipped.
        super.talkStatusChanged(itemPresenter, status, errorCode)
        // The join point is built only after super returns.
        val point = Factory.makeJP(`ajc$tjp_39`, this, this, arrayOf<Any?>(itemPresenter, status, errorCode))
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure79(arrayOf(this, itemPresenter, status, errorCode, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun onCaptureFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        // Unlike the other result callbacks, this one has no super call; the base handling runs
        // inside the gated body instead, so it is skipped when the window cannot operate.
        val point = Factory.makeJP(`ajc$tjp_40`, this, this, arrayOf<Any?>(itemPresenter, success, errorCode))
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure81(arrayOf(this, itemPresenter, success, errorCode, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun setVideoLevelFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        // The base class is told of every result whether or not the check passes; only the panel
        // closing depends on the check.
        super.setVideoLevelFinished(itemPresenter, success, errorCode)
        val point = Factory.makeJP(`ajc$tjp_41`, this, this, arrayOf<Any?>(itemPresenter, success, errorCode))
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure83(arrayOf(this, itemPresenter, success, errorCode, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun recordStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, status: OperationStatus, errorCode: Int) {
        // As with talk, super sees the record status first and outside the check.
        super.recordStatusChanged(itemPresenter, status, errorCode)
        val point = Factory.makeJP(`ajc$tjp_42`, this, this, arrayOf<Any?>(itemPresenter, status, errorCode))
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure85(arrayOf(this, itemPresenter, status, errorCode, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun deviceWithLowVersion(itemPresenter: PlayerItemContract.ItemPresenter, deviceUpgradeConfig: DeviceUpgradeConfig) {
        // The upgrade config travels in the join point so the body can show the dialog.
        val point = Factory.makeJP(`ajc$tjp_43`, this, this, itemPresenter, deviceUpgradeConfig)
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure87(arrayOf(this, itemPresenter, deviceUpgradeConfig, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun addPtzPresetFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        // The success flag and the error code go to the view unchanged.
        val point = Factory.makeJP(`ajc$tjp_44`, this, this, arrayOf<Any?>(itemPresenter, success, errorCode))
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure89(arrayOf(this, itemPresenter, success, errorCode, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun securityTipShow(itemPresenter: PlayerItemContract.ItemPresenter) {
        // Shows the security dialog; the body does not use the item presenter.
        val point = Factory.makeJP(`ajc$tjp_45`, this, this, itemPresenter)
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure91(arrayOf(this, itemPresenter, point)).linkClosureAndJoinPoint(69648))
    }

    override fun itemDataUpdated(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean) {
        // Base data handling runs first, then the title is refreshed for the current item only.
        val point = Factory.makeJP(`ajc$tjp_46`, this, this, itemPresenter, success)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure93(arrayOf(this, itemPresenter, success, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun playLimitCountDown(itemPresenter: PlayerItemContract.ItemPresenter, countDown: Int) {
        // Handled entirely by the base count-down body, after a null check.
        val point = Factory.makeJP(`ajc$tjp_47`, this, this, itemPresenter, countDown)
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure95(arrayOf(this, itemPresenter, countDown, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun remoteQuietFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        // Dismisses the waiting dialog and shows a toast if the quiet failed.
        val point = Factory.makeJP(`ajc$tjp_48`, this, this, arrayOf<Any?>(itemPresenter, success, errorCode))
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure97(arrayOf(this, itemPresenter, success, errorCode, point)).linkClosureAndJoinPoint(69648))
    }

    override fun traceEnable(enable: Boolean) {
        // The flag is passed straight to the view.
        val point = Factory.makeJP(`ajc$tjp_49`, this, this, enable)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure99(arrayOf(this, enable, point)).linkClosureAndJoinPoint(69648))
    }

    override fun onAssistantScreenChanged(changed: Boolean) {
        // The flag is passed straight to the view.
        val point = Factory.makeJP(`ajc$tjp_50`, this, this, changed)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure101(arrayOf(this, changed, point)).linkClosureAndJoinPoint(69648))
    }

    override fun checkNetTips() {
        // Also runs on every network change event.
        val point = Factory.makeJP(`ajc$tjp_51`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure103(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    override fun onStopPlay() {
        // Focus is stopped with true here; a focus tap passes false.
        val point = Factory.makeJP(`ajc$tjp_52`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure105(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    override fun onMultiWindowClick() {
        // Redirects to openMultiPlayPage.
        val point = Factory.makeJP(`ajc$tjp_53`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure107(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    override fun onShareNoticeInit() {
        // Refreshes the share-notice status of the current item without opening the notice.
        val point = Factory.makeJP(`ajc$tjp_54`, this, this)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure109(arrayOf(this, point)).linkClosureAndJoinPoint(69648))
    }

    @OperationCheck
    override fun setVideoLevel(videoLevel: Int) {
        // Handled by the base video-level body.
        val point = Factory.makeJP(`ajc$tjp_55`, this, this, videoLevel)
        PlayInterceptor.aspectOf().checkPlayerOperatable(YsLiveOperationPresenterAjcClosure111(arrayOf(this, videoLevel, point)).linkClosureAndJoinPoint(69648))
    }

    override fun operationViewStatusChanged(show: Boolean) {
        // Every item presenter is told whether the operation view is shown.
        val point = Factory.makeJP(`ajc$tjp_56`, this, this, show)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure113(arrayOf(this, show, point)).linkClosureAndJoinPoint(69648))
    }

    override fun onDecryptFinish(deviceSerial: String, channelNo: Int, pwd: String) {
        // Also reached from the DeviceDecryptEvent handler; an empty code stops the body.
        val point = Factory.makeJP(`ajc$tjp_57`, this, this, arrayOf<Any?>(deviceSerial, channelNo, pwd))
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure115(arrayOf(this, deviceSerial, channelNo, pwd, point)).linkClosureAndJoinPoint(69648))
    }

    /**
     * greenrobot EventBus calls this on the main thread for each NetworkChangeEvent once init has
     * registered the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: NetworkChangeEvent) {
        val point = Factory.makeJP(`ajc$tjp_58`, this, this, event)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure117(arrayOf(this, event, point)).linkClosureAndJoinPoint(69648))
    }

    /**
     * This handler overloads the one above by event type; EventBus picks the handler by the posted
     * event's class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DeviceDecryptEvent) {
        val point = Factory.makeJP(`ajc$tjp_59`, this, this, event)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure119(arrayOf(this, event, point)).linkClosureAndJoinPoint(69648))
    }

    override fun securityCheckNotRemind(forever: Boolean) {
        // forever is boxed into the join point; the body stores a time, not the flag.
        val point = Factory.makeJP(`ajc$tjp_60`, this, this, forever)
        PlayInterceptor.aspectOf().checkPlayerOperationValid(YsLiveOperationPresenterAjcClosure121(arrayOf(this, forever, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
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
        @JvmField
        var `ajc$tjp_36`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_37`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_38`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_39`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_40`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_41`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_42`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_43`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_44`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_45`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_46`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_47`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_48`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_49`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_50`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_51`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_52`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_53`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_54`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_55`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_56`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_57`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_58`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_59`: JoinPoint.StaticPart? = null
        @JvmField
        var `ajc$tjp_60`: JoinPoint.StaticPart? = null

        /**
         * Companion initialisation is part of the outer class's static initialisation, so every
         * static part is set before any instance can build a join point.
         */
        init {
            `ajc$preClinit`()
        }

        @JvmStatic
        fun `ajc$preClinit`() {
            // The factory ties each static part to this source file name and class.
            val factory = Factory("YsLiveOperationPresenter.kt", YsLiveOperationPresenter::class.java)
            // Each signature gives the method name, the declaring type, the parameter types and
            // the parameter names (both ':'-separated and empty when there are none) and the
            // return type. Example: tjp_2 has 'int:boolean:boolean' and 'position:select:play'.
            `ajc$tjp_0` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "init", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_1` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "performRemoteQuiet", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_2` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "addPlayItem", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "int:boolean:boolean", "position:select:play", "", "void"), 0)
            // Nested types are given by their binary names with '$', written \$ in a Kotlin
            // string.
            `ajc$tjp_3` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "setSelectPlayItem", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "com.videogo.liveplay.item.YsLiveItemContract\$Presenter", "itemPresenter", "", "void"), 0)
            `ajc$tjp_4` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "itemRequestForSelected", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter", "itemPresenter", "", "void"), 0)
            `ajc$tjp_5` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onPageResume", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_6` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "showTimeLine", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_7` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "openDeviceEncrypt", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_8` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onPlayWindowVerticalDragStatusChange", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "int", "flag", "", "void"), 0)
            `ajc$tjp_9` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onLinkOperationShow", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "android.view.View", "anchor", "", "void"), 0)
            `ajc$tjp_10` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "openSettingPage", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_11` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "openDeviceUpgradePage", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_12` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "checkItem", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "java.lang.String:int", "deviceSerial:channelNo", "", "void"), 0)
            `ajc$tjp_13` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "openMultiPlayPage", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_14` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "startOperation", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "com.videogo.play.component.base.item.OperationType", "operationType", "", "void"), 0)
            `ajc$tjp_15` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onShareDeviceMoreClick", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_16` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "preloadCameraInfo", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "int:int:int", "currentPage:totalPage:pageSize", "", "void"), 0)
            `ajc$tjp_17` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "openShareNotice", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_18` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "focusPlayView", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "float:float", "x:y", "", "void"), 0)
            `ajc$tjp_19` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "shareToWx", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_20` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "shareToFriend", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_21` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "ptzCollect", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_22` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "linkClick", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_23` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "privateCloudClick", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_24` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "openSharePage", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "int", "shareType", "", "void"), 0)
            `ajc$tjp_25` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "captureForMicroscope", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_26` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "openWebViewPage", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "java.lang.String", "url", "", "void"), 0)
            `ajc$tjp_27` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "startUpdateFlow", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_28` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "playStatusChanged", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:com.videogo.play.component.base.item.PlayStatus:int", "itemPresenter:playStatus:errorCode", "", "void"), 0)
            `ajc$tjp_29` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "updatePlayViewRatio", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_30` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "startAllPlayByLifeCycle", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_31` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "performTvEntryPlayback", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_32` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onRecordReady", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "java.lang.String:int", "deviceSerial:channelNo", "", "void"), 0)
            `ajc$tjp_33` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "performPassenger", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_34` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onPlaySuccess", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_35` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onDeviceNetPlaySelect", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "boolean", "play", "", "void"), 0)
            `ajc$tjp_36` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "pluginStatusChange", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "boolean", "pluginOn", "", "void"), 0)
            `ajc$tjp_37` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onPipChanged", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "boolean", "inPip", "", "void"), 0)
            `ajc$tjp_38` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "openDeviceEncryptFinished", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:boolean", "itemPresenter:success", "", "void"), 0)
            `ajc$tjp_39` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "talkStatusChanged", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:com.videogo.play.component.base.item.OperationStatus:int", "itemPresenter:status:errorCode", "", "void"), 0)
            `ajc$tjp_40` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onCaptureFinished", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:boolean:int", "itemPresenter:success:errorCode", "", "void"), 0)
            `ajc$tjp_41` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "setVideoLevelFinished", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:boolean:int", "itemPresenter:success:errorCode", "", "void"), 0)
            `ajc$tjp_42` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "recordStatusChanged", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:com.videogo.play.component.base.item.OperationStatus:int", "itemPresenter:status:errorCode", "", "void"), 0)
            `ajc$tjp_43` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "deviceWithLowVersion", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:com.videogo.model.v3.configuration.DeviceUpgradeConfig", "itemPresenter:deviceUpgradeConfig", "", "void"), 0)
            `ajc$tjp_44` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "addPtzPresetFinished", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:boolean:int", "itemPresenter:success:errorCode", "", "void"), 0)
            `ajc$tjp_45` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "securityTipShow", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter", "itemPresenter", "", "void"), 0)
            `ajc$tjp_46` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "itemDataUpdated", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:boolean", "itemPresenter:success", "", "void"), 0)
            `ajc$tjp_47` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "playLimitCountDown", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:int", "itemPresenter:countDown", "", "void"), 0)
            `ajc$tjp_48` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "remoteQuietFinished", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:boolean:int", "itemPresenter:success:errorCode", "", "void"), 0)
            `ajc$tjp_49` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "traceEnable", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "boolean", "enable", "", "void"), 0)
            `ajc$tjp_50` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onAssistantScreenChanged", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "boolean", "changed", "", "void"), 0)
            `ajc$tjp_51` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "checkNetTips", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_52` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onStopPlay", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_53` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onMultiWindowClick", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_54` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onShareNoticeInit", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "", "", "", "void"), 0)
            `ajc$tjp_55` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "setVideoLevel", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "int", "videoLevel", "", "void"), 0)
            `ajc$tjp_56` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "operationViewStatusChanged", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "boolean", "show", "", "void"), 0)
            `ajc$tjp_57` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onDecryptFinish", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "java.lang.String:int:java.lang.String", "deviceSerial:channelNo:pwd", "", "void"), 0)
            // The two onEventMainThread handlers share a name, so only the parameter type
            // (NetworkChangeEvent or DeviceDecryptEvent) tells their static parts apart.
            `ajc$tjp_58` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onEventMainThread", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "com.videogo.eventbus.NetworkChangeEvent", "event", "", "void"), 0)
            `ajc$tjp_59` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onEventMainThread", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "com.videogo.eventbus.DeviceDecryptEvent", "event", "", "void"), 0)
            `ajc$tjp_60` = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "securityCheckNotRemind", "com.videogo.liveplay.operation.YsLiveOperationPresenter", "boolean", "forever", "", "void"), 0)
        }

        /**
         * Every body below takes the presenter, then the method's own arguments, then the join
         * point, and does nothing for a null presenter. This one starts the page.
         */
        @JvmStatic
        fun aroundBody0(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            // valid is raised before the nested startUpdateFlow call, which passes through
            // checkPlayerOperationValid again.
            p.valid = true
            // greenrobot EventBus throws if a subscriber registers twice, so a second run of this
            // body skips registration.
            if (!EventBus.getDefault().isRegistered(p)) {
                EventBus.getDefault().register(p)
            }
            // The adapter is sized by the number of cameras in getAllCameraInfo; with none the
            // count is 0.
            p.operationView.initPlayItemAdapter(p.operationDataHolder.getAllCameraInfo().size)
            // This call goes through the interceptor and disposes any earlier flow timer before
            // starting one.
            p.startUpdateFlow()
        }

        @JvmStatic
        fun aroundBody2(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            // With no current item nothing is started.
            p.currentItemPresenter?.startRemoteQuiet()
        }

        @JvmStatic
        fun aroundBody4(presenter: YsLiveOperationPresenter?, position: Int, select: Boolean, play: Boolean, point: JoinPoint?) {
            val p = presenter ?: return
            // point!! throws if no join point is passed; the wrapper always passes one.
            BasePlayerOperationPresenter.addCameraPlayItem(p, position, select, play, point!!)
        }

        @JvmStatic
        fun aroundBody6(presenter: YsLiveOperationPresenter?, itemPresenter: YsLiveItemContract.Presenter?, point: JoinPoint?) {
            val p = presenter ?: return
            // The comparison uses identity and is taken before the base call, so it reflects the
            // selection on entry. Re-selecting the current item, or passing null, ends after the
            // base call.
            val changed = p.currentItemPresenter !== itemPresenter
            BasePlayerOperationPresenter.setSelectPlayItem_aroundBody20(p, itemPresenter, point!!)
            if (!changed || itemPresenter == null) {
                return
            }
            // A newly selected camera gets its title, its page state and the host's notice.
            val dataHolder = itemPresenter.playerDataHolder
            p.operationView.setTitle(dataHolder.cameraName)
            p.callBack?.onPlayItemChanged(dataHolder.deviceSerial, dataHolder.channelNo)
            // The first flag is false for a shared-in device.
            p.operationView.updateValueAddView(!dataHolder.isShared, dataHolder.deviceSerial, dataHolder.channelNo)
            // This call re-enters the interceptor through checkPlayerOperatable, so the ratio is
            // refreshed only when the window can operate.
            p.updatePlayViewRatio()
            // The checks run on the newly selected item in this order: share notice, encryption
            // guide, shunt status, upgrade info, then limit status.
            itemPresenter.checkShareNotice()
            itemPresenter.checkEncryptGuide()
            itemPresenter.checkShuntStatusInfo()
            itemPresenter.checkDeviceUpgradeInfo()
            itemPresenter.updateLimitStatus()
        }

        @JvmStatic
        fun aroundBody8(presenter: YsLiveOperationPresenter?, itemPresenter: PlayerItemContract.ItemPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            // Any other ItemPresenter type is ignored.
            if (itemPresenter is YsLiveItemContract.Presenter) {
                // setSelectPlayItem goes through its wrapper, so it is gated again before the view
                // is asked to select.
                p.setSelectPlayItem(itemPresenter)
                p.operationView.requestSelect()
            }
        }

        @JvmStatic
        fun aroundBody10(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            // Reaches each presenter in allPresenters, current or not.
            p.allPresenters.forEach { it.onPageResume() }
        }

        @JvmStatic
        fun aroundBody12(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            // With no callBack nothing happens.
            p.callBack?.onShowTimeLine()
        }

        /**
         * Opens encryption on the current item only.
         */
        @JvmStatic
        fun aroundBody14(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            p.currentItemPresenter?.openDeviceEncrypt()
        }

        @JvmStatic
        fun aroundBody16(presenter: YsLiveOperationPresenter?, flag: Int, point: JoinPoint?) {
            val p = presenter ?: return
            p.callBack?.onPlayWindowVerticalDragStatusChange(flag)
        }

        @JvmStatic
        fun aroundBody18(presenter: YsLiveOperationPresenter?, anchor: View?, point: JoinPoint?) {
            val p = presenter ?: return
            // The link hint is shown once.
            if (anchor != null && !LivePlayVariable.LINK_SHOW.get()) {
                p.operationView.showLinkHintPopup(anchor)
                // The flag is set only after a popup is shown, so a call with a null anchor leaves
                // the hint for later.
                LivePlayVariable.LINK_SHOW.set(true)
            }
        }

        @JvmStatic
        fun aroundBody20(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            // Stops without a current item or data holder.
            val deviceSerial = p.currentItemPresenter?.playerDataHolder?.deviceSerial ?: return
            // XRouter builds the DeviceSettingNavigator, which opens settings for this serial.
            XRouter.getRouter().create(DeviceSettingNavigator::class.java).toDeviceSettingActivity(deviceSerial)
        }

        @JvmStatic
        fun aroundBody22(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            val deviceSerial = p.currentItemPresenter?.playerDataHolder?.deviceSerial ?: return
            XRouter.getRouter().create(DeviceSettingNavigator::class.java).toDeviceUpgradeActivity(deviceSerial, true, false)
        }

        @JvmStatic
        fun aroundBody24(presenter: YsLiveOperationPresenter?, deviceSerial: String?, channelNo: Int, point: JoinPoint?) {
            val p = presenter ?: return
            // The pager moves to the camera, which then gets added and selected.
            val position = p.operationDataHolder.getCameraPosition(GeneralCameraInfo(deviceSerial, channelNo))
            // A negative position means the camera is not in the list, and the pager stays where
            // it is.
            if (position >= 0) {
                p.operationView.locateToPosition(position)
            }
        }

        @JvmStatic
        fun aroundBody26(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            val dataHolder = p.currentItemPresenter?.playerDataHolder ?: return
            // The host is told before the navigation starts.
            p.callBack?.beforeJumpToMultiPlay()
            XRouter.getRouter().create(MultiplayNavigator::class.java).toMulitplayActivity(dataHolder.deviceSerial, dataHolder.channelNo)
        }

        @JvmStatic
        fun aroundBody28(presenter: YsLiveOperationPresenter?, operationType: OperationType?, point: JoinPoint?) {
            val p = presenter ?: return
            // A null type returns before the base body runs.
            if (operationType == null) {
                return
            }
            // The base body runs for every type first; a panel below opens only if a current item
            // remains afterwards.
            BasePlayerOperationPresenter.startOperation_aroundBody34(p, operationType, point)
            val dataHolder = p.currentItemPresenter?.playerDataHolder ?: return
            // The operation info for the requested type is read from the current item's data
            // holder and handed to the panel.
            val operationInfo = dataHolder.getOperationInfo(operationType)
            // PTZ, talk, fisheye and microscope have their own panels.
            when (operationType) {
                OperationType.PTZ -> p.operationView.showPtzView(dataHolder.playerDataType, operationInfo)
                OperationType.TALK -> p.operationView.showTalkView(operationInfo)
                OperationType.FISH_EYE -> p.operationView.showFecSelectView(operationInfo)
                // The microscope panel takes no operation info; any other type opens no panel
                // here.
                OperationType.MICROSCOPE -> p.operationView.showMicroscopeView()
                else -> {
                }
            }
        }

        @JvmStatic
        fun aroundBody30(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            // Re-enters openSharePage with type 0.
            p.openSharePage(0)
        }

        @JvmStatic
        fun aroundBody32(presenter: YsLiveOperationPresenter?, currentPage: Int, totalPage: Int, pageSize: Int, point: JoinPoint?) {
            val p = presenter ?: return
            // A page size of zero or less returns before any work.
            if (pageSize <= 0) {
                return
            }
            // Keys 0 until pageSize hold the covers of the page before, keys from pageSize on those of the
            // page after; a page outside the pager has none.
            val array = SparseArray<Bitmap>()
            val observables = mutableListOf<Observable<Int>>()
            // Example: pageSize 4, currentPage 1, totalPage 3 gives keys 0 to 3 for cameras 0 to 3
            // and keys 4 to 7 for cameras 8 to 11. On page 0 only the keys from pageSize on are
            // used; on the last page only keys 0 until pageSize are used.
            for (i in 0 until pageSize) {
                if (currentPage > 0) {
                    observables.add(Observable.just(i).doOnNext(YsLiveOperationPresenterPreloadCameraInfoObservable1(p, (currentPage - 1) * pageSize + i, array)))
                }
                if (currentPage + 1 < totalPage) {
                    observables.add(Observable.just(pageSize + i).doOnNext(YsLiveOperationPresenterPreloadCameraInfoObservable2(p, (currentPage + 1) * pageSize + i, array)))
                }
            }
            val show = YsLiveOperationPresenterPreloadCameraInfo1(p, array, 1, pageSize)
            // concat subscribes to the observables one after another in list order, and with an
            // empty list it completes at once. The last callback then passes each key stored in
            // array to show, in ascending order, since SparseArray keeps its keys sorted.
            p.subscribeAsync(Observable.concat(observables), {}, {}, {
                for (index in 0 until array.size()) {
                    show.invoke(array.keyAt(index))
                }
            })
        }

        @JvmStatic
        fun aroundBody34(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            val dataHolder = p.currentItemPresenter?.playerDataHolder ?: return
            // With no stored notice nothing is shown or marked.
            val shareNotice = dataHolder.shareNotice ?: return
            // A null message shows as empty and a null createTime as 0 ms.
            p.operationView.openShareNoticeDialog(shareNotice.message ?: "",
                DateTimeUtil.formatDateToString(Date(shareNotice.createTime ?: 0L), "yyyy-MM-dd HH:mm"))
            // The notice counts as read from now on.
            LivePlayVariable.SHARE_NOTICE_INFO.set(dataHolder.cameraKey, shareNotice)
            // The status is refreshed after the notice is stored.
            p.operationView.updateOperationStatus(dataHolder.getOperationInfo(OperationType.SHARE_NOTICE))
        }

        @JvmStatic
        fun aroundBody36(presenter: YsLiveOperationPresenter?, x: Float, y: Float, point: JoinPoint?) {
            val p = presenter ?: return
            // The device focuses on the region around the touched point, a fifth of the picture wide and
            // high, given as fractions of the picture.
            p.currentItemPresenter?.setDeviceRoiInfo(x, y, 0.2f, 0.2f)
            // stopPlayFocus gets false here; onStopPlay's body passes true.
            p.operationView.stopPlayFocus(false)
        }

        @JvmStatic
        fun aroundBody38(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            val dataHolder = p.currentItemPresenter?.playerDataHolder ?: return
            // The dialog is shown before the request; the two ShareToWx handlers receive the
            // result or the error.
            p.operationView.showWaitingDialog()
            p.subscribeAsync(ShareInfoRepository.getShareInfo(dataHolder.deviceSerial, dataHolder.channelNo).rxRemote(),
                YsLiveOperationPresenterShareToWx1(p, dataHolder), YsLiveOperationPresenterShareToWx2(p))
        }

        @JvmStatic
        fun aroundBody40(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            // Re-enters openSharePage with type 2.
            p.openSharePage(2)
        }

        @JvmStatic
        fun aroundBody42(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            // Asks the current item, if there is one, to add a PTZ preset.
            p.currentItemPresenter?.addPtzPreset()
        }

        @JvmStatic
        fun aroundBody44(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            val dataHolder = p.currentItemPresenter?.playerDataHolder ?: return
            // Opens the same destination as the settings body above.
            XRouter.getRouter().create(DeviceSettingNavigator::class.java).toDeviceSettingActivity(dataHolder.deviceSerial)
        }

        @JvmStatic
        fun aroundBody46(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            val dataHolder = p.currentItemPresenter?.playerDataHolder ?: return
            // Without playDataInfo the cloud page is not opened.
            val playDataInfo = dataHolder.playDataInfo ?: return
            WebUtil.openCloudPageEx(playDataInfo.supportCloudVersion(), dataHolder.deviceSerial, dataHolder.channelNo, p.operationView.activity, 0)
        }

        @JvmStatic
        fun aroundBody48(presenter: YsLiveOperationPresenter?, shareType: Int, point: JoinPoint?) {
            val p = presenter ?: return
            val dataHolder = p.currentItemPresenter?.playerDataHolder ?: return
            // Only the serial and the channel are set on the new ShareInfo.
            val info = ShareInfo().apply {
                deviceSerial = dataHolder.deviceSerial
                channelNo = dataHolder.channelNo
            }
            XRouter.getRouter().create(ShareNavigator::class.java).toShareDetailActivity(shareType, info)
        }

        @JvmStatic
        fun aroundBody50(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            // Observable.defer builds the capture observable at subscription, so nothing is
            // captured before subscribeAsync subscribes.
            p.subscribeAsync(Observable.defer(YsLiveOperationPresenterCaptureForMicroscopeObservable1(p)),
                YsLiveOperationPresenterCaptureForMicroscope1(p), YsLiveOperationPresenterCaptureForMicroscope2(p))
        }

        @JvmStatic
        fun aroundBody52(presenter: YsLiveOperationPresenter?, url: String?, point: JoinPoint?) {
            val p = presenter ?: return
            // TextUtils.isEmpty is true both for null and for an empty string.
            if (!TextUtils.isEmpty(url)) {
                WebUtil.openUrlByCommonWebActivity(p.operationView.activity, url)
            }
        }

        @JvmStatic
        fun aroundBody54(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            // Disposing the old timer first keeps a single timer running when both init and
            // startAllPlayByLifeCycle start it.
            p.flowSubscriber?.dispose()
            // Once a second the network is sampled and the total flow of all streams recounted.
            val observable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .map(YsLiveOperationPresenterStartUpdateFlowObservable1(p))
                .doOnNext(YsLiveOperationPresenterStartUpdateFlowObservable2(p))
            // interval's first tick comes 1 s after subscribing; the returned subscription is kept
            // so the next call can dispose it.
            p.flowSubscriber = p.subscribeAsync(observable, YsLiveOperationPresenterStartUpdateFlow1(p))
        }

        @JvmStatic
        fun aroundBody56(presenter: YsLiveOperationPresenter?, itemPresenter: PlayerItemContract.ItemPresenter?, playStatus: PlayStatus?, errorCode: Int, point: JoinPoint?) {
            val p = presenter ?: return
            // A null item or status returns before the base handling.
            if (itemPresenter == null || playStatus == null) {
                return
            }
            BasePlayerOperationPresenter.playStatusChanged(p, itemPresenter, playStatus, errorCode, point!!)
            // Only the current item's status reaches the host.
            if (itemPresenter === p.currentItemPresenter) {
                // Kotlin requires this when expression to cover every PlayStatus, so a new status
                // must be mapped here before the code builds. Pause counts as stop, and device
                // standby counts as fail.
                p.callBack?.onLivePlayStatusChanged(when (playStatus) {
                    PlayStatus.STATUS_PLAY -> YsLivePlayCallBack.PLAY_STATUS_SUCCESS
                    PlayStatus.STATUS_STOP, PlayStatus.STATUS_PAUSE -> YsLivePlayCallBack.PLAY_STATUS_STOP
                    PlayStatus.STATUS_START -> YsLivePlayCallBack.PLAY_STATUS_LOADING
                    PlayStatus.STATUS_ENCRYPT -> YsLivePlayCallBack.PLAY_STATUS_ENCRYPT
                    PlayStatus.STATUS_FAIL, PlayStatus.STATUS_DEVICE_STANDBY -> YsLivePlayCallBack.PLAY_STATUS_FAIL
                    PlayStatus.STATUS_INIT -> YsLivePlayCallBack.PLAY_STATUS_INIT
                })
            }
        }

        @JvmStatic
        fun aroundBody58(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            // The base ratio update runs first.
            BasePlayerOperationPresenter.updatePlayViewRatio_aroundBody90(p, point!!)
            p.currentItemPresenter?.let {
                // The ratio is read as two values and sent as ratio[0] and ratio[1] after the
                // item's view is updated.
                val ratio = it.playerDataHolder.getPlayViewRatio()
                it.updateViewRatio()
                p.callBack?.playRatioChanged(ratio[0], ratio[1])
            }
        }

        @JvmStatic
        fun aroundBody60(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            // The base body restarts play for all items, then the flow timer is restarted.
            BasePlayerOperationPresenter.startAllPlayByLifeCycle_aroundBody52(p, point!!)
            p.startUpdateFlow()
        }

        @JvmStatic
        fun aroundBody62(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            // Makes the same host call as the time-line body.
            p.callBack?.onShowTimeLine()
        }

        @JvmStatic
        fun aroundBody64(presenter: YsLiveOperationPresenter?, deviceSerial: String?, channelNo: Int, point: JoinPoint?) {
            val p = presenter ?: return
            val dataHolder = p.currentItemPresenter?.playerDataHolder ?: return
            // True only when both serial and channel match the current item; with no current item
            // the view is not told at all.
            p.operationView.onRecordReady(dataHolder.deviceSerial == deviceSerial && dataHolder.channelNo == channelNo)
        }

        @JvmStatic
        fun aroundBody66(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            val dataHolder = p.currentItemPresenter?.playerDataHolder ?: return
            // Opens the FLOW_STATISTIC operation page of the current item.
            p.operationView.updateOperationPage(dataHolder.getOperationInfo(OperationType.FLOW_STATISTIC))
        }

        @JvmStatic
        fun aroundBody68(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            // Focus is enabled once a stream plays.
            p.operationView.playFocusEnable(true)
        }

        @JvmStatic
        fun aroundBody70(presenter: YsLiveOperationPresenter?, play: Boolean, point: JoinPoint?) {
            val p = presenter ?: return
            // Playing on the mobile network is the user's choice; without it the streams stop.
            if (play) {
                p.startAllPlayItem(true, true)
            } else {
                p.stopAllPlayItem()
            }
        }

        @JvmStatic
        fun aroundBody72(presenter: YsLiveOperationPresenter?, pluginOn: Boolean, point: JoinPoint?) {
            val p = presenter ?: return
            // The flag is stored whether on or off; only off stops operations.
            p.operationDataHolder.pluginOn = pluginOn
            if (!pluginOn) {
                p.stopAllOperation()
            }
        }

        @JvmStatic
        fun aroundBody74(presenter: YsLiveOperationPresenter?, inPip: Boolean, point: JoinPoint?) {
            val p = presenter ?: return
            // Every item's data holder gets the flag, not just the current one.
            p.allPresenters.forEach { it.playerDataHolder.isInPip = inPip }
            if (inPip) {
                p.operationView.hideOperationView()
            } else {
                p.operationView.showOperationView()
            }
        }

        @JvmStatic
        fun aroundBody76(presenter: YsLiveOperationPresenter?, itemPresenter: PlayerItemContract.ItemPresenter?, success: Boolean, point: JoinPoint?) {
            val p = presenter ?: return
            itemPresenter ?: return
            // The toast depends on the result; the status list then refreshes from the reporting
            // item's data holder, current or not.
            p.operationView.showToast(if (success) R.string.encrypt_password_open_success else R.string.encrypt_password_open_fail)
            p.operationView.updateOperationStatus(itemPresenter.playerDataHolder.operationInfoList)
        }

        /**
         * The wrapper's super call has already given the talk status to the base class; only the
         * panel closing is gated.
         */
        @JvmStatic
        fun aroundBody78(presenter: YsLiveOperationPresenter?, itemPresenter: PlayerItemContract.ItemPresenter?, status: OperationStatus?, errorCode: Int, point: JoinPoint?) {
            val p = presenter ?: return
            itemPresenter ?: return
            // A talk that ended or failed closes its panel.
            if (status == OperationStatus.STOPPED || status == OperationStatus.FAIL) {
                p.operationView.closeOperationView(OperationType.TALK)
            }
        }

        @JvmStatic
        fun aroundBody80(presenter: YsLiveOperationPresenter?, itemPresenter: PlayerItemContract.ItemPresenter?, success: Boolean, errorCode: Int, point: JoinPoint?) {
            val p = presenter ?: return
            itemPresenter ?: return
            // Runs only the base capture handling; point!! relies on the wrapper's join point.
            BasePlayerOperationPresenter.onCaptureFinished_aroundBody152(p, itemPresenter, success, errorCode, point!!)
        }

        @JvmStatic
        fun aroundBody82(presenter: YsLiveOperationPresenter?, itemPresenter: PlayerItemContract.ItemPresenter?, success: Boolean, errorCode: Int, point: JoinPoint?) {
            val p = presenter ?: return
            itemPresenter ?: return
            // The video-level panel closes whether or not the change succeeded.
            p.operationView.closeOperationView(OperationType.VIDEO_LEVEL)
        }

        @JvmStatic
        fun aroundBody84(presenter: YsLiveOperationPresenter?, itemPresenter: PlayerItemContract.ItemPresenter?, status: OperationStatus?, errorCode: Int, point: JoinPoint?) {
            val p = presenter ?: return
            itemPresenter ?: return
            // The record page shows the reporting item's record info.
            p.operationView.updateOperationPage(itemPresenter.playerDataHolder.getOperationInfo(OperationType.RECORD))
        }

        @JvmStatic
        fun aroundBody86(presenter: YsLiveOperationPresenter?, itemPresenter: PlayerItemContract.ItemPresenter?, deviceUpgradeConfig: DeviceUpgradeConfig?, point: JoinPoint?) {
            val p = presenter ?: return
            // Nothing is shown for a null config.
            if (deviceUpgradeConfig != null) {
                p.operationView.showUpdateDialog(deviceUpgradeConfig)
            }
        }

        @JvmStatic
        fun aroundBody88(presenter: YsLiveOperationPresenter?, itemPresenter: PlayerItemContract.ItemPresenter?, success: Boolean, errorCode: Int, point: JoinPoint?) {
            val p = presenter ?: return
            // The item presenter is not consulted; the result goes straight to the view.
            p.operationView.ptzCollectFinish(success, errorCode)
        }

        /**
         * Shows the security dialog for whichever item asked.
         */
        @JvmStatic
        fun aroundBody90(presenter: YsLiveOperationPresenter?, itemPresenter: PlayerItemContract.ItemPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            p.operationView.showSecurityDialog()
        }

        @JvmStatic
        fun aroundBody92(presenter: YsLiveOperationPresenter?, itemPresenter: PlayerItemContract.ItemPresenter?, success: Boolean, point: JoinPoint?) {
            val p = presenter ?: return
            itemPresenter ?: return
            BasePlayerOperationPresenter.itemDataUpdated_aroundBody176(p, itemPresenter, success, point!!)
            // The title changes only for the current item; other items just get the base update.
            if (itemPresenter === p.currentItemPresenter) {
                p.operationView.setTitle(itemPresenter.playerDataHolder.cameraName)
            }
        }

        /**
         * A null item stops the body before the base count-down body runs.
         */
        @JvmStatic
        fun aroundBody94(presenter: YsLiveOperationPresenter?, itemPresenter: PlayerItemContract.ItemPresenter?, countDown: Int, point: JoinPoint?) {
            val p = presenter ?: return
            itemPresenter ?: return
            BasePlayerOperationPresenter.playLimitCountDown_aroundBody182(p, itemPresenter, countDown, point!!)
        }

        @JvmStatic
        fun aroundBody96(presenter: YsLiveOperationPresenter?, itemPresenter: PlayerItemContract.ItemPresenter?, success: Boolean, errorCode: Int, point: JoinPoint?) {
            val p = presenter ?: return
            itemPresenter ?: return
            // The waiting dialog is dismissed on success and failure alike; only failure shows a
            // toast.
            p.operationView.dismissWaitingDialog()
            if (!success) {
                p.operationView.showToast(R.string.play_component_operational_fail)
            }
        }

        @JvmStatic
        fun aroundBody98(presenter: YsLiveOperationPresenter?, enable: Boolean, point: JoinPoint?) {
            val p = presenter ?: return
            p.operationView.traceEnable(enable)
        }

        @JvmStatic
        fun aroundBody100(presenter: YsLiveOperationPresenter?, changed: Boolean, point: JoinPoint?) {
            val p = presenter ?: return
            p.operationView.onAssistantScreenChanged(changed)
        }

        @JvmStatic
        fun aroundBody102(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            // On the mobile network the user is told once per page that streams use mobile data.
            if (!p.netTipShown && !NetworkUtil.isWifi(p.operationView.activity)) {
                // The flag is set before the dialog opens, so a second network change while the
                // dialog is up does not open another.
                p.netTipShown = true
                p.operationView.showDeviceNetTipDialog()
            }
        }

        @JvmStatic
        fun aroundBody104(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            // Passes true here; after a focus tap false is passed.
            p.operationView.stopPlayFocus(true)
        }

        @JvmStatic
        fun aroundBody106(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            // Goes back through openMultiPlayPage's wrapper.
            p.openMultiPlayPage()
        }

        @JvmStatic
        fun aroundBody108(presenter: YsLiveOperationPresenter?, point: JoinPoint?) {
            val p = presenter ?: return
            val dataHolder = p.currentItemPresenter?.playerDataHolder ?: return
            // Refreshes the share-notice status without opening the notice.
            p.operationView.updateOperationStatus(dataHolder.getOperationInfo(OperationType.SHARE_NOTICE))
        }

        /**
         * A null presenter check, then the base video-level body.
         */
        @JvmStatic
        fun aroundBody110(presenter: YsLiveOperationPresenter?, videoLevel: Int, point: JoinPoint?) {
            val p = presenter ?: return
            BasePlayerOperationPresenter.setVideoLevel_aroundBody62(p, videoLevel, point!!)
        }

        @JvmStatic
        fun aroundBody112(presenter: YsLiveOperationPresenter?, show: Boolean, point: JoinPoint?) {
            val p = presenter ?: return
            // Every item is told whether the operation view is shown.
            p.allPresenters.forEach { it.onOperationViewStatusChanged(show) }
        }

        @JvmStatic
        fun aroundBody114(presenter: YsLiveOperationPresenter?, deviceSerial: String?, channelNo: Int, pwd: String?, point: JoinPoint?) {
            val p = presenter ?: return
            // The camera that was waiting for its verification code plays with it.
            if (TextUtils.isEmpty(pwd)) {
                return
            }
            // Only the first presenter that matches serial and channel plays; with no match the
            // code is dropped.
            p.allPresenters.firstOrNull {
                it.playerDataHolder.deviceSerial == deviceSerial && it.playerDataHolder.channelNo == channelNo
            }?.startPlay(pwd, true)
        }

        @JvmStatic
        fun aroundBody116(presenter: YsLiveOperationPresenter?, event: NetworkChangeEvent?, point: JoinPoint?) {
            val p = presenter ?: return
            // The event's content is not read; any network change re-runs the tip check through
            // its wrapper.
            p.checkNetTips()
        }

        @JvmStatic
        fun aroundBody118(presenter: YsLiveOperationPresenter?, event: DeviceDecryptEvent?, point: JoinPoint?) {
            val p = presenter ?: return
            event ?: return
            // The event's verifyCode goes in as pwd, through the onDecryptFinish wrapper.
            p.onDecryptFinish(event.deviceSerial, event.channelNo, event.verifyCode)
        }

        @JvmStatic
        fun aroundBody120(presenter: YsLiveOperationPresenter?, forever: Boolean, point: JoinPoint?) {
            val p = presenter ?: return
            // Not reminding again is kept as the time of the choice; forever never reminds again.
            LivePlayVariable.DEVICE_ENCRYPT_GUIDE_TIME.set(if (forever) Long.MAX_VALUE else System.currentTimeMillis())
        }
    }
}
