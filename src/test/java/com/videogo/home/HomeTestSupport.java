package com.videogo.home;

import com.telnetix.stub.server.StubCloudServer;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.CloudTestSupport;
import com.videogo.home.presenter.HomePageGetGroupListPresenter;
import com.videogo.home.vewModel.HomePageVM;

import java.util.concurrent.Callable;

/** The stand-in cloud server of CloudTestSupport (account demo, groups Home and Office), and the groups loaded. */
public final class HomeTestSupport {

    private HomeTestSupport() {
    }

    public static StubCloudServer startServer() throws Exception {
        return CloudTestSupport.startServer();
    }

    public static void login(StubCloudServer server) throws Exception {
        CloudTestSupport.login(server);
    }

    /** Logs in and loads the groups and their devices, as the home screen does when it opens. */
    public static void loadGroups(StubCloudServer server) throws Exception {
        login(server);
        CameraGroupHelper.INSTANCE.resetCameraGroupData();
        HomePageVM vm = new HomePageVM(null);
        new HomePageGetGroupListPresenter().refreshAllCameraGroup(false, vm);
        waitFor(() -> deviceCount(1) > 0 && deviceCount(2) > 0 && vm.isCompleteRefresh.get());
    }

    public static int deviceCount(int groupId) {
        CameraGroupWrapper group = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
        return group == null || group.getDeviceInfoList() == null ? -1 : group.getDeviceInfoList().size();
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        CloudTestSupport.waitFor(condition);
    }
}
