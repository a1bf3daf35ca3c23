/*
 * Data-binding adapters for the search screens: three RecyclerView list attributes (resource,
 * device, group) plus text and icon attributes for each search result item. Each list keeps a
 * static factory, adapter and six-column vertical GridLayoutManager, created on first binding and
 * then reused, so later bindings only call resetItems; the release methods null one set so the
 * next binding builds it again. Offline-state and extra-info updates walk the live adapter data
 * and change the item view models in place. Name text gets the matched part of the query
 * highlighted with escaped HTML, and its color depends on sub-name, offline state and search type.
 */
package com.videogo.home.bindingadapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.home.base.baserecyclerview.BaseRecyclerViewAdapter;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.SearchResourceListItemVM;
import com.videogo.home.view.SearchResourceListItemViewTypeFactoryImpl;
import com.videogo.homepage.R;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.common.RoundImageView;

import java.util.List;
import java.util.Locale;

public class SearchResourceBindingAdapter {
    public static final String TAG = "SearchResourceBindingAdapter";
    /**
     * Static, so one instance of each survives across bindings until the matching release method
     * clears it.
     */
    public static SearchResourceListItemViewTypeFactoryImpl resourceFactory;
    public static BaseRecyclerViewAdapter resourceAdapter;
    public static GridLayoutManager resourceLayoutManager;

    public static SearchResourceListItemViewTypeFactoryImpl deviceFactory;
    public static BaseRecyclerViewAdapter deviceAdapter;
    public static GridLayoutManager deviceLayoutManager;

    public static SearchResourceListItemViewTypeFactoryImpl groupFactory;
    public static BaseRecyclerViewAdapter groupAdapter;
    public static GridLayoutManager groupLayoutManager;

    @BindingAdapter(requireAll = false, value = {"search_resource_list"})
    public static void loadSearchResourceList(RecyclerView view, List<ItemViewType> textList) {
        Context context = view.getContext();
        // The manager is attached only when first created; a different RecyclerView bound while it
        // is still set gets no layout manager from here, which is why releaseSearch must run
        // before a new view is bound.
        if (resourceLayoutManager == null) {
            resourceLayoutManager = new GridLayoutManager(context, 6);
            resourceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            view.setLayoutManager(resourceLayoutManager);
        }
        if (resourceFactory == null) {
            resourceFactory = new SearchResourceListItemViewTypeFactoryImpl();
        }

        if (resourceAdapter == null) {
            resourceAdapter = new BaseRecyclerViewAdapter(textList, resourceFactory);
            LogUtil.d(TAG, "loadSearchResourceList");
            view.setAdapter(resourceAdapter);
        }

        // Runs on every binding, including the first, so the list always shows the latest items
        // after the adapter is created.
        resourceAdapter.resetItems(textList);
    }

    @BindingAdapter(requireAll = false, value = {"search_device_list"})
    public static void loadSearchDeviceList(RecyclerView view, List<ItemViewType> textList) {
        Context context = view.getContext();
        if (deviceLayoutManager == null) {
            deviceLayoutManager = new GridLayoutManager(context, 6);
            deviceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            view.setLayoutManager(deviceLayoutManager);
        }
        if (deviceFactory == null) {
            deviceFactory = new SearchResourceListItemViewTypeFactoryImpl();
        }

        if (deviceAdapter == null) {
            deviceAdapter = new BaseRecyclerViewAdapter(textList, deviceFactory);
            LogUtil.d(TAG, "loadSearchResourceList");
            view.setAdapter(deviceAdapter);
        }

        deviceAdapter.resetItems(textList);
    }

    @BindingAdapter(requireAll = false, value = {"search_group_list"})
    public static void loadSearchGroupList(RecyclerView view, List<ItemViewType> textList) {
        Context context = view.getContext();
        if (groupLayoutManager == null) {
            groupLayoutManager = new GridLayoutManager(context, 6);
            groupLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            view.setLayoutManager(groupLayoutManager);
        }
        if (groupFactory == null) {
            groupFactory = new SearchResourceListItemViewTypeFactoryImpl();
        }

        if (groupAdapter == null) {
            groupAdapter = new BaseRecyclerViewAdapter(textList, groupFactory);
            LogUtil.d(TAG, "loadSearchResourceList");
            view.setAdapter(groupAdapter);
        }

        groupAdapter.resetItems(textList);
    }

    /**
     * Only drops the references; the adapter and manager still attached to a view are not
     * detached.
     */
    public static void releaseSearch() {
        resourceFactory = null;
        resourceAdapter = null;
        resourceLayoutManager = null;
    }

    public static void releaseSearchDevice() {
        deviceFactory = null;
        deviceAdapter = null;
        deviceLayoutManager = null;
    }

    public static void releaseSearchGroup() {
        groupFactory = null;
        groupAdapter = null;
        groupLayoutManager = null;
    }

    @BindingAdapter(requireAll = false, value = {"SearchResourceListItemVM", "isSubName"})
    public static void setSearchName(TextView view, SearchResourceListItemVM searchResourceInfoVM, boolean subNameVisible) {
        // A null model leaves the text and color untouched.
        if (searchResourceInfoVM != null) {
            String searchContent = searchResourceInfoVM.getSearchContent();
            String sub = searchResourceInfoVM.getSubName();
            String name = searchResourceInfoVM.getName();
            int resourceType = searchResourceInfoVM.getSearchResourceType();
            boolean isOffLine = searchResourceInfoVM.getIsOffline();
            // The isSubName flag picks which string is shown and is also passed on to decide
            // whether the highlight applies and which color is used.
            if (subNameVisible) {
                setHighlightedText(view, searchContent, resourceType, sub, true);
            } else {
                setHighlightedText(view, searchContent, resourceType, name, false);
            }
            setTextColorForState(view, subNameVisible, resourceType, isOffLine, searchResourceInfoVM.getSearchType());
        }
    }

    @BindingAdapter(requireAll = false, value = {"search_resource_icn"})
    public static void setSearchResourceIcn(RoundImageView imageView, SearchResourceListItemVM model) {
        if (model != null) {
            boolean isOffline = model.getIsOffline();
            Object object = model.getResource();
            // Group icon names resolve as icon + "_nor"; an empty icon falls back to "home", so
            // the lookup uses "home_nor".
            if (object instanceof CameraGroupWrapper) {
                CameraGroupWrapper group = (CameraGroupWrapper) object;
                String resName = group.getCameraGroup().getIcon();
                Context context = imageView.getContext();
                if (TextUtils.isEmpty(resName)) {
                    resName = "home";
                }
                resName += "_nor";
                int res = HomePageUtils.getDrableId(context, resName);
                imageView.setImageResource(res);
                imageView.setBackground(context.getDrawable(R.drawable.white));
                imageView.setScaleType(ImageView.ScaleType.CENTER);
            }
            // The three instanceof checks are separate ifs, so each resource type sets its own
            // image and scale type.
            if (object instanceof CameraResourceInfo) {
                if (isOffline) {
                    imageView.setImageResource(R.drawable.home_cell_video_bg);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    CameraInfo cameraInfo = CameraGroupHelper.INSTANCE.getCameraInfo(((CameraResourceInfo) object).getDeviceSerial(), ((CameraResourceInfo) object).getChannelNo());
                    DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(((CameraResourceInfo) object).getDeviceSerial());
                    // Fisheye devices use FIT_CENTER and ask the model to show an icon background;
                    // all other devices use CENTER_CROP with no background.
                    if (HomePageUtils.isFisheyeMode(deviceInfo)) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        model.setShowIconBg(true);
                    } else {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        model.setShowIconBg(false);
                    }
                    // The captured cover is loaded for the camera, with the default cell image
                    // passed as the fallback.
                    CaptureManagerV3.getInstance().setCover(cameraInfo, imageView, R.drawable.home_cell_video_default_bg);
                }
            }
            if (object instanceof AiResourceInfo) {
                imageView.setImageResource(R.drawable.home_cell_video_default_bg);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }
    }

    @BindingAdapter(requireAll = false, value = {"searchContent"})
    public static void showSearchContent(TextView textView, String searchContext) {
        if (!TextUtils.isEmpty(searchContext)) {
            // The query is HTML-escaped before being placed inside the font tag, so characters
            // like < in the query are shown as text rather than parsed as markup.
            textView.setText(Html.fromHtml("没有找到 \"<font color= \"#FF8F42\">" + TextUtils.htmlEncode(searchContext) + "</font>\" 相关的设备或分组"));
        }
    }


    @BindingAdapter(requireAll = false, value = {"searchKey"})
    public static void showSearchKey(TextView textView, String searchContext) {
        // Posting defers the work until after layout, when the parent and sibling widths are
        // measured; read earlier they would be zero.
        textView.post(new Runnable() {
            @Override
            public void run() {
                if (textView.getParent() instanceof LinearLayout && !TextUtils.isEmpty(searchContext)) {
                    LinearLayout parent = (LinearLayout) textView.getParent();
                    // 可用宽度为父布局宽度减去其它子控件的宽度
                    int maxWdith = parent.getWidth();
                    // The available width is the parent's width minus every sibling's width; for a
                    // 600px parent with 120px and 80px siblings the text gets 400px.
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        if (parent.getChildAt(i) == textView) {
                            continue;
                        }
                        maxWdith -= parent.getChildAt(i).getWidth();
                    }
                    textView.setMaxWidth(maxWdith);
                    textView.setText(searchContext);
                }
            }
        });

    }

    @BindingAdapter(requireAll = false, value = {"searchTabContent"})
    public static void showSearchTabContent(TextView textView, String searchContext) {
        if (!TextUtils.isEmpty(searchContext)) {
            textView.setText(Html.fromHtml("没有找到 \"<font color= \"#FF8F42\">" + TextUtils.htmlEncode(searchContext) + "</font>\" 相关内容"));
        }
    }

    /**
     * Only the resource and device adapters are updated; group list items are not touched.
     */
    public static void updateSearchResourceListItemVM(String deviceSerial) {
        updateOfflineStatus(resourceAdapter, deviceSerial);
        updateOfflineStatus(deviceAdapter, deviceSerial);
    }

    public static void updateOfflineStatus(BaseRecyclerViewAdapter adapter, String deviceSerial) {
        // Nothing to update when that list was never bound or was released.
        if (adapter == null || adapter.getData() == null) {
            return;
        }

        List<ItemViewType> data = adapter.getData();
        // The loop does not stop at the first match, so every item from the same device, such as
        // several channels, is refreshed.
        for (int i = 0; i < data.size(); i++) {
            ItemViewType itemViewType = data.get(i);
            if (itemViewType instanceof SearchResourceListItemVM) {
                SearchResourceListItemVM searchResourceListItemVM = (SearchResourceListItemVM) itemViewType;
                if (searchResourceListItemVM.getResource() instanceof AiResourceInfo) {
                    AiResourceInfo resource = (AiResourceInfo) searchResourceListItemVM.getResource();
                    if (TextUtils.equals(resource.getDeviceSerial(), deviceSerial)) {
                        DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(deviceSerial);
                        // For AI resources the fresh device info is also stored on the resource
                        // itself, not just the offline flag.
                        resource.setDeviceInfo(deviceInfo);
                        // A device missing from the cache counts as offline.
                        searchResourceListItemVM.setOffline(deviceInfo == null || !deviceInfo.isOnline());
                        searchResourceListItemVM.setOfflineDesc(SearchResourceListItemVM.getOfflineDesc(deviceInfo));
                    }
                } else if (searchResourceListItemVM.getResource() instanceof CameraResourceInfo) {
                    CameraResourceInfo resource = (CameraResourceInfo) searchResourceListItemVM.getResource();
                    if (TextUtils.equals(resource.getDeviceSerial(), deviceSerial)) {
                        DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(deviceSerial);
                        searchResourceListItemVM.setOffline(deviceInfo == null || !deviceInfo.isOnline());
                        searchResourceListItemVM.setOfflineDesc(SearchResourceListItemVM.getOfflineDesc(deviceInfo));
                    }
                }
            }
        }
    }

    public static void updateSearchResourceListItemVM(AiResourceInfo aiResourceInfo) {
        updateExtInfo(resourceAdapter, aiResourceInfo);
        updateExtInfo(deviceAdapter, aiResourceInfo);
    }

    /**
     * Matches items by resource id and copies the new extra info onto the stored resource object.
     */
    public static void updateExtInfo(BaseRecyclerViewAdapter adapter, AiResourceInfo aiResourceInfo) {
        if (adapter == null || adapter.getData() == null) {
            return;
        }

        List<ItemViewType> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ItemViewType itemViewType = data.get(i);
            if (itemViewType instanceof SearchResourceListItemVM) {
                SearchResourceListItemVM searchResourceListItemVM = (SearchResourceListItemVM) itemViewType;
                if (!(searchResourceListItemVM.getResource() instanceof AiResourceInfo)) {
                    continue;
                }

                AiResourceInfo resource = (AiResourceInfo) searchResourceListItemVM.getResource();
                if (!TextUtils.equals(resource.getResourceId(), aiResourceInfo.getResourceId())) {
                    continue;
                }

                resource.setExtInfoJson(aiResourceInfo.getExtInfoJson());
                resource.setExtInfosStr(aiResourceInfo.getExtInfoJson());
                // Stops at the first matching id, so only one item per adapter gets the new extra
                // info.
                break;
            }
        }
    }

    /**
     * Sub-names always use the muted color. Main names use the normal color when online or when
     * resType is 3, and the muted color when offline. searchType 0 picks color resources, any
     * other value picks fixed hex colors.
     */
    public static void setTextColorForState(TextView textView, boolean subNameVisible, int resType, boolean isOffline, int searchType) {
        if (subNameVisible) {
            if (searchType == 0) {
                textView.setTextColor(textView.getResources().getColor(R.color.ffffff_B3));
            } else {
                textView.setTextColor(Color.parseColor("#999999"));
            }
        } else {
            if (!isOffline || resType == 3) {
                if (searchType == 0) {
                    textView.setTextColor(textView.getResources().getColor(R.color.ffffff));
                } else {
                    textView.setTextColor(Color.parseColor("#333333"));
                }
            } else {
                if (searchType == 0) {
                    textView.setTextColor(textView.getResources().getColor(R.color.ffffff_B3));
                } else {
                    textView.setTextColor(Color.parseColor("#999999"));
                }
            }
        }
    }

    public static void setHighlightedText(TextView textView, String searchContext, int resType, String name, boolean isSubName) {
        // With resType 3, a sub-name is shown as plain text and never highlighted.
        if ((resType == 3) && isSubName) {
            textView.setText(name);
        } else if (TextUtils.isEmpty(searchContext) || TextUtils.isEmpty(name)) {
            textView.setText(name);
        } else {
            // Matching ignores case by upper-casing both strings; name "Front Door" with query
            // "door" gives index 6, so "Door" is highlighted.
            String searchName = name.toUpperCase(Locale.CHINESE);
            String search = searchContext.toUpperCase(Locale.CHINESE);
            int index = searchName.indexOf(search);
            if (index < 0) {
                textView.setText(name);
            } else {
                // Each of the three pieces is escaped on its own, so only the inserted font tag is
                // read as markup.
                String temp1 = TextUtils.htmlEncode(name.substring(0, index));
                String temp2 = "<font color= \"#FF8F42\">" + TextUtils.htmlEncode(name.substring(index, index + searchContext.length())) + "</font>";
                String temp3 = TextUtils.htmlEncode(name.substring(index + searchContext.length()));
                textView.setText(Html.fromHtml(temp1 + temp2 + temp3));
            }

        }
    }
}
