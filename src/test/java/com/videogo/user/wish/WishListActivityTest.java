package com.videogo.user.wish;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.videogo.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The wish list opens its wish entry at once when asked to, and again from "write". */
@RunWith(RobolectricTestRunner.class)
public class WishListActivityTest {

    @Test
    public void editExtraOpensTheWishEntry() {
        Intent edit = new Intent().putExtra("com.telnetix.EXTRA_EDIT_WISH", true);
        WishListActivity activity = Robolectric.buildActivity(WishListActivity.class, edit).setup().get();
        SaveWishInputDialog dialog = activity.saveWishDialog;
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        activity.findViewById(R.id.write_wish).performClick();
        // ButterKnife takes clicks again only once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
    }
}
