/*
 * Builds React Native cards for AI resources through EZReactCardView and keeps them in one shared,
 * size-limited cache, so a card can be reused and later refreshed. Single-resource cards are
 * cached under the resource id joined with the search-module flag. Group cards are cached under
 * the first resource's group id joined with its set tag. The reload methods first fetch or create
 * a card, then push freshly serialized resource data to it with reloadDevice and the reloadEvent
 * name. Views that leave the cache through eviction, replacement or destory are detached from
 * their parent and unmounted.
 */
package com.videogo.home.data;

import android.content.Context;
import android.os.Bundle;
import android.util.LruCache;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.ezhybridnativesdk.EZReactCardBean;
import com.videogo.ezhybridnativesdk.EZReactCardView;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.util.CollectionUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class AiRNCardViewCatch {
    /**
     * Event name sent with every reloadDevice call, for both single and group cards.
     */
    public final String reloadEvent = "kRNCardPropertyChanged";

    /**
     * Cache of built card views. Because sizeOf counts every entry as 1, the limit of 100 is a
     * number of views, not bytes.
     */
    public LruCache<String, EZReactCardView> ezReactCardViewHashMap;
    public static final String TAG = "AiRNCardViewCatch";

    /**
     * Shared instance, created on the first getInstance call.
     */
    public static AiRNCardViewCatch aiRNCardViewCatch;

    public AiRNCardViewCatch() {
        if (ezReactCardViewHashMap == null) {
            ezReactCardViewHashMap = new LruCache<String, EZReactCardView>(100) {

                @Override
                public int sizeOf(String key, EZReactCardView value) {
                    return 1;
                }

                // LruCache calls this when an entry is evicted, removed, or replaced by a put on
                // the same key; oldValue is the view leaving the cache.
                @Override
                public void entryRemoved(boolean evicted, String key, EZReactCardView oldValue, EZReactCardView newValue) {
                    super.entryRemoved(evicted, key, oldValue, newValue);
                    if (oldValue != null) {
                        // Takes the departing view out of any layout holding it, then unmounts its
                        // React application.
                        ViewParent parent = oldValue.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(oldValue);
                        }
                        oldValue.unmountReactApplication();
                        LogUtil.d(TAG, key + " entryRemoved: " + oldValue);
                    }
                }
            };
        }
    }

    /**
     * Lazily creates the shared instance. The outer null check skips locking once the instance
     * exists, and the inner check stops two threads that both passed the outer one from creating
     * two instances.
     */
    public static AiRNCardViewCatch getInstance() {
        if (aiRNCardViewCatch == null) {
            synchronized (AiRNCardViewCatch.class) {
                if (aiRNCardViewCatch == null) {
                    aiRNCardViewCatch = new AiRNCardViewCatch();
                }
            }
        }
        return aiRNCardViewCatch;
    }

    /**
     * Empties the cache, detaching every view from its parent and unmounting its React
     * application.
     */
    public void destory() {
        if (ezReactCardViewHashMap != null) {
            LogUtil.d(TAG, "destory: " + ezReactCardViewHashMap.size());
            // The loop iterates a snapshot copy, so entries can be removed from the cache inside
            // it.
            Map<String, EZReactCardView> mapCopy = ezReactCardViewHashMap.snapshot();

            for (Map.Entry<String, EZReactCardView> item : mapCopy.entrySet()) {
                EZReactCardView ezReactCardView = ezReactCardViewHashMap.remove(item.getKey());
                // remove returns null when the key is no longer cached, so such entries are
                // skipped.
                if (ezReactCardView != null) {
                    ViewParent parent = ezReactCardView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(ezReactCardView);
                    }
                    ezReactCardView.unmountReactApplication();
                }
            }
        }
    }


    /**
     * 初始化 单个Ai RN CardView
     */
    public EZReactCardView initSingleCard(Context ctx, AiResourceInfo aiResourceInfo) {
        return initSingleCard(ctx, aiResourceInfo, false);
    }


    /**
     * Returns null for a null resource; otherwise it always builds a new card and never reads the
     * cache. Before serializing, it fills the resource's device info from CameraGroupHelper by
     * serial and copies its extension JSON into the ext-infos string, so the caller's object is
     * changed. The params Bundle holds isSearchModule as 1 or 0 and the resource as JSON.
     */
    public EZReactCardView initSingleCard(Context ctx, AiResourceInfo aiResourceInfo, boolean isSearchModule) {
        if (aiResourceInfo == null) {
            return null;
        }
        RestfulBaseInfo restfulBaseInfo = RestfulBaseInfo.getInstance();
        Bundle params = new Bundle();
        params.putInt("isSearchModule", isSearchModule ? 1 : 0);
        DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(aiResourceInfo.getDeviceSerial());
        aiResourceInfo.setDeviceInfo(deviceInfo);
        aiResourceInfo.setExtInfosStr(aiResourceInfo.getExtInfoJson());
        params.putString("resource", JsonUtils.toJson(aiResourceInfo));

        EZReactCardBean ezReactCardBean = new EZReactCardBean(LocalInfo.getInstance().getServAddr(),
                "ModuleIntelligentCard",
                aiResourceInfo.getDeviceCategory(), GlobalVariable.SESSION_ID.get(), aiResourceInfo.getDeviceSerial(), aiResourceInfo.getName(),
                restfulBaseInfo.getClientVersion(), restfulBaseInfo.getNetType(), params
        );
        return EZReactCardView.initCard(ctx, ezReactCardBean);
    }

    public void reloadSingleAi(EZReactCardView reactCardView, AiResourceInfo aiResourceInfo, DeviceInfo deviceInfo) {
        reloadSingleAi(reactCardView, aiResourceInfo, deviceInfo, false);
    }

    /**
     * Pushes updated data to an existing card using the same two keys as initSingleCard, in the
     * WritableMap form that reloadDevice takes. deviceInfo may be null and is stored as given.
     * Like initSingleCard, it writes into aiResourceInfo before serializing it. A null
     * reactCardView or aiResourceInfo throws NullPointerException.
     */
    public void reloadSingleAi(EZReactCardView reactCardView, AiResourceInfo aiResourceInfo, DeviceInfo deviceInfo, boolean isSearchModule) {
        WritableMap params = Arguments.createMap();
        params.putInt("isSearchModule", isSearchModule ? 1 : 0);
        aiResourceInfo.setDeviceInfo(deviceInfo);
        aiResourceInfo.setExtInfosStr(aiResourceInfo.getExtInfoJson());
        params.putString("resource", JsonUtils.toJson(aiResourceInfo));
        reactCardView.reloadDevice(params, reloadEvent);
    }

    /**
     * Gets a cached or new card for the resource and, when there is one, refreshes it with the
     * device info CameraGroupHelper currently holds. Returns null when no card could be made, for
     * example for a null resource. A newly built card is therefore created with the data and then
     * reloaded with it as well.
     */
    public EZReactCardView reloadSingleRnCardView(Context ctx, AiResourceInfo aiResourceInfo, boolean isSearchModule, boolean ifHomePage) {

        EZReactCardView ezReactCardView = getSingleAiEzRnCardView(ctx, aiResourceInfo, isSearchModule, ifHomePage);
        if (ezReactCardView != null) {
            DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(aiResourceInfo.getDeviceSerial());
            if (deviceInfo != null) {
                // Logging only. The battery status is read only when status info is non-null.
                LogUtil.d("reloadSingleRnCardView", "device : " + deviceInfo.getName() + "  getStatusInfo : " + (deviceInfo.getStatusInfo() != null ? deviceInfo.getStatusInfo().getBatteryStatus() : "null"));
            }
            // deviceInfo is passed on even when it is null.
            reloadSingleAi(ezReactCardView, aiResourceInfo, deviceInfo, isSearchModule);
        }
        return ezReactCardView;
    }

    /**
     * Ez RNCardView 设备聚合卡片
     */

    public EZReactCardView reloadGatherCardView(Context ctx, List<AiResourceInfo> resourceList, boolean ifHomePage) {
        // Returns null for a null or empty list. reloadGatherRnView then returns at once, so the
        // list's first element is never read.
        EZReactCardView ezReactCardView = getAiGatherEzReactCardView(ctx, resourceList, ifHomePage);
        reloadGatherRnView(resourceList, ezReactCardView);
        return ezReactCardView;
    }

    /**
     * Payload serialized into the AISetDic JSON string for group cards. initGatherCard and
     * reloadGatherRnView copy its values from the resource list.
     */
    public class AiGatherRnParameter {
        public String groupId;
        public List<AiResourceInfo> resourceObjs;
        public String setName;
        public String setTag;

        public String getGroupId() {
            return groupId;
        }

        public List<AiResourceInfo> getResourceObjs() {
            return resourceObjs;
        }

        public String getSetName() {
            return setName;
        }

        public String getSetTag() {
            return setTag;
        }


        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setResourceObjs(List<AiResourceInfo> resourceObjs) {
            this.resourceObjs = resourceObjs;
        }

        public void setSetName(String setName) {
            this.setName = setName;
        }

        public void setSetTag(String setTag) {
            this.setTag = setTag;
        }
    }

    @Nullable
    private EZReactCardView getSingleAiEzRnCardView(Context ctx, AiResourceInfo aiResourceInfo, boolean isSearchModule, boolean ifHomePage) {
        // The key is the resource id followed by the flag text: id "r1" gives "r1true" in the
        // search module and "r1false" elsewhere, so each resource can have one cached card per
        // context. A null resource gives the empty key.
        String key = aiResourceInfo != null ? aiResourceInfo.getResourceId() + isSearchModule : "";
        // On the home page the cache is not read, so a new card is always built. Storing it then
        // replaces any card under the same key, and entryRemoved unmounts the old one.
        EZReactCardView ezReactCardView = ifHomePage ? null : ezReactCardViewHashMap.get(key);
        if (ezReactCardView == null) {
            ezReactCardView = initSingleCard(ctx, aiResourceInfo, isSearchModule);
            // Only non-null views are stored, because LruCache.put throws on a null value.
            if (ezReactCardView != null) {
                saveEzReactCardView(key, ezReactCardView);
            }
        }
        return ezReactCardView;
    }

    private EZReactCardView getAiGatherEzReactCardView(Context ctx, List<AiResourceInfo> resourceList, boolean ifHomePage) {
        // A null or empty list returns null before resourceList.get(0) is read.
        if (CollectionUtil.isEmpty(resourceList)) {
            return null;
        }

        EZReactCardView ezReactCardView;
        AiResourceInfo aiResourceInfo = resourceList.get(0);
        // Group cards are keyed by the first resource only: group id "12" with set tag "cam" gives
        // "12cam", so lists that share those two values share one card.
        String key = aiResourceInfo.getGroupId() + aiResourceInfo.getSetTag();
        if (ifHomePage) {
            ezReactCardView = null;
        } else {
            ezReactCardView = ezReactCardViewHashMap.get(key);
        }

        if (ezReactCardView == null) {
            ezReactCardView = initGatherCard(ctx, resourceList);
            saveEzReactCardView(key, ezReactCardView);
        }
        return ezReactCardView;
    }

    /**
     * Storing under an existing key replaces the old view, which entryRemoved then detaches and
     * unmounts. A put that goes past 100 entries evicts the least recently used view the same way.
     */
    private void saveEzReactCardView(String key, EZReactCardView ezReactCardView) {
        ezReactCardViewHashMap.put(key, ezReactCardView);
        LogUtil.d(TAG, "catch size :  " + ezReactCardViewHashMap.size() + " key: " + key);
    }

    /**
     * 初始化 Ai聚合| Ez RNCardview
     */
    public EZReactCardView initGatherCard(Context ctx, List<AiResourceInfo> resourceList) {

        // Only null is checked here; an empty list would throw at get(0).
        // getAiGatherEzReactCardView checks for empty before calling this.
        if (resourceList == null) {
            return null;
        }
        RestfulBaseInfo restfulBaseInfo = RestfulBaseInfo.getInstance();
        Bundle params = new Bundle();
        // Group cards carry isDeviceSet as 1 and the AISetDic JSON, in place of the isSearchModule
        // and resource keys that single cards carry.
        params.putInt("isDeviceSet", 1);
        AiGatherRnParameter aiGatherRnParameter = new AiGatherRnParameter();
        // Set name, group id (as a string) and set tag come from the first resource only.
        aiGatherRnParameter.setSetName(resourceList.get(0).getSetTagName());
        aiGatherRnParameter.setGroupId(resourceList.get(0).getGroupId() + "");
        aiGatherRnParameter.setSetTag(resourceList.get(0).getSetTag());
        // Each resource is filled in place with its current device info and extension string
        // before the list is serialized.
        for (AiResourceInfo item : resourceList) {
            DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(item.getDeviceSerial());
            item.setDeviceInfo(deviceInfo);
            item.setExtInfosStr(item.getExtInfoJson());
        }

        aiGatherRnParameter.setResourceObjs(resourceList);

        params.putString("AISetDic", JsonUtils.toJson(aiGatherRnParameter));

        // Device serial and name are passed as empty strings, while the category comes from the
        // first resource.
        EZReactCardBean ezReactCardBean = new EZReactCardBean(LocalInfo.getInstance().getServAddr(),
                "ModuleIntelligentCard",
                resourceList.get(0).getDeviceCategory(), GlobalVariable.SESSION_ID.get(), "", "",
                restfulBaseInfo.getClientVersion(), restfulBaseInfo.getNetType(), params
        );
        return EZReactCardView.initCard(ctx, ezReactCardBean);
    }

    /**
     * Sends the same AISetDic payload that initGatherCard builds, but as a WritableMap to an
     * existing card. A null card returns at once; otherwise the list must be non-empty, because
     * get(0) is read.
     */
    public void reloadGatherRnView(List<AiResourceInfo> resourceList, EZReactCardView ezReactCardView) {

        if (ezReactCardView == null) return;
        WritableMap params = Arguments.createMap();
        params.putInt("isDeviceSet", 1);
        AiGatherRnParameter aiGatherRnParameter = new AiGatherRnParameter();
        aiGatherRnParameter.setSetName(resourceList.get(0).getSetTagName());
        aiGatherRnParameter.setGroupId(resourceList.get(0).getGroupId() + "");
        aiGatherRnParameter.setSetTag(resourceList.get(0).getSetTag());
        for (AiResourceInfo item : resourceList) {
            DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(item.getDeviceSerial());
            item.setDeviceInfo(deviceInfo);
            item.setExtInfosStr(item.getExtInfoJson());
        }

        aiGatherRnParameter.setResourceObjs(resourceList);
        params.putString("AISetDic", JsonUtils.toJson(aiGatherRnParameter));
        ezReactCardView.reloadDevice(params, reloadEvent);
    }

}
