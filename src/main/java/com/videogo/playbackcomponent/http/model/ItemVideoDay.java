/*
 * Bean for one day entry. cloudStorage is a boxed Integer that may be null, so compare it with
 * care before unboxing. cloudSpace is a primitive int that reads 0 when unset.
 */
package com.videogo.playbackcomponent.http.model;

/**
 * 有录像的一天：day 为 yyyy-MM-dd；cloudStorage 为 1 表示当天有云存储录像，cloudSpace 为 1 表示有云空间录像
 */
public class ItemVideoDay {
    private String day;
    private Integer cloudStorage;
    private int cloudSpace;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public Integer getCloudStorage() {
        return cloudStorage;
    }

    public void setCloudStorage(Integer cloudStorage) {
        this.cloudStorage = cloudStorage;
    }

    public int getCloudSpace() {
        return cloudSpace;
    }

    public void setCloudSpace(int cloudSpace) {
        this.cloudSpace = cloudSpace;
    }
}
