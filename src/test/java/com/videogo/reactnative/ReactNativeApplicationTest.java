/*
 * Checks that ReactNativeApplication, once attached and initialized, installs ImplPubParams as the
 * public parameters and, after permissions are granted, loads a package config that was written
 * beforehand. The test saves one package entry through EncryptFileUtil and waits until that file
 * exists. It then calls onPermissionsGranted and reads the entry back through
 * YSRNDeviceAccessConfig.
 */
package com.videogo.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.videogo.data.CloudTestSupport;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.model.v3.reactnative.YSRNModulePakageInfo;
import com.videogo.reactnative.applicationlike.ReactNativeApplication;
import com.videogo.reactnative.middleware.EncryptFileUtil;
import com.videogo.reactnative.middleware.YSRNDeviceAccessConfig;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

/** The RN module's start restores the saved package config. */
@RunWith(RobolectricTestRunner.class)
public class ReactNativeApplicationTest {

    @Test
    public void restoresSavedConfig() throws Exception {
        ReactNativeApplication application = new ReactNativeApplication();
        // Robolectric's application supplies the base context, and it is attached before
        // onApplicationInit runs.
        application.attachBaseContext(RuntimeEnvironment.getApplication());
        application.onApplicationInit();
        try {
            assertTrue(EZReactContextManager.getPubParams() instanceof ImplPubParams);

            // Creates the storage folder that the saved config file lives under, as the path built
            // below shows.
            new File(LocalInfo.getFilePath()).mkdirs();
            YSRNModulePakageInfo info = new YSRNModulePakageInfo();
            info.setRnKey("CS-C3W_addSetupPage");
            info.setBiz("ModuleAddDevice");
            info.setEntry("Setup");
            // The config is written as a JSON list holding this one entry.
            EncryptFileUtil.saveToFile(JsonUtils.toJson(Collections.singletonList(info)));
            File saved = new File(LocalInfo.getFilePath() + File.separator + EncryptFileUtil.getConfigDir()
                    + File.separator + EncryptFileUtil.getConfigFileName());
            // Polls until the file is on disk rather than assuming the save has finished when the
            // call returns, so the restore has something to read.
            CloudTestSupport.waitFor(saved::isFile);
            application.onPermissionsGranted();
            // A lookup by "CS-C3W" finds the entry saved under the key "CS-C3W_addSetupPage" and
            // returns its biz.
            assertEquals("ModuleAddDevice", YSRNDeviceAccessConfig.addSetupPageViewController("CS-C3W").getBiz());
        } finally {
            // Runs in finally, so a failed assertion still tears the application down.
            application.onTerminate();
        }
    }
}
