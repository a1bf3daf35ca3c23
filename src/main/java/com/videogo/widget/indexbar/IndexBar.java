package com.videogo.widget.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical bar of index keys (letters); touching or sliding over a key reports it to the
 * IIndexBarFilter, e.g. to jump a list to the first entry under that letter.
 */
public class IndexBar extends View {

    /** The letters A to Z followed by "#" for everything else. */
    public static final String[] INDEX_SORT = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface IIndexBarFilter {
        /**
         * @param scale  where the touch is, as a fraction of the bar's height
         * @param offset the touch position in pixels from the top of the bar
         * @param key    the key under the touch
         */
        void filterList(float scale, int offset, String key);
    }

    public String[] sections = INDEX_SORT;
    public IIndexBarFilter indexBarFilter;
    public int selectedIndex = -1;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public void setSections(String[] sections) {
        this.sections = sections;
        invalidate();
    }

    public void setIndexBarFilter(IIndexBarFilter filter) {
        indexBarFilter = filter;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sections == null || sections.length == 0) {
            return;
        }
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) sections.length;
        float textOffset = -(paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < sections.length; i++) {
            paint.setColor(i == selectedIndex ? Color.parseColor("#2D8CF0") : Color.GRAY);
            canvas.drawText(sections[i], getWidth() / 2f,
                    getPaddingTop() + itemHeight * i + itemHeight / 2 + textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                filter(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public final void filter(float y) {
        if (sections == null || sections.length == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.max(0f, Math.min(1f, y / getHeight()));
        float keyScale = Math.max(0f, Math.min(1f, (y - getPaddingTop())
                / (getHeight() - getPaddingTop() - getPaddingBottom())));
        int index = Math.min(sections.length - 1, (int) (keyScale * sections.length));
        if (index != selectedIndex) {
            selectedIndex = index;
            invalidate();
            if (indexBarFilter != null) {
                indexBarFilter.filterList(scale, (int) y, sections[index]);
            }
        }
    }
}
