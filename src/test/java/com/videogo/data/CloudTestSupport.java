package com.videogo.data;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telnetix.stub.server.StubCloudServer;
import com.videogo.constant.UrlManager;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.util.MD5Util;

import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.concurrent.Callable;

/**
 * The stand-in cloud server with its seed (account demo / demo1234), the app pointed at it and
 * logged in, and waiting on the main looper for background work.
 */
public final class CloudTestSupport {

    private CloudTestSupport() {
    }

    public static StubCloudServer startServer() throws Exception {
        StubCloudServer server = new StubCloudServer();
        server.loadSeed(Paths.get("stubs/server/seed.json"));
        System.setProperty(UrlManager.SERVER_PROPERTY, server.start(0));
        return server;
    }

    /** Points the app's server setting at the server and logs in with the app's login request. */
    public static void login(StubCloudServer server) throws Exception {
        // The client facts every request carries; AppManager fills them at start and the manifest
        // names the channel once the start part lands.
        RestfulBaseInfo info = RestfulBaseInfo.getInstance();
        info.init(RuntimeEnvironment.getApplication(), null);
        if (info.umengChannel == null) {
            info.umengChannel = "telnetix";
        }
        UrlManager.setCustomServer(server.getBaseUrl());
        RetrofitFactory.clearCache();
        UserOperationRepository.login("demo", MD5Util.md5Crypto("demo1234"), null, null).remote();
    }

    /** Runs the main looper until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
