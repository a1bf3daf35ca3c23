/*
 * Holds the chosen resolution, frame rate and bitrate indices for one stream. The bitrate index
 * has two forms. A plain value is a position in bitrateTable. A value with the top bit set carries
 * the bitrate in K times 1024 in its lower bits. setBitrateValue encodes and getBitrateValue
 * decodes the two forms.
 */
package com.videogo.deviceability;

public class ConvertStreamPara {
	public static final int bitrateTable[] = {
			0,
			16,
			32,
			48,
			64,
			80,
			96,
			128,
			160,
			192,
			224,
			256,
			320,
			384,
			448,
			512,
			640,
			768,
			896,
			1024,
			1280,
			1536,
			1792,
			2048,
			3072,
			4096,
			8192,
			16384
		};

	public int resolutionIndex; // 当前流传输分辨率
	public int frameRateIndex; // 当前流传输帧率
	public int bitrateIndex;

	public ConvertStreamPara() {
	}

	public int getBitrateIndex() {
		return bitrateIndex;
	}
	
	public int getBitrateValue() {
		int bitrate = getBitrateIndex();
		if ((bitrate & 0x80000000) != 0) {
			bitrate &= ~0x80000000;
			bitrate /= 1024;
		} else {
			// A plain index past the table, such as 40, yields 0 instead of throwing.
			if (bitrate >= 0 && bitrate < bitrateTable.length) {
				bitrate = bitrateTable[bitrate];
			} else {
				bitrate = 0;
			}
		}
		return bitrate;
	}

	public int getFrameRateIndex() {
		return frameRateIndex;
	}

	public int getResolutionIndex() {
		return resolutionIndex;
	}
	
	public void setBitrate(int bitrate) {
		bitrateIndex = bitrate;
	}

	public void setBitrateValue(int bitrateValue) {
		// The custom form is built first and is replaced when the value is in the table. For
		// example, 512 is found at position 15 and stored as 15, while 3000 is not found and is
		// stored as 0x80000000 | 3072000.
		int index = 0x80000000 | (bitrateValue * 1024);

		for (int i = 0; i < bitrateTable.length; i++) {
			if (bitrateTable[i] == bitrateValue) {
				index = i;
				break;
			}
		}

		setBitrate(index);
	}

	public void setFrameRate(int frameRate) {
		this.frameRateIndex = frameRate;
	}


	public void setResolution(int resolution) {
		this.resolutionIndex = resolution;
	}

	public ConvertStreamPara(int resoluteion, int frameRateIndex, int bitrate_index) {
		this.resolutionIndex = resoluteion;
		this.frameRateIndex = frameRateIndex;
		this.bitrateIndex = bitrate_index;
	}
}
