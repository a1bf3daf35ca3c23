/*
 * Opens group 1's grid on Wi-Fi against the stub cloud server and waits until the first window
 * plays. It then checks the selection mark and the capture flash of each window. Selecting window
 * 1 and then window 0 must leave only window 0 marked. A capture, with mounted storage that has
 * free space, must flash window 0 and not window 1.
 */
package com.videogo.multiplay.item;

import static com.videogo.data.CloudTestSupport.waitUntil;
import static com.videogo.multiplay.MultiPlayTestSupport.openGrid;
import static com.videogo.multiplay.MultiPlayTestSupport.presenterOf;
import static org.junit.Assert.assertEquals;

import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;

import com.videogo.data.CloudTestSupport;
import com.videogo.multiplay.operation.MultiPlayOperationPresenter;
import com.videogo.play.component.base.item.PlayStatus;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Each window keeps its own state; a capture of the selected window flashes that window. */
@RunWith(RobolectricTestRunner.class)
public class MultiPlayItemPresenterTest {

    /**
     * A class rule, so one stub server serves every test in the class.
     */
    @ClassRule
    public static final CloudTestSupport.ServerRule server = CloudTestSupport.serverRule();

    @Test
    public void theSelectedWindowIsMarkedAndFlashesOnCapture() throws Exception {
        MultiPlayOperationPresenter presenter = presenterOf(openGrid(server, ConnectivityManager.TYPE_WIFI, 1, null, -1, false));
        // The presenter is checked before its status, so the condition never reads through a
        // missing presenter.
        waitUntil(() -> presenter.getItemPresenter(0) != null
                && presenter.getItemPresenter(0).getPlayerDataHolder().getPlayStatus() == PlayStatus.STATUS_PLAY);
        MultiPlayItemPresenter first = (MultiPlayItemPresenter) presenter.getItemPresenter(0);
        MultiPlayItemPresenter second = (MultiPlayItemPresenter) presenter.getItemPresenter(1);
        MultiPlayItemViewHolder firstView = (MultiPlayItemViewHolder) first.getItemView().getPlayerItemHolder();
        MultiPlayItemViewHolder secondView = (MultiPlayItemViewHolder) second.getItemView().getPlayerItemHolder();

        // Selecting 1 before 0 shows that the mark moves off the earlier window rather than both
        // windows staying marked.
        presenter.setSelectPlayItem(1);
        presenter.setSelectPlayItem(0);
        assertEquals(View.VISIBLE, firstView.selectStatusView.getVisibility());
        assertEquals(View.GONE, secondView.selectStatusView.getVisibility());
        // No flash may show before any capture.
        assertEquals(View.GONE, firstView.captureAnim.getVisibility());

        // The device has storage to keep the picture in.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 100000 blocks, 50000 of them free and 50000 available, so the capture finds
        // room on external storage.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        presenter.performCapture();

        // The flash follows the capture rather than appearing at once, so this waits for it.
        waitUntil(() -> firstView.captureAnim.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, secondView.captureAnim.getVisibility());
    }
}
