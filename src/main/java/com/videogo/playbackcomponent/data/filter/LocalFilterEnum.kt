/*
 * Local filter choices, each carrying the integer video type it matches.
 */
package com.videogo.playbackcomponent.data.filter

enum class LocalFilterEnum(val videoType: Int) {
    LOCAL_PERSON_VIDEOS(1),
}
