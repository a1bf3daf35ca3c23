/*
 * Drives the push receiver and the push utilities under Robolectric, then reads what the
 * notification manager ends up showing. Each test hands an intent or a JSON payload to the code
 * under test. It idles the main looper so that posted work runs. It then inspects the active
 * notifications through their shadows. setUp runs the app's staged init first and marks the user
 * as logged in, because both tests depend on that state.
 */
package com.videogo.androidpn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.videogo.main.ApplicationInitializer;
import com.videogo.push.PushCache;
import com.videogo.push.PushUtils;
import com.videogo.util.LocalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pushed messages reach the notification handler, and clearing one comes back to it. */
@RunWith(RobolectricTestRunner.class)
public class AndroidpnReceiverTest {
    private Application app;
    private NotificationManager manager;

    /**
     * Runs before each test. The logout flag is set to false so that each test starts as a
     * logged-in user, since the first test turns it on partway through.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The routes are ready once the start has finished its staged init.
        ApplicationInitializer.getInstance().checkApplicationInit();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        LocalInfo.getInstance().setLogout(false);
    }

    @Test
    public void receivedActionShowsTheMessageAndDeletingItComesBack() {
        // The message extra is the text that the content text of the shown notification must
        // carry.
        deliver(new Intent("com.telnetix.androidpn.NOTIFICATION_RECEIVED_ACTION")
                .putExtra("NOTIFICATION_ID", "m1").putExtra("NOTIFICATION_MESSAGE", "Motion detected"));
        Notification shown = manager.getActiveNotifications()[0].getNotification();
        assertEquals("Motion detected", shadowOf(shown).getContentText().toString());
        // The pending intent's shadow gives back the intent it wraps, so clearing the notification
        // must broadcast the delete action to this same receiver class.
        Intent delete = shadowOf(shown.deleteIntent).getSavedIntent();
        assertEquals("com.telnetix.androidpn.NOTIFICATION_DELETE_ACTION", delete.getAction());
        assertEquals(AndroidpnReceiver.class.getName(), delete.getComponent().getClassName());

        // A logged-out user gets nothing.
        LocalInfo.getInstance().setLogout(true);
        // With logout on, this second delivery must add nothing, so the count stays at the single
        // notification from m1.
        deliver(new Intent("com.telnetix.androidpn.NOTIFICATION_RECEIVED_ACTION")
                .putExtra("NOTIFICATION_ID", "m2").putExtra("NOTIFICATION_MESSAGE", "Door opened"));
        assertEquals(1, manager.getActiveNotifications().length);
    }

    @Test
    public void vendorPassThroughNeedsAllFieldsAndTheRomSwitch() {
        // This payload carries id, message, ext and t, and it is reused below for both switch
        // states.
        String ext = "{\"id\":\"v1\",\"message\":\"Visitor at door\",\"ext\":\"3,1\",\"t\":1700000000000}";
        // With the ROM push switch off, even the full payload must be dropped.
        PushCache.setRomPushEnable(false);
        PushUtils.transmitNotification(app, ext, 11);
        PushCache.setRomPushEnable(true);
        // The switch is on now, but this payload has only id and message, so it must be dropped
        // too.
        PushUtils.transmitNotification(app, "{\"id\":\"v2\",\"message\":\"No ext\"}", 11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, manager.getActiveNotifications().length);

        // The same full payload, now with the switch on, is the only call here that shows a
        // notification.
        PushUtils.transmitNotification(app, ext, 11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Visitor at door",
                shadowOf(manager.getActiveNotifications()[0].getNotification()).getContentText().toString());
    }

    /** What the system does with a broadcast for the manifest receiver. */
    private void deliver(Intent intent) {
        // The receiver may post its work, so the main looper is idled before the test reads the
        // manager.
        new AndroidpnReceiver().onReceive(app, intent);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
