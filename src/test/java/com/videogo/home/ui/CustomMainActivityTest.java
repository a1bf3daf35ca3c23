/*
 * Logs in to the stub server, opens MainActivity and drives it as the CustomMainActivity that
 * controller.get() returns. The first case waits for the headers fragment to list both groups and
 * for the current page to show exactly its group's camera cards. It then selects the other header
 * and waits for the other group's cards. The second case sends a held down-key with rising repeat
 * counts and follows the static keyRepeatHandled flag, which is expected to be set at the second
 * repeat and cleared by the main looper after 15 ms. Each case takes the activity through pause,
 * stop and destroy at its end.
 */
package com.videogo.home.ui;

import static com.videogo.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.videogo.data.CloudTestSupport;
import com.videogo.home.HomeTestSupport;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.home.view.DeviceListFragment;
import com.videogo.login.LoadingActivity;
import com.videogo.main.MainActivity;
import com.videogo.util.ActivityUtil;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The TV home shows the groups on the left and the camera cards of the selected group. */
@RunWith(RobolectricTestRunner.class)
public class CustomMainActivityTest {

    @ClassRule
    public static final CloudTestSupport.ServerRule server = CloudTestSupport.serverRule();

    /** Logs in and opens the main tab the way LoadingActivity does after a session login. */
    private static ActivityController<MainActivity> openHome() throws Exception {
        HomeTestSupport.login(server);
        // This is set before the activity is built, so it is in place when MainActivity is
        // created.
        ActivityUtil.setLoadingActivityClassName(LoadingActivity.class.getName());
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Group 1 (Home) holds the Living room and Garage cameras; group 2 (Office) the NVR, Server room and Lobby cards. */
    private static boolean showsCardsOfItsGroup(Object current) {
        // Returns false instead of failing while the page or its view model is not ready, so
        // waitFor keeps polling.
        if (!(current instanceof DeviceListFragment) || ((DeviceListFragment) current).homePageDeviceListVM == null) {
            return false;
        }
        DeviceListFragment fragment = (DeviceListFragment) current;
        // Any group id other than 1 is held to the Office set; that holds only because the server
        // has exactly these two groups.
        Set<String> expected = fragment.groupId == 1
                ? new HashSet<>(Arrays.asList("Living room", "Garage")) : new HashSet<>(Arrays.asList("Office NVR", "Server room", "Lobby"));
        Set<String> shown = new HashSet<>();
        for (ItemViewType item : fragment.homePageDeviceListVM.deviceList) {
            if (item instanceof DeviceListCameraCardVM) {
                shown.add(((DeviceListCameraCardVM) item).getDeviceName());
            }
        }
        // Set equality ignores order, and cards of other types in deviceList are left out of the
        // comparison.
        return shown.equals(expected);
    }

    @Test
    public void groupsAndTheCardsOfTheSelectedGroupAreShown() throws Exception {
        ActivityController<MainActivity> controller = openHome();
        CustomMainActivity activity = controller.get();
        CustomHeadersFragment headers = CustomMainActivity.getHeadersFragment(activity);

        // The count is polled because the groups arrive asynchronously; 2 matches Home and Office.
        waitFor(() -> headers.headAdapter.getCount() == 2);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < headers.headAdapter.getCount(); i++) {
            names.add(headers.headAdapter.getData(i).getName());
        }
        assertEquals(new HashSet<>(Arrays.asList("Home", "Office")), names);

        // The group selected first shows its cards; picking the other header shows the other's.
        waitFor(() -> showsCardsOfItsGroup(headers.getCurrentFragment()));
        // The first group is remembered so that a real page change can be told apart from the same
        // page filling again.
        int firstGroup = ((DeviceListFragment) headers.getCurrentFragment()).groupId;
        // With headers at positions 0 and 1, one minus the current position picks the other
        // header: 0 goes to 1 and 1 goes to 0.
        headers.setCurrentGroupPos(1 - headers.getCurrentPosition());
        waitFor(() -> showsCardsOfItsGroup(headers.getCurrentFragment())
                && ((DeviceListFragment) headers.getCurrentFragment()).groupId != firstGroup);
        assertFalse(activity.homePageVM.isShowError.get());
        controller.pause().stop().destroy();
    }

    @Test
    public void aHeldKeyIsThrottled() throws Exception {
        ActivityController<MainActivity> controller = openHome();
        CustomMainActivity activity = controller.get();
        // Every event shares this down time and event time; only the repeat count changes between
        // them.
        long now = SystemClock.uptimeMillis();

        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, 1));
        // A first repeat, with count 1, is not throttled, so the flag stays false.
        assertFalse(CustomMainActivity.keyRepeatHandled);
        // The third event of the held key passes, the ones right after it are eaten ...
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, 2));
        assertTrue(CustomMainActivity.keyRepeatHandled);
        // A true return means the activity consumed this event, so it went no further.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, 3)));
        // ... until the 15 ms window ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
        // idleFor moves the main looper's clock on by 15 ms and runs what is due, after which the
        // flag is expected to be clear again.
        assertFalse(CustomMainActivity.keyRepeatHandled);
        controller.pause().stop().destroy();
    }
}
