/*
 * A horizontally scrolling row of group tabs kept in step with a ViewPager. setAdapter installs a
 * MenuAdapter, and populateTabs rebuilds the inner LinearLayout from it, storing each tab's
 * ViewHolder by position and routing clicks and long clicks back to this view. Tab clicks and
 * pager page changes both go through setSelection. It restyles the tabs at once through selectTab,
 * then posts selectRunnable to centre the chosen tab and ask the listener to switch pages.
 * selectRunnable reads the pager's current item, so setupWithViewPager has to be called before any
 * selection runs.
 */
package com.videogo.home.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.videogo.home.utils.HomePageUtils;
import com.videogo.stat.HikStat;
import com.videogo.util.LogUtil;
import com.videogo.widget.Utils;

public class HomePageGroupTabScrollView extends HorizontalScrollView implements View.OnClickListener,
        View.OnLongClickListener, ViewPager.OnPageChangeListener {
    public static final String TAG = HomePageGroupTabScrollView.class.getSimpleName();
    /**
     * 选中的分组字体放大的大小
     */
    public static final float titleScale = 0.4F;
    /**
     * 内部的容器
     */
    public LinearLayout container;
    /**
     * 容器里的横向偏移，左右粘在ScrollView的时候，可以间隔一定距离
     */
    public float firstItemMargin = 15f;
    /**
     * 动画切换时长
     */
    public int animationDuration = 200;
    /**
     * 最后一个 View 的右外边距
     */
    public float lastItemMargin = 5f;
    /**
     * 第二个 View 开始往右可以有一段外边距
     */
    public float itemMargin = 25.0f;
    /**
     * ViewPager实例，用来绑定tab和viewpager
     */
    public ViewPager viewPager;
    /**
     * 当前ScrollView的width，计算相对设备的中心位置
     */
    public int viewportWidth;
    /**
     * 当前选中的index
     */
    public int selectedPosition;
    /**
     * Created lazily by initAnimator and reused by every centerTab call.
     */
    public ValueAnimator scrollAnimator;
    public MenuDataObserver menuDataObserver;
    /**
     * Null until the first non-null setAdapter; while it is null, centerTab and selectTab return
     * without doing anything.
     */
    public MenuAdapter<ViewHolder> menuAdapter;
    /**
     * Maps tab position to its holder. populateTabs rebuilds it from scratch, so its keys are 0 to
     * count - 1 in container order.
     */
    public SparseArray<ViewHolder> viewSparseArray;
    /**
     * 监听tab点击事件，外面设置是否允许切换等操作
     */
    public OnGroupTabClickListener tabClickListener;
    /**
     * Centres the selected tab, then notifies the listener only if the pager is on a different
     * page. Smooth scrolling is requested when the jump is under three pages: 1 to 3 scrolls
     * smoothly, 0 to 3 does not.
     */
    public Runnable selectRunnable = new Runnable() {
        @Override
        public void run() {
            centerTab(selectedPosition);
            int oldPosition = viewPager.getCurrentItem();
            if (selectedPosition != oldPosition) {
                if (tabClickListener != null) {
                    boolean smoothScroll = Math.abs(selectedPosition - oldPosition) < 3;
                    tabClickListener.onNormalTabClick(selectedPosition, smoothScroll);
                }
            }
        }
    };

    {
        /*
            ScrollView中需要重新添加一个容器Layout，然后把ScrollView中已有的View全都移除
            用来装载标题栏中的item
         */
        setHorizontalScrollBarEnabled(false);
        removeAllViews();
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The container matches the parent's width, is 50 dp tall and sits at the bottom of this
        // view.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Utils.dp2px(getContext(), 50f));
        layoutParams.gravity = Gravity.BOTTOM;
        container.setLayoutParams(layoutParams);
        addView(container);
        requestLayout();
    }

    public HomePageGroupTabScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Restyles immediately, then replaces any pending selectRunnable with a fresh post. Rapid
     * changes therefore centre the tab and notify the listener only once, for the last position.
     */
    private void setSelection(int position) {
        LogUtil.d("OnPageChangeListener", "setSelection position:" + position);
        selectTab(position);
        removeCallbacks(selectRunnable);
        post(selectRunnable);
    }

    public int getCurrentPosition() {
        return selectedPosition;
    }

    /**
     * Item view的点击事件，调整当前要选中的位置，删除已经发送的调整选择的任务，post新的任务调整选中的位置
     *
     * @param v item view
     */
    @Override
    public void onClick(View v) {
        // The tag is the Integer position set in populateTabs. Clicking the tab that is already
        // selected does nothing.
        int position = (int) v.getTag();
        if (selectedPosition != position) {
            setSelection(position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (tabClickListener != null) {
            tabClickListener.onNormalTabLongClick(this);
        }
        // Returning false leaves the long click unconsumed.
        return false;
    }

    /**
     * 记录当前宽度，用于计算居中位置
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the width from the measure spec, not the measured width; centerTab uses half of
        // it as the centre point.
        viewportWidth = getSpecSize(widthMeasureSpec);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        /*
        当viewPager已经停留住时，监听其停止时的位置，是否与当前记录的选中位置一致，不一致则更新当前选中
         */
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Once the pager is idle its current item is the settled page, and a mismatch with
            // selectedPosition resyncs the tabs.
            int position = viewPager.getCurrentItem();
            LogUtil.d("OnPageChangeListener", "onPageScrollStateChanged position:" + position);
            if (selectedPosition != position) {
                setSelection(position);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        LogUtil.d("OnPageChangeListener", "onPageSelected position:" + position);
        if (selectedPosition != position) {
            setSelection(position);
        }
        // Reported on every page selection, including when the position already matched.
        HikStat.onEvent(16238);
    }

    /**
     * view container 使用的adapter
     *
     * @param adapter adapter
     */
    public void setAdapter(MenuAdapter adapter) {
        if (adapter == null) {
            return;
        }
        // A new adapter replaces the current one only when none is set yet or it reports changed
        // data. Otherwise the call does nothing, even for a different adapter instance.
        if (menuAdapter == null || adapter.isDataChanged()) {
            if (menuAdapter != null) {
                if (menuDataObserver != null) {
                    menuAdapter.unregisterDataSetObserver(menuDataObserver);
                }
            }
            menuAdapter = adapter;
            // A fresh observer is registered with the new adapter, so later notifyDataSetChanged
            // calls rebuild the tabs.
            menuDataObserver = new MenuDataObserver();
            menuAdapter.registerDataSetObserver(menuDataObserver);
            populateTabs();
        }
    }

    public void setOnGroupTabClickListener(OnGroupTabClickListener listener) {
        tabClickListener = listener;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
    }

    public final void centerTab(int position) {
        // Scroll target = tab's left edge in the window + half its natural width − half the
        // viewport + current scrollX. Example: left 300, width 100, viewport 400, scrollX 50 gives
        // 300 + 50 − 200 + 50 = 200.
        ViewHolder viewHolder = viewSparseArray.get(position);
        if (viewHolder == null || menuAdapter == null) {
            return;
        }
        View view = viewHolder.itemView;
        // 计算出新的要移动到的位置newCurrentX
        //计算当前view展示的宽度
        int newCurrentX = measureWidth(view) / 2;
        //计算当前view中心相对屏幕中心的偏移
        int[] location = new int[2];
        view.getLocationInWindow(location);
        newCurrentX = location[0] + newCurrentX - viewportWidth / 2;
        int scrollX = getScrollX();
        newCurrentX += scrollX;
        initAnimator();
        scrollAnimator.setIntValues(scrollX, newCurrentX);
        // The start and end values are set before this check. A running animation is cancelled and
        // the view jumps straight to the new target; otherwise the scroll animates from the
        // current scrollX over animationDuration ms.
        if (scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
            scrollHorizontally(newCurrentX);
            LogUtil.d(TAG, "valueAnimator.cancel()");
        } else {
            scrollAnimator.start();
            LogUtil.d(TAG, "valueAnimator.start()");
        }
        requestLayout();
    }

    public final void scrollHorizontally(int value) {
        // Goes through HorizontalScrollView.scrollTo, which clamps the value to the scrollable
        // range, so targets past either end stop at the edge.
        super.scrollTo(value, 0);
    }

    public final void selectTab(int position) {
        ViewHolder viewHolder = viewSparseArray.get(position);
        if (viewHolder == null || menuAdapter == null) {
            return;
        }
        // The previous tab is restyled as normal only if its holder still exists; this relies on
        // keys being contiguous from 0.
        if (selectedPosition >= 0 && viewSparseArray.size() > selectedPosition && viewSparseArray.get(selectedPosition) != null) {
            menuAdapter.menuNormal(viewSparseArray.get(selectedPosition), selectedPosition);
        }
        menuAdapter.menuSelected(viewHolder, position);
        if (HomePageUtils.hasFirstGroup() && position == 0) {
            HikStat.onEvent(16462);
        }
        // Updated last, because the checks above still need the old selection.
        selectedPosition = position;
    }


    public final int getSpecSize(int measureSpec) {
        return MeasureSpec.getSize(measureSpec);
    }

    public final void initAnimator() {
        if (scrollAnimator == null) {
            scrollAnimator = new ValueAnimator();
            scrollAnimator.setDuration(animationDuration);
            scrollAnimator.setRepeatCount(0);
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int newValue = (int) animation.getAnimatedValue();
                    scrollHorizontally(newValue);
                }
            });
        }
    }

    /**
     * 计算View的宽度
     *
     * @param child View
     * @return 宽度
     */
    public final int measureWidth(View child) {
        // UNSPECIFIED specs measure the tab's natural width, whatever its current layout bounds
        // are.
        int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
        return child.getMeasuredWidth();
    }

    /**
     * 将不同子类传递回来的View加入容器中
     */
    public final void populateTabs() {
        if (viewSparseArray == null) {
            viewSparseArray = new SparseArray<>();
        } else {
            viewSparseArray.clear();
        }
        container.removeAllViews();

        // Views are recreated from the adapter on every rebuild, and getCount is read again on
        // each iteration.
        for (int i = 0; i < menuAdapter.getCount(); i++) {
            ViewHolder viewHolder = menuAdapter.getView(i);
            viewHolder.itemView.setTag(i);
            viewHolder.itemView.setOnClickListener(this);
            viewHolder.itemView.setOnLongClickListener(this);
            container.addView(viewHolder.itemView);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The last tab gets itemMargin on the left and lastItemMargin on the right, the first
            // gets firstItemMargin, and the rest get itemMargin. With a single tab this branch
            // wins, so that tab gets itemMargin rather than firstItemMargin on its left. All
            // values are in dp.
            if (i == menuAdapter.getCount() - 1) {
                Log.d("rightSpace", lastItemMargin + "");
                layoutParams.setMargins(Utils.dp2px(getContext(), itemMargin), 0, Utils.dp2px(getContext(), lastItemMargin), 0);
            } else if (i == 0) {
                // 第一个 View 和屏幕左边对起来
                layoutParams.setMargins(Utils.dp2px(getContext(), firstItemMargin), 0, 0, 0);
            } else {
                layoutParams.setMargins(Utils.dp2px(getContext(), itemMargin), 0, 0, 0);
            }
            viewHolder.itemView.setLayoutParams(layoutParams);
            viewSparseArray.put(i, viewHolder);
            // selectedPosition is not reset here. If it is now beyond the tab count, no tab is
            // drawn as selected.
            if (i == selectedPosition) {
                menuAdapter.menuSelected(viewHolder, i);
            } else {
                menuAdapter.menuNormal(viewHolder, i);
            }
        }
        requestLayout();
    }

    public interface OnGroupTabClickListener {
        void onNormalTabClick(int position, boolean smoothScroll);

        void onNormalTabLongClick(View view);
    }

    /**
     * item view 的适配器，通过这个设置viewholder
     */
    public abstract static class MenuAdapter<T extends ViewHolder> {
        public DataSetObservable observable = new DataSetObservable();

        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }

        /**
         * Every registered MenuDataObserver reacts by calling populateTabs, which refreshes the
         * tabs without a new setAdapter call.
         */
        public void notifyDataSetChanged() {
            observable.notifyChanged();
        }


        public abstract void menuNormal(T viewHolder, int position);

        public abstract void menuSelected(T viewHolder, int position);

        public abstract int getCount();

        public abstract Object getData(int position);

        public abstract T getView(int position);

        public abstract boolean isDataChanged();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /*
    数据观察者，当数据发生变化，重绘View，如果Adapter没有发生改变，也能刷新数据
     */
    public class MenuDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            // Rebuilds every tab and reapplies the normal or selected style from the adapter's
            // current data.
            populateTabs();
        }
    }
}
