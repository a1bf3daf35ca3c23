/*
 * Shows a full-screen bottom popup for picking a playback day, built around an ExCalendarView and
 * a title bar with cancel and confirm buttons. Tapping a day only stores it in selectedDate.
 * Confirm hands that date and the popup to the registered listener, and any dismissal calls the
 * listener's OnDismissListener. Callers mark days with recordings through setItemVideoDays.
 * Advertising lines from a CloudSpaceAdvertising are added under the calendar, and tapping one
 * opens the cloud service with parameters parsed from a JSON string.
 */
package com.videogo.playbackcomponent.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.back.R;
import com.videogo.back.R2;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.model.v3.cloudspace.ContentList;
import com.videogo.playbackcomponent.http.model.ItemVideoDay;
import com.videogo.playbackcomponent.util.CalendarUtils;
import com.videogo.playbackcomponent.util.RNUtils;
import com.videogo.playbackcomponent.widget.loop.LoopView;
import com.videogo.playbackcomponent.widget.loop.OnItemSelectedListener;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.EZDateFormat;
import com.videogo.util.LogUtil;
import com.videogo.widget.ExCalendarView;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 时间选择日历
 *
 */
public class CloudListCalendarPopupWindow implements ExCalendarView.OnDateClickListener, OnItemSelectedListener {
    /**
     * Filled by ButterKnife.bind in the constructor, so it must not be used before that call.
     */
    @BindView(R2.id.title)
    public TitleBar mTitleBar;
    public PopupWindow popupWindow;
    //UI
    @BindView(R2.id.calendar_view)
    public ExCalendarView calendarView;
    public Activity activity;
    public ViewGroup contentView;
    /**
     * Holds the day that confirm will report, at midnight local time. It starts as the constructor
     * argument and is replaced on each day tap.
     */
    public Date selectedDate;
    public WaitDialog waitDialog;

    /**
     * Null until setOnCalendarSelectDayClickListener is called; both the confirm button and the
     * dismiss callback check for null before using it.
     */
    public OnCalendarSelectDayClickListener selectDayListener;
    public CloudSpaceAdvertising cloudSpaceAdvertising;
    public IPlayDataInfo playDataInfo;

    /**
     * The popup is shown before any validation, so it is visible even when it is dismissed
     * straight away below.
     */
    public CloudListCalendarPopupWindow(
            Activity activity,
            View parent,
            Date selectedDate,
            IPlayDataInfo playDataInfo,
            CloudSpaceAdvertising cloudSpaceAdvertising) {
        this.activity = activity;
        this.playDataInfo = playDataInfo;
        this.cloudSpaceAdvertising = cloudSpaceAdvertising;
        waitDialog = new WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
        this.selectedDate = selectedDate;

        //LayoutInflater作用是将xml layout转换为相应的view对象
        LayoutInflater inflater = (LayoutInflater)activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated root is both the popup content and the parent that setCloudSpaceAdvertising
        // appends text views to.
        this.contentView = (ViewGroup)inflater.inflate(
                R.layout.playback_cloud_list_calendar_popup_layout, null, true);
        ButterKnife.bind(this, contentView);

        //创建PopupWindow对象
        this.popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        // A non-null background lets setOutsideTouchable take effect, so a touch outside the
        // content dismisses the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //关于 PopupWindow 的进开与关闭的动画效果的设置，最主要的实际上是下面这一句话.
        popupWindow.setAnimationStyle(R.style.popwindowUpAnim);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        // A selectedDate earlier than the calendar minimum closes the popup and returns at once.
        // The dismiss listener is only registered further down, so this early close notifies no
        // listener, and the calendar, title bar and advertising views are never set up.
        Date minDate = CalendarUtils.getMinCalendar();
        if (selectedDate.getTime() < minDate.getTime()) {
            popupWindow.dismiss();
            return;
        }

        // Passes the constructor argument through the setter so its text views are added during
        // construction too.
        setCloudSpaceAdvertising(cloudSpaceAdvertising);
        calendarView.setMinDate(minDate.getTime());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        calendarView.setDate(selectedDate.getTime());
        initTitleBar();
        calendarView.setOnDateClickListener(this);
        // Runs on every close path: the cancel button, a touch outside, back, or a dismiss by the
        // listener after confirm.
        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (selectDayListener != null) {
                    selectDayListener.OnDismissListener();
                }
            }
        });
    }

    public boolean isShowing() {
        return this.popupWindow.isShowing();
    }

    @Override
    public void onItemSelected(LoopView loopView, int position) {
    }

    /**
     * Only records the tap; nothing is reported until confirm. The month goes straight into
     * GregorianCalendar, which counts from 0, so month 0 is January. Returning true is handed back
     * to ExCalendarView.
     */
    @Override
    public boolean onDayClick(ExCalendarView calendarView, int year, int month, int dayOfMonth) {
        selectedDate = new GregorianCalendar(year, month, dayOfMonth).getTime();
        return true;
    }

    /**
     * Uses only the first advertising detail and adds one text view per content entry to the end
     * of contentView. Each call appends; views from an earlier call are not removed.
     */
    public void setCloudSpaceAdvertising(CloudSpaceAdvertising cloudSpaceAdvertising) {
        this.cloudSpaceAdvertising = cloudSpaceAdvertising;
        // Null advertising or an empty detail list adds nothing.
        if (this.cloudSpaceAdvertising != null && this.cloudSpaceAdvertising.advertisingDetailList.size() > 0) {
            List<ContentList> contentLists = this.cloudSpaceAdvertising.advertisingDetailList.get(0).contentList;
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mLayoutParams.gravity = Gravity.CENTER;
            // All entries share one LayoutParams object: 10dp side margins and 5dp top and bottom
            // margins, converted to pixels.
            int topMargin = CommonUtils.dip2px(activity, 5);
            int leftMargin = CommonUtils.dip2px(activity, 10);
            mLayoutParams.setMargins(leftMargin, topMargin, leftMargin, topMargin);
            LogUtil.d(CloudListCalendarPopupWindow.class.getSimpleName(), "contentList:" + contentLists.size());
            for (int i = 0; i < contentLists.size(); i++) {
                ContentList contentInfo = contentLists.get(i);
                TextView cloudSpaceStatusTv = new TextView(activity);
                cloudSpaceStatusTv.setText(contentInfo.getContent());
                cloudSpaceStatusTv.setTextColor(activity.getResources()
                        .getColor(R.color.c1));
                // The 14dp value is converted to pixels first, so the size is given in raw pixel
                // units.
                cloudSpaceStatusTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        CommonUtils.dip2px(this.activity, 14));
                // Every entry gets the same first-detail picClickUrl, so all lines open the same
                // target.
                cloudSpaceStatusTv.setOnClickListener(new CloudStatusInfoClick(
                        this.cloudSpaceAdvertising.advertisingDetailList.get(0).picClickUrl));
                contentView.addView(cloudSpaceStatusTv, mLayoutParams);
            }

        }
    }

    /**
     * 点击前往准备购买的页面云上空间的跳转，通过解析字段，获取相应参数跳转
     *
     */
    public class CloudStatusInfoClick implements View.OnClickListener {
        /**
         * Expected to be a JSON object text with string fields "cf" and "fromKey", not a plain
         * URL.
         */
        public String picClickUrl;

        public CloudStatusInfoClick(String picClickUrl) {
            this.picClickUrl = picClickUrl;
        }

        /**
         * A missing key or a string that is not JSON throws JSONException, which is only printed,
         * so neither the cloud service nor the stat event fires. A non-numeric value falls back to
         * 0. For example, {"cf":"3","fromKey":"x"} gives fam 3 and fromKey 0.
         */
        @Override
        public void onClick(View v) {
            try {
                LogUtil.debugLog("picClickUrl", picClickUrl);
                JSONObject jsonObject = new JSONObject(picClickUrl);
                String cf = jsonObject.getString("cf");
                String from = jsonObject.getString("fromKey");
                int fam = 0;
                int fromKey = 0;

                fam = checkNumeric(cf) ? Integer.valueOf(cf) : 0;
                fromKey = checkNumeric(from) ? Integer.valueOf(from) : 0;

                RNUtils.INSTANCE.startCloudService(activity, fam, fromKey, playDataInfo);
                HikStat.onEvent(13153);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * True only for a non-empty string made entirely of the digits 0-9. The empty check is needed
     * because the pattern also matches "". Signs, spaces and decimals give false.
     */
    public final boolean checkNumeric(String string) {
        // 该正则表达式只匹配非负整数
        Pattern pattern = Pattern.compile("[0-9]*");
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        Matcher isNum = pattern.matcher(string);

        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 标记有录像的日期
     *
     */
    public void setItemVideoDays(List<ItemVideoDay> itemVideoDays) {
        // Null or empty input changes nothing; previously marked dots are not cleared here.
        if ((itemVideoDays != null) && (!itemVideoDays.isEmpty())) {
            for (ItemVideoDay itemVideoDay : itemVideoDays) {
                // Each day string is parsed as yyyy-MM-dd and split back into fields.
                // Calendar.MONTH is 0-based, so a March day reaches the calendar view as month 2.
                long times = EZDateFormat.parse("yyyy-MM-dd", itemVideoDay.getDay());
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(times);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DATE);
                LogUtil.debugLog("Calendar-------", "year:" + year + ", month:" + month +
                        ", day:" + day);
                // A cloudStorage of 1 gets the normal dot; any other value gets the gray dot.
                if (itemVideoDay.getCloudStorage() == 1) {
                    calendarView.showDot(year, month, day, true);
                } else {
                    calendarView.showGrayDot(year, month, day, true);
                }
            }
        }

    }

    /**
     * 初始化标题样式
     */
    public final void initTitleBar() {
        // Called from the constructor after ButterKnife.bind, since it needs mTitleBar.
        mTitleBar.setTitle(R.string.select_calendar_date);
        // 初始化左右的按钮
        TextView cancelTv = new TextView(activity);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.gravity = Gravity.CENTER;
        mLayoutParams.setMargins(CommonUtils.dip2px(activity, 10), 0, 0,
                0);
        cancelTv.setLayoutParams(mLayoutParams);
        cancelTv.setText(R.string.cancel);
        cancelTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        cancelTv.setPadding(CommonUtils.dip2px(activity, 8), CommonUtils.dip2px(activity, 3),
                CommonUtils.dip2px(activity, 8),
                CommonUtils.dip2px(activity, 3));
        cancelTv.setTextColor(activity.getResources()
                .getColor(R.color.oblatix_common_button_text_4));
        mTitleBar.addLeftView(cancelTv);
        // Dismissing here triggers the dismiss listener, so the caller still receives
        // OnDismissListener.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HikStat.onEvent(activity, HikAction.ACTION_PBACK_time_choose_quit);

                popupWindow.dismiss();
            }
        });

        // The right-hand button is the confirm action.
        TextView settingPwdTextView = new TextView(activity);
        mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.gravity = Gravity.CENTER;
        mLayoutParams.setMargins(0, 0, CommonUtils.dip2px(activity, 10),
                0);
        settingPwdTextView.setLayoutParams(mLayoutParams);
        settingPwdTextView.setText(R.string.confirm);
        settingPwdTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        settingPwdTextView.setTextColor(activity.getResources().getColor(R.color.oblatix_common_button_text_4));
        settingPwdTextView.setPadding(CommonUtils.dip2px(activity, 8), CommonUtils.dip2px(activity, 3),
                CommonUtils.dip2px(activity, 8), CommonUtils.dip2px(activity, 3));
        mTitleBar.addRightView(settingPwdTextView);
        settingPwdTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not close the popup itself; the listener receives popupWindow and
                // decides whether to dismiss it.
                if (selectDayListener != null && selectedDate != null) {
                    selectDayListener.onCalendarSelectDayClickListener(popupWindow, selectedDate);
                }
            }
        });
    }

    public void setOnCalendarSelectDayClickListener(OnCalendarSelectDayClickListener selectDayListener) {
        this.selectDayListener = selectDayListener;
    }

    /**
     * Implemented by the caller to receive the confirmed day and the close notification.
     */
    public interface OnCalendarSelectDayClickListener {
        void onCalendarSelectDayClickListener(PopupWindow popupWindow, Date selectedDate);

        void OnDismissListener();
    }
}
