/*
 * Tests binding a WeChat-type open identity to the existing demo account on the test cloud server.
 * A stored OpenAccessInfo and an account type in LocalInfo set up the third-party state. A login
 * with the open id first fails with error 101071, which shows the identity is not yet bound. The
 * test then fills in the bind screen with the account's user name and password. Once that screen
 * starts UserLoginActivity, the same open-id login succeeds and the global user name becomes demo.
 */
package com.videogo.user.login;

import static com.videogo.data.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.oblatix.xrouter.XRouter;
import com.videogo.data.CloudTestSupport;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.open.OAuthType;
import com.videogo.open.OpenAccessInfo;
import com.videogo.open.OpenAccessInfoKeeper;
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
import org.robolectric.RuntimeEnvironment;

/** A third-party sign-in identity is bound to an existing account, which it then logs in as. */
@RunWith(RobolectricTestRunner.class)
public class AccountBindActivityTest {

    @Rule
    public final CloudTestSupport.ServerRule server = UserTestSupport.serverRule();

    @Test
    public void boundIdentityLogsInAsTheAccount() throws Exception {
        String type = OAuthType.WECHAT.getKey();
        // What the sign-in service hands back after the user authorised the app.
        OpenAccessInfo identity = new OpenAccessInfo(type);
        identity.userId = "wx-open-id-1";
        identity.accessToken = "wx-token-1";
        // Saves the identity through the keeper before the login and bind steps.
        OpenAccessInfoKeeper.write(RuntimeEnvironment.getApplication(), identity);
        // Sets the stored account info to empty credentials with the OAuth type key.
        LocalInfo.getInstance().setAccountInfo("", "", type);
        LoginService login = XRouter.getRouter().create(ServiceNavigator.class).getLoginService();
        try {
            login.login("wx-open-id-1", "wx-token-1", null);
            fail("an unbound identity logged in");
        } catch (VideoGoNetSDKException e) {
            // The refusal must carry error code 101071; any other code fails the test.
            assertEquals(101071, e.getErrorCode());
        }

        // The OAuth type key is passed to the bind screen in the EXTRA_LOGIN_OAUTH extra.
        AccountBindActivity activity = Robolectric.buildActivity(AccountBindActivity.class,
                new Intent().putExtra("com.telnetix.EXTRA_LOGIN_OAUTH", type)).setup().get();
        ((EditText) activity.findViewById(R.id.username_et)).setText("demo");
        ((EditText) activity.findViewById(R.id.password_et)).setText("demo1234");
        activity.findViewById(R.id.bind_btn).performClick();
        // Binding finishes after the click returns, so a started activity marks its end.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The same credentials that failed above must now succeed, and no exception here means the
        // binding took effect.
        login.login("wx-open-id-1", "wx-token-1", null);
        assertEquals("demo", LocalInfo.getInstance().getGlobalUserName());
    }
}
