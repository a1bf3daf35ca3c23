/*
 * Builds the notification a foreground service shows and first makes sure its low-importance
 * channel exists. getServiceNotification calls createServiceNotificationChannel before building,
 * because from Android 8.0 a notification posted to a channel that does not exist is not shown.
 */
package com.videogo.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.videogo.common.R;

/**
 * 前台服务通知
 */
public class NotificationUtils {

    public static final String SERVICE_CHANNEL_ID = "service_channel";

    /**
     * 建（或取已有的）前台服务通知渠道，Android 8.0 起使用
     */
    public static NotificationChannel createServiceNotificationChannel(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looking up the channel first makes repeated calls cheap. It also returns an existing
        // channel as it is, including any changes the user has made to it.
        NotificationChannel channel = nm.getNotificationChannel(SERVICE_CHANNEL_ID);
        if (channel == null) {
            channel = new NotificationChannel(SERVICE_CHANNEL_ID, context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW);
            nm.createNotificationChannel(channel);
        }
        return channel;
    }

    /**
     * 前台服务用的通知
     */
    public static Notification getServiceNotification(Context context) {
        createServiceNotificationChannel(context);
        // The channel id must match SERVICE_CHANNEL_ID, which was registered just above. The small
        // icon is the application's own launcher icon, and the title is the app name.
        return new NotificationCompat.Builder(context, SERVICE_CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
    }
}
