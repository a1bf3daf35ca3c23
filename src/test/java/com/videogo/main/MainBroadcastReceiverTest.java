/*
 * Sends a connectivity broadcast with no active network straight into MainBroadcastReceiver. It
 * then checks that AppManager is left offline with its Wi-Fi SSID cleared, and that a
 * NetworkChangeEvent reaches the default EventBus. The test object subscribes itself, and a
 * one-count latch lets it wait for the event.
 */
package com.videogo.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.videogo.eventbus.NetworkChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The system's network broadcast. */
@RunWith(RobolectricTestRunner.class)
public class MainBroadcastReceiverTest {

    /**
     * One count: the first NetworkChangeEvent releases the await below.
     */
    private final CountDownLatch changed = new CountDownLatch(1);

    @Subscribe
    public void onNetworkChange(NetworkChangeEvent event) {
        changed.countDown();
    }

    @Test
    public void lostNetworkIsRecordedAndAnnounced() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the connectivity manager reports that there is no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Both values start in their online state, so the asserts at the end show the receiver
        // changed them.
        AppManager.getInstance().setNetworkAvailable(true);
        AppManager.getInstance().setWifiSsid("home");
        EventBus.getDefault().register(this);
        try {
            new MainBroadcastReceiver().onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // The crash guard runs the receiver's body on the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            // The await returns false if no event arrives within 10 seconds, which fails the test.
            assertTrue(changed.await(10, TimeUnit.SECONDS));
        } finally {
            // Unregistering in finally keeps this test object off the shared default bus, even
            // when an assert fails.
            EventBus.getDefault().unregister(this);
        }
        assertFalse(AppManager.getInstance().isNetworkAvailable());
        assertNull(AppManager.getInstance().getWifiSsid());
    }
}
