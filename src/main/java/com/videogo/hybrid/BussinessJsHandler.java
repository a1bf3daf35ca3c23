/*
 * Serves three page commands arriving over the web view's JS bridge. For each one it posts an
 * EventBus event and answers the page's callback with 0. The two service-info commands require a
 * params object, which is passed unchanged to the event's param field; a missing params object, or
 * any other command, returns false and sends no reply.
 */
package com.videogo.hybrid;

import com.videogo.eventbus.jsbridge.BaseJsBridgeEvent;
import com.videogo.eventbus.jsbridge.FaceServiceInfoEvent;
import com.videogo.eventbus.jsbridge.HumanDetectionServiceInfoEvent;
import com.videogo.eventbus.jsbridge.ShareServiceUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BussinessJsHandler implements WebViewJSBridge.JsHandler {
	/**
	 * These exact strings are matched against the incoming command with equals, so any change in
	 * case or spelling stops matching.
	 */
	public static final String UPDATE_SHARE = "updateSharemng";
	public static final String FACE_SERVICE = "faceServiceInfo";
	public static final String HUMAN_DETECTION_SERVICE = "humanoidDetectionServiceInfo";

	@Override
	public boolean handle(WebViewJSBridge webJsBridge, String command, JSONObject params, String callbackId) {
		webJsBridge.getWebView().getContext();
		// This command needs no params: any params sent are ignored and an empty
		// ShareServiceUpdateEvent is posted.
		if (UPDATE_SHARE.equals(command)) {
			EventBus.getDefault().post(new ShareServiceUpdateEvent());
			webJsBridge.callResponseCallback(callbackId, 0);
			return true;
		} else if (FACE_SERVICE.equals(command)) {
			// A null params returns false before any event is posted or callback answered.
			if (params == null) {
				return false;
			}
			BaseJsBridgeEvent e = new FaceServiceInfoEvent();
			e.param = params;
			EventBus.getDefault().post(e);
			webJsBridge.callResponseCallback(callbackId, 0);
			return true;

		} else if (HUMAN_DETECTION_SERVICE.equals(command)) {
			if (params == null) {
				return false;
			}
			BaseJsBridgeEvent e = new HumanDetectionServiceInfoEvent();
			e.param = params;
			EventBus.getDefault().post(e);
			webJsBridge.callResponseCallback(callbackId, 0);
			return true;
		}
		// An unmatched command returns false without touching the bridge.
		return false;
	}
}
