/*
 * Hooks the playback component into the host app: it registers a module cache on create and, in
 * one process only, listens for login and logout events on EventBus. The first successful login
 * since start or since the last logout starts two background gray-config fetches. One is parsed
 * from JSON into CloudShareConfig fields, and the other is copied into
 * PlayDataVariable.PLAYBACK_BUSHOLD_GRAY. Both fetches subscribe with empty handlers, so their
 * results are used only through the doOnNext side effects and any error is dropped.
 */
package com.videogo.playbackcomponent.applicationlike

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.videogo.applicationlike.IApplicationLike
import com.videogo.data.configuration.GrayConfigRepository
import com.videogo.eventbus.mixedevent.LoginEvent
import com.videogo.eventbus.mixedevent.LogoutEvent
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.playbackcomponent.config.bean.CloudShareConfig
import com.videogo.playerdata.base.PlayDataInstance
import com.videogo.playerdata.cache.PlayDataVariable
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * <pre>
 * desc : 回放Application以来类
 * </pre>
 */
class PlayBackApplication : Application(), IApplicationLike {
    /**
     * Set by the first accepted LoginEvent and cleared by LogoutEvent, so the config fetches run
     * once per login.
     */
    private var loginFlag = false
    private val TAG: String = "PlayerComponentTag"

    /**
     * Only the "com.telnetix" process subscribes, so other processes never get login or logout events.
     * The isRegistered check keeps a repeated call from registering twice.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        val processName = CommonUtils.getRunningProcessName(base)
        if ("com.telnetix" == processName) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Runs whatever the process name is, unlike the EventBus registration above.
        PlayDataInstance.registerModuleCache(MODULE_NAME)
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onLoginEvent(event: LoginEvent) {
        LogUtil.debugLog(TAG, "EventBus LoginEvent")
        // Only code 0 counts. A repeated code-0 login with no logout between the two does nothing,
        // so the configs are not fetched twice.
        if (event.code == 0 && !this.loginFlag) {
            this.loginFlag = true
            //获取云存储分享灰度配置
            GrayConfigRepository.getGrayConfig(GrayConfigType.CLOUD_SHARE_CONFIG).rxGet()
                .doOnNext {
                    if (it.grayType ==GrayConfigType.CLOUD_SHARE_CONFIG.key)
                    {
                        try {
                            // switchStatus must parse as a JSON object holding all six integer
                            // keys. A malformed string, or a missing or non-numeric key, throws
                            // JSONException, and any fields assigned before the failing key keep
                            // their new values.
                            val jsonObject = JSONObject(it.switchStatus)
                            CloudShareConfig.canShare = jsonObject.getInt("canShare")
                            CloudShareConfig.repeatPlay = jsonObject.getInt("repeatPlay")
                            CloudShareConfig.continuousPlay = jsonObject.getInt("continuousPlay")
                            CloudShareConfig.cloudExpiredTipsDay = jsonObject.getInt("cloudExpiredTipsDay")
                            CloudShareConfig.cloudWillExpireTipsDay = jsonObject.getInt("cloudWillExpireTipsDay")
                            CloudShareConfig.cloudBackDistance = jsonObject.getInt("cloudBackDistance")
                            LogUtil.d(TAG, CloudShareConfig.toString())
                        }catch (e:JSONException)
                        {
                            e.printStackTrace()
                        }
                    }
                }
                .subscribeOn(Schedulers.io()).subscribe({}, {})
            //获取时间轴灰度配置
            GrayConfigRepository.getGrayConfig(GrayConfigType.PLAYBACK_TIMELINE_NEW).rxRemote()
                .doOnNext {
                    if (it.grayType == GrayConfigType.PLAYBACK_TIMELINE_NEW.key) {
                        LogUtil.debugLog(
                            TAG,
                            "gray PLAYBACK_TIMELINE_NEW. status ${it.switchStatus}"
                        )
                        // Only 1 or 2 is stored. Any other status leaves PLAYBACK_BUSHOLD_GRAY
                        // holding what it already had, which may come from an earlier login.
                        when(it.switchStatusInt)
                        {
                            2, 1 -> {
                                PlayDataVariable.PLAYBACK_BUSHOLD_GRAY.set(it.switchStatusInt)
                            }
                        }
                    }
                }.subscribeOn(Schedulers.io())
                .subscribe({}, {})
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onLogoutEvent(event: LogoutEvent) {
        LogUtil.debugLog(TAG, "EventBus LogoutEvent \$event")
        // Clearing the flag lets the next code-0 login fetch both configs again.
        if (this.loginFlag) {
            this.loginFlag = false
        }
    }

    override fun getLevel(): Int {
        return 2
    }

    override fun onApplicationInit() {}

    override fun onPermissionsGranted() {}

    companion object {
        /**
         * This is the key passed to registerModuleCache in onCreate.
         */
        const val MODULE_NAME: String = "play_back_component"
    }
}
