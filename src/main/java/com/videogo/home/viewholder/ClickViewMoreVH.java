/*
 * Renders the "view more" row of the home device list. The constructor binds the row layout and
 * converts fixed dp sizes to pixels once. Each bind pushes the row's view model and this holder's
 * click presenter into the binding, then resizes the row. The row is shown or collapsed by
 * rewriting its RecyclerView layout params, with side margins chosen by the camera list schema.
 */
package com.videogo.home.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.ClickViewMoreVM;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageClickViewMoreItemBinding;
import com.videogo.util.CommonUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ClickViewMoreVH extends BaseViewHolder {
    public static final int DEVICE_LIST_CAMERA_CLICK_VIEW_MORE = R.layout.home_page_click_view_more_item;
    public final HomePageClickViewMoreItemBinding binding;
    public final HomePageClickPresenter clickPresenter = new HomePageClickPresenter();

    /**
     * Pixel sizes computed once per holder from dp values. The first* set applies when the schema
     * is 1 and the other* set for any other value, while bottomMargin and itemHeight apply to
     * both.
     */
    public final int firstTopMargin;
    public final int otherTopMargin;
    public final int bottomMargin;
    public final int firstLeftMargin;
    public final int firstRightMargin;
    public final int otherLeftMargin;
    public final int otherRightMargin;
    public final int itemHeight;

    public ClickViewMoreVH(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        final Context context = itemView.getContext();
        firstTopMargin = CommonUtils.dip2px(context, 5f);
        otherTopMargin = CommonUtils.dip2px(context, 5f);
        bottomMargin = CommonUtils.dip2px(context, 15f);
        firstLeftMargin = CommonUtils.dip2px(context, 15f);
        firstRightMargin = CommonUtils.dip2px(context, 15f);
        otherLeftMargin = CommonUtils.dip2px(context, 10f);
        otherRightMargin = CommonUtils.dip2px(context, 10f);
        itemHeight = CommonUtils.dip2px(context, 50f);
    }

    /**
     * Shown: 50 dp tall and full width, with a 5 dp top and 15 dp bottom margin, and 15 dp side
     * margins for schema 1 or 10 dp otherwise. Hidden: GONE with zero size and zero vertical
     * margins, while the side margins keep their last values. isShow is unboxed, so it must be
     * non-null.
     */
    public final void updateItemLayout(int cameraListSchema, Boolean isShow) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (isShow) {
            layoutParams.height = itemHeight;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (cameraListSchema == 1) {
                layoutParams.topMargin = firstTopMargin;
                layoutParams.leftMargin = firstLeftMargin;
                layoutParams.rightMargin = firstRightMargin;
            } else {
                layoutParams.topMargin = otherTopMargin;
                layoutParams.leftMargin = otherLeftMargin;
                layoutParams.rightMargin = otherRightMargin;
            }
            layoutParams.bottomMargin = bottomMargin;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
        }
        // Reassigning the params makes the list re-measure the row; changing the fields of the
        // existing params alone does not request a layout.
        itemView.setLayoutParams(layoutParams);
    }

    @NotNull
    @Override
    public ViewDataBinding bindViewData(List<ItemViewType> data, int position) {
        // The item at this position must be a ClickViewMoreVM, or the cast throws
        // ClassCastException.
        ClickViewMoreVM clickViewMoreVM = (ClickViewMoreVM) data.get(position);
        binding.setClickViewMoreVm(clickViewMoreVM);
        binding.setClickPresenter(clickPresenter);
        // Layout is set on every bind because a recycled holder still carries the params of the
        // row it showed before.
        updateItemLayout(clickViewMoreVM.getCameraListSchema(), clickViewMoreVM.getIsShow());
        return binding;
    }
}
