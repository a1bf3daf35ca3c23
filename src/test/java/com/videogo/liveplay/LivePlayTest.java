package com.videogo.liveplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Environment;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.videogo.data.CloudTestSupport;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.SwitchStatusRepository;
import com.videogo.local.DatabaseUtil;
import com.videogo.local.filesmgt.Image;
import com.videogo.liveplay.item.YsLiveItemPresenter;
import com.videogo.liveplay.operation.YsLiveOperationPresenter;
import com.videogo.liveplay.operation.YsLiveOperationViewController;
import com.videogo.liveplay.ui.YsLivePlayCallBack;
import com.videogo.liveplay.ui.YsLivePlayPlugin;
import com.videogo.model.v3.device.DeviceSwitchStatusInfo;
import com.videogo.play.component.base.item.PlayStatus;
import com.videogo.play.component.base.item.PlayerItemDataHolder;
import com.videogo.play.component.widget.PendingTextureView;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.play.component.base.item.OperationStatus;
import com.videogo.play.component.base.item.OperationType;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The live page of one camera, driven through its plugin, presenters and the device SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayTest {

    @ClassRule
    public static final CloudTestSupport.ServerRule server = CloudTestSupport.serverRule();
    private final List<Integer> playStatus = new ArrayList<>();
    private final List<String> shownCameras = new ArrayList<>();
    private ActivityController<LivePlayHost> page;

    @Before
    public void openPage() throws Exception {
        LivePlayHost.login(server);
        LivePlayHost.callBack = new YsLivePlayCallBack() {
            @Override
            public void onLivePlayStatusChanged(int status) {
                playStatus.add(status);
            }

            @Override
            public void playRatioChanged(int width, int height) {
            }

            @Override
            public void onShowTimeLine() {
            }

            @Override
            public void onPlayItemChanged(String deviceSerial, Integer channelNo) {
                shownCameras.add(deviceSerial + "-" + channelNo);
            }

            @Override
            public void onPlayWindowVerticalDragStatusChange(int flag) {
            }

            @Override
            public void beforeJumpToMultiPlay() {
            }
        };
        // The page's frame profiler asks for every next frame; frames then come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        page = Robolectric.buildActivity(LivePlayHost.class).setup();
    }

    @After
    public void closePage() {
        page.pause().stop().destroy();
    }

    /** The camera's stream starts when the page starts, and the page hears it play. */
    @Test
    public void theStreamStartsWithThePage() throws Exception {
        LivePlayHost.waitFor(() -> playStatus.contains(YsLivePlayCallBack.PLAY_STATUS_SUCCESS));
        // The play window and its preload covers are bound from the ids that their holders name.
        assertTrue(page.get().findViewById(com.videogo.liveplay.R.id.video_view).isShown());
        assertNotNull(page.get().findViewById(com.videogo.liveplay.R.id.iv_offline_cover));
    }

    /** The page's view controller, where its buttons and keys arrive, once the stream plays. */
    private YsLiveOperationViewController playing() throws Exception {
        LivePlayHost.waitFor(() -> playStatus.contains(YsLivePlayCallBack.PLAY_STATUS_SUCCESS));
        Field field = YsLivePlayPlugin.class.getDeclaredField("operationViewController");
        field.setAccessible(true);
        return (YsLiveOperationViewController) field.get(page.get().plugin);
    }

    private YsLiveOperationPresenter presenter() throws Exception {
        Field field = YsLivePlayPlugin.class.getDeclaredField("operationPresenter");
        field.setAccessible(true);
        return (YsLiveOperationPresenter) field.get(page.get().plugin);
    }

    private PlayerItemDataHolder item() throws Exception {
        return presenter().getCurrentPresenter().getPlayerDataHolder();
    }

    /** Asking the playing camera to play again keeps its running stream. */
    @Test
    public void aStartWhilePlayingKeepsTheStream() throws Exception {
        playing();
        YsLiveItemPresenter camera = (YsLiveItemPresenter) presenter().getCurrentPresenter();
        Object stream = camera.getMRealPlayManager();

        camera.startPlay(null, false);

        assertSame(stream, camera.getMRealPlayManager());
        assertEquals(PlayStatus.STATUS_PLAY, item().getPlayStatus());
    }

    /** The sound button turns the stream's sound off and on. */
    @Test
    public void theSoundButtonTogglesTheSound() throws Exception {
        YsLiveOperationViewController view = playing();
        boolean open = item().isOpenSound();
        view.onSoundBtnClick();
        assertEquals(!open, item().isOpenSound());
        view.onSoundBtnClick();
        assertEquals(open, item().isOpenSound());
    }

    /** A chosen quality is set at the camera, which then streams in it. */
    @Test
    public void aChosenQualityIsSetAtTheCamera() throws Exception {
        playing().onQualitySelect(1);
        LivePlayHost.waitFor(() -> CameraRepository.getCamera(LivePlayHost.serial, 1).remote().getVideoLevel() == 1);
    }

    private boolean operating(OperationType type) throws Exception {
        return item().getOperationStatus(type) == OperationStatus.OPERATING;
    }

    /** A capture lands in the local album; the record button starts and stops a clip. */
    @Test
    public void captureAndRecordGoToTheAlbum() throws Exception {
        // The TV's storage is mounted and has room.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        YsLiveOperationViewController view = playing();
        view.onCaptureClick();
        LivePlayHost.waitFor(() -> item().getOperationInfo(OperationType.CAPTURE, false).getCapturePath() != null);
        String path = item().getOperationInfo(OperationType.CAPTURE, false).getCapturePath();
        try (Cursor album = RuntimeEnvironment.getApplication().getContentResolver().query(Image.ImageColumns.CONTENT_URI,
                DatabaseUtil.imageProjection, "filePath = ?", new String[]{path}, null)) {
            assertEquals(1, album.getCount());
        }
        view.onRecordClick();
        LivePlayHost.waitFor(() -> operating(OperationType.RECORD));
        view.onRecordClick();
        LivePlayHost.waitFor(() -> !operating(OperationType.RECORD));
    }

    /** The talk button opens the intercom with the camera, and closing it ends the talk. */
    @Test
    public void theTalkButtonStartsAndEndsTheTalk() throws Exception {
        YsLiveOperationViewController view = playing();
        view.onTalkClick();
        LivePlayHost.waitFor(() -> operating(OperationType.TALK));
        view.onTalkClose();
        LivePlayHost.waitFor(() -> !operating(OperationType.TALK));
    }

    /** Fisheye correction takes the chosen mode; the microscope view opens and closes. */
    @Test
    public void fisheyeAndMicroscopeViews() throws Exception {
        YsLiveOperationViewController view = playing();
        view.onFishEyeClick();
        assertTrue(operating(OperationType.FISH_EYE));
        view.onFecModeCheck(1, 5);
        assertEquals(5, item().getLastFecCorrectMode());
        view.onFecSelectClose(OperationType.FISH_EYE);
        assertTrue(!operating(OperationType.FISH_EYE));
        view.onMicroscopeClick();
        LivePlayHost.waitFor(() -> operating(OperationType.MICROSCOPE));
        view.onMicroscopeClick();
        LivePlayHost.waitFor(() -> !operating(OperationType.MICROSCOPE));
    }

    /** A texture view of the live page tells its callback once that it left the window. */
    @Test
    public void aTextureViewReportsItsDetachOnce() throws Exception {
        ViewGroup root = (ViewGroup) page.get().getWindow().getDecorView();
        PendingTextureView texture = new PendingTextureView(page.get());
        int[] detached = {0};
        texture.setWindowStatusChangeCallback(new PendingTextureView.WindowStatusChangeCallback() {
            @Override
            public void onTextureViewAttachedToWindow(TextureView textureView) {
            }

            @Override
            public void onTextureViewDetachedFromWindow(TextureView textureView) {
                detached[0]++;
            }
        });
        root.addView(texture);
        LivePlayHost.waitFor(texture::isAttachedToWindow);
        root.removeView(texture);
        assertEquals(1, detached[0]);
    }

    /** The light button switches the camera's light on, as the cloud then keeps it. */
    @Test
    public void theLightButtonSwitchesTheLightOn() throws Exception {
        playing().onLightClick();
        LivePlayHost.waitFor(() -> cloudSwitch(303));
    }

    /** A switch of the camera as the cloud keeps it, read the way the app reads switches. */
    private static boolean cloudSwitch(int type) throws Exception {
        for (DeviceSwitchStatusInfo info : SwitchStatusRepository.getSwitchStatus(
                Collections.singletonList(LivePlayHost.serial)).remote().get(LivePlayHost.serial)) {
            if (info.getType() == type) {
                return info.isEnable();
            }
        }
        return false;
    }

    /** The page moves to another camera of the list, which then becomes the one shown. */
    @Test
    public void thePageSwitchesToTheNextCamera() throws Exception {
        playing();
        presenter().checkItem("C00000002", 1);
        assertEquals("C00000002", item().getDeviceSerial());
        assertTrue(shownCameras.contains("C00000002-1"));
    }

    /** An offline camera's page shows the time that the cloud gives, "yyyy-MM-dd HH:mm:ss", as a date and a time. */
    @Test
    public void theOfflinePageShowsWhenTheCameraWentOffline() throws Exception {
        playing();
        ((YsLiveItemPresenter) presenter().getCurrentPresenter()).getItemView().deviceOffline(false, true, "2024-06-01 21:15:00");
        ArrayList<View> shown = new ArrayList<>();
        LivePlayHost.waitFor(() -> {
            page.get().getWindow().getDecorView().findViewsWithText(shown, "Offline time", View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        });
        assertEquals("Offline time: 2024-06-01 21:15", ((TextView) shown.get(0)).getText().toString());
    }

    /** Sharing to WeChat asks the cloud for the camera's share window, then offers the share menu. */
    @Test
    public void theWeChatShareOffersTheShareMenu() throws Exception {
        playing().onWxShareSelect();
        LivePlayHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectMenuDialog);
    }

    /** The offline help opens the device's offline set-up through the add-device service; the page stays. */
    @Test
    public void theOfflineHelpGoesThroughTheAddService() throws Exception {
        playing();
        presenter().getCurrentPresenter().openPlayFailureHelp(8);
        assertFalse(page.get().isFinishing());
    }

    /** A due firmware upgrade of the camera is offered on the live page. */
    @Test
    public void aDueUpgradeIsOffered() throws Exception {
        playing();
        // The login service loads the upgrade rules of the account's devices.
        Thread rules = new Thread(() -> {
            try {
                SystemConfigRepository.getDeviceUpgradeInfos().remote();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        rules.start();
        rules.join();
        presenter().getCurrentPresenter().checkDeviceUpgradeInfo();
        LivePlayHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof EZDialog);
    }
}
