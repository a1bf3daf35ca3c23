/*
 * Int codes for a camera's cloud service state, numbered 1 to 6, that IntDef lint checks enforce
 * on annotated values. SOURCE retention means the annotation exists only at compile time.
 */
package com.videogo.home.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {
        CameraCloudStatusId.EXPIRED, CameraCloudStatusId.IN_USE,
        CameraCloudStatusId.PAUSED, CameraCloudStatusId.REMAINING_SEVEN_DAYS,
        CameraCloudStatusId.HAVE_NOT_OPENED,
        CameraCloudStatusId.WILL_BE_OVERDUE
})

@Retention(RetentionPolicy.SOURCE)
public @interface CameraCloudStatusId {
    int IN_USE = 1;
    int PAUSED = 2;
    int EXPIRED = 3;
    int REMAINING_SEVEN_DAYS = 4;
    int WILL_BE_OVERDUE = 5;
    int HAVE_NOT_OPENED = 6;
}
