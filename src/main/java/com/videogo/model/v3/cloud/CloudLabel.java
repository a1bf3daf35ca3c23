/*
 * Parceler bean for one label on a cloud file: a long label time, integer source and video type
 * codes, and a CloudFace. CloudFile gathers these in its labelList through addCloudLabel, and
 * faceInfo stays null unless setFaceInfo is called.
 */
package com.videogo.model.v3.cloud;

import org.parceler.Parcel;

@Parcel
public class CloudLabel {
    private long labelTime;
    private int labelSource;
    private int videoType;
    private CloudFace faceInfo;

    public long getLabelTime() {
        return labelTime;
    }

    public void setLabelTime(long labelTime) {
        this.labelTime = labelTime;
    }

    public int getLabelSource() {
        return labelSource;
    }

    public void setLabelSource(int labelSource) {
        this.labelSource = labelSource;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public CloudFace getFaceInfo() {
        return faceInfo;
    }

    public void setFaceInfo(CloudFace faceInfo) {
        this.faceInfo = faceInfo;
    }
}
