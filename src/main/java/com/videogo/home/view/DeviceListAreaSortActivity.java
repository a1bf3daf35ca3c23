/*
 * Shows the device list's sections (1 as 视频, 2 as 智能设备) as a one-column drag grid over a blurred
 * background, so the user can reorder them for one group. initData loads the saved order for the
 * group id from HomePageCatch.DEVICE_LIST_AREA_SORT, or falls back to [1, 2]; MyAdapter then
 * renders and reorders that same sortInfoList in place as items are dragged. Pressing the complete
 * button stores the list back under the group id and posts OnDeviceListFragmentRefresh so the
 * device list reloads in the new order.
 */
package com.videogo.home.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.videogo.home.event.OnDeviceListFragmentRefresh;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.widget.DragAdapter;
import com.videogo.home.widget.DragSortGridView;
import com.videogo.homepage.R;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.HomePageCatch;
import com.videogo.util.LogUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备列表分区排序页面
 */
public class DeviceListAreaSortActivity extends BaseActivity implements DragSortGridView.OnDragSelectListener, View.OnClickListener {

    /** 日志标签 */
    public static final String TAG = DeviceListAreaSortActivity.class.getSimpleName();
    /** 效果层 */
    public FrameLayout dragBgLayout;

    /** 拖动容器 */
    public DragSortGridView dragSortGridView;

    /** 分区排序完成按钮 */
    public Button sortCompleteBtn;

    /** 分区排序数据 */
    public ArrayList<Integer> sortInfoList;

    /** 分区排序背景控件 */
    public ImageView areaSortBgView;

    /** 设备列表数据模块 id */
    public int groupId;

    /**
     * initData must run before initView, because setting the adapter makes it call getCount, which
     * reads sortInfoList.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moudle_home_page_activity_device_list_area_sort);
        initData();
        initView();
    }

    /**
     * 初始化数据
     */
    public final void initData() {
        // Missing the extra, the group id is -2, and that id is used both to look up and to store
        // the order.
        groupId = getIntent().getIntExtra("com.telnetix.EXTRA_GROUP_ID", -2);
        sortInfoList = HomePageCatch.DEVICE_LIST_AREA_SORT.get().get(groupId);
        // Also covers a group that has no stored order yet, so the adapter never sees an empty or
        // null list.
        if (CollectionUtil.isEmpty(sortInfoList)) {
            // 默认分区顺序：视频、智能设备
            sortInfoList = new ArrayList<>();
            sortInfoList.add(1);
            sortInfoList.add(2);
        }
    }

    /**
     * 初始化视图
     */
    public final void initView() {
        initViews();
        applyBlurryBg();
        setupGridView();
    }

    /**
     * 初始化控件
     */
    public final void initViews() {
        // 拖动容器
        dragSortGridView = findViewById(R.id.drag_sort_grid_view);
        // 分区排序完成按钮
        sortCompleteBtn = findViewById(R.id.sort_complete_btn);
        // 标题控件
        TextView titleTv = findViewById(R.id.title_tv);
        // 分区排序背景控件
        areaSortBgView = findViewById(R.id.area_sort_bg);
        // 效果层
        dragBgLayout = findViewById(R.id.drag_bg);
        // 分区排序完成按钮点击
        sortCompleteBtn.setOnClickListener(this);
    }

    /**
     * 设置模糊背景
     */
    public final void applyBlurryBg() {
        HomePageUtils.setMainTabBlurryBg(areaSortBgView);
    }

    /**
     * 初始化拖动容器
     */
    public final void setupGridView() {
        // 设置列数
        dragSortGridView.setNumColumns(1);
        // 设置效果层视图
        dragSortGridView.setAnimFrame(dragBgLayout);
        // 添加拖动监听器
        dragSortGridView.setOnDragSelectListener(this);
        // 设置拖动容器的适配器
        dragSortGridView.setAdapter(new MyAdapter(this));
    }

    @Override
    public void onDragSelect(View view) {
        // Enlarges the picked-up item by 10% as drag feedback; onPutDown puts the scale back to 1.
        view.setScaleX(1.1f);
        view.setScaleY(1.1f);
        // Reports a usage statistics event each time a drag starts.
        HikStat.onEvent(16386);
    }

    @Override
    public void onMove(View view, float x, float y) {

    }

    @Override
    public void onPutDown(View view, View toView) {
        view.setScaleX(1f);
        view.setScaleY(1f);
        // The tag is set on every bind in getView, so even a recycled view carries the value of
        // the item it currently shows.
        int lastSelected = (Integer) view.getTag(R.id.drag_item_data);
        LogUtil.d(TAG, "item data : " + lastSelected);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sort_complete_btn) {
            // The edited list goes back into the cached map under this group id, and the map is
            // then set again so the cache takes the change.
            ArrayMap<Integer, ArrayList<Integer>> deviceListAreaSort = HomePageCatch.DEVICE_LIST_AREA_SORT.get();
            deviceListAreaSort.put(groupId, sortInfoList);
            HomePageCatch.DEVICE_LIST_AREA_SORT.set(deviceListAreaSort);
            // The event carries the group id so the listener knows which group's list to refresh.
            EventBus.getDefault().post(new OnDeviceListFragmentRefresh(groupId));
            finish();
            // Called right after finish so the fade replaces the default exit animation.
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
    }

    /**
     * Binds sortInfoList to the grid and applies drag moves to it, so the list order always
     * matches what is on screen.
     */
    public class MyAdapter extends DragAdapter {

        public final Context context;
        public final LayoutInflater inflater;

        public MyAdapter(Context context){
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void onDataModelMove(int from, int to){
            // Removing first and then inserting moves one element. For [1, 2] with from 0 and to
            // 1: remove gives [2], add at 1 gives [2, 1].
            Integer move = sortInfoList.remove(from);
            sortInfoList.add(to, move);
        }

        @Override
        public int getCount() {
            return sortInfoList.size();
        }

        @Override
        public Integer getItem(int position) {
            return sortInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so after a move an item's id changes with its place.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            int data = getItem(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.home_page_activity_device_list_area_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
                // Padding is set only when a view is inflated, because recycled views keep it.
                int padding = CommonUtils.dip2px(context, 10.0f);
                convertView.setPadding(padding, padding, padding, padding);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Only 1 and 2 get a label; no text is set here for any other value.
            if (data == 1) {
                viewHolder.nameTextView.setText("视频");
            } else if (data == 2) {
                viewHolder.nameTextView.setText("智能设备");
            }
            convertView.setTag(R.id.drag_item_data, data);
            return convertView;
        }

        public class ViewHolder {

            public final TextView nameTextView;

            public ViewHolder(View itemView) {
                // 设备分区显示
                nameTextView = itemView.findViewById(R.id.area_name_tv);
            }

        }

    }

}
