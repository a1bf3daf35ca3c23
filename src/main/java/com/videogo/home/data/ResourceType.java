/*
 * Int codes for resource types, spaced by tens from BINDING 0 to VIDEO 50 and checked by IntDef
 * lint. With no @Retention, the annotation takes Java's default CLASS retention.
 */
package com.videogo.home.data;

import androidx.annotation.IntDef;

@IntDef(value = {
        ResourceType.BINDING,
        ResourceType.SUB_DEVICE,
        ResourceType.ALARM_DEVICE,
        ResourceType.SUB_DEVICE_MODULE,
        ResourceType.SPECIALDEVICE,
        ResourceType.VIDEO
})
public @interface ResourceType {
    int BINDING = 0;            //关联设备
    int SUB_DEVICE = 10;
    int ALARM_DEVICE = 20;
    int SUB_DEVICE_MODULE = 30;
    int SPECIALDEVICE = 40;
    int VIDEO = 50;
}
