package com.videogo.log.flow;

import com.oblatix.ezvizlog.CommonEvent;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     desc   : 转化漏斗分析，type 为漏斗类型
 * </pre>
 */
public class ConversionAnalysisEvent extends CommonEvent {

    @SerializedName("type")
    public int type;

    //事件路径，以-分隔
    @SerializedName("path")
    public String path;

    public ConversionAnalysisEvent(int type) {
        super("app_conversion_analysis");
        this.type = type;
    }
}
