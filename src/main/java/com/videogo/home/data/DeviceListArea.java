/*
 * Int codes for the two device list areas, camera resources 1 and AI resources 2, checked by
 * IntDef lint at compile time only.
 */
package com.videogo.home.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {
        DeviceListArea.CAMERA_RESOURCE_AREA,
        DeviceListArea.AI_RESOURCE_AREA,
})

@Retention(RetentionPolicy.SOURCE)
public @interface DeviceListArea {
    int CAMERA_RESOURCE_AREA = 1;
    int AI_RESOURCE_AREA = 2;
}
