/*
 * Carries a FriendShareInfo across an Android Parcel by reading and writing its public fields
 * directly, with no getters or setters involved. write puts an identity number first and then the
 * fields in a fixed sequence, and read consumes them in that same sequence, so adding or
 * reordering a field on one side without the other shifts every later value. The week plan list
 * goes through the ShareWeekPlan serializer with the same IdentityCollection, which writeToParcel
 * and CREATOR create fresh for each top-level operation.
 */
package com.videogo.model.v3.share;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FriendShareInfo$$Parcelable
    implements Parcelable, ParcelWrapper<com.videogo.model.v3.share.FriendShareInfo>
{

    public com.videogo.model.v3.share.FriendShareInfo friendShareInfo$$0;

    public FriendShareInfo$$Parcelable(com.videogo.model.v3.share.FriendShareInfo friendShareInfo)
    {
        friendShareInfo$$0 = friendShareInfo;
    }

    public static com.videogo.model.v3.share.FriendShareInfo read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        // A repeated identity returns the instance already rebuilt in this pass; if that identity
        // is only reserved, the object is still being filled higher up and reading stops with an
        // exception.
        if(identitycollection.containsKey(identity))
        {
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (com.videogo.model.v3.share.FriendShareInfo)identitycollection.get(identity);
        } else
        {
            // The reservation holds the half-built object while all fields, nested week plans
            // included, are read; only then is it stored under its real identity.
            int reservation = identitycollection.reserve();
            com.videogo.model.v3.share.FriendShareInfo friendShareInfo = new com.videogo.model.v3.share.FriendShareInfo();
            identitycollection.put(reservation, friendShareInfo);
            friendShareInfo.friendRemark = parcel.readString();
            friendShareInfo.friendName = parcel.readString();
            friendShareInfo.shareFriendId = parcel.readInt();
            friendShareInfo.friendId = parcel.readString();
            friendShareInfo.friendNickname = parcel.readString();
            friendShareInfo.materialNo = parcel.readString();
            List<ShareWeekPlan> list;
            // lock arrives as an int and becomes true only for 1.
            friendShareInfo.lock = parcel.readInt() == 1;
            friendShareInfo.permission = parcel.readInt();
            // The count decides null versus empty: -1 gives a null list, 0 an empty ArrayList, and
            // 2 reads two ShareWeekPlan entries in order.
            int size = parcel.readInt();
            if(size < 0)
            {
                list = null;
            } else
            {
                list = new ArrayList<ShareWeekPlan>(size);
                for(int index = 0; index < size; index++)
                    list.add(ShareWeekPlan$$Parcelable.read(parcel, identitycollection));

            }
            friendShareInfo.weekPlans = list;
            friendShareInfo.avatar = parcel.readString();
            friendShareInfo.friendMobile = parcel.readString();
            identitycollection.put(identity, friendShareInfo);
            return friendShareInfo;
        }
    }

    public static void write(com.videogo.model.v3.share.FriendShareInfo friendshareinfo, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(friendshareinfo);
        // A key other than -1 means this object was already written in the current pass, so only
        // that key is sent and read returns the shared instance.
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(friendshareinfo));
            parcel.writeString(friendshareinfo.friendRemark);
            parcel.writeString(friendshareinfo.friendName);
            parcel.writeInt(friendshareinfo.shareFriendId);
            parcel.writeString(friendshareinfo.friendId);
            parcel.writeString(friendshareinfo.friendNickname);
            parcel.writeString(friendshareinfo.materialNo);
            int value;
            // The boolean is encoded as 1 or 0 to match read's comparison with 1.
            if(friendshareinfo.lock)
                value = 1;
            else
                value = 0;
            parcel.writeInt(value);
            parcel.writeInt(friendshareinfo.permission);
            // Writing -1 for null keeps it distinct from an empty list, which writes 0 and no
            // entries.
            if(friendshareinfo.weekPlans == null)
            {
                parcel.writeInt(-1);
            } else
            {
                value = friendshareinfo.weekPlans.size();
                parcel.writeInt(value);
                // Plans share this pass's IdentityCollection, so the same plan object listed twice
                // is written in full once and rebuilt as one instance.
                for(ShareWeekPlan shareweekplan : friendshareinfo.weekPlans)
                    ShareWeekPlan$$Parcelable.write(shareweekplan, parcel, i, identitycollection);

            }
            parcel.writeString(friendshareinfo.avatar);
            parcel.writeString(friendshareinfo.friendMobile);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public com.videogo.model.v3.share.FriendShareInfo getParcel()
    {
        return friendShareInfo$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(friendShareInfo$$0, parcel, i, new IdentityCollection());
    }

    public static final android.os.Parcelable.Creator<com.videogo.model.v3.share.FriendShareInfo$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.videogo.model.v3.share.FriendShareInfo$$Parcelable>() {

        public com.videogo.model.v3.share.FriendShareInfo$$Parcelable createFromParcel(Parcel parcel)
        {
            return new com.videogo.model.v3.share.FriendShareInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public com.videogo.model.v3.share.FriendShareInfo$$Parcelable[] newArray(int i)
        {
            return new com.videogo.model.v3.share.FriendShareInfo$$Parcelable[i];
        }

    }
;

}
