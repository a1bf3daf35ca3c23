/*
 * Holds a V3 share-info response body; as a BaseRespV3 its meta code is checked by
 * OblatixResponseCallBack before callers read the camera, user, notice and shared-friend fields.
 */
package com.videogo.http.bean.v3.share;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.share.FriendShareInfo;
import com.videogo.model.v3.share.ShareCameraInfo;
import com.videogo.model.v3.share.ShareUserInfo;

import java.util.List;

public class DeviceShareInfoResp extends BaseRespV3 {
    public ShareCameraInfo camera;// 分享设备信息
    public ShareUserInfo info;// 分享用户信息
    public String notice;// 公告信息
    public List<FriendShareInfo> sharedUsers;// 好友分享信息
    public boolean bought;// 是否已购买
    public boolean upgrade;// 是否可升级
}
