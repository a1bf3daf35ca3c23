/*
 * Stores one gray switch as a Realm record: its type number and the raw switch text, which
 * getSwitchStatusInt turns into a number.
 */
package com.videogo.model.v3.configuration;

import android.text.TextUtils;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class GrayConfigInfo implements RealmModel {
    /**
     * Realm primary key, so each gray type has at most one stored record.
     */
    @PrimaryKey
    private int grayType;
    private String switchStatus;

    public int getGrayType() {
        return grayType;
    }

    public void setGrayType(int grayType) {
        this.grayType = grayType;
    }

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    /**
     * The switch value as a number; 0 when it is empty or not a number.
     */
    public int getSwitchStatusInt() {
        if (TextUtils.isEmpty(switchStatus)) {
            return 0;
        }
        // The text is trimmed first, so " 1 " gives 1; "1.5" or a number past the int range fails
        // to parse and gives 0.
        try {
            return Integer.parseInt(switchStatus.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
