package com.videogo.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.oblatix.xrouter.XRouter;
import com.telnetix.stub.server.StubCloudServer;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.ServiceNavigator;
import com.videogo.xrouter.service.LoginService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13: the login service behind /login/LoginService. */
@RunWith(RobolectricTestRunner.class)
public class LoginServiceImplTest {

    private StubCloudServer server;

    @Before
    public void startServer() throws Exception {
        server = UserTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneOpensASession() throws Exception {
        LoginService loginService = XRouter.getRouter().create(ServiceNavigator.class).getLoginService();
        try {
            loginService.login("demo", "wrong-password", null);
            fail("a wrong password logged in");
        } catch (VideoGoNetSDKException e) {
            assertEquals(VideoGoNetSDKException.VIDEOGONETSDK_PASSWORD_ERROR, e.getErrorCode());
        }
        assertFalse(LocalInfo.getInstance().getIsLogin());

        assertEquals("demo", loginService.login("demo", "demo1234", null));
        assertTrue(LocalInfo.getInstance().getIsLogin());
        assertEquals("demo", LocalInfo.getInstance().getGlobalUserName());
    }
}
