/*
 * Checks that the user service's clearUserData, called with false after start-up init, removes a
 * device's adding mark from LocalInfo.
 */
package com.videogo.user.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oblatix.xrouter.XRouter;
import com.videogo.main.ApplicationInitializer;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.UserNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user service behind /user/UserService. */
@RunWith(RobolectricTestRunner.class)
public class ActivityUtilsTest {

    @Test
    public void clearUserDataForgetsDevicesBeingAdded() {
        // The router is ready once the start has finished its staged init.
        ApplicationInitializer.getInstance().checkApplicationInit();
        // Marks one serial as being added, and the next line confirms the mark took before it is
        // cleared.
        LocalInfo.getInstance().setAddingDevice("C12345678", true);
        assertTrue(LocalInfo.getInstance().isAddDevice("C12345678"));
        // The service comes from the router, which is why init runs first.
        XRouter.getRouter().create(UserNavigator.class).getUserService().clearUserData(false);
        assertFalse(LocalInfo.getInstance().isAddDevice("C12345678"));
    }
}
