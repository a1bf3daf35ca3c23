/*
 * Lets a MiniProgramConfigDto travel as an Android Parcelable. write puts an identity number and
 * then, only for an instance not yet seen, its type and md5 strings; read consumes the same
 * sequence and rebuilds the object. The IdentityCollection passed in is shared for one whole write
 * or read, so ProductInfo$$Parcelable can hand over its own map and repeated references come back
 * as one instance.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of MiniProgramConfigDto, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class MiniProgramConfigDto$$Parcelable implements Parcelable, ParcelWrapper<MiniProgramConfigDto> {

    /**
     * Each top-level unparcel starts with an empty identity map; nested reads reuse the caller's
     * map instead.
     */
    public static final Parcelable.Creator<MiniProgramConfigDto$$Parcelable> CREATOR = new Parcelable.Creator<MiniProgramConfigDto$$Parcelable>() {
        @Override
        public MiniProgramConfigDto$$Parcelable createFromParcel(Parcel parcel) {
            return new MiniProgramConfigDto$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public MiniProgramConfigDto$$Parcelable[] newArray(int size) {
            return new MiniProgramConfigDto$$Parcelable[size];
        }
    };

    private MiniProgramConfigDto miniProgramConfigDto$$0;

    public MiniProgramConfigDto$$Parcelable(MiniProgramConfigDto miniProgramConfigDto) {
        this.miniProgramConfigDto$$0 = miniProgramConfigDto;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new map per top-level write means identities are numbered from scratch for each
        // parcel.
        write(miniProgramConfigDto$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(MiniProgramConfigDto miniProgramConfigDto, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 when this instance is not yet in the map; otherwise only its existing
        // number is written and the fields are not repeated.
        int identity = identityMap.getKey(miniProgramConfigDto);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the instance and returns its new number, which must precede the fields
            // because read takes the number first.
            parcel.writeInt(identityMap.put(miniProgramConfigDto));
            // Type then md5: this order must match the two readString calls in read, or the values
            // land in the wrong fields.
            parcel.writeString(miniProgramConfigDto.realmGet$type());
            parcel.writeString(miniProgramConfigDto.realmGet$md5());
        }
    }

    public static MiniProgramConfigDto read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved number means that object is still being built further up the stack, so
            // returning it would hand out a half-filled instance.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MiniProgramConfigDto) identityMap.get(identity);
        }
        // The slot is reserved before the fields are read so that a nested reference to it during
        // the read can be caught above.
        int reservation = identityMap.reserve();
        MiniProgramConfigDto miniProgramConfigDto = new MiniProgramConfigDto();
        identityMap.put(reservation, miniProgramConfigDto);
        miniProgramConfigDto.realmSet$type(parcel.readString());
        miniProgramConfigDto.realmSet$md5(parcel.readString());
        // Storing under the number from the stream lets later back-references to it resolve to
        // this instance.
        identityMap.put(identity, miniProgramConfigDto);
        return miniProgramConfigDto;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public MiniProgramConfigDto getParcel() {
        return miniProgramConfigDto$$0;
    }
}
