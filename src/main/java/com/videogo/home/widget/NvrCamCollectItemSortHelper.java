/*
 * Drives drag reordering of the device list for ItemTouchHelper. Only DeviceListSmallCameraCardVH
 * cards can be picked up, and only onto another such card. Each accepted move is passed, with both
 * view holders and positions, to the registered OnNvrCamCollectItemSortListener; the helper itself
 * changes no adapter data. A card is enlarged while held and restored on release, with
 * selectedViewHolder remembering it between the two onSelectedChanged calls.
 */
package com.videogo.home.widget;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.home.viewholder.DeviceListSmallCameraCardVH;

/**
 * @Description: 设备列表拖拽辅助
 */
public class NvrCamCollectItemSortHelper extends ItemTouchHelper.Callback {

    public OnNvrCamCollectItemSortListener onNvrCamCollectItemSortListener;
    /**
     * Set when a card is picked up and read when the selection is cleared, so a release relies on
     * an earlier pick-up having stored it.
     */
    public RecyclerView.ViewHolder selectedViewHolder;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Other view holder types get zero flags, so they can be neither dragged nor swiped.
        if(viewHolder instanceof DeviceListSmallCameraCardVH) {
            final int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlag, swipeFlag);
        }else {
            final int dragFlag = 0;
            final int swipeFlag = 0;
            return makeMovementFlags(dragFlag, swipeFlag);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        // Returning true accepts the move and makes ItemTouchHelper call onMoved. When either
        // holder is some other type the dragged card stays where it is.
        if(viewHolder instanceof DeviceListSmallCameraCardVH && viewHolder1 instanceof DeviceListSmallCameraCardVH) {
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);

        // Without a listener the move is accepted visually, but nothing is told about the new
        // order.
        if(null != onNvrCamCollectItemSortListener) {
            onNvrCamCollectItemSortListener.onMoved(viewHolder, fromPos, target, toPos);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

        // ItemTouchHelper passes a null holder when the action returns to idle. A non-null holder
        // is the card being picked up, and it is scaled to 105%.
        if( null != viewHolder) {
            this.selectedViewHolder = viewHolder;
            viewHolder.itemView.setScaleX(1.05f);
            viewHolder.itemView.setScaleY(1.05f);
        }else {
            this.selectedViewHolder.itemView.setScaleX(1.0f);
            this.selectedViewHolder.itemView.setScaleY(1.0f);
        }
    }

    public void setOnNvrCamCollectItemSortListener(OnNvrCamCollectItemSortListener onNvrCamCollectItemSortListener) {
        this.onNvrCamCollectItemSortListener = onNvrCamCollectItemSortListener;
    }

    public interface OnNvrCamCollectItemSortListener {
        void onMoved(RecyclerView.ViewHolder fromVH, int fromPos, RecyclerView.ViewHolder toVH, int toPos);
    }
}
