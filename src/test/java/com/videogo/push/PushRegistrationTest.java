package com.videogo.push;

import static com.videogo.push.PushTestSupport.await;
import static org.junit.Assert.assertEquals;

import com.telnetix.stub.server.StubCloudServer;
import com.videogo.client.xiaomi.MiMessageReceiver;
import com.videogo.constant.UrlManager;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.main.ApplicationInitializer;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.Collections;

/** J120: the login carries the app's push channels, and a new channel token registers them again. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
    private StubCloudServer server;

    @Before
    public void setUp() throws Exception {
        // The long link is the app's channel once the start has finished its staged init.
        ApplicationInitializer.getInstance().checkApplicationInit();
        await(() -> EzPush.INSTANCE.getRegisterTokenJson().contains("99"));
        server = new StubCloudServer();
        server.loadSeed(Paths.get("stubs/server/seed.json"));
        UrlManager.setCustomServer(server.start(0));
        // Clients built for an earlier server are dropped, as the app does when its server changes.
        RetrofitFactory.clearCache();
    }

    @After
    public void tearDown() {
        UrlManager.setCustomServer(null);
        server.stop();
    }

    @Test
    public void loginAndNewTokenRegisterTheChannels() throws Exception {
        UserOperationRepository.login("demo", MD5Util.md5Crypto("demo1234"), "", "").remote();
        assertEquals("[{\"channel\":99}]", GlobalVariable.getSharedPreferences().getString("PUSH_REGISTER_JSON", ""));

        // The server has not taken these channels yet; a maker's channel then hands over its token.
        GlobalVariable.getSharedPreferences().putString("PUSH_REGISTER_JSON", "");
        MiPushCommandMessage registered = new MiPushCommandMessage("register", Collections.singletonList("reg-1"), 0);
        new MiMessageReceiver().onReceiveRegisterResult(RuntimeEnvironment.getApplication(), registered);
        await(() -> "[{\"channel\":99}]".equals(GlobalVariable.getSharedPreferences().getString("PUSH_REGISTER_JSON", "")));
    }

    @Test
    public void registrationIsKeptOnlyWhenTheServerTookIt() throws Exception {
        GlobalVariable.getSharedPreferences().putString("PUSH_REGISTER_JSON", "");
        LocalInfo.getInstance().setSessionID("ended-session");
        EzPushUtils.refreshPushRegisterJsonToServer();
        Thread.sleep(1500);
        assertEquals("", GlobalVariable.getSharedPreferences().getString("PUSH_REGISTER_JSON", ""));
    }
}
