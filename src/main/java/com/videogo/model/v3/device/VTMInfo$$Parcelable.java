/*
 * Converts a VTMInfo to Parcel data and back. write emits an identity int, cameraId, domain, port,
 * isBackup and streamBizUrl, then a marker int and, when a key exists, its key string and version;
 * read consumes the same sequence. The nested PublicKeyInfo is written inline and is not tracked
 * in the IdentityCollection, so one key object shared by two VTMInfo instances comes back as two
 * separate copies.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of VTMInfo, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class VTMInfo$$Parcelable implements Parcelable, ParcelWrapper<VTMInfo> {

    public static final Parcelable.Creator<VTMInfo$$Parcelable> CREATOR = new Parcelable.Creator<VTMInfo$$Parcelable>() {
        @Override
        public VTMInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new VTMInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public VTMInfo$$Parcelable[] newArray(int size) {
            return new VTMInfo$$Parcelable[size];
        }
    };

    /**
     * The wrapped model that writeToParcel serializes and getParcel hands back.
     */
    private VTMInfo vtmInfo$$0;

    public VTMInfo$$Parcelable(VTMInfo vtmInfo) {
        this.vtmInfo$$0 = vtmInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(vtmInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(VTMInfo vtmInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this VTMInfo is new to the parcel; a seen one is written as its id and nothing
        // else.
        int identity = identityMap.getKey(vtmInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The id goes first so read can register the rebuilt object under it.
            parcel.writeInt(identityMap.put(vtmInfo));
            parcel.writeString(vtmInfo.getCameraId());
            parcel.writeString(vtmInfo.getDomain());
            parcel.writeInt(vtmInfo.getPort());
            parcel.writeInt(vtmInfo.getIsBackup());
            parcel.writeString(vtmInfo.getStreamBizUrl());
            VTMInfo.PublicKeyInfo publicKey = vtmInfo.getPublicKey();
            // A null key writes -1 and nothing more; a present key writes 1 followed by its two
            // fields.
            if (publicKey == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeString(publicKey.getKey());
                parcel.writeInt(publicKey.getVersion());
            }
        }
    }

    public static VTMInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (VTMInfo) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        VTMInfo vtmInfo = new VTMInfo();
        identityMap.put(reservation, vtmInfo);
        vtmInfo.setCameraId(parcel.readString());
        vtmInfo.setDomain(parcel.readString());
        vtmInfo.setPort(parcel.readInt());
        vtmInfo.setIsBackup(parcel.readInt());
        vtmInfo.setStreamBizUrl(parcel.readString());
        // Any marker other than -1 counts as present, so a null key leaves the new object's
        // publicKey unset, which is null.
        if (parcel.readInt() != -1) {
            VTMInfo.PublicKeyInfo publicKey = new VTMInfo.PublicKeyInfo();
            publicKey.setKey(parcel.readString());
            publicKey.setVersion(parcel.readInt());
            vtmInfo.setPublicKey(publicKey);
        }
        // Registers the finished object under the id from the parcel for later references within
        // it.
        identityMap.put(identity, vtmInfo);
        return vtmInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public VTMInfo getParcel() {
        return vtmInfo$$0;
    }
}
