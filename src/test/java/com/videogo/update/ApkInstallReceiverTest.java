/*
 * Feeds DownloadManager broadcasts straight to ApkInstallReceiver and checks which activity it
 * starts. A completion whose id matches GlobalVariable.UPDATE_DOWNLOAD_ID opens the installer on
 * the APK through a FileProvider content URI and resets the stored id to -1. A completion for any
 * other id starts nothing. A notification click opens the system list of downloads.
 */
package com.videogo.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;

import com.videogo.util.GlobalVariable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The finished update download opens the package installer. */
@RunWith(RobolectricTestRunner.class)
public class ApkInstallReceiverTest {

    @Test
    public void installsOnlyTheUpdateDownload() {
        Application app = RuntimeEnvironment.getApplication();
        // Clears FileProvider's cached roots, so the content URI is built from this test's
        // folders.
        UpdateTestSupport.forgetFileProviderRoots();
        // Stores 7 as the id of the update download.
        GlobalVariable.UPDATE_DOWNLOAD_ID.set(7L);

        // Id 3 differs from the stored 7, so the receiver ignores this completion.
        deliver(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 3L));
        assertNull(shadowOf(app).getNextStartedActivity());

        deliver(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.telnetix.provider/external_files/Download/" + UpdateConstant.FILE_NAME,
                install.getData().toString());
        // After the installer opens, the stored id is back at -1.
        assertEquals(-1L, (long) GlobalVariable.UPDATE_DOWNLOAD_ID.get());

        deliver(app, new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(app).getNextStartedActivity().getAction());
    }

    /** What the system does with a broadcast for the manifest receiver. */
    private static void deliver(Application app, Intent intent) {
        new ApkInstallReceiver().onReceive(app, intent);
        // Runs the work the receiver posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
