/*
 * Hosts one or more WebLayout pages in a FrameLayout and drives a TitleBar and a popup menu from
 * whichever page is current. initWebContent builds the layouts, and showWebContent swaps the
 * visible one, installs CustomWebViewClient and CustomWebChromeClient the first time a layout is
 * shown, and restores that page's menu items from a view tag. When a page on the store host starts
 * loading, the client rebuilds the title bar from the mall footer-tab or title-setting
 * configuration, and requests for the store home page are sent to the mall tab activity. Back
 * presses try a JS callback, then a configured back function, then WebView history, then the
 * activity itself. Several methods call getWebView() without a null check, so initWebContent must
 * run before reload, loadUrl or menu actions are used.
 */
package com.videogo.hybrid;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebView.HitTestResult;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.videogo.common.HikAsyncTask;
import com.videogo.constant.UrlManager;
import com.videogo.eventbus.hybridevent.GoToMallHomePageEvent;
import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.mall.MallNativeConfigInfo;
import com.videogo.model.v3.mall.MallTitleSetting;
import com.videogo.stat.HikStat;
import com.videogo.util.ByteUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.ImageUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.WebUtil;
import com.videogo.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * web页面加载
 */
public class WebActivity extends RootActivity
		implements IWebControl {
	public static final String TAG = WebActivity.class.getSimpleName();
	public UrlManager mUrlManager;
	public FrameLayout mWebContent;
	
	public TitleBar titleBar;
	public ViewPager.OnPageChangeListener pageChangeListener;
	/**
	 * Pixel sizes set in onCreate from 40dp and 240dp; they are static, so every instance shares
	 * the values of the most recently created activity.
	 */
	public static int menuItemHeight;
	public static int menuMaxHeight;

	/**
	 * Backing list of menuAdapter, which reads it directly; a copy is saved on the current layout
	 * under tag_key_menu so showWebContent can restore it.
	 */
	public List<TitleMenuItem> mTitleMenuItems = new ArrayList<TitleMenuItem>();
	public PopupWindow menuPopupWindow;
	public MenuAdapter menuAdapter;
	public Button titleMenuButton;
	public PopupWindow itemPopupWindow;
	/**
	 * One layout per page slot, created by initWebContent; a slot stays null if its constructor
	 * threw.
	 */
	public WebLayout[] webLayouts;
	/**
	 * -1 means no layout shown yet, which lets showWebContent(0) swap in the first layout.
	 */
	public int currentIndex = -1;
	public WebLayout currentLayout;
	/**
	 * When false, the title back button skips this class's JS and history handling and uses the
	 * default activity back directly.
	 */
	public boolean historyBack = true;
	/**
	 * Passed to HikWebView.postUrl when loadUrl sends a POST body.
	 */
	public boolean postCacheMode = false;

	//点击商城返回按钮的时候闭页js方法。
	public String backJsFunction;

	//这一页是否是自定义title，如果是，则不取网页的title
	public boolean customTitle = false;

	//是否已经打开了下单二次确认页面
	public boolean orderLoaded = false;
	
	/**
	 * 比如说客服页面，如果从客服按钮来的直接跳转下单界面。不能中间有背景。
	 * 所以如果true的话肯定带有callbackId
	 */
	public String callbackId;


	/**
	 * Set to true once a store home-page request has been sent to the mall tab activity.
	 */
	public boolean mMallisShow = false;


	/**
	 * Used by MenuAdapter.getCount to cap the popup height once the menu has six or more items.
	 */
	public static int getMenuMaxHeight() {
		return menuMaxHeight;
	}


	public static int getMenuItemHeight() {
		return menuItemHeight;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Computed before setContentView and initPopupListeners, since MenuAdapter uses these
		// values for row height and popup height.
		menuItemHeight = CommonUtils.dip2px(this, 40);
		menuMaxHeight = CommonUtils.dip2px(this, 240);
		super.onCreate(savedInstanceState);
		// The guard prevents a second registration, which EventBus rejects with an exception;
		// onDestroy unregisters.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		setContentView(R.layout.web_page);
		// Order matters: initPopupListeners needs titleBar and mWebContent from initViews and
		// creates menuPopupWindow, which onPause and onTouchEvent dismiss without a null check.
		initViews();
		initData();
		initPopupListeners();
	}

	public final void initViews() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		// setTitle returns the TitleBar's title TextView, whose max width is widened below.
		TextView textView = titleBar.setTitle("");
		textView.setMaxWidth(textView.getMaxWidth() * 2);//这个设置了之后设置文字只能显示一半。先这儿加到2倍
		mWebContent = (FrameLayout) findViewById(R.id.web_content);
	}

	private void initData() {
		mUrlManager = UrlManager.getInstance();
	}

	@Override
	public void onDestroy() {
		WebLayout currentLayout = getCurrentLayout();
		if(currentLayout != null) {
			currentLayout.onDestroy();
		}
		// Clears the static back-bridge reference held by CommonJsHandler when this activity goes
		// away.
		CommonJsHandler.mBackBrige = null;
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	public final WebLayout getCurrentLayout() {
		return currentLayout;
	}

	/**
	 * Adds the back button. Its click runs this activity's onBackPressed chain when historyBack is
	 * true and RootActivity's default back otherwise, then runs checkStorePage; any exception is
	 * caught and logged.
	 */
	public Button addTitleBack() {
		Button leftButton = titleBar.addBackButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (historyBack) {
						WebActivity.this.onBackPressed();
					} else {
						WebActivity.super.onBackPressed();
					}
					WebActivity.this.checkStorePage();
				}catch (Exception e){
					e.printStackTrace();
				}

			}
		});
		leftButton.setFocusable(false);
		leftButton.setFocusableInTouchMode(false);
		return leftButton;
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		titleBar.setTitle(title);
	}

	public void setTitle(View view) {
		titleBar.setTitle(view);
	}


	/**
	 * Delegates with zero extra width.
	 */
	public Button addTitleRightButton(int iconResId, View.OnClickListener listener) {
		return addTitleRightButton(iconResId, 0, listener);
	}

	public Button addTitleRightButton(int iconResId, int extraWidth, View.OnClickListener listener) {
		return titleBar.addRightButton(iconResId, extraWidth, listener);
	}

	/**
	 * Does nothing until addTitleMenuButton has created titleMenuButton. The list is first reset,
	 * with one refresh item when closeable is true. The new items are then walked from last to
	 * first: an item whose type already exists replaces it in place, or removes it when hide is
	 * set, and a new non-hidden item is inserted at the front, so new items keep their given order
	 * ahead of the old ones. E.g. closeable with [A, B] gives [A, B, refresh]; closeable with [A,
	 * refresh(hide)] gives [A]. If two items share a type, the earlier one wins because it is
	 * processed last.
	 */
	@Override
	public void createTitleMenu(boolean closeable, List<TitleMenuItem> items) {
		if (titleMenuButton != null) {
			resetTitleMenu(closeable);
			//按顺序插入，但是重复的会替换
			for (int i = items.size() - 1; i >= 0 ; i--) {
				TitleMenuItem toAdd = items.get(i);
				boolean replaced = false;
				for (int j = 0; j < mTitleMenuItems.size(); j++) {
					if (mTitleMenuItems.get(j).getType().equals(toAdd.getType())) {
						replaced = true;
						if (toAdd.hide) {
							mTitleMenuItems.remove(j);
						} else {
							mTitleMenuItems.set(j, toAdd);
						}
						break;
					}
				}
				if (!replaced && !toAdd.hide) {
					mTitleMenuItems.add(0, toAdd);
				}
			}
			menuAdapter.notifyDataSetChanged();
			if (currentLayout != null) {
				// Stores a snapshot copy, so later edits to mTitleMenuItems do not change what
				// showWebContent restores for this layout.
				currentLayout.setTag(R.id.tag_key_menu, new ArrayList<TitleMenuItem>(mTitleMenuItems));
			}
			titleMenuButton.setVisibility(mTitleMenuItems.size() > 0 ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * @param callbackId
	 *            not null
	 */
	@Override
	public void setCallbackId(String callbackId) {
		// A non-empty id makes onBackPressed ask the page's JS callback before any other back
		// handling.
		this.callbackId = callbackId;
	}

	@Override
	public void setHistoryBack(boolean historyBack) {
		this.historyBack = historyBack;
	}

	public void setPostCacheMode(boolean postCacheMode) {
		this.postCacheMode = postCacheMode;
	}

	/*
	 *这一页是否是自定义title，如果是，则不取网页的title
	 */
	public void setCustomTitle(boolean customTitle){
		this.customTitle = customTitle;
	}

	/**
	 * Enter or D-pad center reloads the current layout's URL, and the key still goes through
	 * normal handling afterwards.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER
				|| keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {

			LogUtil.d(TAG, "enter--->" + keyCode);
			if (currentLayout != null){
				currentLayout.reloadUrl();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		LogUtil.d(TAG, "dispatchKeyEvent " + event.getKeyCode());
		// Keys are handed to the current WebView before normal dispatch when it does not hold focus
		// itself; without a layout this is skipped.
		if (getWebView() != null && !getWebView().hasFocus()) {
			getWebView().dispatchKeyEvent(event);
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Per-layout WebViewClient. It records the last touch point for the image long-press popup
	 * and, when a page starts, reconfigures the title bar, bottom padding and pull-to-refresh
	 * depending on whether the URL is a store page.
	 */
	public class CustomWebViewClient extends WebLayout.WebViewClient implements View.OnLongClickListener, View.OnTouchListener {

		public int lastTouchX, lastTouchY;

		/**
		 * As an inner class of WebLayout's client it is bound to whichever layout is current when
		 * it is constructed; showWebContent makes the layout current before onWebViewInited
		 * creates this client.
		 */
		public CustomWebViewClient() {
			WebActivity.this.getCurrentLayout().super();
		}

		@Override
		public void onPageFinished(final WebView view, String url) {
			super.onPageFinished(view, url);
			// Every finished load clears orderLoaded, so onBackPressed stays suspended only while
			// a page from loadOrderPage is loading.
			orderLoaded = false;
			if(!customTitle) {
				setTitle(view.getTitle());
			}
			// Setting the listeners on every finish is harmless, because each call replaces the
			// previous listener.
			view.setOnLongClickListener(this);
			view.setOnTouchListener(this);
		}

		/**
		 * Stores coordinates relative to the WebView and returns false, so the touch still reaches
		 * the page.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			lastTouchX = (int)event.getX();
			lastTouchY = (int)event.getY();
			return false;
		}

		/**
		 * Only image hits open the save popup, placed at the last recorded touch point. Every path
		 * returns false, so the long press is never consumed here.
		 */
		@Override
		public boolean onLongClick(View v) {
			HitTestResult result = ((WebView) v).getHitTestResult();
			if (null == result){
				return false;
			}
			int type = result.getType();
			if (type == HitTestResult.UNKNOWN_TYPE){
				return false;
			}
			switch (type) {
				case HitTestResult.EDIT_TEXT_TYPE:
				case HitTestResult.EMAIL_TYPE:
				case HitTestResult.GEO_TYPE:
				case HitTestResult.PHONE_TYPE:
					break;
				case HitTestResult.IMAGE_TYPE:
					String imageUrl = result.getExtra();
					showItemLongClickedPopWindow(v, lastTouchX, lastTouchY, imageUrl);
					break;
				default:
					break;
			}
			return false;
		}


		/**
		 * A page on the store host whose path is empty or outside /auto-book/ and
		 * /service/dealer.html gets mall chrome: either footer-tab chrome (49dp bottom padding,
		 * pull-to-refresh on) or a title setting chosen by path prefix. Any other page gets a
		 * plain back button and a menu holding only refresh. titleBar's tag_key_flag is 1 while a
		 * mall title setting owns the bar, so the plain bar is rebuilt only when leaving such a
		 * page.
		 */
		@Override
		public void onPageStarted(final WebView view, String url, Bitmap favicon) {
			Uri targetUrl = null;
			if (!TextUtils.isEmpty(url)) {
				targetUrl = Uri.parse(url);
			}
			Uri orderUrl = null;
			String strOrderUrl = UrlManager.getInstance().getUrl(UrlManager.URL_STORE);
			if (!TextUtils.isEmpty(strOrderUrl)) {
				orderUrl = Uri.parse(strOrderUrl);
			}
			// Cleared on every navigation; applyTitleSetting may set it again for a store page.
			backJsFunction = "";
			// E.g. a store-host URL with path /auto-book/x takes the else branch, while
			// /goods/list2 on the same host takes this one.
			if (targetUrl != null && orderUrl != null
					&& orderUrl.getHost().equalsIgnoreCase(targetUrl.getHost())
					&& (TextUtils.isEmpty(targetUrl.getPath()) ||
					(!targetUrl.getPath().startsWith("/auto-book/") && !targetUrl.getPath().startsWith("/service/dealer.html")))){
				String path = targetUrl.getPath();
				MallNativeConfigInfo nativeConfigInfo = LocalInfo.getInstance().getMallNativeConfiginfo();
				// applyFooterTabs returns true when some footer tab's path matches; otherwise the
				// mall title setting is applied.
				if (!applyFooterTabs(view, path, nativeConfigInfo, false)) {
					mWebContent.setPadding(0, 0, 0, 0);
					getCurrentLayout().setEnablePullToRefresh(false);
					MallTitleSetting titleSetting = LocalInfo.getInstance().getMallTitleSetting();
					//取第一个路径前缀匹配的标题配置，没有匹配的用other
					boolean matched = false;
					// The map's iteration order decides which of several matching prefixes wins.
					for (Map.Entry<String, MallTitleSetting.Title> entry : titleSetting.data.entrySet()) {
						if (path.startsWith(entry.getKey())) {
							applyTitleSetting(view, entry.getValue());
							matched = true;
							break;
						}
					}
					if (!matched) {
						// Falls back to the "other" entry; applyTitleSetting returns early if that
						// entry is null.
						applyTitleSetting(view, titleSetting.data.get("other"));
					}
				} else {
					mWebContent.setPadding(0, 0, 0, CommonUtils.dip2px(WebActivity.this, 49));
					getCurrentLayout().setEnablePullToRefresh(true);
				}
				// Applies after both branches, so it overrides the pull-to-refresh that the
				// footer-tab branch turned on.
				if ("/goods/list2".equals(path)) {
					getCurrentLayout().setEnablePullToRefresh(false);
				}
			} else {
				mWebContent.setPadding(0,0,0,0);
				// The tag is unboxed, so it must always be set; initPopupListeners seeds it with
				// 0.
				if ((int)(titleBar.getTag(R.id.tag_key_flag)) == 1){
					titleBar.removeAllLeftView();
					titleBar.removeAllRightView();
					addTitleBack();
					addTitleMenuButton();
				}
				// Leaves a menu that holds only the refresh item.
				resetTitleMenu(true);
				getCurrentLayout().setEnablePullToRefresh(false);
				titleBar.setTag(R.id.tag_key_flag, 0);
			}
			super.onPageStarted(view, url, favicon);
		}

		/**
		 * Store-host requests for the home page (path "", "/", /default/index or
		 * /default/index.html) open the mall tab activity with no transition animation and post
		 * GoToMallHomePageEvent. Returning null lets the WebView load the resource itself.
		 */
		@SuppressLint("NewApi")
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request){
			if (request != null && request.getUrl() != null){
				Uri uri = request.getUrl();
				String path = uri.getPath();
				String storeUrlString = UrlManager.getInstance().getUrl(UrlManager.URL_STORE);
				Uri storeUri = Uri.parse(storeUrlString);
				if (storeUri.getHost().equalsIgnoreCase(uri.getHost())) {
					if ("".equals(path) || "/".equals(path) || "/default/index".equals(path) || "/default/index.html".equals(path)) {
						LocalInfo.getInstance().setShowMallHomePage(true);
						WebUtil.openMallTabActivity(WebActivity.this, true);
						WebActivity.this.overridePendingTransition(0, 0);
						mMallisShow = true;
						EventBus.getDefault().post(new GoToMallHomePageEvent());
						return null;
					}
				}
			}
			return super.shouldInterceptRequest(view, request);
		}

		/**
		 * String-URL variant with the same home-page diversion as the request-based one above.
		 */
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			Uri uri = Uri.parse(url);
			String path = uri.getPath();
			String storeUrlString = UrlManager.getInstance().getUrl(UrlManager.URL_STORE);
			Uri storeUri = Uri.parse(storeUrlString);

			if (storeUri.getHost().equalsIgnoreCase(uri.getHost())) {
				if ("".equals(path) || "/".equals(path) || "/default/index".equals(path) || "/default/index.html".equals(path)) {
					LocalInfo.getInstance().setShowMallHomePage(true);
					WebUtil.openMallTabActivity(WebActivity.this, true);
					WebActivity.this.overridePendingTransition(0, 0);
					mMallisShow = true;
					EventBus.getDefault().post(new GoToMallHomePageEvent());
					return null;
				}
			}
			return super.shouldInterceptRequest(view, url);
		}

		/**
		 * Rebuilds the title bar from a mall title config. A left icon other than "back" becomes a
		 * button that calls its JS function; otherwise the standard back button is added and the
		 * left func becomes backJsFunction. Drawables are looked up by name, and a missing one (id
		 * 0) means no title-bar button is added for that entry.
		 */
		public final void applyTitleSetting(final WebView view, final MallTitleSetting.Title title){
			if (title == null){
				return;
			}
			// Marks the bar as mall-configured, so onPageStarted rebuilds a plain bar when the
			// user leaves the store.
			titleBar.setTag(R.id.tag_key_flag, 1);

			titleBar.removeAllLeftView();
			if (title.left.length > 0 && !"back".equals(title.left[0].icon)){
				//加载左侧按钮
				int iconResId = getResources().getIdentifier("web_title_" + title.left[0].icon + "_selector", "drawable", getPackageName());
				if (iconResId > 0){
					titleBar.addLeftButton(iconResId, CommonUtils.dip2px(getApplicationContext(), 13), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A stats_id that is empty or not all digits records event 0.
							HikStat.onEvent(!TextUtils.isEmpty(title.left[0].stats_id) && TextUtils.isDigitsOnly(title.left[0].stats_id) ? Integer.parseInt(title.left[0].stats_id) : 0);
							//点微页面左侧的按钮的时候执行js方法。
							view.loadUrl("javascript:" + title.left[0].func + "()");
						}
					});
				}
			}else{
				if (title.left.length > 0){
					backJsFunction = title.left[0].func;
				}
				addTitleBack();
			}
			//加载右侧按钮
			titleBar.removeAllRightView();
			// E.g. three right buttons all go into the popup menu, while two become title-bar
			// icons.
			if (title.right.length >= 3){
				//如果有3个以上加载初始菜单
				addTitleMenuButton();

				// addTitleMenuButton above must come first, because createTitleMenu does nothing
				// without titleMenuButton.
				List<TitleMenuItem> items = new ArrayList<>();
				for (int i = 0; i < title.right.length; i++){
					final MallTitleSetting.Button button = title.right[i];
					int iconResId = getResources().getIdentifier("web_menu_" + button.icon, "drawable", getPackageName());
					int actionPositionStatsId = !TextUtils.isEmpty(button.stats_id) && TextUtils.isDigitsOnly(button.stats_id) ? Integer.parseInt(button.stats_id) : 0;
					// A missing drawable gives id 0, which shows the menu row with no icon; the
					// "mall_" prefix becomes the item type that createTitleMenu uses for matching.
					items.add(new TitleMenuItem("mall_" + button.icon, button.name, iconResId, button.func, false, actionPositionStatsId));
				}
				createTitleMenu(false, items);
			}else {
				// The icon at index 0 gets 13dp extra width and the others get 25dp.
				for (int i = title.right.length - 1; i > -1; i--){
					final MallTitleSetting.Button button = title.right[i];
					int iconResId = getResources().getIdentifier("web_title_" + button.icon + "_selector", "drawable", getPackageName());
					if (iconResId > 0) {
						titleBar.addRightButton(iconResId, CommonUtils.dip2px(getApplicationContext(), i == 0 ? 13 : 25), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								HikStat.onEvent(!TextUtils.isEmpty(button.stats_id) && TextUtils.isDigitsOnly(button.stats_id) ? Integer.parseInt(button.stats_id) : 0);
								// "refresh" reloads the page natively instead of calling a JS
								// function.
								if ("refresh".equals(button.func)) {
									view.reload();
								} else {
									view.loadUrl("javascript:" + button.func + "()");
								}
							}
						});
					}
				}
			}
		}
	}

	public final void checkStorePage() {
		String curUrl = getWebView().getUrl();
		Uri curUri = null;
		if (!TextUtils.isEmpty(curUrl)) {
			curUri = Uri.parse(curUrl);
		}
		Uri storeUri = null;
		String storeUrl = UrlManager.getInstance().getUrl(UrlManager.URL_STORE);
		if (!TextUtils.isEmpty(storeUrl)) {
			storeUri = Uri.parse(storeUrl);
		}
		if (LocalInfo.getInstance().getIsLogin()
				&& curUri != null && storeUri != null
				&& storeUri.getHost().equalsIgnoreCase(curUri.getHost())
				&& !TextUtils.isEmpty(curUri.getPath())
				&& !curUri.getPath().startsWith("/auto-book/")){
			curUri.getPath().startsWith("/service/dealer.html");
		}
	}

	/**
	 * Chrome client bound to the current layout in the same way as CustomWebViewClient; it copies
	 * each received page title into the title bar unless customTitle is set.
	 */
	public class CustomWebChromeClient extends WebLayout.WebChromeClient {
		public CustomWebChromeClient() {
			WebActivity.this.getCurrentLayout().super();
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			if (!customTitle) {
				setTitle(title);

			}
		}
	}

	/**
	 * Results are forwarded only to the layout that is currently shown.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		WebLayout webLayout = getCurrentLayout();
		if (webLayout != null) {
			webLayout.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Any touch that reaches the activity itself closes the menu popup.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		menuPopupWindow.dismiss();
		return super.onTouchEvent(event);
	}

	/**
	 * Only the layout that is currently shown is resumed.
	 */
	@Override
	public void onResume() {
		super.onResume();
		WebLayout webLayout = getCurrentLayout();
		if (webLayout != null) {
			webLayout.onResume();
		}
	}

	/**
	 * Pauses the shown layout and closes the menu so the popup does not stay open over a paused
	 * page.
	 */
	@Override
	public void onPause() {
		super.onPause();
		WebLayout webLayout = getCurrentLayout();
		if (webLayout != null) {
			webLayout.onPause();
		}
		menuPopupWindow.dismiss();
	}

	/**
	 * Delivered on the main thread; only a LoginEvent with code 0 reloads the current page.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LoginEvent event) {
		LogUtil.debugLog(TAG, "EventBus LoginEvent");
		if (event.code == 0) {
			reload();
		}
	}

	/**
	 * <b>功能</b>：重新加载WEB页面
	 */
	public void reload() {
		getWebView().reload();
	}

	/**
	 * Returns null until initWebContent has shown a layout.
	 */
	public HikWebView getWebView() {
		WebLayout currentLayout = getCurrentLayout();
		if (currentLayout != null) {
			return currentLayout.getWebView();
		}
		return null;
	}

	/**
	 * An empty or null param loads with GET; otherwise param is sent as a UTF-8 POST body.
	 */
	public void loadUrl(String url, String param) {
		if (TextUtils.isEmpty(param)) {
			getWebView().loadUrl(url);

		} else {
			getWebView().postUrl(url, ByteUtil.getBytes(param, "UTF-8"), postCacheMode);
		}
	}
	
	/**
	 * <b>功能</b>：加载带有http header的url
	 *
	 * @param url
	 * @param additionalHttpHeaders
	 */
	public void loadUrlWithHeader(String url, Map<String, String> additionalHttpHeaders) {
		// With null headers nothing is loaded.
		if (additionalHttpHeaders != null){
			getWebView().loadUrl(url, additionalHttpHeaders);
		}
	}

	/**
	 * <b>功能</b>：返回键逻辑判断
	 */
	@Override
	public void onBackPressed() {
		// Back is ignored while an order page from loadOrderPage is loading, and when no layout
		// exists. With a callbackId, the page's YsAppBridge.responseCallback entry runs first, and
		// a result of "1" means the page handled back. Any other result falls through to the same
		// chain used without a callbackId: the configured back JS, then WebView history, then
		// closing the activity.
		if (!orderLoaded && getWebView() != null){
			if (!TextUtils.isEmpty(callbackId)){
				String backBridge = "YsAppBridge.responseCallback['" + callbackId + "']()";
				// Asynchronous: the fallback runs in the result callback, not before this method
				// returns.
				getWebView().getJsBridge().executeJs(backBridge, new WebViewJSBridge.JsResultListener() {
					@Override
					public void onResult(String result) {
						//如果这时候客服界面没有回调。回去选用对应的代码。
						if (!"1".equals(result)){
							if (!TextUtils.isEmpty(backJsFunction)){
								getWebView().loadUrl("javascript:" + backJsFunction + "()");
							}else if (getWebView().canGoBack()){
								try {
									getWebView().goBack();
								}catch (Exception e){
									e.printStackTrace();
								}
							}else {
								// Calls WebActivity.super, because calling onBackPressed here
								// would re-enter this chain.
								WebActivity.super.onBackPressed();
							}
						}
					}
				});
			}else{
				if (!TextUtils.isEmpty(backJsFunction)){
					getWebView().loadUrl("javascript:" + backJsFunction + "()");
				}else if (getWebView().canGoBack()){
					try {
						getWebView().goBack();
					}catch (Exception e){
						e.printStackTrace();
					}
				}else {
					super.onBackPressed();
				}
			}
			checkStorePage();
		}
	}

	/**
	 * A menu popup window to overlay in right top.
	 */
	public final void initTitleMenuPopup() {
		// Builds the single menu popup, 160dp wide and bound to menuAdapter over mTitleMenuItems;
		// it must exist before any menu button is added.
		ListView listView = new ListView(this);
		listView.setBackgroundResource(R.drawable.web_title_menu_bg);
		listView.setDivider(new ColorDrawable(0xFF414141));
		listView.setDividerHeight(CommonUtils.dip2px(this, 0.5f));
		listView.setSelector(new ColorDrawable(0x00000000));
		listView.setPadding(0, CommonUtils.dip2px(this, 7.5f), 0, 0);
		menuPopupWindow = new PopupWindow(listView, CommonUtils.dip2px(this, 160), ViewGroup.LayoutParams.WRAP_CONTENT);
		menuPopupWindow.setTouchable(true);
		menuPopupWindow.setOutsideTouchable(true);
		menuPopupWindow.setFocusable(true);
		menuPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		// Touches outside the popup close it and are consumed.
		menuPopupWindow.setTouchInterceptor(new View.OnTouchListener() {  
			@Override
	        public boolean onTouch(View v, MotionEvent event) {  
	            if(event.getAction() == MotionEvent.ACTION_OUTSIDE) {  
	            	menuPopupWindow.dismiss();
	                return true;  
	            }  
	            return false;  
	        }  
	    });
		menuAdapter = new MenuAdapter(this, mTitleMenuItems);
		listView.setAdapter(menuAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Items with a callbackId answer the page's JS bridge. Otherwise the built-in
				// types refresh, copyLink and openInBrowser act natively, and any other type runs
				// its func as JS, or reloads when the func is "refresh". The popup is closed in
				// every case.
				TitleMenuItem item = (TitleMenuItem) parent.getItemAtPosition(position);
				HikStat.onEvent(item.key);
				if (TextUtils.isEmpty(item.callbackId)) {
					if ("refresh".equals(item.getType())) {
						reload();
					} else if ("copyLink".equals(item.getType())) {
						CommonUtils.copyText(getWebView().getUrl());
						CommonUtils.showToast(WebActivity.this, R.string.copy_success);
					} else if ("openInBrowser".equals(item.getType())) {
						if (!TextUtils.isEmpty(getWebView().getUrl())) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							Uri content_url = Uri.parse(getWebView().getUrl());
							intent.setData(content_url);
							startActivity(intent);
						}
					} else {
						if (!TextUtils.isEmpty(item.func)) {
							if ("refresh".equals(item.func)) {
								getWebView().reload();
							} else {
								getWebView().loadUrl("javascript:" + item.func + "()");
							}
						}
					}
				} else {
					getWebView().getJsBridge().callResponseCallback(item.callbackId);
				}
				menuPopupWindow.dismiss();
			}
		});
	}

	public final void initPopupListeners() {
		initTitleMenuPopup();
		// Seeds the flag with 0, because onPageStarted unboxes it.
		titleBar.setTag(R.id.tag_key_flag, 0);
		// Touches on the page area close the menu but return false, so the page still receives
		// them.
		mWebContent.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				menuPopupWindow.dismiss();
				return false;
			}
		});
	}

	public class MenuAdapter extends ArrayAdapter<TitleMenuItem> {

		public MenuAdapter(Context context, List<TitleMenuItem> objects) {
			super(context, 0, objects);
		}

		/**
		 * Resizes the popup as a side effect: six or more items cap it at menuMaxHeight, and fewer
		 * items wrap content. E.g. 5 items wrap, while 6 are held to the 240dp value.
		 */
		@Override
		public int getCount() {
			int count = super.getCount();
			if (count >= 6) {
				menuPopupWindow.setHeight(getMenuMaxHeight());
			} else {
				menuPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			return count;
		}

		/**
		 * Each row is a TextView menuItemHeight tall with the item icon on the left. Recycled
		 * views are cast back to TextView, which works only because this adapter creates nothing
		 * else.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			TextView textView;
			if (convertView == null) {
				textView = new TextView(getContext());
				textView.setGravity(Gravity.CENTER_VERTICAL);
				textView.setPadding(CommonUtils.dip2px(getContext(), 10), 0,
                        CommonUtils.dip2px(getContext(), 10), 0);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				textView.setCompoundDrawablePadding(CommonUtils.dip2px(getContext(), 15));
				textView.setTextColor(getResources().getColor(R.color.c8));
				textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, menuItemHeight));
				view = textView;
			} else {
				view = convertView;
				textView = (TextView) view;
			}
			TitleMenuItem item = getItem(position);
			textView.setText(item.text);
			textView.setCompoundDrawablesWithIntrinsicBounds(item.iconResId, 0, 0, 0);
			return view;
		}
	}

	/**
	 * Offers a "save image" popup at touch point x, y+10 when imageUrl is non-empty. Clicking the
	 * option closes the popup and saves the image on a background task.
	 */
	public void showItemLongClickedPopWindow(final View v, final int x, final int y, final String imageUrl) {
		View view =  LayoutInflater.from(getApplicationContext()).inflate(R.layout.popupwindow_copy, null);
		TextView tv = (TextView) view.findViewById(R.id.copy);
		tv.setText(R.string.save_image);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				closePopupWindow();
				if (!TextUtils.isEmpty(imageUrl)) {
					new HikAsyncTask<String, Void, Integer>() {

						@Override
						public Integer doInBackground(String... params) {
							// The second parameter is the URL's hashCode as text, passed along
							// with the URL.
							return ImageUtil.saveImageToAlbum(params[0], params[1]);
						}

						@Override
						public void onPostExecute(Integer integer) {
							super.onPostExecute(integer);
							int result = integer;
							// Result codes not listed here show no toast.
							switch (result) {
								case ImageUtil.SAVE_EXISTS:
									CommonUtils.showToast(LocalInfo.getInstance().getContext(), getString(R.string.image_saved));
									break;
								case ImageUtil.SAVE_SUCCESS:
									CommonUtils.showToast(LocalInfo.getInstance().getContext(), R.string.save_success);
									break;
								case ImageUtil.SAVE_DOWNLOAD_FAIL:
								case ImageUtil.SAVE_FAIL:
									CommonUtils.showToast(LocalInfo.getInstance().getContext(), R.string.save_fail);
									break;
							}
						}
					}.execute(imageUrl, String.valueOf(imageUrl.hashCode()));
				}
			}
		});
	    // Created once and kept until it is dismissed.
	    if (itemPopupWindow == null) {
			itemPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			itemPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// Cleared on dismiss, so the next long press builds a new popup around its own
					// view.
					itemPopupWindow = null;
				}
			});
			// A background drawable is set so that outside touches can dismiss the popup.
			itemPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			itemPopupWindow.setFocusable(true);
			itemPopupWindow.setOutsideTouchable(true);
	    }
	    int[] position = new int[2];
	    v.getLocationOnScreen(position);
	    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
	    if (!TextUtils.isEmpty(imageUrl)) {
	    	itemPopupWindow.showAtLocation(v, Gravity.TOP | Gravity.LEFT, x, y + 10);
	    }
	}

	public void closePopupWindow() {
		if (itemPopupWindow != null && itemPopupWindow.isShowing()) {
			itemPopupWindow.dismiss();
			itemPopupWindow = null;
		}
	}

	/**
	 * Swaps the FrameLayout's child to webLayouts[index]; index must lie within webLayouts.
	 * Nothing happens when the index is already current or the slot is null.
	 */
	public void showWebContent(int index) {
		if (currentIndex != index && webLayouts[index] != null) {
			if (currentLayout != null) {
				mWebContent.removeView(currentLayout);
			}
			currentLayout = webLayouts[index];
			Boolean init = (Boolean) currentLayout.getTag(R.id.tag_key_flag);
			// The first time a layout is shown its clients are installed, and the flag, which
			// initWebContent set to false, becomes true.
			if (init == null || !init) {
				onWebViewInited(index, currentLayout.getWebView());
				currentLayout.setTag(R.id.tag_key_flag, true);
			}
			mWebContent.addView(currentLayout);
			// Restores the menu saved for this layout. With nothing saved, resetTitleMenu(false)
			// empties the menu and saves the empty list on this layout.
			List<TitleMenuItem> menuItems = (List<TitleMenuItem>) currentLayout.getTag(R.id.tag_key_menu);
			if (menuItems == null) {
				resetTitleMenu(false);
			} else {
				mTitleMenuItems.clear();
				mTitleMenuItems.addAll(menuItems);
				menuAdapter.notifyDataSetChanged();
			}
			if (pageChangeListener != null) {
				// The listener is told the new index before currentIndex changes.
				pageChangeListener.onPageSelected(index);
			}
			currentIndex = index;
		}
	}

	/**
	 * Empties the menu and hides its button, but only if a menu button exists.
	 */
	@Override
	public void hideTitleMenu() {
		if (titleMenuButton != null) {
			resetTitleMenu(false);
		}
	}

	/**
	 * Adds the overflow button, which toggles the popup anchored 130dp left of it and 5dp below
	 * it. The menu starts empty, so the button stays hidden until items are added.
	 */
	public void addTitleMenuButton() {
		titleMenuButton = addTitleRightButton(
				R.drawable.web_title_more_selector, CommonUtils.dip2px(this, 13),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (menuPopupWindow.isShowing()) {
							menuPopupWindow.dismiss();
						} else {
							menuPopupWindow.showAsDropDown(titleMenuButton, -CommonUtils.dip2px(WebActivity.this, 130), CommonUtils.dip2px(WebActivity.this, 5));
						}
					}
				});
		resetTitleMenu(false);
	}

	/**
	 * Clears the menu, or leaves one refresh item, saves a copy on the current layout, and shows
	 * the menu button only when the list is non-empty.
	 */
	public final void resetTitleMenu(boolean containsRefresh) {
		if (mTitleMenuItems == null) {
			mTitleMenuItems = new ArrayList<>();
		}
		mTitleMenuItems.clear();
		if (containsRefresh) {
			mTitleMenuItems.add(new TitleMenuItem("refresh", null, getString(R.string.fresh), false));
		}
		if (currentLayout != null) {
			currentLayout.setTag(R.id.tag_key_menu, new ArrayList<TitleMenuItem>(mTitleMenuItems));
		}
		if (titleMenuButton != null) {
			titleMenuButton.setVisibility(mTitleMenuItems.size() > 0 ? View.VISIBLE : View.GONE);
		}
	}

	public void initWebContent() {
		initWebContent(1);
	}

	public void initWebContent(int count) {
		initWebContent(count, null);
	}

	/**
	 * Creates count fresh WebLayouts, each tagged as not yet initialized, and shows the first. A
	 * count of zero or less leaves webLayouts as it was and only resets currentIndex to -1.
	 */
	public void initWebContent(int count, ViewPager.OnPageChangeListener listener) {
		System.currentTimeMillis();

		currentIndex = -1;
		if (count > 0) {
			webLayouts = new WebLayout[count];
			// If a constructor throws, the error is logged and the remaining slots stay null,
			// which showWebContent skips.
			try {
				for (int i = 0; i < count; i++) {
					webLayouts[i] = new WebLayout(this);
					webLayouts[i].setTag(R.id.tag_key_flag, false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			pageChangeListener = listener;
			showWebContent(0);
		}
	}

	/**
	 * An empty URL is ignored; otherwise orderLoaded suspends onBackPressed until the next page
	 * finishes loading.
	 */
	@Override
	public void loadOrderPage(String orderUrl) {
		if (!TextUtils.isEmpty(orderUrl)){
			getWebView().loadUrl(orderUrl);
			orderLoaded = true;
		}
	}

	/**
	 * Called once per layout from showWebContent while that layout is current, which the client
	 * constructors need.
	 */
	public void onWebViewInited(int index, HikWebView webView) {
		webView.setWebViewClient(new CustomWebViewClient());
		webView.setWebChromeClient(new CustomWebChromeClient());
	}

	/**
	 * Closes the activity for every path, and each known mall path first records its own stat
	 * event. /cart/index instead asks in a non-cancelable dialog, where the positive button only
	 * dismisses it and the negative button closes the activity. path must not be null, because a
	 * switch on a null String throws.
	 */
	public final void handleMallPath(String path) {
		switch (path){
			case "":
			case "/":
			case "/default/index":
			case "/default/index.html":
				HikStat.onEvent(81108001);
				finishPage();
				break;
			case "/goods/list2":
				HikStat.onEvent(81108002);
				finishPage();
				break;
			case "/comment/public-praise.html":
				HikStat.onEvent(81108003);
				finishPage();
				break;
			case "/cart/index":
				//点击左上角关闭按钮需要二次确认关闭
				HikStat.onEvent(81108004);
				// Only the cart page asks before closing.
				AlertDialog dialog = new AlertDialog.Builder(this)
						.setMessage(R.string.close_mall_cart_page_dialog_message)
						.setPositiveButton(R.string.visit_again, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								HikStat.onEvent(81108007);
								dialog.dismiss();
							}
						})
						.setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								HikStat.onEvent(81108006);
								WebActivity.this.finishPage();
							}
						}).setCancelable(false).create();
				Window window = dialog.getWindow();
				if (window != null) {
					window.setGravity(Gravity.CENTER);
				}
				dialog.show();
				break;
			case "/center/index":
				HikStat.onEvent(81108005);
				finishPage();
				break;
			default:
				finishPage();
				break;
		}
	}

	/**
	 * Returns true if any footer tab's URL path equals path, treating the four home-page forms as
	 * equal; e.g. path /default/index matches a tab at "/". Each match clears the title bar. A tab
	 * with one middle button uses its name as the title and gets its right buttons plus a close
	 * button that calls handleMallPath. Two or more middle buttons leave the bar empty. When
	 * several tabs match, the last one wins; when none match, isApplyed is returned unchanged.
	 */
	public final boolean applyFooterTabs(final WebView view, final String path, MallNativeConfigInfo info, boolean isApplyed) {
		final List<MallNativeConfigInfo.FooterTab> tabs = info.getFooter();
		if (tabs != null && tabs.size() > 0) {
			for (int i = 0; i < tabs.size(); i++) {
				MallNativeConfigInfo.FooterTab tab = tabs.get(i);
				final String tabPath = Uri.parse(tab.getTagUrl()).getPath();
				// The tab path is captured as final, so the close button later passes the tab's
				// own path, not the page path.
				if (TextUtils.equals(tabPath, path) || (("".equals(path) || "/".equals(path) || "/default/index".equals(path) || "/default/index.html".equals(path))
						&& ("".equals(tabPath) || "/".equals(tabPath) || "/default/index".equals(tabPath) || "/default/index.html".equals(tabPath)))) {

					titleBar.removeAllLeftView();
					titleBar.removeAllRightView();
					boolean isComplexTitle = false;
					List<MallNativeConfigInfo.FooterTab.MiddleButton> middle = tab.getMiddle();
					if (middle != null && middle.size() > 0) {
						isComplexTitle = middle.size() > 1;
						if (!isComplexTitle) {
							titleBar.setTitle(tab.getMiddle().get(0).getTagName());
						}
					}
					if (!isComplexTitle){
						addFooterRightButtons(view, tab, null);
						final ImageButton leftBtn = new ImageButton(this);
						leftBtn.setBackground(getResources().getDrawable(R.drawable.mall_close_select));
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtils.dip2px(this, 22), CommonUtils.dip2px(this, 22));
						layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
						leftBtn.setLayoutParams(layoutParams);
						titleBar.addLeftView(leftBtn, CommonUtils.dip2px(this, 12));
						leftBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								handleMallPath(tabPath);
							}
						});
					}
					isApplyed = true;
				}
			}
		}
		return isApplyed;
	}

	public final void finishPage() {
		WebActivity.this.finish();
	}

	/**
	 * Adds one 22dp image per right button, loaded with Glide from its small image URL, to the
	 * title bar or, when a layout is given, to that layout. Nothing is added once the activity is
	 * finishing.
	 */
	public final void addFooterRightButtons(final WebView view, final MallNativeConfigInfo.FooterTab tab, ViewGroup layout) {
		if (isFinishing()) {
			return;
		}
		final List<MallNativeConfigInfo.FooterTab.RightButton> right = tab.getRight();
		if (right != null) {
			for (int n=0; n<=right.size() - 1; n++) {
				final MallNativeConfigInfo.FooterTab.RightButton rightButton = right.get(n);
				ImageView rightBtn = new ImageView(WebActivity.this);
				Glide.with(WebActivity.this).asDrawable().load(rightButton.getSmallImageUrl()).into(rightBtn);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtils.dip2px(this, 22), CommonUtils.dip2px(this, 22));
				layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
				layoutParams.setMargins(0, 0, CommonUtils.dip2px(this, 12), 0);
				rightBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HikStat.onEvent(rightButton.getStatsId());
						String biz = null;
						String entry = null;
						String rnUrlStr = rightButton.getRn_url();
						// rn_url is parsed as a JSON object; malformed JSON is logged and leaves
						// biz and entry null.
						if (!TextUtils.isEmpty(rnUrlStr)) {
							try {
								JSONObject rnUrlObj = new JSONObject(rnUrlStr);
								biz = rnUrlObj.optString("biz");
								entry = rnUrlObj.optString("entry");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						//没有可用的RN配置时走网页跳转
						if (!(rightButton.getReact_native() == 1 && !TextUtils.isEmpty(biz) && !TextUtils.isEmpty(entry))) {
							// The tag URL is passed to the page's jsBridgeHref function.
							view.loadUrl("javascript:jsBridgeHref('" + rightButton.getTagUrl() + "')");
						}
					}
				});
				if (layout == null) {
					titleBar.addRightView(rightBtn, layoutParams);
				} else {
					// Each button is inserted at index 0, so later buttons end up before earlier
					// ones.
					layout.addView(rightBtn, 0, layoutParams);
				}
			}
		}
	}
}
