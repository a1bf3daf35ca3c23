/*
 * Logs in against the stub cloud server shared by the class and resets the cached camera groups.
 * It then starts the home page and checks that the page in front shows exactly the camera cards of
 * its group. The helper reads card names from the front fragment's device list view model. The
 * test polls that helper, because the view pager and its cards load asynchronously.
 */
package com.videogo.home.view;

import static com.videogo.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.CloudTestSupport;
import com.videogo.home.HomeTestSupport;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.home.widget.HomePageViewPagerAdapter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The phone-era home page shows a page per group with the camera cards of the group in front. */
@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    /**
     * One server is shared by every test in the class, not one per test.
     */
    @ClassRule
    public static final CloudTestSupport.ServerRule server = CloudTestSupport.serverRule();

    /**
     * Returns an empty set while the front fragment or its view model is not yet created, so the
     * polling below can call it at any moment.
     */
    private static Set<String> cards(HomePageViewPagerAdapter pages) {
        Set<String> shown = new HashSet<>();
        if (pages.primaryFragment != null && pages.primaryFragment.homePageDeviceListVM != null) {
            for (ItemViewType item : pages.primaryFragment.homePageDeviceListVM.deviceList) {
                // Only camera cards count; other item types in the device list are skipped.
                if (item instanceof DeviceListCameraCardVM) {
                    shown.add(((DeviceListCameraCardVM) item).getDeviceName());
                }
            }
        }
        return shown;
    }

    @Test
    public void groupPagesShowTheirCameraCards() throws Exception {
        HomeTestSupport.login(server);
        CameraGroupHelper.INSTANCE.resetCameraGroupData();
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageViewPagerAdapter pages = controller.get().coordinatorLayout.viewPagerAdapter;

        waitFor(() -> pages.getCount() == 2 && cards(pages).size() > 0);
        // Which group ends up in front is not fixed, so the expected names follow its id: group 1
        // holds two cameras, and any other group holds the three listed.
        Set<String> expected = pages.primaryFragment.groupId == 1
                ? new HashSet<>(Arrays.asList("Living room", "Garage")) : new HashSet<>(Arrays.asList("Office NVR", "Server room", "Lobby"));
        // A second wait, because more cards can still arrive after the first non-empty read.
        waitFor(() -> cards(pages).equals(expected));
        assertEquals(expected, cards(pages));
        controller.pause().stop().destroy();
    }
}
