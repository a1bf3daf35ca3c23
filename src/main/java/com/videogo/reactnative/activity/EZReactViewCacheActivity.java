/*
 * Shows a cached React Native root view for one biz/entry pair taken from the launching intent.
 * onCreate registers the activity in ActivityStack's single-activity registry and on EventBus and
 * inflates a frame container. initData must run before attachRootView because the cache lookup
 * uses bizName and entryName. Host resume and pause and back presses are forwarded to the shared
 * React instance manager, and each resume, or each attach while resumed, sends the view's root tag
 * to JS under the intent's event name. Refresh and broadcast events for the same biz either update
 * the app properties or are emitted to JS.
 */
package com.videogo.reactnative.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.videogo.common.ActivityStack;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.ezhybridnativesdk.events.EZHybridBroadcastEvent;
import com.videogo.ezhybridnativesdk.events.EZHybridRefreshEvent;
import com.videogo.main.RootActivity;
import com.videogo.reactnative.R;
import com.videogo.reactnative.view.RNCardViewCache;
import com.videogo.util.ActivityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EZReactViewCacheActivity extends RootActivity implements ReactRootView.ReactRootViewEventListener, DefaultHardwareBackBtnHandler {

    /**
     * This holds the JS event name used to send the root tag, taken from the "eventName" extra.
     */
    public String eventName;

    public FrameLayout container;

    public RNCardViewCache cardViewCache;
    public ReactRootView rootView;

    public String bizName;
    public String entryName;

    /**
     * True between onResume and onPause; it decides whether an attach sends the root tag.
     */
    public boolean resumed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActivityStack activityStack = ActivityStack.getInstance();
        // The activity is registered under its class name in the single-activity registry.
        activityStack.addSingleActivity(getClass().getName(), this);

        // The activity is unregistered in onDestroy after super.onDestroy.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_rn_view_cache);

        container = findViewById(R.id.ez_rn_cv);

        initData();
        attachRootView();
    }


    /**
     * Gets the root view for bizName and entryName from the cache, listens for its attach
     * callbacks, and moves it into this container. A cached view may still be inside an earlier
     * FrameLayout, so that parent is emptied first. Any error, including a null view, is logged
     * and the container stays empty.
     */
    public final void attachRootView() {
        rootView = cardViewCache.getReactRootView(this, bizName, entryName);
        // 监听
        try {
            rootView.setEventListener(this);
            ViewParent parent = rootView.getParent();
            if (parent instanceof FrameLayout) {
                ((FrameLayout) parent).removeAllViews();
            }
            // The container is cleared so it holds only this root view.
            container.removeAllViews();
            container.addView(rootView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * bizName must not be null, because both event handlers call equals on it outside their try
     * blocks.
     */
    public final void initData() {
        Intent intent = getIntent();
        bizName = intent.getStringExtra("biz");
        entryName = intent.getStringExtra("entry");
        eventName = intent.getStringExtra("eventName");
        cardViewCache = RNCardViewCache.getInstance();
    }

    @Override
    public void onDestroy() {
        // The cache is told that this activity is done with the view before super tears down.
        cardViewCache.onDestroy(this, bizName, entryName);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // The shared manager is resumed only when ActivityUtil reports this host as resumed, and
        // failures are logged.
        if (ActivityUtil.isHostResumed(this)) {
            try {
                EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostResume(this, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The root tag is sent on every resume, even when the manager was not resumed.
        sendRootTagEvent();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        try {
            ReactInstanceManager instanceManager = EZReactContextManager.getReactNativeHost().getReactInstanceManager();
            // The shared manager is paused only if its current activity is this one, so this pause
            // does not pause React for another activity that has already taken over.
            if(instanceManager.getCurrentReactContext() != null && instanceManager.getCurrentReactContext().getCurrentActivity() == this) {
                instanceManager.onHostPause(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // While a React instance exists, back presses go to JS, which can call
        // invokeDefaultOnBackPressed to close the page; otherwise the activity handles back
        // itself.
        if(EZReactContextManager.getReactNativeHost().hasInstance()) {
            try {
                EZReactContextManager.getReactNativeHost().getReactInstanceManager().onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onAttachedToReactInstance(ReactRootView rootView) {
        // An attach sends the root tag only while the activity is resumed; onResume covers the
        // other case.
        if(rootView!=null && resumed) {
            sendRootTagEvent();
        }
    }

    /**
     * The root view is looked up again in the cache, and a null view sends an empty map. Example:
     * a root tag of 11 is sent as {rootTag: 11} under eventName.
     */
    public final void sendRootTagEvent() {
        WritableMap map = new WritableNativeMap();
        rootView = cardViewCache.getReactRootView(this, bizName, entryName);
        if (rootView != null) {
            map.putInt("rootTag", rootView.getRootViewTag());
        }
        try {
            EZReactContextManager.sendEvent(eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EZHybridRefreshEvent event) {
        // The event params are merged into the current app properties and applied again, so keys
        // not in params are kept and matching keys are overwritten.
        if (bizName.equals(event.biz)) {
            try {
                ReadableMap params = event.params;
                Bundle appProperties = rootView.getAppProperties();
                appProperties.putAll(Arguments.toBundle(params));
                rootView.setAppProperties(appProperties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EZHybridBroadcastEvent event) {
        // The params are emitted to JS as "broadcast" only when a React context exists.
        if (bizName.equals(event.biz)) {
            try {
                ReactContext reactContext = EZReactContextManager.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                if (reactContext != null) {
                    reactContext.getJSModule(RCTNativeAppEventEmitter.class).emit("broadcast", event.params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * React Native calls this when JS does not handle back; it goes straight to the platform
     * behavior and skips the override above.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

}
