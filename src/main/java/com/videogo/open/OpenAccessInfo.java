/*
 * Holds one third-party login session: the auth type, token, user ID, expiry time and profile
 * fields. As a Parcelable it can be passed between Android components. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, because a Parcel is read back by
 * position. isSessionValid treats a session as usable only while it has a token and the current
 * time is before expireTime. OpenAccessInfoKeeper saves and restores these objects, but it does
 * not save username or avatar.
 */
package com.videogo.open;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class OpenAccessInfo
        implements Parcelable
{
    /**
     * Android finds this field by name when it rebuilds objects from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<OpenAccessInfo> CREATOR = new Parcelable.Creator<OpenAccessInfo>()
                                                                   {
                                                                       public OpenAccessInfo createFromParcel(Parcel parcel)
                                                                       {
                                                                           return new OpenAccessInfo(parcel);
                                                                       }

                                                                       public OpenAccessInfo[] newArray(int size)
                                                                       {
                                                                           return new OpenAccessInfo[size];
                                                                       }
                                                                   };
    public String authType;
    public String accessToken;
    public String userId;
    /**
     * This value is compared with System.currentTimeMillis, so it is an absolute time in
     * milliseconds since the epoch, not a duration.
     */
    public long expireTime;
    public String username;
    public String avatar;

    /**
     * Sets only authType. accessToken stays null and expireTime stays 0, so isSessionValid returns
     * false until both are filled in.
     */
    public OpenAccessInfo(String authType)
    {
        this.authType = authType;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * shifts every later value into the wrong field.
     */
    public OpenAccessInfo(Parcel parcel)
    {
        this.authType = parcel.readString();
        this.accessToken = parcel.readString();
        this.userId = parcel.readString();
        this.expireTime = parcel.readLong();
        this.username = parcel.readString();
        this.avatar = parcel.readString();
    }

    public int describeContents()
    {
        return 0;
    }

    public String getAccessToken()
    {
        return this.accessToken;
    }

    public String getAuthType()
    {
        return this.authType;
    }

    public String getAvatar()
    {
        return this.avatar;
    }

    public long getExpireTime()
    {
        return this.expireTime;
    }

    public String getUserId()
    {
        return this.userId;
    }

    public String getUsername()
    {
        return this.username;
    }

    public boolean isSessionValid()
    {
        // Example: with a non-empty token and expireTime = now + 3600000, this returns true for
        // one hour. An expireTime of 0, or a null or empty token, gives false.
        return (!TextUtils.isEmpty(this.accessToken)) && (System.currentTimeMillis() < this.expireTime);
    }

    public void setAccessToken(String accessToken)
    {
        this.accessToken = accessToken;
    }

    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }

    public void setExpireTime(long expireTime)
    {
        this.expireTime = expireTime;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeString(this.authType);
        parcel.writeString(this.accessToken);
        parcel.writeString(this.userId);
        parcel.writeLong(this.expireTime);
        parcel.writeString(this.username);
        parcel.writeString(this.avatar);
    }
}
