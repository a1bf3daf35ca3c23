/*
 * Builds EnableServiceActivity through Robolectric's full lifecycle setup, then checks what its
 * content frame holds.
 */
package com.huawei.hms.activity;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The push SDK's enable-service screen runs its woven onCreate and shows its layout. */
@RunWith(RobolectricTestRunner.class)
public class EnableServiceActivityTest {

    @Test
    public void showsItsLayout() {
        EnableServiceActivity activity = Robolectric.buildActivity(EnableServiceActivity.class).setup().get();
        // setContentView fills android.R.id.content, so that frame's first child is the root of
        // the activity's layout.
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
    }
}
