package com.videogo.multiplay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.oblatix.xrouter.XRouter;
import com.telnetix.stub.server.StubCloudServer;
import com.videogo.data.CloudTestSupport;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.home.presenter.HomePageGetGroupListPresenter;
import com.videogo.home.vewModel.HomePageVM;
import com.videogo.multiplay.operation.MultiPlayOperationPresenter;
import com.videogo.multiplay.operation.MultiPlayOperationViewController;
import com.videogo.multiplay.ui.MultiPlayActivity;
import com.videogo.xrouter.navigator.MultiplayNavigator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;

/** Logs the demo account in, loads its groups as the home page does, and opens the grid through the router service. */
public final class MultiPlayTestSupport {

    private MultiPlayTestSupport() {
    }

    /**
     * On that network, logs in, loads the groups and opens the grid of the group (or NVR) through
     * the router service.
     */
    public static MultiPlayActivity openGrid(StubCloudServer server, int network, int groupId, String deviceSerial,
            int channelNo, boolean isNvr) throws Exception {
        setNetwork(network);
        loginAndLoadGroups(server);
        return open(multiPlayIntent(groupId, deviceSerial, channelNo, isNvr)).get();
    }

    private static void loginAndLoadGroups(StubCloudServer server) throws Exception {
        CloudTestSupport.login(server);
        new HomePageGetGroupListPresenter().refreshAllCameraGroup(true, new HomePageVM(null));
        CloudTestSupport.waitUntil(() -> CameraGroupHelper.INSTANCE.getCommonCameraGroupList().size() == 2);
        // The device list page loads the devices and resources of each group.
        Thread load = new Thread(() -> {
            try {
                DeviceRepository.getDevice(1, 0, DeviceDataSource.ALL_FILTER).remote();
                DeviceRepository.getDevice(2, 0, DeviceDataSource.ALL_FILTER).remote();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        load.start();
        load.join();
        // The resources of each group reach the group cache after the load, on a pool thread.
        CloudTestSupport.waitUntil(() -> CameraGroupHelper.INSTANCE.getCommonCameraGroupList().size() == 2
                && CameraGroupHelper.INSTANCE.getCameraGroupById(1).getCameraResourceInfoList().size() == 2
                && CameraGroupHelper.INSTANCE.getCameraGroupById(2).getCameraResourceInfoList().size() == 4);
    }

    private static void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The intent the router service starts for the group (or NVR) from a host page. */
    private static Intent multiPlayIntent(int groupId, String deviceSerial, int channelNo, boolean isNvr) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.getRouter().create(MultiplayNavigator.class).getMultiPlayService()
                .startMultiPlay(host, groupId, deviceSerial, channelNo, isNvr, false);
        return shadowOf(host).getNextStartedActivity();
    }

    private static ActivityController<MultiPlayActivity> open(Intent intent) {
        // The page's frame profiler asks for every next frame; frames then come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(MultiPlayActivity.class, intent).setup();
    }

    public static MultiPlayOperationPresenter presenterOf(MultiPlayActivity activity) throws Exception {
        Field field = MultiPlayActivity.class.getDeclaredField("operationViewController");
        field.setAccessible(true);
        MultiPlayOperationViewController controller = (MultiPlayOperationViewController) field.get(activity);
        return (MultiPlayOperationPresenter) controller.getOperationPresenter();
    }
}
