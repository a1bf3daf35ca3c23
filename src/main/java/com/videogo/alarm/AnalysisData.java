/*
 * Plain bean for one analysis result: an avatar string, a member name, an integer type, a face
 * token and a FaceRect. Each field is read and written only through its getter and setter, and
 * nothing is checked, so unset strings stay null and type stays 0.
 */
package com.videogo.alarm;

import com.videogo.model.v3.cateye.FaceRect;

public class AnalysisData {
    private String avatar;
    private String memberName;
    private int type;
    private String faceToken;
    private FaceRect faceRect;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }

    public FaceRect getFaceRect() {
        return faceRect;
    }

    public void setFaceRect(FaceRect faceRect) {
        this.faceRect = faceRect;
    }
}
