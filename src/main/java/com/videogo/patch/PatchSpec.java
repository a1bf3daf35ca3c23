/*
 * Plain data holder for one patch description. A new instance is enabled and defaults to a silent
 * forced update. phone, model, os, hc and addr are the comma-separated filters read by
 * PatchCheck.checkUserSpec, where an empty value means no restriction.
 */
package com.videogo.patch;

public class PatchSpec {

	public final static int UPDATE_TYPE_SILENCE_FORCE = 0;
	public final static int UPDATE_TYPE_MANUAL_RECOMMEND = 1;
	public final static int UPDATE_TYPE_MANUAL_FORCE = 2;

	/**
	 * Holds one of the three UPDATE_TYPE constants above.
	 */
	public int updateType = UPDATE_TYPE_SILENCE_FORCE;

	public boolean enable = true;
	public String appVersion;
	public String patchVersion;
	public String patchTime;
	public String phone;
	public String model;
	public String os;
	public String hc;
	public String addr;
	public int mode;
	public int restart;
	public int wifi;
	public int clean;
	public String patchName;
	public String patchMd5;
	public long patchSize;
	public String newApkMd5;
	public String oldApkMd5;
	public String patchPath;
	public String patchUrl;
	public int patchType;
	public String oldApkSource = null;
	public String patchContent;
}
