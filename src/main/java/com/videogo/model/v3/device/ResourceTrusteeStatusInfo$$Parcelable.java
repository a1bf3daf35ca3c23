/*
 * Converts a ResourceTrusteeStatusInfo to Parcel data and back. CREATOR and writeToParcel each
 * start a fresh IdentityCollection and pass it to the static read and write, which other wrappers
 * can also call with a shared collection. write emits an identity int, then status, then
 * description, and read consumes that exact sequence, so the two orders must always change
 * together.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of ResourceTrusteeStatusInfo, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class ResourceTrusteeStatusInfo$$Parcelable implements Parcelable, ParcelWrapper<ResourceTrusteeStatusInfo> {

    public static final Parcelable.Creator<ResourceTrusteeStatusInfo$$Parcelable> CREATOR = new Parcelable.Creator<ResourceTrusteeStatusInfo$$Parcelable>() {
        @Override
        public ResourceTrusteeStatusInfo$$Parcelable createFromParcel(Parcel parcel) {
            // A new collection per parcel means ids are resolved only within this one parcel.
            return new ResourceTrusteeStatusInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ResourceTrusteeStatusInfo$$Parcelable[] newArray(int size) {
            return new ResourceTrusteeStatusInfo$$Parcelable[size];
        }
    };

    private ResourceTrusteeStatusInfo resourceTrusteeStatusInfo$$0;

    public ResourceTrusteeStatusInfo$$Parcelable(ResourceTrusteeStatusInfo resourceTrusteeStatusInfo) {
        this.resourceTrusteeStatusInfo$$0 = resourceTrusteeStatusInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(resourceTrusteeStatusInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ResourceTrusteeStatusInfo resourceTrusteeStatusInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet seen in this collection; a seen one is written
        // as its id alone, with no fields after it.
        int identity = identityMap.getKey(resourceTrusteeStatusInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the instance and returns its new id, written first so read can
            // register the rebuilt object under the same id.
            parcel.writeInt(identityMap.put(resourceTrusteeStatusInfo));
            parcel.writeInt(resourceTrusteeStatusInfo.getStatus());
            parcel.writeString(resourceTrusteeStatusInfo.getDescription());
        }
    }

    public static ResourceTrusteeStatusInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known id means the object was already read from this parcel, so the stored instance is
        // returned and no fields are read.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ResourceTrusteeStatusInfo) identityMap.get(identity);
        }
        // The empty instance fills the reserved slot before any field is read, so the id is not
        // left reserved while fields are read.
        int reservation = identityMap.reserve();
        ResourceTrusteeStatusInfo resourceTrusteeStatusInfo = new ResourceTrusteeStatusInfo();
        identityMap.put(reservation, resourceTrusteeStatusInfo);
        resourceTrusteeStatusInfo.setStatus(parcel.readInt());
        resourceTrusteeStatusInfo.setDescription(parcel.readString());
        // Registering under the id from the parcel lets later references with that id resolve to
        // this object.
        identityMap.put(identity, resourceTrusteeStatusInfo);
        return resourceTrusteeStatusInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ResourceTrusteeStatusInfo getParcel() {
        return resourceTrusteeStatusInfo$$0;
    }
}
