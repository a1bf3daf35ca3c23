/*
 * Distinct request codes, 0 through 13, one per permission, so a permission result callback can
 * tell which request it is answering.
 */
package com.videogo.permission;

public interface PermissionConsts {

    int FORCE_REQUEST_CODE = 0;
    int PHONE_STATE_CODE = 1;
    int READ_EXTERNAL_STORAGE_CODE = 2;
    int LOCATION_CODE = 3;
    int CAMERA_CODE = 4;
    int READ_CONTACTS_CODE = 5;
    int READ_SMS_CODE = 6;
    int SEND_SMS_CODE = 7;
    int CALL_PHONE_CODE = 8;
    int RECORD_AUDIO_CODE = 9;
    int REQUEST_INSTALL_PACKAGES_CODE = 10;
    int ACCESS_WIFI_STATE_CODE = 11;
    int WRITE_EXTERNAL_STORAGE_CODE = 12;
    int WRITE_CONTACTS_CODE = 13;
}
