/*
 * Flattens an AiResourceInfo into an Android Parcel and rebuilds it from one, as a Parceler
 * wrapper. write emits an identity key and then, the first time an instance is seen, every field
 * in a fixed order. It hands the nested DeviceInfo and DetectorInfo to their own writers with the
 * same IdentityCollection, and read consumes exactly the same sequence. Sharing one
 * IdentityCollection across a whole pass means an instance referenced twice is written once and
 * resolves to a single object. writeToParcel and CREATOR each start a fresh collection for every
 * top-level call.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.model.v3.detector.DetectorInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AiResourceInfo$$Parcelable
        implements Parcelable, ParcelWrapper<AiResourceInfo> {
    /**
     * Wrapped model, returned by getParcel and serialized by writeToParcel.
     */
    public AiResourceInfo aiResourceInfo$$0;

    public AiResourceInfo$$Parcelable(com.videogo.model.v3.device.AiResourceInfo aiResourceInfo$$1) {
        aiResourceInfo$$0 = aiResourceInfo$$1;
    }

    @Override
    public AiResourceInfo getParcel() {
        return aiResourceInfo$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(aiResourceInfo$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The identity key always goes out first; getKey gives -1 when this instance has not yet been
     * written in the current pass.
     */
    public static void write(AiResourceInfo aiResourceInfo$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(aiResourceInfo$$1);
        // Already written earlier in this pass, so only the back-reference key is emitted; an
        // instance reached twice, or through a cycle, is neither duplicated nor recursed into
        // again.
        if (identity$$0 != -1) {
            parcel$$0.writeInt(identity$$0);
        } else {
            // put registers the instance and returns its new key, which precedes the fields so the
            // reader can register the object before decoding them.
            parcel$$0.writeInt(identityMap$$0.put(aiResourceInfo$$1));
            // The field order here must match read exactly; adding or moving a field on only one
            // side shifts every later value.
            parcel$$0.writeString(aiResourceInfo$$1.getExtInfosStr());
            parcel$$0.writeInt(aiResourceInfo$$1.getConceal());
            parcel$$0.writeString(aiResourceInfo$$1.getResourceId());
            parcel$$0.writeInt(aiResourceInfo$$1.getChannelNo());
            parcel$$0.writeString(aiResourceInfo$$1.getSetTagName());
            parcel$$0.writeInt(aiResourceInfo$$1.getGroupId());
            parcel$$0.writeInt(aiResourceInfo$$1.getIsCamera());
            parcel$$0.writeInt(aiResourceInfo$$1.getPermission());
            // The boolean is encoded as 1 or 0, and read treats only 1 as true.
            parcel$$0.writeInt(aiResourceInfo$$1.isGather() ? 1 : 0);
            parcel$$0.writeString(aiResourceInfo$$1.getExtInfoJson());
            // getDeviceInfo may look the device up by serial when the cached one has an empty
            // serial, so writing can touch the device repository.
            DeviceInfo$$Parcelable.write(aiResourceInfo$$1.getDeviceInfo(), parcel$$0, flags, identityMap$$0);
            parcel$$0.writeString(aiResourceInfo$$1.getResourceCategory());
            parcel$$0.writeString(aiResourceInfo$$1.getDeviceSerial());
            parcel$$0.writeString(aiResourceInfo$$1.getDeviceCategory());
            // getDetectorInfo may parse the detector out of extInfoJson on first access.
            DetectorInfo$$Parcelable.write(aiResourceInfo$$1.getDetectorInfo(), parcel$$0, flags, identityMap$$0);
            parcel$$0.writeString(aiResourceInfo$$1.getResourceIdentifier());
            parcel$$0.writeString(aiResourceInfo$$1.getName());
            parcel$$0.writeString(aiResourceInfo$$1.getSetTag());
            parcel$$0.writeString(aiResourceInfo$$1.getLocalIndex());
            parcel$$0.writeString(aiResourceInfo$$1.getCategory());
            parcel$$0.writeInt(aiResourceInfo$$1.getIsShared());
            parcel$$0.writeInt(aiResourceInfo$$1.getResourceType());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AiResourceInfo$$Parcelable> CREATOR = new Creator<AiResourceInfo$$Parcelable>() {
        @Override
        public AiResourceInfo$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new AiResourceInfo$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public AiResourceInfo$$Parcelable[] newArray(int size) {
            return new AiResourceInfo$$Parcelable[size];
        }
    };

    public static AiResourceInfo read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$0.readInt();
        // A key already in the collection is a back-reference to an object met earlier in this
        // read pass.
        if (identityMap$$0.containsKey(identity$$0)) {
            // A reserved key belongs to an object still being built higher up the call chain, so
            // no finished instance exists to return and reading stops with an exception.
            if (identityMap$$0.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AiResourceInfo) identityMap$$0.get(identity$$0);
        }
        // The slot is reserved and filled before any field is read, so a nested reference back to
        // this object resolves to this same instance.
        int identity$$1 = identityMap$$0.reserve();
        AiResourceInfo aiResourceInfo$$6 = new com.videogo.model.v3.device.AiResourceInfo();
        identityMap$$0.put(identity$$1, aiResourceInfo$$6);
        aiResourceInfo$$6.setExtInfosStr(parcel$$0.readString());
        aiResourceInfo$$6.setConceal(parcel$$0.readInt());
        aiResourceInfo$$6.setResourceId(parcel$$0.readString());
        aiResourceInfo$$6.setChannelNo(parcel$$0.readInt());
        aiResourceInfo$$6.setSetTagName(parcel$$0.readString());
        aiResourceInfo$$6.setGroupId(parcel$$0.readInt());
        aiResourceInfo$$6.setIsCamera(parcel$$0.readInt());
        aiResourceInfo$$6.setPermission(parcel$$0.readInt());
        aiResourceInfo$$6.setGather(parcel$$0.readInt() == 1);
        // setExtInfoJson clears the cached DetectorInfo, so it must run before setDetectorInfo
        // below; swapping them would discard the detector read from the parcel.
        aiResourceInfo$$6.setExtInfoJson(parcel$$0.readString());
        aiResourceInfo$$6.setDeviceInfo(DeviceInfo$$Parcelable.read(parcel$$0, identityMap$$0));
        aiResourceInfo$$6.setResourceCategory(parcel$$0.readString());
        aiResourceInfo$$6.setDeviceSerial(parcel$$0.readString());
        aiResourceInfo$$6.setDeviceCategory(parcel$$0.readString());
        aiResourceInfo$$6.setDetectorInfo(DetectorInfo$$Parcelable.read(parcel$$0, identityMap$$0));
        aiResourceInfo$$6.setResourceIdentifier(parcel$$0.readString());
        aiResourceInfo$$6.setName(parcel$$0.readString());
        aiResourceInfo$$6.setSetTag(parcel$$0.readString());
        aiResourceInfo$$6.setLocalIndex(parcel$$0.readString());
        aiResourceInfo$$6.setCategory(parcel$$0.readString());
        aiResourceInfo$$6.setIsShared(parcel$$0.readInt());
        aiResourceInfo$$6.setResourceType(parcel$$0.readInt());
        // Also maps the key read from the stream to the finished object.
        identityMap$$0.put(identity$$0, aiResourceInfo$$6);
        return aiResourceInfo$$6;
    }
}
