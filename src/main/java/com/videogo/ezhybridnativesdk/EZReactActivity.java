/*
 * Activity that hosts a full-screen React Native page and forwards its lifecycle, activity
 * results, new intents and back presses to the shared ReactInstanceManager. onCreate builds the
 * props from the intent, mounts a ReactRootView with them and registers on the default EventBus.
 * onDestroy unregisters, unmounts the root view and then calls onHostDestroy. While the activity
 * is alive, a matching EZHybridRefreshEvent merges new props into the mounted page. Back presses
 * go to React Native first, which calls invokeDefaultOnBackPressed when no JS handler takes them.
 */
package com.videogo.ezhybridnativesdk;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.videogo.ezhybridnativesdk.events.EZHybridRefreshEvent;
import com.videogo.ezhybridnativesdk.nativemodules.ParameterDataCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/**
 * Shows one React Native page full screen. The intent extras are the page's props: "biz" and
 * "entry" pick the page, the rest are its arguments; string arguments parked in
 * ParameterDataCache under "DATA_CACHE_KEY" are fetched back here.
 */
public class EZReactActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {

    /**
     * Extra key whose value is itself a key into ParameterDataCache. readParams removes this key
     * from the props once the lookup is done.
     */
    public static final String DATA_CACHE_KEY = "DATA_CACHE_KEY";

    private String mBiz;

    private String mEntry;

    private Bundle mParams;

    /**
     * Null before onCreate and after onDestroy, which is why the refresh handler checks it.
     */
    protected ReactRootView mReactRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The params are read before biz and entry, because both come from the merged Bundle. A
        // cached value for biz therefore overrides the intent extra.
        mParams = readParams(getIntent());
        mBiz = mParams.getString("biz");
        mEntry = mParams.getString("entry");
        mReactRootView = new ReactRootView(this);
        setContentView(mReactRootView);
        // createLaunchOptions puts the public parameters first and these props over them, so a
        // page argument with the same key wins.
        mReactRootView.startReactApplication(getReactInstanceManager(), EZReactContextManager.MODULE_NAME,
                EZReactContextManager.createLaunchOptions(mParams));
        // The check avoids a second registration, which EventBus rejects by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private static Bundle readParams(Intent intent) {
        // Copies the extras so that removing the cache key below leaves the intent untouched. With
        // no extras an empty Bundle is used, so the getString calls below never run on null.
        Bundle params = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        String cacheKey = params.getString(DATA_CACHE_KEY);
        if (cacheKey != null) {
            params.remove(DATA_CACHE_KEY);
            // A null result, for example from an unknown key, leaves params as the extras minus
            // the cache key.
            Map<String, String> cached = ParameterDataCache.getInstance().remove(cacheKey);
            if (cached != null) {
                for (Map.Entry<String, String> entry : cached.entrySet()) {
                    // Cached values overwrite extras that have the same key, stored as strings.
                    params.putString(entry.getKey(), entry.getValue());
                }
            }
        }
        return params;
    }

    /**
     * The page's arguments (the intent extras). Not named getParams: since API 31 a context's
     * getParams returns its ContextParams.
     */
    public Bundle getPageParams() {
        return mParams;
    }

    public String getBiz() {
        return mBiz;
    }

    public String getEntry() {
        return mEntry;
    }

    protected ReactInstanceManager getReactInstanceManager() {
        return EZReactContextManager.getReactNativeHost().getReactInstanceManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing this as the back handler lets React Native call invokeDefaultOnBackPressed.
        getReactInstanceManager().onHostResume(this, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getReactInstanceManager().onHostPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it EventBus would keep this destroyed
        // activity reachable.
        EventBus.getDefault().unregister(this);
        if (mReactRootView != null) {
            // Unmounts before onHostDestroy. Nulling the field makes the refresh handler ignore
            // any later events.
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
        getReactInstanceManager().onHostDestroy(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that native modules waiting on a result started from JS receive it.
        getReactInstanceManager().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getReactInstanceManager().onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // There is no super call here: React Native decides, and falls back through
        // invokeDefaultOnBackPressed.
        getReactInstanceManager().onBackPressed();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * New props for this page's biz: merged over the current ones, which re-renders the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EZHybridRefreshEvent event) {
        // Acts only when the event's biz equals this page's biz and the event carries params. A
        // null event.biz simply fails the equals check.
        if (mReactRootView != null && mBiz != null && mBiz.equals(event.biz) && event.params != null) {
            Bundle props = mReactRootView.getAppProperties();
            props = props != null ? props : new Bundle();
            // New keys replace existing props of the same name, and keys absent from the event are
            // kept.
            props.putAll(Arguments.toBundle(event.params));
            mReactRootView.setAppProperties(props);
        }
    }
}
