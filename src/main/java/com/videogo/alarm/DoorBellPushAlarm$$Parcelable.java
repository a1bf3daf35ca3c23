/*
 * Carries a DoorBellPushAlarm through an Android Parcel. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and hand off to the static write and read, which share one identity-key
 * scheme. Because of that scheme, an instance referenced twice in one parcel comes back as a
 * single object.
 */
package com.videogo.alarm;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of DoorBellPushAlarm, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class DoorBellPushAlarm$$Parcelable implements Parcelable, ParcelWrapper<DoorBellPushAlarm> {

    /**
     * Android uses this to rebuild the wrapper; each parcel read gets its own IdentityCollection,
     * so keys never leak between parcels.
     */
    public static final Parcelable.Creator<DoorBellPushAlarm$$Parcelable> CREATOR = new Parcelable.Creator<DoorBellPushAlarm$$Parcelable>() {
        @Override
        public DoorBellPushAlarm$$Parcelable createFromParcel(Parcel parcel) {
            return new DoorBellPushAlarm$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DoorBellPushAlarm$$Parcelable[] newArray(int size) {
            return new DoorBellPushAlarm$$Parcelable[size];
        }
    };

    private DoorBellPushAlarm doorBellPushAlarm$$0;

    public DoorBellPushAlarm$$Parcelable(DoorBellPushAlarm doorBellPushAlarm) {
        this.doorBellPushAlarm$$0 = doorBellPushAlarm;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(doorBellPushAlarm$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(DoorBellPushAlarm doorBellPushAlarm, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet written in this parcel.
        int identity = identityMap.getKey(doorBellPushAlarm);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the instance and returns its new key. DoorBellPushAlarm has no
            // properties, so this key is all the parcel gets for it.
            parcel.writeInt(identityMap.put(doorBellPushAlarm));
        }
    }

    public static DoorBellPushAlarm read(Parcel parcel, IdentityCollection identityMap) {
        // The key that write produced; read must consume exactly the ints write wrote, one here.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key means the object for that key is still being built, so reaching it
            // again is a cycle.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // The key was seen earlier in this parcel, so the same object is returned rather than
            // a copy; for example, two reads of key 1 give one instance.
            return (DoorBellPushAlarm) identityMap.get(identity);
        }
        // The reservation is taken before construction so a cycle back to this object can be
        // detected; then the object is stored under both the reservation and the parcel's key.
        int reservation = identityMap.reserve();
        DoorBellPushAlarm doorBellPushAlarm = new DoorBellPushAlarm();
        identityMap.put(reservation, doorBellPushAlarm);
        identityMap.put(identity, doorBellPushAlarm);
        return doorBellPushAlarm;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public DoorBellPushAlarm getParcel() {
        return doorBellPushAlarm$$0;
    }
}
