/*
 * Holds one stability report with the event name "app_available_info". Its fields are written
 * under the short Gson keys shown: a window start time, a domain, a launch count, a failure count,
 * a score and extra text. YsLogController fills it through the setters before logging it.
 */
package com.videogo.yssdk.log;

import com.oblatix.ezvizlog.BaseEvent;
import com.google.gson.annotations.SerializedName;

public class AppAvailableInfo extends BaseEvent {

    public AppAvailableInfo() {
        super("app_available_info");
    }

    /**
     * lt is a boxed Long, so it stays null until setLt runs. YsLogController sets it to the time
     * the counting window began.
     */
    @SerializedName("lt")
    private Long lt;

    @SerializedName("domain")
    private String domain;

    //最近多长时间的调用次数
    @SerializedName("count")
    private int count;

    //最近多长时间的调用失败数
    @SerializedName("ec")
    private int errorCount;

    //稳定性得分 = max(70 - sqrt(errorCount) * 10, 0) + (30 - (errorCount * min(count / 5, 1) * 30) / count)
    @SerializedName("score")
    private int score;

    //额外信息 errorMessage/扩展
    @SerializedName("extra")
    private String extra = "";

    public int getCount() {
        return count;
    }

    public String getDomain() {
        return domain;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public String getExtra() {
        return extra;
    }

    public Long getLt() {
        return lt;
    }

    public int getScore() {
        return score;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setLt(Long lt) {
        this.lt = lt;
    }

    /**
     * Example from YsLogController: 10 launches and 1 crash give 60 + (30 - 30 / 10) = 87.
     */
    public void setScore(int score) {
        this.score = score;
    }
}
