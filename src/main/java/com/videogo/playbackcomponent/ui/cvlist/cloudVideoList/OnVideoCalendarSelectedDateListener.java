/*
 * Callback interface with one method per event. The refresh call carries the pull-to-refresh view
 * and whether the header triggered it.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.widget.pulltorefresh.PullToRefreshBase;

import java.util.Date;

/**
 * 云录像日历条的事件：选中日期、下拉刷新（或点日历按钮）、点云存储广告
 */
public interface OnVideoCalendarSelectedDateListener {

    void onVideoCalendarSelectedDateListener(Date date);

    void onVideoCalendarRefreshListener(PullToRefreshBase<RecyclerView> refreshView, boolean fromHeader);

    void onCloudAdViewClickListener();
}
