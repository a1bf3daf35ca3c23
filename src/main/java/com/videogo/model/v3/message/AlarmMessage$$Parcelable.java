/*
 * Converts an AlarmMessage to Parcel data and back by reading and writing its fields directly,
 * which works because this class is in the same package. It then recurses into relationAlarm with
 * the same IdentityCollection. write emits an id, seven fields and the related message, and read
 * consumes them in that order.
 */
package com.videogo.model.v3.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of AlarmMessage, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class AlarmMessage$$Parcelable implements Parcelable, ParcelWrapper<AlarmMessage> {

    public static final Parcelable.Creator<AlarmMessage$$Parcelable> CREATOR = new Parcelable.Creator<AlarmMessage$$Parcelable>() {
        @Override
        public AlarmMessage$$Parcelable createFromParcel(Parcel parcel) {
            return new AlarmMessage$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AlarmMessage$$Parcelable[] newArray(int size) {
            return new AlarmMessage$$Parcelable[size];
        }
    };

    private AlarmMessage alarmMessage$$0;

    public AlarmMessage$$Parcelable(AlarmMessage alarmMessage) {
        this.alarmMessage$$0 = alarmMessage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(alarmMessage$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(AlarmMessage alarmMessage, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this message is not yet in the parcel; a known one is written as its id only,
        // which ends a relationAlarm chain that leads back to an earlier message.
        int identity = identityMap.getKey(alarmMessage);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(alarmMessage));
            parcel.writeString(alarmMessage.deviceSerial);
            parcel.writeInt(alarmMessage.channelNo);
            parcel.writeString(alarmMessage.localIndex);
            parcel.writeInt(alarmMessage.alarmType);
            parcel.writeString(alarmMessage.picUrl);
            parcel.writeInt(alarmMessage.crypt);
            parcel.writeInt(alarmMessage.isEncrypt);
            // Shares identityMap with the outer call, so a related message already written,
            // including this one, becomes a bare id rather than a second copy.
            com.videogo.model.v3.message.AlarmMessage$$Parcelable.write(alarmMessage.relationAlarm, parcel, flags, identityMap);
        }
    }

    public static AlarmMessage read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AlarmMessage) identityMap.get(identity);
        }
        // The outer message is registered before relationAlarm is read, so a nested id that points
        // back to it resolves to this instance instead of recursing again.
        int reservation = identityMap.reserve();
        AlarmMessage alarmMessage = new AlarmMessage();
        identityMap.put(reservation, alarmMessage);
        alarmMessage.deviceSerial = parcel.readString();
        alarmMessage.channelNo = parcel.readInt();
        alarmMessage.localIndex = parcel.readString();
        alarmMessage.alarmType = parcel.readInt();
        alarmMessage.picUrl = parcel.readString();
        alarmMessage.crypt = parcel.readInt();
        alarmMessage.isEncrypt = parcel.readInt();
        alarmMessage.relationAlarm = com.videogo.model.v3.message.AlarmMessage$$Parcelable.read(parcel, identityMap);
        // Registers the finished message under the id from the parcel for later references.
        identityMap.put(identity, alarmMessage);
        return alarmMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public AlarmMessage getParcel() {
        return alarmMessage$$0;
    }
}
