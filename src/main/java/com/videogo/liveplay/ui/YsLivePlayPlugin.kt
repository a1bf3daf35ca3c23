/*
 * Hosts the live-play page as a plugin. It inflates five views and, on create, wires them into a
 * view holder, a view controller and a presenter that refer to each other. It then forwards
 * lifecycle, key, drag, move-check, configuration and activity-result events to the controller or
 * the presenter. The create*View methods must run before onCreate, because onCreate reads their
 * lateinit fields. Start and stop do nothing while the plugin is off, and toggling pluginOn starts
 * or stops the page instead.
 */
package com.videogo.liveplay.ui

import android.content.Intent
import android.content.res.Configuration
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.oblatix.ezvizlog.OblatixLog
import com.oblatix.ezvizlog.PageActionEvent
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.baseplay.listener.OnKeyListener
import com.videogo.baseplay.message.OnMoveCheckCallback
import com.videogo.baseplay.plugin.PlayVideoPlugin
import com.videogo.data.user.UserRepository
import com.videogo.liveplay.R
import com.videogo.liveplay.cache.LivePlayVariable
import com.videogo.liveplay.listener.OnRecordReadyListener
import com.videogo.liveplay.operation.YsLiveOperationDataHolder
import com.videogo.liveplay.operation.YsLiveOperationPresenter
import com.videogo.liveplay.operation.YsLiveOperationViewController
import com.videogo.liveplay.operation.YsLiveOperationViewHolder
import com.videogo.play.component.base.operation.PlayerMode
import com.videogo.player.StreamClientManager
import com.videogo.util.GlobalVariable
import com.videogo.util.LogUtil

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers

class YsLivePlayPlugin(
    activity: BasePlayerActivity,
    val deviceSerial: String,
    val channelNo: Int,
    val callBack: YsLivePlayCallBack?
) : PlayVideoPlugin(activity), OnRecordReadyListener, OnMoveCheckCallback, OnKeyListener {

    /**
     * Each lateinit view is set only by its create*View method; calling its getter or onCreate
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var playView:View
    private lateinit var controlView:View
    private lateinit var landscapeView: View
    private lateinit var busView:View
    private lateinit var otherView:View
    private var playViewParent: ViewGroup? = null
    private var operationViewController: YsLiveOperationViewController? = null
    private var operationPresenter: YsLiveOperationPresenter? = null
    /**
     * This flag becomes true on the first onStart that runs while the plugin is on, and it picks
     * between pageStart and pageRestart on later starts.
     */
    private var started = false
    private var lastReportTime: Long = 0
    /**
     * Start events are throttled: one is logged only when more than 1000 ms have passed since the
     * last start, and lastReportTime is reset on every start. A stop logs the time elapsed since
     * that start, but only when it exceeds 1000 ms. For example, a start at t and a stop at t+600
     * logs nothing for the stop. The first start always logs, because lastReportTime begins at 0.
     */
    private fun reportPageAction(start: Boolean) {
        val now = System.currentTimeMillis()
        val delay = now - lastReportTime
        if (start) {
            if (delay > 1 * 1000) {
                val pageActionEvent = PageActionEvent("YsLivePlayPlugin", 1)
                OblatixLog.log(pageActionEvent)
            }
            lastReportTime = System.currentTimeMillis()
        } else {
            if (delay > 1 * 1000) {
                val log = PageActionEvent("YsLivePlayPlugin", 2, delay)
                OblatixLog.log(log)
            }
        }
    }

    override fun checkInterceptMoveEvent(direction: Int): Boolean {
        // A direction of 0 is passed as true and any other direction as false; with no presenter
        // yet, the move is not intercepted.
        return operationPresenter?.checkWindowSizeChange(direction == 0)?:false
    }

    override fun createBusView(inflater: LayoutInflater, parent: ViewGroup, fromPage: String): View? {
        busView = inflater.inflate(R.layout.ys_liveplay_bus_view, parent, false)
        return busView
    }

    override fun createControlView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        controlView = inflater.inflate(R.layout.ys_liveplay_control_view, parent, false)
        return controlView
    }

    override fun createLandscapeView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        landscapeView = inflater.inflate(R.layout.ys_liveplay_landscape_view, parent, false)
        return landscapeView
    }

    override fun createOtherView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        otherView = inflater.inflate(R.layout.ys_liveplay_other_view, parent, false)
        return otherView
    }

    override fun createPlayView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        // The parent is kept so that onCreate can give it to the view holder together with
        // playView.
        playViewParent = parent
        playView = inflater.inflate(R.layout.ys_liveplay_window_view, parent, false)
        return playView
    }

    override fun getBusView(): View {
        return busView
    }

    override fun getControlView(): View {
        return controlView;
    }

    override fun getLandscapeView(): View {
        return landscapeView
    }

    override fun getOtherView(): View {
        return otherView
    }

    override fun getPlayView(): View {
        return playView
    }

    override fun hasFullScreen(isFullScreen: Boolean) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 解密页面返回结果
        if (requestCode == 126) {
            // Missing extras, or a null intent, fall back to an empty string and -1, and these are
            // still passed to the presenter.
            val verifyCode = data?.getStringExtra("com.telnetix.EXTRA_DECRYPT_PWD") ?: ""
            val deviceId = data?.getStringExtra("com.telnetix.EXTRA_DEVICE_ID") ?: ""
            val channelNo = data?.getIntExtra("com.telnetix.EXTRA_CHANNEL_NO", -1) ?: -1
            operationPresenter?.onDecryptFinish(deviceId, channelNo, verifyCode)
        }
    }

    override fun onBackPressed(): Boolean {
        // Quits playback, and always returns false whatever the controller does.
        operationViewController?.quitPlay(true)
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // The orientation is forwarded only when newConfig is non-null.
        newConfig?.orientation?.let { operationViewController?.pageScreenChanged(it) }
    }

    override fun onCreate() {
        super.onCreate()
        val operationDataHolder = YsLiveOperationDataHolder(deviceSerial, channelNo, PlayerMode.CLOUD_ONLY)
        // The data holder receives the pluginOn value as it stands at creation; later changes
        // reach the presenter through pluginStatusChange.
        operationDataHolder.pluginOn = pluginOn
        val operationViewHolder = YsLiveOperationViewHolder(activity,playView, playViewParent, controlView, landscapeView,busView,otherView)
        operationViewController = YsLiveOperationViewController(activity, operationViewHolder)
        // The `!!` cannot fail here because the controller was assigned on the line above. The
        // controller is then given the presenter back, which closes the two-way link before init
        // and checkItem run.
        operationPresenter = YsLiveOperationPresenter(operationDataHolder, operationViewController!!, callBack)
        operationViewController?.setOperationPresenter(operationPresenter!!)
        operationPresenter?.init()
        operationPresenter?.checkItem(deviceSerial,channelNo)
    }

    override fun onDestroy() {
        // Clears the flag for this device and channel under the key "serial_channel", for example
        // "ABC_1" for serial ABC and channel 1.
        LivePlayVariable.MULTI_SUPPORT_UP_SHOW.set("${deviceSerial}_${channelNo}", false)
        super.onDestroy()
        operationViewController?.pageDestroy()

        //选择网络提速的地址数据存到本地（p2p）
        Observable.create(ObservableOnSubscribe<Any> {
            val selectInfo = StreamClientManager.getInstance().p2pSelectInfo
            val selectInfoMap: HashMap<String, String> = GlobalVariable.P2P_SELECT_INFO_CACHE.get()
            selectInfoMap[loginAccount] = selectInfo
            GlobalVariable.P2P_SELECT_INFO_CACHE.set(selectInfoMap)
            LogUtil.debugLog("selectInfo", "save selectInfo = $selectInfo")
        }).subscribeOn(Schedulers.io()).subscribe()
    }

    override fun onDrapDown() {
        operationViewController?.changeUpAndDownFlag(false)
    }

    override fun onDrapUp() {
        operationViewController?.changeUpAndDownFlag(true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return operationViewController?.onKeyDown(keyCode, event)?: false
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun onRecordReady(deviceSerial: String, channelNo: Int) {
        operationPresenter?.onRecordReady(deviceSerial, channelNo)
    }

    override fun onResume() {
        super.onResume()
        operationViewController?.onPageResume()
    }

    override fun onStart() {
        super.onStart()
        // While the plugin is off, lifecycle starts are skipped entirely, including the
        // page-action report; setPluginOn(true) starts the page later instead.
        if (!pluginOn) return
        if (!started) {
            started = true
            operationViewController?.pageStart()
        } else {
            operationViewController?.pageRestart()
        }
        reportPageAction(true)
    }

    override fun onStop() {
        super.onStop()
        if (!pluginOn) return
        operationViewController?.pageStop()
        reportPageAction(false)
    }

    override fun setPluginOn(pluginOn: Boolean) {
        // Refreshes the play-view ratio only when the plugin goes from off to on after the page
        // has started once.
        if (!this.pluginOn && pluginOn && started) operationPresenter?.updatePlayViewRatio()
        // The presenter and the page-action log are notified only on a real change, and this must
        // be checked before super stores the new value, since this.pluginOn still holds the old
        // one here.
        if (this.pluginOn != pluginOn) {
            operationPresenter?.pluginStatusChange(pluginOn)
            reportPageAction(pluginOn)
        }
        super.setPluginOn(pluginOn)
        // The controller is started or stopped on every call, even when the value did not change.
        if (pluginOn) {
            operationViewController?.pageStart()
        } else {
            operationViewController?.pageStop()
        }
    }

    override fun setVideoPadding(left: Int, right: Int) {

    }

    override fun updateVideoLayout(width: Int, height: Int, mWidthHeight: IntArray?) {

    }

    /**
     * Resolves to the local user's phone when it is non-empty, otherwise to their userId. With no
     * local user info, it falls back to GlobalVariable.USER_ID. This value keys the P2P selection
     * cache written in onDestroy.
     */
    private val loginAccount: String
        get() {
            val userInfo = UserRepository.getUserInfo().local()
            val userName: String
            userName = when {
                userInfo != null -> {
                    if (!TextUtils.isEmpty(userInfo.phone)) {
                        userInfo.phone
                    } else {
                        userInfo.userId
                    }
                }
                else -> GlobalVariable.USER_ID.get()
            }
            return userName
        }
}
