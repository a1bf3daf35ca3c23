/*
 * Renders a month-by-month date picker as a ViewPager of 26 month pages, each a seven-column
 * RecyclerView grid of day cells padded with neighbouring-month days to fill whole
 * Sunday-to-Saturday weeks. Pages are counted from a base month read from the clock at
 * construction (page MAX_DISTANCE), and getYeahAndMonth and getPageOfMonth convert between a page
 * index and a year with zero-based month. The selection lives in shared fields
 * (selectedYear/Month/Day, the weakly held adapter and selectedItemIndex) that cell bindings
 * compare against and clicks overwrite. Video-day markers come from a map filled by
 * setVideoDayList and addVideoDayList. Data and selection changes rebuild every live page through
 * notifyDataSetChanged, and delaySelect later moves focus to the selected cell.
 */
package com.videogo.playbackcomponent.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.videogo.back.R;
import com.videogo.playbackcomponent.http.model.ItemVideoDay;
import com.videogo.stat.HikStat;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 日历
 */
public class CloudCalenderView extends FrameLayout {
    // 能前后滚动月份数量
    private final static int MAX_DISTANCE = 24;
    private ImageView prevPageButton;
    private ImageView nextPageButton;
    private TextView yearMonthText;
    private ViewPager monthPager;

    private Context context;

    /**
     * Adapter of the page whose grid holds the highlighted cell, set during binding or a
     * same-month click; the next click refreshes its cell at selectedItemIndex to drop the old
     * highlight, then clears the reference.
     */
    private WeakReference<MonthAdapter> mSelectedAdapter;
    private WrapContentViewPager.WrapChildPagerAdapter monthPagerAdapter;
    /**
     * Index of the shown page; MAX_DISTANCE is the base month and each lower index is one month
     * earlier.
     */
    private int currentPage = MAX_DISTANCE;

    /**
     * todayDay with baseYear and baseMonth is the date captured at construction; months are
     * zero-based like Calendar.MONTH and days one-based, for both base and selection.
     */
    private int todayDay;
    private int baseYear;
    private int baseMonth;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    // 选中项在所属月份列表中的位置
    private int selectedItemIndex;
    // 按页码存放月份RecyclerView
    private HashMap<String, RecyclerView> mapMonthRecyclerView = new HashMap<>();

    private DateSelectListener dateSelectListener;
    /**
     * A cell gets a marker when its formatDateKey string is a key here; keys come from
     * ItemVideoDay.getDay().
     */
    private final Map<String, ItemVideoDay> mVideoDayMap = new HashMap<>();
    /**
     * Read only by the day-cell click handlers.
     */
    private boolean clickEnabled = true;

    public CloudCalenderView(@NonNull Context context) {
        this(context, null);
    }

    public CloudCalenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudCalenderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Reads baseYear and baseMonth through getYeahAndMonth, so initViews must set those before
     * calling this.
     */
    private void bindListeners() {
        prevPageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves one month back with animation; the page-change listener then updates the
                // header and notifies the listener.
                monthPager.setCurrentItem(monthPager.getCurrentItem() - 1, true);
                HikStat.onEvent(13732);
                new Handler().postDelayed(() -> prevPageButton.requestFocus(), 1000);
            }
        });
        nextPageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                monthPager.setCurrentItem(monthPager.getCurrentItem() + 1, true);
                HikStat.onEvent(13732);
                new Handler().postDelayed(() -> nextPageButton.requestFocus(), 1000);
            }
        });
        monthPagerAdapter = new WrapContentViewPager.WrapChildPagerAdapter() {
            @Override
            public int getCount() {
                // Pages 0 to 23 are the 24 months before the base month, page 24 is the base month
                // and page 25 the month after it.
                return MAX_DISTANCE + 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View v = LayoutInflater.from(context)
                        .inflate(R.layout.playback_cloud_item_calender_month, container, false);

                // Every page instantiation builds a fresh grid for its month, so recreating pages
                // redraws selection and markers.
                int[] months = getYeahAndMonth(position);

                initMonthRv(v, months[0], months[1], position);
                container.addView(v);

                return v;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes each notifyDataSetChanged destroy and re-instantiate the
                // live pages, which is how selection and video-day changes reach the grids.
                return POSITION_NONE;
            }
        };
        monthPager.setAdapter(monthPagerAdapter);
        // Keeps one page on each side alive, so at most three month grids exist at once.
        monthPager.setOffscreenPageLimit(1);
        monthPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                int[] months = getYeahAndMonth(position);
                StringBuilder s = new StringBuilder();
                s.append(months[0]).append("-");
                // Zero-pads the one-based month: index 8 gives "-09", index 9 gives "-10".
                if (months[1] < 9) {
                    s.append(0);
                }
                s.append(months[1] + 1);
                yearMonthText.setText(s.toString());
                if (dateSelectListener != null) {
                    // Passes the zero-based month, as every callback of this interface does.
                    dateSelectListener.onMonthChange(months[0], months[1]);
                }
                HikStat.onEvent(13337);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Opens on the base month; the page listener is already registered, so the page-selected
        // callback from this move fills the header.
        monthPager.setCurrentItem(currentPage);
    }

    /**
     * 通过当前滑动到的月份获取月份
     */
    @NotNull
    private int[] getYeahAndMonth(int position) {
        // Result is {year, zero-based month}.
        int months[] = new int[2];
        int offset = (position - MAX_DISTANCE);
        if (offset < 0) { // 滑动前一个月
            if (baseMonth + offset >= 0) {
                // baseMonth为当前一个都不滑动时所在月
                months[0] = baseYear;
                months[1] = baseMonth + offset;
            } else {
                // Rounds up to whole years back. E.g. baseMonth 2, position 20: offset -4,
                // baseMonth + offset = -2, yearOffset (2 + 11) / 12 = 1, so the previous year and
                // month (-2 + 12) % 12 = 10.
                int yearOffset = (Math.abs(baseMonth + offset) + 11) / 12;
                months[0] = baseYear - yearOffset;
                months[1] = (baseMonth + offset + yearOffset * 12) % 12;
            }
        } else { // 滑动后一个月
            // E.g. baseMonth 11, offset 1: 11 + 1 + 1 = 13 > 12, so the next year and month 12 %
            // 12 = 0.
            if (baseMonth + 1 + offset <= 12) {
                months[0] = baseYear;
                months[1] = baseMonth + offset;
            } else {
                months[0] = baseYear + (baseMonth + offset) / 12;
                months[1] = (baseMonth + offset) % 12;
            }
        }
        return months;
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.playback_cloud_layout_calender_view, this, true);

        monthPager = findViewById(R.id.vp_month);
        yearMonthText = findViewById(R.id.tv_selected_year_and_month);
        prevPageButton = findViewById(R.id.iv_pre_page);
        nextPageButton = findViewById(R.id.iv_next_page);
        // Splits today's date into parts; the month is made zero-based to match Calendar.MONTH,
        // and the selection starts at today as well.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String[] times = sdf.format(new Date(System.currentTimeMillis())).split("-");
        baseYear = selectedYear = Integer.parseInt(times[0]);
        baseMonth = selectedMonth = Integer.parseInt(times[1]) - 1;
        selectedDay = todayDay = Integer.parseInt(times[2]);

        // Must follow the date setup, since the pager adapter and page listener read the base
        // fields.
        bindListeners();
    }

    /**
     * month is zero-based. Jumps to the month's page without animation and rebuilds the pages so
     * bindings see the new selection, then notifies the listener and focuses the selected cell
     * after a delay.
     */
    public void setSelectedDay(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;

        currentPage = getPageOfMonth(selectedYear, selectedMonth, selectedDay);
        monthPager.setCurrentItem(currentPage, false);
        monthPagerAdapter.notifyDataSetChanged();
        if (null != dateSelectListener)
            dateSelectListener.onMonthChange(selectedYear, selectedMonth);
        delaySelect();
    }

    /**
     * 获取所选时间是第几页
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    private int getPageOfMonth(int year, int month, int day) {
        // day is unused; each month away from the base is one page. E.g. base month 11, month 0 of
        // the next year: 24 + (0 + 12 - 11) = 25. Base month 2, month 10 of the previous year: 24
        // - (2 + 12 - 10) = 20, the inverse of getYeahAndMonth.
        if (year == baseYear && month == baseMonth) {
            return MAX_DISTANCE;
        } else if (year == baseYear) {
            return baseMonth > month ? MAX_DISTANCE - (baseMonth - month) : MAX_DISTANCE + month - baseMonth;
        } else if (year > baseYear) {
            return MAX_DISTANCE + (month + 12 - baseMonth) + 12 * (year - baseYear - 1);
        } else {
            return MAX_DISTANCE - (baseMonth + 12 - month) - 12 * (baseYear - year - 1);
        }
    }

    /**
     * Gives the page a seven-column grid, one column per weekday from Sunday, and a new
     * MonthAdapter filled for the given month.
     */
    private void initMonthRv(@NotNull View v, int finalYear, int finalMonth, int position) {
        RecyclerView rv = mapMonthRecyclerView.get(position);
        if (rv == null) {
            rv = v.findViewById(R.id.rv_month_page);
            // Records the grid under the page index as a string, the key delaySelect uses to find
            // the current page's grid.
            mapMonthRecyclerView.put("" + position, rv);
        }
        rv.setLayoutManager(new GridLayoutManager(context, 7, GridLayoutManager.VERTICAL, false));
        MonthAdapter adapter = new MonthAdapter();
        rv.setAdapter(adapter);
        adapter.fillMonth(finalYear, finalMonth);
    }

    /**
     * Only stores the flag read by day-cell clicks; the view's own clickable state is not changed
     * here.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.clickEnabled = clickable;
    }

    public interface DateSelectListener {
        void onDaySelected(int year, int month, int day);

        void onDismiss();

        void onMonthChange(int year, int month);
    }

    public void setDateSelectListener(DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    /**
     * Holds one month's cells in display order, padding days of the neighbouring months included,
     * plus a row height shared by its cells.
     */
    private class MonthAdapter extends RecyclerView.Adapter<MonthViewHolder> {
        private int year;
        private int month;
        private final List<DayItem> mDayItemList = new ArrayList<>();
        private final Calendar calendar;
        private int itemHeight = RecyclerView.LayoutParams.WRAP_CONTENT;

        MonthAdapter() {
            calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        }

        /**
         * 绘制本月界面
         *
         * @param year
         * @param month
         */
        void fillMonth(int year, int month) {
            this.year = year;
            this.month = month;
            mDayItemList.clear();
            // Day 1 is set before year and month so the month change cannot roll over, as day 31
            // would when moved into a 30-day month.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            int lastMonthDays;
            int monthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so firstWeekDay - 1 is the
            // number of cells before day 1.
            int firstWeekDay = calendar.get(Calendar.DAY_OF_WEEK);
            calendar.set(Calendar.DAY_OF_MONTH, monthDays);
            int lastWeekDay = calendar.get(Calendar.DAY_OF_WEEK);

            // January pads from December of the previous year.
            if (month == 0) {
                final Calendar lastCalendar = Calendar.getInstance(Locale.US);
                lastCalendar.set(Calendar.YEAR, year - 1);
                lastCalendar.set(Calendar.MONTH, 11);
                lastMonthDays = lastCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                // E.g. a month whose 1st is a Wednesday (4) gets three leading cells, the previous
                // month's last three days in ascending order.
                for (int i = firstWeekDay - 1; i > 0; i--) { // 填充1号前空位
                    mDayItemList.add(new DayItem(year - 1, 11, lastMonthDays - i + 1, false));
                }
            } else {
                final Calendar lastCalendar = Calendar.getInstance(Locale.US);
                lastCalendar.set(Calendar.DAY_OF_MONTH, 1);
                lastCalendar.set(Calendar.YEAR, year);
                lastCalendar.set(Calendar.MONTH, month - 1);
                lastMonthDays = lastCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                for (int i = firstWeekDay - 1; i > 0; i--) { // 填充1号前空位
                    mDayItemList.add(new DayItem(year, month - 1, lastMonthDays - i + 1, false));
                }
            }
            for (int i = 1; i <= monthDays; i++) {
                mDayItemList.add(new DayItem(year, month, i, true));
            }
            if (month == 11) {
                int nextIndex = 1;
                // Pads to Saturday: a month ending on Thursday (5) gets two cells, days 1 and 2 of
                // the next month; one ending on Saturday gets none.
                for (int i = lastWeekDay + 1; i <= 7; i++) { // 填充最后所选一个月的空位
                    mDayItemList.add(new DayItem(year + 1, 0, nextIndex++, false));
                }
            } else {
                int nextIndex = 1;
                for (int i = lastWeekDay + 1; i <= 7; i++) { // 填充最后一个月的空位
                    mDayItemList.add(new DayItem(year, month + 1, nextIndex++, false));
                }
            }
            // The list always holds whole weeks, so the +1 leaves the quotient unchanged: 35 cells
            // give 5 rows.
            int rows = (mDayItemList.size() + 1) / 7;
            // Splits the pager height evenly across rows; before the pager is measured this is 0,
            // and cells fall back to wrapping their content.
            itemHeight = monthPager.getMeasuredHeight() / rows;
            if (itemHeight == 0) {
                itemHeight = RecyclerView.LayoutParams.WRAP_CONTENT;
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.playback_cloud_item_month_day, parent, false);
            // Applied only when a holder is created, so a later change to itemHeight does not
            // resize cells already created.
            view.getLayoutParams().height = itemHeight;
            return new MonthViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MonthViewHolder holder, int position) {
            final DayItem item = mDayItemList.get(position);
            // Only a selected cell of this page's own month records itself, so a padding cell of
            // the same date on a neighbouring page does not take the selection.
            if (isSelected(item) && item.month == month) {
                mSelectedAdapter = new WeakReference<>(this);
                selectedItemIndex = position;
            }
            holder.bindDay(item);

            holder.dayText.setOnClickListener(view -> {
                if (!clickEnabled) return;

                // Selection is shared state, written first so every cell rebound afterwards
                // compares against the new date.
                selectedYear = item.year;
                selectedMonth = item.month;
                selectedDay = item.day;

                if (dateSelectListener != null) {
                    dateSelectListener.onDaySelected(item.year, item.month, item.day);
                }

                // Refreshes the previously highlighted cell so it drops the highlight; the
                // reference is cleared because that adapter no longer holds the selection.
                if (mSelectedAdapter != null && mSelectedAdapter.get() != null) {
                    mSelectedAdapter.get().notifyItemChanged(selectedItemIndex);
                    mSelectedAdapter.clear();
                }

                // Year is compared first so padding cells across a year boundary page the right
                // way: on a January page, a December cell has a smaller year although its month
                // index 11 is larger.
                if (item.year < year) {
                    monthPager.setCurrentItem(monthPager.getCurrentItem() - 1, true);
                } else if (item.year > year) {
                    monthPager.setCurrentItem(monthPager.getCurrentItem() + 1, true);
                } else if (item.month < month) {
                    monthPager.setCurrentItem(monthPager.getCurrentItem() - 1, true);
                } else if (item.month > month) {
                    monthPager.setCurrentItem(monthPager.getCurrentItem() + 1, true);
                } else {
                    // Same-month click: redraws only this cell and records it as the holder of the
                    // selection.
                    holder.updateDayView();
                    mSelectedAdapter = new WeakReference<>(this);
                    selectedItemIndex = holder.getAdapterPosition();
                }
                // Padding-cell clicks rebuild all live pages so the target month's grid binds with
                // the new selection.
                if (!item.inMonth) monthPagerAdapter.notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return mDayItemList.size();
        }
    }

    private class MonthViewHolder extends RecyclerView.ViewHolder {
        private TextView dayText;
        private ImageView hintIcon;
        private DayItem dayItem;

        MonthViewHolder(View view) {
            super(view);
            dayText = view.findViewById(R.id.tv_day);
            hintIcon = view.findViewById(R.id.iv_hint);
        }

        /**
         * Marker precedence is the cloud storage flag, then the cloud space flag; a day in the map
         * with neither flag set shows no marker.
         */
        void bindDay(DayItem dayItem) {
            this.dayItem = dayItem;
            updateDayView();
            if (hasVideoOn(dayItem.year, dayItem.month, dayItem.day)) {
                hintIcon.setVisibility(VISIBLE);
                ItemVideoDay itemVideoDay = mVideoDayMap.get(formatDateKey(dayItem.year, dayItem.month, dayItem.day));
                if (itemVideoDay.getCloudStorage() == 1) {
                    hintIcon.setVisibility(VISIBLE);
                    hintIcon.setImageResource(R.drawable.cloud_storage_dot_2);
                } else if (itemVideoDay.getCloudSpace() == 1) {
                    hintIcon.setVisibility(VISIBLE);
                    hintIcon.setImageResource(R.drawable.cloud_space_dot_2);
                } else {
                    hintIcon.setVisibility(INVISIBLE);
                }
            } else {
                hintIcon.setVisibility(INVISIBLE);
            }
        }

        /**
         * Today shows a text label instead of its number. Selected cells are white inside the
         * page's month and dimmed outside it; unselected cells are dimmed when in the future or
         * outside the month, otherwise they use the 90white colour.
         */
        void updateDayView() {
            boolean isToday = isToday(dayItem);
            boolean isFuture = isAfterToday(dayItem);
            boolean isSelected = isSelected(dayItem);
            if (isToday) {
                dayText.setText(context.getResources().getText(R.string.cloud_calender_today));
            } else {
                dayText.setText(dayItem.day + "");
            }
            if (isSelected) {
                dayText.setSelected(true);
                // 请求焦点，回到选中项
                dayText.requestFocus();
                if (dayItem.inMonth) {
                    dayText.setTextColor(Color.WHITE);
                } else {
                    dayText.setTextColor(ContextCompat.getColor(context, R.color.tv_menu_calendar_50ccc));
                }
            } else {
                if (dayItem.inMonth) {
                    if (isFuture) {
                        dayText.setTextColor(ContextCompat.getColor(context, R.color.tv_menu_calendar_50ccc));
                    } else {
                        dayText.setTextColor(ContextCompat.getColor(context, R.color.tv_menu_calendar_90white));
                    }
                } else {
                    dayText.setTextColor(ContextCompat.getColor(context, R.color.tv_menu_calendar_50ccc));
                }
                dayText.setSelected(false);
            }
        }
    }

    /**
     * 判断是当前时间
     */
    private boolean isToday(DayItem dayItem) {
        // Compares with the date captured at construction, not with the clock.
        return baseYear == dayItem.year && baseMonth == dayItem.month && todayDay == dayItem.day;
    }

    /**
     * 判断是否有录像
     */
    private boolean hasVideoOn(int baseYear, int baseMonth, int day) {
        // A match needs exact string equality with a key stored from ItemVideoDay.getDay().
        String date = formatDateKey(baseYear, baseMonth, day);
        return mVideoDayMap.containsKey(date);
    }

    /**
     * 判断是否选中
     */
    private boolean isSelected(DayItem dayItem) {
        // Padding cells of the selected date match too, which is why updateDayView has a separate
        // colour for a selected cell outside the page's month.
        return selectedYear == dayItem.year && selectedMonth == dayItem.month && selectedDay == dayItem.day;
    }

    /**
     * 生成日期字符串
     */
    private String formatDateKey(int year, int month, int day) {
        // Builds yyyy-MM-dd with a one-based month: year Y, month 0, day 5 gives "Y-01-05".
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(year).append("-");
        if (month < 9) {
            keyBuilder.append("0");
        }
        keyBuilder.append(month + 1).append("-");
        if (day < 10) {
            keyBuilder.append("0");
        }
        keyBuilder.append(day);
        return keyBuilder.toString();
    }

    /**
     * 判断时间大于今天
     */
    private boolean isAfterToday(DayItem dayItem) {
        // Strictly after the construction-time today; today itself counts as past.
        return dayItem.year > baseYear ||
                (baseYear == dayItem.year && dayItem.month > baseMonth) ||
                (baseYear == dayItem.year && dayItem.month == baseMonth && dayItem.day > todayDay);
    }


    /**
     * Merges entries into the map, replacing any with the same day string, then rebuilds the pages
     * and refocuses the selection.
     */
    public void addVideoDayList(List<ItemVideoDay> itemVideoDays) {
        for (ItemVideoDay itemVideoDay : itemVideoDays) {
            mVideoDayMap.put(itemVideoDay.getDay(), itemVideoDay);
        }
        monthPagerAdapter.notifyDataSetChanged();
        delaySelect();
    }

    /**
     * 设置当前月份有录像日期
     */
    public void setVideoDayList(List<ItemVideoDay> videoDayList) {
        // A null or empty list clears every marker and skips refocusing; otherwise entries are
        // added to those already held.
        if (videoDayList == null || videoDayList.isEmpty()) {
            mVideoDayMap.clear();
            monthPagerAdapter.notifyDataSetChanged();
            return;
        }
        for (ItemVideoDay itemVideoDay : videoDayList) {
            mVideoDayMap.put(itemVideoDay.getDay(), itemVideoDay);
        }
        monthPagerAdapter.notifyDataSetChanged();
        delaySelect();
    }

    /**
     * One second later, focuses the child at selectedItemIndex in the current page's grid, found
     * by its page key; does nothing if that grid is not recorded or has too few laid-out children.
     */
    public void delaySelect() {
        new Handler().postDelayed(() -> {
            RecyclerView assign = mapMonthRecyclerView.get("" + monthPager.getCurrentItem());
            if (null != assign){
                if (selectedItemIndex < assign.getChildCount()) {
                    assign.getChildAt(selectedItemIndex).requestFocus();
                }
            }
        }, 1000);
    }

    /**
     * One grid cell; month is zero-based and inMonth is false for padding cells from neighbouring
     * months.
     */
    private class DayItem {
        int year;
        int month;
        int day;
        boolean inMonth;

        DayItem(int year, int month, int day, boolean inMonth) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.inMonth = inMonth;
        }
    }
}
