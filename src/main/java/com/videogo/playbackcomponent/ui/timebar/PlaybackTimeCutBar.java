/*
 * Draws a rectangular selection frame over a PlaybackTimeBar, with a draggable thumb at each end,
 * and turns the frame's pixel edges into a start and end time. setHistoryTimeBar links the time
 * bar and, on the bar's first pre-draw, centres the frame on the bar's middle. onDraw paints the
 * frame and records the thumb rectangles that onTouchEvent later hit-tests. Dragging moves
 * mLeftOffX or mRightOffX within clamps derived from the bar's scale, and on release the listener
 * gets getCutStartTime and getCutEndTime. setHistoryTimeBar must run before the first draw or
 * touch, since both read the time bar.
 */
package com.videogo.playbackcomponent.ui.timebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.videogo.back.R;
import com.videogo.util.CommonUtils;

public class PlaybackTimeCutBar extends View {
    public static final String TAG = PlaybackTimeCutBar.class.getName();

    /**
     * Shortest allowed frame, 60*1000/6 = 10000 in the time units that getScale converts to
     * pixels; it becomes mMinCutTime once the bar is measured.
     */
    public static final long MIN_TIME = 60 * 1000 / 6;

    private PlaybackTimeBar mTimeBar;
    private PlaybackTimeCutBar.OnHistoryCutListener mListener;

    private boolean mIsLeftDragging;
    private boolean mIsRightDragging;

    /**
     * The constructor replaces this initial value with the styled colour or its black default.
     */
    private int mPaintColor = Color.YELLOW;

    /**
     * Hit rectangle of the left thumb, rewritten on every draw, so touches only register after the
     * first draw has set it.
     */
    private Rect mLeftBounds = new Rect();
    /**
     * X of the frame's left edge in this view's pixels; dragging keeps it at 0 or more.
     */
    private float mLeftOffX = 0;
    /**
     * Last touch point of the left drag; only x is read, to turn each move into a delta.
     */
    private PointF mLastLeftPoint = new PointF();
    private Rect mRightBounds = new Rect();
    /**
     * Offset of the right edge from the time bar's right end, so the edge sits at width +
     * mRightOffX; dragging keeps it at 0 or less.
     */
    private float mRightOffX = 0;
    private PointF mLastRightPoint = new PointF();

    private Drawable mLeftThumb;
    private Drawable mRightThumb;

    private float mStrokeWidth;
    private Paint mStrokePaint;

    /**
     * Gravity.TOP places the thumbs at the top, outside the frame; any other value places them
     * below it.
     */
    private int mThumbGravity = Gravity.BOTTOM;

    /**
     * Longest frame in pixels, taken from mMaxTime when the bar is first measured; 0, or any value
     * not above mMinCutTime, disables the upper clamp.
     */
    private long mMaxCutTime;

    /**
     * Shortest frame in pixels, MIN_TIME times the bar's scale.
     */
    private long mMinCutTime;

    /**
     * Value from setMaxTime; it only reaches mMaxCutTime if set before the time bar's first
     * pre-draw.
     */
    private long mMaxTime;

    public PlaybackTimeCutBar(Context context) {
        this(context, null);
    }

    public PlaybackTimeCutBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaybackTimeCutBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HistoryTimeCut, defStyleAttr, 0);
        mLeftThumb = a.getDrawable(R.styleable.PlaybackTimeCut_left_thumb);
        mRightThumb = a.getDrawable(R.styleable.PlaybackTimeCut_right_thumb);
        mPaintColor = a.getColor(R.styleable.PlaybackTimeCut_stroke_color, Color.BLACK);
        mStrokeWidth = a.getDimension(R.styleable.PlaybackTimeCut_stroke_width, CommonUtils.dip2px(context, 5));
        a.recycle();

        mStrokePaint = new Paint();
        mStrokePaint.setColor(mPaintColor);
        mStrokePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 总长度[0 ~ mTimeBar.getMeasuredWidth() + mRightOffX - mLeftOffX ]
     */
    public long getCutStartTime() {
        // The bar's middle maps to getPositionTime, so the left edge's pixel distance from the
        // middle, divided by scale, is its time offset. Example: width 1000, mLeftOffX 400 and
        // scale 0.01 give left -100 and a start 10000 before the position time.
        int left = (int) (mLeftOffX - mTimeBar.getMeasuredWidth() / 2);
        return (long) (mTimeBar.getPositionTime() + left / mTimeBar.getScale());
    }

    public long getCutEndTime() {
        // The right edge is at width + mRightOffX, so its distance from the middle is width / 2 +
        // mRightOffX. Example: width 1000 and mRightOffX -300 give 200 pixels, which at scale 0.01
        // is 20000 after the position time.
        int right = (int) (mTimeBar.getMeasuredWidth() / 2 + mRightOffX);
        return (long) (mTimeBar.getPositionTime() + right / mTimeBar.getScale());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        Log.d(TAG, "mLeftOffX : " + mLeftOffX + ",mRightOffX : " + mRightOffX);

        // The four rectangles form a border mStrokeWidth thick around the span from left to right,
        // over the bar's full height.
        int left = (int) mLeftOffX;
        int right = (int) (mTimeBar.getMeasuredWidth() + mRightOffX);
        int height = mTimeBar.getMeasuredHeight();
        canvas.drawRect(new Rect(left, 0, (int) (left + mStrokeWidth), height), mStrokePaint);
        canvas.drawRect(new Rect(left, 0, right, (int) mStrokeWidth), mStrokePaint);
        canvas.drawRect(new Rect((int) (right - mStrokeWidth), 0, right, height), mStrokePaint);
        canvas.drawRect(new Rect(left, (int) (height - mStrokeWidth), right, height), mStrokePaint);

        // The thumb rectangles are stored so onTouchEvent hit-tests the same places the thumbs are
        // drawn.
        if (mThumbGravity == Gravity.TOP) {
            mLeftBounds.set((int) mLeftOffX - mRightThumb.getIntrinsicWidth(), 0, (int) (mLeftThumb.getIntrinsicWidth() + mLeftOffX - mRightThumb.getIntrinsicWidth()), mLeftThumb.getIntrinsicHeight());
            mRightBounds.set((int) (mTimeBar.getMeasuredWidth() + mRightOffX), 0, (int) (mTimeBar.getMeasuredWidth() + mRightThumb.getIntrinsicWidth() + mRightOffX), mRightThumb.getIntrinsicHeight());
        } else {
            // Below the frame, the left thumb starts at the left edge and the right thumb ends at
            // the right edge.
            mLeftBounds.set((int) mLeftOffX, mTimeBar.getMeasuredHeight(), (int) (mLeftThumb.getIntrinsicWidth() + mLeftOffX), mLeftThumb.getIntrinsicHeight() + mTimeBar.getMeasuredHeight());
            mRightBounds.set((int) (mTimeBar.getMeasuredWidth() - mRightThumb.getIntrinsicWidth() + mRightOffX), mTimeBar.getMeasuredHeight(), (int) (mTimeBar.getMeasuredWidth() + mRightOffX), mTimeBar.getMeasuredHeight() + mRightThumb.getIntrinsicHeight());
        }

        mLeftThumb.setBounds(mLeftBounds.left, mLeftBounds.top, mLeftBounds.right, mLeftBounds.bottom);
        mLeftThumb.draw(canvas);
        mRightThumb.setBounds(mRightBounds.left, mRightBounds.top, mRightBounds.right, mRightBounds.bottom);
        mRightThumb.draw(canvas);

        canvas.restore();
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        Log.d(TAG, "onTouchEvent left : " + event.getAction());

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The left thumb is tested first, so where both rectangles overlap the left one
                // wins.
                if (mLeftBounds.contains((int) event.getX(), (int) event.getY())) {
                    mLastLeftPoint.set(event.getX(), event.getY());
                    mIsLeftDragging = true;
                    if (mListener != null) mListener.onStartHistoryCutListener();
                } else if (mRightBounds.contains((int) event.getX(), (int) event.getY())) {
                    mLastRightPoint.set(event.getX(), event.getY());
                    mIsRightDragging = true;
                    if (mListener != null) mListener.onStartHistoryCutListener();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The listener hears the final range once per drag, on release or cancel, before
                // the flags are cleared.
                if ((mIsRightDragging || mIsLeftDragging) && mListener != null) {
                    mListener.onHistoryCutListener(getCutStartTime(), getCutEndTime());
                }
                mIsLeftDragging = false;
                mIsRightDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsLeftDragging) {
                    // Finger movement is divided by 1.3, so the edge moves slower than the finger:
                    // a 13 px move shifts it 10 px.
                    mLeftOffX += (event.getX() - mLastLeftPoint.x) / 1.3f;
                    mLastLeftPoint.x = event.getX();

                    // The clamps keep the edge from passing the view's left end and from coming
                    // closer than mMinCutTime to the right edge; when a max is set, they also keep
                    // it within mMaxCutTime. Example: width 1000, mRightOffX -300 and mMinCutTime
                    // 100; a drag to 650 leaves 50 px, so the edge is pulled back to 600.
                    if (mLeftOffX < 0) {
                        mLeftOffX = 0;
                    } else if (mTimeBar.getMeasuredWidth() + mRightOffX - mLeftOffX < mMinCutTime) {
                        mLeftOffX = mTimeBar.getMeasuredWidth() + mRightOffX - mMinCutTime;
                    } else if (mMaxCutTime > mMinCutTime && mTimeBar.getMeasuredWidth() + mRightOffX - mLeftOffX > mMaxCutTime) {
                        mLeftOffX = mTimeBar.getMeasuredWidth() + mRightOffX - mMaxCutTime;
                    }
                    invalidate();
                } else if (mIsRightDragging) {

                    mRightOffX += (event.getX() - mLastRightPoint.x) / 1.3f;
                    mLastRightPoint.x = event.getX();

                    // The same clamps apply to the right edge: it cannot pass the bar's right end,
                    // and the frame width stays between mMinCutTime and mMaxCutTime.
                    if (mRightOffX > 0) {
                        mRightOffX = 0;
                    } else if (mTimeBar.getMeasuredWidth() + mRightOffX - mLeftOffX < mMinCutTime) {
                        mRightOffX = mLeftOffX + mMinCutTime - mTimeBar.getMeasuredWidth();
                    } else if (mMaxCutTime > mMinCutTime && mTimeBar.getMeasuredWidth() + mRightOffX - mLeftOffX > mMaxCutTime) {
                        mRightOffX = mLeftOffX + mMaxCutTime - mTimeBar.getMeasuredWidth();
                    }

                    invalidate();
                }
                break;
        }
        // Returning false for a down outside both thumbs lets the touch go elsewhere and stops the
        // rest of that gesture from reaching this view.
        return mIsLeftDragging | mIsRightDragging;
    }

    public void setHistoryTimeBar(final PlaybackTimeBar historyTimeBar, final long time) {

        mTimeBar = historyTimeBar;
        historyTimeBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                // This runs in pre-draw because the measured width and scale are only known after
                // layout. The frame spans time on each side of the middle: width 1000, time 5000
                // and scale 0.01 give mLeftOffX 450 and mRightOffX -450, a 100 px frame.
                mLeftOffX = (float) (historyTimeBar.getMeasuredWidth() / 2 - time * historyTimeBar.getScale());
                mRightOffX = (float) (time * historyTimeBar.getScale() - historyTimeBar.getMeasuredWidth() / 2);
                mMinCutTime = (long) (MIN_TIME * historyTimeBar.getScale());
                mMaxCutTime = (long) (mMaxTime * historyTimeBar.getScale());

                invalidate();

                // Removing the listener keeps later redraws from resetting a frame the user has
                // dragged.
                historyTimeBar.getViewTreeObserver().removeOnPreDrawListener(this);

                return true;
            }
        });
    }

    public void setMaxTime(long maxTime) {
        mMaxTime = maxTime;
    }

    public void setOnHistoryCutListener(PlaybackTimeCutBar.OnHistoryCutListener listener) {
        mListener = listener;
    }

    public void setPaintColor(int color) {
        mPaintColor = color;
        mStrokePaint.setColor(color);
        invalidate();
    }

    public void setRightEdge(long time) {
        // Puts the right edge at the pixel position of time relative to the middle, the inverse of
        // getCutEndTime; no clamp is applied here.
        mRightOffX = (float) ((time - mTimeBar.getPositionTime()) * mTimeBar.getScale() - mTimeBar.getMeasuredWidth() / 2);
        invalidate();
    }

    public void setThumbGravity(int gravity) {
        // This does not invalidate, so the new placement shows on the next draw.
        mThumbGravity = gravity;
    }

    /**
     * onStartHistoryCutListener fires when a thumb is pressed, and onHistoryCutListener gets the
     * start and end times when the drag ends.
     */
    public interface OnHistoryCutListener {
        void onHistoryCutListener(long startTime, long endTime);

        void onStartHistoryCutListener();
    }
}
