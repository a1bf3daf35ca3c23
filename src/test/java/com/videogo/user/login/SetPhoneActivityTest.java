/*
 * Walks the logged-in demo account through the two-step phone change. Step one sends a code to the
 * new number and starts the next screen. The test builds a new step-two activity from that intent
 * and types in the code the test server recorded for the number. Step two must finish with
 * RESULT_OK, and then the number itself must work as the login name for demo.
 */
package com.videogo.user.login;

import static com.videogo.data.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.oblatix.xrouter.XRouter;
import com.videogo.data.CloudTestSupport;
import com.videogo.user.R;
import com.videogo.user.UserTestSupport;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.ServiceNavigator;
import com.videogo.xrouter.service.LoginService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new phone number is set with the code sent to it; the account then logs in by it. */
@RunWith(RobolectricTestRunner.class)
public class SetPhoneActivityTest {

    /**
     * The new number, used for the code lookup and as the login name.
     */
    private static final String PHONE = "13700000007";

    @Rule
    public final CloudTestSupport.ServerRule server = UserTestSupport.serverRule();

    @Test
    public void codeSentToTheNewPhoneSetsIt() throws Exception {
        LoginService login = XRouter.getRouter().create(ServiceNavigator.class).getLoginService();
        login.login("demo", "demo1234", null);
        SetPhoneOneActivity one = Robolectric.buildActivity(SetPhoneOneActivity.class).setup().get();
        ((EditText) one.findViewById(R.id.tel_no_et)).setText(PHONE);
        one.findViewById(R.id.verify_btn).performClick();
        // A one-slot array lets the lambda pass the started intent out, because a captured local
        // variable must be effectively final.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(one).getNextStartedActivity()) != null);

        // Step two is built from the intent that step one started, so it gets whatever extras step
        // one put in it.
        SetPhoneTwoActivity two = Robolectric.buildActivity(SetPhoneTwoActivity.class, next[0]).setup().get();
        ((EditText) two.findViewById(R.id.verify_code_et)).setText(server.smsCode(PHONE));
        // The code typed in above is the one the test server issued for PHONE.
        two.findViewById(R.id.next_btn).performClick();
        waitFor(two::isFinishing);
        // A finished step two must report RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(two).getResultCode());
        // A login with the phone number and the old password must resolve to the demo account.
        login.login(PHONE, "demo1234", null);
        assertEquals("demo", LocalInfo.getInstance().getGlobalUserName());
    }
}
