/*
 * Bundles a scene name, a sex code and a birthday string for a profile change; all are public and
 * mutable.
 */
package com.videogo.eventbus.mixedevent;

public class UserInfoModifyEvent {
    public String scene;
    public int sex;
    public String birthday;

    /**
     * Arguments come in the order birthday, sex, scene, the reverse of the field order, so
     * swapping the two strings still compiles.
     */
    public UserInfoModifyEvent(String birthday, int sex, String scene) {
        this.birthday = birthday;
        this.sex = sex;
        this.scene = scene;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getScene() {
        return scene;
    }

    public int getSex() {
        return sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
