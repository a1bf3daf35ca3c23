package com.videogo.home.base.baseviewmodel;

import android.view.View;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;

public interface ItemViewTypeFactory {
    /**
     * 创建ViewHolder的工厂方法
     *
     * @param type       创建的view类型
     * @param itemLayout itemLayout
     * @return ViewHolder
     */
    BaseViewHolder createViewHolder(int type, View itemLayout);

    /**
     * Returns the view type that the list later passes to createViewHolder for this model. columns
     * gives how many such items share one row.
     */
    int type(ItemViewType model);

    int columns(ItemViewType itemViewType);
}
