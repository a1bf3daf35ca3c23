/*
 * Covers three parts of logging: uploading xlog files once the log-upload gray config has been
 * fetched, pruning xlog files by the date in their names, and a scene logger that drops operations
 * once its switch is off. Log files go in an xlog folder under LocalInfo's file path, named
 * videogo_yyyyMMdd.xlog.
 */
package com.videogo.log.xlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.videogo.data.CloudTestSupport;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.log.scene.OblatixSceneLog;
import com.videogo.log.scene.SceneErrorLogInfo;
import com.videogo.log.scene.SceneLogManager;
import com.videogo.log.scene.SceneOperate;
import com.videogo.log.scene.SceneOperationLogInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.reactnative.log.RnUpdateScene;
import com.videogo.util.LocalInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** With log upload switched on in the cloud, the xlog files go to the log server and are removed. */
@RunWith(RobolectricTestRunner.class)
public class LogFileUtilTest {

    @Rule
    public final CloudTestSupport.ServerRule server = CloudTestSupport.loggedInServerRule();

    @Test
    public void theLogFilesAreUploadedAndRemoved() throws Exception {
        // The log server's address setting (videogo.log.upload.server), here the stand-in server.
        LogUpload.uploadServer = server.getBaseUrl().replaceAll("/$", "");
        // Fetches the log-upload gray config from the server, so the switch the class comment
        // names is on before the upload runs.
        GrayConfigRepository.getGrayConfig(GrayConfigType.LOG_UPLOAD).remote();
        File dir = new File(LocalInfo.getFilePath() + "/xlog");
        dir.mkdirs();
        // The yyyyMMdd date in the name matches the form the pruning test below builds.
        File log = new File(dir, "videogo_20261216.xlog");
        try (FileWriter writer = new FileWriter(log)) {
            writer.write("a line of the log\n");
        }
        assertTrue(log.exists());

        // Called synchronously; the file is expected to be gone as soon as it returns.
        LogFileUtil.uploadLogFile();

        assertFalse(log.exists());
    }

    @Test
    public void onlyLogsOfTheLastDaysAreKept() throws Exception {
        File dir = new File(LocalInfo.getFilePath() + "/xlog");
        dir.mkdirs();
        // Today's date in the name keeps this file inside the 10-day window used below.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        File recent = new File(dir, "videogo_" + today + ".xlog");
        File old = new File(dir, "videogo_20200101.xlog");
        // Carries no date at all; the test expects it removed as well.
        File undated = new File(dir, "videogo.xlog");
        for (File file : new File[]{recent, old, undated}) {
            // createNewFile returns false if the file survives from an earlier test, which is
            // accepted too.
            assertTrue(file.createNewFile() || file.exists());
        }

        // With 10 days back from today, 20200101 falls outside the window and is deleted.
        LogFileUtil.deleteExpiredLogFile(10);

        // The deletion finishes later, so the test polls instead of checking at once.
        CloudTestSupport.waitFor(() -> !old.exists() && !undated.exists());
        // Checked only after the others are gone, so the prune has run by this point.
        assertTrue(recent.exists());
    }

    /** With scene logs closed in the cloud (no such gray config), a scene keeps no later operation. */
    @Test
    public void aClosedSceneLogKeepsNoOperations() throws Exception {
        SceneLogManager scene = OblatixSceneLog.with("RNHotUpdate");
        // Reporting an error comes first; the wait below expects switchStatus to settle at 0, the
        // closed state when there is no such gray config.
        scene.sceneError(SceneErrorLogInfo.builder().sceneInfo(RnUpdateScene.DOWNLOAD).errorCode(1).build());
        CloudTestSupport.waitFor(() -> scene.switchStatus == 0);
        // Baseline taken after the error, since the error itself may have added entries.
        int kept = scene.operationLogInfoList.size();

        scene.sceneLog(SceneOperationLogInfo.builder().sceneInfo(RnUpdateScene.MOVE).operationStatus(SceneOperate.START).build());
        // An unchanged count means the MOVE start operation was dropped.
        assertEquals(kept, scene.operationLogInfoList.size());
    }
}
