/*
 * Adapter for PermissionHelper.PermissionListener that answers the denied, rationale, settings and
 * cancel callbacks with empty bodies. Any other callback of the interface is left for subclasses
 * to implement.
 */
package com.videogo.permission;

/**
 * 只关心授权成功的权限监听，其余结果不处理
 */
public abstract class PermissionGrantedListener implements PermissionHelper.PermissionListener {

    @Override
    public void permissionDenied(int requestCode) {
    }

    @Override
    public void permissionRationale(int requestCode) {
    }

    @Override
    public void permissionSetting(int requestCode) {
    }

    @Override
    public void permissionCancel(int requestCode) {
    }
}
