/*
 * Asks AlertImageLoader to load an empty image URL into a fresh AlertImageView and collects each
 * failure call from the listener. Exactly one failure must be recorded once the main looper has
 * run.
 */
package com.videogo.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.videogo.widget.AlertImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The picture of an alarm message is loaded into its view, or the view hears that it failed. */
@RunWith(RobolectricTestRunner.class)
public class AlertImageLoaderTest {

    @Test
    public void aMessageWithoutPictureReportsTheFailure() {
        AlertImageView view = new AlertImageView(RuntimeEnvironment.getApplication());
        List<String> failed = new ArrayList<>();

        // An empty URL gives the loader nothing to fetch, so only the failure path should be
        // taken.
        AlertImageLoader.getINSTANCE().loadImage(view, "", new AlertImageLoader.AlertImageLoaderListener() {
            @Override
            public void onLoadSuccess(AlertImageView alertImageView, String imageUrl, Map<String, Bitmap> bitmapMap) {
            }

            @Override
            public void onLoadFail(AlertImageView alertImageView, String imageUrl) {
                failed.add(imageUrl);
            }
        }, null);
        // Runs anything the loader posted to the main thread before the count is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one: a repeated failure call, or no failure call at all, both fail here.
        assertEquals(1, failed.size());
    }
}
