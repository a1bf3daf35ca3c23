package com.videogo.data;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.telnetix.stub.server.StubCloudServer;
import com.videogo.constant.UrlManager;
import com.videogo.main.ApplicationInitializer;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.util.MD5Util;
import com.videogo.util.ThreadManager;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The stand-in cloud server with its seed (account demo / demo1234), the app pointed at it and
 * logged in, and waiting on the main looper for background work.
 */
public final class CloudTestSupport {

    public static final String SEED = "stubs/server/seed.json";

    private CloudTestSupport() {
    }

    public static StubCloudServer startServer() throws Exception {
        return startServer(SEED);
    }

    public static StubCloudServer startServer(String seed) throws Exception {
        return start(new StubCloudServer(), seed);
    }

    /** Starts the server with that seed file; the app's server setting, which the start reads, points at it. */
    private static StubCloudServer start(StubCloudServer server, String seed) throws Exception {
        server.loadSeed(Paths.get(seed));
        System.setProperty(UrlManager.SERVER_PROPERTY, server.start(0));
        return server;
    }

    /**
     * Waits for the app's staged init. A later test of a class starts the app again in the same
     * process: the stage flags stay set, and this start's init threads (which make a new push core
     * at their end) are still running, so they are waited for too.
     */
    public static void awaitInit() throws InterruptedException {
        ApplicationInitializer.getInstance().checkApplicationInit();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith(ApplicationInitializer.class.getName())) {
                thread.join(30000);
            }
        }
    }

    /**
     * The server of a test class, as its class rule: started before the app of its first test is
     * created, stopped with stopServer after its last test.
     */
    public static ServerRule serverRule() {
        return new ServerRule(SEED);
    }

    public static ServerRule serverRule(String seed) {
        return new ServerRule(seed);
    }

    /** The server of each test, as its rule: started and logged in to before the test, stopped at once after it. */
    public static ServerRule loggedInServerRule() {
        return new ServerRule(SEED) {
            @Override
            protected void startWithSeed() throws Exception {
                super.startWithSeed();
                login(this);
            }

            @Override
            protected void stopAfterTests() {
                stop();
            }
        };
    }

    /** A server that is the rule of the tests it wraps: started before them, stopped with stopServer after them. */
    public static class ServerRule extends StubCloudServer implements TestRule {

        private final String seed;

        public ServerRule(String seed) {
            this.seed = seed;
        }

        protected void startWithSeed() throws Exception {
            CloudTestSupport.start(this, seed);
        }

        protected void stopAfterTests() throws Exception {
            stopServer(this);
        }

        @Override
        public Statement apply(Statement base, Description description) {
            return new Statement() {
                @Override
                public void evaluate() throws Throwable {
                    startWithSeed();
                    try {
                        base.evaluate();
                    } finally {
                        stopAfterTests();
                    }
                }
            };
        }
    }

    /**
     * Once the app's staged start (router, REST client facts) has finished, points the app at the
     * server and logs in with the app's login request.
     */
    public static void login(StubCloudServer server) throws Exception {
        awaitInit();
        // Clients made for an earlier test's server are dropped here.
        UrlManager.setCustomServer(server.getBaseUrl());
        UserOperationRepository.login("demo", MD5Util.md5Crypto("demo1234"), null, null).remote();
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
        waitFor(condition, Duration.ZERO);
    }

    /** Runs the main looper, its clock moving on, until the condition holds: pages post work with delays. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        waitFor(condition, Duration.ofMillis(50));
    }

    private static void waitFor(Callable<Boolean> condition, Duration step) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(20);
        }
    }
}
