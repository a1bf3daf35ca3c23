package com.videogo.liveplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telnetix.stub.server.StubCloudServer;
import com.videogo.liveplay.operation.YsLiveOperationPresenter;
import com.videogo.liveplay.operation.YsLiveOperationViewController;
import com.videogo.liveplay.ui.YsLivePlayCallBack;
import com.videogo.liveplay.ui.YsLivePlayPlugin;
import com.videogo.play.component.base.item.PlayerItemDataHolder;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The live page of one camera, driven through its plugin, presenters and the device SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayTest {

    private static StubCloudServer server;
    private final List<Integer> playStatus = new ArrayList<>();
    private ActivityController<LivePlayHost> page;

    @BeforeClass
    public static void startCloud() throws Exception {
        server = LivePlayHost.startCloud();
    }

    @AfterClass
    public static void stopCloud() {
        server.stop();
    }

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

    /** J48: the camera's stream starts when the page starts, and the page hears it play. */
    @Test
    public void theStreamStartsWithThePage() throws Exception {
        LivePlayHost.waitFor(() -> playStatus.contains(YsLivePlayCallBack.PLAY_STATUS_SUCCESS));
    }

    /** The page's view controller, where its buttons and keys arrive, once the stream plays. */
    private YsLiveOperationViewController playing() throws Exception {
        LivePlayHost.waitFor(() -> playStatus.contains(YsLivePlayCallBack.PLAY_STATUS_SUCCESS));
        Field field = YsLivePlayPlugin.class.getDeclaredField("operationViewController");
        field.setAccessible(true);
        return (YsLiveOperationViewController) field.get(page.get().plugin);
    }

    private PlayerItemDataHolder item() throws Exception {
        Field field = YsLivePlayPlugin.class.getDeclaredField("operationPresenter");
        field.setAccessible(true);
        return ((YsLiveOperationPresenter) field.get(page.get().plugin)).getCurrentPresenter().getPlayerDataHolder();
    }

    /** J50: the sound button turns the stream's sound off and on. */
    @Test
    public void theSoundButtonTogglesTheSound() throws Exception {
        YsLiveOperationViewController view = playing();
        boolean open = item().isOpenSound();
        view.onSoundBtnClick();
        assertEquals(!open, item().isOpenSound());
        view.onSoundBtnClick();
        assertEquals(open, item().isOpenSound());
    }
}
