/*
 * Plays records through YsPlaybackController the way the playback view does. openPlayer loads a
 * camera's play data on a worker thread, attaches a YsPlaybackView with a texture, and registers a
 * callback that counts each event into fields that the tests poll with waitFor. Before
 * startPlayback, a RemoteFileSearch is filled either by setFiles or by a cloud query. Each test
 * then checks the controller status through PLAYING, PAUSE and STOP. The encrypted case starts
 * with a wrong password, waits for the password callback, then sets the right code and restarts.
 */
package com.videogo.playbackcomponent;

import com.videogo.data.CloudTestSupport;
import static com.videogo.data.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.view.ViewGroup;

import com.videogo.baseplay.message.PlaybackCallback;
import com.videogo.data.cloud.CloudRepository;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playbackcomponent.ui.core.YsPlaybackController;
import com.videogo.playbackcomponent.ui.core.YsPlaybackStatus;
import com.videogo.playbackcomponent.ui.recordData.PlaybackType;
import com.videogo.playbackcomponent.widget.YsPlaybackView;
import com.videogo.playerdata.base.DataPolicy;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.playerdata.device.PlayDeviceManger;
import com.videogo.remoteplayback.RemoteFileSearch;
import com.videogo.user.UserTestSupport;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Collections;
import java.util.concurrent.Executors;

/**
 * A device record of the day is played, paused and resumed, and a cloud record played, the way the
 * playback view drives the player; an encrypted record waits for its password.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackPlayTest {

    private static final String CAMERA = "C00000001";

    @ClassRule
    public static final CloudTestSupport.ServerRule server = CloudTestSupport.serverRule();

    private YsPlaybackController controller;
    /**
     * Event counters written by the callback. failure keeps the last error code, and 0 means no
     * failure.
     */
    private int started;
    private int played;
    private int paused;
    private int resumed;
    private int failure;
    private int stopped;
    private int passwordAsked;
    private IPlayDataInfo playData;

    @Before
    public void login() throws Exception {
        PlaybackTestSupport.login(server);
    }

    private void openPlayer(String camera) throws Exception {
        // getPlayDataInfo runs on a separate single thread, and get() blocks until the REMOTE
        // lookup for channel 1 returns.
        playData = Executors.newSingleThreadExecutor().submit(() ->
                PlayDeviceManger.Companion.getINSTANCE().getPlayDataInfo(camera, 1, DataPolicy.REMOTE)).get();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YsPlaybackView view = new YsPlaybackView(activity);
        activity.setContentView(view);
        // The window's texture, as the display hands it over once the view is shown.
        view.getPlaybackView().setSurfaceTexture(new SurfaceTexture(0));
        controller = new YsPlaybackController(activity.getApplication(), new PlaybackCallback() {
            @Override
            public void onPlaybackStart(int progress) {
                started++;
            }

            @Override
            public void onPlaybackSuccess(float speed) {
                played++;
            }

            @Override
            public void onPlaybackFailed(int errorCode) {
                failure = errorCode;
            }

            @Override
            public void onPlaybackStop() {
                stopped++;
            }

            @Override
            public void onBackPasswordError() {
                passwordAsked++;
            }

            @Override
            public void onPauseSuccess() {
                paused++;
            }

            @Override
            public void onResumeSuccess() {
                resumed++;
            }
        });
        controller.initPlayback(view, playData, null);
    }

    /** The day's device file, handed to the player the way the playback view does after a list load. */
    private void setFiles(long start, long stop) {
        // fileType 1, set through setLocalFiles, marks the file as a device record, as opposed to
        // the cloud file in the next test.
        CloudFile file = new CloudFile();
        file.setFileType(1);
        file.setStartTime(start);
        file.setStopTime(stop);
        RemoteFileSearch search = new RemoteFileSearch();
        search.setLocalFiles(Collections.singletonList(file));
        controller.setRemoteFileSearch(search);
    }

    @Test
    public void aDeviceRecordIsPlayedPausedAndResumed() throws Exception {
        openPlayer(CAMERA);
        long start = PlaybackTestSupport.todayAt(0, 10, 0);
        long stop = PlaybackTestSupport.todayAt(0, 20, 0);
        setFiles(start, stop);
        controller.startPlayback(start, stop, PlaybackType.HISTORY_PLAYBACK, 1);
        // The start callback has already fired by the time startPlayback returns, so this is
        // checked before any wait.
        assertTrue(started > 0);
        // The wait ends on any outcome, so a failure stops polling early, and the asserts then
        // require that it was a success.
        waitFor(() -> played > 0 || failure != 0 || stopped > 0);
        assertEquals(0, failure);
        assertEquals(0, stopped);
        assertEquals(YsPlaybackStatus.PLAYING, controller.getPlaybackStatus());
        // The on-screen time must fall within the 00:10 to 00:20 file being played.
        long osd = controller.getOSDTime().getTimeInMillis();
        assertTrue(osd >= start && osd <= stop);

        controller.pausePlayback();
        waitFor(() -> paused > 0);
        assertEquals(YsPlaybackStatus.PAUSE, controller.getPlaybackStatus());

        controller.resumePlayback();
        waitFor(() -> resumed > 0);
        assertEquals(YsPlaybackStatus.PLAYING, controller.getPlaybackStatus());
        controller.stopPlayback();
        // Stopping sets STOP at once, with no wait in between.
        assertEquals(YsPlaybackStatus.STOP, controller.getPlaybackStatus());
    }

    @Test
    public void aCloudRecordIsPlayed() throws Exception {
        openPlayer(CAMERA);
        // Takes today's first cloud video for channel 1 from the server and flags it as cloud
        // before handing it over.
        CloudFile file = CloudRepository.getCloudVideo(CAMERA, 1, -1,
                new SimpleDateFormat("yyyyMMdd").format(new Date())).remote().get(0);
        file.setCloud(true);
        RemoteFileSearch search = new RemoteFileSearch();
        search.setCloudFiles(Collections.singletonList(file));
        controller.setRemoteFileSearch(search);
        controller.startPlayback(file.getStartTime(), file.getStopTime(), PlaybackType.CLOUD_PLAYBACK, 1);
        waitFor(() -> played > 0 || failure != 0 || stopped > 0);
        assertEquals(0, failure);
        assertEquals(0, stopped);
        assertEquals(YsPlaybackStatus.PLAYING, controller.getPlaybackStatus());
        controller.stopPlayback();
    }

    /** The window's texture is released once the playback view leaves the window. */
    @Test
    public void theTextureIsReleasedWhenThePlaybackViewLeavesTheWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YsPlaybackView view = new YsPlaybackView(activity);
        activity.setContentView(view);
        boolean[] released = {false};
        // This subclass records that release() was called and still passes the call on.
        view.getPlaybackView().setSurfaceTexture(new SurfaceTexture(0) {
            @Override
            public void release() {
                released[0] = true;
                super.release();
            }
        });
        ((ViewGroup) view.getParent()).removeView(view);
        assertTrue(released[0]);
    }

    /** A record of a camera whose video is encrypted asks for the password, and plays with the device's code. */
    @Test
    public void anEncryptedRecordAsksForThePasswordAndPlaysWithTheDevicesCode() throws Exception {
        openPlayer("B00000004");
        long start = PlaybackTestSupport.todayAt(6, 0, 0);
        long stop = PlaybackTestSupport.todayAt(6, 5, 0);
        setFiles(start, stop);
        // The wrong password makes the first attempt fail, so the password callback should fire
        // before anything plays.
        playData.setPassword("WRONG1");
        controller.startPlayback(start, stop, PlaybackType.HISTORY_PLAYBACK, 1);
        waitFor(() -> passwordAsked > 0 || played > 0);
        assertEquals(0, played);
        // As the password dialog hands the typed code on.
        playData.setPassword("STUVWX");
        controller.setPassword("STUVWX");
        controller.restartPlayback();
        // Waiting also ends if the password is asked a second time. The count of exactly 1
        // asserted next shows the restart with "STUVWX" was accepted.
        waitFor(() -> played > 0 || failure != 0 || passwordAsked > 1);
        assertEquals(1, passwordAsked);
        assertEquals(YsPlaybackStatus.PLAYING, controller.getPlaybackStatus());
        controller.stopPlayback();
    }
}
