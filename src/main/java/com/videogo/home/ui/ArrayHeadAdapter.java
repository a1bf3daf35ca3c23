/*
 * Holds header items for camera groups and records whether a new group list actually changed them.
 * setData turns null names into empty ones, compares id and name position by position when the
 * default-group state and the size still match, and rebuilds the list otherwise or on any
 * difference, leaving the outcome in dataChangedFlag for dataChanged to read. When HomePageUtils
 * reports a first group, position 0 has no header item and the count is one more than the list.
 */
package com.videogo.home.ui;

import android.text.TextUtils;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.util.CommonVariable;

import java.util.ArrayList;
import java.util.List;

public class ArrayHeadAdapter extends ArrayObjectAdapter {

    public boolean dataChangedFlag = false;
    public List<HeaderItem> mHeaderItems = new ArrayList<>();

    public boolean dataChanged() {
        return dataChangedFlag;
    }

    public int getCount() {
        return mHeaderItems.size() + (HomePageUtils.hasFirstGroup() ? 1 : 0);
    }

    public HeaderItem getData(int position) {
        // Position 0 gives null when a first group exists; other positions are mapped to list
        // indexes by HomePageUtils.getGroupPosition.
        return HomePageUtils.hasFirstGroup() && position == 0 ? null :
                mHeaderItems.get(HomePageUtils.getGroupPosition(position));
    }

    public void setData(List<CameraGroupWrapper> list) {

        for (CameraGroupWrapper item :
                list) {
            if (item.getName() == null) {
                // Null names are replaced on the wrapped group before the comparison and header
                // building below.
                item.getCameraGroup().setName("");
            }
        }

        //默认分组状态一致 并且 数量相同
        if (HomePageUtils.hasFirstGroup() == (CommonVariable.FITST_GROUP_COUNT.get() > 0) &&
                mHeaderItems.size() == list.size()) {
            // With both lists empty the loop does not run, so the outcome follows the flag left by
            // the previous call.
            for (int i = 0; i < list.size(); i++) {
                CameraGroupWrapper itemWrapper = list.get(i);
                HeaderItem headerItem = mHeaderItems.get(i);
                long headerItemId = headerItem.getId();
                String headerItemName = headerItem.getName();
                if (headerItemId != itemWrapper.getId() ||
                        !TextUtils.equals(headerItemName, itemWrapper.getName())) {
                    dataChangedFlag = true;
                    break;
                } else {
                    dataChangedFlag = false;
                }
            }
            if (!dataChangedFlag) { //只有在header不相同时构建新的数据结构
                return;
            }
        }

        mHeaderItems.clear();
        for (int i = 0; i < list.size(); i++) {
            CameraGroupWrapper itemWrapper = list.get(i);
            mHeaderItems.add(new HeaderItem(itemWrapper.getId(), itemWrapper.getName()));
        }
        dataChangedFlag = true;
    }

    @Override
    public long getId(int position) {
        // Ids are positions, not the group ids stored in the header items.
        return position;
    }
}
