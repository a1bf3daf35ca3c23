/*
 * Holds one baby profile tied to a device as a Realm object: the serial, age, avatar path, name,
 * birthday string and gender code, each read and set through plain accessors with no checks. Realm
 * needs the no-argument constructor to build instances, and the one-argument form sets only the
 * key.
 */
package com.videogo.model.v3.device;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class BabyMachineInfo implements RealmModel {
    /**
     * deviceSerial is the Realm primary key, so Realm keeps one profile per serial, and
     * BabyMachineInfoDao uses this same field as its key.
     */
    @PrimaryKey
    private String deviceSerial;
    private int age;
    private String avatarPath;
    private String babyName;
    private String birthday;
    private int gender;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public BabyMachineInfo() {
    }

    public BabyMachineInfo(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
