/*
 * Holds one face detection record: a token, an image URL with its checksum and crypt value, the
 * face rectangle and member data.
 */
package com.videogo.model.v3.cateye;

public class DetectionRecordInfo {
    private String faceToken;
    private String faceUrl;
    private String checkSum;
    /**
     * Plain int stored as given; nothing in this class reads or checks it.
     */
    private int crypt;
    private FaceRect faceRect;
    private MemberData memberData;

    public String getFaceToken() {
        return faceToken;
    }

    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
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

    public MemberData getMemberData() {
        return memberData;
    }

    public void setMemberData(MemberData memberData) {
        this.memberData = memberData;
    }

    /**
     * The family member a face was matched to.
     */
    public static class MemberData {
        /**
         * Has a getter and no setter, so this class offers no method that sets it.
         */
        private String memberId;

        public String getMemberId() {
            return memberId;
        }
    }
}
