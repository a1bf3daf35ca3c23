package com.videogo.push;

import static com.videogo.data.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.oblatix.longlink.EzLongLink;
import com.videogo.androidpn.PushServiceUtils;
import com.videogo.data.CloudTestSupport;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** The app's own long link runs while a user with push on is logged in, and hands on what it receives. */
@RunWith(RobolectricTestRunner.class)
public class EzPushTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The start initialises the long link at the end of its staged init.
        CloudTestSupport.awaitInit();
        waitFor(() -> EzPush.INSTANCE.getRegisterTokenJson().contains("99"));
        LocalInfo info = LocalInfo.getInstance();
        info.setUserName("demo");
        info.setSessionID("s1");
        info.setRfSessionID("r1");
        info.setLogout(false);
        info.setIsMessagePush(true);
    }

    @Test
    public void linkStartsOnlyForLoggedInUserWithPushOn() throws Exception {
        // The long link reads its options when it starts; the app keeps what it read for its log.
        EzPushUtils.setRegisterLongLinkDataStr("");
        PushServiceUtils.startPushServer(app);
        String[] read = new String[1];
        waitFor(() -> (read[0] = EzPushUtils.getRegisterLongLinkDataStr()).contains(" md5Session:" + MD5Util.getMD5String("s1")));
        assertTrue(read[0].contains(" pushPort:8666"));

        LocalInfo.getInstance().setIsMessagePush(false);
        EzPushUtils.setRegisterLongLinkDataStr("");
        PushServiceUtils.startPushServer(app);
        assertEquals("", EzPushUtils.getRegisterLongLinkDataStr());
    }

    @Test
    public void receivedMessageIsShownUnlessPushIsOff() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        receive("{\"id\":\"m1\",\"username\":\"demo\",\"ext\":\"1,2\",\"alert\":\"Motion detected\",\"pushTime\":1700000000000}");
        assertEquals(1, manager.getActiveNotifications().length);
        assertEquals("Motion detected",
                shadowOf(manager.getActiveNotifications()[0].getNotification()).getContentText().toString());

        receive("{\"id\":\"\",\"username\":\"demo\",\"ext\":\"1,2\",\"alert\":\"No id\",\"pushTime\":1700000000000}");
        LocalInfo.getInstance().setIsMessagePush(false);
        receive("{\"id\":\"m2\",\"username\":\"demo\",\"ext\":\"1,2\",\"alert\":\"Door opened\",\"pushTime\":1700000000000}");
        assertEquals(1, manager.getActiveNotifications().length);
    }

    /** What the native long link does with a message: calls back into EzLongLink. */
    private static void receive(String json) throws Exception {
        Method data = EzLongLink.class.getDeclaredMethod("dataCallback", String.class);
        data.setAccessible(true);
        data.invoke(EzLongLink.getInstance(), json);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
