/*
 * Checks the play window's status overlay by collecting, in child order, the text of every
 * TextView that is visible along with all its ancestors, and comparing that list with what each
 * status should show. One test registers itself on the default EventBus to record the stream-limit
 * flags posted while a battery status and its countdown run.
 */
package com.videogo.liveplay.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.videogo.eventbus.playevent.StreamLimitEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The status overlay of the live page's play window: only the current state's texts show. */
@RunWith(RobolectricTestRunner.class)
public class PlayItemStatusViewTest {

    @Test
    public void onlyTheCurrentStateShows() {
        // Null attributes: the view is built as from code, with no XML attributes.
        PlayItemStatusView view = new PlayItemStatusView(Robolectric.buildActivity(Activity.class).setup().get(), null);
        assertEquals(Collections.emptyList(), shownTexts(view, new ArrayList<>()));
        view.setStatusType(PlayItemStatusView.STATUS_TYPE_FAIL, false);
        // Order matters, since shownTexts walks children by index.
        assertEquals(Arrays.asList("Failure", "Fail retry", "Failure help"), shownTexts(view, new ArrayList<>()));
    }

    /** The offline state, drawn a loop pass later, shows its time, help and notice in the big window. */
    @Test
    public void offlineShowsItsHelpAndNotice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayItemStatusView view = new PlayItemStatusView(activity, null);
        // Attached to a window so that the work it posts runs when the main looper is idled.
        activity.setContentView(view);
        view.setOfflineTime(false, true, "Offline since 08:00");
        view.setStatusType(PlayItemStatusView.STATUS_TYPE_OFFLINE, false);
        // Runs the main looper's queued work, the later pass the offline state is drawn in;
        // without it the assertion would run before that pass.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Offline since 08:00", "Offline help", "Offline notice"), shownTexts(view, new ArrayList<>()));
    }

    /**
     * Filled by onStreamLimit in the order the events arrive.
     */
    private final List<Boolean> limits = new ArrayList<>();

    /**
     * Called only while this test object is registered on the default bus.
     */
    @Subscribe
    public void onStreamLimit(StreamLimitEvent event) {
        limits.add(event.limit);
    }

    /** The battery countdown that reaches zero lifts the stream limit that its state announced. */
    @Test
    public void batteryCountdownEndLiftsTheStreamLimit() {
        PlayItemStatusView view = new PlayItemStatusView(Robolectric.buildActivity(Activity.class).setup().get(), null);
        EventBus.getDefault().register(this);
        // Unregistering in finally keeps a failing call from leaving this instance on the shared
        // default bus for later tests.
        try {
            view.setStatusType(PlayItemStatusView.STATUS_TYPE_BATTERY_LIMIT, false);
            // A zero countdown ends at once, which posts the event that lifts the limit.
            view.setBatteryOperationCountDown(null, 0);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // true comes from entering the battery-limit status and false from the countdown's end; no
        // other event may arrive in between.
        assertEquals(Arrays.asList(true, false), limits);
    }

    /**
     * Returns the same list it was given, with texts appended depth-first.
     */
    private static List<String> shownTexts(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
