/*
 * Writes a VoltageModel into an Android Parcel and reads it back, in the pattern of the Parceler
 * library. Each object gets an integer key in an IdentityCollection, so an object already written
 * is sent as its key alone. On reading, a known key returns the same instance. Six fields travel
 * in a fixed order: mac address, utc, battery percent, charging flag, battery and voltage.
 */
package com.videogo.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VoltageModel$$Parcelable implements Parcelable, ParcelWrapper<com.videogo.device.VoltageModel> {

public com.videogo.device.VoltageModel model;

public VoltageModel$$Parcelable(com.videogo.device.VoltageModel model) {
this.model = model;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
write(model, parcel, flags, new IdentityCollection());
}

public static void write(com.videogo.device.VoltageModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
int key = identityMap.getKey(model);
// Back-reference: only the key of the earlier copy is written.
if (key != -1)  {
  parcel.writeInt(key);
} else {
  parcel.writeInt(identityMap.put(model));
  parcel.writeString(model.getMacAddress());
  parcel.writeLong(model.getUtc());
  parcel.writeInt(model.getBatteryPercent());
  parcel.writeInt(model.getIsCharging());
  parcel.writeInt(model.getBattery());
  // Each value uses the parcel write that matches its Java type, and read must use the same types
  // in the same order.
  parcel.writeFloat(model.getVoltage());
}
}

@Override
public int describeContents() {
  return 0;
}

@Override
public com.videogo.device.VoltageModel getParcel() {
return model;
}

public static final Parcelable.Creator<com.videogo.device.VoltageModel$$Parcelable> CREATOR = new Parcelable.Creator<com.videogo.device.VoltageModel$$Parcelable>() {
@Override
public com.videogo.device.VoltageModel$$Parcelable createFromParcel(Parcel parcel) {
return new com.videogo.device.VoltageModel$$Parcelable(read(parcel, new IdentityCollection()));
}

@Override
public com.videogo.device.VoltageModel$$Parcelable[] newArray(int size) {
return new com.videogo.device.VoltageModel$$Parcelable[size];
}
};

public static com.videogo.device.VoltageModel read(Parcel parcel, IdentityCollection identityMap) {
int key = parcel.readInt();
if (identityMap.containsKey(key)) {
  // A reserved key means that instance is still being built, so the read stops instead of
  // returning a partial object.
  if (identityMap.isReserved(key)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
  return (com.videogo.device.VoltageModel) identityMap.get(key);
}

// Reserving the key before filling fields lets a loop back to this object be detected.
int key1 = identityMap.reserve();
com.videogo.device.VoltageModel model;
model = new com.videogo.device.VoltageModel();
identityMap.put(key1, model);
model.setMacAddress(parcel.readString());
model.setUtc(parcel.readLong());
model.setBatteryPercent(parcel.readInt());
model.setIsCharging(parcel.readInt());
model.setBattery(parcel.readInt());
model.setVoltage(parcel.readFloat());
// Registered under the parcel's key so later back-references resolve to this instance.
identityMap.put(key, model);
return model;
}
}
