package com.videogo.multiplay;

import com.telnetix.stub.server.StubCloudServer;
import com.videogo.data.CloudTestSupport;

import java.util.concurrent.Callable;

/** The stand-in cloud server, the demo account logged in, and waiting on the main looper (CloudTestSupport's). */
public final class MultiPlayTestSupport {

    private MultiPlayTestSupport() {
    }

    /** The stand-in cloud server with its seed (account demo / demo1234). */
    public static StubCloudServer startServer() throws Exception {
        return CloudTestSupport.startServer();
    }

    public static void login(StubCloudServer server) throws Exception {
        CloudTestSupport.login(server);
    }

    /** Runs the main looper, advancing its clock, until the condition holds: background work posts its results there. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        CloudTestSupport.waitUntil(condition);
    }
}
