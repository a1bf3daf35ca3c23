package com.videogo.multiplay.item;

import static com.videogo.data.CloudTestSupport.waitUntil;
import static com.videogo.multiplay.MultiPlayTestSupport.loginAndLoadGroups;
import static com.videogo.multiplay.MultiPlayTestSupport.multiPlayIntent;
import static com.videogo.multiplay.MultiPlayTestSupport.open;
import static com.videogo.multiplay.MultiPlayTestSupport.presenterOf;
import static com.videogo.multiplay.MultiPlayTestSupport.setNetwork;
import static org.junit.Assert.assertEquals;

import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;

import com.telnetix.stub.server.StubCloudServer;
import com.videogo.data.CloudTestSupport;
import com.videogo.multiplay.operation.MultiPlayOperationPresenter;
import com.videogo.multiplay.ui.MultiPlayActivity;
import com.videogo.play.component.base.item.PlayStatus;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** J79: each window keeps its own state; a capture of the selected window flashes that window. */
@RunWith(RobolectricTestRunner.class)
public class MultiPlayItemPresenterTest {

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
    public void theSelectedWindowIsMarkedAndFlashesOnCapture() throws Exception {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        loginAndLoadGroups(server);
        MultiPlayActivity activity = open(multiPlayIntent(1, null, -1, false)).get();
        MultiPlayOperationPresenter presenter = presenterOf(activity);
        waitUntil(() -> presenter.getItemPresenter(0) != null
                && presenter.getItemPresenter(0).getPlayerDataHolder().getPlayStatus() == PlayStatus.STATUS_PLAY);
        MultiPlayItemPresenter first = (MultiPlayItemPresenter) presenter.getItemPresenter(0);
        MultiPlayItemPresenter second = (MultiPlayItemPresenter) presenter.getItemPresenter(1);
        MultiPlayItemViewHolder firstView = (MultiPlayItemViewHolder) first.getItemView().getPlayerItemHolder();
        MultiPlayItemViewHolder secondView = (MultiPlayItemViewHolder) second.getItemView().getPlayerItemHolder();

        presenter.setSelectPlayItem(1);
        presenter.setSelectPlayItem(0);
        assertEquals(View.VISIBLE, firstView.selectStatusView.getVisibility());
        assertEquals(View.GONE, secondView.selectStatusView.getVisibility());
        assertEquals(View.GONE, firstView.captureAnim.getVisibility());

        // The device has storage to keep the picture in.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        presenter.performCapture();

        waitUntil(() -> firstView.captureAnim.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, secondView.captureAnim.getVisibility());
    }
}
