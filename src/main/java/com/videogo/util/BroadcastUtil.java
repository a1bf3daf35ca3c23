package com.videogo.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Sends explicit broadcasts aimed at a single named component.
 */
public class BroadcastUtil {
	public static String logTag = "BroadcastUtil";
	
    /**
     发送不带参数的广播
     @param context 上下文
     @param action 动作
     @param cls class
     */
    public static void sendBroadcast(Context context, String action, Class<?> cls) {
        Intent intent = new Intent(action);
        sendBroadcast(context, intent, cls);
    }
    
    /**
     发送不带参数的广播
     @param context 上下文
     @param action 动作
     @param className 该广播能调起的类
     */
    public static void sendBroadcast(Context context, String action, String className) {
        Intent intent = new Intent(action);
        sendBroadcast(context, intent, className);
    }

    /**
     发送不带参数的广播
     @param context 上下文
     @param intent Intent
     @param cls class
     */
    public static void sendBroadcast(Context context, Intent intent, Class<?> cls) {
        sendBroadcast(context, intent, cls.getName());
    }

    /**
     发送可接带参数的广播
     @param context 上下文
     @param intent Intent
     @param className 该广播能调起的类
     */
    public static void sendBroadcast(Context context, Intent intent, String className) {
        // The component is resolved in the sending context's package, so className must name a
        // receiver there. Any component already on the intent is replaced.
        ComponentName compName = new ComponentName(context, className);
        intent.setComponent(compName);
		context.sendBroadcast(intent);
		LogUtil.d(logTag, "sendBroadcast action: " + intent.getAction()+" cls: "+className);
	}

}
