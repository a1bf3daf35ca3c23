/*
 * Shows a full-screen date-and-time picker in a PopupWindow, built from a layout whose calendar,
 * hour and minute wheels, title bar and time section are bound into public fields. The constructor
 * inflates and binds the layout, shows the window at once, and then either dismisses it (when the
 * start date is before the calendar minimum) or sets up the calendar, title bar and listeners.
 * Tapping a day updates the shared selectedDate and resets both wheels. Confirm hands the window,
 * that date and the selected hour and minute to the registered listener. Cancel, or any other
 * dismissal, reaches the listener through the dismiss callback.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.back.R;
import com.videogo.back.R2;
import com.videogo.playbackcomponent.http.model.ItemVideoDay;
import com.videogo.playbackcomponent.util.CalendarUtils;
import com.videogo.playbackcomponent.widget.CalendarPopupWindow.OnCalendarSelectDayClickListener;
import com.videogo.playbackcomponent.widget.loop.LoopView;
import com.videogo.playbackcomponent.widget.loop.OnItemSelectedListener;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.EZDateFormat;
import com.videogo.util.LogUtil;
import com.videogo.widget.ExCalendarView;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CalendarCloudPopupWindow implements ExCalendarView.OnDateClickListener, OnItemSelectedListener {
    @BindView(R2.id.calendar_view)
    public ExCalendarView                         calendarView;
    @BindView(R2.id.loop_hour)
    public LoopView mHourLoopView;
    @BindView(R2.id.loop_minute)
    public LoopView mMinuteLoopView;
    @BindView(R2.id.title)
    public TitleBar mTitleBar;
    @BindView(R2.id.calender_time_layout)
    public ViewGroup mCalenderTimeLayout;
    @BindView(R2.id.loading_failing_tv)
    public TextView mLoadingFailingTv;

    public WaitDialog mWaitDialog;
    public PopupWindow popupWindow = null;
    public Activity                       mActivity;
    public Set<String> mHasVideoDays = null;
    public int timeIndex = -1;
    /**
     * Starts as the constructor's date, is replaced by each day tap, and is what Confirm reports.
     */
    public Date selectedDate;

    /**
     * Optional; a null listener means both Confirm and the dismiss callback do nothing.
     */
    public OnCalendarSelectDayClickListener selectDayClickListener;

    /**
     * The parent view is only the anchor used to show the window, and selectedDate must be
     * non-null because its time is read directly.
     */
    public CalendarCloudPopupWindow(final Activity mActivity, View parent, int timeIndex
            , Date selectedDate, IPlayDataInfo deviceInfo, boolean isCalenderTimeEnable) {
        this.mActivity = mActivity;
        this.timeIndex = timeIndex;
        mWaitDialog = new WaitDialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar);
        mWaitDialog.setCancelable(false);
        mHasVideoDays = new HashSet<String>();
        this.selectedDate = selectedDate;
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.playback_calendar_popup_layout, null, true);
        ButterKnife.bind(this, layout);
        // The hour and minute wheels are filled and listened to only when isCalenderTimeEnable is
        // false; otherwise the time section keeps whatever visibility the layout gives it.
        if(!isCalenderTimeEnable){
            mCalenderTimeLayout.setVisibility(View.VISIBLE);
            // Hours become "00".."23" and minutes become "00".."59", so the wheel index equals the
            // numeric value.
            mHourLoopView.setItems(buildPaddedRange(0,24));
            mMinuteLoopView.setItems(buildPaddedRange(0,60));
            mHourLoopView.setListener(this);
            mMinuteLoopView.setListener(this);
        }
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set so that outside touches can dismiss the window, which older
        // Android releases require.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwindowUpAnim);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Both branches pin the window to the bottom: before Android N it is placed in the
        // parent's window at Gravity.BOTTOM, and from N onward it is shown as a drop-down anchored
        // to parent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAsDropDown(parent, 0, 0, Gravity.BOTTOM);
        }
        Date minCalendar = CalendarUtils.getMinCalendar();
        // The window is already visible here, so a date before the minimum closes it right away.
        // The early return also skips the title bar, the day listener and the dismiss callback.
        if (selectedDate.getTime() < minCalendar.getTime()) {
            popupWindow.dismiss();
            return;
        }
        calendarView.setMinDate(minCalendar.getTime());
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        // Calendar month is zero-based, so a March selection arrives as month 2 and is turned back
        // into a Date in local time.
        calendarView.setDate(selectedDate.getTime());

        setupTitleBar();

        calendarView.setOnDateClickListener(this);
        // Fires on Cancel, outside touch or any dismiss() call, so the listener learns of every
        // close, not just Cancel.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(selectDayClickListener!=null){
                    selectDayClickListener.OnDismissListener();
                }
            }
        });

    }


    private void searchDataSucess(Set<Integer> days, Date date) {
        if (CollectionUtil.isNotEmpty(days)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH);
            for (Integer day : days) {
                //add has data day to calendar view
                calendarView.showDot(year, month, day.intValue(), true);
                calendar.set(year, month, day.intValue());
                mHasVideoDays.add(EZDateFormat.format("yyyyMMdd", calendar));
            }
        }
    }

    /**
     * The dismiss callback runs only if the constructor got past the minimum-date check.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Calendar month is zero-based, so a March tap arrives as month 2. The new Date is midnight
     * local time of that day.
     */
    @Override
    public boolean onDayClick(ExCalendarView view, int year, int month, int dayOfMonth) {
        selectedDate = new GregorianCalendar(year, month, dayOfMonth).getTime();
        // Resetting both wheels to index 0 means a newly tapped day starts at "00":"00" until the
        // user scrolls.
        mMinuteLoopView.setCurrentPosition(0);
        mHourLoopView.setCurrentPosition(0);
        // Returning true tells the calendar view the tap was handled.
        return true;
    }

    /**
     * Null or empty lists change nothing. Each item's day text is parsed with the "yyyy-MM-dd"
     * pattern, and its fields are read through a local Calendar so that MONTH is zero-based as
     * showDot expects.
     */
    public void setItemVideoDays(List<ItemVideoDay> items){
        if(items!= null && !items.isEmpty()){
            for (ItemVideoDay videoDay: items) {
                long strTodayInMillis = EZDateFormat.parse("yyyy-MM-dd",videoDay.getDay());
                Calendar calendarToday = Calendar.getInstance();
                calendarToday.setTimeInMillis(strTodayInMillis);
                final int year = calendarToday.get(Calendar.YEAR);
                final int month = calendarToday.get(Calendar.MONTH);
                final int togDay =calendarToday.get(Calendar.DAY_OF_MONTH);
                LogUtil.debugLog("Calendar-------","year:"+year+", month:" +month+", day:"+togDay);
                // A cloud-storage value of 1 marks the day with the normal dot; any other value
                // gives a gray dot.
                if(videoDay.getCloudStorage().intValue() == 1){
                    calendarView.showDot(year, month,togDay, true);
                }else{
                    calendarView.showGrayDot(year, month,togDay, true);
                }

            }
        }
    }

    public void setOnCalendarSelectDayClickListener(OnCalendarSelectDayClickListener onCalendarSelectDayClickListener){
        this.selectDayClickListener = onCalendarSelectDayClickListener;
    }


    public PopupWindow getCalendarPopupWindow() {
        return popupWindow;
    }


    /**
     * Re-applies full-screen size to a window that is already showing, for example after the
     * visible display area changes.
     */
    public void updateWindow() {
        if (popupWindow == null)
            return;
        Rect rect = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int y = rect.top;
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        popupWindow.update(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    /**
     * Returns length strings for the values start to start+length-1, padding single digits with a
     * leading zero. For start 0 and length 24, i = 7 gives "07" and i = 12 gives "12".
     */
    public static String[] buildPaddedRange(int start, int length) {
        String[] result = new String[length];
        for (int i=start; i < start+length; i++) {
            result[i-start] = (i < 10 ? "0" : "") + i;
        }
        return result;
    }

    @Override
    public void onItemSelected(LoopView loopView, int index) {

    }

    /**
     * Called once from the constructor after binding, because it uses mTitleBar and mActivity.
     * Cancel and Confirm share the same size, padding and colour; Cancel gets a 10dp left margin
     * and Confirm a 10dp right margin.
     */
    public final void setupTitleBar() {
        mTitleBar.setTitle(R.string.select_date);
        TextView cancelView = new TextView(mActivity);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cancelParams.gravity = Gravity.CENTER;
        cancelParams.setMargins(CommonUtils.dip2px(mActivity, 10), 0, 0, 0);
        cancelView.setLayoutParams(cancelParams);
        cancelView.setText(R.string.cancel);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        cancelView.setPadding(CommonUtils.dip2px(mActivity, 8), CommonUtils.dip2px(mActivity, 3), CommonUtils.dip2px(mActivity, 8), CommonUtils.dip2px(mActivity, 3));
        cancelView.setTextColor(mActivity.getResources().getColor(R.color.oblatix_common_button_text_4));
        mTitleBar.addLeftView(cancelView);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the quit event before closing, and closing then notifies the listener's
                // OnDismissListener.
                HikStat.onEvent(mActivity, HikAction.ACTION_PBACK_time_choose_quit);
                popupWindow.dismiss();
            }
        });

        TextView confirmView = new TextView(mActivity);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        confirmParams.gravity = Gravity.CENTER;
        confirmParams.setMargins(0, 0, CommonUtils.dip2px(mActivity, 10), 0);

        confirmView.setLayoutParams(confirmParams);
        confirmView.setText(R.string.confirm);
        confirmView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        confirmView.setTextColor(mActivity.getResources().getColor(R.color.oblatix_common_button_text_4));
        confirmView.setPadding(CommonUtils.dip2px(mActivity, 8), CommonUtils.dip2px(mActivity, 3), CommonUtils.dip2px(mActivity, 8), CommonUtils.dip2px(mActivity, 3));
        mTitleBar.addRightView(confirmView);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not close the window itself; the listener receives popupWindow so
                // it can do so. The hour and minute are the wheels' selected items, which are
                // zero-padded strings when the wheels were filled.
                if(selectDayClickListener !=null && selectedDate !=null){
                    selectDayClickListener.onCalendarSelectDayClickListener(popupWindow, selectedDate, mHourLoopView.getSelectedItem(), mMinuteLoopView.getSelectedItem());
                }
            }
        });
    }
}
