/*
 * Opens a customer-service chat page with JavaScript and a voice bridge. initData builds the page
 * URL, adding the user name, account type, a signature and a voice flag when a user name exists.
 * The web view setup then exposes the voice bridge to page scripts under the name "android" and
 * loads that URL.
 */
package com.videogo.hybrid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;

import java.util.UUID;

@Route(path = "/web/CustomerServiceActivity" ,extras = 5)
public class CustomerServiceActivity extends WebActivity {


	public static final String TAG2 = CustomerServiceActivity.class.getSimpleName();


	public String pageUrl;

	/**
	 * Static, so one random id is kept for the process and reused by every instance.
	 */
	public static String mClientId;
	public CustomerServiceVoice voiceBridge;


	public final void setupTitleBar(){
		addTitleBack();
		addTitleMenuButton();
	}

	private int getVersionCode() throws Exception {
		PackageManager pm = this.getPackageManager();
		PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
		return pi.versionCode;
	}

	private void initData() {

		if (mClientId == null) {
			mClientId = UUID.randomUUID().toString();
		}
		String user_name = LocalInfo.getInstance().getRealUserName();
		int utype = LocalInfo.getInstance().isOsShopAccount() ? 1 : 0;
		String domain = "support.example";
		// The signature is the MD5 of the user name followed by the MD5 of the domain string; an
		// empty user name leaves the URL without any query.
		String sign = MD5Util.getMD5String(user_name + MD5Util.getMD5String(domain));
		pageUrl = "https://support.example/webchat/customer-service/customer-service.html";
		if (!TextUtils.isEmpty(user_name)) {
			try {
				int versionCode = getVersionCode();
				// isVoice is true for app version codes of 102 or more; if the version cannot be
				// read, the query is left off entirely.
				boolean versionClose = versionCode >= 102;

				pageUrl += "?user_name=" + Uri.encode(user_name) + "&utype=" + utype + "&sign=" + sign + "&isVoice=" + versionClose;
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		LogUtil.d(TAG2, "mUrl ===============" + pageUrl);
	}


	public boolean isApkInDebug(Context context){
		boolean debuggable = false;
		try{
			ApplicationInfo info= context.getApplicationInfo();
			// Reports the build's debuggable flag, falling back to false on any exception.
			debuggable = (0 != (info.flags & ApplicationInfo.FLAG_DEBUGGABLE));
		}catch(Exception e){
			debuggable = false;
		}
		return debuggable;
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData runs first so pageUrl is set before the web view loads it.
		this.initData();
		setupTitleBar();
		initWebContent();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onWebViewInited(int index, HikWebView webView) {
		super.onWebViewInited(index, webView);
		voiceBridge = new CustomerServiceVoice(this, webView);
		// The bridge is added before the load so page scripts can reach it from their first run.
		webView.addJavascriptInterface(voiceBridge, "android");
		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		loadUrl(pageUrl, null);
	}
}
