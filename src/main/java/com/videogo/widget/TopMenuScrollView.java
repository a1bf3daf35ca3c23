/*
 * A horizontally scrolling menu bar that places adapter-created item views side by side in one
 * inner LinearLayout and keeps one of them styled as selected. setAdapter registers a
 * MenuDataObserver and calls buildMenu. buildMenu clears and refills both the container and
 * viewSparseArray, the index-to-holder map that the selection and scroll methods read.
 * notifyDataSetChanged on the adapter triggers the same rebuild. A selection change restyles the
 * old and new holders through the adapter, then scrolls so the chosen item sits near the middle of
 * the screen width. An item click only reports its index to TopMenuClick; the highlight moves only
 * when setSelection or setSelectionWithOffset is called.
 */
package com.videogo.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 顶部菜单，会把WRAP_CONTENT的子View横向排列，并支持居中
 */
public class TopMenuScrollView extends HorizontalScrollView implements View.OnClickListener{

    public LinearLayout container;
    public MenuDataObserver dataObserver;
    public MenuAdapter adapter;
    /**
     * Index of the selected item. It starts at 0, so the first item is styled as selected on the
     * first build.
     */
    public int currentPosition;

    public TopMenuClick topMenuClick;
    /**
     * Right margin in pixels applied only to the last item. It is read inside buildMenu, so
     * setRightSpace must run before a build for the margin to appear.
     */
    public int rightSpace;
    /**
     * Centering uses the display width, not this view's own width.
     */
    public int screenWidth;
    public SparseArray<ViewHolder> viewSparseArray;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public class MenuDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            rebuildMenu(TopMenuScrollView.this);
        }
    }

    public TopMenuScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        setHorizontalScrollBarEnabled(false);
        // Clears any children inflated from XML so that container is the only direct child, which
        // HorizontalScrollView requires.
        removeAllViews();
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        container.setLayoutParams(layoutParams);
        addView(container);
        requestLayout();
    }

    public View getLastView(){
        if(viewSparseArray == null || viewSparseArray.size() <= 0 || adapter == null){
            return null;
        }
        // Uses the adapter's current count. If the count changed without a rebuild, the lookup can
        // miss and return null.
        int lastIndex = adapter.getCount() - 1;
        ViewHolder viewHolder = viewSparseArray.get(lastIndex);
        if(viewHolder == null){
            return null;
        }else {
            return viewHolder.itemView;
        }
    }


    public final void buildMenu(){
        if(viewSparseArray == null){
            viewSparseArray = new SparseArray<>();
        }else{
            viewSparseArray.clear();
        }

        container.removeAllViews();

        // Each build asks the adapter for fresh holders for every index, because there is no view
        // reuse.
        for (int i= 0 ;i<adapter.getCount();i++){
            ViewHolder holder = adapter.getView(i);
            viewSparseArray.put(i,holder);
            if(i == currentPosition){
                adapter.menuSelected(holder, i);
            }else{
                adapter.menuNormal(holder, i);
            }
            // The Integer tag carries the item index, and onClick reads it back.
            holder.itemView.setTag(i);
            holder.itemView.setOnClickListener(this);
            container.addView(holder.itemView);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every item gets a 15dp left margin, and only the last item also gets rightSpace on
            // its right.
            if(i == adapter.getCount()-1){
                Log.d("rightSpace",""+rightSpace);
                layoutParams.setMargins(Utils.dp2px(getContext(),15),0,rightSpace,0);
            }else{
                layoutParams.setMargins(Utils.dp2px(getContext(),15),0,0,0);
            }

            holder.itemView.setLayoutParams(layoutParams);

        }
        requestLayout();
    }


    public static void rebuildMenu(TopMenuScrollView menu){
        menu.buildMenu();
    }


    /**
     * 顶部菜单的adapter，未考虑复用接口
     */
    public static abstract class MenuAdapter<T extends ViewHolder>{
        public DataSetObservable observable = new DataSetObservable();

        /**
         * setAdapter calls this on the incoming adapter when one is already set. Returning false
         * keeps the old adapter and skips the rebuild.
         */
        public abstract boolean dataChanged();
        public abstract int getCount();

        public abstract void menuSelected(T holder, int position);

        public abstract void menuNormal(T holder, int position);

        public abstract Object getData(int position);

        public abstract T getView(int position);

        public void notifyDataSetChanged() {
            observable.notifyChanged();
        }


        public void registerDataSetObserver(DataSetObserver dataSetObserver) {
            observable.registerObserver(dataSetObserver);
        }


        public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
            observable.unregisterObserver(dataSetObserver);
        }

    }

    public static abstract class ViewHolder{
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public void setTopMenuClick(TopMenuClick topMenuClick) {
        this.topMenuClick = topMenuClick;
    }

    /**
     * Like setSelection, but shifts the target by the caller's offset and compensates for the
     * previous item's width change. For example, with getX 600, screen 1080, measured width 200,
     * offset 0 and margin 0, l = 600 - (1080-200)/2 = 160. Unlike setSelection, the result is not
     * clamped at 0 here.
     */
    public void setSelectionWithOffset(int position, int offset){
        ViewHolder holder = null;
        if(viewSparseArray == null || (holder = viewSparseArray.get(position)) == null || adapter == null){
            return ;
        }

        boolean moveRight = position > currentPosition;

        // Keys run from 0 to count-1, so comparing size with currentPosition checks that the old
        // index is still in range.
        if(currentPosition >= 0 && viewSparseArray.size() > currentPosition && viewSparseArray.get(currentPosition) != null){
            adapter.menuNormal(viewSparseArray.get(currentPosition), currentPosition);
        }

        // Read after menuNormal has restyled it, so measureWidth below sees its normal-state
        // width.
        ViewHolder lastHolder = viewSparseArray.get(currentPosition);
        adapter.menuSelected(holder, position);
        currentPosition = position;

        View view = holder.itemView;

        int margin = 0;
        // When moving right, margin is the old item's laid-out width minus its re-measured width.
        // Subtracting it shifts the target by the amount the old item is expected to change.
        if(lastHolder != null && moveRight){
            margin =  lastHolder.itemView.getWidth() - measureWidth(lastHolder.itemView);
        }
        int l = (int)view.getX() - (screenWidth - measureWidth(view)) / 2+ offset- margin;
        smoothScrollTo(l, (int) view.getY());

    }

    public void setSelection(int position) {
        ViewHolder holder;
        if(viewSparseArray == null || (holder = viewSparseArray.get(position)) == null || adapter == null){
            return ;
        }
        if(currentPosition >= 0 && viewSparseArray.size() > currentPosition && viewSparseArray.get(currentPosition) != null){
            adapter.menuNormal(viewSparseArray.get(currentPosition), currentPosition);
        }
        adapter.menuSelected(holder, position);
        currentPosition = position;
        View view = holder.itemView;
        // Scrolls so the item's center lines up with the screen's center. For example, getX 600,
        // screen 1080 and width 200 give 600 - 540 + 100 = 160. Negative results clamp to 0 for
        // the first items.
        int l = (int) view.getX() - screenWidth / 2 + measureWidth(view) / 2;
        smoothScrollTo(Math.max(l, 0), (int) view.getY());
    }

    public void setAdapter(MenuAdapter adapter) {
        if(adapter == null){
            return;
        }

        // When an adapter is already set, dataChanged is asked of the new adapter, not the old
        // one.
        if( this.adapter != null){
            if(!adapter.dataChanged()){
                return;
            }
        }

        // 避免重复添加。
        if(this.adapter != null && dataObserver!= null){
            // Detaches from the old adapter so that its notifications no longer rebuild this menu.
            this.adapter.unregisterDataSetObserver(dataObserver );
        }

        this.adapter = adapter;
        dataObserver = new MenuDataObserver();
        this.adapter.registerDataSetObserver(dataObserver);
        buildMenu();
    }

    public void setRightSpace(int space){
        rightSpace = space;
    }

    /**
     * Measures with both dimensions UNSPECIFIED to get the view's natural width, ignoring parent
     * limits. This overwrites the view's measured size until the next layout pass.
     */
    public final int measureWidth(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        if(topMenuClick != null){
            topMenuClick.OnTopMenuClick(index);
        }
    }

    public interface TopMenuClick{
        void OnTopMenuClick(int index);
    }

    /**
     * Requires buildMenu to have run, because it reads viewSparseArray directly. It jumps
     * immediately with scrollTo, using the same centering formula as setSelection clamped at 0.
     */
    public void scrollLastViewToCenter(){
        if(adapter == null){
            return;
        }
        int size = adapter.getCount()-1;
        ViewHolder holder = null;

        holder = viewSparseArray.get(size);

        if(holder == null){
            return;
        }
        View view = holder.itemView;
        int l = (int) view.getX() - screenWidth /2 + measureWidth(view)/2;

        scrollTo(l < 0 ? 0: l,(int) view.getY());
    }
}
