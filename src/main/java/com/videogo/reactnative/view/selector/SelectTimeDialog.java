/*
 * Shows an hour, minute and second picker on the same base dialog layout, with hours 00–23 and
 * minutes and seconds 00–59 as two-digit strings. onCreate fills the lists, then builds an adapter
 * for each wheel, applies the initial selection and shows the seconds wheel only when timeType is
 * not 0. Confirming hands the dialog to TimeConfirmListener, which reads the package-visible
 * lists, wheels, timeType and listener directly.
 */
package com.videogo.reactnative.view.selector;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.videogo.reactnative.R;
import com.videogo.reactnative.view.selector.wheel.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectTimeDialog extends BaseSelectDialog {

    private String TAG = SelectTimeDialog.class.getName();

    private String title;
    private String subTitle;
    private String[] selected;

    /**
     * A value of 0 hides the seconds wheel. TimeConfirmListener adds seconds to the result only
     * when this is 1.
     */
    int timeType = 0;
    OnTimeSelectListener onTimeSelectListener;

    private ArrayWheelAdapter<String> hourAdapter;
    private ArrayWheelAdapter<String> minAdapter;
    private ArrayWheelAdapter<String> secAdapter;

    List<String> hourData = new ArrayList<>();
    List<String> minData = new ArrayList<>();
    List<String> secData = new ArrayList<>();

    public SelectTimeDialog(@NonNull Context context, String title, String subTitle, int timeType, String[] selected, OnTimeSelectListener onTimeSelectListener) {
        super(context);
        this.title = title;
        this.subTitle = subTitle;
        this.timeType = timeType;
        this.selected = selected;
        this.onTimeSelectListener = onTimeSelectListener;
    }

    /**
     * In each list the index equals the value, so "07" is at index 7. The leading zero lets input
     * such as "07" match by text.
     */
    private void initData() {
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourData.add("0" + i);
            } else {
                hourData.add(String.valueOf(i));
            }
        }

        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minData.add("0" + i);
                secData.add("0" + i);
            } else {
                minData.add(String.valueOf(i));
                secData.add(String.valueOf(i));
            }
        }
    }

    private void initView() {
        // A missing or empty title falls back to the picker_time_title string. An empty subtitle
        // hides its view.
        titleTv.setText(TextUtils.isEmpty(title) ? getContext().getText(R.string.picker_time_title) : title);
        if (TextUtils.isEmpty(subTitle)) {
            subTitleTv.setVisibility(View.GONE);
        } else {
            subTitleTv.setText(subTitle);
        }

        hourAdapter = new ArrayWheelAdapter<>(hourData.toArray(new String[hourData.size()]));
        minAdapter = new ArrayWheelAdapter<>(minData.toArray(new String[minData.size()]));
        secAdapter = new ArrayWheelAdapter<>(secData.toArray(new String[secData.size()]));

        wheel1.setAdapter(hourAdapter);
        wheel2.setAdapter(minAdapter);
        wheel3.setAdapter(secAdapter);
        wheel1.setCyclic(true);
        wheel2.setCyclic(true);
        wheel3.setCyclic(true);

        // The selection is applied once all three wheels have adapters, so the seconds wheel is
        // positioned even when it is then hidden.
        setSelected(selected);

        wheel3.setVisibility(timeType == 0 ? View.GONE : View.VISIBLE);

        confirmTv.setOnClickListener(new TimeConfirmListener(this));

        initBaseListener(onTimeSelectListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    @Override
    public void setSelected(String[] selected) {
        // Each part is checked on its own, so a null array, a shorter array or an empty entry
        // selects "00" for that wheel; {"09", "30"} selects 09:30:00. Text must match exactly, so
        // "9" without its leading zero is not found by indexOf.
        int selectedHour = (selected == null || selected.length < 1) || TextUtils.isEmpty(selected[0]) ? 0 : hourData.indexOf(selected[0]);
        int selectedMinute = (selected == null || selected.length < 2) || TextUtils.isEmpty(selected[1]) ? 0 : minData.indexOf(selected[1]);
        int selectedSecond = (selected == null || selected.length < 3) || TextUtils.isEmpty(selected[2]) ? 0 : secData.indexOf(selected[2]);

        wheel1.setCurrentItem(selectedHour);
        wheel2.setCurrentItem(selectedMinute);
        wheel3.setCurrentItem(selectedSecond);
    }

    /**
     * Receives two strings, hour and minute, or three when timeType is 1, e.g. {"09", "30", "00"}.
     */
    public interface OnTimeSelectListener extends BaseSelectDialog.OnSelectListener {
        /**
         * 回调方法
         *
         * @param dialog   适配的dialog
         * @param selected 适配的选择时间
         */
        void onSelect(SelectTimeDialog dialog, String[] selected);
    }
}
