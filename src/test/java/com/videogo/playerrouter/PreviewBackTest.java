/*
 * Checks the router service that starts a camera's preview/playback page, and the page's switch
 * from live play to playback, on the TV layout against a stub cloud server shared by the class.
 * started() has the service open the page from a plain host activity and returns the intent
 * Robolectric recorded. One test checks that intent's target and extras; the other builds the page
 * from it and presses left.
 */
package com.videogo.playerrouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.oblatix.xrouter.XRouter;
import com.videogo.data.CloudTestSupport;
import com.videogo.liveplay.LivePlayHost;
import com.videogo.xrouter.navigator.PreviewBackNavigator;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** The preview/playback page of a camera, started by its router service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PreviewBackTest {

    @ClassRule
    public static final CloudTestSupport.ServerRule server = CloudTestSupport.serverRule();

    @Before
    public void login() throws Exception {
        LivePlayHost.login(server);
    }

    /** The service starts the page of a camera from the screen it is handed. */
    private static Intent started() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.getRouter().create(PreviewBackNavigator.class).getPreviewBackService()
                .startPreviewBack(home, "C00000001", 1);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void theServiceStartsThePageOfTheCamera() {
        Intent intent = started();
        assertEquals(PreviewBackActivity.class.getName(), intent.getComponent().getClassName());
        // The extras carry the serial and channel exactly as handed to the service.
        assertEquals("C00000001", intent.getStringExtra("com.telnetix.EXTRA_DEVICE_ID"));
        assertEquals(1, intent.getIntExtra("com.telnetix.EXTRA_CHANNEL_NO", 0));
    }

    /** The page opens on live play; the remote's left key switches it to playback. */
    @Test
    public void theLeftKeySwitchesLivePlayToPlayback() throws Exception {
        // With the choreographer paused, frames come only as the main looper's clock moves.
        ShadowChoreographer.setPaused(true);
        ActivityController<PreviewBackActivity> page = Robolectric.buildActivity(PreviewBackActivity.class, started()).setup();
        assertTrue(page.get().isLivePlayOn());
        // Calls the activity's key handler directly, as the remote's left key arrives.
        page.get().onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        LivePlayHost.waitFor(() -> page.get().isPlaybackOn());
        assertFalse(page.get().isLivePlayOn());
        // Takes the page through the end of its lifecycle before the next test.
        page.pause().stop().destroy();
    }
}
