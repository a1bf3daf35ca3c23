/*
 * Implements a side entry that the user can drag horizontally between two rest positions: its
 * first-layout left edge and that edge plus the width of its title text. Touch moves shift it by
 * the finger's change in x. Letting go mid-way starts a background thread that sends step messages
 * to animHandler, which moves the view on the UI thread and ends with a snap to the nearer edge. A
 * release while resting at either edge counts as a click and goes to the listener stored by
 * setOnClickListener. offset tracks how far the view sits from its starting edge.
 */
package com.videogo.playbackcomponent.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.back.R;
import com.videogo.back.R2;
import com.videogo.util.LogUtil;

import java.lang.ref.WeakReference;

/**
 * @description: 云视频周视图页面右侧入口
 */
public class CloudWeeklyLayout extends LinearLayout {
    /**
     * Raw screen x of the last touch point. It is reset on DOWN and updated after each MOVE, so
     * drag receives only the change since the previous event.
     */
    public float downX;
    /**
     * Kept between 0 and maxOffset by drag and snapToEdge; 0 is the starting position and
     * maxOffset is fully shifted right.
     */
    public float offset;

    /**
     * leftBound is taken from the first layout only, so later layout passes and the view's own
     * shifts do not move the anchor.
     */
    public boolean firstLayout = true;
    public int leftBound;
    /**
     * Recomputed on every measure as the title text's measured width.
     */
    public int maxOffset;

    /**
     * animHandler checks this and drops animation messages once the context has been collected.
     */
    public WeakReference<Context> mWeakReference;

    @BindView(R2.id.cloud_weekly_tv)
    public TextView mCloudSpaceTv;
    @BindView(R2.id.cloud_weekly_layout)
    public ViewGroup mCloudSpaceLayout;
    @BindView(R2.id.title_image)
    public ImageView mTitleImage;

    public CloudWeeklyLayout(Context context) {
        this(context, null);
    }

    public CloudWeeklyLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudWeeklyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without attaching and then added, so the child keeps its layout params.
        // ButterKnife.bind(this) then looks the ids up inside it.
        ViewGroup mViewGroup = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.playback_cloud_weekly_layout, this, false);
        super.addView(mViewGroup);
        ButterKnife.bind(this);
        mWeakReference = new WeakReference<>(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded here rather than in onTouchEvent, so a child handling the event still leaves a
        // valid start point for later moves.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (firstLayout) {
            leftBound = getLeft();
            firstLayout = false;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        maxOffset = mCloudSpaceTv.getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN reaches default and returns true to receive the rest of the gesture. On UP, a
        // resting offset of 0 or maxOffset counts as a click; CANCEL never clicks. A partial slide animates
        // instead: with maxOffset 80, offset 30 moves back 30, and offset 50 moves on 30.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float moveHorizontal = event.getRawX() - downX;
                drag(moveHorizontal);
                downX = event.getRawX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                final float dx = offset;
                LogUtil.d("CloudSpaceLayout", "ACTION_UP dx:" + dx);
                if (dx > 0 && dx < maxOffset) {
                    if (dx < maxOffset / 2) {
                        new ShowAnimation((int)dx, 100, animHandler).start();
                    } else {
                        new HideAnimation((int)(maxOffset - dx), 100, animHandler).start();
                    }
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    return true;
                }
                break;
            default:
                return true;
        }
        // Reached only for UP with offset at 0 or at maxOffset. The stored listener is called with
        // the inner layout, not this view.
        if (onClickListener != null) {
            onClickListener.onClick(mCloudSpaceLayout);
        }
        return false;
    }

    public View.OnClickListener onClickListener;

    /**
     * Overridden to keep the listener out of View's built-in click handling, so the only clicks
     * are the ones onTouchEvent raises.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        onClickListener = l;
    }

    /**
     * Message 33 shifts the view by arg1 pixels and message 34 snaps to the nearer edge. The
     * animation threads send these so that setX runs on the handler's thread.
     */
    public Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Context context = mWeakReference.get();
            if (context == null) {
                return;
            }
            switch (msg.what) {
                case 33:
                    CloudWeeklyLayout.this.drag(msg.arg1);
                    break;
                case 34:
                    CloudWeeklyLayout.this.snapToEdge();
                    break;
            }
        }
    };

    /**
     * Clamps the move to the two edges. For example, with leftBound 100, maxOffset 80, x at 170
     * and a move of +20, 190 passes 180, so x becomes 180 and offset becomes 80. Inside the range,
     * x and offset both grow by the move.
     */
    public final void drag(float offset) {
        synchronized (this) {
            LogUtil.d("CloudSpaceLayout", "getX:" + getX() + "  " + leftBound + "  " + offset);
            if (getX() + offset < leftBound) {
                setX(leftBound);
                this.offset = 0;
            } else if (getX() + offset > leftBound + maxOffset) {
                setX(leftBound + maxOffset);
                this.offset = maxOffset;
            } else {
                setX(getX() + offset);
                this.offset += offset;
            }
        }
    }

    /**
     * Goes to the far edge only when offset is more than half of maxOffset; exactly half goes back
     * to leftBound.
     */
    public final void snapToEdge() {
        synchronized (this) {
            if (offset > maxOffset / 2) {
                setX(leftBound + maxOffset);
                offset = maxOffset;
            } else {
                setX(leftBound);
                offset = 0;
            }
        }
    }


    /**
     * Sends the full text width even from part-way positions; drag clamps the overshoot at
     * leftBound plus maxOffset. Does nothing when already fully shifted.
     */
    public void hideAnimation() {
        if (offset >= mCloudSpaceTv.getMeasuredWidth()) {
            return;
        }
        new HideAnimation(mCloudSpaceTv.getMeasuredWidth(), 200, animHandler).start();
    }

    /**
     * Does nothing when already at leftBound; otherwise it moves left by the full text width,
     * clamped at leftBound.
     */
    public void showAnimation() {
        if (offset <= 0) {
            return;
        }
        new ShowAnimation(mCloudSpaceTv.getMeasuredWidth(), 200, animHandler).start();
    }

    /**
     * Moves the view right. It sends duration/10+1 equal steps about 10 ms apart and then a snap.
     * With distance 30 and duration 100, 11 steps of 2 px cover 22 px; the integer remainder is
     * left to the final snap.
     */
    public class HideAnimation extends Thread {
        public int distance;
        public int duration;
        public Handler handler;

        public HideAnimation(int distance, int duration, Handler handler) {
            this.distance = distance;
            this.duration = duration;
            this.handler = handler;
        }


        @Override
        public void run() {
            int num = duration / 10 + 1;
            int dis = distance / num;
            int quantity = 1;

            while (quantity <= num) {
                Message msg = handler.obtainMessage();
                msg.what = 33;
                msg.arg1 = dis;
                handler.sendMessage(msg);
                quantity++;
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            handler.sendEmptyMessage(34);
        }
    }

    /**
     * Mirror of HideAnimation with negative steps, so the view moves left toward leftBound and
     * then snaps to the nearer edge.
     */
    public class ShowAnimation extends Thread {
        public int distance;
        public int duration;
        public Handler handler;

        public ShowAnimation(int distance, int duration, Handler handler) {
            this.distance = distance;
            this.duration = duration;
            this.handler = handler;
        }


        @Override
        public void run() {
            int num = duration / 10 + 1;
            int dis = distance / num;
            int quantity = 1;
            while (quantity <= num) {
                Message msg = handler.obtainMessage();
                msg.what = 33;
                msg.arg1 = -dis;
                handler.sendMessage(msg);
                quantity++;
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            handler.sendEmptyMessage(34);
        }
    }

    /**
     * The new text changes the title's width, and with it maxOffset at the next measure.
     */
    public void setTitle(String title) {
        mCloudSpaceTv.setText(title);
    }

    public ImageView getTitleImage() {
        return mTitleImage;
    }

}
