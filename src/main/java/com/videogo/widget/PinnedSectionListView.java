package com.videogo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose section rows stay pinned at the top while their section scrolls by; the next
 * section row pushes the pinned one up. Section rows are the rows whose view type the adapter
 * marks as pinned through {@link PinnedSectionListAdapter}; other adapters list plainly.
 */
public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    public View pinnedView;
    public int pinnedPosition = -1;
    public int pinnedOffset;

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final PinnedSectionListAdapter getPinnedAdapter() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
    }

    public final boolean isPinned(PinnedSectionListAdapter adapter, int position) {
        return position >= 0 && position < adapter.getCount()
                && adapter.isItemViewTypePinned(adapter.getItemViewType(position));
    }

    /**
     * Finds the section row at or above the first visible row and lays out a copy of it to draw
     * at the top.
     */
    public final void updatePinnedView() {
        PinnedSectionListAdapter adapter = getPinnedAdapter();
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (adapter == null || getChildCount() == 0 || first < 0) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        int section = first;
        while (section >= 0 && !isPinned(adapter, section)) {
            section--;
        }
        if (section < 0 || (section == first && getChildAt(0).getTop() >= getPaddingTop())) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        if (section != pinnedPosition || pinnedView == null) {
            View view = adapter.getView(section, null, this);
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
                    MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            pinnedView = view;
            pinnedPosition = section;
        }
        pinnedOffset = 0;
        // The next section row, once it reaches the pinned row, pushes it up.
        for (int i = 1; i < getChildCount(); i++) {
            int position = first + i;
            if (isPinned(adapter, position)) {
                int top = getChildAt(i).getTop();
                if (top < pinnedView.getHeight() + getPaddingTop()) {
                    pinnedOffset = top - pinnedView.getHeight() - getPaddingTop();
                }
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        updatePinnedView();
        if (pinnedView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            pinnedView.draw(canvas);
            canvas.restore();
        }
    }

    /** A new layout (new adapter or data) makes the pinned copy again. */
    @Override
    protected void layoutChildren() {
        pinnedView = null;
        pinnedPosition = -1;
        super.layoutChildren();
    }
}
