/*
 * Registers a new account by phone across three screens on the test server. Screen one, with the
 * agreement box ticked, sends a code and starts screen two. Screen two takes the code the server
 * issued and starts screen three. Screen three sets the password and then starts
 * UserLoginActivity. Each screen is built from the intent started by the one before, and at the
 * end the phone number and password log in and become the global user name.
 */
package com.videogo.user.register;

import static com.videogo.data.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.oblatix.xrouter.XRouter;
import com.videogo.data.CloudTestSupport;
import com.videogo.user.R;
import com.videogo.user.UserTestSupport;
import com.videogo.user.login.UserLoginActivity;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.ServiceNavigator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Registration by phone: code sent to the phone, then a password; the new account logs in. */
@RunWith(RobolectricTestRunner.class)
public class UserRegisterTest {

    /**
     * A number used only here, so registration makes a new account.
     */
    private static final String PHONE = "13900000009";

    @Rule
    public final CloudTestSupport.ServerRule server = UserTestSupport.serverRule();

    @Test
    public void phoneRegistrationMakesAnAccountThatLogsIn() throws Exception {
        UserRegisterOneActivity one = Robolectric.buildActivity(UserRegisterOneActivity.class).setup().get();
        ((CheckBox) one.findViewById(R.id.checkbox_agree)).setChecked(true);
        ((EditText) one.findViewById(R.id.register_account)).setText(PHONE);
        // The agreement box is ticked and the number entered before this click.
        one.findViewById(R.id.register_btn).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(one).getNextStartedActivity()) != null);
        // The first started screen must be step two.
        assertEquals(UserRegisterTwoActivity.class.getName(), next[0].getComponent().getClassName());

        UserRegisterTwoActivity two = Robolectric.buildActivity(UserRegisterTwoActivity.class, next[0]).setup().get();
        // onNextStep is called directly with the server's code; the next line reads the started
        // intent without waiting, so screen three must already have been started.
        two.onNextStep(server.smsCode(PHONE));
        UserRegisterThreeActivity three = Robolectric.buildActivity(UserRegisterThreeActivity.class,
                shadowOf(two).getNextStartedActivity()).setup().get();
        ((EditText) three.findViewById(R.id.password_et)).setText("Wel#come2024");
        three.findViewById(R.id.complete).performClick();
        // peek does not consume the intent, and only a start of UserLoginActivity ends the wait.
        waitFor(() -> {
            Intent started = shadowOf(three).peekNextStartedActivity();
            return started != null && UserLoginActivity.class.getName().equals(started.getComponent().getClassName());
        });
        // The new account must log in with the password set on screen three.
        XRouter.getRouter().create(ServiceNavigator.class).getLoginService().login(PHONE, "Wel#come2024", null);
        assertEquals(PHONE, LocalInfo.getInstance().getGlobalUserName());
    }
}
