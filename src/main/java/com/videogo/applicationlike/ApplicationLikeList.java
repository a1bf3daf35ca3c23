/*
 * Fans each application lifecycle callback out to a set of registered lifecycle handlers, kept
 * sorted by level so that lower levels run first. attachBaseContext must be called first because
 * it records the running process name. Every later callback checks that name against
 * SUPPORT_PROCESS_NAMES and does nothing in any other process. Each handler is called inside its
 * own try block that catches Exception and Error, so a failing handler prints its stack trace and
 * the rest still run. add and contains together keep at most one handler per concrete class.
 */
package com.videogo.applicationlike;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Class: 所有like类的包装<br>
 */
public class ApplicationLikeList extends LinkedList<IApplicationLike>
		implements IApplicationLike {
 	public static final String TAG = "ApplicationLikeList";
 	/**
 	 * These are the process names in which the callbacks after attachBaseContext are forwarded.
 	 * The match is exact, so a process with any other name receives none of them.
 	 */
 	public static final String[] SUPPORT_PROCESS_NAMES = new String[] { "com.telnetix",
			"com.telnetix:hybrid" };
	/**
	 * Set only by attachBaseContext. While it is still null, TextUtils.equals never matches, so
	 * isSupportProcess returns false and callbacks that arrive before attachBaseContext are
	 * skipped.
	 */
	public String processName;

	private boolean isSupportProcess() {
		for (String name : SUPPORT_PROCESS_NAMES) {
			if (TextUtils.equals(processName,name)){
				return true;
			}
		}
		return false;
	}

	@Override
	public int getLevel() {
		return LEVEL_BASE_LIB;
	}

	@Override
	public void attachBaseContext(Context base) {
		processName = CommonUtils.getRunningProcessName(base);
		Log.i(TAG, "attachBaseContext:"+processName);
		// Unlike the other callbacks, this one is forwarded in every process, with no support
		// check.
		for (IApplicationLike item : this) {
			try {
				item.attachBaseContext(base);
			} catch (Exception | Error e) {
				e.printStackTrace();
			}
		}
	}

	/** Compares by class: only one like of each class may be held. */
	@Override
	public boolean contains(Object o) {
		IApplicationLike item;
		for (Iterator iterator = iterator(); iterator.hasNext();) {
			// The runtime classes must match exactly, so a subclass of a class already held is not
			// treated as a duplicate.
			if (o.getClass() == (item = ((IApplicationLike) iterator.next())).getClass())
				return true;
		}

		return false;
	}

	@Override
	public void onApplicationInit() {
		if (!isSupportProcess()) return;
		LogUtil.i(TAG, "onApplicationInit");
		for (IApplicationLike item : this) {
			try {
				item.onApplicationInit();
			} catch (Exception | Error e) {
				// Logs the failing handler's class so the failure can be traced to a module.
				Log.d("onApplicationInitError",""+item.getClass());
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (!isSupportProcess()) return;
		LogUtil.i(TAG, "onConfigurationChanged");
		for (IApplicationLike item : this) {
			try {
				item.onConfigurationChanged(newConfig);
			} catch (Exception | Error e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCreate() {
		if (!isSupportProcess()) return;
		LogUtil.i(TAG, "onCreate");
		for (IApplicationLike item : this) {
			try {
				item.onCreate();
			} catch (Exception | Error e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onLowMemory() {
		if (!isSupportProcess()) return;
		LogUtil.i(TAG, "onLowMemory");
		for (IApplicationLike item : this) {
			try {
				item.onLowMemory();
			} catch (Exception | Error e) {
				e.printStackTrace();
			}
		}
	}


	@Override
	public void onPermissionsGranted() {
		if (!isSupportProcess()) return;
		LogUtil.i(TAG, "onPermissionsGranted");
		for (IApplicationLike item : this) {
			try {
				item.onPermissionsGranted();
			} catch (Exception | Error e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onTerminate() {
		if (!isSupportProcess()) return;
		LogUtil.i(TAG, "onTerminate");
		for (IApplicationLike item : this) {
			try {
				item.onTerminate();
			} catch (Exception | Error e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onTrimMemory(int level) {
		if (!isSupportProcess()) return;
		LogUtil.i(TAG, "onTrimMemory");
		for (IApplicationLike item : this) {
			try {
				item.onTrimMemory(level);
			} catch (Exception | Error e) {
				e.printStackTrace();
			}
		}
	}

	/** Adds a like of a new class and keeps the list sorted by level. */
	@Override
	public boolean add(IApplicationLike o) {

		// Rejects null, another ApplicationLikeList, and any like whose class is already held,
		// returning false without changing the list.
		if (o == null || o instanceof ApplicationLikeList || contains(o))
			return false;
		boolean ret = super.add(o);
		if (ret) {
			Log.i(TAG, "container size:" + this.size());
			// The list is re-sorted on each add. Collections.sort is stable, so handlers of equal
			// level keep their insertion order. Example: a level 3 like followed by a level 0 like
			// gives 3 - 0 = 3, so the level 0 one moves first.
			Collections.sort(this, new Comparator<IApplicationLike>() {
				@Override
				public int compare(IApplicationLike o1, IApplicationLike o2) {
					return o1.getLevel() - o2.getLevel();
				}
			});
		}
		return ret;
	}
	
}
