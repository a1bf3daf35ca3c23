package com.videogo.home.view;

import static com.videogo.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.common.ActivityStack;
import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.data.CloudTestSupport;
import com.videogo.data.user.UserRepository;
import com.videogo.home.HomeTestSupport;
import com.videogo.home.data.HomePageDataUtils;
import com.videogo.home.event.CameraListSchemaEvent;
import com.videogo.home.event.OnPageSelectedEvent;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.pictureabnormal.CameraPictureAbnormalInfo;
import com.videogo.home.presenter.HomePageCloudVideoPresenter;
import com.videogo.home.presenter.HomePageGetGroupListPresenter;
import com.videogo.home.presenter.HomePagePresenter;
import com.videogo.home.presenter.RefreshCameraCoverPresenter;
import com.videogo.home.utils.HomePageClickUtils;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.home.vewModel.DeviceListSmartDeviceCardVM;
import com.videogo.home.vewModel.HomePageDeviceListVM;
import com.videogo.home.widget.AddDeviceCloudTryDialog;
import com.videogo.home.widget.FastOperationDialog;
import com.videogo.homepage.R;
import com.videogo.hybrid.CommonWebActivity;
import com.videogo.hybrid.RoutedStart;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.ResourceStreamStatusInfo;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.resources.cameraresources.CameraResourceSortHelper;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.util.AddStaticPrama;
import com.videogo.util.ThreadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

/** The camera cards of the Home group and what they do. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListFragmentTest {

    // The Home group holds three cameras here: Living room, Garage and Porch.
    @ClassRule
    public static final CloudTestSupport.ServerRule server = CloudTestSupport.serverRule("src/test/resources/home/seed.json");
    private ActivityController<FragmentActivity> host;
    private DeviceListFragment fragment;

    /** The device list page of group 1, as the home screen shows it for the selected group. */
    @Before
    public void showHomeGroup() throws Exception {
        RoutedStart.screenInFront();
        HomeTestSupport.loadGroups(server);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        fragment = DeviceListFragment.newInstance(1);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> cards(DeviceListCameraCardVM.class).size() == 3);
    }

    @After
    public void closeHome() {
        HomePageUtils.setHomePageActivity(null);
        host.pause().stop().destroy();
    }

    private <T extends ItemViewType> List<T> cards(Class<T> type) {
        List<T> cards = new ArrayList<>();
        if (fragment.homePageDeviceListVM != null) {
            for (ItemViewType item : fragment.homePageDeviceListVM.deviceList) {
                if (type.isInstance(item)) {
                    cards.add(type.cast(item));
                }
            }
        }
        return cards;
    }

    private DeviceListCameraCardVM card(String name) {
        for (DeviceListCameraCardVM card : cards(DeviceListCameraCardVM.class)) {
            if (name.equals(card.getDeviceName())) {
                return card;
            }
        }
        throw new AssertionError("no card " + name);
    }

    private Intent nextStarted() {
        Intent intent = shadowOf(host.get().getApplication()).getNextStartedActivity();
        assertTrue("no screen was started", intent != null);
        return intent;
    }

    /** The header's mode button switches the group's cards between big and small; its camera count opens the multi-play grid. */
    @Test
    public void theHeaderSwitchesTheCardModeAndOpensTheMultiPlayGrid() throws Exception {
        waitFor(() -> !fragment.deviceListBinding.hasPendingBindings());
        fragment.deviceListBinding.headerLayout.changeDeviceListModeBtn.performClick();
        waitFor(() -> cards(DeviceListSmallCameraCardVM.class).size() == 3 && cards(DeviceListCameraCardVM.class).isEmpty());
        fragment.deviceListBinding.headerLayout.changeDeviceListModeBtn.performClick();
        waitFor(() -> cards(DeviceListCameraCardVM.class).size() == 3 && cards(DeviceListSmallCameraCardVM.class).isEmpty());

        // The grid opens over the top screen of the app's stack, where each of its screens puts itself.
        ActivityStack.getInstance().addActivity(host.get());
        fragment.deviceListBinding.headerLayout.camerasNumberBtn.performClick();
        ActivityStack.getInstance().removeActivity(host.get());
        Intent grid = nextStarted();
        assertEquals("com.videogo.multiplay.ui.MultiPlayActivity", grid.getComponent().getClassName());
        assertEquals(1, grid.getIntExtra("com.telnetix.EXTRA_GROUP_ID", 0));
    }

    /** With "view more" on, small cards fill up to ten, passing over a camera that has none. */
    @Test
    public void smallCardsPassOverACameraWithoutOne() throws Exception {
        // The page writes each group's cards on the long pool: let that land first.
        ThreadPoolExecutor pool = ThreadManager.getLongPool().getThreadPool();
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        List<DeviceListCameraCardVM> cameras = new ArrayList<>();
        List<DeviceListSmallCameraCardVM> smallCards = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            CameraResourceInfo resource = new CameraResourceInfo();
            resource.setResourceId("R" + i);
            resource.setGroupId(2);
            DeviceListCameraCardVM camera = new DeviceListCameraCardVM();
            camera.cameraResourceInfo = resource;
            cameras.add(camera);
            if (i > 0) {
                DeviceListSmallCameraCardVM smallCard = new DeviceListSmallCameraCardVM();
                smallCard.cameraResourceInfo = resource;
                smallCards.add(smallCard);
            }
        }
        HomePageDataUtils.getInstance().cameraCardVmMap.put(2, cameras);
        HomePageDataUtils.getInstance().smallCameraCardVmMap.put(2, smallCards);
        CameraGroupWrapper office = CameraGroupHelper.INSTANCE.getCameraGroupById(2);
        office.setShowClickViewMore(true);
        HomePageDeviceListVM list = new HomePageDeviceListVM();

        Thread change = new Thread(() -> new HomePagePresenter().changeCameraListSchema(new CameraListSchemaEvent(2, 2), list, null));
        change.start();
        change.join(5000);

        assertFalse("switching to small cards never ends", change.isAlive());
        assertEquals(smallCards.subList(0, 10), list.deviceList);
    }

    /** A smart-device combination of the group gets its card after the cameras. */
    @Test
    public void aCombinationOfTheGroupShowsItsCard() throws Exception {
        AiResourceInfo sensor = new AiResourceInfo();
        sensor.setResourceId("S1");
        sensor.setDeviceSerial("C00000001");
        sensor.setGroupId(1);
        sensor.setSetTag("sensors");
        AiGatherInfo gather = new AiGatherInfo();
        gather.setGatherId("G-1");
        gather.setGroupId(1);
        gather.setSetTag("sensors");
        gather.setAiResourceInfoList(new ArrayList<>(Arrays.asList(sensor)));
        CameraGroupHelper.INSTANCE.setAiGatherInfoList(1, new ArrayList<>(Arrays.asList(gather)), true, false);

        fragment.fetchDeviceList(true);

        waitFor(() -> cards(DeviceListSmartDeviceCardVM.class).size() == 1);
        assertEquals(gather, cards(DeviceListSmartDeviceCardVM.class).get(0).aiGatherInfo);
        assertEquals(3, cards(DeviceListCameraCardVM.class).size());
    }

    /** When the pager brings the page back, its view is built again and still shows the group's cards. */
    @Test
    public void thePageShowsItsCardsAgainWhenItsViewIsRebuilt() throws Exception {
        FragmentManager fragments = host.get().getSupportFragmentManager();
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();

        fragment.fetchDeviceList(true);
        waitFor(() -> cards(DeviceListCameraCardVM.class).size() == 3);
        assertEquals(fragment.homePageDeviceListVM.deviceList.size(), fragment.getRecyclerView().getAdapter().getItemCount());
    }

    /** A card dragged over the next one takes its place, and the group keeps the new order. */
    @Test
    public void aDraggedCardKeepsItsNewPlace() {
        List<ItemViewType> list = fragment.homePageDeviceListVM.deviceList;
        DeviceListCameraCardVM first = cards(DeviceListCameraCardVM.class).get(0);
        DeviceListCameraCardVM second = cards(DeviceListCameraCardVM.class).get(1);

        fragment.onMoved(list.indexOf(first), list.indexOf(second));

        assertEquals(second, cards(DeviceListCameraCardVM.class).get(0));
        // The order is kept for the group and applied whenever its list is built again.
        Map<String, Integer> order = CameraResourceSortHelper.getInstance().getSortInfoArray().get(1);
        assertEquals(Integer.valueOf(0), order.get(second.cameraResourceInfo.getResourceId()));
        assertEquals(Integer.valueOf(1), order.get(first.cameraResourceInfo.getResourceId()));
    }

    /** A dragged order belongs to its account; an account with no stored order gets none of it. */
    @Test
    public void aDraggedOrderIsNotCarriedToAnotherAccount() {
        List<ItemViewType> list = fragment.homePageDeviceListVM.deviceList;
        fragment.onMoved(list.indexOf(cards(DeviceListCameraCardVM.class).get(0)), list.indexOf(cards(DeviceListCameraCardVM.class).get(1)));

        CameraResourceSortHelper.getInstance().initCameraResourceList(host.get().getApplication(), "13900000002");

        assertNull(CameraResourceSortHelper.getInstance().getSortInfoArray().get(1));

        // Accounts with no phone number keep their orders under their user ids.
        UserRepository.saveUserInfo(user("10002")).local();
        HomePageDataUtils.getInstance().initCameraResourceSortInfo();
        fragment.onMoved(list.indexOf(cards(DeviceListCameraCardVM.class).get(0)), list.indexOf(cards(DeviceListCameraCardVM.class).get(1)));
        UserRepository.saveUserInfo(user("10003")).local();
        HomePageDataUtils.getInstance().initCameraResourceSortInfo();

        assertNull(CameraResourceSortHelper.getInstance().getSortInfoArray().get(1));
    }

    private static UserInfo user(String userId) {
        UserInfo user = new UserInfo();
        user.setUserId(userId);
        return user;
    }

    /** The weak-signal icon of a card opens the settings page of its device. */
    @Test
    public void theWeakSignalIconOpensTheDeviceSettings() {
        fragment.clickPresenter.onVideoFuncClick(fragment.getRecyclerView(), card("Garage"), R.drawable.home_video_sigh_unfold_lowsignal);
        Intent intent = nextStarted();
        assertEquals(EZReactBizActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("C00000002", intent.getStringExtra("subSerial"));
        assertEquals("index", intent.getStringExtra("entry"));
    }

    /** The latest cloud clips of a card's camera are loaded; its cloud status opens the cloud service page. */
    @Test
    public void theCloudClipsAndTheCloudServiceOfACard() throws Exception {
        DeviceListCameraCardVM card = card("Living room");
        List<List<CloudFile>> clips = new ArrayList<>();
        HomePageCloudVideoPresenter.getInstance().getHomePageCloudVideoInfo(card.cameraInfo, 3,
                new HomePageCloudVideoPresenter.OnGetHomePageCloudVideoListener() {
                    @Override
                    public void onResult(List<CloudFile> cloudFiles) {
                        clips.add(cloudFiles);
                    }

                    @Override
                    public void onError() {
                        clips.add(null);
                    }
                });
        waitFor(() -> !clips.isEmpty());
        assertTrue(!clips.get(0).isEmpty());

        fragment.clickPresenter.onVideoCloudStatusClick(fragment.getRecyclerView(), card);
        Intent intent = nextStarted();
        assertEquals("ServiceCloud", intent.getStringExtra("biz"));
        assertEquals("C00000001", intent.getStringExtra("subSerial"));
    }

    /** The quick-operation dialog of a card lists its operations; "settings" opens the device settings. */
    @Test
    public void theQuickOperationDialogOpensTheSettings() {
        // The home screen registers itself as the owner of the card dialogs.
        HomePageUtils.setHomePageActivity(host.get());
        fragment.clickPresenter.onVideoMoreOperationClick(fragment.getRecyclerView(), card("Living room"));
        FastOperationDialog dialog = HomePageClickUtils.getFastOperationDialog(HomePageClickUtils.getInstance());
        assertTrue(dialog.isShowing());
        int settings = -1;
        for (int i = 0; i < dialog.getData().size(); i++) {
            if (dialog.getData().get(i).getTypeOperation() == 4) {
                settings = i;
            }
        }
        dialog.adapter.getView(settings, null, dialog.gridView).performClick();

        Intent intent = nextStarted();
        assertEquals(EZReactBizActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("C00000001", intent.getStringExtra("subSerial"));
        assertTrue(!dialog.isShowing());
    }

    /** Refreshing a card's cover takes a picture from the camera and keeps it as the cover. */
    @Test
    public void aRefreshedCoverIsKept() throws Exception {
        DeviceListCameraCardVM card = card("Living room");
        new File(CaptureManagerV3.getCapturePath(card.cameraInfo)).delete();
        AtomicBoolean done = new AtomicBoolean();
        RefreshCameraCoverPresenter.getInstance().refreshCameraCover(card.deviceInfoEx, card.cameraInfoEx, camera -> done.set(true));
        waitFor(done::get);
        assertNotNull(CaptureManagerV3.getInstance().getCoverBitmap(card.cameraInfo));
    }

    /** A device just added with a free cloud trial gets the trial offer, once. */
    @Test
    public void theCloudTrialOfferShowsOnce() {
        AddStaticPrama.isFreeToOpenCloudService = true;
        AddStaticPrama.deviceSN = "C00000002";
        HomePageGetGroupListPresenter.getInstance().checkCloudServiceDialog(host.get());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof AddDeviceCloudTryDialog && offer.isShowing());
        offer.dismiss();

        HomePageGetGroupListPresenter.getInstance().checkCloudServiceDialog(host.get());
        assertTrue(!offer.isShowing() && ShadowDialog.getLatestDialog() == offer);
    }

    /** The add menu of the home page offers add, groups and share; "groups" opens the group list. */
    @Test
    public void theAddMenuOpensTheGroupList() {
        HomePageUtils.setHomePageActivity(host.get());
        fragment.clickPresenter.onHomeAddBtnClick(fragment.getRecyclerView());
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView items = menu.findViewById(com.oblatix.library.view.R.id.menu_list);
        assertEquals(3, items.getAdapter().getCount());
        items.performItemClick(null, 1, 1);

        assertEquals(GroupInfoListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** An abnormal picture whose report is a web page opens that page. */
    @Test
    public void anAbnormalPictureOpensItsReportPage() {
        DeviceListCameraCardVM card = card("Living room");
        CameraPictureAbnormalInfo abnormal = new CameraPictureAbnormalInfo();
        abnormal.resourceStreamStatusInfo = new ResourceStreamStatusInfo();
        abnormal.resourceStreamStatusInfo.setLinkType("H5");
        abnormal.resourceStreamStatusInfo.setReportUrl(server.getBaseUrl() + "/h5/report/index.html");
        card.cameraPictureAbnormalInfo = abnormal;

        fragment.clickPresenter.onVideoPictureAbnormalStatusClick(fragment.getRecyclerView(), card);
        Intent intent = nextStarted();
        assertEquals(CommonWebActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra(".EXTRA_URL").startsWith(server.getBaseUrl() + "/h5/report/index.html?"));
    }

    /** A card's cover opens the player of its camera. */
    @Test
    public void theCoverOpensTheCamerasPlayer() {
        fragment.clickPresenter.onVideoCoverClick(card("Garage"));
        Intent intent = nextStarted();
        assertEquals("com.videogo.playerrouter.PreviewBackActivity", intent.getComponent().getClassName());
        assertEquals("C00000002", intent.getStringExtra("com.telnetix.EXTRA_DEVICE_ID"));
        assertEquals(1, intent.getIntExtra("com.telnetix.EXTRA_CHANNEL_NO", 0));
    }

    /** A small card built before its camera is known shows its device's status, as the big card does. */
    @Test
    public void aSmallCardWithoutItsCameraShowsItsDeviceStatus() {
        DeviceListCameraCardVM garage = card("Garage");
        DeviceListSmallCameraCardVM small = new DeviceListSmallCameraCardVM();
        small.toDeviceListSmallCameraCardVM(garage.cameraResourceInfo, null, garage.deviceInfo);
        assertEquals(garage.getCameraStatus().status, small.getCameraStatus().status);
        assertFalse(small.getCameraStatus().isShared);
    }

    /** Selecting the page of a group that was just deleted clears the page's group. */
    @Test
    public void selectingThePageOfADeletedGroupClearsItsGroup() {
        fragment.onEvent(new OnPageSelectedEvent(1));
        assertNotNull(fragment.statusVM.getCameraGroup());
        CameraGroupHelper.INSTANCE.cameraGroupMap.remove(1);
        fragment.onEvent(new OnPageSelectedEvent(1));
        assertNull(fragment.statusVM.getCameraGroup());
    }
}
