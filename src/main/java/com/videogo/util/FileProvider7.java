/*
 * Builds Uris that other apps can open for local files, and attaches them to Intents with read or
 * write grants. On API 24 and later it uses a content Uri from the androidx FileProvider, with the
 * app Context from LocalInfo and a fixed authority; below 24 it uses a plain file Uri.
 * grantPermissions also grants the Uri to every activity that resolves the Intent.
 */
package com.videogo.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

public class FileProvider7 {

	public static Uri getUriForFile(File file) {
		if (Build.VERSION.SDK_INT >= 24) {
			return getUriForFile24(file);
		} else {
			return Uri.fromFile(file);
		}
	}

	/**
	 * FileProvider throws IllegalArgumentException if the file lies outside the paths configured
	 * for that authority.
	 */
	public static Uri getUriForFile24(File file) {
		return FileProvider.getUriForFile(LocalInfo.getInstance().getContext(), "com.telnetix.provider", file);
	}

	/**
	 * Call this after the Intent's action and data are set, because queryIntentActivities resolves
	 * the Intent with them. Each matching package receives the grant whatever the API level.
	 */
	public static void grantPermissions(Intent intent, Uri uri, boolean writeable) {
		int permission = Intent.FLAG_GRANT_READ_URI_PERMISSION;
		if (writeable) {
			permission |= Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
		}
		Context context = LocalInfo.getInstance().getContext();
		intent.addFlags(permission);
		List<ResolveInfo> resInfoList = context.getPackageManager()
				.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		for (ResolveInfo resolveInfo : resInfoList) {
			String packageName = resolveInfo.activityInfo.packageName;
			context.grantUriPermission(packageName, uri, permission);
		}
	}

	/**
	 * On API 24 and later read access is always flagged and write access only when writeable is
	 * true; below 24 no flags are added.
	 */
	public static void setIntentData(Intent intent, File file, boolean writeable) {
		if (Build.VERSION.SDK_INT >= 24) {
			Uri picUri = getUriForFile(file);
			intent.setData(picUri);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			if (writeable) {
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			}
		} else {
			intent.setData(Uri.fromFile(file));
		}
	}

	public static void setIntentDataAndType(Intent intent, String type, File file, boolean writeable) {
		if (Build.VERSION.SDK_INT >= 24) {
			Uri picUri = getUriForFile(file);
			intent.setDataAndType(picUri, type);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			if (writeable) {
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			}
		} else {
			intent.setDataAndType(Uri.fromFile(file), type);
		}
	}

	/**
	 * The caller supplies the Uri, so on API 24 and later it must already be one that the
	 * receiving apps can open.
	 */
	public static void setIntentDataAndType(Intent intent, String type, Uri uri, boolean writeable) {
		if (Build.VERSION.SDK_INT >= 24) {
			intent.setDataAndType(uri, type);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			if (writeable) {
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			}
		} else {
			intent.setDataAndType(uri, type);
		}
	}

}
