package com.videogo.playbackcomponent.http.model;

/**
 * 一段设备录像（v2 录像查询，字段名与返回的 JSON 相同）
 */
public class DeviceRecord {
    /**
     * 开始时间 yyyy-MM-dd'T'HH:mm:ss
     */
    public String B;
    /**
     * 结束时间 yyyy-MM-dd'T'HH:mm:ss
     */
    public String E;
    /**
     * 录像类型，1 为定时录像，其余为事件录像
     */
    public int Type;
    /**
     * 智能分析信息（旧格式，JSON）
     */
    public String Res;
    /**
     * 智能分析信息（JSON，含 AIInfo 列表）
     */
    public String Res2;
}
