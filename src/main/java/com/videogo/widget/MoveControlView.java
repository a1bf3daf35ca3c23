/*
 * A horizontal slider for a speed between minSpeed and maxSpeed. A thumb circle travels along a
 * line whose travel width is viewWidth minus the thumb diameter, and order decides whether the
 * left end means the fastest or the slowest speed. updateThumbPosition maps speed to position, and
 * updateSpeedFromPosition maps back with clamping; size changes, setSpeed and touch drags all go
 * through these. onDraw paints the line, a coloured bar, the thumb and optional text above the
 * thumb. Drags report each step to the move listener and, when the finger moved more than 1 px
 * overall, report the release to the change listener.
 */
package com.videogo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.oblatix.library.view.R;

/**
 * <p>
 * 控制云台接口的滑动控件
 */
public class MoveControlView extends View {
    /**背景线条区域*/
    public RectF backgroundRect;
    /**彩色线条区域*/
    public RectF progressRect;
    /**画笔*/
    public Paint linePaint;
    /**view 宽度*/
    public int viewWidth;
    /**view 高度*/
    public int viewHeight;
    /**圆心的颜色*/
    public int cycleColor;
    /**线条的背景颜色*/
    public int lineBackgroundColor;
    /**圆的半径*/
    public float cycleRadius;
    /**指示栏的高度*/
    public float lineHeight;
    /**圆圈上方的字*/
    public String statusText;
    /**圆圈上方字体的颜色*/
    public int statusTextColor;
    /**圆圈上方字体的大小*/
    public float statusTextSize;
    /**最大速度*/
    public int maxSpeed = 1000;
    /**最小速度*/
    public int minSpeed = 300;
    /**当前速度，即当前圆心位置*/
    public int speed;
    
    /** 圆圈左右滑动的 order不为0代表左边慢右边快 order等于0 代表左边快右边慢 */
    public int order = 0;

    /**圆圈位置*/
    public float position = 0;

    /** 滑动事件按下的位置x */
    public float downX;

    /** 滑动事件结束的位置x */
    public float upX;

    /** 滑动事件过程中的位置x */
    public float lastTouchX;
    
    public Paint textPaint;

    /**速度变化监听*/
    public OnSpeedChangListener speedChangListener;

    /**
     * Notified on every drag step, unlike speedChangListener, which hears only releases and the
     * setSlowSpeed and setFastSpeed calls.
     */
    public OnSpeedMoveListener speedMoveListener;

    public MoveControlView(Context context) {
        this(context, null);
    }


    public MoveControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Field initializers have already run at this point, so this gives the default midpoint
        // 650; it is worked out again below once the attribute values are read.
        speed = (maxSpeed - minSpeed) / 2 + minSpeed;

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.move_control, defStyleAttr, 0);
        cycleColor = array.getColor(R.styleable.move_control_cycle_color_move, 0);
        lineBackgroundColor = array.getColor(R.styleable.move_control_line_background_move, 0);
        cycleRadius = array.getDimension(R.styleable.move_control_cycle_radius_move, 10);
        lineHeight = array.getDimension(R.styleable.move_control_line_height_move, 4);
        statusText = array.getString(R.styleable.move_control_status_text_move);
        statusTextColor = array.getColor(R.styleable.move_control_status_text_color_move, 0);
        statusTextSize = array.getDimension(R.styleable.move_control_status_text_size_move, 0);

        // 最大速度最小速度
        maxSpeed = array.getInt(R.styleable.move_control_num_max_move, 1000);
        minSpeed = array.getInt(R.styleable.move_control_num_min_move, 300);
        speed = (maxSpeed - minSpeed) / 2 + minSpeed;
        // 左右滑动速度快慢
        order = array.getInt(R.styleable.move_control_num_order_move, 0);
        
        array.recycle();
        linePaint = new Paint();
        textPaint = new Paint();
        ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 根据速度调整定位位置
     */
    public final void updateThumbPosition() {
        // With viewWidth 220 and cycleRadius 10, the travel is 200 px. For speed 825 between 300
        // and 1000, order 0 gives position 200 - 525 * 200 / 700 = 50, and the other order gives
        // 150.
        if (order == 0) {
            // 左边快右边慢
            position = viewWidth - cycleRadius * 2 - (speed - minSpeed)
                    * (viewWidth - cycleRadius * 2) / (maxSpeed - minSpeed);
        } else {
            // 左边慢右边快
            position = (speed - minSpeed) * (viewWidth - cycleRadius * 2) / (maxSpeed - minSpeed);
        }
    }

    /**
     * 根据定位位置更新相应速度
     */
    public final void updateSpeedFromPosition() {
        // A thumb dragged past either end is pulled back to that end and given that end's speed
        // directly.
        if (position < 0){
            position = 0;
            speed = order == 0 ? maxSpeed : minSpeed;
        }else if (position + cycleRadius*2 > viewWidth){
            position = viewWidth - cycleRadius*2;
            speed = order == 0 ? minSpeed : maxSpeed;
        } else {
            // The inverse of updateThumbPosition, truncated to int: with the same sizes, position
            // 50 and order 0 give 700 * 150 / 200 + 300 = 825.
            speed = (int) ((maxSpeed - minSpeed) * (order == 0 ? (viewWidth - cycleRadius * 2 - position) : position) / (viewWidth - cycleRadius * 2)) + minSpeed;
        }
    }

    public int getSpeed(){
        return speed;
    }

    @Override
    public void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);

        viewWidth = xNew;
        viewHeight = yNew;


        // Both rects depend on the view height, and the thumb is re-placed for the new travel
        // width.
        backgroundRect = new RectF(0, viewHeight / 2 - lineHeight /2, viewWidth, viewHeight / 2 + lineHeight /2);
        progressRect = new RectF(0, viewHeight / 2 - lineHeight /2, viewWidth, viewHeight / 2 + lineHeight / 2);
        updateThumbPosition();

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        linePaint.setColor(lineBackgroundColor);
        canvas.drawRect(backgroundRect, linePaint);

        //设置彩色线条的颜色
        linePaint.setColor(cycleColor);
        // The bar length follows speed as a share of maxSpeed, not the thumb: speed 650 of 1000
        // fills 65% of the width, whichever order is set.
        float seek = (float)speed / maxSpeed;
        // 设置彩色的线的宽度
        progressRect = new RectF(0, viewHeight / 2 - lineHeight / 2, seek * viewWidth, viewHeight / 2 + lineHeight / 2);
        canvas.drawRect(progressRect, linePaint);

        //定位图标位置协同边界的调整
        if (position < 0) {
            // Positions set directly, such as viewWidth from setFastSpeed, are clamped here before
            // the thumb is drawn.
            position = 0;
        } else if ((position + cycleRadius*2) > viewWidth) {
            position = viewWidth - cycleRadius*2;
        }
        //修饰线头
        canvas.drawCircle(position+cycleRadius, viewHeight / 2, cycleRadius, linePaint);

        //状态文本不为空时，根据当前速度调整文字位置并绘制
        if (!TextUtils.isEmpty(statusText) && speed < 100) {
            // The text sits over the thumb, shifted a further 4 dp left below speed 100 and 14 dp
            // left at 100 or more, and raised 8 dp above the thumb.
            textPaint.setColor(statusTextColor);
            textPaint.setTextSize(statusTextSize);
            canvas.drawText(statusText,
                    position +cycleRadius - statusTextSize/2 - Utils.dp2px(getContext(), 4f),
                    viewHeight / 2 - cycleRadius - Utils.dp2px(getContext(), 8f),
                    textPaint);
        }else if(!TextUtils.isEmpty(statusText) && speed >= 100){
            textPaint.setColor(statusTextColor);
            textPaint.setTextSize(statusTextSize);
            canvas.drawText(statusText,
                    position +cycleRadius - statusTextSize/2 - Utils.dp2px(getContext(), 14f),
                    viewHeight / 2 - cycleRadius - Utils.dp2px(getContext(), 8f),
                    textPaint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                downX = lastTouchX;

                event.getX();
                float y = event.getY();
                // Distance from the touch point to the thumb's centre at (position + cycleRadius,
                // viewHeight / 2).
                double distance = Math.sqrt(Math.pow(downX - cycleRadius - position, 2)
                        + Math.pow(y - viewHeight / 2, 2));
                // 按下位置不在圆圈内时不处理
                if (distance > cycleRadius) {
                    // Returning false for ACTION_DOWN means the view gets no later events from
                    // this gesture, so only drags that begin on the thumb can move it.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The thumb moves by the finger's change since the last event rather than jumping
                // to the finger, so it keeps its offset under the finger.
                position = position + event.getX() - lastTouchX;
                lastTouchX = event.getX();

                updateSpeedFromPosition();
                if(speedMoveListener != null) {
                    speedMoveListener.onSpeedMoveListener(speed);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:

                upX = event.getX();
                // Total horizontal travel from down to up.
                float flag = Math.abs(upX - downX);
                position = position + event.getX() - lastTouchX;
                lastTouchX = event.getX();

                // A release within 1 px of the down point, as with a tap, neither recomputes speed
                // nor notifies; a drag that ends where it began is treated the same way.
                if (flag > 1) {
                    updateSpeedFromPosition();
                    if(null != speedChangListener) {
                        speedChangListener.onSpeedChangListener(speed);
                    }
                    invalidate();
                }
                break;
        }
        // Every event is consumed except an ACTION_DOWN that misses the thumb.
        return true;
    }

    public void setOnSpeedChangListener(OnSpeedChangListener speedChangListener) {
        this.speedChangListener = speedChangListener;
    }

    public void setOnSpeedMoveListener(OnSpeedMoveListener speedMoveListener) {
        this.speedMoveListener = speedMoveListener;
    }

    /**
     * 归零
     */
    public void setSlowSpeed() {
        // The left end means maxSpeed when order is 0 and minSpeed otherwise; only the change
        // listener is notified.
        position = 0;
        speed = order == 0 ? maxSpeed : minSpeed;
        if (speedChangListener != null) {
            speedChangListener.onSpeedChangListener(speed);
        }
        invalidate();
    }

    /**
     * 归百
     */
    public void setFastSpeed() {
        // viewWidth overshoots the travel and is clamped to viewWidth - 2 * cycleRadius in onDraw;
        // the right end means minSpeed when order is 0.
        position = viewWidth;
        speed = order == 0 ? minSpeed : maxSpeed;
        if (speedChangListener != null) {
            speedChangListener.onSpeedChangListener(speed);
        }
        invalidate();
    }



    /**
     * 设置速率
     * @param speed
     */
    public void setSpeed(int speed) {
        // The value is neither clamped to the range minSpeed to maxSpeed nor reported to a
        // listener.
        this.speed = speed;
        updateThumbPosition();

        invalidate();
    }

    /**
     * 设置显示文字
     * @param statusText
     */
    public void setStatusText(String statusText) {
        this.statusText = statusText;
        invalidate();
    }

    /**
     * 设置最大速度
     * @param max
     */
    public void setMax(int max) {
        // Only maxSpeed changes: the thumb is not re-placed until setSpeed or a size change, while
        // the bar in onDraw reflects the new maximum on the next draw.
        this.maxSpeed = max;
        invalidate();
    }

    public interface OnSpeedChangListener {
        /**
         * 速度变化回调
         *
         * @param current 当前速度
         */
        void onSpeedChangListener(int current);
    }

    public interface OnSpeedMoveListener {
        /**
         * 速度变化回调
         *
         * @param current 当前速度
         */
        void onSpeedMoveListener(int current);
    }

}
