/*
 * Runs the re-login screen against the test server, passing the credentials in the userName and
 * password extras. With a wrong password the screen stays open, its form is shown, there is no
 * wait dialog, and nobody is logged in. With the right password the screen finishes and demo is
 * logged in. A second test pauses and resumes the refused screen and checks that this neither
 * shows the wait dialog nor hides the form.
 */
package com.videogo.user.login;

import static com.videogo.data.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.videogo.data.CloudTestSupport;
import com.videogo.user.R;
import com.videogo.user.UserTestSupport;
import com.videogo.util.LocalInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The re-login screen logs in again with the saved account; a wrong password shows the form again. */
@RunWith(RobolectricTestRunner.class)
public class LoginAgainActivityTest {

    @Rule
    public final CloudTestSupport.ServerRule server = UserTestSupport.serverRule();

    @Test
    public void savedAccountLogsInAgain() throws Exception {
        Intent wrong = new Intent().putExtra("userName", "demo").putExtra("password", "wrong-password");
        LoginAgainActivity refused = Robolectric.buildActivity(LoginAgainActivity.class, wrong).setup().get();
        // The attempt starts on setup with no click; the form shown and the dialog gone mean the
        // refusal has come back.
        waitFor(() -> refused.loginAgainLayout.getVisibility() == View.VISIBLE && !refused.waitDialog.isShowing());
        assertFalse(refused.isFinishing());
        assertFalse(LocalInfo.getInstance().getIsLogin());

        // The same account with the right password; again no button is pressed, so the screen logs
        // in from the extras alone.
        Intent saved = new Intent().putExtra("userName", "demo").putExtra("password", "demo1234");
        LoginAgainActivity activity = Robolectric.buildActivity(LoginAgainActivity.class, saved).setup().get();
        // Success finishes the screen.
        waitFor(activity::isFinishing);
        assertTrue(LocalInfo.getInstance().getIsLogin());
        assertEquals("demo", LocalInfo.getInstance().getGlobalUserName());
    }

    @Test
    public void aRefusedPasswordIsNotSentAgainOnResume() throws Exception {
        Intent wrong = new Intent().putExtra("userName", "demo").putExtra("password", "wrong-password");
        ActivityController<LoginAgainActivity> controller = Robolectric.buildActivity(LoginAgainActivity.class, wrong).setup();
        LoginAgainActivity refused = controller.get();
        waitFor(() -> refused.loginAgainLayout.getVisibility() == View.VISIBLE && !refused.waitDialog.isShowing());

        // Pausing and resuming runs the lifecycle steps during which the saved password could be
        // sent again.
        controller.pause().resume();
        // This is checked right after resume without waiting: no dialog and the form still shown
        // mean no new attempt is running.
        assertFalse(refused.waitDialog.isShowing());
        assertEquals(View.VISIBLE, refused.loginAgainLayout.getVisibility());
    }
}
