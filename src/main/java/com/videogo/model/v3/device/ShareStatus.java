/*
 * Realm and Parceler model holding one boolean flag.
 */
package com.videogo.model.v3.device;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import org.parceler.Parcel;

/**
 * Whether a shared camera is inside its shared time range now.
 */
@RealmClass
@Parcel
public class ShareStatus implements RealmModel {
    private boolean inRange;

    /**
     * getInRange and setInRange go through the realmGet$ and realmSet$ pair rather than the field,
     * so whatever overrides that pair changes what both public methods see.
     */
    public boolean getInRange() {
        return realmGet$inRange();
    }

    public void setInRange(boolean inRange) {
        realmSet$inRange(inRange);
    }

    public boolean realmGet$inRange() {
        return inRange;
    }

    public void realmSet$inRange(boolean inRange) {
        this.inRange = inRange;
    }
}
