/*
 * Draws a weekly time table: a header row of hour marks every three hours, then seven rows, each
 * labelled with a weekday and crossed by a grey line on which that day's selected time ranges
 * appear as rounded bars. Ranges arrive through setSelectedItem as one list per weekday of minute
 * pairs. onDraw turns each minute into an x position using the same column grid that places the
 * hour labels. The grid of 10 columns by 8 rows is recomputed from the current size at the start
 * of every draw. Taps are detected in onTouchEvent and mapped to a cell by handleClick, which
 * records the row and column and redraws.
 */
package com.videogo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.oblatix.library.view.R;

import java.util.List;

public class CalendarTableView extends View {
    public int viewWidth;
    public int viewHeight;

    public float columnWidth;
    public float rowHeight;

    public int selectedRow;
    public int selectedColumn;

    public int textColor = Color.parseColor("#ffffff");
    public int highlightColor = Color.parseColor("#FF8E57");

    public Paint paint;

    public String[] weekdayLabels = new String[7];

    /**
     * Hours shown in the header; the label for timeMarks[k] is drawn at x = (k + 1) * columnWidth,
     * and minute values are compared against these hours times 60.
     */
    public int[] timeMarks = new int[] { 0, 3, 6, 9, 12, 15, 18, 21, 24 };
    /**
     * One list per weekday, Monday first, indexed by row minus one; each entry holds a start
     * minute and an end minute of the day.
     */
    public List<int[]>[] selectString;
    public float touchDownX = 0;
    public float touchDownY = 0;
    public DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

    public CalendarTableView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paint = new Paint();
        initWeekdayLabels(context);
    }

    public final void initWeekdayLabels(Context context) {
        weekdayLabels[0] = context.getString(R.string.monday);
        weekdayLabels[1] = context.getString(R.string.tuesday);
        weekdayLabels[2] = context.getString(R.string.wednesday);
        weekdayLabels[3] = context.getString(R.string.thursday);
        weekdayLabels[4] = context.getString(R.string.friday);
        weekdayLabels[5] = context.getString(R.string.saturday);
        weekdayLabels[6] = context.getString(R.string.sunday);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The size is refreshed on every draw, so the grid follows layout changes without an
        // onSizeChanged override.
        updateSize();
        for (int i = 0; i < 8; i++) {
            if (i != 0) {
                paint.setColor(getResources().getColor(R.color.c8));
                paint.setStrokeWidth(1);
                // The day line starts at the centre of the first hour label and ends at the centre
                // of the last, half a label width past columns 1 and 9.
                float lineStartX = columnWidth + paint.measureText(String.valueOf(timeMarks[0])) / 2;
                float lineStartend =
                        columnWidth * 9 + paint.measureText(String.valueOf(timeMarks[timeMarks.length - 1])) / 2;
                canvas.drawLine(lineStartX, rowHeight / 2 + rowHeight * i,
                        lineStartend, rowHeight / 2 + rowHeight * i, paint);
                paint.setColor(highlightColor);
                if (selectString != null) {
                    // Entries that are null, do not hold exactly two values, or do not end after
                    // they start are skipped.
                    for (int[] myselectString : selectString[i - 1]) {
                        if (myselectString != null && myselectString.length == 2 && myselectString[1] > myselectString[0]) {
                            // Example: a start at minute 200 falls in index 1 (3 h to 6 h), so its
                            // x is 2 * columnWidth plus half the "3" label width plus 20 *
                            // columnWidth / 180, a ninth of a column.
                            int _startIndex = getColumnIndex(myselectString[0]);
                            int _endIndex = getColumnIndex(myselectString[1]);
                            float _startLength =
                                    paint.measureText(String.valueOf(timeMarks[_startIndex])) / 2
                                            + (myselectString[0] - timeMarks[_startIndex] * 60) * columnWidth / (60 * 3);
                            float _endLength =
                                    paint.measureText(String.valueOf(timeMarks[_endIndex])) / 2
                                            + (myselectString[1] - timeMarks[_endIndex] * 60) * columnWidth / (60 * 3);
                            /* 圆角矩形样式 */
                            RectF oval = new RectF(columnWidth * (_startIndex + 1) + _startLength, rowHeight / 2 + rowHeight * i - 30
                                    , columnWidth * (_endIndex + 1) + _endLength, rowHeight / 2 + rowHeight * i + 30);
                            // The bar reaches 30 px above and 30 px below the row's line and has 4
                            // px corner radii.
                            canvas.drawRoundRect(oval, 4, 4, paint);
                        }
                    }
                }
            }
            if (i == 0) {
                // Row 0 is the header: columns 1 to 9 get the labels 0 to 24, and column 0 stays
                // empty above the weekday names.
                for (int j = 0; j < 10; j++) {
                    paint.setColor(Color.parseColor("#EDEDED"));
                    paint.setStrokeWidth(4);
                    paint.setColor(Color.parseColor("#f5f5f5"));
                    if (j != 0) {
                        String boxText = String.valueOf(timeMarks[j - 1]);
                        float xPos = j * columnWidth;
                        float yPos = rowHeight / 2;
                        paint.setColor(getResources().getColor(R.color.c4));
                        paint.setTextSize(getResources().getDimension(R.dimen.f28));
                        canvas.drawText(boxText, xPos, yPos, paint);
                    }
                }
            } else {
                for (int j = 0; j < 10; j++) {
                    paint.setColor(Color.parseColor("#EDEDED"));
                    paint.setStrokeWidth(4);
                    if (selectedRow != 0 && selectedColumn != 0 && i == selectedRow && j == selectedColumn) {
                        paint.setColor(Color.parseColor("#FF0000"));
                        paint.setTextSize(40);
                        paint.setColor(Color.parseColor("#FFFFFF"));
                    } else {
                        paint.setColor(textColor);
                    }
                }
                paint.setTextSize(getResources().getDimension(R.dimen.f28));
                paint.setColor(getResources().getColor(R.color.c4));
                // Subtracting half of ascent plus descent centres the text vertically on the row's
                // line at rowHeight / 2 + rowHeight * i, the same y as the bars.
                canvas.drawText(weekdayLabels[(i - 1)], 0,
                        (rowHeight / 2) - (paint.ascent() + paint.descent()) / 2 + (rowHeight * i), paint);
            }
        }
        paint.setColor(Color.parseColor("#44cdc3"));
        paint.setStrokeWidth(4);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Under wrap_content (MeasureSpec.AT_MOST) each dimension falls
        // back to a multiple of densityDpi, capped at the parent's bound.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST)
            height = Math.min(height, 30 * displayMetrics.densityDpi);
        if (widthMode == MeasureSpec.AT_MOST)
            width = Math.min(width, 300 * displayMetrics.densityDpi);
        // In EXACTLY and UNSPECIFIED modes the spec sizes are used unchanged.
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, so the view keeps receiving the rest of the gesture.
        switch (event.getAction()) {
        default:
            return true;
        case MotionEvent.ACTION_DOWN:
            touchDownX = event.getX();
            touchDownY = event.getY();
            return true;
        case MotionEvent.ACTION_UP:
            float upX = event.getX();
            float upY = event.getY();
            // A gesture counts as a tap only when the finger moved less than 10 px on both axes
            // between down and up; the midpoint of the two points is used as the tap position.
            if ((Math.abs(upX - touchDownX) < 10) && (Math.abs(upY - touchDownY) < 10)) {
                performClick();
                handleClick((upX + touchDownX) / 2, (upY + touchDownY) / 2);
            }
            return true;
        }
    }

    /**
     * 设置每天选中的时间段（以分钟计，每项为起止两个值）并重绘
     * @param  selectString
     */
    public void setSelectedItem(List<int[]>[] selectString) {
        this.selectString = selectString;
        invalidate();
    }

    /**
     * Maps a minute of the day to the index of the hour mark at or before it: 200 gives 1 (mark
     * 3), 0 to 179 give 0, negatives give -1, and 1440 or more give 8.
     */
    public final int getColumnIndex(int minute) {
        for (int i = 0; i < 9; i++) {
            if (minute < timeMarks[i] * 60)
                return i - 1;
        }
        return timeMarks.length - 1;
    }

    public final void updateSize() {
        viewWidth = getWidth();
        viewHeight = getHeight();
        // The integer division happens before the float assignment, so a width of 1005 px gives a
        // columnWidth of 100 and the remainder goes unused.
        columnWidth = (viewWidth / 10);
        rowHeight = (viewHeight / 8);
    }

    public final void handleClick(float x, float y) {
        // Example: with a rowHeight of 50, a tap at y 130 gives row 2, Tuesday; row 0 (hour
        // labels) and column 0 (weekday names) never become the selection.
        int row = (int) (y / this.rowHeight);
        int column = (int) (x / this.columnWidth);
        if ((row != 0) && (column != 0))
            setSelectedCell(row, column);
        // Redraws even when the tap landed on the header row or the label column.
        invalidate();
    }

    public final void setSelectedCell(int row, int column) {
        selectedRow = row;
        selectedColumn = column;
    }
}
