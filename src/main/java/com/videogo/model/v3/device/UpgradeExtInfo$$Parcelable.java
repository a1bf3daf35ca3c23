/*
 * Lets an UpgradeExtInfo travel through an Android Parcel by wrapping it and flattening its five
 * values. writeToParcel and CREATOR.createFromParcel each open a fresh IdentityCollection and call
 * the static write and read, which take the collection as a parameter so callers can share one
 * across nested objects. Every record starts with an int identity, and an instance already written
 * in the pass is sent as that int alone. Values move through the realmGet$/realmSet$ accessors
 * rather than the public getters.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UpgradeExtInfo$$Parcelable implements Parcelable, ParcelWrapper<com.videogo.model.v3.device.UpgradeExtInfo> {

public com.videogo.model.v3.device.UpgradeExtInfo upgradeExtInfo$$0;

public UpgradeExtInfo$$Parcelable(com.videogo.model.v3.device.UpgradeExtInfo upgradeExtInfo$$2) {
  this.upgradeExtInfo$$0 = upgradeExtInfo$$2;
}

@Override
public int describeContents() {
  return 0;
}

@Override
public void writeToParcel(Parcel parcel$$0, int flags) {
  write(upgradeExtInfo$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.videogo.model.v3.device.UpgradeExtInfo upgradeExtInfo$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$2) {
  int identity$$3 = identityMap$$2.getKey(upgradeExtInfo$$1);
  // A result of -1 from getKey means the instance has not been written yet; any other key is a
  // back-reference, and no body follows it.
  if (identity$$3 != -1) {
  parcel$$1.writeInt(identity$$3);
  } else {
  parcel$$1.writeInt(identityMap$$2.put(upgradeExtInfo$$1));
  // The order is isMainProgram, moduleType, moduleVersion, offlineNotify, upgradeAvailable, and
  // read relies on exactly this sequence.
  parcel$$1.writeInt(upgradeExtInfo$$1.realmGet$isMainProgram());
  parcel$$1.writeString(upgradeExtInfo$$1.realmGet$moduleType());
  parcel$$1.writeString(upgradeExtInfo$$1.realmGet$moduleVersion());
  parcel$$1.writeInt(upgradeExtInfo$$1.realmGet$offlineNotify());
  parcel$$1.writeInt(upgradeExtInfo$$1.realmGet$upgradeAvailable());
  }
}

public com.videogo.model.v3.device.UpgradeExtInfo getParcel() {
  return upgradeExtInfo$$0;
}

public static final Parcelable.Creator<com.videogo.model.v3.device.UpgradeExtInfo$$Parcelable> CREATOR = new Creator<com.videogo.model.v3.device.UpgradeExtInfo$$Parcelable>() {
    @Override
    public com.videogo.model.v3.device.UpgradeExtInfo$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      return new com.videogo.model.v3.device.UpgradeExtInfo$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public com.videogo.model.v3.device.UpgradeExtInfo$$Parcelable[] newArray(int size) {
      return new com.videogo.model.v3.device.UpgradeExtInfo$$Parcelable[size];
    }
  };

public static com.videogo.model.v3.device.UpgradeExtInfo read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$4) {
  int identity$$5 = parcel$$3.readInt();
  if (identityMap$$4.containsKey(identity$$5)) {
    // A reserved key means the instance under it has not finished reading, so the loop is reported
    // instead of returning a half-built object.
    if (identityMap$$4.isReserved(identity$$5)) {
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    }
    return (com.videogo.model.v3.device.UpgradeExtInfo) identityMap$$4.get(identity$$5);
  }

  // The new object sits under a reserved temporary key while its fields are read, and is filed
  // under the stream identity only once all five are set.
  int tempIdentity$$6 = identityMap$$4.reserve();
  com.videogo.model.v3.device.UpgradeExtInfo upgradeExtInfo$$7 = new com.videogo.model.v3.device.UpgradeExtInfo();
  identityMap$$4.put(tempIdentity$$6, upgradeExtInfo$$7);
  upgradeExtInfo$$7.realmSet$isMainProgram(parcel$$3.readInt());
  upgradeExtInfo$$7.realmSet$moduleType(parcel$$3.readString());
  upgradeExtInfo$$7.realmSet$moduleVersion(parcel$$3.readString());
  upgradeExtInfo$$7.realmSet$offlineNotify(parcel$$3.readInt());
  upgradeExtInfo$$7.realmSet$upgradeAvailable(parcel$$3.readInt());
  identityMap$$4.put(identity$$5, upgradeExtInfo$$7);
  return upgradeExtInfo$$7;
}

}
