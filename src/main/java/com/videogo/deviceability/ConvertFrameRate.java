/*
 * Holds one frame-rate option as a device index and a display name. getValue converts any index to
 * frames per second through frameRateValues.
 */
package com.videogo.deviceability;

public class ConvertFrameRate {
	public static final float frameRateValues[] = { 25f, 0.0625f, 0.125f, 0.25f, 0.5f, 1f, 2f, 4f, 6f, 8f, 10f, 12f, 16f, 20f, 15f, 18f, 22f, 25f, 30f, 35f, 40f, 45f, 50f, 55f, 60f, 3f, 5f, 7f, 9f, 100f, 120f, 24f, 48f };
	public int index;
	public String name;

	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}
	
	/**
	 * Reads the argument, not this object's index field, and has no bounds check (valid indices 0
	 * to 32).
	 */
	public float getValue(int index){
		return frameRateValues[index];
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ConvertFrameRate(int index, String name)
	{
		this.index = index;
		this.name = name;
	}
}
