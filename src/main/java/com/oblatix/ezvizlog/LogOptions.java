/*
 * Holds the reporting configuration. Callers set values on the Builder, and build() passes the
 * builder to the private constructor, which copies each value and raises timerInterval and
 * submitCount to their minimums. The blacklist set and the two maps are handed over by reference,
 * so the built options and the builder share them. reportable and getReportInterval answer
 * per-event questions, and an event with no entry is reported with details and immediately.
 */
package com.oblatix.ezvizlog;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLSocketFactory;

public final class LogOptions {

    /**
     * Lower bound for the upload timer: 60 seconds in milliseconds. The constructor raises any
     * smaller value to this.
     */
    public final static long MIN_TIMER_INTERVAL = 60 * 1000L;
    /**
     * Lower bound for the batch size. A builder that never set submitCount leaves 0, which becomes
     * 500.
     */
    public final static int MIN_SUBMIT_COUNT = 500;

    /**
     * 定时上传间隔
     */
    public long timerInterval;
    /**
     * 批量上传数量
     */
    public int submitCount;
    /**
     * 实时上报黑名单
     */
    public Set<String> blacklist;
    /**
     * 用户客户端类型
     */
    public int clientType;
    /**
     * 是否是华测环境
     */
    public boolean isHC;
    /**
     * 数据库文件名前缀
     */
    public String dbNamePrefix;
    /**
     * 补丁版本
     */
    public String patchVersion;

    /**
     * 事件上报明细 0-不上报，1-上报
     */
    public Map<String, Integer> detailConfig;

    /**
     * 数据按一定时间间隔进行上报，key:EventType eg(launch)
     */
    public Map<String, Long> reportInterval;
    /**
     * 自定义https证书
     */
    public SSLSocketFactory sSLSocketFactory;
    /**
     * 地理位置
     */
    public String location;

    /**
     * 启动时间 单位毫秒
     */
    public long launchTime;

    private LogOptions(Builder builder) {
        // Example: a builder value of 30000 ms becomes 60000, while 120000 is kept unchanged.
        timerInterval = builder.timerInterval < MIN_TIMER_INTERVAL ? MIN_TIMER_INTERVAL : builder.timerInterval;
        submitCount = builder.submitCount < MIN_SUBMIT_COUNT ? MIN_SUBMIT_COUNT : builder.submitCount;
        // These are the same set and map instances as the builder's, so later blacklist or
        // reportInterval calls on that builder still change these options.
        this.blacklist = builder.blacklist;
        this.clientType = builder.clientType;
        this.isHC = builder.isHC;
        this.detailConfig = builder.detailConfig;
        this.reportInterval = builder.reportInterval;
        this.dbNamePrefix = builder.dbNamePrefix;
        this.patchVersion = builder.patchVersion;
        this.sSLSocketFactory = builder.sSLSocketFactory;
        this.location = builder.location;
        this.launchTime = builder.launchTime;
    }

    public static final class Builder {

        public long timerInterval;
        public int submitCount;
        public Set<String> blacklist;
        public int clientType;
        public boolean isHC;
        public Map<String, Integer> detailConfig;
        public Map<String, Long> reportInterval;
        public String dbNamePrefix;
        public String patchVersion;
        public SSLSocketFactory sSLSocketFactory;
        public String location;
        public long launchTime;

        /**
         * Starts with an empty blacklist and interval map so the add-style setters can put into
         * them at once. clientType -1 marks it as unset. detailConfig stays null, which
         * getDetailConfig reads as reporting details for every event.
         */
        public Builder() {
            this.blacklist = new HashSet<>();
            this.clientType = -1;
            this.reportInterval = new HashMap<>();
        }

        public Builder timerInterval(long timerInterval) {
            this.timerInterval = timerInterval;
            return this;
        }

        public Builder submitCount(int submitCount) {
            this.submitCount = submitCount;
            return this;
        }

        /**
         * Adds each entry to the existing set instead of replacing it, so repeated calls
         * accumulate and duplicate entries collapse.
         */
        public Builder blacklist(String[] blacklist) {
            for (String blackItem : blacklist) {
                this.blacklist.add(blackItem);
            }
            return this;
        }

        public Builder blacklist(String blackItem) {
            this.blacklist.add(blackItem);
            return this;
        }

        public Builder clientType(int clientType, boolean isHC) {
            this.clientType = clientType;
            this.isHC = isHC;
            return this;
        }

        public Builder dbNamePrefix(String dbNamePrefix) {
            this.dbNamePrefix = dbNamePrefix;
            return this;
        }

        /**
         * Replaces any earlier map. A value of 0 for an event makes reportable return false for
         * it.
         */
        public Builder detailConfig(@NonNull Map<String, Integer> detailConfig) {
            this.detailConfig = detailConfig;
            return this;
        }

        /**
         * Stores one interval per event key; a second call with the same key overwrites the first.
         */
        public Builder reportInterval(String key, long updateDateInterval) {
            this.reportInterval.put(key, updateDateInterval);
            return this;
        }

        public Builder patchVersion(String patchVersion) {
            this.patchVersion = patchVersion;
            return this;
        }

        public Builder sSLSocketFactory(SSLSocketFactory sSLSocketFactory) {
            this.sSLSocketFactory = sSLSocketFactory;
            return this;
        }

        public Builder location(String location){
            this.location = location;
            return this;
        }

        public Builder launchTime(long launchTime){
            this.launchTime = launchTime;
            return this;
        }

        public LogOptions build() {

            return new LogOptions(this);
        }

        /**
         * Copies only these seven values; dbNamePrefix, patchVersion, the socket factory, location
         * and launchTime start as null or 0. The blacklist and interval map are the same objects
         * as in options, so adding to this builder also changes the source options. timerInterval
         * and submitCount are already clamped, so rebuilding keeps them.
         */
        public Builder(final LogOptions options) {
            this.timerInterval = options.timerInterval;
            this.submitCount = options.submitCount;
            this.blacklist = options.blacklist;
            this.clientType = options.clientType;
            this.isHC = options.isHC;
            this.detailConfig = options.detailConfig;
            this.reportInterval = options.reportInterval;
        }
    }

    /**
     * With detailConfig {launch=0}, "launch" gives false. An event with no entry reads as 1 and,
     * unless blacklisted, gives true.
     */
    public boolean reportable(String event) {
        return !isBlacklist(event) && getDetailConfig(event) != 0;
    }

    /**
     * 获取数据按一定时间间隔进行上报的配置
     *
     * @param event Event类型 (launch)
     * @return <= 0 立即上报, > 0 间隔 n 毫秒进行上报
     */
    public long getReportInterval(String event) {
        // reportInterval is a public field and can be set to null after building; null then means
        // report immediately.
        if (reportInterval == null) {
            return 0;
        }
        Long interval = reportInterval.get(event);
        return interval == null ? 0 : interval;
    }

    /**
     * 获取该event对应的明细配置（0-表示此类不上传明细，1-表示此类上传明细）
     */
    private int getDetailConfig(String event) {
        // A null map and a missing key both yield 1, so details are reported unless a 0 is
        // configured.
        if (detailConfig == null) {
            return 1;
        }
        Integer detail = detailConfig.get(event);
        return detail == null ? 1 : detail;
    }

    /**
     * 是否是实时上报黑名单事件
     */
    private boolean isBlacklist(String event) {
        // A null blacklist blocks no event.
        return null != blacklist && blacklist.contains(event);
    }
}
