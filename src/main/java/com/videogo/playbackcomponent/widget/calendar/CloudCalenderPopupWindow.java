/*
 * Builds the content view for a cloud-playback calendar: it inflates the layout, binds the
 * calendar view, preselects the given date and forwards day taps to a callback as a Calendar. It
 * does not show a popup itself; the caller takes getRootView() and displays it. setItemVideoDays
 * pushes the days that have video into the calendar.
 */
package com.videogo.playbackcomponent.widget.calendar;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.back.R;
import com.videogo.playbackcomponent.http.model.ItemVideoDay;
import com.videogo.playerdata.device.IPlayDataInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CloudCalenderPopupWindow {
    @BindView(R.id.calender)
    public CloudCalenderView mCalenderView;

    private OnDateChangeCallback dateChangeCallback;
    private Activity activity;
    private Date date;
    private View rootView;

    private final List<ItemVideoDay> mHasVideoDays = new ArrayList<>();

    public CloudCalenderPopupWindow(Activity activity, View anchor, IPlayDataInfo playDataInfo, Date date) {
        this.activity = activity;
        this.date = date;

        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.playback_cloud_calendar_popup_layout, null, false);
        ButterKnife.bind(this, contentView);
        // The date is formatted and split into parts. The month is lowered by one because the
        // calendar takes zero-based months, as Calendar does: a month part "05" becomes 4.
        String currentTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(this.date);
        String[] currentTimeYMD = currentTime.split("-");
        mCalenderView.setSelectedDay(Integer.parseInt(currentTimeYMD[0]), Integer.parseInt(currentTimeYMD[1]) - 1, Integer.parseInt(currentTimeYMD[2]));
        mCalenderView.setDateSelectListener(new CloudCalenderView.DateSelectListener() {
            @Override
            public void onDaySelected(int year, int month, int day) {
                // Taps made before setDateChangeCallback are dropped.
                if (dateChangeCallback != null) {
                    Calendar selectedCalender = Calendar.getInstance();
                    // Only year, month and day are set, so the hour and minute fields keep the
                    // current time from getInstance.
                    selectedCalender.set(year, month, day);
                    dateChangeCallback.onDateSelected(selectedCalender);
                }
            }

            @Override
            public void onMonthChange(int year, int actualMonth) {

            }

            @Override
            public void onDismiss() {

            }
        });

        rootView = contentView;
    }

    public View getRootView() {
        return rootView;
    }

    public void setDateChangeCallback(OnDateChangeCallback callback) {
        this.dateChangeCallback = callback;
    }

    public void setItemVideoDays(@Nullable List<ItemVideoDay> itemVideoDays) {
        mHasVideoDays.clear();
        // A null list clears all marked days. The same field list is refilled each time, so the
        // calendar always receives one instance.
        final List<ItemVideoDay> videoDays = itemVideoDays == null ? new ArrayList<ItemVideoDay>() : itemVideoDays;
        mHasVideoDays.addAll(videoDays);
        mCalenderView.setVideoDayList(mHasVideoDays);
    }

    public interface OnDateChangeCallback {
        void onDateSelected(Calendar selectedDate);

        void onDismiss();
    }

}
