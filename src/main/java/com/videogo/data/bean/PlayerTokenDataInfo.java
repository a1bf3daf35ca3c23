/*
 * Realm object holding one play token and its expiry time. The token is the primary key, so Realm
 * stores at most one row per token string.
 */
package com.videogo.data.bean;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * A play token kept for the stream client, with when it stops being valid.
 */
@RealmClass
public class PlayerTokenDataInfo implements RealmModel {
    @PrimaryKey
    private String token;
    private long expireTime;

    /**
     * Realm needs a public no-argument constructor to create instances when reading.
     */
    public PlayerTokenDataInfo() {
    }

    public PlayerTokenDataInfo(String token, long expireTime) {
        this.token = token;
        this.expireTime = expireTime;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
