/*
 * Walks the forgotten-password flow against the server of the rule. VerifyAccountActivity takes
 * the e-mail and opens VerifyCodeActivity, and smsCode reads the code the server recorded for that
 * address. A code that differs from the recorded one is passed on first, and the new password then
 * still fails to log in. With the recorded code, SetNewPasswordActivity finishes and opens
 * UserLoginActivity; the old password is then refused and the new one logs in.
 */
package com.videogo.user.forgotpassword;

import static com.videogo.data.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.oblatix.xrouter.XRouter;
import com.videogo.data.CloudTestSupport;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.user.R;
import com.videogo.user.UserTestSupport;
import com.videogo.user.login.UserLoginActivity;
import com.videogo.xrouter.navigator.ServiceNavigator;
import com.videogo.xrouter.service.LoginService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Forgotten password, by a code sent to the account's e-mail, then a new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Rule
    public final CloudTestSupport.ServerRule server = UserTestSupport.serverRule();

    @Test
    public void codeSentToTheAccountSetsANewPassword() throws Exception {
        VerifyAccountActivity verify = Robolectric.buildActivity(VerifyAccountActivity.class).setup().get();
        ((EditText) verify.findViewById(R.id.account_et)).setText("demo@example.com");
        // The click sends the account to the server, and the next screen is started
        // asynchronously.
        verify.findViewById(R.id.next).performClick();
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent it found.
        waitFor(() -> (next[0] = shadowOf(verify).getNextStartedActivity()) != null);
        assertEquals(VerifyCodeActivity.class.getName(), next[0].getComponent().getClassName());
        // The code the server recorded for this e-mail address.
        String code = server.smsCode("demo@example.com");
        assertNotNull(code);

        // The code screen hands the code that the user typed on to the new-password screen.
        VerifyCodeActivity codeScreen = Robolectric.buildActivity(VerifyCodeActivity.class, next[0]).setup().get();
        // Picks a code that surely differs: "111111" when the recorded code is "000000", otherwise
        // "000000".
        codeScreen.onNextStep("000000".equals(code) ? "111111" : "000000");
        // The code screen opens the new-password screen even for a wrong code; the refusal shows
        // up at the next step.
        Intent wrong = shadowOf(codeScreen).getNextStartedActivity();
        SetNewPasswordActivity refused = Robolectric.buildActivity(SetNewPasswordActivity.class, wrong).setup().get();
        ((EditText) refused.findViewById(R.id.password_et)).setText("New#Pass2024");
        refused.findViewById(R.id.complete).performClick();
        // Waits until the wait dialog has closed, or was never shown, so the refused request has
        // finished.
        waitFor(() -> refused.waitDialog == null || !refused.waitDialog.isShowing());
        LoginService login = XRouter.getRouter().create(ServiceNavigator.class).getLoginService();
        // With the wrong code, the new password was not set.
        assertLoginRefused(login, "New#Pass2024");

        // Now the recorded code goes on to a second new-password screen.
        codeScreen.onNextStep(code);
        SetNewPasswordActivity reset = Robolectric.buildActivity(SetNewPasswordActivity.class,
                shadowOf(codeScreen).getNextStartedActivity()).setup().get();
        ((EditText) reset.findViewById(R.id.password_et)).setText("New#Pass2024");
        reset.findViewById(R.id.complete).performClick();
        // The screen finishes once the reset succeeds.
        waitFor(reset::isFinishing);
        assertEquals(UserLoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        // After the reset the old password no longer works.
        assertLoginRefused(login, "demo1234");
        assertNotNull(login.login("demo", "New#Pass2024", null));
    }

    /**
     * Passes only if the login throws the password error code.
     */
    private static void assertLoginRefused(LoginService login, String password) {
        try {
            login.login("demo", password, null);
            fail("logged in with " + password);
        } catch (VideoGoNetSDKException e) {
            assertEquals(VideoGoNetSDKException.VIDEOGONETSDK_PASSWORD_ERROR, e.getErrorCode());
        }
    }
}
