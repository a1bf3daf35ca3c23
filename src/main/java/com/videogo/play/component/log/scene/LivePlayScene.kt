package com.videogo.play.component.log.scene

import com.videogo.log.scene.SceneInfo

/**
 * Scenes of live play for the scene log: one trace per scene name, one operate id per category.
 */
enum class LivePlayScene(
    private val sceneName: String,
    private val operateCategory: String,
    private val autoGenerateId: Boolean,
    private val originalScene: Boolean
) : SceneInfo {
    LIVE_PLAY("live_play", "live_play", false, true),
    TALK("live_talk", "live_play", false, false),
    PTZ("live_ptz", "live_play", false, false),
    VIDEO_LEVEL("live_video_level", "live_play", false, false),
    PRIVACY("live_privacy", "live_play", false, false),
    ITEM_CHECK("live_item_check", "live_play", false, false),
    CAMERA_ADD("live_camera_add", "live_play", false, false);

    override fun getSceneName(): String = sceneName

    override fun getOperateCategory(): String = operateCategory

    override fun isAutoGenerateId(): Boolean = autoGenerateId

    override fun isOriginalScene(): Boolean = originalScene

    /**
     * Tag of the scene as the server knows it; the scene name.
     */
    fun getSceneTag(): String = sceneName
}
