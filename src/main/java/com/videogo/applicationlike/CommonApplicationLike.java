/*
 * A base-library lifecycle handler that is itself an Application subclass, so most callbacks run
 * the framework's own handling before logging. attachBaseContext records the process name.
 * onApplicationInit moves the setup of shared variables and the business flow onto a background
 * pool thread. onCreate registers with the default EventBus so that the login and logout
 * subscribers receive events on a background thread. Those subscribers re-run CommonVariable.init
 * and report the sign-in or sign-off to the analytics agent, printing and swallowing any Throwable
 * it raises.
 */
package com.videogo.applicationlike;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.eventbus.mixedevent.LogoutEvent;
import com.videogo.log.flow.biz.BizFlowManager;
import com.videogo.util.CommonUtils;
import com.videogo.util.CommonVariable;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class: 基本like类 <br>
 */
public class CommonApplicationLike extends Application implements IApplicationLike {

 	public static final String TAG = "CommonApplicationLike";
	public String mProcessName;

 	@Override
	public int getLevel() {
		return LEVEL_BASE_LIB;
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		mProcessName = CommonUtils.getRunningProcessName(base);
		Log.i(TAG, "attachBaseContext:"+mProcessName);
	}

	@Override
	public void onApplicationInit() {
		LogUtil.i(TAG, "onApplicationInit");
		// Because the setup runs on a pool thread, it may finish after onApplicationInit returns,
		// so callers cannot assume it is complete at that point.
		ThreadManager.getLongPool().execute(new Runnable() {
			@Override
			public void run() {
				//初始化业务需要公用的变量
				CommonVariable.init(LocalInfo.getInstance().getContext());
				//业务流入口
				BizFlowManager.getInstance().init();
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtil.i(TAG, "onConfigurationChanged");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.i(TAG, "onCreate");
		// Without this registration the @Subscribe methods below are never called. Events posted
		// before onCreate are not delivered to this object.
		EventBus.getDefault().register(this);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onLoginEvent(LoginEvent event) {
		LogUtil.debugLog(TAG, "EventBus LoginEvent");
		// Re-initialised on each login event, on an EventBus background thread.
		CommonVariable.init(this);
		try {
			String sAuth = LocalInfo.getInstance().getOAuth();
			// With an empty OAuth value, sign-in is reported with the user id only. Otherwise the
			// OAuth value is passed as the provider, together with the user id.
			if (TextUtils.isEmpty(sAuth)) {
				MobclickAgent.onProfileSignIn(GlobalVariable.USER_ID.get());
			} else
				MobclickAgent.onProfileSignIn(sAuth, GlobalVariable.USER_ID.get());
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onLogoutEvent(LogoutEvent event) {
		LogUtil.debugLog(TAG, "EventBus LogoutEvent");
		CommonVariable.init(this);
		try {
			// Guarded in the same way as sign-in, so a failure here is printed and ignored.
			MobclickAgent.onProfileSignOff();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		LogUtil.i(TAG, "onLowMemory");
	}

	@Override
	public void onPermissionsGranted() {
		// Permission grants are not an Application callback, so there is no superclass method to
		// call and only logging happens.
		LogUtil.i(TAG, "onPermissionsGranted");
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		LogUtil.i(TAG, "onTerminate");
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		LogUtil.i(TAG, "onTrimMemory");
	}

}
