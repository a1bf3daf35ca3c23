/*
 * Realm row that pairs a subType with a type value. subType is the primary key, so each subType
 * value has exactly one row.
 */
package com.videogo.model.v3.message;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Saving another row with the same subType conflicts with the one already stored.
 */
@RealmClass
public class MsgSubTypeInfo implements RealmModel {
    @PrimaryKey
    private int subType;
    private int type;

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
