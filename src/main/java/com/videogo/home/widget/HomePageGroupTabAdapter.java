/*
 * Supplies tab titles and tab views to HomePageGroupTabScrollView from a list of camera groups.
 * setData caches group names and ids in two parallel lists and sets dataChanged when the incoming
 * groups differ; the scroll view reads that flag through isDataChanged before it rebuilds its
 * tabs. When HomePageUtils reports a first group, position 0 is an extra tab placed ahead of the
 * cached groups. Other positions are mapped into the lists through HomePageUtils.getGroupPosition.
 * menuNormal and menuSelected restyle a tab's title as it loses or gains selection.
 */
package com.videogo.home.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.home.cameralist.ViewCachePool;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.util.CommonVariable;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HomePageGroupTabAdapter extends HomePageGroupTabScrollView.MenuAdapter<HomePageGroupTabAdapter.ViewHolder> {
    public static final String TAG = "HomePageGroupTabAdapter";
    /**
     * Runs parallel to mGroupIds: index i in both lists describes the same group, because every
     * setData branch clears and refills the two lists together.
     */
    public List<String> mGroupNames = new ArrayList<>();
    public List<Integer> mGroupIds = new ArrayList<>();
    /**
     * Read by HomePageGroupTabScrollView.setAdapter, which only installs this adapter and rebuilds
     * the tabs when this is true or no adapter is set yet. It keeps its value until the next
     * setData call.
     */
    public boolean dataChanged = false;
    /**
     * Inflated on the first getView(0) while a first group exists, then reused for every later
     * first-group tab.
     */
    public View firstGroupView = null;

    @Override
    public void menuNormal(ViewHolder viewHolder, int position) {
        String name;
        // Position 0 shows the first group's name. Other positions are mapped into mGroupNames,
        // and a mapped index past the end gives a null name instead of throwing.
        if (HomePageUtils.hasFirstGroup() && position == 0) {
            name = HomePageUtils.getFirstGroupName();
        } else if (HomePageUtils.getGroupPosition(position) < mGroupNames.size()) {
            name = mGroupNames.get(HomePageUtils.getGroupPosition(position));
        } else {
            name = null;
        }
        viewHolder.titleView.setSelected(false);
        // Unselected titles use scale 1.0, against 1 + titleScale (1.4) in menuSelected.
        HomePageUtils.setTextSize(viewHolder.titleView, name, 1.0F, false);
        LogUtil.d(TAG, "menuNormal: ,position" + position + " ,name" + name);
    }

    @Override
    public void menuSelected(ViewHolder viewHolder, int position) {
        String name;
        if (HomePageUtils.hasFirstGroup() && position == 0) {
            name = HomePageUtils.getFirstGroupName();
        } else if (mGroupNames.size() > HomePageUtils.getGroupPosition(position)) {
            name = mGroupNames.get(HomePageUtils.getGroupPosition(position));
        } else {
            name = null;
        }

        viewHolder.titleView.setSelected(true);
        // Uses the same lookup as menuNormal, but marks the title selected and enlarges it to 1 +
        // 0.4 = 1.4.
        HomePageUtils.setTextSize(viewHolder.titleView, name, HomePageGroupTabScrollView.titleScale + 1, true);
        LogUtil.d(TAG, "menuSelected: ,position" + position + " ,name" + name);
    }

    @Override
    public int getCount() {
        // Example: three cached groups plus a first group gives four tabs; without a first group
        // it gives three.
        return mGroupNames.size() + (HomePageUtils.hasFirstGroup() ? 1 : 0);
    }

    public void setData(List<CameraGroupWrapper> data) {
        // A group whose name is null has its camera group's name set to the empty string before
        // the lists are compared or rebuilt.
        for (CameraGroupWrapper item : data) {
            if (item.getName() == null) {
                item.getCameraGroup().setName("");
            }
        }

        // If hasFirstGroup() disagrees with FITST_GROUP_COUNT being positive, the tab layout is
        // treated as changed and both lists are rebuilt without comparing entries.
        if (HomePageUtils.hasFirstGroup() != (CommonVariable.FITST_GROUP_COUNT.get().intValue() > 0)) {
            dataChanged = true;
            mGroupNames.clear();
            mGroupIds.clear();
            for (int i = 0; i < data.size(); i++) {
                CameraGroupWrapper camera = data.get(i);
                mGroupNames.add(camera.getName());
                mGroupIds.add(camera.getId());
            }
        } else if (mGroupNames != null && mGroupNames.size() == data.size()) {
            for (int i = 0; i < data.size(); i++) {
                CameraGroupWrapper camera = data.get(i);
                int groupId = mGroupIds.get(i);
                String name = mGroupNames.get(i);
                if (groupId != camera.getId() || !TextUtils.equals(name, camera.getName())) {
                    dataChanged = true;
                    break;
                } else {
                    dataChanged = false;
                }
            }
            if (dataChanged) {
                mGroupNames.clear();
                mGroupIds.clear();
                for (int i = 0; i < data.size(); i++) {
                    CameraGroupWrapper camera = data.get(i);
                    mGroupNames.add(camera.getName());
                    mGroupIds.add(camera.getId());
                }
            }
        } else {
            // Sizes differ, so the lists are always rebuilt and flagged as changed.
            dataChanged = true;
            mGroupNames.clear();
            mGroupIds.clear();
            for (int i = 0; i < data.size(); i++) {
                CameraGroupWrapper camera = data.get(i);
                mGroupNames.add(camera.getName());
                mGroupIds.add(camera.getId());
            }
        }
    }

    @Override
    public String getData(int position) {
        if (HomePageUtils.hasFirstGroup() && position == 0) {
            // The first-group tab has no entry in mGroupNames and returns empty data.
            return "";
        } else {
            // Throws IndexOutOfBoundsException if the mapped position is outside mGroupNames.
            return mGroupNames.get(HomePageUtils.getGroupPosition(position));
        }
    }

    @Override
    public ViewHolder getView(int position) {
        if (HomePageUtils.hasFirstGroup() && position == 0) {
            if (firstGroupView == null) {
                firstGroupView = ViewCachePool.INSTANCE.inflateTopMenuItem();
            }
            ViewHolder homePageCameraGroupViewHolder = new ViewHolder(firstGroupView);
            homePageCameraGroupViewHolder.titleView.setText(HomePageUtils.getFirstGroupName());
            return homePageCameraGroupViewHolder;
        } else {
            // Group tab views come from ViewCachePool keyed by group id, so the id list must be in
            // step with the names.
            int groupId = this.mGroupIds.get(HomePageUtils.getGroupPosition(position));
            View convertView = ViewCachePool.INSTANCE.getTopMenuItemByGroupId(groupId);
            String groupName = mGroupNames.get(HomePageUtils.getGroupPosition(position));
            // Names longer than five characters are cut to their first five characters plus "...";
            // for example, a seven-character name shows five characters and the ellipsis.
            if (!TextUtils.isEmpty(groupName) && groupName.length() > 5) {
                groupName = groupName.substring(0, 5) + "...";
            }
            ViewHolder homePageCameraGroupViewHolder = new ViewHolder(convertView);
            homePageCameraGroupViewHolder.titleView.setText(groupName);
            return homePageCameraGroupViewHolder;
        }
    }


    @Override
    public boolean isDataChanged() {
        return dataChanged;
    }

    public class ViewHolder extends HomePageGroupTabScrollView.ViewHolder {
        public TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            // titleView is only assigned when the item view itself is a TextView; otherwise it
            // stays null.
            if (itemView instanceof TextView) {
                titleView = (TextView) itemView;
            }
        }
    }
}
