/*
 * Flattens a CameraResourceInfo into an Android Parcel and rebuilds it from one. The parcel stores
 * values without names, so write and read must visit the fields in exactly the same order. The
 * nested trustee-status, stream-status and detector objects go through their own wrappers' write
 * and read, and the nvrCamInfos map recurses into this class. One IdentityCollection is shared
 * across the whole tree for each top-level call, so an object met twice is written in full once
 * and afterwards only as its id.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.model.v3.detector.DetectorInfo$$Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CameraResourceInfo$$Parcelable implements Parcelable, ParcelWrapper<CameraResourceInfo> {

    public com.videogo.model.v3.device.CameraResourceInfo cameraResourceInfo$$0;

    public CameraResourceInfo$$Parcelable(com.videogo.model.v3.device.CameraResourceInfo cameraResourceInfo) {
        cameraResourceInfo$$0 = cameraResourceInfo;
    }

    @
    Override
    public CameraResourceInfo getParcel() {
        return cameraResourceInfo$$0;
    }

    @
    Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a new identity map, so the ids written are meaningful only
        // within this one parcel.
        write(cameraResourceInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.videogo.model.v3.device.CameraResourceInfo cameraResourceInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet written in this parcel; for a known object only
        // its id is written, and read resolves that id to the instance it already rebuilt.
        int identity = identityMap.getKey(cameraResourceInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns a fresh id, and that id is written before the fields so read can
            // register the object under it before reading anything else.
            parcel.writeInt(identityMap.put(cameraResourceInfo));
            parcel.writeInt(cameraResourceInfo.getConceal());
            // The boolean is stored as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(cameraResourceInfo.getNvrCover() ? 1 : 0);
            parcel.writeString(cameraResourceInfo.getResourceId());
            parcel.writeInt(cameraResourceInfo.getChannelNo());
            parcel.writeString(cameraResourceInfo.getSetTagName());
            // This getter parses extInfoJson lazily when nothing is cached, so writing can trigger
            // JSON parsing; the nested writer receives the same identity map.
            ResourceTrusteeStatusInfo$$Parcelable.write(cameraResourceInfo.getResourceTrusteeStatusInfo(), parcel, flags, identityMap);
            parcel.writeInt(cameraResourceInfo.getGroupId());
            parcel.writeInt(cameraResourceInfo.getIsCamera());
            parcel.writeInt(cameraResourceInfo.getPermission());
            parcel.writeString(cameraResourceInfo.getExtInfoJson());
            parcel.writeString(cameraResourceInfo.getDeviceSerial());
            ResourceStreamStatusInfo$$Parcelable.write(cameraResourceInfo.getResourceStreamStatusInfo(), parcel, flags, identityMap);
            parcel.writeString(cameraResourceInfo.getDeviceCategory());
            parcel.writeInt(cameraResourceInfo.getNvrType());
            DetectorInfo$$Parcelable.write(cameraResourceInfo.getDetectorInfo(), parcel, flags, identityMap);
            parcel.writeString(cameraResourceInfo.getName());
            parcel.writeString(cameraResourceInfo.getSetTag());
            parcel.writeString(cameraResourceInfo.getLocalIndex());
            parcel.writeString(cameraResourceInfo.getCategory());
            // -1 marks a null map, which stays distinct from an empty map written as size 0; read
            // turns any negative count back into null.
            if (cameraResourceInfo.getNvrCamInfos() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(cameraResourceInfo.getNvrCamInfos().size());
                // Entries go out in the map's iteration order, and each value recurses with the
                // shared identity map, so a camera already written elsewhere in the tree is
                // emitted as just its id.
                for (Map.Entry<String, com.videogo.model.v3.device.CameraResourceInfo> entry : cameraResourceInfo.getNvrCamInfos().entrySet()) {
                    parcel.writeString(entry.getKey());
                    write(entry.getValue(), parcel, flags, identityMap);
                }
            }
            parcel.writeInt(cameraResourceInfo.getIsShared());
            parcel.writeInt(cameraResourceInfo.getResourceType());
            parcel.writeInt(cameraResourceInfo.getStatus());
        }
    }

    @
    Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CameraResourceInfo$$Parcelable> CREATOR = new Creator<CameraResourceInfo$$Parcelable>() {


        @
        Override
        public CameraResourceInfo$$Parcelable[] newArray(int size) {
            return new CameraResourceInfo$$Parcelable[size];
        }

        @
        Override
        public CameraResourceInfo$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts with a fresh identity map, mirroring writeToParcel.
            return new CameraResourceInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }
    };

    public static com.videogo.model.v3.device.CameraResourceInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known id means this object was already rebuilt earlier in the same parcel. A slot that
        // is still reserved means the object is still being built, and read throws rather than
        // return it.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.videogo.model.v3.device.CameraResourceInfo) identityMap.get(identity);
        }

        // Reserving a slot, and then filling it with the new instance before any field is read,
        // means a later reference back to this slot returns this same object.
        int reserve = identityMap.reserve();

        com.videogo.model.v3.device.CameraResourceInfo cameraResourceInfo = new com.videogo.model.v3.device.CameraResourceInfo();
        identityMap.put(reserve, cameraResourceInfo);
        cameraResourceInfo.setConceal(parcel.readInt());
        cameraResourceInfo.setNvrCover(parcel.readInt() == 1);
        cameraResourceInfo.setResourceId(parcel.readString());
        cameraResourceInfo.setChannelNo(parcel.readInt());
        cameraResourceInfo.setSetTagName(parcel.readString());
        cameraResourceInfo.setResourceTrusteeStatusInfo(ResourceTrusteeStatusInfo$$Parcelable.read(parcel, identityMap));
        cameraResourceInfo.setGroupId(parcel.readInt());
        cameraResourceInfo.setIsCamera(parcel.readInt());
        cameraResourceInfo.setPermission(parcel.readInt());
        // setExtInfoJson clears all three parsed caches. The trustee status set above is therefore
        // dropped here and is rebuilt lazily from the JSON by its getter. Stream status and
        // detector info are set after this line, so they are kept.
        cameraResourceInfo.setExtInfoJson(parcel.readString());
        cameraResourceInfo.setDeviceSerial(parcel.readString());
        cameraResourceInfo.setResourceStreamStatusInfo(ResourceStreamStatusInfo$$Parcelable.read(parcel, identityMap));
        cameraResourceInfo.setDeviceCategory(parcel.readString());
        cameraResourceInfo.setNvrType(parcel.readInt());
        cameraResourceInfo.setDetectorInfo(DetectorInfo$$Parcelable.read(parcel, identityMap));
        cameraResourceInfo.setName(parcel.readString());
        cameraResourceInfo.setSetTag(parcel.readString());
        cameraResourceInfo.setLocalIndex(parcel.readString());
        cameraResourceInfo.setCategory(parcel.readString());
        LinkedHashMap<String, com.videogo.model.v3.device.CameraResourceInfo> linkedHashMap;
        // A count of -1 from write yields a null map. A count of 2, for example, reads two
        // key/value pairs, and each value comes through this same method.
        int count = parcel.readInt();
        if (count < 0) {
            linkedHashMap = null;
        } else {
            linkedHashMap = new LinkedHashMap<String, com.videogo.model.v3.device.CameraResourceInfo>(count);
            for (int i = 0; i < count; i++) {
                String key = parcel.readString();
                com.videogo.model.v3.device.CameraResourceInfo value;
                value = (com.videogo.model.v3.device.CameraResourceInfo) read(parcel, identityMap);
                linkedHashMap.put(key, value);
            }
        }
        cameraResourceInfo.setNvrCamInfos(linkedHashMap);
        cameraResourceInfo.setIsShared(parcel.readInt());
        cameraResourceInfo.setResourceType(parcel.readInt());
        cameraResourceInfo.setStatus(parcel.readInt());
        // Stores the finished object under the id read from the parcel, so any later reference to
        // that id returns this instance.
        identityMap.put(identity, cameraResourceInfo);
        return cameraResourceInfo;
    }

}
