/*
 * Keeps each user's per-group device order, stored in MMKV as JSON under DEVICE_SORT_INFO plus the
 * user id. initDeviceInfoList must run first: it sets the storage instance and user id, then loads
 * the stored JSON into sortInfoArray. The save methods replace one group's positions with a list's
 * current order, and saveDeviceSort then rewrites the JSON for all groups; sortDeviceList applies
 * the saved positions to a list. sortDeviceInfoList orders by online status and serial instead and
 * does not read the saved order.
 */
package com.videogo.cameralist;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.SparseArray;

import androidx.collection.ArrayMap;

import com.tencent.mmkv.MMKV;
import com.videogo.device.DeviceInfoEx;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceSortHelper {

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public volatile static DeviceSortHelper instance = null;

    public MMKV mmkv;
    public String userId = "";
    /**
     * Group id to (device id to position). It is null until initDeviceInfoList runs, and that
     * method always leaves it non-null.
     */
    public SparseArray<ArrayMap<String, Integer>> sortInfoArray = null;

    public static DeviceSortHelper getInstance() {
        if (instance == null) {
            synchronized (DeviceSortHelper.class) {
                if (instance == null) {
                    instance = new DeviceSortHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Clears the loaded order on every call, so switching users drops the previous user's
     * positions. The MMKV instance is fetched only once and then kept.
     */
    public void initDeviceInfoList(Application application, String userId) {

        try {

            if (mmkv == null) {
                mmkv = GlobalVariable.getSharedPreferences(application);
            }
            this.userId= userId;
            sortInfoArray = null;

            // No stored string means no saved order; the check after the try block then supplies
            // an empty array.
            String  str =  mmkv.getString(DEVICE_SORT_INFO + userId, null);
            if (str != null) {
                sortInfoArray = new SparseArray();
                 // convertJsonToList builds the whole list before returning. Any failure,
                 // including a null result, throws here, is caught, and leaves an empty array.
                 List<GroupInfo> groupInfos = convertJsonToList(str);
                for (GroupInfo info : groupInfos) {
                    ArrayMap<String, Integer> deviceArray = new ArrayMap<>();
                    for (DeviceSortInfo deviceSortInfo : info.getDeviceSortInfos()) {
                        deviceArray.put(deviceSortInfo.getDeviceId(), deviceSortInfo.getPosition());
                    }
                    sortInfoArray.put(info.getGroupId(), deviceArray);
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        if (sortInfoArray == null) {
            sortInfoArray = new SparseArray<>();
        }
    }

    /**
     * Stores each device's list index under its serial, so [A, B, C] becomes A to 0, B to 1, C to
     * 2, replacing that group's earlier order. A null or empty list, or a call before init,
     * changes nothing.
     */
    public void saveDeviceInfoList(List<DeviceInfo> deviceInfoList, int groupId) {
        if (sortInfoArray != null && deviceInfoList != null && deviceInfoList.size() != 0) {
            ArrayMap<String, Integer> deviceArray = new ArrayMap<>();
            for (int i = 0; i < deviceInfoList.size(); i++) {
                deviceArray.put(deviceInfoList.get(i).getDeviceSerial(), i);
            }
            sortInfoArray.put(groupId, deviceArray);
            LogUtil.debugLog("Timecost2", System.currentTimeMillis() + "");
            saveDeviceSort();
            LogUtil.debugLog("Timecost2", System.currentTimeMillis() + "");
        }
    }

    /**
     * Same as saveDeviceInfoList but keyed by getDeviceID(), which is the key sortDeviceList looks
     * up.
     */
    public void saveDeviceList(List<DeviceInfoEx> deviceInfoList, int groupId) {
        if (sortInfoArray != null && deviceInfoList != null && deviceInfoList.size() != 0) {
            ArrayMap<String, Integer> deviceArray = new ArrayMap<>();
            for (int i = 0; i < deviceInfoList.size(); i++) {
                deviceArray.put(deviceInfoList.get(i).getDeviceID(), i);
            }
            sortInfoArray.put(groupId, deviceArray);
            LogUtil.debugLog("Timecost2", System.currentTimeMillis() + "");
            saveDeviceSort();
            LogUtil.debugLog("Timecost2", System.currentTimeMillis() + "");

        }
    }
    /**
     * Serializes every group, not only the one that changed, and writes it asynchronously with
     * apply(). It needs the mmkv instance that initDeviceInfoList sets. The stored form is an
     * array of objects, each with groupId and a deviceSortInfos array of deviceId and position
     * pairs.
     */
    public void saveDeviceSort() {
        if (sortInfoArray != null) {
            SharedPreferences.Editor editor = mmkv.edit();
            List<GroupInfo> groupInfos = new ArrayList<>();
            for (int j = 0; j < sortInfoArray.size(); j++) {
                int groupID = sortInfoArray.keyAt(j);

                ArrayMap<String, Integer> deviceMap = sortInfoArray.get(groupID);
                GroupInfo groupInfo = new GroupInfo();
                List<DeviceSortInfo>  deviceSortInfoList = new ArrayList<>();
                groupInfo.setDeviceSortInfos(deviceSortInfoList);
                groupInfo.setGroupId(groupID);
                Set<String> deviceKeyList = deviceMap.keySet();
                for (String deviceId : deviceKeyList) {
                    int position = deviceMap.get(deviceId);
                    DeviceSortInfo topDeviceSortInfo = new DeviceSortInfo();
                    topDeviceSortInfo.setDeviceId(deviceId);
                    topDeviceSortInfo.setPosition(position);
                    deviceSortInfoList.add(topDeviceSortInfo);
                }
                groupInfos.add(groupInfo);
            }
            String json = convertListToJson(groupInfos);
            if (json != null) {
                editor.putString(DEVICE_SORT_INFO + userId, json);
                editor.apply();
            }
        }
    }

    /**
     * Sorts in place. Devices with equal status are ordered by serial in descending order. Status
     * 1 or 5 comes before any other status, and otherwise the lower status comes first. For
     * example, statuses 3, 1, 2 sort as 1, 2, 3. Exceptions raised while sorting are caught and
     * printed.
     */
    public void sortDeviceInfoList(List<DeviceInfo> deviceInfos, int groupId) {
        try {
            if (deviceInfos != null && !deviceInfos.isEmpty()) {
                Collections.sort(deviceInfos, new Comparator<DeviceInfo>() {
                    @Override
                    public int compare(DeviceInfo deviceInfo, DeviceInfo deviceInfo2) {
                        if(deviceInfo == null || deviceInfo2 == null) {
                            return 0;
                        }
                        if(deviceInfo.getStatus() == deviceInfo2.getStatus()) {
                            return deviceInfo2.getDeviceSerial().compareTo(deviceInfo.getDeviceSerial());
                        }
                        // 将在线设备放在前面，
                        if((deviceInfo.getStatus() == 1 || deviceInfo.getStatus() == 5) && deviceInfo2.getStatus() != 1 && deviceInfo2.getStatus() != 5) {
                            return -1;
                        }
                        if((deviceInfo2.getStatus() == 1 || deviceInfo2.getStatus() == 5) && deviceInfo.getStatus() != 1 && deviceInfo.getStatus() != 5) {
                            return 1;
                        }

                        return Integer.compare(deviceInfo.getStatus(), deviceInfo2.getStatus());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives each device its saved position, or Integer.MAX_VALUE when it has none, then sorts by
     * DeviceInfoEx's own ordering. It does nothing when init has not run or the group has no saved
     * order.
     */
    public void sortDeviceList(List<DeviceInfoEx> deviceInfoLists, int groupId) {
        if (sortInfoArray != null) {
            ArrayMap<String, Integer> orderIndex = sortInfoArray.get(groupId);
            if (orderIndex == null) {
                return;
            }
            for (DeviceInfoEx deviceInfoEx : deviceInfoLists) {
                Integer index = orderIndex.get(deviceInfoEx.getDeviceID());
                if (index != null) {
                    deviceInfoEx.setSort(index);
                } else {
                    deviceInfoEx.setSort(Integer.MAX_VALUE);
                }
            }
            // The iterators of CopyOnWriteArrayList reject set, so the list is sorted as an
            // ArrayList copy and written back with clear and addAll.
            if (deviceInfoLists instanceof CopyOnWriteArrayList) {
                List<DeviceInfoEx> temp = new ArrayList<>(deviceInfoLists);
                Collections.sort(temp);
                deviceInfoLists.clear();
                deviceInfoLists.addAll(temp);
            } else {
                Collections.sort(deviceInfoLists);
            }
        }
    }
    /**
     * Rebuilds GroupInfo objects from the stored array; a missing groupId or position reads as 0
     * through optInt. It returns null on malformed JSON.
     */
    private  List<GroupInfo> convertJsonToList(String jsonStr) {
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            List<GroupInfo> groupInfos = new ArrayList<>();
            for (int j = 0; j < jsonArray.length(); j++) {
                GroupInfo groupInfo = new GroupInfo();
                JSONObject jsonObject = jsonArray.getJSONObject(j);
                groupInfo.setGroupId(jsonObject.optInt("groupId"));
                JSONArray jsonArray1 = jsonObject.optJSONArray("deviceSortInfos");
                List<DeviceSortInfo>  deviceSortInfoList = new ArrayList<>();
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                    DeviceSortInfo topDeviceSortInfo = new DeviceSortInfo();
                    topDeviceSortInfo.setDeviceId(jsonObject1.optString("deviceId"));
                    topDeviceSortInfo.setPosition(jsonObject1.optInt("position"));
                    deviceSortInfoList.add(topDeviceSortInfo);
                }
                groupInfo.setDeviceSortInfos(deviceSortInfoList);
                groupInfos.add(groupInfo);
            }
            return groupInfos;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Inverse of convertJsonToList using the same keys, so what it writes can be read back. It
     * returns null on a JSONException, in which case saveDeviceSort stores nothing.
     */
    private  String convertListToJson(List<GroupInfo> groupInfos) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (GroupInfo groupInfo : groupInfos) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("groupId", groupInfo.getGroupId());
                JSONArray jsonArray1 = new JSONArray();
                for (DeviceSortInfo deviceSortInfo : groupInfo.getDeviceSortInfos()) {
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("deviceId", deviceSortInfo.getDeviceId());
                    jsonObject2.put("position", deviceSortInfo.getPosition());
                    jsonArray1.put(jsonObject2);
                }
                jsonObject1.put("deviceSortInfos", jsonArray1);
                jsonArray.put(jsonObject1);
            }
            return jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * The user id is appended to this prefix, so each user's order is stored under its own key.
     */
    public static final String DEVICE_SORT_INFO = "deviceSortInfo_";

    /**
     * A non-static inner class with a private constructor, so only this helper creates it; it
     * holds one group's id and device positions in serialized form.
     */
    public class GroupInfo {
        public int groupId;
        public List<DeviceSortInfo> deviceSortInfos;

        private GroupInfo() {}

        public List<DeviceSortInfo> getDeviceSortInfos() {
            return deviceSortInfos;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setDeviceSortInfos(List<DeviceSortInfo> deviceSortInfos) {
            this.deviceSortInfos = deviceSortInfos;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }
    }

    /**
     * One device id and its position in a group, in the serialized form.
     */
    public class DeviceSortInfo {
        public String deviceId;
        public int position;

        private DeviceSortInfo() {}

        public String getDeviceId() {
            return deviceId;
        }

        public int getPosition() {
            return position;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setPosition(int position) {
            this.position = position;
        }

    }
}
