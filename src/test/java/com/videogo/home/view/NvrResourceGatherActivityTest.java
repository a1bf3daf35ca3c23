/*
 * Builds an NVR resource with two channels, routes to its collection page and checks that the page
 * lists those channels. It also checks that, on first use, the page opens the novice guide as a
 * React Native page. openNvrPage calls RoutedStart.screenInFront before routing; RoutedStart.next
 * then hands back the intent the route started, which the test launches itself with Robolectric.
 * The guide state lives in HomePageCatch.HOME_PAGE_GUIDE, so the guide test empties it first to
 * get the first-use path.
 */
package com.videogo.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telnetix.stub.server.StubCloudServer;
import com.videogo.home.HomeTestSupport;
import com.videogo.hybrid.RoutedStart;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.reactnative.RNTestSupport;
import com.videogo.reactnative.activity.HomePageGuideReactBizActivity;
import com.videogo.util.HomePageCatch;
import com.videogo.util.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;

import java.util.LinkedHashMap;

/** The NVR collection page lists the channels of its NVR. */
@RunWith(RobolectricTestRunner.class)
public class NvrResourceGatherActivityTest {

    /**
     * Every resource gets serial N00000003 and group 2, and the resource id joins the serial and
     * the channel number, so channel 2 gets N00000003-2.
     */
    private static CameraResourceInfo channel(int channelNo, String name) {
        CameraResourceInfo channel = new CameraResourceInfo();
        channel.setDeviceSerial("N00000003");
        channel.setChannelNo(channelNo);
        channel.setName(name);
        channel.setGroupId(2);
        channel.setResourceId("N00000003-" + channelNo);
        return channel;
    }

    /** Opens the collection page of the Office NVR (two channels) through its route. */
    private static NvrResourceGatherActivity openNvrPage() {
        // Channel 0 carries the NVR itself, given NVR type 1 and the map of its channels.
        CameraResourceInfo nvr = channel(0, "Office NVR");
        nvr.setNvrType(1);
        // A LinkedHashMap keeps the channels in insertion order, Front desk before Store room.
        LinkedHashMap<String, CameraResourceInfo> channels = new LinkedHashMap<>();
        channels.put("1", channel(1, "Front desk"));
        channels.put("2", channel(2, "Store room"));
        nvr.setNvrCamInfos(channels);

        RoutedStart.screenInFront();
        ActivityUtil.toNvrCollectPage(nvr);
        Intent intent = RoutedStart.next();
        // Checks that the route targets the collection page before the intent is launched by hand.
        assertEquals(NvrResourceGatherActivity.class.getName(), intent.getComponent().getClassName());
        NvrResourceGatherActivity activity = Robolectric.buildActivity(NvrResourceGatherActivity.class, intent).setup().get();
        // Runs the work posted to the main looper during setup before the caller inspects the
        // page.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void routedPageListsTheChannelsOfTheNvr() throws Exception {
        // The channels shown are the ones the group list of the cloud holds.
        StubCloudServer server = HomeTestSupport.startServer();
        // The server is stopped as soon as the groups are loaded, so the page is then built
        // without a running server.
        try {
            HomeTestSupport.loadGroups(server);
        } finally {
            server.stop();
        }
        NvrResourceGatherActivity activity = openNvrPage();

        NvrDeviceListFragment list = (NvrDeviceListFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.videogo.homepage.R.id.device_list_fl);
        // Two channel cards and the two placeholders below them.
        assertEquals(4, list.mItemViewTypes.size());
        // Two resources, one for each channel put into the map.
        assertEquals(2, list.mResourceInfoList.size());
        assertTrue(!activity.isFinishing());
    }

    /** The first-use guide of the page opens as an RN page the first time only. */
    @Test
    public void theGuideIsShownTheFirstTimeOnly() {
        // An empty guide map means the page has not been seen yet, so opening it has to route to
        // the guide.
        HomePageCatch.HOME_PAGE_GUIDE.set(new HashMap<String, Boolean>());
        openNvrPage();
        // The guide intent is the next one routed after the collection page was opened.
        Intent guide = RoutedStart.next();
        assertEquals(HomePageGuideReactBizActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("ModuleNoviceGuide", guide.getStringExtra("biz"));
        ActivityController<HomePageGuideReactBizActivity> page = Robolectric.buildActivity(HomePageGuideReactBizActivity.class, guide).setup();
        RNTestSupport.idle();
        assertNotNull(RNTestSupport.context());
        // Leaving the guide closes it.
        page.pause();
        // Gives the paused guide half a second of looper time to finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(page.get().isFinishing());

        // The second opening finds the guide already recorded, so nothing more is routed and next
        // returns null.
        openNvrPage();
        assertNull(RoutedStart.next());
    }
}
