/*
 * Converts a SensitivityInfo to Parcel data and back through static write and read that share one
 * IdentityCollection per parcel. write emits an identity int and then deviceSerial, channelNo,
 * type and value, and read sets them back in that order. read builds the object with new, so the
 * result is a plain Java object and not one held by Realm.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of SensitivityInfo, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class SensitivityInfo$$Parcelable implements Parcelable, ParcelWrapper<SensitivityInfo> {

    public static final Parcelable.Creator<SensitivityInfo$$Parcelable> CREATOR = new Parcelable.Creator<SensitivityInfo$$Parcelable>() {
        @Override
        public SensitivityInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new SensitivityInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SensitivityInfo$$Parcelable[] newArray(int size) {
            return new SensitivityInfo$$Parcelable[size];
        }
    };

    private SensitivityInfo sensitivityInfo$$0;

    public SensitivityInfo$$Parcelable(SensitivityInfo sensitivityInfo) {
        this.sensitivityInfo$$0 = sensitivityInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(sensitivityInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(SensitivityInfo sensitivityInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this instance has not been written to the parcel yet; otherwise only its
        // earlier id goes out.
        int identity = identityMap.getKey(sensitivityInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The id from put precedes the fields so read can map the rebuilt object to it.
            parcel.writeInt(identityMap.put(sensitivityInfo));
            // The string, int, int, int order must match the setter order in read, or every later
            // value is read into the wrong field.
            parcel.writeString(sensitivityInfo.getDeviceSerial());
            parcel.writeInt(sensitivityInfo.getChannelNo());
            parcel.writeInt(sensitivityInfo.getType());
            parcel.writeInt(sensitivityInfo.getValue());
        }
    }

    public static SensitivityInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A repeated id returns the already built instance; a still reserved one would be half
        // built, so it throws.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SensitivityInfo) identityMap.get(identity);
        }
        // The instance fills its reserved slot before the four fields are read.
        int reservation = identityMap.reserve();
        SensitivityInfo sensitivityInfo = new SensitivityInfo();
        identityMap.put(reservation, sensitivityInfo);
        sensitivityInfo.setDeviceSerial(parcel.readString());
        sensitivityInfo.setChannelNo(parcel.readInt());
        sensitivityInfo.setType(parcel.readInt());
        sensitivityInfo.setValue(parcel.readInt());
        identityMap.put(identity, sensitivityInfo);
        return sensitivityInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public SensitivityInfo getParcel() {
        return sensitivityInfo$$0;
    }
}
