/*
 * Holds one shared cache of inflated home-page group tab views, keyed by group id, so tab items
 * can be prepared before they are needed. init must run first to set the context and the
 * LayoutInflater that inflateTopMenuItem uses. preInflateViews then fills in views for common
 * groups and drops views whose group is gone. getTopMenuItemByGroupId returns a cached view,
 * inflating a replacement when none is cached or the cached one is already attached. releasePool
 * resets the cache using the context from LocalInfo.
 */
package com.videogo.home.cameralist;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.WorkerThread;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.homepage.R;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public enum ViewCachePool {
    INSTANCE;

    public static final String TAG = "ViewCachePool";

    public Context               mContext;
    public LayoutInflater        layoutInflater;

    /**
     * Keyed by group id; a concurrent map, since preInflateViews is marked to run on a worker
     * thread.
     */
    public ConcurrentHashMap<Integer, View> topMenuViews;
    public View                             mainTabPage;
    public View                             homePageResourceListView;

    ViewCachePool() {
        topMenuViews = new ConcurrentHashMap<>();
    }

    public void init(final Context context) {
        mContext = context;
        // Clearing drops views inflated with an earlier context.
        topMenuViews.clear();
        layoutInflater = LayoutInflater.from(mContext);

    }

    @WorkerThread
    public void preInflateViews() {

        if (mContext == null) {
            return;
        }

        try {
            for (CameraGroupWrapper cameraGroupWrapper : CameraGroupHelper.INSTANCE.getCommonCameraGroupList()) {
                preInflateTopMenuItemByGroupId(cameraGroupWrapper.getId());
            }

            clearDeletedViews();
        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    public void preLoadViewsAsync() {
        ThreadManager.getLongPool().getThreadPool().execute(new Runnable() {


            @Override
            public void run() {
            }
        });

    }

    public void clearDeletedViews() {
        Set<Map.Entry<Integer, View>> views = topMenuViews.entrySet();

        List<Integer> delList = new ArrayList<>();
        // Keys are collected first and removed afterwards; a key is dropped when CameraGroupHelper
        // no longer knows its group id.
        for (Map.Entry<Integer, View> entry : views) {
            CameraGroupWrapper wrapper =
                    CameraGroupHelper.INSTANCE.getCameraGroupById(entry.getKey());
            if (wrapper == null) {
                delList.add(entry.getKey());
            }
        }

        for (Integer key : delList) {
            topMenuViews.remove(key);
        }
    }

    // 获取mainTabPage
    public View getMainTabPage() {
        // Only logs when no usable page is cached; the field is returned as it is, even when null
        // or attached.
        if (mainTabPage == null || mainTabPage.getParent() != null) {

            LogUtil.debugLog(TAG, "load main tab page + Looper" + Looper.myLooper());
        }
        return mainTabPage;
    }

    public View getTopMenuItemByGroupId(int groupId) {
        View view = topMenuViews.get(groupId);
        // A view that already has a parent cannot be added to another, so an attached cached view
        // is replaced by a fresh one, and the cache then points to the new view.
        if (view == null || view.getParent() != null) {
            view = inflateTopMenuItem();
            topMenuViews.put(groupId, view);
        }
        return view;
    }

    public View preInflateTopMenuItemByGroupId(int groupId) {
        View view = topMenuViews.get(groupId);
        // Unlike getTopMenuItemByGroupId, this keeps an existing view even if it is attached.
        if (view == null) {
            view = inflateTopMenuItem();
            topMenuViews.put(groupId, view);
        }
        return view;
    }

    public View inflateTopMenuItem() {
        LogUtil.debugLog(TAG, "load top menu + Looper" + Looper.myLooper());
        // Inflated with a null root so the view has no parent until it is added; layoutInflater
        // must first be set by init or releasePool.
        return layoutInflater.inflate(R.layout.home_page_tab_group, null);
    }


    public void releasePool(){
        mContext = LocalInfo.getInstance().getContext();
        topMenuViews.clear();
        layoutInflater = LayoutInflater.from(mContext);
    }
}
