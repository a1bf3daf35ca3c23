/*
 * Shows a full-screen popup for picking a playback day and, optionally, an hour and minute, and
 * marks the calendar days that have recordings. The constructor inflates and binds the layout,
 * shows the popup, and starts a background query for the selected month and the month before it.
 * Each successful query draws dots on the calendar and records its "yyyy/MM" keys in calMap, so
 * month-change callbacks skip months already loaded. Only one query task is held at a time, and
 * starting a new one cancels the old. Day clicks update selectedDate, the confirm button hands the
 * date and wheel positions to the listener, and dismissal notifies it.
 */
package com.videogo.playbackcomponent.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.back.R;
import com.videogo.common.HikAsyncTask;
import com.videogo.exception.CASClientSDKException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.log.event.DeviceRecordSearchEvent;
import com.videogo.log.scene.OblatixSceneLog;
import com.videogo.playbackcomponent.util.CalendarUtils;
import com.videogo.playbackcomponent.util.RemoteListVideoDataManager;
import com.videogo.playbackcomponent.widget.loop.LoopView;
import com.videogo.playbackcomponent.widget.loop.OnItemSelectedListener;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.EZDateFormat;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.ExCalendarView;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 选择回放时间
 *
 */
public class CalendarPopupWindow implements ExCalendarView.OnMonthChangeListener, ExCalendarView.OnDateClickListener, OnItemSelectedListener {
    private Activity activity;
    private PopupWindow popupWindow;
    private Date selectedDate;
    /**
     * Keys are "yyyy/MM" strings for months whose query succeeded, and key and value are the same.
     * onDisplayedMonthChange builds the same format by hand, so both must keep matching.
     */
    private ArrayMap<String, String> calMap = new ArrayMap<String, String>();
    private WaitDialog loadingDialog;
    private int mode;
    private OnCalendarSelectDayClickListener dayClickListener;
    /**
     * When true, the background query skips every remote lookup and reports success with empty
     * sets, so no dots are drawn but the months still count as loaded.
     */
    private boolean localPlayback = false;
    private IPlayDataInfo playData;
    @BindView(R.id.title)
    TitleBar mTitleBar;
    @BindView(R.id.calendar_view)
    ExCalendarView calendarView;
    @BindView(R.id.loop_hour)
    LoopView mHourLoopView;
    @BindView(R.id.loop_minute)
    LoopView mMinuteLoopView;
    @BindView(R.id.calender_time_layout)
    ViewGroup mCalenderTimeLayout;
    @BindView(R.id.loading_failing_tv)
    TextView mLoadingFailingTv;

    /**
     * @param needMin      为 false 时显示时分选择
     */
    public CalendarPopupWindow(Activity activity, View parent, final int mode, Date selectedDate, IPlayDataInfo playData, boolean needMin, boolean localPlayback) {
        this.activity = activity;
        this.mode = mode;
        this.playData = playData;
        this.localPlayback = localPlayback;
        // The dialog cannot be cancelled by the user; each query task shows it in its constructor
        // and hides it in onPostExecute.
        loadingDialog = new WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        loadingDialog.setCancelable(false);
        // The field has no initializer, so it must exist before any query result reaches
        // searchDataSucess.
        this.mHasVideoDays = new HashSet<>();
        this.selectedDate = selectedDate;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.playback_calendar_popup_layout, null, true);
        ButterKnife.bind(this, root);
        // needMin false shows the time wheels: 24 hour items and 60 minute items. When it is true
        // the wheels are never given items, but the confirm button still reads their positions.
        if (!needMin) {
            mCalenderTimeLayout.setVisibility(View.VISIBLE);
            mHourLoopView.setItems(createTwoDigitRange(0, 24));
            mMinuteLoopView.setItems(createTwoDigitRange(0, 60));
            mHourLoopView.setListener(this);
            mMinuteLoopView.setListener(this);
        }
        // A background drawable is set so that, on older platform versions, outside touches and
        // the back key can dismiss the popup.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setAnimationStyle(R.style.popwindowUpAnim);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Below API 24 the popup is placed at the bottom of the parent's window; from 24 on it is
        // shown as a drop-down anchored to parent.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAsDropDown(parent, 0, 0, Gravity.BOTTOM);
        }
        Date minCal = CalendarUtils.getMinCalendar();
        // A date before the minimum is rejected by dismissing right after showing. Because the
        // dismiss listener is attached only further down, this early dismissal does not notify
        // dayClickListener, and no query is started.
        if (selectedDate.getTime() < minCal.getTime()) {
            popupWindow.dismiss();
            return;
        }
        calendarView.setMinDate(minCal.getTime());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        this.calendarView.setDate(selectedDate.getTime());
        // The first query uses the selected date itself rather than the first of its month; only
        // the year and month of it matter downstream.
        queryTask = new QueryCalendarDataAsyncTask();
        queryTask.execute(new Date[]{selectedDate});

        initTitleBar();
        calendarView.setOnDateClickListener(this);
        calendarView.setOnMonthChangeListener(this);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dayClickListener != null) {
                    dayClickListener.OnDismissListener();
                }

            }
        });
    }

    /**
     * 生成两位数字的字符串数组，从 start 开始共 count 个
     */
    public static String[] createTwoDigitRange(int start, int count) {
        String[] items = new String[count];
        for (int value = start; value < start + count; value++) {
            items[value - start] = new StringBuilder().append(value < 10 ? "0" : "").append(value).toString();
        }
        return items;
    }

    private void initTitleBar() {
        mTitleBar.setTitle(R.string.select_date);

        TextView leftIB = new TextView(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(CommonUtils.dip2px(activity, 10), 0, 0, 0);
        leftIB.setLayoutParams(layoutParams);
        leftIB.setText(R.string.cancel);
        leftIB.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        leftIB.setPadding(CommonUtils.dip2px(activity, 8), CommonUtils.dip2px(activity, 3), CommonUtils.dip2px(activity, 8), CommonUtils.dip2px(activity, 3));
        leftIB.setTextColor(activity.getResources().getColor(R.color.oblatix_common_button_text_4));
        mTitleBar.addLeftView(leftIB);
        // Dismissing here also fires the OnDismissListener set in the constructor.
        leftIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HikStat.onEvent(activity, HikAction.ACTION_PBACK_time_choose_quit);
                popupWindow.dismiss();
            }
        });


        TextView rightIB = new TextView(activity);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.gravity = Gravity.CENTER;
        layoutParams1.setMargins(0, 0, CommonUtils.dip2px(activity, 10), 0);
        rightIB.setLayoutParams(layoutParams1);
        rightIB.setText(R.string.confirm);
        rightIB.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        rightIB.setTextColor(activity.getResources().getColor(R.color.oblatix_common_button_text_4));
        rightIB.setPadding(CommonUtils.dip2px(activity, 8), CommonUtils.dip2px(activity, 3), CommonUtils.dip2px(activity, 8), CommonUtils.dip2px(activity, 3));
        mTitleBar.addRightView(rightIB);
        // Confirm does not dismiss the popup itself; the listener receives popupWindow so it can.
        // The wheel items start at "00", so position n holds the value n.
        rightIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dayClickListener != null && selectedDate != null) {
                    dayClickListener.onCalendarSelectDayClickListener(popupWindow, selectedDate,
                            mHourLoopView.getSelectedItem(), mMinuteLoopView.getSelectedItem());
                }
            }
        });
    }

    /**
     * Holds "yyyyMMdd" strings for every day reported to have recordings, across all months loaded
     * so far.
     */
    private Set<String> mHasVideoDays;

    /**
     * Runs one remote lookup for the month of the given date and one for the month before it. It
     * returns 0 on success and 1 if either lookup throws.
     */
    private class QueryCalendarDataAsyncTask extends HikAsyncTask<Date, Void, Integer> {

        private Date startDate;
        private Date lastMonthDate;
        private volatile boolean cancelled = false;
        Set<Integer> videoCalendarDataByMonth = new HashSet<Integer>();
        Set<Integer> videoLastCalendarDataByMonth = new HashSet<Integer>();

        /**
         * Runs on the thread that creates the task, so it must be built on the UI thread; it shows
         * the wait dialog and hides any earlier failure text.
         */
        public QueryCalendarDataAsyncTask() {
            loadingDialog.show();
            mLoadingFailingTv.setVisibility(View.GONE);
        }

        @Override
        protected Integer doInBackground(Date... params) {
            startDate = params[0];
            // Starts equal to startDate and is moved back one month below. Calendar.add rolls the
            // year (January becomes December) and clamps the day, so the 31st of March becomes the
            // last day of February.
            lastMonthDate = params[0];
            OblatixSceneLog.generateReportId();
            //查询数据
            if (!localPlayback) {
                Set<Integer> tempYearMonthCalendarData = null;
                try {
                    DeviceRecordSearchEvent event = new DeviceRecordSearchEvent();
                    event.setDeviceSerial(playData.getPlayDeviceSerial())
                            .setDeviceType(playData.getDeviceType())
                            .setDeviceVersion(playData.getVersion());
                    String playAuthToken = playData.getPlayDeviceSerial();
                    String playSuperDeviceSerial = playData.getPlayDeviceSerial();
                    int playSuperDeviceChannelNo = playData.getPlayChannelNo();
                    // A super device serial plus a positive super channel replace the device's own
                    // serial and channel for the lookup; the auth token argument is always the
                    // device's own serial.
                    if (playData.playSuperDeviceSerial() != null && playData.playSuperChannelNo() > 0) {
                        playSuperDeviceSerial = playData.playSuperDeviceSerial();
                        playSuperDeviceChannelNo = playData.playSuperChannelNo();
                    }
                    tempYearMonthCalendarData = RemoteListVideoDataManager.getLocalVideoCalendarDataByMonth(playSuperDeviceSerial, playSuperDeviceChannelNo,
                            startDate, playAuthToken, event);

                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                    // Either exception ends the task at once with 1, so the previous month is not
                    // queried.
                    return 1;
                } catch (CASClientSDKException e) {
                    e.printStackTrace();
                    return 1;
                }


                // A null or empty result leaves the set empty, which later draws no dots but still
                // marks the month as loaded.
                if (CollectionUtil.isNotEmpty(tempYearMonthCalendarData)) {
                    videoCalendarDataByMonth.addAll(tempYearMonthCalendarData);
                }

                Set<Integer> tempLastYearMonthCalendarData = null;

                Calendar c = Calendar.getInstance();
                c.setTime(lastMonthDate);
                c.add(Calendar.MONTH, -1);
                lastMonthDate = c.getTime();

                try {
                    DeviceRecordSearchEvent event = new DeviceRecordSearchEvent();
                    event.setDeviceSerial(playData.getPlayDeviceSerial())
                            .setDeviceType(playData.getDeviceType())
                            .setDeviceVersion(playData.getVersion());
                    String playAuthToken = playData.getPlayDeviceSerial();
                    String playSuperDeviceSerial = playData.getPlayDeviceSerial();
                    int playSuperDeviceChannelNo = playData.getPlayChannelNo();
                    if (playData.playSuperDeviceSerial() != null && playData.playSuperChannelNo() > 0) {
                        playSuperDeviceSerial = playData.playSuperDeviceSerial();
                        playSuperDeviceChannelNo = playData.playSuperChannelNo();
                    }
                    // Same lookup as above, but for lastMonthDate; a failure here discards the
                    // current month's result too, because 1 is returned.
                    tempLastYearMonthCalendarData = RemoteListVideoDataManager.getLocalVideoCalendarDataByMonth(playSuperDeviceSerial, playSuperDeviceChannelNo,
                            lastMonthDate, playAuthToken, event);
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                    return 1;
                } catch (CASClientSDKException e) {
                    e.printStackTrace();
                    return 1;
                }


                if (CollectionUtil.isNotEmpty(tempLastYearMonthCalendarData)) {
                    videoLastCalendarDataByMonth.addAll(tempLastYearMonthCalendarData);
                }
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer errorCode) {
            // The dialog is dismissed before the cancelled check so it never stays on screen for
            // an abandoned task.
            loadingDialog.dismiss();

            if (cancelled) {
                return;
            }

            if (errorCode.intValue() == 0) {
                mLoadingFailingTv.setVisibility(View.GONE);
                mLoadingFailingTv.setOnClickListener(null);
                // Both months get their dots and are added to calMap, so switching back to either
                // month later sends no new request.
                searchDataSucess(videoCalendarDataByMonth, startDate);

                String yearMonth = new SimpleDateFormat("yyyy/MM", Locale.getDefault()).format(startDate);
                if (!calMap.containsKey(yearMonth)) {
                    calMap.put(yearMonth, yearMonth);
                }

                searchDataSucess(videoLastCalendarDataByMonth, lastMonthDate);

                String lastYearMonth = new SimpleDateFormat("yyyy/MM", Locale.getDefault()).format(lastMonthDate);
                if (!calMap.containsKey(lastYearMonth)) {
                    calMap.put(lastYearMonth, lastYearMonth);
                }
            } else {
                mLoadingFailingTv.setVisibility(View.VISIBLE);
                // The failure text becomes a retry button that queries the same startDate again.
                mLoadingFailingTv.setOnClickListener(new CalenarOnClickListener(startDate));
            }
        }

    }

    /**
     * Turns day numbers into calendar dots for the year and month of tempStartDate and records
     * each day as "yyyyMMdd" in mHasVideoDays. Months are Calendar's zero-based values, for
     * example day 5 with month index 2 adds a key ending in "0305". Duplicate days collapse in the
     * set, and a null or empty set does nothing.
     */
    private void searchDataSucess(Set<Integer> tempYearMonthCalendarData, Date tempStartDate) {
        if (CollectionUtil.isNotEmpty(tempYearMonthCalendarData)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(tempStartDate);

            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH);
            for (Integer day : tempYearMonthCalendarData) {
                calendarView.showDot(year, month, day, true);

                // Only year, month and day are reset; the time of day from tempStartDate stays,
                // and "yyyyMMdd" ignores it.
                calendar.set(year, month, day.intValue());
                final String value = EZDateFormat.format("yyyyMMdd", calendar);
                mHasVideoDays.add(value);
            }
        }
    }

    /**
     * Retry handler that replaces any running query with a fresh one for the stored date.
     */
    private class CalenarOnClickListener implements View.OnClickListener {
        private Date date;

        public CalenarOnClickListener(final Date date) {
            this.date = date;
        }

        @Override
        public void onClick(View v) {
            if (queryTask != null) {
                queryTask.cancel(true);
                queryTask = null;
            }
            queryTask = new QueryCalendarDataAsyncTask();
            queryTask.execute(new Date[]{date});
        }
    }

    public PopupWindow getCalendarPopupWindow() {
        return popupWindow;
    }

    @Override
    public boolean onDayClick(ExCalendarView view, int year, int month, int dayOfMonth) {
        Calendar calendar = new GregorianCalendar(year, month, dayOfMonth);
        selectedDate = calendar.getTime();

        mMinuteLoopView.setCurrentPosition(0);
        mHourLoopView.setCurrentPosition(0);
        return true;
    }

    /**
     * ExCalendarView 年月 回调
     * The onDisplayedMonthChange is fired when a new month is drawn on screen.
     * 已查询过的月份不重复请求
     *
     * @param view
     * @param year
     * @param month
     */
    @Override
    public void onDisplayedMonthChange(ExCalendarView view, int year, int month) {
        // Without a network the month is not added to calMap, so showing it again later retries
        // the query.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            CommonUtils.showToast(activity, R.string.no_network_connection_search_fail);
            return;
        }
        String yearMonth;
        // Rebuilds the "yyyy/MM" key from the zero-based month: month 8 gives "/09" and month 9
        // gives "/10".
        int position = month + 1;
        if (position > 9) {
            yearMonth = year + "/" + position;
        } else {
            yearMonth = year + "/0" + position;
        }
        if (calMap.containsKey(yearMonth)) {
            return;
        }
        Calendar mCalendar = Calendar.getInstance();
        // The query starts from day 1 of the displayed month, so that month and the month before
        // it are requested. The time of day is left at the current time.
        mCalendar.set(year, month, 1);
        if (queryTask != null) {
            queryTask.cancel(true);
            queryTask = null;
        }
        queryTask = new QueryCalendarDataAsyncTask();
        queryTask.execute(new Date[]{mCalendar.getTime()});
    }

    private QueryCalendarDataAsyncTask queryTask;

    public void setOnCalendarSelectDayClickListener(OnCalendarSelectDayClickListener dayClickListener) {
        this.dayClickListener = dayClickListener;
    }

    /**
     * Wheel changes are not tracked; the confirm button reads the wheel positions directly when it
     * is pressed.
     */
    @Override
    public void onItemSelected(LoopView loopView, int item) {
    }

    public interface OnCalendarSelectDayClickListener {
        /**
         * 选择回调
         *
         * @param popupWindow     回放设置时间弹窗
         * @param day             选中的天数
         * @param hour            选中的小时
         * @param min             选中的分钟
         */
        public void onCalendarSelectDayClickListener(PopupWindow popupWindow, Date day, int hour, int min);

        /**
         * 点击取消或者弹窗消失、、
         */
        public void OnDismissListener();
    }

    /**
     * 更新window大小
     */
    public void updateWindow() {

        // Does nothing before a popup exists; otherwise it applies MATCH_PARENT to both dimensions
        // again so the popup fills the window.
        if (popupWindow == null) {
            return;
        }

        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int top = rect.top;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        popupWindow.update(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

}
