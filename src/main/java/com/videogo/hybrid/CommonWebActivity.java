/*
 * Shows a web page whose URL, optional post data, title and flags come from intent extras.
 * onCreate reads the extras, prepares the title bar and starts the web content. When the web view
 * is ready, it installs a client and loads the page, either with the post data sent as extra HTTP
 * headers or through loadUrl. The client finishes the activity when navigation reaches the store
 * home page while the mall is shown. Back presses either use the base behaviour or finish
 * directly.
 */
package com.videogo.hybrid;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.constant.UrlManager;
import com.videogo.util.ActivityUtil;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/web/CommonWebActivity" ,extras = 5)
public class CommonWebActivity extends WebActivity {

	public String mPageUrl;
	public String mPostData;
	public boolean mGoBackEnabled;
	public String mPageTitle;
	public boolean mShowHeader;

	public static String getActivityTitle(CommonWebActivity activity) {
		return activity.mPageTitle;
	}

	/**
	 * When the extras are absent, go-back defaults to true and header mode to false, while URL,
	 * post data and title stay null.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		mPageUrl = intent.getStringExtra(".EXTRA_URL");
		mPostData = intent.getStringExtra(".EXTRA_POST_DATA");
		mGoBackEnabled = intent.getBooleanExtra("com.telnetix.EXTRA_WEBVIEW_GOBACK", true);
		mPageTitle = intent.getStringExtra("com.telnetix.EXTRA_TITLE");
		mShowHeader = intent.getBooleanExtra("com.telnetix.EXTRA_WEBVIEW_HEADER", false);
	}


	@Override
	public void finish() {
		Intent intent = getIntent();
		// When the starter set is_back_maintab, the main tab opens before this activity closes.
		boolean boolExtra = intent.getBooleanExtra("is_back_maintab", false);
		if (boolExtra) {
			ActivityUtil.goToMainTab(this, true);
		}
		super.finish();
	}

	public final void setupTitleBar(){
		if(!TextUtils.isEmpty(mPageTitle)) {
			setTitle(mPageTitle);
		}
		addTitleBack();
	}

	@Override
	public void onBackPressed() {
		// With go-back disabled, back finishes the page instead of using the base back handling.
		if(mGoBackEnabled){
			super.onBackPressed();
		} else {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readIntentExtras();

		// Whole-document drawing is switched on only for URLs containing this path, on Android 5.0
		// and above; it is a process-wide WebView setting.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !TextUtils.isEmpty(mPageUrl)) {
			if (mPageUrl.contains("/h5/mobile/page/passengers/index.jsp")) {
				WebView.enableSlowWholeDocumentDraw();
			}
		}
		setupTitleBar();
		initWebContent();
	}

	@Override
	public void onWebViewInited(int index, HikWebView webView) {
		super.onWebViewInited(index, webView);

		MyWebViewClient myWebViewClient = new MyWebViewClient();
		webView.setWebViewClient(myWebViewClient);

		if(mShowHeader){
			// post data is sent as "key=value&key=value" extra headers
			Map<String, String> additionalHttpHeaders = new HashMap<>();
			if(!TextUtils.isEmpty(mPostData)){
				// Each "key=value" piece becomes one header, and pieces without exactly one '='
				// are dropped; for example "a=1&b=2=3&c" yields only a: 1.
				String [] param = mPostData.split("&");
				if(param.length > 0 ){
					for (String s : param) {
						String[] split = s.split("=");
						if (split.length == 2) {
							additionalHttpHeaders.put(split[0], split[1]);
						}

					}
				}
			}
			loadUrlWithHeader(mPageUrl, additionalHttpHeaders);
		} else {
			loadUrl(mPageUrl, mPostData);
		}
	}

	public class MyWebViewClient extends CustomWebViewClient{

		private MyWebViewClient() {
			super();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Shows the loading title only when no title came from the intent.
			if(TextUtils.isEmpty(getActivityTitle(CommonWebActivity.this))) {
				setTitle(R.string.loading);
			}
			if (!TextUtils.isEmpty(url)) {
				Uri uri = Uri.parse(url);
				String path = uri.getPath();
				Uri hostUri = Uri.parse(UrlManager.getInstance().getUrl(UrlManager.URL_STORE));
				// Reaching the store home page (empty, /, /default/index or /default/index.html on
				// the store host) while the mall is showing closes this page and skips the padding
				// reset.
				if (hostUri.getHost().equalsIgnoreCase(uri.getHost()) && ("".equals(path)
						|| "/".equals(path) || "/default/index".equals(path) || "/default/index.html".equals(path))) {
					if (mMallisShow) {
						finish();
						return;
					}
				}
				mWebContent.setPadding(0, 0, 0, 0);
			}
		}
	}}
