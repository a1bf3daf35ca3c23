/*
 * Shows a bottom popup where the user picks playback filters for people and vehicles, and can
 * narrow the person filter by gender, top colour and trouser colour. The constructor loads the
 * filter rows and feature choices from an incoming DeviceFilterInfo through initData, then
 * inflates the main page that holds the filter list. Tapping a person row's feature text swaps the
 * main page for a three-tab ViewPager of feature lists. The FeatureData lists are shared and
 * edited in place, and buildPersionInfo turns their checked items into selectedPersionInfo on
 * leaving that page or on confirm. Confirming dismisses the popup and hands buildFilterInfo's
 * result to the listener.
 */
package com.videogo.playbackcomponent.ui.filter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.back.R;
import com.videogo.back.R2;
import com.videogo.playbackcomponent.data.filter.deviceFilter.DeviceFilterInfo;
import com.videogo.playbackcomponent.data.filter.deviceFilter.DeviceFilterPersionInfo;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceFilterPopupView {
    public Context             context     = null;
    public ViewGroup           rootView    = null;
    public View                mainView    = null;
    public View                personView  = null;

    /**
     * Holds whichever page is visible; mainView and personView are swapped in and out of it.
     */
    @BindView(R2.id.filter_popup_main_layout)
    public FrameLayout          mMainLayout = null;

    /**
     * Maps colour tags 1 to 14, the same tags the clothes and trousers lists use, to labels for
     * the summary text on the person row.
     */
    public final SparseArray<String> spColor = new SparseArray<>();

    public PopupWindow         popupWindow = null;
    public DeviceFilterPopupViewInterface listener    = null;

    /**
     * Built in initData with one person row (type 1) followed by one vehicle row (type 2).
     */
    public List<FilterData> filterList = null;
    public FilterAdapter    filterAdapter = new FilterAdapter();

    /**
     * Feature page views in tab order: gender, clothes, trousers. They are rebuilt each time the
     * person page opens.
     */
    public ArrayList<View>         featurePageList = new ArrayList<View>();
    public FeatureViewPagerAdapter featureViewPagerAdapter = new FeatureViewPagerAdapter();

    /**
     * These three lists are both the adapters' data and the selection state. Because
     * buildPersionInfo reads them, checks made in the feature pages persist after those pages are
     * discarded.
     */
    public List<FeatureData> sexFeatureList = null;
    public List<FeatureData> closhesFeatureList = null;
    public List<FeatureData> trousersFeatureList = null;

    /**
     * Summary of the checked features, rebuilt by buildPersionInfo. The person row's summary text
     * and the result of buildFilterInfo both read it.
     */
    public DeviceFilterPersionInfo selectedPersionInfo = new DeviceFilterPersionInfo();

    public interface DeviceFilterPopupViewInterface {
        void onDismiss();

        /**
         * 单击确认时回调
         * 空表示筛选信息为空，需要清除筛选
         */
        void onFilter(@Nullable DeviceFilterInfo info);
    }

    /**
     * One row of the main list; checked is toggled in place by FilterAdapter.onItemClick and read
     * by buildFilterInfo.
     */
    public class FilterData {
        public String text    = "";
        public boolean checked = false;
        // 1: 人, 2: 车
        public int type        = 1;

        public FilterData(String text, boolean checked, int type) {
            this.text = text;
            this.checked = checked;
            this.type = type;
        }
    }

    /**
     * One choice in a feature tab; checked is edited in place by FeatureAdapter.onItemClick and
     * read by buildPersionInfo.
     */
    public class FeatureData {
        // 0 为颜色项，其他值不显示色块
        public int type = 0;
        /**
         * Entries made with the two-argument constructor keep this colour, tag 0 and unchecked;
         * initData uses that constructor for the select-all entries.
         */
        public int color = 0xFFFFFF;
        public String text = "";
        public boolean checked = false;
        /**
         * Value that buildPersionInfo reports for a checked entry. A tag of 0 marks a select-all
         * entry, which it skips.
         */
        public int tag = 0;

        public FeatureData(int type, String text) {
            this.type = type;
            this.text = text;
        }

        public FeatureData(int type, String text, boolean checked, int tag) {
            this.type = type;
            this.text = text;
            this.checked = checked;
            this.tag = tag;
        }

        public FeatureData(int type, int color, String text, boolean checked, int tag) {
            this.type = type;
            this.color = color;
            this.text = text;
            this.checked = checked;
            this.tag = tag;
        }
    }

    /**
     * Adapter for the main page's filter rows. It reads filterList and selectedPersionInfo from
     * the outer popup and receives row clicks through FilterItemVHListener.
     */
    public class FilterAdapter extends RecyclerView.Adapter<FilterItemVH> implements FilterItemVH.FilterItemVHListener {

        @NonNull
        @Override
        public FilterItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.playback_device_filter_item_layout, parent, false);
            // Passing 60dp makes the holder override the row layout's height.
            FilterItemVH vh = new FilterItemVH(view, CommonUtils.dip2px(context, 60));
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull FilterItemVH holder, int position) {
            // A position past the end of the list leaves the row unchanged.
            if (position >= filterList.size()) {
                return;
            }

            FilterData data = filterList.get(position);
            holder.setLeft(data.text);
            if (data.type == 1) {
                holder.setRightVisible(true);

                // 根据设置好的数据设置显示文案
                String rightText = "可选特征";
                // Later categories overwrite the text, so gender wins over clothes and clothes
                // over trousers, and only the first tag of the winning list is named. Example:
                // pants [2], cloths [4, 9], no genders gives 黑色裤子, then 红色衣服, with a total of 3,
                // so the row reads 红色衣服等3个特征.
                int featureTotal = 0;

                if (selectedPersionInfo.pants != null && selectedPersionInfo.pants.size() > 0) {
                    String pantsColor = spColor.get(selectedPersionInfo.pants.get(0));
                    rightText = pantsColor + "裤子";
                    featureTotal = featureTotal + selectedPersionInfo.pants.size();
                }
                if (selectedPersionInfo.cloths != null && selectedPersionInfo.cloths.size() > 0) {
                    String clothColor = spColor.get(selectedPersionInfo.cloths.get(0));
                    rightText = clothColor + "衣服";

                    featureTotal = featureTotal + selectedPersionInfo.cloths.size();
                }
                if (selectedPersionInfo.genders != null && selectedPersionInfo.genders.size() > 0) {
                    rightText = "女性";
                    // Tag 2 is the male entry in sexFeatureList; any other first tag shows the
                    // female label.
                    if (selectedPersionInfo.genders.get(0) == 2) {
                        rightText = "男性";
                    }

                    featureTotal = featureTotal + selectedPersionInfo.genders.size();
                }

                // With exactly one feature the label stands alone; with none it stays 可选特征.
                if (featureTotal > 1) {
                    rightText = rightText + "等" + featureTotal + "个特征";
                }

                holder.setRightText(rightText);
            } else {
                holder.setRightVisible(false);
            }
            holder.setSelecter(data.checked);
            // Holders are recycled across positions, so the listener and the tag are reset on
            // every bind. The tag is the position that the row click handler reports.
            holder.setListener(this);
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return filterList.size();
        }

        @Override
        public void onItemClick(int position) {
            // The holder has already flipped its own mark before calling here, so only the model
            // is toggled and no refresh is needed.
            if (position >= 0 && position < filterList.size()) {
                filterList.get(position).checked = !filterList.get(position).checked;
            }
        }

        @Override
        public void toFeatureView() {
            // Leaves the main page for the feature tabs.
            showPersionView();
        }
    }

    /**
     * Holder for a filter row. ButterKnife fills its fields, and clicks on the feature text or the
     * feature button reach onClick through the generated binding.
     */
    public static class FilterItemVH extends RecyclerView.ViewHolder {
        @BindView(R2.id.filter_main_item_selecter)
        public View        itemSelecter = null;
        @BindView(R2.id.filter_main_item_left)
        public TextView    itemLeft     = null;
        @BindView(R2.id.filter_main_item_right)
        public LinearLayout itemRight    = null;
        @BindView(R2.id.filter_main_item_feature_tv)
        public TextView       itemRightTv  = null;

        /**
         * Set on every bind by FilterAdapter. While it is null, a row tap only flips the mark.
         */
        public FilterItemVHListener listener = null;

        public FilterItemVH(@NonNull View itemView, int height) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // A height of 0 or less keeps the height from the row layout.
            if (height > 0) {
                itemView.getLayoutParams().height = height;
            }
            // A row tap flips the mark at once, then reports the Integer position that
            // onBindViewHolder stored in the view tag.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelecter(!itemSelecter.isSelected());
                    if (listener != null) {
                        listener.onItemClick((int)v.getTag());
                    }
                }
            });
        }

        public void setListener(FilterItemVHListener listener) {
            this.listener = listener;
        }

        public void setLeft(String text) {
            itemLeft.setText(text);
        }

        public void setSelecter(boolean value) {
            itemSelecter.setSelected(value);
        }

        public void setRightVisible(boolean value) {
            itemRight.setVisibility((value == true) ? View.VISIBLE : View.GONE);
        }

        public void setRightText(String rightText) {
            itemRightTv.setText(rightText);
        }

        /**
         * Reached through the generated binding's debounced listeners on the feature text and the
         * feature button.
         */
        @OnClick({R2.id.filter_main_item_feature_tv, R2.id.filter_main_item_feature_btn})
        public void onClick(View view) {
            if (listener != null) {
                listener.toFeatureView();
            }
        }

        public interface FilterItemVHListener {
            void onItemClick(int position);
            void toFeatureView();
        }
    }

    /**
     * One feature tab page: a vertical list of FeatureData whose checks are written straight into
     * the list it is given.
     */
    public static class DeviceFeaturePage {
        public RecyclerView recyclerView = null;
        public View         view         = null;

        public float cornerRadius = 0;

        public DeviceFeaturePage(List<FeatureData> data, LayoutInflater inflater, ViewGroup viewGroup) {
            // Corner radius for the colour swatches: 16dp converted to pixels.
            cornerRadius = CommonUtils.dip2px(inflater.getContext(), 16);
            // The parent is passed only for layout params; the ViewPager adapter attaches the view
            // later.
            view = inflater.inflate(R.layout.playback_filter_feature_pageview_layout, viewGroup, false);

            recyclerView = view.findViewById(R.id.feature_recycleview);
            recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));

            FeatureAdapter featureAdapter = new FeatureAdapter(inflater.getContext(), data);
            recyclerView.setAdapter(featureAdapter);
        }

        public View getView() {
            return view;
        }

        /**
         * Non-static, so it can create the inner FeatureItemVH holders, which read the page's
         * cornerRadius.
         */
        public class FeatureAdapter extends RecyclerView.Adapter<FeatureItemVH> implements FeatureItemVHListener {
            public List<FeatureData> mDataList = null;
            public Context context = null;

            public FeatureAdapter(Context context, List<FeatureData> dataList) {
                this.mDataList = dataList;
                this.context = context;
            }

            @NonNull
            @Override
            public FeatureItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.playback_device_filter_feature_item_layout, parent, false);
                FeatureItemVH vh = new FeatureItemVH(view, CommonUtils.dip2px(context, 60));
                // The listener is this same adapter for every row, so it is set once at creation
                // rather than on each bind.
                vh.setListener(this);
                return vh;
            }

            @Override
            public void onBindViewHolder(@NonNull FeatureItemVH holder, int position) {
                if (position >= mDataList.size()) {
                    return;
                }

                FeatureData data = mDataList.get(position);
                holder.setLeft(data.text);

                LogUtil.debugLog("DeviceFilter",
                        "type " + data.type + ", color " + data.color + ", " + data.text + ", tag " + data.tag);
                // 颜色项显示色块，其他项隐藏色块
                if (data.type != 0) {
                    holder.setColorVisible(false);
                    // The text gets a 15dp start margin without a swatch and 5dp beside one. Both
                    // branches set the margin because a recycled holder keeps the last one.
                    holder.setTextMarginStart(CommonUtils.dip2px(context, 15));
                } else {
                    holder.setColorVisible(true);
                    holder.setTextMarginStart(CommonUtils.dip2px(context, 5));
                    holder.setColor(data.color);
                }

                holder.setSelecter(data.checked);
                // Stores the position for the holder's click handler.
                holder.itemView.setTag(position);
            }

            @Override
            public int getItemCount() {
                return mDataList.size();
            }

            @Override
            public void onItemClick(int position) {
                // The holder has already flipped its own mark, so the model is updated to match
                // and only rows affected by select-all need a refresh.
                if (position >= 0 && position < mDataList.size()) {
                    boolean currectStatus = !mDataList.get(position).checked;

                    // Position 0 with tag 0 is a select-all entry. The clothes and trousers lists
                    // have one; the gender list does not, because its first entry has tag 2.
                    // Toggling select-all gives every entry its new state; for example, checking
                    // 全选 in the trousers list checks all eight entries.
                    if (position == 0 && mDataList.get(position).tag == 0) {
                        int i = 0;
                        while (i < mDataList.size()) {
                            mDataList.get(i).checked = currectStatus;
                            notifyDataSetChanged();
                            ++i;
                        }
                    } else {
                        mDataList.get(position).checked = currectStatus;
                        // Unchecking any colour also clears a checked select-all and refreshes the
                        // list so its mark updates. Checking the last unchecked colour does not
                        // check select-all.
                        if (currectStatus == false && mDataList.get(0).tag == 0 && mDataList.get(0).checked) {
                            mDataList.get(0).checked = false;
                            notifyDataSetChanged();
                        }
                    }
                }
            }
        }

        public interface FeatureItemVHListener {
            void onItemClick(int position);
        }

        /**
         * Holder for a feature row. It is an inner class of the page so that setColor can use
         * cornerRadius.
         */
        public class FeatureItemVH extends RecyclerView.ViewHolder {
            @BindView(R2.id.feature_item_selecter)
            public View itemSelecter = null;
            @BindView(R2.id.feature_item_color_view)
            public View itemColorView = null;
            @BindView(R2.id.feature_item_tv)
            public TextView itemTv = null;

            public FeatureItemVHListener listener = null;

            public FeatureItemVH(@NonNull View itemView, int height) {
                super(itemView);

                ButterKnife.bind(this, itemView);
                if (height > 0) {
                    itemView.getLayoutParams().height = height;
                }

                // As with the filter row, a tap flips the mark first and then reports the bound
                // position.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelecter(!itemSelecter.isSelected());
                        if (listener != null) {
                            listener.onItemClick((int)v.getTag());
                        }
                    }
                });
            }

            public void setListener(FeatureItemVHListener listener) {
                this.listener = listener;
            }

            public void setTextMarginStart(int marginStart) {
                // The cast requires the text view's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)itemTv.getLayoutParams();
                layoutParams.setMarginStart(marginStart);
                itemTv.setLayoutParams(layoutParams);
            }

            public void setLeft(String text) {
                itemTv.setText(text);
            }

            public void setSelecter(boolean value) {
                itemSelecter.setSelected(value);
            }

            public void setColorVisible(boolean visible) {
                itemColorView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

            public void setColor(int color) {
                // A fresh rounded drawable is built on each call, so no state carries over between
                // recycled rows.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(cornerRadius);
                // Colour 0, used by the 条纹混色 entries, is drawn as a left-to-right multi-colour
                // gradient instead of a flat fill.
                if (color == 0) {
                    LogUtil.d("DeviceFilter", "color 0 view " + this);
                    gradientDrawable.setStroke(0, 0xFFFFFF);
                    gradientDrawable.setColors(new int[] {0x00F08368, 0x38E2AF5C, 0x8C85DA7C, 0xC274A2DA, 0xFFAF88E3});
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                } else if (color == 0xFFFFFFFE) {
                    LogUtil.d("DeviceFilter", "color white view " + this);
                    gradientDrawable.setStroke(3, 0xFF333333);
                    gradientDrawable.setColor(color);
                } else {
                    LogUtil.d("DeviceFilter", "color ohter " + color + " view " + this);
                    gradientDrawable.setStroke(0, color);
                    gradientDrawable.setColor(color);
                }

                itemColorView.setBackground(gradientDrawable);
            }
        }
    }

    /**
     * Pages are the prebuilt views in featurePageList rather than views created per position, and
     * each view serves as its own key object.
     */
    public class FeatureViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return featurePageList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added for this position.
            container.removeView(featurePageList.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = featurePageList.get(position);
            // A page view kept from an earlier pager can still have a parent, and adding a view
            // that already has one throws, so it is detached first.
            ViewGroup viewGroup = (ViewGroup)view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
            container.addView(view);

            return view;
        }
    }

    public void setListener(DeviceFilterPopupViewInterface listener) {
        this.listener = listener;
    }

    public void show(View parent) {
            // Each call creates a new full-width PopupWindow, 350dp tall and anchored at the
            // bottom of the parent's window. The context must be an Activity, because that
            // Activity's window is dimmed.
            popupWindow = new PopupWindow(rootView, WindowManager.LayoutParams.MATCH_PARENT,
                    CommonUtils.dip2px(context, 350));
            popupWindow.setAnimationStyle(R.style.popwindowUpAnim);

            //make popupWindow outside touch dismiss
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            // Lowers the activity window's alpha to 0.4 and adds FLAG_DIM_BEHIND; onDismiss below
            // restores alpha 1 and clears the flag before notifying the listener.
            Activity activity = (Activity)context;
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.4f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Activity activity = (Activity) context;
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.alpha = 1f;
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    activity.getWindow().setAttributes(lp);

                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
            });
    }

    public DeviceFilterPopupView(LayoutInflater inflater, DeviceFilterInfo info) {
        // The context must be set before initData, which reads string resources through it.
        context = inflater.getContext();
        initData(info);
        // Inflated with no parent; show later makes it the PopupWindow's content.
        rootView = (ViewGroup)inflater.inflate(R.layout.playback_device_filter_popup_layout, null);
        // Binds mMainLayout and the confirm button's click to this object.
        ButterKnife.bind(this, rootView);

        // mainView is kept so that the person page's back button can put it back.
        mainView = inflater.inflate(R.layout.playback_device_filter_main_layout, mMainLayout, false);
        mMainLayout.addView(mainView);

        ImageButton closeBtn = mainView.findViewById(R.id.filter_main_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });

        RecyclerView recyclerView = (RecyclerView)mainView.findViewById(R.id.filter_main_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(filterAdapter);
    }

    public final void initData(DeviceFilterInfo info) {
        // Called from the constructor. It also replaces filterList and all three feature lists, so
        // calling it again resets every selection to info.
        spColor.put(1, "白色");
        spColor.put(2, "黑色");
        spColor.put(3, "灰色");
        spColor.put(4, "红色");
        spColor.put(5, "橙色");
        spColor.put(6, "黄色");
        spColor.put(7, "绿色");
        spColor.put(8, "青色");
        spColor.put(9, "蓝色");
        spColor.put(10, "紫色");
        spColor.put(11, "棕色");
        spColor.put(12, "粉红色");
        spColor.put(13, "卡其色");
        spColor.put(14, "条纹混色");

        // The person row starts checked when info carries any person filter, and the vehicle row
        // when filterCarInfo is 1. A null info leaves everything unchecked.
        List<FilterData> dataList = Arrays.asList(
                new FilterData(context.getString(R.string.playback_filter_persion),
                        info != null && info.filterPersionInfo != null,
                        1),
                new FilterData(context.getString(R.string.playback_filter_car),
                        info != null && info.filterCarInfo == 1,
                        2));
        // Copied into an ArrayList so the stored list is not the fixed-size Arrays.asList view.
        filterList = new ArrayList<>(dataList);

        // genders
        boolean genderSelected = info != null && info.filterPersionInfo != null && info.filterPersionInfo.genders != null;

        // Gender tags are 2 for male and 1 for female; the person row's summary reads these values
        // back.
        List<FeatureData>  dataList1 = Arrays.asList(
                new FeatureData(1, "男性", genderSelected && (info.filterPersionInfo.genders.indexOf(2) >= 0), 2),
                new FeatureData(1, "女性", genderSelected && (info.filterPersionInfo.genders.indexOf(1) >= 0), 1));
        sexFeatureList = new ArrayList<>(dataList1);

        // cloths
        boolean clothsSelected = info != null && info.filterPersionInfo != null && info.filterPersionInfo.cloths != null;
        // Each colour entry starts checked when its tag appears in info's list. The first entry is
        // select-all with tag 0 and always starts unchecked. A colour int of 0 makes setColor draw
        // the gradient.
        List<FeatureData>  dataList2 = Arrays.asList(
                new FeatureData(2, "全选"),
                new FeatureData(0, 0xFFFFFFFE, "白色", clothsSelected && (info.filterPersionInfo.cloths.indexOf(1) >= 0), 1),
                new FeatureData(0, 0xFF333333, "黑色", clothsSelected && (info.filterPersionInfo.cloths.indexOf(2) >= 0), 2),
                new FeatureData(0, 0xFFCCCCCC, "灰色", clothsSelected && (info.filterPersionInfo.cloths.indexOf(3) >= 0), 3),
                new FeatureData(0, 0xFFFF6666, "红色", clothsSelected && (info.filterPersionInfo.cloths.indexOf(4) >= 0), 4),
                new FeatureData(0, 0xFFFFAA41, "橙色", clothsSelected && (info.filterPersionInfo.cloths.indexOf(5) >= 0), 5),
                new FeatureData(0, 0xFFFFEC54, "黄色", clothsSelected && (info.filterPersionInfo.cloths.indexOf(6) >= 0), 6),
                new FeatureData(0, 0xFF8FE67A, "绿色", clothsSelected && (info.filterPersionInfo.cloths.indexOf(7) >= 0), 7),
                new FeatureData(0, 0xFF045A6F, "青色", clothsSelected && (info.filterPersionInfo.cloths.indexOf(8) >= 0), 8),
                new FeatureData(0, 0xFF79B1FF, "蓝色", clothsSelected && (info.filterPersionInfo.cloths.indexOf(9) >= 0), 9),
                new FeatureData(0, 0xFFC8A7FF, "紫色", clothsSelected && (info.filterPersionInfo.cloths.indexOf(10) >= 0), 10),
                new FeatureData(0, 0xFF804000, "棕色", clothsSelected && (info.filterPersionInfo.cloths.indexOf(11) >= 0), 11),
                new FeatureData(0, 0xFFFFA8B5, "粉红色", clothsSelected && (info.filterPersionInfo.cloths.indexOf(12) >= 0), 12),
                new FeatureData(0, 0xFFC3B091, "卡其色", clothsSelected && (info.filterPersionInfo.cloths.indexOf(13) >= 0), 13),
                new FeatureData(0, 0x00000000, "条纹混色", clothsSelected && (info.filterPersionInfo.cloths.indexOf(14) >= 0), 14));
        closhesFeatureList = new ArrayList<>(dataList2);

        // pants
        boolean pExist = info != null && info.filterPersionInfo != null && info.filterPersionInfo.pants != null;
        // The trousers list offers a subset of the colour tags: 1, 2, 3, 6, 9, 11 and 14.
        List<FeatureData>  dataList3 = Arrays.asList(
                new FeatureData(1, "全选"),
                new FeatureData(0, 0xFFFFFFFE, "白色", pExist && (info.filterPersionInfo.pants.indexOf(1) >= 0), 1),
                new FeatureData(0, 0xFF333333, "黑色", pExist && (info.filterPersionInfo.pants.indexOf(2) >= 0), 2),
                new FeatureData(0, 0xFFCCCCCC, "灰色", pExist && (info.filterPersionInfo.pants.indexOf(3) >= 0), 3),
                new FeatureData(0, 0xFFFFEC54, "黄色", pExist && (info.filterPersionInfo.pants.indexOf(6) >= 0), 6),
                new FeatureData(0, 0xFF79B1FF, "蓝色", pExist && (info.filterPersionInfo.pants.indexOf(9) >= 0), 9),
                new FeatureData(0, 0xFF804000, "棕色", pExist && (info.filterPersionInfo.pants.indexOf(11) >= 0), 11),
                new FeatureData(0, 0x00000000, "条纹混色", pExist && (info.filterPersionInfo.pants.indexOf(14) >= 0), 14));
        trousersFeatureList = new ArrayList<>(dataList3);

        // Derived from the lists just built, so the person row's summary matches info before any
        // edit.
        selectedPersionInfo = buildPersionInfo();
    }

    @OnClick(R2.id.filter_main_confirm_btn)
    public void onClick(View view) {
        // The popup is dismissed first. When a listener exists, the selection is rebuilt from the
        // feature lists just before the result is built, so the result reflects the current
        // checks.
        dismissPopup();
        if (listener != null) {
            selectedPersionInfo = buildPersionInfo();
            listener.onFilter(buildFilterInfo());
        }
    }

    public final DeviceFilterInfo buildFilterInfo() {
        // The person row contributes selectedPersionInfo only when it is checked; the vehicle row
        // always creates the result and sets filterCarInfo to 1 or 0. With initData's two rows,
        // person checked and vehicle unchecked gives filterPersionInfo set and filterCarInfo 0,
        // while both unchecked gives filterPersionInfo unset and filterCarInfo 0.
        DeviceFilterInfo aInfo = null;
        for (FilterData data : filterList) {
            if (data.type == 1) {
                if (data.checked) {
                    if (aInfo == null) {
                        aInfo = new DeviceFilterInfo();
                    }
                    aInfo.filterPersionInfo = selectedPersionInfo;
                }
            } else if (data.type == 2) {
                if (aInfo == null) {
                    aInfo = new DeviceFilterInfo();
                 }
                aInfo.filterCarInfo = data.checked ? 1 : 0;
            }
        }

        return aInfo;
    }

    public final void dismissPopup() {
        // Does nothing if show has not run yet.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public final void initFeaturePages() {
        // Clearing first keeps exactly three pages in tab order: 0 gender, 1 clothes, 2 trousers.
        // The new page views sit over the same three lists, so earlier checks show again.
        featurePageList.clear();
        DeviceFeaturePage aPage = new DeviceFeaturePage(sexFeatureList, LayoutInflater.from(context), mMainLayout);
        featurePageList.add(aPage.getView());
        aPage = new DeviceFeaturePage(closhesFeatureList, LayoutInflater.from(context), mMainLayout);
        featurePageList.add(aPage.getView());
        aPage = new DeviceFeaturePage(trousersFeatureList, LayoutInflater.from(context), mMainLayout);
        featurePageList.add(aPage.getView());
    }

    public final void showPersionView() {
        initFeaturePages();

        // Inflated fresh on every visit. It replaces mainView in mMainLayout, while mainView stays
        // held for the return.
        personView = LayoutInflater.from(context).inflate(R.layout.playback_device_filter_person_layout, rootView, false);
        mMainLayout.removeAllViews();
        mMainLayout.addView(personView);

        ImageButton imageButton = personView.findViewById(R.id.filter_persion_back_btn);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back restores the main page, then rebuilds selectedPersionInfo and refreshes the
                // rows so the person row's summary shows the new choices.
                mMainLayout.removeAllViews();
                mMainLayout.addView(mainView);

                selectedPersionInfo = buildPersionInfo();
                filterAdapter.notifyDataSetChanged();
            }
        });

        final TextView sexTab = personView.findViewById(R.id.filter_persion_sex_tab);
        final TextView clothesTab = personView.findViewById(R.id.filter_persion_clothes_tab);
        final TextView trousersTab = personView.findViewById(R.id.filter_persion_trousers_tab);
        final ViewPager viewPager = personView.findViewById(R.id.filter_persion_feature_viewpager);
        // The tab indices 0, 1 and 2 below match the page order set in initFeaturePages.
        viewPager.setAdapter(featureViewPagerAdapter);
        sexTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        clothesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        trousersTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab's label is set to 22 and the others to 16, in setTextSize's
                // default scaled-pixel unit.
                switch (position) {
                    case 0:
                        sexTab.setTextSize(22);
                        clothesTab.setTextSize(16);
                        trousersTab.setTextSize(16);
                        break;
                    case 1:
                        sexTab.setTextSize(16);
                        clothesTab.setTextSize(22);
                        trousersTab.setTextSize(16);
                        break;
                    case 2:
                        sexTab.setTextSize(16);
                        clothesTab.setTextSize(16);
                        trousersTab.setTextSize(22);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    public final DeviceFilterPersionInfo buildPersionInfo() {
        // Each category list stays null unless at least one of its entries is checked, so an empty
        // category is null rather than an empty list. Select-all entries (tag 0) are skipped; for
        // example, checking 全选 in trousers yields pants [1, 2, 3, 6, 9, 11, 14], in list order.
        DeviceFilterPersionInfo pInfo = new DeviceFilterPersionInfo();
        for (FeatureData data : sexFeatureList) {
            if (data.checked) {
                if (pInfo.genders == null) {
                    pInfo.genders = new ArrayList<>();
                }
                pInfo.genders.add(data.tag);
            }
        }
        for (FeatureData data : closhesFeatureList) {
            if (data.checked && data.tag != 0) {
                if (pInfo.cloths == null) {
                    pInfo.cloths = new ArrayList<>();
                }
                pInfo.cloths.add(data.tag);
            }
        }
        for (FeatureData data : trousersFeatureList) {
            if (data.checked && data.tag != 0) {
                if (pInfo.pants == null) {
                    pInfo.pants = new ArrayList<>();
                }
                pInfo.pants.add(data.tag);
            }
        }

        return pInfo;
    }
}
