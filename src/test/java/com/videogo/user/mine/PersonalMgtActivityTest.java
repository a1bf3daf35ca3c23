/*
 * Opens the personal centre for the logged-in demo account and checks that the logged-in header is
 * shown. It then taps logout and accepts the confirmation dialog. Once the logged-out header
 * appears, LocalInfo must show no login and the logout entry must be hidden.
 */
package com.videogo.user.mine;

import static com.videogo.data.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.oblatix.xrouter.XRouter;
import com.videogo.data.CloudTestSupport;
import com.videogo.user.R;
import com.videogo.user.UserTestSupport;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.ServiceNavigator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The personal centre shows the logged-in header and logs out after the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class PersonalMgtActivityTest {

    @Rule
    public final CloudTestSupport.ServerRule server = UserTestSupport.serverRule();

    @Test
    public void logoutAfterConfirmationShowsTheLoggedOutHeader() throws Exception {
        // A real login first, so the screen opens in its logged-in state.
        XRouter.getRouter().create(ServiceNavigator.class).getLoginService().login("demo", "demo1234", null);
        PersonalMgtActivity activity = Robolectric.buildActivity(PersonalMgtActivity.class).setup().get();
        // mLoginLayout is the logged-in header, and it is visible because of the login above.
        assertEquals(View.VISIBLE, activity.mLoginLayout.getVisibility());

        // The click opens a confirmation dialog, and the next line presses the positive button of
        // the latest dialog.
        activity.findViewById(R.id.personal_logout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The header switches after the click returns, so the test polls before checking the login
        // state.
        waitFor(() -> activity.mLogoutLayout.getVisibility() == View.VISIBLE);
        assertFalse(LocalInfo.getInstance().getIsLogin());
        // After logout the logout entry itself is hidden.
        assertEquals(View.GONE, activity.mPersonalLogout.getVisibility());
    }
}
