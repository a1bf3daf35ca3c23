package com.videogo.home.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.videogo.homepage.R;

/**
 * Grid whose items can be picked up and put down at another place: by a long press and a drag,
 * or on the remote with ENTER, the arrow keys and ENTER again. While an item is carried, a copy of
 * it (the drag view) moves in the anim frame and the item's place in the grid stays empty; each
 * time the drag view comes over another item the adapter moves the carried item there.
 */
public class DragSortGridView extends FrameLayout {

    /** Drag model in which the drag view stays inside the grid. */
    public static final int DRAG_MODEL_INSIDE = 0;
    /** Drag model in which the drag view may also leave the grid (to a drop zone below it). */
    public static final int DRAG_MODEL_FREE = 1;

    public interface OnDragSelectListener {
        /** An item was picked up; dragView is the moving copy of it. */
        void onDragSelect(View dragView);

        /** The drag view moved to the given translation in the anim frame. */
        void onMove(View dragView, float newTranslationX, float newTranslationY);

        /** The item was put down; adapterView is its view in the grid, itemDragView the copy. */
        void onPutDown(View adapterView, View itemDragView);
    }

    public final GridView gridView;
    public DragAdapter adapter;
    public FrameLayout animFrame;
    public int dragModel = DRAG_MODEL_INSIDE;
    public OnDragSelectListener onDragSelectListener;

    /** Position of the carried item, -1 when none is carried. */
    public int dragPosition = -1;
    public ImageView dragView;
    public float lastTouchX;
    public float lastTouchY;

    public DragSortGridView(Context context) {
        this(context, null);
    }

    public DragSortGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragSortGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gridView = new GridView(context);
        gridView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return startDrag(position);
            }
        });
        addView(gridView);
    }

    public void setNumColumns(int numColumns) {
        gridView.setNumColumns(numColumns);
    }

    public void setAnimFrame(FrameLayout animFrame) {
        this.animFrame = animFrame;
    }

    public void setDragModel(int dragModel) {
        this.dragModel = dragModel;
    }

    public void setOnDragSelectListener(OnDragSelectListener onDragSelectListener) {
        this.onDragSelectListener = onDragSelectListener;
    }

    public void setAdapter(DragAdapter adapter) {
        this.adapter = adapter;
        gridView.setAdapter(adapter);
    }

    public DragAdapter getAdapter() {
        return adapter;
    }

    public boolean isDragging() {
        return dragPosition >= 0;
    }

    /**
     * Picks up the item at position. Without an anim frame or a visible item view nothing is
     * carried.
     */
    public boolean startDrag(int position) {
        View itemView = getItemView(position);
        if (isDragging() || animFrame == null || itemView == null) {
            return false;
        }
        dragPosition = position;
        dragView = new ImageView(getContext());
        dragView.setImageBitmap(drawToBitmap(itemView));
        dragView.setTag(R.id.drag_item_data, itemView.getTag(R.id.drag_item_data));
        animFrame.addView(dragView, new LayoutParams(itemView.getWidth(), itemView.getHeight()));
        int[] offset = offsetInAnimFrame(itemView);
        dragView.setTranslationX(offset[0]);
        dragView.setTranslationY(offset[1]);
        itemView.setVisibility(View.INVISIBLE);
        if (onDragSelectListener != null) {
            onDragSelectListener.onDragSelect(dragView);
        }
        return true;
    }

    /**
     * Moves the drag view by dx, dy and, when its centre comes over another item, moves the carried
     * item there.
     */
    public void moveDragView(float dx, float dy) {
        if (!isDragging()) {
            return;
        }
        float x = dragView.getTranslationX() + dx;
        float y = dragView.getTranslationY() + dy;
        if (dragModel != DRAG_MODEL_FREE) {
            int[] gridOffset = offsetInAnimFrame(gridView);
            x = Math.max(gridOffset[0], Math.min(x, gridOffset[0] + gridView.getWidth() - dragView.getWidth()));
            y = Math.max(gridOffset[1], Math.min(y, gridOffset[1] + gridView.getHeight() - dragView.getHeight()));
        }
        dragView.setTranslationX(x);
        dragView.setTranslationY(y);
        int[] gridOffset = offsetInAnimFrame(gridView);
        int centerX = (int) (x + dragView.getWidth() / 2f) - gridOffset[0];
        int centerY = (int) (y + dragView.getHeight() / 2f) - gridOffset[1];
        int position = gridView.pointToPosition(centerX, centerY);
        if (position != AdapterView.INVALID_POSITION && position != dragPosition) {
            moveItem(position);
        }
        if (onDragSelectListener != null) {
            onDragSelectListener.onMove(dragView, x, y);
        }
    }

    public final void moveItem(int position) {
        View oldView = getItemView(dragPosition);
        if (oldView != null) {
            oldView.setVisibility(View.VISIBLE);
        }
        adapter.onDataModelMove(dragPosition, position);
        dragPosition = position;
        adapter.notifyDataSetChanged();
        hideCarriedItem();
    }

    /**
     * Puts the carried item down at its current place.
     */
    public void stopDrag() {
        if (!isDragging()) {
            return;
        }
        View itemView = getItemView(dragPosition);
        View carried = dragView;
        dragPosition = -1;
        dragView = null;
        animFrame.removeView(carried);
        for (int i = 0; i < gridView.getChildCount(); i++) {
            gridView.getChildAt(i).setVisibility(View.VISIBLE);
        }
        if (onDragSelectListener != null && itemView != null) {
            onDragSelectListener.onPutDown(itemView, carried);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isDragging()) {
            lastTouchX = ev.getRawX();
            lastTouchY = ev.getRawY();
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveDragView(ev.getRawX() - lastTouchX, ev.getRawY() - lastTouchY);
                lastTouchX = ev.getRawX();
                lastTouchY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                stopDrag();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * ENTER picks up the selected item or puts the carried one down; while one is carried the
     * arrow keys move it by one cell (in the free model DOWN on the last row takes it below the
     * grid).
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        boolean enter = keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER;
        if (!isDragging() && !enter) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return enter || isArrow(keyCode) || super.dispatchKeyEvent(event);
        }
        if (enter) {
            if (isDragging()) {
                stopDrag();
            } else if (gridView.getSelectedItemPosition() != AdapterView.INVALID_POSITION) {
                startDrag(gridView.getSelectedItemPosition());
            }
            return true;
        }
        if (!isArrow(keyCode)) {
            return super.dispatchKeyEvent(event);
        }
        int columns = Math.max(1, gridView.getNumColumns());
        int target = dragPosition;
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && dragPosition % columns > 0) {
            target = dragPosition - 1;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && dragPosition % columns < columns - 1) {
            target = dragPosition + 1;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            target = dragPosition - columns;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            target = dragPosition + columns;
        }
        View targetView = getItemView(target);
        if (target >= 0 && target < adapter.getCount() && targetView != null) {
            int[] from = {(int) dragView.getTranslationX(), (int) dragView.getTranslationY()};
            int[] to = offsetInAnimFrame(targetView);
            moveDragView(to[0] - from[0], to[1] - from[1]);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && dragModel == DRAG_MODEL_FREE) {
            moveDragView(0, dragView.getHeight());
        }
        return true;
    }

    public static boolean isArrow(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
    }

    public final void hideCarriedItem() {
        // The grid lays its children out again after the change; the carried place is hidden then.
        gridView.post(new Runnable() {
            @Override
            public void run() {
                View itemView = getItemView(dragPosition);
                if (itemView != null) {
                    itemView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public final View getItemView(int position) {
        if (position < 0) {
            return null;
        }
        return gridView.getChildAt(position - gridView.getFirstVisiblePosition());
    }

    public final int[] offsetInAnimFrame(View view) {
        int[] viewLocation = new int[2];
        int[] frameLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        animFrame.getLocationInWindow(frameLocation);
        return new int[]{viewLocation[0] - frameLocation[0], viewLocation[1] - frameLocation[1]};
    }

    public static Bitmap drawToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
