/*
 * Runs CheckVersionAsyncTask against the server of the rule, seeded from update/seed.json, and
 * records what its callback receives. An automatic check starting from a last-check time of 0
 * reports FORCE_UPDATE for 9.0.0.250101, with a package URL on that server, and sets the main-page
 * prompt to 1. A second automatic check straight after gives no callback and sets the prompt to 0.
 * With the server stopped, a manual check reports NETWORK_EXCEPTION.
 */
package com.videogo.update;

import static com.videogo.data.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.videogo.constant.UrlManager;
import com.videogo.data.CloudTestSupport;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.configuration.IClientVersionInfo;
import com.videogo.util.LocalInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The version check asks the cloud for the latest client and decides the prompt. */
@RunWith(RobolectricTestRunner.class)
public class CheckVersionTaskTest {
    /**
     * The rule starts a server with this seed for each test.
     */
    @Rule
    public final CloudTestSupport.ServerRule server = CloudTestSupport.serverRule("src/test/resources/update/seed.json");

    @Before
    public void setUp() {
        UrlManager.setCustomServer(server.getBaseUrl());
        // Clients built for an earlier server are dropped, as the app does when its server changes.
        RetrofitFactory.clearCache();
    }

    @Test
    public void autoCheckFlagsForcedUpdateThenRestsTwelveHours() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Starts from a last-check time of 0, so the first automatic check runs as though none
        // came before.
        LocalInfo.getInstance().setmCheckVersionLastTime(0);
        List<Object[]> results = new ArrayList<>();
        // The final true marks an automatic check; the callback keeps the result code and the
        // version info.
        new CheckVersionAsyncTask(context, (code, info, exist) -> results.add(new Object[]{code, info}), true).execute();
        // The task answers asynchronously, so the test polls for the callback.
        waitFor(() -> !results.isEmpty());
        assertEquals(UpdateConstant.FORCE_UPDATE, results.get(0)[0]);
        IClientVersionInfo info = (IClientVersionInfo) results.get(0)[1];
        assertEquals("9.0.0.250101", info.getLatestVersion());
        // The package URL points at this test's server.
        assertTrue(info.getUpdatePackageUrl().startsWith(server.getBaseUrl()));
        assertEquals(1, LocalInfo.getInstance().getMainPageTipDialog());

        // A second automatic check inside the window asks nothing and clears the main-page prompt.
        new CheckVersionAsyncTask(context, (code, i, exist) -> results.add(new Object[]{code, i}), true).execute();
        // Waits on the prompt flag, because this check is expected to give no callback.
        waitFor(() -> LocalInfo.getInstance().getMainPageTipDialog() == 0);
        // Still only the first result: the second check never called back.
        assertEquals(1, results.size());
    }

    @Test
    public void unreachableServerReportsNetworkError() throws Exception {
        // Stops the server first, so the request cannot connect.
        server.stop();
        List<Integer> codes = new ArrayList<>();
        // false makes this a manual check.
        new CheckVersionAsyncTask(RuntimeEnvironment.getApplication(), (code, info, exist) -> codes.add(code), false).execute();
        waitFor(() -> !codes.isEmpty());
        assertEquals(UpdateConstant.NETWORK_EXCEPTION, (int) codes.get(0));
    }
}
