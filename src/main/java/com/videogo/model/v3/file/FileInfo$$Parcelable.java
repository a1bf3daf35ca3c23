/*
 * Wraps a FileInfo so it can travel through an Android Parcel, writing and reading its one fileUrl
 * string. The static write and read methods share an IdentityCollection: write sends an identity
 * number before the field, and read uses that number to reuse an instance it has already rebuilt.
 * writeToParcel and CREATOR each start a fresh collection, so instance sharing only covers one
 * top-level write or read.
 */
package com.videogo.model.v3.file;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FileInfo$$Parcelable
    implements Parcelable, ParcelWrapper<com.videogo.model.v3.file.FileInfo>
{

    public com.videogo.model.v3.file.FileInfo fileInfo$$0;

    public FileInfo$$Parcelable(com.videogo.model.v3.file.FileInfo fileInfo)
    {
        fileInfo$$0 = fileInfo;
    }

    public static com.videogo.model.v3.file.FileInfo read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        // A known identity means this object was already written in this pass, so only its number
        // was sent and the earlier instance is returned.
        if(identitycollection.containsKey(identity))
        {
            // Reserved but not yet stored means the object is still being built further up the
            // stack.
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (com.videogo.model.v3.file.FileInfo)identitycollection.get(identity);
        } else
        {
            // The instance sits under a reservation while its field is read; it is stored under
            // its real identity only once complete.
            int reservation = identitycollection.reserve();
            com.videogo.model.v3.file.FileInfo fileInfo = new com.videogo.model.v3.file.FileInfo();
            identitycollection.put(reservation, fileInfo);
            fileInfo.setFileUrl(parcel.readString());
            identitycollection.put(identity, fileInfo);
            return fileInfo;
        }
    }

    public static void write(com.videogo.model.v3.file.FileInfo fileinfo, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(fileinfo);
        // getKey gives -1 for an object not yet written; a repeat writes only its key.
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(fileinfo));
            parcel.writeString(fileinfo.getFileUrl());
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public com.videogo.model.v3.file.FileInfo getParcel()
    {
        return fileInfo$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(fileInfo$$0, parcel, i, new IdentityCollection());
    }

    public static final android.os.Parcelable.Creator<com.videogo.model.v3.file.FileInfo$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.videogo.model.v3.file.FileInfo$$Parcelable>() {

        public com.videogo.model.v3.file.FileInfo$$Parcelable createFromParcel(Parcel parcel)
        {
            return new com.videogo.model.v3.file.FileInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public com.videogo.model.v3.file.FileInfo$$Parcelable[] newArray(int i)
        {
            return new com.videogo.model.v3.file.FileInfo$$Parcelable[i];
        }

    }
;

}
