/*
 * Holds a list of open-door records and a boolean flag exposed as isGet/setGet; the list is null
 * and the flag false until set.
 */
package com.videogo.cameralist;

import com.videogo.model.v3.doorlock.HomeOpenDoorRecord;

import java.util.List;

public class HomeDoorInfoWrapper {

    public List<HomeOpenDoorRecord> openDoorRecordInfos;
    public boolean get;

    public List<HomeOpenDoorRecord> getOpenDoorRecordInfos() {
        return openDoorRecordInfos;
    }

    public boolean isGet() {
        return get;
    }

    public void setGet(boolean get) {
        this.get = get;
    }

    public void setOpenDoorRecordInfos(List<HomeOpenDoorRecord> openDoorRecordInfos) {
        this.openDoorRecordInfos = openDoorRecordInfos;
    }
}
