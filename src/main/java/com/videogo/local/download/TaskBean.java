/*
 * Keeps the state of one download task: its channel number, a DownLoadFileInfo describing the
 * remote file, and progress fields (completeSize, state, paths, index, url) that callers read and
 * write through plain accessors. The constructors accept a CloudFile, a CloudSpaceFile or a ready
 * DownLoadFileInfo. The first two are converted by buildFileInfo or buildSpaceFileInfo, which copy
 * field by field into a new DownLoadFileInfo. Only the CloudFile constructors and setters keep
 * cloudVideo; the other constructors leave it null. state starts at 5, init puts it back to 5 with
 * completeSize 0, and isRun reports whether state equals 1.
 */
package com.videogo.local.download;

import android.graphics.Bitmap;

import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.util.LogUtil;

public class TaskBean {
	public CloudFile cloudVideo;
	/**
	 * Every constructor assigns this field; the CloudFile paths build a fresh object, and the
	 * DownLoadFileInfo constructor stores the caller's instance.
	 */
	public DownLoadFileInfo cloudFile;
	public long completeSize;
	public int channelNo;
	public String filePath;
	public String thumbnailPath;
	public String fileName;
	/**
	 * Same starting value that init restores.
	 */
	public int state = 5;
	public int index;
	public String url;

	public TaskBean(int channelNo, CloudFile cloudVideo) {
		this.channelNo = channelNo;
		this.cloudVideo = cloudVideo;
		// buildFileInfo reads from cloudVideo straight away, so a null CloudFile throws
		// NullPointerException here.
		this.cloudFile = buildFileInfo(cloudVideo);
	}

	public TaskBean(int channelNo, CloudFile cloudVideo, long startTime, long stopTime) {
		this.channelNo = channelNo;
		this.cloudVideo = cloudVideo;
		this.cloudFile = buildFileInfo(cloudVideo);
		// These calls overwrite the start and stop times that buildFileInfo copied from
		// cloudVideo. They must run after the build, because cloudFile does not exist before it.
		cloudFile.setStartTime(startTime);
		cloudFile.setStopTime(stopTime);
	}

	public TaskBean(int channelNo, CloudFile cloudVideo, Bitmap coverBitmap) {
		this.channelNo = channelNo;
		this.cloudVideo = cloudVideo;
		this.cloudFile = buildFileInfo(cloudVideo);
		// The cover bitmap is attached to the freshly built info, not to cloudVideo.
		cloudFile.setCoverBitmap(coverBitmap);
	}

	public TaskBean(int channelNo, CloudSpaceFile cloudVideo) {
		this.channelNo = channelNo;
		// cloudVideo stays null here, so getCloudVideo returns null for tasks built from a
		// CloudSpaceFile.
		this.cloudFile = buildSpaceFileInfo(cloudVideo);
	}

	public TaskBean(int channelNo, DownLoadFileInfo cloudFile) {
		this.channelNo = channelNo;
		// The given object is stored as is, so later changes to it are seen through getCloudFile;
		// cloudVideo stays null.
		this.cloudFile = cloudFile;
	}

	/**
	 * Copies each field one to one, except seqId, which is turned into a String with
	 * String.valueOf.
	 */
	public final DownLoadFileInfo buildFileInfo(CloudFile cloudVideo) {
		DownLoadFileInfo cloudFile = new DownLoadFileInfo();
		cloudFile.setChannelNo(cloudVideo.getChannelNo());
		cloudFile.setDeviceSerial(cloudVideo.getDeviceSerial());
		cloudFile.setCoverPic(cloudVideo.getCoverPic());
		cloudFile.setCreateTime(cloudVideo.getCreateTime());
		cloudFile.setStreamUrl(cloudVideo.getStreamUrl());
		cloudFile.setSeqId(String.valueOf(cloudVideo.getSeqId()));
		cloudFile.setFileName(cloudVideo.getFileName());
		cloudFile.setFileSize(cloudVideo.getFileSize());
		cloudFile.setStopTime(cloudVideo.getStopTime());
		cloudFile.setStartTime(cloudVideo.getStartTime());
		cloudFile.setCrypt(cloudVideo.getCrypt());
		cloudFile.setChecksum(cloudVideo.getChecksum());
		cloudFile.setVideoType(cloudVideo.getVideoType());
		cloudFile.setStorageVersion(cloudVideo.getStorageVersion());
		cloudFile.setKey(cloudVideo.getKey());
		return cloudFile;
	}

	/**
	 * Maps the differently named CloudSpaceFile getters onto the same DownLoadFileInfo setters.
	 * Video type, storage version and key are not set on this path.
	 */
	public final DownLoadFileInfo buildSpaceFileInfo(CloudSpaceFile cloudVideo) {
		DownLoadFileInfo cloudFile = new DownLoadFileInfo();
		cloudFile.setChannelNo(cloudVideo.getChannelNo());
		cloudFile.setDeviceSerial(cloudVideo.getDevId());
		cloudFile.setCoverPic(cloudVideo.getCoverPicUrl());
		cloudFile.setCreateTime(cloudVideo.getFileStorageTime());
		cloudFile.setStreamUrl(cloudVideo.getFileUrl());
		cloudFile.setSeqId(cloudVideo.getFileId());
		cloudFile.setFileName(cloudVideo.getFileName());
		// The size is multiplied by 1024 before storing, so a reported 300 becomes 307200.
		cloudFile.setFileSize(cloudVideo.getFileSize() * 1024);
		cloudFile.setStopTime(cloudVideo.getVideoStopTime());
		cloudFile.setStartTime(cloudVideo.getVideoStartTime());
		cloudFile.setCrypt(cloudVideo.getCrypt());
		cloudFile.setChecksum(cloudVideo.getCheckSum());
		return cloudFile;
	}

	// 云存储相关列
	public static final String CLOUDFILE_STARTTIME = "cloudfile_starttime";
	/**
	 * These are the same strings as the cloud-file column names in Image.ImageColumns.
	 */
	public static final String CLOUDFILE_STOPTIME = "cloudfile_stoptime";
	public static final String CLOUDFILE_CHECKSUM = "cloudfile_checksum";
	public static final String CLOUDFILE_COVER_PATH = "cloudfile_cover_path";
	public static final String CLOUDFILE_FILE_SIZE = "cloudfile_file_size";
	public static final String CLOUDFILE_CRYPT = "cloudfile_crypt";
	public static final String CLOUDFILE_VIDEO_PATH = "cloudfile_video_path";
	public static final String CLOUDFILE_STORAGE_VERSION = "cloudfile_storage_version";

	/**
	 * Resets only state and progress. Paths, name, index, url and the file info keep their values.
	 */
	public void init(){
		state = 5;
		completeSize = 0;
	}
	
	public int getChannelNo() {
		return channelNo;
	}

	public CloudFile getCloudVideo() {
		return cloudVideo;
	}

	public long getCompleteSize() {
		return completeSize;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public int getIndex() {
		return index;
	}

	public int getState() {
		return state;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * True only for state 1; the starting value 5 reads as not running.
	 */
	public boolean isRun() {
		return (state == 1);
	}

	public void setChannelNo(int channelNo) {
		this.channelNo = channelNo;
	}

	public void setCloudVideo(CloudFile cloudVideo) {
		this.cloudVideo = cloudVideo;
		// Replaces cloudFile with a newly built object, so any start/stop times or cover bitmap
		// set by a constructor are dropped.
		this.cloudFile = buildFileInfo(cloudVideo);
	}

	public void setCloudFile(CloudFile cloudVideo) {
		this.cloudVideo = cloudVideo;
		// Does exactly what setCloudVideo does.
		this.cloudFile = buildFileInfo(cloudVideo);
	}

	public void setCompleteSize(long completeSize) {
		this.completeSize = completeSize;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setState(int state) {
		this.state = state;
		// Every state change is written to the debug log.
		LogUtil.debugLog("TaskBean", "setState: " + state);
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public DownLoadFileInfo getCloudFile() {
		return cloudFile;
	}

}
