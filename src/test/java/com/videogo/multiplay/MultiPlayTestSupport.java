package com.videogo.multiplay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telnetix.stub.server.StubCloudServer;
import com.videogo.constant.UrlManager;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.util.MD5Util;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

/** The stand-in cloud server, the demo account logged in, and waiting on the main looper. */
public final class MultiPlayTestSupport {

    private MultiPlayTestSupport() {
    }

    /** The stand-in cloud server with its seed (account demo / demo1234). */
    public static StubCloudServer startServer() throws Exception {
        StubCloudServer server = new StubCloudServer();
        server.loadSeed(Paths.get("stubs/server/seed.json"));
        System.setProperty(UrlManager.SERVER_PROPERTY, server.start(0));
        return server;
    }

    public static void login(StubCloudServer server) throws Exception {
        // The application sets up its router and client facts on threads of its own.
        waitUntil(() -> {
            try {
                return ARouter.getInstance() != null;
            } catch (InitException e) {
                return false;
            }
        });
        UrlManager.setCustomServer(server.getBaseUrl());
        // The login page's request (the user part's login service is not in the build yet).
        Thread login = new Thread(() -> {
            try {
                UserOperationRepository.login("demo", MD5Util.md5Crypto("demo1234"), null, null).get();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        login.start();
        login.join();
    }

    /** Runs the main looper, advancing its clock, until the condition holds: background work posts its results there. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
