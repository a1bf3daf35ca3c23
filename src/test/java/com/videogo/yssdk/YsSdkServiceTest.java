package com.videogo.yssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.oblatix.xrouter.XRouter;
import com.videogo.hybrid.CommonWebActivity;
import com.videogo.xrouter.navigator.YsSdkNavigator;
import com.videogo.xrouter.service.YsSdkService;
import com.videogo.yssdk.app.LifeCycleManager;
import com.videogo.yssdk.app.YsSdkApplication;
import com.videogo.yssdk.data.YsSdkVariable;
import com.videogo.yssdk.log.AppCrashInfo;
import com.videogo.yssdk.log.YsLogController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** J136: the analytics SDK keeps crashes for the daily stability report and tracks the page shown. */
@RunWith(RobolectricTestRunner.class)
public class YsSdkServiceTest {

    @Test
    public void crashIsKeptUntilTheNextDaysLaunchReportsIt() {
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

    @Test
    public void moduleTracksTheResumedPage() {
        YsSdkApplication module = new YsSdkApplication();
        // As the application container starts its modules.
        module.attachBaseContext(RuntimeEnvironment.getApplication());
        module.onApplicationInit();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra(".EXTRA_URL", "http://localhost:8799/h5/help/index.html");
        CommonWebActivity activity = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        assertEquals(activity, LifeCycleManager.getInstance().getCurrentActivity());
        assertEquals(activity.getLocalClassName(), LifeCycleManager.getInstance().getCurrentPageName());
    }
}
