/*
 * Realm model and Parceler type for one video quality option: a name, an int level and an int
 * stream type. It has no primary key, so nothing here stops two records with equal values.
 */
package com.videogo.model.v3.device;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import org.parceler.Parcel;

@Parcel
@RealmClass
public class VideoQualityInfo implements RealmModel {
    private String videoQualityName;
    private int videoLevel;
    private int streamType;

    public String getVideoQualityName() {
        return videoQualityName;
    }

    public void setVideoQualityName(String videoQualityName) {
        this.videoQualityName = videoQualityName;
    }

    public int getVideoLevel() {
        return videoLevel;
    }

    public void setVideoLevel(int videoLevel) {
        this.videoLevel = videoLevel;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
