/*
 * Lets a ConfusedInfo travel through an Android Parcel by wrapping it. write puts an identity key
 * for each object, then the four strings and a flagged RedirectInfo. read takes the same values in
 * the same order and rebuilds the object, so the two methods must change together. Through the
 * IdentityCollection, an object already written in the same pass goes out as its key alone and
 * comes back as that same instance.
 */
package com.videogo.user.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ConfusedInfo$$Parcelable
    implements Parcelable, ParcelWrapper<com.videogo.user.http.model.ConfusedInfo>
{

    public com.videogo.user.http.model.ConfusedInfo confusedInfo$$0;

    public ConfusedInfo$$Parcelable(com.videogo.user.http.model.ConfusedInfo confusedInfo)
    {
        confusedInfo$$0 = confusedInfo;
    }

    public static com.videogo.user.http.model.ConfusedInfo read(Parcel parcel, IdentityCollection identitycollection)
    {
        // The first int is the identity key from write; a key already in the collection means this
        // object was read earlier in the same pass.
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            // A reserved key has no finished object yet, so reading stops with an exception rather
            // than return a half-built instance.
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (com.videogo.user.http.model.ConfusedInfo)identitycollection.get(identity);
        } else
        {
            // The new object goes under a reserved slot before its fields are read, and under its
            // identity key only once it is complete.
            int reservation = identitycollection.reserve();
            com.videogo.user.http.model.ConfusedInfo confusedInfo = new com.videogo.user.http.model.ConfusedInfo();
            identitycollection.put(reservation, confusedInfo);
            confusedInfo.confusedEmail = parcel.readString();
            confusedInfo.confusedPhone = parcel.readString();
            confusedInfo.encryptedReverseUserName = parcel.readString();
            confusedInfo.encryptedUserName = parcel.readString();
            // 1 means domain and then areaId follow; write puts -1 for a null RedirectInfo, which
            // leaves redirectInfo null here.
            if(parcel.readInt() == 1)
            {
                com.videogo.model.v3.user.RedirectInfo redirectInfo = new com.videogo.model.v3.user.RedirectInfo();
                redirectInfo.setDomain(parcel.readString());
                redirectInfo.setAreaId(parcel.readInt());
                confusedInfo.redirectInfo = redirectInfo;
            }
            identitycollection.put(identity, confusedInfo);
            return confusedInfo;
        }
    }

    public static void write(com.videogo.user.http.model.ConfusedInfo confusedinfo, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // -1 means this object is not yet in the collection; any other key is written alone, and
        // read then returns the earlier instance.
        int key = identitycollection.getKey(confusedinfo);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            // put assigns the key that read later looks up; the field order after it must match
            // read exactly.
            parcel.writeInt(identitycollection.put(confusedinfo));
            parcel.writeString(confusedinfo.confusedEmail);
            parcel.writeString(confusedinfo.confusedPhone);
            parcel.writeString(confusedinfo.encryptedReverseUserName);
            parcel.writeString(confusedinfo.encryptedUserName);
            if(confusedinfo.redirectInfo == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeString(confusedinfo.redirectInfo.getDomain());
                parcel.writeInt(confusedinfo.redirectInfo.getAreaId());
            }
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public com.videogo.user.http.model.ConfusedInfo getParcel()
    {
        return confusedInfo$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Each top-level write gets a fresh IdentityCollection, so keys are shared only within one
        // parcel write.
        write(confusedInfo$$0, parcel, i, new IdentityCollection());
    }

    public static final android.os.Parcelable.Creator<com.videogo.user.http.model.ConfusedInfo$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.videogo.user.http.model.ConfusedInfo$$Parcelable>() {

        public com.videogo.user.http.model.ConfusedInfo$$Parcelable createFromParcel(Parcel parcel)
        {
            // A matching fresh collection for reading, the counterpart of the one in
            // writeToParcel.
            return new com.videogo.user.http.model.ConfusedInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public com.videogo.user.http.model.ConfusedInfo$$Parcelable[] newArray(int i)
        {
            return new com.videogo.user.http.model.ConfusedInfo$$Parcelable[i];
        }

    }
;

}
