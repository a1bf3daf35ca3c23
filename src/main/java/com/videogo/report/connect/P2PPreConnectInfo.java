/*
 * Collects details for a P2P pre-connection report when built with a device serial. The app
 * version, hardware code, OS release, client NAT type, network state and ISP type come from shared
 * singletons. The device NAT type comes from the locally stored device record. All values go into
 * annotated public fields that ReportInfo serializes under short keys.
 */
package com.videogo.report.connect;

import android.content.Context;
import android.os.Build;

import com.videogo.constant.Constant;
import com.videogo.data.device.DeviceRepository;
import com.videogo.main.AppManager;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.report.base.ReportInfo;
import com.videogo.restful.annotation.Serializable;
import com.videogo.util.LocalInfo;
import com.videogo.util.NetworkUtil;

public class P2PPreConnectInfo extends ReportInfo {
    //客户端类型
    @Serializable(name = "clientType")
    public int clientType = Constant.ANDROID_TYPE;
    //客户端NAT类型
    @Serializable(name = "cnt")
    public int clientNatType;
    //设备NAT类型
    @Serializable(name = "dnt0")
    public int deviceNatType = -1;
    //客户端版本
    @Serializable(name = "clnver")
    public String clnver;
    //硬件编码
    @Serializable(name = "clnid")
    public String clnid;
    //系统版本
    @Serializable(name = "sysver")
    public String sysver;
    //网络类型开关
    @Serializable(name = "net")
    public int net;
    //网络类型
    @Serializable(name = "netType")
    public String netType = "0";
    //运营商
    @Serializable(name = "operatorsType")
    public int operatorType;

    public P2PPreConnectInfo(String serial) {
        LocalInfo mLocalInfo = LocalInfo.getInstance();
        Context mContext = mLocalInfo.getContext();
        clientNatType = AppManager.getInstance().getNetType();
        clnver = mLocalInfo.getVersionName(true);
        clnid = mLocalInfo.getHardwareCode();
        sysver = Build.VERSION.RELEASE;

        int type = NetworkUtil.getConnectionType(mContext);
        // Connection type 3 gives net 0 and netType "0"; any other type gives net 1 and the type
        // name from NetworkUtil.
        boolean isNetType = type != 3;
        net = isNetType ? 1 : 0;
        netType = isNetType ? NetworkUtil.getNetTypeName(mContext) : "0";
        operatorType = AppManager.getInstance().getISPType(true);

        // If there is no local record or connection info for this serial, deviceNatType keeps its
        // default of -1.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(serial).local();
        if (deviceInfo != null && deviceInfo.getConnectionInfo() != null){
            deviceNatType = deviceInfo.getConnectionInfo().getNatType();
        }
    }
}
