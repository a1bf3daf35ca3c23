/*
 * Records and applies orderings for NVR camera resource lists. Index maps keyed by resource id are
 * kept per NVR id or device serial inside the shared HomePageCatch.DEVICE_LIST_NVR_GATHER_SORT
 * holder, and each write reads the outer map, changes it and sets it back. saveNvrInfoGatherList
 * fills the sortInfoArray field and then calls saveNvrInfoGatherListSort to store it, so the two
 * methods share that field. sortNvrInfoGatherList reorders a list in place by camera flag, online
 * status, serial and channel.
 */
package com.videogo.resources.nvrresources;

import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.util.CollectionUtil;
import com.videogo.util.HomePageCatch;
import com.videogo.util.LocalVariable;
import com.videogo.util.LogUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NvrResourceSortHelper {
    /**
     * Lazily created by getInstance with double-checked locking; volatile lets other threads see
     * the finished object when they skip the lock.
     */
    public static volatile NvrResourceSortHelper instance;
    /**
     * Holds whatever map saveNvrInfoGatherList last loaded or built, and may be null.
     */
    public ArrayMap<String, Integer> sortInfoArray = null;

    public static NvrResourceSortHelper getInstance() {
        if (instance == null) {
            synchronized (NvrResourceSortHelper.class) {
                if (instance == null) {
                    instance = new NvrResourceSortHelper();
                }
            }
        }
        return instance;
    }

    public void clearNvrInfoGatherListSort(String deviceSerial) {
        SimpleArrayMap<String, ArrayMap<String, Integer>> nvrSortMaps = HomePageCatch.DEVICE_LIST_NVR_GATHER_SORT.get();
        ArrayMap<String, Integer> nvrSortArrayMap = nvrSortMaps.get(deviceSerial);
        // There is nothing to clear when no map is stored for this serial or it is already empty.
        if (CollectionUtil.isEmpty(nvrSortArrayMap)) {
            return;
        }
        nvrSortArrayMap.clear();
        // The emptied map stays stored under the serial rather than being removed, so later
        // lookups get an empty map instead of null.
        nvrSortMaps.put(deviceSerial, nvrSortArrayMap);
        ((LocalVariable) HomePageCatch.DEVICE_LIST_NVR_GATHER_SORT).set(nvrSortMaps);
    }

    public void saveNvrInfoGatherList(List<CameraResourceInfo> cameraList, String nvrResourceId) {
        // This load happens before the empty check, so a null or empty list leaves the field
        // pointing at the stored map, or null, unchanged.
        this.sortInfoArray = HomePageCatch.DEVICE_LIST_NVR_GATHER_SORT.get().get(nvrResourceId);
        if (cameraList == null || cameraList.size() == 0) {
            return;
        }
        if (this.sortInfoArray == null) {
            this.sortInfoArray = new ArrayMap<>();
        }
        this.sortInfoArray.clear();
        for (int i = 0; i < cameraList.size(); i++) {
            // Each id maps to its position, e.g. [A, B, C] gives A=0, B=1, C=2; a repeated id
            // keeps its last index.
            this.sortInfoArray.put(cameraList.get(i).getResourceId(), Integer.valueOf(i));
        }
        LogUtil.debugLog("Timecost2", "" + System.currentTimeMillis());
        saveNvrInfoGatherListSort(nvrResourceId);
        LogUtil.debugLog("Timecost2", "" + System.currentTimeMillis());
    }

    public void saveNvrInfoGatherListSort(String nvrResourceId) {
        // Does nothing until a map has been loaded or built.
        if (this.sortInfoArray == null) {
            return;
        }
        SimpleArrayMap<String, ArrayMap<String, Integer>> nvrSortMaps = HomePageCatch.DEVICE_LIST_NVR_GATHER_SORT.get();
        nvrSortMaps.put(nvrResourceId, this.sortInfoArray);
        ((LocalVariable) HomePageCatch.DEVICE_LIST_NVR_GATHER_SORT).set(nvrSortMaps);
    }

    public void sortNvrInfoGatherList(List<CameraResourceInfo> cameraList, String nvrResourceId) {
        try {
            if (cameraList != null && !cameraList.isEmpty()) {
                // Cameras first, then online (status 1 or 5) entries, then by serial (descending) and channel
                Collections.sort(cameraList, new Comparator<CameraResourceInfo>() {
                    @Override
                    public int compare(CameraResourceInfo lhs, CameraResourceInfo rhs) {
                        if (lhs == null || rhs == null) {
                            return 0;
                        }
                        if (lhs.getIsCamera() == rhs.getIsCamera()) {
                            if (lhs.getStatus() == rhs.getStatus()) {
                                if (TextUtils.equals(lhs.getDeviceSerial(), rhs.getDeviceSerial())) {
                                    // Same serial and status: channels ascend.
                                    return Integer.compare(lhs.getChannelNo(), rhs.getChannelNo());
                                }
                                // Different serials sort in descending string order.
                                return rhs.getDeviceSerial().compareTo(lhs.getDeviceSerial());
                            } else if ((lhs.getStatus() == 1 || lhs.getStatus() == 5) && rhs.getStatus() != 1 && rhs.getStatus() != 5) {
                                return -1;
                            } else {
                                if ((rhs.getStatus() == 1 || rhs.getStatus() == 5) && lhs.getStatus() != 1 && lhs.getStatus() != 5) {
                                    return 1;
                                }
                                // Both or neither side is online, so the lower status value comes first.
                                return Integer.compare(lhs.getStatus(), rhs.getStatus());
                            }
                        }
                        // When the camera flags differ, the arguments are swapped so the larger
                        // getIsCamera value comes first, e.g. 1 before 0.
                        return Integer.compare(rhs.getIsCamera(), lhs.getIsCamera());
                    }
                });
            }
        } catch (Exception e) {
            // An exception from the comparator, such as a null serial reaching compareTo, is only
            // printed, so the caller goes on with the list as Collections.sort left it.
            e.printStackTrace();
        }
    }
}
