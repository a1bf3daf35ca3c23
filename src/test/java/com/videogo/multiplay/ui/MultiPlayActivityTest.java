/*
 * Runs the multi-screen grid on a landscape TV screen of 960 by 540 dp, against a stub cloud
 * server shared by the class. One case plays group 1 on Wi-Fi and checks one window per camera:
 * the online camera plays, the offline camera fails, and the layout is fullscreen. One case on
 * mobile data keeps the windows at init until the user confirms the dialog. One case opens an NVR
 * and checks the windows of its channels. The window helper finds a window by device serial.
 */
package com.videogo.multiplay.ui;

import static com.videogo.data.CloudTestSupport.waitUntil;
import static com.videogo.multiplay.MultiPlayTestSupport.openGrid;
import static com.videogo.multiplay.MultiPlayTestSupport.presenterOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.data.CloudTestSupport;
import com.videogo.multiplay.item.IMultiPlayItemContract;
import com.videogo.multiplay.operation.MultiPlayOperationPresenter;
import com.videogo.mutilplay.R;
import com.videogo.play.component.base.item.PlayStatus;
import com.videogo.playerdata.cache.PlayDataVariable;
import com.videogo.widget.oblatix.dialog.EZDialog;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The multi-screen grid plays the cameras of a group, one window each. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MultiPlayActivityTest {

    @ClassRule
    public static final CloudTestSupport.ServerRule server = CloudTestSupport.serverRule();

    /**
     * Linear search over every window; it returns null when no window has the serial, and
     * anNvrShowsItsChannels relies on that. The serial argument must not be null, while a window
     * whose serial is null is simply skipped.
     */
    private static IMultiPlayItemContract.IPresenter window(MultiPlayOperationPresenter presenter, String serial) {
        for (IMultiPlayItemContract.IPresenter item : presenter.getAllPresenters()) {
            if (serial.equals(item.getPlayerDataHolder().getDeviceSerial())) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void theGroupPlaysInOneWindowPerCamera() throws Exception {
        MultiPlayActivity activity = openGrid(server, ConnectivityManager.TYPE_WIFI, 1, null, -1, false);
        MultiPlayOperationPresenter presenter = presenterOf(activity);
        // Group 1 holds two cameras, so the grid must make two windows.
        waitUntil(() -> presenter.getAllPresenters().size() == 2);
        IMultiPlayItemContract.IPresenter online = window(presenter, "C00000001");
        IMultiPlayItemContract.IPresenter offline = window(presenter, "C00000002");
        waitUntil(() -> online.getPlayerDataHolder().getPlayStatus() == PlayStatus.STATUS_PLAY);
        // The offline camera is checked before any stream and is not played.
        waitUntil(() -> offline.getPlayerDataHolder().getPlayStatus() == PlayStatus.STATUS_FAIL);
        // The operation data also holds exactly one camera info per window.
        assertEquals(2, presenter.getOperationDataHolder().getAllCameraInfo().size());
        // On the TV's landscape screen each window is a picture of its own, side by side.
        RecyclerView grid = activity.findViewById(R.id.multi_view_rv);
        View window = grid.findViewHolderForAdapterPosition(0).itemView;
        // A positive height below the grid's height shows the window is one part of the grid, not
        // the whole of it.
        assertTrue(window.getWidth() > 0 && window.getHeight() > 0 && window.getHeight() < grid.getHeight());
        // Started in landscape, the grid takes the whole screen, without the status bar.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void onMobileDataTheWindowsWaitUntilTheUserAllowsPlayingAll() throws Exception {
        // Clearing the saved choice makes the grid ask again when it opens on mobile data.
        PlayDataVariable.INSTANCE.getMULTI_PLAY_NET_SELECTION().set(false);
        MultiPlayOperationPresenter presenter = presenterOf(openGrid(server, ConnectivityManager.TYPE_MOBILE, 1, null, -1, false));

        // Waits for both windows and for the dialog, since they appear independently of each
        // other.
        waitUntil(() -> presenter.getAllPresenters().size() == 2 && ShadowDialog.getLatestDialog() instanceof EZDialog);
        IMultiPlayItemContract.IPresenter online = window(presenter, "C00000001");
        assertNotNull(online);
        // Still at init: nothing plays before the user answers.
        assertEquals(PlayStatus.STATUS_INIT, online.getPlayerDataHolder().getPlayStatus());

        EZDialog tip = (EZDialog) ShadowDialog.getLatestDialog();
        // The positive button allows every window to play.
        EZDialog.getPositiveButton(tip).performClick();

        waitUntil(() -> online.getPlayerDataHolder().getPlayStatus() == PlayStatus.STATUS_PLAY);
        // The answer is saved in the flag that was cleared at the start.
        assertTrue(PlayDataVariable.INSTANCE.getMULTI_PLAY_NET_SELECTION().get());
    }

    @Test
    public void anNvrShowsItsChannels() throws Exception {
        // Group 2, NVR N00000003, no channel given (-1), and isNvr true.
        MultiPlayOperationPresenter presenter = presenterOf(openGrid(server, ConnectivityManager.TYPE_WIFI, 2, "N00000003", -1, true));

        waitUntil(() -> presenter.getAllPresenters().size() == 2);
        // No camera of group 1 may show up among the NVR's windows.
        assertNull(window(presenter, "C00000001"));
        assertEquals("N00000003", presenter.getOperationDataHolder().getCameraInfo(1).getDeviceSerial());
        // The second camera info, index 1, is channel 2 of the same NVR.
        assertEquals(2, presenter.getOperationDataHolder().getCameraInfo(1).getChannelNo());
    }
}
