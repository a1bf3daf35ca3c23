package com.videogo.push;

import static com.videogo.data.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.telnetix.stub.server.StubCloudServer;
import com.videogo.client.xiaomi.MiMessageReceiver;
import com.videogo.constant.UrlManager;
import com.videogo.data.CloudTestSupport;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The login registers the app's push channels at the server, and a new channel token registers them again. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
    private static final String LONG_LINK_ONLY = "[{\"channel\":99}]";
    private StubCloudServer server;

    @Before
    public void setUp() throws Exception {
        // The long link is the app's channel once the start has finished its staged init.
        CloudTestSupport.awaitInit();
        waitFor(() -> EzPush.INSTANCE.getRegisterTokenJson().contains("99"));
        server = CloudTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        CloudTestSupport.stopServer(server);
    }

    private static String registered() {
        return GlobalVariable.getSharedPreferences().getString("PUSH_REGISTER_JSON", "");
    }

    @Test
    public void loginAndNewTokenRegisterTheChannels() throws Exception {
        CloudTestSupport.login(server);
        assertEquals(LONG_LINK_ONLY, registered());
        assertEquals(LONG_LINK_ONLY, server.pushChannels("demo", LocalInfo.getInstance().getHardwareCode()));

        // The server has not taken these channels yet; a maker's channel then hands over its token.
        GlobalVariable.getSharedPreferences().putString("PUSH_REGISTER_JSON", "");
        MiPushCommandMessage token = new MiPushCommandMessage("register", Collections.singletonList("reg-1"), 0);
        new MiMessageReceiver().onReceiveRegisterResult(RuntimeEnvironment.getApplication(), token);
        waitFor(() -> LONG_LINK_ONLY.equals(registered()));
    }

    @Test
    public void registrationIsKeptOnlyWhenTheServerTookIt() throws Exception {
        UrlManager.setCustomServer(server.getBaseUrl());
        GlobalVariable.getSharedPreferences().putString("PUSH_REGISTER_JSON", "");
        LocalInfo.getInstance().setSessionID("ended-session");
        EzPushUtils.refreshPushRegisterJsonToServer();
        Thread.sleep(1500);
        assertEquals("", registered());
    }
}
