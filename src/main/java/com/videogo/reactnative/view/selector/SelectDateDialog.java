/*
 * Shows a three-wheel date picker on BaseSelectDialog's title, subtitle, wheels and confirm view,
 * covering years 1900–2100 with two-digit months and days. onCreate first fills the string lists,
 * then builds one adapter per list and places the initial selection on the wheels. Changing the
 * month, or changing the year while February is shown, swaps the day wheel between the 28-, 29-,
 * 30- and 31-day adapters and moves it back to the first day. Confirming hands the dialog to
 * DateConfirmListener, which reads the lists and wheels directly.
 */
package com.videogo.reactnative.view.selector;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.videogo.reactnative.R;
import com.videogo.reactnative.view.selector.wheel.ArrayWheelAdapter;
import com.videogo.reactnative.view.selector.wheel.OnWheelChangedListener;
import com.videogo.reactnative.view.selector.wheel.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class SelectDateDialog extends BaseSelectDialog {

    private static final String TAG = SelectDateDialog.class.getName();
    private String title;
    private String subTitle;
    private String[] selected;
    /**
     * Package-visible so DateConfirmListener can test it and call it. When it is null, confirming
     * reports nothing.
     */
    OnDateSelectListener onDateSelectListener;

    private ArrayWheelAdapter<String> yearAdapter;
    private ArrayWheelAdapter<String> monAdapter;
    private ArrayWheelAdapter<String> dayAdapter31;
    private ArrayWheelAdapter<String> dayAdapter30;
    private ArrayWheelAdapter<String> dayAdapter29;
    private ArrayWheelAdapter<String> dayAdapter28;

    /**
     * These public lists are shared with DateConfirmListener, which maps each wheel's index back
     * to its text. An item's index equals its value minus the list's first value, so "2024" sits
     * at index 124 and "07" in monData at index 6.
     */
    public List<String> yearData = new ArrayList<>();
    public List<String> monData = new ArrayList<>();
    public List<String> dayData28 = new ArrayList<>();
    public List<String> dayData29 = new ArrayList<>();
    public List<String> dayData30 = new ArrayList<>();
    public List<String> dayData31 = new ArrayList<>();
    /**
     * Holds the 31-day months as 1-based month numbers. February is handled separately, and every
     * other month gets the 30-day list.
     */
    private final List<Integer> MONTH_WITH_31_DAY = new ArrayList<>( Arrays.asList(1, 3, 5, 7, 8, 10, 12));


    public SelectDateDialog(@NonNull Context context, String title, String subTitle, String[] selected, OnDateSelectListener onDateSelectListener) {
        super(context);
        this.title = title;
        this.subTitle = subTitle;
        this.selected = selected;
        this.onDateSelectListener = onDateSelectListener;
    }

    /**
     * Each day list is a prefix of the next longer one. Days 1–28 go into all four lists, 29 into
     * the 29-, 30- and 31-day lists, 30 into the 30- and 31-day lists, and 31 only into dayData31.
     * Numbers below 10 get a leading zero, so they match two-digit text such as "05".
     */
    private void initData() {
        for (int i = 1900; i <= 2100; i++) {
            yearData.add(String.valueOf(i));
        }
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                monData.add("0" + i);
            } else {
                monData.add(String.valueOf(i));
            }
        }
        for (int i = 1; i <= 31; i++) {
            if (i < 10) {
                dayData31.add("0" + i);
                dayData30.add("0" + i);
                dayData29.add("0" + i);
                dayData28.add("0" + i);
            } else if (i <= 28) {
                dayData31.add(String.valueOf(i));
                dayData30.add(String.valueOf(i));
                dayData29.add(String.valueOf(i));
                dayData28.add(String.valueOf(i));
            } else if (i <= 29) {
                dayData31.add(String.valueOf(i));
                dayData30.add(String.valueOf(i));
                dayData29.add(String.valueOf(i));
            } else if (i <= 30){
                dayData31.add(String.valueOf(i));
                dayData30.add(String.valueOf(i));
            }else{
                dayData31.add(String.valueOf(i));
            }
        }
    }

    private void initView() {
        // A missing or empty title falls back to the picker_date_title string. An empty subtitle
        // hides its view instead of showing blank text.
        titleTv.setText(TextUtils.isEmpty(title) ? getContext().getText(R.string.picker_date_title) : title);
        if (TextUtils.isEmpty(subTitle)) {
            subTitleTv.setVisibility(View.GONE);
        } else {
            subTitleTv.setText(subTitle);
        }
        yearAdapter = new ArrayWheelAdapter<>(yearData.toArray(new String[yearData.size()]));
        monAdapter = new ArrayWheelAdapter<>(monData.toArray(new String[monData.size()]));
        dayAdapter31 = new ArrayWheelAdapter<>(dayData31.toArray(new String[dayData31.size()]));
        dayAdapter30 = new ArrayWheelAdapter<>(dayData30.toArray(new String[dayData30.size()]));
        dayAdapter29 = new ArrayWheelAdapter<>(dayData29.toArray(new String[dayData29.size()]));
        dayAdapter28 = new ArrayWheelAdapter<>(dayData28.toArray(new String[dayData28.size()]));

        // The day wheel starts on the 31-day list; setSelected then matches it to the selected month.
        wheel1.setAdapter(yearAdapter);
        wheel2.setAdapter(monAdapter);
        wheel3.setAdapter(dayAdapter31);
        wheel1.setCyclic(true);
        wheel2.setCyclic(true);
        wheel3.setCyclic(true);
        // This runs before the change listeners below are added, so placing the initial selection
        // cannot trigger their reset of the day wheel.
        setSelected(selected);

        wheel1.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Only February depends on the year. wheel2's index plus one is the month number,
                // so index 1 means February.
                if (wheel2.getCurrentItem() + 1 == 2) {
                    int newYear = Integer.valueOf(yearData.get(newValue));
                    // This is the Gregorian leap-year test, where (year & 3) == 0 means divisible
                    // by 4. For example, 2024 gives 29, 2000 gives 29, and 1900 gives 28 because
                    // it is a century not divisible by 400.
                    int newYearFebDays = (newYear & 3) == 0 && newYear % 100 != 0 || newYear % 400 == 0 ? 29 : 28;

                    int oldYear = Integer.valueOf(yearData.get(oldValue));
                    int oldYearFebDays = (oldYear & 3) == 0 && oldYear % 100 != 0 || oldYear % 400 == 0 ? 29 : 28;

                    // The day adapter is swapped and the day reset only when the leap status
                    // differs. In February, going from 2023 to 2024 switches to the 29-day list
                    // and day "01", while going from 2024 to 2028 keeps the current day.
                    if (newYearFebDays != oldYearFebDays) {// 闰年、平年天数切换
                        int oldSelectedDay = wheel3.getCurrentItem();
                        wheel3.setAdapter(newYearFebDays == 29 ? dayAdapter29 : dayAdapter28);
                        wheel3.setCurrentItem(0);
                    }
                }
            }
        });

        wheel2.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Every month change loads the day list for that month and moves the day wheel
                // back to its first item, "01", even when the new list could hold the old day.
                int newSelectedMon = Integer.valueOf(monData.get(newValue));
                int oldSelectedDay = Integer.valueOf(dayAdapter31.getItem(wheel3.getCurrentItem()));
                if (newSelectedMon == 2) {
                    int selectedYearNum = Integer.valueOf(yearData.get(wheel1.getCurrentItem()));
                    // Holds February's length, 29 or 28, for the year currently on wheel1, using
                    // the same leap-year test.
                    int dayDataIndex = (selectedYearNum & 3) == 0 && selectedYearNum % 100 != 0 || selectedYearNum % 400 == 0 ? 29 : 28;
                    wheel3.setAdapter(dayDataIndex == 29 ? dayAdapter29 : dayAdapter28);
                } else if (MONTH_WITH_31_DAY.contains(newSelectedMon)) {
                    wheel3.setAdapter(dayAdapter31);
                } else {
                    wheel3.setAdapter(dayAdapter30);
                }
                wheel3.setCurrentItem(0);
            }
        });

        confirmTv.setOnClickListener(new DateConfirmListener(this));

        initBaseListener(onDateSelectListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before initView, because the adapters and setSelected read the lists,
        // which stay empty until filled.
        initData();
        initView();
    }

    @Override
    public void setSelected(String[] selected) {
        int selectedYear;
        int selectedMon;
        int selectedDay;
        // With no selection, or fewer than three entries, today's date from Calendar is used.
        // Calendar.MONTH counts from 0, so January gives index 0, which holds "01". DATE counts
        // from 1, so the 15th gives index 14. The year is found by its text, so 2024 gives index
        // 124.
        if (selected == null || selected.length < 3) {
            Calendar c = Calendar.getInstance();
            selectedYear = yearData.indexOf(String.valueOf(c.get(Calendar.YEAR)));
            // month and day lists start at 1 and are zero-padded, so index directly
            selectedMon = c.get(Calendar.MONTH);
            selectedDay = c.get(Calendar.DATE) - 1;
        } else {
            // Given strings are matched by exact text, so months and days need their leading zero
            // ("03", not "3"). An empty entry selects the first item. Days are looked up in
            // dayData31 so that 29–31 can be found before the month's own list is known.
            selectedYear = TextUtils.isEmpty(selected[0]) ? 0 : yearData.indexOf(selected[0]);
            selectedMon = TextUtils.isEmpty(selected[1]) ? 0 : monData.indexOf(selected[1]);
            selectedDay = TextUtils.isEmpty(selected[2]) ? 0 : dayData31.indexOf(selected[2]);
        }

        wheel1.setCurrentItem(selectedYear);
        wheel2.setCurrentItem(selectedMon);
        // The day adapter is chosen from the month now shown on wheel2, using the same February,
        // 31-day and 30-day rules as the month listener.
        int currentMon = wheel2.getCurrentItem() + 1;
        if (currentMon == 2) {
            int currentYear = Integer.valueOf(yearData.get(wheel1.getCurrentItem()));
            wheel3.setAdapter((currentYear & 3) == 0 && currentYear % 100 != 0 || currentYear % 400 == 0 ? dayAdapter29 : dayAdapter28);
        } else if (MONTH_WITH_31_DAY.contains(currentMon)) {
            wheel3.setAdapter(dayAdapter31);
        } else {
            wheel3.setAdapter(dayAdapter30);
        }
        // The day index is applied after the adapter swap, so it indexes the list for the selected
        // month.
        wheel3.setCurrentItem(selectedDay);
    }

    /**
     * Receives the dialog and three strings for year, month and day, e.g. {"2024", "02", "29"}.
     */
    public interface OnDateSelectListener extends BaseSelectDialog.OnSelectListener {
        /**
         * 回调方法
         *
         * @param dialog   适配的dialog
         * @param selected 适配的选择日期
         */
        void onSelect(SelectDateDialog dialog, String[] selected);
    }

}
