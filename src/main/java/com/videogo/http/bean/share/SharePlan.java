/*
 * Carries a share plan across Android components in a Parcel. writeToParcel stores planId then
 * permission, and CREATOR rebuilds an instance by reading them back in the same order.
 */
package com.videogo.http.bean.share;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plan of sharing a device, and the permission it gives.
 */
public class SharePlan implements Parcelable {
    public static final Creator<SharePlan> CREATOR = new Creator<SharePlan>() {
        @Override
        public SharePlan createFromParcel(Parcel in) {
            SharePlan plan = new SharePlan();
            // Reads must follow the write order in writeToParcel, string then int; a change to
            // either side alone misreads the parcel.
            plan.planId = in.readString();
            plan.permission = in.readInt();
            return plan;
        }

        @Override
        public SharePlan[] newArray(int size) {
            return new SharePlan[size];
        }
    };

    public String planId;
    public int permission;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(planId);
        dest.writeInt(permission);
    }
}
