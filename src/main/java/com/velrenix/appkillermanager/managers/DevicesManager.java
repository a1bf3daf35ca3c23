package com.velrenix.appkillermanager.managers;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import java.util.Locale;

/**
 * Knows the phone makers whose systems stop apps in the background unless the user allows them
 * (auto start, notifications, battery saving) in the maker's own settings.
 */
public class DevicesManager {

    private static final String[] KILLER_MANUFACTURERS = {
            "huawei", "honor", "xiaomi", "redmi", "oppo", "realme", "oneplus", "vivo", "meizu",
            "samsung", "asus", "letv", "leeco", "zte", "nubia", "lenovo", "sony", "htc"
    };

    /**
     * True when this phone's maker is one of those.
     */
    public static boolean isSupportDevice() {
        return findDevice() != null;
    }

    static Device findDevice() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        for (String name : KILLER_MANUFACTURERS) {
            if (manufacturer.contains(name) || brand.contains(name)) {
                return new Device(name);
            }
        }
        return null;
    }

    /**
     * This phone, as far as the background checks go.
     */
    public static class Device {
        public final String manufacturer;

        Device(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public boolean isNotificationEnabled(Context context) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return manager == null || manager.areNotificationsEnabled();
        }

        /**
         * True when the system's battery saving (Doze) leaves the app alone: before Android 6
         * there is none, after it the app must be on the battery optimisation whitelist.
         */
        public boolean isActionDozeModeNotNecessary(Context context) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return true;
            }
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        }
    }
}
