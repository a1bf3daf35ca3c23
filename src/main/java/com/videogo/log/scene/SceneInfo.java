package com.videogo.log.scene;

/**
 * <pre>
 *     desc   : 场景信息
 * </pre>
 */
public interface SceneInfo {

    /**
     * 场景名，作为操作类型上报，同一场景共用 traceId
     */
    String getSceneName();

    /**
     * 操作分类，同一分类共用 operateId
     */
    String getOperateCategory();

    /**
     * 是否由日志管理器自动生成 operateId 和 traceId
     */
    boolean isAutoGenerateId();

    /**
     * 是否为一次操作的起始场景，起始场景 START 时重新生成 operateId
     */
    boolean isOriginalScene();
}
