/*
 * Draws one day of cloud recordings as a horizontally scrolling time bar with file blocks, label
 * marks, tick lines and time text, and moves or zooms it by touch. The time at the view's
 * horizontal center is positionOffset milliseconds after dayStartTime, and the width spans factor
 * milliseconds, so scale is pixels per millisecond and scrollOffset is the same center position in
 * pixels. Every scroll path keeps positionOffset and scrollOffset in step and reports the change
 * to OnScrollListener. Single-finger drags move by pixels, flings and smooth scrolls run a
 * Scroller that computeScroll turns back into time, and a two-finger pinch changes factor around
 * the center time. setCurrentDate and setCloudFile supply the data, and scale is 0 until onMeasure
 * has run.
 */
package com.videogo.playbackcomponent.ui.timebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.Scroller;

import com.videogo.back.R;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloud.CloudLabel;
import com.videogo.util.CommonUtils;
import com.videogo.util.EZDateFormat;
import com.videogo.util.LogUtil;

import java.util.List;

/**
 * 主要功能：
 * 1.以毫秒为单位绘制云空间录像时间轴
 * 2.onTouch事件处理，拖动时间轴更新文件播放当前时间
 * 3.自定义间隔缩放时间轴
 */

public class PlaybackTimeBar extends View {
    static final String TAG = PlaybackTimeBar.class.getSimpleName();

    public interface OnScrollListener {
        /**
         * 滚动时间轴改变
         */
        void onScrollChanged(PlaybackTimeBar timeBar, long positionTime, long oldPositionTime);

        void onStartDragScroll(PlaybackTimeBar timeBar);

        void onStopDragScroll(PlaybackTimeBar timeBar);

        void onStartZoom(PlaybackTimeBar timeBar);

        void onStopZoom(PlaybackTimeBar timeBar);
    }

    private OnScrollListener scrollListener;

    private Paint normalPaint = new Paint();
    private Paint tickPaint = new Paint();//刻度
    private Paint alarmPaint = new Paint();
    private Paint labelPaint = new Paint();//时间标签
    private Paint textPaint = new Paint();//文字
    private Paint filterPaint = new Paint(); //过滤(云空间筛选)

    //组件横向滑动支持
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    /**
     * X of the active pointer at the previous move, used to compute the drag distance.
     */
    private int lastTouchX;
    private int activePointerId;
    /**
     * Set once a move passes touch slop, or when a down catches a running scroll; cleared by
     * resetDragState on up or cancel.
     */
    private boolean isDragging;

    //录像返回数据
    private List<CloudFile> mCloudFileList;
    // 当前日期零点的毫秒数
    private long dayStartTime;

    // 屏幕上代表某一毫秒的像素数
    private double scale;

    // 当前时间轴在屏幕宽度内显示的时间跨度（毫秒）
    private int factor;

    // 当前位置距离当天零点的毫秒数
    private int positionOffset;

    // 当前位置对应的像素位移
    private int scrollOffset;

    /**
     * Animation-clock time of the previous smoothScrollTimeBy call; it decides between animating
     * and jumping.
     */
    private long lastScrollTime;

    /**
     * Set by drag moves and cleared only by stopDragScroll, so onStopDragScroll fires once per
     * drag, either at release or when the following fling ends.
     */
    private boolean isScrolling;
    /**
     * Scale when a Scroller run started; computeScroll divides the scroller's pixel x by it, so
     * the run maps back to the same times even if a zoom changes scale midway.
     */
    private double scrollScaleCache;

    private int minFactor;
    private int maxFactor;

    private boolean supportDoublePointer = true;
    private boolean isZooming;
    /**
     * Finger gap in pixels and the factor at the moment a pinch began; every pinch move scales
     * from these rather than from the previous move.
     */
    private int zoomSpan;
    private int zoomStartFactor;

    private float labelMargin;
    private int labelWidth;
    /**
     * 绘制文件块高度
     */
    private float timeCutHeight;
    /**
     * 绘制标签高度
     */
    private float flagCutHeight;
    /**
     * 时间文字的间距
     */
    private float textPadding;

    /**
     * 可见时间范围
     */
    private int visibleStart;
    /**
     * Recomputed in each onDraw as positionOffset plus or minus factor/2; near midnight they can
     * fall outside 0..one day.
     */
    private int visibleEnd;

    public PlaybackTimeBar(Context context) {
        this(context, null);
    }

    public PlaybackTimeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaybackTimeBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlaybackTimeBar, 0, 0);
        int timeTextColor = a.getColor(R.styleable.HistoryTimeBar_timeTextColor, Color.WHITE);
        float timeTextSize = a.getDimension(R.styleable.HistoryTimeBar_timeTextSize, 0);
        textPadding = a.getDimension(R.styleable.HistoryTimeBar_timeTextPadding, 0);
        // When the attributes are absent, the file block is 15 dp high and the label row 4 dp.
        timeCutHeight = a.getDimension(R.styleable.HistoryTimeBar_timeCutHeight, CommonUtils.dip2px(context, 15));
        flagCutHeight = a.getDimension(R.styleable.PlaybackTimeBar_flagCutHeight, CommonUtils.dip2px(context, 4));
        float timeBarFactor = a.getFloat(R.styleable.HistoryTimeBar_timeFactor, 30);
        a.recycle();

        labelMargin = CommonUtils.dip2px(context, 4);
        labelWidth = CommonUtils.dip2px(context, 4);
        // Minutes to milliseconds; e.g. the default 30 gives 1,800,000 ms across the width.
        factor = (int) (60 * 1000F * timeBarFactor);

        // One day (86,400,000 ms) and one minute; setFactor clamps to these bounds.
        maxFactor = 24 * 3600 * 1000;
        minFactor = 60 * 1000;

        tickPaint.setColor(getContext().getResources().getColor(R.color.remotefile_point_color));//刻度
        normalPaint.setColor(getContext().getResources().getColor(R.color.remotefile_timebar_color));
        alarmPaint.setColor(getContext().getResources().getColor(R.color.remotefile_timebar_alarm));
        labelPaint.setColor(getContext().getResources().getColor(R.color.remotefile_timebar_label));
        filterPaint.setColor(getContext().getResources().getColor(R.color.remotefile_timebar_filter));
        textPaint.setColor(timeTextColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(timeTextSize);
    }

    public void setSupportDoublePointer(boolean supportDoublePointer) {
        this.supportDoublePointer = supportDoublePointer;
    }

    /**
     * 滚动
     */
    @Override
    public void computeScroll() {
        // On each frame the scroller's pixel x is converted back to milliseconds and only the
        // difference is applied, so the listener sees every step; e.g. with scrollScaleCache
        // 0.0006, currX 21,600 gives 36,000,000 ms (10:00).
        if (scroller.computeScrollOffset()) {
            int oldPosition = positionOffset;
            int newPosition = (int) (scroller.getCurrX() / scrollScaleCache);

            if (oldPosition != newPosition) {
                scrollTimeBy(newPosition - oldPosition);
            }
            postInvalidateOnAnimation();
        } else if (!isDragging && isScrolling) {
            stopDragScroll();
        }
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setCurrentDate(String strDate) {
        // Only the day changes; positionOffset is kept, so the center keeps the same time of day
        // on the new date.
        dayStartTime = EZDateFormat.parse("yyyy/MM/dd", strDate);

        postInvalidate();
    }

    /**
     * Pixel distance of startTime from the center line, not from the left edge; negative means
     * left of center. E.g. one minute after the center time at scale 0.0006 gives +36.
     */
    public float getOffxPosition(long startTime) {
        long position = startTime - dayStartTime;
        return (float) ((position - positionOffset) * scale);
    }

    public void scrollTimeTo(long time) {
        // Turns the absolute target into a relative move; scrollTimeBy then clamps the result to
        // the day.
        scrollTimeBy(time - dayStartTime - positionOffset);
    }

    public void smoothScrollTimeTo(long time) {
        smoothScrollTimeBy(time - dayStartTime - positionOffset);
    }

    private void smoothScrollTimeBy(long diffTime) {
        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        // Calls more than 250 ms apart animate through the Scroller from the current pixel to the
        // clamped target; closer calls abort any run in progress, report its stop and jump
        // straight to the time, so frequent updates do not stack animations.
        if (currentTime - lastScrollTime > 250) {
            // E.g. diffTime 60,000 ms at scale 0.0006 is 36 pixels.
            int length = (int) (diffTime * scale);
            int fx = scrollOffset + length;
            fx = Math.max(0, Math.min(fx, getScrollRange()));

            int oldFx = scrollOffset;
            int newFx = fx;
            scroller.startScroll(oldFx, 0, newFx - oldFx, 0);

            scrollScaleCache = scale;
            postInvalidateOnAnimation();
        } else {
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
                stopDragScroll();
            }
            scrollTimeBy(diffTime);
        }
        lastScrollTime = AnimationUtils.currentAnimationTimeMillis();
    }

    /**
     * Moves the center by diffTime milliseconds, clamped to 0..86,400,000, rederives the pixel
     * offset from the new time and reports the absolute new and old times.
     */
    private void scrollTimeBy(long diffTime) {
        int oldPosition = positionOffset;
        //计算新位移
        positionOffset = (int) diffTime + positionOffset;
        //保证边界
        positionOffset = Math.min(24 * 3600 * 1000, Math.max(0, positionOffset));
        LogUtil.d(TAG + "scrollTimeBy", positionOffset + "");

        int newPosition = positionOffset;

        //将时间轴移动间隔等比例转换为像素
        scrollOffset = (int) (newPosition * scale);

        //向调用者通知滚动状态
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, dayStartTime + newPosition, dayStartTime + oldPosition);
        }

        invalidate();
    }

    /**
     * Moves the center by diffDirection pixels, positive toward later times; e.g. at scale 0.0006
     * a 36-pixel move is 60,000 ms.
     */
    private void scrollDistanceBy(int diffDirection) {
        int sx0 = (int) (scrollOffset);

        int sx1 = Math.max(0, Math.min(sx0 + diffDirection, getScrollRange()));

        scrollOffset = (int) (sx1);

        // The pixel offset is clamped to the day's range, so the times reported below stay
        // within the day.
        positionOffset = (int) (scrollOffset / scale);
        // 边界计算
        positionOffset = Math.min(24 * 3600 * 1000, Math.max(0, positionOffset));
        LogUtil.d(TAG + "  scrollDistanceBy", positionOffset + "   " + diffDirection + "   " + scrollOffset);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, (long) (sx1 / scale) + dayStartTime, (long) (sx0 / scale) + dayStartTime);
        }

        invalidate();
    }

    /**
     * velocityX is in pixels per second, positive toward later times; a fling pushing into an end,
     * such as velocityX < 0 at offset 0, is not started.
     */
    public void fling(int velocityX) {
        boolean canScrollEnd = scrollOffset > 0 || velocityX > 0;
        boolean canScrollTop = scrollOffset < getScrollRange() || velocityX < 0;
        if (canScrollEnd && canScrollTop) {
            // Bounds the fling to 0..one day in pixels, the same range as getScrollRange.
            scroller.fling(scrollOffset, 0, velocityX, 0, 0, (int) (scale * (24 * 3600 * 1000)), 0, 0);
            scrollScaleCache = scale;
            postInvalidateOnAnimation();
        }
    }

    private void stopDragScroll() {
        if (isScrolling) {
            isScrolling = false;
            if (scrollListener != null) {
                scrollListener.onStopDragScroll(this);
            }
        }
    }

    private void resetDragState() {
        isDragging = false;
        if (velocityTracker != null) {
            // The tracker is recycled here and obtained again lazily at the next touch event.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 手指抬起
     */
    private void handlePointerUp(MotionEvent ev) {
        int actionIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int pointerId = ev.getPointerId(actionIndex);
        // When the lifted finger is the active one, the other of the first two pointers takes
        // over; lastTouchX moves to it so the drag does not leap by the finger gap, and velocity
        // samples from the old finger are dropped.
        if (pointerId == activePointerId) {
            final int newActionIndex = actionIndex == 0 ? 1 : 0;
            lastTouchX = (int) ev.getX(newActionIndex);
            activePointerId = ev.getPointerId(newActionIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    /**
     * 绘制时间轴
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtil.d(TAG, "onDraw" + "  " + positionOffset);
        // The center of the view is positionOffset, so half a factor lies on each side, and every
        // draw maps time t to x = (t - visibleStart) * scale; e.g. center 10:00 with a 30-minute
        // factor shows 09:45 to 10:15.
        visibleStart = positionOffset - factor / 2;
        visibleEnd = positionOffset + factor / 2;

        drawCloudFiles(canvas);
        drawTimeLabels(canvas);
        drawTicks(canvas);
    }

    /**
     * 绘制文件块
     *
     * @param canvas canvas
     */
    private void drawCloudFiles(Canvas canvas) {
        // Holds the same lock as setCloudFile and removeCloudFile, so the list is not replaced or
        // shortened while the loop runs.
        synchronized (this) {
            if (mCloudFileList == null || mCloudFileList.size() == 0) {
                return;
            }
            for (int i = 0, count = mCloudFileList.size(); i < count; i++) {
                CloudFile mcloudFile = mCloudFileList.get(i);
                // Files are clipped to the current day, so one that began the previous evening is
                // drawn from midnight.
                int cloudFileStart = Math.max(0, (int) (mcloudFile.getStartTime() - dayStartTime));
                int cloudFileEnd = Math.min(24 * 3600 * 1000, (int) (mcloudFile.getStopTime() - dayStartTime));

                // Files wholly outside the window are skipped; ending exactly at its left edge or
                // starting at its right edge counts as outside.
                if (cloudFileEnd <= visibleStart || cloudFileStart >= visibleEnd) {
                    continue;
                }

                // 绘制文件片段
                Rect rect = new Rect(0, 0, 0, (int) timeCutHeight);
                // E.g. start 10:00, visibleStart 09:45 and scale 0.0006 give 900,000 ms * 0.0006 =
                // 540 px.
                rect.left = (int) ((cloudFileStart - visibleStart) * scale);
                rect.right = (int) ((cloudFileEnd - visibleStart) * scale);
                Paint paint = getPaintForFile(mcloudFile);
                canvas.drawRect(rect, paint);
                // 绘制标签
                List<CloudLabel> flagList = mcloudFile.getLabelList();
                if (flagList.isEmpty()) {
                    continue;
                }
                // Each label is a labelWidth-wide mark centered on its time, in a row labelMargin
                // below the file block; labels lying exactly on a window edge are skipped.
                for (CloudLabel flag : flagList) {
                    long flagTime = Math.max(0, flag.getLabelTime() - dayStartTime);
                    if (flagTime <= visibleStart || flagTime >= visibleEnd) {
                        continue;
                    }
                    Rect flagRect = new Rect(0, (int) (timeCutHeight + labelMargin), 0, (int) (timeCutHeight + labelMargin + flagCutHeight));
                    flagRect.left = (int) ((flagTime - visibleStart) * scale) - labelWidth / 2;
                    flagRect.right = flagRect.left + labelWidth;
                    LogUtil.d(TAG + "  drawFlag", "rect.top:" + flagRect.top + ",rect.left:" + flagRect.left
                            + ",rect.right:" + flagRect.right + ",rect.bottom:" + flagRect.bottom);
                    canvas.drawRect(flagRect, labelPaint);
                }
            }
        }
    }

    public void setFactor(int factor) {
        // Zooms around the center: positionOffset is kept and only scale and scrollOffset are
        // rederived. The check compares the argument before clamping; e.g. setFactor(30,000)
        // becomes 60,000 ms, the one-minute floor.
        if (factor != this.factor) {
            //限制于 最大 最小factor之间
            this.factor = Math.max(Math.min(maxFactor, factor), minFactor);
            //间隔时间值和中间时间位置修改后，要重新计算倍数。
            scale = getMeasuredWidth() / (double) this.factor;
            //由时间位置转换为初始时间轴位移
            scrollOffset = (int) (positionOffset * scale);
            invalidate();
        }
    }

    public int getFactor() {
        return factor;
    }

    public long getPositionTime() {
        return positionOffset + dayStartTime;
    }

    public double getScale() {
        return scale;
    }

    /**
     * 绘制刻度
     */
    private void drawTicks(Canvas canvas) {
        // Hour ticks are always drawn at full height, and finer ticks depend on the span in
        // minutes; e.g. the default 30-minute span gets hourly and one-minute ticks, and 10-second
        // ticks appear only below a 20-minute span.
        final int maxTickHeight = CommonUtils.dip2px(getContext(), 15);

        tickPaint.setStrokeWidth(CommonUtils.dip2px(getContext(), 0.5f));

        int componentFactor = (int) (factor / (1000 * 60));
        final int tickUnit = 1000 * 60;
        //绘制小时刻
        drawTickLines(canvas, maxTickHeight, 60 * tickUnit);
        //绘制分钟刻
        if (componentFactor >= 240 && componentFactor <= 1440) {
            drawTickLines(canvas, maxTickHeight / 2, 15 * tickUnit);
        } else if (componentFactor >= 80 && componentFactor < 240) {
            drawTickLines(canvas, maxTickHeight / 2, 5 * tickUnit);
        } else if (componentFactor < 80) {
            drawTickLines(canvas, maxTickHeight / 2, 1 * tickUnit);
        }
        //绘制秒刻
        if (componentFactor < 20) {
            drawTickLines(canvas, maxTickHeight / 3, 10 * 1000);
        }
    }

    /**
     * 绘制时间值
     */
    private void drawTimeLabels(Canvas canvas) {

        int componentFactor = (int) (factor / (1000 * 60));
        int tickFactor;
        // The label step in minutes grows with the span; e.g. 30 min gives (30/20)*5 = 5, 300 min
        // gives (300/240)*60 = 60, and 1440 min gives 360, one label every six hours.
        if (componentFactor >= 240 && componentFactor <= 1440) {
            tickFactor = (componentFactor / 240) * 60;
        } else if (componentFactor >= 120) {
            tickFactor = (componentFactor / 120) * 30;
        } else if (componentFactor >= 80) {
            tickFactor = (componentFactor / 80) * 20;
        } else if (componentFactor >= 40) {
            tickFactor = (componentFactor / 40) * 10;
        } else if (componentFactor >= 20) {
            tickFactor = (componentFactor / 20) * 5;
        } else if (componentFactor >= 8) {
            tickFactor = (componentFactor / 8) * 2;
        } else {
            tickFactor = 1;
        }
        final int tickUnit = tickFactor * (1000 * 60);

        // Rounded outward (floor at the start, ceil at the end) so labels just past either edge
        // are still partly drawn, whereas tick lines round inward; both stay within the day.
        int startTick = Math.max(0, (int) Math.floor(visibleStart / (double) tickUnit) * tickUnit);
        int endTick = Math.min(24 * 3600 * 1000, (int) Math.ceil(visibleEnd / (double) tickUnit) * tickUnit);
        for (int t = startTick; t <= endTick; t += tickUnit) {
            int tx = (int) ((t - visibleStart) * scale);
            String sTime = EZDateFormat.format("HH:mm", t + dayStartTime);
            // Text is centered on its time, with the baseline textPadding below the label row.
            canvas.drawText(sTime, tx - textPaint.measureText(sTime) / 2, timeCutHeight + labelMargin + flagCutHeight + textPadding, textPaint);
        }
    }

    /**
     * 绘制刻度的线段
     * <p>
     * 间隔绘制：
     * 为了保证刻度是间隔绘制的，startTick和endTick要保证是间隔的整数倍
     * startTick;第一个刻度为大于visibleStart的第一个tickUnit的整数倍
     * endTick:最后一个刻度为小于visibleEnd第一个tickUnit的整数倍
     * 如以0点0分为开始时刻tickUnit为1*60*1000，visibleStart为6*60*1000+15*1000
     * Math.ceil((6*60*1000+15*1000)/( 1*60*1000))=7min=7*1*60*1000ms
     */
    private void drawTickLines(Canvas canvas, int height, int tickUnit) {
        int startTick = Math.max(0, (int) Math.ceil(visibleStart / (double) tickUnit) * tickUnit);
        int endTick = Math.min(24 * 3600 * 1000, (int) Math.floor(visibleEnd / (double) tickUnit) * tickUnit);

        // Tick lines start just below the label row.
        int cutTop = (int) (timeCutHeight + labelMargin + flagCutHeight);

        for (int t = startTick; t <= endTick; t += tickUnit) {
            int tx = (int) ((t - visibleStart) * scale);
            canvas.drawLine(tx, cutTop, tx, cutTop + height, tickPaint);
        }
    }

    /**
     * 获取一个文件块的画笔
     */
    private Paint getPaintForFile(Object mObject) {
        CloudFile mCloudFile = (CloudFile) mObject;
        return mCloudFile.getVideoType() == 2 || mCloudFile.getVideoType() == 3 || mCloudFile.getVideoType() == 4
                || mCloudFile.getVideoType() == 5 || mCloudFile.getVideoType() == 6 ? alarmPaint : normalPaint;
    }

    /**
     * 触摸事件的处理：包括单指滑动和双指缩放
     */

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Obtained lazily because resetDragState recycles it at the end of each drag.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        final int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker.clear();
                // A down while a fling or smooth scroll is still running catches it: the scroller
                // stops and the touch counts as a drag at once, without waiting for the slop.
                isDragging = !scroller.isFinished();
                if (isDragging) {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    scroller.abortAnimation();

                    if (scrollListener != null) {
                        scrollListener.onStartDragScroll(this);
                    }
                }
                lastTouchX = (int) ev.getX();
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                // A pinch begins once the two fingers are more than touchSlop apart horizontally;
                // until then the moves fall through to the single-finger drag below.
                if (ev.getPointerCount() == 2 && supportDoublePointer) { // 二个手指时缩放
                    float x1 = ev.getX(0);
                    float x2 = ev.getX(1);

                    if (!isZooming) {
                        float touchSpan = x1 - x2;
                        if (Math.abs(touchSpan) > touchSlop) {
                            ViewParent parent = getParent();
                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(true);
                            }

                            // 缩放开始只判断是否放大缩小，不在此放大缩小，等下指移动时才实际放大缩小
                            isZooming = true;
                            zoomSpan = (int) Math.abs(touchSpan);
                            zoomStartFactor = factor;
                            if (scrollListener != null) {
                                scrollListener.onStartZoom(this);
                            }
                        }
                    }

                    if (isZooming) {
                        // Ratio of the current to the starting finger gap; e.g. starting at 200 px
                        // with a 30-minute factor, spreading to 400 px gives 2 and a 15-minute
                        // factor. zoomSpan exceeds touchSlop, so it is never 0.
                        double span = Math.abs(x1 - x2) / zoomSpan;
                        // 缩放时计算当前时间轴刻度值
                        if (span != 1) {
                            setFactor((int) (zoomStartFactor / span));
                        }
                        // Returns before addMovement, so pinch moves do not feed the velocity
                        // tracker.
                        return true;
                    }
                }

                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    LogUtil.e(TAG, "Invalid pointerId=" + activePointerId + " in onTouchEvent");
                    break;
                }

                int x = (int) ev.getX(pointerIndex);
                // dx is positive when the finger moves left, which scrolls toward later times.
                int dx = lastTouchX - x;

                if (!isDragging && Math.abs(dx) > touchSlop) {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    isDragging = true;
                    // The slop is subtracted so the bar does not jump by it; e.g. with a slop of
                    // 16, a 20 px move to the left scrolls only 4 px.
                    if (dx > 0) {
                        dx -= touchSlop;
                    } else {
                        dx += touchSlop;
                    }

                    // 开始拉动
                    if (scrollListener != null) {
                        scrollListener.onStartDragScroll(this);
                    }
                }

                if (isDragging) {
                    lastTouchX = x;
                    isScrolling = true;
                    scrollDistanceBy(dx);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getActionIndex();
                // The newest finger becomes the one that drives the drag.
                lastTouchX = (int) ev.getX(index);
                activePointerId = ev.getPointerId(index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(ev);

                // Resyncs to whichever pointer is now active; the pointer count still includes the
                // lifted finger, so a count below 3 means one finger remains and the pinch ends.
                lastTouchX = (int) ev.getX(ev.findPointerIndex(activePointerId));
                if (isZooming && ev.getPointerCount() < 3) {
                    stopZoom();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isZooming) {
                    stopZoom();
                }
                if (isDragging) {
                    // Velocity in pixels per second, capped at maxFlingVelocity and negated for
                    // fling because a leftward swipe moves toward later times; after a fling,
                    // onStopDragScroll comes from computeScroll when the fling ends.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int vx = (int) velocityTracker.getXVelocity(activePointerId);
                    if (Math.abs(vx) > minFlingVelocity) {
                        fling(-vx);
                        resetDragState();
                    } else {
                        resetDragState();
                        stopDragScroll();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isZooming) {
                    stopZoom();
                }
                if (isDragging) {
                    resetDragState();
                    stopDragScroll();
                }
                break;
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        // Always consumed, so this view receives the whole gesture.
        return true;
    }

    /**
     * Stops zoom.
     */
    private void stopZoom() {
        if (isZooming) {
            isZooming = false;
            // onStopZoom is not sent while a drag is active.
            if (scrollListener != null && !isDragging) {
                scrollListener.onStopZoom(this);
            }
        }
    }

    public int getMinFactor() {
        return minFactor;
    }

    public int getMaxFactor() {
        return maxFactor;
    }

    /**
     * Pixel width of a whole day at the current scale; e.g. scale 0.0006 gives 51,840.
     */
    public int getScrollRange() {
        return (int) (scale * (24 * 3600 * 1000));
    }

    public List<CloudFile> getCloudFileList() {
        return this.mCloudFileList;
    }

    public synchronized void setCloudFile(List<CloudFile> cloudFileList) {
        // Stores the given list itself, so removeCloudFile removes from that same list.
        this.mCloudFileList = cloudFileList;
        postInvalidate();
    }

    public void removeCloudFile(CloudFile cloudFile) {
        synchronized (this) {
            mCloudFileList.remove(cloudFile);
            invalidate();
        }
    }

    public int getLabelBottomMerginTop() {
        // Height left below the label row: the view height minus the file block, margin and label
        // row heights.
        return getHeight() - (int) (timeCutHeight + labelMargin + flagCutHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 设置缩放比例
        scale = getMeasuredWidth() / (double) factor;
        scrollOffset = (int) (positionOffset * scale);
    }
}
