/*
 * Builds DevSettingsActivity through Robolectric's full setup, then checks that its title equals
 * React Native's catalyst settings string and that two preference keys exist.
 */
package com.facebook.react.devsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tree's woven RN developer settings screen shows React Native's debug preferences. */
@RunWith(RobolectricTestRunner.class)
public class DevSettingsActivityTest {

    /**
     * The deprecation being suppressed comes from calling findPreference on the activity.
     */
    @Test
    @SuppressWarnings("deprecation")
    public void showsDebugPreferences() {
        DevSettingsActivity activity = Robolectric.buildActivity(DevSettingsActivity.class).setup().get();
        assertEquals(activity.getString(com.facebook.react.R.string.catalyst_settings_title), activity.getTitle().toString());
        // A null from either lookup means the screen's preferences lack that key.
        assertNotNull(activity.findPreference("js_dev_mode_debug"));
        assertNotNull(activity.findPreference("debug_http_host"));
    }
}
