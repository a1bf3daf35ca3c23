/*
 * Lists every operation kind that OperationInfo, the data holder and the presenter key their state
 * by.
 */
package com.videogo.play.component.base.item

enum class OperationType {
    PLAY, SOUND, LINK, CAPTURE, RECORD, PTZ, TALK, FISH_EYE, MICROSCOPE, LIGHT, ALARM, PRIVACY, REMOTE_QUIET, PRIVATE_CLOUD, VIDEO_LEVEL, MULTI_WINDOW, SHARE, SHARE_NOTICE, SETTING, FLOW_STATISTIC, ENLARGE, PLAY_BACK, SMART_STATISTIC, LEAVE_MESSAGE
}
