/*
 * Drives the login-free screen through a successful and then a failed ad load, and checks that the
 * React Native area holds one card whose view is the same object after both calls, so the failed
 * load keeps the card stored in the activity's card map instead of adding another.
 */
package com.videogo.user.freelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.videogo.main.ApplicationInitializer;
import com.videogo.model.advertisement.Advertisement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The login-free page shows the ads as one React Native card, built once and then reloaded. */
@RunWith(RobolectricTestRunner.class)
public class FreeLoginActivityTest {

    @Test
    public void adsShowInOneReusedCard() {
        // Runs the app's staged start-up before the activity is built.
        ApplicationInitializer.getInstance().checkApplicationInit();
        FreeLoginActivity activity = Robolectric.buildActivity(FreeLoginActivity.class).setup().get();
        ArrayList<Advertisement> ads = new ArrayList<>();
        ads.add(new Advertisement());
        // One default ad is enough for the activity to build its ad card.
        activity.getHomePageAdsSuccess(ads);
        assertEquals(1, activity.loginRnArea.getChildCount());
        View card = activity.loginRnArea.getChildAt(0);
        // The card is stored under the key adCard, and the later check relies on this same
        // instance.
        assertSame(card, activity.cardList.get("adCard"));

        // A failed load must leave the card in place: still one child, and the identical view.
        activity.getHomePageAdsFail();
        assertEquals(1, activity.loginRnArea.getChildCount());
        assertSame(card, activity.loginRnArea.getChildAt(0));
    }
}
