package com.videogo.multiplay.applicationlike;

import static com.videogo.data.CloudTestSupport.waitUntil;

import com.videogo.data.CloudTestSupport;
import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.util.GlobalVariable;

import org.greenrobot.eventbus.EventBus;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After a login the multi-play module reads its entrance gray config (seed: type 27 = 1). */
@RunWith(RobolectricTestRunner.class)
public class MultiplayApplicationTest {

    @ClassRule
    public static final CloudTestSupport.ServerRule server = CloudTestSupport.serverRule();

    @Test
    public void aLoginReadsTheMultiPlayEntranceConfig() throws Exception {
        GlobalVariable.MULTI_PAGE_TYPE.set(0);
        CloudTestSupport.login(server);

        // What the login service posts once a login has gone through (LoginServiceImpl.loginAfterTask).
        EventBus.getDefault().post(new LoginEvent(0));

        waitUntil(() -> GlobalVariable.MULTI_PAGE_TYPE.get() == 1);
    }
}
