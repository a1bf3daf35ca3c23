/*
 * Gets LoginService through XRouter's ServiceNavigator and logs in against the server of the rule.
 * A wrong password throws VideoGoNetSDKException with the password error code and leaves LocalInfo
 * logged out. The right password returns the session id that LocalInfo stores, marks the user as
 * logged in and sets the global user name to "demo".
 */
package com.videogo.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.oblatix.xrouter.XRouter;
import com.videogo.data.CloudTestSupport;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.ServiceNavigator;
import com.videogo.xrouter.service.LoginService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login service behind /login/LoginService. */
@RunWith(RobolectricTestRunner.class)
public class LoginServiceImplTest {

    /**
     * UserTestSupport's rule clears the session before each test, so the test starts logged out.
     */
    @Rule
    public final CloudTestSupport.ServerRule server = UserTestSupport.serverRule();

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneOpensASession() throws Exception {
        LoginService loginService = XRouter.getRouter().create(ServiceNavigator.class).getLoginService();
        try {
            loginService.login("demo", "wrong-password", null);
            // Reached only if no exception was thrown.
            fail("a wrong password logged in");
        } catch (VideoGoNetSDKException e) {
            assertEquals(VideoGoNetSDKException.VIDEOGONETSDK_PASSWORD_ERROR, e.getErrorCode());
        }
        // The refused attempt left no session behind.
        assertFalse(LocalInfo.getInstance().getIsLogin());

        String session = loginService.login("demo", "demo1234", null);
        // The returned session is the one LocalInfo now holds.
        assertEquals(LocalInfo.getInstance().getSessionID(), session);
        assertTrue(LocalInfo.getInstance().getIsLogin());
        assertEquals("demo", LocalInfo.getInstance().getGlobalUserName());
    }
}
