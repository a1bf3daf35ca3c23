/*
 * Draws a segmented switch: a track drawable with a thumb drawable that slides across itemCount
 * equal slots, each optionally labelled by centered text. onMeasure works out the slot width
 * (itemWidthPx) and the gap between slots. onLayout anchors the track to the right padding edge
 * and puts the thumb on the selected slot. onDraw paints the track, the thumb and the labels,
 * stepping by itemWidthPx + itemGap. thumbPosition, a pixel offset from the start of the track's
 * content area, is shared by layout, drawing, hit testing and dragging. A press on the thumb that
 * moves past the touch slop drags it, and release flings one slot or settles on the slot under the
 * thumb; other taps go to a GestureDetector that picks the slot under the finger.
 */
package com.videogo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblatix.library.view.R;

@SuppressLint("AppCompatCustomView")
public class ExSwitch extends Button {
    /**
     * Marker for itemWidth meaning the slot width comes from the content: the widest label, or the
     * thumb's intrinsic width when there are no labels.
     */
    public static final int WRAP_CONTENT = -1;

    public int itemCount;
    public Drawable thumb;
    public Drawable track;
    public int thumbWidth;
    public int thumbPaddingLeft, thumbPaddingRight;
    public int thumbPaddingTop, thumbPaddingBottom;
    /**
     * itemWidth is the requested slot width or WRAP_CONTENT; itemWidthPx is the resolved pixel
     * width, capped by maxItemWidth, and is the value drawing and positioning use.
     */
    public int itemWidth = WRAP_CONTENT, itemWidthPx;
    public int maxItemWidth;
    /**
     * Offset of the thumb from the track content start; 0 is the first slot and slot i sits at i *
     * (itemWidthPx + itemGap).
     */
    public float thumbPosition;
    /**
     * 0 when idle, 1 after a press landed on the thumb, 2 while the thumb is being dragged.
     */
    public int touchMode;
    public float lastTouchX, lastTouchY;
    public int touchSlop;
    public int minFlingVelocity;
    public VelocityTracker velocityTracker = VelocityTracker.obtain();
    /**
     * Measured width stored by onMeasure, used as the track width and for mapping taps to slots.
     */
    public int viewWidth;
    public boolean draggable;
    public int trackHeight;

    public int trackLeft, trackRight;
    public int trackTop, trackBottom;

    public TextPaint textPaint;
    public CharSequence[] textArray = new String[0];
    public Layout[] textLayouts;
    public int textHeight;
    /**
     * Space between adjacent slots, computed in onMeasure so the slots spread over the whole
     * measured width.
     */
    public int itemGap;
    public Rect paddingRect = new Rect();
    public int selectedIndex;
    public OnSwitchListener switchListener;

    public static int getItemCount(ExSwitch item) {
        return item.itemCount;
    }

    public static int getViewWidth(ExSwitch item) {
        return item.viewWidth;
    }

    private int getTargetIndex() {
        // Splits the scroll range into itemCount equal bands and returns the band holding
        // thumbPosition; the int cast truncates toward zero, so position 0 still gives 0. Example:
        // 3 items, range 200, position 150 gives (450 - 0.5) / 200 = 2.2475, index 2; position 60
        // gives 0.8975, index 0.
        return (int) ((thumbPosition * itemCount - 0.5f) / getThumbScrollRange());
    }

    /**
     * How far the thumb can travel: view width minus thumb width, both thumb paddings and the
     * track drawable's left and right padding; 0 with no track. Example: 400 - 100 - 10 - 10 - 10
     * - 10 = 260.
     */
    private int getThumbScrollRange() {
        if (track == null) {
            return 0;
        }
        track.getPadding(paddingRect);
        return viewWidth - thumbWidth - thumbPaddingRight - thumbPaddingLeft - paddingRect.left - paddingRect.right;
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        int[] state = getDrawableState();
        if (thumb != null) {
            thumb.setState(state);
        }
        if (track != null) {
            track.setState(state);
        }
        invalidate();
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public CharSequence[] getTextArray() {
        return textArray;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int trackLeft = this.trackLeft;
        final int trackTop = this.trackTop;
        final int trackRight = this.trackRight;
        final int trackBottom = this.trackBottom;

        // Track and thumb are used without null checks here, so both must be set before the view
        // draws.
        track.setBounds(trackLeft, trackTop, trackRight, trackBottom);
        track.draw(canvas);

        canvas.save();

        track.getPadding(paddingRect);
        final int switchLeft = trackLeft + paddingRect.left;
        final int switchTop = trackTop + paddingRect.top;
        final int switchRight = trackRight - paddingRect.right;
        final int switchBottom = trackBottom - paddingRect.bottom;

        // Clipping to the track's content width keeps the thumb and labels from painting over the
        // track's padded border.
        canvas.clipRect(switchLeft, trackTop, switchRight, trackBottom);

        thumb.getPadding(paddingRect);

        final int thumbPos = (int) (thumbPosition + 0.5f);

        // The thumb drawable's own padding is placed outside the slot, so its visible part starts
        // at the slot edge plus thumbPaddingLeft and is thumbWidth wide; the float position is
        // rounded to the nearest pixel first.
        final int thumbLeft = switchLeft - paddingRect.left + thumbPaddingLeft + thumbPos;
        final int thumbRight = thumbLeft + paddingRect.left + thumbWidth + paddingRect.right;

        thumb.setBounds(thumbLeft, trackTop + thumbPaddingTop, thumbRight, trackBottom - thumbPaddingBottom);
        thumb.draw(canvas);

        if (textLayouts != null) {
            canvas.save();

            // Moves the origin to the first slot's left edge and centers the tallest label height
            // in the track's content area.
            canvas.translate(switchLeft + thumbPaddingLeft, (switchTop + switchBottom) / 2 - textHeight / 2);

            ColorStateList textColors = getTextColors();

            for (int i = 0; i < textArray.length; i++) {
                if (textColors != null) {
                    // The selected slot's label takes the selected-state text color, the others
                    // the color for the current drawable state, both falling back to the default
                    // color.
                    if (i == selectedIndex) {
                        textPaint.setColor(textColors.getColorForState(new int[]{android.R.attr.state_selected}, textColors.getDefaultColor()));
                    } else {
                        textPaint.setColor(textColors.getColorForState(getDrawableState(), textColors.getDefaultColor()));
                    }
                }

                textLayouts[i].draw(canvas);

                // Same step as thumbPosition uses, so each label stays under its thumb position.
                canvas.translate(itemWidthPx + itemGap, 0);
            }

            canvas.restore();
        }

        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Puts the thumb on the selected slot; slot 100 px, gap 30, index 2 gives 260.
        thumbPosition = (itemWidthPx + itemGap) * selectedIndex;

        int trackLeft, trackTop, trackRight, trackBottom;

        trackRight = getWidth() - getPaddingRight();
        trackLeft = trackRight - viewWidth;

        // Only vertical gravity counts: center_vertical centers trackHeight in the padded height,
        // bottom aligns it to the bottom padding, anything else to the top padding.
        final int switchGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (switchGravity == Gravity.CENTER_VERTICAL) {
            final int paddingTop = getPaddingTop();
            final int paddingBottom = getPaddingBottom();
            final int height = getHeight();
            final int offset = (height - paddingBottom + paddingTop) / 2;
            trackTop = offset - trackHeight / 2;
            trackBottom = trackTop + trackHeight;
        } else if (switchGravity == Gravity.BOTTOM) {
            trackBottom = getHeight() - getPaddingBottom();
            trackTop = trackBottom - trackHeight;
        } else {
            trackTop = getPaddingTop();
            trackBottom = trackTop + trackHeight;
        }
        this.trackLeft = trackLeft;
        this.trackTop = trackTop;
        this.trackBottom = trackBottom;
        this.trackRight = trackRight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Without labels the slot width is itemWidth or the thumb's intrinsic width, capped by
        // maxItemWidth; with labels it is set while building layouts, done here only while no
        // layouts exist yet.
        if (textArray == null) {
            updateMaxItemWidth();
            if (itemWidth == WRAP_CONTENT) {
                itemWidthPx = thumb.getIntrinsicWidth();
            } else {
                itemWidthPx = itemWidth;
            }
            if (itemWidthPx > maxItemWidth) {
                itemWidthPx = maxItemWidth;
            }
        } else {
            if (textLayouts == null && textArray.length > 0) {
                updateTextLayouts();
            }
        }

        if (track == null) {
            paddingRect.setEmpty();
        } else {
            track.getPadding(paddingRect);
        }

        final int thumbWidth = (itemWidthPx * itemCount) + paddingRect.left + paddingRect.right + thumbPaddingLeft + thumbPaddingRight;

        // Leftover width after all slots and paddings becomes the gaps. Example: 3 slots of 100,
        // paddings totalling 40, width 400: total 340, gap (400 - 340) / 2 = 30.
        itemGap = (getMeasuredWidth() - thumbWidth) / (itemCount - 1);
        int trackHeight;

        // With WRAP_CONTENT slots the track keeps its intrinsic height; with a fixed item width -1
        // marks that it fills the measured height.
        if (this.itemWidth == WRAP_CONTENT) {
            trackHeight = track.getIntrinsicHeight();
        } else {
            trackHeight = -1;
        }

        final int height = getMeasuredHeight();
        final int trackWidth = getMeasuredWidth();

        this.thumbWidth = itemWidthPx;
        this.viewWidth = trackWidth;
        this.trackHeight = trackHeight == -1 ? height : trackHeight;

        // Grows the measured height to the track's intrinsic height when that is taller; with the
        // -1 marker this never applies.
        if (height < trackHeight) {
            setMeasuredDimension(getMeasuredWidth(), trackHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event feeds the tracker so handleRelease can measure fling speed.
        velocityTracker.addMovement(event);
        final int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Only a press on the thumb of an enabled switch is taken here; it then returns
                // before the gesture detector sees the event.
                if (isEnabled() && isThumbHit(x, y)) {
                    touchMode = 1;
                    lastTouchX = x;
                    lastTouchY = y;
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (touchMode == 1) {
                    // Past the slop in either axis, dragging starts if allowed and the parent is
                    // stopped from intercepting; a non-draggable switch stays in mode 1 and keeps
                    // consuming moves beyond the slop.
                    if (Math.abs(x - lastTouchX) > touchSlop || Math.abs(y - lastTouchY) > touchSlop) {
                        if (draggable) {
                            touchMode = 2;
                        }
                        getParent().requestDisallowInterceptTouchEvent(true);
                        lastTouchX = x;
                        lastTouchY = y;
                        return true;
                    }
                }
                if (touchMode == 2) {
                    // Moves the thumb by the horizontal delta, clamped to 0 through the scroll
                    // range; lastTouchX advances only when the thumb moves, so after hitting an
                    // end the finger must come back past that point before the thumb moves again.
                    float newPos = Math.max(0, Math.min(thumbPosition + (x - lastTouchX), getThumbScrollRange()));
                    if (newPos != thumbPosition) {
                        thumbPosition = newPos;
                        lastTouchX = x;
                        invalidate();
                    }
                    // Fires on every move in drag mode, even when clamping left the position
                    // unchanged.
                    if (switchListener != null) {
                        switchListener.onDragging();
                    }
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // A drag ends in handleRelease; any other release resets touch state and lets the
                // gesture detector see the event, which is where taps select a slot.
                if (touchMode == 2) {
                    handleRelease(event);
                    return true;
                } else {
                    touchMode = 0;
                    velocityTracker.clear();
                }
                break;
            }
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        // Rebuilds labels right away, which only takes effect once the view has a measured width.
        updateTextLayouts();
        requestLayout();
    }

    public void setOnSwitchListener(OnSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    public void setSelectedIndex(int selectedIndex) {
        setSelectedIndex(selectedIndex, false);
    }

    public void setTextArray(CharSequence[] textArray) {
        this.textArray = textArray;
        // Clearing textLayouts lets onMeasure build them if updateTextLayouts cannot yet because
        // the width is still 0.
        itemCount = textArray == null ? 0 : textArray.length;
        textLayouts = null;
        updateTextLayouts();
        requestLayout();
    }

    public void setThumb(@Nullable Drawable drawable) {
        thumb = drawable;
        requestLayout();
    }

    public void setThumbPadding(int left, int top, int right, int bottom) {
        thumbPaddingTop = top;
        thumbPaddingBottom = bottom;
        thumbPaddingLeft = left;
        thumbPaddingRight = right;
        requestLayout();
    }

    public void setTrack(@Nullable Drawable track) {
        this.track = track;
        requestLayout();
    }

    @Override
    public boolean verifyDrawable(@NonNull Drawable who) {
        // Accepts invalidation requests from the thumb and track drawables as well as from
        // Button's own.
        return super.verifyDrawable(who) || who == thumb || who == track;
    }

    public ExSwitch(Context context) {
        this(context, null);
    }

    public ExSwitch(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = metrics.density;

        // thumbPadding is the default for each side, itemWidth defaults to WRAP_CONTENT, draggable
        // to true, and numItems is read only when no textArray is given.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ExSwitch, defStyleAttr,0);

        thumb = array.getDrawable(R.styleable.ExSwitch_thumb);
        track = array.getDrawable(R.styleable.ExSwitch_switchTrack);
        textArray = array.getTextArray(R.styleable.ExSwitch_textArray);

        if (textArray != null) {
            itemCount = textArray.length;
        } else {
            itemCount = array.getInt(R.styleable.ExSwitch_numItems, 0);
        }

        itemWidth = array.getDimensionPixelSize(R.styleable.ExSwitch_itemWidth, WRAP_CONTENT);

        int padding = array.getDimensionPixelSize(R.styleable.ExSwitch_thumbPadding, 0);
        thumbPaddingTop = array.getDimensionPixelSize(R.styleable.ExSwitch_thumbPaddingTop, padding);
        thumbPaddingBottom = array.getDimensionPixelSize(R.styleable.ExSwitch_thumbPaddingBottom, padding);
        thumbPaddingLeft = array.getDimensionPixelSize(R.styleable.ExSwitch_thumbPaddingLeft, padding);
        thumbPaddingRight = array.getDimensionPixelSize(R.styleable.ExSwitch_thumbPaddingRight, padding);
        draggable = array.getBoolean(R.styleable.ExSwitch_draggable, true);

        textPaint.setTextSize(getTextSize());

        requestLayout();

        array.recycle();

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // A release must be three times faster than the platform's minimum fling velocity to jump
        // a slot.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 3;
        refreshDrawableState();
        setClickable(true);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                final float x = e.getX();
                // Picks the first slot with x * itemCount <= viewWidth * (i + 1). Example: width
                // 300, 3 items, x = 150: 450 > 300, then 450 <= 600, slot 1. A tap past viewWidth
                // selects nothing.
                for (int i = 0; i < itemCount; i++) {
                    if (x * itemCount <= viewWidth * (i + 1)) {
                        setSelectedIndex(i, true);
                        break;
                    }
                }
                return true;
            }
        });
    }

    public final Layout createLayout(CharSequence text, int width) {
        // Center-aligned label wrapped to the given width, normal line spacing, font padding
        // included.
        return new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1.f, 0, true);
    }

    /**
     * Assigned in the constructor; receives the touches that the thumb logic did not consume.
     */
    public final GestureDetector gestureDetector;

    public final void updateMaxItemWidth() {
        if (track == null) {
            paddingRect.setEmpty();
        } else {
            track.getPadding(paddingRect);
        }
        // Measured width minus track and thumb paddings, split evenly over the items, or the whole
        // of it with no items. Example: 400 - 40 = 360 over 3 items gives 120.
        int widths = getMeasuredWidth();
        widths -= (paddingRect.left + paddingRect.right + thumbPaddingLeft + thumbPaddingRight);
        if (itemCount == 0) {
            maxItemWidth = widths;
        } else {
            maxItemWidth = widths / itemCount;
        }
    }

    /**
     * Builds one text layout per item.
     */
    public final void updateTextLayouts() {
        updateMaxItemWidth();
        if (textArray != null) {
            // Nothing is built before measurement, when maxItemWidth would be zero or less.
            if (getMeasuredWidth() != 0) {
                // WRAP_CONTENT takes the widest label's unwrapped width rounded up; the cap below
                // makes longer labels wrap.
                if (itemWidth == WRAP_CONTENT) {
                    itemWidthPx = 0;
                    for (int i = 0; i < textArray.length; i++) {
                        itemWidthPx = Math.max(itemWidthPx, (int) Math.ceil(Layout.getDesiredWidth(textArray[i], textPaint)));
                    }
                } else {
                    itemWidthPx = itemWidth;
                }
                if (itemWidthPx > maxItemWidth) {
                    itemWidthPx = maxItemWidth;
                }
                // textHeight ends as the tallest label's height, which onDraw uses to center the
                // label row.
                textHeight = 0;
                textLayouts = new Layout[textArray.length];
                for (int i = 0; i < textArray.length; i++) {
                    textLayouts[i] = createLayout(textArray[i], itemWidthPx);
                    if (textLayouts[i].getHeight() > textHeight) {
                        textHeight = textLayouts[i].getHeight();
                    }
                }
            }
        }
    }

    public void setSelectedIndex(int index, boolean animate) {
        // The listener gets the new and old index before the state changes, and is called even
        // when they are equal.
        if (switchListener != null) {
            switchListener.onSwitch(index, selectedIndex);
        }
        selectedIndex = index;
        thumbPosition = (itemWidthPx + itemGap) * selectedIndex;
        // animate only plays the click sound; the thumb jumps to the slot at once.
        if (animate) {
            playSoundEffect(SoundEffectConstants.CLICK);
        }
        invalidate();
    }

    public final boolean isThumbHit(final float x, final float y) {
        // The hit box spans the track height with touchSlop added above, below and to the left of
        // the thumb; its right edge is the thumb's right edge including drawable padding.
        thumb.getPadding(paddingRect);
        final int top = trackTop;
        final int left = trackLeft + (int) (thumbPosition + 0.5f) - touchSlop;
        final int right = left + thumbWidth + paddingRect.left + paddingRect.right + touchSlop;
        final int bottom = trackBottom + touchSlop;
        return x > left && x < right && y > top - touchSlop && y < bottom;
    }

    public final void cancelTouch(MotionEvent event) {
        // Sends a cancelling copy to Button so its pressed state ends without a click, then
        // recycles the copy.
        MotionEvent cancelEvent = MotionEvent.obtain(event);
        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancelEvent);
        cancelEvent.recycle();
    }

    public final int getAdjacentIndex(boolean forward) {
        if (forward) {
            // At the ends the same index is returned.
            return (selectedIndex < itemCount - 1) ? selectedIndex + 1 : selectedIndex;
        } else {
            return (selectedIndex > 0) ? selectedIndex - 1 : selectedIndex;
        }
    }

    public final void handleRelease(MotionEvent event) {
        touchMode = 0;
        // Only an ACTION_UP on an enabled view commits; a cancelled or disabled release re-selects
        // the current index, snapping the thumb back.
        final boolean commitChange = event.getAction() == MotionEvent.ACTION_UP && isEnabled();
        cancelTouch(event);
        if (commitChange) {
            // Velocity in pixels per second; above minFlingVelocity the thumb moves one slot in
            // the fling's direction, positive x meaning forward, otherwise it settles on
            // getTargetIndex.
            velocityTracker.computeCurrentVelocity(1000);
            final float xVel = velocityTracker.getXVelocity();
            if (Math.abs(xVel) > minFlingVelocity) {
                setSelectedIndex(getAdjacentIndex(xVel > 0), true);
            } else {
                setSelectedIndex(getTargetIndex(), true);
            }
        } else {
            setSelectedIndex(selectedIndex, true);
        }
    }

    /**
     * onDragging is called during drags, onSwitch(newIndex, oldIndex) each time an index is
     * applied.
     */
    public interface OnSwitchListener {
        void onDragging();

        void onSwitch(int newIndex, int oldIndex);
    }
}
