/*
 * Handles clicks on the group list page. Each handler takes the context from the clicked view and
 * closes the page only when that context is a GroupInfoListActivity. The add and edit handlers
 * first open another page, then post the finish to the main looper with a 100 ms delay. The close
 * and group-info handlers finish at once. Both the edit and group-info handlers record the clicked
 * group as current in CameraGroupHelper.
 */
package com.videogo.home.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.utils.HomePageClickUtils;
import com.videogo.home.vewModel.GroupInfoListItemVM;
import com.videogo.home.view.GroupInfoListActivity;
import com.videogo.homepage.R;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.reactnative.navigator.RNGroupNavigator;
import com.videogo.stat.HikStat;

import java.util.List;

public class GroupInfoListClickPresenter {

    public void onAddGroupClick(View view) {
        HikStat.onEvent(16125);
        Context context = view.getContext();
        HomePageClickUtils.getInstance().toAddGroup(context);
        // 延迟关闭本页面
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the view sits in any other context, the instanceof check turns the delayed
                // close into a no-op.
                if (context instanceof GroupInfoListActivity) {
                    ((GroupInfoListActivity) context).finish();
                }
            }
        }, 100);
    }

    public void onCloseGroupListPageClick(View view) {
        Context context = view.getContext();
        if (context instanceof GroupInfoListActivity) {
            GroupInfoListActivity groupInfoListActivity = (GroupInfoListActivity) context;
            groupInfoListActivity.finish();
            // Runs right after finish so the page leaves with the fade animations instead of the
            // default transition.
            groupInfoListActivity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
    }

    public void onEditGroupClick(View view, GroupInfoListItemVM itemVM) {
        Context context = view.getContext();
        CameraGroup cameraGroup = itemVM.cameraGroup;
        List<CameraGroup> allCameraGroupList = CameraGroupHelper.INSTANCE.getAllCameraGroup();
        RNGroupNavigator.startRnEditGroupPage(view.getContext(), cameraGroup, allCameraGroupList);
        // Set after the edit page is started, so the group being edited also becomes the current
        // group.
        CameraGroupHelper.INSTANCE.setCurrentGroupId(itemVM.cameraGroup.getId());
        // 延迟关闭本页面
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context instanceof GroupInfoListActivity) {
                    ((GroupInfoListActivity) context).finish();
                }
            }
        }, 100);
    }

    public void onGroupInfoClick(View view, GroupInfoListItemVM itemVM) {
        // Stores the tapped group as current, then closes the list without opening any other page.
        CameraGroupHelper.INSTANCE.setCurrentGroupId(itemVM.cameraGroup.getId());
        Context context = view.getContext();
        if (context instanceof GroupInfoListActivity) {
            ((GroupInfoListActivity) context).finish();
        }
    }
}
