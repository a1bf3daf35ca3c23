package com.videogo.log.http;

/**
 * <pre>
 *     desc   : 推送相关接口请求结果
 * </pre>
 */
public class PushApiEvent extends HttpApiEvent {

    public PushApiEvent(String url, String param, String method) {
        super("app_push_api", url, param, method);
    }
}
