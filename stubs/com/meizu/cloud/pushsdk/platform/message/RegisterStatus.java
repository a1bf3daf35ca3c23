/*
 * Stand-in for the Meizu Push SDK (a vendor AAR the registry does not serve). The push service is not rebuilt: nothing registers, so there is never a push id.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus extends BasicPushStatus {
    private final String pushId;

    public RegisterStatus(String code, String message, String pushId) {
        super(code, message);
        this.pushId = pushId;
    }

    public String getPushId() {
        return pushId;
    }
}
