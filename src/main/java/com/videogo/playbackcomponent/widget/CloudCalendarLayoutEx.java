/*
 * Shows a horizontal strip of the last 30 days, ending with today, as a collapsible calendar bar.
 * The adapter works out each cell's date from its position, highlights the day held in
 * currentDate, and marks days found in mVideoDayList with a dot. When a listener is set, tapping a
 * cell updates currentDate, scrolls to it and notifies the listener; the calendar button, the ad
 * text and the pull-to-refresh gesture also report to that listener. The bar hides or shows by
 * moving its own top margin between minus its height and zero, either directly or in steps that a
 * Timer posts to scrollHandler.
 */
package com.videogo.playbackcomponent.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.back.R;
import com.videogo.playbackcomponent.http.model.ItemVideoDay;
import com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.OnVideoCalendarSelectedDateListener;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.EZDateFormat;
import com.videogo.util.LogUtil;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.Utils;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CloudCalendarLayoutEx extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.date_recycler_view)
    public PullToReshHorizontalRecycleView mCalendarRecyclerView;
    @BindView(R.id.calendar_btn)
    public ImageView mCalendarBtn;
    @BindView(R.id.cloud_adview_info)
    public TextView cloudAdViewInfoTv;
    @BindView(R.id.divider)
    public View divider;
    /**
     * scrollHandler checks this reference before acting and drops messages once the context has
     * been collected.
     */
    public WeakReference<Context> mWeakReference;
    public CalendarRecyclerAdapter calendarAdapter;
    /**
     * onBindViewHolder compares every cell with this date in yyyy-MM-dd form, so it must be
     * non-null before the first bind.
     */
    public Date currentDate;

    /**
     * Read by updateDateStatus on every bind. A null or empty list means no cell shows a dot.
     */
    public List<ItemVideoDay> mVideoDayList;
    /**
     * Non-null only while showCalendarLayout's stepping animation runs; cancelAnimation clears
     * both fields.
     */
    public Timer animationTimer;
    public TimerTask animationTask;

    public OnVideoCalendarSelectedDateListener calendarListener;

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that builds the
     * view. Message 35 carries a margin step in arg1 and stops the animation once the bar is fully
     * shown or fully hidden.
     */
    public Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Context context = mWeakReference.get();
            if (context == null) {
                return;
            }
            switch (msg.what) {
                case 35: {
                    boolean flag = onTouchScrollVertical(msg.arg1);
                    if (!flag) {
                        cancelAnimation();
                    }
                    break;
                }
            }
        }
    };

    public CloudCalendarLayoutEx(Context context) {
        this(context, null);
    }

    public CloudCalendarLayoutEx(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudCalendarLayoutEx(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 全部加载完在绑定
        super.addView((ViewGroup) LayoutInflater.from(context).inflate(R.layout.playback_cloud_calendar_layout, this, false));
        ButterKnife.bind(this);

        mWeakReference = new WeakReference<>(context);

        mCalendarRecyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // The start date is fixed here, so the strip keeps ending at that day even if the view
        // lives past midnight. Position CALENDAR_DAYS - 1 gets the today label.
        calendarAdapter = new CalendarRecyclerAdapter(context, new Date(), CalendarRecyclerAdapter.CALENDAR_DAYS - 1);
        mCalendarRecyclerView.getRefreshableView().setAdapter(calendarAdapter);
        // Starts scrolled to the last cell so that today is visible.
        mCalendarRecyclerView.getRefreshableView().scrollToPosition(CalendarRecyclerAdapter.CALENDAR_DAYS - 1);

        mCalendarRecyclerView.getRefreshableView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                //设置item margin
                outRect.set(5, 5, 5, 5);
            }
        });

        // A pull at the header (start) gets a leftward loading layout, and the footer gets the
        // standard footer.
        mCalendarRecyclerView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headpap, PullToRefreshBase.Orientation orientation) {
                if (headpap) {
                    return new PullToRefreshLefter(context);
                } else {
                    return new PullToRefreshFooter(context);
                }
            }
        });

        mCalendarRecyclerView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
        mCalendarRecyclerView.setFooterRefreshEnabled(false);
        // The refresh indicator completes at once, and loading is left to the listener. The
        // listener receives the same callback that the calendar button sends.
        mCalendarRecyclerView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView, boolean fromHeader) {
                mCalendarRecyclerView.onRefreshComplete();
                if (calendarListener != null) {
                    calendarListener.onVideoCalendarRefreshListener(refreshView, fromHeader);
                }
            }
        });

        // Assigning this after the adapter is attached is fine, because cells are bound only at a
        // later layout pass.
        currentDate = new Date();
    }

    /**
     * Both fields are null-checked, so calling this with no animation running does nothing.
     */
    public void cancelAnimation() {
        if (animationTimer != null) {
            animationTimer.cancel();
            animationTimer = null;
        }

        if (animationTask != null) {
            animationTask.cancel();
            animationTask = null;
        }
    }

    public Date getCurrentDateString() {
        return currentDate;
    }

    @OnClick({R.id.calendar_btn, R.id.cloud_adview_info})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.calendar_btn) {
            if (calendarListener != null) {
                calendarListener.onVideoCalendarRefreshListener(mCalendarRecyclerView, true);
            }
        } else if (view.getId() == R.id.cloud_adview_info) {
            if (calendarListener != null) {
                calendarListener.onCloudAdViewClickListener();
            }
        }
    }

    public void onDestory() {
        cancelAnimation();
        // Removing all messages keeps a queued scroll step from reaching the view after teardown.
        scrollHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Decides whether a vertical drag should move the bar. An upward drag is refused once the bar
     * is fully hidden (top margin equals minus its height), and a downward drag once it is fully
     * shown (top margin 0).
     */
    public boolean onInterceptTouchScrollVertical(boolean isUp) {
        int topMargin = ((LinearLayout.LayoutParams) this.getLayoutParams()).topMargin;
        int mCalendarHeight = this.getHeight();

        if (isUp) {
            if (topMargin == -mCalendarHeight) {
                return false;
            }
        } else {
            if (topMargin == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds distance to the top margin, clamps the result to [-height, 0] and applies it. It
     * returns false when the margin lands at either end, which scrollHandler takes as the signal
     * to stop. Example: with height 200 and margin -50, distance 20 gives -30 and true, while
     * distance 80 clamps to 0 and returns false.
     */
    public boolean onTouchScrollVertical(float distance) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
        int topMargin = (int) (params.topMargin + distance);
        int mCalendarHeight = this.getHeight();

        if (topMargin < -mCalendarHeight) {
            topMargin = -mCalendarHeight;
        } else if (topMargin > 0) {
            topMargin = 0;
        }
        params.topMargin = topMargin;

        this.setLayoutParams(params);
        LogUtil.debugLog("CloudVideoCalendarActivity", "distance:" + distance
                + ",topMargin:" + topMargin + ",mCalendarHeight:" + mCalendarHeight);
        if (Math.abs(topMargin) == mCalendarHeight
                || topMargin == 0) {
            return false;
        }
        return true;
    }

    /**
     * Shows either the ad text or the divider, never both; empty text hides the ad view.
     */
    public void setCloudAdViewInfo(String text) {
        if (!TextUtils.isEmpty(text)) {
            cloudAdViewInfoTv.setText(text);
            cloudAdViewInfoTv.setVisibility(VISIBLE);
            divider.setVisibility(GONE);
        } else {
            cloudAdViewInfoTv.setVisibility(GONE);
            divider.setVisibility(VISIBLE);
        }
    }

    public void setCloudAdViewInfo(SpannableString text) {
        if (text != null && !TextUtils.isEmpty(text)) {
            cloudAdViewInfoTv.setText(text);
            cloudAdViewInfoTv.setVisibility(VISIBLE);
            divider.setVisibility(GONE);
        } else {
            cloudAdViewInfoTv.setVisibility(GONE);
            divider.setVisibility(VISIBLE);
        }
    }

    /**
     * Maps the date to a position as CALENDAR_DAYS - 1 minus its day offset from today. For
     * example, an offset of 3 gives position 26. A date outside the 30-day strip still becomes
     * currentDate but causes no scroll.
     */
    public void setCurrentDate(Date curDate) {
        currentDate = curDate;
        // 更新当前日历选择日期
        int daysNow = 0;
        daysNow = daysFromToday(currentDate);
        int position = (CalendarRecyclerAdapter.CALENDAR_DAYS - 1) - daysNow;
        LogUtil.d("CloudCalendarLayoutEx", "position:" + position);
        if (position >= 0 && position < CalendarRecyclerAdapter.CALENDAR_DAYS) {
            mCalendarRecyclerView.getRefreshableView().scrollToPosition(position);
        }
        // Rebinds all cells so the highlight follows the new currentDate, whether or not a scroll
        // happened.
        calendarAdapter.notifyDataSetChanged();
    }

    public void setOnVideoCalendarSelectedDateListener(OnVideoCalendarSelectedDateListener listener) {
        calendarListener = listener;
    }

    public void setVideoDayList(List<ItemVideoDay> days) {
        mVideoDayList = days;
        calendarAdapter.notifyDataSetChanged();
    }

    /**
     * Acts only while the bar is at least partly hidden. After one second it sends a step every 10
     * ms, and the step size is fixed from the margin captured now. Example: a margin of -160 gives
     * steps of 10, so after 16 steps the margin reaches 0, onTouchScrollVertical returns false and
     * scrollHandler cancels the timer.
     */
    public void showCalendarLayout() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
        final int topMargin = params.topMargin;

        if (topMargin < 0) {
            cancelAnimation();

            animationTimer = new Timer();
            animationTask = new TimerTask() {
                @Override
                public void run() {
                    // Integer division truncates toward zero, so margins above -16 would give a
                    // step of 0; the min keeps each step at least 1 px.
                    int distance = Math.min(topMargin / 16, -1);
                    Message message = scrollHandler.obtainMessage();
                    message.what = 35;
                    // Negated so that arg1 is a positive distance that moves the margin toward 0.
                    message.arg1 = -distance;
                    scrollHandler.sendMessage(message);
                }
            };
            animationTimer.schedule(animationTask, 1000, 10);
        }
    }

    /**
     * Counts calendar days from the date to today, also across years. Example: today is day 100
     * and the date is day 97, giving 3. Past days are positive.
     */
    public final int daysFromToday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return DateTimeUtil.differentDays(calendar, Calendar.getInstance());
    }

    /**
     * Splits distance into duration / 10 + 1 integer steps sent 10 ms apart, then sends one more
     * step of the same size. Example: distance 100 and duration 100 give 11 messages with arg1 -9,
     * plus a 12th one.
     */
    public class ShowAnimation extends Thread {
        public int distance;
        public int duration;
        public Handler handler;

        public ShowAnimation(int distance, int duration, Handler handler) {
            this.distance = distance;
            this.duration = duration;
            this.handler = handler;
        }

        @Override
        public void run() {
            int timeCount = duration / 10 + 1;
            int distanceTimer = distance / timeCount;
            for (int i = 1; i <= timeCount; i++) {
                Message message = handler.obtainMessage();
                message.what = 35;
                message.arg1 = -distanceTimer;
                handler.sendMessage(message);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            Message message = handler.obtainMessage();
            message.what = 35;
            message.arg1 = -distanceTimer;
            handler.sendMessage(message);
        }
    }

    /**
     * Hides the dot first, because a recycled view may still show a previous day's dot. It then
     * shows the dot for the first entry whose day equals the cell's yyyy-MM-dd string, and picks
     * the drawable by whether getCloudStorage() is 1.
     */
    public final void updateDateStatus(ImageView dateStatus, String dateStringByYear) {
        dateStatus.setVisibility(GONE);
        if (mVideoDayList == null || mVideoDayList.isEmpty()) {
            return;
        }

        for (ItemVideoDay itemDay : mVideoDayList) {
            LogUtil.d("CloudCalendarLayoutEx", "dateStringByYear:" + dateStringByYear + ",itemDay:" + itemDay.getDay());
            if (itemDay.getDay().equals(dateStringByYear)) {
                dateStatus.setVisibility(VISIBLE);
                if (itemDay.getCloudStorage() == 1) {
                    dateStatus.setImageResource(R.drawable.cloud_storage_dot);
                } else {
                    dateStatus.setImageResource(R.drawable.cloud_space_dot);
                }
                break;
            }
        }
    }

    /**
     * Has a fixed 30 cells. Cell p shows startDate minus (29 - p) days, so the last cell is
     * startDate itself.
     */
    public class CalendarRecyclerAdapter extends RecyclerView.Adapter<CalendarRecyclerAdapter.MainHolder> {
        public static final int CALENDAR_DAYS = 30;
        public Context context;
        public Date startDate;
        public int todayPosition;
        public int itemWidth;
        public int itemHeight;

        public CalendarRecyclerAdapter(Context context, Date startDate, int todayPosition) {
            this.context = context;
            this.startDate = startDate;
            this.todayPosition = todayPosition;
            // The cell size is converted from dp to pixels once and then applied to every holder.
            this.itemHeight = Utils.dp2px(this.context, 60);
            this.itemWidth = Utils.dp2px(this.context, 45);
        }

        @Override
        public int getItemCount() {
            return CALENDAR_DAYS;
        }

        public class MainHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.date_text)
            public TextView mDateText;
            @BindView(R.id.date_status)
            public ImageView mDateStatus;

            public MainHolder(View itemView, int itemWidth, int itemHeight) {
                super(itemView);

                ButterKnife.bind(this, itemView);

                // Overrides the size set in the item layout; this relies on the layout params that
                // inflate creates when given a parent.
                itemView.getLayoutParams().width = itemWidth;
                itemView.getLayoutParams().height = itemHeight;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull MainHolder holder, int position) {
            Date date = offsetDate(startDate, position);
            String dateStringByDay;
            dateStringByDay = EZDateFormat.format("MM/dd", date);
            String dateStringByYear = EZDateFormat.format("yyyy-MM-dd", date);
            String currentTime = EZDateFormat.format("yyyy-MM-dd", currentDate);

            // A cell counts as selected when its yyyy-MM-dd string matches currentDate's, so the
            // time of day plays no part.
            holder.mDateText.setSelected(dateStringByYear.equals(currentTime));
            holder.mDateText.setTextColor(ContextCompat.getColor(context, dateStringByYear.equals(currentTime) ? R.color.playback_white : R.color.playback_333333));
            // The today label depends only on the position, not on the computed date.
            holder.mDateText.setText(position == todayPosition ? context.getText(R.string.today) : dateStringByDay);
            updateDateStatus(holder.mDateStatus, dateStringByYear);
            // A new listener on each bind captures this cell's date, so a recycled view reports
            // the date it now shows.
            holder.mDateText.setOnClickListener(new OnSelectedDateClickListener(date));

        }

        @NonNull
        @Override
        public MainHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MainHolder(LayoutInflater.from(context).inflate(R.layout.playback_cloud_calendar_adapter, parent, false), itemWidth, itemHeight);
        }

        /**
         * Subtracts CALENDAR_DAYS - position - 1 days through DAY_OF_MONTH, and the lenient
         * Calendar carries zero or negative days into earlier months. Example: day 3 at position
         * 25 sets day -1, which becomes the second-to-last day of the previous month.
         */
        public final Date offsetDate(Date date, int position) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - (CalendarRecyclerAdapter.CALENDAR_DAYS - position - 1));
            return new Date(calendar.getTimeInMillis());
        }
    }

    public class OnSelectedDateClickListener implements View.OnClickListener {
        public Date date;

        public OnSelectedDateClickListener(Date date) {
            this.date = date;
        }

        @Override
        public void onClick(View v) {
            // With no listener set the tap is ignored, and the selection does not change either.
            if (calendarListener != null) {
                setCurrentDate(date);
                calendarListener.onVideoCalendarSelectedDateListener(date);
            }
        }
    }
}
