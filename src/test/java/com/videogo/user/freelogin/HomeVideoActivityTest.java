/*
 * Checks two paths of the promo video screen. Started without a video URL extra, it finishes
 * during setup. Started with a URL served by a local test CDN, it downloads the video and records
 * the local file path in the HOME_VIDEO_FILE_PATH map under that URL. The test then compares the
 * saved file's bytes with what the CDN served.
 */
package com.videogo.user.freelogin;

import static com.videogo.data.CloudTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.videogo.update.TestCdn;
import com.videogo.util.GlobalVariable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The promo video screen keeps a copy of the remote video; without a video it closes. */
@RunWith(RobolectricTestRunner.class)
public class HomeVideoActivityTest {

    @Test
    public void remoteVideoIsCachedForTheNextPlay() throws Exception {
        // There is no intent extra and so no video, and the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(HomeVideoActivity.class).setup().get().isFinishing());

        byte[] video = "mp4 promo".getBytes(StandardCharsets.UTF_8);
        TestCdn cdn = new TestCdn();
        // put returns the URL that the activity is given to fetch.
        String url = cdn.put("/promo.mp4", video);
        Robolectric.buildActivity(HomeVideoActivity.class,
                new Intent().putExtra("com.telnetix.EXTRA_HOME_VIDEO_URL", url)).setup();
        // The download finishes after setup returns, so the test polls until the map has an entry
        // for this URL.
        waitFor(() -> GlobalVariable.HOME_VIDEO_FILE_PATH.get().get(url) != null);
        // The CDN is stopped before the file is read, so the bytes checked come from local storage
        // and not from a new fetch.
        cdn.stop();
        assertArrayEquals(video, Files.readAllBytes(new File(GlobalVariable.HOME_VIDEO_FILE_PATH.get().get(url)).toPath()));
    }
}
