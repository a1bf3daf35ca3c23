/*
 * Supplies the home page ViewPager with one page per camera group, plus a leading page holding an
 * empty Fragment whenever HomePageUtils.hasFirstGroup() is true. Group pages are
 * DeviceListFragment instances built from the group id, and HomePageUtils.getGroupPosition maps
 * each pager position to an index in mGroupList. updataData() reloads the group list from
 * CameraGroupHelper and stores in dataChangedFlag whether the pages differ, and dataChanged()
 * returns that flag. Because getItemPosition always returns POSITION_NONE, each
 * notifyDataSetChanged rebuilds every page. The fragment last made primary is kept for
 * getCurrentFragment().
 */
package com.videogo.home.widget;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.view.DeviceListFragment;
import com.videogo.util.CommonVariable;
import com.videogo.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class HomePageViewPagerAdapter extends FragmentStatePagerAdapter {

    public final static String TAG = HomePageViewPagerAdapter.class.getSimpleName();
    /**
     * Written only by updataData(). It stays true until the next updataData() call recomputes it.
     */
    public boolean dataChangedFlag = false;
    /**
     * Groups backing the non-leading pages, in page order. It is replaced as a whole on reload, so
     * the old list can be compared against the new one.
     */
    public List<CameraGroupWrapper> mGroupList;

    /**
     * Stays null until a DeviceListFragment becomes the primary page. It is not cleared when the
     * leading plain Fragment becomes primary.
     */
    public DeviceListFragment primaryFragment;

    public HomePageViewPagerAdapter(FragmentManager fm) {
        // With this behavior only the visible fragment is resumed, and off-screen pages stay at
        // most STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mGroupList = CameraGroupHelper.INSTANCE.getAllCameraGroupList();
    }

    @Override
    public int getCount() {
        // Example: with 3 groups and a leading page the count is 4, and without the leading page
        // it is 3.
        return mGroupList.size() + (HomePageUtils.hasFirstGroup() ? 1 : 0);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        LogUtil.d(TAG, "getPageTitle : " + position);
        if (HomePageUtils.hasFirstGroup() && position == 0) {
            return (HomePageUtils.getFirstGroupName());
        } else {
            String pageTitle = mGroupList.get(HomePageUtils.getGroupPosition(position)).getName();
            // Titles longer than five characters are cut to five characters plus an ellipsis, so
            // "Living room" (11 chars) becomes "Livin...". A five-character title is kept whole,
            // and an empty title is returned unchanged.
            if (!TextUtils.isEmpty(pageTitle) && pageTitle.length() > 5) {
                pageTitle = pageTitle.substring(0, 5) + "...";
            }
            return pageTitle;
        }
    }

    @Override
    public Fragment getItem(int position) {
        LogUtil.d(TAG, "getItem: " + position);
        // The leading page gets an empty fragment here. A group index past the end of mGroupList
        // also yields an empty fragment.
        if (HomePageUtils.hasFirstGroup() && position == 0) {
            return new Fragment();
        } else if (mGroupList.size() > HomePageUtils.getGroupPosition(position)) {
            return DeviceListFragment.newInstance(mGroupList.get(HomePageUtils.getGroupPosition(position)).getId());
        } else
            return new Fragment();
    }

    @Override
    public int getItemPosition(@NotNull Object object) {
        LogUtil.d(TAG,"getItemPosition: ");
        // POSITION_NONE makes the pager treat every existing page as removed on
        // notifyDataSetChanged, so getItem runs again for each position.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        // Restored or reused fragments get the group id for their current position again here, so
        // a fragment keeps matching its page after the list has been reloaded.
        if (object instanceof DeviceListFragment) {
            ((DeviceListFragment) object).setGroupId(mGroupList.get(HomePageUtils.getGroupPosition(position)).getId());
        }
        return object;
    }

    public void updataData() {
        List<CameraGroupWrapper> tempDatas = mGroupList;
        mGroupList = CameraGroupHelper.INSTANCE.getAllCameraGroupList();
        // Pages count as changed when the group order differs, or when the cached leading-page
        // check no longer agrees with CommonVariable.FITST_GROUP_COUNT being positive.
        dataChangedFlag = isNotifyDataSetChanged(tempDatas) || HomePageUtils.hasFirstGroup() != (CommonVariable.FITST_GROUP_COUNT.get()
                > 0);
    }

    public boolean dataChanged() {
        return dataChangedFlag;
    }


    /**
     * Returns true if the old list was null and the new one is non-empty, if the sizes differ, or
     * if a group id found in both lists sits at a different index. Ids only in the new list are
     * not checked, so old [A,B] against new [A,C] yields false.
     */
    private boolean isNotifyDataSetChanged(List<CameraGroupWrapper> oldData) {
        if (oldData == null && mGroupList != null && mGroupList.size() > 0) {
            return true;
        }

        if (oldData != null && mGroupList != null) {
            if (oldData.size() != mGroupList.size()) {
                return true;
            }

            // Maps each old group id to its index. With duplicate ids the last index wins, and
            // null entries are skipped.
            Map<Object, Integer> oldDevicePositon = new HashMap<>();
            if (oldData != null && oldData.size() > 0) {
                for (int i = 0; i < oldData.size(); i++) {
                    CameraGroupWrapper groupWrapper = oldData.get(i);
                    if (groupWrapper != null) {
                        oldDevicePositon.put(groupWrapper.getId(), i);
                    }
                }
            }

            if (mGroupList != null && mGroupList.size() > 0) {
                for (int i = 0; i < mGroupList.size(); i++) {
                    CameraGroupWrapper groupWrapper = mGroupList.get(i);
                    Integer oldDpos = null;
                    if (groupWrapper != null) {
                        oldDpos = oldDevicePositon.get(groupWrapper.getId());
                    }
                    if (oldDpos != null) {
                        // Example: old [A,B] and new [B,A] give B an old index of 1 at new index
                        // 0, so this returns true.
                        if (oldDpos != i) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        if (object instanceof DeviceListFragment) {
            // Each time the pager changes the primary page, the primary fragment is re-pointed to
            // its group id as well.
            primaryFragment = (DeviceListFragment) object;

            primaryFragment.setGroupId(mGroupList.get(HomePageUtils.getGroupPosition(position)).getId());
        }
    }

    public DeviceListFragment getCurrentFragment() {
        return primaryFragment;
    }
}
