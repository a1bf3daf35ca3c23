/*
 * Orders a user's camera groups and remembers that order per account in the HomePageCatch
 * group-sort cache. saveGroupInfoList records each group id's position and writes the map back.
 * sortGroupInfoList reads the map again and sorts by those positions, or falls back to an
 * index-and-time ordering when the account has no saved map. sortInfoArray is shared by both paths
 * and reloaded on each call, and getAccountKey picks which cache entry is used.
 */
package com.videogo.resources;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.user.UserRepository;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonVariable;
import com.videogo.util.GlobalVariable;
import com.videogo.util.HomePageCatch;
import com.videogo.util.LogUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 列表排序
 */
public class GroupListSortHelper {

    /**
     * Lazy singleton with double-checked locking; the volatile field lets other threads see a
     * fully built instance.
     */
    public static volatile GroupListSortHelper instance;

    /**
     * Maps group id to list position for the current account; reloaded from the cache at the start
     * of each save or sort.
     */
    public ArrayMap<Integer, Integer> sortInfoArray = null;


    public static GroupListSortHelper getInstance(){
        if (instance==null){
            synchronized (GroupListSortHelper.class){
                if (instance==null){
                    instance=new GroupListSortHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Two passes: the first puts groups with index > 0 first. The second keeps that split for
     * mixed pairs as well.
     */
    private void initGroupInfoListSort(List<CameraGroup> mCameraInfoList) {
        //把存在序号的放前面
        Collections.sort(mCameraInfoList, new Comparator<CameraGroup>() {
            @Override
            public int compare(CameraGroup lhs, CameraGroup rhs) {
                boolean lindex = lhs.getIndex() > 0;
                boolean rindex = rhs.getIndex() > 0;
                return Integer.compare(rindex ? 1 : 0, lindex ? 1 : 0);
            }
        });

        //都有序号的，更新时间倒序；都没有序号的，创建时间倒序
        Collections.sort(mCameraInfoList, new Comparator<CameraGroup>() {
            // Collections.sort is stable. Two unindexed groups go by newest create time, two
            // indexed ones by newest update time, and a mixed pair puts the indexed group first;
            // times that fail to parse count as equal.
            @Override
            public int compare(CameraGroup lhs, CameraGroup rhs) {
                boolean lindex = lhs.getIndex() > 0;
                boolean rindex = rhs.getIndex() > 0;

                if (lindex == rindex && !lindex) {
                    try {
                        // Descending: with create times 100 (lhs) and 200 (rhs) the result is
                        // positive, so the 200 group comes first.
                        return Long.compare(Long.parseLong(rhs.getCreateTime()), Long.parseLong(lhs.getCreateTime()));
                    } catch (Exception e) {
                        return 0;
                    }
                } else if (lindex == rindex && lindex) {
                    try {
                        return Long.compare(Long.parseLong(rhs.getUpdateTime()), Long.parseLong(lhs.getUpdateTime()));
                    } catch (Exception e) {
                        return 0;
                    }
                } else {
                    return Integer.compare(rindex ? 1 : 0, lindex ? 1 : 0);
                }
            }
        });
    }

    /**
     * 记录分组 排序列表
     *
     * @param cameraGroupWrappers
     */
    public void saveGroupInfoList(List<CameraGroupWrapper> cameraGroupWrappers) {

        // Loaded before the empty check, so a null or empty list leaves sortInfoArray holding the
        // cached map and saves nothing.
        sortInfoArray = HomePageCatch.GROUP_LIST_SORT.get().get(getAccountKey());

        if (null == cameraGroupWrappers || 0 == cameraGroupWrappers.size()) {
            return;
        }

        if (sortInfoArray == null) {
            sortInfoArray = new ArrayMap<>();
        }
        // Clearing drops old ids before positions are rebuilt; for example, ids [7, 3] become
        // {7:0, 3:1}.
        sortInfoArray.clear();
        for (int i = 0; i < cameraGroupWrappers.size(); i++) {
            sortInfoArray.put(cameraGroupWrappers.get(i).getId(), i);
        }
        LogUtil.debugLog("Timecost2", System.currentTimeMillis() + "");
        saveGroupInfoListSort();
        LogUtil.debugLog("Timecost2", System.currentTimeMillis() + "");
    }

    public void saveGroupInfoListSort() {
        if (sortInfoArray != null) {
            // Puts the map under the account key and hands the whole cache back to set; a null map
            // writes nothing.
            HashMap<String, ArrayMap<Integer, Integer>> mData = HomePageCatch.GROUP_LIST_SORT.get();
            mData.put(getAccountKey(), sortInfoArray);
            HomePageCatch.GROUP_LIST_SORT.set(mData);
        }
    }

    /**
     * 使用缓存里的分组排序信息 排序
     *
     * @param mCameraInfoList
     */
    public void sortGroupInfoList(List<CameraGroup> mCameraInfoList) {

        String accountKey = getAccountKey();
        sortInfoArray = HomePageCatch.GROUP_LIST_SORT.get().get(accountKey);

        //如果上次退出app时没有保存，或者是没有缓存文件，走初始化排序
        if (CollectionUtil.isEmpty(sortInfoArray)) {
            initGroupInfoListSort(mCameraInfoList);
            return;
        }

        CameraGroupHelper.INSTANCE.getAllCameraGroup();
        List<CameraGroup> lastSortGroupWrappers = CameraGroupHelper.INSTANCE.getAllCameraGroup();
        // add is true only when the new list is non-empty, has more groups than CameraGroupHelper
        // currently returns, and the current group id is 0.
        boolean add = !CollectionUtil.isEmpty(mCameraInfoList) && mCameraInfoList.size() > lastSortGroupWrappers.size() && CommonVariable.CUREENT_GROUP_ID.get() == 0;

        //直接按照本地sortInfo排序，不在排序信息中的分组排在最前
        Collections.sort(mCameraInfoList, new Comparator<CameraGroup>() {
            @Override
            public int compare(CameraGroup lhs, CameraGroup rhs) {
                // Ids missing from the saved map rank -1, so unseen groups sort ahead of every
                // saved position (0 or more); ties keep their order.
                Integer lhsRank = sortInfoArray.get(lhs.getId());
                Integer rhsRank = sortInfoArray.get(rhs.getId());
                if (lhsRank == null) {
                    lhsRank = -1;
                }
                if (rhsRank == null) {
                    rhsRank = -1;
                }

                return lhsRank - rhsRank;
            }
        });

        // Only the add case continues, making the first group after sorting the current one.
        if (CollectionUtil.isEmpty(mCameraInfoList) || !add) {
            return;
        }

        //将排在第一位的分组设为当前分组
        CameraGroupHelper.INSTANCE.setCurrentGroupId(mCameraInfoList.get(0).getId(),false);
    }

    //获取当前登录账号
    public final String getAccountKey() {
        // Uses the local user's phone when present. A local user with no phone yields an empty
        // key, and no local user falls back to GlobalVariable.USER_ID.
        UserInfo userInfo = UserRepository.getUserInfo().local();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getPhone())) {
                return userInfo.getPhone();
            }
            userInfo.getUserId();
            return "";
        } else {
            return GlobalVariable.USER_ID.get();
        }
    }
}
