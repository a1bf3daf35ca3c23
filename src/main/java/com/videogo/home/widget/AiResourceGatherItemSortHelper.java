/*
 * Supplies the ItemTouchHelper callback for drag-sorting RecyclerView items. Every drag move is
 * accepted, and swipes do nothing. Each completed move is passed to an optional
 * onItemSortListener, which has to reorder the data itself. While an item is held it is enlarged
 * to 1.1 times its size, and it is reset to normal size when released.
 */
package com.videogo.home.widget;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 功能：Item 排序的帮助类
 */
public class AiResourceGatherItemSortHelper extends ItemTouchHelper.SimpleCallback {

    public RecyclerView.ViewHolder selectedHolder;

    public onItemSortListener sortListener;

    /**
     * @param dragDirs  创建一个可以拖拽的touchHelper
     * @param swipeDirs 创建一个可以滑动的touchHelper
     */
    public AiResourceGatherItemSortHelper(int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper that any move target is accepted, so onMoved
        // follows and the listener decides what the move means.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder fromHolder, int fromPos, RecyclerView.ViewHolder toHolder, int toPos, int x, int y) {
        super.onMoved(recyclerView, fromHolder, fromPos, toHolder, toPos, x, y);
        // With no listener set, moves are reported nowhere and the data keeps its old order.
        if (sortListener != null) {
            sortListener.onMoved(recyclerView, fromHolder, fromPos, toHolder, toPos, x, y);
        }
    }

    /**
     * 当选中状态改变时调用
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // ItemTouchHelper passes a holder when a drag starts and null when it ends; the null
        // branch resets the holder saved at the start, so it depends on an earlier non-null call.
        if (viewHolder != null) {
            selectedHolder = viewHolder;
            viewHolder.itemView.setScaleX(1.1F);
            viewHolder.itemView.setScaleY(1.1F);
        } else {
            selectedHolder.itemView.setScaleX(1.0F);
            selectedHolder.itemView.setScaleY(1.0F);
        }
    }

    public void setOnItemSortListener(onItemSortListener listener) {
        this.sortListener = listener;
    }

    /**
     * Implemented by the adapter owner to reorder its data when one item is dragged over another.
     */
    public interface onItemSortListener {
        void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder fromHolder, int fromPos, RecyclerView.ViewHolder toHolder, int toPos, int x, int y);
    }
}
