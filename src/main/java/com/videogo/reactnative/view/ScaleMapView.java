/*
 * Adds one-finger panning and two-finger pinch zoom to a MapView by listening to its own touches.
 * onTouch tracks a touch mode and the last touch point or finger spread. Pans move the scale pivot
 * through checkPivot, which keeps it within the view, and pinches scale both axes together through
 * setScale. When scaleEnable is false, onTouch returns false without handling the event.
 */
package com.videogo.reactnative.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class ScaleMapView extends MapView implements View.OnTouchListener {

    /**
     * Same value as the upper scale bound written in onTouch.
     */
    public static final float SCALE_MAX = 4.0F;

    /**
     * 0 means idle, 1 a one-finger pan and 2 a pinch. It is set by down events and cleared by any
     * up or cancel.
     */
    public int touchMode;

    /**
     * Finger spread at the previous pinch event, used as the divisor for the next scale step.
     */
    public double startDistance = 0.0;

    public double currentDistance = 0.0;

    /**
     * Previous single-finger point, reset to 0 when the gesture ends.
     */
    public double lastTouchX = 0.0;

    public double lastTouchY = 0.0;

    public ScaleMapView(Context context) {
        this(context, null);
    }

    public ScaleMapView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleMapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    /**
     * dx and dy are the finger movement since the previous touch point. The new pivot is clamped to the
     * view bounds. Below scale 1 the direction is reversed.
     */
    public final void checkPivot(float dx, float dy) {
        // Example: pivot (50, 30) with dx -60 and dy 10 gives (-10, 40). That takes the third
        // branch and becomes (0, 40), or (0, height) if 40 exceeds the height.
        float x = getPivotX() + dx;
        float y = getPivotY() + dy;
        Log.e("jdoeLog", "setPivotX:" + x + "  setPivotY:" + y + "  getWidth:" + getMeasuredWidth() + "  getHeight:" + getHeight() + "," + getX() + "," + getTranslationX() + "," + getLeft());
        if (x < 0.0f && y < 0.0f) {
            x = 0.0f;
            y = 0.0f;
        } else if (x > 0.0f && y < 0.0f) {
            if (x > getWidth()) {
                x = getWidth();
            }
            y = 0.0f;
        } else if (x < 0.0f && y > 0.0f) {
            if (y > getHeight()) {
                y = getHeight();
            }
            x = 0.0f;
        } else {
            // Example at scale 0.5: pivot (100, 100) with dx 20 gives x = 80 rather than 120.
            if (getScaleX() < 1.0f && getScaleX() > 0.0f) {
                x = Math.max(0.0f, getPivotX() - dx);
                y = Math.max(0.0f, getPivotY() - dy);
            }
            if (x > getWidth()) {
                x = getWidth();
            }
            if (y > getHeight()) {
                y = getHeight();
            }
        }
        setPivot(x, y);
    }

    public final double pointerDistance(MotionEvent motionEvent) {
        // Any pointer count other than two yields 0.
        if (motionEvent.getPointerCount() != 2) {
            return 0.0;
        }
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return Math.sqrt((x * x) + (y * y));
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (!scaleEnable) {
            return false;
        }
        // The mask keeps only the action code.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.touchMode = 1;
                this.lastTouchX = motionEvent.getX();
                this.lastTouchY = motionEvent.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers also lands here, so both pan and pinch stop until the
                // next first-finger down.
                this.touchMode = 0;
                this.lastTouchX = 0.0;
                this.lastTouchY = 0.0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (this.touchMode == 1) {
                    // lastTouch is updated after each move, so each move is measured from the
                    // previous touch point.
                    checkPivot((float) (this.lastTouchX - motionEvent.getX()), (float) (this.lastTouchY - motionEvent.getY()));
                    this.lastTouchX = motionEvent.getX();
                    this.lastTouchY = motionEvent.getY();
                    break;
                } else if (this.touchMode == 2) {
                    this.currentDistance = pointerDistance(motionEvent);
                    // Scale relative to the finger distance at the previous pinch event
                    float scale = (float) (getScaleX() * this.currentDistance / this.startDistance);
                    this.startDistance = this.currentDistance;
                    if (scale > 0.5f && scale < 4.0f) {
                        setScale(scale);
                        break;
                    } else if (scale < 0.5f) {
                        setScale(0.5f);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The start distance is recorded here and updated on each move, so every pinch
                // step is relative to the previous finger spread.
                this.startDistance = pointerDistance(motionEvent);
                this.touchMode = 2;
                break;
        }
        return true;
    }

    public void setInitScale() {
        setScaleX(1.0f);
        setScaleY(1.0f);
        // Width and height are halved as ints before the cast, so a width of 101 gives a pivot x
        // of 50.
        setPivot((float) (getWidth() / 2), (float) (getHeight() / 2));
    }

    public void setPivot(float x, float y) {
        setPivotX(x);
        setPivotY(y);
        Log.e("setPivot", "setPivot: x:" + x + ",y:" + y, null);
    }

    public void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
        Log.e("setScale", "getPivot:x" + getPivotX() + ",y:" + getPivotY() + "setScale: " + scale, null);
    }
}
