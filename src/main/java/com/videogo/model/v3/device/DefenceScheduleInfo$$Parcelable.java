/*
 * Moves a DefenceScheduleInfo through an Android Parcel. The class has no fields, so write sends
 * only an identity key, and read returns either an instance already seen under that key or a new
 * empty one. It takes the same IdentityCollection steps as the other wrappers in this package.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of DefenceScheduleInfo, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class DefenceScheduleInfo$$Parcelable implements Parcelable, ParcelWrapper<DefenceScheduleInfo> {

    public static final Parcelable.Creator<DefenceScheduleInfo$$Parcelable> CREATOR = new Parcelable.Creator<DefenceScheduleInfo$$Parcelable>() {
        @Override
        public DefenceScheduleInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new DefenceScheduleInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DefenceScheduleInfo$$Parcelable[] newArray(int size) {
            return new DefenceScheduleInfo$$Parcelable[size];
        }
    };

    private DefenceScheduleInfo defenceScheduleInfo$$0;

    public DefenceScheduleInfo$$Parcelable(DefenceScheduleInfo defenceScheduleInfo) {
        this.defenceScheduleInfo$$0 = defenceScheduleInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(defenceScheduleInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(DefenceScheduleInfo defenceScheduleInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(defenceScheduleInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // Only the new key is written because there are no properties; if fields are added to
            // DefenceScheduleInfo, write and read here need matching steps, or the parcel is read
            // out of line.
            parcel.writeInt(identityMap.put(defenceScheduleInfo));
        }
    }

    public static DefenceScheduleInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known key returns that same instance, and a key still reserved means a reference loop,
        // which throws.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DefenceScheduleInfo) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        DefenceScheduleInfo defenceScheduleInfo = new DefenceScheduleInfo();
        identityMap.put(reservation, defenceScheduleInfo);
        // With nothing to read in between, the instance is stored under the reserved key and then
        // under the parcel key straight away.
        identityMap.put(identity, defenceScheduleInfo);
        return defenceScheduleInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DefenceScheduleInfo getParcel() {
        return defenceScheduleInfo$$0;
    }
}
