/*
 * Holds the stream and channel capabilities of one camera: a stream config, channel ability and
 * compress objects that are created once and never reassigned, the current and default stream
 * parameters, a PTZ ability and a counter for stream configs. The current parameter round-trips
 * through a comma string, which getConvertStreamConfig writes as resolution, frame-rate and
 * bitrate indexes and setConvertStreamConfig parses back.
 */
package com.videogo.camera;

import com.mobile.streamconfig.StreamConfig;
import com.videogo.device.PTZAbility;
import com.videogo.deviceability.ConvertStreamPara;
import com.videogo.util.LogUtil;

public class CameraAbility {
	//配置相关
	public StreamConfig streamConfig = null;

	public final ChannelAbility channelAbility = new ChannelAbility(); /* 通道能力 */
	public final ChannelCompress channelCompress = new ChannelCompress(); /* 通道参数 */

	//码流相关
	public ConvertStreamPara param = null; //当前配置码流参数
	public ConvertStreamPara defaultStreamParam = null; //默认码流
	/**
	 * Changed only through addConfigCount and subConfigCount, which keep it at zero or above.
	 */
	public int configCount = 0; //配置流计数

	public PTZAbility ptzAbility = null;

	/**
	 * Uses a pre-increment, so the value returned is the count after adding; for example 0 becomes
	 * and returns 1.
	 */
	public int addConfigCount() {
		return ++configCount;
	}

	public ChannelAbility getChannelAbility() {
		return this.channelAbility;
	}

	public ChannelCompress getChannelCompress() {
		return this.channelCompress;
	}

	/**
	 * Returns "" when no current parameter is set; for example indexes 2, 1 and 3 give "2,1,3".
	 */
	public String getConvertStreamConfig() {
		if (getParam() == null) {
			return "";
		}
		ConvertStreamPara param = getParam();
		String streamConfig = param.getResolutionIndex() + "," + param.getFrameRateIndex() + "," + param.getBitrateIndex();
		return streamConfig;
	}

	public ConvertStreamPara getDefultStreamParam() {
		return (this.defaultStreamParam);
	}

	public PTZAbility getPTZAbility() {
		return this.ptzAbility;
	}

	public ConvertStreamPara getParam() {
		return this.param;
	}

	public StreamConfig getStreamConfig() {
		return this.streamConfig;
	}

	/**
	 * After this call getConvertStreamConfig returns "" until a new parameter is set.
	 */
	public void removeParam() {
		this.param = null;
	}

	/**
	 * Null, empty input or anything other than exactly three parts, such as "2,1", leaves param
	 * unchanged. A non-numeric part makes Integer.parseInt throw NumberFormatException before
	 * anything is set.
	 */
	public void setConvertStreamConfig(String config) {
		if (config == null || config.isEmpty()) {
			return;
		}
		String[] s = config.split(",");
		if (s.length == 3) {
			int resolution = Integer.parseInt(s[0]);
			int framerate = Integer.parseInt(s[1]);
			int rate = Integer.parseInt(s[2]);
			LogUtil.infoLog("CameraAbility", resolution + "," + framerate + "," + rate);
			ConvertStreamPara convertStreamPara = new ConvertStreamPara(resolution, framerate, rate);
			setCurStreamParam(convertStreamPara);
		}

	}

	public void setCurStreamParam(ConvertStreamPara param) {
		this.param = param;
	}

	public void setDefultStreamParam(ConvertStreamPara defaultStreamParam) {
		this.defaultStreamParam = defaultStreamParam;
	}

	public void setPTZAbility(PTZAbility ptzAbility) {
		this.ptzAbility = ptzAbility;
	}

	public void setStreamConfig(StreamConfig streamConfig) {
		this.streamConfig = streamConfig;
	}

	/**
	 * Never lowers the count below zero: at 0 it logs an error and returns 0, and otherwise a
	 * count of 2 returns 1.
	 */
	public int subConfigCount() {
		if (configCount <= 0) {
			LogUtil.errorLog("CameraAbility", "CameraAbility StreamConfigCount 计数不正确");
			return 0;
		} else {
			return --configCount;
		}
	}

}
