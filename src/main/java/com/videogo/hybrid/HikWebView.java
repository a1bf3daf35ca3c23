/*
 * A WebView that applies its settings and installs a JS bridge with two handlers, its own page
 * client, chrome client and download listener. A page's file input first requests the camera
 * permission, then launches a chooser activity. The pending callback is kept in mUploadMessage or
 * mUploadMessageForAndroid5 until the host passes the activity result to onActivityResult. A POST
 * made in cache mode is remembered so reload sends the same body again. Full-screen video replaces
 * this view in its parent with the custom view and puts it back when hidden.
 */
package com.videogo.hybrid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.videogo.permission.PermissionHelper;
import com.videogo.util.ImageUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.WebUtil;
import com.videogo.widget.WebViewEx;

import java.util.List;

public class HikWebView extends WebViewEx {

	public static final String HLS_SUFFIX = ".m3u8";
	public static final String ALIPAYS_PROTOCOL = "alipays";
	public static final String TAG = HikWebView.class.getSimpleName();
	/**
	 * Each request code tells onActivityResult which pending callback the result belongs to.
	 */
	public static final int FILECHOOSER_REQUEST_CODE = 999;
	public static final int FILECHOOSER_ANDROID5_REQUEST_CODE = 998;

	public final Context context;

	public ValueCallback<Uri> mUploadMessage;
	/**
	 * The camera's output URI. It becomes the result when the chooser returns OK without data, as
	 * a camera capture does.
	 */
	public Uri mCapturedImageURI;
	public ValueCallback<Uri[]> mUploadMessageForAndroid5;
	
	/**
	 * Set only by postUrl with cacheMode true and read by reload.
	 */
	public byte[] mCachedData;
	public String mCachedUrl;
	/**
	 * Loaded once on the next callOnResume, then cleared.
	 */
	public String mRedirectUrl;

	public WebViewJSBridge mJsBridge;
	public CommonJsHandler mJsHandler;

	public HikWebView(Context context) {
		this(context, null);
	}

	public HikWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * initSettings and initClient run before the context field is assigned, which is why they use
	 * the parameter.
	 */
	public HikWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initSettings(context);
		initClient(context);
		this.context = context;
	}

	/**
	 * With cacheMode false the earlier cache is left untouched, not cleared, so reload may still
	 * repost an older request.
	 */
	public void postUrl(String url, byte[] data, boolean cacheMode) {
		LogUtil.debugLog(TAG, "url:" + url + " data:" + new String(data) + " cacheMode:" + cacheMode);
		super.postUrl(url, data);
		if (cacheMode) {
			mCachedUrl = url;
			mCachedData = data;
		}
	}

	@Override
	public void postUrl(String url, byte[] data) {
		postUrl(url, data, false);
	}

	/**
	 * With no cached URL this is a normal reload. A cached URL with no body is loaded as a GET;
	 * otherwise the body is posted again. The two-argument postUrl used here keeps the cache as it
	 * is.
	 */
	@Override
	public void reload() {
		if(TextUtils.isEmpty(mCachedUrl)) {
			super.reload();
		}else{
			if(null == mCachedData) {
				loadUrl(mCachedUrl);
			}else{
				postUrl(mCachedUrl, mCachedData);
			}
		}
	}

	/**
	 * The bridge must exist before HikWebViewClient is created, because that client's constructor
	 * uses mJsBridge as its enclosing instance.
	 */
	private void initClient(Context context) {
		// setup jsbridge
		mJsBridge = new WebViewJSBridge(this);
		mJsHandler = new CommonJsHandler();
		mJsBridge.addJsHandler(mJsHandler);
		mJsBridge.addJsHandler(new BussinessJsHandler());

		setWebViewClient(new HikWebViewClient());
		setWebChromeClient(new HikWebChromeClient());
		setDownloadListener(new HikDownloadListener());
	}

	private void initSettings(Context context) {
		setFocusable(false);
		setFocusableInTouchMode(false);
		setVerticalScrollBarEnabled(true);
		WebSettings  webSettings = getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSupportZoom(true);
		
		try {
			webSettings.setJavaScriptEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		webSettings.setDomStorageEnabled(true);
		// The cache size limit is 8 * 1024 * 1024 = 8,388,608 bytes.
		webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
		String cacheDirPath = context.getCacheDir().getAbsolutePath();
		webSettings.setAppCachePath(cacheDirPath);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setGeolocationDatabasePath(getContext().getDir("geolocation_database", Context.MODE_PRIVATE).getPath());
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		String webviewUserAgent = webSettings.getUserAgentString();
		webviewUserAgent += " "+LocalInfo.getUserAgentString();
		webSettings.setUserAgentString(webviewUserAgent);
		
		// setMixedContentMode exists only from API 21, hence the version check.
		if (Build.VERSION.SDK_INT >= 21) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		WebUtil.updateCookie(this);
	}

	private void finish() {
		if(getContext() instanceof Activity) {
			((Activity)getContext()).finish();
		}
	}


	/**
	 * For both chooser codes, RESULT_OK without intent data falls back to the camera URI, and any
	 * other result code gives nothing. Clearing the callback and URI afterwards lets the next
	 * chooser start fresh.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == FILECHOOSER_REQUEST_CODE) {
			if (null == mUploadMessage){
				// This early return also skips the JS handler below for this request code.
				return;
			}
			Uri uri = null;
			if (resultCode == Activity.RESULT_OK) {
				if (null == intent || null == intent.getData()) {
					uri = mCapturedImageURI;
				}else{
					uri = intent.getData();
				}
			}
			mUploadMessage.onReceiveValue(uri);
			mUploadMessage = null;
			mCapturedImageURI = null;
		}else if (requestCode == FILECHOOSER_ANDROID5_REQUEST_CODE) {
			if (null == mUploadMessageForAndroid5){
				return;
			}
			Uri result = null;
			if (resultCode == Activity.RESULT_OK) {
				if (null == intent || null == intent.getData()) {
					result = mCapturedImageURI;
				}else{
					result = intent.getData();
				}
			}
			
            if (result != null) {
            	mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
       	    }else{
       	    	// The Android 5 callback takes an array, so "no file" is sent as an empty array,
       	    	// not null.
       	    	mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
       	    }
            mUploadMessageForAndroid5 = null;
		    mCapturedImageURI = null;
		}
		// The JS handler sees every other result, including chooser results that had a pending
		// callback.
		if(null != mJsHandler){
			mJsHandler.loadOnActivityResult(requestCode, resultCode, intent);
		}
	}
	
	/**
	 * The callback is stored before the permission request. Granted launches the chooser, and
	 * cancel or deny answers null. The rationale and settings cases leave the callback pending. A
	 * non-Activity context returns without storing the callback.
	 */
	private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg, final String acceptType) {
		if(!(getContext() instanceof Activity)){
			return;
		}
		
		mUploadMessageForAndroid5 = uploadMsg;
        final Activity activity = (Activity)getContext();
        PermissionHelper.requestCamera(activity, new PermissionHelper.PermissionListener() {
			@Override
			public void permissionGranted(int requestCode) {
				activity.startActivityForResult(createChooserIntent(acceptType), FILECHOOSER_ANDROID5_REQUEST_CODE);
			}
			@Override
			public void permissionCancel(int requestCode) {
				cancelFileChooser();
			}
			@Override
			public void permissionDenied(int requestCode) {
				cancelFileChooser();
			}
			@Override
			public void permissionRationale(int requestCode) {
			}

			@Override
			public void permissionSetting(int requestCode) {
			}
		});
	}
	
	private void openFileChooserImpl(ValueCallback<Uri> uploadMsg, final String acceptType) {
		if(!(getContext() instanceof Activity)){
			return;
		}
		
		mUploadMessage = uploadMsg;
        final Activity activity = (Activity)getContext();
        PermissionHelper.requestCamera(activity, new PermissionHelper.PermissionListener() {
			@Override
			public void permissionGranted(int requestCode) {
				activity.startActivityForResult(createChooserIntent(acceptType), FILECHOOSER_REQUEST_CODE);
			}
			@Override
			public void permissionCancel(int requestCode) {
				cancelFileChooser();
			}
			@Override
			public void permissionDenied(int requestCode) {
				cancelFileChooser();
			}
			@Override
			public void permissionRationale(int requestCode) {}

			@Override
			public void permissionSetting(int requestCode) {}
		});
	}
	/**
	 * Answers whichever pending callbacks exist with null and clears them.
	 */
	private void cancelFileChooser() {
		if (null != mUploadMessage) {
			mUploadMessage.onReceiveValue(null);
			mUploadMessage = null;
		}
		if (null != mUploadMessageForAndroid5) {
			mUploadMessageForAndroid5.onReceiveValue(null);
			mUploadMessageForAndroid5 = null;
		}
	}

	private Intent createChooserIntent(String acceptType){
		Intent cameraIntent = ImageUtil.createCameraIntent();
		Intent chooserIntent;
		if (TextUtils.isEmpty(acceptType) || TextUtils.equals(acceptType, "image/*")) {
			mCapturedImageURI = cameraIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			chooserIntent = ImageUtil.createOpenableIntent(getContext().getString(R.string.image_chooser),
					"image/*", cameraIntent);
		} else {
			chooserIntent = ImageUtil.createOpenableIntent(getContext().getString(R.string.file_chooser),
					acceptType, cameraIntent, ImageUtil.createCamcorderIntent(),
					ImageUtil.createSoundRecorderIntent());
		}
		return chooserIntent;
	}
	

	/**
	 * Returns true when at least one activity resolves the intent; any exception gives false.
	 */
	public static boolean deviceCanHandleIntent(Context context, Intent intent) {
		try {
			PackageManager pm = context.getPackageManager();
			List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
			return !activities.isEmpty();
		} catch (Exception e) {
			return false;
		}
	}
	
	public class HikWebViewClient extends WebViewJSBridge.BridgeWebViewClient{

		public HikWebViewClient() {
			// BridgeWebViewClient is an inner class of WebViewJSBridge, so its constructor is
			// invoked on mJsBridge as the enclosing instance.
			HikWebView.this.mJsBridge.super(HikWebView.this);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.d(TAG, "shouldOverrideUrlLoading:" + url);
			// A page's bridge call (shipin7://jsbridge/...) goes to the JS bridge; other links load here.
			if (url != null && url.startsWith("shipin7://jsbridge/")) {
				return super.shouldOverrideUrlLoading(view, url);
			}
			// Returning true after loading here keeps every other link inside this view.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Any SSL error cancels that load.
			handler.cancel();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			LogUtil.debugLog(TAG, "errorCode:" + errorCode + ";description:" + description
					+ ";failingUrl:" + failingUrl);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onFormResubmission(WebView view, Message dontResend, Message resend) {
			// Form data is resent on resubmission without asking the user.
			resend.sendToTarget();
		}
	}
	
	public class HikDownloadListener implements DownloadListener{
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition,
				String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			getContext().startActivity(intent);
		}
	}

	public class HikWebChromeClient extends WebChromeClientEx {
		public CustomViewCallback mCallback;
		public View mView;

		public HikWebChromeClient() {
			super(HikWebView.this);
		}

		/**
		 * These overloads are found by name on older WebView versions; onShowFileChooser serves
		 * API 21 and later.
		 */
		public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			openFileChooserImpl(uploadMsg, "");
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
			openFileChooserImpl(uploadMsg, acceptType);
		}

		@Override
		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
			openFileChooserImpl(uploadMsg, acceptType);
		}
		@Override
		@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
			StringBuilder acceptTypeBuilder = new StringBuilder();
			if(null != fileChooserParams && null != fileChooserParams.getAcceptTypes()) {
				for(String acceptType : fileChooserParams.getAcceptTypes()) {
					if(acceptTypeBuilder.length() > 0) {
						acceptTypeBuilder.append(";");
					}
					if(!TextUtils.isEmpty(acceptType)) {
						acceptTypeBuilder.append(acceptType.replaceAll(",", ";"));
					}
				}
			}
			openFileChooserImplForAndroid5(filePathCallback, acceptTypeBuilder.toString());
			return true;
		}


		@Override
		public View getVideoLoadingProgressView() {
			// Shown while video loads: an empty frame filling its parent.
			FrameLayout frameLayout = new FrameLayout(HikWebView.this.getContext());
			frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			return frameLayout;
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			super.onGeolocationPermissionsShowPrompt(origin, callback);
			// Without an Activity to host a dialog, the location request is denied. Otherwise the
			// dialog shows the origin, and both buttons pass retain=false, so the question is
			// asked again next time.
			if (!(getContext() instanceof Activity)) {
				callback.invoke(origin, false, false);
				return;
			}
			new AlertDialog.Builder(getContext())
					.setMessage(origin)
					.setCancelable(false)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.invoke(origin, true, false);
						}
					})
					.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.invoke(origin, false, false);
						}
					})
					.show();
		}

		@Override
		public void onHideCustomView() {
			super.onHideCustomView();
			// Reverses onShowCustomView: notifies the callback, removes the custom view, and adds
			// this web view back to the same parent.
			if (null != mView) {
				if(null != mCallback) {
					mCallback.onCustomViewHidden();
					mCallback = null;
				}

				ViewGroup parent = (ViewGroup)mView.getParent();
				parent.removeView(mView);

				parent.addView(HikWebView.this);
				mView = null;
			}
		}

		@Override
		public boolean onJsBeforeUnload(WebView view, String url, String message,
				final JsResult result) {
			// While the host Activity is finishing, leaving the page is confirmed without a
			// prompt.
			if(getContext() instanceof Activity 
					&& ((Activity)getContext()).isFinishing()) {
				result.confirm();
				return true;
			}
			return super.onJsBeforeUnload(view, url, message, result);
		}
		@Override
		public void onCloseWindow(WebView window) {
			super.onCloseWindow(window);
			// Closing the window ends the host Activity through finish.
			finish();
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			super.onShowCustomView(view, callback);
			// If a custom view is already held, this call only ends it and does not show the new
			// view. Otherwise this web view is swapped out for the video view, and both the view
			// and callback are kept for onHideCustomView.
			if(null != mCallback) {
				mCallback.onCustomViewHidden();
				mCallback = null;
			}else{
				ViewGroup parent = (ViewGroup)HikWebView.this.getParent();
				parent.removeView(HikWebView.this);
				parent.addView(view);
				mView = view;
				mCallback = callback;
			}
		}
	}

	public WebViewJSBridge getJsBridge() {
		return mJsBridge;
	}


	@Override
	public void callOnResume() {
		super.callOnResume();
		// Loads the pending redirect once and clears it so later resumes don't reload it.
		if(!TextUtils.isEmpty(mRedirectUrl)){
			loadUrl(mRedirectUrl);
			mRedirectUrl = null;
		}
	}

	@Override
	public void callOnPause() {
		super.callOnPause();
	}
}
