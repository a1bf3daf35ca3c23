/*
 * Runs UpdateService's patch path against a local TestCdn. Each test publishes a JSON PatchSpec
 * under the app version's patch.txt, calls startPatch, then polls the service's static state or
 * the latest dialog until the outcome shows. setUp points UrlManager and the server property at
 * the CDN and clears PatchService's static patchVersion and patchSpec. tearDown reverses the
 * server settings and stops the CDN, so no test inherits another's state. The last test calls
 * PatchCheck's phone and model rules directly, with no download.
 */
package com.videogo.patch;

import static com.videogo.data.CloudTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.videogo.constant.Config;
import com.videogo.constant.UrlManager;
import com.videogo.main.ApplicationInitializer;
import com.videogo.update.TestCdn;
import com.videogo.update.UpdateTestSupport;
import com.videogo.update.UpdateUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.service.UpdateService;

import io.sigpipe.jbsdiff.Diff;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** The patch service reads the patch spec and builds a new APK or hands a hot fix to Tinker. */
@RunWith(RobolectricTestRunner.class)
public class PatchServiceTest {
    private TestCdn cdn;
    private Activity activity;
    private UpdateService service;

    @Before
    public void setUp() throws Exception {
        // The routes and the push channel are ready once the start has finished its staged init.
        ApplicationInitializer.getInstance().checkApplicationInit();
        cdn = new TestCdn();
        // A logging build takes its download host from the server setting: this machine.
        Config.LOGGING = true;
        System.setProperty(UrlManager.SERVER_PROPERTY, cdn.url());
        UrlManager.setCustomServer(cdn.url());
        // Clearing these statics keeps the waitFor on patchVersion in the hot-fix tests from
        // passing at once on a value left by an earlier test.
        PatchService.patchVersion = "";
        PatchService.patchSpec = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateTestSupport.forgetFileProviderRoots();
        service = (UpdateService) ARouter.getInstance().build("/update/UpdateService").navigation();
    }

    @After
    public void tearDown() {
        Config.LOGGING = false;
        System.clearProperty(UrlManager.SERVER_PROPERTY);
        UrlManager.setCustomServer(null);
        cdn.stop();
    }

    @Test
    public void incrementalPatchBuildsTheNewApkAndOffersInstall() throws Exception {
        // The old APK is 8192 bytes of 7. The copy to 9000 bytes appends 808 zero bytes, and byte
        // 100 is set to 1, so the diff carries both a change and an append.
        byte[] oldApk = new byte[8192];
        Arrays.fill(oldApk, (byte) 7);
        byte[] newApk = Arrays.copyOf(oldApk, 9000);
        newApk[100] = 1;
        File installed = new File(activity.getFilesDir(), "base.apk");
        Files.write(installed.toPath(), oldApk);
        PackageManager pm = activity.getPackageManager();
        // Points the app's sourceDir at the file just written, so the installed APK is the one
        // whose md5 goes into oldApkMd5.
        shadowOf(pm).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.sourceDir = installed.getPath();
        shadowOf(pm).setCanRequestPackageInstalls(true);
        ByteArrayOutputStream patch = new ByteArrayOutputStream();
        // Writes a bsdiff-format patch that turns oldApk into newApk.
        Diff.diff(oldApk, newApk, patch);

        PatchSpec spec = new PatchSpec();
        // Type 1 drives the incremental APK path tested here; the hot-fix tests use type 0.
        spec.patchType = 1;
        spec.updateType = PatchSpec.UPDATE_TYPE_MANUAL_RECOMMEND;
        spec.patchName = "9.0.0.250101";
        spec.patchVersion = "p9";
        spec.patchUrl = cdn.put("/p9.patch", patch.toByteArray());
        // All three digests come from md5 below as lowercase hex: the patch, the APK before it and
        // the APK after it.
        spec.patchMd5 = md5(patch.toByteArray());
        spec.oldApkMd5 = md5(oldApk);
        spec.newApkMd5 = md5(newApk);
        publish(spec);

        service.startPatch(activity);
        // The dialog is the signal that the build finished. After it, the APK at getApkFilePath
        // must equal newApk byte for byte.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertArrayEquals(newApk, Files.readAllBytes(new File(UpdateUtils.getApkFilePath(activity)).toPath()));

        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so the work posted by the click runs before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // patchDialog is static, so it is cleared here to keep later tests from seeing this
        // dialog.
        PatchService.patchDialog = null;
    }

    @Test
    public void hotFixIsDownloadedAndHandedToTinker() throws Exception {
        byte[] fix = "classes.dex fix".getBytes(StandardCharsets.UTF_8);
        PatchSpec spec = new PatchSpec();
        spec.patchType = 0;
        spec.patchName = "fix1";
        spec.patchVersion = "fix1";
        spec.patchUrl = cdn.put("/fix1.apk", fix);
        spec.patchMd5 = md5(fix);
        publish(spec);

        service.startPatch(activity);
        waitFor(() -> "fix1".equals(PatchService.patchVersion));
        // The hot fix is saved in the external "patches" directory, named by its md5 plus ".apk".
        File downloaded = new File(activity.getExternalFilesDir("patches"), spec.patchMd5 + ".apk");
        assertArrayEquals(fix, Files.readAllBytes(downloaded.toPath()));
    }

    /** A hot fix that was fully written but not yet checked when the app was killed is finished on the next start. */
    @Test
    public void aHotFixCutOffAfterItsLastByteIsFinished() throws Exception {
        byte[] fix = "classes.dex fix".getBytes(StandardCharsets.UTF_8);
        PatchSpec spec = new PatchSpec();
        spec.patchType = 0;
        spec.patchName = "fix2";
        spec.patchVersion = "fix2";
        spec.patchUrl = cdn.put("/fix2.apk", fix);
        spec.patchMd5 = md5(fix);
        publish(spec);
        // A temp file already at full length, with its name recorded in PATCH_DOWNLOAD_NAME. This
        // matches a download cut off after its last byte, and the test only requires that
        // patchVersion reaches "fix2".
        File partial = new File(activity.getExternalFilesDir("patches"), "tmp/fix2.1a2b");
        partial.getParentFile().mkdirs();
        Files.write(partial.toPath(), fix);
        GlobalVariable.PATCH_DOWNLOAD_NAME.set(partial.getName());

        service.startPatch(activity);
        waitFor(() -> "fix2".equals(PatchService.patchVersion));
    }

    @Test
    public void userRulesChooseWhoGetsThePatch() {
        // Stars in the rule match any digit, so "138****0001" accepts "13812340001". A shorter
        // number, or a rule that is just "139", does not match.
        assertTrue(PatchCheck.comparePhone("138****0001", "13812340001"));
        assertFalse(PatchCheck.comparePhone("138****0001", "1381234"));
        assertFalse(PatchCheck.comparePhone("139", "13812340001"));
        PatchSpec spec = new PatchSpec();
        // An empty spec accepts everyone. model is a comma-separated list, and the spec passes
        // when Build.MODEL is among its entries but fails when no entry matches.
        assertTrue(PatchCheck.checkUserSpec(spec));
        spec.model = "no-such-maker," + Build.MODEL;
        assertTrue(PatchCheck.checkUserSpec(spec));
        spec.model = "no-such-maker";
        assertFalse(PatchCheck.checkUserSpec(spec));
    }

    /**
     * Published at /patches/<versionName>/patch.txt, which is the spec the service fetches for
     * this build.
     */
    private void publish(PatchSpec spec) {
        cdn.put("/patches/" + LocalInfo.getInstance().getVersionName() + "/patch.txt",
                JsonUtils.toJson(spec).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Each digest byte becomes two lowercase hex digits, and %02x on a byte is unsigned, so (byte)
     * -1 gives "ff". The 16 MD5 bytes give 32 characters.
     */
    private static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
