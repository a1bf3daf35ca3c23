/*
 * Wires the multi-play component into the host app. At attach it records the running process name,
 * and only in the "com.telnetix" process does it subscribe to login and logout events. On create
 * it registers this module's cache. After a successful login it fetches the remote gray switch for
 * the multi-play entrance once and copies the switch status into a global. loginFlag makes the
 * fetch run once per login, and a logout resets it.
 */
package com.videogo.multiplay.applicationlike

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.videogo.applicationlike.IApplicationLike
import com.videogo.data.configuration.GrayConfigRepository
import com.videogo.eventbus.mixedevent.LoginEvent
import com.videogo.eventbus.mixedevent.LogoutEvent
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.multiplay.cache.MultiplayDataInstance
import com.videogo.playerdata.base.PlayDataInstance
import com.videogo.util.CommonUtils
import com.videogo.util.GlobalVariable
import com.videogo.util.LogUtil
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MultiplayApplication : Application(), IApplicationLike {

    companion object {
        const val TAG = "MultiplayApplication"
        const val MODULE_NAME = "multi_play_component"
    }

    /**
     * This is set on the first successful login and cleared on logout. Until it is cleared,
     * further LoginEvents with code 0 are ignored.
     */
    private var loginFlag = false

    override fun getLevel() = 2

    override fun onApplicationInit() {
    }

    override fun onPermissionsGranted() {
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // The real process name is stored before the check, so other code sees the actual process
        // and not the "com.telnetix" default.
        MultiplayDataInstance.processName = CommonUtils.getRunningProcessName(base)
        // Only this process subscribes, so in any other process the two handlers below never run.
        // The isRegistered check keeps a second attach from registering the same subscriber twice,
        // which EventBus rejects.
        if (CommonUtils.getRunningProcessName(base) == "com.telnetix") {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.debugLog(TAG, "onCreate ${MultiplayDataInstance.processName}")
        // This is the same name that MultiPlayCacheData reports as its moduleName, so those
        // entries belong to this cache.
        PlayDataInstance.registerModuleCache(MODULE_NAME)
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onLoginEvent(event: LoginEvent) {
        // Only a code of 0 starts the fetch.
        if (event.code == 0 && !loginFlag) {
            loginFlag = true
            // 多画面入口灰度
            GrayConfigRepository.getGrayConfig(GrayConfigType.MULTI_PLAY_ENTRANCE)
                .rxRemote()
                .doOnNext { grayConfig ->
                    if (grayConfig?.grayType == GrayConfigType.MULTI_PLAY_ENTRANCE.key) {
                        // This runs only when the returned config is non-null and its grayType
                        // matches the requested key. Otherwise MULTI_PAGE_TYPE keeps its previous
                        // value.
                        GlobalVariable.MULTI_PAGE_TYPE.set(grayConfig.switchStatusInt)
                        LogUtil.debugLog(TAG, "MULTI_PLAY_ENTRANCE = ${grayConfig.switchStatusInt}")
                    }
                }
                .subscribeOn(Schedulers.io())
                .subscribe({
                }, {
                })
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onLogoutEvent(event: LogoutEvent) {
        if (loginFlag) {
            loginFlag = false
        }
    }
}
