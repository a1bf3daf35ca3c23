/*
 * Holds one device recording segment as a plain mutable bean: file name, start and stop times,
 * size, type, an encryption flag and a checksum. Each field is read and written only through its
 * own getter and setter, with no checks.
 */
package com.videogo.remoteplayback;

import java.util.Calendar;

/**
 * 一段设备（SD卡）录像文件
 */
public class RemoteFileInfo {
    private String fileName;
    /**
     * RemoteFileSearch fills both times by parsing a record's begin and end strings and builds the
     * file name from those same two strings.
     */
    private Calendar startTime;
    private Calendar stopTime;
    private int fileSize;
    private int fileType;
    /**
     * Kept as an int flag; its values are not interpreted in this class.
     */
    private int isCrypt;
    /**
     * RemoteListUtil's password lookups compare a checksum string like this, ignoring case, with
     * the twice-MD5 of each candidate password.
     */
    private String checkSum;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    public Calendar getStopTime() {
        return stopTime;
    }

    public void setStopTime(Calendar stopTime) {
        this.stopTime = stopTime;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getIsCrypt() {
        return isCrypt;
    }

    public void setIsCrypt(int isCrypt) {
        this.isCrypt = isCrypt;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }
}
