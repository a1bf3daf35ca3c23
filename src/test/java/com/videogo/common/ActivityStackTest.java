/*
 * Builds three real activities with Robolectric and pushes them onto a fresh ActivityStack from
 * bottom to top. It then calls clearFirstTop with the bottom activity's class name and checks
 * which activities were finished.
 */
package com.videogo.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Going back to a page of the stack closes the pages above it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    /**
     * The two upper pages use this subclass so that their class name differs from the plain
     * Activity at the bottom.
     */
    public static class Page extends Activity {
    }

    @Test
    public void aPageAtTheBottomClosesEveryPageAboveIt() {
        ActivityStack stack = new ActivityStack();
        Activity bottom = Robolectric.buildActivity(Activity.class).setup().get();
        Activity middle = Robolectric.buildActivity(Page.class).setup().get();
        Activity top = Robolectric.buildActivity(Page.class).setup().get();
        stack.addActivity(bottom);
        stack.addActivity(middle);
        stack.addActivity(top);

        // The pages are matched by class name, and only the bottom page is a plain Activity.
        stack.clearFirstTop(Activity.class.getName(), false);

        assertFalse(bottom.isFinishing());
        assertTrue(middle.isFinishing());
        assertTrue(top.isFinishing());
    }
}
