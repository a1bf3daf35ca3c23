/*
 * Captures the top activity as JPEG bytes through ShakeHelper and decodes them back, so the
 * picture's width and height can be compared with the display. A second case halves the window's
 * width and only requires that a capture comes back.
 */
package com.videogo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screen on top is captured at the size of the display, for sharing. */
@RunWith(RobolectricTestRunner.class)
public class ShakeHelperTest {

    @Test
    public void theTopScreenIsCapturedAtTheDisplaySize() {
        Activity activity = Robolectric.setupActivity(Activity.class);

        byte[] jpeg = ShakeHelper.getInstance(activity).screenCapture(activity);

        assertNotNull(jpeg);
        // decodeByteArray returns null for bytes that are not an image, so such bytes fail at
        // getWidth below.
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(), picture.getWidth());
        assertEquals(activity.getWindowManager().getDefaultDisplay().getHeight(), picture.getHeight());
    }

    /** In split screen the app's only window is narrower than the display; it is still captured. */
    @Test
    public void aWindowNarrowerThanTheDisplayIsCaptured() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Half the display width at full height, like one pane of a split screen.
        activity.getWindow().setLayout(activity.getWindowManager().getDefaultDisplay().getWidth() / 2,
                WindowManager.LayoutParams.MATCH_PARENT);
        // Idling the main looper lets the new window layout take effect before the capture.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ShakeHelper.getInstance(activity).screenCapture(activity));
    }
}
