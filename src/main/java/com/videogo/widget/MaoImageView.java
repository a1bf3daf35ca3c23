/*
 * Shows a set of bitmaps in the circular view one after another, fading each one in, holding it,
 * then fading it out. Drawing drives the cycle: when more than one bitmap is set and no run is
 * pending, onDraw schedules run 2500 ms later and advances currentPos. run swaps in that bitmap,
 * starts a 400 + 1700 + 400 ms alpha chain, and clears isPostRun, so the redraw that follows
 * schedules the next swap. Both setImageBitmaps methods restart at the first bitmap.
 */
package com.videogo.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import java.util.List;

/**
 * <p>
 * 在ImageViewCircle基础上实现带头像过渡动画效果
 */
public class MaoImageView extends ImageViewCircle implements Runnable {

    public Bitmap[] bitmaps;
    /**
     * Index into bitmaps; onDraw moves it on to the bitmap that the next run will show.
     */
    public int currentPos = 0;
    /**
     * True from the moment a run is scheduled until that run completes, so repeated draws,
     * including those caused by the alpha animation, schedule it only once.
     */
    public boolean isPostRun = false;
    public boolean isOnePic = false;
    /**
     * Incremented each time a fade chain starts. A chain fades out only if no newer chain has
     * started since, so an older hold ending cannot hide a newer image.
     */
    private int fadeGeneration = 0;

    public MaoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaoImageView(Context context) {
        super(context);
    }

    public MaoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
        System.currentTimeMillis();
        if (bitmaps != null && bitmaps.length > 1 && !isPostRun) {
            isPostRun = true;
            // Removing any pending run first keeps at most one queued.
            removeCallbacks(this);
            Log.d("MaoImageView", "onDraw Time postDelayed: " + System.currentTimeMillis());
            postDelayed(this, 2500);
            // The index advances here, not in run: with three bitmaps it goes 0, 1, 2, 0, so the
            // first swap after setting a list shows bitmaps[1].
            currentPos ++;
            if (currentPos >= bitmaps.length) {
                currentPos = 0;
            }
        }
    }

    @Override
    public void run() {
        if (bitmaps != null && currentPos < bitmaps.length) {
            // A currentPos of -1 is treated as the first bitmap.
            if (currentPos == -1) {
                currentPos = 0;
            }
            if (currentPos >=0) {
                // setImageBitmap rebuilds the shader and invalidates the view, which leads back to
                // onDraw once isPostRun is cleared below.
                setImageBitmap(bitmaps[currentPos]);
                Log.d("MaoImageView", "current pos: " + currentPos);
                if (!isOnePic) {
                    // The three durations add up to 2500 ms, the same as the delay used in onDraw.
                    ObjectAnimator showAnim = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f).setDuration(400);
                    final ObjectAnimator keepAnim = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 1.0f).setDuration(1700);
                    final ObjectAnimator hideAnim = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f).setDuration(400);
                    final int gen = ++fadeGeneration;
                    showAnim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }
                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            keepAnim.start();
                        }
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }
                    });
                    keepAnim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }
                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The hold only ends in a fade-out if this chain is still the newest
                            // one.
                            if (gen == fadeGeneration) hideAnim.start();
                        }
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }
                    });
                    showAnim.start();
                } else {
                    // In single-picture mode, the image is shown at full alpha without any fading.
                    setAlpha(1.0f);
                }
                // Cleared only after the swap, so the next onDraw schedules the following run.
                isPostRun = false;
            }
        }
    }

    /**
     * The array is kept, not copied. A null or empty array cancels the pending run and clears
     * isPostRun.
     */
    public void setImageBitmaps(Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
        currentPos = 0;
        // For a non-empty array, any pending run and the isPostRun flag are left as they are, and
        // the first bitmap is shown at once without a fade.
        if (this.bitmaps != null && this.bitmaps.length > 0) {
            setImageBitmap(this.bitmaps[0]);
        } else {
            removeCallbacks(this);
            isPostRun = false;
        }

        invalidate();
    }


    public void setOnePic(boolean isOnePic) {
        this.isOnePic = isOnePic;
    }

    public void setImageBitmaps(List<Bitmap> bitmaps) {
        // The list is copied into a new array, so later changes to the list are not seen here.
        this.bitmaps = new Bitmap[bitmaps.size()];
        currentPos = 0;
        for (int i=0; i<bitmaps.size(); i++) {
            this.bitmaps[i] = bitmaps.get(i);
        }
        if (this.bitmaps.length > 0) {
            setImageBitmap(this.bitmaps[0]);
        	// The first bitmap fades in at once with the same chain that run uses.
        	if (!isOnePic) {
	            ObjectAnimator showAnim = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f).setDuration(400);
	            final ObjectAnimator keepAnim = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 1.0f).setDuration(1700);
	            final ObjectAnimator hideAnim = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f).setDuration(400);
	            final int gen = ++fadeGeneration;
	            showAnim.addListener(new Animator.AnimatorListener() {
	                @Override
	                public void onAnimationStart(Animator animation) {
	                }
	                @Override
	                public void onAnimationRepeat(Animator animation) {
	                }
	                @Override
	                public void onAnimationEnd(Animator animation) {
	                    keepAnim.start();
	                }
	                @Override
	                public void onAnimationCancel(Animator animation) {
	                }
	            });
	            keepAnim.addListener(new Animator.AnimatorListener() {
	                @Override
	                public void onAnimationStart(Animator animation) {
	                }
	                @Override
	                public void onAnimationRepeat(Animator animation) {
	                }
	                @Override
	                public void onAnimationEnd(Animator animation) {
	                    if (gen == fadeGeneration) hideAnim.start();
	                }
	                @Override
	                public void onAnimationCancel(Animator animation) {
	                }
	            });
	            showAnim.start();
	            
        	}
        } else {
        	// An empty list restores full alpha, which an earlier fade-out may have left at 0.
        	setAlpha(1.0f);
        }
        // Cancelling the pending run and clearing isPostRun lets the draw requested below schedule
        // a fresh 2500 ms cycle from the first bitmap.
        isPostRun = false;
        removeCallbacks(this);
        
        
        invalidate();
    }
    
}
