package com.videogo.log.flow.biz;

/**
 * <pre>
 *     desc   : 业务漏斗中记录的一次行为
 * </pre>
 */
public class BizKeyInfo {

    //记录时的日志生命周期 id，同一次启动的记录归为一批
    public String lid;

    //在本次启动中的序号
    public int index;

    //行为 key
    public int key;

    public long time;

    public BizKeyInfo() {
    }

    public BizKeyInfo(String lid, int index, int key, long time) {
        this.lid = lid;
        this.index = index;
        this.key = key;
        this.time = time;
    }

    public String realmGet$lid() {
        return lid;
    }

    public void realmSet$lid(String lid) {
        this.lid = lid;
    }

    public int realmGet$index() {
        return index;
    }

    public void realmSet$index(int index) {
        this.index = index;
    }

    public int realmGet$key() {
        return key;
    }

    public void realmSet$key(int key) {
        this.key = key;
    }

    public long realmGet$time() {
        return time;
    }

    public void realmSet$time(long time) {
        this.time = time;
    }
}
