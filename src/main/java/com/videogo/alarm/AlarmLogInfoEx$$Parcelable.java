/*
 * Parceler companion that flattens an AlarmLogInfoEx into an Android Parcel and rebuilds it,
 * including its nested DoorBellPushAlarm, AlarmMessage and related alarm. write and read must
 * visit the fields in exactly the same order and with matching types, since a Parcel carries no
 * field names. An IdentityCollection shared across the nested calls lets an instance met again
 * within the same parcel be stored as a key alone. CREATOR starts each read with a fresh
 * collection, and writeToParcel starts each write with one.
 */
package com.videogo.alarm;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AlarmLogInfoEx$$Parcelable implements Parcelable, ParcelWrapper<com.videogo.alarm.AlarmLogInfoEx> {

  /**
   * The wrapped instance, handed back unchanged by getParcel.
   */
  private com.videogo.alarm.AlarmLogInfoEx alarmLogInfoEx;

  public AlarmLogInfoEx$$Parcelable(com.videogo.alarm.AlarmLogInfoEx wrapped) {
    alarmLogInfoEx = wrapped;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new collection per top-level write means identity keys only refer to instances inside this
    // one parcel.
    write(alarmLogInfoEx, parcel, flags, new IdentityCollection());
  }

  public static void write(com.videogo.alarm.AlarmLogInfoEx info, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(info);
    // getKey returns -1 for an instance not yet written; otherwise only its key is written and the
    // fields are skipped.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put assigns the new key, which is written ahead of the fields so read can tell a first
      // occurrence from a repeat.
      parcel.writeInt(identityMap.put(info));
      // Field order from here must mirror read exactly; moving one line on only one side shifts
      // every later field. passwordMd5 is transient and is not written, so it comes back null.
      parcel.writeString(info.bizType);
      parcel.writeString(info.rnPageParas);
      parcel.writeString(info.squareUrl);
      parcel.writeInt(info.alarmNum);
      com.videogo.alarm.DoorBellPushAlarm$$Parcelable.write(info.doorBellPushAlarm, parcel, flags, identityMap);
      parcel.writeString(info.logInfo);
      parcel.writeString(info.imGroupId);
      parcel.writeInt(info.pageType);
      parcel.writeLong(info.pushTime);
      // The related alarm recurses through the same identityMap, so an instance already written
      // becomes a single key.
      com.videogo.alarm.AlarmLogInfoEx$$Parcelable.write(info.relationAlarm, parcel, flags, identityMap);
      parcel.writeString(info.squareId);
      parcel.writeString(info.friendCount);
      parcel.writeString(info.shareId);
      com.videogo.model.v3.message.AlarmMessage$$Parcelable.write(info.alarmMessage, parcel, flags, identityMap);
      // Booleans go out as 1 or 0; read treats only 1 as true.
      parcel.writeInt(info.isFromPush ? 1 : 0);
      parcel.writeString(info.deviceCustomName);
      parcel.writeInt(info.alarmVideoFlag);
      parcel.writeInt(info.mLeaveLen);
      com.videogo.alarm.AlarmType alarmType = info.enumAlarmType;
      // The enum is stored by name, with null kept as a null string.
      parcel.writeString(alarmType == null ? null : alarmType.name());
      parcel.writeString(info.entranceInfo);
      parcel.writeString(info.webUrl1);
      parcel.writeLong(info.delayTime);
      parcel.writeString(info.bizData);
      parcel.writeInt(info.subType);
      parcel.writeString(info.webUrl2);
      parcel.writeInt(info.notifyType);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.videogo.alarm.AlarmLogInfoEx getParcel() {
    return alarmLogInfoEx;
  }

  public static final Parcelable.Creator<com.videogo.alarm.AlarmLogInfoEx$$Parcelable> CREATOR = new Parcelable.Creator<com.videogo.alarm.AlarmLogInfoEx$$Parcelable>() {
    @Override
    public com.videogo.alarm.AlarmLogInfoEx$$Parcelable createFromParcel(Parcel parcel) {
      return new com.videogo.alarm.AlarmLogInfoEx$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public com.videogo.alarm.AlarmLogInfoEx$$Parcelable[] newArray(int size) {
      return new com.videogo.alarm.AlarmLogInfoEx$$Parcelable[size];
    }
  };

  public static com.videogo.alarm.AlarmLogInfoEx read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key already in the map is a repeat and returns the instance built earlier instead of
    // reading fields.
    if (identityMap.containsKey(identity)) {
      // A key that is reserved but not yet filled means an object is being read inside its own
      // construction, which cannot be resolved.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.videogo.alarm.AlarmLogInfoEx) identityMap.get(identity);
    }
    // The new empty instance is registered under a reserved key before any nested read, then
    // stored again under the key read from the parcel once all fields are set.
    int reservedKey = identityMap.reserve();
    com.videogo.alarm.AlarmLogInfoEx info = new com.videogo.alarm.AlarmLogInfoEx();
    identityMap.put(reservedKey, info);
    info.bizType = parcel.readString();
    info.rnPageParas = parcel.readString();
    info.squareUrl = parcel.readString();
    info.alarmNum = parcel.readInt();
    info.doorBellPushAlarm = com.videogo.alarm.DoorBellPushAlarm$$Parcelable.read(parcel, identityMap);
    info.logInfo = parcel.readString();
    info.imGroupId = parcel.readString();
    info.pageType = parcel.readInt();
    info.pushTime = parcel.readLong();
    info.relationAlarm = com.videogo.alarm.AlarmLogInfoEx$$Parcelable.read(parcel, identityMap);
    info.squareId = parcel.readString();
    info.friendCount = parcel.readString();
    info.shareId = parcel.readString();
    info.alarmMessage = com.videogo.model.v3.message.AlarmMessage$$Parcelable.read(parcel, identityMap);
    info.isFromPush = parcel.readInt() == 1;
    info.deviceCustomName = parcel.readString();
    info.alarmVideoFlag = parcel.readInt();
    info.mLeaveLen = parcel.readInt();
    java.lang.String alarmTypeName = parcel.readString();
    // Enum.valueOf throws IllegalArgumentException when the name matches no AlarmType constant.
    info.enumAlarmType = alarmTypeName == null ? null : Enum.valueOf(com.videogo.alarm.AlarmType.class, alarmTypeName);
    info.entranceInfo = parcel.readString();
    info.webUrl1 = parcel.readString();
    info.delayTime = parcel.readLong();
    info.bizData = parcel.readString();
    info.subType = parcel.readInt();
    info.webUrl2 = parcel.readString();
    info.notifyType = parcel.readInt();
    identityMap.put(identity, info);
    return info;
  }
}
