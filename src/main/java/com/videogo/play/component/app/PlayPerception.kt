package com.videogo.play.component.app

import com.videogo.playerdata.base.PlayDataInstance
import io.realm.annotations.RealmModule

/**
 * The play component's Realm library module (its local sources open sessions with it) and its
 * start in the main process.
 */
@RealmModule(library = true)
class PlayPerception {

    /**
     * Registers the play component's cache, as the other play modules do at start.
     */
    fun onApplicationCreate() {
        PlayDataInstance.registerModuleCache(PlayComponentInstance.MODULE_NAME)
    }

    companion object {
        @JvmField
        val INSTANCE: PlayPerception = PlayPerception()
    }
}
