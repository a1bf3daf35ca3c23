/*
 * Describes one personal configuration entry: its key, names, picture and click URLs, a start and
 * stop time, and a few flags. It is a plain bean with no Realm annotation, and each accessor only
 * passes its field through without checks.
 */
package com.videogo.model.v3.configuration;

public class PersonalConfigInfo {
    /**
     * key is an int that is not marked as a primary key, so several entries may share one value.
     */
    private int key;
    private String name;
    private String type;
    private String biz;
    private String entry;
    private String clickUrl;
    private String picUrl;
    private String umKey;
    /**
     * Start and stop times are kept as raw strings. Nothing here parses or compares them, so their
     * format and order are left to the code that reads them.
     */
    private String startTime;
    private String stopTime;
    /**
     * needLogin and redConfig are plain ints that are 0 when unset; this class gives their values
     * no meaning.
     */
    private int needLogin;
    private int redConfig;
    private boolean showNotice;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBiz() {
        return biz;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUmKey() {
        return umKey;
    }

    public void setUmKey(String umKey) {
        this.umKey = umKey;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public int getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }

    public int getRedConfig() {
        return redConfig;
    }

    public void setRedConfig(int redConfig) {
        this.redConfig = redConfig;
    }

    public boolean isShowNotice() {
        return showNotice;
    }

    public void setShowNotice(boolean showNotice) {
        this.showNotice = showNotice;
    }
}
