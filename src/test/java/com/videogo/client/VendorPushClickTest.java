/*
 * Initialises the app and gets every push client through the router's PushNavigator. It feeds each
 * client two tapped-notification intents: a full one with id, username, ext, alert and pushTime
 * extras, and a partial one with only id and alert. Each vendor client must turn the full intent
 * into an EzPushReceiverInfo and return null for the partial one. The Ez client must return null
 * even for the full intent.
 */
package com.videogo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.oblatix.xrouter.XRouter;
import com.videogo.main.ApplicationInitializer;
import com.videogo.push.EzPushReceiverInfo;
import com.videogo.push.IPushClient;
import com.videogo.xrouter.navigator.PushNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each vendor channel, reached by its route, reads a tapped notification only when it is complete. */
@RunWith(RobolectricTestRunner.class)
public class VendorPushClickTest {

    @Test
    public void vendorClientsReadCompleteClicksOnly() {
        ApplicationInitializer.getInstance().checkApplicationInit();
        PushNavigator navigator = XRouter.getRouter().create(PushNavigator.class);
        // pushTime is put in as a string extra and must come back as the long 1700000000000.
        Intent click = new Intent().putExtra("id", "m1").putExtra("username", "demo").putExtra("ext", "1,2")
                .putExtra("alert", "Motion detected").putExtra("pushTime", "1700000000000");
        // This intent has no username, ext or pushTime, so every vendor client must return null
        // for it.
        Intent partial = new Intent().putExtra("id", "m1").putExtra("alert", "Motion detected");
        IPushClient[] vendors = {navigator.getHMSPushClient(), navigator.getMeizuPushClient(),
                navigator.getXiaomiPushClient(), navigator.getVPushClient(), navigator.getOPushClient()};
        for (IPushClient vendor : vendors) {
            EzPushReceiverInfo info = vendor.parseIntentFromClick(click);
            assertEquals("m1", info.getId());
            assertEquals("Motion detected", info.getAlert());
            assertEquals(1700000000000L, info.getPushTime());
            assertNull(vendor.parseIntentFromClick(partial));
        }
        // The long link leaves clicks to the app.
        assertNull(navigator.getEzPushClient().parseIntentFromClick(click));
    }
}
