/*
 * Int codes for the eight camera states, numbered 1 to 8 from offline to low power. Annotating an
 * int with this type lets IntDef lint reject other values. SOURCE retention keeps the annotation
 * out of compiled classes.
 */
package com.videogo.home.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {
        CameraStatusId.OFF_LINE_STATUS, CameraStatusId.DORMANCY_STATUS,
        CameraStatusId.PRIVATE_PROTECT_STATUS, CameraStatusId.ENCRYPT_STATUS,
        CameraStatusId.STANDBY_STATUS,
        CameraStatusId.SHARE_NOT_TIME,
        CameraStatusId.BLACKLIST_STATUS,
        CameraStatusId.LOW_POWER_STATUS
})

@Retention(RetentionPolicy.SOURCE)
public @interface CameraStatusId {
    int OFF_LINE_STATUS = 1;
    int DORMANCY_STATUS = 2;
    int PRIVATE_PROTECT_STATUS = 3;
    int ENCRYPT_STATUS = 4;
    int STANDBY_STATUS = 5;
    int SHARE_NOT_TIME = 6;
    int BLACKLIST_STATUS = 7;
    int LOW_POWER_STATUS = 8;
}
