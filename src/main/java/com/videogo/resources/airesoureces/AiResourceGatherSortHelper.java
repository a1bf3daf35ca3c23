/*
 * Keeps a per-gather order of AI resources inside the shared
 * HomePageCatch.DEVICE_LIST_AI_GATHER_SORT cache, mapping each resource id to its list index and
 * keying each map by gather id. sortAiInfoGatherList loads a gather's map into the sortInfoArray
 * field and reorders the caller's list by it. saveAiInfoGatherList then rebuilds the map from the
 * new order, and saveAiInfoGatherListSort writes it back. The field carries state between these
 * calls, so saveAiInfoGatherListSort stores whatever map the last load or rebuild left there.
 */
package com.videogo.resources.airesoureces;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.util.CollectionUtil;
import com.videogo.util.HomePageCatch;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AiResourceGatherSortHelper {
    public static volatile AiResourceGatherSortHelper instance;

    /**
     * Holds the map for the gather loaded most recently and is replaced by every load.
     */
    public ArrayMap<String, Integer> sortInfoArray = null;

    public static AiResourceGatherSortHelper getInstance() {
        if (null == instance) {
            synchronized (AiResourceSortHelper.class) {
                if (null == instance) {
                    instance = new AiResourceGatherSortHelper();
                }
            }
        }

        return instance;
    }

    /**
     * 清空聚合排序
     */
    public void clearAiInfoGatherListSort(String gatherId) {
        // Nothing is written when the gather has no map or its map is already empty. Otherwise the
        // map is emptied in place and stored again, so the next sort for this gather keeps the
        // list order it is given.
        SimpleArrayMap<String, ArrayMap<String, Integer>> sortInfoArrays = HomePageCatch.DEVICE_LIST_AI_GATHER_SORT.get();
        ArrayMap<String, Integer> sortInfoArray = sortInfoArrays.get(gatherId);
        if (!CollectionUtil.isEmpty(sortInfoArray)) {
            sortInfoArray.clear();
            sortInfoArrays.put(gatherId, sortInfoArray);
            HomePageCatch.DEVICE_LIST_AI_GATHER_SORT.set(sortInfoArrays);
        }
    }

    /**
     * 保存默认聚合排序
     */
    public void saveAiInfoGatherList(List<AiResourceInfo> resourceInfos,
                                     String gatherId) {
        SimpleArrayMap<String, ArrayMap<String, Integer>> sortInfoArrays = HomePageCatch.DEVICE_LIST_AI_GATHER_SORT.get();
        // The field is loaded before the empty check, so a null or empty list returns and leaves
        // the stored map, or null, in the field.
        sortInfoArray = sortInfoArrays.get(gatherId);
        if (resourceInfos == null || resourceInfos.size() == 0) {
            return;
        }
        if (sortInfoArray == null) {
            sortInfoArray = new ArrayMap<String, Integer>();
        }
        // Positions are rebuilt as list indexes, and a repeated id keeps its last index: ids [x,
        // y, x] give x=2 and y=1.
        sortInfoArray.clear();
        for (int i = 0; i < resourceInfos.size(); i++) {
            sortInfoArray.put(resourceInfos.get(i).getResourceId(),
                    i);
        }
        LogUtil.debugLog("Timecost2", System.currentTimeMillis() + "");
        saveAiInfoGatherListSort(gatherId);
        LogUtil.debugLog("Timecost2", System.currentTimeMillis() + "");
    }

    /**
     * Stores the field under the gatherId passed in, so it must follow a load or rebuild for that
     * same gather.
     */
    public void saveAiInfoGatherListSort(String gatherId) {
        if (sortInfoArray == null) {
            return;
        }
        SimpleArrayMap<String, ArrayMap<String, Integer>> sortInfoArrays = HomePageCatch.DEVICE_LIST_AI_GATHER_SORT.get();
        sortInfoArrays.put(gatherId, sortInfoArray);

        HomePageCatch.DEVICE_LIST_AI_GATHER_SORT.set(sortInfoArrays);
    }

    public void sortAiInfoGatherList(List<AiResourceInfo> resourceInfos,
                                     String gatherId) {
        SimpleArrayMap<String, ArrayMap<String, Integer>> sortInfoArrays = HomePageCatch.DEVICE_LIST_AI_GATHER_SORT.get();
        sortInfoArray = sortInfoArrays.get(gatherId);
        if (CollectionUtil.isEmpty(sortInfoArray)) {
            saveAiInfoGatherList(resourceInfos, gatherId);
            return;
        }
        // A CopyOnWriteArrayList is sorted as an ArrayList copy and then refilled with clear and
        // addAll, so between those two calls readers can see it empty.
        if (resourceInfos instanceof CopyOnWriteArrayList<?>) {
            List<AiResourceInfo> sortList = new ArrayList<>(resourceInfos);
            Collections.sort(sortList, new Comparator<AiResourceInfo>() {
                @Override
                public int compare(AiResourceInfo cameraInfo, AiResourceInfo t1) {
                    // Ids with no stored position count as -1, so new resources sort ahead of
                    // stored ones, whose positions start at 0. With stored {a=0, b=1}, the list
                    // [b, c, a] becomes [c, a, b].
                    Integer pos1 = sortInfoArray.get(cameraInfo.getResourceId());
                    Integer pos2 = sortInfoArray.get(t1.getResourceId());
                    return (pos1 == null ? -1 : pos1) - (pos2 == null ? -1
                            : pos2);
                }
            });
            resourceInfos.clear();
            resourceInfos.addAll(sortList);
        } else {
            Collections.sort(resourceInfos, new Comparator<AiResourceInfo>() {
                @Override
                public int compare(AiResourceInfo cameraInfo, AiResourceInfo t1) {
                    Integer pos1 = sortInfoArray.get(cameraInfo.getResourceId());
                    Integer pos2 = sortInfoArray.get(t1.getResourceId());
                    return (pos1 == null ? -1 : pos1) - (pos2 == null ? -1
                            : pos2);
                }
            });
        }
        // Renumbers the stored order from the result, so in the example c becomes 0, a becomes 1
        // and b becomes 2.
        saveAiInfoGatherList(resourceInfos, gatherId);
    }
}
