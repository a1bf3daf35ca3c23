/*
 * Exercises the player module through its router-facing RealPlayService and through bus events,
 * against a class-wide cloud server that each test logs into first. Commands get a Handler on the
 * main looper that copies every message into a list, and waitFor polls that list or repository
 * state until the expected result shows. The last test fetches the stream client's private global
 * listener by reflection and feeds it a server-update event directly, then reads back the P2P
 * servers stored for the device.
 */
package com.videogo.liveplay;

import static com.videogo.liveplay.LivePlayHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ez.stream.EZStreamClientManager;
import com.oblatix.xrouter.XRouter;
import com.videogo.data.CloudTestSupport;
import com.videogo.data.datasource.PlayerTokenRepository;
import com.videogo.data.device.P2PInfoRepository;
import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.model.v3.device.P2PServerInfo;
import com.videogo.player.StreamClientManager;
import com.videogo.realplay.RealPlayMessage;
import com.videogo.realplay.RealPlayRemoteService;
import com.videogo.xrouter.navigator.PlayerManagerNavigator;
import com.videogo.xrouter.service.RealPlayService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** The player's services for other modules, and its warm-up at login. */
@RunWith(RobolectricTestRunner.class)
public class PlayerServicesTest {

    /**
     * One server serves the whole class; the login before each test runs against it.
     */
    @ClassRule
    public static final CloudTestSupport.ServerRule server = CloudTestSupport.serverRule();
    /**
     * Copy-on-write, so iterating in received() while the handler adds messages cannot throw
     * ConcurrentModificationException.
     */
    private final List<Message> messages = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message.obtain(msg) keeps a copy, because the looper recycles the original after
            // handleMessage returns, which clears its what.
            messages.add(Message.obtain(msg));
        }
    };

    @Before
    public void login() throws Exception {
        LivePlayHost.login(server);
    }

    /**
     * Looked up through the router's PlayerManagerNavigator on each call.
     */
    private static RealPlayService service() {
        return XRouter.getRouter().create(PlayerManagerNavigator.class).getRealPlayService();
    }

    /**
     * True once any recorded message carries the given what code; false while the list is empty.
     */
    private boolean received(int what) {
        for (Message message : messages) {
            if (message.what == what) {
                return true;
            }
        }
        return false;
    }

    /** Other modules get a play token from the cloud, and PTZ commands answer through their handler. */
    @Test
    public void theRealPlayServiceHandsOutTokensAndCommandsThePtz() throws Exception {
        AtomicReference<String> token = new AtomicReference<>();
        // getPlayToken runs on its own thread, and join both waits for it and makes the token set
        // there visible to the assertion.
        Thread thread = new Thread(() -> token.set(service().getPlayToken()));
        thread.start();
        thread.join();
        assertFalse(TextUtils.isEmpty(token.get()));

        // The result comes back as a message to handler rather than as a return value, so the test
        // waits for the success code.
        service().setPtzCommand(LivePlayHost.serial, true, 0, 4, handler);
        waitFor(() -> received(RealPlayMessage.MSG_PTZ_SET_SUCCESS));
    }

    /** The baby-monitor head moves on command; releasing it drops the device's controller. */
    @Test
    public void theBabyMonitorHeadMovesAndIsReleased() throws Exception {
        RealPlayService service = service();
        // The same user and serial are passed to releaseBabyControl below.
        service.setBabyControlCommand("user1", LivePlayHost.serial, true, 2, 4, handler);
        waitFor(() -> received(RealPlayMessage.MSG_PTZ_SET_SUCCESS));

        service.releaseBabyControl("user1", LivePlayHost.serial);
        // The cast reaches the implementation's babyControlManagerMap, which the interface does
        // not expose.
        assertTrue(((RealPlayRemoteService) service).babyControlManagerMap.isEmpty());
    }

    /** On login the player fetches a stock of play tokens from the cloud. */
    @Test
    public void loginFetchesPlayTokens() throws Exception {
        // Posting the login event on the default bus is what starts the warm-up; the test never
        // calls the token repository to fetch.
        EventBus.getDefault().post(new LoginEvent(0));
        waitFor(() -> PlayerTokenRepository.getTokenCount().local() > 0);
    }

    /** The stream client's server-update event (19100) lists ip:port entries; the device keeps them all. */
    @Test
    public void aServerUpdateKeepsTheDevicesP2PServers() throws Exception {
        // globalListener is private, so it is read by reflection from the manager that
        // StreamClientManager holds, and onEvent is then called as the stream client would call
        // it.
        Field field = EZStreamClientManager.class.getDeclaredField("globalListener");
        field.setAccessible(true);
        ((EZStreamClientManager.OnGlobalListener) field.get(StreamClientManager.getInstance().getEZStreamClientManager()))
                .onEvent(LivePlayHost.serial, 19100, "127.0.0.1:6000,127.0.0.1:6001");

        List<P2PServerInfo> servers = P2PInfoRepository.getP2PInfo(LivePlayHost.serial).local().getServerInfos();
        assertEquals(2, servers.size());
        assertEquals(6001, servers.get(1).getPort());
    }
}
