/*
 * Routed UpdateService implementation that starts a patch download and can restart the app.
 * startPatch builds a cache-busting URL for this app version's patch description and runs a
 * PatchWorker on it. The static fields patchResult and patchDialog are shared by all instances and
 * block a new run while set. restartApplication schedules the app launch and a push restart
 * broadcast one second ahead, then kills the process.
 */
package com.videogo.patch;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.constant.Config;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.xrouter.service.UpdateService;

import java.util.UUID;

@Route(path="/update/UpdateService",name = "PatchService", extras = 9)
public class PatchService implements UpdateService{

    public static String TAG = "PatchService";

	public static String patchVersion = "";
	public static PatchSpec patchSpec;
	public static boolean patchResult;
	public static boolean showResult;
	public static AlertDialog patchDialog;

	/**
	 * Nothing to set up; all state is static.
	 */
	@Override
	public void init(Context context) {

	}

	public static void restartApplication(Context context) {

		LogUtil.i(TAG, "restartApplication");
	    if (context != null) {

			try {
				// A missing launch intent throws here; the catch keeps the second alarm and the
				// kill going.
				Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent restartIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
				AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
				// RTC one second ahead lets the alarm fire after the process has been killed
				// below.
				mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				Intent intent = new Intent();
				intent.setAction("com.telnetix.androidpn.PUSH_RESTART_ACTION");
				intent.setComponent(new ComponentName(context, "com.videogo.androidpn.AndroidpnReceiver"));
				// Request code 0 does not clash with the activity PendingIntent above, since
				// broadcast and activity PendingIntents are kept apart.
				PendingIntent restartIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
				mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}

	    }

		// Runs even when context is null, so the process ends without any restart scheduled.
		android.os.Process.killProcess(android.os.Process.myPid());

	}
	
    public static void startPatchWorker(Activity activity) {
        // A fresh instance is fine because all state it reads is static.
        new PatchService().startPatch(activity);
    }

	@Override
	public void startPatch(Activity activity) {
		if (patchResult || patchDialog != null) {
    		return;
    	}

    	// Cleared on each new run.
    	showResult = false;

		LocalInfo info = LocalInfo.getInstance();
		String baseUrl = "https://appdownload.example";
		// A custom server URL is used only when logging is on and one is set; otherwise the
		// international host is chosen if IS_INTL is set, else the default host.
		if (Config.LOGGING && !TextUtils.isEmpty(LocalInfo.getCustomServerUrl())) {
			baseUrl = LocalInfo.getCustomServerUrl();
		} else if (Config.IS_INTL) {
			baseUrl = "https://appdownload-intl.example";
		}
		// For version "5.0.1" this gives base + "/patches/5.0.1/patch.txt?" plus a random UUID,
		// which makes every request distinct so no cached copy is served.
		StringBuilder sb = new StringBuilder().append(baseUrl).append("/patches/")
				.append(info.getVersionName()).append("/").append("patch.txt").append("?")
				.append(UUID.randomUUID().toString());
    	String url = sb.toString();
    	PatchWorker worker = new PatchWorker(activity, url);
		worker.execute();
	}
}
