package com.videogo.multiplay.operation;

import static com.videogo.data.CloudTestSupport.waitUntil;
import static com.videogo.multiplay.MultiPlayTestSupport.loginAndLoadGroups;
import static com.videogo.multiplay.MultiPlayTestSupport.multiPlayIntent;
import static com.videogo.multiplay.MultiPlayTestSupport.open;
import static com.videogo.multiplay.MultiPlayTestSupport.presenterOf;
import static com.videogo.multiplay.MultiPlayTestSupport.setNetwork;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetix.stub.server.StubCloudServer;
import com.videogo.data.CloudTestSupport;
import com.videogo.multiplay.ui.MultiPlayActivity;
import com.videogo.mutilplay.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J80: a tap on a window opens the full preview of its camera. */
@RunWith(RobolectricTestRunner.class)
public class MultiPlayOperationPresenterTest {

    private static StubCloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        CloudTestSupport.stopServer(server);
    }

    @Test
    public void aTapOnAWindowOpensThePreviewOfItsCamera() throws Exception {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        loginAndLoadGroups(server);
        MultiPlayActivity activity = open(multiPlayIntent(1, null, -1, false)).get();
        MultiPlayOperationPresenter presenter = presenterOf(activity);
        RecyclerView grid = activity.findViewById(R.id.multi_view_rv);
        waitUntil(() -> presenter.getItemPresenter(1) != null && grid.findViewHolderForAdapterPosition(1) != null);
        String serial = presenter.getItemPresenter(1).getPlayerDataHolder().getDeviceSerial();

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.videogo.playerrouter.PreviewBackActivity", preview.getComponent().getClassName());
        assertEquals(serial, preview.getStringExtra("com.telnetix.EXTRA_DEVICE_ID"));
        assertEquals(1, preview.getIntExtra("com.telnetix.EXTRA_CHANNEL_NO", -1));
        assertEquals(presenter.getItemPresenter(1), presenter.getCurrentPresenter());
    }
}
