/*
 * Logs in to the server of the rule, shows UpdateDialogNew over a plain activity, and drives its
 * two actions. A tap on the update row checks the version and shows the no-update toast, since the
 * seed's client is older than this one. A tap on recall opens a confirmation dialog; agreeing in
 * it clears the privacy consent, logs out, empties the user name and closes UpdateDialogNew.
 */
package com.videogo.update;

import static com.videogo.data.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.oblatix.xrouter.XRouter;
import com.videogo.data.CloudTestSupport;
import com.videogo.model.v3.configuration.ClientVersionInfo;
import com.videogo.user.UserTestSupport;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.ServiceNavigator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The TV account dialog checks the version and withdraws the privacy consent. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogNewTest {

    /**
     * UserTestSupport's rule clears the session before each test, so the login below opens a fresh
     * one.
     */
    @Rule
    public final CloudTestSupport.ServerRule server = UserTestSupport.serverRule();

    @Test
    public void checksVersionAndWithdrawingConsentLogsOut() throws Exception {
        // Logs in with the seeded account, so there is a session to end.
        XRouter.getRouter().create(ServiceNavigator.class).getLoginService().login("demo", "demo1234", null);
        // Consent starts as given, so the withdrawal has a flag to clear.
        GlobalVariable.PRIVACY_POLICY_AGREE.set(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built with an empty ClientVersionInfo and false.
        UpdateDialogNew dialog = new UpdateDialogNew(activity, new ClientVersionInfo(), false);
        dialog.show();

        // The seed offers an older client than this one: nothing to update.
        dialog.findViewById(R.id.update_container).performClick();
        // The version check answers asynchronously, so the test polls for the toast.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.about_page_version_no_update), ShadowToast.getTextOfLatestToast());

        View recall = dialog.findViewById(R.id.tvRecall);
        // Recall is shown in this dialog.
        assertEquals(View.VISIBLE, recall.getVisibility());
        recall.performClick();
        // The newest dialog is the confirmation that the recall tap opened.
        Dialog recallDialog = ShadowDialog.getLatestDialog();
        recallDialog.findViewById(R.id.agreeBtn).performClick();
        assertFalse(GlobalVariable.PRIVACY_POLICY_AGREE.get());
        assertFalse(LocalInfo.getInstance().getIsLogin());
        assertFalse(dialog.isShowing());
        assertTrue(LocalInfo.getInstance().getUserName().isEmpty());
    }
}
