/*
 * Draws a looping vertical wheel of strings and tracks the index of the middle one. Key presses
 * and finished drags both go through turn, which wraps the index and tells the listener; setItems
 * and setCurrentPosition move it without telling anyone. Item height comes from the text size, so
 * layout, drawing and drag steps share one scale.
 */
package com.videogo.playbackcomponent.widget.loop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of text items (hours, minutes): the selected item in the middle, its neighbours above and
 * below. It turns with the D-pad up/down keys or a vertical drag, and loops past either end.
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private String[] items = new String[0];
    private int selected;
    private OnItemSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchDownY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(32);
        setFocusable(true);
    }

    public void setItems(String[] items) {
        // Null becomes an empty list, and the selection returns to the first item without a
        // listener call.
        this.items = items == null ? new String[0] : items;
        selected = 0;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** The index of the item in the middle. */
    public int getSelectedItem() {
        return selected;
    }

    public void setCurrentPosition(int position) {
        // Out-of-range positions, including any position on an empty wheel, are ignored.
        if (position >= 0 && position < items.length) {
            selected = position;
            invalidate();
        }
    }

    /** Turns the wheel by steps items (negative: up) and reports the new item. */
    private void turn(int steps) {
        if (items.length == 0) {
            return;
        }
        // The double modulo keeps negative sums in range: with 24 items, selected 1 and steps -3,
        // (-2 % 24 + 24) % 24 gives 22.
        selected = ((selected + steps) % items.length + items.length) % items.length;
        invalidate();
        if (listener != null) {
            listener.onItemSelected(this, selected);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            turn(keyCode == KeyEvent.KEYCODE_DPAD_UP ? -1 : 1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A finger ending higher gives positive steps. At text size 32 an item is 51.2 px, so
            // a 120 px upward drag rounds 2.34 to 2 steps; a drag of under half an item does
            // nothing.
            int steps = Math.round((touchDownY - event.getY()) / itemHeight());
            if (steps != 0) {
                turn(steps);
            }
        }
        // Consuming ACTION_DOWN is what lets the view receive the matching ACTION_UP. Moves in
        // between are ignored, so the wheel does not follow the finger.
        return true;
    }

    private float itemHeight() {
        return paint.getTextSize() * 1.6f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (paint.measureText("00") * 3);
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.length == 0) {
            return;
        }
        float middle = getHeight() / 2f;
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            // This is the same wrap as turn, so with selected 0 of 24 items the rows read 22, 23,
            // 0, 1, 2.
            int index = ((selected + offset) % items.length + items.length) % items.length;
            paint.setColor(offset == 0 ? Color.WHITE : Color.GRAY);
            // Adding a third of the text size lowers the baseline so each glyph sits near its
            // row's centre.
            canvas.drawText(items[index], getWidth() / 2f, middle + offset * itemHeight() + paint.getTextSize() / 3, paint);
        }
    }
}
