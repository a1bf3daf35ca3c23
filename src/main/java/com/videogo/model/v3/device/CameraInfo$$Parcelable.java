/*
 * Lets a CameraInfo cross an Android Parcel: write flattens the camera's fields, its video quality
 * list and its cloud, share and VTM objects, and read rebuilds them in exactly the same order.
 * Both sides pass one IdentityCollection down through the nested wrappers, so an object met twice
 * is written once and is later referred to by its key alone. CREATOR starts each read with a fresh
 * collection, and writeToParcel does the same for each write.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of CameraInfo, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class CameraInfo$$Parcelable implements Parcelable, ParcelWrapper<CameraInfo> {

    public static final Parcelable.Creator<CameraInfo$$Parcelable> CREATOR = new Parcelable.Creator<CameraInfo$$Parcelable>() {
        @Override
        public CameraInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new CameraInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CameraInfo$$Parcelable[] newArray(int size) {
            return new CameraInfo$$Parcelable[size];
        }
    };

    private CameraInfo cameraInfo$$0;

    public CameraInfo$$Parcelable(CameraInfo cameraInfo) {
        this.cameraInfo$$0 = cameraInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(cameraInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(CameraInfo cameraInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for a camera not yet written to this parcel; any other value means it
        // was written already, so only its key goes out and read returns the same instance.
        int identity = identityMap.getKey(cameraInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the camera and returns its new key, which is written before the fields
            // so read can tell a fresh object from a repeat.
            parcel.writeInt(identityMap.put(cameraInfo));
            parcel.writeString(cameraInfo.getCameraId());
            parcel.writeString(cameraInfo.getDeviceSerial());
            parcel.writeInt(cameraInfo.getChannelNo());
            parcel.writeString(cameraInfo.getCameraName());
            parcel.writeString(cameraInfo.getCameraCover());
            parcel.writeInt(cameraInfo.getGroupId());
            parcel.writeInt(cameraInfo.getIsShared());
            parcel.writeInt(cameraInfo.getIsShow());
            parcel.writeInt(cameraInfo.getRemotePlayPermission());
            parcel.writeString(cameraInfo.getDevType());
            parcel.writeLong(cameraInfo.getCreateTime());
            parcel.writeInt(cameraInfo.getVideoLevel());
            parcel.writeString(cameraInfo.getStreamBizUrl());
            parcel.writeString(cameraInfo.getInviterName());
            // The boolean goes out as 1 or 0, and read maps only 1 back to true.
            parcel.writeInt(cameraInfo.isExperience() ? 1 : 0);
            // A null list is written as size -1, kept apart from an empty list of size 0; for
            // example two entries write 2 and then each entry through the VideoQualityInfo
            // wrapper.
            if (cameraInfo.getVideoQualityInfos() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(cameraInfo.getVideoQualityInfos().size());
                for (VideoQualityInfo item : cameraInfo.getVideoQualityInfos()) {
                    com.videogo.model.v3.device.VideoQualityInfo$$Parcelable.write(item, parcel, flags, identityMap);
                }
            }
            // The cloud, share and VTM objects follow the list through their own wrappers with the
            // same identity map, in the order read expects.
            com.videogo.model.v3.device.DeviceCloudInfo$$Parcelable.write(cameraInfo.getCloudInfo(), parcel, flags, identityMap);
            com.videogo.model.v3.device.CameraShareInfo$$Parcelable.write(cameraInfo.getShareInfo(), parcel, flags, identityMap);
            com.videogo.model.v3.device.VTMInfo$$Parcelable.write(cameraInfo.getVtmInfo(), parcel, flags, identityMap);
        }
    }

    /**
     * Must take exactly what write produced, in the same order and with the same types; a change
     * on one side needs the same change on the other, or each later field reads the wrong value.
     */
    public static CameraInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key still reserved means the camera is referenced while it is being built, which
            // this reader cannot resolve, so it throws.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CameraInfo) identityMap.get(identity);
        }
        // The new camera is registered under a reserved key before its fields are read, so nested
        // reads that share identityMap can find it.
        int reservation = identityMap.reserve();
        CameraInfo cameraInfo = new CameraInfo();
        identityMap.put(reservation, cameraInfo);
        cameraInfo.setCameraId(parcel.readString());
        cameraInfo.setDeviceSerial(parcel.readString());
        cameraInfo.setChannelNo(parcel.readInt());
        cameraInfo.setCameraName(parcel.readString());
        cameraInfo.setCameraCover(parcel.readString());
        cameraInfo.setGroupId(parcel.readInt());
        cameraInfo.setIsShared(parcel.readInt());
        cameraInfo.setIsShow(parcel.readInt());
        cameraInfo.setRemotePlayPermission(parcel.readInt());
        cameraInfo.setDevType(parcel.readString());
        cameraInfo.setCreateTime(parcel.readLong());
        cameraInfo.setVideoLevel(parcel.readInt());
        cameraInfo.setStreamBizUrl(parcel.readString());
        cameraInfo.setInviterName(parcel.readString());
        cameraInfo.setExperience(parcel.readInt() == 1);
        // Size -1 leaves the list null; 0 or more builds a list of that many entries, for example
        // 3 reads three VideoQualityInfo objects.
        int VideoQualityInfosSize = parcel.readInt();
        java.util.ArrayList<VideoQualityInfo> VideoQualityInfosList = null;
        if (VideoQualityInfosSize >= 0) {
            VideoQualityInfosList = new java.util.ArrayList<>();
            for (int i = 0; i < VideoQualityInfosSize; i++) {
                VideoQualityInfosList.add(com.videogo.model.v3.device.VideoQualityInfo$$Parcelable.read(parcel, identityMap));
            }
        }
        cameraInfo.setVideoQualityInfos(VideoQualityInfosList);
        cameraInfo.setCloudInfo(com.videogo.model.v3.device.DeviceCloudInfo$$Parcelable.read(parcel, identityMap));
        cameraInfo.setShareInfo(com.videogo.model.v3.device.CameraShareInfo$$Parcelable.read(parcel, identityMap));
        cameraInfo.setVtmInfo(com.videogo.model.v3.device.VTMInfo$$Parcelable.read(parcel, identityMap));
        // Storing the camera under the key read from the parcel lets later references with that
        // key return this same instance.
        identityMap.put(identity, cameraInfo);
        return cameraInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CameraInfo getParcel() {
        return cameraInfo$$0;
    }
}
