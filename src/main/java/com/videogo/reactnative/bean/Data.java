/*
 * Serializable holder for one map frame as its field comments describe it: origin, size, charger
 * and sweeper positions, frame counters, map and task ids, a map payload string and a heading
 * angle. It has no logic of its own; every field goes through plain accessors, and toString prints
 * only a subset of them.
 */
package com.videogo.reactnative.bean;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so the JVM derives one from the class shape, and
 * adding or removing fields changes it.
 */
public class Data implements Serializable {
    private int x;//地图起始点X坐标
    private int y;//起点Y坐标
    private int w;//地图宽度w
    private int h;//地图高度h
    private int chargerx;//充电桩X坐标
    private int chargery;//充电桩y坐标
    private int swpx;//扫地机X坐标
    private int swpy;//扫地机Y坐标
    /**
     * curFrame and totalFrames are independent ints, and nothing here checks that curFrame stays
     * within totalFrames.
     */
    private int curFrame;//当前帧
    private int mapId;//地图编号
    private int totalFrames;//总帧数
    /**
     * A plain int flag; the class defines no constants for its values.
     */
    private int incOrFull;//是否全量地图
    private int taskId;//任务ID
    /**
     * mapData is the only reference field. It stays null until setMapData is called, and no
     * accessor checks it.
     */
    private String mapData;
    private float curDegree;//当前角度

    public int getChargerx() {
        return chargerx;
    }

    public int getChargery() {
        return chargery;
    }

    public float getCurDegree() {
        return curDegree;
    }

    public int getCurFrame() {
        return curFrame;
    }

    public int getH() {
        return h;
    }

    public int getIncOrFull() {
        return incOrFull;
    }

    public String getMapData() {
        return mapData;
    }

    public int getMapId() {
        return mapId;
    }

    public int getSwpx() {
        return swpx;
    }

    public int getSwpy() {
        return swpy;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getTotalFrames() {
        return totalFrames;
    }

    public int getW() {
        return w;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setChargerx(int chargerx) {
        this.chargerx = chargerx;
    }

    public void setChargery(int chargery) {
        this.chargery = chargery;
    }

    public void setCurDegree(float curDegree) {
        this.curDegree = curDegree;
    }

    public void setCurFrame(int curFrame) {
        this.curFrame = curFrame;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setIncOrFull(int incOrFull) {
        this.incOrFull = incOrFull;
    }

    public void setMapData(String mapData) {
        this.mapData = mapData;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public void setSwpx(int swpx) {
        this.swpx = swpx;
    }

    public void setSwpy(int swpy) {
        this.swpy = swpy;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTotalFrames(int totalFrames) {
        this.totalFrames = totalFrames;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public String toString() {
        // Charger, sweeper, frame, id, task, payload and angle fields are left out, so a logged
        // toString shows only the map bounds and incOrFull.
        return "地图起始点X坐标:"+x+",起点Y坐标："+y+"地图宽度w："+w+"地图高度h:"+h+"是否全量地图incOrFull："+incOrFull;
    }
}
