package com.videogo.model.v3.cloud;

import org.parceler.Parcel;

@Parcel
public class CloudLabel {
    private long labelTime;

    public long getLabelTime() {
        return labelTime;
    }

    public void setLabelTime(long labelTime) {
        this.labelTime = labelTime;
    }

}
