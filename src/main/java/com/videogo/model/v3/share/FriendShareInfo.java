/*
 * Parceler-parcelled record of a friend's ids, names, mobile and avatar, a lock flag, a permission
 * int and a list of ShareWeekPlan, all kept in public fields.
 */
package com.videogo.model.v3.share;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class FriendShareInfo {
    public String friendId;
    public String friendName;
    public String friendNickname;
    public String friendRemark;
    public String friendMobile;
    public String avatar;
    public int shareFriendId;
    public String materialNo;
    public boolean lock;
    public int permission;
    public List<ShareWeekPlan> weekPlans;
}
