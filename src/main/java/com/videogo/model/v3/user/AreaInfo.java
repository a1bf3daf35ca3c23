/*
 * Realm row describing an area by id, name and telephone code, with plain getters and setters. id
 * is the primary key, so only one row can exist for each area id.
 */
package com.videogo.model.v3.user;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class AreaInfo implements RealmModel {
    @PrimaryKey
    private int id;
    private String name;
    private int telephoneCode;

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

    public int getTelephoneCode() {
        return telephoneCode;
    }

    public void setTelephoneCode(int telephoneCode) {
        this.telephoneCode = telephoneCode;
    }
}
