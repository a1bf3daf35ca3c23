/*
 * Plugs the live play module into the IApplicationLike lifecycle; the only work it does is
 * registering this module's cache at application init.
 */
package com.videogo.liveplay.applicationlike

import android.app.Application
import android.content.Context
import com.videogo.applicationlike.IApplicationLike
import com.videogo.playerdata.base.PlayDataInstance

class LivePlayApplication: Application(), IApplicationLike {

    companion object{
        const val MODULE_NAME = "live_play_component"
    }

    override fun getLevel(): Int {
        return 2
    }

    override fun attachBaseContext(base: Context) {

    }

    override fun onApplicationInit() {
        // MODULE_NAME must stay equal to the string LivePlayCacheData returns as moduleName, since
        // both are written out separately.
        PlayDataInstance.registerModuleCache(MODULE_NAME)
    }

    override fun onCreate() {
        super.onCreate()


    }

    override fun onPermissionsGranted() {

    }

}
