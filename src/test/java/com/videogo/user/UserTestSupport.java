package com.videogo.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telnetix.stub.server.StubCloudServer;
import com.videogo.constant.UrlManager;
import com.videogo.main.ApplicationInitializer;
import com.videogo.util.LocalInfo;
import com.videogo.util.ThreadManager;
import com.oblatix.ezdatasource.BaseDataRequest;

import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/** The stand-in cloud server with its seed (account demo / demo1234), and waiting on the main looper. */
public final class UserTestSupport {

    private UserTestSupport() {
    }

    /** Starts the server once the app's staged start has finished, and points the app at it. */
    public static StubCloudServer startServer() throws Exception {
        ApplicationInitializer.getInstance().checkApplicationInit();
        // Logged out, as on a fresh install: the app's values outlive a test in the shared sandbox.
        LocalInfo.getInstance().setSessionID("");
        LocalInfo.getInstance().setAccountInfo("", "", "");
        StubCloudServer server = new StubCloudServer();
        server.loadSeed(Paths.get("stubs/server/seed.json"));
        System.setProperty(UrlManager.SERVER_PROPERTY, server.start(0));
        UrlManager.setCustomServer(server.getBaseUrl());
        return server;
    }

    /**
     * Lets the app's background requests of this test end first (a request of a later test's
     * server with this test's session would make the app log out), then stops the server and
     * points the app back at its own server setting.
     */
    public static void stopServer(StubCloudServer server) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while ((ThreadManager.getLongPool().getThreadPool().getActiveCount() > 0
                || ((ThreadPoolExecutor) BaseDataRequest.mExecutor).getActiveCount() > 0)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        server.stop();
        System.clearProperty(UrlManager.SERVER_PROPERTY);
        UrlManager.setCustomServer(null);
    }

    /** Runs the main looper until the condition holds; background requests post their results there. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
