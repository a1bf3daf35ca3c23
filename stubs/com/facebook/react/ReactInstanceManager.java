/*
 * Stand-in for React Native's com.facebook.react.ReactInstanceManager: the real one starts a JS
 * engine and the native bridge (libreactnativejni, libjsc, libyoga), none of which can load on
 * the JVM. This host loads no JavaScript. It builds the React context for real from the package
 * list it is given (native modules, view managers), runs it on the bridge stand-in
 * (JsFreeCatalystInstance), follows the host activity's lifecycle as the real one does and
 * starts each attached root view's application. There is no layout engine: no UIManager module,
 * so root views keep no view tree of JS.
 */
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JSIModulePackage;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.JsFreeCatalystInstance;
import com.facebook.react.bridge.ModuleHolder;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.NativeModuleRegistry;
import com.facebook.react.bridge.NotThreadSafeBridgeIdleDebugListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.DisabledDevSupportManager;
import com.facebook.react.devsupport.RedBoxHandler;
import com.facebook.react.devsupport.interfaces.DevBundleDownloadListener;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.modules.appregistry.AppRegistry;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.ReactChoreographer;
import com.facebook.react.packagerconnection.RequestHandler;
import com.facebook.react.surface.ReactStage;
import com.facebook.react.uimanager.DisplayMetricsHolder;
import com.facebook.react.uimanager.ReactRoot;
import com.facebook.react.uimanager.ReactRootViewTagGenerator;
import com.facebook.react.uimanager.UIImplementationProvider;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Builds one React context at a time from the core package plus the given packages, runs it on a
 * JsFreeCatalystInstance and drives it through the host activity's lifecycle; setupReactContext
 * catches the new context up to a resumed host and starts every root view attached before it
 * existed. Unlike React Native, which loads the JS bundle through the given loader and executor,
 * this stub ignores the bundle loader, executor factory, developer-support flag, JSI package and
 * packager handlers. Lifecycle moves are synchronized and step through BEFORE_CREATE,
 * BEFORE_RESUME and RESUMED, so pausing from BEFORE_CREATE first resumes the context and
 * destroying from RESUMED first pauses it.
 */
public class ReactInstanceManager {

    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final Context mApplicationContext;
    private final List<ReactPackage> mPackages = new ArrayList<>();
    /**
     * Disabled whatever useDeveloperSupport says, where React Native picks its developer-support
     * manager from that flag.
     */
    private final DevSupportManager mDevSupportManager = new DisabledDevSupportManager();
    private final MemoryPressureRouter mMemoryPressureRouter;
    private final NativeModuleCallExceptionHandler mNativeModuleCallExceptionHandler;
    private final Set<ReactRoot> mAttachedReactRoots = Collections.synchronizedSet(new HashSet<ReactRoot>());
    private final List<ReactInstanceEventListener> mReactInstanceEventListeners = new CopyOnWriteArrayList<>();
    private volatile LifecycleState mLifecycleState;
    private volatile ReactContext mCurrentReactContext;
    private volatile boolean mHasStartedCreatingInitialContext;
    private Activity mCurrentActivity;
    private DefaultHardwareBackBtnHandler mDefaultBackButtonImpl;
    private List<ViewManager> mViewManagers;

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    ReactInstanceManager(Context applicationContext, Activity currentActivity,
                         DefaultHardwareBackBtnHandler defaultHardwareBackBtnHandler,
                         JavaScriptExecutorFactory javaScriptExecutorFactory, JSBundleLoader bundleLoader,
                         String jsMainModulePath, List<ReactPackage> packages, boolean useDeveloperSupport,
                         NotThreadSafeBridgeIdleDebugListener bridgeIdleDebugListener,
                         LifecycleState initialLifecycleState, UIImplementationProvider uiImplementationProvider,
                         NativeModuleCallExceptionHandler nativeModuleCallExceptionHandler, RedBoxHandler redBoxHandler,
                         boolean lazyViewManagersEnabled, DevBundleDownloadListener devBundleDownloadListener,
                         int minNumShakes, int minTimeLeftInFrameForNonBatchedOperationMs,
                         JSIModulePackage jsiModulePackage, Map<String, RequestHandler> customPackagerCommandHandlers) {
        initializeSoLoaderIfNecessary(applicationContext);
        DisplayMetricsHolder.initDisplayMetricsIfNotInitialized(applicationContext);
        mApplicationContext = applicationContext;
        mCurrentActivity = currentActivity;
        mDefaultBackButtonImpl = defaultHardwareBackBtnHandler;
        mLifecycleState = initialLifecycleState;
        mNativeModuleCallExceptionHandler = nativeModuleCallExceptionHandler;
        mMemoryPressureRouter = new MemoryPressureRouter(applicationContext);
        mPackages.add(new CoreModulesPackage(this, new DefaultHardwareBackBtnHandler() {
            @Override
            public void invokeDefaultOnBackPressed() {
                ReactInstanceManager.this.invokeDefaultOnBackPressed();
            }
        }, uiImplementationProvider, lazyViewManagersEnabled, minTimeLeftInFrameForNonBatchedOperationMs));
        mPackages.addAll(packages);
        ReactChoreographer.initialize();
    }

    /** Nothing native is loaded by this host: SoLoader gets no library source. */
    static void initializeSoLoaderIfNecessary(Context applicationContext) {
        // React Native initializes SoLoader with the application context so it can load its native
        // libraries; this stub only switches SoLoader to test mode.
        com.facebook.soloader.SoLoader.setInTestMode();
    }

    public DevSupportManager getDevSupportManager() {
        return mDevSupportManager;
    }

    public MemoryPressureRouter getMemoryPressureRouter() {
        return mMemoryPressureRouter;
    }

    public List<ReactPackage> getPackages() {
        return new ArrayList<>(mPackages);
    }

    /** Builds the React context; on the UI thread at once, else posted to it. */
    public void createReactContextInBackground() {
        if (mHasStartedCreatingInitialContext) {
            return;
        }
        mHasStartedCreatingInitialContext = true;
        recreateReactContextInBackground();
    }

    public void recreateReactContextInBackground() {
        mHasStartedCreatingInitialContext = true;
        // React Native builds the context on a background thread and only sets it up on the UI
        // thread; here both steps run on the UI thread.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCurrentReactContext != null) {
                    tearDownReactContext(mCurrentReactContext);
                }
                setupReactContext(createReactContext());
            }
        });
    }

    public boolean hasStartedCreatingInitialContext() {
        return mHasStartedCreatingInitialContext;
    }

    private ReactApplicationContext createReactContext() {
        final ReactApplicationContext reactContext = new ReactApplicationContext(mApplicationContext);
        NativeModuleCallExceptionHandler exceptionHandler =
                mNativeModuleCallExceptionHandler != null ? mNativeModuleCallExceptionHandler : mDevSupportManager;
        reactContext.setNativeModuleCallExceptionHandler(exceptionHandler);
        NativeModuleRegistry registry = new NativeModuleRegistry(reactContext, collectModules(reactContext));
        JsFreeCatalystInstance catalystInstance = new JsFreeCatalystInstance(registry, exceptionHandler);
        reactContext.initializeWithInstance(catalystInstance);
        // The given JSBundleLoader is never used, so no bundle is loaded; runJSBundle here only
        // marks the bundle as run.
        catalystInstance.runJSBundle();
        return reactContext;
    }

    /**
     * The modules of every package, as the registry builder collects them, except the UIManager:
     * with no layout engine there is no view tree for it to keep.
     */
    private Map<String, ModuleHolder> collectModules(ReactApplicationContext reactContext) {
        Map<String, ModuleHolder> modules = new HashMap<>();
        for (ReactPackage reactPackage : mPackages) {
            Iterable<ModuleHolder> holders;
            if (reactPackage instanceof LazyReactPackage) {
                holders = ((LazyReactPackage) reactPackage).getNativeModuleIterator(reactContext);
            } else if (reactPackage instanceof TurboReactPackage) {
                holders = ((TurboReactPackage) reactPackage).getNativeModuleIterator(reactContext);
            } else {
                holders = ReactPackageHelper.getNativeModuleIterator(reactPackage, reactContext, this);
            }
            for (ModuleHolder holder : holders) {
                String name = holder.getName();
                if (UIManagerModule.NAME.equals(name)) {
                    continue;
                }
                if (modules.containsKey(name) && !holder.getCanOverrideExistingModule()) {
                    throw new IllegalStateException("Native module " + name + " tried to override "
                            + modules.get(name).getClassName() + ". Check the getPackages() method in MainApplication.java, "
                            + "it might be that module is being created twice. If this was your intention, set canOverrideExistingModule=true");
                }
                modules.put(name, holder);
            }
        }
        return modules;
    }

    private void setupReactContext(ReactApplicationContext reactContext) {
        mCurrentReactContext = reactContext;
        reactContext.getCatalystInstance().initialize();
        mMemoryPressureRouter.addMemoryPressureListener(reactContext.getCatalystInstance());
        moveReactContextToCurrentLifecycleState();
        for (ReactRoot reactRoot : new ArrayList<>(mAttachedReactRoots)) {
            attachRootViewToInstance(reactRoot);
        }
        for (ReactInstanceEventListener listener : mReactInstanceEventListeners) {
            listener.onReactContextInitialized(reactContext);
        }
    }

    private void tearDownReactContext(ReactContext reactContext) {
        if (mLifecycleState == LifecycleState.RESUMED) {
            reactContext.onHostPause();
        }
        for (ReactRoot reactRoot : new ArrayList<>(mAttachedReactRoots)) {
            clearReactRoot(reactRoot);
        }
        mMemoryPressureRouter.removeMemoryPressureListener(reactContext.getCatalystInstance());
        reactContext.destroy();
        mCurrentReactContext = null;
    }

    public void onBackPressed() {
        ReactContext reactContext = mCurrentReactContext;
        if (reactContext == null) {
            invokeDefaultOnBackPressed();
        } else {
            reactContext.getNativeModule(DeviceEventManagerModule.class).emitHardwareBackPressed();
        }
    }

    private void invokeDefaultOnBackPressed() {
        UiThreadUtil.assertOnUiThread();
        if (mDefaultBackButtonImpl != null) {
            mDefaultBackButtonImpl.invokeDefaultOnBackPressed();
        }
    }

    public void onNewIntent(Intent intent) {
        ReactContext reactContext = mCurrentReactContext;
        if (reactContext != null && mCurrentActivity != null) {
            reactContext.onNewIntent(mCurrentActivity, intent);
        }
    }

    public void onHostPause() {
        UiThreadUtil.assertOnUiThread();
        mDefaultBackButtonImpl = null;
        moveToBeforeResumeLifecycleState();
    }

    public void onHostPause(Activity activity) {
        Assertions.assertNotNull(mCurrentActivity);
        Assertions.assertCondition(activity == mCurrentActivity,
                "Pausing an activity that is not the current activity, this is incorrect! Current activity: "
                        + mCurrentActivity.getClass().getSimpleName() + " Paused activity: " + activity.getClass().getSimpleName());
        onHostPause();
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        UiThreadUtil.assertOnUiThread();
        mDefaultBackButtonImpl = defaultBackButtonImpl;
        onHostResume(activity);
    }

    public void onHostResume(Activity activity) {
        UiThreadUtil.assertOnUiThread();
        mCurrentActivity = activity;
        moveToResumedLifecycleState(false);
    }

    public void onHostDestroy() {
        UiThreadUtil.assertOnUiThread();
        moveToBeforeCreateLifecycleState();
        mCurrentActivity = null;
    }

    public void onHostDestroy(Activity activity) {
        if (activity == mCurrentActivity) {
            onHostDestroy();
        }
    }

    public void destroy() {
        UiThreadUtil.assertOnUiThread();
        moveToBeforeCreateLifecycleState();
        if (mCurrentReactContext != null) {
            tearDownReactContext(mCurrentReactContext);
        }
        mHasStartedCreatingInitialContext = false;
        mCurrentActivity = null;
        mMemoryPressureRouter.destroy(mApplicationContext);
    }

    private synchronized void moveToResumedLifecycleState(boolean force) {
        ReactContext reactContext = mCurrentReactContext;
        if (reactContext != null && (force || mLifecycleState == LifecycleState.BEFORE_RESUME
                || mLifecycleState == LifecycleState.BEFORE_CREATE)) {
            reactContext.onHostResume(mCurrentActivity);
        }
        mLifecycleState = LifecycleState.RESUMED;
    }

    private synchronized void moveToBeforeResumeLifecycleState() {
        ReactContext reactContext = mCurrentReactContext;
        if (reactContext != null) {
            if (mLifecycleState == LifecycleState.BEFORE_CREATE) {
                reactContext.onHostResume(mCurrentActivity);
                reactContext.onHostPause();
            } else if (mLifecycleState == LifecycleState.RESUMED) {
                reactContext.onHostPause();
            }
        }
        mLifecycleState = LifecycleState.BEFORE_RESUME;
    }

    private synchronized void moveToBeforeCreateLifecycleState() {
        ReactContext reactContext = mCurrentReactContext;
        if (reactContext != null) {
            if (mLifecycleState == LifecycleState.RESUMED) {
                reactContext.onHostPause();
                mLifecycleState = LifecycleState.BEFORE_RESUME;
            }
            if (mLifecycleState == LifecycleState.BEFORE_RESUME) {
                reactContext.onHostDestroy();
            }
        }
        mLifecycleState = LifecycleState.BEFORE_CREATE;
    }

    private synchronized void moveReactContextToCurrentLifecycleState() {
        if (mLifecycleState == LifecycleState.RESUMED) {
            moveToResumedLifecycleState(true);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ReactContext reactContext = mCurrentReactContext;
        if (reactContext != null) {
            reactContext.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onWindowFocusChange(boolean hasFocus) {
        ReactContext reactContext = mCurrentReactContext;
        if (reactContext != null) {
            reactContext.onWindowFocusChange(hasFocus);
        }
    }

    /**
     * Ignores the change, where React Native passes it on to the current React context.
     */
    public void onConfigurationChanged(Context updatedContext, Configuration newConfig) {
    }

    public void showDevOptionsDialog() {
        mDevSupportManager.showDevOptionsDialog();
    }

    private void clearReactRoot(ReactRoot reactRoot) {
        reactRoot.getRootViewGroup().removeAllViews();
        reactRoot.getRootViewGroup().setId(View.NO_ID);
    }

    public void attachRootView(ReactRoot reactRoot) {
        UiThreadUtil.assertOnUiThread();
        mAttachedReactRoots.add(reactRoot);
        clearReactRoot(reactRoot);
        if (mCurrentReactContext != null) {
            attachRootViewToInstance(reactRoot);
        }
    }

    public void detachRootView(ReactRoot reactRoot) {
        UiThreadUtil.assertOnUiThread();
        if (mAttachedReactRoots.remove(reactRoot)) {
            ReactContext reactContext = mCurrentReactContext;
            if (reactContext != null && reactContext.hasActiveCatalystInstance()) {
                reactContext.getCatalystInstance().getJSModule(AppRegistry.class)
                        .unmountApplicationComponentAtRootTag(reactRoot.getRootViewTag());
            }
        }
    }

    /** No layout engine: the root gets its tag and its JS application is started. */
    private void attachRootViewToInstance(final ReactRoot reactRoot) {
        reactRoot.setRootViewTag(ReactRootViewTagGenerator.getNextRootViewTag());
        reactRoot.runApplication();
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reactRoot.onStage(ReactStage.ON_ATTACH_TO_INSTANCE);
            }
        });
    }

    public List<ViewManager> getOrCreateViewManagers(ReactApplicationContext catalystApplicationContext) {
        synchronized (mPackages) {
            if (mViewManagers == null) {
                List<ViewManager> viewManagers = new ArrayList<>();
                for (ReactPackage reactPackage : mPackages) {
                    viewManagers.addAll(reactPackage.createViewManagers(catalystApplicationContext));
                }
                mViewManagers = viewManagers;
            }
            return mViewManagers;
        }
    }

    public ViewManager createViewManager(String viewManagerName) {
        ReactApplicationContext context = (ReactApplicationContext) getCurrentReactContext();
        if (context == null || !context.hasActiveCatalystInstance()) {
            return null;
        }
        for (ViewManager viewManager : getOrCreateViewManagers(context)) {
            if (viewManager.getName().equals(viewManagerName)) {
                return viewManager;
            }
        }
        return null;
    }

    public List<String> getViewManagerNames() {
        ReactApplicationContext context = (ReactApplicationContext) getCurrentReactContext();
        List<String> names = new ArrayList<>();
        if (context != null) {
            for (ViewManager viewManager : getOrCreateViewManagers(context)) {
                names.add(viewManager.getName());
            }
        }
        return names;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        mReactInstanceEventListeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        mReactInstanceEventListeners.remove(listener);
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public LifecycleState getLifecycleState() {
        return mLifecycleState;
    }

    public String getJsExecutorName() {
        // Fixed name, where React Native reports the name of the JavaScript executor factory in
        // use.
        return "none";
    }
}
