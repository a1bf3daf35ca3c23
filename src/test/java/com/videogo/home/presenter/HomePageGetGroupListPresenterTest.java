/*
 * Drives HomePageGetGroupListPresenter.refreshAllCameraGroup against the stub cloud server that
 * the class rule shares. In the first case the test logs in and waits until the group store holds
 * Home with two devices and Office with three, and the view model lists both groups. In the second
 * case the server is stopped so the request cannot connect, and the test expects the error flag
 * and the refresh-complete flag. Each case resets CameraGroupHelper first, so data left by the
 * other case cannot satisfy its waits.
 */
package com.videogo.home.presenter;

import static com.videogo.home.HomeTestSupport.deviceCount;
import static com.videogo.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.constant.UrlManager;
import com.videogo.data.CloudTestSupport;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.home.vewModel.HomePageVM;
import com.videogo.home.HomeTestSupport;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;

/** The groups and their devices are fetched from the cloud; a failed first load shows the error view. */
@RunWith(RobolectricTestRunner.class)
public class HomePageGetGroupListPresenterTest {

    @ClassRule
    public static final CloudTestSupport.ServerRule server = CloudTestSupport.serverRule();

    @Test
    public void theFirstLoadFetchesEveryGroupWithItsDevices() throws Exception {
        HomeTestSupport.login(server);
        CameraGroupHelper.INSTANCE.resetCameraGroupData();
        HomePageVM vm = new HomePageVM(null);

        new HomePageGetGroupListPresenter().refreshAllCameraGroup(false, vm);

        // The presenter loads off the calling thread, so the test polls; deviceCount gives -1 for
        // a group that is not stored yet.
        waitFor(() -> deviceCount(1) == 2 && deviceCount(2) == 3 && vm.groupInfos.size() == 2);
        assertEquals("Home", CameraGroupHelper.INSTANCE.getCameraGroupById(1).getName());
        assertEquals("Office", CameraGroupHelper.INSTANCE.getCameraGroupById(2).getName());
        assertFalse(vm.isShowError.get());
    }

    @Test
    public void aFailedLoadWithNothingCachedShowsTheError() throws Exception {
        // There is no login here, only the server address, and the group store is emptied so that
        // nothing cached can stand in for the failed load.
        UrlManager.setCustomServer(server.getBaseUrl());
        RetrofitFactory.clearCache();
        CameraGroupHelper.INSTANCE.resetCameraGroupData();
        HomePageVM vm = new HomePageVM(null);
        // With the cloud out of reach the request fails, is retried once, then the error view is
        // shown.
        int port = URI.create(server.getBaseUrl()).getPort();
        server.stop();
        try {
            new HomePageGetGroupListPresenter().refreshAllCameraGroup(false, vm);

            waitFor(() -> vm.isShowError.get());
            assertTrue(CameraGroupHelper.INSTANCE.getCommonCameraGroupList().isEmpty());
            assertTrue(vm.isCompleteRefresh.get());
        } finally {
            server.start(port);
        }
    }
}
