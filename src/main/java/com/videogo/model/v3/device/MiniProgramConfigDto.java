package com.videogo.model.v3.device;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import org.parceler.Parcel;

/**
 * One mini-program configuration of a product: its type and the md5 of the current version.
 */
@RealmClass
@Parcel
public class MiniProgramConfigDto implements RealmModel {
    private String type;
    private String md5;

    public String realmGet$type() {
        return type;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    public String realmGet$md5() {
        return md5;
    }

    public void realmSet$md5(String md5) {
        this.md5 = md5;
    }
}
