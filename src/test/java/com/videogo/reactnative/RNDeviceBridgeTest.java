/*
 * Tests that the app's RN native modules hand device data to JS and start native device pages when
 * JS asks. Each test first opens an RN page, so a React context exists for the calls. Where a
 * device must be known, it is saved locally before the call. The test then plays JS: it invokes a
 * native method by module and method name, and checks the result. The result is either the
 * callback arguments found by callback id, a device event sent to JS, or the next activity the
 * application started.
 */
package com.videogo.reactnative;

import static com.videogo.reactnative.RNTestSupport.call;
import static com.videogo.reactnative.RNTestSupport.callback;
import static com.videogo.reactnative.RNTestSupport.event;
import static com.videogo.reactnative.RNTestSupport.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.telnetix.stub.server.StubCloudServer;
import com.videogo.data.CloudTestSupport;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.HashMap;

/** The device bridges: device data for JS, and native device pages opened from JS. */
@RunWith(RobolectricTestRunner.class)
public class RNDeviceBridgeTest {

    /**
     * Same as the three-argument form, with the category fixed to "IPC".
     */
    private static void saveDevice(String serial, String name) {
        saveDevice(serial, name, "IPC");
    }

    /**
     * Builds a minimal device record: the given serial, name and category, a fixed type and status
     * 1. It saves the record under the ALL filter, so the bridge calls in these tests can look it
     * up by serial.
     */
    private static void saveDevice(String serial, String name, String category) {
        DeviceInfo device = new DeviceInfo();
        device.setDeviceSerial(serial);
        device.setName(name);
        device.setDeviceType("CS-C6N");
        device.setDeviceCategory(category);
        device.setStatus(1);
        DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();
    }

    /** JS reads a device the app keeps locally. */
    @Test
    public void deviceDataReadsLocalDevice() {
        // The page opens before anything else, because call() needs the React context the page
        // creates.
        openPage("DeviceSetting", "index");
        saveDevice("D0200", "Hall");
        // The trailing 5 is the JS callback id; callback(5) below finds the reply sent to it.
        call("EZRNDeviceDataMoudle", "getDeviceInfoBySerial", "D0200", 5);
        // The callback's first argument is a JSON string, parsed back into a DeviceInfo to compare
        // fields.
        DeviceInfo read = JsonUtils.fromJson(callback(5).getString(0), DeviceInfo.class);
        assertEquals("D0200", read.getDeviceSerial());
        assertEquals("Hall", read.getName());
    }

    /** JS opens a device's settings page at the item it names. */
    @Test
    public void deviceSettingsOpenForTheDevice() {
        openPage("DeviceSetting", "index");
        saveDevice("D0201", "Porch");
        // The third argument "wifi" comes back as the started intent's "select" extra.
        call("EZRNDeviceUIMoudle", "openDeviceSetting", "D0201", "IPC", "wifi");
        // Pops the next intent the application started; a second call would return the one after
        // it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("DeviceSetting", next.getStringExtra("biz"));
        assertEquals("D0201", next.getStringExtra("subSerial"));
        assertEquals("wifi", next.getStringExtra("select"));
    }

    /** The add-device pages read the phone's Wi-Fi name. */
    @Test
    public void addDeviceReadsWifiName() {
        openPage("ModuleAddDevice", "index");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID holds double quotes, so the test also checks how the reply escapes them.
        shadowOf(info).setSSID("Home \"5G\"");
        shadowOf(wifi).setConnectionInfo(info);
        // The trailing 6 is the callback id.
        call("EZRNBlinkDeviceMoudle", "getSSID", "{}", "getSSID", 6);
        // The JSON reply sits three levels deep: the first callback argument is an array, whose
        // first element is an array, whose first string is the reply.
        String reply = callback(6).getArray(0).getArray(0).getString(0);
        // Each quote inside the SSID comes back backslash-escaped in the JSON text, as \"5G\".
        assertEquals("{\"status\": 0,\"ssid\":\"Home \\\"5G\\\"\"}", reply);
    }

    /** A doorbell's PIR setting opens its area page. */
    @Test
    public void businessOpensPirAreaPage() {
        openPage("DeviceSetting", "index");
        // Saved with category "BDoorBell"; the expected entry is the doorbell area page.
        saveDevice("D0202", "Door", "BDoorBell");
        call("EZRNBusinessMoudle", "PIRSetting", "D0202", 1);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("DeviceSetting", next.getStringExtra("biz"));
        assertEquals("DoorRingAreaSetting", next.getStringExtra("entry"));
        assertEquals("D0202", next.getStringExtra("subSerial"));
    }

    /** JS has a camera collect its panorama; the stand-in server does not answer that, so JS hears of the failure. */
    @Test
    public void businessPanoramaAnswersJs() throws Exception {
        // Started before the page opens and stopped in finally, so a failed assertion does not
        // leave the server running.
        StubCloudServer server = CloudTestSupport.startServer();
        try {
            openPage("DeviceSetting", "index");
            call("EZRNBusinessMoudle", "acquirePanormaicImage", "D0203");
            // The event arrives after other work, not within call(), so the test polls for it.
            CloudTestSupport.waitFor(() -> event("EventUpdatePanoraImage") != null);
            // The payload reaches the test as a map, converted from the event's second argument.
            HashMap<?, ?> failure = (HashMap<?, ?>) event("EventUpdatePanoraImage");
            assertEquals("D0203", failure.get("deviceSerial"));
            assertEquals(true, failure.get("failure"));
        } finally {
            server.stop();
        }
    }

    /** JS names a device that the app doesn't keep; the bridges answer and open nothing. */
    @Test
    public void unknownDeviceIsAnsweredWithoutCrash() {
        openPage("DeviceSetting", "index");
        // D0299 was never saved, so the reply's loginId is -1.
        call("EZRNBusinessMoudle", "loginLocalDevice", "D0299", 8);
        assertEquals(-1, callback(8).getMap(0).getInt("loginId"));
        call("EZRNDeviceUIMoudle", "showDefenceModeSetting", "D0299");
        // Null here means no activity was started for the unsaved serial.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
