/*
 * ItemTouchHelper callback that lets only GroupInfoListItemVH rows be dragged, in any direction,
 * with up and down as swipe directions. Each completed move passes its from and to positions to an
 * OnGroupInfoSortListener; this callback changes no data itself. The held row is scaled to 105%
 * while selected and restored on release.
 */
package com.videogo.home.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.home.viewholder.GroupInfoListItemVH;
import com.videogo.stat.HikStat;

public class GroupInfoListSortHelper extends ItemTouchHelper.Callback {

    public OnGroupInfoSortListener onGroupInfoSortListener;

    public RecyclerView.ViewHolder selectedHolder;

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Other holder types get zero flags, so they can be neither dragged nor swiped.
        if (viewHolder instanceof GroupInfoListItemVH) {
            return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                    ItemTouchHelper.DOWN | ItemTouchHelper.UP);
        } else {
            return makeMovementFlags(0, 0);
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // A group row may only be dropped onto another group row; any other target refuses the
        // move.
        if (viewHolder instanceof GroupInfoListItemVH && target instanceof GroupInfoListItemVH) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
        // super.onMoved adjusts the view first; the listener, if set, then gets the adapter
        // positions.
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        if (onGroupInfoSortListener != null) {
            onGroupInfoSortListener.onMoved(viewHolder, fromPos, target, toPos);
        }
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // A holder arrives when a drag or swipe starts and null on release, so the holder is
        // remembered here for the release branch to reset.
        if (viewHolder != null) {
            selectedHolder = viewHolder;
            selectedHolder.itemView.setScaleX(1.05f);
            selectedHolder.itemView.setScaleY(1.05f);
            if (selectedHolder instanceof GroupInfoListItemVH) {
                // Records a stat event only when the row being dragged is a group row.
                HikStat.onEvent(16382);
            }
        } else {
            // Relies on a holder having been selected earlier, since the release call passes null.
            selectedHolder.itemView.setScaleX(1);
            selectedHolder.itemView.setScaleY(1);
        }
    }

    public void setOnGroupInfoSortListener(OnGroupInfoSortListener onGroupInfoSortListener) {
        this.onGroupInfoSortListener = onGroupInfoSortListener;
    }

    public interface OnGroupInfoSortListener {
        /**
         * fromPos and toPos are the adapter positions before and after one step of the drag.
         */
        void onMoved(RecyclerView.ViewHolder from, int fromPos, RecyclerView.ViewHolder target, int toPos);
    }
}
