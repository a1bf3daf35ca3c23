/*
 * Shows a month calendar in an inflated layout, slides it up into view, and marks the days of each
 * shown month that have local recordings for the device described by playDataInfo. Each month
 * change starts a background query unless that month is already in mHasVideoDays, and a query that
 * succeeds turns its day numbers into ItemVideoDay entries, caches them under a "yyyy-MM" key and
 * passes them to the calendar view. Day taps and closing actions are forwarded to the
 * OnDateChangeCallback given through setDateChangeCallback. The caller places getRootView() on
 * screen, and dismiss only plays the slide-out animation.
 */
package com.videogo.playbackcomponent.widget.calendar;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.back.R;
import com.videogo.common.HikAsyncTask;
import com.videogo.exception.CASClientSDKException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.log.event.DeviceRecordSearchEvent;
import com.videogo.playbackcomponent.http.model.ItemVideoDay;
import com.videogo.playbackcomponent.util.RemoteListVideoDataManager;
import com.videogo.playerdata.base.DataPolicy;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.playerdata.device.PlayDeviceManger;
import com.videogo.util.CollectionUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 本地日历弹窗
 */
public class LocalCalenderPopupWindow {
    public Activity activity;
    public View rootView;
    public IPlayDataInfo playDataInfo;

    @BindView(R.id.calender)
    public CloudCalenderView mCalenderView;

    public QueryCalendarDataAsyncTask queryTask;
    public Date date;
    /**
     * Month cache keyed by "yyyy-MM" in the default locale. A key is added only after a query for
     * that month succeeds, and once it is present onMonthChange does not query that month again.
     */
    public final Map<String, List<ItemVideoDay>> mHasVideoDays = new HashMap<>();
    /**
     * Makes repeated dismiss calls during the 300 ms slide-out do nothing, so the animation is not
     * restarted. It is cleared when the animation ends.
     */
    public boolean dismissing = false;

    public LocalCalenderPopupWindow(Activity activity, View anchorView, IPlayDataInfo playDataInfo, Date date) {
        this.activity = activity;
        this.playDataInfo = playDataInfo;
        this.date = date;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.playback_cloud_calendar_popup_layout, null, false);
        // Must run before mCalenderView is used below, because binding is what assigns that field
        // from R.id.calender.
        ButterKnife.bind(this, contentView);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();  // 点击空白处关闭弹窗
                if (dateChangeCallback != null) {
                    dateChangeCallback.onDismiss();
                }
            }
        });
        mCalenderView.setDateSelectListener(new CloudCalenderView.DateSelectListener() {
            @Override
            public void onDaySelected(int year, int month, int day) {
                if (dateChangeCallback != null) {
                    Calendar calendar = Calendar.getInstance();
                    // The month stays 0-based, as Calendar expects. Only the date fields are set,
                    // so the time of day stays at the current time.
                    calendar.set(year, month, day);
                    dateChangeCallback.onDateSelected(calendar);
                }
            }

            @Override
            public void onDismiss() {
                dismiss();
                if (dateChangeCallback != null) {
                    dateChangeCallback.onDismiss();
                }
            }

            @Override
            public void onMonthChange(int year, int month) {
                Calendar calendar = Calendar.getInstance();
                // Day 1 keeps the Date inside the requested month whatever the month's length.
                calendar.set(year, month, 1);
                Date date = calendar.getTime();
                String formatDate = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date);
                // A month that is not cached replaces any earlier query, so queryTask only ever
                // refers to the latest month asked for.
                if (!mHasVideoDays.containsKey(formatDate)) {
                    if (queryTask != null) {
                        queryTask.cancel(true);
                        queryTask = null;
                    }
                    queryTask = new QueryCalendarDataAsyncTask();
                    queryTask.execute(date);
                }
            }
        });
        // The three numbers come from splitting the "yyyy-MM-dd" text on '-'. The month is lowered
        // by one because setSelectedDay takes 0-based months like Calendar, so the text "03"
        // becomes 2.
        String selectedTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(this.date);
        String[] split = selectedTime.split("-");
        mCalenderView.setSelectedDay(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));

        // Starts one full own height below its resting place (Y offset 1.0 relative to itself) and
        // moves up to 0 over 300 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(300);
        mCalenderView.startAnimation(translateAnimation);
        this.rootView = contentView;
    }

    public void dismiss() {
        if (dismissing) return;
        dismissing = true;
        // The reverse of the entry slide: moves from 0 down by the view's own height. The calendar
        // is not clickable while this runs.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        translateAnimation.setDuration(300);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mCalenderView.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissing = false;
                mCalenderView.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mCalenderView.startAnimation(translateAnimation);
    }

    public View getRootView() {
        return rootView;
    }

    public OnDateChangeCallback dateChangeCallback;

    public void setDateChangeCallback(OnDateChangeCallback dateChangeCallback) {
        this.dateChangeCallback = dateChangeCallback;
    }

    public interface OnDateChangeCallback {
        void onDateSelected(Calendar calendar);

        void onDismiss();
    }

    /**
     * 查询指定月的
     */
    public class QueryCalendarDataAsyncTask extends HikAsyncTask<Date, Void, Integer> {

        public volatile boolean cancelled = false;

        public Set<Integer> videoCalendarDataByMonth = new HashSet<>();
        public Date date;

        private QueryCalendarDataAsyncTask() {
        }

        @Override
        public Integer doInBackground(Date... params) {
            // The Date for the first day of the month, passed from onMonthChange. It is kept in a
            // field so onPostExecute can rebuild the month key.
            final Date date = params[0];
            this.date = date;
            try {
                DeviceRecordSearchEvent event = new DeviceRecordSearchEvent();
                event.setDeviceSerial(playDataInfo.getPlayDeviceSerial())
                        .setDeviceType(playDataInfo.getDeviceType())
                        .setDeviceVersion(playDataInfo.getVersion());
                String logDevice = playDataInfo.getPlayDeviceSerial();
                String mDeviceSerial = playDataInfo.getPlayDeviceSerial();
                int mChannelNo = playDataInfo.getPlayChannelNo();
                // A device with a super serial and a positive super channel is queried through
                // that super device, but only if its in-memory info exists and reports online.
                // logDevice always keeps the original serial.
                if (playDataInfo.playSuperDeviceSerial() != null && playDataInfo.playSuperChannelNo() > 0) {
                    IPlayDataInfo playDataInfo1 = PlayDeviceManger.Companion.getINSTANCE().getPlayDataInfo(playDataInfo.playSuperDeviceSerial(), playDataInfo.playSuperChannelNo(), DataPolicy.MEMORY);
                    if (playDataInfo1 != null && playDataInfo1.isOnline()) {
                        mDeviceSerial = playDataInfo.playSuperDeviceSerial();
                        mChannelNo = playDataInfo.playSuperChannelNo();
                    }
                }
                Set<Integer> days = RemoteListVideoDataManager.getLocalVideoCalendarDataByMonth(mDeviceSerial, mChannelNo, date, logDevice, event);
                // A null or empty result leaves the set empty while the task still returns 0, so
                // that month is cached with an empty list.
                if (CollectionUtil.isNotEmpty(days)) {
                    videoCalendarDataByMonth.addAll(days);
                }
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                return 1;
            } catch (CASClientSDKException e) {
                e.printStackTrace();
                return 1;
            }
            return 0;
        }

        @Override
        public void onPostExecute(Integer result) {
            if (cancelled) return;
            if (result == 0) {
                // Uses the same key format as onMonthChange. The month parsed here is 1-based,
                // which formatDay expects.
                String formatDate = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date);
                String[] split = formatDate.split("-");
                int year = Integer.valueOf(split[0]);
                int month = Integer.valueOf(split[1]);
                // Checked again because another task for the same month may have stored its result
                // first.
                if (!mHasVideoDays.containsKey(formatDate)) {
                    List<ItemVideoDay> itemVideoDayList = new ArrayList<>();
                    for (Integer day : videoCalendarDataByMonth) {
                        ItemVideoDay itemVideoDay = new ItemVideoDay();
                        itemVideoDay.setCloudStorage(1);
                        itemVideoDay.setDay(formatDay(year, month, day));
                        itemVideoDayList.add(itemVideoDay);
                    }
                    mHasVideoDays.put(formatDate, itemVideoDayList);
                    mCalenderView.addVideoDayList(itemVideoDayList);
                }
            }
        }
    }

    /**
     * Zero-pads month and day to two digits, so (year, 3, 5) gives "year-03-05". Values of 10 or
     * more are appended as they are.
     */
    public final String formatDay(int year, int month, int day) {
        StringBuilder sb = new StringBuilder();
        sb.append(year).append("-");
        if (month < 10) {
            sb.append("0");
        }
        sb.append(month).append("-");
        if (day < 10) {
            sb.append("0");
        }
        sb.append(day);
        return sb.toString();
    }

}
