/*
 * Exposes user-account actions to React Native: reading the cached user as JSON, opening the login
 * screen, logging out, and updating the message, coupon, order and other counters. Before opening
 * the login screen, the module can pop the native navigation stack through the EZRNCommonMoudle
 * that the constructor obtains for the same React context. Counter updates store the value in
 * LocalInfo and then post a WebNotifyEvent, so subscribers can re-read the new count. getInstance
 * caches one module per ReactApplicationContext, and onCatalystInstanceDestroy drops it.
 */
package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.oblatix.xrouter.XRouter;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.videogo.data.user.UserRepository;
import com.videogo.eventbus.videogosdkevent.WebNotifyEvent;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.ServiceNavigator;
import com.videogo.xrouter.navigator.UserNavigator;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EZRNUserMoudle extends ReactContextBaseJavaModule implements ActivityEventListener{

    private final static String TAG = EZRNUserMoudle.class.getSimpleName();
    private static EZRNUserMoudle INSTANCE;
    private static Map<ReactApplicationContext, EZRNUserMoudle> INSTANCES = new HashMap<ReactApplicationContext, EZRNUserMoudle>();
    /**
     * The common module bound to the same React context, used only to pop the native navigation
     * before opening the login page.
     */
    private EZRNCommonMoudle mEZRNCommonMoudle;

    private EZRNUserMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mEZRNCommonMoudle = EZRNCommonMoudle.getInstance(reactContext);
    }

    /**
     * The lookup and the insertion both happen while holding the lock on EZRNBusinessMoudle's
     * class object, which onCatalystInstanceDestroy also takes. INSTANCE is set to whichever
     * module is returned.
     */
    public static EZRNUserMoudle getInstance(ReactApplicationContext reactContext) {
        synchronized(EZRNBusinessMoudle.class) {
            EZRNUserMoudle instance = INSTANCES.get(reactContext);
            if (instance == null) {
                instance = new EZRNUserMoudle(reactContext);
                INSTANCES.put(reactContext, instance);
            }
            INSTANCE = instance;
            return instance;
        }
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        ReactApplicationContext reactContext = getReactApplicationContext();
        reactContext.removeActivityEventListener(this);
        synchronized(EZRNBusinessMoudle.class) {
            INSTANCES.remove(reactContext);
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }

    @Override
    public String getName() {
        return TAG;
    }

    private Handler mHandler;

    @ReactMethod
    public void getUserInfo(final Callback callback) {
        // The repository read and the callback both run on the main looper, and the callback is
        // invoked exactly once with a JSON string.
        mHandler.post(new Runnable() { // 放到主线程去做
            @Override
            public void run() {
                UserInfo userInfo = UserRepository.getUserInfo().local();
                if (null != userInfo) {
                    // The current session ID is copied onto the user object before serialization,
                    // so the JSON carries it. When no user is cached, null is passed to JsonUtils
                    // unchanged.
                    userInfo.setSessionId(LocalInfo.getInstance().getSessionID());
                }
                String userStr = JsonUtils.toJson(userInfo);
                callback.invoke(userStr);
            }
        });
    }

    @ReactMethod
    public void redirectLoginPage(boolean shouldPopNative) {
        if(shouldPopNative){ // 先去掉native 的导航
            mEZRNCommonMoudle.popNativeNavigation();
        }
        // All flags are false here, unlike openLoginPage, which passes autoLogin as the second
        // flag.
        XRouter.getRouter().create(UserNavigator.class).toUserLoginActivity(false, false, false, "");
    }

    @ReactMethod
    public void openLoginPage(boolean shouldPopNative, boolean autoLogin) {
        if(shouldPopNative){ // 先去掉native 的导航
            mEZRNCommonMoudle.popNativeNavigation();
        }
        // This is the same route as redirectLoginPage, except that the caller's autoLogin value is
        // passed as the second flag.
        XRouter.getRouter().create(UserNavigator.class).toUserLoginActivity(false, autoLogin, false, "");
    }

    @ReactMethod
    public void logout(Boolean loginSuccess) {
        Activity activity = getCurrentActivity();
        XRouter.getRouter().create(ServiceNavigator.class).getLoginService().logout(activity, true, loginSuccess);
        // The stored user name is cleared only when loginSuccess is true, and only after the
        // logout service has been called.
        if(loginSuccess){
            LocalInfo.getInstance().setUserName("");
        }
    }

    @ReactMethod
    public void myModuleUpdateMsgCount(int count) {
        LocalInfo.getInstance().setMsgCount(count);
        // The event is posted after the count is stored, so subscribers that read LocalInfo see
        // the new value. The three counter methods below follow the same order.
        EventBus.getDefault().post(new WebNotifyEvent());
    }

    @ReactMethod
    public void myModuleUpdateCouponCount(int count) {
        LocalInfo.getInstance().setCouponCount(count);
        EventBus.getDefault().post(new WebNotifyEvent());
    }

    @ReactMethod
    public void myModuleUpdateOrderCount(int count) {
        LocalInfo.getInstance().setOrderCount(count);
        EventBus.getDefault().post(new WebNotifyEvent());
    }

    @ReactMethod
    public void myModuleUpdateOtherShowRedCount(int showRed) {
        LocalInfo.getInstance().setOtherCount(showRed);
        EventBus.getDefault().post(new WebNotifyEvent());
    }
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }
    @Override
    public void onNewIntent(Intent intent) {

    }
}
