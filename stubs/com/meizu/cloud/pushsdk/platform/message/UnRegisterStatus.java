/*
 * Stand-in for the Meizu Push SDK (a vendor AAR the registry does not serve). The push service is not rebuilt: nothing registers, so there is never a push id.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus extends BasicPushStatus {
    public UnRegisterStatus(String code, String message) {
        super(code, message);
    }
}
