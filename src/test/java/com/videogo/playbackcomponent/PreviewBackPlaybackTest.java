package com.videogo.playbackcomponent;

import com.videogo.data.CloudTestSupport;
import static com.videogo.playbackcomponent.PlaybackTestSupport.CAMERA;
import static com.videogo.playbackcomponent.PlaybackTestSupport.todayAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.oblatix.xrouter.XRouter;
import com.telnetix.stub.server.StubCloudServer;
import com.videogo.playbackcomponent.data.PlaybackStaticInfo;
import com.videogo.playbackcomponent.data.PlaybackStatus;
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin;
import com.videogo.playbackcomponent.ui.recordData.PlaybackType;
import com.videogo.playerrouter.PreviewBackActivity;
import com.videogo.user.UserTestSupport;
import com.videogo.xrouter.navigator.PreviewBackNavigator;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The preview/playback page on the TV: playback opened at a time of the day (J63), the day's device
 * records listed and played (J70), and the D-pad seek (J66).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PreviewBackPlaybackTest {

    private static StubCloudServer server;

    private ActivityController<PreviewBackActivity> page;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the page's main thread, its clock moving on, until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Before
    public void openPlayback() throws Exception {
        // The page's frame profiler asks for every next frame: frames come as the clock moves.
        ShadowChoreographer.setPaused(true);
        PlaybackTestSupport.login(server);
        PlaybackTestSupport.playData();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.getRouter().create(PreviewBackNavigator.class)
                .toPlaybackActivity(CAMERA, 1, true, false, todayAt(0, 12, 0), true, true, true);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PreviewBackActivity.class.getName(), intent.getComponent().getClassName());
        page = Robolectric.buildActivity(PreviewBackActivity.class, intent).setup();
    }

    @Test
    public void theDeviceRecordOfTheAskedTimeIsPlayedAndTheLeftKeySeeksBack() throws Exception {
        waitFor(() -> page.get().isPlaybackOn());
        assertFalse(page.get().isLivePlayOn());
        PlaybackStaticInfo info = YsPlaybackPlugin.playbackStaticInfo;
        waitFor(() -> info.getPlaybackStatus() == PlaybackStatus.PlaybackSuccess);
        assertEquals(PlaybackType.HISTORY_PLAYBACK, info.getPlaybackType());
        long osd = info.getOsdTime();
        assertTrue(osd >= todayAt(0, 12, 0) && osd < todayAt(0, 20, 0));

        page.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        page.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(osd - 10000, info.getOsdTime());
        page.pause().stop().destroy();
    }
}
