/*
 * Lists each permission the app can request with its request code, force flag, page type and the
 * string resource that names it in dialogs. PermissionHelper reads these constants to build
 * requests and to map a returned request code back to a permission. The fields are public and have
 * setters, so any change alters the shared constant for every caller. The lookups scan in
 * declaration order and return the first match.
 */
package com.videogo.permission;

import android.text.TextUtils;

import com.videogo.common.R;
import com.videogo.util.RomUtils;

/**
 * Description:
 * <br/>待申请权限权限对象
 */
public enum PermissionsRequest {

    //SD卡读写权限
    WRITE_EXTERNAL_STORAGE(12, false, 0, R.string.storage_permission, "android.permission.WRITE_EXTERNAL_STORAGE"),

    //手机状态权限
    PHONE_STATE(1, false, 0, R.string.phone_permission, "android.permission.READ_PHONE_STATE"),

    //SD卡读取权限
    READ_EXTERNAL_STORAGE(2, false,0, R.string.storage_permission, "android.permission.READ_EXTERNAL_STORAGE"),

    //位置权限
    ACCESS_FINE_LOCATION(3, false,0, R.string.location_permission, "android.permission.ACCESS_FINE_LOCATION"),

    //相机权限
    CAMERA(4, false,0, R.string.camera_permission, "android.permission.CAMERA"),

    //通讯录读取权限
    READ_CONTACTS(5, false,0, R.string.contact_permission, "android.permission.READ_CONTACTS"),

    //通讯录写权限
    WRITE_CONTACTS(13, false,0, R.string.contact_permission, "android.permission.WRITE_CONTACTS"),


    //短信读取权限
    READ_SMS(6, false,0, R.string.sms_permission, "android.permission.READ_SMS"),

    //发送短信
    SEND_SMS(7, false,0, R.string.sms_permission, "android.permission.SEND_SMS"),

    //拨打电话
    CALL_PHONE(8, false,0, R.string.phone_permission, "android.permission.CALL_PHONE"),
    //麦克风或者语音
    RECORD_AUDIO(9, false,0, R.string.audio_permission, "android.permission.RECORD_AUDIO"),

    //安装应用程序
    REQUEST_INSTALL_PACKAGES(10, false, 0, R.string.install_permission, "android.permission.REQUEST_INSTALL_PACKAGES"),

    //wifi
    ACCESS_WIFI_STATE(11, false, 0, R.string.wifi_permission, "android.permission.ACCESS_WIFI_STATE");


    /**
     * The codes (1 to 13) are all distinct, so a code maps back to at most one constant.
     */
    public int requestCode;
    /**
     * Every constant here starts as false; only setForce can turn a permission into a force one,
     * which then affects PermissionHelper's force lists and hints.
     */
    public boolean isForce;    //是否为强制权限申请 当全部权限都申请后，才能进行继续操作
    public int pageType;   //权限说明页面类型
    /**
     * Several constants share one resource: both storage, both contacts and both SMS entries, plus
     * PHONE_STATE with CALL_PHONE. A code lookup can still tell them apart, but the dialog text
     * cannot.
     */
    public int pageResId;  //对话框中权限名称文字
    public String permission;  //申请的权限内容

    PermissionsRequest(int requestCode, boolean isForce, int pageType, int pageResId, String permission) {
        this.requestCode = requestCode;
        this.isForce = isForce;
        this.pageType = pageType;
        this.pageResId = pageResId;
        this.permission = permission;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isForce() {
        return isForce;
    }

    public void setForce(boolean force) {
        isForce = force;
    }

    public int getPageType() {
        // On this ROM, page type 1 is returned regardless of the stored value.
        if (RomUtils.isSmartisanRom()) {
            return 1;
        }
        return pageType;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public int getPageResId() {
        return pageResId;
    }

    public void setPageResId(int pageResId) {
        this.pageResId = pageResId;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Compares permission strings with TextUtils.equals and returns -1 when none matches,
     * including for null.
     */
    public static int getRequestCode(String permission){
        for(PermissionsRequest permissionsRequest : values()){
            if (TextUtils.equals(permission, permissionsRequest.getPermission())){
                return permissionsRequest.getRequestCode();
            }
        }
        return -1;
    }

    /**
     * Returns null when no constant has the code, for example for 0. PermissionHelper treats null
     * as a cancel.
     */
    public static PermissionsRequest getPermissionsRequest(int requestCode){
        for (PermissionsRequest permissionsRequest : values()){
            if (requestCode == permissionsRequest.getRequestCode()) {
                return permissionsRequest;
            }
        }
        return null;
    }

    /**
     * Same lookup as getPermissionsRequest, but returns only the permission string, or null.
     */
    public static String getRequestPermission(int requestCode){
        for (PermissionsRequest permissionsRequest : values()){
            if (requestCode == permissionsRequest.getRequestCode()) {
                return permissionsRequest.getPermission();
            }
        }
        return null;
    }

}
