package com.videogo.log.scene;

/**
 * <pre>
 *     desc   : 场景操作状态
 * </pre>
 */
public enum SceneOperate {

    START("start"),
    COMMAND("command"),
    SUCCESS("success"),
    FAIL("fail"),
    STOP("stop");

    public final String operate;

    SceneOperate(String operate) {
        this.operate = operate;
    }
}
