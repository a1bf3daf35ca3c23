/*
 * Contract for a plugin attached to a play page. The host forwards activity lifecycle calls and
 * asks the plugin to create views for several slots: portrait, landscape, control bar, business
 * (keyed by a tag), slide menu and cloud ad. It can fetch each view again later through the
 * matching getter. It also reports drag gestures, video padding, layout offsets, off-screen state
 * and fullscreen changes. onBackPressed returns a boolean, so a plugin can take part in back-key
 * handling, and setPluginOn and getPluginOn carry an enable flag.
 */
package com.videogo.baseplay.plugin;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 实时页面拓展接口
 */
public interface IPlayVideoPlugin {

    /**
     * activity的onCreate()方法被调用时回调
     */
    void onCreate();

    /**
     * Like the other lifecycle hooks, it returns nothing, so the plugin cannot veto the host's
     * step.
     */
    void onStart();

    /**
     * Paired with onCreate; the interface itself places no release duty on the plugin.
     */
    void onDestroy();

    /**
     * 创建主页面UI,返回主页面View
     */
    View createPlayView(LayoutInflater inflater, ViewGroup container);

    /**
     * 返回主页面View
     */
    View getPlayView();

    /**
     * 创建主页面横屏UI,返回主页面横屏View
     */
    View createLandscapeView(LayoutInflater inflater, ViewGroup container);

    /**
     * 返回主页面横屏View
     */
    View getLandscapeView();

    /**
     * 创建主页面控制条UI,返回控制条view
     */
    View createControlView(LayoutInflater inflater, ViewGroup container);

    /**
     * 返回主页面控制条view
     */
    View getControlView();

    /**
     * 创建业务相关UI
     */
    View createBusView(LayoutInflater inflater, ViewGroup container, String tag);


    /**
     * 返回业务相关View
     */
    View getBusView();

    /**
     * 创建主页面上下滑动菜单UI,返回主页面上下滑动菜单View
     */
    View createOtherView(LayoutInflater inflater, ViewGroup container);

    /**
     * 返回主页面上下滑动菜单View
     */
    View getOtherView();

    /**
     * 创建云广告view
     */
    View createCloudAdView(LayoutInflater inflater, ViewGroup container);


    /**
     * 返回云广告view
     */
    View getCloudAdView();

    /**
     * 设置是否启用该插件
     */
    void setPluginOn(boolean on);

    /**
     * 获得插件是否启用的值
     */
    boolean getPluginOn();

    /**
     * 设置,视频padding值
     */
    void setVideoPadding(int left, int top);

    /**
     * 手指拖动实现下拉后回调
     */
    void onDrapDown();

    /**
     * 手指拖动实现上拉后回调
     */
    void onDrapUp();

    /**
     * 视频画面处于屏幕外回调
     */
    void videoViewOutScreen(boolean out);

    /**
     * activity的onRestart()方法被调用时回调
     */
    void onRestart();

    /**
     * activity的onPause()方法被调用时回调
     */
    void onPause();

    /**
     * activity的onStop()方法被调用时回调
     */
    void onStop();

    /**
     * activity的onResume()方法被调用时回调
     */
    void onResume();

    /**
     * 配置变化时回调
     */
    void onConfigurationChanged(Configuration newConfig);

    /**
     * 当视频画面改变时回调
     */
    void updateVideoLayout(int width, int height, int[] offset);

    /**
     * onActivityResult method
     *
     * @param requestCode 启动下一个Activity传递int参数
     * @param resultCode  回传数据时传递int参数
     * @param data        回传数据的载体,Intent
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 是否拦截返回键
     */
    boolean onBackPressed();

    /**
     * 是否全屏
     */
    void hasFullScreen(boolean full);
}
