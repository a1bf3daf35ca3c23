/*
 * Maps the device type strings to enum constants and answers two questions about a device's
 * category. getCategory looks up a constant by exact match on its category string and falls back
 * to UnKnown. checkDeviceIsCamera decides from the category and a count. isSupportHardDisk
 * combines a DeviceInfo's support flags with its category.
 */
package com.videogo.device;

import android.text.TextUtils;

import com.videogo.model.v3.device.DeviceInfo;

/**
 * 设备类型
 */
public enum YSDeviceCategory {
	IPC("IPC"),
	Detector("Detector"),// 气感
	DVR("DVR"),
	XVR("XVR"),
	AlarmBox("AlarmBox"),
	VideoBox("VideoBox"), // 视频盒子
	NVR("NVR"),
	DVRWifi("DVRWifi"),
	Router("Router"),
	RouterW3("RouterW3"),
	RouterW5("RouterW5"),
	RouterW5C("RouterW5C"),
	Socket("Socket"),
	DoorLock("DoorLock"),
	BatteryCamera("BatteryCamera"),
	CatEye("CatEye"),
	ChildRobot("ChildRobot"), //儿童机器人
	AirDetector("AirDetector"), // 空气检测仪
	ICurtain("ICurtain"),
	PhoneDetector("PhoneDetector"),
	/**
	 * The matched string is "BDoorBell", not the constant name, so getCategory("DoorBell") returns
	 * UnKnown; Chime, IGateway, WirelessDoorbell and Screen likewise differ from their names.
	 */
	DoorBell("BDoorBell"), //视频门口机
	IGateway("IGateWay"), //报警主机
	SecurityLamp("SecurityLamp"), //安防灯
	Chime("DBChime"), // 电池门铃
	Switch("Switch"), // 开关面板
	Watch("Watch"),
	Sport("Sport"),
	UnKnown("UnKnown"),
	WirelessDoorbell("Wireless Doorbell"),
	ScenePanel("ScenePanel"),
	PetFeeder("PetFeeder"),
	CarDvr("CarDvr"), // 车载设备
	Wristband("Wristband"),
	VideoLock("VideoLock"),
	Infrared("Infrared"),
	V2Chime("V2Chime"),
	Screen("SCREEN"),
	SweepingRobot("SweepingRobot");  //扫地机器人

	/**
	 * getCategory compares the incoming type against this field, so changing it changes which
	 * strings resolve to this constant.
	 */
	public String category;

	YSDeviceCategory(String category) {
		this.category = category;
	}

	/**
	 * IPC and BatteryCamera always count as cameras. UnKnown counts only when num is below 1, so
	 * num 0 gives true and num 2 gives false. Every other category gives false.
	 */
	public static boolean checkDeviceIsCamera(int num, YSDeviceCategory ysDeviceCategory) {
		switch (ysDeviceCategory) {
			case IPC:
			case BatteryCamera:
				return true;
			case UnKnown:
				// When num is 1 or more, control falls through into default and returns false.
				if(num <1){
					return true;
				}
			default:
				return false;
		}
	}

	/**
	 * Null or empty input gives UnKnown without scanning. Matching is exact and case-sensitive, so
	 * "ipc" also gives UnKnown.
	 */
	public static YSDeviceCategory getCategory(String type){
		if(TextUtils.isEmpty(type)){
			return UnKnown;
		}
		for(YSDeviceCategory c : values()){
			if(type.equals(c.category)){
				return c;
			}
		}
		return UnKnown;
	}

	/**
	 * 设备是否支持硬盘
	 */
	public static boolean isSupportHardDisk(DeviceInfo deviceInfo) {
		// deviceInfo and its getSupports() must be non-null, or this line throws
		// NullPointerException.
		int supportDisk = deviceInfo.getSupports().getSupportDisk();
		YSDeviceCategory ysDeviceCategory = deviceInfo.getYsDeviceCategory();

		boolean isSupport = supportDisk == 1 && (ysDeviceCategory == YSDeviceCategory.NVR
				|| ysDeviceCategory == YSDeviceCategory.VideoBox
				|| ysDeviceCategory == YSDeviceCategory.DVR
				|| ysDeviceCategory == YSDeviceCategory.Router
				|| ysDeviceCategory == YSDeviceCategory.RouterW3
				|| ysDeviceCategory == YSDeviceCategory.RouterW5
				|| ysDeviceCategory == YSDeviceCategory.DVRWifi
				|| ysDeviceCategory == YSDeviceCategory.XVR);
		// For UnKnown devices supportDisk and the category list are ignored. The answer comes only
		// from supportRelatedDevice being 1 or 4.
		if (ysDeviceCategory == YSDeviceCategory.UnKnown) {
			return deviceInfo.getSupports().getSupportRelatedDevice() == 1 || deviceInfo.getSupports().getSupportRelatedDevice() == 4;
		} else {
			return isSupport;
		}
}

}
