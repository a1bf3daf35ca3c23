package com.xiaomi.mipush.sdk.help;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The push SDK's help screen hands its intent to the SDK and closes. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void closesAfterHandingOnItsIntent() {
        assertTrue(Robolectric.buildActivity(HelpActivity.class).create().get().isFinishing());
    }
}
