/*
 * Carries a camera list schema value together with the group id it applies to.
 */
package com.videogo.home.event;

public class CameraListSchemaEvent {
    public int cameraListSchema;
    public final int groupId;

    public CameraListSchemaEvent(int schema, int groupId) {
        cameraListSchema = schema;
        this.groupId = groupId;
    }
    
}
