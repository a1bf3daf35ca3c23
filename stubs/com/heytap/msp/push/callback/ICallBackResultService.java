/*
 * Stand-in for the HeyTap (OPPO) Push SDK (a vendor AAR the registry does not serve). The push service is not rebuilt: registration always fails, so there is never a registration id.
 */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);

    void onUnRegister(int responseCode);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);

    void onSetPushTime(int responseCode, String pushTime);
}
