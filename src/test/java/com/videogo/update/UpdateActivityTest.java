/*
 * Opens UpdateActivity through XRouter's UpdateNavigator against the server of the rule, seeded
 * from update/seed.json, waits for the offer view and checks the offered version. A click on the
 * download button queues a request in Robolectric's DownloadManager for the package URL and stores
 * its id in GlobalVariable.UPDATE_DOWNLOAD_ID. A second click while that download is running keeps
 * the same id and queues nothing new. setUp finishes the app's init, points the app at the server
 * and sets up mounted storage with free space and the downloads provider.
 */
package com.videogo.update;

import static com.videogo.data.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.oblatix.xrouter.XRouter;
import com.videogo.constant.UrlManager;
import com.videogo.data.CloudTestSupport;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.main.ApplicationInitializer;
import com.videogo.util.GlobalVariable;
import com.videogo.xrouter.navigator.UpdateNavigator;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The update screen shows what the cloud offers and starts the download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {
    /**
     * The rule starts a server with this seed for each test.
     */
    @Rule
    public final CloudTestSupport.ServerRule server = CloudTestSupport.serverRule("src/test/resources/update/seed.json");

    @Before
    public void setUp() {
        // The routes and the push channel are ready once the start has finished its staged init.
        ApplicationInitializer.getInstance().checkApplicationInit();
        // Every request of this test goes to the rule's server.
        UrlManager.setCustomServer(server.getBaseUrl());
        // Clients built for an earlier server are dropped, as the app does when its server changes.
        RetrofitFactory.clearCache();
        // A device with mounted storage, free space and the system download manager.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 1 << 20 = 1,048,576 blocks as the total, free and available count for the
        // external storage directory.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        // Only the package name is set; the package manager then reports the downloads provider as
        // installed.
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(downloads);
    }

    @Test
    public void showsOfferedVersionAndStartsSystemDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts from -1, the value the install receiver leaves behind, so no earlier download is
        // being followed.
        GlobalVariable.UPDATE_DOWNLOAD_ID.set(-1L);
        // The navigator only starts an intent, which Robolectric records without launching; the
        // activity is then built from that intent.
        XRouter.getRouter().create(UpdateNavigator.class).toUpdateActivity();
        Intent opened = shadowOf(app).getNextStartedActivity();
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, opened).setup().get();

        View offer = activity.findViewById(com.videogo.R.id.has_new_version_view);
        // The offer arrives from the server asynchronously, so the test polls until the view is
        // visible.
        waitFor(() -> offer.getVisibility() == View.VISIBLE);
        TextView version = activity.findViewById(com.videogo.R.id.tv_version);
        // Checks only the end, because the label carries more text than the version.
        assertTrue(version.getText().toString().endsWith("9.0.0.250101"));

        activity.findViewById(com.videogo.R.id.download_button).performClick();
        // The click stored the id of the request it queued.
        long id = GlobalVariable.UPDATE_DOWNLOAD_ID.get();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(manager).getRequest(id);
        // The request fetches the package from the server's base URL, which already ends in a
        // slash, followed by stub/client.apk.
        assertEquals(server.getBaseUrl() + "stub/client.apk", shadowOf(request).getUri().toString());
    }

    @Test
    public void secondClickKeepsRunningDownloadAndFinishedDownloadCanBeInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GlobalVariable.UPDATE_DOWNLOAD_ID.set(-1L);
        XRouter.getRouter().create(UpdateNavigator.class).toUpdateActivity();
        // Built the same way from the intent the navigator started.
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        View offer = activity.findViewById(com.videogo.R.id.has_new_version_view);
        waitFor(() -> offer.getVisibility() == View.VISIBLE);
        View button = activity.findViewById(com.videogo.R.id.download_button);
        button.performClick();
        long id = GlobalVariable.UPDATE_DOWNLOAD_ID.get();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Marks the queued request as running, so the next click finds a download still in
        // progress.
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_RUNNING);

        // Asked again while the system still downloads, the app keeps following that download.
        button.performClick();
        // The second click kept following the same download.
        assertEquals(id, (long) GlobalVariable.UPDATE_DOWNLOAD_ID.get());
        // Only one request was ever queued.
        assertEquals(1, shadowOf(manager).getRequestCount());

        // The button is off while the progress comes in, and on again at 100 for the install.
        activity.onDownloadProgress(40);
        // At 40 percent the button is disabled.
        assertFalse(button.isEnabled());
        activity.onDownloadProgress(100);
        // At 100 percent it is enabled again.
        assertTrue(button.isEnabled());
    }
}
