/*
 * Lets a P2PServerInfo travel as an Android Parcelable. write emits an identity number and, for a
 * first-seen instance, the ip string and port int; read consumes them back in that order. The
 * IdentityCollection is shared for one whole write or read so that repeated references restore as
 * a single instance.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of P2PServerInfo, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class P2PServerInfo$$Parcelable implements Parcelable, ParcelWrapper<P2PServerInfo> {

    /**
     * A fresh identity map per top-level unparcel mirrors the fresh map writeToParcel starts with.
     */
    public static final Parcelable.Creator<P2PServerInfo$$Parcelable> CREATOR = new Parcelable.Creator<P2PServerInfo$$Parcelable>() {
        @Override
        public P2PServerInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new P2PServerInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public P2PServerInfo$$Parcelable[] newArray(int size) {
            return new P2PServerInfo$$Parcelable[size];
        }
    };

    private P2PServerInfo p2PServerInfo$$0;

    public P2PServerInfo$$Parcelable(P2PServerInfo p2PServerInfo) {
        this.p2PServerInfo$$0 = p2PServerInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(p2PServerInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(P2PServerInfo p2PServerInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 signals an instance not yet in the map; one already written is sent as its number
        // alone.
        int identity = identityMap.getKey(p2PServerInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The number must come before the fields since read takes it first.
            parcel.writeInt(identityMap.put(p2PServerInfo));
            // String then int: read must use readString then readInt in the same order, or the
            // parcel goes out of step.
            parcel.writeString(p2PServerInfo.getIp());
            parcel.writeInt(p2PServerInfo.getPort());
        }
    }

    public static P2PServerInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved number means the object is still being filled above, so it cannot be
            // returned here.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (P2PServerInfo) identityMap.get(identity);
        }
        // The reservation is made before reading fields so a nested reference to it can be
        // noticed.
        int reservation = identityMap.reserve();
        P2PServerInfo p2PServerInfo = new P2PServerInfo();
        identityMap.put(reservation, p2PServerInfo);
        p2PServerInfo.setIp(parcel.readString());
        p2PServerInfo.setPort(parcel.readInt());
        // Registering under the stream's number lets later back-references resolve to this
        // instance.
        identityMap.put(identity, p2PServerInfo);
        return p2PServerInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public P2PServerInfo getParcel() {
        return p2PServerInfo$$0;
    }
}
