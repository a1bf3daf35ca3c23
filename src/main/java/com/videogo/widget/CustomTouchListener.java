/*
 * Turns a view's touch events into taps, drags and pinch zoom with panning, and hands them to
 * subclass callbacks. onTouch feeds every event to a lazily built GestureDetector for single and
 * double taps and to a VelocityTracker, then runs a small state machine in mode. A first finger
 * starts in MODE_NONE, and move() switches to MODE_DRAG once the finger passes the touch slop and
 * canDrag agrees. A second finger switches to MODE_ZOOM, lifting one finger ends the pinch in
 * MODE_ZOOM_END, and the last finger up reports a drag's velocity. zoom(), move() and clampFocus()
 * share scale, borderRect and focusRect, so call setSacaleRect first so the border is known.
 */
package com.videogo.widget;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch handling of a video view: single and double taps, one-finger drags (with their direction
 * and speed), pinch zoom up to a maximum scale and, while zoomed, panning. Zoom and pan are
 * reported as the view's border rectangle and the focus rectangle, the part of it that is shown.
 */
public abstract class CustomTouchListener implements View.OnTouchListener {

    public static final int DRAG_LEFT = 1;
    public static final int DRAG_RIGHT = 2;
    public static final int DRAG_UP = 3;
    public static final int DRAG_DOWN = 4;

    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;
    /** After a pinch, until all fingers are up: no drag starts. */
    public static final int MODE_ZOOM_END = 3;

    /**
     * Upper bound for pinch zoom; the lower bound is fixed at 1.
     */
    public float maxScale = 4f;
    public float scale = 1f;
    public final RectF borderRect = new RectF();
    /**
     * The shown part in border coordinates; at scale s its size is the border's size divided by s.
     */
    public final RectF focusRect = new RectF();
    public int mode = MODE_NONE;
    public int dragDirection = 0;
    public float downX, downY, lastX, lastY;
    public float startDistance, startScale;
    public GestureDetector gestureDetector;
    public VelocityTracker velocityTracker;

    public abstract void onSingleClick();

    public abstract void onDoubleClick(MotionEvent event);

    public abstract void onDown(View v, MotionEvent event);

    public abstract void onMove(View view, MotionEvent event);

    public abstract boolean canDrag(int direction);

    public abstract void onDrag(int direction, float xVelocity, float yVelocity);

    public abstract void onEnd(int dragDirection);

    public abstract boolean canZoom(float touchScale);

    public abstract void onZoom(float scale);

    /** A pinch ended; the distances between the fingers at its start and its end. */
    public abstract void onZoom(View view, float startPoint, float endPoint);

    public abstract void onZoomChange(float scale, RectF borderRect, RectF focusRect);

    /**
     * Sets the largest zoom, the view's border (left, top, right, bottom) and the current scale;
     * the focus is the whole border again.
     */
    public void setSacaleRect(float maxScale, int left, int top, int right, int bottom, float scale) {
        this.maxScale = maxScale;
        this.scale = scale;
        borderRect.set(left, top, right, bottom);
        // The focus is reset to the whole border even when scale is above 1; the next zoom or pan
        // recomputes it.
        focusRect.set(borderRect);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector == null) {
            // Built on the first touch because it needs the view's context.
            gestureDetector = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    onSingleClick();
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    onDoubleClick(e);
                    return true;
                }
            });
        }
        // Every event also goes to the detector, so taps are reported alongside the modes below.
        gestureDetector.onTouchEvent(event);
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts clear, including after a pinch left MODE_ZOOM_END.
                mode = MODE_NONE;
                dragDirection = 0;
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                onDown(v, event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third does nothing.
                if (event.getPointerCount() == 2) {
                    startDistance = spacing(event);
                    // Fingers closer than 10 px don't start a pinch, which keeps the later
                    // division by startDistance away from tiny values.
                    if (startDistance > 10f) {
                        startScale = scale;
                        mode = MODE_ZOOM;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_ZOOM) {
                    if (event.getPointerCount() >= 2) {
                        // The scale follows the ratio of finger spacings, clamped to 1..maxScale.
                        // For example, startScale 1 with a start spacing of 100 px gives 2.5 at
                        // 250 px, and 500 px would give 5, held at 4.
                        zoom(Math.max(1f, Math.min(maxScale, startScale * spacing(event) / startDistance)));
                    }
                } else if (mode != MODE_ZOOM_END) {
                    move(v, event);
                }
                // Updated in every mode so that a pan measures from the previous event.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == MODE_ZOOM) {
                    // Reported once per pinch; MODE_ZOOM_END then blocks drag and pan until every
                    // finger is up.
                    onZoom(v, startDistance, spacing(event));
                    mode = MODE_ZOOM_END;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mode == MODE_DRAG) {
                    // Velocity in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    onDrag(dragDirection, velocityTracker.getXVelocity(), velocityTracker.getYVelocity());
                    onEnd(dragDirection);
                }
                mode = MODE_NONE;
                // Recycled on every up or cancel; the next event obtains a fresh tracker.
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        // Always consumed so the view keeps getting the rest of the gesture.
        return true;
    }

    public final void move(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // While zoomed, every move pans and drag detection is skipped.
        if (scale > 1f) {
            // While zoomed a move pans the shown part: the content follows the finger.
            focusRect.offset(-(x - lastX) / scale, -(y - lastY) / scale);
            clampFocus();
            onZoomChange(scale, borderRect, focusRect);
            onMove(v, event);
            return;
        }
        if (mode == MODE_NONE) {
            float dx = x - downX;
            float dy = y - downY;
            int touchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
            // The direction goes by the larger axis, and a tie counts as vertical; for example dx
            // 30, dy -10 past the slop gives DRAG_RIGHT. If canDrag refuses, mode stays MODE_NONE
            // and the next move is tested again.
            if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                int direction = Math.abs(dx) > Math.abs(dy) ? (dx > 0 ? DRAG_RIGHT : DRAG_LEFT)
                        : (dy > 0 ? DRAG_DOWN : DRAG_UP);
                if (canDrag(direction)) {
                    dragDirection = direction;
                    mode = MODE_DRAG;
                }
            }
        }
        if (mode == MODE_DRAG) {
            onMove(v, event);
        }
    }

    /**
     * Zooms to newScale around the centre of the shown part.
     */
    public final void zoom(float newScale) {
        if (newScale == scale || !canZoom(newScale)) {
            return;
        }
        scale = newScale;
        // An empty focus falls back to the border's centre.
        float centerX = focusRect.isEmpty() ? borderRect.centerX() : focusRect.centerX();
        float centerY = focusRect.isEmpty() ? borderRect.centerY() : focusRect.centerY();
        float halfWidth = borderRect.width() / scale / 2;
        float halfHeight = borderRect.height() / scale / 2;
        // Example: border 0,0,1000,600 at scale 2 around the centre 500,300 gives focus
        // 250,150,750,450.
        focusRect.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
        clampFocus();
        // onZoomChange comes before onZoom.
        onZoomChange(scale, borderRect, focusRect);
        onZoom(scale);
    }

    /** Keeps the shown part inside the border. */
    public final void clampFocus() {
        float dx = 0;
        float dy = 0;
        // Shifts the rect by the overshoot on each axis, testing left before right; for example a
        // focus left of -20 with border left 0 gives dx 20 and moves the whole rect right.
        if (focusRect.left < borderRect.left) {
            dx = borderRect.left - focusRect.left;
        } else if (focusRect.right > borderRect.right) {
            dx = borderRect.right - focusRect.right;
        }
        if (focusRect.top < borderRect.top) {
            dy = borderRect.top - focusRect.top;
        } else if (focusRect.bottom > borderRect.bottom) {
            dy = borderRect.bottom - focusRect.bottom;
        }
        focusRect.offset(dx, dy);
    }

    public static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // Distance between the first two pointers, so the event must hold at least two; for
        // example (0,0) and (30,40) give 50.
        return (float) Math.sqrt(x * x + y * y);
    }
}
