/*
 * Keeps a per-group order of AI gathers inside the shared HomePageCatch.DEVICE_LIST_AI_SORT cache,
 * mapping each gather id to its list index and keying each map by int group id. sortAiInfoList
 * loads a group's map into the sortInfoArray field and reorders the caller's list by it. For
 * non-shared lists it then rebuilds the map from the result through saveAiInfoList and
 * saveAiInfoListSort. genertGatherUpdateSort adds one entry to that same map, and the field
 * carries state between calls.
 */
package com.videogo.resources.airesoureces;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.util.CollectionUtil;
import com.videogo.util.HomePageCatch;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class AiResourceSortHelper {
    public static volatile AiResourceSortHelper instance;

    /**
     * Holds the map for the group loaded most recently; it is replaced by every load and read by
     * the comparators and by saveAiInfoListSort.
     */
    public ArrayMap<String, Integer> sortInfoArray = null;

    public static AiResourceSortHelper getInstance() {
        if (null == instance) {
            synchronized (AiResourceSortHelper.class) {
                if (null == instance) {
                    instance = new AiResourceSortHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Uses only the first resource of the gather. It loads that resource's group map, or creates
     * one, and reads the position stored under the resource id, taking 0 when there is none. That
     * position is stored again under a key made of the set tag followed by the group id, so tag
     * "t" with group 4 gives "t4", and the map is saved for that group.
     */
    public void genertGatherUpdateSort(AiGatherInfo gatherInfo) {
        if(gatherInfo == null){
            return;
        }

        if(CollectionUtil.isEmpty(gatherInfo.getAiResourceInfoList())){
            return;
        }
        AiResourceInfo aiResourceInfo = gatherInfo.getAiResourceInfoList().get(0);
        SimpleArrayMap<Integer, ArrayMap<String, Integer>> sortInfoArrays = HomePageCatch.DEVICE_LIST_AI_SORT.get();
        sortInfoArray = sortInfoArrays.get(aiResourceInfo.getGroupId());
        if(sortInfoArray == null){
            sortInfoArray = new ArrayMap<>();
        }

        Integer position = sortInfoArray.get(aiResourceInfo.getResourceId());
        if(position == null){
            position = 0;
        }
        String resourceSortKey = aiResourceInfo.getSetTag() + aiResourceInfo.getGroupId();
        sortInfoArray.put(resourceSortKey, position);
        saveAiInfoListSort(aiResourceInfo.getGroupId());
    }


    /**
     * Loads the group's map into the field and returns nothing. When no map is stored, the new
     * empty map is not written to the cache.
     */
    public void getAiResourceSortInfos(int groupId){
        SimpleArrayMap<Integer, ArrayMap<String, Integer>> sortInfoArrays = HomePageCatch.DEVICE_LIST_AI_SORT.get();
        sortInfoArray = sortInfoArrays.get(groupId);
        if(sortInfoArray == null){
            sortInfoArray = new ArrayMap<>();
        }

        Set<String> sortInfoSet = sortInfoArray.keySet();
        new ArrayList<>();
        // Only unboxes each stored position; the values are not collected
        for (String resourceId : sortInfoSet) {
            sortInfoArray.get(resourceId).intValue();
        }

    }

    /**
     * The field is loaded before the empty check, so null or empty input returns and leaves the
     * stored map, or null, in the field. Otherwise positions are rebuilt as list indexes and
     * saved, and a repeated gather id keeps its last index.
     */
    public void saveAiInfoList(List<AiGatherInfo> gatherInfos,
                               int groupId) {
        SimpleArrayMap<Integer, ArrayMap<String, Integer>> sortInfoArrays = HomePageCatch.DEVICE_LIST_AI_SORT.get();
        sortInfoArray = sortInfoArrays.get(groupId);
        if (gatherInfos == null || gatherInfos.size() == 0) {
            return;
        }
        if (sortInfoArray == null) {
            sortInfoArray = new ArrayMap<>();
        }
        sortInfoArray.clear();
        for (int i = 0; i < gatherInfos.size(); i++) {
            sortInfoArray.put(gatherInfos.get(i).getGatherId(),
                    i);
        }
        LogUtil.debugLog("Timecost2", System.currentTimeMillis() + "");
        saveAiInfoListSort(groupId);
        LogUtil.debugLog("Timecost2", System.currentTimeMillis() + "");
    }

    /**
     * Stores the field under the given group, so this must follow a load or rebuild for that same
     * group; a null field writes nothing.
     */
    public void saveAiInfoListSort(int groupId) {
        if (sortInfoArray == null) {
            return;
        }
        SimpleArrayMap<Integer, ArrayMap<String, Integer>> sortInfoArrays = HomePageCatch.DEVICE_LIST_AI_SORT.get();
        sortInfoArrays.put(groupId, sortInfoArray);

        HomePageCatch.DEVICE_LIST_AI_SORT.set(sortInfoArrays);
    }

    public void sortAiInfoList(List<AiGatherInfo> gatherInfos,
                               int groupId, boolean isShare) {
        SimpleArrayMap<Integer, ArrayMap<String, Integer>> sortInfoArrays = HomePageCatch.DEVICE_LIST_AI_SORT.get();
        sortInfoArray = sortInfoArrays.get(groupId);

        // Only a non-shared list fills a missing or empty order from the incoming list; a shared
        // list never writes to the cache.
        if (!isShare) {
            if (CollectionUtil.isEmpty(sortInfoArray)) {
                saveAiInfoList(gatherInfos, groupId);
                return;
            }
        }

        // A shared list with no stored map is returned unsorted.
        if (sortInfoArray == null) {
            return;
        }

        // A CopyOnWriteArrayList is sorted as an ArrayList copy and then refilled, so between
        // clear and addAll readers can see it empty.
        if (gatherInfos instanceof CopyOnWriteArrayList<?>) {
            List<AiGatherInfo> sortList = new ArrayList<>(gatherInfos);
            Collections.sort(sortList, new Comparator<AiGatherInfo>() {
                @Override
                public int compare(AiGatherInfo gatherInfo, AiGatherInfo t1) {
                    // Unknown gather ids count as -1 and sort first. With an empty map every pair
                    // compares equal, and the stable sort keeps the list as given.
                    Integer pos1 = sortInfoArray.get(gatherInfo.getGatherId());
                    Integer pos2 = sortInfoArray.get(t1.getGatherId());
                    return (pos1 == null ? -1 : pos1) - (pos2 == null ? -1
                            : pos2);
                }
            });
            gatherInfos.clear();
            gatherInfos.addAll(sortList);
        } else {
            Collections.sort(gatherInfos, new Comparator<AiGatherInfo>() {
                @Override
                public int compare(AiGatherInfo gatherInfo, AiGatherInfo t1) {
                    Integer pos1 = sortInfoArray.get(gatherInfo.getGatherId());
                    Integer pos2 = sortInfoArray.get(t1.getGatherId());
                    return (pos1 == null ? -1 : pos1) - (pos2 == null ? -1
                            : pos2);
                }
            });
        }

        // Renumbers the stored order from the result. With stored {g1=0, g2=1}, the list [g2, g3,
        // g1] sorts to [g3, g1, g2] and is saved as g3=0, g1=1, g2=2.
        if (!isShare) {
            saveAiInfoList(gatherInfos, groupId);
        }
    }
}
