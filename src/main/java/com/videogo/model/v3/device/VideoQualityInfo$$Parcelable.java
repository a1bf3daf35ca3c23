/*
 * Converts a VideoQualityInfo to Parcel data and back. write emits an identity int, then
 * videoQualityName, videoLevel and streamType, and read sets them in that order. read builds the
 * model with new, so the result is not an object held by Realm.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of VideoQualityInfo, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class VideoQualityInfo$$Parcelable implements Parcelable, ParcelWrapper<VideoQualityInfo> {

    public static final Parcelable.Creator<VideoQualityInfo$$Parcelable> CREATOR = new Parcelable.Creator<VideoQualityInfo$$Parcelable>() {
        @Override
        public VideoQualityInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new VideoQualityInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public VideoQualityInfo$$Parcelable[] newArray(int size) {
            return new VideoQualityInfo$$Parcelable[size];
        }
    };

    private VideoQualityInfo videoQualityInfo$$0;

    public VideoQualityInfo$$Parcelable(VideoQualityInfo videoQualityInfo) {
        this.videoQualityInfo$$0 = videoQualityInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(videoQualityInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(VideoQualityInfo videoQualityInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means the instance is new to this parcel; a known one is written as its id only.
        int identity = identityMap.getKey(videoQualityInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The id is written before the fields so read can map the rebuilt object to it.
            parcel.writeInt(identityMap.put(videoQualityInfo));
            // String, int, int here must stay in step with the three setters in read.
            parcel.writeString(videoQualityInfo.getVideoQualityName());
            parcel.writeInt(videoQualityInfo.getVideoLevel());
            parcel.writeInt(videoQualityInfo.getStreamType());
        }
    }

    public static VideoQualityInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known id returns the stored instance; a still reserved one throws instead of returning
        // a half built object.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (VideoQualityInfo) identityMap.get(identity);
        }
        // The object fills its reserved slot before its fields are read.
        int reservation = identityMap.reserve();
        VideoQualityInfo videoQualityInfo = new VideoQualityInfo();
        identityMap.put(reservation, videoQualityInfo);
        videoQualityInfo.setVideoQualityName(parcel.readString());
        videoQualityInfo.setVideoLevel(parcel.readInt());
        videoQualityInfo.setStreamType(parcel.readInt());
        identityMap.put(identity, videoQualityInfo);
        return videoQualityInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public VideoQualityInfo getParcel() {
        return videoQualityInfo$$0;
    }
}
