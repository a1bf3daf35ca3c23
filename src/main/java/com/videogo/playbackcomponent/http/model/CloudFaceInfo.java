/*
 * Plain bean of four string fields with getters and setters. Each setter stores its argument as
 * given, null included, and each getter returns the stored value. Nothing here parses the faceRect
 * text or checks any field, so a malformed value is carried through untouched.
 */
package com.videogo.playbackcomponent.http.model;

/**
 * 设备端的一个人脸成员：faceRect 为人脸框数组的 JSON 文本
 */
public class CloudFaceInfo {
    private String memberId;
    private String nickName;
    private String imgUrl;
    private String faceRect;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFaceRect() {
        return faceRect;
    }

    public void setFaceRect(String faceRect) {
        this.faceRect = faceRect;
    }
}
