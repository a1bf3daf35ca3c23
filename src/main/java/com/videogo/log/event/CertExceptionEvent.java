/*
 * Carries a certificate check result message as an "app_os_cert" event, serialized under the JSON
 * key "msg".
 */
package com.videogo.log.event;

import com.oblatix.ezvizlog.CommonEvent;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     desc   : 证书的安全验证结果
 * </pre>
 */
public class CertExceptionEvent extends CommonEvent {

    @SerializedName("msg")
    public String msg;

    public CertExceptionEvent(String msg) {
        super("app_os_cert");
        this.msg = msg;
    }
}
