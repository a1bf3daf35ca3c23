package com.videogo.log.event;

import com.oblatix.ezvizlog.CommonEvent;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     desc   : 本地 xlog 日志文件大小
 * </pre>
 */
public class LogSizeEvent extends CommonEvent {

    //字节数
    @SerializedName("size")
    public long logSize;

    public LogSizeEvent(long logSize) {
        super("app_log_size");
        this.logSize = logSize;
    }
}
