/*
 * Receives push broadcasts and routes them by action. onReceive wraps the work in a join point and
 * a closure, and hands them to CrashInterceptor, which runs handleReceive. handleReceive drops
 * every broadcast while LocalInfo reports a logout. Otherwise it stops the ringtone and vibration
 * for a cleared notification, posts a notification for a received message, or asks
 * PushServiceUtils to restart the background login or the push server. The posted notification
 * carries a delete intent aimed back at this receiver, so clearing it leads into the delete
 * branch.
 */
package com.videogo.androidpn;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.hook.CrashInterceptor;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NotificationUtils;
import com.videogo.util.RingtoneAndVibrateUtil;
import com.videogo.xrouter.service.PushNotificationService;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Broadcast receiver that handles push notification messages.
 */
@Route(path = "/main/PushNotificationService", extras = 9)
public class AndroidpnReceiver extends BroadcastReceiver implements PushNotificationService {

    /**
     * Static description of the onReceive execution; it is built once in the static block and
     * shared by every join point that onReceive creates.
     */
    public static JoinPoint.StaticPart onReceiveStaticPart;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("AndroidpnReceiver.java", AndroidpnReceiver.class);
        onReceiveStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onReceive", "com.videogo.androidpn.AndroidpnReceiver",
                        "android.content.Context:android.content.Intent", "context:intent", "", "void"), 49);
    }

	/**
	 * Empty: nothing is set up when the routing framework initializes this service.
	 */
	@Override
	public void init(Context context) {

	}

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs handleReceive through the CrashInterceptor aspect
        JoinPoint point = Factory.makeJP(onReceiveStaticPart, this, this, context, intent);
        CrashInterceptor interceptor = CrashInterceptor.aspectOf();
        // Element order is what AndroidpnReceiver$AjcClosure1.run reads back, so the two must
        // change together.
        Object[] state = {this, context, intent, point};
        interceptor.hookBroadcastReceiver(new AndroidpnReceiver$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    public static final void handleReceive(AndroidpnReceiver receiver, Context context, Intent intent, JoinPoint point) {
        LocalInfo localInfo = LocalInfo.getInstance();
        // A null LocalInfo does not block handling; only a confirmed logout does.
        if (null != localInfo && localInfo.isLogout()) {
            return;
        }
        // Unmatched actions, a null action included, fall through every branch and are ignored.
        String action = intent.getAction();
        LogUtil.debugLog("AndroidpnReceiver", "onReceive action=" + action);
        if ("com.telnetix.androidpn.NOTIFICATION_DELETE_ACTION".equals(action)) {
            RingtoneAndVibrateUtil.getInstance().stopRingtoneAndVibrate();
        } else if ("com.telnetix.androidpn.NOTIFICATION_RECEIVED_ACTION".equals(action)) {
            receiver.receiveNotification(context, intent);
        } else if ("com.telnetix.androidpn.NOTIFICATION_WAKEUP_ACTION".equals(action)) {
            PushServiceUtils.startNotificationService(context);
        } else if ("com.telnetix.mqtt.MQTT_WAKEUP_ACTION".equals(action)) {
            PushServiceUtils.startMqttService(context);
        } else if ("com.telnetix.androidpn.PUSH_RESTART_ACTION".equals(action)) {
            PushServiceUtils.startPushServer(context);
        }
    }

	/**
	 * Shows the pushed message. Clearing the notification sends NOTIFICATION_DELETE_ACTION back
	 * to this receiver.
	 */
	@Override
	public void receiveNotification(Context context, Intent intent) {
		// The explicit class target sends the delete broadcast only to this receiver, where it
		// reaches the ringtone-stop branch of handleReceive.
		Intent deleteIntent = new Intent("com.telnetix.androidpn.NOTIFICATION_DELETE_ACTION").setClass(context, AndroidpnReceiver.class);
		Notification notification = new NotificationCompat.Builder(context, NotificationUtils.createServiceNotificationChannel(context).getId())
				.setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
				.setContentText(intent.getStringExtra("NOTIFICATION_MESSAGE"))
				.setAutoCancel(true)
				.setDeleteIntent(PendingIntent.getBroadcast(context, 0, deleteIntent, PendingIntent.FLAG_IMMUTABLE))
				.build();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The id is the hash of the NOTIFICATION_ID extra, so a repeated id replaces the earlier
		// notification. A missing extra becomes the string "null", which puts every such message
		// in the same slot.
		manager.notify(String.valueOf(intent.getStringExtra("NOTIFICATION_ID")).hashCode(), notification);
	}
}
