/*
 * Takes the first clip of a cloud video list, queues it twice on the DownloadHelper singleton and
 * waits for the success callback. It then checks that the album provider holds a row for the
 * clip's seqId and that the row's file is not empty. External storage is shadowed as mounted and
 * given block stats before anything is queued.
 */
package com.videogo.local.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Environment;

import com.videogo.data.CloudTestSupport;
import com.videogo.data.cloud.CloudRepository;
import com.videogo.local.DatabaseUtil;
import com.videogo.local.filesmgt.Image;
import com.videogo.model.v3.cloud.CloudFile;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/** A cloud clip queued once is downloaded into a local file; queuing it again is refused. */
@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {

    /**
     * A per-test rule rather than a class rule, so the server is set up around each test.
     */
    @Rule
    public final CloudTestSupport.ServerRule server = CloudTestSupport.loggedInServerRule();

    @After
    public void stopDownloads() {
        // The helper is a process-wide singleton; stopping it keeps a running download from
        // carrying over into the next test.
        DownloadHelper.getInstance().stop();
    }

    @Test
    public void aQueuedClipIsDownloadedOnce() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 100000 total, free and available blocks for the storage root.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        CloudFile file = CloudRepository.getCloudVideoList("C00000001", 1, 10).remote().get(0);
        // One-element array, so the anonymous listener can write the seqId back to the test.
        String[] done = new String[1];
        DownloadHelper helper = DownloadHelper.getInstance();
        helper.setCloundDownloadListener(new DownloadHelper.CloundDownloadListener() {
            @Override
            public void countChangged(int runningCount, int waitCount, int totalCount) {
            }

            @Override
            public void onCloudDownloadSuccess(String seqId) {
                done[0] = seqId;
            }
        });

        // 0 means accepted; queuing the same file again returns the in-queue error while the first
        // task is still queued or running.
        assertEquals(0, helper.addTask("C00000001", file));
        assertEquals(DownloadHelper.ERROER_TASK_IN_QUEUE, helper.addTask("C00000001", file));

        // Polls until onCloudDownloadSuccess has stored a seqId.
        CloudTestSupport.waitFor(() -> done[0] != null);
        assertEquals(String.valueOf(file.getSeqId()), done[0]);
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                Image.ImageColumns.CONTENT_URI, DatabaseUtil.imageProjection, "cloudfileId = ?",
                new String[]{String.valueOf(file.getSeqId())}, null)) {
            assertTrue(cursor.moveToFirst());
            // Column 4 of imageProjection is read as the stored file's path.
            assertTrue(new File(cursor.getString(4)).length() > 0);
        }
    }
}
