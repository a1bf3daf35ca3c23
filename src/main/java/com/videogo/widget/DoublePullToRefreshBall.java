/*
 * Draws a ball that rests at one of three horizontal slots (left, centre, right) and is moved
 * between them by drags fed in through setMoveEvent. While the pull percent is below 1, the ball
 * shrinks and fades with it. Once the pull reaches 1, the drag arms the ball, and further
 * horizontal movement stretches it into a Bezier blob stored in path. Dragging past pullDistance
 * switches the slot and starts a slide that lasts about 100 ms and is redrawn frame by frame. The
 * listener is told about the slot from handleMove and gets a fade value on each draw.
 */
package com.videogo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.oblatix.library.view.R;

public class DoublePullToRefreshBall extends View {
    /**
     * Slot centres on the x axis and the shared y, computed once on the first draw from the view
     * size at that moment.
     */
    public float centerX;
    public float leftX;
    public float rightX;
    public float centerY;
    public float radius;
    public float spacing;
    /**
     * A horizontal drag of more than this many pixels from the armed anchor moves the ball to the
     * next slot.
     */
    public float pullDistance;
    public Paint paint;
    public int position;

    /**
     * Drag distance from lastMoveX, the x recorded when the pull first reached full scale; a
     * positive value means dragging right.
     */
    public float moveOffset;
    public float lastMoveX;

    public long startTime;
    /**
     * Read only when animating toward the centre: true means the ball starts from the right slot,
     * false from the left.
     */
    public boolean movingLeft;
    /**
     * Pull progress, clamped to at most 1; it drives the ball's radius and alpha.
     */
    public float scale = 1f;
    public boolean initialized = false;
    /**
     * True once a pull has reached full scale and lastMoveX has been anchored; drag offsets are
     * measured only after that.
     */
    public boolean armed = false;
    public boolean animating = false;

    public static final int POSITION_LEFT = 0;
    public static final int POSITION_CENTER = 1;
    public static final int POSITION_RIGHT = 2;

    public BallCheckListener listener;
    public Path path;

    public DoublePullToRefreshBall(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        // Radius 20, spacing 5 and pullDistance 50 are given in dp and converted to pixels.
        radius = Utils.dp2px(context, 20);
        spacing = Utils.dp2px(context, 5);
        pullDistance = Utils.dp2px(context, 50);
        position = POSITION_CENTER;

        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.c1));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        path = new Path();
    }

    public final void startAnimation() {
        animating = true;
        startTime = System.currentTimeMillis();
        // Requesting one redraw is enough: onDraw keeps invalidating each frame until the ball
        // reaches its target slot.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!initialized) {
            initialized = true;
            centerX = getWidth() / 2;
            centerY = getHeight() / 2;
            // The side slots sit one spacing in from the view edges, so the ball's edge stays that
            // far from the border.
            leftX = radius + spacing;
            rightX = getWidth() - radius - spacing;
        }

        if (animating) {
            if (position == POSITION_LEFT) {
                final float total = Math.abs(leftX - centerX);
                // The ball covers the full gap in about 100 ms; with a 300 px gap, 50 ms after
                // startAnimation the distance is 150 px, and once x passes the slot it is clamped
                // and animating turns off.
                final float distance = total * (System.currentTimeMillis() - startTime) / 100;
                // start offset: 5% of the pull distance
                float x = centerX - pullDistance * 0.05f - distance;
                if (x < leftX) {
                    x = (leftX);
                    animating = false;
                }
                canvas.drawCircle(x, centerY, radius * scale, paint);
                // Requests the next frame even on the final one, which then draws the resting
                // state.
                invalidate();
            } else if (position == POSITION_RIGHT){
                final float total = Math.abs(rightX - centerX);
                final float distance = total * (System.currentTimeMillis() - startTime) / 100;
                // start offset: 5% of the pull distance
                float x = centerX + pullDistance * 0.05f + distance;
                if (x > rightX) {
                    x = rightX;
                    animating = false;
                }
                canvas.drawCircle(x, centerY, radius * scale, paint);
                invalidate();
            } else if (position == POSITION_CENTER){
                // When heading to the centre, position already names the target, so the starting
                // side comes from movingLeft.
                if (movingLeft){
                    final float total = Math.abs(rightX - centerX);
                    final float distance = total * (System.currentTimeMillis() - startTime) / 100;
                    // start offset: 5% of the pull distance
                    float x = rightX - pullDistance * 0.05f - distance;
                    if (x < centerX) {
                        x = centerX;
                        animating = false;
                    }
                    canvas.drawCircle(x, centerY, radius * scale, paint);
                    invalidate();
                } else {
                    final float total = Math.abs(leftX - centerX);
                    final float distance = total * (System.currentTimeMillis() - startTime) / 100;
                    // start offset: 5% of the pull distance
                    float x = leftX + pullDistance * 0.05f + distance;
                    if (x > centerX) {
                        x = centerX;
                        animating = false;
                    }
                    canvas.drawCircle(x, centerY, radius * scale, paint);
                    invalidate();
                }
            }
            if (listener != null){
                long animTime = System.currentTimeMillis();
                // During the slide, the listener gets the elapsed time in units of 100 ms instead
                // of the pull scale.
                listener.onFadeEvent(position, (animTime - startTime) / 100f);
            }
        } else {
            // The stretched path replaces the circle only while the pull is full, the ball is
            // armed, and the drag has moved away from the anchor.
            if (!(scale < 1) && armed && moveOffset != 0){
                // draw beizer curve
                Log.d("paintbezierdraw", moveOffset + "");
                canvas.drawPath(path, paint);
            } else {
                // Alpha follows the pull and stays on the paint for later draws, including slides,
                // until it is set here again.
                paint.setAlpha((int)(scale * 255));

                Log.d("paintbezierpercent", scale + "");
                // draw circle
                if (scale > 0.65){
                    if (position == POSITION_CENTER){
                        canvas.drawCircle(centerX, centerY, radius * scale, paint);
                    } else if (position == POSITION_LEFT){
                        canvas.drawCircle(leftX, centerY, radius * scale, paint);
                    } else if (position == POSITION_RIGHT){
                        canvas.drawCircle(rightX, centerY, radius * scale, paint);
                    }
                }
                if(listener != null){
                    listener.onFadeEvent(position, scale);
                }
            }
        }
    }

    public void setCurrentPosition(int position){
        this.position = position;
    }

    public void setMoveEvent(float moveX, float currentScrollX, float percent){
        // Example: a percent of 1.4 becomes a scale of 1, and 0.5 stays 0.5.
        if (percent > 1){
            scale = 1f;
        } else {
            scale = percent;
        }
        // beizer curve events
        if (scale == 1){
            // The first full-scale move, and any move during a slide, re-anchors lastMoveX at the
            // current x with zero offset; dropping below full scale disarms, so the next full pull
            // anchors afresh.
            if (!armed || animating) {
                lastMoveX = (moveX);
                armed = (true);
                moveOffset = (0);
            } else {
                // Example: anchored at 100 px with a pullDistance of 150 px, moving to 180 gives
                // an offset of 80 and only stretches the ball; moving to 260 gives 160 and, from
                // the centre, switches to the right slot.
                moveOffset = moveX - lastMoveX;
                handleMove(moveX);
                updateBezierPath();
            }
        } else {
            armed = false;
        }
        invalidate();
    }

    public void setOnBallCheckListener(BallCheckListener listener){
        this.listener = listener;
    }

    /**
     * Builds the blob as four closed quarter shapes around the current slot's centre, each a cubic
     * curve from the top or bottom of the circle out to a point on the horizontal axis.
     */
    public final void updateBezierPath(){
        // A zero offset leaves the previous path untouched; onDraw does not draw the path in that
        // case.
        if (moveOffset == 0) return;
        float cx, cy;
        if (position == POSITION_LEFT){
            cx = leftX;
            cy = centerY;
        } else if (position == POSITION_RIGHT){
            cx = rightX;
            cy = centerY;
        } else {
            cx = centerX;
            cy = centerY;
        }
        path.reset();
        path.moveTo(cx, cy);
        if (moveOffset > 0){
            // drag to right
            // stretched side
            final float lt = radius - moveOffset * 0.05f;
            // The dragged side reaches the radius plus a fifth of the offset from the centre,
            // while the other side pulls in by a twentieth: a radius of 60 and an offset of 100
            // give 80 px to the right and 55 px to the left.
            final float stretchX = cx + (0.2f * moveOffset + radius);
            path.lineTo(cx, cy - radius);
            // 0.5522848 is the usual factor for approximating a quarter circle with a cubic
            // Bezier, so the unstretched corners stay round.
            path.cubicTo(cx + radius * 0.5522848f, cy - radius, stretchX, cy - radius * 0.5522848f, stretchX, cy);
            path.lineTo(cx, cy);
            // bottom half
            path.lineTo(cx, cy + radius);
            path.cubicTo(cx + radius * 0.5522848f, cy + radius, stretchX, cy + radius * 0.5522848f, stretchX, cy);
            path.lineTo(cx, cy);

            // opposite side
            path.lineTo(cx, cy - radius);
            path.cubicTo(cx - radius * 0.5522848f, cy - radius, cx - lt, cy - radius * 0.5522848f, cx - lt, cy);
            path.lineTo(cx, cy);
            // bottom half
            path.lineTo(cx, cy + radius);
            path.cubicTo(cx - radius * 0.5522848f, cy + radius, cx - lt, cy + radius * 0.5522848f, cx - lt, cy);
            path.lineTo(cx, cy);
        } else {
            // drag to left
            // stretched side
            final float ct = radius + moveOffset * 0.05f;
            // Mirrors the right-drag case with a negative offset: stretchX lies radius + 0.2 *
            // |offset| left of the centre, and the right side shrinks to radius - 0.05 * |offset|.
            final float stretchX = cx - (radius - 0.2f * moveOffset);
            path.lineTo(cx, cy - radius);
            path.cubicTo(cx - radius * 0.5522848f, cy - radius, stretchX, cy - radius * 0.5522848f, stretchX, cy);
            path.lineTo(cx, cy);
            // bottom half
            path.lineTo(cx, cy + radius);
            path.cubicTo(cx - radius * 0.5522848f, cy + radius, stretchX, cy + radius * 0.5522848f, stretchX, cy);
            path.lineTo(cx, cy);

            // opposite side
            path.lineTo(cx, cy - radius);
            path.cubicTo(cx + radius * 0.5522848f, cy - radius, cx + ct, cy - radius * 0.5522848f, cx + ct, cy);
            path.lineTo(cx, cy);
            // bottom half
            path.lineTo(cx, cy + radius);
            path.cubicTo(cx + radius * 0.5522848f, cy + radius, cx + ct, cy + radius * 0.5522848f, cx + ct, cy);
            path.lineTo(cx, cy);
        }
        Log.d("paintbeziercal", moveOffset + "");
    }

    public final void handleMove(float currentMoveX){
        switch (position){
            case POSITION_LEFT:
                // At the left slot, a further drag to the left re-anchors at the current x, so a
                // drag back is measured from the leftmost point reached; returning here skips the
                // listener.
                if (moveOffset < 0){
                    moveOffset = 0;
                    lastMoveX = (currentMoveX);
                    return;
                } else if (moveOffset > pullDistance){
                    position = POSITION_CENTER;
                    moveOffset = 0;
                    armed = (false);
                    movingLeft = false;
                    startAnimation();
                }
                break;
            case POSITION_CENTER:
                // The offset is reset to zero on a switch, so at most one of the two checks can
                // fire per move.
                if (moveOffset < -pullDistance){
                    position = POSITION_LEFT;
                    moveOffset = 0;
                    movingLeft = true;
                    startAnimation();
                }
                if (moveOffset > pullDistance){
                    position = POSITION_RIGHT;
                    moveOffset = 0;
                    armed = (false);
                    movingLeft = false;
                    startAnimation();
                }
                break;
            case POSITION_RIGHT:
                if (moveOffset > 0){
                    moveOffset = 0;
                    lastMoveX = (currentMoveX);
                    return;
                } else if (moveOffset < -pullDistance){
                    position = POSITION_CENTER;
                    moveOffset = 0;
                    armed = (false);
                    movingLeft = true;
                    startAnimation();
                }
                break;
        }
        // Reached on every move that does not re-anchor, so onBallChecked fires even when the slot
        // did not change.
        if (listener != null){
            listener.onBallChecked(position);
        }
    }

    /**
     * onBallChecked receives one of the POSITION_ constants; onFadeEvent gets the slot together
     * with either the pull scale or, while sliding, the elapsed time in 100 ms units.
     */
    public interface BallCheckListener {
        void onBallChecked(int position);
        void onFadeEvent(int position, float percent);
    }

}
