/*
 * Plain bean for one picture entry: a sub serial, a picture URL, a checkSum string, an integer
 * crypt value and a FaceRect. Fields change only through setters and nothing is validated, so
 * unset strings stay null and crypt stays 0.
 */
package com.videogo.alarm;

import com.videogo.model.v3.cateye.FaceRect;

public class DynamicInfo {
    private String subSerial;
    private String picUrl;
    private String checkSum;
    private int crypt;
    private FaceRect faceRect;

    public String getSubSerial() {
        return subSerial;
    }

    public void setSubSerial(String subSerial) {
        this.subSerial = subSerial;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public int getCrypt() {
        return crypt;
    }

    public void setCrypt(int crypt) {
        this.crypt = crypt;
    }

    public FaceRect getFaceRect() {
        return faceRect;
    }

    public void setFaceRect(FaceRect faceRect) {
        this.faceRect = faceRect;
    }
}
