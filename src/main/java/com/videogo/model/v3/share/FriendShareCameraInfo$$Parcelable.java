/*
 * Carries a FriendShareCameraInfo across an Android Parcel, including its week plans and the
 * nested CameraInfo and DeviceInfo objects. write sends an identity number, then the fields in a
 * fixed order, and read consumes them in exactly that order, so a field added on one side must be
 * added at the same position on the other. Both methods pass one IdentityCollection down into the
 * ShareWeekPlan, CameraInfo and DeviceInfo serializers, so an object reached twice within one pass
 * is written once and rebuilt as a single shared instance.
 */
package com.videogo.model.v3.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.model.v3.device.CameraInfo$$Parcelable;
import com.videogo.model.v3.device.DeviceInfo$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FriendShareCameraInfo$$Parcelable
    implements Parcelable, ParcelWrapper<com.videogo.model.v3.share.FriendShareCameraInfo>
{

    public com.videogo.model.v3.share.FriendShareCameraInfo friendShareCameraInfo$$0;

    public FriendShareCameraInfo$$Parcelable(com.videogo.model.v3.share.FriendShareCameraInfo friendShareCameraInfo)
    {
        friendShareCameraInfo$$0 = friendShareCameraInfo;
    }

    public static com.videogo.model.v3.share.FriendShareCameraInfo read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        // An identity already present means the object appeared earlier in this pass; a reserved
        // one is still under construction, which the exception reports as a loop.
        if(identitycollection.containsKey(identity))
        {
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (com.videogo.model.v3.share.FriendShareCameraInfo)identitycollection.get(identity);
        } else
        {
            // Reserving first and storing the half-built object lets nested reads see its identity
            // as in progress.
            int reservation = identitycollection.reserve();
            com.videogo.model.v3.share.FriendShareCameraInfo friendShareCameraInfo = new com.videogo.model.v3.share.FriendShareCameraInfo();
            identitycollection.put(reservation, friendShareCameraInfo);
            friendShareCameraInfo.subSerial = parcel.readString();
            friendShareCameraInfo.channelNo = parcel.readInt();
            friendShareCameraInfo.materialNo = parcel.readString();
            friendShareCameraInfo.groupId = parcel.readInt();
            // The permission value is assigned to the field directly, so setPermission's masking
            // and its device lookup do not run while reading.
            friendShareCameraInfo.permission = parcel.readInt();
            friendShareCameraInfo.userId = parcel.readString();
            friendShareCameraInfo.shareUserId = parcel.readString();
            friendShareCameraInfo.rel = parcel.readString();
            List<ShareWeekPlan> list;
            // lock travels as an int, where 1 reads back as true and any other value as false.
            friendShareCameraInfo.lock = parcel.readInt() == 1;
            friendShareCameraInfo.channelName = parcel.readString();
            int size = parcel.readInt();
            // A size of -1 marks a null list, so null and empty stay apart: null writes -1 and
            // reads back null, while an empty list writes 0 and reads back as an empty ArrayList.
            if(size < 0)
            {
                list = null;
            } else
            {
                list = new ArrayList<ShareWeekPlan>(size);
                for(int index = 0; index < size; index++)
                    list.add(ShareWeekPlan$$Parcelable.read(parcel, identitycollection));

            }
            friendShareCameraInfo.weekPlans = list;
            friendShareCameraInfo.camera = CameraInfo$$Parcelable.read(parcel, identitycollection);
            friendShareCameraInfo.device = DeviceInfo$$Parcelable.read(parcel, identitycollection);
            // The object is stored under its real identity only after all nested reads finish.
            identitycollection.put(identity, friendShareCameraInfo);
            return friendShareCameraInfo;
        }
    }

    public static void write(com.videogo.model.v3.share.FriendShareCameraInfo friendsharecamerainfo, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(friendsharecamerainfo);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(friendsharecamerainfo));
            // Plain fields are taken through getters here, but camera and device below are taken
            // from the fields directly, so getCamera and getDevice do not load anything from the
            // repositories while writing.
            parcel.writeString(friendsharecamerainfo.getSubSerial());
            parcel.writeInt(friendsharecamerainfo.getChannelNo());
            parcel.writeString(friendsharecamerainfo.getMaterialNo());
            parcel.writeInt(friendsharecamerainfo.getGroupId());
            parcel.writeInt(friendsharecamerainfo.getPermission());
            parcel.writeString(friendsharecamerainfo.getUserId());
            parcel.writeString(friendsharecamerainfo.getShareUserId());
            parcel.writeString(friendsharecamerainfo.getRel());
            int value;
            if(friendsharecamerainfo.isLock())
                value = 1;
            else
                value = 0;
            parcel.writeInt(value);
            parcel.writeString(friendsharecamerainfo.getChannelName());
            if(friendsharecamerainfo.getWeekPlans() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                value = friendsharecamerainfo.getWeekPlans().size();
                parcel.writeInt(value);
                // Each plan goes through the shared collection, so a plan already written in this
                // pass costs only its key.
                for(ShareWeekPlan shareweekplan : friendsharecamerainfo.getWeekPlans())
                    ShareWeekPlan$$Parcelable.write(shareweekplan, parcel, i, identitycollection);

            }
            CameraInfo$$Parcelable.write(friendsharecamerainfo.camera, parcel, i, identitycollection);
            DeviceInfo$$Parcelable.write(friendsharecamerainfo.device, parcel, i, identitycollection);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public com.videogo.model.v3.share.FriendShareCameraInfo getParcel()
    {
        return friendShareCameraInfo$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(friendShareCameraInfo$$0, parcel, i, new IdentityCollection());
    }

    public static final android.os.Parcelable.Creator<com.videogo.model.v3.share.FriendShareCameraInfo$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.videogo.model.v3.share.FriendShareCameraInfo$$Parcelable>() {

        public com.videogo.model.v3.share.FriendShareCameraInfo$$Parcelable createFromParcel(Parcel parcel)
        {
            return new com.videogo.model.v3.share.FriendShareCameraInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public com.videogo.model.v3.share.FriendShareCameraInfo$$Parcelable[] newArray(int i)
        {
            return new com.videogo.model.v3.share.FriendShareCameraInfo$$Parcelable[i];
        }

    }
;

}
