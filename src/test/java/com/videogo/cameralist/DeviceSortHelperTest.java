/*
 * Builds two devices that differ only in serial and status, sorts copies of them given in both
 * orders with DeviceSortHelper, and expects the same order each time.
 */
package com.videogo.cameralist;

import static org.junit.Assert.assertEquals;

import com.videogo.model.v3.device.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The devices of a group are listed online first, in one order whatever order they came in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSortHelperTest {

    @Test
    public void devicesOfStatusOneAndFiveSortTheSameWayFromEitherOrder() {
        DeviceInfo one = device("C90000011", 1);
        DeviceInfo five = device("C90000012", 5);
        // Each order gets its own ArrayList, because the sort rearranges the list it is given and
        // the assertion reads that same list afterwards.
        for (List<DeviceInfo> list : Arrays.asList(new ArrayList<>(Arrays.asList(one, five)),
                new ArrayList<>(Arrays.asList(five, one)))) {
            DeviceSortHelper.getInstance().sortDeviceInfoList(list, 1);
            assertEquals(Arrays.asList(one, five), list);
        }
    }

    private static DeviceInfo device(String serial, int status) {
        DeviceInfo device = new DeviceInfo();
        device.setDeviceSerial(serial);
        device.setStatus(status);
        return device;
    }
}
