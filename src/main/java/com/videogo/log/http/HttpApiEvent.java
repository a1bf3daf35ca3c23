package com.videogo.log.http;

import com.oblatix.ezvizlog.CommonEvent;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     desc   : 接口请求结果
 * </pre>
 */
public class HttpApiEvent extends CommonEvent {

    //请求路径
    @SerializedName("url")
    public String url;

    @SerializedName("param")
    public String param;

    @SerializedName("m")
    public String method;

    @SerializedName("p")
    public String protocol;

    //http 状态码，请求异常时为负数
    @SerializedName("rc")
    public int resultCode;

    //业务返回码
    @SerializedName("brc")
    public int bizResultCode;

    //设备异常码
    @SerializedName("dec")
    public int deviceErrorCode;

    @SerializedName("em")
    public String errorMessage;

    //耗时，毫秒
    @SerializedName("ct")
    public int costTime;

    public HttpApiEvent(String url, String param, String method) {
        this("app_http_api", url, param, method);
    }

    public HttpApiEvent(String systemName, String url, String param, String method) {
        super(systemName);
        this.url = url;
        this.param = param;
        this.method = method;
    }
}
