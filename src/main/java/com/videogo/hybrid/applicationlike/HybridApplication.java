/*
 * Routes global EventBus events to web-cookie, logger, and scan-callback helpers, but only inside
 * the process named "com.telnetix:hybrid". attachBaseContext records the running process name, and
 * onCreate and onTerminate compare that name to decide whether to register with or unregister from
 * the default EventBus, so attachBaseContext must run before onCreate. Once registered, the four
 * main-thread subscribers update or clear cookies, start or end the logger session, hand scan JSON
 * to the JS handler, and set single cookies.
 */
package com.videogo.hybrid.applicationlike;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.applicationlike.IApplicationLike;
import com.videogo.eventbus.add.CaptureBackEvent;
import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.eventbus.mixedevent.LogoutEvent;
import com.videogo.eventbus.reactnative.SetCookieEvent;
import com.videogo.hybrid.CommonJsHandler;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.WebUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Application delegate that handles login, logout, scan-result and cookie events, but only when it
 * runs in the "com.telnetix:hybrid" process.
 */
public class HybridApplication extends Application implements IApplicationLike {

	public static final String TAG = HybridApplication.class.getSimpleName();
	/**
	 * Null until attachBaseContext runs; a null or different name makes TextUtils.equals false, so
	 * no subscription happens.
	 */
	public String processName;
	@Override
	public void onApplicationInit() {
	}

	@Override
	public void onPermissionsGranted() {

	}

	@Override
	public void attachBaseContext(Context context) {
		processName = CommonUtils.getRunningProcessName(context);
		Log.i(TAG, "attachBaseContext:" + processName);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.debugLog(TAG, "onCreate");
		// Other processes never register, so their instances receive none of the events below.
		if (TextUtils.equals(processName, "com.telnetix:hybrid")) {
			EventBus.getDefault().register(this);
		}
	}
	@Override
	public void onTerminate() {
		super.onTerminate();
		LogUtil.debugLog(TAG, "onTerminate");
		// Uses the same check as onCreate, so unregister is only called where register was called.
		if (TextUtils.equals(processName, "com.telnetix:hybrid")) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public int getLevel() {
		return 2;
	}

	/**
	 * ThreadMode.MAIN delivers each event on the main thread whatever thread posted it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LoginEvent event) {
		LogUtil.debugLog(TAG, "EventBus LoginEvent");
		// Cookies are updated before the logger receives the user and session ids read from
		// LocalInfo.
		WebUtil.updateCookie();
		OblatixLog.login(LocalInfo.getInstance().getUserID(), LocalInfo.getInstance().getSessionID());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LogoutEvent event) {
		LogUtil.debugLog(TAG, "EventBus LogoutEvent");
		// Clears web cookies, then ends the logger session.
		WebUtil.clearCookie();
		OblatixLog.logout();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CaptureBackEvent event) {
		LogUtil.debugLog(TAG, "EventBus CaptureBackEvent");
		// The event's JSON is passed on unchanged to the JS handler.
		CommonJsHandler.callBackScanresult(event.json);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(SetCookieEvent event) {
		LogUtil.debugLog(TAG, "EventBus SetCookieEvent");
		// Sets exactly one cookie from the event's key and value.
		WebUtil.setCookie(event.key, event.value);
	}

}
