/*
 * Supplies the home pager with one DeviceListFragment per camera group from CameraGroupHelper,
 * plus an empty leading slot at position 0 when HomePageUtils reports a first group. Pager
 * positions become list indices through HomePageUtils.getGroupPosition, both when fragments are
 * created and when group ids are re-bound on instantiate or on becoming primary. updataData swaps
 * in the latest group list and records, for dataChanged, whether order, size or leading-slot
 * visibility changed.
 */
package com.videogo.home.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.view.DeviceListFragment;
import com.videogo.home.widget.HomePageViewPagerAdapter;
import com.videogo.util.CommonVariable;
import com.videogo.util.LogUtil;

import java.util.HashMap;
import java.util.List;

public class DeviceListFragmentAdapter extends ArrayFragmentAdapter {

    public static final String TAG = HomePageViewPagerAdapter.class.getSimpleName();
    public List<CameraGroupWrapper> mGroupList;

    public DeviceListFragment currentFragment;

    public boolean dataChangedFlag = false;

    public DeviceListFragmentAdapter(FragmentManager fm) {
        super(fm, 1);
        mGroupList = CameraGroupHelper.INSTANCE.getAllCameraGroupList();
    }

    /**
     * Position 0 yields no fragment while the leading slot exists, and neither does any position
     * whose mapped index falls past the end of the list.
     */
    @Override
    public Fragment getItem(int position) {
        LogUtil.d(TAG, "getItem: " + position);
        if ((HomePageUtils.hasFirstGroup() && position == 0) || mGroupList.size() <= HomePageUtils.getGroupPosition(position)) {
            return null;
        } else {
            DeviceListFragment deviceListFragment = DeviceListFragment.newInstance(mGroupList.get(HomePageUtils.getGroupPosition(position)).getId());
            return deviceListFragment;
        }
    }

    @Override
    public int getCount() {
        // With 3 groups and a first group the count is 4; without a first group it is 3.
        return mGroupList.size() + (HomePageUtils.hasFirstGroup() ? 1 : 0);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The group id for this position is reapplied to whatever fragment the base returns, so a
        // fragment kept from an earlier list shows the group now at this position.
        Object object = super.instantiateItem(container, position);
        if (object instanceof DeviceListFragment) {
            ((DeviceListFragment) object).setGroupId(mGroupList.get(HomePageUtils.getGroupPosition(position)).getId());
        }
        return object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof DeviceListFragment) {
            // Remembers the visible page for getCurrentFragment and re-binds its group id.
            currentFragment = (DeviceListFragment) object;
            currentFragment.setGroupId(mGroupList.get(HomePageUtils.getGroupPosition(position)).getId());
        }
    }

    public boolean dataChanged() {
        return dataChangedFlag;
    }

    public void updataData() {
        List<CameraGroupWrapper> currentList = mGroupList;
        mGroupList = CameraGroupHelper.INSTANCE.getAllCameraGroupList();
        boolean isFCViewShow = HomePageUtils.hasFirstGroup();
        // Relational > binds tighter than !=, so this compares isFCViewShow with
        // (FITST_GROUP_COUNT > 0).
        dataChangedFlag = (isNotifyDataSetChanged(currentList) || isFCViewShow != CommonVariable.FITST_GROUP_COUNT.get() > 0);
    }

    /**
     * Reports a change when a non-empty list replaces null, when the sizes differ, or when an id
     * in the new list sits at a different index than before. For example, [A, B] to [B, A] returns
     * true. Ids absent from the old list are not counted, so [A, B] to [A, C] returns false.
     */
    private boolean isNotifyDataSetChanged(List<CameraGroupWrapper> currentList) {
        if (currentList == null && mGroupList != null && mGroupList.size() > 0) {
            return true;
        }
        if (currentList != null && mGroupList != null && currentList.size() != mGroupList.size()) {
            return true;
        }
        HashMap hashMap = new HashMap();
        if (currentList != null && currentList.size() > 0) {
            for (int i = 0; i < currentList.size(); i++) {
                CameraGroupWrapper cameraGroupWrapper = currentList.get(i);
                if (cameraGroupWrapper != null) {
                    hashMap.put(cameraGroupWrapper.getId(), i);
                }
            }
        }
        if (mGroupList != null && mGroupList.size() > 0) {
            for (int i = 0; i < mGroupList.size(); i++) {
                CameraGroupWrapper cameraGroupWrapper2 = mGroupList.get(i);
                Integer integer = null;
                if (cameraGroupWrapper2 != null) {
                    integer = (Integer) hashMap.get(cameraGroupWrapper2.getId());
                }
                if (integer != null && integer != i) {
                    return true;
                }
            }
        }
        return false;
    }

    public DeviceListFragment getCurrentFragment() {
        return currentFragment;
    }
}
