package com.videogo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.oblatix.xrouter.XRouter;
import com.telnetix.stub.server.StubCloudServer;
import com.videogo.R;
import com.videogo.data.CloudTestSupport;
import com.videogo.main.MainActivity;
import com.videogo.main.NoLoginMainActivity;
import com.videogo.user.UserTestSupport;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.ServiceNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The loading screen that the splash opens. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    /** On the first run the consent dialog comes first; agreeing records it and goes on. */
    @Test
    public void firstRunAsksForConsent() {
        GlobalVariable.PRIVACY_POLICY_AGREE.set(false);
        GlobalVariable.NO_PRIVACY.set(false);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog);
        assertTrue(dialog.isShowing());
        assertFalse(loading.isFinishing());

        dialog.findViewById(R.id.agreeBtn).performClick();
        assertTrue(GlobalVariable.PRIVACY_POLICY_AGREE.get());
        assertFalse(dialog.isShowing());
        assertTrue(loading.isFinishing());
    }

    /** Without a saved session the logged-out main screen opens, which is the QR login on TV. */
    @Test
    public void withoutSessionGoesToTheLoggedOutScreen() {
        GlobalVariable.PRIVACY_POLICY_AGREE.set(true);
        LocalInfo.getInstance().setRfSessionID("");
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(NoLoginMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loading.isFinishing());

        NoLoginMainActivity noLogin = Robolectric.buildActivity(NoLoginMainActivity.class, next).setup().get();
        assertEquals("com.videogo.user.login.TVQrLoginActivity",
                shadowOf(noLogin).getNextStartedActivity().getComponent().getClassName());
        assertTrue(noLogin.isFinishing());
    }

    /** A saved session logs in again through the login service and opens the main tab. */
    @Test
    public void savedSessionLogsInAndOpensTheMainTab() throws Exception {
        StubCloudServer server = UserTestSupport.startServer();
        try {
            GlobalVariable.PRIVACY_POLICY_AGREE.set(true);
            XRouter.getRouter().create(ServiceNavigator.class).getLoginService().login("demo", "demo1234", null);
            GlobalVariable.USER_LOGIN_TIME.set(System.currentTimeMillis());
            LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            // The router starts the main tab from its own thread, through the main looper.
            Intent[] next = new Intent[1];
            CloudTestSupport.waitFor(() -> (next[0] = shadowOf(loading).getNextStartedActivity()) != null);
            assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
            assertTrue(loading.isFinishing());
        } finally {
            server.stop();
        }
    }
}
