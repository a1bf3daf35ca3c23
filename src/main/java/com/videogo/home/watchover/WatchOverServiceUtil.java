/*
 * Singleton helper that maps a TrusteeDeviceStatus code to icons and texts and stores per-user
 * settings for the floating view. The side and vertical position are kept in HomePageCatch maps
 * keyed by the current LocalInfo user id, read, changed and written back as whole maps. The static
 * isNeedRefresh flag is shared across the package: click handlers and refresh events set it, and
 * WatchOverServicePresenter.loadStatus reads and clears it.
 */
package com.videogo.home.watchover;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.videogo.homepage.R;
import com.videogo.model.v3.alarm.TrusteeDeviceStatus;
import com.videogo.util.HomePageCatch;
import com.videogo.util.LocalInfo;

import java.util.HashMap;

public class WatchOverServiceUtil {
    public static WatchOverServiceUtil instance;
    /**
     * True sends the next loadStatus to the network; false makes it show the cached status.
     */
    public static boolean isNeedRefresh;

    public static WatchOverServiceUtil getInstance() {
        if (instance == null) {
            // The second null check inside the lock keeps two threads that both passed the first
            // check from each creating an instance.
            synchronized (Object.class) {
                if (instance == null) {
                    instance = new WatchOverServiceUtil();
                }
            }
        }
        return instance;
    }

    public Boolean getLeft() {
        HashMap<String, Boolean> hashMap = HomePageCatch.HOME_PAGE_WATCH_OVER_SERVICE_IS_LEFT.get();
        // Returns false when no side has been saved for the current user, so a new user starts on
        // the right.
        return hashMap.get(LocalInfo.getInstance().getUserID()) == null ? false : hashMap.get(LocalInfo.getInstance().getUserID());
    }

    public void saveLocalDesc(String vaLue) {
        HashMap<String, String> hashMap = HomePageCatch.HOME_PAGE_WATCH_OVER_SERVICE_LOCAL.get();
        // The vertical position is stored as text under the user id; getLocalDescOrDefault reads
        // it back for WatchOverServiceView.refreshPosition.
        hashMap.put(LocalInfo.getInstance().getUserID(), vaLue);
        HomePageCatch.HOME_PAGE_WATCH_OVER_SERVICE_LOCAL.set(hashMap);
    }

    @DrawableRes
    public int getWatchOverProgressIcon(TrusteeDeviceStatus status) {
        // Status 1 gives the on-duty icon, 0 and 3 give progress icon 0, and every other code, 2
        // and -1 included, keeps this default.
        int icn = R.drawable.watch_over_service_progress_icon_2;
        switch (status.getStatus()) {
            case 1:
                icn = R.drawable.icn_on_duty;
                break;
            case 0:
            case CameraWatchOverServiceStatusId.NO_DEPLOYMENT_ING:
                icn = R.drawable.watch_over_service_progress_icon_0;
                break;
            default:
                break;
        }
        return icn;
    }

    public String getLocalDescOrDefault(String defaultValue) {
        String localValue = HomePageCatch.HOME_PAGE_WATCH_OVER_SERVICE_LOCAL.get().get(LocalInfo.getInstance().getUserID());
        // An empty or missing entry falls back to the caller's default, for example two thirds of
        // the screen width from refreshPosition.
        return TextUtils.isEmpty(localValue) ? defaultValue : localValue;

    }

    public String getTimeDesc(TrusteeDeviceStatus trusteeDeviceStatus) {
        String temp = "";
        if (trusteeDeviceStatus != null) {
            // Status 1 shows the end time and 2 shows the start time, each followed by a suffix;
            // every other code shows the server description, and a null status yields an empty
            // string.
            switch (trusteeDeviceStatus.getStatus()) {
                case 0:
                    temp = trusteeDeviceStatus.getDescription();
                    break;
                case 1:
                    temp = trusteeDeviceStatus.getEndTime() + "结束";
                    break;
                case 2:
                    temp = trusteeDeviceStatus.getStartTime() + "开始";
                    break;
                case 3:
                case -1:
                default:
                    temp = trusteeDeviceStatus.getDescription();
                    break;
            }
        }
        return temp;
    }

    public void saveLeft(boolean isLeft) {
        HashMap<String, Boolean> hashMap = HomePageCatch.HOME_PAGE_WATCH_OVER_SERVICE_IS_LEFT.get();
        hashMap.put(LocalInfo.getInstance().getUserID(), isLeft);
        HomePageCatch.HOME_PAGE_WATCH_OVER_SERVICE_IS_LEFT.set(hashMap);
    }

    public String getStatusDesc(TrusteeDeviceStatus trusteeDeviceStatus) {
        if (trusteeDeviceStatus != null) {
            // Only codes 1 and 2 show the server description; any other code, or a null status,
            // shows the fixed module title.
            switch (trusteeDeviceStatus.getStatus()) {
                case 1:
                case 2:
                    return trusteeDeviceStatus.getDescription();
                case 0:
                case 3:
                case -1:
                default:
                    return "值守服务";
            }
        }
        return "值守服务";
    }
}
