package com.videogo.update;

import static com.videogo.update.UpdateTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telnetix.stub.server.StubCloudServer;
import com.videogo.constant.UrlManager;
import com.videogo.data.CloudTestSupport;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.configuration.IClientVersionInfo;
import com.videogo.util.LocalInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** J110: the version check asks the cloud for the latest client and decides the prompt. */
@RunWith(RobolectricTestRunner.class)
public class CheckVersionTaskTest {
    private StubCloudServer server;

    @Before
    public void setUp() throws Exception {
        server = CloudTestSupport.startServer("src/test/resources/update/seed.json");
        UrlManager.setCustomServer(server.getBaseUrl());
        // Clients built for an earlier server are dropped, as the app does when its server changes.
        RetrofitFactory.clearCache();
    }

    @After
    public void tearDown() throws Exception {
        CloudTestSupport.stopServer(server);
    }

    @Test
    public void autoCheckFlagsForcedUpdateThenRestsTwelveHours() {
        Context context = RuntimeEnvironment.getApplication();
        LocalInfo.getInstance().setmCheckVersionLastTime(0);
        List<Object[]> results = new ArrayList<>();
        new CheckVersionAsyncTask(context, (code, info, exist) -> results.add(new Object[]{code, info}), true).execute();
        await(() -> !results.isEmpty());
        assertEquals(UpdateConstant.FORCE_UPDATE, results.get(0)[0]);
        IClientVersionInfo info = (IClientVersionInfo) results.get(0)[1];
        assertEquals("9.0.0.250101", info.getLatestVersion());
        assertTrue(info.getUpdatePackageUrl().startsWith(server.getBaseUrl()));
        assertEquals(1, LocalInfo.getInstance().getMainPageTipDialog());

        // A second automatic check inside the window asks nothing and clears the main-page prompt.
        new CheckVersionAsyncTask(context, (code, i, exist) -> results.add(new Object[]{code, i}), true).execute();
        await(() -> LocalInfo.getInstance().getMainPageTipDialog() == 0);
        assertEquals(1, results.size());
    }

    @Test
    public void unreachableServerReportsNetworkError() {
        server.stop();
        List<Integer> codes = new ArrayList<>();
        new CheckVersionAsyncTask(RuntimeEnvironment.getApplication(), (code, info, exist) -> codes.add(code), false).execute();
        await(() -> !codes.isEmpty());
        assertEquals(UpdateConstant.NETWORK_EXCEPTION, (int) codes.get(0));
    }
}
