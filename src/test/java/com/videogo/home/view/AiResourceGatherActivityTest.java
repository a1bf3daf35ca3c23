package com.videogo.home.view;

import static com.videogo.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.oblatix.xrouter.XRouter;
import com.telnetix.stub.server.StubCloudServer;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.HomeTestSupport;
import com.videogo.hybrid.RoutedStart;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.util.ThreadManager;
import com.videogo.xrouter.navigator.HomePageNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/** The AI resource combination page shows the devices of a combination; taking one out splits it. */
@RunWith(RobolectricTestRunner.class)
public class AiResourceGatherActivityTest {

    /** A resource of the Home group, as the combination holds it. */
    private static AiResourceInfo resource(CameraResourceInfo cloudResource) {
        AiResourceInfo resource = new AiResourceInfo();
        resource.setResourceId(cloudResource.getResourceId());
        resource.setDeviceSerial(cloudResource.getDeviceSerial());
        resource.setGroupId(1);
        resource.setSetTag("sensors");
        return resource;
    }

    @Test
    public void takingOneOfTwoDevicesOutSplitsTheCombination() throws Exception {
        StubCloudServer server = HomeTestSupport.startServer();
        try {
            HomeTestSupport.loadGroups(server);
            // The home page's listener writes each group's cards on the long pool after the list
            // shows: let those writes land before the combination is set up over them.
            ThreadPoolExecutor pool = ThreadManager.getLongPool().getThreadPool();
            waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        } finally {
            server.stop();
        }
        AiGatherInfo gather = new AiGatherInfo();
        gather.setGatherId("G-1");
        gather.setGroupId(1);
        gather.setSetTag("sensors");
        List<CameraResourceInfo> cloudResources = CameraGroupHelper.INSTANCE.getCameraGroupById(1).getCameraResourceInfoList();
        String first = cloudResources.get(0).getResourceId();
        String second = cloudResources.get(1).getResourceId();
        gather.setAiResourceInfoList(new ArrayList<>(Arrays.asList(resource(cloudResources.get(0)), resource(cloudResources.get(1)))));
        CameraGroupHelper.INSTANCE.setAiGatherInfoList(1, new ArrayList<>(Arrays.asList(gather)), true, false);
        CameraGroupHelper.INSTANCE.setCurrentGroupId(1);

        RoutedStart.screenInFront();
        XRouter.getRouter().create(HomePageNavigator.class).toAiResourceGatherActivity("G-1", "Sensors");
        Intent intent = RoutedStart.next();
        assertEquals(AiResourceGatherActivity.class.getName(), intent.getComponent().getClassName());
        AiResourceGatherActivity activity = Robolectric.buildActivity(AiResourceGatherActivity.class, intent).setup().get();
        waitFor(() -> activity.adapter != null || activity.isFinishing());
        assertEquals(2, activity.aiResourceInfoList.size());

        // A reload (onResume runs it on the long pool) of the combination's resources, read anew,
        // refills the list that the grid reads on the main thread only.
        AiResourceInfo shown = activity.aiResourceInfoList.get(0);
        activity.gatherInfo.setAiResourceInfoList(new ArrayList<>(Arrays.asList(resource(cloudResources.get(0)), resource(cloudResources.get(1)))));
        Thread reload = new Thread(activity::reloadGatherInfo);
        reload.start();
        reload.join();
        assertSame(shown, activity.aiResourceInfoList.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity.gatherInfo.getAiResourceInfoList().get(0), activity.aiResourceInfoList.get(0));

        activity.removeResource(activity.aiResourceInfoList.get(0));

        // One device left: the combination is gone and each device stands on its own.
        assertTrue(activity.isFinishing());
        List<String> gathers = new ArrayList<>();
        for (AiGatherInfo info : CameraGroupHelper.INSTANCE.getCameraGroupById(1).getAiGatherInfoList()) {
            gathers.add(info.getGatherId());
        }
        assertEquals(Arrays.asList(second, first), gathers);
    }
}
