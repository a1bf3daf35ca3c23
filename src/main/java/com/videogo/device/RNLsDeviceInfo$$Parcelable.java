/*
 * Writes a RNLsDeviceInfo into an Android Parcel and reads it back, in the pattern of the Parceler
 * library. Each object gets an integer key in an IdentityCollection. An object already written is
 * sent as its key alone, and on reading a known key returns the instance already built, so a
 * shared reference comes back as one object. The thirteen string fields must be read in exactly
 * the order write puts them.
 */
package com.videogo.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RNLsDeviceInfo$$Parcelable implements Parcelable, ParcelWrapper<com.videogo.device.RNLsDeviceInfo> {

public com.videogo.device.RNLsDeviceInfo deviceInfo;

public RNLsDeviceInfo$$Parcelable(com.videogo.device.RNLsDeviceInfo deviceInfo) {
this.deviceInfo = deviceInfo;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
write(deviceInfo, parcel, flags, new IdentityCollection());
}

public static void write(com.videogo.device.RNLsDeviceInfo deviceInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
// A key other than -1 means this object was written earlier in the same parcel, so only its key is
// sent.
int key = identityMap.getKey(deviceInfo);
if (key != -1)  {
  parcel.writeInt(key);
} else {
  // A new key is written ahead of the fields, so read can tell a fresh object from a
  // back-reference.
  parcel.writeInt(identityMap.put(deviceInfo));
  parcel.writeString(deviceInfo.getDeviceType());
  parcel.writeString(deviceInfo.getPreparePair());
  parcel.writeString(deviceInfo.getDeviceUserNumber());
  parcel.writeString(deviceInfo.getProtocolType());
  parcel.writeString(deviceInfo.getDeviceName());
  parcel.writeString(deviceInfo.getManufacturerData());
  parcel.writeString(deviceInfo.getMacAddress());
  parcel.writeString(deviceInfo.getMaxUserQuantity());
  parcel.writeString(deviceInfo.getBroadcastId());
  parcel.writeString(deviceInfo.getIsUpgrading());
  parcel.writeString(deviceInfo.getPeripheralIdentifier());
  parcel.writeString(deviceInfo.getIsRegistered());
  parcel.writeString(deviceInfo.getIsInSystem());
}
}

@Override
public int describeContents() {
  // No file descriptors are written, so no content flags are reported.
  return 0;
}

@Override
public com.videogo.device.RNLsDeviceInfo getParcel() {
return deviceInfo;
}

public static final Parcelable.Creator<com.videogo.device.RNLsDeviceInfo$$Parcelable> CREATOR = new Parcelable.Creator<com.videogo.device.RNLsDeviceInfo$$Parcelable>() {
@Override
public com.videogo.device.RNLsDeviceInfo$$Parcelable createFromParcel(Parcel parcel) {
// Each top-level read starts with an empty identity map.
return new com.videogo.device.RNLsDeviceInfo$$Parcelable(read(parcel, new IdentityCollection()));
}

@Override
public com.videogo.device.RNLsDeviceInfo$$Parcelable[] newArray(int size) {
return new com.videogo.device.RNLsDeviceInfo$$Parcelable[size];
}
};

public static com.videogo.device.RNLsDeviceInfo read(Parcel parcel, IdentityCollection identityMap) {
int key = parcel.readInt();
// A known key returns the earlier instance. A key that is only reserved means that object is still
// being built, so returning it would hand back a partial object; an exception is thrown instead.
if (identityMap.containsKey(key)) {
  if (identityMap.isReserved(key)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
  return (com.videogo.device.RNLsDeviceInfo) identityMap.get(key);
}

// The key is reserved before the fields are read so a reference back to this object can be spotted
// during the read.
int key1 = identityMap.reserve();
com.videogo.device.RNLsDeviceInfo deviceInfo;
deviceInfo = new com.videogo.device.RNLsDeviceInfo();
identityMap.put(key1, deviceInfo);
// Field order mirrors write exactly; any change must be made on both sides or every later field
// shifts.
deviceInfo.setDeviceType(parcel.readString());
deviceInfo.setPreparePair(parcel.readString());
deviceInfo.setDeviceUserNumber(parcel.readString());
deviceInfo.setProtocolType(parcel.readString());
deviceInfo.setDeviceName(parcel.readString());
deviceInfo.setManufacturerData(parcel.readString());
deviceInfo.setMacAddress(parcel.readString());
deviceInfo.setMaxUserQuantity(parcel.readString());
deviceInfo.setBroadcastId(parcel.readString());
deviceInfo.setIsUpgrading(parcel.readString());
deviceInfo.setPeripheralIdentifier(parcel.readString());
deviceInfo.setIsRegistered(parcel.readString());
deviceInfo.setIsInSystem(parcel.readString());
// Also stored under the key read from the parcel, so later back-references in this parcel resolve
// to this instance.
identityMap.put(key, deviceInfo);
return deviceInfo;
}
}
