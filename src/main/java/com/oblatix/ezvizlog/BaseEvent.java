/*
 * Each event takes the next number from a static counter shared by all threads, and toJson leaves
 * that number out because the field is transient.
 */
package com.oblatix.ezvizlog;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 日志事件基类，子类字段按 SerializedName 序列化为一条 json 日志
 */
public class BaseEvent {

    /**
     * Starts at 0, so the first event gets 1.
     */
    private static final AtomicLong sIdGenerator = new AtomicLong();

    /**
     * 日志类型，服务端按此区分日志表
     */
    @SerializedName("systemName")
    public String systemName;

    /**
     * 进程内的事件序号，只用于本地日志，不上报
     */
    public transient long id;

    public BaseEvent(String systemName) {
        this.systemName = systemName;
        this.id = sIdGenerator.incrementAndGet();
    }

    public String getSystemName() {
        return systemName;
    }

    public long getId() {
        return id;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
