/*
 * Opens group 1's grid on Wi-Fi and taps the second window. The started intent must open
 * PreviewBackActivity with that window's device serial and channel 1, and the tapped window must
 * become the current presenter.
 */
package com.videogo.multiplay.operation;

import static com.videogo.data.CloudTestSupport.waitUntil;
import static com.videogo.multiplay.MultiPlayTestSupport.openGrid;
import static com.videogo.multiplay.MultiPlayTestSupport.presenterOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.data.CloudTestSupport;
import com.videogo.multiplay.ui.MultiPlayActivity;
import com.videogo.mutilplay.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tap on a window opens the full preview of its camera. */
@RunWith(RobolectricTestRunner.class)
public class MultiPlayOperationPresenterTest {

    /**
     * A class rule, so one stub server serves every test in the class.
     */
    @ClassRule
    public static final CloudTestSupport.ServerRule server = CloudTestSupport.serverRule();

    @Test
    public void aTapOnAWindowOpensThePreviewOfItsCamera() throws Exception {
        MultiPlayActivity activity = openGrid(server, ConnectivityManager.TYPE_WIFI, 1, null, -1, false);
        MultiPlayOperationPresenter presenter = presenterOf(activity);
        RecyclerView grid = activity.findViewById(R.id.multi_view_rv);
        // Both the window's presenter and its bound view holder must exist before the serial is
        // read and the view is tapped.
        waitUntil(() -> presenter.getItemPresenter(1) != null && grid.findViewHolderForAdapterPosition(1) != null);
        String serial = presenter.getItemPresenter(1).getPlayerDataHolder().getDeviceSerial();

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.videogo.playerrouter.PreviewBackActivity", preview.getComponent().getClassName());
        assertEquals(serial, preview.getStringExtra("com.telnetix.EXTRA_DEVICE_ID"));
        // The -1 default makes a missing channel extra fail the check.
        assertEquals(1, preview.getIntExtra("com.telnetix.EXTRA_CHANNEL_NO", -1));
        // The tap also makes window 1 the presenter the operation presenter calls current.
        assertEquals(presenter.getItemPresenter(1), presenter.getCurrentPresenter());
    }
}
