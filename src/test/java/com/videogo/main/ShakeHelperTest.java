package com.videogo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J142: the screen on top is captured at the size of the display, for sharing. */
@RunWith(RobolectricTestRunner.class)
public class ShakeHelperTest {

    @Test
    public void theTopScreenIsCapturedAtTheDisplaySize() {
        Activity activity = Robolectric.setupActivity(Activity.class);

        byte[] jpeg = ShakeHelper.getInstance(activity).screenCapture(activity);

        assertNotNull(jpeg);
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(), picture.getWidth());
        assertEquals(activity.getWindowManager().getDefaultDisplay().getHeight(), picture.getHeight());
    }
}
