/*
 * Draws one month as eight equal rows: a header with arrows, the weekday names, then six week rows
 * of seven columns. Taps and swipes become month changes and day selection. shownMonth is kept on
 * the 1st so its weekday gives day 1's column, and onDraw and handleClick use the same cell
 * formula, so a tapped cell maps back to the day drawn there. Days are marked through string keys
 * in two sets and enabled against minDate. A click selects a day unless the listener returns
 * false.
 */
package com.videogo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Month calendar: a header with the shown month and arrows to the previous and next month, a row
 * of weekday names and the days of the month in week rows. Months are 0-based as in
 * {@link Calendar}. Days before the minimum date can't be picked; days can carry a dot (or a gray
 * dot).
 */
public class ExCalendarView extends View {

    public interface OnDateClickListener {
        /**
         * @return true to make the clicked day the selected one
         */
        boolean onDayClick(ExCalendarView view, int year, int month, int dayOfMonth);
    }

    public interface OnMonthChangeListener {
        /**
         * Fired when another month is shown.
         */
        void onDisplayedMonthChange(ExCalendarView view, int year, int month);
    }

    /**
     * Week rows of the day grid; with the header and the weekday row the view has ROWS + 2 rows.
     */
    public static final int ROWS = 6;

    public final Calendar shownMonth = Calendar.getInstance();
    public final Calendar selectedDay = Calendar.getInstance();
    public long minDate = 0;
    public final Set<String> dotDays = new HashSet<>();
    public final Set<String> grayDotDays = new HashSet<>();
    public OnDateClickListener onDateClickListener;
    public OnMonthChangeListener onMonthChangeListener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final String[] weekdayNames = new String[7];
    public float touchDownX;
    public float touchDownY;

    public ExCalendarView(Context context) {
        this(context, null);
    }

    public ExCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            // getShortWeekdays is indexed from Calendar.SUNDAY, so slot 0 here is Sunday, matching
            // firstColumn.
            weekdayNames[i] = names[Calendar.SUNDAY + i];
        }
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMinDate(long minDate) {
        this.minDate = minDate;
        invalidate();
    }

    /**
     * Selects the day of the given time and shows its month.
     */
    public void setDate(long date) {
        selectedDay.setTimeInMillis(date);
        shownMonth.setTimeInMillis(date);
        // selectedDay keeps the time of day, but drawing compares only year, month and day.
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);
        invalidate();
    }

    public long getDate() {
        return selectedDay.getTimeInMillis();
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        onDateClickListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }

    public void showDot(int year, int month, int dayOfMonth, boolean show) {
        mark(dotDays, year, month, dayOfMonth, show);
    }

    public void showGrayDot(int year, int month, int dayOfMonth, boolean show) {
        mark(grayDotDays, year, month, dayOfMonth, show);
    }

    public final void mark(Set<String> days, int year, int month, int dayOfMonth, boolean show) {
        String key = key(year, month, dayOfMonth);
        if (show) {
            days.add(key);
        } else {
            days.remove(key);
        }
        invalidate();
    }

    public static String key(int year, int month, int dayOfMonth) {
        // Months are 0-based and nothing is padded; the separator keeps month 1 day 11 ("-1-11")
        // apart from month 11 day 1 ("-11-1").
        return year + "-" + month + "-" + dayOfMonth;
    }

    /**
     * Shows the month delta months away from the shown one.
     */
    public void changeMonth(int delta) {
        // Calendar.add carries into the year, so month 11 plus 1 gives month 0 of the next year,
        // and the day stays the 1st.
        shownMonth.add(Calendar.MONTH, delta);
        invalidate();
        if (onMonthChangeListener != null) {
            onMonthChangeListener.onDisplayedMonthChange(this, shownMonth.get(Calendar.YEAR),
                    shownMonth.get(Calendar.MONTH));
        }
    }

    public final float rowHeight() {
        // For example a 320 px high view gives 40 px rows.
        return getHeight() / (float) (ROWS + 2);
    }

    public final float columnWidth() {
        return getWidth() / 7f;
    }

    /** Column of the 1st of the shown month, 0 for Sunday. */
    public final int firstColumn() {
        // Valid because shownMonth is on day 1; a month starting on Wednesday (DAY_OF_WEEK 4)
        // gives column 3.
        return shownMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    public final boolean isEnabledDay(int year, int month, int dayOfMonth) {
        // A day is enabled if its end (midnight at the start of the next day, default zone) lies
        // after minDate, so the day containing minDate stays pickable. For example, minDate at
        // noon on the 5th enables the 5th but not the 4th.
        Calendar end = Calendar.getInstance();
        end.clear();
        end.set(year, month, dayOfMonth);
        end.add(Calendar.DAY_OF_MONTH, 1);
        return end.getTimeInMillis() > minDate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without an exact height each row gets 40 dp.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : Utils.dp2px(getContext(), 40) * (ROWS + 2);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = rowHeight();
        float columnWidth = columnWidth();
        paint.setTextSize(rowHeight * 0.4f);
        // ascent is negative, so this moves the baseline down by half the text height, centring
        // the text on a given y.
        float textOffset = -(paint.ascent() + paint.descent()) / 2;
        int year = shownMonth.get(Calendar.YEAR);
        int month = shownMonth.get(Calendar.MONTH);

        paint.setColor(Color.DKGRAY);
        // The header shows the month 1-based.
        canvas.drawText(String.format(Locale.getDefault(), "%d-%02d", year, month + 1), getWidth() / 2f,
                rowHeight / 2 + textOffset, paint);
        canvas.drawText("<", columnWidth / 2, rowHeight / 2 + textOffset, paint);
        canvas.drawText(">", getWidth() - columnWidth / 2, rowHeight / 2 + textOffset, paint);
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(weekdayNames[i], columnWidth * i + columnWidth / 2, rowHeight * 1.5f + textOffset, paint);
        }

        int days = shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        int first = firstColumn();
        boolean selectedMonth = selectedDay.get(Calendar.YEAR) == year && selectedDay.get(Calendar.MONTH) == month;
        for (int day = 1; day <= days; day++) {
            // Cells count from the top left of the grid. For example, with the 1st in column 3,
            // day 10 is cell 12, which is column 5 of grid row 1, view row 3.
            int cell = first + day - 1;
            float cx = columnWidth * (cell % 7) + columnWidth / 2;
            float cy = rowHeight * (2 + cell / 7) + rowHeight / 2;
            boolean selected = selectedMonth && selectedDay.get(Calendar.DAY_OF_MONTH) == day;
            if (selected) {
                paint.setColor(Color.parseColor("#2D8CF0"));
                canvas.drawCircle(cx, cy, Math.min(rowHeight, columnWidth) * 0.4f, paint);
            }
            // Selected wins, then enabled black, then disabled light gray.
            paint.setColor(selected ? Color.WHITE : isEnabledDay(year, month, day) ? Color.BLACK : Color.LTGRAY);
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, paint);
            String key = key(year, month, day);
            if (dotDays.contains(key) || grayDotDays.contains(key)) {
                // A day in both sets shows the orange dot.
                paint.setColor(dotDays.contains(key) ? Color.parseColor("#FF8E57") : Color.GRAY);
                canvas.drawCircle(cx, cy + rowHeight * 0.32f, rowHeight * 0.06f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                // Consuming the down is needed to receive the up.
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - touchDownX;
                // A swipe must be wider than one column and more horizontal than vertical; a
                // leftward swipe shows the next month.
                if (Math.abs(dx) > columnWidth() && Math.abs(dx) > Math.abs(event.getY() - touchDownY)) {
                    // A horizontal swipe turns the month.
                    changeMonth(dx < 0 ? 1 : -1);
                } else {
                    // performClick runs first for accessibility, then the tap is mapped to a cell.
                    performClick();
                    handleClick(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public final void handleClick(float x, float y) {
        int row = (int) (y / rowHeight());
        // Clamped so a tap at the right edge still lands in column 6.
        int column = Math.min(6, (int) (x / columnWidth()));
        // In the header row only the outer columns act, as the arrows.
        if (row == 0) {
            if (column == 0) {
                changeMonth(-1);
            } else if (column == 6) {
                changeMonth(1);
            }
            return;
        }
        // The inverse of the cell formula in onDraw; row 3, column 5 with the 1st in column 3
        // gives day 10.
        int day = (row - 2) * 7 + column - firstColumn() + 1;
        // Taps on the weekday row, or on empty cells before day 1 or after the last day, are
        // ignored.
        if (row < 2 || day < 1 || day > shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return;
        }
        int year = shownMonth.get(Calendar.YEAR);
        int month = shownMonth.get(Calendar.MONTH);
        if (!isEnabledDay(year, month, day)) {
            return;
        }
        // Without a listener every enabled click selects; a listener can veto by returning false.
        if (onDateClickListener == null || onDateClickListener.onDayClick(this, year, month, day)) {
            // clear() drops the time, so the selection sits at midnight of that day.
            selectedDay.clear();
            selectedDay.set(year, month, day);
            invalidate();
        }
    }
}
