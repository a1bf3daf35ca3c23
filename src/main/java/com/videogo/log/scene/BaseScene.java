package com.videogo.log.scene;

/**
 * <pre>
 *     desc   : 通用场景
 * </pre>
 */
public enum BaseScene implements SceneInfo {

    //页面生命周期
    LIFE_CYCLE("life_cycle", "life_cycle", true, true);

    public final String sceneName;
    public final String operateCategory;
    public final boolean autoGenerateId;
    public final boolean originalScene;

    BaseScene(String sceneName, String operateCategory, boolean autoGenerateId, boolean originalScene) {
        this.sceneName = sceneName;
        this.operateCategory = operateCategory;
        this.autoGenerateId = autoGenerateId;
        this.originalScene = originalScene;
    }

    @Override
    public String getSceneName() {
        return sceneName;
    }

    @Override
    public String getOperateCategory() {
        return operateCategory;
    }

    @Override
    public boolean isAutoGenerateId() {
        return autoGenerateId;
    }

    @Override
    public boolean isOriginalScene() {
        return originalScene;
    }
}
