/*
 * Share announcement data as read from the server.
 */
package com.videogo.play.component.data.model

class ShareNoticeInfo {
    var createTime: Long? = null
    var message: String? = null
    var creatorServiceExpireDate
        :Long =0

    /**
     * Two notices match when either the message or the creation time is equal, so two null
     * messages also match.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ShareNoticeInfo) {
            return other.message == message || other.createTime == createTime
        }
        return false
    }
}
