package com.videogo.user;

import com.telnetix.stub.server.StubCloudServer;
import com.videogo.constant.UrlManager;
import com.videogo.data.CloudTestSupport;
import com.videogo.main.ApplicationInitializer;
import com.videogo.util.LocalInfo;


/** The stand-in cloud server of CloudTestSupport for each test, with the app logged out. */
public final class UserTestSupport {

    private UserTestSupport() {
    }

    /** Starts the server once the app's staged start has finished, and points the app at it. */
    public static StubCloudServer startServer() throws Exception {
        clearSession();
        StubCloudServer server = CloudTestSupport.startServer();
        UrlManager.setCustomServer(server.getBaseUrl());
        return server;
    }

    /** The server of each test, as its rule: started as startServer does, stopped with CloudTestSupport.stopServer. */
    public static CloudTestSupport.ServerRule serverRule() {
        return serverRule(CloudTestSupport.SEED);
    }

    /** The same with that seed file. */
    public static CloudTestSupport.ServerRule serverRule(String seed) {
        return new CloudTestSupport.ServerRule(seed) {
            @Override
            protected void startWithSeed() throws Exception {
                clearSession();
                super.startWithSeed();
                UrlManager.setCustomServer(getBaseUrl());
            }
        };
    }

    private static void clearSession() {
        ApplicationInitializer.getInstance().checkApplicationInit();
        // Logged out, as on a fresh install: the app's values outlive a test in the shared sandbox.
        LocalInfo.getInstance().setSessionID("");
        LocalInfo.getInstance().setAccountInfo("", "", "");
    }
}
