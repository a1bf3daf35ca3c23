/*
 * Holds a device's capabilities: playback and software/hardware result flags, timing support,
 * counts for preview channels, SD cards, hard disks and PTZ, plus the transcoding resolutions.
 * Values are filled in through setters and read back through getters. Only the playback resolution
 * array is guarded by lock. Its getter returns a clone of the array, so reordering or replacing
 * entries in the returned array leaves the stored one as it was; the ConvertResolution objects
 * themselves are shared.
 */
package com.videogo.device;

import com.videogo.deviceability.ConvertDeviceCompress;
import com.videogo.deviceability.ConvertResolution;

/**
 * 设备能力集获取类
 */
public class DeviceAbility {
	/***********************回放能力集操作开始**************************/
	/**
	 * 是否获取了设备的回放能力集结果
	 */
	public boolean playbackAbilitySuccess = false;
	/***
	 * 支持的转码能力
	 */
	public ConvertResolution[] playbackConvertResolution = null;
	/**
	 * Used by the get and set methods for playbackConvertResolution, so a read never sees the
	 * array half way through being swapped.
	 */
	public final Object lock = new Object();

	/**********************软硬件能力集操作开始***********************/

	/**是否获取软硬件能力集结果**/
	public boolean softHardWareAbilitySuccess = false;

	/**
	 * 是否支持定时设置
	 */
	public boolean supportTiming = false;

	/**
	 * Final and created once; getConvertDeviceCompress hands back this same instance on every
	 * call.
	 */
	public final ConvertDeviceCompress convertDeviceCompress = new ConvertDeviceCompress();

	/**最大预览路数**/
	public int maxPreviewNum = 0;
	/**SD卡的个数**/
	public int sdNum = 0;
	/**硬盘的个数**/
	public int hardDiskNum = 0;
	/**云台支持**/
	public int ptzSupport = 0;

	public boolean isGetPlaybackAbilitySuccess() {
		return playbackAbilitySuccess;
	}

	public void setGetPlaybackAbilitySuccess(boolean playbackAbilitySuccess) {
		this.playbackAbilitySuccess = playbackAbilitySuccess;
	}

	/**
	 * Returns null while nothing has been set. Otherwise it returns a new array of the same
	 * references; for example, nulling index 0 of the result does not alter the stored array.
	 */
	public ConvertResolution[] getPlaybackConvertResolution(){
		synchronized (lock) {
			if(playbackConvertResolution == null) {
				return null;
			} else {
				return playbackConvertResolution.clone();
			}
		}
	}
	
	/**
	 * Stores the given array reference itself without copying, so later writes by the caller into
	 * that array show up in subsequent getter results.
	 */
	public void setPlaybackConvertResolution(ConvertResolution[] convertResolution){
		synchronized (lock) {
			this.playbackConvertResolution = convertResolution;
		}
	}

	public boolean isGetSoftHardWareAbilitySuccess() {
		return softHardWareAbilitySuccess;
	}

	public void setGetSoftHardWareAbilitySuccess(boolean softHardWareAbilitySuccess) {
		this.softHardWareAbilitySuccess = softHardWareAbilitySuccess;
	}

	public int getMaxPreviewNum() {
		return maxPreviewNum;
	}

	public void setMaxPreviewNum(int maxPreviewNum) {
		this.maxPreviewNum = maxPreviewNum;
	}

	public int getSDNum() {
		return sdNum;
	}

	public void setSDNum(int sdNum) {
		this.sdNum = sdNum;
	}

	public int getHardDiskNum() {
		return hardDiskNum;
	}

	public void setHardDiskNum(int hardDiskNum) {
		this.hardDiskNum = hardDiskNum;
	}

	public int getPtzSupport() {
		return ptzSupport;
	}

	public void setPtzSupport(int ptzSupport) {
		this.ptzSupport = ptzSupport;
	}

	public ConvertDeviceCompress getConvertDeviceCompress() {
		return convertDeviceCompress;
	}

	public void setIsSupportTiming(boolean support) {
		supportTiming = support;
	}

	public boolean isSupportTiming() {
		return supportTiming;
	}

}
