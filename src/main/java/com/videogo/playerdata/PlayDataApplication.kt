/*
 * Connects the play-data module to app startup and the login lifecycle. The process name recorded
 * in attachBaseContext decides whether onApplicationInit subscribes to EventBus, initializes the
 * device manager and registers the module cache. After that, a login event builds the per-user
 * cache and requests four gray-config values. A logout event clears the device and user-config
 * managers and then the user memory cache, and both handlers run on EventBus async threads.
 */
package com.videogo.playerdata

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.videogo.applicationlike.IApplicationLike
import com.videogo.data.configuration.GrayConfigRepository
import com.videogo.eventbus.mixedevent.LoginEvent
import com.videogo.eventbus.mixedevent.LogoutEvent
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.playerdata.base.PlayDataInstance
import com.videogo.playerdata.device.PlayDeviceManger
import com.videogo.playerdata.userconfig.UserConfigManager
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlayDataApplication : Application(), IApplicationLike {
    companion object {
        const val MODULE_NAME = "play_data_component"

        const val TAG = "PlayDataApplication"
    }

    private var playdataProcessName: String? = null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Stored here because onApplicationInit compares it, and if the lookup yields null the
        // comparison fails and init is skipped.
        playdataProcessName = CommonUtils.getRunningProcessName(base)

    }

    override fun onApplicationInit() {
        // 只在主进程中初始化
        if (TextUtils.equals(playdataProcessName, "com.telnetix")) {
            // Registration is what delivers onLoginEvent and onLogoutEvent, so in any other
            // process neither handler runs.
            EventBus.getDefault().register(this)
            PlayDeviceManger.INSTANCE.init()
            PlayDataInstance.registerModuleCache(MODULE_NAME)
        }
    }

    override fun onCreate() {
        super.onCreate()

    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onLoginEvent(event: LoginEvent) {
       LogUtil.debugLog(TAG, "EventBus LoginEvent")
        // The user cache is set up first, before the gray-config request, and asyncRemote gets no
        // callback, so nothing here waits for its result.
        PlayDataInstance.initUserCache()
        GrayConfigRepository.getGrayConfig(
            GrayConfigType.LIVE_PLAY_AD_WAIT_TIME,
            GrayConfigType.LIVE_PLAY_VALUE_ADD_HEIGHT,GrayConfigType.FILTER_SHOW_CONFIG,GrayConfigType.LOCAL_PLAYBACK_SLEEP_TIME
        ).asyncRemote(null)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onLogoutEvent(event: LogoutEvent) {
       LogUtil.debugLog(TAG, "EventBus LogoutEvent $event")
       // Device and user-config state are cleared before the user memory cache is dropped.
       PlayDeviceManger.INSTANCE.clear()
       UserConfigManager.INSTANCE.clear()
        PlayDataInstance.clearUserMemoryCache()
    }




    override fun onPermissionsGranted() {
    }

    override fun getLevel(): Int {
        return 0
    }
}
