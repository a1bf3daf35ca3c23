package com.videogo.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telnetix.stub.server.StubCloudServer;
import com.videogo.constant.UrlManager;

import java.nio.file.Paths;
import java.util.concurrent.Callable;

/** The stand-in cloud server with its seed (account demo / demo1234), and waiting on the main looper. */
public final class UserTestSupport {

    private UserTestSupport() {
    }

    public static StubCloudServer startServer() throws Exception {
        StubCloudServer server = new StubCloudServer();
        server.loadSeed(Paths.get("stubs/server/seed.json"));
        System.setProperty(UrlManager.SERVER_PROPERTY, server.start(0));
        return server;
    }

    /** Runs the main looper until the condition holds; background requests post their results there. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
