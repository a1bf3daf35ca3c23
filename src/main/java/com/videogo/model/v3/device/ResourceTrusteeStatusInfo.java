/*
 * Plain data holder pairing an int status with a String description; it carries the Parceler
 * @Parcel mark but, unlike its neighbours, is not a Realm model.
 */
package com.videogo.model.v3.device;

import org.parceler.Parcel;

@Parcel
public class ResourceTrusteeStatusInfo {
    private int status;
    private String description;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
