/*
 * Checks the app start that Robolectric runs before each test. The manifest's application must be
 * the Tinker shell, which installs Tinker and fills the module container with the process name.
 * The first test walks that container and requires non-decreasing levels. The second test forces
 * the staged ApplicationInitializer to finish and then reads what the stages left behind: the
 * channel in the REST info, a route in the ARouter table, the permission state and the last flag.
 */
package com.videogo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tinker.lib.tinker.Tinker;
import com.videogo.applicationlike.IApplicationLike;
import com.videogo.home.app.HomeApplicationLike;
import com.videogo.login.LoadingActivity;
import com.videogo.permission.PermissionHelper;
import com.videogo.reactnative.applicationlike.ReactNativeApplication;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.yssdk.app.YsSdkApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The app's own start: the manifest's Application, CustomApplication and ApplicationInitializer. */
@RunWith(RobolectricTestRunner.class)
public class CustomApplicationTest {

    /** The shell hands the start to CustomApplication, which attaches every module in level order. */
    @Test
    public void startAttachesModulesInLevelOrderInTheRealProcess() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CustomTinkerApplication);
        assertTrue(Tinker.isTinkerInstalled());
        assertEquals("com.telnetix", IApplicationLike.container.processName);
        Set<Class<?>> modules = new HashSet<>();
        // Each module's level must be at least the one before it, starting from LEVEL_BASE_LIB;
        // levels 1, 1, 3 pass, while 3 followed by 1 fails.
        int level = IApplicationLike.LEVEL_BASE_LIB;
        for (IApplicationLike like : IApplicationLike.container) {
            assertTrue(like.getLevel() >= level);
            level = like.getLevel();
            modules.add(like.getClass());
        }
        // containsAll rather than equality, so the container may hold more modules than these
        // three.
        assertTrue(modules.containsAll(Arrays.asList(HomeApplicationLike.class, ReactNativeApplication.class, YsSdkApplication.class)));
    }

    /**
     * Every stage ends, the REST layer knows the client and its channel, the router
     * knows the start routes, the permission stage ran.
     */
    @Test
    public void stagedInitEndsWithRouterAndPermissionStage() {
        ApplicationInitializer initializer = ApplicationInitializer.getInstance();
        // Called here so every stage has run before its flag is read below.
        initializer.checkApplicationInit();
        assertTrue(initializer.baseDataInit && initializer.localDataInit && initializer.dataSourceInit
                && initializer.libraryInit && initializer.dclogInit);
        assertEquals("telnetix", RestfulBaseInfo.getInstance().getUmengChannel());
        Postcard postcard = ARouter.getInstance().build("/main/LoadingActivity");
        // completion fills the postcard's destination from the route table that the start loaded.
        LogisticsCenter.completion(postcard);
        assertEquals(LoadingActivity.class, postcard.getDestination());
        assertTrue(PermissionHelper.isForcePermissionsGranted(RuntimeEnvironment.getApplication()));
        assertTrue(initializer.otherLibraryInit);
    }
}
