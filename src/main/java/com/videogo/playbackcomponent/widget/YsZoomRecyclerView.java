/*
 * Wraps a RecyclerView so a caller can bring an item to a given pixel offset from the top, either
 * at once or by an animated scroll followed by a final jump. The animated path works only after
 * initSmoothScrollListener has run, because that call creates the scroller and the idle listener.
 * Until then, smoothScrollWithOffset always jumps directly. The two paths share targetPosition and
 * scrollOffset: the animated call stores them, and the listener applies them once scrolling stops.
 * Size changes are reported to an optional listener.
 */
package com.videogo.playbackcomponent.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.util.LogUtil;

@SuppressLint("ClickableViewAccessibility")
public class YsZoomRecyclerView extends RecyclerView {
    private Context context = null;
    private LinearSmoothScroller smoothScroller = null;
    /**
     * Pending offset for the idle listener. Zero means nothing is pending, so an animated scroll
     * with offset 0 gets no follow-up jump.
     */
    private int scrollOffset = 0;
    private int targetPosition = -1;

    private YsZoomRecycleViewListener listener = null;

    public YsZoomRecyclerView(Context context) {
        super(context);
        this.context = context;
    }

    public YsZoomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public YsZoomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Both paths cast or use the layout manager, so a LinearLayoutManager must be attached before
     * calling this.
     */
    public void smoothScrollWithOffset(int position, int offset, boolean needSmoothScroll) {
        if (needSmoothScroll && smoothScroller != null) {
            targetPosition = position;
            scrollOffset = offset;
            LogUtil.debugLog("YsZoomRecyclerView", "smoothScrollWithOffset with scroll. position " + position + ", offset " + offset);
            smoothScroller.setTargetPosition(position);
            // The animation only brings the item to the top; the stored offset is applied later by
            // the idle listener.
            getLayoutManager().startSmoothScroll(smoothScroller);
        } else {
            // OK, use original method
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, offset);
        }
    }

    public void initSmoothScrollListener() {
        smoothScroller = new LinearSmoothScroller(context) {
            @Override
            public int getVerticalSnapPreference() {
                // Aligns the target item's top with the list's top for vertical scrolls, so the
                // later offset jump starts from a known place.
                return SNAP_TO_START;
            }
        };

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // once the smooth scroll has stopped, apply the pending offset
                if (scrollOffset != 0 && newState == SCROLL_STATE_IDLE) {
                    ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(targetPosition, scrollOffset);
                    // Cleared so that later idle events, such as after a user drag, do not jump
                    // back to the old target.
                    scrollOffset = 0;
                }
            }
        });
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Without a registered listener, size changes are ignored.
        if (listener != null) {
            LogUtil.debugLog("YsZoomRecyclerView", "size changed. oldh " + oldh + ", h " + h);
            listener.heightChanged();
        }
    }

    public void setYsZoomRecycleViewListener(YsZoomRecycleViewListener listener) {
        this.listener = listener;
    }

    public interface YsZoomRecycleViewListener {
        void heightChanged();

        void zoomScale(float scale);
    }
}
