/*
 * Holds one bitrate option as an index into bitrateTable, its value in K and a display name. The
 * String constructor parses the index and looks it up, so "15" gives value 512 and name "512K".
 */
package com.videogo.deviceability;

public class ConvertBitrate {
	/**
	 * Entry i is the bitrate in K for index i, with 28 entries (0 to 27). It holds the same values
	 * as ConvertStreamPara.bitrateTable.
	 */
	public static final int bitrateTable[] = { 0, 16, 32, 48, 64, 80, 96, 128, 160, 192, 224, 256, 320, 384, 448, 512, 640, 768, 896, 1024, 1280, 1536, 1792, 2048, 3072, 4096, 8192, 16384 };
	public int index;
	public String name;
	public int value;

	public ConvertBitrate() {
	}

	/**
	 * There is no bounds check, so an index outside 0 to 27 throws ArrayIndexOutOfBoundsException.
	 */
	public final int valueOfIndex(int index){
		return bitrateTable[index];
	}
	
	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	public int getValue() {
		return value;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(int value) {
		this.value = value;
	}
	

	public ConvertBitrate(String bitrateIndex){
		// A non-numeric string throws NumberFormatException here, before any field is set.
		index = Integer.valueOf(bitrateIndex);
		value = valueOfIndex(Integer.valueOf(bitrateIndex));
		name = valueOfIndex(Integer.valueOf(bitrateIndex))+ "K";
	}
	public ConvertBitrate(int index, int value, String name)
	{
		this.index = index;
		this.value = value;
		this.name = name;
	}
}
