/*
 * Downloads the tab ad list and merges it into the list kept in loginService.localInfo, using each
 * item's order value as its key. A downloaded item whose order is not stored is appended. A stored
 * item with the same order is overwritten through copy when its badge update time or badge icon
 * differs. A stored item whose order is absent from the download is removed. Only when one of
 * these changes happened is the list set again and a GetTabAdsDoneEvent posted carrying the
 * downloaded list. loginService must be assigned before run is called.
 */
package com.videogo.user;

import com.videogo.eventbus.userevent.GetTabAdsDoneEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.TabAdsItem;
import com.videogo.util.LogUtil;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TabAdsUpdateTask implements Runnable {
    /**
     * Shared with the caller; run reads and changes its localInfo tab list directly.
     */
    public LoginServiceImpl loginService;

    @Override
    public void run() {
        try {
            List<TabAdsItem> tabAds = VideoGoNetSDK.getInstance().getTabAds();
            boolean isUpdate = false;
            // With nothing stored yet, the downloaded list is taken whole and counts as an update.
            if (loginService.localInfo.getTabAdsItems() == null || loginService.localInfo.getTabAdsItems().size() == 0) {
                loginService.localInfo.setTabAdsItems(tabAds);
                isUpdate = true;
            } else {
                boolean isNewTabAdsItem;
                Iterator it = tabAds.iterator();
                while (it.hasNext()) {
                    TabAdsItem tabAdsItemGet = (TabAdsItem) it.next();
                    if (loginService.localInfo.getTabAdsItems() != null) {
                        isNewTabAdsItem = true;
                        for (TabAdsItem tabAdsItem : loginService.localInfo.getTabAdsItems()) {
                            // Every stored item with a matching order is compared, so duplicates
                            // of one order are each updated.
                            if (tabAdsItemGet.getOrder() == tabAdsItem.getOrder()) {
                                if (tabAdsItemGet.getBadgeUpdateTime().equals(tabAdsItem.getBadgeUpdateTime()) && tabAdsItemGet.getBadgeIcon().equals(tabAdsItem.getBadgeIcon())) {
                                    isNewTabAdsItem = false;
                                } else {
                                    // Updates the stored object in place, so the stored list keeps
                                    // its own items.
                                    tabAdsItem.copy(tabAdsItemGet);
                                    isUpdate = true;
                                    isNewTabAdsItem = false;
                                }
                            }
                        }
                        if (isNewTabAdsItem) {
                            loginService.localInfo.getTabAdsItems().add(tabAdsItemGet);
                            isUpdate = true;
                        }
                    }
                }
                // Second pass: drop stored items whose order no longer appears in the download.
                for (int i = 0; i < loginService.localInfo.getTabAdsItems().size(); i++) {
                    isNewTabAdsItem = true;
                    Iterator it2 = tabAds.iterator();
                    while (it2.hasNext()) {
                        if (((TabAdsItem) it2.next()).getOrder() == ((TabAdsItem) loginService.localInfo.getTabAdsItems().get(i)).getOrder()) {
                            isNewTabAdsItem = false;
                        }
                    }
                    if (isNewTabAdsItem) {
                        loginService.localInfo.getTabAdsItems().remove(i);
                        // Removal shifts later items left, so stepping back re-checks this index;
                        // removing index 2 of 5 moves the old index 3 to 2.
                        i--;
                        isUpdate = true;
                    }
                }
            }
            if (isUpdate) {
                // The in-place edits above bypass the setter, so the merged list is passed back
                // through it here.
                loginService.localInfo.setTabAdsItems(loginService.localInfo.getTabAdsItems());
                EventBus.getDefault().post(new GetTabAdsDoneEvent(tabAds));
            }
        } catch (VideoGoNetSDKException e) {
            // Failures are only logged, and no event is posted.
            LogUtil.errorLog(LoginServiceImpl.TAG, e.toString());
        }
    }
}
