package com.videogo.log.xlog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telnetix.stub.server.StubCloudServer;
import com.videogo.data.CloudTestSupport;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.util.LocalInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

/** J135: with log upload switched on in the cloud, the xlog files go to the log server and are removed. */
@RunWith(RobolectricTestRunner.class)
public class LogFileUtilTest {

    private StubCloudServer server;

    @Before
    public void login() throws Exception {
        server = CloudTestSupport.startServer();
        CloudTestSupport.login(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theLogFilesAreUploadedAndRemoved() throws Exception {
        // The log server's address setting (videogo.log.upload.server), here the stand-in server.
        LogUpload.uploadServer = server.getBaseUrl().replaceAll("/$", "");
        GrayConfigRepository.getGrayConfig(GrayConfigType.LOG_UPLOAD).remote();
        File dir = new File(LocalInfo.getFilePath() + "/xlog");
        dir.mkdirs();
        File log = new File(dir, "videogo_20261216.xlog");
        try (FileWriter writer = new FileWriter(log)) {
            writer.write("a line of the log\n");
        }
        assertTrue(log.exists());

        LogFileUtil.uploadLogFile();

        assertFalse(log.exists());
    }
}
