/*
 * Opens the group create and edit pages by starting EZReactBizActivity with one shared set of
 * extras. getRnGroupIntent serializes the target group and every group in the supplied list to
 * JSON. It also sums countVisibleResources over all those groups into allDeviceNum. The three
 * public start methods differ only in the entry value and the groupType extra they set, and each
 * swallows any exception, so a failure simply opens nothing.
 */
package com.videogo.reactnative.navigator;

import android.content.Context;
import android.content.Intent;

import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.reactnative.RnGroup;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * RN和硬件分组navigator
 */
public class RNGroupNavigator {

    /**
     * 统计分组中未隐藏的摄像头和AI资源数量
     */
    public static int countVisibleResources(int groupId) {
        // Counts camera and AI resources whose conceal flag is anything other than 1. For example,
        // cameras with conceal 0, 1 and 0 plus two AI resources with conceal 0 give 2 + 2 = 4.
        int result = 0;
        try {
            // Both lists are read from the local repository before counting starts, so a failure
            // in either read leaves the result at 0. A failure inside a loop returns whatever was
            // counted so far.
            List<CameraResourceInfo> cameraResources = DeviceRepository.getCameraResources(groupId).local();
            List<AiResourceInfo> ipcAiResources = DeviceRepository.getAiResources(groupId).local();
            for (CameraResourceInfo camera : cameraResources) {
                if (camera.getConceal() != 1) {
                    result++;
                }
            }
            for (AiResourceInfo aiResource : ipcAiResources) {
                if(aiResource.getConceal()!=1){
                    result++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 创建分组页面
     */
    public static void startRnAddGroupPage(Context context, CameraGroup group, List<CameraGroup> allGroupList) {
        // groupType is the only difference between this method and startRnEditGroupPage; the value
        // "creatGroup" is sent exactly as written here.
        try {
            Intent intent = getRnGroupIntent(context, group, allGroupList);
            intent.putExtra("groupType", "creatGroup");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 编辑分组页面
     */
    public static void startRnEditGroupPage(Context context, CameraGroup group, List<CameraGroup> allGroupList) {
        try {
            Intent intent = getRnGroupIntent(context, group, allGroupList);
            intent.putExtra("groupType", "editGroup");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页编辑分组
     */
    public static void startRnHomeEditGroupPage(Context context, CameraGroup group, List<CameraGroup> allGroupList) {
        // Uses the "HomeGroupSetting" entry in place of the default "groupSetting", and otherwise
        // carries the same extras as the ordinary edit page.
        try {
            Intent intent = getRnGroupIntent(context, "HomeGroupSetting", group, allGroupList);
            intent.putExtra("groupType", "editGroup");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Intent getRnGroupIntent(Context context, CameraGroup group, List<CameraGroup> allGroupList) {
        return getRnGroupIntent(context, "groupSetting", group, allGroupList);
    }

    @NotNull
    private static Intent getRnGroupIntent(Context context, String entry, CameraGroup group, List<CameraGroup> allGroupList) {
        RnGroup rnGroup = new RnGroup();
        rnGroup.toRnGroup(group);

        ArrayList<String> allGroupInfos = new ArrayList<>();
        int allDeviceNum = 0;
        // An empty group list yields an empty allGroupInfos array and an allDeviceNum of 0. A null
        // list throws here, and the calling start method catches it.
        for (CameraGroup cameraGroup : allGroupList) {
            RnGroup allRnGroup = new RnGroup();
            allRnGroup.toRnGroup(cameraGroup);
            String allGroupJson = JsonUtils.toJson(allRnGroup);
            allGroupInfos.add(allGroupJson);
            // The total covers every group in allGroupList, not only the group being created or
            // edited.
            allDeviceNum += countVisibleResources(cameraGroup.getId());
        }

        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleGroupSetting");
        intent.putExtra("entry", entry);
        intent.putExtra("allDeviceNum", allDeviceNum);
        intent.putExtra("groupInfo", JsonUtils.toJson(rnGroup));
        intent.putStringArrayListExtra("allGroupInfos", allGroupInfos);
        return intent;
    }
}
