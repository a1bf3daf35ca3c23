/*
 * Copies a DeviceStatusOptionals across an Android Parcel using Parceler's identity tracking.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the static write
 * and read methods. Those methods put an integer identity key first, then the model's values as
 * one fixed sequence of strings and ints. read must consume exactly what write produced, in the
 * same order and with the same types, so a change to one list has to be mirrored in the other. The
 * wrapped instance sits in one public field, and getParcel hands it back.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DeviceStatusOptionals$$Parcelable
        implements Parcelable, ParcelWrapper<com.videogo.model.v3.device.DeviceStatusOptionals> {

    /**
     * Android calls this to rebuild the wrapper on the receiving side. Each rebuild gets its own
     * IdentityCollection, so identity keys resolve only within the parcel being read.
     */
    public static final Parcelable.Creator<com.videogo.model.v3.device.DeviceStatusOptionals$$Parcelable> CREATOR = new Parcelable.Creator<com.videogo.model.v3.device.DeviceStatusOptionals$$Parcelable>() {
        @Override
        public DeviceStatusOptionals$$Parcelable createFromParcel(Parcel parcel) {
            // The model is rebuilt first, and the new wrapper simply holds the instance that read
            // returns.
            return new com.videogo.model.v3.device.DeviceStatusOptionals$$Parcelable(com.videogo.model.v3.device.DeviceStatusOptionals$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public com.videogo.model.v3.device.DeviceStatusOptionals$$Parcelable[] newArray(int size) {
            return new com.videogo.model.v3.device.DeviceStatusOptionals$$Parcelable[size];
        }
    };
    /**
     * The model this wrapper carries. writeToParcel serializes it, and getParcel returns this same
     * reference.
     */
    public com.videogo.model.v3.device.DeviceStatusOptionals deviceStatusOptionals$$0;

    public DeviceStatusOptionals$$Parcelable(com.videogo.model.v3.device.DeviceStatusOptionals deviceStatusOptionals$$2) {
        deviceStatusOptionals$$0 = deviceStatusOptionals$$2;
    }

    /**
     * The identity key comes first. If the key is already known, the instance was read earlier in
     * this parcel and is returned without consuming more data. If the key is still only reserved,
     * the object refers back to itself while it is being built, and reading stops with an
     * exception. For an unseen key, a new instance is created, filled from the values that follow,
     * and then registered under that key.
     */
    public static com.videogo.model.v3.device.DeviceStatusOptionals read(Parcel parcel, IdentityCollection identityCollection) {
        int int$$0 = parcel.readInt();
        if (identityCollection.containsKey(int$$0)) {
            if (identityCollection.isReserved(int$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.videogo.model.v3.device.DeviceStatusOptionals) identityCollection.get(int$$0);
        }
        // The fresh instance is registered under a reserved slot before any value is read. It is
        // stored under the key from the parcel only after the last value.
        int reservation$$0 = identityCollection.reserve();
        com.videogo.model.v3.device.DeviceStatusOptionals deviceStatusOptionals$$1 = new com.videogo.model.v3.device.DeviceStatusOptionals();
        identityCollection.put(reservation$$0, deviceStatusOptionals$$1);
        // Each read here matches the write at the same position in write. A string written as null
        // comes back as null.
        deviceStatusOptionals$$1.setOsd((String) parcel.readString());
        deviceStatusOptionals$$1.setSweepOverview((String) parcel.readString());
        deviceStatusOptionals$$1.setHoleSensitivity(parcel.readInt());
        deviceStatusOptionals$$1.setSweepConsumables((String) parcel.readString());
        // setSignalStatus stores the int as text in dlSignal. Because getSignalStatus wrote 0 for
        // blank or unreadable text, such a source arrives here as "0" rather than empty.
        deviceStatusOptionals$$1.setSignalStatus(parcel.readInt());
        deviceStatusOptionals$$1.setSweepElectricity((String) parcel.readString());
        // getPowerStatus falls back to 1, so a blank powerType in the source becomes "1" in the
        // copy.
        deviceStatusOptionals$$1.setPowerStatus(parcel.readInt());
        deviceStatusOptionals$$1.setDeviceWifiMode((String) parcel.readString());
        deviceStatusOptionals$$1.setPRelChannelNo((String) parcel.readString());
        deviceStatusOptionals$$1.setDeviceScreenLightness((String) parcel.readString());
        deviceStatusOptionals$$1.setDeviceStaticDNS((String) parcel.readString());
        deviceStatusOptionals$$1.setStoryMaxVol(parcel.readInt());
        deviceStatusOptionals$$1.setDeviceAutoRouse((String) parcel.readString());
        deviceStatusOptionals$$1.setChimeMusic((String) parcel.readString());
        deviceStatusOptionals$$1.setDeviceIcrDss((String) parcel.readString());
        deviceStatusOptionals$$1.setDeviceScreenOvertime((String) parcel.readString());
        // setIntRecordMode rewrites recordMode as {"mode": n}. The recordMode string read further
        // down then replaces it, so the copied text is what remains.
        deviceStatusOptionals$$1.setIntRecordMode(parcel.readInt());
        deviceStatusOptionals$$1.setPRelSerial((String) parcel.readString());
        deviceStatusOptionals$$1.setDeviceBellLight((String) parcel.readString());
        deviceStatusOptionals$$1.setStoryVideoMode(parcel.readInt());
        deviceStatusOptionals$$1.setDeviceBellSetting((String) parcel.readString());
        // alarmLight has no string read of its own. The copy's alarmLight is therefore always the
        // one-key JSON built from this luminance: 1 when the source text was empty or unparsable,
        // 0 when it parsed but lacked the key.
        deviceStatusOptionals$$1.setLuminance(parcel.readInt());
        deviceStatusOptionals$$1.setStoryCurrentState((String) parcel.readString());
        deviceStatusOptionals$$1.setOperationInfo((String) parcel.readString());
        deviceStatusOptionals$$1.setDoorBellTone(parcel.readInt());
        deviceStatusOptionals$$1.setStoryBreLight(parcel.readInt());
        deviceStatusOptionals$$1.setBattery_WorkStatus((String) parcel.readString());
        // setIntCustomVoiceName only edits an existing non-empty customVoiceName. On the fresh
        // instance that field is still null here, so this call changes nothing, and the
        // customVoiceName string read further down supplies the value.
        deviceStatusOptionals$$1.setIntCustomVoiceName(parcel.readInt());
        deviceStatusOptionals$$1.setCurtainType(parcel.readInt());
        deviceStatusOptionals$$1.setLockStatus(parcel.readInt());
        deviceStatusOptionals$$1.setDoorPromptTone(parcel.readInt());
        deviceStatusOptionals$$1.setIntelligencePir(parcel.readInt());
        deviceStatusOptionals$$1.setCustomVoiceName((String) parcel.readString());
        deviceStatusOptionals$$1.setRecordMode((String) parcel.readString());
        deviceStatusOptionals$$1.setAirStatus((String) parcel.readString());
        deviceStatusOptionals$$1.setDiskHealth((String) parcel.readString());
        deviceStatusOptionals$$1.setSweepError((String) parcel.readString());
        deviceStatusOptionals$$1.setIntelligentShuntStatus(parcel.readInt());
        deviceStatusOptionals$$1.setMultiPower((String) parcel.readString());
        deviceStatusOptionals$$1.setPRelStatus((String) parcel.readString());
        deviceStatusOptionals$$1.setDiskCapacity((String) parcel.readString());
        deviceStatusOptionals$$1.setDoorFingerStore(parcel.readInt());
        deviceStatusOptionals$$1.setIcrStatus(parcel.readInt());
        deviceStatusOptionals$$1.setAlarmDetectHumanCar((String) parcel.readString());
        deviceStatusOptionals$$1.setDoorStatus(parcel.readInt());
        deviceStatusOptionals$$1.setTalkMode((String) parcel.readString());
        deviceStatusOptionals$$1.setmBodyDetectTimeInterval((String) parcel.readString());
        deviceStatusOptionals$$1.setBatteryCameraWorkMode((String) parcel.readString());
        // Registering under the parcel's key lets later references to the same key in this parcel
        // return this instance.
        identityCollection.put(int$$0, deviceStatusOptionals$$1);
        return deviceStatusOptionals$$1;
    }

    /**
     * getKey gives -1 for an instance not yet written into this collection. For an instance
     * already written, only its key is emitted, so a repeated reference costs one int. Otherwise
     * the instance is registered, and its new key is written before all of its values.
     */
    public static void write(com.videogo.model.v3.device.DeviceStatusOptionals deviceStatusOptionals, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int int$$0 = identityCollection.getKey(deviceStatusOptionals);
        if (int$$0 != -1) {
            parcel.writeInt(int$$0);
            return;
        }
        parcel.writeInt(identityCollection.put(deviceStatusOptionals));
        // The getter order here defines the wire format. The int values come from getters that
        // parse stored text or JSON, so they carry derived values with fallbacks rather than the
        // raw fields.
        parcel.writeString((java.lang.String) deviceStatusOptionals.getOsd());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getSweepOverview());
        parcel.writeInt((int) deviceStatusOptionals.getHoleSensitivity());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getSweepConsumables());
        parcel.writeInt((int) deviceStatusOptionals.getSignalStatus());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getSweepElectricity());
        parcel.writeInt((int) deviceStatusOptionals.getPowerStatus());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getDeviceWifiMode());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getPRelChannelNo());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getDeviceScreenLightness());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getDeviceStaticDNS());
        parcel.writeInt((int) deviceStatusOptionals.getStoryMaxVol());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getDeviceAutoRouse());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getChimeMusic());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getDeviceIcrDss());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getDeviceScreenOvertime());
        // The int record mode is written before the recordMode string, matching read, where the
        // later string overwrites the rebuilt JSON.
        parcel.writeInt((int) deviceStatusOptionals.getIntRecordMode());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getPRelSerial());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getDeviceBellLight());
        parcel.writeInt((int) deviceStatusOptionals.getStoryVideoMode());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getDeviceBellSetting());
        parcel.writeInt((int) deviceStatusOptionals.getLuminance());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getStoryCurrentState());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getOperationInfo());
        parcel.writeInt((int) deviceStatusOptionals.getDoorBellTone());
        parcel.writeInt((int) deviceStatusOptionals.getStoryBreLight());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getBattery_WorkStatus());
        // getIntCustomVoiceName gives 0 when customVoiceName is empty or lacks a volume key.
        parcel.writeInt((int) deviceStatusOptionals.getIntCustomVoiceName());
        parcel.writeInt((int) deviceStatusOptionals.getCurtainType());
        parcel.writeInt((int) deviceStatusOptionals.getLockStatus());
        parcel.writeInt((int) deviceStatusOptionals.getDoorPromptTone());
        parcel.writeInt((int) deviceStatusOptionals.getIntelligencePir());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getCustomVoiceName());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getRecordMode());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getAirStatus());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getDiskHealth());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getSweepError());
        parcel.writeInt((int) deviceStatusOptionals.getIntelligentShuntStatus());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getMultiPower());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getPRelStatus());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getDiskCapacity());
        parcel.writeInt((int) deviceStatusOptionals.getDoorFingerStore());
        parcel.writeInt((int) deviceStatusOptionals.getIcrStatus());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getAlarmDetectHumanCar());
        parcel.writeInt((int) deviceStatusOptionals.getDoorStatus());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getTalkMode());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getmBodyDetectTimeInterval());
        parcel.writeString((java.lang.String) deviceStatusOptionals.getBatteryCameraWorkMode());
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new collection per call means identity sharing never spans separate writeToParcel
        // calls.
        write(deviceStatusOptionals$$0, parcel, flags, new IdentityCollection());
    }

    @Override
    public com.videogo.model.v3.device.DeviceStatusOptionals getParcel() {
        // Returns the wrapped reference itself, as passed to the constructor or produced by read.
        return deviceStatusOptionals$$0;
    }
}
