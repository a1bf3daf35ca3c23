package com.videogo.share;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.share.FriendShareCameraInfo;
import com.videogo.model.v3.share.FriendShareInfo;
import com.videogo.model.v3.share.ShareCameraInfo;
import com.videogo.model.v3.share.ShareWeekPlan;
import com.videogo.open.ShareManage;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.xrouter.service.ShareService;

import java.util.List;

/**
 * The share module's service: a camera goes to WeChat through the app's ShareManage.
 */
@Route(path = "/share/ShareService", name = "ShareService", extras = 9)
public class ShareServiceImpl implements ShareService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void shareDeviceToFriend(Activity activity, int channelNo, FriendInfo token, List<FriendShareCameraInfo> cameraInfos) {
    }

    /**
     * Shares the camera (EZRNBusinessMoudle passes the device's serial first) to WeChat friends
     * (resultCode 1) or moments (2), under the platform names that the RN module's share dialog uses.
     */
    @Override
    public void shareToWechat(Activity activity, String deviceSerial, int channelNo, int resultCode) {
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        String title = deviceInfo != null ? deviceInfo.getName() : deviceSerial;
        ShareManage.getInstance(activity).sendWebPage(null, title, null, null, null, resultCode == 2 ? "WechatMoments" : "Wechat");
    }

    @Override
    public void toLeaveMessageDetailActivity(Activity activity, String deviceSerial, int channelNo) {
    }

    @Override
    public void toSetSharedUserPermissionActivity(Activity activity, String shareId, String deviceSerial, int channelNO, String valid, List<ShareWeekPlan> list, int type,
                                                  String shortTitle, String title, boolean defense, int weekStartTime, String degree) {
    }

    @Override
    public void toShareTimeActivity(Activity activity, String deviceSerial, int channelNo, List<ShareWeekPlan> permission_plan, boolean defense, int type, ShareCameraInfo share_info) {
    }

    @Override
    public void toDeleteShareMemberActivity(Activity activity, String deviceSerial, int cameraNo, String olderShareIds, List<FriendShareInfo> mShareInfoList,
                                            int DefenceAreaType) {
    }
}
