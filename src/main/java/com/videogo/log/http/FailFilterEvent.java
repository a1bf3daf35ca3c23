package com.videogo.log.http;

import com.oblatix.ezvizlog.CommonEvent;
import com.oblatix.ezvizlog.OblatixLog;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     desc   : 设备列表中请求失败的过滤项
 * </pre>
 */
public class FailFilterEvent extends CommonEvent {

    //过滤项名称
    @SerializedName("filter")
    public String filter;

    public FailFilterEvent() {
        super("app_fail_filter");
    }

    /**
     * 每个失败的过滤项上报一条日志
     */
    public void onEvent(String filter) {
        FailFilterEvent event = new FailFilterEvent();
        event.filter = filter;
        OblatixLog.log(event);
    }
}
