/*
 * Shows a drawable through two matrices: mBaseMatrix, set from the gallery by setBaseScale, and
 * mSuppMatrix for the user's zoom and pan. getImageViewMatrix combines the two in a static scratch
 * matrix, and every change passes the result to setImageMatrix. updateLayout runs after measuring
 * and on each new drawable. When sizes change it recomputes the fit scale (minZoom) and maxZoom,
 * then centres the image. zoomTo clamps to that range, rescales around a point and recentres. The
 * animated slide and zoom post Runnables to mHandler that step with elapsed time. Back zooms out
 * before acting normally.
 */
package com.videogo.widget.zoomgallery;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class ZoomImageView extends AppCompatImageView {

	public Matrix mBaseMatrix = new Matrix();
	public Matrix mSuppMatrix = new Matrix();

	/**
	 * Cached sizes that updateLayout compares against the current ones to detect a change.
	 */
	public int imageWidth, imageHeight;
	public int viewWidth, viewHeight;
	public float minZoom, maxZoom;
	/**
	 * Static, so every instance shares it, and each getImageViewMatrix call overwrites the
	 * previous result.
	 */
	public static final Matrix tempMatrix = new Matrix();
	public static final float[] tempValues = new float[9];
	public Handler mHandler = new Handler();

	public ZoomImageView(Context context) {
		this(context, null);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void updateLayout() {
		// With no drawable or no measured size, the image size is set to the view size and the
		// zoom is reset to identity, while minZoom and maxZoom keep their old values.
		if (getDrawable() == null || getMeasuredHeight() == 0 || getMeasuredWidth() == 0) {
			viewHeight = getMeasuredHeight();
			viewWidth = getMeasuredWidth();
			imageHeight = viewHeight;
			imageWidth = viewWidth;
			if (mSuppMatrix == null) {
				mSuppMatrix = new Matrix();
			}
			mSuppMatrix.reset();
			setImageMatrix(getImageViewMatrix());
			layoutToCenter(true, true);
			return;
		}
		if (imageHeight != getDrawable().getIntrinsicHeight() || imageWidth != getDrawable().getIntrinsicWidth()
				|| viewWidth != getMeasuredWidth() || viewHeight != getMeasuredHeight()) {
			viewHeight = getMeasuredHeight();
			viewWidth = getMeasuredWidth();
			imageHeight = getDrawable().getIntrinsicHeight();
			imageWidth = getDrawable().getIntrinsicWidth();
			// Example: a 1080x1920 view and a 2000x1000 image give minZoom min(0.54, 1.92) = 0.54
			// and maxZoom max(1.92, 2.0) = 2.0.
			minZoom = Math.min((float) viewWidth / (float) imageWidth, (float) viewHeight / (float) imageHeight);
			maxZoom = Math.max(Math.max((float) viewWidth / (float) imageWidth, (float) viewHeight / (float) imageHeight), 2.0f);
			if (mSuppMatrix == null) {
				mSuppMatrix = new Matrix();
			}
			mSuppMatrix.setScale(minZoom, minZoom, viewWidth / 2.0f, viewHeight / 2.0f);
			setImageMatrix(getImageViewMatrix());
			layoutToCenter(true, true);
		}
	}

	public void center(boolean horizontal, boolean vertical) {
		Matrix m = this.mSuppMatrix;
		if (m == null) {
			m = new Matrix();
		}
		// The image bounds are mapped through the supplementary matrix only, ignoring the base
		// scale.
		RectF rect = new RectF(0, 0, imageWidth, imageHeight);
		m.mapRect(rect);

		float height = rect.height();
		float width = rect.width();

		float deltaX = 0, deltaY = 0;

		if (vertical) {
			int viewHeight = getHeight();
			if (height < viewHeight) {
				// An image smaller than the view is centred. Example: height 500 in an 800-high
				// view with top 100 gives deltaY 150 - 100 = 50. A larger image only has gaps at
				// its edges closed.
				deltaY = (viewHeight - height) / 2 - rect.top;
			} else if (rect.top > 0) {
				deltaY = 0 - rect.top;
			} else if (rect.bottom < viewHeight) {
				deltaY = viewHeight - rect.bottom;
			}
		}

		if (horizontal) {
			int viewWidth = getWidth();
			if (width < viewWidth) {
				deltaX = (viewWidth - width) / 2 - rect.left;
			} else if (rect.left > 0) {
				deltaX = 0 - rect.left;
			} else if (rect.right < viewWidth) {
				deltaX = viewWidth - rect.right;
			}
		}

		postTranslate(deltaX, deltaY);

	}

	public int getImageHeight() {
		return imageHeight;
	}

	public Matrix getImageViewMatrix() {
		tempMatrix.set(mBaseMatrix);
		tempMatrix.postConcat(mSuppMatrix);
		return tempMatrix;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public float getMaxZoom() {
		return maxZoom;
	}

	public float getMinZoom() {
		return minZoom;
	}

	/**
	 * Reads only the x scale, so it assumes the image is scaled equally on both axes.
	 */
	public float getScale(Matrix matrix) {
		return getValue(matrix, Matrix.MSCALE_X);
	}

	public float getSuppScale() {
		return getScale(mSuppMatrix);
	}

	public float getValue(Matrix matrix, int whichValue) {
		matrix.getValues(tempValues);
		return tempValues[whichValue];
	}

	public void layoutToCenter(boolean horizontal, boolean vertical) {
		Matrix m = this.mSuppMatrix;
		if (m == null) {
			m = new Matrix();
		}
		RectF rect = new RectF(0, 0, imageWidth, imageHeight);
		m.mapRect(rect);

		// First moves the scaled image's top-left corner to the origin, then pads by half of any
		// leftover space. Example: at 0.54 a 2000x1000 image in 1080x1920 gets 0 horizontally and
		// (1920-540)/2 = 690 vertically.
		float deltaX = horizontal ? 0 - rect.left : 0;
		float deltaY = vertical ? 0 - rect.top : 0;
		postTranslate(deltaX, deltaY);

		float imageW = imageWidth * getScale(m);
		float imageH = imageHeight * getScale(m);

		float deltaWidth = viewWidth - imageW;
		float deltaHeight = viewHeight - imageH;
		float translateX = deltaWidth > 0 ? deltaWidth / 2 : 0;
		float translateY = deltaHeight > 0 ? deltaHeight / 2 : 0;

		postTranslate(translateX, translateY);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0) {
			// Tracking is what lets onKeyUp recognise a complete back press.
			event.startTracking();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode && event.isTracking() && !event.isCanceled()) {
			float zoom = this.getSuppScale();
			// When the image is zoomed in, back zooms it out and is consumed, otherwise the
			// default handling runs.
			if (zoom > minZoom) {
				zoomTo(minZoom);
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Runs after every measure so that size changes refit the image.
		updateLayout();
	}

	public void postTranslate(float deltaX, float deltaY) {
		mSuppMatrix.postTranslate(deltaX, deltaY);
		setImageMatrix(getImageViewMatrix());
	}
	
	public float lastTranslate = 0f;
	
	/**
	 * Slides vertically by deltaY over duration ms, one step per handler message. Each slide
	 * tracks what it already applied, so each step adds only the difference: 100 over 200 ms gives
	 * 25 at 50 ms, then 35 more at 120 ms.
	 */
	public void postTranslateDur(final float deltaY, final float duration) {
		lastTranslate = 0;
		
		final float translate = deltaY / duration;
		final long startTime = System.currentTimeMillis();

		mHandler.post(new Runnable() {

			private float applied = 0f;

			@Override
			public void run() {
				long now = System.currentTimeMillis();
				// Clamping to duration makes the final step land exactly on deltaY in total.
				float currentMs = Math.min(duration, now - startTime);
				postTranslate(0, translate * currentMs - applied);
				applied = translate * currentMs;
				lastTranslate = applied;
				if (currentMs < duration) {
					mHandler.post(this);
				}
			}
		});
	}

	public void setBaseScale(float scale) {
		// Scales around the image's own centre in image coordinates.
		mBaseMatrix.setScale(scale, scale, imageWidth / 2.0f, imageHeight / 2.0f);
		setImageMatrix(getImageViewMatrix());
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		updateLayout();
	}

	public void zoomTo(float scale) {
		zoomTo(scale, getWidth() / 2.0f, getHeight() / 2.0f);
	}

	public void zoomTo(float scale, float centerX, float centerY) {
		if (scale > maxZoom) {
			scale = maxZoom;
		} else if (scale < minZoom) {
			scale = minZoom;
		}
		// Converts the absolute target into a relative factor. Example: at 1.0 with a target of
		// 1.5 the matrix is post-scaled by 1.5.
		float s = scale / getSuppScale();
		mSuppMatrix.postScale(s, s, centerX, centerY);
		setImageMatrix(getImageViewMatrix());
		center(true, true);
	}

	public void zoomTo(final float scale, final float centerX, final float centerY, final float duration) {

		// Linear in time. Example: from 1.0 to 2.0 over 200 ms is 0.005 per ms, so the target is
		// 1.5 at 100 ms. Each step passes through the clamping zoomTo.
		final float incrementPerMs = (scale - getSuppScale()) / duration;
		final float oldScale = getSuppScale();
		final long startTime = System.currentTimeMillis();

		mHandler.post(new Runnable() {

			@Override
			public void run() {
				long now = System.currentTimeMillis();
				float currentMs = Math.min(duration, now - startTime);
				float target = oldScale + (incrementPerMs * currentMs);
				zoomTo(target, centerX, centerY);
				if (currentMs < duration) {
					mHandler.post(this);
				}
			}
		});
	}
}
