package com.videogo.liveplay.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notice panel that slides over the live page's play window. */
@RunWith(RobolectricTestRunner.class)
public class PlayNotificationViewTest {

    /** Shown again while its hide animation still runs, the panel stays, once, on the page. */
    @Test
    public void showingAgainDuringTheHideKeepsOnePanel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        PlayNotificationView view = new PlayNotificationView(activity);
        view.showWithAnimation();
        view.release();
        view.showWithAnimation();
        assertSame(content, view.getParent());
        assertEquals(before + 1, content.getChildCount());
    }
}
