/*
 * Runs the PTZ presenter through a full preset round trip against the cloud server: add a preset
 * with a small bitmap, list presets into the camera object, then delete the preset through
 * configDevicePreset. The view is a dynamic proxy that logs each callback ending in Complete as
 * name(firstArg). Each step waits for its success string before the next one starts, since the
 * presenter reports its results later through the view.
 */
package com.videogo.liveplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.videogo.data.CloudTestSupport;
import com.videogo.camera.CameraInfoEx;
import com.videogo.liveplay.extention.ptz.PtzContract;
import com.videogo.liveplay.extention.ptz.PtzPresenter;
import com.videogo.playerdata.base.DataPolicy;
import com.videogo.playerdata.device.PlayDeviceManger;
import com.videogo.restful.bean.req.PresetConfig;
import com.videogo.restful.bean.req.PresetSet;
import com.videogo.restful.bean.resp.DevicePreset;
import com.videogo.util.PlayUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The PTZ panel saves the camera's position as a preset with its picture, lists it and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class PtzPresetTest {

    @ClassRule
    public static final CloudTestSupport.ServerRule server = CloudTestSupport.serverRule();
    /**
     * Read by waitFor while callbacks add to it; copy-on-write iteration never throws on
     * concurrent adds.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();

    @Test
    public void aPresetIsSavedListedAndDeleted() throws Exception {
        LivePlayHost.login(server);
        // This same CameraInfoEx is handed to the presenter below and read back afterwards, so its
        // preset list shows what the presenter stored.
        CameraInfoEx camera = PlayDeviceManger.Companion.getINSTANCE().getPlayDataInfo(LivePlayHost.serial, 1, DataPolicy.MEMORY).getCameraInfoEx();
        // The PTZ panel's view: records each completion the presenter reports.
        PtzContract.View view = (PtzContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PtzContract.View.class}, (proxy, method, args) -> {
                    if (method.getName().endsWith("Complete")) {
                        // Only the first argument is recorded, e.g. addDevicePresetComplete(true);
                        // a false result never matches, so the wait runs out instead.
                        results.add(method.getName() + "(" + args[0] + ")");
                    }
                    // Every view call that is not a completion is ignored.
                    return null;
                });
        PtzPresenter presenter = new PtzPresenter(view);

        PresetSet presetSet = new PresetSet();
        presetSet.subSerial = LivePlayHost.serial;
        presetSet.channelNo = 1;
        // An 8x8 ARGB bitmap is the smallest useful picture to save with the preset.
        presenter.addDevicePreset(presetSet, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        LivePlayHost.waitFor(() -> results.contains("addDevicePresetComplete(true)"));
        presenter.getDevicePresetList(camera);
        LivePlayHost.waitFor(() -> results.contains("getDevicePresetComplete(true)"));
        // The list must hold exactly the one preset just added.
        List<DevicePreset> presets = camera.getDevicePresetList(false);
        assertEquals(1, presets.size());

        PresetConfig config = new PresetConfig();
        // Sent with the CAS command built from 8; the callback awaited below is
        // deleteDevicePresetComplete.
        config.configPreset = PlayUtils.getCasCommand(8);
        config.subSerial = LivePlayHost.serial;
        config.channelNo = 1;
        // Targets the preset by the index that came back in the listing.
        config.index = presets.get(0).index;
        presenter.configDevicePreset(camera, config, true);
        LivePlayHost.waitFor(() -> results.contains("deleteDevicePresetComplete(true)"));
        assertTrue(camera.getDevicePresetList(false).isEmpty());
    }
}
