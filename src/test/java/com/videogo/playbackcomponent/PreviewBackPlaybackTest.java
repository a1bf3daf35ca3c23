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
import android.view.View;

import com.oblatix.xrouter.XRouter;
import com.telnetix.run.AppRunner;
import com.videogo.back.R;
import com.videogo.liveplay.LivePlayHost;
import com.videogo.playbackcomponent.cache.PlayBackVariable;
import com.videogo.playbackcomponent.data.PlaybackStaticInfo;
import com.videogo.playbackcomponent.data.PlaybackStatus;
import com.videogo.playbackcomponent.ui.recordData.PlaybackType;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin;
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusContract;
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusPresenter;
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData;
import com.videogo.playerrouter.PreviewBackActivity;
import com.videogo.user.UserTestSupport;
import com.videogo.xrouter.navigator.PreviewBackNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The preview/playback page on the TV: playback opened at a time of the day and from live play, the clips
 * of the day listed, the TV menu's date entry opening the calendar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PreviewBackPlaybackTest {

    @ClassRule
    public static final CloudTestSupport.ServerRule server = CloudTestSupport.serverRule();

    private ActivityController<PreviewBackActivity> page;

    /** Runs the page's main thread, its clock moving on, until the condition holds. */
    private void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            PlaybackStaticInfo info = YsPlaybackPlugin.playbackStaticInfo;
            assertTrue("timed out: " + info.getPlaybackStatus() + " " + info.getPlaybackType() + " " + info.getOsdTime(),
                    System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            AppRunner.handOverTextures(page.get().getWindow().getDecorView());
            Thread.sleep(20);
        }
    }

    @Before
    public void login() throws Exception {
        // The page's frame profiler asks for every next frame: frames come as the clock moves.
        ShadowChoreographer.setPaused(true);
        PlaybackTestSupport.login(server);
        PlaybackTestSupport.playData();
    }

    /** Opens the page in playback at 00:12 today, device records first. */
    private void openPlayback() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.getRouter().create(PreviewBackNavigator.class)
                .toPlaybackActivity(CAMERA, 1, true, false, todayAt(0, 12, 0), true, true, true);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PreviewBackActivity.class.getName(), intent.getComponent().getClassName());
        page = Robolectric.buildActivity(PreviewBackActivity.class, intent).setup();
    }

    /** Playback opens instead of live play and plays the day's first device record on the page's own view. */
    @Test
    public void playbackIsOpenedInsteadOfLivePlay() throws Exception {
        openPlayback();
        waitFor(() -> page.get().isPlaybackOn());
        assertFalse(page.get().isLivePlayOn());
        waitFor(() -> YsPlaybackPlugin.playbackStaticInfo.getPlaybackStatus() == PlaybackStatus.PlaybackSuccess);
        assertEquals(PlaybackType.HISTORY_PLAYBACK, YsPlaybackPlugin.playbackStaticInfo.getPlaybackType());
    }

    @Test
    public void theDeviceAndCloudClipsOfTheDayAreListed() throws Exception {
        openPlayback();
        List<Object> calls = new ArrayList<>();
        YsPlaybackBusContract.view view = (YsPlaybackBusContract.view) Proxy.newProxyInstance(
                YsPlaybackBusContract.view.class.getClassLoader(), new Class<?>[]{YsPlaybackBusContract.view.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    calls.add(args == null ? null : args[0]);
                    return null;
                });
        YsPlaybackBusPresenter presenter = new YsPlaybackBusPresenter(page.get(), view,
                PlaybackTestSupport.playData(), null, new YsPlaybackRecordData());
        presenter.loadLocalVideo(Calendar.getInstance(), "");
        waitFor(() -> calls.contains("localLoadSuccess"));
        List<CloudFile> local = (List<CloudFile>) calls.get(calls.indexOf("localLoadSuccess") + 1);
        assertEquals(2, local.size());
        assertEquals(todayAt(0, 10, 0), local.get(0).getStartTime());
        presenter.loadCloudVideo(Calendar.getInstance());
        waitFor(() -> calls.contains("cloudLoadSuccess"));
        List<CloudFile> cloud = (List<CloudFile>) calls.get(calls.indexOf("cloudLoadSuccess") + 1);
        assertEquals(2, cloud.size());
        assertEquals(todayAt(8, 0, 0), cloud.get(0).getStartTime());
    }

    /** Opens the live page and goes into playback with the left key, as the remote does. */
    private void openPlaybackFromLivePlay() throws Exception {
        LivePlayHost.login(server);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.getRouter().create(PreviewBackNavigator.class).getPreviewBackService().startPreviewBack(home, CAMERA, 1);
        page = Robolectric.buildActivity(PreviewBackActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        page.get().onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        waitFor(() -> YsPlaybackPlugin.playbackStaticInfo.getPlaybackStatus() == PlaybackStatus.PlaybackSuccess);
    }

    /** From live play, the left key opens playback on the newest day with cloud clips and plays its first clip. */
    @Test
    public void playbackFromLivePlayPlaysTheNewestDaysFirstCloudClip() throws Exception {
        openPlaybackFromLivePlay();
        assertEquals(PlaybackType.CLOUD_PLAYBACK, YsPlaybackPlugin.playbackStaticInfo.getPlaybackType());
        long osdTime = YsPlaybackPlugin.playbackStaticInfo.getOsdTime();
        assertTrue("played at " + osdTime, osdTime >= todayAt(8, 0, 0) && osdTime <= todayAt(8, 1, 0));
    }

    /** The calendar from the TV menu: MENU gives its date entry the focus, and OK there opens the calendar. */
    @Test
    public void theMenusDateEntryTakesTheFocusAndOpensTheCalendar() throws Exception {
        // The first-time guides, which take every key, were seen before.
        PlayBackVariable.INSTANCE.getPREVIEWBACK_TV_PTZ_FIRSTTIME().set(false);
        PlayBackVariable.INSTANCE.getPREVIEWBACK_TV_FIRSTTIME().set(false);
        openPlaybackFromLivePlay();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = page.get().getWindow().getDecorView();
        press(root, KeyEvent.KEYCODE_MENU);
        assertEquals(R.id.ll_playback_tv_select_date, root.findFocus().getId());
        press(root, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> page.get().findViewById(R.id.calender) != null);
    }

    private static void press(View root, int key) {
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
    }

    @After
    public void closePage() {
        page.pause().stop().destroy();
    }
}
