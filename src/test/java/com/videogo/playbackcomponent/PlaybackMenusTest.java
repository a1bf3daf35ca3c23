/*
 * Builds each TV widget of the playback page on a plain activity, with the user logged in against
 * a class-wide CloudTestSupport server. Each widget is driven by clicks or typed text, and the
 * tests check callbacks, visibility and whether dialogs are showing. idle() drains the main looper
 * after layout or a click. collect() walks a view tree gathering every view with a given id, which
 * is how the calendar tests find day cells. The timeline test feeds clips that spill past both
 * ends of the day and checks that they are clamped to it.
 */
package com.videogo.playbackcomponent;

import com.videogo.data.CloudTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.videogo.back.R;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playbackcomponent.http.data.PlaybackCloudRepository;
import com.videogo.playbackcomponent.ui.highrisk.HighRiskTipsDialog;
import com.videogo.playbackcomponent.ui.timebar.TvTimeline;
import com.videogo.playbackcomponent.widget.CollectionDialog;
import com.videogo.playbackcomponent.widget.YsPasswordDialog;
import com.videogo.playbackcomponent.widget.YsPlaybackSpeedMenuTv;
import com.videogo.playbackcomponent.widget.calendar.CloudCalenderPopupWindow;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.remoteplayback.PlaybackSpeedEnum;
import com.videogo.user.UserTestSupport;
import com.videogo.widget.common.SingleEditText;
import com.videogo.widget.oblatix.dialog.EZDialog;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The TV menus and prompts of the playback page: timeline, calendar, speed, password,
 * risk, collect.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackMenusTest {

    /**
     * One server serves every test in the class, while open() logs in again before each test.
     */
    @ClassRule
    public static final CloudTestSupport.ServerRule server = CloudTestSupport.serverRule();

    private Activity activity;
    private IPlayDataInfo playData;

    @Before
    public void open() throws Exception {
        PlaybackTestSupport.login(server);
        playData = PlaybackTestSupport.playData();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first pre-order: a view is checked before its children, so the matches come in layout
     * order, and a plain View ends the recursion.
     */
    private static void collect(View view, int id, List<View> into) {
        if (view.getId() == id) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, into);
            }
        }
    }

    @Test
    public void theCalendarMarksTheDaysWithCloudVideoAndReportsThePickedDay() throws Exception {
        CloudCalenderPopupWindow calendar = new CloudCalenderPopupWindow(activity, activity.getWindow().getDecorView(),
                playData, new Date());
        List<Calendar> picked = new ArrayList<>();
        calendar.setDateChangeCallback(new CloudCalenderPopupWindow.OnDateChangeCallback() {
            @Override
            public void onDateSelected(Calendar selectedDate) {
                picked.add(selectedDate);
            }

            @Override
            public void onDismiss() {
            }
        });
        // The days with cloud video for CAMERA channel 1 are fetched from the server and given to
        // the calendar before layout, so the marks are in place when the cells are drawn.
        calendar.setItemVideoDays(PlaybackCloudRepository.hasVideoDays(PlaybackTestSupport.CAMERA, 1).remote());
        activity.setContentView(calendar.getRootView());
        idle();
        List<View> days = new ArrayList<>();
        collect(calendar.getRootView(), R.id.tv_day, days);
        View today = null;
        // Today's cell is found by its cloud_calender_today label, not by its number. If several
        // cells carried that label, the last one would win.
        for (View day : days) {
            if (activity.getString(R.string.cloud_calender_today).contentEquals(((TextView) day).getText())) {
                today = day;
            }
        }
        // The hint is a sibling inside the day cell's parent, and it is visible when that day has
        // cloud video.
        View hint = ((ViewGroup) today.getParent()).findViewById(R.id.iv_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        today.performClick();
        idle();
        // Only the day of the year is compared, so the test does not depend on the time of day
        // that the picked Calendar carries.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), picked.get(0).get(Calendar.DAY_OF_YEAR));
    }

    /** A grid's first cell is a day of the month before; picked, that day is marked, on its own month's page too. */
    @Test
    public void aDayOfTheMonthBeforePickedInTheGridIsMarked() {
        CloudCalenderPopupWindow calendar = new CloudCalenderPopupWindow(activity, activity.getWindow().getDecorView(),
                playData, new Date());
        activity.setContentView(calendar.getRootView());
        idle();
        ViewPager months = calendar.getRootView().findViewById(R.id.vp_month);
        TextView first = null;
        // This month's page or the next one's, whose month before is built already; a month that starts on a
        // Sunday has no such cell.
        for (int i = 0; i < months.getChildCount(); i++) {
            List<View> days = new ArrayList<>();
            collect(months.getChildAt(i), R.id.tv_day, days);
            // A first cell that is not "1" belongs to the month before. The first such cell found
            // is kept, and a later page replaces it only if that page's left edge is at or past
            // the pager's scroll, meaning it is the page in view or one to its right.
            if (!"1".contentEquals(((TextView) days.get(0)).getText())
                    && (first == null || months.getChildAt(i).getLeft() >= months.getScrollX())) {
                first = (TextView) days.get(0);
            }
        }
        String day = first.getText().toString();
        first.performClick();
        idle();
        List<View> days = new ArrayList<>();
        // Cells are collected again from the whole pager after the click. A selected cell with the
        // same label on any page satisfies the check.
        collect(months, R.id.tv_day, days);
        boolean marked = false;
        for (View cell : days) {
            marked |= cell.isSelected() && day.contentEquals(((TextView) cell).getText());
        }
        assertTrue(marked);
    }

    @Test
    public void aSpeedIsPickedFromTheMenu() {
        PlaybackSpeedEnum[] speeds = PlaybackSpeedEnum.values();
        // Opens at PLAY_RATE_0 with every speed listed.
        YsPlaybackSpeedMenuTv menu = new YsPlaybackSpeedMenuTv(activity, PlaybackSpeedEnum.PLAY_RATE_0, speeds, true);
        List<PlaybackSpeedEnum> chosen = new ArrayList<>();
        menu.setOnHistorySpeedItemClickListener(chosen::add);
        activity.setContentView(menu.getRootView());
        idle();
        ListView list = menu.getRootView().findViewById(R.id.history_speed_list);
        // Two rows are clicked but only one choice is reported, and it is position 2, PLAY_RATE_8.
        list.getChildAt(0).findViewById(R.id.speed_tv).performClick();
        list.getChildAt(2).findViewById(R.id.speed_tv).performClick();
        assertEquals(1, chosen.size());
        assertEquals(PlaybackSpeedEnum.PLAY_RATE_8, chosen.get(0));
    }

    @Test
    public void theVideoPasswordIsAskedFor() {
        List<String> passwords = new ArrayList<>();
        new YsPasswordDialog(activity, playData).showPasswordDialog(passwords::add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SingleEditText) dialog.findViewById(R.id.new_password)).setText("ABCDEF");
        // The positive button hands the typed text to the callback and dismisses the dialog, which
        // both asserts below check.
        EZDialog.getPositiveButton((EZDialog) dialog).performClick();
        idle();
        assertEquals("ABCDEF", passwords.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theVideoPasswordIsTypedWithTheKeyboard() {
        new YsPasswordDialog(activity, playData).showPasswordDialog(null);
        SingleEditText password = ShadowDialog.getLatestDialog().findViewById(R.id.new_password);
        // Commits the text through the input connection, as a soft keyboard would. A null callback
        // is passed because nothing is confirmed here.
        password.getEditText().onCreateInputConnection(new EditorInfo()).commitText("ABCDEF", 1);
        assertEquals("ABCDEF", password.getText().toString());
    }

    @Test
    public void leavingTheHighRiskPromptClosesThePage() {
        HighRiskTipsDialog dialog = new HighRiskTipsDialog(activity, playData);
        dialog.show();
        // The prompt shows the device serial PlaybackTestSupport.CAMERA, and its cancel button
        // finishes the host activity.
        assertEquals(PlaybackTestSupport.CAMERA,
                ((TextView) dialog.findViewById(R.id.highrisk_device_sn)).getText().toString());
        dialog.findViewById(R.id.highrisk_tips_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCollectedPromptClosesOnItsButton() {
        CollectionDialog dialog = new CollectionDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.known_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theTimelineKeepsClipsAcrossMidnightInsideTheDay() {
        long day = PlaybackTestSupport.todayAt(0, 0, 0);
        CloudFile early = new CloudFile();
        // This clip begins 600000 ms (10 min) before midnight and ends 10 min after, so it must
        // count as starting at midnight of this day.
        early.setStartTime(day - 600000L);
        early.setStopTime(day + 600000L);
        CloudFile late = new CloudFile();
        late.setStartTime(day + 86000000L);
        // Ends at day+87000000, past the day's end at day+86400000. The last stop is therefore
        // clamped to day+86399000, which is 23:59:59.
        late.setStopTime(day + 87000000L);
        TvTimeline timeline = new TvTimeline(activity, null);
        timeline.updateVideos(Arrays.asList(early, late), day);
        assertEquals(day, timeline.getFirstVideoStartTime());
        assertEquals(day + 86399000L, timeline.getLastVideoStopTime());
    }
}
