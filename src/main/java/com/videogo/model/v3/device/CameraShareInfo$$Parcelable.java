/*
 * Carries a CameraShareInfo across an Android Parcel: write sends the key, serial, owner flag,
 * permission, counts and share end time, then hands shareExt to the ShareStatus wrapper. read
 * rebuilds a CameraShareInfo from the same values in the same order. When called from
 * CameraInfo$$Parcelable it shares that wrapper's IdentityCollection, so an instance seen before
 * goes out as a bare key.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of CameraShareInfo, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class CameraShareInfo$$Parcelable implements Parcelable, ParcelWrapper<CameraShareInfo> {

    public static final Parcelable.Creator<CameraShareInfo$$Parcelable> CREATOR = new Parcelable.Creator<CameraShareInfo$$Parcelable>() {
        @Override
        public CameraShareInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new CameraShareInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CameraShareInfo$$Parcelable[] newArray(int size) {
            return new CameraShareInfo$$Parcelable[size];
        }
    };

    private CameraShareInfo cameraShareInfo$$0;

    public CameraShareInfo$$Parcelable(CameraShareInfo cameraShareInfo) {
        this.cameraShareInfo$$0 = cameraShareInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(cameraShareInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(CameraShareInfo cameraShareInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this object is not yet written in this parcel; otherwise only its earlier key
        // is written.
        int identity = identityMap.getKey(cameraShareInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(cameraShareInfo));
            parcel.writeString(cameraShareInfo.getKey());
            parcel.writeString(cameraShareInfo.getDeviceSerial());
            // owner goes out as 1 or 0 and reads back true only for 1.
            parcel.writeInt(cameraShareInfo.isOwner() ? 1 : 0);
            parcel.writeInt(cameraShareInfo.getPermission());
            parcel.writeInt(cameraShareInfo.getShareFriendCount());
            parcel.writeInt(cameraShareInfo.getServiceCount());
            parcel.writeLong(cameraShareInfo.getWeixinShareEndTime());
            // shareExt is written last with the same identity map, so read must take it last too.
            com.videogo.model.v3.device.ShareStatus$$Parcelable.write(cameraShareInfo.getShareExt(), parcel, flags, identityMap);
        }
    }

    public static CameraShareInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key points at an object whose fields are still being read, so the loop
            // cannot be resolved and reading stops with ParcelerRuntimeException.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CameraShareInfo) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        CameraShareInfo cameraShareInfo = new CameraShareInfo();
        // Registered before its fields are read so a nested reference to this same object can be
        // found.
        identityMap.put(reservation, cameraShareInfo);
        cameraShareInfo.setKey(parcel.readString());
        cameraShareInfo.setDeviceSerial(parcel.readString());
        cameraShareInfo.setOwner(parcel.readInt() == 1);
        cameraShareInfo.setPermission(parcel.readInt());
        cameraShareInfo.setShareFriendCount(parcel.readInt());
        cameraShareInfo.setServiceCount(parcel.readInt());
        cameraShareInfo.setWeixinShareEndTime(parcel.readLong());
        cameraShareInfo.setShareExt(com.videogo.model.v3.device.ShareStatus$$Parcelable.read(parcel, identityMap));
        // Stores the finished object under the key from the parcel for later references to it.
        identityMap.put(identity, cameraShareInfo);
        return cameraShareInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CameraShareInfo getParcel() {
        return cameraShareInfo$$0;
    }
}
