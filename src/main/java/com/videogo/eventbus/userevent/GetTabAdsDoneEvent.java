/*
 * Event object that carries a list of TabAdsItem entries. The constructor stores the list
 * reference it is given directly.
 */
package com.videogo.eventbus.userevent;

import com.videogo.restful.bean.resp.TabAdsItem;
import java.util.List;

/**
 * tab 广告获取完成
 */
public class GetTabAdsDoneEvent {

    public List<TabAdsItem> tabAds;

    public GetTabAdsDoneEvent(List<TabAdsItem> tabAds) {
        this.tabAds = tabAds;
    }
}
