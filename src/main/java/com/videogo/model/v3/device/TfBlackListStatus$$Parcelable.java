/*
 * Lets a TfBlackListStatus travel through an Android Parcel by wrapping it and flattening its
 * three values. writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection
 * and hand off to the static write and read, which take the collection as a parameter so it can be
 * shared across nested objects. Each record begins with an int identity, and an instance already
 * written in the same pass is sent as that int alone. read must consume values in exactly the
 * order write emits them: whiteTfLevel, level, id.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TfBlackListStatus$$Parcelable implements Parcelable, ParcelWrapper<com.videogo.model.v3.device.TfBlackListStatus> {

public com.videogo.model.v3.device.TfBlackListStatus tfBlackListStatus$$0;

public TfBlackListStatus$$Parcelable(com.videogo.model.v3.device.TfBlackListStatus tfBlackListStatus$$2) {
  this.tfBlackListStatus$$0 = tfBlackListStatus$$2;
}

@Override
public int describeContents() {
  return 0;
}

@Override
public void writeToParcel(Parcel parcel$$0, int flags) {
  write(tfBlackListStatus$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.videogo.model.v3.device.TfBlackListStatus tfBlackListStatus$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$2) {
  // getKey yields -1 for an instance not yet seen in this pass; any other value means it was
  // already written, so only the back-reference goes out.
  int identity$$3 = identityMap$$2.getKey(tfBlackListStatus$$1);
  if (identity$$3 != -1) {
  parcel$$1.writeInt(identity$$3);
  } else {
  parcel$$1.writeInt(identityMap$$2.put(tfBlackListStatus$$1));
  // Changing this order without the same change in read would shift every later value.
  parcel$$1.writeString(tfBlackListStatus$$1.getWhiteTfLevel());
  parcel$$1.writeString(tfBlackListStatus$$1.getLevel());
  parcel$$1.writeInt(tfBlackListStatus$$1.getId());
  }
}

public com.videogo.model.v3.device.TfBlackListStatus getParcel() {
  return tfBlackListStatus$$0;
}

public static final Parcelable.Creator<com.videogo.model.v3.device.TfBlackListStatus$$Parcelable> CREATOR = new Creator<com.videogo.model.v3.device.TfBlackListStatus$$Parcelable>() {
    @Override
    public com.videogo.model.v3.device.TfBlackListStatus$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      return new com.videogo.model.v3.device.TfBlackListStatus$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public com.videogo.model.v3.device.TfBlackListStatus$$Parcelable[] newArray(int size) {
      return new com.videogo.model.v3.device.TfBlackListStatus$$Parcelable[size];
    }
  };

public static com.videogo.model.v3.device.TfBlackListStatus read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$4) {
  int identity$$5 = parcel$$3.readInt();
  if (identityMap$$4.containsKey(identity$$5)) {
    // A reserved key means that instance has not finished reading, so the read aborts rather than
    // return a half-filled object.
    if (identityMap$$4.isReserved(identity$$5)) {
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    }
    return (com.videogo.model.v3.device.TfBlackListStatus) identityMap$$4.get(identity$$5);
  }

  // The new object is held under a reserved temporary key while its fields are read, and only
  // afterwards filed under the identity from the stream.
  int tempIdentity$$6 = identityMap$$4.reserve();
  com.videogo.model.v3.device.TfBlackListStatus tfBlackListStatus$$7 = new com.videogo.model.v3.device.TfBlackListStatus();
  identityMap$$4.put(tempIdentity$$6, tfBlackListStatus$$7);
  tfBlackListStatus$$7.setWhiteTfLevel(parcel$$3.readString());
  tfBlackListStatus$$7.setLevel(parcel$$3.readString());
  tfBlackListStatus$$7.setId(parcel$$3.readInt());
  identityMap$$4.put(identity$$5, tfBlackListStatus$$7);
  return tfBlackListStatus$$7;
}

}
