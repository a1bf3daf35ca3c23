package com.videogo.play.component.log.scene

/**
 * Why a play started or stopped; the value goes into the play report (RealPlayReportInfo in/out).
 */
enum class PlayerSceneType(val value: Int) {
    PLAY_BTN_CLICK(1),
    BACK_BTN_CLICK(2),
    PAGE_SLIDE(3),
    VIEW_MODE_CHANGE(4),
    VIDEO_LEVEL_CHANGE(5),
    LIFE_CYCLE_START(6),
    LIFE_CYCLE_STOP(7)
}
