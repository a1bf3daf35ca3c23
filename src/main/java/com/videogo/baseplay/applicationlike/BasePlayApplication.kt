/*
 * Module entry for the base play component: on application init it registers a cache module under
 * MODULE_NAME, and it reports level 2, while its other lifecycle hooks do nothing.
 */
package com.videogo.baseplay.applicationlike

import android.app.Application
import android.content.Context
import com.videogo.applicationlike.IApplicationLike
import com.videogo.playerdata.base.PlayDataInstance

class BasePlayApplication : Application(), IApplicationLike {

    override fun onCreate() {
        super.onCreate()
    }

    public override fun attachBaseContext(base: Context) {

    }

    override fun onApplicationInit() {
        PlayDataInstance.registerModuleCache(MODULE_NAME)
    }

    override fun onPermissionsGranted() {

    }

    override fun getLevel(): Int {
        return 2
    }

    companion object {
        const val MODULE_NAME = "base_play_component"
    }
}
