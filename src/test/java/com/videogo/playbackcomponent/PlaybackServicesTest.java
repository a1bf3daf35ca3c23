/*
 * Exercises the playback page's cloud services against a stub cloud server shared by the class:
 * the face filter presenter, backup of device records through the playback view presenter, the
 * cloud offer holder with its activity check, and the clip download-and-share dialog. Before each
 * test the seed account logs in and the camera's play data is loaded. Presenters get dynamic
 * proxies for their page interfaces, which append each call's name and first argument to one
 * shared list. answer() waits for a named call in that list and returns the argument stored after
 * it.
 */
package com.videogo.playbackcomponent;

import com.videogo.data.CloudTestSupport;
import static com.videogo.playbackcomponent.PlaybackTestSupport.todayAt;
import static com.videogo.data.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import com.videogo.data.cloud.CloudRepository;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playbackcomponent.data.enumdef.PlaybackShareEnum;
import com.videogo.playbackcomponent.ui.share.downloadshare.ShareDownloadDialog;
import java.text.SimpleDateFormat;
import java.util.Date;
import static org.robolectric.Shadows.shadowOf;
import android.view.View;
import android.widget.FrameLayout;

import com.videogo.playbackcomponent.http.data.PlaybackDeviceRepository;
import com.videogo.playbackcomponent.http.model.ActivityInfo;
import com.videogo.playbackcomponent.http.model.CloudFaceInfo;
import com.videogo.playbackcomponent.ui.PlaybackViewController.YsPlaybackViewPresenter;
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackViewContract;
import com.videogo.playbackcomponent.ui.cloudAd.YsPlaybackCloudAdHolder;
import com.videogo.playbackcomponent.ui.core.IPlaybackController;
import com.videogo.playbackcomponent.ui.filter.FilterContract;
import com.videogo.playbackcomponent.ui.filter.FilterPresent;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.user.UserTestSupport;
import com.videogo.widget.oblatix.dialog.EZDialog;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The cloud services of the playback page: face filter, clip download and share, backup to the
 * cloud, cloud offers.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackServicesTest {

    /**
     * As a class rule, the stub server wraps the whole class, so every test here talks to the same
     * seeded server.
     */
    @ClassRule
    public static final CloudTestSupport.ServerRule server = CloudTestSupport.serverRule();

    /**
     * Loaded anew before each test, after login, with the remote data policy on a separate thread.
     */
    private IPlayDataInfo playData;
    /** Each call a page interface got: the method name, then its first argument. */
    private final List<Object> calls = new ArrayList<>();

    @Before
    public void login() throws Exception {
        PlaybackTestSupport.login(server);
        playData = PlaybackTestSupport.playData();
    }

    /** The page side of a presenter: records what it is told. */
    @SuppressWarnings("unchecked")
    private <T> T page(Class<T> type) {
        // Every method of the proxy returns null, so it only fits interfaces whose called methods
        // return void or an object; a primitive return would fail on unboxing.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Methods of Object, such as toString, are left out so the list holds only page calls.
            if (method.getDeclaringClass() != Object.class) {
                calls.add(method.getName());
                // Two entries per call keep each argument right after its name: onDevBackup(200)
                // appends "onDevBackup" then 200, and a call without arguments appends null.
                calls.add(args == null ? null : args[0]);
            }
            return null;
        });
    }

    private Object answer(String method) throws Exception {
        waitFor(() -> calls.contains(method));
        // indexOf finds the earliest call of that name, so a test that expects a second answer of
        // the same kind must clear the list first.
        return calls.get(calls.indexOf(method) + 1);
    }

    @Test
    public void theFamilyFacesOfTheCameraAreOffered() throws Exception {
        new FilterPresent(page(FilterContract.view.class), playData)
                .getDeviceFaceInfo(PlaybackTestSupport.CAMERA, 1, 0);
        // The stub server holds one family face for the camera.
        List<CloudFaceInfo> faces = (List<CloudFaceInfo>) answer("onLocalFaceInfoSuccess");
        assertEquals(1, faces.size());
        assertEquals("Mum", faces.get(0).getNickName());
    }

    @Test
    public void theShownRecordIsBackedUpAndAnEmptySpanIsRefused() throws Exception {
        YsPlaybackViewPresenter presenter = new YsPlaybackViewPresenter(page(YsPlaybackViewContract.view.class),
                playData, null, page(IPlaybackController.class));
        // 00:12 to 00:15 today lies inside a device record on the stub, so the backup reports 200.
        presenter.devBackup(todayAt(0, 12, 0), todayAt(0, 15, 0));
        assertEquals(200, answer("onDevBackup"));
        // Without clearing, answer() would return the first call's 200 again.
        calls.clear();
        // 03:00 to 04:00 holds no record, so any code other than 200 counts as the refusal.
        presenter.devBackup(todayAt(3, 0, 0), todayAt(4, 0, 0));
        assertTrue((Integer) answer("onDevBackup") != 200);
    }

    @Test
    public void aCloudPlanAboutToEndIsOfferedAndTheActivitiesAreUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YsPlaybackCloudAdHolder holder = new YsPlaybackCloudAdHolder(activity, playData,
                activity.getLayoutInflater(), new FrameLayout(activity));
        // The holder inflates its bottom offer layout and shows it, since the stub's cloud plan is
        // about to end.
        assertEquals(com.videogo.back.R.id.bottom_faad_main, holder.mMainLayout.getId());
        assertEquals(View.VISIBLE, holder.mMainLayout.getVisibility());

        List<ActivityInfo> activities = PlaybackDeviceRepository.activityCheck("", "1,2", PlaybackTestSupport.CAMERA,
                1, 1, "IPC", "", "CS-C6N", "", "").get();
        assertEquals(2, activities.size());
        // The first activity must be neither activated nor granted to this account.
        assertFalse(activities.get(0).getActivated() || activities.get(0).getHasPermission());
    }

    @Test
    public void aCloudClipIsDownloadedAndShared() throws Exception {
        // The box's storage, where clips are saved.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers block counts for the external storage directory so the shadowed file system
        // reports free space there.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The page plays and shares a clip with its details (stream server, cover).
        CloudFile clip = CloudRepository.getCloudVideoDetail(PlaybackTestSupport.CAMERA, 1,
                CloudRepository.getCloudVideo(PlaybackTestSupport.CAMERA, 1, -1,
                        new SimpleDateFormat("yyyyMMdd").format(new Date())).remote()).remote().get(0);
        ShareDownloadDialog dialog = new ShareDownloadDialog(activity, playData, PlaybackShareEnum.SHARE_OTHER, 1f);
        dialog.show();
        dialog.startDownloadVideo(clip);
        // The box is on mobile data, Robolectric's default network: the download waits for the Wi-Fi prompt.
        EZDialog.getPositiveButton((EZDialog) ShadowDialog.getLatestDialog()).performClick();
        // The download and share run apart from the test's own flow, so poll until the activity
        // records a started intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The dialog has closed itself by the time the chooser is started.
        assertFalse(dialog.isShowing());
    }
}
