/*
 * Realm-stored search history entry. Each new instance gets a random UUID key, with the keyword,
 * time and user id left empty for the caller to fill.
 */
package com.videogo.home.model

import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.util.UUID

@RealmClass
open class SearchRecord : RealmModel {
    @PrimaryKey
    var key: String
    var keyword: String
    var time: String
    var userid: String

    constructor() {
        key = UUID.randomUUID().toString()
        time = ""
        userid = ""
        keyword = ""
    }

}
