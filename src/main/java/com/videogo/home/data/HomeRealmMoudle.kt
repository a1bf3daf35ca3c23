/*
 * Declares a Realm library module covering only SearchRecord, exposed as one shared instance.
 */
package com.videogo.home.data

import com.videogo.home.model.SearchRecord

import io.realm.annotations.RealmModule

@RealmModule(classes = [SearchRecord::class], library = true)
class HomeRealmMoudle {
    companion object {
        /**
         * Passed to RealmManager.getRealmName when the search-record session is opened.
         */
        const val MODULE_NAME: String = "home_moudle"

        @JvmField
        val INSTANCE: HomeRealmMoudle = HomeRealmMoudle()

        fun getINSTANCE(): HomeRealmMoudle = INSTANCE
    }
}
