/*
 * Mutable holder for an activity's permission, activation state, id, activation time and link.
 */
package com.videogo.playbackcomponent.http.model

class ActivityInfo {
    var hasPermission: Boolean = false
    var activated: Boolean = false
    var activityId: Int = 0
    var activatedTime = ""
    var linkTo = ""
}
