/*
 * Response bean for a baby profile. Gson fills the public fields from the reply, and each getter
 * returns its field unchanged, so reading a field directly gives the same value.
 */
package com.videogo.http.bean.v3.device;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * Baby profile kept for a baby machine.
 */
public class BabyMachineInfoResp extends BaseRespV3 {
    public String babyName;
    public int age;
    public int gender;
    public String birthday;
    public String avatarPath;

    public String getBabyName() {
        return babyName;
    }

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAvatarPath() {
        return avatarPath;
    }
}
