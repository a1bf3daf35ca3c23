/*
 * Logs the demo account in, opens the logout screen with no extras, and waits for it to finish by
 * itself. After that, LocalInfo must report no login and an empty user id.
 */
package com.videogo.user.login;

import static com.videogo.data.CloudTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oblatix.xrouter.XRouter;
import com.videogo.data.CloudTestSupport;
import com.videogo.user.UserTestSupport;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.ServiceNavigator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The logout screen ends the session in the background and leaves. */
@RunWith(RobolectricTestRunner.class)
public class LogoutActivityTest {

    @Rule
    public final CloudTestSupport.ServerRule server = UserTestSupport.serverRule();

    @Test
    public void logoutEndsTheSession() throws Exception {
        // This is a precondition, checked on the next line: a real session must exist for the
        // logout to end.
        XRouter.getRouter().create(ServiceNavigator.class).getLoginService().login("demo", "demo1234", null);
        assertTrue(LocalInfo.getInstance().getIsLogin());

        // Setup alone starts the logout; no click is needed.
        final LogoutActivity activity = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        waitFor(activity::isFinishing);
        assertFalse(LocalInfo.getInstance().getIsLogin());
        // The logout must also empty the stored user id, not only clear the login flag.
        assertTrue(LocalInfo.getInstance().getUserID().isEmpty());
    }
}
