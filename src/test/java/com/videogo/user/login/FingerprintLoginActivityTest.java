/*
 * Logs the demo account in, opens the fingerprint login screen with EXTRA_FLAG set, and taps the
 * password-login link. The test expects the screen to finish, LocalInfo to show no login, and
 * UserLoginActivity to be the next activity started.
 */
package com.videogo.user.login;

import static com.videogo.data.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.oblatix.xrouter.XRouter;
import com.videogo.data.CloudTestSupport;
import com.videogo.user.R;
import com.videogo.user.UserTestSupport;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.ServiceNavigator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fingerprint unlock screen of a saved session falls back to the password login. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintLoginActivityTest {

    @Rule
    public final CloudTestSupport.ServerRule server = UserTestSupport.serverRule();

    @Test
    public void passwordLoginOnWakeUpEndsTheSavedSession() throws Exception {
        // A real login comes first, so there is a saved session for the screen to end.
        XRouter.getRouter().create(ServiceNavigator.class).getLoginService().login("demo", "demo1234", null);
        // EXTRA_FLAG set to true is the wake-up case named in the test.
        Intent wakeUp = new Intent().putExtra("com.telnetix.EXTRA_FLAG", true);
        FingerprintLoginActivity activity = Robolectric.buildActivity(FingerprintLoginActivity.class, wakeUp).setup().get();
        activity.findViewById(R.id.login_by_password).performClick();
        // The logout may finish after the click returns, so the test polls until the screen is
        // finishing.
        waitFor(activity::isFinishing);
        assertFalse(LocalInfo.getInstance().getIsLogin());
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
