/*
 * Exercises push start-up against a stub cloud server when the saved session is empty. setUp waits
 * for init and the push token, logs in to the stub, then blanks the session ID and the refresh
 * time. Because of this, startPushServer has to log in again before it registers the long link.
 * One test checks that the registration string ends with the MD5 of the new session, and that
 * stopping push clears a shown notification. The other test sets a refresh session that the stub
 * refuses, then checks that nothing is registered and that the user is not logged in.
 */
package com.videogo.androidpn;

import static com.videogo.data.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.telnetix.stub.server.StubCloudServer;
import com.videogo.data.CloudTestSupport;
import com.videogo.push.EzPush;
import com.videogo.push.EzPushUtils;
import com.videogo.util.ActivityUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;
import com.videogo.util.ThreadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A saved session logs in again in the background before push starts; stopping push clears what it showed. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceUtilsTest {
    private Application app;
    private StubCloudServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CloudTestSupport.awaitInit();
        // waitFor polls the condition, so setUp does not go on until the register token JSON
        // contains "99".
        waitFor(() -> EzPush.INSTANCE.getRegisterTokenJson().contains("99"));
        server = CloudTestSupport.startServer();
        CloudTestSupport.login(server);
        // What the login screen keeps of the account.
        LocalInfo.getInstance().setUserName("demo");
        LocalInfo.getInstance().setIsMessagePush(true);
        LocalInfo.getInstance().setLogout(false);
        // The session is gone, as after a restart a day later; the refresh session is kept.
        LocalInfo.getInstance().setSessionID("");
        // Zeroing the refresh time goes with the empty session ID above. Both are reset before
        // each test.
        GlobalVariable.REFRESH_SESSION_TIME.set(0L);
    }

    /**
     * The stub server is stopped after each test, so each test gets a fresh one from setUp.
     */
    @After
    public void tearDown() throws Exception {
        CloudTestSupport.stopServer(server);
    }

    @Test
    public void backgroundLoginStartsPushAndStopClearsNotifications() throws Exception {
        // The registration string is cleared first, so the wait below can only be satisfied by
        // this start.
        EzPushUtils.setRegisterLongLinkDataStr("");
        PushServiceUtils.startPushServer(app);
        waitFor(() -> EzPushUtils.getRegisterLongLinkDataStr().contains(" md5Session:"));
        String session = LocalInfo.getInstance().getSessionID();
        assertNotEquals("", session);
        // The suffix must be the MD5 of the session that the background login just stored, not of
        // the empty one set in setUp.
        assertTrue(EzPushUtils.getRegisterLongLinkDataStr().endsWith(" md5Session:" + MD5Util.getMD5String(session)));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification is shown first, so that stopping push has something to clear.
        EzPushUtils.transmitNotification(app, "m1", "Motion detected", "1,2", 1700000000000L, 3);
        waitFor(() -> manager.getActiveNotifications().length == 1);
        ActivityUtil.stopPushServer(app);
        waitFor(() -> manager.getActiveNotifications().length == 0);
    }

    @Test
    public void refusedRefreshStartsNoPush() throws Exception {
        // The stub is expected to refuse this refresh session, as the comment below describes.
        LocalInfo.getInstance().setRfSessionID("ended-refresh");
        EzPushUtils.setRegisterLongLinkDataStr("");
        PushServiceUtils.startPushServer(app);
        // The refusal drops the refresh session; then the start's background task ends.
        waitFor(() -> TextUtils.isEmpty(LocalInfo.getInstance().getRfSessionID())
                && ThreadManager.getLongPool().getThreadPool().getActiveCount() == 0);
        // Once the background task has ended, an empty registration string and no login show that
        // push never started.
        assertEquals("", EzPushUtils.getRegisterLongLinkDataStr());
        assertFalse(LocalInfo.getInstance().getIsLogin());
    }
}
