package com.videogo.user.login;

import static com.videogo.data.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.videogo.data.CloudTestSupport;
import com.videogo.data.user.UserRepository;
import com.videogo.user.R;
import com.videogo.user.UserTestSupport;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The password login screen refuses a wrong password and logs in with the right one, keeping
 * the session that the server issued for the app's next requests.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    @Rule
    public final CloudTestSupport.ServerRule server = UserTestSupport.serverRule();

    @Test
    public void wrongPasswordIsToldThenTheRightOneLogsIn() throws Exception {
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.username_et)).setText("demo");
        EditText password = activity.findViewById(R.id.password_et);
        password.setText("wrong-password");
        activity.findViewById(R.id.login_btn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(activity.isFinishing());
        assertFalse(LocalInfo.getInstance().getIsLogin());

        long refreshed = GlobalVariable.REFRESH_SESSION_TIME.get();
        password.setText("demo1234");
        activity.findViewById(R.id.login_btn).performClick();
        waitFor(activity::isFinishing);
        assertTrue(LocalInfo.getInstance().getIsLogin());
        assertEquals("demo", LocalInfo.getInstance().getGlobalUserName());
        assertEquals("demo", UserRepository.getUserInfo().remote().getUserName());
        // The requests sent the login's own session: none was refused and its session refreshed.
        assertEquals(refreshed, (long) GlobalVariable.REFRESH_SESSION_TIME.get());
    }
}
