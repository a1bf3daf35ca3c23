/*
 * Builds the request parameters for switching cloud storage on or off for one device, for the
 * endpoint held in URL. buidParams first adds the shared public parameters, then, when given a
 * StatusSwitch, appends the device serial and the enable flag, plus the channel number when
 * Config.IS_INTL is set.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.constant.Config;
import com.videogo.restful.NameValuePair;
import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.StatusSwitch;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

/**
 * 本接口： 云存储功能开启与关闭
 */
public class CloudSwitchReq extends BaseRequest {
    public StatusSwitch cloudSwitch;
    public static final String URL = "/v3/clouds/device/enable";
    public static final String DEVICESERIAL = "deviceSerial";
    public static final String ENABLE = "enable";
    public static final String CHANNELNO = "channelNo";

    @Override
    public List<NameValuePair> buidParams(BaseInfo info) {
        addPublicParams(info);

        if (info instanceof StatusSwitch) {
            // The cast input is kept in the public cloudSwitch field as well as being read here.
            cloudSwitch = (StatusSwitch) info;
            nvps.add(new NameValuePair(DEVICESERIAL, cloudSwitch.getDeviceSerial()));
            nvps.add(new NameValuePair(ENABLE, cloudSwitch.getEnable() + ""));
            if (Config.IS_INTL) {
                // 海外适用
                nvps.add(new NameValuePair(CHANNELNO, cloudSwitch.getChannel() + ""));
            }
            return nvps;
        }
        // Any other BaseInfo subtype gets null instead of a list, even though addPublicParams has
        // already run.
        return null;
    }
}
