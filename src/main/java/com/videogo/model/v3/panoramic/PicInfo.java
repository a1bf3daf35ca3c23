/*
 * Pairs an integer index with a picture URL string; PanoramicInfo keeps a list of these in
 * levelPics.
 */
package com.videogo.model.v3.panoramic;

public class PicInfo {
    private int index;
    private String picUrl;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
