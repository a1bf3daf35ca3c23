/*
 * Application for the play module that records which process it runs in and starts PlayPerception
 * only in the matching process. Android calls attachBaseContext before onCreate, so the process
 * name stored in PlayComponentInstance is ready by the time onCreate compares it. The memory,
 * configuration and terminate callbacks only log.
 */
package com.videogo.play.component.app

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.videogo.applicationlike.IApplicationLike
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil

/**
 * 播放模块，作为独立的模块进行管理
 */
class PlayApplication : Application(), IApplicationLike {

    companion object {
        const val TAG = "PlayApplication"
    }

    /**
     * Fixed level of 2 reported through IApplicationLike.
     */
    override fun getLevel(): Int {
        return 2
    }

    /**
     * 注意：这个方式在 onCreate 方法之前执行
     */
    public override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        // Overwrites the default held in PlayComponentInstance. onCreate reads this value, so it
        // has to be set here and not later.
        PlayComponentInstance.processName = CommonUtils.getRunningProcessName(context)
    }

    /**
     * 注意：当前的设备配置发生修改时，系统会调用这个方法，调用 onCreate 方法之后调用
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtil.debugLog(TAG, "onConfigurationChanged")
    }

    /**
     * 注意即使是静态的，在多个进程下也是多个的。所以对于那些放在application标签里面的进程，其所有组件启动时都会执行Appliation的onCreate方法，这里做的就是模块的初始化
     */
    override fun onCreate() {
        super.onCreate()
        LogUtil.debugLog(
                TAG,
                "onCreate ${PlayComponentInstance.processName}"
        )
        // Only the process named "com.telnetix" starts PlayPerception; every other process that
        // creates this Application skips it, since onCreate runs once per process.
        if (PlayComponentInstance.processName == "com.telnetix") {
            PlayPerception.INSTANCE.onApplicationCreate()
        }
    }

    /**
     * Left empty: this module does no work on the init or permission hooks.
     */
    override fun onApplicationInit() {
    }

    override fun onPermissionsGranted() {
    }

    override fun onLowMemory() {
        super.onLowMemory()
        LogUtil.debugLog(TAG, "onLowMemory")
    }

    override fun onTerminate() {
        super.onTerminate()
        //onTerminate 方法只会在模拟环境下才会执行
        LogUtil.debugLog(TAG, "onTerminate")
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        LogUtil.debugLog(TAG, "onTrimMemory")
    }
}
