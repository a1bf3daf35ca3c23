/*
 * A FrameLayout that inflates the home page layout and wires it up: an AppBarLayout whose scroll
 * offset fades the header, a ViewPager of camera-group pages linked to a group tab strip, and a
 * native prompt-area fragment. The constructor calls init(), which binds the layout, adds the
 * fragment and calls initView(); initView() then builds the pager adapter and initGroupTabs(). A
 * new group list goes through updateGroupList() into both adapters, and selectCurrentGroup() then
 * moves the pager and posts GroupSelectEvent. A page change writes the selected group id into
 * CameraGroupHelper.INSTANCE and posts OnPageSelectedEvent. mVerticalOffset carries the last app
 * bar offset from the offset listener to the page-change handler.
 */
package com.videogo.home.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.event.GroupSelectEvent;
import com.videogo.home.event.OnPageSelectedEvent;
import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.promptarea.HomePageHeaderVM;
import com.videogo.home.promptarea.PromptAreaFragment;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageActivityBinding;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.stat.HikStat;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.CommonVariable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomePageCoordinatorLayout extends FrameLayout {

    public Context context;
    public FragmentActivity activity;
    public HomePageGroupTabAdapter groupTabAdapter;
    public HomePageViewPagerAdapter viewPagerAdapter;

    /**
     * Set only through setAppBarLayoutHeight and read back by getHeaderHeight; nothing in this
     * class computes it.
     */
    public int appBarLayoutHeight;
    public int searchHeight;
    /**
     * Last offset reported by the app bar: 0 when fully expanded, growing more negative as it
     * collapses, down to minus the total scroll range.
     */
    public int mVerticalOffset = 0;

    public OnAppBarLayoutChangeListener onAppBarLayoutChangeListener;
    public OnPageSelectListener onPageSelectListener;

    /**
     * Stays null if DataBindingUtil.bind returns null, in which case init() returns before any
     * listener, adapter or fragment is set up.
     */
    public HomePageActivityBinding viewDataBinding;

    /**
     * Only this constructor runs init(); the attribute-based constructors leave the binding and
     * adapters unset.
     */
    public HomePageCoordinatorLayout(@NonNull Context context) {
        super(context);
        this.context = context;
        // The FragmentActivity is taken from the context or any context it wraps; otherwise the
        // home page activity is used, since initView() needs its fragment manager.
        Context base = context;
        while (!(base instanceof FragmentActivity) && base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (base instanceof FragmentActivity) {
            this.activity = (FragmentActivity) base;
        } else {
            this.activity = HomePageUtils.getHomePageActivity();
        }
        setBackgroundColor(context.getResources().getColor(R.color.transparent));
        init();
    }

    public HomePageCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePageCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run after the pager has its adapter, because setupWithViewPager links the tab strip to
     * that pager; initView() sets the adapter first for this reason.
     */
    public final void initGroupTabs() {
        groupTabAdapter = new HomePageGroupTabAdapter();
        viewDataBinding.homePageGroupTabScrollView.setAdapter(groupTabAdapter);
        viewDataBinding.homePageGroupTabScrollView.setupWithViewPager(viewDataBinding.viewPager);
        viewDataBinding.homePageGroupTabScrollView.setOnGroupTabClickListener(new HomePageGroupTabScrollView.OnGroupTabClickListener() {
            @Override
            public void onNormalTabLongClick(View view) {
                // 进入分组管理
                HikStat.onEvent(16445);
                // Long-pressing a normal tab records a stat event and hands the view to the click
                // presenter to open group management.
                viewDataBinding.getClickPresenter().toGroupInfoList(view);
            }

            @Override
            public void onNormalTabClick(int position, boolean byUserClick) {
                // 切换到可滑动分组
                if (position != viewDataBinding.viewPager.getCurrentItem()) {
                    // Skipping the current position avoids a needless page change; animation
                    // happens only when the switch came from a user click.
                    viewDataBinding.viewPager.setCurrentItem(position,byUserClick);

                }
            }
        });
    }

    public int getHeaderHeight() {
        return appBarLayoutHeight;
    }

    public int getmVerticalOffset() {
        return mVerticalOffset;
    }

    /**
     * The activity argument is not used; the method only empties the message container.
     */
    public void initMsgTypeFragment(FragmentActivity attachListener) {
        viewDataBinding.messageRnView.removeAllViews();
    }

    public void initView() {
        viewPagerAdapter = new HomePageViewPagerAdapter(activity.getSupportFragmentManager());
        viewDataBinding.viewPager.setAdapter(viewPagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so nearby group pages are
        // not rebuilt while swiping.
        viewDataBinding.viewPager.setOffscreenPageLimit(3);
        initGroupTabs();

        viewDataBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                List<CameraGroup> allCameraGroup = CameraGroupHelper.INSTANCE.getAllCameraGroup();
                // When a leading special group exists, page 0 only raises the first-group flag.
                // Other positions are mapped by getGroupPosition to an index into the full group
                // list, and the bounds check skips any position past the end of that list.
                if (HomePageUtils.hasFirstGroup() && position == 0) {
                    CommonVariable.FITST_GROUP_SELECTED.set(true);
                } else {
                    if (HomePageUtils.getGroupPosition(position) < allCameraGroup.size()) {
                        int groupId = allCameraGroup.get(HomePageUtils.getGroupPosition(position)).getId();
                        CameraGroupHelper.INSTANCE.setCurrentGroupId(groupId);
                        EventBus.getDefault().post(new OnPageSelectedEvent(groupId));
                    }
                }


                if (null != onPageSelectListener)
                    onPageSelectListener.onPageSelected(position);

                // Re-applies the header alpha from the stored offset so the header matches the app
                // bar after the switch.
                updateHeaderAlpha(mVerticalOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void onDestroy() {
        viewDataBinding.viewPager.setAdapter(null);
    }

    public void setAppBarLayoutHeight(int height) {
        this.appBarLayoutHeight = height;
    }

    public void setCurrentGroupPos(int currentGroupPos) {
        // The guard prevents a redundant setCurrentItem, and with it a redundant page-selected
        // callback.
        if (currentGroupPos != viewDataBinding.viewPager.getCurrentItem()) {
            viewDataBinding.viewPager.setCurrentItem(currentGroupPos);
        }
    }

    public void setOnAppBarLayoutChangeListener(OnAppBarLayoutChangeListener onAppBarLayoutChangeListener) {
        this.onAppBarLayoutChangeListener = onAppBarLayoutChangeListener;
    }

    public void setOnPageSelectListener(OnPageSelectListener onPageSelectListener) {
        this.onPageSelectListener = onPageSelectListener;
    }

    public void updateGroupList(ArrayList<CameraGroupWrapper> groupTabArrayList) {
        // Null or empty lists are ignored, so the tabs keep their previous groups.
        if (CollectionUtil.isEmpty(groupTabArrayList)) return;
        // The current id is read before the adapters change, so the same group can be selected
        // again once the new data is in place.
        int currentGroupId = CameraGroupHelper.INSTANCE.getCurrentGroupId();

        updateGroupTabs(groupTabArrayList);

        selectCurrentGroup(currentGroupId);

    }

    /**
     * The first-group flag is refreshed after both adapters get the new data, and each adapter is
     * notified only when it reports a change.
     */
    public void updateGroupTabs(ArrayList<CameraGroupWrapper> groups) {
        groupTabAdapter.setData(groups);
        viewPagerAdapter.updataData();
        HomePageUtils.setHasFirstGroup(CommonVariable.FITST_GROUP_COUNT.get());
        if (groupTabAdapter.isDataChanged()) {
            groupTabAdapter.notifyDataSetChanged();
        }
        if (viewPagerAdapter.dataChanged()) {
            viewPagerAdapter.notifyDataSetChanged();
        }
    }

    public interface OnPageSelectListener {
        void onPageSelected(int position);
    }

    public final void init() {
        // Inflated without a parent, so MATCH_PARENT layout params are set by hand before addView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_page_activity, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(view);
        ButterKnife.bind(this, view);
        viewDataBinding = DataBindingUtil.bind(view);
        if (null == viewDataBinding) return;
        HomePageClickPresenter clickPresenter = new HomePageClickPresenter();
        viewDataBinding.setClickPresenter(clickPresenter);

        HomePageHeaderVM headerVM = new HomePageHeaderVM();
        viewDataBinding.setHomePageHeaderVm(headerVM);

        viewDataBinding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                mVerticalOffset = verticalOffset;
                updateHeaderAlpha(verticalOffset);
                if (null != onAppBarLayoutChangeListener) {
                    // The flag passed is true only when the absolute offset equals the total
                    // scroll range, that is, when the app bar is fully collapsed.
                    onAppBarLayoutChangeListener.onCollapsingToolbarLayoutExpandChange(Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange());
                }
            }
        });
        int headerHeight = CommonUtils.dip2px(context, 60.F);
        int topicHeight = CommonUtils.dip2px(context, 50.F);

        searchHeight = CommonUtils.dip2px(context, 50.F);

        // Both helpers use the activity from HomePageUtils, not the activity field resolved in the
        // constructor.
        initMsgTypeFragment(HomePageUtils.getHomePageActivity());
        addPromptAreaFragment(HomePageUtils.getHomePageActivity());
        initView();
    }

    /**
     * 添加原生提示区域fragment
     *
     * @param attachListener activity for fragment manager
     */
    public final void addPromptAreaFragment(FragmentActivity attachListener) {
        // The container is emptied first; the add is committed asynchronously, so the fragment
        // appears on a later frame.
        viewDataBinding.weatherRnView.removeAllViews();

        // 原生实现提示区
        PromptAreaFragment promptAreaFragment = new PromptAreaFragment();
        attachListener.getSupportFragmentManager().beginTransaction()
                .add(R.id.weather_rn_view, promptAreaFragment, PromptAreaFragment.class.getName())
                .commit();
    }

    /**
     * Fades the header as the app bar collapses. For example, with a total range of 300 px and 10
     * dp equal to 30 px, an offset of -150 gives 150 / 270 ≈ 0.56, and a full collapse at -300
     * gives 0.
     */
    public final void updateHeaderAlpha(int verticalOffset) {
        int totalScrollRange = viewDataBinding.appBarLayout.getTotalScrollRange();
        int realMoveRange = totalScrollRange - Math.abs(verticalOffset);
        int alphaMoveRange = totalScrollRange - CommonUtils.dip2px(context, 10.0F);
        float alpha = (float) realMoveRange * 1.0f / (float) alphaMoveRange;
        viewDataBinding.homePageHeader.setAlpha(alpha);
    }

    public final void selectCurrentGroup(int currentGroupId) {
        // The stored group id is left alone while the leading special group is selected.
        if (!HomePageUtils.isFirstGroupSelected()) {
            CameraGroupHelper.INSTANCE.setCurrentGroupId(currentGroupId);
        }
        int currentIndex = HomePageUtils.getCurrentIndex();
        if (currentIndex != viewDataBinding.viewPager.getCurrentItem()) {
            viewDataBinding.viewPager.setCurrentItem(currentIndex);
        }
        // 位置为0时，这里手动通知页面选中
        if (currentIndex == 0 && null != onPageSelectListener) {
            // setCurrentItem is skipped when the pager is already at the target index, so for
            // index 0 no page-change callback may arrive and the listener is called directly.
            onPageSelectListener.onPageSelected(currentIndex);
        }
        // Posted on every call, even when the page did not change.
        EventBus.getDefault().post(new GroupSelectEvent(currentIndex));
    }

    /**
     * Callbacks for app bar changes; this class only ever calls the collapse flag method.
     */
    public interface OnAppBarLayoutChangeListener {
        void onCollapsingToolbarLayoutExpandChange(boolean expand);

        void onAppBarLayoutChange(int verticalOffset);
    }

}
