/*
 * Realm record of one user account keyed by userId, holding names, contact fields, avatar paths,
 * membership level and name, registration date, user type and a session id. Each value has a
 * getter and setter. getShowName is the only derived value: it picks which name to display.
 */
package com.videogo.model.v3.user;

import android.text.TextUtils;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class UserInfo implements RealmModel {
    /**
     * One row per userId; copyToRealmOrUpdate with the same id overwrites the stored profile.
     */
    @PrimaryKey
    private String userId;
    private String userName;
    private String nickname;
    private String homeTitle;
    private String phone;
    private String email;
    private String location;
    private String avatarPath;
    private String fullAvatarPath;
    private int memberLevel;
    private String memberName;
    /**
     * Kept as a raw long; no unit conversion is applied here.
     */
    private long regDate;
    private int userType;
    private String sessionId;

    /**
     * On a managed object Realm serves these accessors from the database, so the fields are read
     * and written only through them.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHomeTitle() {
        return homeTitle;
    }

    public void setHomeTitle(String homeTitle) {
        this.homeTitle = homeTitle;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getFullAvatarPath() {
        return fullAvatarPath;
    }

    public void setFullAvatarPath(String fullAvatarPath) {
        this.fullAvatarPath = fullAvatarPath;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public long getRegDate() {
        return regDate;
    }

    public void setRegDate(long regDate) {
        this.regDate = regDate;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * The nickname, or the user name when there is none.
     */
    public String getShowName() {
        // TextUtils.isEmpty treats both null and "" as empty. Nickname "Tom" gives "Tom"; nickname
        // "" or null gives userName, which may itself be null.
        return TextUtils.isEmpty(nickname) ? userName : nickname;
    }
}
