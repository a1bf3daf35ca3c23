/*
 * Binds one gather's resources to two-column grid cells. Cells for resources that are not
 * miniprogram ones host a React card view taken from the shared AiRNCardViewCatch. It reads the
 * same list the activity owns, so the activity's removals and refreshes show here after
 * notifyDataSetChanged. Drag reorders are written back to that list and saved under the gather id.
 * Each cell view is tagged with its AiResourceInfo, so a rebind can tell whether the same item is
 * shown again.
 */
package com.videogo.home.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.ezhybridnativesdk.EZReactCardView;
import com.videogo.home.data.AiRNCardViewCatch;
import com.videogo.home.presenter.HomePageMiniprogramSmartCardPresenter;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.DeviceListSmartDeviceCardVM;
import com.videogo.home.widget.DragAdapter;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageAdapterAiGatherListItemBinding;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.resources.airesoureces.AiResourceGatherSortHelper;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;

import java.util.List;

/**
 * ai资源拖拽界面adapter
 */
public class AiResourceGatherAdapter extends DragAdapter{
    public Activity context;
    /**
     * The same list object the activity passes in; onDataModelMove reorders it in place.
     */
    public List<AiResourceInfo> data;
    public String gatherId;
    public LayoutInflater inflater;

    /**
     * Shared cache that creates and reloads the React card views.
     */
    public final AiRNCardViewCatch cardViewCache;
    /**
     * Each of the four margins is 5dp in pixels; applyMargins triples the outer side.
     */
    public final int topMargin;
    public final int leftMargin;
    public final int rightMargin;
    public final int bottomMargin;

    public AiResourceGatherAdapter(Activity ctx, List<AiResourceInfo> aiInfoList, String gatherId) {
        super();
        this.context = ctx;
        this.data = aiInfoList;
        this.gatherId = gatherId;
        this.inflater = LayoutInflater.from(ctx);

        cardViewCache = AiRNCardViewCatch.getInstance();

        topMargin = CommonUtils.dip2px(context, 5);
        leftMargin = CommonUtils.dip2px(context, 5);
        rightMargin = CommonUtils.dip2px(context, 5);
        bottomMargin = CommonUtils.dip2px(context, 5);
    }


    @Override
    public int getCount() {
        // A missing list gives an empty grid.
        if(data == null){
            return 0;
        }
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public AiResourceInfo getItem(int position) {
        // Positions past the end give null, which bindItem skips.
        if (position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    public class ViewHolder {
        public HomePageAdapterAiGatherListItemBinding binding;

        public ViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
            // Every cell shares the same click presenter instance.
            binding.setClickPresenter(HomePageMiniprogramSmartCardPresenter.INSTANCE);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        AiResourceInfo data = getItem(position);
        AiResourceInfo oldData = null;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.home_page_adapter_ai_gather_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // The item this recycled cell showed last; for a newly inflated cell oldData stays
            // null.
            oldData = (AiResourceInfo)convertView.getTag(R.id.drag_item_data);
        }
        applyMargins(position, holder);
        // Passes true when the cell is rebound to the very same AiResourceInfo object, so bindItem
        // reloads the existing card instead of rebuilding it.
        bindItem(holder, data, oldData == data);
        // Read back on the next rebind and by the activity's onPutDown to find which resource was
        // dropped.
        convertView.setTag(R.id.drag_item_data, data);
        return convertView;
    }

    /**
     * Creates a fresh view model on each bind. As a side effect, it writes the device info looked
     * up by serial into the AiResourceInfo.
     */
    public final void bindItem(ViewHolder holder, AiResourceInfo data, boolean scenesChange) {
        if(data != null) {
            DeviceListSmartDeviceCardVM vm = new DeviceListSmartDeviceCardVM();
            DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(data.getDeviceSerial());
            data.setDeviceInfo(deviceInfo);
            vm.setResourceInfo(data);
            holder.binding.setVariable(BR.smartDevice, vm);
            FrameLayout rnCardLayout = holder.binding.homeRnAiCard;

            if (!vm.isMiniprogram())
            {
                EZReactCardView cardView = null;

                // Only the first child of homeRnAiCard is checked for an existing card.
                if(rnCardLayout.getChildCount() > 0) {
                    View child = rnCardLayout.getChildAt(0);
                    if(child instanceof EZReactCardView) {
                        cardView = (EZReactCardView)child;
                    }
                }
                if(cardView != null && scenesChange) {
                    // Same item: the existing card view is reloaded with the current data and
                    // device info.
                    cardViewCache.reloadSingleAi(cardView, data, deviceInfo);
                } else {
                    // For a different item or no card, the old card is removed and a cached one is
                    // attached. A cached view may still sit in another cell, so it is detached
                    // from its parent first; Android rejects adding a view that already has a
                    // parent.
                    if (cardView != null) {
                        rnCardLayout.removeView(cardView);
                    }
                    cardView = cardViewCache.initSingleCard(context, data);
                    ViewParent parent = cardView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup)parent).removeView(cardView);
                    }
                    rnCardLayout.addView(cardView);
                }

                LogUtil.d("AiResourceGatherAdapter", "getView");

            }

        }
    }

    @Override
    public void onDataModelMove(int mOldPosition, int mNewPosition) {
        // Moves the item within the shared list, then saves the whole new order under this
        // gather's id.
        HomePageUtils.itemMoved(data, mOldPosition, mNewPosition);
        AiResourceGatherSortHelper.getInstance().saveAiInfoGatherList(data, gatherId);
    }

    public final void applyMargins(int position, ViewHolder holder) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.binding.smartDeviceListItemView.getLayoutParams();
        // Even positions form the left column: 15dp outer left margin and 5dp inner right margin,
        // with odd positions mirrored. For example, at 2 px per dp, position 2 gets left 30 px and
        // right 10 px, while position 3 gets left 10 px and right 30 px.
        if (position % 2 == 0) {
            layoutParams.leftMargin = leftMargin * 3;
            layoutParams.rightMargin = rightMargin;
        } else {
            layoutParams.leftMargin = leftMargin;
            layoutParams.rightMargin = rightMargin * 3;
        }
        layoutParams.topMargin = topMargin;
        layoutParams.bottomMargin = bottomMargin;
        // Setting the params again makes the view lay out with the new margins.
        holder.binding.smartDeviceListItemView.setLayoutParams(layoutParams);
    }
}
