/*
 * Checks the launcher screen's delayed hand-off to the loading screen, moving Robolectric's main
 * looper clock by hand with idleFor so that nothing posted with a delay runs early. One case shows
 * the start happens only once two seconds have passed; the other shows that a back press finishes
 * the screen and that the pending start never fires, even after the delay.
 */
package com.videogo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class TVSplashActivityTest {

    @Test
    public void opensLoadingAfterTwoSeconds() {
        TVSplashActivity splash = Robolectric.buildActivity(TVSplashActivity.class).setup().get();
        // One second is half the delay, so no start may have happened yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        // The second second reaches the two-second mark, so the posted start runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backCancelsTheLaunch() {
        ActivityController<TVSplashActivity> controller = Robolectric.buildActivity(TVSplashActivity.class).setup();
        TVSplashActivity splash = controller.get();
        splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());
        controller.pause().stop().destroy();
        // 2500 ms is past the two-second delay, so a start that survived the back press and
        // destroy would be recorded here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
