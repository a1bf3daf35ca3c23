/*
 * Two fragments that are never attached are each asked to start MainActivity. Both starts must
 * reach the application with FLAG_ACTIVITY_NEW_TASK set, since a start from outside an activity
 * needs a new task.
 */
package com.videogo.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The base fragments start pages through the application when no activity holds them. */
@RunWith(RobolectricTestRunner.class)
public class RootFragmentTest {

    @Test
    public void detachedFragmentsStartThroughTheApplication() {
        new RootFragment().startActivity(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        new RootStaticFragment().startActivityForResult(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), 1);
        // Two queued starts, one per fragment, read back in the order they were made.
        for (int i = 0; i < 2; i++) {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            // Masking keeps the check to this one flag, whatever other flags the intent carries.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }
}
