/*
 * Checks that a CacheContainer's persistent user storage is separate for each account, even when
 * two user IDs share a prefix, as 1000123 and 1000145 do.
 */
package com.videogo.playerdata.base;

import static org.junit.Assert.assertFalse;

import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A module's user entries are kept per account. */
@RunWith(RobolectricTestRunner.class)
public class CacheContainerTest {

    @Test
    public void accountsWhoseIdsBeginAlikeKeepTheirOwnEntries() {
        CacheContainer container = new CacheContainer("play_data_component");
        LocalInfo.getInstance().setUserID("1000123");
        container.initUserCache();
        container.getUserPersistStorage().encode("FEC_4PTZ_HINT_SHOW_FLAG", true);
        // Log out, then another account logs in.
        container.clearUserMemoryCache();
        LocalInfo.getInstance().setUserID("1000145");
        // initUserCache after the ID change rebinds the storage, so the flag written for the first
        // account must not be found.
        container.initUserCache();

        assertFalse(container.getUserPersistStorage().containsKey("FEC_4PTZ_HINT_SHOW_FLAG"));
    }
}
