/*
 * Builds bundle archives in a temp folder and offers them to the single BundleWorker, with each
 * archive's absolute path as the download URL. One offer carries a hash that cannot match its
 * archive, and it must be refused without installing anything. The other carries the archive's
 * real MD5, and it must install under files/bundle_android and be recorded at version 2.0.1. The
 * test then opens RnBundleActivity, finds the bundle's row, checks its version cell and clicks its
 * name.
 */
package com.videogo.ezhybridnativesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.videogo.ezhybridnativesdk.nativemodules.BundleManager;
import com.videogo.ezhybridnativesdk.nativemodules.update.BidInfo;
import com.videogo.ezhybridnativesdk.nativemodules.update.BidVersion;
import com.videogo.ezhybridnativesdk.nativemodules.update.BundleInfo;
import com.videogo.ezhybridnativesdk.nativemodules.update.BundleWorker;
import com.videogo.reactnative.activity.RnBundleActivity;
import com.videogo.util.ByteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A downloaded bundle is checked and installed, and the debug list shows it. */
@RunWith(RobolectricTestRunner.class)
public class BundleWorkerTest {

    private static String md5(byte[] data) throws Exception {
        // Gives the MD5 digest as a hex string, the form that both fileMD5 in bundle.json and the
        // offer's fileHash use.
        return ByteUtil.byteArrayToHexString(MessageDigest.getInstance("MD5").digest(data));
    }

    /** A bundle archive: one folder with bundle.json and the JS file it names. */
    private static File bundleZip(File dir, String bid, String version) throws Exception {
        byte[] js = "var page = 1;".getBytes(StandardCharsets.UTF_8);
        // The manifest gives the name, version, JS file name, that file's MD5 and the entry name;
        // its fileMD5 is taken over the JS bytes only.
        String json = "{\"name\":\"" + bid + "\",\"version\":\"" + version + "\",\"fileName\":\"index.bundle\","
                + "\"fileMD5\":\"" + md5(js) + "\",\"entryName\":\"index\"}";
        File zip = new File(dir, bid + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(bid + "/bundle.json"));
            out.write(json.getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry(bid + "/index.bundle"));
            out.write(js);
        }
        return zip;
    }

    private static BidInfo offer(String bid, String version, File zip, String hash) {
        BidInfo info = new BidInfo();
        info.bid = bid;
        info.version = version;
        info.flag = 1;
        // The download URL is the archive's absolute path on disk.
        info.downloadUrl = zip.getAbsolutePath();
        info.fileHash = hash;
        return info;
    }

    /** The worker is one per process, so both cases run against the same one. */
    @Test
    public void downloadedBundleIsCheckedInstalledAndListed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = Files.createTempDirectory("bundles").toFile();
        BundleWorker worker = BundleWorker.getInstance(context);

        File bad = bundleZip(dir, "ModuleBad", "1.0.0");
        // The offered hash cannot match the archive's MD5, so the download must be refused.
        assertFalse(worker.downloadRemoteBundle(new BidVersion("ModuleBad", "0.9"),
                offer("ModuleBad", "1.0.0", bad, "00000000000000000000000000000000")));
        assertFalse(new File(context.getFilesDir(), "bundle_android/ModuleBad").exists());

        File zip = bundleZip(dir, "ModuleDemo", "2.0.1");

        // The offer's hash here covers the whole zip, unlike fileMD5 inside it, which covers only
        // the JS file; version 2.0.1 is offered over the current 2.0.0.
        assertTrue(worker.downloadRemoteBundle(new BidVersion("ModuleDemo", "2.0.0"),
                offer("ModuleDemo", "2.0.1", zip, md5(Files.readAllBytes(zip.toPath())))));
        assertTrue(new File(context.getFilesDir(), "bundle_android/ModuleDemo/index.bundle").isFile());
        BundleInfo info = BundleManager.getBundleInfo(context, "ModuleDemo");
        assertEquals("2.0.1", info.version);
        assertEquals(1, info.from);

        RnBundleActivity activity = Robolectric.buildActivity(RnBundleActivity.class).setup().get();
        TableLayout table = activity.findViewById(com.videogo.reactnative.R.id.rn_bundle_table);
        TextView name = null;
        // Scans the first cell of every row for the bundle name; if several rows match, the last
        // one is kept.
        for (int i = 0; i < table.getChildCount(); i++) {
            TextView cell = (TextView) ((TableRow) table.getChildAt(i)).getChildAt(0);
            if ("ModuleDemo".contentEquals(cell.getText())) {
                name = cell;
            }
        }
        assertNotNull(name);
        // The second cell of the same row holds the installed version.
        assertEquals("2.0.1", ((TextView) ((TableRow) name.getParent()).getChildAt(1)).getText().toString());
        // Clicking the name must set the bundle's hidden flag, which is read back through
        // BundleManager.
        name.performClick();
        assertTrue(BundleManager.getBizHide(context, "ModuleDemo"));
    }
}
