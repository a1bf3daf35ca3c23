/*
 * Opens each of the two video password dialogs on a plain activity with null arguments. The test
 * checks that the SMS decryption control is GONE: decrypt in the first dialog and password_sms_tv
 * in the second.
 */
package com.videogo.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.videogo.playbackcomponent.widget.YsPasswordDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Neither video password dialog offers SMS decryption for a camera that has none. */
@RunWith(RobolectricTestRunner.class)
public class PasswordDialogsTest {

    @Test
    public void noSmsOfferForACameraWithoutIt() {
        // A plain Activity is enough to host both dialogs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new YsPasswordDialog(activity, null).showPasswordDialog(null);
        // getLatestDialog returns the dialog just shown, so each check reads its own dialog.
        View decrypt = ShadowDialog.getLatestDialog().findViewById(com.videogo.back.R.id.decrypt);
        assertEquals(View.GONE, decrypt.getVisibility());

        // The second dialog goes through EZPasswordUtils, and its SMS control lives in a different
        // resource package.
        new EZPasswordUtils(activity, null, null, "", null).showPasswordDialog();
        View sms = ShadowDialog.getLatestDialog().findViewById(com.videogo.common.R.id.password_sms_tv);
        assertEquals(View.GONE, sms.getVisibility());
    }
}
