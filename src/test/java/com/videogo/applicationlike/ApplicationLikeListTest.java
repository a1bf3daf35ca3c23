/*
 * Checks ApplicationLikeList's add method against stub likes that differ only in the level they
 * report. Likes are added out of order. Then a second instance of an existing class, another list
 * and null are offered, and iteration must give base, lib, biz.
 */
package com.videogo.applicationlike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The start adds its module likes to this container; the container orders them by level. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationLikeListTest {

    @Test
    public void keepsLikesSortedByLevelAndRefusesRepeats() {
        ApplicationLikeList list = new ApplicationLikeList();
        Biz biz = new Biz();
        Lib lib = new Lib();
        Base base = new Base();
        // The likes are added in the reverse of the expected order, so the final order can only
        // come from the list's own sorting.
        list.add(biz);
        list.add(lib);
        list.add(base);
        // A new Lib is refused even though it is a different object from lib.
        assertFalse(list.add(new Lib()));
        assertFalse(list.add(new ApplicationLikeList()));
        assertFalse(list.add(null));
        List<IApplicationLike> expected = new ArrayList<>();
        expected.add(base);
        expected.add(lib);
        expected.add(biz);
        // Like does not override equals, so this comparison needs the very same instances, in
        // iteration order.
        assertEquals(expected, new ArrayList<>(list));
    }

    /**
     * Only the level differs between the stubs, and every callback is empty.
     */
    private static class Like implements IApplicationLike {
        private final int level;
        Like(int level) { this.level = level; }
        @Override public int getLevel() { return level; }
        @Override public void attachBaseContext(Context base) { }
        @Override public void onApplicationInit() { }
        @Override public void onConfigurationChanged(Configuration newConfig) { }
        @Override public void onPermissionsGranted() { }
        @Override public void onCreate() { }
        @Override public void onTerminate() { }
        @Override public void onLowMemory() { }
        @Override public void onTrimMemory(int level) { }
    }

    /**
     * The LEVEL_ constants are used unqualified, so they come from IApplicationLike through the
     * interface.
     */
    private static class Base extends Like { Base() { super(LEVEL_BASE_LIB); } }
    private static class Lib extends Like { Lib() { super(LEVEL_LIB); } }
    private static class Biz extends Like { Biz() { super(LEVEL_BIZ); } }
}
