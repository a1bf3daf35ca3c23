/*
 * Shows all camera groups in a six-column RecyclerView and lets the user drag them into a new
 * order. GroupListInfoVM holds the group list, and the adapter wraps its data list. Drags go
 * through GroupInfoListSortHelper to onMoved, which has GroupInfoListPresenter reorder that data
 * before the adapter is told of the move. The activity is registered with EventBus from onCreate
 * to onDestroy, so remote group changes reload the list.
 */
package com.videogo.home.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.eventbus.homepage.RefreshAllGroupEvent;
import com.videogo.home.base.baserecyclerview.BaseRecyclerViewAdapter;
import com.videogo.home.event.UpDateGroupListEvent;
import com.videogo.home.presenter.GroupInfoListClickPresenter;
import com.videogo.home.presenter.GroupInfoListPresenter;
import com.videogo.home.vewModel.GroupListInfoVM;
import com.videogo.home.widget.GroupInfoListSortHelper;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.ModuleHomePageActivityGroupListInfoBinding;
import com.videogo.reactnative.navigator.RNHomePageGuideNavigator;
import com.videogo.ui.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupInfoListActivity extends BaseActivity implements GroupInfoListSortHelper.OnGroupInfoSortListener {
    public ModuleHomePageActivityGroupListInfoBinding binding;
    public GroupListInfoVM groupListVM;
    public GroupInfoListClickPresenter clickPresenter;
    public BaseRecyclerViewAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers before the adapter exists, which is why onEvent checks adapter for null.
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.setContentView(this, R.layout.module_home_page_activity_group_list_info);
        initData();
        initRecyclerView();
    }

    public final void initData() {
        List<CameraGroupWrapper> cameraGroupWrapperList = CameraGroupHelper.INSTANCE.getAllCameraGroupList();
        groupListVM = new GroupListInfoVM();
        groupListVM.setCameraGroupWrapper(cameraGroupWrapperList);

        clickPresenter = new GroupInfoListClickPresenter();

        binding.setGroupListInfo(groupListVM);
        binding.setClickPresenter(clickPresenter);
    }

    public final void initRecyclerView() {
        // The grid has 6 columns, the same total that GroupInfoListItemViewTypeFactoryImpl.columns
        // divides to size each item.
        binding.groupListRv.setLayoutManager(new GridLayoutManager(this, 6));
        GroupInfoListItemViewTypeFactoryImpl itemViewTypeFactory = new GroupInfoListItemViewTypeFactoryImpl();
        // The adapter shares groupListVM.data, so any change the presenter makes to that view
        // model shows after a notify call.
        adapter = new BaseRecyclerViewAdapter(groupListVM.data, itemViewTypeFactory);
        binding.groupListRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        GroupInfoListSortHelper groupInfoListSortHelper = new GroupInfoListSortHelper();
        groupInfoListSortHelper.setOnGroupInfoSortListener(this);
        // ItemTouchHelper passes drag gestures to the sort helper, which calls back into onMoved.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(groupInfoListSortHelper);
        itemTouchHelper.attachToRecyclerView(binding.groupListRv);
        // Posting queues the guide behind the current main-thread work, so it starts after the
        // list has been set up.
        binding.groupListRv.post(new Runnable() {
            @Override
            public void run() {
                RNHomePageGuideNavigator.startRnHomePageGuide(GroupInfoListActivity.this,
                        RNHomePageGuideNavigator.ALL_GROUP_SORT_NOVICE_GUIDE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared presenter instance that this screen used.
        GroupInfoListPresenter.getInstance().release();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshAllGroupEvent refreshAllGroupEvent) {
        // Only remote refreshes reload; other refresh events are ignored here.
        if (refreshAllGroupEvent.isRemote && adapter != null) {
            GroupInfoListPresenter.getInstance().getGroupInfoList(groupListVM);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMoved(RecyclerView.ViewHolder fromViewHolder, int fromPosition, RecyclerView.ViewHolder toViewHolder, int toPosition) {
        // The data is reordered before notifyItemMoved so the adapter's list matches the
        // animation; the event then tells other subscribers the group order changed.
        GroupInfoListPresenter.getInstance().sortGroupInfoList(groupListVM, fromPosition, toPosition);
        adapter.notifyItemMoved(fromPosition, toPosition);
        EventBus.getDefault().post(new UpDateGroupListEvent());
    }

}
