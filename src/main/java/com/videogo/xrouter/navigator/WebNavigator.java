/*
 * Declares router entries for web-related screens and one web service. Each path is formed by
 * putting a screen name after the "/web/" prefix. Each method names the path it opens, and @Extra
 * gives the key under which each argument travels. Overloads share a path and differ only in how
 * many extras they send, so the target screen gets exactly the keys the caller chose.
 * getWebService returns a provider instead of opening a screen.
 */
package com.videogo.xrouter.navigator;

import android.content.Intent;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.WebService;

public interface WebNavigator {

	String GROUP = "/web/";

	String _MallTabActivity = GROUP + "MallTabActivity";
	String _MallErrorActivity = GROUP + "MallErrorActivity";
	String _ShareActivity = GROUP + "ShareActivity";
	String _PromotionActivity = GROUP + "PromotionActivity";
	/**
	 * Resolves to "/web/CommonWebActivity", and every toWebViewActivity overload targets this
	 * path.
	 */
	String _WebActivity = GROUP + "CommonWebActivity";
	String _MapActivity = GROUP + "MapActivity";
	String _WebService = GROUP + "WebService";
	String _CustomerServiceActivity = GROUP + "CustomerServiceActivity";


	@Route(path = _MallTabActivity)
	void toMallTabActivity();

	/**
	 * Uses the same path as toMallTabActivity but adds the new-task and clear-top Intent flags. An
	 * existing instance is then brought forward with the screens above it removed, and the launch
	 * can start outside an activity task.
	 */
	@Route(path = _MallTabActivity, flags = Intent.FLAG_ACTIVITY_NEW_TASK
			| Intent.FLAG_ACTIVITY_CLEAR_TOP)
	void toMallTabActivityClearTop();

	@Route(path = _MallErrorActivity)
	void toMallErrorActivity();

	@Route(path = _PromotionActivity)
	void toPromotionActivity();

	@Route(path = _ShareActivity)
	void toShareActivity(@Extra("function") String functionName,
	                     @Extra("param") String parmName);

	/**
	 * Sends the same "function" and "param" keys as the two-argument form, plus a byte array
	 * extra.
	 */
	@Route(path = _ShareActivity)
	void toShareActivity(@Extra("function") String functionName,
	                     @Extra("param") String parmName,
						 @Extra("com.ystvEXTRA_SHARE_SCREEN_CAPTURE") byte[] bytes);

	@Route(path = _WebActivity)
	void toWebViewActivity(@Extra(".EXTRA_URL") String url);

	/**
	 * Each longer overload repeats the keys of the shorter one and adds one more boolean. The
	 * forms build up as url; then post data, back flag and title; then header; then
	 * is_back_maintab.
	 */
	@Route(path = _WebActivity)
	void toWebViewActivity(@Extra(".EXTRA_URL") String url, @Extra(".EXTRA_POST_DATA") String postData,
						   @Extra("com.telnetix.EXTRA_WEBVIEW_GOBACK") boolean canGoback, @Extra("com.telnetix.EXTRA_TITLE") String title);

	@Route(path = _WebActivity)
	void toWebViewActivity(@Extra(".EXTRA_URL") String url, @Extra(".EXTRA_POST_DATA") String postData,
						   @Extra("com.telnetix.EXTRA_WEBVIEW_GOBACK") boolean canGoback, @Extra("com.telnetix.EXTRA_TITLE") String title,
						   @Extra("com.telnetix.EXTRA_WEBVIEW_HEADER") boolean showClose);

	@Route(path = _WebActivity)
	void toWebViewActivity(@Extra(".EXTRA_URL") String url, @Extra(".EXTRA_POST_DATA") String postData,
						   @Extra("com.telnetix.EXTRA_WEBVIEW_GOBACK") boolean canGoback, @Extra("com.telnetix.EXTRA_TITLE") String title,
						   @Extra("com.telnetix.EXTRA_WEBVIEW_HEADER") boolean showClose, @Extra("is_back_maintab") boolean isBackMainTab);

	/**
	 * Passes latitude and longitude as two separate double extras.
	 */
	@Route(path = _MapActivity)
	void toMapActivity(@Extra("com.telnetix.EXTRA_LATITUDE") double latitude, @Extra("com.telnetix.EXTRA_LONGITUDE") double longitude);

	/**
	 * Sends no extras and returns the WebService provider registered at "/web/WebService".
	 */
	@Route(path = _WebService)
	WebService getWebService();

	@Route(path = _CustomerServiceActivity)
	void toCustomerServiceActivity( @Extra(".EXTRA_CUSTOMER_LOC") String mCustomerLoc);
}
