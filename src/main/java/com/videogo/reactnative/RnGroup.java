/*
 * Copies a device group's id, name, icon, background, defence status and index into public fields
 * for the group pages.
 */
package com.videogo.reactnative;

import com.videogo.model.v3.device.CameraGroup;

/**
 * A device group as the group pages read it (JSON).
 */
public class RnGroup {

    public int groupId;

    public String groupName;

    public String icon;

    public String background;

    public int defenceStatus;

    public long index;

    /**
     * Overwrites every field from the given group, which must not be null.
     */
    public void toRnGroup(CameraGroup group) {
        groupId = group.getId();
        groupName = group.getName();
        icon = group.getIcon();
        background = group.getBackground();
        defenceStatus = group.getDefenceStatus();
        index = group.getIndex();
    }
}
