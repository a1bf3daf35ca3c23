/*
 * Starts UpdateService with a ClientVersionInfo wrapped as Parceler wraps it, pointing at a
 * TestCdn that serves a short byte array as the package over loopback. The info's size and MD5
 * describe those same bytes. The test waits for the service to stop itself, then checks that the
 * saved file matches byte for byte, that an ACTION_VIEW activity started, and that notification 1
 * reads download completed.
 */
package com.videogo.update;

import static com.videogo.data.CloudTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.model.v3.configuration.ClientVersionInfo;
import com.videogo.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.ParcelWrapper;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotification;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The legacy download service fetches the package, checks it and opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    @Test
    public void downloadsCheckedPackageAndOpensInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears FileProvider's cached roots, so any URI is built from this test's folders.
        UpdateTestSupport.forgetFileProviderRoots();
        // "client 9.0.0" gives 12 bytes, the size declared below.
        byte[] apk = "client 9.0.0".getBytes(StandardCharsets.UTF_8);
        TestCdn cdn = new TestCdn();
        ClientVersionInfo info = new ClientVersionInfo();
        info.setUpdatePackageUrl(cdn.put("/client.apk", apk));
        info.setUpdatePackageSize(apk.length);
        // The MD5 of the same bytes, so the service's check of the package agrees with what it
        // downloads.
        info.setUpdatePackageMd5(MD5Util.getMD5String(new String(apk, StandardCharsets.UTF_8)));
        Intent start = new Intent(app, UpdateService.class).putExtra(UpdateConstant.CLIENT_INFO_KEY, new Wrapped(info));

        // Creates the service and delivers the start intent with flags 0 and start id 1.
        ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        // Polls until the service stops itself.
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        // The host is stopped only after the service has finished downloading.
        cdn.stop();

        assertArrayEquals(apk, Files.readAllBytes(new File(UpdateUtils.getApkFilePath(app)).toPath()));
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotification shown = shadowOf(shadowOf(manager).getNotification(1));
        assertEquals(app.getString(R.string.download_completed), shown.getContentText().toString());
    }

    /** What a sender puts under "client_version_info": the version wrapped as Parceler does. */
    private static final class Wrapped implements Parcelable, ParcelWrapper<ClientVersionInfo> {
        /**
         * The version info handed back through getParcel.
         */
        private final ClientVersionInfo info;

        Wrapped(ClientVersionInfo info) {
            this.info = info;
        }

        @Override
        public ClientVersionInfo getParcel() {
            return info;
        }

        @Override
        public int describeContents() {
            // 0 declares no special contents.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
