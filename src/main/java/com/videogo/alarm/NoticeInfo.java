/*
 * Plain bean of a notice: an integer infoType, the text in infoContant and two URL strings, url1
 * and url2. Each field is null or 0 until its setter is called.
 */
package com.videogo.alarm;

public class NoticeInfo {
    private int infoType;
    private String infoContant;
    private String url1;
    private String url2;

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public String getInfoContant() {
        return infoContant;
    }

    public void setInfoContant(String infoContant) {
        this.infoContant = infoContant;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }
}
