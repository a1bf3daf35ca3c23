/*
 * Draws the current item in black between two grey lines and its neighbours in grey, all shifted
 * by scrollOffset. A drag adds finger movement to scrollOffset, and rollToOffset turns each half
 * row of it into a step of currentItem, keeping the leftover offset. Release drops the offset, so
 * the wheel rests on currentItem. A row is always the view height over VISIBLE_ITEMS.
 */
package com.videogo.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical picker wheel: the items of an {@link ArrayWheelAdapter} roll under a centre row, and
 * the item in that row is the current one. Dragging rolls the wheel; on release it settles on the
 * nearest item. A cyclic wheel wraps around; an optional label is drawn right of the centre item.
 */
public class WheelView extends View {

    /**
     * Rows that fit in the height; onDraw also draws one extra row above and one below.
     */
    public static final int VISIBLE_ITEMS = 5;

    public ArrayWheelAdapter adapter;
    public int currentItem = 0;
    public boolean cyclic = false;
    public String label;
    /**
     * Pixels the rows are shifted from rest, positive downward; rollToOffset leaves it within half
     * a row.
     */
    public float scrollOffset = 0;
    public float lastTouchY;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        // Runs the kept index through the wrap or clamp against the new adapter's count.
        setCurrentItem(currentItem);
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Out-of-range indexes wrap on a cyclic wheel and are clamped otherwise.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            currentItem = 0;
            return;
        }
        if (cyclic) {
            // Floor modulo, so negatives wrap as well: count 5 and index -1 give (-1 + 5) % 5 = 4,
            // where clamping would give 0.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        currentItem = index;
        scrollOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public final float itemHeight() {
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cast truncates one text line's height before it is doubled, so each row gets twice
        // the text height; resolveSize uses this only as far as the spec allows.
        int defaultHeight = (int) (-paint.ascent() + paint.descent()) * 2 * VISIBLE_ITEMS;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float textOffset = -(paint.ascent() + paint.descent()) / 2;
        // With VISIBLE_ITEMS 5 this runs i from -3 to 3, one row past each edge, so a row rolling
        // in is already drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // Example: a height of 200 gives rows of 40 and a centre of 100, so i = -1 with offset
            // 10 draws at 70.
            float y = centerY + i * itemHeight + scrollOffset;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(text, getWidth() / 2f, y + textOffset, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        if (label != null) {
            paint.setColor(Color.BLACK);
            String current = adapter.getItem(currentItem);
            float textWidth = current == null ? 0 : paint.measureText(current);
            paint.setTextAlign(Paint.Align.LEFT);
            // Drawn left-aligned just past the centre item's text plus a quarter row; the
            // alignment is then reset because the rows draw centred.
            canvas.drawText(label, getWidth() / 2f + textWidth / 2 + itemHeight / 4, centerY + textOffset, paint);
            paint.setTextAlign(Paint.Align.CENTER);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastTouchY;
                lastTouchY = event.getY();
                rollToOffset();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // rollToOffset has already moved currentItem for each half row, so dropping the
                // rest snaps to it.
                scrollOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Moves the current item while the drag has rolled more than half an item.
     */
    public final void rollToOffset() {
        float itemHeight = itemHeight();
        if (itemHeight <= 0) {
            return;
        }
        int count = getItemsCount();
        // A downward drag past half a row steps to the previous item: a row of 40 and an offset of
        // 50 give item - 1 and an offset of 10.
        while (scrollOffset > itemHeight / 2) {
            if (!cyclic && currentItem == 0) {
                // At the first item of a non-cyclic wheel the offset stops at half a row.
                scrollOffset = Math.min(scrollOffset, itemHeight / 2);
                return;
            }
            // Adding count before % keeps index 0 from going negative; count is above zero because
            // onTouchEvent returns early on an empty wheel.
            currentItem = (currentItem - 1 + count) % count;
            scrollOffset -= itemHeight;
        }
        while (scrollOffset < -itemHeight / 2) {
            if (!cyclic && currentItem == count - 1) {
                scrollOffset = Math.max(scrollOffset, -itemHeight / 2);
                return;
            }
            currentItem = (currentItem + 1) % count;
            scrollOffset += itemHeight;
        }
    }
}
