/*
 * Stand-in for the JavaScript side of React Native's bridge (the real CatalystInstanceImpl runs
 * a JS engine through the native libreactnativejni, which cannot load on the JVM). It hosts the
 * native modules of the packages for real but loads no JavaScript: calls into JS (JS modules such
 * as event emitters, AppRegistry, callbacks) are kept in order for whoever plays the JS side, and
 * callNativeMethod calls a native module's method the way JS does through the bridge. A JS app
 * with no page loaded answers a hardware back press by handing it back to the native default.
 */
package com.facebook.react.bridge;

import android.content.res.AssetManager;

import com.facebook.react.bridge.queue.MessageQueueThreadSpec;
import com.facebook.react.bridge.queue.QueueThreadExceptionHandler;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.bridge.queue.ReactQueueConfigurationImpl;
import com.facebook.react.bridge.queue.ReactQueueConfigurationSpec;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.turbomodule.core.interfaces.CallInvokerHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Calls into JS are appended to copy-on-write lists that getJsCalls and getCallbacks expose
 * read-only. callNativeMethod fetches the Java module wrappers the first time it is needed, takes
 * the first module and method with the given names and invokes the method by its index;
 * extendNativeModules drops that cache so added modules are seen.
 */
public class JsFreeCatalystInstance implements CatalystInstance {

    /** One call from Java into JS: module.method(args). */
    public static class JsCall {
        public final String module;
        public final String method;
        public final ReadableNativeArray args;

        JsCall(String module, String method, ReadableNativeArray args) {
            this.module = module;
            this.method = method;
            this.args = args;
        }

        @Override
        public String toString() {
            return module + "." + method + args;
        }
    }

    /** One JS callback invoked by a native module: callback id and arguments. */
    public static class CallbackCall {
        public final int callbackId;
        public final ReadableNativeArray args;

        CallbackCall(int callbackId, ReadableNativeArray args) {
            this.callbackId = callbackId;
            this.args = args;
        }
    }

    private final NativeModuleRegistry mNativeModuleRegistry;
    private final ReactQueueConfigurationImpl mQueueConfiguration;
    private final JavaScriptModuleRegistry mJSModuleRegistry = new JavaScriptModuleRegistry();
    private final List<JsCall> mJsCalls = new CopyOnWriteArrayList<>();
    private final List<CallbackCall> mCallbacks = new CopyOnWriteArrayList<>();
    private final List<NotThreadSafeBridgeIdleDebugListener> mIdleListeners = new CopyOnWriteArrayList<>();
    private Collection<JavaModuleWrapper> mJavaModules;
    private String mSourceURL;
    private boolean mJSBundleHasRun;
    private volatile boolean mDestroyed;

    public JsFreeCatalystInstance(NativeModuleRegistry registry, final NativeModuleCallExceptionHandler exceptionHandler) {
        mNativeModuleRegistry = registry;
        // Every queue is the main looper: there is no JS thread to run.
        ReactQueueConfigurationSpec spec = ReactQueueConfigurationSpec.builder()
                .setJSQueueThreadSpec(MessageQueueThreadSpec.mainThreadSpec())
                .setNativeModulesQueueThreadSpec(MessageQueueThreadSpec.mainThreadSpec())
                .build();
        mQueueConfiguration = ReactQueueConfigurationImpl.create(spec, new QueueThreadExceptionHandler() {
            @Override
            public void handleException(Exception e) {
                exceptionHandler.handleException(e);
            }
        });
    }

    public List<JsCall> getJsCalls() {
        return Collections.unmodifiableList(mJsCalls);
    }

    public List<CallbackCall> getCallbacks() {
        return Collections.unmodifiableList(mCallbacks);
    }

    /**
     * Calls moduleName.methodName as JS would: the arguments go through the bridge's conversion
     * (a JS function is passed as its callback id, a number).
     */
    public void callNativeMethod(String moduleName, String methodName, Object... args) {
        if (mJavaModules == null) {
            mJavaModules = mNativeModuleRegistry.getJavaModules(this);
        }
        for (JavaModuleWrapper module : mJavaModules) {
            if (!module.getName().equals(moduleName)) {
                continue;
            }
            List<JavaModuleWrapper.MethodDescriptor> descriptors = module.getMethodDescriptors();
            for (int i = 0; i < descriptors.size(); i++) {
                if (descriptors.get(i).name.equals(methodName)) {
                    module.invoke(i, Arguments.fromJavaArgs(args));
                    return;
                }
            }
            throw new IllegalArgumentException("No method " + methodName + " in module " + moduleName);
        }
        throw new IllegalArgumentException("No native module " + moduleName);
    }

    @Override
    public void runJSBundle() {
        mJSBundleHasRun = true;
    }

    @Override
    public boolean hasRunJSBundle() {
        return mJSBundleHasRun;
    }

    @Override
    public String getSourceURL() {
        return mSourceURL;
    }

    @Override
    public void invokeCallback(int callbackID, NativeArrayInterface arguments) {
        // Only recorded, where React Native hands the callback to the JS engine.
        mCallbacks.add(new CallbackCall(callbackID, (ReadableNativeArray) arguments));
    }

    @Override
    public void callFunction(String module, String method, NativeArray arguments) {
        if (mDestroyed) {
            return;
        }
        ReadableNativeArray args = (ReadableNativeArray) arguments;
        mJsCalls.add(new JsCall(module, method, args));
        // No JS here can handle the back press, so a matching hardwareBackPress event runs the
        // native default handler; in React Native the JS side decides.
        if ("RCTDeviceEventEmitter".equals(module) && "emit".equals(method) && args.size() > 0
                && "hardwareBackPress".equals(args.getString(0))) {
            getNativeModule(DeviceEventManagerModule.class).invokeDefaultBackPressHandler();
        }
    }

    @Override
    public void destroy() {
        if (mDestroyed) {
            return;
        }
        mDestroyed = true;
        mNativeModuleRegistry.notifyJSInstanceDestroy();
        for (NotThreadSafeBridgeIdleDebugListener listener : mIdleListeners) {
            listener.onBridgeDestroyed();
        }
    }

    @Override
    public boolean isDestroyed() {
        return mDestroyed;
    }

    @Override
    public void initialize() {
        mNativeModuleRegistry.notifyJSInstanceInitialized();
    }

    @Override
    public ReactQueueConfiguration getReactQueueConfiguration() {
        return mQueueConfiguration;
    }

    @Override
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return mJSModuleRegistry.getJavaScriptModule(this, jsInterface);
    }

    @Override
    public <T extends NativeModule> boolean hasNativeModule(Class<T> nativeModuleInterface) {
        return mNativeModuleRegistry.hasModule(nativeModuleInterface);
    }

    /** Null for a module the host does not have (the UIManager). */
    @Override
    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        return mNativeModuleRegistry.hasModule(nativeModuleInterface)
                ? mNativeModuleRegistry.getModule(nativeModuleInterface) : null;
    }

    @Override
    public NativeModule getNativeModule(String moduleName) {
        return mNativeModuleRegistry.getModule(moduleName);
    }

    @Override
    public JSIModule getJSIModule(JSIModuleType moduleType) {
        // No JSI modules here, where React Native looks the type up in its JSI module registry.
        return null;
    }

    @Override
    public Collection<NativeModule> getNativeModules() {
        return new ArrayList<>(mNativeModuleRegistry.getAllModules());
    }

    @Override
    public void extendNativeModules(NativeModuleRegistry modules) {
        mNativeModuleRegistry.registerModules(modules);
        mJavaModules = null;
    }

    @Override
    public void addBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) {
        mIdleListeners.add(listener);
    }

    @Override
    public void removeBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) {
        mIdleListeners.remove(listener);
    }

    @Override
    public void registerSegment(int segmentId, String path) {
    }

    @Override
    public void setGlobalVariable(String propName, String jsonValue) {
    }

    @Override
    public JavaScriptContextHolder getJavaScriptContextHolder() {
        return null;
    }

    @Override
    public void addJSIModules(List<JSIModuleSpec> jsiModules) {
    }

    @Override
    public CallInvokerHolder getJSCallInvokerHolder() {
        return null;
    }

    @Override
    public CallInvokerHolder getNativeCallInvokerHolder() {
        return null;
    }

    @Override
    public void setTurboModuleManager(JSIModule getter) {
    }

    /**
     * Ignored, where React Native forwards the level to the JS engine.
     */
    @Override
    public void handleMemoryPressure(int level) {
    }

    @Override
    public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) {
        // Only the URL is kept, where React Native loads and runs the script.
        mSourceURL = assetURL;
    }

    @Override
    public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) {
        mSourceURL = sourceURL;
    }

    @Override
    public void setSourceURLs(String deviceURL, String remoteURL) {
        mSourceURL = deviceURL;
    }
}
