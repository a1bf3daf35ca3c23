/*
 * Serializes a DeviceUpgradeExtInfo to and from an Android Parcel by wrapping it in a Parcelable.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection and hand off to the static
 * write and read. Those two must handle the data in the same order: an identity int, then the
 * serial string, then the upgrade list through UpgradeExtInfoRealmListParcelConverter. The
 * identity map lets an instance seen twice in one parcel be written once and read back as the same
 * object.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DeviceUpgradeExtInfo$$Parcelable implements Parcelable, ParcelWrapper<com.videogo.model.v3.device.DeviceUpgradeExtInfo> {

    /**
     * The wrapped model; getParcel returns it unchanged and writeToParcel serializes it.
     */
    public com.videogo.model.v3.device.DeviceUpgradeExtInfo deviceUpgradeExtInfo$$0;

    public DeviceUpgradeExtInfo$$Parcelable(com.videogo.model.v3.device.DeviceUpgradeExtInfo deviceUpgradeExtInfo$$2) {
        deviceUpgradeExtInfo$$0 = deviceUpgradeExtInfo$$2;
    }

    @Override
	public int describeContents() {
        return 0;
    }

    @Override
	public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(deviceUpgradeExtInfo$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * If the instance already has an identity in this map, only that int is written. Otherwise put
     * assigns a new identity, which is written before the fields so read can register the object
     * under the same number.
     */
    public static void write(com.videogo.model.v3.device.DeviceUpgradeExtInfo deviceUpgradeExtInfo$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(deviceUpgradeExtInfo$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(deviceUpgradeExtInfo$$1));
            parcel$$1.writeString(deviceUpgradeExtInfo$$1.realmGet$deviceSerial());
            (new UpgradeExtInfoRealmListParcelConverter()).toParcel(deviceUpgradeExtInfo$$1.realmGet$upgradeExtInfos(), parcel$$1);
        }
    }

    @Override
	public com.videogo.model.v3.device.DeviceUpgradeExtInfo getParcel() {
        return deviceUpgradeExtInfo$$0;
    }

    @SuppressWarnings("unused")
	public static final android.os.Parcelable.Creator<com.videogo.model.v3.device.DeviceUpgradeExtInfo$$Parcelable> CREATOR = new Creator<com.videogo.model.v3.device.DeviceUpgradeExtInfo$$Parcelable>() {

        @Override
        public com.videogo.model.v3.device.DeviceUpgradeExtInfo$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new com.videogo.model.v3.device.DeviceUpgradeExtInfo$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public com.videogo.model.v3.device.DeviceUpgradeExtInfo$$Parcelable[] newArray(int size) {
            return new com.videogo.model.v3.device.DeviceUpgradeExtInfo$$Parcelable[size];
        }
    };

    /**
     * Reads the identity first and returns the earlier object when that identity is known. A
     * reserved identity means that object is still being built, so a reference back to it cannot
     * be resolved and an exception is thrown.
     */
    public static com.videogo.model.v3.device.DeviceUpgradeExtInfo read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.videogo.model.v3.device.DeviceUpgradeExtInfo) identityMap$$1.get(identity$$1);
        }
        int realIdentity$$0;
        // Reserves a slot and registers the new empty object before reading its fields, so nested
        // reads that refer back to it can find it.
        realIdentity$$0 = identityMap$$1.reserve();
        com.videogo.model.v3.device.DeviceUpgradeExtInfo deviceUpgradeExtInfo$$4 = new com.videogo.model.v3.device.DeviceUpgradeExtInfo();
        identityMap$$1.put(realIdentity$$0, deviceUpgradeExtInfo$$4);
        // The serial comes before the list, matching the order write used; swapping them would
        // misread the parcel.
        deviceUpgradeExtInfo$$4.realmSet$deviceSerial(parcel$$3.readString());
        deviceUpgradeExtInfo$$4.realmSet$upgradeExtInfos((RealmList<com.videogo.model.v3.device.UpgradeExtInfo>) (RealmList) ((UpgradeExtInfoRealmListParcelConverter) new UpgradeExtInfoRealmListParcelConverter()).fromParcel(parcel$$3));
        // Also maps the identity number read from the parcel, so later occurrences of that number
        // resolve to this object.
        identityMap$$1.put(identity$$1, deviceUpgradeExtInfo$$4);
        return deviceUpgradeExtInfo$$4;
    }
}
