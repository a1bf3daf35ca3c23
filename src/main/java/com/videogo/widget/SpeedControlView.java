/*
 * A horizontal slider that maps the x position of a thumb circle to an integer speed between
 * minSpeed and maxSpeed. Style attributes set the colours, radius, track height, range and
 * speedOrder. onSizeChanged records the size and places the thumb from speed, touch events move
 * the thumb and recompute speed, and onDraw paints the track, the thumb and optional text above
 * the thumb. With speedOrder 0 the left end means maxSpeed; any other value puts maxSpeed at the
 * right. Move listeners get each drag step, while change listeners get the release and the
 * fast/slow setters.
 */
package com.videogo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.oblatix.library.view.R;

/**
 *
 * @className: SpeedControlView
 * @description: 速度选择控制
 */

public class SpeedControlView extends View {
    public float lineHeight;
    public float cycleRadius;
    public int cycleColor;
    public int lineBackgroundColor;
    public float statusTextSize;
    public int statusTextColor;
    public String statusText;
    public int maxSpeed = 1000;
    public int minSpeed = 300;
    public int speedOrder = 0;
    /**
     * Both stay 0 until the first onSizeChanged, so position and speed math before layout works on
     * an empty width.
     */
    public int viewWidth, viewHeight;
    public int speed;
    public RectF backgroundRect;
    public float lastTouchX;
    public Paint paint, textPaint;
    // 圆点位置
    public float thumbPosition = 0.0f;

    public OnSpeedMoveListener speedMoveListener;
    public OnSpeedChangListener speedChangListener;


    public SpeedControlView(Context context) {
        this(context, null);
    }

    public SpeedControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        speed = (maxSpeed - minSpeed) / 2 + minSpeed;
        //得到样式属性
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.speed, defStyleAttr, 0);
        cycleColor = array.getColor(R.styleable.speed_cycle_color, Color.TRANSPARENT);
        lineBackgroundColor = array.getColor(R.styleable.speed_line_background, Color.TRANSPARENT);
        cycleRadius = array.getDimension(R.styleable.speed_cycle_radius, 10);
        lineHeight = array.getDimension(R.styleable.speed_line_height, 4);
        statusText = array.getString(R.styleable.speed_status_text);
        statusTextColor = array.getColor(R.styleable.speed_status_text_color, Color.TRANSPARENT);
        statusTextSize = array.getDimension(R.styleable.speed_status_text_size, 0);
        maxSpeed = array.getInt(R.styleable.speed_num_max, 1000);
        minSpeed = array.getInt(R.styleable.speed_num_min, 300);
        speed = (maxSpeed - minSpeed) / 2 + minSpeed;
        speedOrder = array.getInt(R.styleable.speed_num_order, 0);
        array.recycle();

        paint = new Paint();
        textPaint = new Paint();
    }

    public final void updateThumbPosition() {
        if (speedOrder == 0) {
            // For example, width 220 and radius 10 give a 200 px track. Speed 650 maps to 350 *
            // 200 / 700 = 100, and order 0 mirrors that to 200 - 100 = 100.
            thumbPosition = viewWidth - cycleRadius * 2 - ((speed - minSpeed) * (viewWidth - cycleRadius * 2) / (maxSpeed - minSpeed));
        } else {
            thumbPosition = ((speed - minSpeed) * (viewWidth - cycleRadius * 2) / (maxSpeed - minSpeed));
        }
    }

    public final void updateSpeedFromPosition() {
        // Past either end, the thumb is pinned and speed snaps exactly to the limit that end
        // stands for.
        if (thumbPosition < 0) {
            thumbPosition = 0;
            speed = speedOrder == 0 ? maxSpeed : minSpeed;
        } else if (thumbPosition + (cycleRadius * 2) > viewWidth) {
            thumbPosition = viewWidth - (cycleRadius * 2);
            speed = speedOrder == 0 ? minSpeed : maxSpeed;
        } else {
            // The result is truncated to int. For example, with order 0, thumbPosition 50 and a
            // 200 px track: 700 * 150 / 200 = 525, giving 825.
            speed = (int) (((maxSpeed - minSpeed) * (speedOrder == 0 ? (viewWidth - cycleRadius * 2 - thumbPosition) : thumbPosition) / (viewWidth - cycleRadius * 2))) + minSpeed;
        }
    }

    public int getSpeed() {
        return speed;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制背景
        paint.setColor(lineBackgroundColor);
        // backgroundRect is created only in onSizeChanged, which must run before the first draw.
        canvas.drawRect(backgroundRect, paint);

        // 绘制当前数值位置
        paint.setColor(cycleColor);
        // The clamp is needed because setFastSpeed and setSpeed can leave thumbPosition outside
        // the track.
        if (thumbPosition < 0) {
            thumbPosition = 0;
        } else if (thumbPosition + cycleRadius * 2 > viewWidth) {
            thumbPosition = viewWidth - cycleRadius * 2;
        }
        // thumbPosition is the left edge, so the circle's centre sits one radius to the right of
        // it.
        canvas.drawCircle(thumbPosition + cycleRadius, viewHeight / 2, cycleRadius, paint);

        // 绘制文本内容
        if (!TextUtils.isEmpty(statusText)) {
            textPaint.setColor(statusTextColor);
            textPaint.setTextSize(statusTextSize);
            // The text is shifted left by half its size to roughly centre it over the thumb, and
            // placed a 17 dp gap above the circle's top.
            canvas.drawText(statusText, thumbPosition + cycleRadius - statusTextSize / 2, viewHeight / 2 - cycleRadius - Utils.dp2px(getContext(), 17), textPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        backgroundRect = new RectF(0, viewHeight / 2 - lineHeight / 2, viewWidth, viewHeight / 2 + lineHeight / 2);

        updateThumbPosition();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                // A press jumps the thumb so that it is centred under the finger.
                thumbPosition = lastTouchX - cycleRadius;
                updateSpeedFromPosition();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags apply only the finger's delta. After a clamp at an end, the thumb and
                // finger drift apart until the finger moves back.
                thumbPosition += event.getX() - lastTouchX;
                lastTouchX = event.getX();
                updateSpeedFromPosition();
                if (speedMoveListener != null) {
                    speedMoveListener.onSpeedMoveListener(speed);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                thumbPosition += event.getX() - lastTouchX;
                lastTouchX = event.getX();
                updateSpeedFromPosition();
                if (speedChangListener != null) {
                    speedChangListener.onSpeedChangListener(speed);
                }
                invalidate();
                break;
            default:
                break;
        }
        // Every event is consumed, so the view keeps receiving the MOVE and UP events of a gesture
        // it has started.
        return true;
    }

    public void setFastSpeed() {
        // This places the thumb past the track; onDraw clamps it to the right end.
        thumbPosition = viewWidth;
        speed = speedOrder == 0 ? minSpeed : maxSpeed;
        if (null != speedChangListener) {
            speedChangListener.onSpeedChangListener(speed);
        }
        invalidate();
    }

    public void setMax(int maxSpeed) {
        // Neither speed nor thumbPosition is recomputed here, so the thumb stays put until
        // setSpeed, a size change or a touch moves it.
        this.maxSpeed = maxSpeed;
        invalidate();
    }

    public void setOnSpeedChangListener(OnSpeedChangListener listener) {
        this.speedChangListener = listener;
    }

    public void setOnSpeedMoveListener(OnSpeedMoveListener listener) {
        this.speedMoveListener = listener;
    }

    public void setSlowSpeed() {
        thumbPosition = 0;
        speed = speedOrder == 0 ? maxSpeed : minSpeed;
        if (null != speedChangListener) {
            speedChangListener.onSpeedChangListener(speed);
        }
        invalidate();
    }

    public void setSpeed(int speed) {
        // The value is not clamped to the range; only the drawn thumb is kept inside the track.
        this.speed = speed;
        updateThumbPosition();
        invalidate();
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
        invalidate();
    }

    public interface OnSpeedChangListener {
        // 设置新的速度
        public void onSpeedChangListener(int speed);
    }

    public interface OnSpeedMoveListener {
        // 设置新的速度
        public void onSpeedMoveListener(int speed);
    }
}
