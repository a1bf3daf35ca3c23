/*
 * Carries a detection's type and source type, with member id and nickname left null unless the
 * four-argument constructor is used.
 */
package com.videogo.playbackcomponent.data

class DetectionInfo {

    var type: Int

    var sourceType: Int = 2
    var memberId: String? = null
    var nickname: String? = null

    constructor(type: Int, sourceType: Int) {
        this.type = type
        this.sourceType = sourceType
    }

    /**
     * Delegates to the two-argument constructor first, so type and sourceType are assigned twice
     * with the same values.
     */
    constructor(type: Int, sourceType: Int, memberId: String?, nickname: String?) :
            this(type, sourceType) {
        this.type = type
        this.sourceType = sourceType
        this.memberId = memberId
        this.nickname = nickname
    }


}
