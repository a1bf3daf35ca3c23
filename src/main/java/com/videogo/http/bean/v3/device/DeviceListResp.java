package com.videogo.http.bean.v3.device;

import com.google.gson.annotations.JsonAdapter;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.device.AlarmNoDisturbInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraShareInfo;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceConnectionInfo;
import com.videogo.model.v3.device.DeviceDefenceScheduleV2;
import com.videogo.model.v3.device.DeviceDormancyInfo;
import com.videogo.model.v3.device.DeviceFaceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceNoremindInfo;
import com.videogo.model.v3.device.DeviceSecretKeyInfo;
import com.videogo.model.v3.device.DeviceStatusExtInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.model.v3.device.DeviceSwitchStatusInfo;
import com.videogo.model.v3.device.DeviceTtsInfo;
import com.videogo.model.v3.device.DeviceWeixinInfo;
import com.videogo.model.v3.device.DeviceWifiInfo;
import com.videogo.model.v3.device.OfflinePlanInfo;
import com.videogo.model.v3.device.P2PServerInfo;
import com.videogo.model.v3.device.ProductInfo;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.model.v3.device.UpgradeExtInfo;
import com.videogo.util.GsonToJsonAdapter;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @className: DeviceListResp
 */
public class DeviceListResp extends BaseRespV3 {
    //设备信息
    public List<DeviceInfo> deviceInfos;
    //摄像头信息
    public List<CameraInfo> cameraInfos;
    //设备状态
    public Map<String, DeviceStatusInfo> statusInfos;
    //设备扩展状态
    public Map<String, DeviceStatusExtInfo> statusExtInfos;
    //设备升级附加信息
    public Map<String, List<UpgradeExtInfo>> upgradeExtInfos;
    //设备连接信息
    public Map<String, DeviceConnectionInfo> connectionInfos;
    //设备开关状态
    public Map<String, List<DeviceSwitchStatusInfo>> switchStatusInfos;
    //设备休眠配置
    public Map<String, DeviceDormancyInfo> dormancyInfos;
    //设备密钥设置
    public Map<String, DeviceSecretKeyInfo> secretKeyInfos;
    //微信信息
    public Map<String, DeviceWeixinInfo> weixinInfos;
    //云存储信息
    public Map<String, DeviceCloudInfo> cloudInfos;
    //面孔信息
    public Map<String, DeviceFaceInfo> faceInfos;
    //分享者信息
    public Map<String, CameraShareInfo> shareInfos;
    //产品信息
    public Map<String, ProductInfo> productInfos;
    //p2p信息
    public Map<String, List<P2PServerInfo>> p2pInfos;
    //wifi信息
    public Map<String, DeviceWifiInfo> wifiInfos;
    //消息免打扰
    public Map<String, DeviceNoremindInfo> unRemindInfos;
    //设备布撤防配置信息
    public Map<String, DeviceDefenceScheduleV2> defenceScheduleInfos;
    //TTS服务器地址信息
    public Map<String, DeviceTtsInfo> ttsServers;
    //设备离线计划
    public Map<String, OfflinePlanInfo> offlinePlanInfos;
    //消息勿扰信息
    public Map<String, AlarmNoDisturbInfo> alarmNodisturbInfos;
    //资源包数据
    public List<ResourceInfo> resources;
    //featureMap
    @JsonAdapter(GsonToJsonAdapter.class)
    public JSONObject featureInfos;
}
