/*
 * Dispatches named calls from page JavaScript to native actions: handle compares the call name
 * with a fixed set of strings, runs the action using the web view's context, and answers through
 * the bridge with the caller's callback id. It returns false for any name it does not know. Most
 * actions reply at once with code 0. Payment, image download and code scanning reply later, from a
 * pay listener, a background task or the static callBackScanresult. Static fields hold the bridge
 * and callback id of a pending scan so another part of the app can deliver its result, and
 * payService holds the last pay service so activity results can be forwarded to it.
 */
package com.videogo.hybrid;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.oblatix.xrouter.XRouter;
import com.videogo.common.HikAsyncTask;
import com.videogo.constant.UrlManager;
import com.videogo.eventbus.hybridevent.GoToMallHomePageEvent;
import com.videogo.eventbus.mixedevent.CaptureToastEvent;
import com.videogo.eventbus.mixedevent.CloseCaptureActivityEvent;
import com.videogo.open.OAuthType;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.ImageUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.Utils;
import com.videogo.util.WebUtil;
import com.videogo.xrouter.navigator.OpenNavigator;
import com.videogo.xrouter.navigator.ShareNavigator;
import com.videogo.xrouter.navigator.UserNavigator;
import com.videogo.xrouter.service.OpenService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonJsHandler implements WebViewJSBridge.JsHandler {
	public static final String FUNC_SHARE = "share";
	public static final String FUNC_SHARE_TO = "shareTo";
	public static final String FUNC_OPEN_IN_BROWSER = "openInBrowser";
	public static final String FUNC_COPY_LINK = "copyLink";
	public static final String FUNC_CLOSE_PAGE = "closePage";
	public static final String FUNC_GET_NETWORK = "getNetWork";
	public static final String FUNC_LOGIN = "relogin";
	public static final String FUNC_GET_LOCATION = "getLocation";
	public static final String FUNC_OPEN_PAGE = "openPage";
	public static final String FUNC_PAY = "pay";
	public static final String FUNC_BEFORE_LEAVE = "beforeLeave";
	public static final String FUNC_ANALYZE_QR_CODE = "analyzeQrCode";
	public static final String FUNC_OPEN_VIDEO = "openVideo";
	public static final String FUNC_PAGE_VIEW = "setPageView";

	public static final String SHARE_TYPE_SCREENSHOT = "screenshot"; //截图分享

	public static final String VIDEO_TYPE_DIBBLE = "dibble";
	public static final String VIDEO_TYPE_LIVE = "live";

	/**
	 * Set together by the analyzeQrCode call and read by callBackScanresult; a new scan request
	 * overwrites the one still pending.
	 */
	public static WebViewJSBridge scanBridge;
	public static String scanCallbackId;

	/**
	 * Holds the service chosen by the last pay call so loadOnActivityResult can forward results to
	 * it; it is null until the first pay call.
	 */
	public OpenService payService;

	// bridge used by webCallBack
	public static WebViewJSBridge webCallbackBridge;

	public static WebViewJSBridge mBackBrige;
	public static String mBackCallId;//返回上级页面时使用

	public static ArrayBlockingQueue<String> callbackQueue = new ArrayBlockingQueue<String>(1);
	public static ArrayBlockingQueue<String> backPressQueue = new ArrayBlockingQueue<String>(1);

	public CommonJsHandler() {
	}

	/**
	 * Delivers a scan result to the page that asked for it. It does nothing if no scan is pending
	 * or the result is empty, and it does not clear the pending state, so clearScanresultCallBack
	 * must be called to drop it.
	 */
	public static void callBackScanresult(String callback){
		if (scanBridge!=null && !TextUtils.isEmpty(scanCallbackId)
				&& !TextUtils.isEmpty(callback)){
			scanBridge.callResponseCallback(scanCallbackId, callback);
		}
	}
	
	public static void clearScanresultCallBack() {
		scanBridge = null;
		scanCallbackId = null;
	}

	/**
	 * Clears the id that webCallBack needs, after which webCallBack does nothing.
	 */
	public static void clearWebCallBack() {
		webCallbackBridge = null;
		mBackCallId = null;
	}

	/**
	 * Sends errorCode as the response to the stored back-callback id, only when both the bridge
	 * and the id are set.
	 */
	public static void webCallBack(int errorCode) {
		if (webCallbackBridge != null && !TextUtils.isEmpty(mBackCallId)) {
			webCallbackBridge.callResponseCallback(mBackCallId, errorCode);
		}
	}

	@Override
	public boolean handle(final WebViewJSBridge bridge, String name, JSONObject data, final String callbackId) {
		// Every action uses this context; most branches check that it is an Activity or
		// IWebControl first and skip the action otherwise, still replying 0.
		final Context context = bridge.getWebView().getContext();
		if (FUNC_PAGE_VIEW.equals(name)){
			if (null != data && context instanceof IWebControl) {
				IWebControl webControl = (IWebControl) context;
				JSONArray menuArray = data.optJSONArray("menu");
				// A missing menu array hides the title menu; otherwise each element becomes one
				// menu item, with its bind value stored as the item's callbackId.
				if (menuArray == null) {
					webControl.hideTitleMenu();
				} else {
					List<IWebControl.TitleMenuItem> menuItems = new ArrayList<IWebControl.TitleMenuItem>();
					for (int i = 0; i< menuArray.length(); i++) {
						IWebControl.TitleMenuItem menuItem = new IWebControl.TitleMenuItem();
						JSONObject menuJSON = menuArray.optJSONObject(i);
						menuItem.setType(menuJSON.optString("type"));
						menuItem.callbackId = menuJSON.optString("bind");
						menuItem.text = menuJSON.optString("text");
						menuItem.hide = menuJSON.optBoolean("isHide");
						menuItems.add(menuItem);
					}
					webControl.createTitleMenu(true, menuItems);
				}
				// historyBack defaults to 1, so history navigation stays on unless the page sends
				// another value; for example historyBack 0 gives false.
				webControl.setHistoryBack(data.optInt("historyBack", 1) == 1);
			}
			bridge.callResponseCallback(callbackId, 0);
			return true;
		}

		if (FUNC_OPEN_VIDEO.equals(name)) {
			// Only live videos are opened; other video types still get reply 0.
			if (null != data && VIDEO_TYPE_LIVE.equals(data.optString("videoType"))) {
				String rtsp = data.optString("rtsp");
				String serialNo = data.optString("subSerial");
				int channelNo = data.optInt("channelNo");
				int squareId = data.optInt("squareId");
				int soundType = data.optInt("soundType");
				String cameraName = data.optString("cameraName");
				String md5Serial = data.optString("md5Serial");
				String videoCoverUrl = data.optString("videoCoverUrl");
				boolean prevue = data.optBoolean("prevue");
				long pStartTime = data.optLong("pStartTime");
				long pRemainTime = data.optLong("pRemainTime");

				// Builds one settings string from the rtsp value followed by ampersand-joined
				// fields. For example rtsp "r", subSerial "S1" and channelNo 2 give
				// "r&subserial=S1&channelno=2&...", with missing fields written as empty strings,
				// 0 or false.
				StringBuilder settingsStringBuilder = new StringBuilder();
				settingsStringBuilder.append(rtsp)
						.append("&subserial=").append(serialNo)
						.append("&channelno=").append(channelNo)
						.append("&squareid=").append(squareId)
						.append("&soundtype=").append(soundType)
						.append("&cameraname=").append(cameraName)
						.append("&md5Serial=").append(md5Serial)
						.append("&videoCoverUrl=").append(videoCoverUrl)
						.append("&prevue=").append(prevue)
						.append("&pStartTime=").append(pStartTime)
						.append("&pRemainTime=").append(pRemainTime);

				ActivityUtil.gotoSquareRealPlayActivity(context, settingsStringBuilder.toString());
			}
			bridge.callResponseCallback(callbackId, 0);
			return true;
		}

		//打开新页面
		if (FUNC_OPEN_PAGE.equals(name)) {
			if (null != data) {
				String url = data.optString("url");
				int type = data.optInt("type");
				Uri uri = Uri.parse(url);
				String path = uri.getPath();
				Uri hostUri = Uri.parse(UrlManager.getInstance().getUrl(UrlManager.URL_STORE));
				// A URL off the store host, or on it with a path other than empty, /,
				// /default/index or /default/index.html, opens as a page. A store URL with one of
				// those home paths switches to the mall tab instead; for example path
				// /default/index.html on the store host posts GoToMallHomePageEvent.
				if (!hostUri.getHost().equalsIgnoreCase(uri.getHost()) || (!"".equals(path)
						&& !"/".equals(path) && !"/default/index".equals(path) && !"/default/index.html".equals(path))) {
					// type 0 navigates the current web view; any other type opens a new
					// CommonWebActivity with back navigation enabled.
					if (type == 0) {
						bridge.getWebView().loadUrl(url);
					} else {
						Intent i = new Intent(context, CommonWebActivity.class);
						i.putExtra(".EXTRA_URL", url);
						i.putExtra("com.telnetix.EXTRA_WEBVIEW_GOBACK", true);
						context.startActivity(i);
					}
				} else {
					LocalInfo.getInstance().setShowMallHomePage(true);
					WebUtil.openMallTabActivity(context, true);
					EventBus.getDefault().post(new GoToMallHomePageEvent(data));
					// Returns before the reply below, so this case sends no response.
					return true; // stay on last aciivity
				}
			}
			bridge.callResponseCallback(callbackId, 0);
			return true;
		}
		//使用浏览器打开
		if (FUNC_OPEN_IN_BROWSER.equals(name)) {
			if (null != data) {
				String url = data.optString("url");
				Intent intent = new Intent(Intent.ACTION_VIEW);
				Uri content_url = Uri.parse(url);
				intent.setData(content_url);
				// If no app can handle the URL, the exception is logged and the page still gets
				// reply 0.
				try {
					context.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
			bridge.callResponseCallback(callbackId, 0);
			return true;
		}
		//复制链接
		if (FUNC_COPY_LINK.equals(name)) {
			if (null != data) {
				String url = data.optString("url");
				CommonUtils.copyText(url);
				CommonUtils.showToast(context, R.string.copy_success);
			}
			bridge.callResponseCallback(callbackId, 0);
			return true;
		}
		//关闭当前页面
		if (FUNC_CLOSE_PAGE.equals(name)) {
			if (context instanceof Activity) {
				if (data != null) {
					String page = data.optString("page");
					if( page!= null ){
						// Closing the mall or cart page, in any letter case, first opens the mall
						// tab with no transition; any page value then finishes the activity.
						if (page.equalsIgnoreCase("mall")||page.equalsIgnoreCase("cart")) {
							LocalInfo.getInstance().setShowMallHomePage(true);
							WebUtil.openMallTabActivity(context, true);
							((Activity) context).overridePendingTransition(0, 0);
							EventBus.getDefault().post(new GoToMallHomePageEvent(data));
						}
					}
				}
				((Activity) context).finish();
			}
			bridge.callResponseCallback(callbackId, 0);
			return true;
		}
		//获取网络状态
		if (FUNC_GET_NETWORK.equals(name)) {
			// Stays "no" when there is no active network; otherwise it becomes mobile, wifi, or
			// other for any further connection type. The result goes back as {"type": value}.
			String networkClassName = "no";
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			
			if (null != activeNetInfo) {
				switch (activeNetInfo.getType()) {
					case ConnectivityManager.TYPE_MOBILE:
						networkClassName = "mobile";
						break;
					case ConnectivityManager.TYPE_WIFI:
						networkClassName = "wifi";
						break;
					default:
						networkClassName = "other";
						break;
				}
			}
			JSONObject resultObj = new JSONObject();
			try {
				resultObj.put("type", networkClassName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			bridge.callResponseCallback(callbackId, 0, null, resultObj);
			return true;
		}
		//重新登录
		if (FUNC_LOGIN.equals(name)) {
			if (context instanceof Activity) {
				// A logged-in user is sent to logout and others to the login screen, only when the
				// context is an Activity.
				if (LocalInfo.getInstance().getIsLogin()) {
					XRouter.getRouter().create(UserNavigator.class).toLogoutActivity();
				} else {
					ActivityUtil.goToLogin((Activity) context, true, "");
				}
			}
			bridge.callResponseCallback(callbackId, 0);
			return true;
		}
		//选择支付类型
		if (FUNC_PAY.equals(name)) {
			if (null != data) {
				String payType = data.optString("type");
				String content = data.optString("content");
				String sessionObj = data.optString("ext");
				// ext is itself a JSON string carrying session_id and payment_id. Both static
				// fields are reset to empty when ext is empty or not valid JSON, so values from an
				// earlier payment never carry over.
				if(!TextUtils.isEmpty(sessionObj)){
					try {
						JSONObject session = new JSONObject(sessionObj);
						Utils.session_id  = session.optString("session_id");
						Utils.payment_id = session.optString("payment_id");
					} catch (JSONException e) {
						e.printStackTrace();
						Utils.session_id = "";
						Utils.payment_id = "";
					}
				}else {
					Utils.session_id = "";
					Utils.payment_id = "";
				}
				// Only "wxpay" selects the WECHAT service; "alipay" and every other type fall back
				// to ALIPAY.
				OAuthType payOAuthType = OAuthType.ALIPAY;
				if(payType.equals("wxpay")){
					payOAuthType = OAuthType.WECHAT;
				}else if(payType.equals("alipay")){
					payOAuthType = OAuthType.ALIPAY;
				}
				if(payOAuthType == OAuthType.WECHAT){
					HikStat.onEvent(context, HikAction.ACTION_cloud_buy_wechat);
					payService = XRouter.getRouter().create(OpenNavigator.class).getWXService();
					payService.setContext(context);
				}else {
					HikStat.onEvent(context, HikAction.ACTION_cloud_buy_Alipay);
					payService = XRouter.getRouter().create(OpenNavigator.class).getAlipayService();
					payService.setContext(context);
				}

				// The reply is sent only from this listener: 0 on success or 3 on failure,
				// together with the transaction id. No reply is sent when data is null.
				payService.pay(content, new OpenService.OnPayListener() {

					@Override
					public void onComplete(boolean isSuccess, String transactionId, int errorCode) {
						bridge.callResponseCallback(callbackId, isSuccess ? 0 : 0x03, transactionId);
					}
				});
			}
			return true;
		}

		if (FUNC_BEFORE_LEAVE.equals(name)) {
			if (null != data && context instanceof IWebControl) {
				IWebControl webControl = (IWebControl) context;
				// An empty or missing url leaves the page as it is; the reply carries no error
				// text or result.
				String orderUrl = (String) data.opt("url");
				if (!TextUtils.isEmpty(orderUrl)) {
					webControl.loadOrderPage(orderUrl);
				}
			}
			bridge.callResponseCallback(callbackId, 0, null, null);
			return true;
		}
		//二维码/条形码识别
		if (FUNC_ANALYZE_QR_CODE.equals(name)) {
			// Saves where the scan result must go, then opens the capture screen; there is no
			// reply here, since callBackScanresult answers later.
			scanBridge = bridge;
			scanCallbackId = callbackId;
			if (context instanceof Activity) {
				ActivityUtil.goToCaptureActivity((Activity) context, 2);
			}
			return true;
		}
		//关闭扫一扫页面
		if ("popViewController".equals(name)) {
			// Closing and toast requests are posted on EventBus and handled by whichever
			// subscriber is registered.
			EventBus.getDefault().post(new CloseCaptureActivityEvent());
			bridge.callResponseCallback(callbackId, 0);
			return true;
		}
		//toast
		if ("showAutoHiddenAttention".equals(name)) {
			if (null != data) {
				EventBus.getDefault().post(new CaptureToastEvent(data.optString("msg")));
			}
			bridge.callResponseCallback(callbackId, 0);
			return true;
		}
		//返回首页
		if("popToHomePage".equals(name)) {
			ActivityUtil.goToMainTab(context,true);
			bridge.callResponseCallback(callbackId, 0);
			return true;
		}

		if ("jsBridgeGoBack".equals(name)) {
			// Stores the callback id in the page host instead of replying here.
			IWebControl webControl = (IWebControl) context;
			webControl.setCallbackId(callbackId);
			return true;

		}

		if ("downloadImage".equals(name)) {
			if(null != data){
				final String url = data.optString("url");
				if(!TextUtils.isEmpty(url)){
					// Saves the image off the main thread. The file name is "downloadImage" plus
					// the URL's hash code, so the same URL always gives the same name, and the
					// saver's result code becomes the reply.
					new HikAsyncTask<String, Void, Integer>() {

						@Override
						public Integer doInBackground(String... params) {
							return ImageUtil.saveImageToAlbum(params[0], params[1]);
						}

						@Override
						public void onPostExecute(Integer resultCode) {
							super.onPostExecute(resultCode);
							bridge.callResponseCallback(callbackId, resultCode, null);
						}
					}.execute(url, "downloadImage" + url.hashCode());
				}else{
					// Replies -3 when the url is empty; the same reply is sent below when data is
					// null.
					bridge.callResponseCallback(callbackId, -3, null);
				}
			}else{
				bridge.callResponseCallback(callbackId, -3, null);
			}

			return true;
		}

		if ("openFriendShare".equals(name)) {
			if (null != data) {
				String deviceSerial = data.optString("deviceSerial");
				String channelNo = data.optString("channelNo");

				// channelNo arrives as a string and is parsed to int; the share screen opens only
				// when both values are non-empty.
				if(!TextUtils.isEmpty(deviceSerial) && !TextUtils.isEmpty(channelNo)){
					ShareNavigator shareNavigator = XRouter.getRouter().create(ShareNavigator.class);
					shareNavigator.toFriendShareActivity(deviceSerial, Integer.parseInt(channelNo));
				}
			}

			bridge.callResponseCallback(callbackId, 0);
			return true;
		}

		if ("openWishPage".equals(name)) {
			XRouter.getRouter().create(UserNavigator.class).toWishListActivity();
			bridge.callResponseCallback(callbackId, 0);
			return true;
		}


		// Unrecognised names return false, so the caller knows no action ran.
		return false;
	}


	/**
	 * Forwards activity results to the service chosen by the last pay call; does nothing before
	 * any pay call.
	 */
	public void loadOnActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (payService != null) {
			payService.loadOnActivityResult(requestCode, resultCode, data);
		}
	}
}
