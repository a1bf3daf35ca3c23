/*
 * Flattens a DeviceInfo into an Android Parcel and rebuilds it from one, using the Parceler
 * runtime. The wrapper holds a single DeviceInfo: writeToParcel passes it to the static write with
 * a fresh IdentityCollection, and CREATOR.createFromParcel calls the static read with another
 * fresh collection and wraps the result. write and read walk the same fields in the same fixed
 * order. Each nested model object goes through its own $$Parcelable helper with the shared
 * collection, so an object reached twice in one parcel is written once and restored as one
 * instance. The parcel carries no field names or tags, so the two sequences must change together.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Implements both Android's Parcelable contract and Parceler's ParcelWrapper, so it can be passed
 * wherever a Parcelable is expected and unwrapped with getParcel on the other side.
 */
public class DeviceInfo$$Parcelable implements Parcelable, ParcelWrapper<DeviceInfo> {

    /**
     * Android finds this field by reflection to rebuild instances on the receiving side, so it
     * must stay public, static and named exactly CREATOR.
     */
    public static final Parcelable.Creator<DeviceInfo$$Parcelable> CREATOR = new Parcelable.Creator<DeviceInfo$$Parcelable>() {
        public DeviceInfo$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per call means back-references are resolved only within the
            // one DeviceInfo graph read here, matching the fresh collection writeToParcel uses
            // when writing.
            return new DeviceInfo$$Parcelable(DeviceInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        // Returns an array of the requested length with every slot null, as the Creator contract
        // expects when Android unmarshals typed arrays.
        public DeviceInfo$$Parcelable[] newArray(int size) {
            return new DeviceInfo$$Parcelable[size];
        }
    };
    /**
     * The wrapped model that writeToParcel serializes and getParcel returns; the constructor
     * stores the given reference as is, without copying it.
     */
    public DeviceInfo deviceInfo$$0;

    public DeviceInfo$$Parcelable(DeviceInfo deviceInfo) {
        this.deviceInfo$$0 = deviceInfo;
    }

    /**
     * Reads one DeviceInfo starting at the parcel's current position and leaves the position just
     * past it, which lets nested callers carry on reading. The first int is the identity key that
     * write emitted; every value after it must be read in exactly the order write produces them.
     */
    public static DeviceInfo read(Parcel parcel, IdentityCollection identityCollection) {
        int key = parcel.readInt();
        // A key already in the collection means write emitted only a back-reference, because the
        // same object was written earlier in this parcel; the instance already rebuilt is
        // returned, so both references point at one object.
        if (identityCollection.containsKey(key)) {
            if (!identityCollection.isReserved(key)) {
                return (DeviceInfo) identityCollection.get(key);
            }
            // A key that is only reserved has no finished instance behind it, so reading stops
            // with a ParcelerRuntimeException instead of handing back an incomplete object.
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // A slot is reserved and filled with the empty instance before any field is read, so
        // nested reads using the same collection already see it registered while its fields are
        // still being set.
        int reserve = identityCollection.reserve();
        DeviceInfo deviceInfo = new DeviceInfo();
        identityCollection.put(reserve, deviceInfo);
        deviceInfo.setHumanIntelligentDetection(parcel.readInt());
        // Booleans travel as ints, and only the value 1 gives true; 0 or any other value reads as
        // false.
        deviceInfo.setMP(parcel.readInt() == 1);
        // Nested objects are read by their own helpers with the shared collection; each must
        // consume exactly the values its matching write produced, or every later field in this
        // method is misread.
        deviceInfo.setStatusInfo(DeviceStatusInfo$$Parcelable.read(parcel, identityCollection));
        deviceInfo.setReciveDoorBellContact(parcel.readInt());
        deviceInfo.setInstructionBook(parcel.readString());
        deviceInfo.setChannelNumber(parcel.readInt());
        deviceInfo.setPrivacyStatus(parcel.readInt());
        // Lists carry a length prefix: -1 stands for a null list, 0 for an empty list, and n for n
        // elements that follow. For example, a prefix of 2 creates a list with capacity 2 and
        // reads two P2PServerInfo records.
        int p2pServerInfoSize = parcel.readInt();
        // Starts as null and is replaced only when the sensitivity list's prefix, read much
        // further down, is zero or more.
        ArrayList<SensitivityInfo> sensitivityInfos = null;
        ArrayList<P2PServerInfo> p2pServerInfos;
        if (p2pServerInfoSize < 0) {
            p2pServerInfos = null;
        } else {
            p2pServerInfos = new ArrayList<>(p2pServerInfoSize);
            for (int i = 0; i < p2pServerInfoSize; i++) {
                p2pServerInfos.add(P2PServerInfo$$Parcelable.read(parcel, identityCollection));
            }
        }
        deviceInfo.setP2PServerInfo(p2pServerInfos);
        deviceInfo.setLightStatus(parcel.readInt());
        deviceInfo.setExperience(parcel.readInt() == 1);
        deviceInfo.setStatusExtInfo(DeviceStatusExtInfo$$Parcelable.read(parcel, identityCollection));
        deviceInfo.setDefenceScheduleV2(DeviceDefenceScheduleV2$$Parcelable.read(parcel, identityCollection));
        deviceInfo.setDoorReminder(parcel.readInt());
        deviceInfo.setUserDeviceCreateTime(parcel.readString());
        deviceInfo.setAlarmLightRelevance(parcel.readInt());
        deviceInfo.setBellSounds(parcel.readInt());
        deviceInfo.setPtzAutoReset(parcel.readInt());
        deviceInfo.setInfraredLightStatus(parcel.readInt());
        deviceInfo.setDeviceTtsInfo(DeviceTtsInfo$$Parcelable.read(parcel, identityCollection));
        deviceInfo.setHumanDetect(parcel.readInt());
        deviceInfo.setConnectionInfo(DeviceConnectionInfo$$Parcelable.read(parcel, identityCollection));
        deviceInfo.setUnRemindInfos(DeviceNoremindInfo$$Parcelable.read(parcel, identityCollection));
        deviceInfo.setPlugStatus(parcel.readInt());
        deviceInfo.setDeviceType(parcel.readString());
        deviceInfo.setDormancyInfos(DeviceDormancyInfo$$Parcelable.read(parcel, identityCollection));
        deviceInfo.setDeviceAlarmSound(parcel.readInt());
        deviceInfo.setCruiseTrackingStatus(parcel.readInt());
        deviceInfo.setConfiguredPermission(parcel.readString());
        deviceInfo.setDevicePicPrefix(parcel.readString());
        deviceInfo.setFaceService(parcel.readInt());
        int aiResourceInfoSize = parcel.readInt();
        // A negative size leaves the list null, and the loop below then runs zero times, so add is
        // never called on a null list.
        ArrayList<AiResourceInfo> aiResourceInfos = aiResourceInfoSize < 0 ? null : new ArrayList<>(aiResourceInfoSize);
        for (int i = 0; i < aiResourceInfoSize; i++) {
            aiResourceInfos.add(AiResourceInfo$$Parcelable.read(parcel, identityCollection));
        }
        deviceInfo.setAiResourceInfos(aiResourceInfos);
        deviceInfo.setVersion(parcel.readString());
        deviceInfo.setAlarmLight(parcel.readInt());
        deviceInfo.setProductInfo(ProductInfo$$Parcelable.read(parcel, identityCollection));
        deviceInfo.setEzDeviceCapability(parcel.readString());
        deviceInfo.setAutoSleepStatus(parcel.readInt());
        deviceInfo.setDeviceSerial(parcel.readString());
        deviceInfo.setAlarmStatus(parcel.readInt());
        deviceInfo.setDeviceCategory(parcel.readString());
        deviceInfo.setStreamAdaptiveStatus(parcel.readInt());
        deviceInfo.setAlarmNoDisturb(AlarmNoDisturbInfo$$Parcelable.read(parcel, identityCollection));
        deviceInfo.setWifiMarketingStatus(parcel.readInt());
        deviceInfo.setBuyLink(parcel.readString());
        deviceInfo.setChildLock(parcel.readInt());
        deviceInfo.setName(parcel.readString());
        deviceInfo.setDefencePlanStatus(parcel.readInt());
        deviceInfo.setFaceInfo(DeviceFaceInfo$$Parcelable.read(parcel, identityCollection));
        deviceInfo.setStatus(parcel.readInt());
        deviceInfo.setChild(parcel.readInt() == 1);
        deviceInfo.setDeviceSoundStatus(parcel.readInt());
        deviceInfo.setClassify(parcel.readInt());
        deviceInfo.setBabyCareStatus(parcel.readInt());
        deviceInfo.setRiskLevel(parcel.readInt());
        deviceInfo.setOfflinePlanInfo(OfflinePlanInfo$$Parcelable.read(parcel, identityCollection));
        deviceInfo.setFirmwareCode(parcel.readString());
        deviceInfo.setWifiLightStatus(parcel.readInt());
        deviceInfo.setDeviceSecretKeyInfo(DeviceSecretKeyInfo$$Parcelable.read(parcel, identityCollection));
        deviceInfo.setIndicatorLight(parcel.readInt());
        deviceInfo.setSecurityLightStatus(parcel.readInt());
        deviceInfo.setIsRelated(parcel.readInt());
        deviceInfo.setForceUpgrade(parcel.readInt() == 1);
        deviceInfo.setScreenLight(parcel.readInt());
        deviceInfo.setCruiseSwitchStatus(parcel.readInt());
        deviceInfo.setOfflineTime(parcel.readString());
        deviceInfo.setIsGroupDisable(parcel.readInt());
        deviceInfo.setSoundLocalizationStatus(parcel.readInt());
        deviceInfo.setDeviceSleepStatus(parcel.readInt());
        int switchStatusInfoSize = parcel.readInt();
        ArrayList<DeviceSwitchStatusInfo> switchStatusInfos = switchStatusInfoSize < 0 ? null : new ArrayList<>(switchStatusInfoSize);
        for (int i = 0; i < switchStatusInfoSize; i++) {
            switchStatusInfos.add(DeviceSwitchStatusInfo$$Parcelable.read(parcel, identityCollection));
        }
        deviceInfo.setSwitchStatusInfos(switchStatusInfos);
        deviceInfo.setFeatureValues(parcel.readString());
        deviceInfo.setIsSupportDetector(parcel.readInt());
        deviceInfo.setSupportExtShort(parcel.readString());
        // Uses the same length-prefix scheme; these lists sit between plain strings, so their
        // position relative to those strings must match write exactly.
        int cameraResourceInfoSize = parcel.readInt();
        ArrayList<CameraResourceInfo> cameraResourceInfos = cameraResourceInfoSize < 0 ? null : new ArrayList<>(cameraResourceInfoSize);
        for (int i = 0; i < cameraResourceInfoSize; i++) {
            cameraResourceInfos.add(CameraResourceInfo$$Parcelable.read(parcel, identityCollection));
        }
        deviceInfo.setCameraResourceInfos(cameraResourceInfos);
        int upgradeExtInfoSize = parcel.readInt();
        ArrayList<UpgradeExtInfo> upgradeExtInfos = upgradeExtInfoSize < 0 ? null : new ArrayList<>(upgradeExtInfoSize);
        for (int i = 0; i < upgradeExtInfoSize; i++) {
            upgradeExtInfos.add(UpgradeExtInfo$$Parcelable.read(parcel, identityCollection));
        }
        deviceInfo.setUpgradeExtInfos(upgradeExtInfos);
        deviceInfo.setDeviceCoverUrl(parcel.readString());
        int cameraInfoSize = parcel.readInt();
        ArrayList<CameraInfo> cameraInfos = cameraInfoSize < 0 ? null : new ArrayList<>(cameraInfoSize);
        for (int i = 0; i < cameraInfoSize; i++) {
            cameraInfos.add(CameraInfo$$Parcelable.read(parcel, identityCollection));
        }
        deviceInfo.setCameraInfos(cameraInfos);
        deviceInfo.setMobileTracking(parcel.readInt());
        deviceInfo.setWifiStatus(parcel.readInt());
        deviceInfo.setHumanTrackingStatus(parcel.readInt());
        deviceInfo.setUserId(parcel.readString());
        int sensitivityInfoSize = parcel.readInt();
        // A prefix of 0 still creates an empty list here, so an empty list written by write comes
        // back empty rather than null.
        if (sensitivityInfoSize >= 0) {
            sensitivityInfos = new ArrayList<>(sensitivityInfoSize);
            for (int i = 0; i < sensitivityInfoSize; i++) {
                sensitivityInfos.add(SensitivityInfo$$Parcelable.read(parcel, identityCollection));
            }
        }
        deviceInfo.setSensitivityInfos(sensitivityInfos);
        deviceInfo.setWifiInfo(DeviceWifiInfo$$Parcelable.read(parcel, identityCollection));
        deviceInfo.setCustomType(parcel.readString());
        deviceInfo.setFullSerial(parcel.readString());
        deviceInfo.setDefenceScheduleInfo(DefenceScheduleInfo$$Parcelable.read(parcel, identityCollection));
        deviceInfo.setAllDayVideo(parcel.readInt());
        deviceInfo.setWeixinInfo(DeviceWeixinInfo$$Parcelable.read(parcel, identityCollection));
        deviceInfo.setCasIp(parcel.readString());
        deviceInfo.setCategory(parcel.readString());
        deviceInfo.setCasPort(parcel.readInt());
        // The finished instance is also stored under the key taken from the parcel, so a later
        // back-reference carrying that key, from this read or a sibling object, resolves to it.
        identityCollection.put(key, deviceInfo);
        return deviceInfo;
    }

    /**
     * Writes deviceInfo and everything it references into the parcel, passing the flags i
     * unchanged to each nested write. The caller must pass a non-null deviceInfo, since its
     * getters are called without a check.
     */
    public static void write(DeviceInfo deviceInfo, Parcel parcel, int i, IdentityCollection identityCollection) {
        // getKey returns -1 when this object has not yet been written with this collection; any
        // other value is the key it received the first time.
        int key = identityCollection.getKey(deviceInfo);
        if (key != -1) {
            // Only the key is written here, and read answers it by returning the instance it
            // already rebuilt, so shared references stay shared and no object is written twice.
            parcel.writeInt(key);
            return;
        }
        // put registers the object and returns its new key; the key goes first so read can
        // register the rebuilt instance under the same number.
        parcel.writeInt(identityCollection.put(deviceInfo));
        parcel.writeInt(deviceInfo.getHumanIntelligentDetection());
        // true is written as 1 and false as 0, which matches read's test for equality with 1.
        parcel.writeInt(deviceInfo.isMP() ? 1 : 0);
        DeviceStatusInfo$$Parcelable.write(deviceInfo.getStatusInfo(), parcel, i, identityCollection);
        parcel.writeInt(deviceInfo.getReciveDoorBellContact());
        parcel.writeString(deviceInfo.getInstructionBook());
        parcel.writeInt(deviceInfo.getChannelNumber());
        parcel.writeInt(deviceInfo.getPrivacyStatus());
        // A null list writes -1 and no elements; otherwise the size is written and then each
        // element, so an empty list writes 0 and stays distinct from null when read back.
        if (deviceInfo.getP2PServerInfo() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(deviceInfo.getP2PServerInfo().size());
            // The count was written just before this loop, so the list must not change between
            // size() and the end of the loop, or the reader consumes the wrong number of records.
            for (P2PServerInfo pserverinfo$$t : deviceInfo.getP2PServerInfo()) {
                P2PServerInfo$$Parcelable.write(pserverinfo$$t, parcel, i, identityCollection);
            }
        }
        parcel.writeInt(deviceInfo.getLightStatus());
        parcel.writeInt(deviceInfo.isExperience() ? 1 : 0);
        DeviceStatusExtInfo$$Parcelable.write(deviceInfo.getStatusExtInfo(), parcel, i, identityCollection);
        DeviceDefenceScheduleV2$$Parcelable.write(deviceInfo.getDefenceScheduleV2(), parcel, i, identityCollection);
        parcel.writeInt(deviceInfo.getDoorReminder());
        parcel.writeString(deviceInfo.getUserDeviceCreateTime());
        parcel.writeInt(deviceInfo.getAlarmLightRelevance());
        parcel.writeInt(deviceInfo.getBellSounds());
        parcel.writeInt(deviceInfo.getPtzAutoReset());
        parcel.writeInt(deviceInfo.getInfraredLightStatus());
        DeviceTtsInfo$$Parcelable.write(deviceInfo.getDeviceTtsInfo(), parcel, i, identityCollection);
        parcel.writeInt(deviceInfo.getHumanDetect());
        DeviceConnectionInfo$$Parcelable.write(deviceInfo.getConnectionInfo(), parcel, i, identityCollection);
        DeviceNoremindInfo$$Parcelable.write(deviceInfo.getUnRemindInfos(), parcel, i, identityCollection);
        parcel.writeInt(deviceInfo.getPlugStatus());
        parcel.writeString(deviceInfo.getDeviceType());
        DeviceDormancyInfo$$Parcelable.write(deviceInfo.getDormancyInfos(), parcel, i, identityCollection);
        parcel.writeInt(deviceInfo.getDeviceAlarmSound());
        parcel.writeInt(deviceInfo.getCruiseTrackingStatus());
        parcel.writeString(deviceInfo.getConfiguredPermission());
        parcel.writeString(deviceInfo.getDevicePicPrefix());
        parcel.writeInt(deviceInfo.getFaceService());
        if (deviceInfo.getAiResourceInfos() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(deviceInfo.getAiResourceInfos().size());
            for (AiResourceInfo airesourceinfo$$t : deviceInfo.getAiResourceInfos()) {
                AiResourceInfo$$Parcelable.write(airesourceinfo$$t, parcel, i, identityCollection);
            }
        }
        parcel.writeString(deviceInfo.getVersion());
        parcel.writeInt(deviceInfo.getAlarmLight());
        // Nested writes share the collection, so an object reachable from several fields of this
        // graph is written in full only the first time and as a key afterwards.
        ProductInfo$$Parcelable.write(deviceInfo.getProductInfo(), parcel, i, identityCollection);
        parcel.writeString(deviceInfo.getEzDeviceCapability());
        parcel.writeInt(deviceInfo.getAutoSleepStatus());
        parcel.writeString(deviceInfo.getDeviceSerial());
        parcel.writeInt(deviceInfo.getAlarmStatus());
        parcel.writeString(deviceInfo.getDeviceCategory());
        parcel.writeInt(deviceInfo.getStreamAdaptiveStatus());
        AlarmNoDisturbInfo$$Parcelable.write(deviceInfo.getAlarmNoDisturb(), parcel, i, identityCollection);
        parcel.writeInt(deviceInfo.getWifiMarketingStatus());
        parcel.writeString(deviceInfo.getBuyLink());
        parcel.writeInt(deviceInfo.getChildLock());
        parcel.writeString(deviceInfo.getName());
        parcel.writeInt(deviceInfo.getDefencePlanStatus());
        DeviceFaceInfo$$Parcelable.write(deviceInfo.getFaceInfo(), parcel, i, identityCollection);
        parcel.writeInt(deviceInfo.getStatus());
        parcel.writeInt(deviceInfo.isChild() ? 1 : 0);
        parcel.writeInt(deviceInfo.getDeviceSoundStatus());
        parcel.writeInt(deviceInfo.getClassify());
        parcel.writeInt(deviceInfo.getBabyCareStatus());
        parcel.writeInt(deviceInfo.getRiskLevel());
        OfflinePlanInfo$$Parcelable.write(deviceInfo.getOfflinePlanInfo(), parcel, i, identityCollection);
        parcel.writeString(deviceInfo.getFirmwareCode());
        parcel.writeInt(deviceInfo.getWifiLightStatus());
        DeviceSecretKeyInfo$$Parcelable.write(deviceInfo.getDeviceSecretKeyInfo(), parcel, i, identityCollection);
        parcel.writeInt(deviceInfo.getIndicatorLight());
        parcel.writeInt(deviceInfo.getSecurityLightStatus());
        parcel.writeInt(deviceInfo.getIsRelated());
        parcel.writeInt(deviceInfo.isForceUpgrade() ? 1 : 0);
        parcel.writeInt(deviceInfo.getScreenLight());
        parcel.writeInt(deviceInfo.getCruiseSwitchStatus());
        parcel.writeString(deviceInfo.getOfflineTime());
        parcel.writeInt(deviceInfo.getIsGroupDisable());
        parcel.writeInt(deviceInfo.getSoundLocalizationStatus());
        parcel.writeInt(deviceInfo.getDeviceSleepStatus());
        if (deviceInfo.getSwitchStatusInfos() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(deviceInfo.getSwitchStatusInfos().size());
            for (DeviceSwitchStatusInfo deviceswitchstatusinfo$$t : deviceInfo.getSwitchStatusInfos()) {
                DeviceSwitchStatusInfo$$Parcelable.write(deviceswitchstatusinfo$$t, parcel, i, identityCollection);
            }
        }
        parcel.writeString(deviceInfo.getFeatureValues());
        parcel.writeInt(deviceInfo.getIsSupportDetector());
        parcel.writeString(deviceInfo.getSupportExtShort());
        // These three length-prefixed lists are written in the same order that read expects them,
        // with the cover URL string between the second and third.
        if (deviceInfo.getCameraResourceInfos() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(deviceInfo.getCameraResourceInfos().size());
            for (CameraResourceInfo cameraresourceinfo$$t : deviceInfo.getCameraResourceInfos()) {
                CameraResourceInfo$$Parcelable.write(cameraresourceinfo$$t, parcel, i, identityCollection);
            }
        }
        if (deviceInfo.getUpgradeExtInfos() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(deviceInfo.getUpgradeExtInfos().size());
            for (UpgradeExtInfo upgradeextinfo$$t : deviceInfo.getUpgradeExtInfos()) {
                UpgradeExtInfo$$Parcelable.write(upgradeextinfo$$t, parcel, i, identityCollection);
            }
        }
        parcel.writeString(deviceInfo.getDeviceCoverUrl());
        if (deviceInfo.getCameraInfos() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(deviceInfo.getCameraInfos().size());
            for (CameraInfo camerainfo$$t : deviceInfo.getCameraInfos()) {
                CameraInfo$$Parcelable.write(camerainfo$$t, parcel, i, identityCollection);
            }
        }
        parcel.writeInt(deviceInfo.getMobileTracking());
        parcel.writeInt(deviceInfo.getWifiStatus());
        parcel.writeInt(deviceInfo.getHumanTrackingStatus());
        parcel.writeString(deviceInfo.getUserId());
        if (deviceInfo.getSensitivityInfos() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(deviceInfo.getSensitivityInfos().size());
            for (SensitivityInfo sensitivityInfo$$t : deviceInfo.getSensitivityInfos()) {
                SensitivityInfo$$Parcelable.write(sensitivityInfo$$t, parcel, i, identityCollection);
            }
        }
        DeviceWifiInfo$$Parcelable.write(deviceInfo.getWifiInfo(), parcel, i, identityCollection);
        parcel.writeString(deviceInfo.getCustomType());
        parcel.writeString(deviceInfo.getFullSerial());
        DefenceScheduleInfo$$Parcelable.write(deviceInfo.getDefenceScheduleInfo(), parcel, i, identityCollection);
        parcel.writeInt(deviceInfo.getAllDayVideo());
        DeviceWeixinInfo$$Parcelable.write(deviceInfo.getWeixinInfo(), parcel, i, identityCollection);
        // The value written here comes from getRawCasIp and is handed back to setCasIp when
        // reading, in the same position in the sequence.
        parcel.writeString(deviceInfo.getRawCasIp());
        parcel.writeString(deviceInfo.getCategory());
        // Last value written; read's final readInt for the port must stay last, or the two sides
        // fall out of step.
        parcel.writeInt(deviceInfo.getCasPort());
    }

    /**
     * 0 tells Android that the flattened data contains no file descriptors or other special
     * objects.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped reference itself: the object given to the constructor, or the one
     * rebuilt by CREATOR.
     */
    public DeviceInfo getParcel() {
        return this.deviceInfo$$0;
    }

    /**
     * Each call starts a new IdentityCollection, so back-references are only detected within the
     * DeviceInfo graph written by this call, not across separate parcels.
     */
    public void writeToParcel(Parcel parcel, int i) {
        write(this.deviceInfo$$0, parcel, i, new IdentityCollection());
    }
}
