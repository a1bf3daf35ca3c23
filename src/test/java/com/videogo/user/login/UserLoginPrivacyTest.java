/*
 * Logs in through the password screen against a server seeded from login/seed.json. The seeded
 * account has not agreed to the privacy policy. The test expects the next started intent to carry
 * biz ModulePrivacyPolicy, the login presenter to report isPrivate, and the login screen to stay
 * open.
 */
package com.videogo.user.login;

import static com.videogo.data.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.videogo.data.CloudTestSupport;
import com.videogo.user.R;
import com.videogo.user.UserTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The password login asks the cloud whether the account agreed to the privacy policy; one that
 * has not takes the "without consent" branch, which opens the policy page instead of finishing.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginPrivacyTest {

    /**
     * Unlike the other login tests here, this server is built from a seed file.
     */
    @Rule
    public final CloudTestSupport.ServerRule server = UserTestSupport.serverRule("src/test/resources/login/seed.json");

    @Test
    public void loginWithoutConsentOpensThePrivacyPolicy() throws Exception {
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.username_et)).setText("demo");
        ((EditText) activity.findViewById(R.id.password_et)).setText("demo1234");
        activity.findViewById(R.id.login_btn).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("ModulePrivacyPolicy", next.getStringExtra("biz"));
        // The presenter's flag shows that the without-consent branch ran, not only that some page
        // opened.
        assertTrue(activity.loginFragment.mPresenter.isPrivate());
        // The screen stays open while the policy page is shown.
        assertFalse(activity.isFinishing());
    }
}
