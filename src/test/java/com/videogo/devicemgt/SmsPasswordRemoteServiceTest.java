/*
 * Logs in to a fresh stub server for each test. Asks SmsPasswordRemoteService to send an SMS code
 * for device C00000001, then reads the code the server recorded for user demo. A wrong code must
 * fail with the verify-code error, and the right code must return the device key. The callbacks
 * write into a one-slot array that the test polls on the main looper.
 */
package com.videogo.devicemgt;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.videogo.data.CloudTestSupport;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.widget.SmsPasswordServiceSms;
import com.videogo.widget.SmsPasswordServiceVerify;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SMS code unlocks the device's encryption key; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class SmsPasswordRemoteServiceTest {

    @Rule
    public final CloudTestSupport.ServerRule server = CloudTestSupport.loggedInServerRule();
    /**
     * A single slot that the anonymous callbacks can write to; null means that no callback has run
     * yet.
     */
    private final String[] result = new String[1];

    private void verify(SmsPasswordRemoteService service, Activity activity, String code) throws Exception {
        // Cleared first so that the wait below ends only on this call's callback.
        result[0] = null;
        service.getVerifyBySms(activity, code, "C00000001", new SmsPasswordServiceVerify() {
            @Override
            public void OnGetDeviceVerifySuccess(String verifyPassword) {
                result[0] = verifyPassword;
            }

            @Override
            public void OnGetDeviceVerifyFailed(int errorCode, String errorMsg) {
                result[0] = "error " + errorCode;
            }
        });
        CloudTestSupport.waitFor(() -> result[0] != null);
    }

    @Test
    public void theSentCodeGivesTheDeviceKeyAndAWrongCodeIsRefused() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SmsPasswordRemoteService service = new SmsPasswordRemoteService();
        service.sendSmsCode(activity, "C00000001", new SmsPasswordServiceSms() {
            @Override
            public void OnGetDeviceSmsSuccess() {
                result[0] = "sent";
            }

            @Override
            public void OnGetDeviceSmsFailed(int errorCode, String errorMsg) {
                result[0] = "error " + errorCode;
            }
        });
        CloudTestSupport.waitFor(() -> result[0] != null);
        assertEquals("sent", result[0]);
        String code = server.sentSmsCode("demo");

        // Picks a code that cannot equal the sent one: 0001 if the sent code is 0000, and 0000
        // otherwise.
        verify(service, activity, code.equals("0000") ? "0001" : "0000");
        assertEquals("error " + VideoGoNetSDKException.VIDEOGONETSDK_VERIFYCODE_ERROR, result[0]);

        verify(service, activity, code);
        // ABCDEF is the key the stub server gives for this device.
        assertEquals("ABCDEF", result[0]);
    }
}
