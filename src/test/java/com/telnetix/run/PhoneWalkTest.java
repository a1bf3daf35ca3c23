package com.telnetix.run;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app on a phone of 360 by 740 dp, with native graphics: from the first screen, a person's
 * touches follow the ways in (sign-in, tabs, lists, dialogs), and each screen reached is checked.
 * A control that is 0 px, off the screen or not reached by a touch fails the walk.
 */
@Config(qualifiers = "w360dp-h740dp-port-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest extends AppRunner {

    @Override
    @Test
    public void run() throws Exception {
        play(System.getProperty("phone.steps", "src/test/resources/steps/phone.steps"));
    }
}
