package com.videogo.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telnetix.stub.server.StubCloudServer;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.constant.UrlManager;
import com.videogo.home.presenter.HomePageGetGroupListPresenter;
import com.videogo.home.vewModel.HomePageVM;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.util.MD5Util;

import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.concurrent.Callable;

/** The stand-in cloud server with its seed (account demo, groups Home and Office), a logged-in user, and waiting. */
public final class HomeTestSupport {

    private HomeTestSupport() {
    }

    public static StubCloudServer startServer() throws Exception {
        return startServer("stubs/server/seed.json");
    }

    public static StubCloudServer startServer(String seed) throws Exception {
        StubCloudServer server = new StubCloudServer();
        server.loadSeed(Paths.get(seed));
        System.setProperty(UrlManager.SERVER_PROPERTY, server.start(0));
        return server;
    }

    /** Points the app at the server and logs in with the request the app's login service makes. */
    public static void login(StubCloudServer server) throws Exception {
        // The client facts every request carries; AppManager fills them at start once the start
        // part lands.
        RestfulBaseInfo info = RestfulBaseInfo.getInstance();
        info.init(RuntimeEnvironment.getApplication(), null);
        if (info.umengChannel == null) {
            info.umengChannel = "telnetix";
        }
        UrlManager.setCustomServer(server.getBaseUrl());
        RetrofitFactory.clearCache();
        UserOperationRepository.login("demo", MD5Util.md5Crypto("demo1234"), null, null).get();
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

    /** Runs the main looper until the condition holds; background requests post their results there. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
