/*
 * Persists a per-group order of camera resources for one account and also gives camera lists a
 * fixed ordering. initCameraResourceList must run first: it sets the mmkv store and the account,
 * then parses the stored JSON into sortInfoArray, a SparseArray from group id to a map of resource
 * id to position. saveDeviceList and saveDeviceInfoList update one group's map from a list's
 * order. saveDeviceSort then flattens every group into GroupInfo and CameraResourceSortInfo
 * objects, converts them to JSON and writes the result under the account key. sortDeviceInfoList
 * orders a list by type, status, serial and channel and does not read the stored positions.
 */
package com.videogo.resources.cameraresources;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.tencent.mmkv.MMKV;
import com.videogo.device.DeviceInfoEx;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraResourceSortHelper {
    /**
     * The account is appended to this prefix to form the storage key, so account "u1" gives
     * "CameraResourceSortInfo_u1".
     */
    public static final String CAMERA_RESOURCE_SORT_INFO = "CameraResourceSortInfo_";
    public static volatile CameraResourceSortHelper instance;

    // 组ID -> <resourceId, position>
    public SparseArray<ArrayMap<String, Integer>> sortInfoArray = null;

    /**
     * The account suffix that saveDeviceSort uses for the storage key; initCameraResourceList sets
     * it.
     */
    public String userId = "";

    public static CameraResourceSortHelper getInstance() {
        if (null == instance) {
            synchronized (CameraResourceSortHelper.class) {
                if (null == instance) {
                    instance = new CameraResourceSortHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Returns the field itself, so changes made through it are written by the next saveDeviceSort.
     */
    public SparseArray<ArrayMap<String, Integer>> getSortInfoArray() {
        return sortInfoArray;
    }

    /**
     * Set once in initCameraResourceList, and saveDeviceSort calls edit() on it, so saving before
     * init fails.
     */
    public MMKV mmkv;

    public void initCameraResourceList(Application application, String account) {
        try {
            // The store is kept across calls, but the account and the map are replaced each time,
            // so calling again with another account switches both the order that is loaded and
            // where later saves go.
            if (mmkv == null) {
                mmkv = GlobalVariable.getSharedPreferences(application);
            }
            userId = account;
            String sortList = mmkv.getString(CAMERA_RESOURCE_SORT_INFO + account, null);
            Log.d("test55", " CAMERA_RESOURCE_SORT_INFO " + sortList);
            // The map is replaced before parsing, also when no string is stored.
            sortInfoArray = new SparseArray<>();
            if (sortList != null) {
                // Stored JSON that fails to parse reaches the catch and leaves this map empty.
                List<GroupInfo> groupInfos =  convertJsonToList(sortList);
                for (GroupInfo groupInfo : groupInfos) {
                    //新建一个空且默认容量为0的array
                    ArrayMap<String, Integer> sortInfo = new ArrayMap<>();
                    List<CameraResourceSortInfo> sortInfoList = groupInfo.getDeviceSortInfos();
                    for (CameraResourceSortInfo deviceSortInfo : sortInfoList) {
                        sortInfo.put(deviceSortInfo.getResourceId(), deviceSortInfo.getPosition());
                    }
                    sortInfoArray.put(groupInfo.getGroupId(), sortInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The map is still null here only when an exception is thrown before it is replaced on the
        // first call; a later call that fails that early keeps the previous map.
        if (null == sortInfoArray) {
            sortInfoArray = new SparseArray<>();
        }
    }

    /**
     * Passes isShare as true, so the group's map is cleared and rebuilt from this list alone.
     */
    public void saveDeviceInfoList(List<CameraResourceInfo> deviceList, int groupId) {
        saveDeviceInfoList(deviceList, groupId, true);
    }


    /**
     * Always replaces the group's map with a fresh one built from device ids and list indexes, so
     * ids missing from this list are dropped. It needs init to have run, because sortInfoArray and
     * mmkv are used directly.
     */
    public void saveDeviceList(List<DeviceInfoEx> deviceList, int groupId) {
        if (deviceList == null || deviceList.size() == 0) {
            return;
        }
        ArrayMap<String, Integer> sortInfo = new ArrayMap<>();
        for (int i = 0; i < deviceList.size(); i++) {
            sortInfo.put(deviceList.get(i).getDeviceID(), i);
        }
        sortInfoArray.put(groupId, sortInfo);
        LogUtil.debugLog("Timecost2", System.currentTimeMillis() + "");
        // 保存排序信息到本地
        saveDeviceSort();
        LogUtil.debugLog("Timecost2", System.currentTimeMillis() + "");
    }

    /**
     * Every group is rewritten on each save, producing text such as
     * [{"groupId":3,"cameraResourceSortInfo":[{"resourceId":"r1","position":0}]}]. If conversion
     * returns null, nothing is written and the earlier stored value remains.
     */
    public void saveDeviceSort() {
        if (sortInfoArray == null) {
            return;
        }
        SharedPreferences.Editor editor = mmkv.edit();

        List<GroupInfo> groupInfos = new ArrayList<>();
        for (int i = 0; i < sortInfoArray.size(); i++) {
            int key = sortInfoArray.keyAt(i);
            ArrayMap<String, Integer> sortInfo = sortInfoArray.get(key);
            GroupInfo groupInfo = new GroupInfo();
            List<CameraResourceSortInfo> deviceSortInfosList = new ArrayList<>();
            groupInfo.setDeviceSortInfos(deviceSortInfosList);
            groupInfo.setGroupId(key);
            for (String res : sortInfo.keySet()) {
                Integer p = sortInfo.get(res);
                CameraResourceSortInfo deviceSortInfo = new CameraResourceSortInfo();
                deviceSortInfo.setResourceId(res);
                deviceSortInfo.setPosition(p);
                deviceSortInfosList.add(deviceSortInfo);
            }
            groupInfos.add(groupInfo);
        }

        String json = convertListToJson(groupInfos);
        if (json != null) {
            editor.putString(CAMERA_RESOURCE_SORT_INFO + userId, json);
            editor.apply();
        }

    }

    /**
     * groupId and isShare are not used, and the order comes only from fields of the items.
     */
    public void sortDeviceInfoList(List<CameraResourceInfo> deviceInfoList, int groupId, boolean isShare) {
        try {
            if (deviceInfoList != null && !deviceInfoList.isEmpty()) {
                Collections.sort(deviceInfoList, new Comparator<CameraResourceInfo>() {
                    @Override
                    public int compare(CameraResourceInfo cameraResourceInfo, CameraResourceInfo t1) {
                        if (cameraResourceInfo == null || t1 == null) {
                            return 0;
                        }
                        // Larger getIsCamera values come first, so 1 sorts before 0.
                        if (cameraResourceInfo.getIsCamera() != t1.getIsCamera()) {
                            return Integer.compare(t1.getIsCamera(), cameraResourceInfo.getIsCamera());
                        }
                        if (cameraResourceInfo.getStatus() == t1.getStatus()) {
                            // At equal status, one device's channels run in ascending channel
                            // number, while different devices order by serial in descending string
                            // order, so "B" comes before "A".
                            if (TextUtils.equals(cameraResourceInfo.getDeviceSerial(), t1.getDeviceSerial())) {
                                return Integer.compare(cameraResourceInfo.getChannelNo(), t1.getChannelNo());
                            } else {
                                return t1.getDeviceSerial().compareTo(cameraResourceInfo.getDeviceSerial());
                            }
                        } else {
                            // Statuses 1 and 5 rank ahead of all others. When both or neither are
                            // in that set, the lower status comes first, so 1 is before 5 and 2 is
                            // before 3.
                            if ((cameraResourceInfo.getStatus() == 1 || cameraResourceInfo.getStatus() == 5) && t1.getStatus() != 1 && t1.getStatus() != 5) {
                                return -1;
                            } else if ((t1.getStatus() == 1 || t1.getStatus() == 5) && cameraResourceInfo.getStatus() != 1 && cameraResourceInfo.getStatus() != 5) {
                                return 1;
                            } else {
                                return Integer.compare(cameraResourceInfo.getStatus(), t1.getStatus());
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions from the sort are printed and the method returns normally. One example is
            // a null serial reached at the serial comparison.
            e.printStackTrace();
        }
    }

    /**
     * Without isShare, the group's existing map is updated in place, so resources absent from this
     * list keep their older positions; with isShare the map is cleared first. The method needs
     * init to have run, because sortInfoArray is used directly.
     */
    public void saveDeviceInfoList(List<CameraResourceInfo> deviceInfoList, int groupId, boolean isShare) {
        if (deviceInfoList == null || deviceInfoList.size() == 0) {
            return;
        }
        ArrayMap<String, Integer> sortInfo;
        sortInfo = sortInfoArray.get(groupId);
        if (sortInfo == null) {
            sortInfo = new ArrayMap<>();
        }

        if (isShare) {
            sortInfo.clear();
        }
        // A type 0 row stores its own index. A type 1 row stores its index for itself and for
        // every camera in its map. Other types store nothing. So [camera A, NVR N with cameras c1
        // and c2] gives A=0, N=1, c1=1, c2=1.
        for (int i = 0; i < deviceInfoList.size(); i++) {
            CameraResourceInfo camInfo = deviceInfoList.get(i);
            if (camInfo.getNvrType() == 0) {//camera
                sortInfo.put(camInfo.getResourceId(), i);
            } else if (camInfo.getNvrType() == 1) {//NVR
                sortInfo.put(camInfo.getResourceId(), i);
                LinkedHashMap<String, CameraResourceInfo> nvrCamInfos = camInfo.getNvrCamInfos();
                if (nvrCamInfos != null) {
                    for (String resourceId : nvrCamInfos.keySet()) {
                        sortInfo.put(resourceId, i);
                    }
                }
            } else if (camInfo.getNvrType() == 2) {//NVR的摄像头

            }
        }
        // Putting the map back matters when it was newly created; after that, all groups are
        // written to storage.
        sortInfoArray.put(groupId, sortInfo);
        LogUtil.debugLog("Timecost2", System.currentTimeMillis() + "");
        saveDeviceSort();
        LogUtil.debugLog("Timecost2", System.currentTimeMillis() + "");

    }

    /**
     * Returns null when a JSONException is thrown, which makes saveDeviceSort skip the write.
     */
    private String convertListToJson(List<GroupInfo> groupInfos) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (GroupInfo groupInfo : groupInfos) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("groupId", groupInfo.getGroupId());

                JSONArray jsonDeviceArray = new JSONArray();
                List<CameraResourceSortInfo> deviceSortInfos = groupInfo.getDeviceSortInfos();
                for (CameraResourceSortInfo deviceSortInfo : deviceSortInfos) {
                    JSONObject deviceObject = new JSONObject();
                    deviceObject.put("resourceId", deviceSortInfo.getResourceId());
                    deviceObject.put("position", deviceSortInfo.getPosition());
                    jsonDeviceArray.put(deviceObject);
                }
                jsonObject.put("cameraResourceSortInfo", jsonDeviceArray);
                jsonArray.put(jsonObject);
            }
            return jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Missing groupId or position values are read as 0. Malformed text makes this return null, and
     * a group without the device array throws a NullPointerException; both cases end in
     * initCameraResourceList's catch.
     */
    private List<GroupInfo> convertJsonToList(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            List<GroupInfo> groupInfos = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                GroupInfo groupInfo = new GroupInfo();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                groupInfo.setGroupId(jsonObject.optInt("groupId"));
                JSONArray jsonDeviceArray = jsonObject.optJSONArray("cameraResourceSortInfo");
                List<CameraResourceSortInfo> deviceSortInfos = new ArrayList<>();
                for (int j = 0; j < jsonDeviceArray.length(); j++) {
                    JSONObject deviceObject = jsonDeviceArray.getJSONObject(j);
                    CameraResourceSortInfo deviceSortInfo = new CameraResourceSortInfo();
                    deviceSortInfo.setResourceId(deviceObject.optString("resourceId"));
                    deviceSortInfo.setPosition(deviceObject.optInt("position"));
                    deviceSortInfos.add(deviceSortInfo);
                }
                groupInfo.setDeviceSortInfos(deviceSortInfos);
                groupInfos.add(groupInfo);
            }
            return groupInfos;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A non-static inner class with a private constructor, so only the helper creates it; it
     * carries one group's entries to and from JSON.
     */
    public class GroupInfo {
        public int groupId;
        public List<CameraResourceSortInfo> deviceSortInfos;

        private GroupInfo() {}

        public List<CameraResourceSortInfo> getDeviceSortInfos() {
            return deviceSortInfos;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setDeviceSortInfos(List<CameraResourceSortInfo> deviceSortInfos) {
            this.deviceSortInfos = deviceSortInfos;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }
    }

    /**
     * Holds one resource id and its position within a group, as stored in the JSON device array;
     * only the helper creates it.
     */
    public class CameraResourceSortInfo {
        public int position;
        public String resourceId;

        private CameraResourceSortInfo() {}

        public int getPosition() {
            return position;
        }

        public String getResourceId() {
            return resourceId;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }
    }
}
