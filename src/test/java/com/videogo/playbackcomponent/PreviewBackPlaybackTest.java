package com.videogo.playbackcomponent;

import static com.videogo.playbackcomponent.PlaybackTestSupport.CAMERA;
import static com.videogo.user.UserTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.oblatix.xrouter.XRouter;
import com.telnetix.stub.server.StubCloudServer;
import com.videogo.playerrouter.PreviewBackActivity;
import com.videogo.user.UserTestSupport;
import com.videogo.xrouter.navigator.PreviewBackNavigator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J63: playback is opened straight on the preview/playback page at a time of the day. */
@RunWith(RobolectricTestRunner.class)
public class PreviewBackPlaybackTest {

    private static StubCloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = UserTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void playbackOpensAtTheAskedTime() throws Exception {
        PlaybackTestSupport.login(server);
        PlaybackTestSupport.playData();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        long time = PlaybackTestSupport.todayAt(0, 12, 0);
        XRouter.getRouter().create(PreviewBackNavigator.class).toPlaybackActivity(CAMERA, 1, true, false, time, true, true, false);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PreviewBackActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<PreviewBackActivity> page = Robolectric.buildActivity(PreviewBackActivity.class, intent).setup();
        waitFor(() -> page.get().isPlaybackOn());
        assertTrue(!page.get().isLivePlayOn());
        page.pause().stop().destroy();
    }
}
