/*
 * Pans, pinch-zooms and double-tap-zooms the ZoomImageView stored under a view tag on the
 * gallery's selected child, and passes drags on to the gallery once the image has reached an edge.
 * The constructor calls setupGestures, which installs two things: a GestureDetector for taps, and
 * a touch listener for two-finger zoom. onScroll chooses between panning the image and scrolling
 * the gallery. onTouchEvent runs the detector first and snaps vertical gaps when the finger lifts.
 * trackMotionScroll shrinks children at the gallery's edges. Every handler reassigns the shared
 * zoomImageView field.
 */
package com.videogo.widget.zoomgallery;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import com.oblatix.library.view.R;
import com.videogo.widget.sdk.Gallery;

public class ZoomGallery extends Gallery {
    /**
     * Created in setupGestures during construction and fed each event at the start of
     * onTouchEvent.
     */
    public GestureDetector gestureDetector;
    /**
     * Overwritten by each handler with the view it just found, so it only refers to the most
     * recently handled child.
     */
    public ZoomImageView zoomImageView;
    /**
     * Kept here instead of in the superclass, so clicks fire only from a confirmed single tap and
     * never from a double tap.
     */
    public OnClickListener onClickListener;

    public ZoomGallery(Context context) {
        this(context, null);
    }

    public ZoomGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must run during construction so gestureDetector is non-null before the first
        // onTouchEvent.
        setupGestures(context);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        View tag = getSelectedZoomTag();
        if (tag instanceof ZoomImageView) {
            zoomImageView = (ZoomImageView) tag;
            float matrix_value[] = new float[9];
            zoomImageView.getImageMatrix().getValues(matrix_value);
            // Size uses the supplementary scale only, not the base scale that trackMotionScroll
            // sets.
            float current_width = zoomImageView.getImageWidth() * zoomImageView.getSuppScale();
            float current_height = zoomImageView.getImageHeight() * zoomImageView.getSuppScale();

            // Example: a 400x300 image at scale 1.0 in a 480x800 view fits in both dimensions, so
            // the drag scrolls the gallery.
            if ((int) current_width <= zoomImageView.getMeasuredWidth() && (int) current_height <= zoomImageView.getMeasuredHeight()) {
                super.onScroll(e1, e2, distanceX, distanceY);
            } else {
                // Index 2 of the image matrix values is the x translation, so left is the image's
                // left edge in view coordinates.
                float left = matrix_value[2];
                float right = left + current_width;
                Rect rect = new Rect();
                zoomImageView.getGlobalVisibleRect(rect);
                // Vertical panning is dropped when the image is no taller than the view.
                if ((int) current_height <= zoomImageView.getMeasuredHeight()) {
                    distanceY = 0;
                }

                // A positive distance means the finger moved left, because distance is the
                // previous position minus the current one.
                if (distanceX > 0) { // right move
                    // The view is still shifted from the screen's left edge, so the gallery keeps
                    // the drag and finishes settling before the image pans.
                    if (rect.left > 0) { // already to left
                        super.onScroll(e1, e2, distanceX, distanceY);
                    } else if (right < zoomImageView.getMeasuredWidth()) {
                        super.onScroll(e1, e2, distanceX, distanceY);
                    } else {
                        // Negated because distance is the opposite of the finger's movement.
                        zoomImageView.postTranslate(-distanceX, -distanceY);
                    }
                } else if (distanceX <= 0) { // left move
                    // Mirrors the branch above: the gallery takes the drag if the view is shifted
                    // from the right or the image's left edge is already inside the view.
                    if (rect.right < zoomImageView.getMeasuredWidth()) { // already to right
                        super.onScroll(e1, e2, distanceX, distanceY);
                    } else if (left > 0) {
                        super.onScroll(e1, e2, distanceX, distanceY);
                    } else {
                        zoomImageView.postTranslate(-distanceX, -distanceY);
                    }
                }
            }
        } else {
            super.onScroll(e1, e2, distanceX, distanceY);
        }

        // Always false, whether the image panned or the gallery scrolled.
        return false;

    }

    /** The view tagged on the selected child under tag_key_zoom_imageview, or null with no child. */
    private View getSelectedZoomTag() {
        View currentView = getSelectedView();
        return currentView == null ? null : (View) currentView.getTag(R.id.tag_key_zoom_imageview);
    }

    public class MySimpleGesture extends GestureDetector.SimpleOnGestureListener {

        private MySimpleGesture() {
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {

            View tag = getSelectedZoomTag();
            if (tag instanceof ZoomImageView) {
                zoomImageView = (ZoomImageView) tag;
                // Toggles the zoom: above minZoom it animates back to minZoom, otherwise up to
                // maxZoom, around the view centre over 200 ms.
                if (zoomImageView.getSuppScale() > zoomImageView.getMinZoom()) {
                    zoomImageView.zoomTo(zoomImageView.getMinZoom(), zoomImageView.getMeasuredWidth() / 2.0f, zoomImageView.getMeasuredHeight() / 2.0f, 200f);
                } else {
                    zoomImageView.zoomTo(zoomImageView.getMaxZoom(), zoomImageView.getMeasuredWidth() / 2.0f, zoomImageView.getMeasuredHeight() / 2.0f, 200f);
                }
            }
            // Consuming the double tap makes onTouchEvent return before the superclass sees it.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (null != onClickListener) {
                playSoundEffect(SoundEffectConstants.CLICK);
                onClickListener.onClick(ZoomGallery.this);
                return true;
            }

            // With no listener the tap is left unconsumed, so the gallery handles it normally.
            return false;
        }
    }

    /**
     * The touch listener runs before onTouchEvent and always returns false, so pinch zoom happens
     * alongside the gallery's own handling.
     */
    public final void setupGestures(Context context) {
        gestureDetector = new GestureDetector(context, new MySimpleGesture());
        setOnTouchListener(new OnTouchListener() {

            private float startScale;
            private float lastDistance;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getSelectedView() == null) {
                    return false;
                }
                View currentView = getSelectedView();
                View tag = (View) currentView.getTag(R.id.tag_key_zoom_imageview);
                if (tag instanceof ZoomImageView) {
                    zoomImageView = (ZoomImageView) tag;
                    // A new gesture resets the baseline spread and records the scale at which the
                    // first finger went down.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        lastDistance = 0;
                        startScale = zoomImageView.getSuppScale();
                    }
                    if (event.getAction() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 2) {
                        float distance = (event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1)) + (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1));
                        distance = (float) Math.sqrt(distance);
                        // The first two-finger move only records the baseline spread and never
                        // updates it, so zoom stays relative to that first spread.
                        if (lastDistance == 0) {
                            lastDistance = distance;
                        } else {
                            // Example: a baseline of 100 px, a current spread of 150 px and
                            // startScale 1.0 give zoomTo(1.5), clamped to the zoom range, around
                            // the midpoint of the two fingers.
                            zoomImageView.zoomTo(startScale * (distance / lastDistance), event.getX(1) + (event.getX(0) - event.getX(1)) / 2, event.getY(1) + (event.getY(0) - event.getY(1)) / 2);
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A consumed double tap or single tap skips the snap-back and the superclass.
        if (gestureDetector.onTouchEvent(event))
            return true;

        if (event.getAction() == MotionEvent.ACTION_UP) {
            View tag = getSelectedZoomTag();
            if (tag instanceof ZoomImageView) {
                zoomImageView = (ZoomImageView) tag;
                float current_width = zoomImageView.getImageWidth() * zoomImageView.getSuppScale();
                float current_height = zoomImageView.getImageHeight() * zoomImageView.getSuppScale();
                // Snapping applies only when the image overflows in both dimensions. Example: with
                // a view 800 tall and an image 1000 tall, top 50 slides up 50 over 200 ms, and top
                // -300 leaves bottom at 700, so it slides down 100.
                if ((int) current_width > zoomImageView.getMeasuredWidth() && (int) current_height > zoomImageView.getMeasuredHeight()) {
                    float matrix_value[] = new float[9];
                    zoomImageView.getImageMatrix().getValues(matrix_value);
                    float top = matrix_value[5];
                    float bottom = top + current_height;
                    if (top > 0) {
                        zoomImageView.postTranslateDur(-top, 200);
                    }
                    if (bottom < zoomImageView.getMeasuredHeight()) {
                        zoomImageView.postTranslateDur(zoomImageView.getMeasuredHeight() - bottom, 200);
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Stored without calling the superclass, so only onSingleTapConfirmed invokes it.
        onClickListener = l;
    }

    @Override
    public void trackMotionScroll(int deltaX) {
        super.trackMotionScroll(deltaX);

        // The sum is divided as integers before the float conversion, so an odd total is
        // truncated.
        float centerf = (getRight() + getLeft()) / 2;

        for (int i = getChildCount() - 1; i >= 0; i--) {
            View v = getChildAt(i);
            if (v.getRight() >= getRight()) {
                ZoomImageView zoomImageView = (ZoomImageView) v.getTag(R.id.tag_key_zoom_imageview);
                // Example: with the gallery spanning 0 to 1000 and centerf at 500, a child whose
                // left edge is at 750 gets (250/500)*0.5+0.5 = 0.75. A child at the centre or
                // further left gets 1.0.
                float scale = ((getRight() - v.getLeft()) / (getRight() - centerf)) * 0.5f + 0.5f;
                if (scale > 1.0f) {
                    scale = 1.0f;
                }
                if (zoomImageView != null) {
                    zoomImageView.setBaseScale(scale);
                }

            }
            if (v.getLeft() <= getLeft()) {
                ZoomImageView zoomImageView = (ZoomImageView) v.getTag(R.id.tag_key_zoom_imageview);
                // Mirror of the right-edge case: a child whose right edge is at 250 gets 0.75.
                float scale = ((v.getRight() - getLeft()) / (centerf - getLeft())) * 0.5f + 0.5f;
                if (scale > 1.0f) {
                    scale = 1.0f;
                }
                if (zoomImageView != null) {
                    zoomImageView.setBaseScale(scale);
                }
            }
        }

    }

}
