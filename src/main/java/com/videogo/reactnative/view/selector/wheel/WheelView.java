/*
 * Draws a rolling list of an adapter's items around a centre row and keeps track of the current
 * one. A touch drag adds to a pixel offset, and rollToOffset turns that offset into whole-item
 * steps through setCurrentItem. setCurrentItem wraps or clamps the index, resets the offset, and
 * notifies listeners only when the item really changes. Lifting the finger snaps the offset back
 * to zero. The D-pad steps one item at a time through the same method. Drawing reads currentItem
 * and the offset on every frame, so a change needs only an invalidate.
 */
package com.videogo.reactnative.view.selector.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: the adapter's items roll under a centre row, and the item in that row is
 * the current one. Dragging, or D-pad up and down, moves it; a cyclic wheel wraps around. Every
 * change of the current item is told to the changing listeners.
 */
public class WheelView extends View {

    /**
     * The view's height is split into this many rows, so one row is height / 5.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem = 0;
    private boolean cyclic = false;
    /**
     * Pixels by which an unfinished drag shifts the items; a positive value moves them down.
     * rollToOffset keeps it within half a row.
     */
    private float scrollOffset = 0;
    private float lastTouchY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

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
        setFocusable(true);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // The drag offset belonged to the old items, so it is dropped; currentItem stays as it
        // was.
        scrollOffset = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Out-of-range indexes wrap on a cyclic wheel and are clamped otherwise.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // With no items nothing changes and no listener is told.
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // The double modulo also wraps negative indexes: with 5 items, -1 gives 4 and 7 gives
            // 2.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        // The offset is reset on every call, so a caller that wants to keep a partial drag must
        // restore it afterwards, as rollToOffset does.
        scrollOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterates over a copy, so a listener may add or remove listeners during its callback.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private float itemHeight() {
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is twice the text's line height per row. The cast truncates the line
        // height first, so for example 23.4 px gives 23 * 2 * 5 = 230 px.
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
        // Shifts the baseline so that the text is centred vertically on its row's centre.
        float textOffset = -(paint.ascent() + paint.descent()) / 2;
        // With 5 rows this draws offsets -3 to 3; the extra row on each side fills the edge that a
        // drag uncovers.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text != null) {
                // The centre row is blue while the view is focused and black otherwise; the other
                // rows are grey.
                paint.setColor(i == 0 ? (isFocused() ? Color.BLUE : Color.BLACK) : Color.GRAY);
                canvas.drawText(text, getWidth() / 2f, centerY + i * itemHeight + scrollOffset + textOffset, paint);
            }
        }
        paint.setColor(Color.LTGRAY);
        // These two lines frame the centre row, half a row above and below the centre.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (getItemsCount() > 0 && (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            int step = keyCode == KeyEvent.KEYCODE_DPAD_UP ? -1 : 1;
            int next = currentItem + step;
            // At either end of a non-cyclic wheel the key is not consumed and goes on to the
            // default handling.
            if (cyclic || (next >= 0 && next < getItemsCount())) {
                setCurrentItem(next);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastTouchY;
                lastTouchY = event.getY();
                rollToOffset();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // There is no fling or settling: the current item stays where the drag left it,
                // and the items snap back into their rows.
                scrollOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the current item while the drag has rolled more than half an item. */
    private void rollToOffset() {
        float itemHeight = itemHeight();
        if (itemHeight <= 0) {
            return;
        }
        // Dragging down shows earlier items. Example: with a row height of 40 and an offset of
        // 130, the offset steps 130, 90, 50, 10, moving back three items. The offset is saved
        // first because setCurrentItem zeroes it.
        while (scrollOffset > itemHeight / 2 && (cyclic || currentItem > 0)) {
            float offset = scrollOffset - itemHeight;
            setCurrentItem(currentItem - 1);
            scrollOffset = offset;
        }
        while (scrollOffset < -itemHeight / 2 && (cyclic || currentItem < getItemsCount() - 1)) {
            float offset = scrollOffset + itemHeight;
            setCurrentItem(currentItem + 1);
            scrollOffset = offset;
        }
        // At the end of a non-cyclic wheel the loops stop early, so this caps the overshoot at
        // half a row.
        scrollOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, scrollOffset));
    }
}
