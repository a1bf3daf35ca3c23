/*
 * Caches one ReactRootView per biz and entry pair so a card's React UI is started once and then
 * reused by later activities. Each cached view is built over its own MutableContextWrapper.
 * getReactRootView detaches the view from its old parent and points the wrapper at the requesting
 * activity. onDestroy points it back to the application context when that activity goes away, and
 * refreshReactRootView re-applies the launch properties. Both maps share the same key, a plain
 * concatenation of biz and entry, so "ab"+"c" and "a"+"bc" land on the same entry.
 */
package com.videogo.reactnative.view;

import android.app.Activity;
import android.content.MutableContextWrapper;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.react.ReactRootView;
import com.videogo.constant.Config;
import com.videogo.constant.UrlManager;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.WebUtil;

import java.util.HashMap;

public class RNCardViewCache {

    /**
     * User-agent suffix: a prefix chosen by Config.IS_INTL followed by the app's version name. It
     * is computed once, when the class loads.
     */
    public static final String            USERAGENT_STRING            = (Config.IS_INTL ?
        "Oblatix/Android/" :
        "YSTV/Android/") + CommonUtils.getVersionName(LocalInfo.getInstance().getApplication());


    public static final String logTag = "RNCardViewCache";
    /**
     * Lazily created singleton shared by every caller of getInstance.
     */
    public static RNCardViewCache instance;

    /**
     * Root views by key. Entries are added only in reloadReactRootView and nothing here removes
     * them, so cached views live as long as this singleton.
     */
    private HashMap<String, ReactRootView>             mReactViewHashMap           = new HashMap<>();
    /**
     * Wrapper behind each cached root view, under the same key. Swapping its base context changes
     * the context the view sees without rebuilding it.
     */
    private HashMap<String, MutableContextWrapper>     mutableContextWrapperHashMap = new HashMap<>();

    public static RNCardViewCache getInstance() {

        // Double-checked creation: the lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (RNCardViewCache.class) {
                if (instance == null) {
                    instance = new RNCardViewCache();
                }
            }
        }
        return instance;
    }


    //主要是改变当前activity
    public ReactRootView getReactRootView(Activity activity, String biz, String entry){

        String key = biz + entry;
        // On the first request for a key, the view is built and its React application started
        // before the context handling below.
        if (mReactViewHashMap.get(key) == null){
            initReactRootView(activity, biz, entry);
        }

        //拿到上下文处理
        MutableContextWrapper mutableContextWrapper = mutableContextWrapperHashMap.get(key);
        // Runs only when the view is bound to a different context. The view is removed from its
        // previous container so the new activity can add it, since Android rejects adding a view
        // that already has a parent.
        if (mutableContextWrapper != null && mutableContextWrapper.getBaseContext() != activity) {
            try {
                ReactRootView rootView = mReactViewHashMap.get(key);
                if (rootView != null) {
                    ViewParent parent = rootView.getParent();
                    if (parent != null) {
                        ViewGroup parentView = (ViewGroup) parent;
                        parentView.removeView(rootView);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The view now resolves its context to the requesting activity. This wrapper is the
            // same one created alongside the cached view.
            mutableContextWrapperHashMap.get(key).setBaseContext(activity);
        }

        return mReactViewHashMap.get(key);
    }

    public boolean hasReactRootView(String biz,String entry)
    {
        String key = biz + entry;
        // Requires both a key and a non-null value, matching the check initReactRootView uses
        // before building.
        return mReactViewHashMap.containsKey(key) && mReactViewHashMap.get(key) != null;
    }

    public void initReactRootView(Activity activity, String biz, String entry) {

        String key = biz + entry;
        if (mReactViewHashMap.containsKey(key) && mReactViewHashMap.get(key) != null){
            return;
        }
        //生成一个新的
        reloadReactRootView(activity, biz, entry);

    }

    //主要是设置上下文
    public void onDestroy(Activity activity,String biz, String entry){

        try {
            String key = biz + entry;
            //拿到上下文处理
            MutableContextWrapper mutableContextWrapper = mutableContextWrapperHashMap.get(key);
            // Acts only if the departing activity is the one the view is bound to. Once another
            // activity has claimed the view through getReactRootView, a late onDestroy from the
            // older activity leaves it alone.
            if (mutableContextWrapper != null && mutableContextWrapper.getBaseContext() == activity) {
                ReactRootView rootView = mReactViewHashMap.get(key);

                if (rootView != null) {
                    ViewParent parent = rootView.getParent();
                    if (parent != null) {
                        ViewGroup parentView = (ViewGroup) parent;
                        parentView.removeView(rootView);
                    }
                    // Rebinds the cached view to the application context so it no longer refers to
                    // the departing activity.
                    mutableContextWrapper.setBaseContext(LocalInfo.getInstance().getContext());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }




    //刷新
    public void  refreshReactRootView(String biz, String entry){
        String key = biz + entry;
        // 做刷新的处理
        ReactRootView rootView = mReactViewHashMap.get(key);
        MutableContextWrapper mutableContextWrapper = mutableContextWrapperHashMap.get(key);
        if (rootView != null && mutableContextWrapper != null){
            try {
                //仅仅只设置上下文
                mutableContextWrapper.setBaseContext(LocalInfo.getInstance().getContext());
                //刷新页面
                Bundle data = rootView.getAppProperties();
                // The existing properties are passed back in, which asks React Native to update
                // the running root component with them.
                if(data != null)
                    rootView.setAppProperties(data);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }


    public void  reloadReactRootView(Activity activity ,String biz, String entry){

        //这里做上下文的替换
        MutableContextWrapper contextWrapper = new MutableContextWrapper(activity);
        ReactRootView rootView = new ReactRootView(contextWrapper);

        //UA
        String sUserAgentExt = WebUtil.getUserAgentString(LocalInfo.getInstance().getContext()) + " " + USERAGENT_STRING;
        // The view fills its container in both directions.
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Launch properties read by the JS side: server and session details, client info, the biz
        // and entry pair, user name, store URL, the merged user agent, and the build time in
        // milliseconds.
        Bundle data = new Bundle();

        RestfulBaseInfo restfulBaseInfo = RestfulBaseInfo.getInstance();

        data.putString("host", LocalInfo.getInstance().getServAddr());
        data.putString("sessionId", VideoGoNetSDK.getInstance().getSessionID());
        data.putString("clientType", restfulBaseInfo.getClientType());
        data.putString("clientVersion", restfulBaseInfo.getClientVersion());
        data.putString("netType", restfulBaseInfo.getNetType());
        data.putString("biz", biz);
        data.putString("entry", entry);
        data.putString("userName", LocalInfo.getInstance().getGlobalUserName());
        data.putString("serverHost", UrlManager.getInstance().getUrl(UrlManager.URL_STORE));
        data.putString("userAgent", sUserAgentExt);//合并之后的UA
        data.putLong("timeStart",System.currentTimeMillis());

        LogUtil.d(logTag,"userAgent:"+sUserAgentExt);


        // Starts the "EZHybrid" JS application on the shared ReactInstanceManager, with the bundle
        // as its initial properties.
        rootView.startReactApplication(EZReactContextManager.getReactNativeHost().getReactInstanceManager(), "EZHybrid", data);

        String key = biz + entry;
        // If the key is already cached, the new view is started but not stored, and the existing
        // pair stays in place.
        if (!mReactViewHashMap.containsKey(key) || mReactViewHashMap.get(key) == null){
            mReactViewHashMap.put(key, rootView);
            mutableContextWrapperHashMap.put(key, contextWrapper);
        }

    }




}
