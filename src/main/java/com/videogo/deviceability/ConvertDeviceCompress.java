/*
 * Resolves a camera's stream parameters against the device's playback resolutions into concrete
 * resolution, frame rate and bitrate objects. valued matches the resolution first, because the
 * frame rates and bitrates to choose from belong to that resolution. Each matched index is written
 * back into the parameter object. The success flag is not set here; applyDeviceCompress sets it
 * after valued returns.
 */
package com.videogo.deviceability;

import com.videogo.camera.CameraAbility;
import com.videogo.device.DeviceAbility;

public class ConvertDeviceCompress {
	public ConvertResolution resolution = null;
	public ConvertFrameRate frameRate = null;
	public ConvertBitrate bitrate = null;
	public boolean compressSucc = false;

	public ConvertBitrate getBitrate() {
		return bitrate;
	}

	public ConvertFrameRate getFrameRate() {
		return frameRate;
	}

	public ConvertResolution getResolution() {
		return resolution;
	}

	public boolean isGetCompressSucc() {
		return compressSucc;
	}

	public void setGetCompressSucc(boolean compressSucc) {
		this.compressSucc = compressSucc;
	}

	public void valued(DeviceAbility deviceAbility, CameraAbility cameraAbility) {
		// The current parameters win over the default. applyDeviceCompress sets a default when
		// there are no current parameters, so at least one is present.
		ConvertStreamPara param = cameraAbility.getParam() != null ? cameraAbility.getParam() : cameraAbility.getDefultStreamParam();
		int index = param.getResolutionIndex();
		resolution = null;
		frameRate = null;

		for (ConvertResolution item : deviceAbility.getPlaybackConvertResolution()) {
			if (item.getIndex() == index) {
				resolution = item;
				param.setResolution(item.getIndex());
				break;
			}
		}
		// When no index matches, the first resolution is used, but the parameter's resolution
		// index is left unchanged. An empty array throws here.
		if (null == resolution) {
			resolution = deviceAbility.getPlaybackConvertResolution()[0];
		}

		index = param.getFrameRateIndex();
		for (ConvertFrameRate item : resolution.getFrameRates()) {
			if (item.getIndex() == index) {
				frameRate = item;
				param.setFrameRate(item.getIndex());
				break;
			}
		}
		// The same fallback as for resolution: use the first frame rate and leave the stored
		// frame-rate index as it was.
		if (null == frameRate) {
			frameRate = resolution.getFrameRates()[0];
		}

		bitrate = null;

		index = param.getBitrateIndex();
		// A resolution may have no bitrate list, so the loop is guarded and the result falls to
		// the block below.
		if (null != resolution.getBitrates()) {
			for (ConvertBitrate item : resolution.getBitrates()) {
				if (item.getIndex() == index) {
					bitrate = item;
					param.setBitrate(item.getIndex());
					break;
				}
			}
		}

		if (null == bitrate) {

			// An index with the top bit set carries K times 1024: 0x80000000|3072000 clears to
			// 3072000, and 3072000/1024 = 3000, named "3000K". A plain index such as 15 takes the
			// table's 512, named "512K". getBitrateValue reads both forms of this same index.
			int value = param.getBitrateValue();
			String name = String.valueOf(value) + "K";
			bitrate = new ConvertBitrate(index, value, name);
		}

	}

}
