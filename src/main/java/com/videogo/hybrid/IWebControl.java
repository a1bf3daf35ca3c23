/*
 * Declares what a host screen exposes to web content: building or hiding its title menu, opening
 * an order page, storing a callback id, and switching history-back behaviour. TitleMenuItem
 * describes one menu entry, including its type, text, icon, callback id or function, hidden flag
 * and key. Its type decides the icon only when it is set through setType or the four-argument
 * constructor. The six-argument constructor takes the icon as given.
 */
package com.videogo.hybrid;

import java.util.List;

public interface IWebControl {
	public static class TitleMenuItem {
		public static final String TYPE_OPEN_IN_BROWSER = "openInBrowser";
		public static final String TYPE_REFRESH = "refresh";
		public static final String TYPE_COPY_LINK = "copyLink";
		public static final String TYPE_OPEN_VIDEO = "openVideo";
		public static final String TYPE_SHARE = "share";
		public static final String TYPE_CLOSE_PAGE = "closePage";
		public static final String TYPE_SHARE_TO_WEIXIN = "shareTo1";
		public static final String TYPE_SHARE_TO_WEIXINC = "shareTo2";
		
		public String type;
		public String text;
		public int iconResId;
		public String callbackId;
		public int key;
		public boolean hide;
		public String func;
		public TitleMenuItem(){
		}
		
		public String getType() {
			return type;
		}
		
		/**
		 * Each known type maps to its own drawable; an unknown or null type falls back to the copy
		 * icon.
		 */
		public void setType(String type) {
			this.type = type;
			if(TYPE_REFRESH.equals(type)){
				this.iconResId = R.drawable.web_menu_refresh;
			}else if(TYPE_COPY_LINK.equals(type)){
				this.iconResId = R.drawable.web_menu_copy;
			}else if(TYPE_OPEN_IN_BROWSER.equals(type)){
				this.iconResId = R.drawable.web_menu_browser;
			}else if(TYPE_OPEN_VIDEO.equals(type)){
				this.iconResId = R.drawable.web_menu_video;
			}else if(TYPE_SHARE.equals(type)){
				iconResId = R.drawable.web_menu_share;
			}else if(TYPE_CLOSE_PAGE.equals(type)){
				iconResId = R.drawable.web_menu_close;
			}else if(TYPE_SHARE_TO_WEIXIN.equals(type)){
				iconResId = R.drawable.web_menu_wechat;
			}else if(TYPE_SHARE_TO_WEIXINC.equals(type)){
				iconResId = R.drawable.web_menu_friends;
			}else{
				this.iconResId = R.drawable.web_menu_copy;
			}
		}
		
		/**
		 * Derives the icon through setType; func and key keep their defaults.
		 */
		public TitleMenuItem(String type, String callbackId, String text, boolean hide){
			setType(type);
			this.callbackId = callbackId;
			this.text = text;
			this.hide = hide;
		}
		
		/**
		 * Sets the type directly, so the given icon is kept and callbackId stays null.
		 */
		public TitleMenuItem(String type, String text, int iconResId, String func, boolean hide, int key){
			this.type = type;
			this.func = func;
			this.iconResId = iconResId;
			this.text = text;
			this.hide = hide;
			this.key = key;
		}
	}

	/**
	 * enableBrowser and the item list are passed as given; each item's hide flag travels with it.
	 */
	public void createTitleMenu(boolean enableBrowser, List<TitleMenuItem> menuItems);

	public void loadOrderPage(String path);

	public void setCallbackId(String id);

	public void setHistoryBack(boolean bool);

	public void hideTitleMenu();
}
