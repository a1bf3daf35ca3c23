/*
 * Starts AppLinkActivity under Robolectric with view intents and checks that it finishes at once
 * in both cases. A link with a numeric id stores that id as the page id and leads to
 * LoadingActivity. A link with a non-numeric id starts nothing.
 */
package com.videogo.applink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.videogo.login.LoadingActivity;
import com.videogo.data.CloudTestSupport;
import com.videogo.util.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A link into the app. */
@RunWith(RobolectricTestRunner.class)
public class AppLinkActivityTest {

    @Test
    public void linkBeforeTheAppRanKeepsThePageAndStartsLoading() throws Exception {
        // The loading activity name is cleared first, to match this test's case of a link arriving
        // before the app ran.
        ActivityUtil.setLoadingActivityClassName(null);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/link?id=10002"));
        AppLinkActivity activity = Robolectric.buildActivity(AppLinkActivity.class, link).create().get();
        assertTrue(activity.isFinishing());
        // The id 10002 from the query string is kept on AppLink's companion.
        assertEquals(10002, AppLink.Companion.getSPageId());
        // The router starts the screen from its own thread, through the main looper.
        Intent[] next = new Intent[1];
        // A captured local must be effectively final, so the one-slot array carries the started
        // intent out of the lambda while waitFor polls.
        CloudTestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(LoadingActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void linkWithoutNumericIdOpensNothing() {
        // The id abc is not a number, and the activity still finishes without starting a screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/link?id=abc"));
        AppLinkActivity activity = Robolectric.buildActivity(AppLinkActivity.class, link).create().get();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
