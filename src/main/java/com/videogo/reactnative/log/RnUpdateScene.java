/*
 * Each constant names one step of a bundle update for the scene log, and all six steps report the
 * same operate category.
 */
package com.videogo.reactnative.log;

import com.videogo.log.scene.SceneInfo;

/**
 * The steps of a React Native bundle update, as scenes of the scene error log.
 */
public enum RnUpdateScene implements SceneInfo {

    DOWNLOAD("rn_bundle_download"),
    CHECK_FILE_HASH("rn_bundle_check_hash"),
    DECOMPRESSION("rn_bundle_decompression"),
    MOVE("rn_bundle_move"),
    MERGE_INCREMENT("rn_bundle_merge_increment"),
    CHECK_LOCAL("rn_bundle_check_local");

    /**
     * The string logged for the step, returned as is by getSceneName.
     */
    public final String sceneName;

    RnUpdateScene(String sceneName) {
        this.sceneName = sceneName;
    }

    @Override
    public String getSceneName() {
        return sceneName;
    }

    /**
     * One category for every step groups the whole hot update together in the log.
     */
    @Override
    public String getOperateCategory() {
        return "rn_hot_update";
    }

    @Override
    public boolean isAutoGenerateId() {
        return true;
    }

    @Override
    public boolean isOriginalScene() {
        return false;
    }
}
