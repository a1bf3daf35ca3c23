/*
 * Callback fired when the home page camera list switches its layout style.
 */
package com.videogo.home.presenter;

/**
 * <pre>
 *     首页切换列表样式监听器
 * </pre>
 */
public interface OnChangeCameraListSchemaListener {
    void onChangeCameraListSchema();
}
