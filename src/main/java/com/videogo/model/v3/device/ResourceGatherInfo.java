/*
 * Realm model linking one resource, by its resourceId primary key, to a gather id, a group id, a
 * set tag and a gather flag. The list of AiResourceInfo is marked @Ignore, so Realm does not store
 * it and it lives only in the in-memory object.
 */
package com.videogo.model.v3.device;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class ResourceGatherInfo implements RealmModel {
    /**
     * Primary key, so Realm holds at most one gather record per resource id.
     */
    @PrimaryKey
    private String resourceId;
    private String gatherId;
    private int groupId;
    private String setTag;
    private boolean gather;
    /**
     * Not persisted: an object read back from Realm has this list null until it is set again.
     */
    @Ignore
    private List<AiResourceInfo> aiResourceInfoList;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getGatherId() {
        return gatherId;
    }

    public void setGatherId(String gatherId) {
        this.gatherId = gatherId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getSetTag() {
        return setTag;
    }

    public void setSetTag(String setTag) {
        this.setTag = setTag;
    }

    public boolean isGather() {
        return gather;
    }

    public void setGather(boolean gather) {
        this.gather = gather;
    }

    public List<AiResourceInfo> getAiResourceInfoList() {
        return aiResourceInfoList;
    }

    public void setAiResourceInfoList(List<AiResourceInfo> aiResourceInfoList) {
        this.aiResourceInfoList = aiResourceInfoList;
    }
}
