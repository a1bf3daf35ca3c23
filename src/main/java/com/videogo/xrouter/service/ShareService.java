/*
 * Provider contract for device sharing. It sends a device's cameras to a friend, shares to WeChat,
 * and opens screens for leave-message details, a shared user's permissions, share time plans and
 * removing share members.
 */
package com.videogo.xrouter.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.videogo.model.v3.share.FriendShareCameraInfo;
import com.videogo.model.v3.share.FriendShareInfo;
import com.videogo.model.v3.share.ShareCameraInfo;
import com.videogo.model.v3.share.ShareWeekPlan;
import com.videogo.restful.bean.resp.friend.FriendInfo;

import java.util.List;

public interface ShareService extends IProvider{

    void shareDeviceToFriend(Activity activity, int channelNo, FriendInfo token, List<FriendShareCameraInfo> cameraInfos);

    void shareToWechat(Activity activity, String deviceSerial, int channelNo, int resultCode);

    void toLeaveMessageDetailActivity(Activity activity,String deviceSerial,int channelNo);

    /**
     * Passes the full permission state as separate arguments, including the weekly plan list,
     * validity, defense flag and week start time, so the caller must supply every field.
     */
    void toSetSharedUserPermissionActivity(Activity activity,String shareId, String deviceSerial, int channelNO, String valid, List<ShareWeekPlan> list, int type,
                                           String shortTitle, String title, boolean defense, int weekStartTime, String degree);

    /**
     * Passes the weekly plan list and the current ShareCameraInfo together, with the defense flag
     * and type alongside.
     */
    void toShareTimeActivity(Activity activity,String deviceSerial, int channelNo, List<ShareWeekPlan> permission_plan, boolean defense, int type, ShareCameraInfo share_info);

    /**
     * olderShareIds is a single String, while the members to act on come as a list.
     */
    void toDeleteShareMemberActivity(Activity activity,String deviceSerial,int cameraNo,String olderShareIds, List<FriendShareInfo> mShareInfoList,
                                     int DefenceAreaType);
}
