/*
 * Moves a DeviceStatusInfo, with its nested disk blacklist entries and optionals object, into and
 * out of an Android Parcel. write emits an identity int and then seventeen properties; list items
 * go through TfBlackListStatus$$Parcelable and the optionals through
 * DeviceStatusOptionals$$Parcelable, all sharing one IdentityCollection so identities stay unique
 * across the whole parcel. Adding, removing or reordering a property means changing write and read
 * at the same position, or every later value is misread.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of DeviceStatusInfo, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class DeviceStatusInfo$$Parcelable implements Parcelable, ParcelWrapper<DeviceStatusInfo> {

    /**
     * Each parcel gets its own IdentityCollection, so identities never refer to objects from
     * another parcel.
     */
    public static final Parcelable.Creator<DeviceStatusInfo$$Parcelable> CREATOR = new Parcelable.Creator<DeviceStatusInfo$$Parcelable>() {
        @Override
        public DeviceStatusInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new DeviceStatusInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DeviceStatusInfo$$Parcelable[] newArray(int size) {
            return new DeviceStatusInfo$$Parcelable[size];
        }
    };

    private DeviceStatusInfo deviceStatusInfo$$0;

    public DeviceStatusInfo$$Parcelable(DeviceStatusInfo deviceStatusInfo) {
        this.deviceStatusInfo$$0 = deviceStatusInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(deviceStatusInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(DeviceStatusInfo deviceStatusInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 from getKey means this instance is not yet in the parcel; a known instance is written
        // as its identity alone.
        int identity = identityMap.getKey(deviceStatusInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(deviceStatusInfo));
            parcel.writeString(deviceStatusInfo.getDeviceSerial());
            parcel.writeInt(deviceStatusInfo.getGlobalStatus());
            parcel.writeInt(deviceStatusInfo.getBatteryStatus());
            parcel.writeString(deviceStatusInfo.getDiskState());
            // The list is prefixed by its length, with -1 standing for null so read can tell a
            // null list from an empty one, which is written as 0.
            if (deviceStatusInfo.getDiskBlackListLevel() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(deviceStatusInfo.getDiskBlackListLevel().size());
                // Each item is written by its own wrapper with the same identityMap, and read
                // calls the matching reader once per counted item.
                for (TfBlackListStatus item : deviceStatusInfo.getDiskBlackListLevel()) {
                    com.videogo.model.v3.device.TfBlackListStatus$$Parcelable.write(item, parcel, flags, identityMap);
                }
            }
            parcel.writeString(deviceStatusInfo.getEncryptPwd());
            parcel.writeInt(deviceStatusInfo.getIsEncrypt());
            parcel.writeInt(deviceStatusInfo.getKeepAliveTime());
            parcel.writeString(deviceStatusInfo.getLevelPicUrl());
            parcel.writeString(deviceStatusInfo.getSuperDeviceSerial());
            parcel.writeInt(deviceStatusInfo.getSuperDeviceChannelNo());
            parcel.writeInt(deviceStatusInfo.getUpdateStatus());
            // The boolean travels as an int, 1 for true and 0 for false.
            parcel.writeInt(deviceStatusInfo.isFaceMarkerEnable() ? 1 : 0);
            parcel.writeInt(deviceStatusInfo.getAlarmSoundMode());
            parcel.writeInt(deviceStatusInfo.getVoiceId());
            parcel.writeString(deviceStatusInfo.getOsd());
            // The optionals object is written last, through its own wrapper and the shared
            // identityMap, and read takes it last as well.
            com.videogo.model.v3.device.DeviceStatusOptionals$$Parcelable.write(deviceStatusInfo.getOptionals(), parcel, flags, identityMap);
        }
    }

    public static DeviceStatusInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity returns the already-built instance; a slot still reserved means that
        // instance is mid-construction and is reported as a loop.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DeviceStatusInfo) identityMap.get(identity);
        }
        // The instance occupies the reserved slot before any property is read, so nested readers
        // that refer back to it get this object.
        int reservation = identityMap.reserve();
        DeviceStatusInfo deviceStatusInfo = new DeviceStatusInfo();
        identityMap.put(reservation, deviceStatusInfo);
        deviceStatusInfo.setDeviceSerial(parcel.readString());
        deviceStatusInfo.setGlobalStatus(parcel.readInt());
        deviceStatusInfo.setBatteryStatus(parcel.readInt());
        deviceStatusInfo.setDiskState(parcel.readString());
        // A count of -1 leaves the list null; 0 gives an empty list; a count of 2, for example,
        // reads two items in order.
        int DiskBlackListLevelSize = parcel.readInt();
        java.util.ArrayList<TfBlackListStatus> DiskBlackListLevelList = null;
        if (DiskBlackListLevelSize >= 0) {
            DiskBlackListLevelList = new java.util.ArrayList<>();
            for (int i = 0; i < DiskBlackListLevelSize; i++) {
                DiskBlackListLevelList.add(com.videogo.model.v3.device.TfBlackListStatus$$Parcelable.read(parcel, identityMap));
            }
        }
        // The setter copies this ArrayList into a new RealmList, keeping null as null.
        deviceStatusInfo.setDiskBlackListLevel(DiskBlackListLevelList);
        deviceStatusInfo.setEncryptPwd(parcel.readString());
        deviceStatusInfo.setIsEncrypt(parcel.readInt());
        deviceStatusInfo.setKeepAliveTime(parcel.readInt());
        deviceStatusInfo.setLevelPicUrl(parcel.readString());
        deviceStatusInfo.setSuperDeviceSerial(parcel.readString());
        deviceStatusInfo.setSuperDeviceChannelNo(parcel.readInt());
        deviceStatusInfo.setUpdateStatus(parcel.readInt());
        // Only 1 reads as true; 0, or any other int, gives false.
        deviceStatusInfo.setFaceMarkerEnable(parcel.readInt() == 1);
        deviceStatusInfo.setAlarmSoundMode(parcel.readInt());
        deviceStatusInfo.setVoiceId(parcel.readInt());
        deviceStatusInfo.setOsd(parcel.readString());
        deviceStatusInfo.setOptionals(com.videogo.model.v3.device.DeviceStatusOptionals$$Parcelable.read(parcel, identityMap));
        // Registering under the parcel's identity lets later back-references within the same
        // parcel resolve to this object.
        identityMap.put(identity, deviceStatusInfo);
        return deviceStatusInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DeviceStatusInfo getParcel() {
        return deviceStatusInfo$$0;
    }
}
