/*
 * Parceler bean pairing a member id with a nickname, both plain strings; CloudLabel holds one as
 * its faceInfo.
 */
package com.videogo.model.v3.cloud;

import org.parceler.Parcel;

@Parcel
public class CloudFace {
    private String memberId;
    private String nickname;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
