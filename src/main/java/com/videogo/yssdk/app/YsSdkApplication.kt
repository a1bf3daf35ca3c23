/*
 * Application hook that does its setup only when running in the expected process. It initializes
 * SDK variables and logging, forwards activity lifecycle callbacks to LifeCycleManager, and
 * switches DynamicLogController on or off from the DYNAMIC_LOG_ENABLE gray config. At init the
 * locally cached config can enable logging with init(true). The first LoginEvent from EventBus,
 * which is registered in attachBaseContext, then fetches the remote config and has the last say.
 * loginFlag is the state the two paths share.
 */
package com.videogo.yssdk.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.oblatix.ezdatasource.AsyncListener
import com.oblatix.ezdatasource.From
import com.videogo.applicationlike.IApplicationLike
import com.videogo.data.configuration.GrayConfigRepository
import com.videogo.eventbus.mixedevent.LoginEvent
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.model.v3.configuration.GrayConfigInfo
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo
import com.videogo.yssdk.data.YsSdkVariable
import com.videogo.yssdk.dynamiclog.biz.DynamicLogController
import com.videogo.yssdk.log.YsLogController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * YsSdkApplication, init YsSdk related business
 */
class YsSdkApplication : Application(), IApplicationLike {
    /**
     * Set on the first LoginEvent and never cleared; it makes the login handler run once and keeps
     * the local config read from enabling logging after a login.
     */
    private var loginFlag = false
    override fun getLevel(): Int {
        return 1
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Registers with EventBus only in the expected process and only once, since EventBus
        // throws when the same subscriber registers twice; without this onLoginEvent is never
        // called.
        if (CommonUtils.getRunningProcessName(base) == "com.telnetix" && !EventBus.getDefault()
                        .isRegistered(this)
        ) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onApplicationInit() {
        try {
            val application = LocalInfo.getInstance().application
            val process = CommonUtils.getRunningProcessName(application)
            // Any other process returns here, so none of the setup below runs there.
            if ("com.telnetix" != process) {
                return
            }
            YsSdkVariable.init(LocalInfo.getInstance().context)
            YsLogController.getInstance().onAppLaunch()
            if (LocalInfo.getInstance().application != null) {
                // Created, resumed, paused and destroyed activities go to LifeCycleManager; the
                // started, stopped and save-state callbacks do nothing.
                LocalInfo.getInstance().application!!.registerActivityLifecycleCallbacks(object :
                        ActivityLifecycleCallbacks {
                    override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {
                        LifeCycleManager.getInstance().onPageCreated(activity)
                    }

                    override fun onActivityStarted(activity: Activity?) {}
                    override fun onActivityResumed(activity: Activity?) {
                        LifeCycleManager.getInstance().onPageResumed(activity)
                    }

                    override fun onActivityPaused(activity: Activity?) {
                        LifeCycleManager.getInstance().onPagePaused(activity)
                    }

                    override fun onActivityStopped(activity: Activity?) {}
                    override fun onActivitySaveInstanceState(activity: Activity?, bundle: Bundle?) {}
                    override fun onActivityDestroyed(activity: Activity?) {
                        LifeCycleManager.getInstance().onPageDestroyed(activity)
                    }
                })
            }
            // A cached switchStatusInt of 1 turns logging on with init(true), but only if no login
            // has been seen yet.
            GrayConfigRepository.getGrayConfig(GrayConfigType.DYNAMIC_LOG_ENABLE)
                    .asyncLocal(object : AsyncListener<GrayConfigInfo?, VideoGoNetSDKException?>() {
                        override fun onResult(grayConfigInfo: GrayConfigInfo?, from: From?) {
                            if (grayConfigInfo != null && grayConfigInfo.switchStatusInt == 1) {
                                if (!loginFlag) {
                                    DynamicLogController.INSTANCE.enable = true
                                    DynamicLogController.INSTANCE.init(true)
                                }
                            }
                        }
                    })
        } catch (e: Throwable) {
            // Any error during setup, the process lookup included, is only printed, so app start
            // goes on.
            e.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onLoginEvent(event: LoginEvent) {
        try {
            if (loginFlag) {
                return
            }
            // The flag is set before the process check, so a call in another process still counts
            // as the one login handled.
            loginFlag = true
            val process = CommonUtils.getRunningProcessName(this)
            if ("com.telnetix" != process) {
                return
            }
            // Fetches the switch from the server; 1 calls init(false) and enables logging, while
            // any other value or a null result disables it, overriding the local read.
            GrayConfigRepository.getGrayConfig(GrayConfigType.DYNAMIC_LOG_ENABLE)
                    .asyncRemote(object : AsyncListener<GrayConfigInfo?, VideoGoNetSDKException?>() {
                        override fun onResult(grayConfigInfo: GrayConfigInfo?, from: From?) {
                            if (grayConfigInfo != null && grayConfigInfo.switchStatusInt == 1) {
                                DynamicLogController.INSTANCE.init(false)
                                DynamicLogController.INSTANCE.enable = true
                            } else {
                                DynamicLogController.INSTANCE.enable = false
                            }
                        }
                    })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onPermissionsGranted() {}
}
