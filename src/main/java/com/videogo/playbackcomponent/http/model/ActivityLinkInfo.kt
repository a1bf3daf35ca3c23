/*
 * Mutable holder for link fields; the nested param object carries an activityId declared as a
 * read-only val with an empty default.
 */
package com.videogo.playbackcomponent.http.model

class ActivityLinkInfo {
    var type = ""
    var entry = ""
    var biz = ""
    var param: ActivityLinkParam? = null
    var cf = ""
    var dclogKey: Int = 0
    var fromKey = ""

    class ActivityLinkParam {
        val activityId = ""
    }
}
