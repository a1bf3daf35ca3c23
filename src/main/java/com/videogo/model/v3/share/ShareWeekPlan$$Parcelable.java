/*
 * Lets a ShareWeekPlan travel in an Android Parcel. writeToParcel and CREATOR each start a fresh
 * IdentityCollection, while the static write and read take one from the caller so that an
 * enclosing graph shares it. Each object is tracked by an integer identity. The reader mirrors the
 * writer and hands back the instance it already built for a known identity.
 */
package com.videogo.model.v3.share;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of ShareWeekPlan, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class ShareWeekPlan$$Parcelable implements Parcelable, ParcelWrapper<ShareWeekPlan> {

    public static final Parcelable.Creator<ShareWeekPlan$$Parcelable> CREATOR = new Parcelable.Creator<ShareWeekPlan$$Parcelable>() {
        @Override
        public ShareWeekPlan$$Parcelable createFromParcel(Parcel parcel) {
            return new ShareWeekPlan$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ShareWeekPlan$$Parcelable[] newArray(int size) {
            return new ShareWeekPlan$$Parcelable[size];
        }
    };

    private ShareWeekPlan shareWeekPlan$$0;

    public ShareWeekPlan$$Parcelable(ShareWeekPlan shareWeekPlan) {
        this.shareWeekPlan$$0 = shareWeekPlan;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(shareWeekPlan$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ShareWeekPlan shareWeekPlan, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(shareWeekPlan);
        // -1 means this object has not been seen before in this parcel. In both branches only its
        // identity int is written, since ShareWeekPlan declares no fields.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(shareWeekPlan));
        }
    }

    public static ShareWeekPlan read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity belongs to an object that is still being built, so meeting it
            // again means the graph points back at an unfinished instance.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ShareWeekPlan) identityMap.get(identity);
        }
        // A slot is reserved before construction so that a nested read can detect a loop. The new
        // instance is then filed under both the reservation and the identity read from the parcel.
        int reservation = identityMap.reserve();
        ShareWeekPlan shareWeekPlan = new ShareWeekPlan();
        identityMap.put(reservation, shareWeekPlan);
        identityMap.put(identity, shareWeekPlan);
        return shareWeekPlan;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public ShareWeekPlan getParcel() {
        return shareWeekPlan$$0;
    }
}
