package com.videogo.yssdk;

import static com.videogo.data.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.oblatix.xrouter.XRouter;
import com.videogo.xrouter.navigator.YsSdkNavigator;
import com.videogo.xrouter.service.YsSdkService;
import com.videogo.yssdk.app.LifeCycleManager;
import com.videogo.yssdk.data.YsSdkVariable;
import com.videogo.yssdk.log.AppCrashInfo;
import com.videogo.yssdk.log.YsLogController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** The analytics SDK tracks the page shown and keeps crashes for the daily stability report. */
@RunWith(RobolectricTestRunner.class)
public class YsSdkServiceTest {
    /** A screen of the test, once the SDK's module (started by the app) follows it. */
    private static Activity followedScreen() throws Exception {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        waitFor(() -> LifeCycleManager.getInstance().getCurrentActivity() == screen.pause().resume().get());
        return screen.get();
    }

    @Test
    public void moduleTracksTheResumedPage() throws Exception {
        Activity screen = followedScreen();
        assertEquals(screen.getLocalClassName(), LifeCycleManager.getInstance().getCurrentPageName());
    }

    @Test
    public void crashIsKeptUntilTheNextDaysLaunchReportsIt() throws Exception {
        // The start's own launch is counted first.
        followedScreen();
        YsSdkService service = XRouter.getRouter().create(YsSdkNavigator.class).getYsSdkService();
        service.onApplicationCrash(false, "boom", "at A.run\nat B.call");

        ArrayList<AppCrashInfo> crashes = YsSdkVariable.APP_CRASH_INFO.get();
        assertEquals("boom(at A.run)", crashes.get(crashes.size() - 1).getCrashInfo());

        // A launch more than a day after the window began reports it and starts a new window.
        YsSdkVariable.APP_CRASH_CHECK_TIME.set(System.currentTimeMillis() - 25L * 60 * 60 * 1000);
        YsSdkVariable.APP_LAUNCH_TIMES.set(6);
        YsLogController.getInstance().onAppLaunch();
        assertEquals(Integer.valueOf(1), YsSdkVariable.APP_LAUNCH_TIMES.get());
        assertTrue(YsSdkVariable.APP_CRASH_INFO.get().isEmpty());

        // Launches within the day are only counted.
        YsLogController.getInstance().onAppLaunch();
        assertEquals(Integer.valueOf(2), YsSdkVariable.APP_LAUNCH_TIMES.get());
    }
}
