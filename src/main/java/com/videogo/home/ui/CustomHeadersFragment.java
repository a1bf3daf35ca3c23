/*
 * Shows camera groups as a vertical Leanback header column and swaps the device-list fragment in
 * the activity's rows container to match the selected header. Selecting a header updates the
 * shared current group id in CameraGroupHelper, posts an OnPageSelectedEvent, and restyles the
 * header card. The fragment swap goes through the row's ArrayFragmentAdapter on rowsContainer.
 * updateGroupList rebuilds the header rows from new group data and then restores the selection.
 * Key events are passed on to the current DeviceListFragment at most once every two seconds.
 */
package com.videogo.home.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.SinglePresenterSelector;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.event.OnPageSelectedEvent;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.view.DeviceListFragment;
import com.videogo.homepage.R;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseHeadersFragment;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonVariable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomHeadersFragment extends BaseHeadersFragment implements View.OnKeyListener {
    /**
     * First child of the selected header's item view, kept so its highlight can be cleared when
     * another header is selected.
     */
    public View currentView;
    public ViewGroup rowsContainer;
    public Fragment currentFragment;
    /**
     * Header position whose fragment is shown; -1 means no fragment has been instantiated yet, so
     * nothing is destroyed on the first selection.
     */
    public int selectedIndex = -1;
    /**
     * Time of the last key forwarded by onKey, used for its two-second throttle.
     */
    public long lastKeyTime;
    public DeviceListFragmentAdapter contentAdapter;
    public ArrayHeadAdapter headAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Taken from the activity, not from this fragment's view, because the content fragments
        // are attached to that container.
        rowsContainer = getActivity().findViewById(R.id.rows_container);

        // Adapters must be set before the selection listener runs, since it reads
        // getAdapter().get(position) as a ListRow.
        setupAdapters();

        onRowsReady();


        BaseGridView baseGridView = getVerticalGridView();
        baseGridView.setFadingEdgeLength(getResources().getDimensionPixelOffset(R.dimen.home_fading_edge_length));
        baseGridView.setVerticalFadingEdgeEnabled(true);



        RecyclerView.LayoutManager layoutManager = baseGridView.getLayoutManager();
        // Lets focus leave the grid at both its front and end edges.
        enableFocusOutAllowed(layoutManager, true, true);

        baseGridView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Gives every header item the same top gap; the other sides stay at zero.
                outRect.set(0, getResources().getDimensionPixelSize(R.dimen.home_group_name_top), 0, 0);
            }
        });


        baseGridView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder holder, int position, int subposition) {
                HikStat.onEvent(16518);
                List<CameraGroupWrapper> allCameraGroupList = CameraGroupHelper.INSTANCE.getAllCameraGroupList();
                // When a first group exists, position 0 only sets the first-group flag. Other
                // positions map to a group index, and the bounds check means an out-of-range index
                // changes neither the group id nor posts an event.
                if (HomePageUtils.hasFirstGroup() && position == 0) {
                    //第一项
                    CommonVariable.FITST_GROUP_SELECTED.set(true);
                } else if (HomePageUtils.getGroupPosition(position) < allCameraGroupList.size()) {
                    //其它顺位
                    int mGroupId = allCameraGroupList.get(HomePageUtils.getGroupPosition(position)).getId();
                    CameraGroupHelper.INSTANCE.setCurrentGroupId(mGroupId);
                    EventBus.getDefault().post(new OnPageSelectedEvent(mGroupId));
                }


                if (null != currentView) {
                    setGroupSelected(currentView, false);
                }
                // Child 0 of the item view is the card that setGroupSelected restyles.
                currentView = ((ViewGroup) holder.itemView).getChildAt(0);

                setGroupSelected(currentView, true);

                try {
                    // Any cast or adapter failure is caught below, which leaves the previous
                    // fragment in place.
                    ObjectAdapter rowAdapter = ((ListRow) getAdapter().get(position)).getAdapter();

                    if (rowAdapter instanceof ArrayFragmentAdapter) {
                        ArrayFragmentAdapter adapter = (ArrayFragmentAdapter) rowAdapter;
                        // startUpdate and finishUpdate bracket the steps in between: the previous
                        // fragment is destroyed, then the one for the new position is instantiated
                        // and made primary.
                        adapter.startUpdate(rowsContainer);
                        if (selectedIndex >= 0 && currentFragment !=null) {
                            adapter.destroyItem(rowsContainer, selectedIndex, currentFragment);
                        }
                        // Stores the header position rather than the group index, so the next
                        // selection destroys the fragment at this same position.
                        selectedIndex = position;
                        currentFragment = (Fragment) adapter.instantiateItem(rowsContainer, selectedIndex);
                        adapter.setPrimaryItem(rowsContainer, selectedIndex, currentFragment);
                        adapter.finishUpdate(rowsContainer);
                        // The layout request is posted so it runs after the fragment update, on a
                        // later pass of the main loop.
                        rowsContainer.post(new Runnable() {
                            @Override
                            public void run() {
                                rowsContainer.requestLayout();

                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onChildViewHolderSelectedAndPositioned(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {

            }
        });

    }

    public final void onRowsReady() {
    }

    public final void setupAdapters() {

        contentAdapter = new DeviceListFragmentAdapter(getActivity().getSupportFragmentManager());
        contentAdapter.setHasStableIds(true);
        headAdapter = new ArrayHeadAdapter();
        headAdapter.setHasStableIds(true);
        setAdapter(headAdapter);
        setPresenterSelector(new SinglePresenterSelector(new HeadCardPresenter(getActivity(), this)));
        FocusHighlightHelper.setupHeaderItemFocusHighlight(getBridgeAdapter(), false);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Forwards a key only if more than 2000 ms have passed since the last forwarded key. For
        // example, a key at 1000 ms with lastKeyTime 0 is forwarded; the next key at 2500 ms is
        // only 1500 ms later and is dropped. Because the method returns false, normal key handling
        // still runs.
        if(currentFragment instanceof DeviceListFragment && (System.currentTimeMillis() - lastKeyTime) > 2000){
            lastKeyTime = System.currentTimeMillis();
            DeviceListFragment deviceListFragment = (DeviceListFragment) currentFragment;
            deviceListFragment.onKeyDown(keyCode, event);
        }

        return false;
    }


    /**
     * Skips setSelectedPosition when pos is already selected.
     */
    public void setCurrentGroupPos(int pos) {
        BaseGridView baseGridView = getVerticalGridView();
        if (pos != baseGridView.getSelectedPosition()) {
            baseGridView.setSelectedPosition(pos);
        }
    }



    public int getCurrentPosition(){
        return selectedIndex;
    }

    public Fragment  getCurrentFragment(){
        return currentFragment;
    }

    public final void enableFocusOutAllowed(RecyclerView.LayoutManager layoutManager, boolean front, boolean end) {
        try {
            // Calls setFocusOutAllowed through reflection; any failure is printed and leaves the
            // layout manager unchanged.
            Class clazz = Class.forName("androidx.leanback.widget.GridLayoutManager");
            Method setFocusOutAllowedMethod = clazz.getDeclaredMethod("setFocusOutAllowed", boolean.class, boolean.class);
            setFocusOutAllowedMethod.setAccessible(true);
            setFocusOutAllowedMethod.invoke(layoutManager, front, end);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateGroupList(ArrayList<CameraGroupWrapper> groups) {
        // A null or empty list returns early and keeps the existing tabs.
        if (CollectionUtil.isEmpty(groups)) {
            return;
        }
        // The current group id is read before the tabs are rebuilt and then passed to selectGroup,
        // so the selection returns to that group.
        int currentGroupId = CameraGroupHelper.INSTANCE.getCurrentGroupId();
        updateGroupTabs(groups);
        selectGroup(currentGroupId);
    }

    private void updateGroupTabs(ArrayList<CameraGroupWrapper> groups) {
        headAdapter.setData(groups);
        // Content data is refreshed before the first-group flag is set; the listener's
        // position-to-group mapping depends on that flag.
        contentAdapter.updataData();

        HomePageUtils.setHasFirstGroup(CommonVariable.FITST_GROUP_COUNT.get());
        if (contentAdapter.dataChanged()) {
            contentAdapter.dataSetChanged(rowsContainer);
        }

        // Header rows are rebuilt only when the header data changed. Each new ListRow wraps one
        // header item and shares contentAdapter as its row adapter.
        if (headAdapter.dataChanged()) {
            List<ListRow> tabHeaders = new ArrayList<>();
            for (int i = 0; i < headAdapter.getCount(); ++i) {
                tabHeaders.add(new ListRow(headAdapter.getData(i), contentAdapter));

            }
            headAdapter.setItems(tabHeaders, null);

        }


    }

    public final void selectGroup(int currentGroupId) {
        // While the first group is selected, the stored group id is left unchanged;
        // HomePageUtils.getCurrentIndex then decides the position.
        if (!HomePageUtils.isFirstGroupSelected()) {
            CameraGroupHelper.INSTANCE.setCurrentGroupId(currentGroupId);

        }
        int pos = HomePageUtils.getCurrentIndex();
        BaseGridView baseGridView = getVerticalGridView();
        if (pos != baseGridView.getSelectedPosition()) {
            baseGridView.setSelectedPosition(pos);
        }

    }


    /**
     * The selected card gets a background, a 1.1x name scale, a marquee name, and visible house
     * and arrow icons; deselecting reverses each of these.
     */
    public final void setGroupSelected(View holder, boolean selected) {
        TextView groupName = holder.findViewById(R.id.group_name);
        if (selected) {
            holder.setBackgroundResource(R.drawable.group_name_right_bg);
            groupName.animate().scaleX(1.1f).scaleY(1.1f).start();
        } else {
            holder.setBackground(null);
            groupName.animate().scaleX(1.0f).scaleY(1.0f).start();
        }
        groupName.setEllipsize(selected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        ImageView groupIcon = holder.findViewById(R.id.group_house);
        groupIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        ImageView groupArrow = holder.findViewById(R.id.group_arrow);
        groupArrow.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        if (selected) {
            // Only the selected card requests focus, so deselecting never moves focus.
            holder.requestFocus();
        }
    }



}
