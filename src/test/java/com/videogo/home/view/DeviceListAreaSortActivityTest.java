/*
 * Opens DeviceListAreaSortActivity for group 7 and moves the second area to the top with the
 * remote's enter, up and enter keys. It checks that the order is stored and that a refresh event
 * is posted. The test subscribes itself to the default EventBus only around the confirm click, so
 * refreshed collects just the events that click posts. Before confirming, HomePageCatch's area
 * sort map has no entry for the group. After confirming, the group maps to 2 then 1 and the screen
 * is finishing.
 */
package com.videogo.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.videogo.home.event.OnDeviceListFragmentRefresh;
import com.videogo.home.widget.DragSortGridView;
import com.videogo.homepage.R;
import com.videogo.util.HomePageCatch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The device list areas of a group are reordered with the remote and the order is kept. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListAreaSortActivityTest {

    /**
     * This is an instance field, filled by onEvent while the test is registered.
     */
    private final List<Integer> refreshed = new ArrayList<>();

    @Subscribe
    public void onEvent(OnDeviceListFragmentRefresh event) {
        // Group ids are appended in order, so a second post would show up as a second entry.
        refreshed.add(event.groupId);
    }

    /**
     * A full press is a down then an up; idling the main looper runs what the grid posts before
     * the next key arrives.
     */
    private static void press(DragSortGridView grid, int keyCode) {
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String areaName(DragSortGridView grid, int position) {
        // The position is the item's place in the grid, and the label is read from that item's
        // area name view.
        return ((TextView) grid.getItemView(position).findViewById(R.id.area_name_tv)).getText().toString();
    }

    @Test
    public void theSmartDeviceAreaIsCarriedAboveTheVideoArea() {
        Intent intent = new Intent().putExtra("com.telnetix.EXTRA_GROUP_ID", 7);
        ActivityController<DeviceListAreaSortActivity> controller =
                Robolectric.buildActivity(DeviceListAreaSortActivity.class, intent).setup();
        DeviceListAreaSortActivity activity = controller.get();
        DragSortGridView grid = activity.dragSortGridView;
        // Runs the main-thread work posted during setup before the first label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("视频", areaName(grid, 0));

        grid.gridView.requestFocus();
        // Selecting position 1 puts the second area under focus: enter picks it up, up moves it
        // one place, and enter drops it at position 0.
        grid.gridView.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        press(grid, KeyEvent.KEYCODE_ENTER);
        press(grid, KeyEvent.KEYCODE_DPAD_UP);
        press(grid, KeyEvent.KEYCODE_ENTER);
        assertEquals("智能设备", areaName(grid, 0));
        // Nothing is kept before the sort is confirmed.
        assertNull(HomePageCatch.DEVICE_LIST_AREA_SORT.get().get(7));

        EventBus.getDefault().register(this);
        try {
            // The unregister is in the finally block, so a failing click cannot leave this test
            // subscribed to the shared bus.
            activity.findViewById(R.id.sort_complete_btn).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The kept order is read from the same map that was empty for group 7 before the click.
        assertEquals(Arrays.asList(2, 1), HomePageCatch.DEVICE_LIST_AREA_SORT.get().get(7));
        assertEquals(Arrays.asList(7), refreshed);
        assertEquals(true, activity.isFinishing());
    }
}
