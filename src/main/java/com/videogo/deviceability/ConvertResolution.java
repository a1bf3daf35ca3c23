/*
 * Describes one resolution option: its index, name, the frame rates and bitrates allowed with it,
 * and its bitrate bounds. ConvertDeviceCompress.valued chooses from frameRates, falling back to
 * entry 0. It also chooses from bitrates, which may be null; in that case the bitrate is built
 * from the stream parameters instead.
 */
package com.videogo.deviceability;

public class ConvertResolution {
	public int index;
	public String name;
	public ConvertFrameRate[] frameRates;
	public ConvertBitrate[] bitrates;
	public int maxBitrate;
	/**
	 * Read and written by getMinBitrate, setMinBitrate and the constructor's minBitrate argument.
	 */
	public int mixBitrate;

	public ConvertResolution() {
	}

	public ConvertBitrate[] getBitrates() {
		return bitrates;
	}

	public ConvertFrameRate[] getFrameRates() {
		return frameRates;
	}

	public int getIndex() {
		return index;
	}

	public int getMaxBitrate() {
		return maxBitrate;
	}

	public int getMinBitrate() {
		return mixBitrate;
	}

	public String getName() {
		return name;
	}

	public void setBitrates(ConvertBitrate[] bitrates) {
		this.bitrates = bitrates;
	}

	public void setFrameRates(ConvertFrameRate[] frameRates) {
		this.frameRates = frameRates;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setMaxBitrate(int maxBitrate) {
		this.maxBitrate = maxBitrate;
	}

	public void setMinBitrate(int minBitrate) {
		this.mixBitrate = minBitrate;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The arrays are stored as passed, so later changes by the caller are seen here.
	 */
	public ConvertResolution(int index, String name, ConvertFrameRate[] frameRates, ConvertBitrate[] bitrates, int maxBitrate, int minBitrate) {
		this.index = index;
		this.name = name;
		this.frameRates = frameRates;
		this.bitrates = bitrates;
		this.maxBitrate = maxBitrate;
		this.mixBitrate = minBitrate;
	}
}
