package com.videogo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.videogo.login.LoadingActivity;
import com.videogo.data.CloudTestSupport;
import com.videogo.util.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens the router opens in the main group. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The main tab started without the loading screen sends the user through it first. */
    @Test
    public void mainTabWithoutLoadingBouncesToLoading() throws Exception {
        ActivityUtil.setLoadingActivityClassName(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(main.isFinishing());
        Intent[] next = new Intent[1];
        CloudTestSupport.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(LoadingActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** The trampoline ends at once. */
    @Test
    public void emptyActivityFinishesAtOnce() {
        EmptyActivity empty = Robolectric.buildActivity(EmptyActivity.class).create().get();
        assertTrue(empty.isFinishing());
    }
}
