/*
 * Checks ActivityUtil's launcher alias switch. It must leave the old alias disabled and the new
 * one enabled in the package manager, and it must kill the app's own process, which Robolectric's
 * ShadowProcess only records by pid.
 */
package com.videogo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.videogo.constant.Constant;
import com.videogo.util.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** Switching the launcher alias of the manifest. */
@RunWith(RobolectricTestRunner.class)
public class LauncherAliasTest {

    @Test
    public void switchEnablesTheOtherAliasAndRestarts() {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        ComponentName def = new ComponentName(context, Constant.LAUNCHER_ALIAS_DEFAULT);
        ComponentName campaign = new ComponentName(context, Constant.LAUNCHER_ALIAS_618);

        // The alias to turn off comes first and the one to turn on second, as the asserts below
        // show.
        ActivityUtil.switchLauncherAlias(context, Constant.LAUNCHER_ALIAS_DEFAULT, Constant.LAUNCHER_ALIAS_618);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(def));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(campaign));
        // The test keeps running because the kill is only recorded, not carried out.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
