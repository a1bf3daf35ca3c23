/*
 * Stores a named group of cameras as a Realm object keyed by an integer id. It carries an icon, a
 * background, a defence status code, a long index, creation and update time strings and the owning
 * user id. Every field is set and read through plain accessors, and no method checks or derives a
 * value.
 */
package com.videogo.model.v3.device;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class CameraGroup implements RealmModel {
    /**
     * id is the Realm primary key, so Realm keeps one stored group per id; an id never set is 0.
     */
    @PrimaryKey
    private int id;
    private String name;
    private String icon;
    private String background;
    private int defenceStatus;
    private long index;
    /**
     * createTime and updateTime are strings here, unlike the long createTime of CameraInfo, so
     * this class does no date parsing.
     */
    private String createTime;
    private String updateTime;
    private String userId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getDefenceStatus() {
        return defenceStatus;
    }

    public void setDefenceStatus(int defenceStatus) {
        this.defenceStatus = defenceStatus;
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
