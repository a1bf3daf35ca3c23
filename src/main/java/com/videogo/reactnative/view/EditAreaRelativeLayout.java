/*
 * Lets the user draw and edit up to maxAreaCount rectangular areas over a layout. Areas come from
 * setListData, which renders each non-null RectangleBean, or from a drag on the layout. On release
 * onTouchEvent turns the drag into a new bean and appends it to listData. Each area becomes a
 * MovableEditableTextView whose layout params follow its move and resize callbacks. Pressing one
 * area deselects every area and then selects it.
 */
package com.videogo.reactnative.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.videogo.reactnative.bean.RectangleBean;

import java.util.ArrayList;

public class EditAreaRelativeLayout extends RelativeLayout {

    public EditAreaRelativeLayout(Context context) {
        super(context);
    }

    public EditAreaRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditAreaRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float downX;
    public float downY;

    public int deltaX;
    public int deltaY;


    /**
     * setListData keeps the caller's list and getListData returns it, so areas drawn here are
     * appended to that same list.
     */
    private ArrayList<RectangleBean> listData = new ArrayList<>();

    /**
     * The toast shown at the limit has the number 6 written into its text.
     */
    public int maxAreaCount = 6;
    /**
     * Holds every area view this layout has added, and the touch listener uses it to clear
     * selection.
     */
    private ArrayList<MovableEditableTextView> listViews = new ArrayList<>();

    public void setListData(ArrayList<RectangleBean> listData) {
        if (listData == null) {
            return;
        }
        this.listData = listData;
        renderAreas();
    }

    public final void renderAreas() {
        for (RectangleBean bean : listData) {
            if (bean != null) {
                addAreaView(bean);
            }
        }
    }

    public final void addAreaView(RectangleBean bean) {
        int width = (int) bean.getWidth();
        int height = (int) bean.getHeight();
        // If either side is too small, both sides are reset. A 300x50 area becomes 200x100 and
        // loses its 300 width.
        if (width < 200 || height < 100) {
            width = 200;
            height = 100;
        }

        // The callback below writes into this same params object, which the view is added with.
        final LayoutParams layoutParams = new LayoutParams(width, height);
        layoutParams.leftMargin = (int) bean.getStartX();
        layoutParams.topMargin = (int) bean.getStartY();
        MovableEditableTextView view = new MovableEditableTextView(getContext());

        view.setMaxDistance(800);
        view.setEditable(true);
        view.setRectangleBean(bean);
        view.setLayoutConfigChangedListener(new MovableEditableTextView.LayoutConfigChangedListener() {
            @Override
            public void onLayoutConfigChanged(float x, float y, float width, float height) {
                // Copies the view's reported position and size, truncated to ints, into its layout
                // params.
                layoutParams.leftMargin = (int) x;
                layoutParams.topMargin = (int) y;
                layoutParams.width = (int) width;
                layoutParams.height = (int) height;
            }
        });
        listViews.add(view);
        // Returning false leaves the event to the view's own handling after selection has changed.
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    for (MovableEditableTextView listView : listViews) {
                        listView.setSelected(false);
                    }
                    view.setSelected(true);
                }
                return false;
            }
        });
        this.addView(view, layoutParams);
    }

    public ArrayList<RectangleBean> getListData() {
        return listData;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                deltaX = 0;
                deltaY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Size is the absolute distance from the down point. The start is set on UP to the
                // top-left corner of the dragged region.
                deltaX = (int) Math.abs(event.getX() - downX);
                deltaY = (int) Math.abs(event.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
                // The limit is checked only on release, so the drag itself still runs. After the
                // toast, the UP event returns false and no area is added.
                if (listData.size() >= maxAreaCount) {
                    Toast.makeText(getContext(), "最多设置6个区域", Toast.LENGTH_SHORT).show();
                    return false;
                }
                RectangleBean bean = new RectangleBean();
                bean.setAreaName("测试新建");
                // A tap with no MOVE has zero deltas. Small sizes are raised
                // to 200x100 in addAreaView.
                bean.setWidth(deltaX);
                bean.setHeight(deltaY);
                // Takes the smaller coordinate on each axis, so a drag from (300,400) up and left
                // to (100,250) starts at (100,250) with size 200x150.
                bean.setStartX(Math.min(downX, event.getX()));
                bean.setStartY(Math.min(downY, event.getY()));
                listData.add(bean);
                addAreaView(bean);
                break;
        }
        // Returning true claims the gesture, so MOVE and UP keep arriving after DOWN.
        return true;
    }

    /**
     * Returns the live internal list, not a copy.
     */
    public static ArrayList getListViews(EditAreaRelativeLayout touchLayout) {
        return touchLayout.listViews;
    }
}
